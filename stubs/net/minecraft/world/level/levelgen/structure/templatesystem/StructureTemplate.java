// Stand-in for Minecraft's StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * This only holds palettes, whereas Minecraft's template also places and saves them.
 */
public class StructureTemplate {
    private List<Palette> palettes;

    public record Palette(List<StructureBlockInfo> blocks) {}
    public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {}
}
