/*
 * Hooks the return of StructureTemplateManager.get so that each grim_kingdoms template it returns
 * is passed to GrimGuard.sanitize before the caller gets it.
 */
package com.quariza.grimguard.mixin;

import com.quariza.grimguard.GrimGuard;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(StructureTemplateManager.class)
public abstract class ManagerGuard {

    @Inject(method = "get", at = @At("RETURN"))
    private void stripCommands(
            ResourceLocation location,
            CallbackInfoReturnable<Optional<StructureTemplate>> ci) {
        // Templates from other namespaces pass through unchanged, and an empty result is left
        // alone too.
        if (!location.getNamespace().equals("grim_kingdoms")) return;

        ci.getReturnValue().ifPresent(GrimGuard::sanitize);
    }
}
