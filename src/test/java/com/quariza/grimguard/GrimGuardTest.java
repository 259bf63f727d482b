/*
 * JUnit 4 tests run GrimGuard on fresh levels in temporary folders. After a load and a tick, a
 * covered command block must turn to air and one backup line must be written. It must stay when
 * the backup folder is missing, when its chunk was gone at tick time, or when the structure's
 * namespace is not grim_kingdoms.
 */
package com.quariza.grimguard;

import static com.quariza.grimguard.Example.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.Assert.*;

import java.nio.file.Files;

import net.minecraft.core.Holder;

import org.junit.BeforeClass;
import org.junit.Test;

public class GrimGuardTest {
    @BeforeClass
    public static void start() {
        // The mod is constructed once for all tests, since the event bus is a static field.
        new GrimGuard();
    }

    @Test
    public void backsUpThenRemoves() throws Exception {
        final var world = Files.createTempDirectory(null);
        final var level = level(world);
        final var chunk = level.getChunkSource().getChunkNow(0, 0);
        load(level(null)); // queued first, by another server
        load(level);
        tick(level);
        assertTrue(chunk.getBlockState(INSIDE).is(AIR));
        assertTrue(chunk.getBlockState(OUTSIDE).is(COMMAND_BLOCK));
        assertEquals(1, Files.readAllLines(world.resolve("quariza-grim-commandblocks-backup.snbt.log")).size());
    }

    @Test
    public void keepsBlockWhenBackupFails() throws Exception {
        // This folder is never created, so writing the backup into it fails.
        final var level = level(Files.createTempDirectory(null).resolve("missing"));
        load(level);
        tick(level);
        assertTrue(level.getChunkSource().getChunkNow(0, 0).getBlockState(INSIDE).is(COMMAND_BLOCK));
    }

    @Test
    public void dropsStaleEntriesAndSkipsOtherNamespaces() throws Exception {
        final var level = level(Files.createTempDirectory(null));
        final var chunks = level.getChunkSource().chunks();
        final var chunk = chunks.get(0);
        load(level);
        chunks.clear(); // unloaded before the tick, loaded again without an event
        tick(level);
        // The chunk is back in the cache but with no new Load event.
        chunks.add(chunk);
        tick(level);
        // The covered positions stay the same, now under minecraft:keep.
        level.structureManager().structures().replaceAll(s -> new Holder<>(key("minecraft", "keep"), s.value()));
        load(level);
        tick(level);
        assertTrue(chunk.getBlockState(INSIDE).is(COMMAND_BLOCK));
    }
}
