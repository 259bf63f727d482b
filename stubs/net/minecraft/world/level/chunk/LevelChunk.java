// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public record LevelChunk(ChunkPos getPos, Map<BlockPos, BlockState> states, Map<BlockPos, BlockEntity> blockEntities) {
    public Set<BlockPos> getBlockEntitiesPos() { return blockEntities.keySet(); }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * This gives a boolean, not Minecraft's previous state or null, and drops any block entity on
     * every change.
     */
    public boolean setBlockState(BlockPos pos, BlockState state) {
        if (state.equals(getBlockState(pos))) return false;
        states.put(pos, state);
        blockEntities.remove(pos);
        return true;
    }
}
