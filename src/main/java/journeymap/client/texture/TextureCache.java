/*
 * Gathers icon choices for waypoints: built-in icons listed from resources, custom sets read from
 * PNG folders on disk, and texture-to-id maps derived from the item and map decoration registries.
 * waypointIconMap is static state shared by the whole client, and reloadWaypointIcons rebuilds it
 * in place.
 */
package journeymap.client.texture;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import journeymap.client.io.FileHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class TextureCache {

    public static final Map<ResourceLocation, ResourceLocation> waypointIconMap = new LinkedHashMap<>();

    public static void reloadWaypointIcons() {
        // Clearing first drops icons whose files have gone since the last reload.
        waypointIconMap.clear();
        for (ResourceLocation texture : Minecraft.getInstance().getResourceManager().listResources("textures/waypoint/icon", id -> id.getPath().endsWith(".png")).keySet()) {
            // The key drops the textures/ prefix and the .png suffix:
            // journeymap:textures/waypoint/icon/gold.png is stored under
            // journeymap:waypoint/icon/gold.
            waypointIconMap.put(sprite(texture.getNamespace(), texture.getPath().substring("textures/".length())), texture);
        }
    }

    public static Map<String, List<ResourceLocation>> getCustomIconSets() {
        Map<String, List<ResourceLocation>> sets = new TreeMap<>();
        // listFiles gives null when the icon folder is missing, and the loop treats that as no
        // sets at all.
        File[] folders = FileHandler.getWaypointIconDir().listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            // Sets come out in folder-name order from the TreeMap, and the files in each set are
            // sorted by name; animals/cow.png becomes journeymap:icon/waypoint/animals/cow.
            sets.put(folder.getName(), Stream.of(folder.list((dir, name) -> name.endsWith(".png"))).sorted()
                    .map(name -> sprite("journeymap", "icon/waypoint/" + folder.getName() + "/" + name)).toList());
        }
        return sets;
    }

    public static Map<ResourceLocation, ResourceLocation> getMinecraftItemIcons() {
        return textures(BuiltInRegistries.ITEM, "item/");
    }

    public static Map<ResourceLocation, ResourceLocation> getMapDecorationIcons() {
        return textures(BuiltInRegistries.MAP_DECORATION_TYPE, "map/decorations/");
    }

    private static ResourceLocation sprite(String namespace, String png) {
        // Requires png to end in .png; both callers filter on that suffix before they get here.
        return ResourceLocation.fromNamespaceAndPath(namespace, png.substring(0, png.length() - ".png".length()));
    }

    private static Map<ResourceLocation, ResourceLocation> textures(Map<ResourceLocation, ?> registry, String folder) {
        Map<ResourceLocation, ResourceLocation> textures = new LinkedHashMap<>();
        // Keys are texture paths and values are registry ids; minecraft:frame gives
        // minecraft:map/decorations/frame. Order follows the registry's key set.
        registry.keySet().forEach(id -> textures.put(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), folder + id.getPath()), id));
        return textures;
    }
}
