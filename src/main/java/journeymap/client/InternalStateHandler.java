/*
 * Keeps two server-connection flags and a getter for their conjunction. setServerState always
 * overwrites both flags together.
 */
package journeymap.client;

public class InternalStateHandler {

    private boolean journeyMapServerConnection, serverManagedWaypoints;

    public void setServerState(boolean journeyMapServerConnection, boolean serverManagedWaypoints) {
        this.journeyMapServerConnection = journeyMapServerConnection;
        this.serverManagedWaypoints = serverManagedWaypoints;
    }

    public boolean isJourneyMapServerConnection() { return journeyMapServerConnection; }

    public boolean isServerManagedWaypoints() { return serverManagedWaypoints; }

    /**
     * True only when both flags hold; setServerState(true, false) and setServerState(false, true)
     * both give false here.
     */
    public boolean isServerManagedWaypointConnection() { return journeyMapServerConnection && serverManagedWaypoints; }
}
