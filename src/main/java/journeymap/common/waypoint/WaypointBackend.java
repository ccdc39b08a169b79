/*
 * Waypoint backend contract; implementations report only whether they are remote.
 */
package journeymap.common.waypoint;

public interface WaypointBackend {

    boolean isRemote();
}
