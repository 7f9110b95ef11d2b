/*
 * Lays out and paints a rounded card behind selection lists and restyles their selection
 * highlight. geometry reads the list's raw row and scrollbar positions, then either wraps a card
 * around them or, if that card would leave the list or screen, clamps it and narrows the rows.
 * drawCard paints that card, and selectionFill replaces vanilla's outline fills with an animated
 * accent tint.
 */
package dev.meldario.uiskin.skin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.mixin.ScrollAreaAccessor;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Motion;
import dev.meldario.uiskin.paint.Palette;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.jspecify.annotations.Nullable;

public final class ListSkin {
  /**
   * selectionFill drops fills of exactly this colour once the skin is on.
   */
  private static final int VANILLA_INNER = 0xFF000000;

  public static final int GAP = 4;

  private ListSkin() {}

  public static boolean on() {
    return Skin.on() && Cfg.get().backgrounds;
  }

  public static int pad(AbstractSelectionList<?> list) {
    // 2 is the padding used when backgrounds are off.
    return on() ? Skin.listPad(list.getWidth(), list.getHeight()) : 2;
  }

  public static int bite(AbstractSelectionList<?> list) {
    return on() ? Skin.cornerBite(Skin.listRadius(list.getWidth(), list.getHeight())) : 0;
  }

  /**
   * Raw row values are kept beside the adjusted ones; squeezed is true when the card had to be
   * clamped.
   */
  public record Geometry(int cardLeft, int cardRight, int rowLeft, int rowWidth, int barX, boolean squeezed, int rawRowLeft, int rawRowWidth) {

    public int rowRight() { return rowLeft + rowWidth; }
  }

  private static boolean measuring;

  public static @Nullable Geometry geometry(AbstractSelectionList<?> list) {
    // The measuring flag makes re-entrant calls made while raw values are read return null instead
    // of recursing.
    if (measuring || !on()) return null;

    measuring = true;
    int rawRowLeft, rawRowWidth, rawBarX;
    try {
      rawRowLeft = list.getRowLeft();
      rawRowWidth = list.getRowWidth();
      rawBarX = ((ScrollAreaAccessor) list).aellskin$scrollBarX();
    } finally {
      measuring = false;
    }

    int pad = pad(list);
    int barW = list.scrollbarWidth();
    int listX = list.getX();
    int listRight = listX + list.getWidth();
    // Keeps at least 6 pixels, or half the list radius, between the card and the screen edge.
    int margin = Math.max(6, Skin.listRadius(list.getWidth(), list.getHeight()) / 2);
    int guiWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
    int limitLeft = Math.max(listX, margin);
    int limitRight = Math.min(listRight, guiWidth - margin);

    int naturalRight = rawRowLeft + rawRowWidth;

    // Pushes the scrollbar at least GAP right of the rows; rows ending at 260 with rawBarX 250
    // give barX 264.
    int barX = Math.max(rawBarX, naturalRight + GAP);

    int cardLeft = rawRowLeft - pad;
    int cardRight = barX + barW + pad;
    if (cardLeft >= limitLeft && cardRight <= limitRight) {
      return new Geometry(cardLeft, cardRight, rawRowLeft, rawRowWidth, barX,
          false, rawRowLeft, rawRowWidth);
    }

    // The natural card would spill past the list or screen edge: clamp it and squeeze the rows.
    cardLeft = limitLeft;
    cardRight = limitRight;
    barX = cardRight - pad - barW;
    int rowLeft = cardLeft + pad;
    // Rows never shrink below 20 pixels wide, even if that overlaps the scrollbar.
    int rowWidth = Math.max(20, (barX - GAP) - rowLeft);
    return new Geometry(cardLeft, cardRight, rowLeft, rowWidth, barX, true,
        rawRowLeft, rawRowWidth);
  }

  public static boolean drawCard(GuiGraphicsExtractor graphics, AbstractSelectionList<?> list) {
    Geometry g = geometry(list);
    if (g == null) return false;
    int left = g.cardLeft(), w = g.cardRight() - g.cardLeft();
    int y = list.getY(), h = list.getHeight();
    if (w <= 0 || h <= 0) return false;
    int r = Skin.sheetRadius(w, h);
    // Spans the list's full height; the flat fallback uses the deep colour instead of the glass
    // panel tint.
    if (!Glass.card(graphics, left, y, w, h, r, Palette.PANEL_SOFT, Glass.Kind.PANEL)) {
      Draw.card(graphics, left, y, w, h, r, Skin.deep(Palette.DEEP),
          Palette.EDGE);
    }
    return true;
  }

  public static void selectionFill(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1,
      int color) {
    // With the skin or widget styling off, the vanilla fill is drawn unchanged.
    if (!Skin.on() || !Cfg.get().widgets) {
      graphics.fill(x0, y0, x1, y1, color);
      return;
    }
    if (color == VANILLA_INNER) return;
    int w = x1 - x0, h = y1 - y0;
    if (w <= 0 || h <= 0) return;
    // Colour -1 (opaque white) marks the focused row; Motion.track returns sv, which blends the
    // highlight from faint white toward the accent.
    boolean focused = color == -1;
    int accent = Skin.accent();
    float sv = Motion.track(x0, y0, w, h, Motion.SLOT_SELECT, 220f, focused);
    int r = Skin.radius(w, h, 3);
    int fill = Draw.mix(0x24FFFFFF, Draw.alpha(accent, 0.20f), sv);
    if (Skin.glassAccents()) {
      Draw.round(graphics, x0, y0, w, h, r, fill);
    } else {
      Draw.card(graphics, x0, y0, w, h, r, fill, Draw.mix(0x40FFFFFF, accent, sv));
    }
  }
}
