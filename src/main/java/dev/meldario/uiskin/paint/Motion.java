package dev.meldario.uiskin.paint;

import dev.meldario.uiskin.config.Cfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

// Единое состояние анимаций. Ключ — геометрия элемента (x|y|w|h|слот);
// записи, к которым не обращались дольше STALE_NS, выметаются.
public final class Motion {
    private Motion() {
    }

    // ── Длительности и нажатия ───────────────────────────────────────────
    public static final float HOVER_MS = 220f; // fade наведения
    public static final float KNOB_MS = 320f;  // ход ручки ползунка
    public static final float LIQUID_MS = 260f;
    // Демпфирование для всех слотов, кроме наведения.
    private static final float KNOB_DAMPING = 0.82f;
    // Нажатие держится PRESS_HOLD_MS, затем гаснет за PRESS_FADE_MS.
    private static final long PRESS_HOLD_MS = 130L;
    private static final long PRESS_FADE_MS = 90L;
    private static final long STALE_NS = 3_000_000_000L; // 3 c
    private static final int SWEEP_EVERY = 240;          // обращений между зачистками
    private static final int MAX_PRESSES = 8;

    private static final Map<Long, Track> TRACKS = new HashMap<>();
    private static final List<Press> PRESSES = new ArrayList<>();
    private static int sweepCounter;

    // ── Слоты ─────────────────
    // Слот разводит независимые анимации на одной геометрии.
    public static final int SLOT_HOVER = 0;
    public static final int SLOT_KNOB = 1;
    public static final int SLOT_SELECT = 2;
    public static final int SLOT_VALUE = 3;

    public static final float LIQUID_DAMPING = 0.72f;

    // Анимированная доля наведения для элемента (x,y,w,h) в [0,1]. hover=true
    // тянется к 1, false — к 0. Первое обращение ставит значение сразу.
    public static float hover(int x, int y, int w, int h, boolean hover) {
        return track(x, y, w, h, SLOT_HOVER, HOVER_MS, hover);
    }

    // Пружина к 0/1 в своём слоте. Вне режима анимаций — сразу цель.
    public static float track(int x, int y, int w, int h, int slot, float responseMs, boolean towardsOne) {
        // With animations off nothing is stored and the target is returned at once.
        if (!Cfg.get().animations) return towardsOne ? 1f : 0f;
        long key = key(x, y, w, h, slot);
        Track track = TRACKS.get(key);
        if (track == null) {
            // Наведение — критическое демпфирование, остальные слоты — KNOB_DAMPING.
            float damping = (slot == SLOT_HOVER) ? 1f : KNOB_DAMPING;
            track = new Track(new Anim(responseMs, damping));
            TRACKS.put(key, track);
        }
        // Refreshing seenAt keeps the entry alive through the next sweep.
        track.seenAt = System.nanoTime();
        sweep();
        return track.anim.update(towardsOne);
    }

    // Пружина слота как есть — для вызывающих, которым нужны и значение, и скорость.
    // null вне режима анимаций.
    public static @Nullable Anim spring(int x, int y, int w, int h, int slot, float responseMs, float damping) {
        if (!Cfg.get().animations) return null;
        long key = key(x, y, w, h, slot);
        Track tr = TRACKS.get(key);
        if (tr == null) {
            tr = new Track(new Anim(responseMs, damping));
            TRACKS.put(key, tr);
        }
        tr.seenAt = System.nanoTime();
        sweep();
        return tr.anim;
    }

    // Зарегистрировать нажатие элемента. Хранится не больше MAX_PRESSES,
    // самое старое вытесняется.
    public static void pressed(int x, int y, int w, int h) {
        if (!Cfg.get().animations) return;
        // Evicts the oldest press; the list stays in call order.
        if (PRESSES.size() >= MAX_PRESSES) PRESSES.removeFirst();
        PRESSES.add(new Press(x, y, w, h, System.currentTimeMillis()));
    }

    // Текущая сила нажатия элемента в [0,1]. Во время удержания стоит 1, потом
    // гаснет PRESS_FADE_MS. Истёкшие записи убираются.
    public static float press(int x, int y, int w, int h) {
        if (PRESSES.isEmpty()) return 0f;
        long now = System.currentTimeMillis();
        float v = 0f;
        Iterator<Press> it = PRESSES.iterator();
        while (it.hasNext()) {
            Press p = it.next();
            long age = now - p.at;
            // A press expires after 220 ms (130 hold + 90 fade) and is removed for every caller,
            // not just matching ones.
            if (age > PRESS_HOLD_MS + PRESS_FADE_MS) {
                it.remove();
                continue;
            }
            // Matching needs the exact same rectangle.
            if (p.x != x || p.y != y || p.w != w || p.h != h) continue;
            float eased = (age <= PRESS_HOLD_MS) ? 1f
                    : 1f - (age - PRESS_HOLD_MS) / (float) PRESS_FADE_MS;
            // With several presses on one rectangle, the strongest wins.
            v = Math.max(v, Draw.clamp01(eased));
        }
        return v;
    }

    // ── внутреннее устройство ────────────────────────────────────────────
    // Ключ: по 16 бит на x/y/w/h, слот подмешивается умножением.
    private static long key(int x, int y, int w, int h, int slot) {
        // Only the low 16 bits of each value enter the key, each in its own 16-bit lane.
        long k = ((long) (x & 0xFFFF) << 48)
                | ((long) (y & 0xFFFF) << 32)
                | ((long) (w & 0xFFFF) << 16)
                | (h & 0xFFFF);
        // Slot 0 leaves the geometry key unchanged. Other slots XOR in the slot times a fixed odd
        // constant.
        return k ^ (slot * 0x9E3779B97F4A7C15L);
    }

    private static void sweep() {
        // The full scan runs once per 240 calls, not every frame.
        if (++sweepCounter < SWEEP_EVERY) return;
        sweepCounter = 0;
        long now = System.nanoTime();
        // Tracks unseen for more than 3 s are dropped. Their next use creates a new spring that
        // snaps to the target.
        TRACKS.entrySet().removeIf(e -> now - e.getValue().seenAt > STALE_NS);
    }

    private static final class Track {
        private final Anim anim;
        private long seenAt;

        private Track(Anim anim) {
            this.anim = anim;
        }
    }

    private record Press(int x, int y, int w, int h, long at) {
    }
}
