// Part of the stand-in weather service: the weather model that the answers are computed from. It finds the
// station for a request (by id, by place name, or the nearest one to a point that has records), and reads
// its records: the current observation, the hourly and 15-day forecasts (rows kept as day offset from
// today + clock hour, so they stay valid whenever the service runs), minute rain and alerts. Times are the
// JVM's local time, the same clock as the app that runs beside it.
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Weather {
    /** Beyond this distance from every station a point is outside the service's area. */
    static final double COVERAGE_KM = 150;

    /** Weather phenomenon codes (national standard numbering) and their names. */
    static final Map<String, String> WT = new LinkedHashMap<>();
    static {
        String[] t = {"00", "晴", "01", "多云", "02", "阴", "03", "阵雨", "04", "雷阵雨", "05", "雷阵雨伴有冰雹", "06", "雨夹雪",
                "07", "小雨", "08", "中雨", "09", "大雨", "10", "暴雨", "11", "大暴雨", "13", "阵雪", "14", "小雪", "15", "中雪",
                "16", "大雪", "18", "雾", "53", "霾"};
        for (int i = 0; i < t.length; i += 2) WT.put(t[i], t[i + 1]);
    }

    public static final DateTimeFormatter YMDHMS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter YMDHM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static LocalDateTime now() { return LocalDateTime.now(); }

    public static long millis(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    public static String wtName(String code) { return WT.getOrDefault(code, "多云"); }

    /** The weather icon's path under smart-app/static. */
    public static String icon(String code, boolean night) { return "weather/" + (night ? "night" : "day") + "/" + code + ".png"; }

    public static boolean isNight(int hour) { return hour < 6 || hour >= 18; }

    public static boolean isRain(String code) {
        int c = Integer.parseInt(code);
        return (c >= 3 && c <= 12) || (c >= 19 && c <= 25);
    }

    public static String weekDay(LocalDate d) {
        return "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    // ---- places ----

    /** "杭州市" -> "杭州", "浙江省" -> "浙江", "西湖区" -> "西湖"; names of two characters stay. */
    public static String shortName(String n) {
        if (n == null) return "";
        n = n.trim();
        return n.length() > 2 && (n.endsWith("省") || n.endsWith("市") || n.endsWith("区") || n.endsWith("县")) ? n.substring(0, n.length() - 1) : n;
    }

    public static String province(JsonObject s) { return Data.str(s, "province") + "省"; }

    public static String city(JsonObject s) { return Data.str(s, "city") + "市"; }

    /** A city's seat: the station that carries the city's own name. */
    public static boolean isSeat(JsonObject s) { return Data.str(s, "name").equals(Data.str(s, "city")); }

    /** Province + city + district, as an address reads. */
    public static String placeName(JsonObject s) { return province(s) + city(s) + Data.str(s, "district"); }

    /** The place named by a station or by a point: the station nearest the point, or null outside the area. */
    public static JsonObject placeAt(Data d, double lat, double lon) {
        JsonObject s = d.nearestStation(lat, lon);
        if (s == null || Data.distanceKm(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble()) > COVERAGE_KM) return null;
        return s;
    }

    /** A station by a place name: a district, a station or a city name (with or without 省/市/区/县). */
    public static JsonObject placeNamed(Data d, String... names) {
        for (int pass = 0; pass < 3; pass++) {
            for (int i = names.length - 1; i >= 0; i--) {
                String n = shortName(names[i]);
                if (n.isEmpty()) continue;
                for (JsonObject s : d.stations()) {
                    String key = pass == 0 ? shortName(Data.str(s, "district")) : pass == 1 ? Data.str(s, "name") : Data.str(s, "city");
                    // a city name matches the station that carries the city's own name first
                    if (n.equals(key) && (pass < 2 || isSeat(s))) return s;
                }
            }
        }
        return null;
    }

    /** The station itself if it has records in the file, else the nearest station that has. */
    public static JsonObject withRecords(Data d, JsonObject place, String file) {
        if (place == null) return null;
        JsonObject best = null;
        double bd = Double.MAX_VALUE;
        for (JsonObject s : d.stations()) {
            if (!hasRecords(d, file, Data.str(s, "id"))) continue;
            double km = Data.distanceKm(place.get("lat").getAsDouble(), place.get("lon").getAsDouble(), s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            if (km < bd) { bd = km; best = s; }
        }
        return best;
    }

    static boolean hasRecords(Data d, String file, String id) {
        JsonElement e = d.files.get(file);
        if (e == null) return false;
        if (e.isJsonArray()) return !d.forStation(file, id).isEmpty();
        JsonObject rows = e.getAsJsonObject().getAsJsonObject("rows");
        return rows != null && rows.has(id);
    }

    /** The place a request is about: its station id if known, else the point (longitude/latitude), else null. */
    public static JsonObject placeOf(Data d, WeatherService.Request r, String idParam) {
        String id = idParam == null ? null : r.p(idParam);
        if (id != null && d.station(id.trim()) != null) return d.station(id.trim());
        String la = r.p("latitude") != null ? r.p("latitude") : r.p("lat");
        String lo = r.p("longitude") != null ? r.p("longitude") : r.p("lon");
        if (la == null || lo == null || la.isEmpty() || lo.isEmpty()) return null;
        return placeAt(d, Double.parseDouble(la.trim()), Double.parseDouble(lo.trim()));
    }

    // ---- records ----

    public static JsonObject observation(Data d, JsonObject station) {
        List<JsonObject> l = d.forStation("observations", Data.str(station, "id"));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The time of the station's latest observation: the last ten-minute mark at least ageMin ago. */
    public static LocalDateTime observationTime(JsonObject obs) {
        LocalDateTime t = now().minusMinutes(obs.has("ageMin") ? obs.get("ageMin").getAsInt() : 0);
        return t.truncatedTo(ChronoUnit.HOURS).plusMinutes(t.getMinute() / 10 * 10);
    }

    /** One row of a table file ({"fields":[...],"rows":{station:[[...],...]}}) as an object. */
    static List<JsonObject> rows(Data d, String file, String station) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject f = d.obj(file);
        if (!f.has("rows") || !f.getAsJsonObject("rows").has(station)) return out;
        JsonArray fields = f.getAsJsonArray("fields");
        for (JsonElement row : f.getAsJsonObject("rows").getAsJsonArray(station)) {
            JsonObject o = new JsonObject();
            JsonArray a = row.getAsJsonArray();
            for (int i = 0; i < fields.size() && i < a.size(); i++) o.add(fields.get(i).getAsString(), a.get(i));
            out.add(o);
        }
        return out;
    }

    /** One hour of forecast, with its time. */
    public static class Hour {
        public LocalDateTime time;
        public JsonObject row;
        public String w() { return row.get("w").getAsString(); }
        public double t() { return row.get("t").getAsDouble(); }
    }

    /** The hourly forecast from the given hour on, at most n hours (as far as the records go). */
    public static List<Hour> hours(Data d, JsonObject station, LocalDateTime from, int n) {
        LocalDate today = LocalDate.now();
        LocalDateTime start = from.truncatedTo(ChronoUnit.HOURS);
        List<Hour> out = new ArrayList<>();
        for (JsonObject row : rows(d, "forecast_hourly", Data.str(station, "id"))) {
            LocalDateTime t = today.plusDays(row.get("d").getAsInt()).atTime(row.get("hr").getAsInt(), 0);
            if (t.isBefore(start) || out.size() >= n) continue;
            Hour h = new Hour();
            h.time = t;
            h.row = row;
            out.add(h);
        }
        out.sort((a, b) -> a.time.compareTo(b.time));
        return out;
    }

    /** One day of forecast, with its date. */
    public static class Day {
        public LocalDate date;
        public JsonObject row;
        public String s(String k) { return row.get(k).getAsString(); }
        public int i(String k) { return row.get(k).getAsInt(); }
    }

    /** The daily forecast from today on, at most n days. */
    public static List<Day> days(Data d, JsonObject station, int n) {
        LocalDate today = LocalDate.now();
        List<Day> out = new ArrayList<>();
        if (station == null) return out; // no station in the area has a daily forecast
        for (JsonObject row : rows(d, "forecast_daily", Data.str(station, "id"))) {
            int off = row.get("d").getAsInt();
            if (off < 0 || off >= n) continue;
            Day day = new Day();
            day.date = today.plusDays(off);
            day.row = row;
            out.add(day);
        }
        out.sort((a, b) -> a.date.compareTo(b.date));
        return out;
    }

    // ---- minute rain ----

    /** Rain intensity (mm/h) at the station, m minutes from now, from its rain events (rise to the peak, then fall). */
    public static double rainAt(Data d, JsonObject station, double m) {
        double v = 0;
        for (JsonObject e : d.forStation("minute_rain", Data.str(station, "id"))) {
            double s = e.get("startMin").getAsDouble(), p = e.get("peakMin").getAsDouble(), en = e.get("endMin").getAsDouble(), peak = e.get("peak").getAsDouble();
            if (m <= s || m >= en) continue;
            double f = m <= p ? (m - s) / Math.max(1, p - s) : (en - m) / Math.max(1, en - p);
            v += peak * Math.sin(f * Math.PI / 2);
        }
        return Math.round(v * 100) / 100.0;
    }

    /** The kind of precipitation of the station's next rain event ("雨" or "雪"). */
    public static String rainKind(Data d, JsonObject station) {
        for (JsonObject e : d.forStation("minute_rain", Data.str(station, "id"))) return Data.str(e, "kind");
        return "雨";
    }

    public static String rainLevel(double mmh) {
        return mmh < 2.5 ? "小" : mmh < 8 ? "中" : mmh < 16 ? "大" : "暴";
    }

    /** A sentence on the rain in the next `minutes` minutes, as the minute-rain card shows it. */
    public static String rainTip(Data d, JsonObject station, int minutes) {
        String kind = rainKind(d, station);
        double now = rainAt(d, station, 0), max = 0;
        int start = -1, end = -1;
        for (int m = 0; m <= minutes; m++) {
            double v = rainAt(d, station, m);
            if (v > 0.05) { if (start < 0) start = m; end = m; max = Math.max(max, v); }
        }
        if (start < 0) return "未来" + hoursText(minutes) + "不会下" + kind;
        if (now > 0.05) {
            if (end >= minutes) return rainLevel(max) + kind + "持续中，未来" + hoursText(minutes) + "不会停";
            return rainLevel(max) + kind + "持续中，预计" + (end + 1) + "分钟后停止";
        }
        return start + "分钟后开始下" + rainLevel(max) + kind + (end < minutes ? "，持续约" + (end - start + 1) + "分钟" : "");
    }

    static String hoursText(int minutes) { return minutes % 60 == 0 ? (minutes / 60 == 2 ? "两" : String.valueOf(minutes / 60)) + "小时" : minutes + "分钟"; }

    // ---- alerts ----

    /** The alerts in force now at a station's place (its district, its city, or the province). */
    public static List<JsonObject> alertsAt(Data d, JsonObject station) {
        List<JsonObject> out = new ArrayList<>();
        LocalDateTime now = now();
        for (JsonObject a : d.list("alerts")) {
            LocalDateTime issued = issued(a);
            if (now.isAfter(issued.plusHours(a.get("validHours").getAsLong()))) continue;
            String area = Data.str(a, "area");
            boolean in;
            switch (Data.str(a, "level")) {
                case "district": in = area.equals(Data.str(station, "adcode")); break;
                case "city": in = area.equals(Data.str(station, "cityId")); break;
                default:
                    in = area.equals(Data.str(station, "provinceId"));
                    if (in && a.has("cities")) {
                        in = false;
                        for (JsonElement c : a.getAsJsonArray("cities")) in |= c.getAsString().equals(Data.str(station, "cityId"));
                    }
            }
            if (in) out.add(a);
        }
        return out;
    }

    public static LocalDateTime issued(JsonObject a) {
        return now().minusMinutes(a.get("issuedMinutesAgo").getAsLong()).truncatedTo(ChronoUnit.MINUTES);
    }

    // ---- indices ----

    public static String aqiLevel(long aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : aqi <= 300 ? "重度污染" : "严重污染";
    }

    /** The AQI colour as "alpha,red,green,blue". */
    public static String aqiColor(long aqi) {
        return aqi <= 50 ? "255,0,228,0" : aqi <= 100 ? "255,255,255,0" : aqi <= 150 ? "255,255,126,0" : aqi <= 200 ? "255,255,0,0" : aqi <= 300 ? "255,153,0,76" : "255,126,0,35";
    }

    /** Comfort level 1..5 and its name from temperature and humidity (a temperature-humidity index). */
    public static int comfort(double t, double rh) {
        double thi = t - 0.55 * (1 - rh / 100) * (t - 14.5);
        return thi < 10 ? 1 : thi < 15 ? 2 : thi < 24 ? 3 : thi < 28 ? 4 : 5;
    }

    public static String comfortName(int c) { return new String[]{"", "寒冷", "凉", "舒适", "热", "炎热"}[c]; }

    /** Apparent temperature from temperature, humidity and wind force. */
    public static double feels(double t, double rh, int windForce) {
        double e = rh / 100 * 6.105 * Math.exp(17.27 * t / (237.7 + t));
        double ws = windForce * 1.5;
        return Math.round((t + 0.33 * e - 0.7 * ws - 4) * 10) / 10.0;
    }

    public static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 10) / 10.0);
    }
}
