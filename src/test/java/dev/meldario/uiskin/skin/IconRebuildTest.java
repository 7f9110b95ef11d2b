package dev.meldario.uiskin.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.meldario.uiskin.TestClient;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Kept regions read from the crafting sheet PNG in the test resources, and the caches a reload empties. */
class IconRebuildTest {
    static final Identifier SHEET = Identifier.withDefaultNamespace("textures/gui/container/crafting_table.png");

    /**
     * Region 88,33 26x19 of the PNG on grey C6C6C6 holds the 10x2 arrow at 90..99, 41..42 and, at row 40: DEDEDE
     * (24 off the key), DFDFDF (25 off), alpha 95 and alpha 96. Dark pixels sit just outside the region.
     */
    @Test
    void keptRegionDropsTheKeyColourFaintPixelsAndWhatLiesOutside() {
        Minecraft mc = TestClient.fresh();
        GuiRenderState state = new GuiRenderState();
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(mc, state, 0, 0);
        assertTrue(IconRebuild.paintExact(g, SHEET, 88, 33, 26, 19, 0, 0, 0xC6C6C6));
        List<String> lines = mc.gameRenderer.guiRenderer().render(state);
        assertEquals(22, lines.size(), String.join("\n", lines));
        assertTrue(lines.contains("fill 5,7..6,8 #FFDFDFDF"));
        assertTrue(lines.contains("fill 7,7..8,8 #60000000"));
        assertTrue(lines.contains("fill 2,8..3,9 #FF8B8B8B"));
        assertTrue(lines.contains("fill 11,9..12,10 #FF8B8B8B"));
        // Nothing but the key colour: nothing is painted and the caller is told so.
        assertFalse(IconRebuild.paintExact(g, SHEET, 0, 0, 20, 20, 0, 0, 0xC6C6C6));
        assertEquals(22, mc.gameRenderer.guiRenderer().render(state).size());
    }

    /** A pack's own sheet replaces the remembered pixels only through `reload`. */
    @Test
    void reloadEmptiesTheCaches(@TempDir Path pack) throws IOException {
        TestClient.fresh();
        TestClient.run("world", "open crafting", "tick");
        assertTrue(TestClient.frame().contains("fill 215,78..216,79 #FF8B8B8B"));
        BufferedImage red = new BufferedImage(176, 166, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 166; y++) for (int x = 0; x < 176; x++) red.setRGB(x, y, 0xFFC6C6C6);
        red.setRGB(100, 40, 0xFFFF0000);
        Path file = pack.resolve("assets/minecraft/textures/gui/container/crafting_table.png");
        Files.createDirectories(file.getParent());
        ImageIO.write(red, "png", file.toFile());
        System.setProperty("stub.resourcePack", pack.toString());
        try {
            TestClient.run("reload");
            List<String> frame = TestClient.frame();
            assertTrue(frame.contains("fill 225,77..226,78 #FFFF0000"), String.join("\n", frame));
            assertEquals(0, ContainerSkinTest.count(frame, " #FF8B8B8B"));
        } finally {
            System.clearProperty("stub.resourcePack");
            TestClient.run("reload");
            ContainerSkinTest.leave();
        }
    }
}
