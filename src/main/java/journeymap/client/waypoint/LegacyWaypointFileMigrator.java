/*
 * Reads older JSON files, one waypoint per file, from a folder into persistent client waypoints,
 * in sorted file order. A missing or unlistable folder gives an empty list. A file that fails to
 * read or parse is logged and skipped without stopping the rest.
 */
package journeymap.client.waypoint;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import journeymap.common.Journeymap;

public class LegacyWaypointFileMigrator {

    private record LegacyWaypoint(String guid, String name, String dimension, int x, int y, int z) {}

    public static List<ClientWaypointImpl> loadWaypoints(File dir) {
        List<ClientWaypointImpl> waypoints = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles((folder, name) -> name.endsWith(".json"));
        if (files == null) return waypoints;
        Arrays.sort(files);
        for (File file : files) {
            try {
                LegacyWaypoint w = new Gson().fromJson(Files.readString(file.toPath()), LegacyWaypoint.class);
                // Persistent is always true, since the legacy record has no such field.
                waypoints.add(new ClientWaypointImpl(w.guid(), w.name(), w.dimension(), w.x(), w.y(), w.z(), true));
            } catch (Exception e) {
                Journeymap.getLogger().warn("Skipping legacy waypoint file {}: {}", file, e.toString());
            }
        }
        return waypoints;
    }
}
