/*
 * Strips command blocks from grim_kingdoms content. Templates fetched through the template manager
 * reach sanitize, which swaps command blocks in their palettes for air. Chunk loads queue
 * positions that tick handling later scans, backing up each command block inside a grim_kingdoms
 * structure piece as one SNBT line in the world folder before replacing it with air. The pending
 * queue links the two listeners and is always used under its own lock.
 */
package com.quariza.grimguard;

import com.quariza.grimguard.mixin.TemplateAccess;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.LoggerFactory;

@Mod("quariza_grimguard")
public final class GrimGuard {
    /**
     * Holds coordinates rather than the chunk, so onTick looks the chunk up again and skips it if
     * it is no longer loaded.
     */
    private record Pending(ServerLevel level, int x, int z) {}

    private static final ArrayDeque<Pending> pending = new ArrayDeque<>();
    /**
     * Templates already sanitized; weak keys let a template be garbage-collected once nothing else
     * holds it.
     */
    private static final Set<StructureTemplate> sanitized =
            Collections.newSetFromMap(new WeakHashMap<>());

    public GrimGuard() {
        NeoForge.EVENT_BUS.addListener(GrimGuard::onLoad);
        NeoForge.EVENT_BUS.addListener((final ServerTickEvent.Pre event) -> {
            int queued;
            // Taking the size first means chunks queued while this loop runs wait for the next
            // tick; with 3 queued, onTick runs 3 times.
            synchronized (pending) { queued = pending.size(); }
            while (queued-- > 0) onTick(event);
        });
    }

    public static boolean isCommandBlock(BlockState state) {
        return state.is(Blocks.COMMAND_BLOCK) || state.is(Blocks.CHAIN_COMMAND_BLOCK) || state.is(Blocks.REPEATING_COMMAND_BLOCK);
    }

    // Replaces every command block in the template's palettes with air, once per template.
    public static void sanitize(StructureTemplate template) {
        synchronized (sanitized) {
            // add returns false for a template already seen, so each one is rewritten at most
            // once.
            if (!sanitized.add(template)) return;

            for (var palette : ((TemplateAccess)template).grimguard$palettes()) {
                var blocks = palette.blocks();

                for (var i = 0; i < blocks.size(); i++) {
                    var b = blocks.get(i);
                    if (isCommandBlock(b.state())) {
                        blocks.set(i, new StructureTemplate.StructureBlockInfo(
                                b.pos(), Blocks.AIR.defaultBlockState(), null));
                    }
                }
            }
        }
    }

    private static void onLoad(final ChunkEvent.Load event) {
        // Only server-side levels and full LevelChunks are queued; other chunk types are ignored.
        if (!(event.getLevel() instanceof final ServerLevel level)) return;
        if (!(event.getChunk() instanceof final LevelChunk chunk)) return;

        synchronized (pending) {
            pending.add(new Pending(level, chunk.getPos().x, chunk.getPos().z));
        }
    }

    // Handles one queued chunk per call: command blocks inside grim_kingdoms structures
    // are backed up to a log file in the world folder and then removed.
    private static void onTick(final ServerTickEvent.Pre event) {
        Pending p;
        // Each tick calls this once for every chunk queued before it.
        synchronized (pending) { p = pending.poll(); }
        // An entry whose level belongs to a different server than the one ticking is discarded.
        if (p == null || p.level.getServer() != event.getServer()) return;

        final var chunk = p.level.getChunkSource().getChunkNow(p.x, p.z);
        if (chunk == null) return;

        // Iterates a copy because setBlock removes the block entity from the chunk while the loop
        // is running.
        for (final var pos : new ArrayList<>(chunk.getBlockEntitiesPos())) {
            if (!isCommandBlock(chunk.getBlockState(pos))) continue;
            // Skips positions not inside a piece of a structure whose registry key is in the
            // grim_kingdoms namespace; structures without a key count as not matching.
            if (!p.level.structureManager().getStructureWithPieceAt(pos, start -> start.unwrapKey()
                    .map(key -> key.location().getNamespace().equals("grim_kingdoms"))
                    .orElse(false)).isValid()) continue;

            final var blockEntity = chunk.getBlockEntity(pos);
            if (blockEntity == null) continue;

            try {
                final var value = new CompoundTag();
                value.putString("dimension", p.level.dimension().location().toString());
                value.putLong("position", pos.asLong());
                value.putString("state", chunk.getBlockState(pos).toString());
                value.put("block_entity", blockEntity.saveWithFullMetadata(p.level.registryAccess()));
                Files.writeString(
                        event.getServer().getWorldPath(LevelResource.ROOT).resolve("quariza-grim-commandblocks-backup.snbt.log"),
                        value + System.lineSeparator(),
                        StandardOpenOption.CREATE,
                        StandardOpenOption.APPEND);
                // Flag 3 notifies neighbours and sends the change to clients; the log line appears
                // only when the block actually changed.
                if (p.level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)) {
                    LoggerFactory.getLogger("QuariZaGrimGuard").info(
                            "Removed Grim Kingdoms command block in {} at {}",
                            p.level.dimension().location(),
                            pos);
                }
            } catch (final IOException ex) {
                // The write happens before setBlock, so a failed backup leaves the command block
                // in place.
                LoggerFactory.getLogger("QuariZaGrimGuard").error(
                        "Command block cleanup skipped: backup could not be written at {}",
                        pos,
                        ex);
            }
        }
    }
}
