// Part of the stand-in weather service: the product maps of the i_forecast and myweather modules.
// SOAP dataservice.asmx GetLocationInfo (the elements at a point: the nearest station's observation, or for a
// product's datatype the product's value there and at the nearest stations); the product menu (XML) that the
// myweather module downloads (weather-web/menu/*.xml); the frames of a product (weather-web/api/
// product!fileItems.action, form type=<datatype>, JSON FileItems, newest first, named <stamp>.zip as TyphoonOverlays
// serves them; a type of radar.json, such as
// satellite, lists its frames with the picture of each; form code=<climate query> answers from Climate); each
// frame's files under smart-app/static/data/products/<type>/: <stamp>.bin, the contour (the classes of the
// product's legend over a grid interpolated from the stations' observations, in the binary layout
// GIMapViewController.readBinary reads; <stamp>.xml instead for a product with subtype "xml", the same classes as
// the XML GIMapViewController.getGraphicsResultByXml reads), <stamp>.000, the same grid's values as a Micaps type-4 text grid,
// <stamp>_wd.000, for a product with a "direction", the wind direction grid (degrees from north), and
// <stamp>.json, the stations' values (StationData); the legend (smart-app/static/rainbows/<type>.txt); the
// satellite pictures (smart-app/static/data/sat/3d/<frame>.png: cloud from the stations' weather, as ModuleTiles
// draws it). Records: data/products.json {"groups": [menu tree]}; a product is a group with "element" (an
// observation field), "unit", "intervalMin", "count", "delayMin", "legend" ([[from value, "r,g,b", name], ...],
// lowest first) and, for wind, "direction" (the observation field naming it, e.g. 东北风); every other text
// field is a menu attribute.
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class Modules {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    static final String DATA = "/smart-app/static/data/products/";
    /** Keys of a product record that the service keeps for itself (not menu attributes). */
    static final Set<String> SERVER_KEYS = Set.of("element", "unit", "intervalMin", "count", "delayMin", "legend", "sub", "gridDeg", "direction");
    static final String SATELLITE = "/data/sat/3d/";
    /** Grid spacing (degrees) of the interpolated products, and how far (km) from a station they reach. */
    static final double GRID_DEG = 0.1, REACH_KM = 60;

    static void register(WeatherService s) {
        s.soap("GetLocationInfo", (r, d) -> Soap.ok(r, locationInfo(d, r), "ArrayOfMepointValue"));
        s.route("GET", "/weather-web/menu/", (r, d) -> r.path.endsWith(".xml") ? Response.text(200, "text/xml", menuXml(d))
                : Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>"));
        s.route("POST", "/weather-web/api/product!fileItems.action", (r, d) -> Response.json(r.p("code") != null ? Climate.fileItems(d, r.p("code")) : fileItems(d, r.p("type"))));
        s.route("GET", DATA, Modules::productFile);
        s.route("GET", "/smart-app/static" + SATELLITE, Modules::satellite);
        s.route("GET", "/smart-app/static/" + SATELLITE, Modules::satellite);
        for (JsonObject p : products(s.data))
            s.route("GET", "/smart-app/static/rainbows/" + Data.str(p, "datatype").replace("/", "_") + ".txt",
                    (r, d) -> Response.text(200, "text/plain", legendText(p)));
    }

    // ---- the menu ----

    static List<JsonObject> groups(Data d) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject m = d.obj("products");
        if (m.has("groups")) for (JsonElement e : m.getAsJsonArray("groups")) out.add(e.getAsJsonObject());
        return out;
    }

    /** Every group of the menu tree that is a product (has an element). */
    static List<JsonObject> products(Data d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups(d)) collect(g, out);
        return out;
    }

    static void collect(JsonObject g, List<JsonObject> out) {
        if (g.has("element")) out.add(g);
        if (g.has("sub")) for (JsonElement e : g.getAsJsonArray("sub")) collect(e.getAsJsonObject(), out);
    }

    static JsonObject product(Data d, String datatype) {
        for (JsonObject p : products(d)) if (Data.str(p, "datatype").equals(datatype)) return p;
        return null;
    }

    static String menuXml(Data d) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<menu name=\"myweather\">\n");
        for (JsonObject g : groups(d)) group(b, g, "  ");
        return b.append("</menu>\n").toString();
    }

    static void group(StringBuilder b, JsonObject g, String indent) {
        b.append(indent).append("<group");
        for (Map.Entry<String, JsonElement> e : g.entrySet())
            if (!SERVER_KEYS.contains(e.getKey()) && e.getValue().isJsonPrimitive())
                b.append(' ').append(e.getKey()).append("=\"").append(Soap.esc(e.getValue().getAsString())).append('"');
        if (!g.has("sub")) { b.append(" />\n"); return; }
        b.append(">\n");
        for (JsonElement e : g.getAsJsonArray("sub")) group(b, e.getAsJsonObject(), indent + "  ");
        b.append(indent).append("</group>\n");
    }

    // ---- frames and files ----

    /** The frames of a product, newest first; a type of radar.json lists its frames; none for another type. */
    static JsonArray fileItems(Data d, String datatype) {
        JsonArray out = new JsonArray();
        JsonObject p = datatype == null ? null : product(d, datatype);
        if (p == null) return datatype == null ? out : frames(d, datatype);
        int interval = p.get("intervalMin").getAsInt();
        LocalDateTime end = Weather.now().minusMinutes(p.get("delayMin").getAsInt());
        end = end.truncatedTo(ChronoUnit.HOURS).plusMinutes(end.getMinute() / interval * interval);
        for (int i = 0; i < p.get("count").getAsInt(); i++) {
            LocalDateTime t = end.minusMinutes((long) i * interval);
            String stamp = t.format(STAMP), dir = "data/products/" + datatype + "/" + stamp;
            JsonObject f = new JsonObject();
            f.addProperty("dateTime", stamp + ".zip");
            f.addProperty("filename", stamp);
            f.addProperty("title", t.format(DateTimeFormatter.ofPattern("MM月dd日HH时")) + Data.str(p, "name"));
            f.addProperty("contour", dir + ("xml".equals(Data.str(p, "subtype")) ? ".xml" : ".bin"));
            f.addProperty("micaps4", dir + ".000");
            if (p.has("direction")) f.addProperty("windD", dir + "_wd.000");
            f.addProperty("stations", dir + ".json");
            f.addProperty("isNow", i == 0);
            out.add(f);
        }
        return out;
    }

    /** The frames of a radar.json product, newest first, as GetItems times them: the file without ".zip" as dateTime, its picture as filename. */
    static JsonArray frames(Data d, String type) {
        JsonArray out = new JsonArray();
        JsonObject p = d.obj("radar").getAsJsonObject(type);
        if (p == null) return out;
        int interval = p.get("intervalMin").getAsInt();
        LocalDateTime end = Weather.now().minusMinutes(p.get("delayMin").getAsInt());
        end = end.truncatedTo(ChronoUnit.HOURS).plusMinutes(end.getMinute() / interval * interval);
        for (int i = 0; i < p.get("count").getAsInt(); i++) {
            LocalDateTime t = end.minusMinutes((long) i * interval);
            String file = Data.str(p, "file").replace("{time}", t.format(STAMP)).replace(".zip", "");
            JsonObject f = new JsonObject();
            f.addProperty("dateTime", file);
            f.addProperty("filename", file + ".png");
            f.addProperty("title", t.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")) + Data.str(p, "name"));
            f.addProperty("isNow", i == 0);
            out.add(f);
        }
        return out;
    }

    /** data/products/<type>/<stamp>.bin, .000, _wd.000 or .json: the frame's contour, grid, wind direction grid or stations. */
    static Response productFile(Request r, Data d) {
        String rest = r.path.substring(r.path.indexOf(DATA) + DATA.length());
        int slash = rest.lastIndexOf('/');
        JsonObject p = slash < 0 ? null : product(d, rest.substring(0, slash));
        String file = rest.substring(slash + 1);
        if (p == null || !file.matches("\\d{12}(\\.bin|\\.xml|\\.000|_wd\\.000|\\.json)") || file.endsWith("_wd.000") && !p.has("direction"))
            return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        List<double[]> samples = samples(d, Data.str(p, "element"));
        if (file.endsWith(".bin")) return Response.bytes("application/octet-stream", contour(samples, p.getAsJsonArray("legend"), Data.str(p, "name")));
        if (file.endsWith(".xml")) return Response.text(200, "text/xml", contourXml(samples, p.getAsJsonArray("legend"), Data.str(p, "name")));
        if (file.endsWith(".json")) return Response.json(stations(d, Data.str(p, "element")));
        if (!file.endsWith("_wd.000")) return Response.text(200, "text/plain", micaps4(new Grid(samples), Data.str(p, "element"), file));
        return Response.text(200, "text/plain", micaps4(directionGrid(d, p), "windD", file));
    }

    /** The wind direction grid of a product with a "direction": at a cell, the angle of the interpolated unit vectors the stations' winds come from. */
    static Grid directionGrid(Data d, JsonObject p) {
        List<double[]> sin = new ArrayList<>(), cos = new ArrayList<>();
        for (JsonObject s : d.stations()) {
            JsonObject o = Weather.observation(d, s);
            int k = o == null || !o.has(Data.str(p, "direction")) ? -1 : java.util.Arrays.asList(Typhoons.DIRECTIONS).indexOf(Data.str(o, Data.str(p, "direction")).replace("风", ""));
            if (k < 0) continue;
            sin.add(new double[]{s.get("lat").getAsDouble(), s.get("lon").getAsDouble(), Math.sin(Math.toRadians(k * 45))});
            cos.add(new double[]{s.get("lat").getAsDouble(), s.get("lon").getAsDouble(), Math.cos(Math.toRadians(k * 45))});
        }
        Grid gs = new Grid(sin), gc = new Grid(cos);
        for (int j = 0; j < gs.rows; j++)
            for (int i = 0; i < gs.cols; i++) gs.v[j][i] = (Math.toDegrees(Math.atan2(gs.v[j][i], gc.v[j][i])) + 360) % 360;
        return gs;
    }

    /** The stations that observe the element, with its value there (StationData fields). */
    static JsonArray stations(Data d, String element) {
        JsonArray out = new JsonArray();
        for (JsonObject s : d.stations()) {
            JsonObject o = Weather.observation(d, s);
            if (o == null || !o.has(element)) continue;
            JsonObject st = new JsonObject();
            st.addProperty("stationNum", Data.str(s, "id"));
            st.addProperty("stationName", Data.str(s, "name"));
            st.addProperty("lon", s.get("lon").getAsDouble());
            st.addProperty("lat", s.get("lat").getAsDouble());
            st.addProperty("value", Weather.fmt(o.get(element).getAsDouble()));
            out.add(st);
        }
        return out;
    }

    /** A Micaps type-4 grid (diamond 4): header, then the values row by row from the north, 9999 out of reach. */
    static String micaps4(Grid g, String title, String file) {
        LocalDateTime t = file.matches("\\d{12}.*") ? LocalDateTime.parse(file.substring(0, 12), STAMP) : Weather.now();
        StringBuilder b = new StringBuilder("diamond 4 ").append(title).append('\n');
        b.append(String.format(java.util.Locale.ROOT, "%d %d %d %d 0 0 %.2f %.2f %.4f %.4f %.4f %.4f %d %d 1 0 0 0 0%n", t.getYear() % 100,
                t.getMonthValue(), t.getDayOfMonth(), t.getHour(), GRID_DEG, -GRID_DEG, g.lon0 + GRID_DEG / 2, g.lon0 + (g.cols - 0.5) * GRID_DEG,
                g.lat0 + (g.rows - 0.5) * GRID_DEG, g.lat0 + GRID_DEG / 2, g.cols, g.rows));
        for (int j = g.rows - 1; j >= 0; j--) {
            for (int i = 0; i < g.cols; i++) b.append(i == 0 ? "" : " ").append(Double.isNaN(g.v[j][i]) ? "9999" : Weather.fmt(Math.round(g.v[j][i] * 10) / 10.0));
            b.append('\n');
        }
        return b.toString();
    }

    /** smart-app/static/data/sat/3d/<frame>.png: the cloud over the stations' area at the frame's time. */
    static Response satellite(Request r, Data d) throws Exception {
        String file = r.path.substring(r.path.indexOf(SATELLITE) + SATELLITE.length());
        Grid g = new Grid(samples(d, "temp"));
        if (!file.endsWith(".png") || Radar.frameTime(file) == null || g.rows == 0) return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(g.cols * 4, g.rows * 4, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int py = 0; py < img.getHeight(); py += 2)
            for (int px = 0; px < img.getWidth(); px += 2) {
                int c = ModuleTiles.cloud(d, g.lat0 + (img.getHeight() - py) * GRID_DEG / 4, g.lon0 + px * GRID_DEG / 4);
                Radar.fill(img, px, py, c == 0 ? 0xFF203040 : c | 0xFF000000);
            }
        return Radar.png(img);
    }

    static String legendText(JsonObject p) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : p.getAsJsonArray("legend")) {
            JsonArray c = e.getAsJsonArray();
            b.append(Weather.fmt(c.get(0).getAsDouble())).append(",255,").append(c.get(1).getAsString().replace(" ", ""));
            if (c.size() > 2) b.append(',').append(c.get(2).getAsString());
            b.append('\n');
        }
        return b.toString();
    }

    // ---- values ----

    /** The stations with a value of the element: {lat, lon, value}. */
    static List<double[]> samples(Data d, String element) {
        List<double[]> out = new ArrayList<>();
        for (JsonObject s : d.stations()) {
            JsonObject o = Weather.observation(d, s);
            if (o == null || !o.has(element)) continue;
            out.add(new double[]{s.get("lat").getAsDouble(), s.get("lon").getAsDouble(), o.get(element).getAsDouble()});
        }
        return out;
    }

    /** Inverse-distance (squared) weighting of the samples at a point; NaN farther than REACH_KM from all. */
    static double idw(List<double[]> samples, double lat, double lon) {
        double sw = 0, sv = 0;
        boolean near = false;
        for (double[] s : samples) {
            double km = Data.distanceKm(lat, lon, s[0], s[1]);
            if (km < 0.5) return s[2];
            near |= km <= REACH_KM;
            double w = 1 / (km * km);
            sw += w;
            sv += w * s[2];
        }
        return near ? sv / sw : Double.NaN;
    }

    /** The legend class of a value: the last step whose value it reaches, -1 below the first. */
    static int classOf(JsonArray legend, double v) {
        int k = -1;
        for (int i = 0; i < legend.size(); i++) if (v >= legend.get(i).getAsJsonArray().get(0).getAsDouble()) k = i;
        return k;
    }

    /** The grid over the samples' area (REACH_KM around them): cell (j, i) from the south-west corner, its centre's value (NaN out of reach). */
    static final class Grid {
        final double lat0, lon0;
        final int rows, cols;
        final double[][] v;

        Grid(List<double[]> samples) {
            double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
            for (double[] s : samples) {
                minLat = Math.min(minLat, s[0]); maxLat = Math.max(maxLat, s[0]);
                minLon = Math.min(minLon, s[1]); maxLon = Math.max(maxLon, s[1]);
            }
            double pad = REACH_KM / 111.0;
            rows = samples.isEmpty() ? 0 : (int) Math.ceil((maxLat - minLat + 2 * pad) / GRID_DEG);
            cols = samples.isEmpty() ? 0 : (int) Math.ceil((maxLon - minLon + 2 * pad) / GRID_DEG);
            lat0 = minLat - pad;
            lon0 = minLon - pad;
            v = new double[rows][cols];
            for (int j = 0; j < rows; j++)
                for (int i = 0; i < cols; i++) v[j][i] = idw(samples, lat0 + (j + 0.5) * GRID_DEG, lon0 + (i + 0.5) * GRID_DEG);
        }
    }

    static byte[] contour(List<double[]> samples, JsonArray legend, String name) {
        Grid g = new Grid(samples);
        int rows = g.rows, cols = g.cols;
        double lat0 = g.lat0, lon0 = g.lon0;
        int[][] cls = new int[rows][cols];
        for (int j = 0; j < rows; j++)
            for (int i = 0; i < cols; i++) cls[j][i] = Double.isNaN(g.v[j][i]) ? -1 : classOf(legend, g.v[j][i]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] title = name.getBytes(StandardCharsets.UTF_8);
        out.write(title.length);
        out.write(title, 0, title.length);
        for (int k = 0; k < legend.size(); k++) {
            ByteArrayOutputStream parts = new ByteArrayOutputStream();
            // each row's runs of cells in class k, one rectangle (a ring of Web Mercator points) each
            for (int j = 0; j < rows; j++)
                for (int i = 0; i < cols; i++) {
                    if (cls[j][i] != k) continue;
                    int e = i;
                    while (e + 1 < cols && cls[j][e + 1] == k) e++;
                    double w = lon0 + i * GRID_DEG, ea = lon0 + (e + 1) * GRID_DEG, s = lat0 + j * GRID_DEG, n = s + GRID_DEG;
                    double[][] ring = {{w, s}, {w, n}, {ea, n}, {ea, s}, {w, s}};
                    le(parts, ring.length * 8);
                    for (double[] q : ring) { le(parts, (int) Math.round(mercX(q[0]) * 100)); le(parts, (int) Math.round(mercY(q[1]) * 100)); }
                    i = e;
                }
            if (parts.size() == 0) continue;
            JsonArray step = legend.get(k).getAsJsonArray();
            le(out, (int) Math.round(step.get(0).getAsDouble() * 100));
            String[] rgb = step.get(1).getAsString().replace(" ", "").split(",");
            out.write(0xFF);
            for (String c : rgb) out.write(Integer.parseInt(c));
            le(out, parts.size());
            out.write(parts.toByteArray(), 0, parts.size());
        }
        return out.toByteArray();
    }

    /** The contour of a product with subtype "xml", as getGraphicsResultByXml reads it: Rs, an R with V and C ("r,g,b") for a class's first ring, an R without V for each further one; a ring is "lon,lat;..." in degrees. */
    static String contourXml(List<double[]> samples, JsonArray legend, String name) {
        Grid g = new Grid(samples);
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Rs T=\"").append(Soap.esc(name)).append("\">\n");
        for (int k = 0; k < legend.size(); k++) {
            JsonArray step = legend.get(k).getAsJsonArray();
            String open = "<R V=\"" + Weather.fmt(step.get(0).getAsDouble()) + "\" C=\"" + step.get(1).getAsString().replace(" ", "") + "\">";
            for (int j = 0; j < g.rows; j++)
                for (int i = 0; i < g.cols; i++) {
                    if (Double.isNaN(g.v[j][i]) || classOf(legend, g.v[j][i]) != k) continue;
                    int e = i;
                    while (e + 1 < g.cols && !Double.isNaN(g.v[j][e + 1]) && classOf(legend, g.v[j][e + 1]) == k) e++;
                    double w = g.lon0 + i * GRID_DEG, ea = g.lon0 + (e + 1) * GRID_DEG, s = g.lat0 + j * GRID_DEG, n = s + GRID_DEG;
                    b.append(open).append(w).append(',').append(s).append(';').append(w).append(',').append(n).append(';').append(ea).append(',').append(n)
                            .append(';').append(ea).append(',').append(s).append(';').append(w).append(',').append(s).append("</R>\n");
                    open = "<R>";
                    i = e;
                }
        }
        return b.append("</Rs>\n").toString();
    }

    static void le(ByteArrayOutputStream o, int v) { o.write(v); o.write(v >> 8); o.write(v >> 16); o.write(v >> 24); }

    static double mercX(double lon) { return lon * 20037508.34 / 180; }

    static double mercY(double lat) { return Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180) * 20037508.34 / 180; }

    // ---- GetLocationInfo ----

    static String value(JsonObject p, double v) { return Weather.fmt(Math.round(v * 10) / 10.0) + (p.has("unit") ? Data.str(p, "unit") : ""); }

    static String mep(String type, String title, Object value) {
        return "<MepointValue>" + Soap.el("Title", title) + Soap.el("Type", type) + Soap.el("Value", value) + "</MepointValue>";
    }

    /**
     * The elements at a point. For a product's datatype: the product's value there (CURRENT, with its unit) and at
     * the three nearest stations (plain numbers, drawn as bars on the legend's scale); otherwise the observation of the station there (weather, temperature, humidity,
     * visibility, wind, air quality). Nothing outside the area.
     */
    static String locationInfo(Data d, Request r) {
        double lat = r.d("latitude"), lon = r.d("longitude");
        JsonObject p = product(d, r.p("datatype"));
        StringBuilder b = new StringBuilder();
        if (p != null) {
            double v = idw(samples(d, Data.str(p, "element")), lat, lon);
            if (Double.isNaN(v)) return "";
            b.append(mep("CURRENT", Data.str(p, "name"), value(p, v)));
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject s : d.stations()) {
                JsonObject o = Weather.observation(d, s);
                if (o != null && o.has(Data.str(p, "element"))) near.add(s);
            }
            near.sort(Comparator.comparingDouble(s -> Data.distanceKm(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble())));
            for (JsonObject s : near.subList(0, Math.min(3, near.size())))
                b.append(mep(Data.str(s, "id"), Data.str(s, "name"), Weather.fmt(Weather.observation(d, s).get(Data.str(p, "element")).getAsDouble())));
            return b.toString();
        }
        JsonObject st = Weather.placeAt(d, lat, lon);
        JsonObject o = st == null ? null : Weather.observation(d, st);
        if (o == null) return "";
        b.append(mep("WT", "天气", Weather.wtName(Data.str(o, "weather"))));
        b.append(mep("T", "气温", Weather.fmt(o.get("temp").getAsDouble()) + "℃"));
        b.append(mep("RH", "相对湿度", o.get("rh").getAsInt() + "%"));
        b.append(mep("VIS", "能见度", Weather.fmt(o.get("vis").getAsDouble()) + "km"));
        b.append(mep("WIND_IOS", "风", Data.str(o, "windDir") + o.get("windForce").getAsInt() + "级"));
        b.append(mep("AQI", "空气质量", o.get("aqi").getAsInt() + " " + Weather.aqiLevel(o.get("aqi").getAsLong())));
        return b.toString();
    }
}
