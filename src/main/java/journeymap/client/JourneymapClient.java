/*
 * Process-wide singleton that owns the client's state handler, network dispatcher and mapping
 * flag. init rebuilds the waypoint icon map, so it needs a Minecraft instance whose resources can
 * be listed. startMapping resets WaypointHandler before it raises the flag, so by the time
 * isMapping returns true that reset has finished.
 */
package journeymap.client;

import journeymap.client.texture.TextureCache;
import journeymap.client.waypoint.WaypointHandler;
import journeymap.common.network.dispatch.ClientNetworkDispatcher;

public class JourneymapClient {

    private static final JourneymapClient INSTANCE = new JourneymapClient();

    private final InternalStateHandler stateHandler = new InternalStateHandler();
    private final ClientNetworkDispatcher dispatcher = new ClientNetworkDispatcher();
    private boolean mapping;

    public static JourneymapClient getInstance() { return INSTANCE; }

    public void init() { TextureCache.reloadWaypointIcons(); }

    public void startMapping() {
        WaypointHandler.getInstance().reset();
        mapping = true;
    }

    public boolean isMapping() { return mapping; }

    public InternalStateHandler getStateHandler() { return stateHandler; }

    public ClientNetworkDispatcher getDispatcher() { return dispatcher; }
}
