// Stand-in for Minecraft's CompoundTag, kept as the SNBT that toString writes.
package net.minecraft.nbt;

import java.util.StringJoiner;

public final class CompoundTag {
    /**
     * Entries are only appended, so a repeated key appears twice here instead of being replaced as
     * in Minecraft.
     */
    private final StringJoiner snbt = new StringJoiner(",", "{", "}");

    public void putString(String key, String value) { snbt.add(key + ":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'); }
    public void putLong(String key, long value) { snbt.add(key + ":" + value + "L"); }
    public void put(String key, CompoundTag value) { snbt.add(key + ":" + value); }
    @Override public String toString() { return snbt.toString(); }
}
