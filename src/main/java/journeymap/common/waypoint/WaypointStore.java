/*
 * Single shared, insertion-ordered map of waypoints keyed by guid.
 */
package journeymap.common.waypoint;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WaypointStore {

    private static final WaypointStore INSTANCE = new WaypointStore();

    private final Map<String, WaypointImpl> waypoints = new LinkedHashMap<>();

    public static WaypointStore getInstance() { return INSTANCE; }

    public void reset(boolean serverConnection) { waypoints.clear(); }

    public void bulkAdd(Collection<? extends WaypointImpl> added) {
        // Re-adding a guid replaces the waypoint but keeps its first position, because
        // LinkedHashMap keeps order when a key is put again.
        added.forEach(waypoint -> waypoints.put(waypoint.getGuid(), waypoint));
    }

    /**
     * Returns an unmodifiable snapshot, so later adds do not show up in it.
     */
    public List<WaypointImpl> getAll() { return List.copyOf(waypoints.values()); }
}
