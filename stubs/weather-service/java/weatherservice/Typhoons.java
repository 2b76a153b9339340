// Part of the stand-in weather service: typhoons (the typhoon module and the home page's typhoon banner).
// SOAP dataservice.asmx GetTyphoonLines (typhoons in force), GetTyphoonLine (one by number), GetTyphoonsByYear,
// GetCurrentTyphoonInfo / GetTyphoonRainDisInfo / GetTyphoonForecastInfo (the typhoon seen from a point),
// GetTyphoonReport, GetForecastPolygon (the forecast cone), and the form POST .asmx/GetCircleJson (wind circles
// of a track point, JSON); the report pictures behind oss/res?key=typhoon/<no>_<n>.png (routed from HomeWeather's
// oss/res). Records: data/typhoons.json, one per typhoon: no, nameCn, nameEn, yearsAgo, active,
// track (points hoursAgo/lat/lon/wind m/s/pressure hPa/r7,r10,r12 radii NE,SE,SW,NW km), forecasts (per
// agency, points hours/lat/lon/wind/pressure/radiusKm, issued at the newest track point), rain (within km ->
// mm), reports (title, file, hoursAgo). Times are relative to now.
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class Typhoons {
    static final DateTimeFormatter NOW_STRING = DateTimeFormatter.ofPattern("MMddHHmm");
    static final DateTimeFormatter CN_TIME = DateTimeFormatter.ofPattern("MM月dd日HH时");
    static final DateTimeFormatter ISSUED = DateTimeFormatter.ofPattern("yyyyMMdd HH");
    static final String[] LEVELS = {"热带低压", "热带风暴", "强热带风暴", "台风", "强台风", "超强台风"};
    /** Wind directions by name (the wind comes from there), 45° apart from north. */
    static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    static void register(WeatherService s) {
        s.soap("GetTyphoonLines", (r, d) -> Soap.ok(r, lines(d, active(d)), "ArrayOfTyphoonLine"));
        s.soap("GetTyphoonLine", (r, d) -> Soap.ok(r, lines(d, byNo(d, r.p("typhoonNo"))), "ArrayOfTyphoonLine"));
        s.soap("GetTyphoonsByYear", (r, d) -> Soap.ok(r, byYear(d, r.p("year")), "ArrayOfTyphoonBean"));
        s.soap("GetCurrentTyphoonInfo", (r, d) -> Soap.ok(r, currentInfo(typhoon(d, r.p("typhoonNum")), point(r)), "TyphoonMsgInfo"));
        s.soap("GetTyphoonRainDisInfo", (r, d) -> Soap.ok(r, rainDisInfo(typhoon(d, r.p("typhoonNo")), point(r)), "TyphoonRainDisInfo"));
        s.soap("GetTyphoonForecastInfo", (r, d) -> Soap.ok(r, forecastInfo(typhoon(d, r.p("typhoonNo")), point(r)), "TyphoonForecastInfo"));
        s.soap("GetTyphoonReport", (r, d) -> Soap.ok(r, report(typhoon(d, r.p("typhoonNo"))), "TyphoonReport"));
        s.soap("GetForecastPolygon", (r, d) -> Soap.ok(r, polygon(typhoon(d, r.p("typhoonNo"))), "ArrayOfPointInfo"));
        s.soap("GetCircleJson", Typhoons::circles);
    }

    // ---- records ----

    static List<JsonObject> active(Data d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : d.list("typhoons")) if (t.has("active") && t.get("active").getAsBoolean()) out.add(t);
        return out;
    }

    static List<JsonObject> byNo(Data d, String no) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : d.list("typhoons")) if (Data.str(t, "no").equals(no == null ? null : no.trim())) out.add(t);
        return out;
    }

    /** The typhoon of a number; an unknown number is an error, as the service's lookup throws. */
    static JsonObject typhoon(Data d, String no) {
        List<JsonObject> l = byNo(d, no);
        if (l.isEmpty()) throw new IllegalArgumentException("no typhoon " + no);
        return l.get(0);
    }

    static double[] point(Request r) { return new double[]{r.d("latitude"), r.d("longitude")}; }

    /** The time of the newest track point: the current hour; older points hoursAgo before it. */
    static LocalDateTime base() { return Weather.now().truncatedTo(ChronoUnit.HOURS); }

    static List<JsonObject> track(JsonObject t) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("track")) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparingDouble((JsonObject p) -> p.get("hoursAgo").getAsDouble()).reversed());
        return l;
    }

    static JsonObject newest(JsonObject t) { List<JsonObject> l = track(t); return l.get(l.size() - 1); }

    static LocalDateTime timeOf(JsonObject p) { return base().minusHours(p.get("hoursAgo").getAsLong()); }

    static LocalDateTime issued(JsonObject t) { return timeOf(newest(t)); }

    static int year(JsonObject t) { return Weather.now().getYear() - (t.has("yearsAgo") ? t.get("yearsAgo").getAsInt() : 0); }

    static Map<String, JsonElement> forecasts(JsonObject t) {
        Map<String, JsonElement> m = new LinkedHashMap<>();
        if (t.has("forecasts")) for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("forecasts").entrySet()) m.put(e.getKey(), e.getValue());
        return m;
    }

    static double lat(JsonObject p) { return p.get("lat").getAsDouble(); }

    static double lon(JsonObject p) { return p.get("lon").getAsDouble(); }

    static double wind(JsonObject p) { return p.get("wind").getAsDouble(); }

    // ---- scales ----

    /** The typhoon class of a centre wind (m/s): 0 tropical depression .. 5 super typhoon. */
    static int typhoonClass(double ms) {
        double[] from = {17.2, 24.5, 32.7, 41.5, 51.0};
        int c = 0;
        while (c < from.length && ms >= from[c]) c++;
        return c;
    }

    /** The Beaufort force of a wind (m/s). */
    static int force(double ms) {
        double[] upper = {0.2, 1.5, 3.3, 5.4, 7.9, 10.7, 13.8, 17.1, 20.7, 24.4, 28.4, 32.6, 36.9, 41.4, 46.1, 50.9, 56.0, 61.2};
        int f = 0;
        while (f < upper.length && ms > upper[f]) f++;
        return f;
    }

    /** Compass direction of the move from a to b. */
    static String direction(JsonObject a, JsonObject b) {
        double dy = lat(b) - lat(a), dx = (lon(b) - lon(a)) * Math.cos(Math.toRadians(lat(a)));
        double deg = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
        return DIRECTIONS[(int) Math.round(deg / 45) % 8];
    }

    static String km(double v) { return String.valueOf(Math.round(v)); }

    // ---- answers ----

    static String title(JsonObject t) { return Data.str(t, "no") + "号" + LEVELS[typhoonClass(wind(newest(t)))] + "“" + Data.str(t, "nameCn") + "”"; }

    static String item(JsonObject p, String publisher, String nowString, Integer interval) {
        int[] r7 = radii(p, "r7"), r10 = radii(p, "r10");
        return "<TyphoonItem>" + Soap.el("TType", typhoonClass(wind(p))) + Soap.el("Longitude", lon(p)) + Soap.el("Latitude", lat(p))
                + Soap.el("Publisher", publisher) + Soap.el("NowString", nowString)
                + Soap.el("Fenglifor7", max(r7)) + Soap.el("Fenglifor10", max(r10))
                + (interval == null ? "" : Soap.el("Interval", interval)) + "</TyphoonItem>";
    }

    static String lines(Data d, List<JsonObject> typhoons) {
        StringBuilder b = new StringBuilder();
        for (JsonObject t : typhoons) {
            String issued = issued(t).format(NOW_STRING);
            b.append("<TyphoonLine>").append(Soap.el("Title", title(t))).append(Soap.el("No", Data.str(t, "no")))
                    .append(Soap.el("NameCn", Data.str(t, "nameCn"))).append(Soap.el("NameEn", Data.str(t, "nameEn")))
                    .append(Soap.el("ShowForecastArea", forecasts(t).isEmpty() ? "0" : "1"))
                    .append(Soap.el("ShowPublisher", String.join(",", forecasts(t).keySet())));
            b.append("<Items>");
            for (JsonObject p : track(t)) b.append(item(p, "BABJ", timeOf(p).format(NOW_STRING), null));
            b.append("</Items><ForecastLines>");
            for (Map.Entry<String, JsonElement> f : forecasts(t).entrySet()) {
                b.append("<ForecastLine>").append(Soap.el("DateTime", issued)).append(Soap.el("Publisher", f.getKey())).append("<Items>");
                for (JsonElement e : f.getValue().getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    b.append(item(p, f.getKey(), issued, p.get("hours").getAsInt()));
                }
                b.append("</Items></ForecastLine>");
            }
            b.append("</ForecastLines></TyphoonLine>");
        }
        return b.toString();
    }

    static String byYear(Data d, String year) {
        int y = Integer.parseInt(year.trim());
        StringBuilder b = new StringBuilder();
        for (JsonObject t : d.list("typhoons"))
            if (year(t) == y)
                b.append("<TyphoonBean>").append(Soap.el("No", Data.str(t, "no"))).append(Soap.el("NameCn", Data.str(t, "nameCn")))
                        .append(Soap.el("NameEn", Data.str(t, "nameEn"))).append("</TyphoonBean>");
        return b.toString();
    }

    /** The typhoon now, seen from the point: where it is, how far, how strong, where it goes. */
    static String currentInfo(JsonObject t, double[] at) {
        List<JsonObject> track = track(t);
        JsonObject p = track.get(track.size() - 1);
        double dist = Data.distanceKm(at[0], at[1], lat(p), lon(p));
        StringBuilder v = new StringBuilder();
        v.append(title(t)).append(timeOf(p).format(DateTimeFormatter.ofPattern("d日H时"))).append("中心位于北纬").append(lat(p))
                .append("度、东经").append(lon(p)).append("度，距您约").append(km(dist)).append("公里，中心附近最大风力")
                .append(force(wind(p))).append("级（").append(km(wind(p))).append("米/秒），中心最低气压")
                .append(p.get("pressure").getAsInt()).append("百帕");
        if (track.size() > 1) {
            JsonObject q = track.get(track.size() - 2);
            double h = q.get("hoursAgo").getAsDouble() - p.get("hoursAgo").getAsDouble();
            v.append("，正以每小时").append(km(Data.distanceKm(lat(q), lon(q), lat(p), lon(p)) / h)).append("公里的速度向")
                    .append(direction(q, p)).append("方向移动");
        }
        v.append("。");
        return Soap.el("type", "typhoon") + Soap.el("title", title(t)) + Soap.el("value", v);
    }

    /** Rain and gusts expected at the point, and its distance to each forecast position of the first agency. */
    static String rainDisInfo(JsonObject t, double[] at) {
        JsonObject now = newest(t);
        double nearest = Data.distanceKm(at[0], at[1], lat(now), lon(now));
        List<JsonObject> path = firstForecast(t);
        for (JsonObject p : path) nearest = Math.min(nearest, Data.distanceKm(at[0], at[1], lat(p), lon(p)));
        // the app draws each value's digits as a bar (mm of rain, force of gusts) and adds "km" to the distances itself
        String rain = "0mm";
        if (t.has("rain"))
            for (JsonElement e : t.getAsJsonArray("rain")) {
                JsonArray r = e.getAsJsonArray();
                if (nearest <= r.get(0).getAsDouble()) { rain = r.get(1).getAsInt() + "mm"; break; }
            }
        String gust = nearest <= max(radii(now, "r12")) ? "12级" : nearest <= max(radii(now, "r10")) ? "10级"
                : nearest <= max(radii(now, "r7")) ? "7级" : "6级";
        StringBuilder b = new StringBuilder();
        b.append("<RRain>").append(Soap.el("type", "rain")).append(Soap.el("title", "过程雨量")).append(Soap.el("value", rain)).append("</RRain>");
        b.append("<ExWindV>").append(Soap.el("type", "wind")).append(Soap.el("title", "最大阵风")).append(Soap.el("value", gust)).append("</ExWindV>");
        b.append("<DistanceInfos>");
        LocalDateTime issued = issued(t);
        for (JsonObject p : path)
            b.append("<DistanceInfo>").append(Soap.el("DateTime", issued.plusHours(p.get("hours").getAsLong()).format(CN_TIME)))
                    .append(Soap.el("Distance", km(Data.distanceKm(at[0], at[1], lat(p), lon(p)))))
                    .append(Soap.el("WindV", km(wind(p)) + "米/秒")).append(Soap.el("Level", force(wind(p)) + "级"))
                    .append("</DistanceInfo>");
        return b.append("</DistanceInfos>").toString();
    }

    static List<JsonObject> firstForecast(JsonObject t) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : forecasts(t).values()) {
            for (JsonElement p : e.getAsJsonArray()) l.add(p.getAsJsonObject());
            break;
        }
        return l;
    }

    /** Every agency's forecast positions (issued at ForecastTime, Interval hours ahead), with their distance to the point. */
    static String forecastInfo(JsonObject t, double[] at) {
        LocalDateTime issued = issued(t);
        StringBuilder b = new StringBuilder(Soap.el("InitialTime", issued.format(CN_TIME))).append("<Forecasts>");
        for (Map.Entry<String, JsonElement> f : forecasts(t).entrySet())
            for (JsonElement e : f.getValue().getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                b.append("<TyphoonForecast>").append(Soap.el("Publisher", f.getKey()))
                        .append(Soap.el("Distance", km(Data.distanceKm(at[0], at[1], lat(p), lon(p)))))
                        .append(Soap.el("CenterLocation", lon(p) + "°," + lat(p) + "°"))
                        .append(Soap.el("CenterPressure", p.get("pressure").getAsInt())).append(Soap.el("CenterWindLevel", force(wind(p))))
                        .append(Soap.el("CenterWindVelocity", km(wind(p)))).append(Soap.el("Interval", p.get("hours").getAsInt()))
                        .append(Soap.el("NameEn", Data.str(t, "nameEn")))
                        .append(Soap.el("ForecastTime", issued.format(ISSUED)))
                        .append("</TyphoonForecast>");
            }
        return b.append("</Forecasts>").toString();
    }

    static String report(JsonObject t) {
        StringBuilder b = new StringBuilder();
        boolean today = false;
        LocalDateTime midnight = Weather.now().truncatedTo(ChronoUnit.DAYS);
        if (t.has("reports"))
            for (JsonElement e : t.getAsJsonArray("reports")) {
                JsonObject r = e.getAsJsonObject();
                today |= !Weather.now().minusHours(r.get("hoursAgo").getAsLong()).isBefore(midnight);
                b.append("<TyphoonFileItem>").append(Soap.el("Title", Data.str(r, "title"))).append(Soap.el("FileName", Data.str(r, "file")))
                        .append("</TyphoonFileItem>");
            }
        return Soap.el("HasToday", today ? "1" : "0") + "<Reports>" + b + "</Reports>";
    }

    /** The forecast cone: the convex hull of the circles (radiusKm) around the first agency's positions and the centre now. */
    static String polygon(JsonObject t) {
        List<double[]> pts = new ArrayList<>();
        JsonObject now = newest(t);
        pts.add(new double[]{lon(now), lat(now)});
        for (JsonObject p : firstForecast(t)) {
            double r = p.has("radiusKm") ? p.get("radiusKm").getAsDouble() : 0;
            for (int a = 0; a < 360; a += 15) pts.add(offset(lat(p), lon(p), r, a));
        }
        StringBuilder b = new StringBuilder();
        for (double[] q : hull(pts))
            b.append("<PointInfo>").append(Soap.el("Longitude", round(q[0]))).append(Soap.el("Latitude", round(q[1]))).append("</PointInfo>");
        return b.toString();
    }

    /** The point (lon, lat) at distance km and bearing deg from (lat, lon), on a sphere. */
    static double[] offset(double lat, double lon, double km, double deg) {
        double dLat = km / 111.2 * Math.cos(Math.toRadians(deg));
        double dLon = km / (111.2 * Math.cos(Math.toRadians(lat))) * Math.sin(Math.toRadians(deg));
        return new double[]{lon + dLon, lat + dLat};
    }

    static double round(double v) { return Math.round(v * 1000) / 1000.0; }

    /** Andrew's monotone chain, counter-clockwise, first point not repeated. */
    static List<double[]> hull(List<double[]> pts) {
        List<double[]> p = new ArrayList<>(pts);
        p.sort((a, b) -> a[0] != b[0] ? Double.compare(a[0], b[0]) : Double.compare(a[1], b[1]));
        double[][] h = new double[2 * p.size()][];
        int k = 0;
        for (double[] q : p) {
            while (k >= 2 && cross(h[k - 2], h[k - 1], q) <= 0) k--;
            h[k++] = q;
        }
        for (int i = p.size() - 2, lo = k + 1; i >= 0; i--) {
            while (k >= lo && cross(h[k - 2], h[k - 1], p.get(i)) <= 0) k--;
            h[k++] = p.get(i);
        }
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < k - 1; i++) out.add(h[i]);
        return out;
    }

    static double cross(double[] o, double[] a, double[] b) { return (a[0] - o[0]) * (b[1] - o[1]) - (a[1] - o[1]) * (b[0] - o[0]); }

    static int[] radii(JsonObject p, String key) {
        int[] r = new int[4];
        if (p.has(key)) for (int i = 0; i < 4; i++) r[i] = p.getAsJsonArray(key).get(i).getAsInt();
        return r;
    }

    static int max(int[] r) { int m = 0; for (int v : r) m = Math.max(m, v); return m; }

    static final Color[] CLASS_COLORS = {new Color(0x2E9E3F), new Color(0x1E6FD9), new Color(0xE8C300), new Color(0xF08A00), new Color(0xE0338F), new Color(0xB0001E)};

    /**
     * oss/res?key=typhoon/...: the picture of the report whose file is the key: the track as known when it was issued
     * (the points then, coloured by class, joined by a line) and the first agency's forecast (hollow) once issued, on the sea; null for a key that is no report.
     */
    static Response reportImage(Request r, Data d) throws Exception {
        for (JsonObject t : d.list("typhoons"))
            if (t.has("reports"))
                for (JsonElement e : t.getAsJsonArray("reports"))
                    if (Data.str(e.getAsJsonObject(), "file").equals(r.p("key"))) return Radar.png(reportPicture(t, e.getAsJsonObject().get("hoursAgo").getAsDouble()));
        return null;
    }

    static BufferedImage reportPicture(JsonObject t, double hoursAgo) {
        List<JsonObject> known = new ArrayList<>();
        for (JsonObject p : track(t)) if (p.get("hoursAgo").getAsDouble() >= hoursAgo) known.add(p);
        List<JsonObject> all = new ArrayList<>(track(t));
        all.addAll(firstForecast(t));
        double w = 180, e = -180, s = 90, n = -90;
        for (JsonObject p : all) { w = Math.min(w, lon(p)); e = Math.max(e, lon(p)); s = Math.min(s, lat(p)); n = Math.max(n, lat(p)); }
        int width = 480, height = 360;
        double scale = Math.min((width - 60) / Math.max(e - w, 1), (height - 60) / Math.max(n - s, 1)), west = w, north = n;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xCFE6F5));
        g.fillRect(0, 0, width, height);
        g.setStroke(new BasicStroke(2));
        int[] last = null;
        for (JsonObject p : known) {
            int[] q = {(int) (30 + (lon(p) - west) * scale), (int) (30 + (north - lat(p)) * scale)};
            g.setColor(Color.DARK_GRAY);
            if (last != null) g.drawLine(last[0], last[1], q[0], q[1]);
            g.setColor(CLASS_COLORS[typhoonClass(wind(p))]);
            g.fillOval(q[0] - 6, q[1] - 6, 12, 12);
            last = q;
        }
        if (hoursAgo <= newest(t).get("hoursAgo").getAsDouble())
            for (JsonObject p : firstForecast(t)) {
                g.setColor(CLASS_COLORS[typhoonClass(wind(p))]);
                g.drawOval((int) (30 + (lon(p) - west) * scale) - 6, (int) (30 + (north - lat(p)) * scale) - 6, 12, 12);
            }
        g.dispose();
        return img;
    }

    /** .asmx/GetCircleJson (form longitude, latitude, bianhao): the 7/10/12 wind circles of the track point there, as JSON. */
    static Response circles(Request r, Data d) {
        JsonObject t = typhoon(d, r.p("bianhao"));
        double la = r.d("latitude"), lo = r.d("longitude");
        JsonObject p = null;
        for (JsonObject q : track(t)) if (p == null || Data.distanceKm(la, lo, lat(q), lon(q)) < Data.distanceKm(la, lo, lat(p), lon(p))) p = q;
        JsonObject out = new JsonObject();
        out.addProperty("BianHao", Data.str(t, "no"));
        out.addProperty("Longitude", lon(p));
        out.addProperty("Latitude", lat(p));
        String[][] keys = {{"r7", "SevenCirclePoints"}, {"r10", "TenCirclePoints"}, {"r12", "TwelveCirclePoints"}};
        for (String[] k : keys) {
            int[] radii = radii(p, k[0]);
            if (max(radii) == 0) continue;
            JsonObject c = new JsonObject();
            JsonArray ra = new JsonArray(), pa = new JsonArray();
            for (int v : radii) ra.add(v);
            // quadrants NE, SE, SW, NW: each its own radius, drawn clockwise from north
            for (int a = 0; a <= 360; a += 10) {
                double[] q = offset(lat(p), lon(p), radii[Math.min(a, 359) / 90], a);
                JsonObject pt = new JsonObject();
                pt.addProperty("X", String.valueOf(round(q[0])));
                pt.addProperty("Y", String.valueOf(round(q[1])));
                pa.add(pt);
            }
            c.add("Radius", ra);
            c.add("Points", pa);
            out.add(k[1], c);
        }
        return Response.json(out);
    }
}
