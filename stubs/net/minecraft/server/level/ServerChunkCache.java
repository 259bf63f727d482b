// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.level.chunk.LevelChunk;

public record ServerChunkCache(List<LevelChunk> chunks) {
    public LevelChunk getChunkNow(int x, int z) {
        return chunks.stream().filter(c -> c.getPos().x == x && c.getPos().z == z).findFirst().orElse(null);
    }
}
