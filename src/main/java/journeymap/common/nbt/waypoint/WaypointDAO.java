/*
 * Source of waypoints and groups, each given as a map with string keys.
 */
package journeymap.common.nbt.waypoint;

import java.util.Map;

import journeymap.common.waypoint.WaypointGroupImpl;
import journeymap.common.waypoint.WaypointImpl;

public interface WaypointDAO {

    Map<String, WaypointImpl> getWaypoints();

    Map<String, WaypointGroupImpl> getGroups();
}
