/*
 * Hooks the GUI draw calls for whole sprites, sprite parts, textured blits, the three text
 * overloads and plain fills at their head, and either lets vanilla draw or paints a skinned
 * version and cancels. Blits first go to the Foreign image handlers, then to the HUD, sprite or
 * texture painters. Those painters run between Foreign.beginOurs and endOurs, so any draws they
 * nest are marked as ours. The part-sprite hook opens Foreign.partBegin only when vanilla will
 * draw, and its RETURN hook closes it. Text hooks redraw in the label colour, and the fill hook
 * drops or reshapes specific fills.
 */
package dev.meldario.uiskin.mixin;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.hud.HudSkin;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.skin.ChromeLog;
import dev.meldario.uiskin.skin.Foreign;
import dev.meldario.uiskin.skin.Skin;
import dev.meldario.uiskin.skin.SpriteSkin;
import dev.meldario.uiskin.skin.TextureSkin;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphicsExtractor.class)
public abstract class GuiGraphicsExtractorMixin {

    @Inject(method = "blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V",
            at = @At("HEAD"), cancellable = true)
    private void aellskin$sprite(RenderPipeline pipeline, Identifier sprite, int x, int y,
                                 int width, int height, int color, CallbackInfo ci) {
        if (SpriteSkin.redrawing()) return; // our own redraw pass goes straight to vanilla
        GuiGraphicsExtractor g = (GuiGraphicsExtractor)(Object)this;
        // Every non-redraw sprite is logged by kind, id and size before any handler decides on it,
        // including those that get replaced.
        ChromeLog.note("sprite", sprite, width, height);
        // Image replacement owns its widget entirely; it must not fall through
        // to our own HUD/sprite painters.
        if (Foreign.handleImage(g, sprite, x, y, width, height)) { ci.cancel(); return; }
        // The finally block makes endOurs run on both cancel-and-return paths and if a painter
        // throws, so the ours bracket always closes.
        Foreign.beginOurs();
        try {
            // The HUD painter gets first claim, and SpriteSkin is asked only when HUD declines.
            if (HudSkin.paint(g, sprite, x, y, width, height, color)) { ci.cancel(); return; }
            if (SpriteSkin.paint(g, sprite, x, y, width, height, color)) ci.cancel();
        } finally {
            Foreign.endOurs();
        }
    }

    /**
     * This overload draws a u,v sub-rectangle of a sprite whose full size is sw by sh.
     * Foreign.suppress is asked first, and it sees only the destination rectangle.
     */
    @Inject(method = "blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIIIIIII)V",
            at = @At("HEAD"), cancellable = true)
    private void aellskin$spritePart(RenderPipeline pipeline, Identifier sprite, int sw, int sh,
                                     int u, int v, int x, int y, int width, int height,
                                     int color, CallbackInfo ci) {
        GuiGraphicsExtractor g = (GuiGraphicsExtractor)(Object)this;
        if (Foreign.suppress(g, x, y, width, height)) { ci.cancel(); return; }
        Foreign.beginOurs();
        // The flag lives outside the try so it can still be read after endOurs has run in the
        // finally block.
        boolean cancelled;
        try {
            if (HudSkin.paintPartial(g, sprite, sw, sh, u, v, x, y, width, height, color)) cancelled = true;
            else cancelled = SpriteSkin.paintPartial(g, sprite, u, x, y, width, height, color);
            if (cancelled) ci.cancel();
        } finally {
            Foreign.endOurs();
        }
        // Because this runs after the finally, vanilla's own part draw starts outside the ours
        // bracket.
        if (!cancelled) Foreign.partBegin(); // vanilla draws this part; paired with partEnd at RETURN
    }

    // Closes the part-draw opened at HEAD.
    @Inject(method = "blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIIIIIII)V",
            at = @At("RETURN"))
    private void aellskin$spritePartDone(RenderPipeline pipeline, Identifier sprite, int sw, int sh,
                                         int u, int v, int x, int y, int width, int height,
                                         int color, CallbackInfo ci) {
        // A RETURN hook is reached only when the method body runs, never after a HEAD cancel. That
        // matches partBegin, which is called only when nothing cancelled.
        Foreign.partEnd();
    }

    /**
     * The textured-blit order is image replacement, then icon button, then TextureSkin inside the
     * ours bracket, then panelTexture outside it.
     */
    @Inject(method = "blit(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIIIIII)V",
            at = @At("HEAD"), cancellable = true)
    private void aellskin$texture(RenderPipeline pipeline, Identifier texture, int x, int y,
                                  float u, float v, int width, int height, int texW, int texH,
                                  int uw, int vh, int color, CallbackInfo ci) {
        // Our own redraw pass must reach the real vanilla painter.
        if (SpriteSkin.redrawing()) {
            return;
        }
        GuiGraphicsExtractor g = (GuiGraphicsExtractor)(Object)this;
        ChromeLog.note("texture", texture, width, height);
        // Image replacement and icon buttons own the whole widget.
        if (Foreign.handleImage(g, texture, (int) u, (int) v, texW, texH, x, y, width, height)) { ci.cancel(); return; }
        // The float u and v are cast to int by truncation, so 15.7f reaches Foreign as 15.
        if (Foreign.iconButton(g, texture, (int) u, (int) v, texW, texH, x, y, width, height))  { ci.cancel(); return; }
        // endOurs() runs on every path, so 'ours' never leaks past this draw.
        Foreign.beginOurs();
        try {
            if (TextureSkin.paint(g, texture, x, y, width, height, color)) {
                ci.cancel(); return;
            }
        } finally {
            Foreign.endOurs();
        }
        // panelTexture is consulted only when TextureSkin declined, and it runs after endOurs, so
        // it is not marked as ours.
        if (Foreign.panelTexture(g, texture, x, y, width, height)) ci.cancel();
    }

    // Re-draw label text in the skin's label colour; the re-entry uses the
    // adjusted colour, so it does not recurse.
    @Inject(method = "text(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;IIIZ)V",
            at = @At("HEAD"), cancellable = true)
    private void aellskin$labelComponent(Font font, Component text, int x, int y,
                                         int color, boolean shadow, CallbackInfo ci) {
        // When labelColor returns the colour unchanged, vanilla draws the text as is.
        int fixed = Skin.labelColor(color);
        if (fixed != color) {
            ((GuiGraphicsExtractor)(Object)this)
                    .text(font, text, x, y, fixed, shadow);
            // The redraw has already happened, so cancelling stops the original colour from being
            // drawn on top.
            ci.cancel();
        }
    }

    /**
     * String overload, with the same colour swap as the Component version.
     */
    @Inject(method = "text(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)V",
            at = @At("HEAD"), cancellable = true)
    private void aellskin$labelString(Font font, String text, int x, int y,
                                      int color, boolean shadow, CallbackInfo ci) {
        int fixed = Skin.labelColor(color);
        if (fixed != color) {
            ((GuiGraphicsExtractor)(Object)this)
                    .text(font, text, x, y, fixed, shadow);
            ci.cancel();
        }
    }

    /**
     * FormattedCharSequence overload, with the same colour swap.
     */
    @Inject(method = "text(Lnet/minecraft/client/gui/Font;Lnet/minecraft/util/FormattedCharSequence;IIIZ)V",
            at = @At("HEAD"), cancellable = true)
    private void aellskin$labelSequence(Font font, FormattedCharSequence text, int x, int y,
                                        int color, boolean shadow, CallbackInfo ci) {
        int fixed = Skin.labelColor(color);
        if (fixed != color) {
            ((GuiGraphicsExtractor)(Object)this)
                    .text(font, text, x, y, fixed, shadow);
            ci.cancel();
        }
    }

    @Inject(method = "innerFill(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/client/gui/render/TextureSetup;IIIIILjava/lang/Integer;)V",
            at = @At("HEAD"), cancellable = true)
    private void aellskin$fill(RenderPipeline pipeline, TextureSetup textures, int x0, int y0,
                               int x1, int y1, int color1, Integer color2, CallbackInfo ci) {
        // The corners may arrive in either order; for example x0=10, x1=4 gives x=4 and w=6.
        int x = Math.min(x0, x1), y = Math.min(y0, y1);
        int w = Math.abs(x1 - x0), h = Math.abs(y1 - y0);
        // Advancement screen fills the skin replaces.
        if (color2 == null && (Skin.advancementInside(w, h, color1) || Skin.advancementFade(w, h, color1))) {
            ci.cancel();
            return;
        }
        // Two texture-less fills vanilla hard-codes that we re-draw rounded:
        // the yellow text-field caret and the 32x32 translucent hover square.
        if (color2 == null && color1 == 0xFFFFFF00 && w == 3 && h >= 10 && Skin.on() && Cfg.get().widgets) {
            // Radius 1 on the 3-wide caret only softens its corners.
            Draw.round((GuiGraphicsExtractor)(Object)this, x, y, w, h, 1, color1);
            ci.cancel();
            return;
        }
        // This matches only the exact colour and an exact 32 by 32 size. The radius comes from
        // Skin.radius with 3 as the requested value.
        if (color2 == null && color1 == 0xA0909090 && w == 32 && h == 32 && Skin.on() && Cfg.get().widgets) {
            Draw.round((GuiGraphicsExtractor)(Object)this, x, y, w, h, Skin.radius(w, h, 3), color1);
            ci.cancel();
            return;
        }
        // The color2 == null guards keep gradient fills out of every replacement above. Gradients
        // reach only suppress and panelFill.
        if (color2 == null && SpriteSkin.ghostFill((GuiGraphicsExtractor)(Object)this, x, y, w, h, color1)) {
            ci.cancel();
            return;
        }
        if (color2 == null && SpriteSkin.socialRow((GuiGraphicsExtractor)(Object)this, x, y, w, h, color1)) {
            ci.cancel();
            return;
        }
        // Suppression applies to any fill, gradients included, and it goes by the normalised
        // rectangle.
        if (Foreign.suppress((GuiGraphicsExtractor)(Object)this, x, y, w, h)) {
            ci.cancel();
            return;
        }
        // panelFill is the last chance, and for a gradient it sees only the first colour.
        if (Foreign.panelFill((GuiGraphicsExtractor)(Object)this, x, y, w, h, color1)) {
            ci.cancel();
        }
    }
}
