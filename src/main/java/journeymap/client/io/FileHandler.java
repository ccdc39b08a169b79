/*
 * Builds the client's data paths under the game directory: a waypoint folder for each world, and
 * one shared folder of waypoint icons.
 */
package journeymap.client.io;

import java.io.File;

import net.minecraft.client.Minecraft;

public class FileHandler {

    /** Null while no world is loaded. */
    public static File getWaypointDir() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) return null;
        // For example, singleplayer world World1 gives journeymap/data/sp/World1/waypoints, while
        // a multiplayer world goes under mp/ instead.
        return new File(minecraft.gameDirectory, "journeymap/data/" + (minecraft.hasSingleplayerServer() ? "sp/" : "mp/")
                + minecraft.worldName + "/waypoints");
    }

    public static File getWaypointIconDir() {
        return new File(Minecraft.getInstance().gameDirectory, "journeymap/icon/waypoint");
    }
}
