// Part of the stand-in weather service: the JSON weather-web API and the app's files (the home page's menus
// and drawer, and the usage statistics): app!bottomMenueList.action (menu rows),
// app!pluginList / app!pluginInfo.action (plug-in list), the update file APKupdate/update.txt and the
// packages it names, app_info!statistics.action (usage statistics), SOAP SaveCrashReport, and the API
// gateway behind HttpApiClient_zhqx2 (/zhqx/setting, /zhqx/area, /zhqx/hotcity). Answers come from the data
// folder (menus.json, plugins.json, update.json, settings.json, stations.json); what the app sends is kept
// (WeatherService.received, and the records "statistics" and "crashReports").
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class WebApi {
    static final String API = "/weather-web/api/";
    static final String APK_BASE = "http://app.weather.example/apkupdate/";

    static void register(WeatherService s) {
        s.route("POST", API + "app!bottomMenueList.action", (r, d) -> Response.json(menus(d)));
        s.route("POST", API + "app!pluginList.action", (r, d) -> Response.json(pluginList(d)));
        s.route("POST", API + "app!pluginInfo.action", WebApi::pluginInfo);
        s.route("*", "app.weather.example/APKupdate/update.txt", (r, d) -> Response.text(200, "text/plain", updateText(d)));
        s.route("GET", "app.weather.example/apkupdate/", WebApi::apk);
        s.route("POST", API + "app_info!statistics.action", WebApi::statistics);
        s.soap("SaveCrashReport", WebApi::crashReport);
        s.route("GET", "api-gateway.example/zhqx/setting", (r, d) -> Response.json(d.obj("settings")));
        s.route("GET", "api-gateway.example/zhqx/area", (r, d) -> Response.json(areaTree(d)));
        s.route("GET", "api-gateway.example/zhqx/hotcity", (r, d) -> Response.json(hotCities(d)));
    }

    /** The menu rows, in their order. */
    static JsonArray menus(Data d) {
        List<JsonObject> rows = d.list("menus");
        rows.sort((a, b) -> a.get("ordernum").getAsInt() - b.get("ordernum").getAsInt());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    static JsonObject pluginList(Data d) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject p : d.list("plugins")) list.add(plugin(p));
        o.add("list", list);
        o.addProperty("sysDate", Weather.now().format(Weather.YMDHMS));
        return o;
    }

    /** A plug-in record with its package's download address. */
    static JsonObject plugin(JsonObject p) {
        JsonObject o = p.deepCopy();
        String apk = Data.str(p, "apkPath");
        if (apk != null && !apk.isEmpty() && (Data.str(p, "url") == null || Data.str(p, "url").isEmpty()))
            o.addProperty("url", APK_BASE + "plugin/" + apk);
        return o;
    }

    static Response pluginInfo(Request r, Data d) {
        String code = r.p("code");
        for (JsonObject p : d.list("plugins")) if (Data.str(p, "code").equals(code)) return Response.json(plugin(p));
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("msg", code == null || code.isEmpty() ? "缺少参数code" : "插件不存在：" + code);
        return Response.json(o);
    }

    /** The update file: the newest version, its package address, whether it must be installed, what changed. */
    static String updateText(Data d) {
        JsonObject u = d.obj("update");
        JsonObject o = new JsonObject();
        o.addProperty("version", Data.str(u, "version"));
        o.addProperty("url", APK_BASE + Data.str(u, "apk"));
        o.addProperty("isForceUdate", u.has("isForceUdate") ? u.get("isForceUdate").getAsInt() : 0);
        o.addProperty("des", Data.str(u, "des"));
        return Data.GSON.toJson(o);
    }

    /**
     * A package named by the update file or a plug-in: a zip holding its name and version (it is not installable).
     * A plug-in's is a bundle: its manifest names the plug-in (code, version) and the activity it opens.
     */
    static Response apk(Request r, Data d) throws Exception {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String version = null;
        JsonObject plugin = null;
        if (name.equals(Data.str(d.obj("update"), "apk"))) version = Data.str(d.obj("update"), "version");
        for (JsonObject p : d.list("plugins")) if (name.equals(Data.str(p, "apkPath"))) { version = Data.str(p, "version"); plugin = p; }
        if (version == null || name.isEmpty()) return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            if (plugin != null) {
                java.util.jar.Manifest m = new java.util.jar.Manifest();
                m.getMainAttributes().put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
                m.getMainAttributes().putValue("Bundle-SymbolicName", Data.str(plugin, "code"));
                m.getMainAttributes().putValue("Bundle-Version", version);
                if (Data.str(plugin, "activity") != null) m.getMainAttributes().putValue("Bundle-Activity", Data.str(plugin, "activity"));
                ZipEntry e = new ZipEntry(java.util.jar.JarFile.MANIFEST_NAME);
                e.setTime(0);
                z.putNextEntry(e);
                m.write(z);
                z.closeEntry();
            }
            ZipEntry e = new ZipEntry("META-INF/VERSION");
            e.setTime(0);
            z.putNextEntry(e);
            z.write((name + " " + version + "\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return Response.bytes("application/vnd.android.package-archive", bo.toByteArray());
    }

    /** Usage statistics: kept when the device id and the kind are given. */
    static Response statistics(Request r, Data d) {
        JsonObject o = new JsonObject();
        if (r.p("udid") == null || r.p("udid").isEmpty() || r.p("type") == null || !r.p("type").matches("\\d+")) {
            o.addProperty("result", 0);
            o.addProperty("msg", "参数错误");
            return Response.json(o);
        }
        JsonObject rec = new JsonObject();
        for (String k : new String[]{"imsi", "type", "udid", "mobile", "lat", "lon"}) if (r.p(k) != null) rec.addProperty(k, r.p(k));
        rec.addProperty("time", Weather.now().format(Weather.YMDHMS));
        JsonArray all = d.mutable("statistics");
        synchronized (all) { all.add(rec); }
        o.addProperty("result", 1);
        return Response.json(o);
    }

    /** A crash report (jsonValue) is kept; an empty one is refused. */
    static Response crashReport(Request r, Data d) {
        String v = r.p("jsonValue");
        if (v == null || v.trim().isEmpty()) return Soap.ok(r, Soap.el("Result", "0") + Soap.el("Message", "报告内容为空"), "ResultInfo");
        JsonObject rec = new JsonObject();
        rec.addProperty("report", v);
        rec.addProperty("time", Weather.now().format(Weather.YMDHMS));
        JsonArray all = d.mutable("crashReports");
        synchronized (all) { all.add(rec); }
        return Soap.ok(r, Soap.el("Result", "1") + Soap.el("Message", "保存成功"), "ResultInfo");
    }

    /**
     * Province / city / district names of the stations ({"Area":{"Name":..,"Area":[..]}}): the app's province (the
     * first station's) is the root, its cities the groups of the city picker, their districts the cells.
     */
    static JsonObject areaTree(Data d) {
        String province = null;
        Map<String, List<String>> cities = new LinkedHashMap<>();
        for (JsonObject s : d.stations()) {
            if (province == null) province = Weather.province(s);
            if (!province.equals(Weather.province(s))) continue;
            List<String> ds = cities.computeIfAbsent(Weather.city(s), k -> new ArrayList<>());
            if (!ds.contains(Data.str(s, "district"))) ds.add(Data.str(s, "district"));
        }
        JsonArray cs = new JsonArray();
        cities.forEach((c, districts) -> {
            JsonArray ds = new JsonArray();
            for (String n : districts) ds.add(node(n, null));
            cs.add(node(c, ds));
        });
        JsonObject o = new JsonObject();
        o.add("Area", node(province, cs));
        return o;
    }

    static JsonObject node(String name, JsonArray children) {
        JsonObject n = new JsonObject();
        n.addProperty("Name", name);
        if (children != null) n.add("Area", children);
        return n;
    }

    /**
     * The six popular cities that the picker's six buttons read: the city seats among the stations, as
     * "province,city", then the other stations, as "province,district", in the data's order (from the
     * first again when there are fewer than six).
     */
    static JsonObject hotCities(Data d) {
        JsonArray list = new JsonArray();
        List<JsonObject> stations = d.stations();
        stations.sort((a, b) -> Boolean.compare(!Weather.isSeat(a), !Weather.isSeat(b)));
        for (int i = 0; i < 6 && !stations.isEmpty(); i++) {
            JsonObject s = stations.get(i % stations.size());
            JsonObject c = new JsonObject();
            c.addProperty("name", Data.str(s, "name"));
            c.addProperty("value", Weather.province(s) + "," + (Weather.isSeat(s) ? Weather.city(s) : Data.str(s, "district")));
            list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("popularCities", list);
        return o;
    }

    static JsonElement parse(String s) {
        try { return JsonParser.parseString(s); } catch (RuntimeException e) { return null; }
    }
}
