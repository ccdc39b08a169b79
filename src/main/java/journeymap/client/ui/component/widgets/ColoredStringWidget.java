/*
 * Text-only widget whose size is fixed in the constructor, from the font's width of the message
 * and its line height. It draws that message at the widget's corner.
 */
package journeymap.client.ui.component.widgets;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ColoredStringWidget extends AbstractWidget {

    private final Font font;

    public ColoredStringWidget(Component message, Font font) {
        super(font.width(message), font.lineHeight, message);
        this.font = font;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics) {
        graphics.drawString(font, message, x, y, 0xFFFFFF);
    }
}
