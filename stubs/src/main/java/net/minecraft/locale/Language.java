// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the en_us language, read from each namespace's assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language m_128107_() { return INSTANCE; }

    public String m_6834_(String key) { return entries.getOrDefault(key, key); }

    public void put(String key, String value) { entries.put(key, value); }

    public void loadNamespace(String namespace) {
        // Only en_us is read; the game loads the chosen language over an en_us fallback.
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                Map<String, String> read = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
                entries.putAll(read);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
