// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private final Font font;
    private String value = "";
    private Consumer<String> responder = value -> {};

    public EditBox(Font font, int width, int height, Component message) {
        super(width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    @Override
    public boolean charTyped(char character) {
        // Appends any character with no focus check or length cap, unlike Minecraft's EditBox.
        setValue(value + character);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics) {
        graphics.fill(x, y, x + width, y + height, 0xFF000000);
        graphics.drawString(font, value.isEmpty() ? message : Component.literal(value), x + 4, y + 4, 0xE0E0E0);
    }
}
