/** Stand-in for Minecraft's OptionsScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** The options hub: two columns of buttons to the option pages, then Done. */
public class OptionsScreen extends Screen {
    private final Options options;
    /**
     * Minecraft adds a difficulty button when in a world; this stub only keeps the flag for the
     * inWorld accessor.
     */
    private final boolean inWorld;

    public OptionsScreen(Screen lastScreen, Options options, boolean inWorld) {
        super(Component.literal("Options"), lastScreen);
        this.options = options;
        this.inWorld = inWorld;
    }

    public boolean inWorld() {
        return inWorld;
    }

    @Override
    protected void init() {
        int left = width / 2 - 155;
        int right = width / 2 + 5;
        int y = height / 6 - 12;
        // This FOV slider changes no setting, unlike Minecraft's, and the Online button below does
        // nothing here.
        addRenderableWidget(OptionsSubScreen.slider("FOV", 0.5)).setPosition(left, y);
        addRenderableWidget(Button.builder(Component.literal("Online..."), b -> { }).bounds(right, y, 150, 20).build());
        y += 48;
        open("Skin Customization...", left, y, () -> new SkinCustomizationScreen(this, options));
        open("Music & Sounds...", right, y, () -> new SoundOptionsScreen(this, options));
        open("Video Settings...", left, y + 24, () -> new VideoSettingsScreen(this, minecraft, options));
        open("Controls...", right, y + 24, () -> new ControlsScreen(this, options));
        open("Language...", left, y + 48, () -> new LanguageSelectScreen(this, options, minecraft.getLanguageManager()));
        open("Chat Settings...", right, y + 48, () -> new ChatOptionsScreen(this, options));
        open("Resource Packs...", left, y + 72, () -> new PackSelectionScreen(minecraft.getResourcePackRepository(),
            repository -> minecraft.gui.setScreen(this), minecraft.getResourcePackDirectory(), Component.literal("Select Resource Packs")));
        open("Accessibility Settings...", right, y + 72, () -> new AccessibilityOptionsScreen(this, options));
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(width / 2 - 100, height / 6 + 168, 200, 20).build());
    }

    private void open(String label, int x, int y, java.util.function.Supplier<Screen> next) {
        addRenderableWidget(Button.builder(Component.literal(label), b -> minecraft.gui.setScreen(next.get()))
            .bounds(x, y, 150, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        centredText(graphics, title, 15);
    }
}
