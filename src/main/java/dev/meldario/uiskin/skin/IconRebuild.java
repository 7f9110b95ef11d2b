package dev.meldario.uiskin.skin;

import com.mojang.blaze3d.platform.NativeImage;

import dev.meldario.uiskin.paint.Draw;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;

import org.jspecify.annotations.Nullable;

/**
 * Rebuilds small raster icons out of flat {@link Draw} rects, either as a one-colour stencil of
 * their opaque spans or as their own (resampled) pixels.
 *
 * <p>Source pixels are read back through the resource manager and decoded with
 * {@link NativeImage}. The shape is taken from the sprite's alpha: every pixel at or above
 * {@link #ALPHA_THRESHOLD} belongs to the icon. Results are cached per identifier and region.
 *
 * <p>A region that is almost entirely opaque is treated as a plate; if a foreground can be keyed
 * out of its background colours it is kept as a bitmap, otherwise the caller gets
 * {@link Result#PLATE}.
 */
public final class IconRebuild {

    /** Minimum alpha (of 255) for a pixel to count as part of the shape. */
    private static final int ALPHA_THRESHOLD = 96;
    /** The largest side we will rebuild; past this the honest answer is "not an icon". */
    private static final int MAX_SIDE = 64;
    /** Past this many opaque spans in one region, the detail has stopped being a glyph. */
    private static final int MAX_SPANS = 512;
    /** A plate is only a plate if its bounding box is essentially filled. */
    private static final float SOLID = 0.9f;
    /** Entry count at which a cache is cleared. */
    private static final int CACHE_LIMIT = 512;

    private IconRebuild() {}

    public enum Result {
        /** No source pixels resolved, or the icon does not fit the requested size. The caller should
         *  pass the icon through unchanged. */
        MISS,
        /** A solid plate with no foreground that could be separated from it. */
        PLATE,
        /** A solid plate whose foreground was keyed out of its background. */
        PLATE_ICON,
        /** The icon was drawn. */
        PAINTED
    }

    /** A source texture and the region of it to rebuild. */
    private record Key(Identifier id, int srcX, int srcY, int srcW, int srcH) {}

    /** The shape of one source region, cached. {@code spans} holds (row, column, length) triplets. */
    private record Mask(int width, int height, int[] spans, boolean plate, boolean plateIcon) {}

    /**
     * Failed lookups are cached too, as the EMPTY and PLATE sentinels. Callers compare against
     * them with ==, so a traced mask that is zero-sized but not the sentinel still counts as a
     * mask.
     */
    private static final Map<Key, Mask> CACHE = new ConcurrentHashMap<>();
    /** Nothing readable: no candidate file decoded to a usable region. */
    private static final Mask EMPTY = new Mask(0, 0, new int[0], false, false);
    /** Solid plate sentinel: the region is filled and no foreground could be keyed out of it. */
    private static final Mask PLATE = new Mask(0, 0, new int[0], true, false);

    /**
     * Rebuild the icon as rectangles in {@code color}, fit into {@code (w,h)} at {@code (x, y)}.
     *
     * @return {@link Result#MISS} when the icon could not be resolved or does not fit (so the
     *         caller passes it through).
     */
    public static Result paint(GuiGraphicsExtractor ctx, Identifier id, int x, int y, int w, int h, int color) {
        // Zero source width and height select the whole texture, starting at its origin.
        return paint(ctx, id, 0, 0, 0, 0, x, y, w, h, color);
    }

    /**
     * Rebuild a specific region of a sprite sheet. {@code srcW <= 0} / {@code srcH <= 0} mean the
     * whole width / height of the texture.
     */
    public static Result paint(GuiGraphicsExtractor ctx, Identifier id, int srcX, int srcY, int srcW, int srcH, int x, int y, int w, int h, int color) {
        // MAX_SIDE limits the target size here; the source region is limited separately when it is
        // traced.
        if (w <= 0 || h <= 0 || w > MAX_SIDE || h > MAX_SIDE) return Result.MISS;
        Mask mask = mask(new Key(id, srcX, srcY, srcW, srcH));
        if (mask == EMPTY) return Result.MISS;
        if (mask.plate()) return Result.PLATE;
        if (mask.spans.length == 0) return Result.MISS;
        // Example: a 7x5 mask into 16x16 gives scale = min(2, 3) = 2. It draws 14x10, offset by
        // (1, 3) to centre it. Math.max(…, 1) keeps a zero size from dividing by zero.
        int scale = Math.min(w / Math.max(mask.width, 1), h / Math.max(mask.height, 1));
        if (scale < 1) return Result.MISS;
        int drawnW = mask.width * scale, drawnH = mask.height * scale;
        int originX = x + (w - drawnW) / 2, originY = y + (h - drawnH) / 2;
        // The i + 2 bound only reads whole (row, column, length) triplets.
        for (int i = 0; i + 2 < mask.spans.length; i += 3) {
            int spanY = mask.spans[i], spanX = mask.spans[i + 1], spanLength = mask.spans[i + 2];
            Draw.rect(ctx, originX + spanX * scale, originY + spanY * scale, spanLength * scale, scale, color);
        }
        return Result.PAINTED;
    }

    private static Mask mask(Key key) {
        Mask cached = CACHE.get(key);
        if (cached != null) return cached;
        // The whole map is dropped, not trimmed; later lookups re-read and re-trace from the
        // resources.
        if (CACHE.size() >= CACHE_LIMIT) CACHE.clear(); // bounded cache
        Mask built = build(key);
        CACHE.put(key, built);
        return built;
    }

    /** Classify an icon region for a {@code (w,h)} target without drawing anything. */
    public static Result probe(Identifier id, int srcX, int srcY, int srcW, int srcH, int w, int h) {
        if (w <= 0 || h <= 0 || w > MAX_SIDE || h > MAX_SIDE) return Result.MISS;
        Mask mask = mask(new Key(id, srcX, srcY, srcW, srcH));
        if (mask == EMPTY) return Result.MISS;
        if (mask.plate()) return Result.PLATE;
        // A mask more than twice the target's shorter side would have to shrink too far, so it is
        // reported as a pass-through.
        if (Math.max(mask.width, mask.height) > 2 * Math.min(w, h)) return Result.MISS;
        if (mask.plateIcon()) return Result.PLATE_ICON;
        return mask.spans.length == 0 ? Result.MISS : Result.PAINTED;
    }

    /**
     * Paint the region's own opaque pixels 1:1 at {@code (x, y)}, offset by where its content sits
     * inside the region. Returns false when nothing readable was found or the region is a plate.
     */
    public static boolean paintExact(GuiGraphicsExtractor ctx, Identifier id, int srcX, int srcY, int srcW,
                                     int srcH, int x, int y) {
        Key key = new Key(id, srcX, srcY, srcW, srcH);
        Mask mask = mask(key);
        // mask() must run first so that a plate icon's keyed bitmap is already in BITMAPS before
        // bitmap() is asked.
        if (mask == EMPTY || mask.plate()) return false;
        Bitmap bmp = bitmap(key);
        if (bmp == null) return false;
        for (int py = 0; py < bmp.height; py++) {
            for (int px = 0; px < bmp.width; px++) {
                int c = bmp.argb[py * bmp.width + px];
                // Uses the same threshold as the span mask, so the exact draw shows the same
                // shape.
                if (c >>> 24 >= ALPHA_THRESHOLD) {
                    Draw.rect(ctx, x + bmp.offX + px, y + bmp.offY + py, 1, 1, c);
                }
            }
        }
        return true;
    }

    /**
     * Like {@link #paintExact}, but pixels within {@link #KEY_TOL} of {@code keyRgb} are dropped as
     * background. Cached separately from the other bitmaps; a region that yields nothing is cached
     * as {@link #EMPTY_BITMAP}.
     */
    private static final Map<FixedKey, Bitmap> FIXED = new ConcurrentHashMap<>();
    /** A keyed region: the same region keyed on another colour keeps other pixels. */
    private record FixedKey(Key key, int keyRgb) {}
    /**
     * An identity sentinel for "nothing keyed"; it is compared with ==.
     */
    private static final Bitmap EMPTY_BITMAP = new Bitmap(0, 0, new int[0], 0, 0);

    public static boolean paintExact(GuiGraphicsExtractor ctx, Identifier id, int srcX, int srcY,
                                     int srcW, int srcH, int x, int y, int keyRgb) {
        Key key = new Key(id, srcX, srcY, srcW, srcH);
        FixedKey fixedKey = new FixedKey(key, keyRgb & 0xFFFFFF);
        Bitmap bmp = FIXED.get(fixedKey);
        if (bmp == null) {
            if (FIXED.size() >= CACHE_LIMIT) FIXED.clear();
            bmp = EMPTY_BITMAP;
            // The first candidate that yields pixels wins. A region with no result is cached as
            // EMPTY_BITMAP, so it is not decoded again on every call.
            for (Identifier candidate : candidates(id)) {
                Bitmap built = readKeyed(candidate, key, keyRgb);
                if (built != null) { bmp = built; break; }
            }
            FIXED.put(fixedKey, bmp);
        }
        if (bmp == EMPTY_BITMAP) return false;
        for (int py = 0; py < bmp.height; py++) {
            for (int px = 0; px < bmp.width; px++) {
                int c = bmp.argb[py * bmp.width + px];
                if (c >>> 24 >= ALPHA_THRESHOLD) {
                    Draw.rect(ctx, x + bmp.offX + px, y + bmp.offY + py, 1, 1, c);
                }
            }
        }
        return true;
    }

    /**
     * Read the region of {@code file}, keep the opaque pixels that are not near {@code keyRgb}, and
     * crop them to their bounding box. Returns null when nothing is left.
     */
    private static @Nullable Bitmap readKeyed(Identifier file, Key key, int keyRgb) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getResourceManager() == null) return null;
        Optional<Resource> resource = minecraft.getResourceManager().getResource(file);
        if (resource.isEmpty()) return null;
        try (InputStream stream = resource.get().open(); NativeImage image = NativeImage.read(stream)) {
            // Negative source coordinates are clamped to the texture's edge.
            int fromX = Math.max(key.srcX(), 0), fromY = Math.max(key.srcY(), 0);
            // A zero or negative source size selects the whole width or height, as in trace.
            int spanW = key.srcW() > 0 ? key.srcW() : image.getWidth();
            int spanH = key.srcH() > 0 ? key.srcH() : image.getHeight();
            int toX = Math.min(fromX + spanW, image.getWidth()) - 1;
            int toY = Math.min(fromY + spanH, image.getHeight()) - 1;
            if (toX < fromX || toY < fromY) return null;

            // Only the RGB of the key is compared; its alpha byte is ignored.
            Set<Integer> keys = Set.of(keyRgb & 0xFFFFFF);
            int w = toX - fromX + 1, h = toY - fromY + 1;
            int minX = w, minY = h, maxX = -1, maxY = -1;
            int[] argb = new int[w * h];
            for (int py = 0; py < h; py++) {
                for (int px = 0; px < w; px++) {
                    int pixel = image.getPixel(fromX + px, fromY + py);
                    if (pixel >>> 24 < ALPHA_THRESHOLD || nearKey(pixel & 0xFFFFFF, keys)) continue;
                    argb[py * w + px] = pixel;
                    minX = Math.min(minX, px); minY = Math.min(minY, py);
                    maxX = Math.max(maxX, px); maxY = Math.max(maxY, py);
                }
            }
            if (maxX < 0) return null;
            int bw = maxX - minX + 1, bh = maxY - minY + 1;
            int[] out = new int[bw * bh];
            for (int py = 0; py < bh; py++) {
                System.arraycopy(argb, (minY + py) * w + minX, out, py * bw, bw);
            }
            return new Bitmap(bw, bh, out, minX, minY);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- Full-colour drawing ----------------------------------------------------------------
    //
    // These paths draw the decoded pixels themselves rather than one-colour span rectangles.

    /** A decoded icon as straight ARGB, cropped to its opaque bounding box. */
    private record Bitmap(int width, int height, int[] argb, int offX, int offY) {}

    /** Box-filtered icons are pure functions of crop size and requested output, so cache by tuple. */
    private record ScaledKey(Key key, int w, int h, boolean mono) {}
    private static final Map<Key, Bitmap> BITMAPS = new ConcurrentHashMap<>();
    private static final Map<ScaledKey, int[]> SCALED = new ConcurrentHashMap<>();
    /** Per-channel distance under which a colour counts as a key colour. */
    private static final int KEY_TOL = 24;
    /** Luma difference from the corner average for a pixel to count in {@link #traceContrast}. */
    private static final int CONTRAST = 70;

    /**
     * Paint the icon over {@code (x,y,w,h)} from its decoded pixels, box-filtered to fit and only
     * enlarged by a whole-number scale. With {@code mono}, a non-plate icon that fits at least 1:1
     * goes through the span stencil; otherwise the icon keeps its shape but takes {@code tint}.
     */
    public static Result paintScaled(GuiGraphicsExtractor ctx, Identifier id, int srcX, int srcY, int srcW, int srcH,
                                     int x, int y, int w, int h, int tint, boolean mono) {
        if (w <= 0 || h <= 0 || w > MAX_SIDE || h > MAX_SIDE) return Result.MISS;
        Key key = new Key(id, srcX, srcY, srcW, srcH);
        Mask mask = mask(key);
        if (mask == EMPTY) return Result.MISS;
        if (mask.plate()) return Result.PLATE;
        if (mask.spans.length == 0 && !mask.plateIcon()) return Result.MISS;
        int scale = Math.min(w / Math.max(mask.width, 1), h / Math.max(mask.height, 1));
        if (scale >= 1 && mono && !mask.plateIcon()) {
            return paint(ctx, id, srcX, srcY, srcW, srcH, x, y, w, h, tint); // stencil keeps the span path
        }
        // Too large to shrink into the target legibly.
        if (Math.max(mask.width, mask.height) > 2 * Math.min(w, h)) return Result.MISS;
        Bitmap bmp = bitmap(key);
        if (bmp == null) return Result.MISS;
        float k = Math.min((float) w / bmp.width, (float) h / bmp.height);
        // When the mask is bigger than the target, scale is 0 and the factor reduces to k.
        // Example: a 40x20 bitmap into 16x16 gives k = 0.4 and a 16x8 draw. Math.max(1, …) keeps
        // at least one pixel per side.
        int dw = Math.max(1, Math.round(bmp.width * Math.min(k, Math.max(scale, 1)))); // shrink only; whole scales below
        int dh = Math.max(1, Math.round(bmp.height * Math.min(k, Math.max(scale, 1))));
        // When the bitmap fits at least once, the whole-number enlargement replaces the shrink
        // size. Example: an 8x8 bitmap in a 20x20 target draws at scale 2 as 16x16, with a 2 px
        // margin on each side.
        if (scale >= 1) { dw = bmp.width * scale; dh = bmp.height * scale; }
        int[] pixels = resampled(key, bmp, dw, dh, mono);
        int ox = x + (w - dw) / 2, oy = y + (h - dh) / 2;
        float tintA = ((tint >>> 24) & 0xFF) / 255f;
        for (int ty = 0; ty < dh; ty++) {
            for (int tx = 0; tx < dw; tx++) {
                int c = pixels[ty * dw + tx];
                int a = c >>> 24;
                // Pixels below 8 of 255 alpha are skipped, so the faint fringe left by resampling
                // draws no rects.
                if (a < 8) continue;
                // In mono, the tint supplies the colour and coverage times tint alpha supplies the
                // alpha. Otherwise the pixel keeps its RGB and its alpha is scaled. Example: a =
                // 128 with tint alpha 0.5 gives 64.
                int color = mono ? Draw.alpha(tint, (a / 255f) * tintA) // stencil in the tint colour
                                 : (Math.round(a * tintA) << 24) | (c & 0xFFFFFF);
                Draw.rect(ctx, ox + tx, oy + ty, 1, 1, color);
            }
        }
        return Result.PAINTED;
    }

    /**
     * Cached source pixels for {@code key}, or {@code null} when the image cannot be decoded, the
     * region is empty, or it is larger than {@link #MAX_SIDE}.
     */
    private static @Nullable Bitmap bitmap(Key key) {
        Bitmap cached = BITMAPS.get(key);
        if (cached != null) return cached;
        // SCALED is cleared along with BITMAPS, because SCALED has no size check of its own. A plate
        // icon's mask goes too, so mask() traces it again and puts its keyed foreground back here.
        if (BITMAPS.size() >= CACHE_LIMIT) { BITMAPS.clear(); SCALED.clear(); CACHE.values().removeIf(Mask::plateIcon); }
        for (Identifier candidate : candidates(key.id())) {
            Bitmap built = readBitmap(candidate, key);
            if (built != null) {
                BITMAPS.put(key, built);
                return built;
            }
        }
        return null;
    }

    private static @Nullable Bitmap readBitmap(Identifier file, Key key) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getResourceManager() == null) return null;
        Optional<Resource> resource = minecraft.getResourceManager().getResource(file);
        if (resource.isEmpty()) return null;
        try (InputStream stream = resource.get().open(); NativeImage image = NativeImage.read(stream)) {
            int fileW = image.getWidth(), fileH = image.getHeight();
            int fromX = Math.max(key.srcX(), 0), fromY = Math.max(key.srcY(), 0);
            int spanW = key.srcW() > 0 ? key.srcW() : fileW;
            int spanH = key.srcH() > 0 ? key.srcH() : fileH;
            int toX = Math.min(fromX + spanW, fileW) - 1, toY = Math.min(fromY + spanH, fileH) - 1;
            // The size limit checks the requested span, not the clipped one. A region wider than
            // MAX_SIDE is rejected even where the file is narrower.
            if (toX < fromX || toY < fromY || spanW > MAX_SIDE || spanH > MAX_SIDE) return null;
            // The minimums start one past the region, so any opaque pixel lowers them. maxX stays
            // -1 when nothing is opaque.
            int minX = toX + 1, minY = toY + 1, maxX = -1, maxY = -1;
            for (int py = fromY; py <= toY; py++) for (int px = fromX; px <= toX; px++) if (opaque(image, px, py)) {
                minX = Math.min(minX, px); minY = Math.min(minY, py);
                maxX = Math.max(maxX, px); maxY = Math.max(maxY, py);
            }
            if (maxX < 0) return null;
            int bw = maxX - minX + 1, bh = maxY - minY + 1;
            int[] argb = new int[bw * bh];
            for (int py = 0; py < bh; py++) for (int px = 0; px < bw; px++) argb[py * bw + px] = image.getPixel(minX + px, minY + py);
            // Offsets are measured from the region origin, so paintExact draws the content where
            // it sits inside the region.
            return new Bitmap(bw, bh, argb, minX - fromX, minY - fromY);
        } catch (Exception e) {
            return null;
        }
    }

    /** Box-filter the bitmap to {@code dw x dh} (memoized: one pass per icon per destination size). */
    private static int[] resampled(Key key, Bitmap bmp, int dw, int dh, boolean mono) {
        ScaledKey sk = new ScaledKey(key, dw, dh, mono);
        int[] cached = SCALED.get(sk);
        if (cached != null) return cached;

        int[] out = new int[dw * dh];
        for (int ty = 0; ty < dh; ty++) {
            // Each output pixel covers a fractional source interval. Example: scaling 10 source
            // rows to 4, output row 1 covers rows 2.5 to 5.0.
            float sy0 = ty * bmp.height / (float) dh, sy1 = (ty + 1) * bmp.height / (float) dh;
            for (int tx = 0; tx < dw; tx++) {
                float sx0 = tx * bmp.width / (float) dw, sx1 = (tx + 1) * bmp.width / (float) dw;
                out[ty * dw + tx] = average(bmp, sx0, sy0, sx1, sy1, mono);
            }
        }
        SCALED.put(sk, out);
        return out;
    }

    /** Weighted mean of {@code bmp} over the source rectangle {@code (sx0,sy0)-(sx1,sy1)}. */
    private static int average(Bitmap bmp, float sx0, float sy0, float sx1, float sy1, boolean mono) {
        float area = 0, sa = 0, sr = 0, sg = 0, sb = 0;
        int x0 = (int) Math.floor(sx0), x1 = Math.min((int) Math.ceil(sx1), bmp.width);
        int y0 = (int) Math.floor(sy0), y1 = Math.min((int) Math.ceil(sy1), bmp.height);
        for (int py = y0; py < y1; py++) {
            float wy = Math.min(sy1, py + 1) - Math.max(sy0, py);
            if (wy <= 0) continue;
            for (int px = x0; px < x1; px++) {
                float wx = Math.min(sx1, px + 1) - Math.max(sx0, px);
                if (wx <= 0) continue;
                float wgt = wx * wy;
                int c = bmp.argb[py * bmp.width + px];
                float a = (c >>> 24) / 255f;
                // The cut-off is ALPHA_THRESHOLD out of 255, so the mono stencil keeps exactly the
                // pixels that the span mask counts as part of the shape.
                if (mono) a = a >= ALPHA_THRESHOLD / 255f ? 1f : 0f; // binary stencil: no antialiased fringe
                area += wgt;
                sa += a * wgt;
                // Colour is weighted by alpha, so transparent texels add no colour to the edges.
                // Dividing by sa on the return line undoes the weighting.
                sr += ((c >> 16) & 0xFF) * a * wgt;
                sg += ((c >> 8) & 0xFF) * a * wgt;
                sb += (c & 0xFF) * a * wgt;
            }
        }
        if (area <= 0) return 0;
        // A window whose texels are all transparent comes out fully transparent instead of
        // dividing by zero.
        if (sa <= 0) return 0;
        // The output alpha is the mean coverage over the window. RGB is the alpha-weighted mean
        // colour.
        int a = Math.round(sa / area * 255f), r = Math.round(sr / sa), g = Math.round(sg / sa), b = Math.round(sb / sa);
        return (Math.min(a, 255) << 24) | (Math.min(r, 255) << 16) | (Math.min(g, 255) << 8) | Math.min(b, 255);
    }

    /**
     * Separate a plate's foreground from its background. The colours of the two outermost border
     * rings are the background keys; the frame's dominant colour is tried as an extra key first.
     */
    private static @Nullable Bitmap keyedBitmap(NativeImage img, int fromX, int fromY, int toX, int toY) {
        Set<Integer> keys = new HashSet<>();
        // Rings 0 and 1 are the two outermost pixel borders. Every colour found on them becomes a
        // background key, so a foreground that touches the edge gets keyed out along with the
        // background.
        for (int ring = 0; ring <= 1; ring++) {
            for (int px = fromX + ring; px <= toX - ring; px++) {
                keys.add(rgb(img, px, fromY + ring));
                keys.add(rgb(img, px, toY - ring));
            }
            for (int py = fromY + ring; py <= toY - ring; py++) {
                keys.add(rgb(img, fromX + ring, py));
                keys.add(rgb(img, toX - ring, py));
            }
        }
        // The widened key set, which adds the most common colour, is tried first. If it leaves too
        // little foreground, the ring colours alone get a second try.
        Integer fill = dominant(img, fromX, fromY, toX, toY);
        if (fill != null) {
            Set<Integer> wider = new HashSet<>(keys);
            wider.add(fill);
            Bitmap onFill = keyedBitmap(img, fromX, fromY, toX, toY, wider);
            if (onFill != null) return onFill;
        }
        return keyedBitmap(img, fromX, fromY, toX, toY, keys);
    }

    /** The opaque colour covering the most of the frame. */
    private static @Nullable Integer dominant(NativeImage img, int fromX, int fromY, int toX, int toY) {
        Map<Integer, Integer> hist = new HashMap<>();
        for (int py = fromY; py <= toY; py++) for (int px = fromX; px <= toX; px++) {
            if (img.getPixel(px, py) >>> 24 >= ALPHA_THRESHOLD) hist.merge(rgb(img, px, py), 1, Integer::sum);
        }
        int best = -1, bestCount = 0;
        for (Map.Entry<Integer, Integer> e : hist.entrySet()) if (e.getValue() > bestCount) {
            bestCount = e.getValue();
            best = e.getKey();
        }
        // Colours are 24-bit and never negative, so -1 can mark "no opaque pixel". Counts that tie
        // go to whichever colour HashMap iteration reaches first.
        return best < 0 ? null : best;
    }

    private static @Nullable Bitmap keyedBitmap(NativeImage img, int fromX, int fromY, int toX, int toY, Set<Integer> keys) {
        int w = toX - fromX + 1, h = toY - fromY + 1;
        int minX = w, minY = h, maxX = -1, maxY = -1, count = 0;
        int[] argb = new int[w * h];
        // ONE pass fills the buffer AND finds the foreground's bounding box.
        for (int py = 0; py < h; py++) for (int px = 0; px < w; px++) {
            int p = img.getPixel(fromX + px, fromY + py), a = p >>> 24;
            if (a < ALPHA_THRESHOLD || nearKey(p & 0xFFFFFF, keys)) continue;
            argb[py * w + px] = p;
            count++;
            minX = Math.min(minX, px); minY = Math.min(minY, py);
            maxX = Math.max(maxX, px); maxY = Math.max(maxY, py);
        }
        // Example: in a 16x16 frame (256 px) the foreground must have at least 8 pixels (3% is
        // 7.68) and at most 179 (70% is 179.2).
        if (maxX < 0 || count < w * h * 0.03f) return null; // too little foreground
        if (count > w * h * 0.70f) return null;             // the keys did not take out the background
        int bw = maxX - minX + 1, bh = maxY - minY + 1;
        int[] out = new int[bw * bh];
        for (int py = 0; py < bh; py++) System.arraycopy(argb, (minY + py) * w + minX, out, py * bw, bw);
        return new Bitmap(bw, bh, out, minX, minY);
    }

    /** The pixel's colour as 24-bit RGB. */
    private static int rgb(NativeImage img, int x, int y) {
        return img.getPixel(x, y) & 0xFFFFFF;
    }

    private static boolean nearKey(int rgb, Set<Integer> keys) {
        // Each channel must be within KEY_TOL of the same key. Example: against key 0x808080,
        // 0x989868 matches, since every channel differs by exactly 24.
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        for (int k : keys) {
            if (Math.abs(r - ((k >> 16) & 0xFF)) <= KEY_TOL
                    && Math.abs(g - ((k >> 8) & 0xFF)) <= KEY_TOL
                    && Math.abs(b - (k & 0xFF)) <= KEY_TOL) return true;
        }
        return false;
    }

    /** Whether the pixel at {@code (x, y)} belongs to the shape being traced. */
    @FunctionalInterface
    private interface Pixel {
        boolean test(int x, int y);
    }

    /** Drop every cached mask and bitmap. */
    public static void reset() {
        CACHE.clear();
        BITMAPS.clear();
        SCALED.clear();
        FIXED.clear();
    }

    private static Mask build(Key key) {
        for (Identifier candidate : candidates(key.id())) {
            Mask mask = read(candidate, key);
            if (mask != null) return mask;
        }
        return EMPTY;
    }

    /** Texture files that may hold {@code id}: the path itself if it is a PNG, else a GUI sprite or a plain texture. */
    private static List<Identifier> candidates(Identifier id) {
        List<Identifier> list = new ArrayList<>(2);
        String path = id.getPath();
        if (path.endsWith(".png")) {
            list.add(id);
        } else {
            // The GUI sprite path is tried before the plain texture. Example: "icon/x" looks up
            // textures/gui/sprites/icon/x.png, then textures/icon/x.png.
            list.add(id.withPath("textures/gui/sprites/" + path + ".png"));
            list.add(id.withPath("textures/" + path + ".png"));
        }
        return list;
    }

    private static @Nullable Mask read(Identifier file, Key key) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getResourceManager() == null) return null;
        Optional<Resource> resource = minecraft.getResourceManager().getResource(file);
        if (resource.isEmpty()) return null;
        try (InputStream stream = resource.get().open(); NativeImage image = NativeImage.read(stream)) {
            return trace(image, key);
        } catch (Exception e) {
            return null;
        }
    }

    private static @Nullable Mask trace(NativeImage image, Key key) {
        int fileW = image.getWidth(), fileH = image.getHeight();
        // A zero-sized image has no pixels to trace, so the next candidate is tried.
        if (fileW <= 0 || fileH <= 0) return null;
        int fromX = Math.max(key.srcX(), 0), fromY = Math.max(key.srcY(), 0);
        int spanW = key.srcW() > 0 ? key.srcW() : fileW;
        int spanH = key.srcH() > 0 ? key.srcH() : fileH;
        int toX = Math.min(fromX + spanW, fileW) - 1, toY = Math.min(fromY + spanH, fileH) - 1;
        if (toX < fromX || toY < fromY || spanW > MAX_SIDE || spanH > MAX_SIDE) return null;
        int minX = toX + 1, minY = toY + 1, maxX = -1, maxY = -1, filled = 0;
        for (int y = fromY; y <= toY; y++) for (int x = fromX; x <= toX; x++) if (opaque(image, x, y)) {
            filled++;
            minX = Math.min(minX, x); minY = Math.min(minY, y);
            maxX = Math.max(maxX, x); maxY = Math.max(maxY, y);
        }
        if (maxX < 0) return null;
        int contentW = maxX - minX + 1, contentH = maxY - minY + 1;
        // A filled region spanning (nearly) the whole frame is a plate, not a glyph.
        if (filled >= SOLID * contentW * contentH && contentW >= spanW - 1 && contentH >= spanH - 1) {
            Bitmap keyed = keyedBitmap(image, fromX, fromY, toX, toY);
            if (keyed == null) return PLATE;
            // The keyed foreground is stored under the same key as the plate, so a later
            // bitmap(key) returns the foreground instead of re-reading the whole plate. This only
            // works because mask() runs before bitmap(), as paintScaled and paintExact both do.
            BITMAPS.put(key, keyed);
            // The mask takes the keyed bitmap's size, so the whole-number scale in paintScaled is
            // worked out for the foreground, not the full frame. It has no spans, so paint()
            // returns MISS for it; only paintScaled draws it.
            return new Mask(keyed.width, keyed.height, new int[0], false, true);
        }
        return spans(image, minX, minY, maxX, maxY, (px, py) -> opaque(image, px, py));
    }

    /** Trace the pixels whose luma stands out from the average of the four corners. */
    private static @Nullable Mask traceContrast(NativeImage image, int fromX, int fromY, int toX, int toY) {
        float background = (luma(image, fromX, fromY) + luma(image, toX, fromY) + luma(image, fromX, toY)
                + luma(image, toX, toY)) * 0.25f;
        Pixel on = (px, py) -> opaque(image, px, py) && Math.abs(luma(image, px, py) - background) > CONTRAST;
        int minX = toX + 1, minY = toY + 1, maxX = -1, maxY = -1, filled = 0;
        for (int y = fromY; y <= toY; y++) for (int x = fromX; x <= toX; x++) if (on.test(x, y)) {
            filled++;
            minX = Math.min(minX, x); minY = Math.min(minY, y);
            maxX = Math.max(maxX, x); maxY = Math.max(maxY, y);
        }
        int area = (toX - fromX + 1) * (toY - fromY + 1);
        // The contrasting pixels must cover between 3% and 55% of the frame to count as a glyph.
        if (maxX < 0 || filled < area * 0.03f || filled > area * 0.55f) return null;
        return spans(image, minX, minY, maxX, maxY, on);
    }

    /** Collect the horizontal runs of {@code on} inside the box; null past {@link #MAX_SPANS} runs. */
    private static @Nullable Mask spans(NativeImage image, int minX, int minY, int maxX, int maxY, Pixel on) {
        int contentW = maxX - minX + 1, contentH = maxY - minY + 1;
        int[] spans = new int[MAX_SPANS * 3];
        int count = 0;
        for (int y = minY; y <= maxY; y++) {
            int runStart = -1;
            // The loop runs one column past maxX so that a run touching the right edge of the box
            // is still closed and recorded.
            for (int x = minX; x <= maxX + 1; x++) {
                boolean lit = x <= maxX && on.test(x, y);
                if (lit && runStart < 0) {
                    runStart = x;
                } else if (!lit && runStart >= 0) {
                    // Too many runs makes the region "not a glyph": null makes build() try the
                    // next candidate file, and in the end cache EMPTY.
                    if (count >= MAX_SPANS) return null;
                    // Spans are stored relative to the content box's top-left, not to the source
                    // region.
                    spans[count * 3] = y - minY;
                    spans[count * 3 + 1] = runStart - minX;
                    spans[count * 3 + 2] = x - runStart;
                    count++;
                    runStart = -1;
                }
            }
        }
        int[] packed = new int[count * 3];
        System.arraycopy(spans, 0, packed, 0, packed.length);
        return new Mask(contentW, contentH, packed, false, false);
    }

    private static boolean opaque(NativeImage image, int x, int y) {
        return image.getPixel(x, y) >>> 24 >= ALPHA_THRESHOLD;
    }

    private static float luma(NativeImage image, int x, int y) {
        int c = image.getPixel(x, y);
        int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
        // The weights 30/59/11 sum to 100, so luma stays within 0 to 255.
        return (r * 30 + g * 59 + b * 11) / 100f;
    }

}
