// Stand-in for Minecraft's NbtIo: reads a compound from a file, as JSON.
package net.minecraft.nbt;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.*;

public class NbtIo {

    public static CompoundTag read(Path file) throws IOException {
        return new CompoundTag(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
    }
}
