/*
 * Holds the codec that writes waypoint groups as NBT compounds of guid, name and persistent, and
 * reads them back. Parsing returns an error result when guid or name is absent. It throws
 * ClassCastException when the input does not convert to a compound.
 */
package journeymap.common.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import journeymap.common.waypoint.WaypointGroupImpl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;

public class WaypointGroupCodecs {

    /** persistent is true when left out. */
    public static final Codec<WaypointGroupImpl> V1_WAYPOINT_GROUP_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, WaypointGroupImpl group) {
            CompoundTag tag = new CompoundTag();
            tag.putString("guid", group.guid());
            tag.putString("name", group.name());
            tag.putBoolean("persistent", group.persistent());
            // Builds NBT first, then converts it into the format ops asks for, so callers can
            // target other formats.
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, tag));
        }

        @Override
        public <T> DataResult<WaypointGroupImpl> parse(DynamicOps<T> ops, T input) {
            CompoundTag tag = (CompoundTag) ops.convertTo(NbtOps.INSTANCE, input);
            if (!tag.contains("guid") || !tag.contains("name")) return DataResult.error(() -> "Incomplete group: " + tag);
            return DataResult.success(new WaypointGroupImpl(tag.getString("guid"), tag.getString("name"),
                    !tag.contains("persistent") || tag.getBoolean("persistent")));
        }
    };
}
