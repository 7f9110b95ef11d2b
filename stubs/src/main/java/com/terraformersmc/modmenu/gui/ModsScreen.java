/** Stand-in for Mod Menu's mod list screen: plain, lists the loaded mods and opens a config screen. */
package com.terraformersmc.modmenu.gui;

import java.util.List;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** For now one line per mod and a button for the first mod whose "modmenu" entrypoint has a config screen. */
public class ModsScreen extends Screen {
    private final Screen parent;

    public ModsScreen(Screen parent) {
        super(Component.literal("Mods"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int left = width / 2 - 100;
        FabricLoader loader = FabricLoader.getInstance();
        for (FabricLoader.Mod mod : loader.getMods()) {
            ConfigScreenFactory<?> factory = configFactory(loader.getEntrypoints(mod, "modmenu", ModMenuApi.class));
            if (factory == null) continue;
            addRenderableWidget(Button.builder(Component.literal("Configure " + mod.name()),
                b -> minecraft.gui.setScreen(factory.create(this))).bounds(left, height - 52, 200, 20).build());
            break;
        }
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(left, height - 28, 200, 20).build());
    }

    private static ConfigScreenFactory<?> configFactory(List<ModMenuApi> entrypoints) {
        for (ModMenuApi api : entrypoints) {
            ConfigScreenFactory<?> factory = api.getModConfigScreenFactory();
            if (factory != null) return factory;
        }
        return null;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.text(font, title, (width - font.width(title.getString())) / 2, 12, 0xFFFFFFFF, true);
        int y = 32;
        for (FabricLoader.Mod mod : FabricLoader.getInstance().getMods()) {
            graphics.text(font, mod.name() + " (" + mod.id() + ")", 20, y, 0xFFFFFFFF, true);
            graphics.text(font, mod.description(), 20, y + 10, 0xFFA0A0A0, false);
            y += 24;
        }
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
