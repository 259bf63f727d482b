// Stand-in for Minecraft's StructureTemplateManager.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public record StructureTemplateManager(Map<ResourceLocation, StructureTemplate> templates) {
    /**
     * This is a map lookup only, whereas Minecraft also loads templates from files.
     */
    public Optional<StructureTemplate> get(ResourceLocation location) { return Optional.ofNullable(templates.get(location)); }
}
