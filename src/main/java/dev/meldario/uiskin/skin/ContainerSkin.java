package dev.meldario.uiskin.skin;

import dev.meldario.uiskin.config.Cfg;
import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.mixin.ContainerScreenAccessor;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Palette;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;

/**
 * Containers (chest, furnace, crafting, …): one outer card that wraps every live slot, a faint well under
 * each slot ({@link #cells}), and a few kept regions of the vanilla texture painted around them.
 */
public final class ContainerSkin {
	private ContainerSkin() {}

	/** A slot cell: the 16x16 item plus a 1px rim on each side. */
	private static final int CELL = 18;
	private static final int OUTLIER_PAD = 3;     // card slack around slots outside the window
	private static final int OUTLIER_LIMIT = 40;  // how far outside the window a slot may sit and still count

	public static void paint(GuiGraphicsExtractor ctx, AbstractContainerScreen<?> screen) {
		if (!Skin.on() || !Cfg.get().containers) {
			return;
		}

		ContainerScreenAccessor access = (ContainerScreenAccessor) screen;
		int x = access.aellskin$leftPos();
		int y = access.aellskin$topPos();
		int w = access.aellskin$imageWidth();
		int h = access.aellskin$imageHeight();
		if (w <= 0 || h <= 0) {
			return;
		}

		// The outer card: the container menu IS one surface — window, cells and all.
		int x0 = x;
		int y0 = y;
		int x1 = x + w;
		int y1 = y + h;
		for (Slot slot : screen.getMenu().slots) {
			if (!counts(slot, w, h)) {
				continue;
			}

			// Slots outside the window join the card — the pad keeps them off the rim.
			x0 = Math.min(x0, x + slot.x - 1 - OUTLIER_PAD);
			y0 = Math.min(y0, y + slot.y - 1 - OUTLIER_PAD);
			x1 = Math.max(x1, x + slot.x - 1 + CELL + OUTLIER_PAD);
			y1 = Math.max(y1, y + slot.y - 1 + CELL + OUTLIER_PAD);
		}

		int panelW = x1 - x0;
		int panelH = y1 - y0;
		int radius = Skin.sheetRadius(panelW, panelH);
		// Panels larger than 85% of the GUI area skip glass and get the flat card.
		boolean sane = (long) panelW * panelH <= (long) (ctx.guiWidth() * ctx.guiHeight() * 0.85);
		boolean glass = sane
			&& Cfg.get().glassContainers
			&& Glass.card(ctx, x0, y0, panelW, panelH, radius, Palette.PANEL_SOFT, Glass.Kind.PANEL);
		if (!glass) {
			Draw.card(ctx, x0, y0, panelW, panelH, radius, Skin.panelFill(Palette.PANEL_SOFT), Palette.EDGE);
		}

		// Layer 0 — kept regions that sit UNDER the cells.
		decorations(ctx, 0);
		cells(ctx, screen);
		// Layer 1 — kept regions that paint over the cell wells.
		decorations(ctx, 1);
	}

	/** Regions of vanilla container textures kept as-is: x, y, w, h and an optional layer (default 0). */
	private static final Map<String, int[][]> KEEP = Map.ofEntries(
		Map.entry("crafting_table.png", new int[][]{{88, 33, 26, 19}}),
		Map.entry("furnace.png", new int[][]{{56, 36, 14, 14}, {79, 34, 24, 17}}),
		Map.entry("blast_furnace.png", new int[][]{{56, 36, 14, 14}, {79, 34, 24, 17}}),
		Map.entry("smoker.png", new int[][]{{56, 36, 14, 14}, {79, 34, 24, 17}}),
		Map.entry("brewing_stand.png", new int[][]{{34, 13, 50, 37}, {84, 13, 38, 37}}),
		Map.entry("anvil.png", new int[][]{{15, 7, 30, 30}, {53, 49, 13, 13}, {101, 49, 26, 14}}),
		Map.entry("smithing.png", new int[][]{{7, 7, 30, 30}, {67, 49, 24, 15}}),
		Map.entry("grindstone.png", new int[][]{{30, 14, 54, 56}, {93, 35, 26, 15}}),
		Map.entry("cartography_table.png", new int[][]{{14, 36, 14, 13}, {37, 36, 24, 14}}),
		Map.entry("villager.png", new int[][]{{186, 38, 22, 15}}),
		Map.entry("recipe_book.png", new int[][]{{12, 14, 10, 12}}),
		Map.entry("tab_inventory.png", new int[][]{{173, 112, 18, 18, 1}}));

	private static final int WINDOW_GREY = 0xC6C6C6;                 // vanilla window grey, passed to paintExact
	/** Container textures drawn this frame with their screen positions, painted back by {@link #decorations}. */
	private static final List<Object[]> TEXTURES = new ArrayList<>();

	/** Remembers up to four container textures and where they were drawn. */
	public static void rememberTexture(Identifier id, int x, int y) {
		// At most four entries are kept. They are cleared only by the layer 1 pass in decorations.
		if (TEXTURES.size() < 4) {
			TEXTURES.add(new Object[]{id, x, y});
		}
	}

	private static void decorations(GuiGraphicsExtractor ctx, int layer) {
		for (Object[] entry : TEXTURES) {
			Identifier id = (Identifier) entry[0];
			int tx = (Integer) entry[1];
			int ty = (Integer) entry[2];
			String path = id.getPath();
			// Looked up by file name alone, so the folder and namespace don't matter.
			int[][] regions = KEEP.get(path.substring(path.lastIndexOf('/') + 1));
			if (regions == null) {
				continue;
			}

			for (int[] r : regions) {
				// A region with no fifth value belongs to layer 0.
				if ((r.length > 4 ? r[4] : 0) == layer) {
					// The source offset in the texture equals the on-screen offset from the
					// texture origin, so the region lands where vanilla drew it.
					IconRebuild.paintExact(ctx, id, r[0], r[1], r[2], r[3], tx + r[0], ty + r[1], WINDOW_GREY);
				}
			}
		}

		if (layer == 1) {
			TEXTURES.clear();
		}
	}

	/** One faint well on the card per live slot. */
	public static void cells(GuiGraphicsExtractor ctx, AbstractContainerScreen<?> screen) {
		// The config is checked again because this method is public and can run apart from paint.
		if (!Skin.on() || !Cfg.get().containers) {
			return;
		}

		ContainerScreenAccessor access = (ContainerScreenAccessor) screen;
		int x = access.aellskin$leftPos();
		int y = access.aellskin$topPos();
		int w = access.aellskin$imageWidth();
		int h = access.aellskin$imageHeight();

		for (Slot slot : screen.getMenu().slots) {
			if (!counts(slot, w, h)) {
				continue;
			}

			// The well covers the same 18 px cell rect that paint uses when sizing the card.
			Draw.card(ctx, x + slot.x - 1, y + slot.y - 1, CELL, CELL, Skin.radius(CELL, CELL, 2), Skin.deep(Palette.DEEP), Palette.EDGE_SOFT);
		}
	}

	/** Live-slot test: active slots within 40px of the window. */
	private static boolean counts(Slot slot, int w, int h) {
		// The bounds are strict, so a slot exactly 40 px outside the window doesn't count.
		return slot.isActive() && slot.x > -OUTLIER_LIMIT && slot.x < w + OUTLIER_LIMIT && slot.y > -OUTLIER_LIMIT && slot.y < h + OUTLIER_LIMIT;
	}
}
