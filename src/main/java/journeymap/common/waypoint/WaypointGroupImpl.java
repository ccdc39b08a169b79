/*
 * Immutable group record; getGuid and isPersistent repeat two accessors under getter-style names.
 */
package journeymap.common.waypoint;

public record WaypointGroupImpl(String guid, String name, boolean persistent) {

    public String getGuid() { return guid; }

    public boolean isPersistent() { return persistent; }
}
