// Stand-in for the game's start: starts the game and the mod, then runs the player's commands.
package net.minecraft.client.main;

import java.io.File;
import java.util.*;
import journeymap.client.JourneymapClient;
import journeymap.client.ui.component.popupscreenbutton.imageselect.WaypointIconSelectionScreen;
import journeymap.common.waypoint.WaypointStore;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class Main {

    /**
     * Unlike Minecraft's main, which parses launch options and runs the game window, this takes
     * the game folder as its first argument and drives the mod through commands read line by line
     * from standard input.
     */
    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft(new File(args.length > 0 ? args[0] : "target/game"));
        JourneymapClient client = JourneymapClient.getInstance();
        client.init();
        Screen screen = null;
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            String[] a = line.split(" +");
            double[] n = Arrays.stream(a).skip(1).filter(s -> s.matches("-?\\d+")).mapToDouble(Double::parseDouble).toArray();
            System.out.println("> " + line);
            try {
                if (screen == null && !a[0].matches("join|waypoints|open")) throw new IllegalArgumentException();
                switch (a[0]) {
                    case "join" -> {
                        if (!a[1].matches("sp|mp")) throw new IllegalArgumentException();
                        minecraft.join(a[2], a[1].equals("sp"));
                        client.getStateHandler().setServerState(List.of(a).contains("jm"), List.of(a).contains("managed"));
                        client.startMapping();
                    }
                    case "waypoints" -> WaypointStore.getInstance().getAll().forEach(System.out::println);
                    case "open" -> {
                        screen = new WaypointIconSelectionScreen(null, null, 0xFFFFFF);
                        screen.init(minecraft, 427, 240);
                    }
                    case "render" -> screen.render(new GuiGraphics(System.out), 0, 0, 0);
                    case "type" -> {
                        for (char c : line.substring(5).toCharArray()) screen.charTyped(c, 0);
                    }
                    case "resize" -> screen.resize(minecraft, (int) n[0], (int) n[1]);
                    case "click" -> screen.mouseClicked(n[0], n[1], 0);
                    case "drag" -> screen.mouseDragged(n[0], n[1], 0, 0, 0);
                    case "release" -> screen.mouseReleased(n[0], n[1], 0);
                    case "scroll" -> {
                        for (int i = 0; i < Math.abs(n[2]); i++) screen.mouseScrolled(n[0], n[1], 0, Math.signum(n[2]));
                    }
                    default -> throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("usage: join sp|mp WORLD [jm] [managed], waypoints, open, render, click|drag|release X Y,"
                        + " scroll X Y STEPS, type TEXT, resize W H");
            }
        }
    }
}
