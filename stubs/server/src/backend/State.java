// Stand-in backend's state (see Server): every table is a JSON array of objects in memory, first
// filled from stubs/server/seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class State {

    static final String SEED = "stubs/server/seed.json";

    final JsonObject tables;
    /** cellphone -> the last code sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files by name */
    final Map<String, byte[]> files = new HashMap<>();

    private State(JsonObject tables) {
        this.tables = tables;
    }

    static State seeded() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", SEED))), StandardCharsets.UTF_8);
            return new State(new JsonParser().parse(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed file missing: " + SEED, e);
        }
    }

    /** A table; made empty when the seed has none. */
    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** The row of a table whose field has this value, or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public JsonObject byId(String table, int id) {
        return find(table, "id", id);
    }

    /** Adds a row with the next free id and returns it. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    /** The customer a token belongs to, or null. */
    public JsonObject customerByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonElement e : table("customers")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement t : c.getAsJsonArray("tokens")) {
                if (t.getAsString().equals(token)) {
                    return c;
                }
            }
        }
        return null;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
