// Stand-in for Minecraft's StructureManager.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public record StructureManager(List<Holder<Structure>> structures) {
    /**
     * Unlike Minecraft, gives a fresh start holding only a match flag.
     */
    public StructureStart getStructureWithPieceAt(BlockPos pos, Predicate<Holder<Structure>> filter) {
        return new StructureStart(structures.stream().anyMatch(s -> filter.test(s) && s.value().covered().contains(pos)));
    }
}
