/*
 * Turns client events into log lines: mapping start or stop with the dimension's location, and
 * waypoint scope resets. fireMappingEvent needs a non-null dimension, since it reads its location.
 */
package journeymap.api.client.impl;

import journeymap.common.Journeymap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientEventManager {

    public void fireMappingEvent(boolean started, ResourceKey<Level> dimension) {
        Journeymap.getLogger().info("Event: mapping {} in {}", started ? "started" : "stopped", dimension.location());
    }

    public void onScopeReset() {
        Journeymap.getLogger().info("Event: waypoint scope reset");
    }
}
