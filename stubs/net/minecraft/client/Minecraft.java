// Stand-in for the game client, Minecraft.
package net.minecraft.client;

import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

public class Minecraft {

    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public Level level;
    public String worldName;
    private boolean singleplayer;
    private ClientPacketListener connection;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void join(String worldName, boolean singleplayer) {
        this.worldName = worldName;
        this.singleplayer = singleplayer;
        level = new Level(Level.OVERWORLD);
        connection = new ClientPacketListener();
    }

    public boolean hasSingleplayerServer() { return singleplayer; }

    public ClientPacketListener getConnection() { return connection; }

    /**
     * Builds a new ResourceManager on every call, whereas Minecraft returns its one shared
     * manager.
     */
    public ResourceManager getResourceManager() { return new ResourceManager(); }
}
