// Stand-in for Minecraft's ResourceManager, over the classpath.
package net.minecraft.server.packs.resources;

import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {

    /**
     * Gives classpath file paths under assets, where Minecraft gives Resource objects from its
     * loaded packs.
     */
    public Map<ResourceLocation, Path> listResources(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Path> found = new LinkedHashMap<>();
        try {
            Path assets = Path.of(getClass().getResource("/assets").toURI());
            try (Stream<Path> files = Files.walk(assets)) {
                files.sorted().filter(Files::isRegularFile).forEach(file -> {
                    String[] path = assets.relativize(file).toString().split("/", 2);
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(path[0], path[1]);
                    if (path[1].startsWith(folder + "/") && filter.test(id)) found.put(id, file);
                });
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
