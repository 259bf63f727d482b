/*
 * Builds a level holding one chunk, 0,0, and drives GrimGuard against it through NeoForge's event
 * bus. main constructs the mod and then builds the level. It then posts a chunk-load event and a
 * server tick, in that order, and prints the chunk's block states. The tests reuse the same
 * helpers.
 */
package com.quariza.grimguard;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

// Does the host's part: starts the mod, loads a chunk and ticks the server.
public final class Example {
    /**
     * Both lie in chunk 0,0, since 2 >> 4 and 12 >> 4 are 0. Only INSIDE is in the structure's
     * covered set.
     */
    public static final BlockPos INSIDE = new BlockPos(2, 64, 2), OUTSIDE = new BlockPos(12, 64, 12);

    // Chunk 0, 0 with command blocks inside a grim_kingdoms structure and outside.
    public static ServerLevel level(Path world) {
        // The maps are mutable because setting a block writes the new state and drops the block
        // entity in place.
        final var chunk = new LevelChunk(new ChunkPos(0, 0), new HashMap<>(), new HashMap<>());
        for (final var pos : List.of(INSIDE, OUTSIDE)) {
            chunk.states().put(pos, Blocks.COMMAND_BLOCK.defaultBlockState());
            chunk.blockEntities().put(pos, new BlockEntity(new CompoundTag()));
        }
        // A test later swaps this grim_kingdoms namespace for minecraft.
        final var keep = new Holder<>(key("grim_kingdoms", "keep"), new Structure(Set.of(INSIDE)));
        // The lists are ArrayLists so tests can clear the chunk list and rewrite the structures. A
        // null world path becomes the server's folder as it is.
        return new ServerLevel(new MinecraftServer(world), key("minecraft", "overworld"),
                new ServerChunkCache(new ArrayList<>(List.of(chunk))), new StructureManager(new ArrayList<>(List.of(keep))));
    }

    public static <T> ResourceKey<T> key(String namespace, String path) {
        return new ResourceKey<>(new ResourceLocation(namespace, path));
    }

    public static void load(ServerLevel level) {
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level, level.getChunkSource().getChunkNow(0, 0)));
    }

    public static void tick(ServerLevel level) {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(level.getServer()));
    }

    public static void main(String[] args) {
        new GrimGuard();
        // The first argument is the world folder and must be given.
        final var level = level(Path.of(args[0]));
        load(level);
        tick(level);
        System.out.println(level.getChunkSource().getChunkNow(0, 0).states());
    }
}
