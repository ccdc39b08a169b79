// Stand-in for Minecraft's FrameLayout.
package net.minecraft.client.gui.layouts;

/**
 * Holds no children and arranges nothing, unlike Minecraft's FrameLayout.
 */
public class FrameLayout {

    private int x, y;
    private final int width, height;

    public FrameLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
