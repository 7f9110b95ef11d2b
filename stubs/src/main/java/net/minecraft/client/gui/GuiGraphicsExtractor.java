/** Stand-in for Minecraft's GuiGraphicsExtractor: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.BlitRenderState;
import net.minecraft.client.renderer.state.gui.BlurRenderState;
import net.minecraft.client.renderer.state.gui.FillRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.state.gui.ItemRenderState;
import net.minecraft.client.renderer.state.gui.SpriteRenderState;
import net.minecraft.client.renderer.state.gui.TextRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.jspecify.annotations.Nullable;

/**
 * Turns GUI draw calls into elements of one frame's {@link GuiRenderState}. Each element keeps a
 * copy of the current pose and the current scissor.
 */
public class GuiGraphicsExtractor {
    private final Minecraft minecraft;
    private final GuiRenderState guiRenderState;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final ScissorStack scissorStack = new ScissorStack();
    public final int mouseX;
    public final int mouseY;
    private @Nullable Runnable deferredTooltip;

    public GuiGraphicsExtractor(Minecraft minecraft, GuiRenderState guiRenderState, int mouseX, int mouseY) {
        this.minecraft = minecraft;
        this.guiRenderState = guiRenderState;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }

    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }

    public Matrix3x2fStack pose() { return pose; }

    private Matrix3x2f posed() { return new Matrix3x2f(pose); }

    // --- scissor ---

    public void enableScissor(int x0, int y0, int x1, int y1) {
        scissorStack.push(new ScreenRectangle(x0, y0, x1 - x0, y1 - y0).transformMaxBounds(pose));
    }

    public void disableScissor() { scissorStack.pop(); }

    public @Nullable ScreenRectangle scissor() { return scissorStack.peek(); }

    // --- fills ---

    public void fill(int x0, int y0, int x1, int y1, int color) {
        innerFill(RenderPipelines.GUI, TextureSetup.noTexture(), x0, y0, x1, y1, color, null);
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int top, int bottom) {
        innerFill(RenderPipelines.GUI, TextureSetup.noTexture(), x0, y0, x1, y1, top, bottom);
    }

    /** Corners may come in either order. color2 is the bottom colour of a gradient, null for flat. */
    private void innerFill(RenderPipeline pipeline, TextureSetup textures, int x0, int y0, int x1, int y1,
                           int color, @Nullable Integer color2) {
        int l = Math.min(x0, x1), r = Math.max(x0, x1), t = Math.min(y0, y1), b = Math.max(y0, y1);
        if (l == r || t == b) return;
        guiRenderState.addGuiElement(new FillRenderState(pipeline, textures, posed(), l, t, r, b, color, color2,
                scissorStack.peek()));
    }

    // --- sprites and textures ---

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        if (width <= 0 || height <= 0) return;
        guiRenderState.addGuiElement(new SpriteRenderState(pipeline, sprite, posed(), x, y, width, height, color,
                false, width, height, 0, 0, scissorStack.peek()));
    }

    /** Draws the part (u, v, width x height) of a spriteWidth x spriteHeight sprite at (x, y). */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int spriteWidth, int spriteHeight,
                           int u, int v, int x, int y, int width, int height, int color) {
        if (width <= 0 || height <= 0) return;
        guiRenderState.addGuiElement(new SpriteRenderState(pipeline, sprite, posed(), x, y, width, height, color,
                true, spriteWidth, spriteHeight, u, v, scissorStack.peek()));
    }

    /**
     * Draws the region (u, v, regionWidth x regionHeight) of a textureWidth x textureHeight texture,
     * stretched to (x, y, width x height).
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int regionWidth, int regionHeight,
                     int textureWidth, int textureHeight, int color) {
        if (width <= 0 || height <= 0) return;
        guiRenderState.addGuiElement(new BlitRenderState(pipeline, texture, posed(), x, y, u, v, width, height,
                regionWidth, regionHeight, textureWidth, textureHeight, color, scissorStack.peek()));
    }

    /** A 1:1 blit of (u, v, width x height) from a textureWidth x textureHeight texture, untinted. */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight, -1);
    }

    /** Marks the background blur of everything drawn so far. */
    public void blurBeforeThisStratum(int radius) {
        guiRenderState.addGuiElement(new BlurRenderState(radius));
    }

    // --- text ---

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return;
        guiRenderState.addGuiElement(new TextRenderState(text, posed(), x, y, font.width(text), font.lineHeight,
                color, shadow, scissorStack.peek()));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        if (text == null) return;
        String s = text.getString();
        guiRenderState.addGuiElement(new TextRenderState(s, posed(), x, y, font.width(s), font.lineHeight,
                color, shadow, scissorStack.peek()));
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        if (text == null) return;
        String s = text.asString();
        guiRenderState.addGuiElement(new TextRenderState(s, posed(), x, y, font.width(s), font.lineHeight,
                color, shadow, scissorStack.peek()));
    }

    // --- tooltips ---

    /** Shows a one-line tooltip beside the mouse once the rest of the frame is drawn. */
    public void setTooltipForNextFrame(Font font, Component text, int mouseX, int mouseY) {
        deferredTooltip = () -> {
            int x = mouseX + 12, y = mouseY - 12, w = font.width(text);
            // The tooltip sprites carry a 12 px margin around the text box.
            for (String s : new String[] {"tooltip/background", "tooltip/frame"}) {
                blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(s), x - 12, y - 12, w + 24, font.lineHeight + 24, -1);
            }
            text(font, text, x, y, 0xFFFFFFFF, true);
        };
    }

    /** Draws what was deferred to the end of the frame (the tooltip). */
    public void extractDeferredElements() {
        Runnable tooltip = deferredTooltip;
        deferredTooltip = null;
        if (tooltip != null) tooltip.run();
    }

    /** Text over a black backdrop 2 px larger on each side; the backdrop has half the text's alpha. */
    public void textWithBackdrop(Font font, Component text, int x, int y, int width, int color) {
        fill(x - 2, y - 2, x + width + 2, y + font.lineHeight + 2, (color >>> 25) << 24);
        text(font, text, x, y, color, true);
    }

    // --- items ---

    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        guiRenderState.addGuiElement(new ItemRenderState(stack, posed(), x, y, scissorStack.peek()));
    }

    /** An item drawn for show (no owner entity); drawn like {@link #item}. */
    public void fakeItem(ItemStack stack, int x, int y) {
        item(stack, x, y);
    }

    /** Nested clip rectangles; the live clip is the last one, already intersected with the ones below. */
    static class ScissorStack {
        private final Deque<ScreenRectangle> stack = new ArrayDeque<>();

        void push(ScreenRectangle rect) {
            ScreenRectangle top = stack.peekLast();
            if (top != null) {
                ScreenRectangle both = top.intersection(rect);
                rect = both != null ? both : new ScreenRectangle(rect.left(), rect.top(), 0, 0);
            }
            stack.addLast(rect);
        }

        void pop() {
            if (stack.isEmpty()) throw new IllegalStateException("scissor stack underflow");
            stack.removeLast();
        }

        @Nullable ScreenRectangle peek() { return stack.peekLast(); }
    }
}
