/*
 * Central config-driven helpers for the skin: corner radii and how far corners cut in, list
 * padding, label and advancement-screen colour checks, and the tint and alpha applied to panel,
 * plate and deep fills.
 */
package dev.meldario.uiskin.skin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;
import dev.meldario.uiskin.paint.Soft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

public final class Skin {
   /**
    * labelColor swaps exactly this vanilla label grey for Palette.TEXT.
    */
   private static final int VANILLA_LABEL = 0xFF404040;

   public static int accent() {
      return glassAccents() ? Palette.GLASS_ACCENT : Cfg.get().accentColor();
   }

   public static boolean glassAccents() {
      return Cfg.get().modEnabled && Cfg.get().glass;
   }

   private Skin() {
   }

   public static boolean on() {
      return Cfg.get().modEnabled;
   }

   public static int radius(int w, int h) {
      return radius(w, h, Draw.radiusFor(w, h));
   }

   public static int labelColor(int color) {

      return color == VANILLA_LABEL && on() && Cfg.get().backgrounds ? Palette.TEXT : color;
   }

   public static int sheetRadius(int w, int h) {
      // Glass mode raises the radius to a twelfth of the shorter side, capped at 24; 300x200 gives
      // 16.
      int want = 8;
      if (glassAccents()) {
         want = Math.max(want, Math.min(Math.min(w, h) / 12, 24));
      }
      return radius(w, h, want);
   }

   public static int radiusEff(int w, int h) {
      return Soft.roundness(radius(w, h), w, h);
   }

   public static int listRadius(int w, int h) {
      return Soft.roundness(sheetRadius(w, h), w, h);
   }

   // How far the corner shape cuts inward along each edge, for the active corner style.
   public static int cornerBite(int rEff) {
      if (rEff <= 0) return 0;
      // Fraction of the effective radius cut in by each corner style; the default uses the
      // squircle exponent. Style 2 with rEff 10 gives 5.
      double k = switch (Soft.corner()) {
         case 2 -> 0.5;
         case 1 -> 1.0 - Math.pow(2.0, -0.5);
         case 3 -> Math.pow(2.0, -0.5);
         default -> 1.0 - Math.pow(2.0, -1.0 / Soft.squircle());
      };
      return (int) Math.ceil(rEff * k);
   }

   public static int listPad(int w, int h) {
      // Padding is the larger of the corner bite plus GAP and the glass bevel plus half GAP.
      if (!on() || !Cfg.get().backgrounds) return ListSkin.GAP / 2;
      int rEff = listRadius(w, h);
      int byBite = ListSkin.GAP + cornerBite(rEff);
      int byBevel = Math.round(Glass.bevel(rEff)) + ListSkin.GAP / 2;
      return Math.max(byBite, byBevel);
   }

   public static final int LIST_GAP = ListSkin.GAP;

   public static int radius(int w, int h, int want) {
      // Zero when rounding is off; otherwise capped at half the shorter side, so want 8 on a 10x6
      // box gives 3.
      if (!Cfg.get().rounded) return 0;
      return Math.min(want, Math.max(0, Math.min(w, h) / 2));
   }

   public static boolean advancementFade(int w, int h, int argb) {
      if (!on() || !Cfg.get().backgrounds) return false;
      if (!(Minecraft.getInstance().gui.screen() instanceof AdvancementsScreen)) return false;
      // Matches only the 234x113 black overlay with alpha at most 0.9 on the advancements screen.
      return w == 234 && h == 113 && (argb & 0xFFFFFF) == 0 && alphaOf(argb) <= 0.9f;
   }

   public static boolean advancementInside(int w, int h, int argb) {
      if (!on() || !Cfg.get().backgrounds) return false;
      if (!(Minecraft.getInstance().gui.screen() instanceof AdvancementsScreen)) return false;
      // Matches near-opaque black fills of at least 200x100 on the advancements screen.
      return (argb & 0xFFFFFF) == 0 && alphaOf(argb) > 0.9f && w >= 200 && h >= 100;
   }

   public static float alphaOf(int argb) {
      return (argb >>> 24 & 0xFF) / 255f;
   }

   public static int fade(int argb, float k) {
      // k of 1 or more returns the colour untouched.
      return k >= 1f ? argb : Draw.alpha(argb, k);
   }

   public static int dim() {
      return Cfg.get().dimColor();
   }

   public static int tint(int argb) {
      float a = Cfg.get().tintAmount();
      if (a <= 0f) return argb;
      // Only RGB is tinted; the original alpha is kept.
      int mixed = Draw.mix(argb, Cfg.get().tintColor(), a);
      return (argb & 0xFF000000) | (mixed & 0x00FFFFFF);
   }

   public static int panelFill(int argb) {
      // Panel, plate and deep fills are tinted, then given their own configured alpha.
      return Draw.alpha(tint(argb), Cfg.get().panelAlpha());
   }

   public static int plate(int argb) {
      return Draw.alpha(tint(argb), Cfg.get().widgetAlpha());
   }

   public static int deep(int argb) {
      return Draw.alpha(tint(argb), Cfg.get().deepAlpha());
   }
}
