/** Stand-in for Minecraft's LanguageManager: plain, holds only what the aellskin mod uses. */
package net.minecraft.client.resources.language;

import java.util.List;

public class LanguageManager {
    private String selected = "en_us";

    public String getSelected() {
        return selected;
    }

    public void setSelected(String code) {
        selected = code;
    }

    public List<String> languages() {
        return List.of("en_us", "ru_ru");
    }
}
