/*
 * Wraps waypoint CRUD and scope requests in small records and sends each one through the
 * connection Minecraft holds at call time, so a connection must exist before either send.
 */
package journeymap.common.network.dispatch;

import journeymap.common.network.packets.crud.WaypointCrudAction;

import net.minecraft.client.Minecraft;

public class ClientNetworkDispatcher {

    public record WaypointCrudRequest(WaypointCrudAction action, String scope, String target) {}

    public record WaypointScopeRequest(String scope, String target) {}

    public void sendWaypointCrudRequest(WaypointCrudAction action, String scope, String target) {
        Minecraft.getInstance().getConnection().send(new WaypointCrudRequest(action, scope, target));
    }

    public void sendWaypointScopeRequest(String scope, String target) {
        Minecraft.getInstance().getConnection().send(new WaypointScopeRequest(scope, target));
    }
}
