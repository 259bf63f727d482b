// Stand-in for NeoForge's ChunkEvent.
package net.neoforged.neoforge.event.level;

import net.neoforged.bus.api.Event;

public final class ChunkEvent {
    /**
     * The getters return Object here, whereas NeoForge's return level and chunk types.
     */
    public static final class Load extends Event {
        private final Object level, chunk;
        public Load(Object level, Object chunk) { this.level = level; this.chunk = chunk; }
        public Object getLevel() { return level; }
        public Object getChunk() { return chunk; }
    }
}
