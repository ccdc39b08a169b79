/*
 * Local waypoint backend: isRemote always returns false, unlike ServerWaypointBackend.
 */
package journeymap.client.waypoint;

import journeymap.common.waypoint.WaypointBackend;

public class ClientWaypointBackend implements WaypointBackend {

    @Override
    public boolean isRemote() { return false; }
}
