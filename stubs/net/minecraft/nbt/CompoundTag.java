// Stand-in for Minecraft's CompoundTag, kept as a JSON object.
package net.minecraft.nbt;

import com.google.gson.JsonObject;
import java.util.Set;

public class CompoundTag implements Tag {

    private final JsonObject json;

    public CompoundTag() { this(new JsonObject()); }

    CompoundTag(JsonObject json) { this.json = json; }

    public boolean contains(String key) { return json.has(key); }

    public Set<String> getAllKeys() { return json.keySet(); }

    public void putString(String key, String value) { json.addProperty(key, value); }

    public void putInt(String key, int value) { json.addProperty(key, value); }

    public void putBoolean(String key, boolean value) { json.addProperty(key, value); }

    /**
     * A missing key throws here, whereas Minecraft returns an empty string, zero or false.
     */
    public String getString(String key) { return json.get(key).getAsString(); }

    public int getInt(String key) { return json.get(key).getAsInt(); }

    public boolean getBoolean(String key) { return json.get(key).getAsBoolean(); }

    public CompoundTag getCompound(String key) { return new CompoundTag(contains(key) ? json.getAsJsonObject(key) : new JsonObject()); }

    @Override
    public String toString() { return json.toString(); }
}
