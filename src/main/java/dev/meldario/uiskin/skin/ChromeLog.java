package dev.meldario.uiskin.skin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

/**
 * Diagnostic: prints every vanilla sprite that paints over a skinned surface, so hidden chrome can be found
 * instead of guessed.
 *
 * <p>Flag-gated behind -Daellskin.logChrome so normal runs stay quiet; one line per unique screen/sprite,
 * up to a cap.
 */
public final class ChromeLog {
	private ChromeLog() {}

	/**
	 * Read once when the class loads, so the property must be set at launch.
	 */
	private static final boolean ON = Boolean.getBoolean("aellskin.logChrome");
	private static final Set<String> SEEN = ConcurrentHashMap.newKeySet();
	private static final int LIMIT = 400;

	/** Cheap guard for call sites that compute their arguments. */
	public static boolean on() {
		return ON;
	}

	/**
	 * @param kind how the sprite was drawn
	 */
	public static void note(String kind, Identifier id, int w, int h) {
		// The size is checked before adding, so slightly more than LIMIT lines can print.
		if (!ON || SEEN.size() > LIMIT) {
			return;
		}

		Screen screen = Minecraft.getInstance().gui.screen();
		String owner = screen == null ? "hud" : screen.getClass().getName();
		String line = owner + " | " + kind + " " + id + " " + w + "x" + h;
		// Duplicate lines return false and stay silent.
		if (SEEN.add(line)) {
			System.out.println("[AellSkin/chrome] " + line);
		}
	}
}
