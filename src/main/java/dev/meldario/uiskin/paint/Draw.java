package dev.meldario.uiskin.paint;

import java.util.function.IntFunction;

import net.minecraft.client.gui.GuiGraphicsExtractor;

// Геометрия скинов на rect-fill'ах GUI API. Без мягкого режима (Soft) фигуры
// рисуются стопками горизонтальных полос; форма углов задаётся таблицей:
// сколько пикселей спереди подрезать каждую строку угла. Три формы углов —
// три таблицы (дуга, фаска, вогнутость), выбор — Soft.corner().
public final class Draw {
    private Draw() {
    }

    // ── Таблицы углов ───────────────────────────────────────────────────
    // table[r][k] — сколько пикселей спереди обрезать строку k (от верха
    // угла) фигуры со скруглением r.

    // Дуга. r=0 — острый прямоугольник.
    private static final int[][] ARC = {
            {},             // 0 — острый
            {0},            // 1
            {1, 0},         // 2
            {2, 1, 0},      // 3
            {2, 1, 0, 0},   // 4
            {3, 2, 1, 0, 0},
            {3, 2, 1, 1, 0, 0},
            {4, 2, 1, 1, 0, 0, 0},
            {4, 3, 2, 1, 1, 0, 0, 0} // 8
    };

    // Фаска: угол срезан диагональю 45°.
    private static final int[][] CHAMFER = build(r -> {
        // Row i cuts r - i pixels: r = 3 gives {3, 2, 1}, so the first row is inset by the full
        // radius.
        int[] insets = new int[r];
        for (int i = 0; i < r; i++) insets[i] = r - i;
        return insets;
    });

    // Вогнутость: из угла вырезан круг радиуса r; ячейка срезается,
    // если её центр лежит внутри круга.
    private static final int[][] SCOOP = build(r -> {
        int[] insets = new int[r];
        for (int i = 0; i < r; i++) {
            int cut = 0;
            // Example r = 2: row 0 cuts 2 cells, row 1 cuts 1, giving {2, 1}.
            while (cut < r && (cut + 0.5f) * (cut + 0.5f) + (i + 0.5f) * (i + 0.5f) < r * r) {
                cut++;
            }
            insets[i] = cut;
        }
        return insets;
    });

    private static int[][] build(IntFunction<int[]> row) {
        // Reads ARC.length, so ARC must stay declared above CHAMFER and SCOOP or static
        // initialization hits null. All tables share ARC's radius range.
        int[][] table = new int[ARC.length][];
        for (int r = 0; r < table.length; r++) table[r] = row.apply(r);
        return table;
    }

    // ── Примитивы ───────────────────────────────────────────────────────

    public static void rect(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int color) {
        // A zero or negative size, or alpha 0, draws nothing.
        if (w <= 0 || h <= 0 || (color >>> 24) == 0) return;
        ctx.fill(x, y, x + w, y + h, color);
    }

    // Скруглённая заливка. В мягком режиме — Soft.fill с радиусом не больше
    // половины короткой стороны; иначе r клампится к таблице и к половине
    // короткой стороны, r=0 — обычный rect.
    public static void round(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int r, int color) {
        r = Soft.roundness(r, w, h);
        if (Soft.on()) {
            // Soft takes a fractional radius capped at half the short side.
            Soft.fill(ctx, x, y, w, h, Math.min(r, Math.min(w, h) * 0.5f), color);
            return;
        }
        // Example: r 8 on a 10px-high shape becomes 5.
        r = clampRadius(r, w, h);
        if (r == 0) {
            rect(ctx, x, y, w, h, color);
            return;
        }
        int[] insets = insets(r);
        for (int k = 0; k < r; k++) {
            int inset = insets[k];
            // Each corner row is mirrored top and bottom and shortened by inset on both sides.
            rect(ctx, x + inset, y + k, w - inset * 2, 1, color);             // верхняя часть
            rect(ctx, x + inset, y + h - 1 - k, w - inset * 2, 1, color);     // нижняя часть
        }
        // Clamping r to half the short side keeps this height at 0 or more; rect skips 0.
        rect(ctx, x, y + r, w, h - r * 2, color); // центральная
    }

    // Рамка со скруглёнными углами толщиной 1px — те же углы, что у round,
    // но только контур. r клампится так же.
    public static void roundBorder(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int r, int color) {
        r = Soft.roundness(r, w, h);
        if (Soft.on()) {
            Soft.stroke(ctx, x, y, w, h, Math.min(r, Math.min(w, h) * 0.5f), Soft.HAIRLINE, color);
            return;
        }
        r = clampRadius(r, w, h);
        if (r == 0) { border(ctx, x, y, w, h, color); return; }
        int[] insets = insets(r);
        // When the table starts with 0, the sides run the full height. Otherwise they start at the
        // first zero inset.
        int straight = insets[0] == 0 ? 0 : firstZero(insets); // отступ до прямой стороны
        // The top and bottom edges start r in; the corner steps below fill the gap.
        rect(ctx, x + r, y, w - r * 2, 1, color);          // верх
        rect(ctx, x + r, y + h - 1, w - r * 2, 1, color); // низ
        rect(ctx, x, y + straight, 1, h - straight * 2, color);         // левый прямой
        rect(ctx, x + w - 1, y + straight, 1, h - straight * 2, color); // правый прямой
        for (int k = 0; k <= r; k++) {
            // Row r is the first straight row: a table that ends above 1 (scoop) steps to the side
            // there, when the shape has such a row. The side itself holds x.
            if (k == r && h <= r * 2) break;
            int inset = k < r ? insets[k] : 1;
            // Each row draws the step from the previous inset to this one, at least one pixel, with
            // row 0's previous inset taken as r. Example ARC r = 3 {2, 1, 0}: one pixel each at
            // x+2, x+1 and x.
            int prevInset = (k == 0) ? r : insets[k - 1];
            // No step on row 0, where the top edge starts, on the straight side, nor on a row that
            // the fill leaves empty.
            if (prevInset <= inset && (k == 0 || k == r || inset == 0 || inset * 2 >= w)) continue;
            int len = Math.max(1, prevInset - inset);
            rect(ctx, x + inset, y + k, len, 1, color);                   // верх-лево
            rect(ctx, x + w - inset - len, y + k, len, 1, color);         // верх-право
            rect(ctx, x + inset, y + h - 1 - k, len, 1, color);           // низ-лево
            rect(ctx, x + w - inset - len, y + h - 1 - k, len, 1, color); // низ-право
        }
    }

    public static void border(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int color) {
        if (w <= 0 || h <= 0) return;
        if (Soft.on()) {
            Soft.stroke(ctx, x, y, w, h, 0f, Soft.HAIRLINE, color);
            return;
        }
        rect(ctx, x, y, w, 1, color);
        rect(ctx, x, y + h - 1, w, 1, color);
        // The sides skip the rows already drawn by the top and bottom strips, so translucent
        // colours are not doubled at the corners.
        rect(ctx, x, y + 1, 1, h - 2, color);
        rect(ctx, x + w - 1, y + 1, 1, h - 2, color);
    }

    // Карточка = скруглённая заливка + рамка поверх с тем же радиусом.
    // edge — цвет обводки; полностью прозрачный пропускает рамку.
    public static void card(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int r, int fill, int edge) {
        round(ctx, x, y, w, h, r, fill);
        // The border goes over the fill with the same radius, so the outline traces the fill's
        // edge.
        if ((edge >>> 24) != 0) roundBorder(ctx, x, y, w, h, r, edge);
    }

    // -- Таблетка ------------------------------------------------------------

    // Скруглённая заливка с авто-радиусом: половина короткой стороны, но не больше 8.
    public static void pill(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int color) {
        // Example: 40x12 gives radius 6, and 40x30 is capped at 8.
        round(ctx, x, y, w, h, Math.min(Math.min(w, h) / 2, 8), color);
    }

    // -- Цвет и радиус -----------------------------------------------------------

    // Линейная интерполяция цветов ARGB покомпонентно (α тоже).
    // t в [0,1]; 0 → from, 1 → to.
    public static int mix(int from, int to, float t) {
        float k = clamp01(t);
        int out = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            // Each channel is mixed on its own: 0xFF000000 to 0x00000000 at t 0.5 gives alpha
            // 0x7F.
            out |= (int) (a + (b - a) * k) << shift;
        }
        return out;
    }

    // Умножение α цвета на k; RGB не трогаем.
    public static int alpha(int color, float k) {
        // Example: alpha 0x80 with k 0.5 gives 0x40.
        int a = (int) (((color >>> 24) & 0xFF) * clamp01(k));
        return (a << 24) | (color & 0xFFFFFF);
    }

    // Затемнение цвета к чёрному (k 0 = как был, 1 = чёрный); α не трогаем.
    public static int darken(int color, float k) {
        float f = 1f - clamp01(k);
        int a = (color >>> 24) & 0xFF;
        int r = (int) (((color >> 16) & 0xFF) * f);
        int g = (int) (((color >> 8) & 0xFF) * f);
        int b = (int) ((color & 0xFF) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static float clamp01(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    // -- Геометрия иконки в плашке -----------------------------------------------

    // Сторона иконки в плашке WxH с эффективным скруглением rEff: от 70% короткой
    // стороны до 60% у пилюли, с чётным остатком по краям, не меньше 5.
    // Для пустой плашки — 0.
    public static int iconBox(int w, int h, int rEff) {
        int s = Math.min(w, h);
        if (s <= 0) return 0;
        float t = Math.min(1f, rEff * 2f / s); // 0 = без скругления, 1 = pill
        // Example s = 20: rEff 0 gives 14, rEff 10 gives 12. For s = 15 with rEff 0, 10 leaves an
        // odd 5, so the result is 9.
        // Counted in whole tenths (t * s is 2 * rEff, or s for a pill), so no float product lands
        // just under a whole number.
        int box = (7 * s - Math.round(t * s)) / 10;
        if (((s - box) & 1) != 0) box--; // поровну по обе стороны
        return Math.max(box, 5);
    }

    // Радиус под плашку по её короткой стороне.
    public static int radiusFor(int w, int h) {
        int m = Math.min(w, h);
        if (m >= 18) return 4;
        if (m >= 10) return 3;
        if (m >= 6) return 2;
        return m >= 4 ? 1 : 0;
    }

    // -- Скругление ------------------------------------------------------------------

    // Строка таблицы текущей формы углов для радиуса r.
    private static int[] insets(int r) {
        // Soft.corner() 2 selects chamfer and 3 selects scoop; any other value uses the arc.
        return switch (Soft.corner()) {
            case Soft.CORNER_CHAMFER -> CHAMFER[r];
            case Soft.CORNER_SCOOP -> SCOOP[r];
            default -> ARC[r];
        };
    }

    // Радиус, который влезет в фигуру: не больше таблицы и не больше
    // половины короткой стороны.
    private static int clampRadius(int r, int w, int h) {
        int limit = Math.min(w, h) / 2;
        // Also caps at the last table row, 8, and turns a negative r into 0.
        return Math.max(0, Math.min(Math.min(r, ARC.length - 1), limit));
    }

    // Первое нулевое смещение — где угол переходит в прямую сторону рамки.
    private static int firstZero(int[] insets) {
        for (int i = 0; i < insets.length; i++) {
            if (insets[i] == 0) return i;
        }
        // With no zero, the straight side begins right after the r corner rows.
        return insets.length;
    }
}
