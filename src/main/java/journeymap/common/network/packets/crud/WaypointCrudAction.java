/*
 * Sealed, so its only actions are these two: saving a waypoint or a group as NBT.
 */
package journeymap.common.network.packets.crud;

import net.minecraft.nbt.CompoundTag;

public sealed interface WaypointCrudAction {

    record SaveWaypoint(CompoundTag waypoint) implements WaypointCrudAction {}

    record SaveGroup(CompoundTag group) implements WaypointCrudAction {}
}
