// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {

    public int width, height;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {}

    public void init(Minecraft minecraft, int width, int height) {
        font = minecraft.font;
        widgets.clear();
        focused = null;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}

    public void resize(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
        repositionElements();
    }

    /**
     * Empty here; Minecraft's default rebuilds the widgets.
     */
    protected void repositionElements() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        widgets.forEach(widget -> widget.render(graphics));
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0x80000000);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Clears focus on a miss, whereas Minecraft keeps the last focused widget.
        focused = widgets.stream().filter(widget -> widget.mouseClicked(mouseX, mouseY, button)).findFirst().orElse(null);
        return focused != null;
    }

    /**
     * Drag, release and scroll reach no widget, unlike Minecraft.
     */
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    public boolean charTyped(char character, int modifiers) { return focused != null && focused.charTyped(character); }
}
