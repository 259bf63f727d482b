// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

public record BlockEntity(CompoundTag data) {
    /**
     * This returns the stored tag as is, whereas Minecraft adds the id and position.
     */
    public CompoundTag saveWithFullMetadata(Object registries) { return data; }
}
