/*
 * Static string set shared across the client; clear empties it.
 */
package journeymap.client.waypoint;

public class WaypointAvailableScopesCache {

    private static final java.util.Set<String> CACHE = new java.util.HashSet<>();

    public static void clear() { CACHE.clear(); }
}
