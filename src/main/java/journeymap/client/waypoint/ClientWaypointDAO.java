/*
 * Loads the current world's waypoints and groups from one NBT file into insertion-ordered maps
 * keyed by each entry's tag name. It can also move that file and any JSON files into a timestamped
 * backup folder. The folder is fixed at construction, so each instance serves one world. Read
 * failures never leave the constructor; they leave the maps empty or partly filled.
 */
package journeymap.client.waypoint;

import com.mojang.serialization.Codec;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import journeymap.client.io.FileHandler;
import journeymap.common.Journeymap;
import journeymap.common.codecs.WaypointGroupCodecs;
import journeymap.common.nbt.waypoint.WaypointDAO;
import journeymap.common.waypoint.WaypointGroupImpl;
import journeymap.common.waypoint.WaypointImpl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;

public class ClientWaypointDAO implements WaypointDAO {

    private static final String DATA_FILE = "waypoints.dat";

    private final File dir = FileHandler.getWaypointDir();
    private final Map<String, WaypointImpl> waypoints = new LinkedHashMap<>();
    private final Map<String, WaypointGroupImpl> groups = new LinkedHashMap<>();

    public ClientWaypointDAO() {
        // A null dir is allowed here: File then treats the name as relative, and the next line
        // returns before using it.
        File file = new File(dir, DATA_FILE);
        if (dir == null || !file.exists()) return;
        try {
            CompoundTag data = NbtIo.read(file.toPath());
            load(data.getCompound("waypoints"), ClientWaypointImpl.CODEC, waypoints);
            load(data.getCompound("groups"), WaypointGroupCodecs.V1_WAYPOINT_GROUP_CODEC, groups);
        } catch (IOException | RuntimeException e) {
            Journeymap.getLogger().warn("Could not read {}: {}", file, e.toString());
        }
    }

    private static <V> void load(CompoundTag entries, Codec<V> codec, Map<String, V> into) {
        for (String guid : entries.getAllKeys()) {
            // A bad entry is logged and skipped, so one broken waypoint does not drop the rest.
            codec.parse(NbtOps.INSTANCE, entries.getCompound(guid)).ifSuccess(value -> into.put(guid, value))
                    .ifError(error -> Journeymap.getLogger().warn("Skipping waypoint data {}: {}", guid, error.message()));
        }
    }

    @Override
    public Map<String, WaypointImpl> getWaypoints() { return waypoints; }

    @Override
    public Map<String, WaypointGroupImpl> getGroups() { return groups; }

    public void moveToBackup() {
        // Needs an existing dir; the millisecond stamp keeps repeated backups apart.
        File backup = new File(dir, "backup_" + System.currentTimeMillis());
        backup.mkdir();
        for (File file : dir.listFiles((folder, name) -> name.equals(DATA_FILE) || name.endsWith(".json"))) {
            file.renameTo(new File(backup, file.getName()));
        }
    }
}
