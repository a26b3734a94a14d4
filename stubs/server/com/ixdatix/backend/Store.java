// Stand-in for the app's backend (its database): the real server can't be had here, so the
// stand-in keeps its state in memory, seeded from stubs/server/backend-data.json.
package com.ixdatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory tables of the backend stand-in: each table is a list of JSON objects (rows).
 * Values are compared as strings, the way the app sends them; reads hand out copies.
 */
public class Store {

    /** The seed data file, relative to the project root (the working directory of Maven runs). */
    public static final File DATA_FILE = new File("stubs/server/backend-data.json");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Loads every table of the seed file: a JSON object of table name to array of rows. */
    public static Store load(File file) {
        Store store = new Store();
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                store.tables.put(table.getKey(), rows);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file.getAbsolutePath(), e);
        }
        return store;
    }

    /** Copies of all rows of a table, in insertion order; an unknown table is empty. */
    public synchronized List<JsonObject> all(String table) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            copies.add(row.deepCopy());
        }
        return copies;
    }

    /** Copies of the rows whose {@code key} equals {@code value} (as text); none for a null value. */
    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (matches(row, key, value)) {
                copies.add(row.deepCopy());
            }
        }
        return copies;
    }

    /**
     * Appends a copy of {@code row} with {@code idKey} set to one more than the highest id in
     * the table (as text, "1" for an empty table); returns a copy of the stored row.
     */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonObject existing : rows(table)) {
            if (existing.has(idKey) && !existing.get(idKey).isJsonNull()) {
                try {
                    max = Math.max(max, Integer.parseInt(existing.get(idKey).getAsString()));
                } catch (NumberFormatException ignored) {
                    // a non-numeric id does not take part in numbering
                }
            }
        }
        JsonObject stored = row.deepCopy();
        stored.addProperty(idKey, String.valueOf(max + 1));
        tables.computeIfAbsent(table, name -> new ArrayList<>()).add(stored);
        return stored.deepCopy();
    }

    /** Sets every property of {@code changes} on the rows whose {@code key} equals {@code value}; returns how many. */
    public synchronized int update(String table, String key, String value, JsonObject changes) {
        int count = 0;
        for (JsonObject row : rows(table)) {
            if (matches(row, key, value)) {
                for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                    row.add(change.getKey(), change.getValue().deepCopy());
                }
                count++;
            }
        }
        return count;
    }

    /** Removes the rows whose {@code key} equals {@code value}; returns how many. */
    public synchronized int delete(String table, String key, String value) {
        int count = 0;
        for (Iterator<JsonObject> it = rows(table).iterator(); it.hasNext(); ) {
            if (matches(it.next(), key, value)) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    /** The given rows as a JSON array (for building answers). */
    public static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        return rows != null ? rows : new ArrayList<>();
    }

    private static boolean matches(JsonObject row, String key, String value) {
        JsonElement element = row.get(key);
        return value != null && element != null && !element.isJsonNull()
                && element.isJsonPrimitive() && value.equals(element.getAsString());
    }
}
