package journeymap.client.waypoint;

import com.mojang.serialization.DataResult;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import journeymap.api.client.impl.ClientAPI;
import journeymap.client.InternalStateHandler;
import journeymap.client.JourneymapClient;
import journeymap.client.io.FileHandler;
import journeymap.common.Journeymap;
import journeymap.common.codecs.WaypointGroupCodecs;
import journeymap.common.nbt.waypoint.WaypointDAO;
import journeymap.common.network.dispatch.ClientNetworkDispatcher;
import journeymap.common.network.packets.crud.WaypointCrudAction;
import journeymap.common.waypoint.WaypointBackend;
import journeymap.common.waypoint.WaypointGroupImpl;
import journeymap.common.waypoint.WaypointGroupStore;
import journeymap.common.waypoint.WaypointImpl;
import journeymap.common.waypoint.WaypointStore;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class WaypointHandler {

    private static WaypointHandler instance;

    // DAO used for the local/singleplayer path. Lazy-initialized — null until
    // the first getDao() call, then cached. Nulled by reset().
    private WaypointDAO dao;

    // Backend for waypoint reads/writes. Null at startup; lazy-initialized on first access.
    // Recreated whenever the server-managed state flips.
    private WaypointBackend backend;

    // Buffer for waypoints created before the waypoint directory is ready.
    // Flushed by reset().
    private final List<ClientWaypointImpl> pendingWaypoints = new ArrayList<>();

    /** Returns the singleton instance, creating it on first access. */
    public static WaypointHandler getInstance() {
        // Creation here is not synchronized. Only the instance methods lock.
        if (instance == null) instance = new WaypointHandler();
        return instance;
    }

    /** Returns the file-backed DAO, creating it lazily on first access. */
    public synchronized WaypointDAO getDao() {
        if (dao == null) dao = new ClientWaypointDAO();
        return dao;
    }

    /**
     * Returns the right backend for the current connection state. Creates a fresh
     * one if there is none or if the existing backend's {@link WaypointBackend#isRemote()}
     * doesn't match what the state dictates.
     */
    public synchronized WaypointBackend getBackend() {
        InternalStateHandler stateHandler = JourneymapClient.getInstance().getStateHandler();
        boolean shouldBeRemote = stateHandler.isServerManagedWaypointConnection();
        // The backend is rebuilt whenever its remote flag no longer matches the connection state,
        // so callers never keep a stale local or server backend.
        if (backend == null || shouldBeRemote != backend.isRemote()) {
            String prev = backend == null ? "null" : backend.isRemote() ? "Server" : "Client";
            backend = shouldBeRemote ? new ServerWaypointBackend() : new ClientWaypointBackend();
            Journeymap.getLogger().info("WaypointBackend selected: {} (was={}, shouldBeRemote={}, isJMServer={}, serverManagedWP={}, isServerManagedWaypointConnection={}, hasSingleplayerServer={})",
                    shouldBeRemote ? "Server" : "Client", prev, shouldBeRemote,
                    stateHandler.isJourneyMapServerConnection(),
                    stateHandler.isServerManagedWaypoints(),
                    stateHandler.isServerManagedWaypointConnection(),
                    Minecraft.getInstance().hasSingleplayerServer());
        }
        return backend;
    }

    public synchronized void queueWaypoint(ClientWaypointImpl waypoint) {
        Journeymap.getLogger().info("Waypoint directory not ready, queuing waypoint '{}' for deferred save.", waypoint.getName());
        pendingWaypoints.add(waypoint);
    }

    public synchronized void resetBackend() {
        this.backend = null;
    }

    /** Convenience overload — resolves {@code wasJMServerConnection} from the current client state. */
    public void reset() {
        reset(JourneymapClient.getInstance().getStateHandler().isJourneyMapServerConnection());
    }

    /**
     * Resets handler state for a new connection. Clears the DAO, backend, caches,
     * {@link WaypointStore} and {@link WaypointGroupStore}, then reloads waypoints from
     * disk or migrates them to the server, and flushes any queued waypoints. If mapping
     * was active, a mapping-stopped event is fired before the reset and a mapping-started
     * event afterwards.
     *
     * @param wasJMServerConnection {@code true} when the connection is to a JourneyMap server, so waypoints migrate to the server rather than being loaded from local disk
     */
    public synchronized void reset(boolean wasJMServerConnection) {
        reset(wasJMServerConnection, true);
    }

    /**
     * @param requestScope when true and connected to a JourneyMap server, requests the
     *                     waypoint scope from the server after the reset;
     *                     when false, skips the request
     */
    public synchronized void reset(boolean wasJMServerConnection, boolean requestScope) {
        boolean wasMapping = JourneymapClient.getInstance().isMapping();
        // The dimension is captured before the reset, so the restart event fires for the same
        // dimension that was stopped.
        ResourceKey<Level> dim = null;
        if (wasMapping && Minecraft.getInstance().level != null) {
            dim = Minecraft.getInstance().level.dimension();
            ClientAPI.INSTANCE.getClientEventManager().fireMappingEvent(false, dim);
        }

        // Dropping the DAO and backend makes the next access rebuild them for the new connection
        // state.
        this.dao = null;
        this.backend = null;
        WaypointAvailableScopesCache.clear();
        WaypointShareTargetsCache.clear();
        WaypointScopeSnapshotCache.clear();
        ClientAPI.INSTANCE.getClientEventManager().onScopeReset();

        // Stores are cleared before any load or migration, so data from the previous connection
        // never mixes with the new one.
        WaypointStore.getInstance().reset(wasJMServerConnection);
        WaypointGroupStore.getInstance().reset(); // drops groups

        if (!wasJMServerConnection) {
            // Load waypoints from disk (client-side singleplayer/LAN)
            File dir = FileHandler.getWaypointDir();
            if (dir != null && dir.exists()) {
                List<ClientWaypointImpl> migratedWaypoints = LegacyWaypointFileMigrator.loadWaypoints(dir);
                if (!migratedWaypoints.isEmpty()) {
                    WaypointStore.getInstance().bulkAdd(migratedWaypoints);
                }
            }
        } else {
            // Migrate local disk/tmp DAO data to the server (JourneyMap server connections only)
            migrateLocalDaoToServer();
        }

        // Flush any waypoints deferred from before the directory was ready
        if (!pendingWaypoints.isEmpty()) {
            Journeymap.getLogger().info("Flushing {} queued waypoint(s) deferred from before mapping was ready.", pendingWaypoints.size());
            // The queue is copied and cleared before sending or adding, so the flushed waypoints
            // are not processed twice.
            List<ClientWaypointImpl> toFlush = new ArrayList<>(pendingWaypoints);
            pendingWaypoints.clear();
            // On a server connection queued waypoints go to the server as save requests. Otherwise
            // they are added straight to the local store.
            if (wasJMServerConnection) {
                ClientNetworkDispatcher dispatcher = JourneymapClient.getInstance().getDispatcher();
                for (ClientWaypointImpl wp : toFlush) {
                    // On a server connection only persistent queued waypoints are sent.
                    // Non-persistent ones are dropped here.
                    if (wp.isPersistent()) {
                        DataResult<Tag> encResult = ClientWaypointImpl.CODEC.encodeStart(NbtOps.INSTANCE, wp);
                        encResult.ifSuccess(tag -> dispatcher.sendWaypointCrudRequest(new WaypointCrudAction.SaveWaypoint((CompoundTag) tag), "SELF", ""));
                        encResult.ifError(err -> Journeymap.getLogger().warn("WaypointHandler: could not encode queued waypoint {}: {}", wp.getGuid(), err.message()));
                    }
                }
            } else {
                WaypointStore.getInstance().bulkAdd(toFlush);
            }
        }

        if (wasJMServerConnection && requestScope) {
            // Request the new server's waypoint scope.
            JourneymapClient.getInstance().getDispatcher().sendWaypointScopeRequest("SELF", "");
        }

        // The started event fires only when mapping was active and a level existed at the start,
        // mirroring the stop event.
        if (wasMapping && dim != null) {
            ClientAPI.INSTANCE.getClientEventManager().fireMappingEvent(true, dim);
        }
    }

    private void migrateLocalDaoToServer() {
        // Merge waypoints from a temporary ClientWaypointDAO (by GUID) with the waypoints
        // loaded by the legacy file migrator.
        ClientWaypointDAO tmpDao = new ClientWaypointDAO();
        // A copy is made so that legacy entries can be merged in without changing the DAO's map.
        // LinkedHashMap keeps the DAO order for sending.
        LinkedHashMap<String, WaypointImpl> localWaypoints = new LinkedHashMap<>(tmpDao.getWaypoints());
        Map<String, WaypointGroupImpl> localGroups = tmpDao.getGroups();
        for (ClientWaypointImpl wp : LegacyWaypointFileMigrator.loadWaypoints(FileHandler.getWaypointDir())) {
            // The merge is keyed by GUID. A GUID present in both sources is sent once, using the
            // DAO version.
            localWaypoints.putIfAbsent(wp.getGuid(), wp); // DAO waypoints take precedence
        }

        // With nothing to send, the local data is left in place and not moved to backup.
        if (localWaypoints.isEmpty() && localGroups.isEmpty()) return;

        Journeymap.getLogger().info("Migrating {} local waypoint(s) and {} group(s) to server.", localWaypoints.size(), localGroups.size());
        ClientNetworkDispatcher dispatcher = JourneymapClient.getInstance().getDispatcher();

        // Groups first, then waypoints.
        for (WaypointGroupImpl group : localGroups.values()) {
            if (group.isPersistent()) {
                DataResult<Tag> r = WaypointGroupCodecs.V1_WAYPOINT_GROUP_CODEC.encodeStart(NbtOps.INSTANCE, group);
                r.ifSuccess(tag -> dispatcher.sendWaypointCrudRequest(new WaypointCrudAction.SaveGroup((CompoundTag) tag), "SELF", ""));
                r.ifError(err -> Journeymap.getLogger().warn("WaypointHandler: could not encode group {}: {}", group.getGuid(), err.message()));
            }
        }
        for (WaypointImpl wp : localWaypoints.values()) {
            if (wp.isPersistent()) {
                DataResult<Tag> r = ClientWaypointImpl.CODEC.encodeStart(NbtOps.INSTANCE, wp);
                r.ifSuccess(tag -> dispatcher.sendWaypointCrudRequest(new WaypointCrudAction.SaveWaypoint((CompoundTag) tag), "SELF", ""));
                r.ifError(err -> Journeymap.getLogger().warn("WaypointHandler: could not encode waypoint {}: {}", wp.getGuid(), err.message()));
            }
        }

        // Move the local waypoint data to backup.
        tmpDao.moveToBackup();
    }
}
