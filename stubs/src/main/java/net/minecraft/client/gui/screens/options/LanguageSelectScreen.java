/** Stand-in for Minecraft's LanguageSelectScreen: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.RowList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.network.chat.Component;

/** A selectable list of languages; the current one starts selected. */
public class LanguageSelectScreen extends OptionsSubScreen {
    private final LanguageManager languageManager;

    public LanguageSelectScreen(Screen lastScreen, Options options, LanguageManager languageManager) {
        super(lastScreen, options, Component.literal("Language..."));
        this.languageManager = languageManager;
    }

    @Override
    protected void addOptions() {
        for (String code : languageManager.languages()) {
            RowList.Row row = list.add(code);
            if (code.equals(languageManager.getSelected())) list.setSelected(row);
        }
    }

    @Override
    public void onClose() {
        RowList.Row row = list.getSelected();
        // Minecraft also saves the options and reloads resources on a language change; this stub
        // only calls setSelected.
        if (row != null) languageManager.setSelected(row.label());
        super.onClose();
    }
}
