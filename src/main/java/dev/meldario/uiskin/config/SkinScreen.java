/*
 * Runs the skin settings screen: a centred panel whose body is a scrolling list of rows for one
 * selected tab, each row bound by getter and setter lambdas to the shared options object from
 * Cfg.get(). Each init clears the rows, sizes the panel from the window, builds the current tab's
 * rows, measures the tab strip, sizes the viewport from the content height, adds the Done button
 * and then places the rows through setScroll. Wheel, click and drag events are routed in turn to
 * the tab strip, the scrollbar and the rows. Rendering draws the card, header and footer chrome,
 * tabs, clipped rows, scrollbar and Done in that order. Closing saves the config and returns to
 * the parent screen.
 */
package dev.meldario.uiskin.config;

import dev.meldario.uiskin.glass.Glass;
import dev.meldario.uiskin.paint.Draw;
import dev.meldario.uiskin.paint.Motion;
import dev.meldario.uiskin.paint.Palette;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/**
 * The Aell Skin settings screen: a centred panel with a header, a horizontal tab strip, a
 * scrollable list of toggle, slider and choice rows, and a footer with the Done button.
 *
 * <p>The panel and its tab strip / content scroll at fixed sizes, so the whole thing stays
 * present on any window size and any GUI scale. The selected tab is remembered across opens.
 */
public class SkinScreen extends Screen {
    // Panel layout — fixed sizes so the whole pane fits any window size and any GUI scale; content
    // scrolls inside.
    private static final int PANEL_MAX_W = 420;
    /**
     * The panel's vertical bands stack as header, tab strip, viewport and footer; init subtracts
     * the three fixed bands and the outer margins from the window height to find room for the
     * viewport.
     */
    private static final int HEADER_H = 26;
    private static final int TABS_H = 20;
    private static final int FOOTER_H = 24;
    /**
     * Margin kept between the panel and each window edge; it is subtracted twice from both the
     * width and the height.
     */
    private static final int OUTER = 8;
    private static final int PAD = 8;
    private static final int PAD_MICRO = 2;
    private static final int PAD_IN = 4;
    private static final int GLYPH_H = 8;
    private static final int SCROLLBAR_W = 3;
    /**
     * Pixels the content moves per wheel notch; only the sign of the wheel delta is used, so a
     * fast notch moves no farther.
     */
    private static final int WHEEL_STEP = 20;
    /**
     * Used as the top and bottom inset of the tab pill, so the pill is TABS_H minus twice this
     * tall.
     */
    private static final int TAB_UNDERLINE = 2;
    private static final int TAB_ARROW_W = 10;
    /**
     * Pixels the tab strip moves per wheel notch or per arrow click.
     */
    private static final int TAB_SCROLL_STEP = 24;

    // Settings tabs: label keys; order must match buildTab()'s switch.
    private static final String[] TAB_KEYS = {
            "aellskin.tab.theme", "aellskin.tab.skin", "aellskin.tab.resolution",
            "aellskin.tab.density", "aellskin.tab.glass", "aellskin.tab.material", "aellskin.tab.hud"
    };

    /**
     * Static, so it outlives any one screen and seeds the tab field of the next instance; both
     * showTab and init write it back.
     */
    private static int lastTab;

    /** Choice-row values and their caption keys, index for index. */
    private static final int[] CORNER_VALUES = {0, 1, 2, 3};
    /**
     * Each caption list must be as long as its value list, since both are passed together to the
     * choice row, value i shown with caption i.
     */
    private static final String[] CORNER_KEYS = {"aellskin.corner.squircle", "aellskin.corner.circle",
            "aellskin.corner.chamfer", "aellskin.corner.scoop"};

    private static final int[] PROFILE_VALUES = {0, 1, 2, 3, 4, 5};
    private static final String[] PROFILE_KEYS = {"aellskin.profile.convexCircle", "aellskin.profile.convexSquircle",
            "aellskin.profile.concaveCircle", "aellskin.profile.concaveSquircle", "aellskin.profile.lipCircle",
            "aellskin.profile.lipSquircle"};

    /** Capture height — 0 tracks the frame size, anything else pins it. */
    private static final int[] CAPTURE_VALUES = {0, 2160, 1440, 1080};
    private static final String[] CAPTURE_KEYS = {"aellskin.capture.frame", "aellskin.capture.2160",
            "aellskin.capture.1440", "aellskin.capture.1080"};

    /** Blur downscale divisor. */
    private static final int[] BLUR_VALUES = {1, 2, 4};
    private static final String[] BLUR_KEYS = {"aellskin.blur.full", "aellskin.blur.half", "aellskin.blur.quarter"};

    /** Glass tint colour choices. */
    private static final int[] TINT_VALUES = {0, 1, 2, 3};
    private static final String[] TINT_KEYS = {"aellskin.tint.panel", "aellskin.tint.accent",
            "aellskin.tint.black", "aellskin.tint.white"};

    /**
     * Screen restored by onClose; it may be null.
     */
    private final @Nullable Screen parent;
    /**
     * Rows of the current tab in display order; this list and rowTops are parallel and are filled
     * only through add().
     */
    private final List<AbstractWidget> rows = new ArrayList<>();
    /**
     * Top of each row in content coordinates, before scrolling and padding are applied.
     */
    private final List<Integer> rowTops = new ArrayList<>();
    /**
     * Measured tab boxes, one per TAB_KEYS entry and in the same order, so a box's list index
     * equals its tab index.
     */
    private final List<TabBox> tabs = new ArrayList<>();

    /**
     * Starts from the remembered tab; it is clamped again in init, so a stale value cannot pick a
     * missing tab.
     */
    private int tab = lastTab;
    /**
     * Horizontal scroll of the tab strip in pixels, kept between 0 and tabScrollMax.
     */
    private int tabScroll;
    private int tabScrollMax;
    /**
     * Geometry recomputed on each init; contentH is the stacked height of all rows and viewH the
     * visible height of the scrolling area.
     */
    private int panelX, panelY, panelW, panelH, contentH, viewH;
    /**
     * Vertical content scroll in pixels; change it through setScroll so the rows are repositioned.
     */
    private int scroll;
    /**
     * Set when a press lands on the scrollbar and cleared on any release; while set, drags drive
     * the scroll.
     */
    private boolean draggingBar;
    /**
     * Null until the first init; later code checks it before use.
     */
    private @Nullable Button done;

    public SkinScreen(@Nullable Screen parent) {
        super(Component.translatable("aellskin.title"));
        this.parent = parent;
    }

    /** Open this screen on a specific tab. Takes effect on the next init, i.e. on show. */
    public SkinScreen showTab(int index) {
        // Clamps to a valid tab, for example 9 becomes 6 and -2 becomes 0.
        this.tab = Math.min(Math.max(index, 0), TAB_KEYS.length - 1);
        lastTab = this.tab;
        return this;
    }

    @Override
    protected void init() {
        // init runs again on resize and on tab change, so the rows and content height from the
        // earlier build are dropped before rebuilding.
        rows.clear();
        rowTops.clear();
        contentH = 0;

        // The panel never passes its cap and leaves the outer margin on each side; a 300-wide
        // window gives min(420, 284) = 284, so rows are 268 wide.
        this.panelW = Math.min(PANEL_MAX_W, this.width - OUTER * 2);
        int rowW = this.panelW - PAD * 2;

        this.tab = Math.min(Math.max(tab, 0), TAB_KEYS.length - 1);
        lastTab = this.tab;
        // Rows must be built first, because the viewport height below depends on the contentH that
        // add() accumulates.
        buildTab(rowW);
        layoutTabs();

        // Viewport fits the content, capped to the space the window leaves.
        int available = this.height - OUTER * 2 - HEADER_H - TABS_H - FOOTER_H;
        // A 240-high window leaves 240 - 16 - 26 - 20 - 24 = 154; with contentH 100 the viewport
        // is min(116, 154) = 116, and it never drops below 40 even on a tiny window.
        this.viewH = Math.max(Math.min(contentH + PAD * 2, available), 40);
        // The panel is only as tall as its bands, so short tabs give a short panel that is still
        // centred.
        this.panelH = HEADER_H + TABS_H + viewH + FOOTER_H;
        this.panelX = (this.width - this.panelW) / 2;
        this.panelY = (this.height - this.panelH) / 2;

        // The button is at most 120 wide but shrinks to fit a narrow panel inside its padding.
        int doneW = Math.min(120, this.panelW - PAD * 2);
        // Registered with addWidget and kept in a field; extractRenderState draws it explicitly
        // after the rows, and mouseClicked can forward clicks to it.
        this.done = addWidget(Button.builder(CommonComponents.GUI_DONE, b -> this.onClose())
                .bounds(panelX + (panelW - doneW) / 2, panelY + panelH - FOOTER_H + PAD_IN, doneW, FOOTER_H - PAD)
                .build());
        // The old scroll is reused, so a resize keeps the reader's place; the clamp keeps it
        // within the new maxScroll, and the rows get their first real positions here.
        setScroll(scroll);   // clamp + place rows with the new geometry
    }

    /**
     * Maps each tab index to its rows in the order they are shown; every row reads and writes a
     * field of the same options object, so edits change it directly and are saved in onClose. Tab
     * 6 and any other index fall through to default.
     */
    private void buildTab(int rowW) {
        SkinOptions o = Cfg.get();
        switch (tab) {
            case 0 -> {
                toggle(rowW, "aellskin.opt.darkTheme", () -> o.modEnabled, v -> o.modEnabled = v);
                toggle(rowW, "aellskin.opt.liquidGlass", () -> o.glass, v -> o.glass = v);
                add(new AccentRow(0, 0, rowW, Component.translatable("aellskin.opt.accent")));
            }
            case 1 -> {
                toggle(rowW, "aellskin.opt.widgets", () -> o.widgets, v -> o.widgets = v);
                toggle(rowW, "aellskin.opt.backgrounds", () -> o.backgrounds, v -> o.backgrounds = v);
                toggle(rowW, "aellskin.opt.tooltips", () -> o.tooltips, v -> o.tooltips = v);
                toggle(rowW, "aellskin.opt.containers", () -> o.containers, v -> o.containers = v);
                toggle(rowW, "aellskin.opt.animations", () -> o.animations, v -> o.animations = v);
                toggle(rowW, "aellskin.opt.rounded", () -> o.rounded, v -> o.rounded = v);
            }
            case 2 -> {
                toggle(rowW, "aellskin.opt.hiRes", () -> o.hiRes, v -> o.hiRes = v);
                choice(rowW, "aellskin.opt.cornerStyle", CORNER_VALUES, CORNER_KEYS, () -> o.cornerStyle, v -> o.cornerStyle = v);
                slider(rowW, "aellskin.opt.squircle", 0, 100, 5, "%", () -> o.squircle, v -> o.squircle = v);
                slider(rowW, "aellskin.opt.roundness", 50, 300, 10, "%", () -> o.roundness, v -> o.roundness = v);
                choice(rowW, "aellskin.opt.glassCapture", CAPTURE_VALUES, CAPTURE_KEYS, () -> o.glassCaptureHeight, v -> o.glassCaptureHeight = v);
                choice(rowW, "aellskin.opt.glassBlurScale", BLUR_VALUES, BLUR_KEYS, () -> o.glassBlurScale, v -> o.glassBlurScale = v);
            }
            case 3 -> {
                slider(rowW, "aellskin.opt.dim", 0, 100, 1, "%", () -> o.dim, v -> o.dim = v);
                slider(rowW, "aellskin.opt.panelOpacity", 0, 100, 1, "%", () -> o.panelOpacity, v -> o.panelOpacity = v);
                slider(rowW, "aellskin.opt.widgetOpacity", 0, 100, 1, "%", () -> o.widgetOpacity, v -> o.widgetOpacity = v);
                slider(rowW, "aellskin.opt.deepOpacity", 0, 100, 1, "%", () -> o.deepOpacity, v -> o.deepOpacity = v);
                slider(rowW, "aellskin.opt.glassPanelOpacity", 0, 100, 1, "%", () -> o.glassPanelOpacity, v -> o.glassPanelOpacity = v);
                slider(rowW, "aellskin.opt.glassWidgetOpacity", 0, 100, 1, "%", () -> o.glassWidgetOpacity, v -> o.glassWidgetOpacity = v);
                slider(rowW, "aellskin.opt.hudOpacity", 0, 100, 1, "%", () -> o.hudOpacity, v -> o.hudOpacity = v);
                slider(rowW, "aellskin.opt.glassDim", 0, 100, 1, "%", () -> o.glassDim, v -> o.glassDim = v);
            }
            case 4 -> {
                toggle(rowW, "aellskin.opt.glassWidgets", () -> o.glassWidgets, v -> o.glassWidgets = v);
                toggle(rowW, "aellskin.opt.glassTooltips", () -> o.glassTooltips, v -> o.glassTooltips = v);
                toggle(rowW, "aellskin.opt.glassTooltipsCursorOnly", () -> o.glassTooltipsCursorOnly, v -> o.glassTooltipsCursorOnly = v);
                toggle(rowW, "aellskin.opt.glassHolograms", () -> o.glassHolograms, v -> o.glassHolograms = v);
                toggle(rowW, "aellskin.opt.glassContainers", () -> o.glassContainers, v -> o.glassContainers = v);
                toggle(rowW, "aellskin.opt.glassHud", () -> o.glassHud, v -> o.glassHud = v);
                toggle(rowW, "aellskin.opt.glassForeign", () -> o.glassForeign, v -> o.glassForeign = v);
                toggle(rowW, "aellskin.opt.glassForeignPanels", () -> o.glassForeignPanels, v -> o.glassForeignPanels = v);
                toggle(rowW, "aellskin.opt.glassForeignIcons", () -> o.glassForeignIcons, v -> o.glassForeignIcons = v);
            }
            case 5 -> {
                choice(rowW, "aellskin.opt.lensProfile", PROFILE_VALUES, PROFILE_KEYS, () -> o.lensProfile, v -> o.lensProfile = v);
                slider(rowW, "aellskin.opt.glassLensBody", 0, 100, 5, "%", () -> o.glassLensBody, v -> o.glassLensBody = v);
                slider(rowW, "aellskin.opt.glassLensReach", 25, 200, 5, "%", () -> o.glassLensReach, v -> o.glassLensReach = v);
                // Built directly rather than through slider(), because this row takes an extra
                // constructor argument that the helper does not pass, and it has an empty unit.
                add(new SliderRow(0, 0, rowW, Component.translatable("aellskin.opt.glassIor"), 100, 250, 1, "", 100, () -> o.glassIor, v -> o.glassIor = v));
                slider(rowW, "aellskin.opt.glassRefraction", 0, 200, 5, "%", () -> o.glassRefraction, v -> o.glassRefraction = v);
                slider(rowW, "aellskin.opt.glassAberration", 0, 200, 5, "%", () -> o.glassAberration, v -> o.glassAberration = v);
                slider(rowW, "aellskin.opt.glassBlur", 0, 100, 1, "%", () -> o.glassBlur, v -> o.glassBlur = v);
                slider(rowW, "aellskin.opt.glassFrostRadius", 0, 100, 5, "%", () -> o.glassFrostRadius, v -> o.glassFrostRadius = v);
                slider(rowW, "aellskin.opt.glassFrostGrain", 0, 100, 5, "%", () -> o.glassFrostGrain, v -> o.glassFrostGrain = v);
                slider(rowW, "aellskin.opt.glassSpecular", 0, 200, 5, "%", () -> o.glassSpecular, v -> o.glassSpecular = v);
                slider(rowW, "aellskin.opt.glassEdge", 0, 200, 5, "%", () -> o.glassEdge, v -> o.glassEdge = v);
                slider(rowW, "aellskin.opt.glassShadow", 0, 150, 5, "%", () -> o.glassShadow, v -> o.glassShadow = v);
                slider(rowW, "aellskin.opt.glassFresnel", 0, 200, 5, "%", () -> o.glassFresnel, v -> o.glassFresnel = v);
                slider(rowW, "aellskin.opt.glassTint", 0, 100, 1, "%", () -> o.glassTint, v -> o.glassTint = v);
                choice(rowW, "aellskin.opt.glassTintColor", TINT_VALUES, TINT_KEYS, () -> o.glassTintColor, v -> o.glassTintColor = v);
                slider(rowW, "aellskin.opt.glassContrast", 0, 100, 1, "%", () -> o.glassContrast, v -> o.glassContrast = v);
                slider(rowW, "aellskin.opt.glassDynamic", 0, 100, 5, "%", () -> o.glassDynamic, v -> o.glassDynamic = v);
                // One of the few ranges that starts below zero, so the row must handle negative
                // values.
                slider(rowW, "aellskin.opt.glassSaturation", -50, 100, 5, "%", () -> o.glassSaturation, v -> o.glassSaturation = v);
                slider(rowW, "aellskin.opt.glassBrightness", -25, 50, 5, "%", () -> o.glassBrightness, v -> o.glassBrightness = v);
                slider(rowW, "aellskin.opt.glassNoise", 0, 100, 1, "%", () -> o.glassNoise, v -> o.glassNoise = v);
                slider(rowW, "aellskin.opt.glassMotion", 0, 100, 1, "%", () -> o.glassMotion, v -> o.glassMotion = v);
                slider(rowW, "aellskin.opt.glassPointer", 0, 100, 5, "%", () -> o.glassPointer, v -> o.glassPointer = v);
            }
            default -> {
                toggle(rowW, "aellskin.opt.hud", () -> o.hud, v -> o.hud = v);
                toggle(rowW, "aellskin.opt.hudHotbar", () -> o.hudHotbar, v -> o.hudHotbar = v);
                toggle(rowW, "aellskin.opt.hudHotbarCells", () -> o.hudHotbarCells, v -> o.hudHotbarCells = v);
                toggle(rowW, "aellskin.opt.hudHotbarPlate", () -> o.hudHotbarPlate, v -> o.hudHotbarPlate = v);
                toggle(rowW, "aellskin.opt.hudSelection", () -> o.hudSelection, v -> o.hudSelection = v);
                toggle(rowW, "aellskin.opt.hudSlide", () -> o.hudSlide, v -> o.hudSlide = v);
                toggle(rowW, "aellskin.opt.hudOffhand", () -> o.hudOffhand, v -> o.hudOffhand = v);
                toggle(rowW, "aellskin.opt.hudAttackIndicator", () -> o.hudAttackIndicator, v -> o.hudAttackIndicator = v);
                toggle(rowW, "aellskin.opt.hudBars", () -> o.hudBars, v -> o.hudBars = v);
                toggle(rowW, "aellskin.opt.hudBossBar", () -> o.hudBossBar, v -> o.hudBossBar = v);
                toggle(rowW, "aellskin.opt.hudEffects", () -> o.hudEffects, v -> o.hudEffects = v);
                toggle(rowW, "aellskin.opt.hudChat", () -> o.hudChat, v -> o.hudChat = v);
                toggle(rowW, "aellskin.opt.hudTabList", () -> o.hudTabList, v -> o.hudTabList = v);
                toggle(rowW, "aellskin.opt.hudTabRows", () -> o.hudTabRows, v -> o.hudTabRows = v);
                toggle(rowW, "aellskin.opt.hudScoreboard", () -> o.hudScoreboard, v -> o.hudScoreboard = v);
                toggle(rowW, "aellskin.opt.hudItemName", () -> o.hudItemName, v -> o.hudItemName = v);
            }
        }
    }

    /**
     * The row is created at 0,0; layoutRows gives it its real position once the panel geometry is
     * known.
     */
    private void toggle(int rowW, String key, BooleanSupplier get, Consumer<Boolean> set) {
        add(new ToggleRow(0, 0, rowW, Component.translatable(key), get, set));
    }

    private void slider(int rowW, String key, int min, int max, int step, String unit, IntSupplier get, IntConsumer set) {
        add(new SliderRow(0, 0, rowW, Component.translatable(key), min, max, step, unit, get, set));
    }

    private void choice(int rowW, String key, int[] values, String[] captionKeys, IntSupplier get, IntConsumer set) {
        add(new ChoiceRow(0, 0, rowW, Component.translatable(key), values, captionKeys, get, set));
    }

    /**
     * Each row starts one pixel below the one before: three rows 20 high get tops 0, 21 and 42,
     * leaving contentH 63.
     */
    private void add(AbstractWidget row) {
        rows.add(addWidget(row));
        rowTops.add(contentH);
        contentH += row.getHeight() + 1;
    }

    /** Measure every tab and place the boxes end to end; the strip scrolls when they outgrow the
     *  panel (e.g. at large GUI scales). Arrow icons take a slice off each end when scrolling. */
    private void layoutTabs() {
        // Each box is its label width plus PAD on both sides, placed end to end, so its offset is
        // the sum of the widths before it.
        tabs.clear();
        int offset = 0;
        for (int i = 0; i < TAB_KEYS.length; i++) {
            String label = Component.translatable(TAB_KEYS[i]).getString();
            int w = font.width(label) + PAD * 2;
            tabs.add(new TabBox(i, label, offset, w));
            offset += w;
        }
        // Arrow space is reserved only when the boxes overflow the panel; a 284-wide panel with
        // 300 pixels of tabs gives a 264 strip and tabScrollMax 36.
        int strip = panelW - (offset > panelW ? TAB_ARROW_W * 2 : 0);
        this.tabScrollMax = Math.max(0, offset - strip);
        // The layout can change on resize, so the kept scroll is clamped to the new maximum before
        // revealing the tab.
        this.tabScroll = Math.min(tabScroll, tabScrollMax);
        // Runs after tabScrollMax is set, since revealTab's stripW depends on it to know whether
        // arrows take space.
        revealTab(tab);
    }

    /** Scroll just enough that the given tab's box is fully visible. */
    private void revealTab(int index) {
        // Ignores indexes with no measured box.
        if (index < 0 || index >= tabs.size()) return;
        TabBox box = tabs.get(index);
        int strip = stripW();
        // A box left of the view scrolls to its own offset. A box past the right edge, say offset
        // 250 and width 50 on a 264 strip, sets tabScroll to 250 + 50 - 264 = 36.
        if (box.offset < tabScroll) {
            tabScroll = box.offset;
        } else if (box.offset + box.w > tabScroll + strip) {
            tabScroll = box.offset + box.w - strip;
        }
        // Final clamp keeps the strip inside its travel even when a box is wider than the strip.
        tabScroll = Math.min(Math.max(tabScroll, 0), tabScrollMax);
    }

    /**
     * True only when the measured tabs overflow the panel; it decides whether the arrows appear
     * and whether the strip is inset.
     */
    private boolean tabsScrollable() {
        return tabScrollMax > 0;
    }

    private int stripX() {
        return panelX + (tabsScrollable() ? TAB_ARROW_W : 0);
    }

    private int stripW() {
        return panelW - (tabsScrollable() ? TAB_ARROW_W * 2 : 0);
    }

    private int stripY() {
        return panelY + HEADER_H;
    }

    /**
     * Reselecting the current tab does nothing. A new tab resets content scroll to the top, and
     * rebuildWidgets clears the widgets and reruns init, which builds the new tab's rows;
     * tabScroll is kept so the strip does not jump.
     */
    private void selectTab(int index) {
        if (index == tab) return;
        this.tab = index;
        lastTab = index;
        this.scroll = 0;
        rebuildWidgets();
    }

    private int contentTop() {
        return stripY() + TABS_H;
    }

    /**
     * The padded content height minus the viewport: contentH 300 with viewH 154 gives 300 + 16 -
     * 154 = 162, and content that fits gives 0.
     */
    private int maxScroll() {
        return Math.max(0, contentH + PAD * 2 - viewH);
    }

    /**
     * Every scroll change goes through here, so the rows always match the clamped scroll.
     */
    private void setScroll(int value) {
        this.scroll = Math.min(Math.max(value, 0), maxScroll());
        layoutRows();
    }

    /** Position every row for the current scroll and cull the ones outside the viewport. */
    private void layoutRows() {
        int x = panelX + PAD;
        int top = contentTop();
        for (int i = 0; i < rows.size(); i++) {
            AbstractWidget row = rows.get(i);
            // For example with scroll 30, a row at content top 42 lands 8 + 42 - 30 = 20 pixels
            // below the top of the strip's lower edge.
            int y = top + PAD + rowTops.get(i) - scroll;
            row.setX(x);
            row.setY(y);
            row.visible = y + row.getHeight() > top && y < top + viewH;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The tab strip is checked first, and a wheel over it never scrolls the content; content
        // scrolls only when it overflows and the pointer is inside the viewport.
        if (scrollY != 0) {
            if (mouseY >= stripY() && mouseY < stripY() + TABS_H) {
                // A positive wheel delta lowers tabScroll, moving the strip toward its first tab,
                // clamped to its travel.
                tabScroll = Math.min(Math.max(tabScroll - (int) Math.signum(scrollY) * TAB_SCROLL_STEP, 0), tabScrollMax);
                return true;
            }
            if (maxScroll() > 0 && mouseY >= contentTop() && mouseY < contentTop() + viewH) {
                setScroll(scroll - (int) Math.signum(scrollY) * WHEEL_STEP);
                return true;
            }
        }
        // Other wheel events, and all wheels with only a horizontal delta, go to the default
        // handling.
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x(), my = event.y();
        // Any click inside the strip's band is consumed, even one on empty space, so it never
        // reaches the rows under it.
        if (my >= stripY() && my < stripY() + TABS_H) {
            // The arrow hit zones sit on the panel edges outside the strip and exist only while
            // the strip scrolls.
            if (tabsScrollable() && mx < panelX + TAB_ARROW_W) {
                tabScroll = Math.max(tabScroll - TAB_SCROLL_STEP, 0);
                return true;
            }
            if (tabsScrollable() && mx >= panelX + panelW - TAB_ARROW_W) {
                tabScroll = Math.min(tabScroll + TAB_SCROLL_STEP, tabScrollMax);
                return true;
            }
            for (TabBox box : tabs) {
                int x = tabX(box);
                // The box must also lie within the strip, so a box scrolled beneath an arrow
                // cannot be picked.
                if (mx >= x && mx < x + box.w && mx >= stripX() && mx < stripX() + stripW()) {
                    selectTab(box.index);
                    return true;
                }
            }
            return true;
        }
        // Grab the scrollbar thumb/track before the rows see the click. The hit area extends a
        // little right of the bar so the 3px bar is actually hittable.
        if (maxScroll() > 0 && mx >= barX() && mx <= barX() + SCROLLBAR_W + PAD_MICRO
                && my >= contentTop() && my <= contentTop() + viewH) {
            // Setting the flag lets mouseDragged keep steering the scroll; dragBar also jumps to
            // the pressed spot at once.
            draggingBar = true;
            dragBar(my);
            return true;
        }
        // Only rows inside the visible viewport may take clicks; a row peeking under the footer
        // leaves the click to the Done button.
        if (overRow(my) && (my < contentTop() || my >= contentTop() + viewH))
            return done != null && done.mouseClicked(event, doubleClick);
        // Clicks on rows inside the viewport and on Done reach them here through the default
        // widget dispatch.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        // Once a press starts on the bar, drag events go to it even after the pointer leaves the
        // bar.
        if (draggingBar) {
            dragBar(event.y());
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Cleared on every release, wherever the pointer is.
        draggingBar = false;
        return super.mouseReleased(event);
    }

    private int barX() {
        // The bar hugs the panel's right edge, inset by PAD_IN, over the row padding.
        return panelX + panelW - PAD_IN - SCROLLBAR_W;
    }

    private int tabX(TabBox box) {
        // Strip-local offset moved into screen space and shifted left by the strip scroll.
        return stripX() + box.offset - tabScroll;
    }

    /**
     * Uses each visible row's full height, so a row cut off by the viewport still counts, which
     * lets mouseClicked spot clicks on its hidden part.
     */
    private boolean overRow(double mouseY) {
        for (AbstractWidget row : rows) {
            if (row.visible && mouseY >= row.getY() && mouseY < row.getY() + row.getHeight()) return true;
        }
        return false;
    }

    private void dragBar(double mouseY) {
        // Mirrors the thumb maths in extractRenderState. With viewH 154 and contentH 300, trackH
        // is 146 and thumbH round(146 * 154 / 316) = 71; travel is 75, so a pointer at 4 + 35.5 +
        // 37.5 below contentTop gives t = 0.5 and scroll round(0.5 * 162) = 81.
        int trackH = viewH - PAD_IN * 2;
        int thumbH = Math.max(Math.round(trackH * ((float) viewH / (contentH + PAD * 2))), PAD + PAD_IN);
        // The floor of 1 avoids dividing by zero when the thumb fills the track.
        int travel = Math.max(trackH - thumbH, 1);
        float t = (float) ((mouseY - contentTop() - PAD_IN - thumbH / 2.0) / travel);
        // setScroll clamps again, so the result stays within 0 and maxScroll.
        setScroll(Math.round(Draw.clamp01(t) * maxScroll()));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // Corner radius shared by the card, the header and footer rounding, and the border.
        int r = 8;
        boolean glass = Glass.on(Glass.Kind.PANEL);
        // Glass card when glass is on; otherwise a solid card with a faint edge.
        if (!Glass.card(g, panelX, panelY, panelW, panelH, r, Palette.PANEL_SOFT, Glass.Kind.PANEL)) {
            Draw.card(g, panelX, panelY, panelW, panelH, r,
                    Draw.alpha(Palette.PANEL_SOFT, Cfg.get().panelAlpha()), Palette.EDGE);
        }
        // Header and footer chrome: the deep panel tone, made translucent on glass.
        int chrome = glass ? Draw.alpha(Palette.CHROME, 0.42f) : Palette.CHROME;
        // Header sits over the card's top corners, footer over its bottom corners — each rounded
        // to match, recessed slightly (chrome color) so the card edge reads.
        Draw.round(g, panelX, panelY, panelW, HEADER_H, r, chrome);
        Draw.rect(g, panelX, panelY + r, panelW, HEADER_H - r, chrome);
        int footerY = panelY + panelH - FOOTER_H;
        Draw.round(g, panelX, footerY, panelW, FOOTER_H, r, chrome);
        // The footer is the mirror case: the plain rect covers its upper part, leaving only the
        // bottom corners round.
        Draw.rect(g, panelX, footerY, panelW, FOOTER_H - r, chrome);
        drawTabs(g, mouseX, mouseY, chrome);

        // The edge border is drawn only without glass, over the chrome so it stays visible.
        if (!glass) Draw.roundBorder(g, panelX, panelY, panelW, panelH, r, Palette.EDGE);

        // Small title with a separator dot and a muted "settings" tag.
        int textY = panelY + (HEADER_H - GLYPH_H) / 2;
        int textX = panelX + PAD;
        String title = Component.translatable("aellskin.title").getString();
        String sep = " \u00b7 ";
        String settings = Component.translatable("aellskin.settings").getString();
        // The three parts are drawn one after another, each at the x left by the width of the text
        // before it.
        g.text(font, title, textX, textY, Palette.TEXT, true);
        textX += font.width(title);
        g.text(font, sep, textX, textY, Palette.TEXT_3, true);
        textX += font.width(sep);
        g.text(font, settings, textX, textY, Palette.TEXT_2, true);

        // Draw the visible rows, clipped to the viewport.
        int top = contentTop();
        // Clips to the full panel width over the viewport, so rows that are partly visible are cut
        // at its top and bottom edges.
        g.enableScissor(panelX, top, panelX + panelW, top + viewH);
        for (AbstractWidget row : rows) {
            if (row.visible) row.extractRenderState(g, mouseX, mouseY, partialTick);
        }
        g.disableScissor();

        // Slim scroll affordance: a rounded track with a pill thumb.
        int max = maxScroll();
        if (max > 0) {
            int trackH = viewH - PAD_IN * 2;
            // Same thumb size as dragBar, with a floor of 12 pixels. With scroll 81 of 162 the
            // thumb sits round((146 - 71) * 0.5) = 38 pixels below the track top.
            int thumbH = Math.max(Math.round(trackH * (viewH / (float) (contentH + PAD * 2))), PAD + PAD_IN);
            int thumbY = top + PAD_IN + Math.round((trackH - thumbH) * (scroll / (float) max));
            Draw.round(g, barX(), top + PAD_IN, SCROLLBAR_W, trackH, 1, Palette.TRACK);
            Draw.round(g, barX(), thumbY, SCROLLBAR_W, thumbH, 1, draggingBar ? Palette.THUMB_DRAG : Palette.THUMB);
        }

        // Drawn last so it sits over the footer chrome and any row edge.
        if (done != null) done.extractRenderState(g, mouseX, mouseY, partialTick);
    }

    /** Text tab row with a pill behind the active and hovered tab; clipped to the scrollable strip. */
    private void drawTabs(GuiGraphicsExtractor g, int mouseX, int mouseY, int chrome) {
        // Tab boxes are drawn inside a scissor over the strip, so boxes scrolled past its ends are
        // cut at the arrows.
        int sy = stripY();
        int sx = stripX(), sw = stripW();
        g.enableScissor(sx, sy, sx + sw, sy + TABS_H);
        for (TabBox box : tabs) {
            int x = tabX(box);
            boolean active = box.index == tab;
            // The active tab never counts as hovered, and the pointer must also be inside the
            // strip, so a box under an arrow shows no hover.
            boolean over = !active && mouseX >= x && mouseX < x + box.w
                    && mouseX >= sx && mouseX < sx + sw
                    && mouseY >= sy && mouseY < sy + TABS_H;
            // Motion.hover's result sets the alpha of the hover pill through Draw.alpha; nothing
            // is drawn while it is zero.
            float h = Motion.hover(x, sy, box.w, TABS_H, over);
            if (active) Draw.round(g, x, sy + TAB_UNDERLINE, box.w, TABS_H - TAB_UNDERLINE * 2, 3, 0x24FFFFFF);
            if (h > 0) Draw.round(g, x, sy + TAB_UNDERLINE, box.w, TABS_H - TAB_UNDERLINE * 2, 3, Draw.alpha(0x24FFFFFF, h));
            // The label is indented by PAD, matching the padding added to each box in layoutTabs;
            // only the active label is drawn with a shadow.
            g.text(font, box.label, x + PAD, sy + (TABS_H - GLYPH_H) / 2, active ? Palette.TEXT : Palette.TEXT_2, active);
        }
        g.disableScissor();
        if (tabsScrollable()) {
            // The arrows are drawn after the scissor is lifted, since they lie outside the strip;
            // each is dimmed once its end of travel is reached.
            drawArrow(g, panelX, sy, true, tabScroll > 0);
            drawArrow(g, panelX + panelW - TAB_ARROW_W, sy, false, tabScroll < tabScrollMax);
        }
    }

    /** A small triangle pointing left or right so the strip's overflow isn't a silent cliff;
     *  dimmed at the end of travel. */
    private void drawArrow(GuiGraphicsExtractor g, int x, int y, boolean left, boolean enabled) {
        // Four one-pixel columns of heights 7, 5, 3 and 1, each starting a row lower, make a
        // triangle; for a left arrow the tallest column is at cx + 3, so the point faces left, and
        // a right arrow reverses the order.
        int color = enabled ? Palette.TEXT_2 : Palette.TEXT_OFF;
        int cx = x + TAB_ARROW_W / 2 - 1, cy = y + TABS_H / 2 - 3;
        for (int row = 0; row < 4; row++) {
            int len = 7 - row * 2;
            int px = left ? cx + 3 - row : cx + row;
            Draw.rect(g, px, cy + row, 1, Math.max(len, 1), color);
        }
    }

    @Override
    public void onClose() {
        // The options are saved before leaving, so edits made through any row are kept whenever
        // the screen closes through here, as the Done button does.
        Cfg.save();
        minecraft.gui.setScreen(parent);
    }

    /** One tab box in strip-local coordinates (pre-scroll offset; `w` includes its padding). */
    private record TabBox(int index, String label, int offset, int w) {}
}
