// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    /**
     * This always gives the key here, whereas a direct holder in Minecraft gives an empty
     * Optional.
     */
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
}
