// Stand-in for NeoForge's ServerTickEvent.
package net.neoforged.neoforge.event.tick;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's, not itself an Event; Pre extends Event directly.
 */
public final class ServerTickEvent {
    public static final class Pre extends Event {
        private final MinecraftServer server;
        public Pre(MinecraftServer server) { this.server = server; }
        public MinecraftServer getServer() { return server; }
    }
}
