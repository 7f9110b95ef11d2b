/*
 * Hooks the end of AbstractWidget.mouseClicked. With the skin on, each click the widget reports as
 * handled is queued in Motion under the widget's bounds.
 */
package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.paint.Motion;
import dev.meldario.uiskin.skin.Skin;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Общая анимация нажатия: на коже каждый принятый клик по виджету
// регистрируется в Motion по его геометрии.
@Mixin(AbstractWidget.class)
public abstract class WidgetPressMixin {
    @Inject(method = "mouseClicked", at = @At("RETURN"))
    private void aellskin$press(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        // getReturnValueZ is the boolean that mouseClicked returned. Rejected clicks and the
        // skin-off case record nothing.
        if (!Skin.on() || !cir.getReturnValueZ()) return;

        AbstractWidget widget = (AbstractWidget) (Object) this;
        // Motion.press matches only exact x, y, w and h. A widget that moves or resizes within the
        // 220 ms hold-plus-fade loses its press effect.
        Motion.pressed(widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
    }
}
