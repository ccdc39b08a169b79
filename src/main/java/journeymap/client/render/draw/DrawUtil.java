/*
 * Fills a rectangle from its position and size; alpha 0.5 rounds to 128, which becomes the color's
 * top byte.
 */
package journeymap.client.render.draw;

import net.minecraft.client.gui.GuiGraphics;

public class DrawUtil {

    public static void drawRectangle(GuiGraphics graphics, int x, int y, int width, int height, int rgb, float alpha) {
        graphics.fill(x, y, x + width, y + height, Math.round(alpha * 255) << 24 | rgb);
    }
}
