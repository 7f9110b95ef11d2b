package dev.meldario.uiskin.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Точка входа в Mod Menu: возвращает фабрику экрана конфигурации. */
public class ModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference receives the parent screen that Mod Menu passes in.
        return SkinScreen::new;
    }
}
