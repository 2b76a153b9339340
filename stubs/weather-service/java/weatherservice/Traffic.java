// Part of the stand-in weather service: road weather for the trafficweather module, and the AMap web service
// that its search and route stand-ins call. SOAP dataservice.asmx QueryTrafficInfo (the expressway sections with
// their driving-weather level), CalculatePointIndex / GetBywayPointInfo (the weather along a planned route),
// GetFrontAlarm (warnings for the route ahead); the level legend smart-app/static/rainbows/
// grid_SynthesisNew_Traffic.txt; restapi.amap.com /v3/place/text (places by keyword: the stations' places)
// and /v3/direction/driving (the shortest route over the road network); the road file of a traffic frame
// smart-app/static/data/grid/SynthesisNew/Traffic/<file>.zip (sections, points and warning icons, in the app's
// binary layout) and the frame's overview tiles tile-service/img?Type=Traffic...&File=&x=&y=&z= (the sections
// drawn in their level's colour). Records: data/roads.json, one per
// expressway section: code, name, province, city, county, points [[lat, lon], ...] (sections meet where they
// share a point), speedKmh, toll (yuan/km), and its conditions now: weather, vis (km), rain (mm/h),
// temp (°C), wind (m/s). Route weather comes from the stations' hourly forecasts at the arrival time.
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class Traffic {
    /** The driving-weather levels 1..5: legend name and colour. */
    static final String[][] LEVELS = {{"适宜", "0,176,80"}, {"较适宜", "0,112,192"}, {"较不适宜", "255,192,0"}, {"不适宜", "255,102,0"}, {"极不适宜", "255,0,0"}};
    /** A route point this close (km) to a section is on it. */
    static final double ON_ROAD_KM = 10;

    static void register(WeatherService s) {
        s.soap("QueryTrafficInfo", (r, d) -> Soap.ok(r, trafficInfo(d, r.p("usedFileName")), "ArrayOfRoadInfo"));
        s.soap("CalculatePointIndex", (r, d) -> Soap.ok(r, pointIndex(Integer.parseInt(r.p("pointCount").trim()),
                Integer.parseInt(r.p("totalMinute").trim())), "ArrayOfInt"));
        s.soap("GetBywayPointInfo", (r, d) -> Soap.ok(r, bywayInfo(d, points(r.p("pointJson")),
                Integer.parseInt(r.p("totalMinute").trim())), "ArrayOfNavigationInfo"));
        s.soap("GetFrontAlarm", (r, d) -> Soap.ok(r, frontAlarm(d, points(r.p("pointJson"))), "ArrayOfFutureRoadInfo"));
        s.route("GET", "/smart-app/static/rainbows/grid_SynthesisNew_Traffic.txt", (r, d) -> Response.text(200, "text/plain", legend()));
        s.route("GET", "restapi.amap.com/v3/place/text", Traffic::placeText);
        s.route("GET", "restapi.amap.com/v3/direction/driving", Traffic::driving);
        s.route("GET", "/smart-app/static/data/grid/SynthesisNew/Traffic/", Traffic::roadFile);
        s.route("GET", "www.weather-service.example/tile-service/img", Traffic::overviewTile);
    }

    // ---- levels ----

    static double num(JsonObject o, String k, double dflt) { return o.has(k) ? o.get(k).getAsDouble() : dflt; }

    /** The section's level (1..5) and its reason: the worst of visibility, ice, rain and wind. */
    static Object[] level(JsonObject road) {
        double vis = num(road, "vis", 99), rain = num(road, "rain", 0), temp = num(road, "temp", 10), wind = num(road, "wind", 0);
        int level = 1;
        String why = "适宜行车";
        Object[][] rules = {
                {vis < 1, 2, "轻雾"}, {vis < 0.5, 3, "能见度低"}, {vis < 0.2, 4, "团雾"}, {vis < 0.05, 5, "能见度极低"},
                {rain > 0, 2, "路面潮湿"}, {rain >= 4, 3, "路面湿滑"}, {rain >= 16, 4, "强降水"},
                {rain > 0 && temp <= 0, 4, "易结冰"}, {wind >= 10.8, 3, "风力较大"}, {wind >= 17.2, 4, "大风"}};
        for (Object[] rule : rules)
            if ((Boolean) rule[0] && (Integer) rule[1] > level) { level = (Integer) rule[1]; why = (String) rule[2]; }
        return new Object[]{level, why};
    }

    /** Lowest level first ("level,alpha,r,g,b,name"): the app's list keeps level n at index n-1. */
    static String legend() {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= LEVELS.length; i++) b.append(i).append(",255,").append(LEVELS[i - 1][1]).append(',').append(LEVELS[i - 1][0]).append('\n');
        return b.toString();
    }

    static List<JsonObject> roads(Data d) { return d.list("roads"); }

    static List<double[]> roadPoints(JsonObject road) {
        List<double[]> l = new ArrayList<>();
        for (JsonElement e : road.getAsJsonArray("points")) l.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
        return l;
    }

    /** QueryTrafficInfo: every section now; the file must be one of the product's (it names the time). */
    static String trafficInfo(Data d, String file) {
        if (file == null || Radar.frameTime(file) == null) throw new IllegalArgumentException("file not found: " + file);
        StringBuilder b = new StringBuilder();
        for (JsonObject road : roads(d)) {
            Object[] lv = level(road);
            b.append("<RoadInfo>").append(Soap.el("Name", Data.str(road, "name"))).append(Soap.el("Code", Data.str(road, "code")))
                    .append(Soap.el("ProvinceName", Data.str(road, "province"))).append(Soap.el("CityName", Data.str(road, "city")))
                    .append(Soap.el("CountyName", Data.str(road, "county"))).append(Soap.el("Level", lv[1]))
                    .append(Soap.el("WeatherType", Data.str(road, "weather"))).append(Soap.el("ILevel", lv[0])).append("</RoadInfo>");
        }
        return b.toString();
    }

    // ---- the road file and the overview tiles of a traffic frame ----

    /** The road file of a frame: its binary (see roadBinary) in a zip; 404 for a name that is no frame. */
    static Response roadFile(Request r, Data d) throws Exception {
        String file = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!file.endsWith(".zip") || Radar.frameTime(file) == null) return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry(file.replace(".zip", ".dat")));
            z.write(roadBinary(d));
        }
        return Response.bytes("application/zip", b.toByteArray());
    }

    /**
     * The sections as the app reads them, little-endian, a text being a 16-bit length and UTF-8: the type
     * "Traffic"; the byte count of the roads, then per section its byte count, name, code, province, city,
     * county and its point groups (one: the section's points) with their count; a point is x and y (Web
     * Mercator metres x 100), speed, trust, length to the next point (m), jam state, level (byte) and weather.
     * Sizes are counted as the app's reader counts them: a group's size is 4 plus, per point, 23 bytes and the
     * weather text; the groups' total is each group's size plus 8. Then the byte count of the warnings: per
     * section of level 3 or worse, an icon at its middle point (byte count, x, y, the icon's path under
     * smart-app/static). The zip is not encrypted: the app unpacks it with its password only when it is.
     */
    static byte[] roadBinary(Data d) {
        ByteArrayOutputStream roads = new ByteArrayOutputStream(), alarms = new ByteArrayOutputStream();
        for (JsonObject road : roads(d)) {
            int level = (Integer) level(road)[0];
            String weather = road.has("weather") ? Data.str(road, "weather") : "";
            List<double[]> pts = roadPoints(road);
            ByteArrayOutputStream rec = new ByteArrayOutputStream();
            for (String k : new String[]{"name", "code", "province", "city", "county"}) text(rec, Data.str(road, k));
            int crl = 4 + pts.size() * (23 + weather.getBytes(StandardCharsets.UTF_8).length);
            le(rec, crl + 8);
            le(rec, crl);
            le(rec, pts.size());
            for (int i = 0; i < pts.size(); i++) {
                double[] p = pts.get(i), next = pts.get(Math.min(i + 1, pts.size() - 1));
                le(rec, (int) Math.round(mercatorX(p[1]) * 100));
                le(rec, (int) Math.round(mercatorY(p[0]) * 100));
                le(rec, (int) num(road, "speedKmh", 100));
                le(rec, 100);
                le(rec, (int) Math.round(Data.distanceKm(p[0], p[1], next[0], next[1]) * 1000));
                le(rec, 0);
                rec.write(level);
                text(rec, weather);
            }
            le(roads, rec.size());
            roads.writeBytes(rec.toByteArray());
            if (level < 3) continue;
            double[] mid = pts.get(pts.size() / 2);
            String url = "images/traffic/alarm" + level + ".png";
            le(alarms, 10 + url.length());
            le(alarms, (int) Math.round(mercatorX(mid[1]) * 100));
            le(alarms, (int) Math.round(mercatorY(mid[0]) * 100));
            text(alarms, url);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        text(out, "Traffic");
        le(out, roads.size());
        out.writeBytes(roads.toByteArray());
        le(out, alarms.size());
        out.writeBytes(alarms.toByteArray());
        return out.toByteArray();
    }

    static void le(ByteArrayOutputStream out, int v) { out.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array()); }

    static void text(ByteArrayOutputStream out, String s) {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        out.writeBytes(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) b.length).array());
        out.writeBytes(b);
    }

    static double mercatorX(double lon) { return lon * 20037508.34 / 180; }

    static double mercatorY(double lat) { return Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180) * 20037508.34 / 180; }

    /** An overview tile of a frame (Type=Traffic..., File=<dir>/<frame file>, x, y, z): the sections in their level's colour. */
    static Response overviewTile(Request r, Data d) throws Exception {
        String type = r.p("Type");
        int x, y, z;
        try {
            x = Integer.parseInt(r.p("x"));
            y = Integer.parseInt(r.p("y"));
            z = Integer.parseInt(r.p("z"));
        } catch (RuntimeException e) {
            return Response.text(400, "text/plain", "bad tile parameters");
        }
        double n = Math.pow(2, z);
        if (type == null || !type.startsWith("Traffic") || Radar.frameTime(r.p("File")) == null || z < 0 || z > 22 || x < 0 || y < 0 || x >= n || y >= n)
            return Response.text(404, "text/plain", "file not found");
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(4f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (JsonObject road : roads(d)) {
            String[] rgb = LEVELS[(Integer) level(road)[0] - 1][1].split(",");
            g.setColor(new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
            List<double[]> pts = roadPoints(road);
            for (int i = 1; i < pts.size(); i++)
                g.drawLine(Tiles.px(pts.get(i - 1)[1], x, n), Tiles.py(pts.get(i - 1)[0], y, n), Tiles.px(pts.get(i)[1], x, n), Tiles.py(pts.get(i)[0], y, n));
        }
        g.dispose();
        return Radar.png(img);
    }

    // ---- along a route ----

    /** The route points at which to report the weather: the start, one every half hour of driving, the end. */
    static String pointIndex(int count, int minutes) {
        if (count <= 0) return "";
        int parts = Math.max(1, minutes / 30);
        List<Integer> idx = new ArrayList<>();
        for (int k = 0; k <= parts; k++) {
            int i = (int) Math.round((double) k * (count - 1) / parts);
            if (idx.isEmpty() || idx.get(idx.size() - 1) != i) idx.add(i);
        }
        StringBuilder b = new StringBuilder();
        for (int i : idx) b.append(Soap.el("int", i));
        return b.toString();
    }

    /** [{"lng":..,"lat":..}, ...] -> {lat, lon} */
    static List<double[]> points(String json) {
        List<double[]> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray())
            out.add(new double[]{e.getAsJsonObject().get("lat").getAsDouble(), e.getAsJsonObject().get("lng").getAsDouble()});
        return out;
    }

    /** Each point's place, arrival time (spread over the drive by distance) and forecast weather there then. */
    static String bywayInfo(Data d, List<double[]> pts, int minutes) {
        double total = 0;
        double[] at = new double[pts.size()];
        for (int i = 1; i < pts.size(); i++) at[i] = total += Data.distanceKm(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        StringBuilder b = new StringBuilder();
        LocalDateTime now = Weather.now();
        for (int i = 0; i < pts.size(); i++) {
            JsonObject st = Weather.placeAt(d, pts.get(i)[0], pts.get(i)[1]);
            b.append("<NavigationInfo>");
            if (st != null) {
                LocalDateTime t = now.plusMinutes(total == 0 ? 0 : Math.round(minutes * at[i] / total));
                JsonObject fs = Weather.withRecords(d, st, "forecast_hourly");
                List<Weather.Hour> h = fs == null ? List.of() : Weather.hours(d, fs, t, 1);
                b.append(Soap.el("Area", Data.str(st, "district") != null ? Data.str(st, "district") : Data.str(st, "name")))
                        .append(Soap.el("Time", t.format(DateTimeFormatter.ofPattern("HH:mm"))));
                if (!h.isEmpty()) {
                    JsonObject row = h.get(0).row;
                    b.append(Soap.el("Temp", Weather.fmt(row.get("t").getAsDouble())));
                    if (row.has("vis")) b.append(Soap.el("Vis", Weather.fmt(row.get("vis").getAsDouble()) + "km"));
                    b.append(Soap.el("WeatherType", Weather.wtName(h.get(0).w())));
                }
            }
            b.append("</NavigationInfo>");
        }
        return b.toString();
    }

    /** For each point ahead (about 10, 20, 30, 40 km on), the sections there whose level is 3 or worse. */
    static String frontAlarm(Data d, List<double[]> pts) {
        StringBuilder b = new StringBuilder();
        List<String> said = new ArrayList<>();
        for (int i = 0; i < pts.size(); i++)
            for (JsonObject road : roads(d)) {
                Object[] lv = level(road);
                String key = Data.str(road, "code") + Data.str(road, "county");
                if ((Integer) lv[0] < 3 || said.contains(key)) continue;
                for (double[] q : roadPoints(road))
                    if (Data.distanceKm(pts.get(i)[0], pts.get(i)[1], q[0], q[1]) <= ON_ROAD_KM) {
                        said.add(key);
                        b.append("<FutureRoadInfo>").append(Soap.el("Description", "前方约" + 10 * (i + 1) + "公里" + Data.str(road, "name")
                                + Data.str(road, "county") + "段" + lv[1] + "，" + LEVELS[(Integer) lv[0] - 1][0] + "行车")).append("</FutureRoadInfo>");
                        break;
                    }
            }
        return b.toString();
    }

    // ---- AMap web service ----

    static Response amapError(String info, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("info", info);
        o.addProperty("infocode", code);
        return Response.json(o);
    }

    /** Places whose name, city, district or street holds the keywords: the stations' places. */
    static Response placeText(Request r, Data d) {
        String kw = r.p("keywords");
        if (kw == null || kw.trim().isEmpty()) return amapError("INVALID_PARAMS", "20000");
        kw = kw.trim();
        List<JsonObject> places = new ArrayList<>();
        for (JsonObject s : d.stations()) {
            JsonObject p = new JsonObject();
            p.addProperty("id", "S" + Data.str(s, "id"));
            p.addProperty("name", Weather.city(s) + Data.str(s, "district"));
            p.addProperty("address", Weather.placeName(s) + (s.has("street") ? Data.str(s, "street") : ""));
            p.addProperty("cityname", Weather.city(s));
            p.addProperty("type", "地名地址信息");
            p.addProperty("location", s.get("lon").getAsString() + "," + s.get("lat").getAsString());
            p.addProperty("_match", Data.str(s, "name") + Data.str(s, "city") + Data.str(s, "district") + Data.str(s, "street"));
            places.add(p);
        }
        int size = r.p("offset") == null ? 20 : Integer.parseInt(r.p("offset")), page = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
        JsonArray hits = new JsonArray();
        int n = 0;
        for (JsonObject p : places) {
            if (!Data.str(p, "_match").contains(kw) && !Data.str(p, "name").contains(kw)) continue;
            if (n++ < (page - 1) * size || hits.size() >= size) continue;
            p.remove("_match");
            hits.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("infocode", "10000");
        o.addProperty("count", String.valueOf(n));
        o.add("pois", hits);
        return Response.json(o);
    }

    /** One node of the road graph. */
    static class Node {
        final double lat, lon;
        final List<Object[]> edges = new ArrayList<>(); // {Node, km, speedKmh, toll yuan/km}
        Node(double lat, double lon) { this.lat = lat; this.lon = lon; }
    }

    /**
     * The route from origin to destination: onto the nearest road point, along the sections (the fastest way,
     * strategy 1 the cheapest), off at the road point nearest the destination; straight when there is no road.
     * The polyline is given every kilometre at most.
     */
    static Response driving(Request r, Data d) {
        double[] from = lonLat(r.p("origin")), to = lonLat(r.p("destination"));
        if (from == null || to == null) return amapError("INVALID_PARAMS", "20000");
        int strategy = r.p("strategy") == null ? 0 : Integer.parseInt(r.p("strategy"));
        Map<String, Node> nodes = new LinkedHashMap<>();
        for (JsonObject road : roads(d)) {
            List<double[]> pts = roadPoints(road);
            for (int i = 1; i < pts.size(); i++) {
                Node a = node(nodes, pts.get(i - 1)), b = node(nodes, pts.get(i));
                double km = Data.distanceKm(a.lat, a.lon, b.lat, b.lon), v = num(road, "speedKmh", 100), toll = num(road, "toll", 0);
                a.edges.add(new Object[]{b, km, v, toll});
                b.edges.add(new Object[]{a, km, v, toll});
            }
        }
        List<double[]> line = new ArrayList<>();
        double distance = 0, seconds = 0, tolls = 0;
        line.add(new double[]{from[1], from[0]});
        Node s = nearest(nodes, from), t = nearest(nodes, to);
        if (s != null && t != null) {
            Map<Node, Double> cost = new HashMap<>();
            Map<Node, Object[]> via = new HashMap<>();
            PriorityQueue<Object[]> q = new PriorityQueue<>((x, y) -> Double.compare((Double) x[1], (Double) y[1]));
            cost.put(s, 0.0);
            q.add(new Object[]{s, 0.0});
            while (!q.isEmpty()) {
                Object[] e = q.poll();
                Node n = (Node) e[0];
                if ((Double) e[1] > cost.get(n)) continue;
                for (Object[] edge : n.edges) {
                    double h = (Double) edge[1] / (Double) edge[2];
                    double c = (Double) e[1] + (strategy == 1 ? (Double) edge[1] * (Double) edge[3] * 100 + h : h);
                    Node m = (Node) edge[0];
                    if (!cost.containsKey(m) || c < cost.get(m)) { cost.put(m, c); via.put(m, new Object[]{n, edge}); q.add(new Object[]{m, c}); }
                }
            }
            if (cost.containsKey(t)) {
                List<Object[]> path = new ArrayList<>();
                for (Node n = t; via.containsKey(n); n = (Node) via.get(n)[0]) path.add(via.get(n));
                Collections.reverse(path);
                line.add(new double[]{s.lat, s.lon});
                for (Object[] step : path) {
                    Object[] edge = (Object[]) step[1];
                    Node n = (Node) edge[0];
                    distance += (Double) edge[1];
                    seconds += (Double) edge[1] / (Double) edge[2] * 3600;
                    tolls += (Double) edge[1] * (Double) edge[3];
                    line.add(new double[]{n.lat, n.lon});
                }
            }
        }
        line.add(new double[]{to[1], to[0]});
        // the legs onto and off the road network, at town speed
        double legs = Data.distanceKm(from[1], from[0], line.get(1)[0], line.get(1)[1])
                + (line.size() > 2 ? Data.distanceKm(line.get(line.size() - 2)[0], line.get(line.size() - 2)[1], to[1], to[0]) : 0);
        if (line.size() == 2) legs = Data.distanceKm(from[1], from[0], to[1], to[0]);
        distance += legs;
        seconds += legs / 40 * 3600;
        StringBuilder poly = new StringBuilder();
        for (int i = 0; i < line.size(); i++) {
            double[] a = line.get(i);
            if (i > 0) {
                double[] p = line.get(i - 1);
                int n = (int) Math.ceil(Data.distanceKm(p[0], p[1], a[0], a[1]));
                for (int k = 1; k < n; k++) append(poly, p[0] + (a[0] - p[0]) * k / n, p[1] + (a[1] - p[1]) * k / n);
            }
            append(poly, a[0], a[1]);
        }
        JsonObject step = new JsonObject();
        step.addProperty("polyline", poly.toString());
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject p = new JsonObject();
        p.addProperty("distance", String.valueOf(Math.round(distance * 1000)));
        p.addProperty("duration", String.valueOf(Math.round(seconds)));
        p.addProperty("tolls", String.valueOf(Math.round(tolls)));
        p.addProperty("strategy", strategy == 1 ? "费用最少" : "速度最快");
        p.add("steps", steps);
        JsonArray paths = new JsonArray();
        paths.add(p);
        JsonObject route = new JsonObject();
        route.addProperty("origin", r.p("origin"));
        route.addProperty("destination", r.p("destination"));
        route.add("paths", paths);
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("infocode", "10000");
        o.addProperty("count", "1");
        o.add("route", route);
        return Response.json(o);
    }

    static void append(StringBuilder poly, double lat, double lon) {
        if (poly.length() > 0) poly.append(';');
        poly.append(String.format(java.util.Locale.US, "%.6f,%.6f", lon, lat));
    }

    /** "lon,lat" -> {lon, lat} */
    static double[] lonLat(String s) {
        if (s == null || !s.matches("\\s*-?[\\d.]+\\s*,\\s*-?[\\d.]+\\s*")) return null;
        String[] p = s.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    static Node node(Map<String, Node> nodes, double[] latLon) {
        return nodes.computeIfAbsent(latLon[0] + "," + latLon[1], k -> new Node(latLon[0], latLon[1]));
    }

    static Node nearest(Map<String, Node> nodes, double[] lonLat) {
        Node best = null;
        for (Node n : nodes.values())
            if (best == null || Data.distanceKm(lonLat[1], lonLat[0], n.lat, n.lon) < Data.distanceKm(lonLat[1], lonLat[0], best.lat, best.lon)) best = n;
        return best;
    }
}
