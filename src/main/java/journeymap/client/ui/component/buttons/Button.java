/*
 * Clickable widget that hands itself to its OnPress callback on click, and draws a plain filled
 * box with its message inset 3 right and 4 down.
 */
package journeymap.client.ui.component.buttons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {

    public interface OnPress {
        void onPress(Button button);
    }

    private final OnPress onPress;

    public Button(int width, int height, Component message, OnPress onPress) {
        super(width, height, message);
        this.onPress = onPress;
    }

    public void setVisible(boolean visible) { this.visible = visible; }

    @Override
    public void onClick() { onPress.onPress(this); }

    @Override
    protected void renderWidget(GuiGraphics graphics) {
        graphics.fill(x, y, x + width, y + height, 0xFF555555);
        graphics.drawString(Minecraft.getInstance().font, message, x + 3, y + 4, 0xFFFFFF);
    }
}
