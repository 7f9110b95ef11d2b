/*
 * Restyles GUI elements drawn by code outside vanilla and this mod, judged by class-name prefix,
 * with glass or flat cards. begin paints a plate behind a foreign widget and records its rectangle
 * and pose in static fields. During that widget's own rendering, suppress and handleImage use
 * those fields to drop or redraw its images, and end clears them. panelFill, panelTexture and
 * iconButton swap large fills, chrome textures and small icon buttons for cards. newFrame must run
 * each frame to refill the panel budget, and beginOurs/endOurs keep the mod's own drawing from
 * being caught by these hooks.
 */
package dev.meldario.uiskin.skin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.paint.Soft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractScrollArea;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;

public final class Foreign {
   /**
    * Class-to-foreign cache shared by the widget and screen checks, so each class name is tested
    * once; a concurrent map so computeIfAbsent is atomic per key.
    */
   private static final Map<Class<?>, Boolean> KNOWN = new ConcurrentHashMap<>();

   private static final int MIN_SIDE = 8;

   /**
    * Config switches gate everything. Button, edit box, slider and scroll-area subclasses are
    * never treated as foreign, even when they come from other packages.
    */
   private static boolean affectsLook(AbstractWidget w) {
      if (!Cfg.get().modEnabled || !Cfg.get().widgets || !Cfg.get().glassForeign) return false;
      if (w instanceof AbstractButton
         || w instanceof EditBox
         || w instanceof AbstractSliderButton
         || w instanceof AbstractScrollArea) {
         return false;
      }

      // Anything outside vanilla and this mod counts as foreign; cached per class.
      return KNOWN.computeIfAbsent(
         w.getClass(), key -> {
            String n = key.getName();
            return !n.startsWith("net.minecraft.") && !n.startsWith("dev.meldario.") && !n.startsWith("com.mojang.");
         }
      );
   }

   /**
    * Set by begin and read by suppress and handleImage. The rectangle is only meaningful while
    * active is true.
    */
   private static boolean active;
   private static float poseX;
   private static float poseY;
   private static int x;
   private static int y;
   private static int width;
   private static int height;

   public static void begin(GuiGraphicsExtractor ctx, AbstractWidget w) {
      // Cleared first so that a widget rejected below leaves no stale rectangle for suppress to
      // match.
      active = false;
      if (!affectsLook(w) || !w.visible) return;

      int ww = w.getWidth();
      int hh = w.getHeight();
      if (ww < MIN_SIDE || hh < MIN_SIDE) return;

      Matrix3x2fStack pose = ctx.pose();
      // Only a pose with identity scale and no rotation or shear is accepted, since translation
      // alone keeps widget rectangles axis-aligned and comparable; translated poses pass.
      if (Math.abs(pose.m00() - 1.0F) > 1.0E-4F
         || Math.abs(pose.m11() - 1.0F) > 1.0E-4F
         || Math.abs(pose.m01()) > 1.0E-4F
         || Math.abs(pose.m10()) > 1.0E-4F) return;

      poseX = pose.m20();
      poseY = pose.m21();
      // Stores the position minus the pose translation, so it sits in the same space as draw calls
      // made under that pose; getX 100 with translation 20 gives 80.
      x = Math.round(w.getX() - pose.m20());
      y = Math.round(w.getY() - pose.m21());
      width = ww;
      height = hh;
      active = true;

      // Marks the plate drawing as our own, so the panel, icon and suppress hooks ignore it.
      beginOurs();

      try {
         // plate[0..3] are used as x, y, width and height of the card drawn behind the widget.
         int[] plate = Flush.plate(x, y, ww, hh);
         int radius = Skin.radius(plate[2], plate[3]);
         // Kept for handleImage, which sizes the rebuilt icon box from this effective radius.
         plateRadiusEff = Soft.roundness(radius, plate[2], plate[3]);
         if (!Glass.card(ctx, plate[0], plate[1], plate[2], plate[3], radius, Palette.PANEL, Glass.Kind.CONTROL)) {
            Draw.card(ctx, plate[0], plate[1], plate[2], plate[3], radius, Skin.plate(Palette.PANEL), 0x24FFFFFF);
         }
      } finally {
         endOurs();
      }
   }

   public static void end() {
      active = false;
   }

   private static int plateRadiusEff;

   /**
    * At most twelve panels are repainted per frame, and only if at least 64x48.
    */
   private static final int PANEL_BUDGET = 12;
   private static final int PANEL_MIN_W = 64;
   private static final int PANEL_MIN_H = 48;

   /**
    * ours is true while this mod draws; part is set through partBegin/partEnd and blocks
    * iconButton and handleImage; budget counts the panels still allowed this frame.
    */
   private static boolean ours;
   private static boolean part;
   private static int budget;

   public static void newFrame() {
      // Without this call each frame, the budget stays at zero after twelve panels and no further
      // panels are painted.
      budget = PANEL_BUDGET;
      part = false;
      SpriteSkin.newFrame();
   }

   public static void beginOurs() { ours = true; }

   public static void endOurs() { ours = false; }

   public static void partBegin() { part = true; }

   public static void partEnd() { part = false; }

   private static boolean panelsEnabled() {
      return !ours
         && Cfg.get().modEnabled
         && Cfg.get().backgrounds
         && Cfg.get().glassForeignPanels
         && budget > 0;
   }

   /**
    * Same prefix test and cache as affectsLook, applied to the open screen's class.
    */
   private static boolean foreignScreen() {
      Screen s = Minecraft.getInstance().gui.screen();
      return s != null && KNOWN.computeIfAbsent(
         s.getClass(), key -> {
            String n = key.getName();
            return !n.startsWith("net.minecraft.") && !n.startsWith("dev.meldario.") && !n.startsWith("com.mojang.");
         }
      );
   }

   /**
    * Returns true only when a glass panel was painted for this fill; the fill must be on a foreign
    * screen, big enough, under the screen-area limit and a dark neutral colour.
    */
   public static boolean panelFill(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int argb) {
      if (!panelsEnabled() || !foreignScreen()) return false;
      if (w < PANEL_MIN_W || h < PANEL_MIN_H) return false;
      if (!plausible(ctx, w, h)) return false;
      if (!neutral(argb)) return false;
      return paint(ctx, x, y, w, h);
   }

   public static boolean panelTexture(GuiGraphicsExtractor ctx, Identifier tex, int x, int y, int w, int h) {
      if (!panelsEnabled()) return false;
      if (w < PANEL_MIN_W || h < PANEL_MIN_H) return false;
      if (Minecraft.getInstance().gui.screen() == null) return false;
      // Textures from the minecraft namespace are left alone; only mod textures are candidates.
      if ("minecraft".equals(tex.getNamespace())) return false;

      if (!plausible(ctx, w, h)) return false;

      String path = tex.getPath();
      // Name heuristic for window chrome; plain substrings, so "bg" also matches any path merely
      // containing those letters.
      boolean chromey = path.startsWith("textures/gui/")
         || path.contains("background")
         || path.contains("panel")
         || path.contains("window")
         || path.contains("bg")
         || path.contains("frame");
      if (!chromey) return false;
      boolean done = paint(ctx, x, y, w, h);
      // In a container screen, ContainerSkin.cells is drawn on top of the new panel, flagged as
      // our own drawing.
      if (done && Minecraft.getInstance().gui.screen() instanceof AbstractContainerScreen<?> cs) {
         beginOurs();
         try { ContainerSkin.cells(ctx, cs); } finally { endOurs(); }
      }
      return done;
   }

   private static final int ICON_MAX = 24;

   /**
    * Restyles 8 to 24 pixel icon buttons from a mod's textures/gui/ folder; only when
    * IconRebuild.probe reports PLATE_ICON are a card and a rescaled icon drawn and true returned.
    */
   public static boolean iconButton(GuiGraphicsExtractor ctx, Identifier tex,
                                    int u, int v, int uw, int vh, int x, int y, int w, int h) {
      if (ours || part) return false;
      if (!enabled() || !Cfg.get().glassForeignIcons) return false;
      if (w < MIN_SIDE || h < MIN_SIDE || w > ICON_MAX || h > ICON_MAX) return false;
      if ("minecraft".equals(tex.getNamespace())) return false;
      if (!tex.getPath().startsWith("textures/gui/")) return false;
      if (Minecraft.getInstance().gui.screen() == null) return false;

      beginOurs();
      try {
         IconRebuild.Result r = IconRebuild.probe(tex, u, v, uw, vh, w, h);
         if (r != IconRebuild.Result.PLATE_ICON) return false;

         int radius = Skin.radius(w, h);
         if (!Glass.card(ctx, x, y, w, h, radius, Palette.PANEL, Glass.Kind.CONTROL)) {
            Draw.card(ctx, x, y, w, h, radius, Skin.plate(Palette.PANEL), 0x24FFFFFF);
         }
         int box = Draw.iconBox(w, h, Soft.roundness(radius, w, h));
         // Centres the icon box; w 20 with box 14 gives ix = x + 3.
         int ix = x + (w - box) / 2;
         int iy = y + (h - box) / 2;
         IconRebuild.paintScaled(ctx, tex, u, v, uw, vh, ix, iy, box, box, -1, false);
         return true;
      } finally {
         endOurs();
      }
   }

   /**
    * Spends one unit of budget before drawing and always reports success.
    */
   private static boolean paint(GuiGraphicsExtractor ctx, int x, int y, int w, int h) {
      budget--;
      beginOurs();
      try {
         int r = Skin.sheetRadius(w, h);
         if (!Glass.card(ctx, x, y, w, h, r, Palette.PANEL_SOFT, Glass.Kind.PANEL)) {
            Draw.card(ctx, x, y, w, h, r, Skin.panelFill(Palette.PANEL_SOFT), Palette.EDGE);
         }
      } finally {
         endOurs();
      }
      return true;
   }

   private static boolean plausible(GuiGraphicsExtractor ctx, int w, int h) {
      // The panel may cover at most 92% of the GUI area; at 320x240 (76800) the limit is 70656, so
      // 300x240 (72000) is refused.
      long panel = (long)w * h;
      long screen = (long)(ctx.guiWidth() * ctx.guiHeight());
      return panel <= screen * 0.92f;
   }

   private static boolean neutral(int argb) {
      // Needs alpha of at least 0x40, channels within 48 of each other and weighted luminance of
      // at most 210. 0xC0202020 passes (spread 0, lum 32); 0xFF3060A0 fails (spread 112).
      int a = argb >>> 24 & 0xFF;
      if (a < 0x40) return false;
      int r = argb >> 16 & 0xFF, g = argb >> 8 & 0xFF, b = argb & 0xFF;
      int spread = Math.max(Math.abs(r - g), Math.max(Math.abs(g - b), Math.abs(r - b)));
      int lum = (r * 30 + g * 59 + b * 11) / 100;
      return spread <= 48 && lum <= 210;
   }

   public static boolean handleImage(GuiGraphicsExtractor ctx, Identifier tex,
                                     int x, int y, int w, int h) {
      // Uses zero texture coordinates, passed through unchanged to the full overload.
      return handleImage(ctx, tex, 0, 0, 0, 0, x, y, w, h);
   }

   public static boolean handleImage(GuiGraphicsExtractor ctx, Identifier tex,
                                     int u, int v, int uw, int vh, int x, int y, int w, int h) {
      // Returns true when the widget's image was handled here, meaning it is dropped or replaced
      // by a redrawn icon.
      if (part) return false;
      if (!suppress(ctx, x, y, w, h)) return false;
      boolean isIcon = w <= 32 && h <= 32;
      // Large images covering the plate count as handled; icons with icon restyling turned off are
      // not.
      if (!isIcon || !Cfg.get().glassForeignIcons) return !isIcon;
      beginOurs();
      try {
         int box = Draw.iconBox(width, height, plateRadiusEff);
         // Compares doubled centres so odd sizes need no halving; the image must be centred within
         // one pixel of the plate.
         boolean underHandle = Math.abs(x * 2 + w - (Foreign.x * 2 + width)) <= 2
            && Math.abs(y * 2 + h - (Foreign.y * 2 + height)) <= 2;
         if (!underHandle) return false;
         int w2 = Math.min(w, box);
         int h2 = Math.min(h, box);
         int ox = Foreign.x + (width - w2) / 2;
         int oy = Foreign.y + (height - h2) / 2;
         IconRebuild.Result r = IconRebuild.paintScaled(ctx, tex, u, v, uw, vh, ox, oy, w2, h2, -1, false);
         // Any result other than MISS means the icon was redrawn inside the plate.
         return r != IconRebuild.Result.MISS;
      } finally {
         endOurs();
      }
   }

   private static boolean enabled() {
      return Cfg.get().modEnabled && Cfg.get().widgets && Cfg.get().glassForeign;
   }

   public static boolean suppress(GuiGraphicsExtractor ctx, int x, int y, int w, int h) {
      Matrix3x2fStack pose = ctx.pose();
      // If the translation has moved more than half a pixel since begin, the coordinates are in a
      // different space and nothing is suppressed.
      if (Math.abs(pose.m20() - poseX) > 0.5f || Math.abs(pose.m21() - poseY) > 0.5f) {
         return false;
      }
      return suppress(x, y, w, h);
   }

   /**
    * True when the draw rectangle covers at least 72% of the recorded widget. For a 100x20 widget
    * the threshold is 1440, so a 90x20 image inside it (1800) is suppressed.
    */
   public static boolean suppress(int x, int y, int w, int h) {
      if (ours || !active || w <= 0 || h <= 0) return false;
      int ix = Math.max(x, Foreign.x);
      int iy = Math.max(y, Foreign.y);
      int ax = Math.min(x + w, Foreign.x + width);
      int ay = Math.min(y + h, Foreign.y + height);
      if (ax <= ix || ay <= iy) return false;
      float covered = (ax - ix) * (float)(ay - iy);
      return covered >= COVER * width * height;
   }

   private static final float COVER = 0.72f;

   private Foreign() {
   }
}
