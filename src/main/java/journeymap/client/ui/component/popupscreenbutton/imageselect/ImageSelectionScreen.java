/*
 * Popup screen for picking one image from a list laid out as an 8-by-5 grid of 20-pixel cells. A
 * search box filters the list, and an optional hex color box tints every icon. setIconSet fills
 * shownIcons; clicks, scrolling and rendering all index shownIcons through firstRow, the top
 * visible row. Search text and selection are kept in fields, so a new init restores them, but each
 * init hides the color box again.
 */
package journeymap.client.ui.component.popupscreenbutton.imageselect;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageSelectionScreen extends Screen {

    protected static final ResourceLocation BACKGROUND_SPRITE = ResourceLocation.fromNamespaceAndPath("journeymap", "popup/background");
    private static final int CELL = 20, COLUMNS = 8, ROWS = 5;

    protected final FrameLayout layout = new FrameLayout(COLUMNS * CELL, ROWS * CELL);
    private List<ResourceLocation> icons, shownIcons;
    private Map<ResourceLocation, String> searchAliases = Map.of();
    private ResourceLocation selected;
    private int color, firstRow;
    private String search = "";
    private EditBox searchBox, colorBox;

    public ImageSelectionScreen(Component title, ResourceLocation selected, List<ResourceLocation> images, int color) {
        super(title);
        this.selected = selected;
        this.color = color;
        setIconSet(images, searchAliases);
    }

    @Override
    public void init() {
        searchBox = addRenderableWidget(new EditBox(font, layout.getWidth(), 16, Component.translatable("jm.waypoint.icon.search")));
        // Restoring the saved query keeps the filter text across a second init.
        searchBox.setValue(search);
        searchBox.setResponder(text -> {
            search = text;
            setIconSet(icons, searchAliases);
        });
        colorBox = addRenderableWidget(new EditBox(font, 90, 16, Component.translatable("jm.waypoint.icon.color")));
        colorBox.setResponder(text -> {
            // Only exactly six hex digits take effect, so ff8000 gives 0xFF8000; shorter or
            // invalid text keeps the previous color.
            if (text.matches("[0-9a-fA-F]{6}")) color = Integer.parseInt(text, 16);
        });
        colorBox.visible = false;
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        // Centers the 160x100 grid: at 427x240 it sits at 133,70, with the search box at 133,40
        // and the color box at 133,184.
        layout.setPosition((width - layout.getWidth()) / 2, (height - layout.getHeight()) / 2);
        searchBox.setPosition(layout.getX(), layout.getY() - 30);
        colorBox.setPosition(layout.getX(), layout.getY() + layout.getHeight() + 14);
    }

    public void setIconSet(List<ResourceLocation> icons, Map<ResourceLocation, String> searchAliases) {
        this.icons = icons;
        this.searchAliases = searchAliases;
        // A new list or query always goes back to the top row, because the old offset could be
        // past the new row count.
        firstRow = 0;
        String query = search.toLowerCase();
        // The newline stops a query from matching across the join of path and alias: icon/gold
        // with alias coin never matches dcoin.
        shownIcons = icons.stream().filter(icon -> (icon.getPath() + "\n" + searchAliases.getOrDefault(icon, "")).toLowerCase().contains(query)).toList();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int index = cellAt(mouseX, mouseY);
        // cellAt can point past the last icon on a short final row; such clicks fall through to
        // the widgets.
        if (index < 0 || index >= shownIcons.size()) return super.mouseClicked(mouseX, mouseY, button);
        selected = shownIcons.get(index);
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (cellAt(mouseX, mouseY) < 0) return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        // Scrolling up lowers firstRow by one. The cap keeps the last row on screen: 41 icons fill
        // 6 rows, so firstRow stays within 0..1, while 40 or fewer icons, none included, allow
        // only 0.
        firstRow = Math.clamp(firstRow - (int) Math.signum(scrollY), 0, Math.max(0, (shownIcons.size() - 1) / COLUMNS + 1 - ROWS));
        return true;
    }

    private int cellAt(double mouseX, double mouseY) {
        double column = (mouseX - layout.getX()) / CELL, row = (mouseY - layout.getY()) / CELL;
        // Bounds are checked on the doubles before casting, because the cast truncates toward zero
        // and would put -0.5 in column 0. With the grid at 133,70 and firstRow 0, point 173,95
        // gives column 2, row 1, index 10.
        return column < 0 || row < 0 || column >= COLUMNS || row >= ROWS ? -1 : (firstRow + (int) row) * COLUMNS + (int) column;
    }

    public void setColorPickerVisible(boolean visible) { colorBox.visible = visible; }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
        renderPopupScreenBackground(graphics, mouseX, mouseY, partialTick);
    }

    public void renderPopupScreenBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blitSprite(BACKGROUND_SPRITE, layout.getX() - 10, layout.getY() - 10, layout.getWidth() + 20, layout.getHeight() + 20);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Draws only the indices on the five visible rows, from firstRow*8 up to the end of the
        // list or (firstRow+5)*8, whichever comes first.
        for (int i = firstRow * COLUMNS; i < Math.min(shownIcons.size(), (firstRow + ROWS) * COLUMNS); i++) {
            int x = layout.getX() + i % COLUMNS * CELL + 2, y = layout.getY() + (i / COLUMNS - firstRow) * CELL + 2;
            // The selected icon gets an 18x18 fill one pixel around its 16x16 sprite. The fill is
            // drawn first, so the icon lies on top; with the grid at 133,70, cell 0 highlights at
            // 134,71.
            if (shownIcons.get(i).equals(selected)) graphics.fill(x - 1, y - 1, x + 17, y + 17, -1);
            graphics.blitSprite(shownIcons.get(i), x, y, 16, 16, 0xFF000000 | color);
        }
    }
}
