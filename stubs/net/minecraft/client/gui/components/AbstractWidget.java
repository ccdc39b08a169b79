// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    protected int x, y;
    protected final int width, height;
    public boolean visible = true;
    protected Component message;

    /**
     * Minecraft's constructor also takes x and y; here the position starts at 0,0.
     */
    protected AbstractWidget(int width, int height, Component message) {
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getWidth() { return width; }

    public void setX(int x) { this.x = x; }

    public void setY(int y) { this.y = y; }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setMessage(Component message) { this.message = message; }

    public void render(GuiGraphics graphics) {
        if (visible) renderWidget(graphics);
    }

    protected abstract void renderWidget(GuiGraphics graphics);

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Skips Minecraft's active check and click sound.
        boolean inside = visible && button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        if (inside) onClick();
        return inside;
    }

    public void onClick() {}

    public boolean charTyped(char character) { return false; }
}
