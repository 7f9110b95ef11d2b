/** Stand-in for Mod Menu's mod list screen: plain, lists the loaded mods and opens a mod's config screen. */
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.terraformersmc.modmenu.gui.widget.DescriptionListWidget;
import com.terraformersmc.modmenu.gui.widget.ModListWidget;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/**
 * The mods from their fabric.mod.json: a list on the left (click a row to select it), the selected
 * mod's description on the right, and below them Configure (active when the selected mod's
 * "modmenu" entrypoint has a config screen factory; the config screen gets this screen as parent)
 * and Done.
 */
public class ModsScreen extends Screen {
    private final @Nullable Screen parent;
    private FabricLoader.@Nullable Mod selected;
    private @Nullable DescriptionListWidget description;
    private @Nullable Button configure;

    public ModsScreen(@Nullable Screen parent) {
        super(Component.literal("Mods"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int listH = height - 32 - 36;
        description = null;
        configure = null;
        ModListWidget mods = addRenderableWidget(new ModListWidget(minecraft, width / 2, listH, 32, this::select));
        description = addRenderableWidget(new DescriptionListWidget(minecraft, width - width / 2, listH, 32));
        description.setX(width / 2);
        configure = addRenderableWidget(Button.builder(Component.literal("Configure"), b -> openConfig())
            .bounds(width / 2 - 154, height - 28, 150, 20).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(width / 2 + 4, height - 28, 150, 20).build());
        mods.setMods(FabricLoader.getInstance().getMods(), selected == null ? null : selected.id());
        select(selected);
    }

    private void select(FabricLoader.@Nullable Mod mod) {
        selected = mod;
        if (description != null) description.show(mod);
        if (configure != null) configure.active = configFactory(mod) != null;
    }

    private void openConfig() {
        ConfigScreenFactory<?> factory = configFactory(selected);
        if (factory != null) minecraft.gui.setScreen(factory.create(this));
    }

    private static @Nullable ConfigScreenFactory<?> configFactory(FabricLoader.@Nullable Mod mod) {
        if (mod == null) return null;
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints(mod, "modmenu", ModMenuApi.class)) {
            ConfigScreenFactory<?> factory = api.getModConfigScreenFactory();
            if (factory != null) return factory;
        }
        return null;
    }

    /** The selected mod's details sit on a dark pane. */
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        if (description != null) {
            graphics.fill(description.getX(), description.getY(), width, description.getBottom(), 0xA0101010);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.text(font, title, (width - font.width(title)) / 2, 12, 0xFFFFFFFF, true);
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
