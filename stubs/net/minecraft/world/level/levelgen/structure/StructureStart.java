// Stand-in for Minecraft's StructureStart.
package net.minecraft.world.level.levelgen.structure;

public record StructureStart(boolean isValid) {}
