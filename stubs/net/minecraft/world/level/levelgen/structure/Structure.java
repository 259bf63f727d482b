// Stand-in for Minecraft's Structure: the positions its pieces cover.
package net.minecraft.world.level.levelgen.structure;

import java.util.Set;

import net.minecraft.core.BlockPos;

public record Structure(Set<BlockPos> covered) {}
