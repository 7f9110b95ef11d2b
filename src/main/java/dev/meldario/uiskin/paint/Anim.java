package dev.meldario.uiskin.paint;

// Покадровая пружинная анимация одного значения в [0,1] (напр. доли
// наведения/нажатия): интерфейс «плывёт» к цели, а не прыгает.
//
// Движок — пружина второго порядка, интегрируемая полуявным (symplectic)
// Эйлером с фиксированным внутренним шагом 4 мс:
//   • при damping=1 демпфирование критическое — без перелёта;
//   • шаг не привязан к кадру, поэтому поведение не зависит от FPS.
public final class Anim {
    // Внутренний шаг интегратора и порог паузы, после которой значение
    // сразу ставится в цель.
    private static final float SUBSTEP_MS = 4f;
    /**
     * A frame gap over one second snaps to the target instead of integrating hundreds of substeps.
     */
    private static final float GAP_MS = 1000f;
    // Круговая частота ω=2π/T и множитель демпфирования.
    private final float omega;
    private final float damping;

    private float value;
    private float velocity;
    /**
     * A value of 0 means never updated; the first update snaps straight to the target.
     */
    private long updatedAt;

    // responseMs — период пружины T; меньше → быстрее отклик.
    // damping 1 — критическое демпфирование (без перелёта); минимум 0.05.
    public Anim(float responseMs) {
        this(responseMs, 1f);
    }

    public Anim(float responseMs, float damping) {
        float response = Math.max(responseMs, 1f) / 1000f;
        // Example: responseMs 250 gives response 0.25 s and omega ≈ 25.1 rad/s.
        this.omega = (float) (2 * Math.PI / response);
        this.damping = Math.max(damping, 0.05f);
    }

    // Шаг с целью 0/1 — сахар под hover: наведена ли мышь.
    public float update(boolean active) {
        return update(active ? 1f : 0f);
    }

    // Текущая скорость (ед./с).
    public float velocity() {
        return velocity;
    }

    // Шаг к произвольной цели. Возвращает текущее значение в [0,1].
    public float update(float target) {
        long now = System.nanoTime();
        target = Draw.clamp01(target);
        if (updatedAt == 0L) {
            updatedAt = now;
            value = target;
            return value;
        }
        float deltaMs = (now - updatedAt) / 1_000_000f;
        updatedAt = now;
        // An equal or earlier timestamp does no step and returns the value as is.
        if (deltaMs <= 0f) return Draw.clamp01(value);
        if (deltaMs > GAP_MS) {
            // Длинная пауза без кадров: сразу ставим в цель, без перемотки анимации.
            value = target;
            velocity = 0f;
            return value;
        }
        // Фиксированные подшаги: физика не зависит от того, как часто рисуется.
        for (float remaining = deltaMs; remaining > 0f; ) {
            // The last substep may be shorter: 10 ms runs as 4, 4, 2.
            float dt = Math.min(remaining, SUBSTEP_MS) / 1000f;
            remaining -= SUBSTEP_MS;
            float spring = -(omega * omega) * (value - target) - 2f * damping * omega * velocity;
            velocity += spring * dt;
            value += velocity * dt;
        }
        // Защёлкнуть у цели, когда и расстояние, и скорость почти нулевые.
        if (Math.abs(target - value) < 0.002f && Math.abs(velocity) < 0.02f) {
            value = target;
            velocity = 0f;
        }
        // An underdamped spring can overshoot past 0 or 1. Only the returned value is clamped, not
        // the stored one.
        return Draw.clamp01(value);
    }

    // Когда значение обновлялось в последний раз (ns).
    public long updatedAt() {
        return updatedAt;
    }
}
