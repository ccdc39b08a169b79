package journeymap.client.ui.component.popupscreenbutton.imageselect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import journeymap.client.render.draw.DrawUtil;
import journeymap.client.texture.TextureCache;
import journeymap.client.ui.component.buttons.Button;
import journeymap.client.ui.component.widgets.ColoredStringWidget;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A floating icon-set chooser panel positioned <em>to the left</em> of the provided layout.
 */
public class WaypointIconSelectionScreen extends ImageSelectionScreen {

    private static final int SET_BUTTON_HEIGHT = 16;
    private static final int SET_BUTTON_GAP    = 2;
    private static final int SET_BUTTON_ROW    = SET_BUTTON_HEIGHT + SET_BUTTON_GAP;
    private static final int HEADER_HEIGHT     = 9;
    private static final int HEADER_GAP        = 4; // padding between the header and the first set row
    private static final int PANEL_OFFSET          = 2 * 14; // gap+border between this panel's right edge and the layout's left edge
    private static final int SCROLLBAR_WIDTH       = 5;  // thickness of the scrollbar
    private static final int SCROLLBAR_GAP         = 2;  // gap between the buttons and the scrollbar
    private static final int SCROLLBAR_MIN_THUMB   = 12; // minimum thumb height

    private record IconSet(
            Component displayName,
            List<ResourceLocation> icons,
            boolean tintable,
            Map<ResourceLocation, String> searchAliases) {}

    private final List<IconSet> iconSets;
    private final List<Button> setButtons = new ArrayList<>();
    private ColoredStringWidget iconSetHeader;
    private int activeSetIndex;
    private int panelScrollIndex = 0;
    private int setButtonWidth;
    private int panelX, panelY, panelWidth, panelHeight;
    private int visibleCount;
    private int maxScroll;
    private boolean draggingScrollbar = false;

    public WaypointIconSelectionScreen(Component title, ResourceLocation initialSelected, int color) {
        super(title, initialSelected, List.of(), color);
        this.iconSets = buildIconSets();
        this.activeSetIndex = 0;
    }

    /**
     * Builds the icon sets from what the texture cache has loaded.
     */
    private static List<IconSet> buildIconSets() {
        List<IconSet> sets = new ArrayList<>();

        // JourneyMap icons (sprites)
        sets.add(new IconSet(Component.translatable("jm.waypoint.icon.set.journeymap"),
                TextureCache.waypointIconMap.keySet().stream().toList(), true, Map.of()));

        // Custom icon sets, sorted by display name (sprites, so tintable)
        List<IconSet> customSets = new ArrayList<>();
        TextureCache.getCustomIconSets().forEach((folder, icons) -> customSets.add(new IconSet(
                Component.translatableWithFallback("waypoint.iconset." + folder + ".name", folder),
                List.copyOf(icons),
                true,
                Map.of())));
        // Only the custom sets are sorted. The built-in sets keep their fixed order around them.
        customSets.sort(Comparator.comparing(set -> set.displayName().getString()));
        sets.addAll(customSets);

        // Minecraft item icons (non-tintable), mapping each texture to its Item id for the keyword search
        Map<ResourceLocation, ResourceLocation> mcIcons = TextureCache.getMinecraftItemIcons();
        Map<ResourceLocation, String> mcAliases = new HashMap<>();
        mcIcons.forEach((texture, itemId) -> mcAliases.put(texture, itemId.toString()));
        sets.add(new IconSet(Component.translatable("jm.waypoint.icon.set.minecraft"),
                List.copyOf(mcIcons.keySet()), false, mcAliases));

        // Map decoration icons (non-tintable), mapping each texture to its MapDecorationType id for the keyword search
        Map<ResourceLocation, ResourceLocation> mapIcons = TextureCache.getMapDecorationIcons();
        Map<ResourceLocation, String> mapAliases = new HashMap<>();
        mapIcons.forEach((texture, typeId) -> mapAliases.put(texture, typeId.toString()));
        sets.add(new IconSet(Component.translatable("jm.waypoint.icon.set.mapdeco"),
                List.copyOf(mapIcons.keySet()), false, mapAliases));

        // "All" is a virtual set with every icon from every set, extra keywords from all are included.
        List<ResourceLocation> allIcons = new ArrayList<>();
        Map<ResourceLocation, String> allAliases = new HashMap<>();
        for (IconSet set : sets) {
            allIcons.addAll(set.icons());
            allAliases.putAll(set.searchAliases());
        }
        // "All" is inserted at index 0 after the loop, so its own icons are never added to it
        // twice. Index 0 is also the set that reclicking falls back to.
        sets.add(0, new IconSet(Component.translatable("jm.waypoint.icon.set.all"), allIcons, true, allAliases));
        return sets;
    }

    @Override
    public void init() {
        super.init();
        // init can run again, for example on resize. Clearing here stops stale buttons from piling
        // up beside the new ones.
        setButtons.clear();

        iconSetHeader = new ColoredStringWidget(
                Component.translatable("jm.waypoint.icon.set.title")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.UNDERLINE), this.font);
        addRenderableWidget(iconSetHeader);

        // Buttons are as wide as the widest set name, capped at the width of ten characters.
        int width = 0;
        for (IconSet set : iconSets) width = Math.max(width, this.font.width(set.displayName()));
        // The width is capped at ten digit widths. Longer names keep the capped width, and 6px is
        // added for button padding.
        setButtonWidth = Math.min(width, this.font.width("0000000000")) + 6;

        for (int i = 0; i < iconSets.size(); i++) {
            final int index = i;
            Button button = new Button(setButtonWidth, SET_BUTTON_HEIGHT, this.iconSets.get(i).displayName(),
                    b -> onSetButtonClicked(index));
            setButtons.add(button);
            addRenderableWidget(button);
        }
        // Re-selecting the remembered index keeps the user's chosen set and underline across
        // re-inits.
        selectSet(activeSetIndex);
        this.repositionElements();
    }

    /** Quick-select: clicking a visible set shows its icons; clicking the active set returns to the full "All" set. */
    private void onSetButtonClicked(int index) {
        // Clicking the set that is already active toggles back to index 0, which is the "All" set.
        selectSet(index == activeSetIndex ? 0 : index);
    }

    /** Activates the given set: swap icons, show the color picker if tintable, and style the buttons. */
    private void selectSet(int index) {
        this.activeSetIndex = index;
        IconSet set = iconSets.get(index);
        setIconSet(set.icons(), set.searchAliases());
        setColorPickerVisible(set.tintable());
        updateSetButtons();
    }

    /** Underlines the active set button. */
    private void updateSetButtons() {
        for (int i = 0; i < setButtons.size(); i++) {
            Component label = iconSets.get(i).displayName();
            if (i == activeSetIndex) label = label.copy().withStyle(ChatFormatting.UNDERLINE);
            setButtons.get(i).setMessage(label);
        }
    }

    /** Positions the header and set buttons in the stationary left panel, scrolling when the list is too long for the box. */
    private void layoutPanel() {
        // Layout can be requested before init has built the header and buttons. In that case it
        // does nothing.
        if (iconSetHeader == null) return;
        final int headerArea = HEADER_HEIGHT + HEADER_GAP;
        // At least one row is always shown even when the layout is shorter than the header, so the
        // scroll math never divides by zero. Example: height 100 minus header area 13 gives 87,
        // and 87 / 18 gives 4 rows.
        visibleCount = Math.max(1, Math.min(setButtons.size(), (layout.getHeight() - headerArea) / SET_BUTTON_ROW));
        maxScroll = Math.max(0, setButtons.size() - visibleCount);
        // The clamp is needed because a resize or a wheel step can leave the index past the new
        // range. It keeps the first visible row between 0 and maxScroll.
        panelScrollIndex = Math.clamp(panelScrollIndex, 0, maxScroll);
        panelWidth = setButtonWidth + (maxScroll > 0 ? SCROLLBAR_GAP + SCROLLBAR_WIDTH : 0);
        panelHeight = headerArea + (visibleCount * SET_BUTTON_ROW) - SET_BUTTON_GAP; // last row has no trailing gap
        // The panel sits to the left of the layout. Its right edge is PANEL_OFFSET px from the
        // layout's left edge.
        panelX = layout.getX() - panelWidth - PANEL_OFFSET;
        panelY = layout.getY();

        // The header is centred over the button column only, not the scrollbar.
        iconSetHeader.setPosition(panelX + ((setButtonWidth - iconSetHeader.getWidth()) / 2), panelY);

        final int buttonsTop = panelY + headerArea;
        for (int i = 0; i < setButtons.size(); i++) {
            Button button = setButtons.get(i);
            final int row = i - panelScrollIndex;
            // Rows scrolled out of view are hidden rather than moved, so they neither render nor
            // take clicks.
            boolean visible = row >= 0 && row < visibleCount;
            button.setVisible(visible);
            if (visible) {
                button.setX(panelX);
                button.setY(buttonsTop + row * SET_BUTTON_ROW);
            }
        }
    }

    @Override
    protected void repositionElements() {
        super.repositionElements();
        layoutPanel();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0 && (mouseX >= panelX && mouseX <= panelX + panelWidth) && (mouseY >= panelY && mouseY <= panelY + panelHeight)) {
            // Each wheel notch moves one row whatever the wheel's magnitude. Scrolling up lowers
            // the index, and layoutPanel clamps the result.
            panelScrollIndex -= (int) Math.signum(scrollY);
            layoutPanel();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A press only starts a drag when a scrollbar exists and the press falls inside the track.
        if (button == 0 && maxScroll > 0 && (mouseX >= scrollbarX() && mouseX <= scrollbarX() + SCROLLBAR_WIDTH) && (mouseY >= scrollbarTrackTop() && mouseY <= scrollbarTrackTop() + scrollbarTrackHeight())) {
            draggingScrollbar = true;
            scrollToMouse(mouseY);
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScrollbar) {
            scrollToMouse(mouseY);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // The drag ends on any left release, even one outside the scrollbar.
        if (button == 0) draggingScrollbar = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void renderPopupScreenBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderPopupScreenBackground(graphics, mouseX, mouseY, partialTick);
        if (iconSetHeader != null) {
            // The background extends 10px past the panel on every side.
            graphics.blitSprite(BACKGROUND_SPRITE, panelX - 10, panelY - 10,
                    panelWidth + 2 * 10, panelHeight + 2 * 10);
            if (maxScroll > 0) {
                // Track: a faint translucent line behind the draggable thumb.
                DrawUtil.drawRectangle(graphics, scrollbarX(), scrollbarTrackTop(), SCROLLBAR_WIDTH, scrollbarTrackHeight(), 0x000000, 0.5f);
                DrawUtil.drawRectangle(graphics, scrollbarX(), scrollbarThumbTop(), SCROLLBAR_WIDTH, scrollbarThumbHeight(), 0xC0C0C0, 1f);
            }
        }
    }

    // --- scrollbar geometry/interaction ---

    private int scrollbarX() {
        return panelX + setButtonWidth + SCROLLBAR_GAP;
    }

    private int scrollbarTrackTop() {
        return panelY + HEADER_HEIGHT + HEADER_GAP;
    }

    private int scrollbarTrackHeight() {
        return visibleCount * SET_BUTTON_ROW - SET_BUTTON_GAP;
    }

    private int scrollbarThumbHeight() {
        int track = scrollbarTrackHeight();
        // The thumb height is proportional to the visible share of the set list. The long cast
        // keeps the product from overflowing. Example: a 70px track with 4 of 8 sets visible gives
        // 35.
        int thumb = (int) ((long) track * visibleCount / setButtons.size());
        // The thumb is never shorter than the minimum, so it stays grabbable. It is never taller
        // than the track.
        return Math.clamp(thumb, SCROLLBAR_MIN_THUMB, track);
    }

    private int scrollbarThumbTop() {
        int travel = scrollbarTrackHeight() - scrollbarThumbHeight();
        // maxScroll is checked here because there is nothing to scroll when it is zero, and
        // dividing by it would fail.
        return scrollbarTrackTop() + (maxScroll > 0 ? travel * panelScrollIndex / maxScroll : 0);
    }

    /** Centers the scroll on the current mouse Y (used for both the initial click and dragging). */
    private void scrollToMouse(double mouseY) {
        int travel = scrollbarTrackHeight() - scrollbarThumbHeight();
        // When the thumb fills the whole track there is no travel, and dividing by it would fail,
        // so nothing scrolls.
        if (travel > 0) {
            // The thumb's centre follows the mouse. The offset and clamp map any Y inside, above
            // or below the track to a fraction from 0 to 1.
            double fraction = (mouseY - scrollbarTrackTop() - (scrollbarThumbHeight() / 2.0)) / travel;
            panelScrollIndex = (int) Math.round(Math.clamp(fraction, 0, 1) * maxScroll);
            layoutPanel();
        }
    }
}
