// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.state.BlockState;

public record ServerLevel(MinecraftServer getServer, ResourceKey<ServerLevel> dimension, ServerChunkCache getChunkSource, StructureManager structureManager) {
    /**
     * This gives null here, whereas Minecraft gives the level's registries.
     */
    public Object registryAccess() { return null; }

    /**
     * Flags are ignored here, unlike Minecraft.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        final var chunk = getChunkSource.getChunkNow(pos.x() >> 4, pos.z() >> 4);
        return chunk != null && chunk.setBlockState(pos, state);
    }
}
