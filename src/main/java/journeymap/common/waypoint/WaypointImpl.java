/*
 * Immutable waypoint: identity, name, dimension string, block position and persistence, all set
 * once in the constructor, with no setters.
 */
package journeymap.common.waypoint;

public class WaypointImpl {

    private final String guid, name, dimension;
    private final int x, y, z;
    private final boolean persistent;

    public WaypointImpl(String guid, String name, String dimension, int x, int y, int z, boolean persistent) {
        this.guid = guid;
        this.name = name;
        this.dimension = dimension;
        this.x = x;
        this.y = y;
        this.z = z;
        this.persistent = persistent;
    }

    public String getGuid() { return guid; }

    public String getName() { return name; }

    public String getDimension() { return dimension; }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public boolean isPersistent() { return persistent; }

    @Override
    public String toString() {
        // For example, Home [a1] minecraft:overworld 10,64,-5; JobsTest finds names by the space
        // and bracket that follow them.
        return name + " [" + guid + "] " + dimension + " " + x + "," + y + "," + z;
    }
}
