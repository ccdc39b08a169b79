// Stand-in for Minecraft's connection: prints what the server would receive.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {

    public void send(Object packet) {
        System.out.println("server receives: " + packet);
    }
}
