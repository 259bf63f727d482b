/*
 * Exposes the palettes field of StructureTemplate so GrimGuard.sanitize can edit template blocks
 * in place.
 */
package com.quariza.grimguard.mixin;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StructureTemplate.class)
public interface TemplateAccess {
    @Accessor("palettes")
    List<StructureTemplate.Palette> grimguard$palettes();
}
