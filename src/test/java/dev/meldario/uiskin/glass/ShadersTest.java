/*
 * Gathers the vertex and fragment shader resources named by eight glass render pipelines and
 * checks that exactly eleven distinct files exist. Each file must be on the classpath and must
 * pass the external glslangValidator, and the tool's combined output becomes the failure message.
 * The tool has to be on the PATH. Each resource URL is turned into a file-system Path, so the
 * resources must be plain files.
 */
package dev.meldario.uiskin.glass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** Every shader the glass pipelines name is shipped and passes glslangValidator. */
class ShadersTest {
    @Test
    void everyPipelineShaderValidates() throws Exception {
        // The TreeSet drops shaders that several pipelines share and sorts the paths, so files are
        // validated and reported in a stable order.
        Set<String> files = new TreeSet<>();
        for (RenderPipeline p : List.of(GlassPipelines.SURFACE, GlassPipelines.SHAPE, GlassPipelines.CAPTURE, GlassPipelines.DOWNSAMPLE,
                GlassPipelines.BLUR, GlassPipelines.LINEARIZE, GlassPipelines.PYRAMID_DOWN, GlassPipelines.PYRAMID_UP)) {
            files.add(path(p.getVertexShader(), ".vsh"));
            files.add(path(p.getFragmentShader(), ".fsh"));
        }
        // Eight pipelines name sixteen shaders, but some are shared, so eleven distinct files
        // remain; adding or sharing a shader changes this count.
        assertEquals(11, files.size());
        for (String file : files) {
            URL url = getClass().getClassLoader().getResource(file);
            assertNotNull(url, file);
            // -S gives the stage explicitly, because glslangValidator infers it only from suffixes
            // such as .vert or .frag, not from .vsh or .fsh.
            Process run = new ProcessBuilder("glslangValidator", "-S", file.endsWith(".vsh") ? "vert" : "frag",
                Path.of(url.toURI()).toString()).redirectErrorStream(true).start();
            // The output is read to the end before waitFor, so a full pipe cannot block the
            // process forever.
            String out = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(0, run.waitFor(), file + ":\n" + out);
        }
    }

    private static String path(Identifier shader, String ext) {
        // For example, namespace ns, path p and ".fsh" give "assets/ns/shaders/p.fsh".
        return "assets/" + shader.getNamespace() + "/shaders/" + shader.getPath() + ext;
    }
}
