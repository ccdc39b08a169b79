/*
 * Client waypoint type, with the codec that turns waypoints into NBT compounds and back. Encoding
 * always writes all seven fields. Parsing needs the six identity and position keys and returns an
 * error result if any of them is absent.
 */
package journeymap.client.waypoint;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;

import journeymap.common.waypoint.WaypointImpl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;

public class ClientWaypointImpl extends WaypointImpl {

    /** persistent is true when left out. */
    public static final Codec<WaypointImpl> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, WaypointImpl waypoint) {
            CompoundTag tag = new CompoundTag();
            tag.putString("guid", waypoint.getGuid());
            tag.putString("name", waypoint.getName());
            tag.putString("dimension", waypoint.getDimension());
            tag.putInt("x", waypoint.getX());
            tag.putInt("y", waypoint.getY());
            tag.putInt("z", waypoint.getZ());
            tag.putBoolean("persistent", waypoint.isPersistent());
            // Builds NBT first, then converts it into whatever format ops asks for.
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, tag));
        }

        @Override
        public <T> DataResult<WaypointImpl> parse(DynamicOps<T> ops, T input) {
            // Input that does not convert to a compound throws ClassCastException here instead of
            // giving an error result.
            CompoundTag tag = (CompoundTag) ops.convertTo(NbtOps.INSTANCE, input);
            // For example, a tag without y fails, and the tag's text goes into the message.
            if (!tag.getAllKeys().containsAll(List.of("guid", "name", "dimension", "x", "y", "z"))) {
                return DataResult.error(() -> "Incomplete waypoint: " + tag);
            }
            return DataResult.success(new ClientWaypointImpl(tag.getString("guid"), tag.getString("name"), tag.getString("dimension"),
                    tag.getInt("x"), tag.getInt("y"), tag.getInt("z"), !tag.contains("persistent") || tag.getBoolean("persistent")));
        }
    };

    public ClientWaypointImpl(String guid, String name, String dimension, int x, int y, int z, boolean persistent) {
        super(guid, name, dimension, x, y, z, persistent);
    }
}
