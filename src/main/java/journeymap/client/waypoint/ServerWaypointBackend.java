/*
 * Remote waypoint backend: isRemote always returns true, unlike ClientWaypointBackend.
 */
package journeymap.client.waypoint;

import journeymap.common.waypoint.WaypointBackend;

public class ServerWaypointBackend implements WaypointBackend {

    @Override
    public boolean isRemote() { return true; }
}
