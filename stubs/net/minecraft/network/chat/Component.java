// Stand-in for Minecraft's Component and MutableComponent.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;

public class Component {

    private static Map<String, String> language;

    private final String key, fallback;
    private final EnumSet<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    private Component(String key, String fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public static Component literal(String text) { return new Component(null, text); }

    public static Component translatable(String key) { return new Component(key, key); }

    public static Component translatableWithFallback(String key, String fallback) { return new Component(key, fallback); }

    @SuppressWarnings("unchecked")
    public String getString() {
        // Loads only en_us files, once, unlike Minecraft, which uses the selected language.
        if (language == null) {
            language = new HashMap<>();
            for (Path file : Minecraft.getInstance().getResourceManager().listResources("lang", id -> id.getPath().endsWith("en_us.json")).values()) {
                try {
                    language.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return language.getOrDefault(key, fallback);
    }

    public EnumSet<ChatFormatting> getStyle() { return style; }

    public Component copy() { return new Component(key, fallback).withStyle(style.toArray(new ChatFormatting[0])); }

    public Component withStyle(ChatFormatting... formats) {
        // Keeps every format added, so two colors both stay; Minecraft keeps only the last.
        Collections.addAll(style, formats);
        return this;
    }
}
