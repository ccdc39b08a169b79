/*
 * Enum singleton that owns the single ClientEventManager the client reports events through.
 */
package journeymap.api.client.impl;

public enum ClientAPI {
    INSTANCE;

    private final ClientEventManager clientEventManager = new ClientEventManager();

    public ClientEventManager getClientEventManager() { return clientEventManager; }
}
