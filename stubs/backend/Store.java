package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend: its data store. Named tables of JSON rows, loaded from the seed
 * file (seed.json beside this class: from the class path, or from the file that the system property
 * "shanhai.seed" names, or from stubs/backend/seed.json) and changed by what the app sends. The text
 * "${server}" in the seed becomes the server's own base URL, so the links it holds point back at it.
 */
public final class Store {

    public static final String SEED_PROPERTY = "shanhai.seed";
    public static final String SEED_FILE = "stubs/backend/seed.json";

    private final JsonObject data;
    private long nextId = 100000;

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store load(String baseUrl) throws IOException {
        String text = readSeed();
        return new Store(JsonParser.parseString(text.replace("${server}", baseUrl)).getAsJsonObject());
    }

    static String readSeed() throws IOException {
        String path = System.getProperty(SEED_PROPERTY);
        if (path != null && !path.isEmpty()) {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }
        File file = new File(SEED_FILE);
        if (!file.exists()) {
            throw new IOException("seed file not found: " + file.getAbsolutePath());
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** A fresh numeric id, as the app's models keep ids in long fields too. */
    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** The named object of the seed's "config" section (app configuration, tabs, texts). */
    public synchronized JsonElement config(String name) {
        JsonObject config = data.has("config") ? data.getAsJsonObject("config") : new JsonObject();
        JsonElement value = config.get(name);
        return value == null ? null : value.deepCopy();
    }

    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : array(table)) {
            result.add(e.getAsJsonObject());
        }
        return result;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : array(table)) {
            if (test.test(e.getAsJsonObject())) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    public synchronized List<JsonObject> where(String table, String key, String value) {
        return where(table, row -> value != null && value.equals(text(row, key)));
    }

    public synchronized JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        array(table).add(row);
        return row;
    }

    /** Adds the row at the front, where the newest entries of a list go. */
    public synchronized JsonObject insertFirst(String table, JsonObject row) {
        JsonArray old = array(table);
        JsonArray fresh = new JsonArray();
        fresh.add(row);
        fresh.addAll(old);
        data.add(table, fresh);
        return row;
    }

    public synchronized int delete(String table, Predicate<JsonObject> test) {
        int removed = 0;
        Iterator<JsonElement> it = array(table).iterator();
        while (it.hasNext()) {
            if (test.test(it.next().getAsJsonObject())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** Whether a row holds every field of match with the same value. */
    public synchronized boolean has(String table, JsonObject match) {
        return !where(table, row -> matches(row, match)).isEmpty();
    }

    public synchronized int count(String table, JsonObject match) {
        return where(table, row -> matches(row, match)).size();
    }

    /** Adds match as a row when on and it is missing; removes it when off. */
    public synchronized void set(String table, JsonObject match, boolean on) {
        boolean present = has(table, match);
        if (on && !present) {
            insert(table, match.deepCopy());
        } else if (!on && present) {
            delete(table, row -> matches(row, match));
        }
    }

    static boolean matches(JsonObject row, JsonObject match) {
        for (Map.Entry<String, JsonElement> entry : match.entrySet()) {
            String value = text(row, entry.getKey());
            if (value == null || !value.equals(entry.getValue().getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** A field as text, or null when it is missing, null or not a plain value. */
    static String text(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private JsonArray array(String table) {
        JsonElement table0 = data.get(table);
        if (table0 == null || !table0.isJsonArray()) {
            JsonArray fresh = new JsonArray();
            data.add(table, fresh);
            return fresh;
        }
        return table0.getAsJsonArray();
    }
}
