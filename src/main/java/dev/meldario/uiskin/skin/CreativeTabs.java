package dev.meldario.uiskin.skin;

import dev.meldario.uiskin.config.Cfg;

/**
 * Creative tab selection — a one-shot flash when a tab is pressed, fading to nothing.
 */
public final class CreativeTabs {
	private CreativeTabs() {}

	private static final float FLASH_MS = 220.0F;
	private static long pressedAt;

	public static void pressed() {
		pressedAt = System.currentTimeMillis();
	}

	/** 0..1 intensity of the flash over a pressed tab, easing out. */
	public static float flash() {
		// A pressedAt of 0 means no tab has been pressed yet.
		if (pressedAt == 0L || !Cfg.get().animations) {
			return 0.0F;
		}

		float t = (System.currentTimeMillis() - pressedAt) / FLASH_MS;
		if (t >= 1.0F) {
			return 0.0F;
		}

		// Quadratic ease-out. For example, t = 0.5 gives 0.25.
		return (1.0F - t) * (1.0F - t);
	}
}
