/*
 * Static string set shared client-wide; clear empties it completely.
 */
package journeymap.client.waypoint;

public class WaypointScopeSnapshotCache {

    private static final java.util.Set<String> CACHE = new java.util.HashSet<>();

    public static void clear() { CACHE.clear(); }
}
