// Stand-in for Minecraft's GuiGraphics: prints a line for each draw call.
package net.minecraft.client.gui;

import java.io.PrintStream;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {

    private final PrintStream out;

    public GuiGraphics(PrintStream out) { this.out = out; }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        blitSprite(sprite, x, y, width, height, -1);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height, int color) {
        print("sprite " + sprite, x, y, width, height, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) { print("fill", x1, y1, x2 - x1, y2 - y1, color); }

    public void drawString(Font font, Component text, int x, int y, int color) {
        print("text \"" + text.getString() + "\" " + text.getStyle(), x, y, font.width(text), font.lineHeight, color);
    }

    /**
     * Draws nothing, unlike Minecraft's GuiGraphics; each call prints one line with position, size
     * and color instead.
     */
    private void print(String what, int x, int y, int width, int height, int color) {
        out.printf("%s at %d,%d size %dx%d color %08X%n", what, x, y, width, height, color);
    }
}
