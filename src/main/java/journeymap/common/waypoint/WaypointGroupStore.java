/*
 * Single shared store of waypoint groups in a string-keyed HashMap, which keeps no order; reset
 * empties it.
 */
package journeymap.common.waypoint;

import java.util.HashMap;
import java.util.Map;

public class WaypointGroupStore {

    private static final WaypointGroupStore INSTANCE = new WaypointGroupStore();

    private final Map<String, WaypointGroupImpl> groups = new HashMap<>();

    public static WaypointGroupStore getInstance() { return INSTANCE; }

    public void reset() { groups.clear(); }
}
