/** Stand-in for Minecraft's GUI renderer: it "renders" a frame by printing one line per element. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.state.gui.Describable;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.joml.Matrix3x2fc;
import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Host elements describe themselves; any other element (the mod's own) is printed as
 * {@code shape <pipeline> bounds x,y wxh #color radius r uv1 .. uv2 .. normal .. line ..} from the
 * first vertex its buildVertices writes (radius = uv1.u / 16), plus " [textures a, b]" when it binds any; the first
 * use of its pipeline reads that pipeline's shaders.
 */
public class GuiRenderer {
    /** Draws the frame: writes the dynamic transform the GUI's draws bind, then draws the elements in order. */
    public List<String> render(GuiRenderState state) {
        RenderSystem.getDynamicUniforms().writeTransform(new Matrix4f(), new Vector4f(1f), new Vector3f(), new Matrix4f());
        List<String> lines = new ArrayList<>();
        for (GuiElementRenderState e : state.elements()) {
            lines.add(e instanceof Describable d ? d.describe() : shape(e));
        }
        return lines;
    }

    private static String shape(GuiElementRenderState e) {
        RenderSystem.getDevice().precompilePipeline(e.pipeline());
        Recorder r = new Recorder();
        e.buildVertices(r);
        ScreenRectangle b = e.bounds();
        String where = b != null ? b.left() + "," + b.top() + " " + b.width() + "x" + b.height()
                : r.vertices == 0 ? "none" : num(r.minX) + "," + num(r.minY) + " " + num(r.maxX - r.minX) + "x" + num(r.maxY - r.minY);
        StringBuilder s = new StringBuilder("shape ").append(e.pipeline().getLocation())
                .append(" bounds ").append(where)
                .append(String.format(Locale.ROOT, " #%08X", r.color))
                .append(" radius ").append(num(r.uv1u / 16f))
                .append(" uv1 ").append(r.uv1u).append(',').append(r.uv1v)
                .append(" uv2 ").append(r.uv2u).append(',').append(r.uv2v)
                .append(" normal ").append(num(r.nx)).append(',').append(num(r.ny)).append(',').append(num(r.nz))
                .append(" line ").append(num(r.lineWidth))
                .append(" vertices ").append(r.vertices);
        TextureSetup t = e.textureSetup();
        if (t.texture0() != null) s.append(" [textures ").append(label(t.texture0())).append(", ").append(label(t.texture1())).append(']');
        if (e.scissorArea() != null) s.append(" [scissor ").append(e.scissorArea()).append(']');
        return s.toString();
    }

    private static String label(GpuTextureView view) {
        return view == null ? "none" : view.texture().label();
    }

    private static String num(float v) {
        return v == Math.rint(v) ? Integer.toString(Math.round(v)) : String.format(Locale.ROOT, "%.3f", v);
    }

    /** Keeps the attributes of the first vertex and the extent of all of them. */
    private static final class Recorder implements VertexConsumer {
        int vertices;
        float minX = Float.POSITIVE_INFINITY, minY = Float.POSITIVE_INFINITY;
        float maxX = Float.NEGATIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;
        int color, uv1u, uv1v, uv2u, uv2v;
        float nx, ny, nz, lineWidth;

        private boolean first() { return vertices == 1; }

        @Override
        public VertexConsumer addVertexWith2DPose(Matrix3x2fc pose, float x, float y) {
            Vector2f p = pose.transformPosition(x, y, new Vector2f());
            vertices++;
            minX = Math.min(minX, p.x); minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x); maxY = Math.max(maxY, p.y);
            return this;
        }

        @Override
        public VertexConsumer setColor(int argb) {
            if (first()) color = argb;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) { return this; }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            if (first()) { uv1u = u; uv1v = v; }
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            if (first()) { uv2u = u; uv2v = v; }
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            if (first()) { nx = x; ny = y; nz = z; }
            return this;
        }

        @Override
        public VertexConsumer setLineWidth(float width) {
            if (first()) lineWidth = width;
            return this;
        }
    }
}
