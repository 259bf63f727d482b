// Stand-in for Minecraft's MinecraftServer: a world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public record MinecraftServer(Path world) {
    public Path getWorldPath(LevelResource resource) { return world; }
}
