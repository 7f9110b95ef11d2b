/*
 * Gives widgets that sit flush against each other a small visual gap by shrinking only the plates
 * drawn for them. scan walks the screen's visible widgets, including those nested in containers,
 * and checks every pair. It records per-side insets for widgets that overlap on one axis and sit
 * less than GAP apart on the other. Then, for each widget, begin sets the widget whose insets
 * plate reads, and end clears it.
 */
package dev.meldario.uiskin.skin;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

/**
 * Adjacent controls that were placed flush get a little air in the skinned plates only — the widgets
 * themselves don't move. {@link #scan} a screen before the plates that read {@link #plate} get drawn.
 */
public final class Flush {
	private Flush() {}

	private static final int GAP = 4;
	/**
	 * The map is keyed by widget identity. Each array holds insets for the left, top, right and
	 * bottom sides, in that order.
	 */
	private static final Map<AbstractWidget, int[]> INSETS = new IdentityHashMap<>();
	@Nullable
	private static AbstractWidget current;

	public static void scan(Screen screen) {
		INSETS.clear();
		List<AbstractWidget> all = new ArrayList<>();
		for (GuiEventListener child : screen.children()) {
			collect(child, all);
		}

		// Every unordered pair is checked once, so the cost grows with the square of the widget
		// count.
		for (int i = 0; i < all.size(); i++) {
			for (int j = i + 1; j < all.size(); j++) {
				pair(all.get(i), all.get(j));
			}
		}
	}

	private static void collect(GuiEventListener child, List<AbstractWidget> out) {
		if (child instanceof AbstractWidget widget && widget.visible) {
			out.add(widget);
		}

		if (child instanceof ContainerEventHandler handler) {
			for (GuiEventListener inner : handler.children()) {
				collect(inner, out);
			}
		}
	}

	private static void pair(AbstractWidget a, AbstractWidget b) {
		// The comparisons are strict, so widgets whose edges only touch do not count as
		// overlapping on that axis.
		boolean overY = a.getY() < b.getBottom() && b.getY() < a.getBottom();
		boolean overX = a.getX() < b.getRight() && b.getX() < a.getRight();
		if (overY) {
			// Both orders are tried, because only the one where the second widget lies to the
			// right or below gives a non-negative gap. Index 2 is the right side and index 0 the
			// left.
			side(a, b, b.getX() - a.getRight(), 2, 0);
			side(b, a, a.getX() - b.getRight(), 2, 0);
		}

		if (overX) {
			side(a, b, b.getY() - a.getBottom(), 3, 1);
			side(b, a, a.getY() - b.getBottom(), 3, 1);
		}
	}

	private static void side(AbstractWidget first, AbstractWidget second, int gap, int sideFirst, int sideSecond) {
		// A negative gap means the widgets overlap, and a gap of GAP or more already leaves enough
		// room.
		if (gap < 0 || gap >= GAP) {
			return;
		}

		// Each side gets half the shortfall, rounded up. A gap of 0 or 1 needs 2, and a gap of 2
		// or 3 needs 1.
		int need = (GAP - gap + 1) / 2;
		// Taking the maximum keeps the largest inset when several neighbours press on the same
		// side.
		INSETS.computeIfAbsent(first, k -> new int[4])[sideFirst] =
			Math.max(INSETS.get(first)[sideFirst], need);
		INSETS.computeIfAbsent(second, k -> new int[4])[sideSecond] =
			Math.max(INSETS.get(second)[sideSecond], need);
	}

	public static void begin(AbstractWidget widget) {
		current = widget;
	}

	public static void end() {
		current = null;
	}

	/** The input rect, inset toward the current widget's neighbors. */
	public static int[] plate(int x, int y, int w, int h) {
		// With no current widget, or one with no recorded insets, the rectangle comes back
		// unchanged.
		int[] in = current == null ? null : INSETS.get(current);
		if (in == null) {
			return new int[]{x, y, w, h};
		}

		return new int[]{x + in[0], y + in[1], w - in[0] - in[2], h - in[1] - in[3]};
	}
}
