// Part of the stand-in weather service: the weather records, loaded from the JSON files of a data folder
// (stations.json, and one file per kind of record), with the lookups the answers are computed from.
package weatherservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Data {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final File dir;
    final Map<String, JsonElement> files = new ConcurrentHashMap<>();

    Data(File dir) throws IOException {
        this.dir = dir;
        File[] fs = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (fs == null) throw new IOException("no data folder " + dir);
        for (File f : fs)
            files.put(f.getName().replace(".json", ""), JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
    }

    /** The records of one file (an array of objects), or an empty list. */
    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = files.get(name);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    /** One file as an object (records keyed by id), or an empty object. */
    public JsonObject obj(String name) {
        JsonElement e = files.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Records that are changed at run time (users, focus points) live here; they are not written back. */
    public synchronized JsonArray mutable(String name) {
        JsonElement e = files.computeIfAbsent(name, k -> new JsonArray());
        return e.getAsJsonArray();
    }

    public List<JsonObject> stations() { return list("stations"); }

    public JsonObject station(String id) {
        for (JsonObject s : stations()) if (s.get("id").getAsString().equals(id)) return s;
        return null;
    }

    /** The station nearest to a point (great-circle distance). */
    public JsonObject nearestStation(double lat, double lon) {
        JsonObject best = null;
        double bd = Double.MAX_VALUE;
        for (JsonObject s : stations()) {
            double d = distanceKm(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            if (d < bd) { bd = d; best = s; }
        }
        return best;
    }

    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lon2 - lon1) * r / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    /** The records of a file that belong to a station (field "station"). */
    public List<JsonObject> forStation(String file, String stationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(file)) if (stationId.equals(str(o, "station"))) out.add(o);
        return out;
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
