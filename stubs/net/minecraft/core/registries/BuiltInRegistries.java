// Stand-in for Minecraft's registries: a few items and map decoration types.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class BuiltInRegistries {

    /**
     * Holds only these five items, unlike Minecraft's full item registry.
     */
    public static final Map<ResourceLocation, String> ITEM = register("diamond", "emerald", "compass", "chest", "torch");
    public static final Map<ResourceLocation, String> MAP_DECORATION_TYPE = register("player", "frame", "red_marker");

    private static Map<ResourceLocation, String> register(String... names) {
        Map<ResourceLocation, String> registry = new LinkedHashMap<>();
        for (String name : names) registry.put(ResourceLocation.fromNamespaceAndPath("minecraft", name), name);
        return registry;
    }
}
