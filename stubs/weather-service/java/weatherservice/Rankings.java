// Part of the stand-in weather service: the myweather module's rankings. The menu's ranking address
// (www.weather-portal.example/rank/url.xml?type=temp|wind|rain&cHourDate=yyyyMMddHH) names the ranking files of
// that hour, which the app then reads from 203.0.113.10:9999/oss/res/ranking/<kind>/<hour>.xml: the stations by
// temperature (Table), by wind speed (flsk), by rain today with the rain counts (Station, Table), the cities' and
// districts' mean rain (Table) and the province's (yl). Each is computed from the observations: a station's value
// at an hour is its latest record at or before that hour's end. The app fetches these through Apache
// DefaultHttpClient, which connects with plain sockets; the JVM's SOCKS setting (socksProxyHost/socksProxyPort)
// sends those here, to a small SOCKS 5 endpoint that hands every connection to this service, IP literals included.
package weatherservice;

import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

/**
 * Serves hourly ranking XML built from station observations and runs a small SOCKS 5 relay that
 * routes client connections into the service. register stores the service in the shared volatile
 * current, adds two routes and starts the relay once per process, only when both socksProxyHost
 * and socksProxyPort are set. index answers with the file addresses for one hour's ranking. file
 * reads the kind and the ten-digit hour from the path and takes each station's latest record
 * within that hour through at. It then ranks stations by one element with ranked, or averages rain
 * per city, per district or over all stations with areaRain. The relay thread accepts connections,
 * and tunnel does a handshake with no authentication, answers any command other than CONNECT with
 * an error reply, and pipes bytes both ways to the address and port of whichever service
 * registered last.
 */
public class Rankings {
    static final String FILES = "/oss/res/ranking/";
    static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyyMMddHH");
    /** The service that SOCKS connections are handed to: the one made last. */
    static volatile WeatherService current;
    static ServerSocket socks;

    static void register(WeatherService s) {
        current = s;
        s.route("GET", "www.weather-portal.example/rank/url.xml", (r, d) -> index(r));
        s.route("GET", "203.0.113.10" + FILES, Rankings::file);
        startSocks();
    }

    // ---- ranking files ----

    static Response xml(String body, String encoding) {
        return Response.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\r\n" + body);
    }

    static Response index(Request r) {
        String kind = r.p("type"), hour = r.p("cHourDate");
        if (!"temp".equals(kind) && !"wind".equals(kind) && !"rain".equals(kind)) return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        String h = hour != null && hour.matches("\\d{10}") ? hour : Weather.now().format(HOUR);
        String title = "temp".equals(kind) ? "气温排行" : "wind".equals(kind) ? "风力排行" : "降水排行";
        StringBuilder b = new StringBuilder("<items><item title=\"" + title + "\" picurl=\"\" url=\"ranking/" + kind + "/" + h + ".xml\"");
        if ("rain".equals(kind))
            b.append(" cityurl=\"ranking/rain_city/").append(h).append(".xml\" countryurl=\"ranking/rain_county/").append(h)
                    .append(".xml\" prourl=\"ranking/rain_province/").append(h).append(".xml\"");
        return xml(b.append("/></items>").toString(), "utf-8");
    }

    /** Each station's latest record at or before the hour's end, with the station. */
    static Map<JsonObject, JsonObject> at(Data d, LocalDateTime hour) {
        Map<JsonObject, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject s : d.stations()) {
            JsonObject best = null;
            for (JsonObject o : PointDetails.history(d, s)) if (!Weather.observationTime(o).isAfter(hour.plusMinutes(59))) best = o;
            if (best != null) out.put(s, best);
        }
        return out;
    }

    /** The stations by one element, highest first. */
    static List<Map.Entry<JsonObject, JsonObject>> ranked(Map<JsonObject, JsonObject> at, String element) {
        List<Map.Entry<JsonObject, JsonObject>> l = new ArrayList<>();
        for (Map.Entry<JsonObject, JsonObject> e : at.entrySet()) if (e.getValue().has(element)) l.add(e);
        l.sort((a, b) -> Double.compare(b.getValue().get(element).getAsDouble(), a.getValue().get(element).getAsDouble()));
        return l;
    }

    static String place(JsonObject s) {
        return Soap.el("StationName", Data.str(s, "name")) + Soap.el("StationNum", Data.str(s, "id"))
                + Soap.el("jd", s.get("lon").getAsString()) + Soap.el("wd", s.get("lat").getAsString());
    }

    static Response file(Request r, Data d) {
        String[] parts = r.path.substring(r.path.indexOf(FILES) + FILES.length()).split("/");
        if (parts.length != 2 || !parts[1].matches("\\d{10}\\.xml")) return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        Map<JsonObject, JsonObject> at = at(d, LocalDateTime.parse(parts[1].substring(0, 10) + "00", Modules.STAMP));
        StringBuilder b = new StringBuilder("<NewDataSet>");
        switch (parts[0]) {
            case "temp":
                for (Map.Entry<JsonObject, JsonObject> e : ranked(at, "temp"))
                    b.append("<Table>").append(Soap.el("StationUpcity", Data.str(e.getKey(), "city"))).append(Soap.el("StationCity", Data.str(e.getKey(), "district")))
                            .append(Soap.el("yl", Weather.fmt(e.getValue().get("temp").getAsDouble()))).append(place(e.getKey())).append("</Table>");
                break;
            case "wind":
                for (Map.Entry<JsonObject, JsonObject> e : ranked(at, "windSpeed"))
                    b.append("<flsk>").append(Soap.el("City", Data.str(e.getKey(), "city"))).append(Soap.el("Country", Data.str(e.getKey(), "district")))
                            .append(Soap.el("fs", Weather.fmt(e.getValue().get("windSpeed").getAsDouble()))).append(Soap.el("fx", Data.str(e.getValue(), "windDir")))
                            .append(Soap.el("stationname", Data.str(e.getKey(), "name"))).append(Soap.el("jd", e.getKey().get("lon").getAsString()))
                            .append(Soap.el("wd", e.getKey().get("lat").getAsString())).append("</flsk>");
                break;
            case "rain":
                List<Map.Entry<JsonObject, JsonObject>> rain = ranked(at, "rainToday");
                int wet = 0, r20 = 0, r30 = 0, r50 = 0;
                for (Map.Entry<JsonObject, JsonObject> e : rain) {
                    double v = e.getValue().get("rainToday").getAsDouble();
                    wet += v > 0 ? 1 : 0; r20 += v >= 20 ? 1 : 0; r30 += v >= 30 ? 1 : 0; r50 += v >= 50 ? 1 : 0;
                }
                b.append("<Station county=\"").append(wet).append("\" countyl=\"").append(rain.isEmpty() ? 0 : Math.round(100.0 * wet / rain.size()))
                        .append("\" rain20=\"").append(r20).append("\" rain30=\"").append(r30).append("\" rain50=\"").append(r50)
                        .append("\" rain20String=\"20毫米以上").append(r20).append("个站\" rain30String=\"30毫米以上").append(r30)
                        .append("个站\" rain50String=\"50毫米以上").append(r50).append("个站\"/>");
                for (Map.Entry<JsonObject, JsonObject> e : rain)
                    if (e.getValue().get("rainToday").getAsDouble() > 0)
                        b.append("<Table>").append(Soap.el("City", Data.str(e.getKey(), "city"))).append(Soap.el("Country", Data.str(e.getKey(), "district")))
                                .append(Soap.el("yl", Weather.fmt(e.getValue().get("rainToday").getAsDouble()))).append(place(e.getKey())).append("</Table>");
                break;
            case "rain_city":
            case "rain_county":
                for (Map.Entry<String, double[]> e : areaRain(at, "rain_city".equals(parts[0]) ? "city" : "district").entrySet()) {
                    String area = e.getKey().substring(e.getKey().indexOf('-') + 1); // the city, or the district of "city-district"
                    b.append("<Table>").append(Soap.el("StationName", area)).append(Soap.el("City", e.getKey().split("-")[0]))
                            .append(Soap.el("Country", area)).append(Soap.el("yl", Weather.fmt(Math.round(e.getValue()[0] / e.getValue()[1] * 10) / 10.0)))
                            .append("</Table>");
                }
                break;
            case "rain_province":
                double sum = 0;
                int n = 0;
                for (JsonObject o : at.values()) if (o.has("rainToday")) { sum += o.get("rainToday").getAsDouble(); n++; }
                if (n > 0) b.append("<Table>").append(Soap.el("yl", Weather.fmt(Math.round(sum / n * 10) / 10.0))).append("</Table>");
                break;
            default:
                return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        }
        return xml(b.append("</NewDataSet>").toString(), "UTF-8");
    }

    /** The mean rain of each city (name) or district ("city-district"), wettest first: {sum, count}. */
    static Map<String, double[]> areaRain(Map<JsonObject, JsonObject> at, String level) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (Map.Entry<JsonObject, JsonObject> e : at.entrySet()) {
            if (!e.getValue().has("rainToday")) continue;
            String key = "city".equals(level) ? Data.str(e.getKey(), "city") : Data.str(e.getKey(), "city") + "-" + Data.str(e.getKey(), "district");
            double[] a = sums.computeIfAbsent(key, k -> new double[2]);
            a[0] += e.getValue().get("rainToday").getAsDouble();
            a[1]++;
        }
        List<Map.Entry<String, double[]>> l = new ArrayList<>(sums.entrySet());
        l.sort((a, b) -> Double.compare(b.getValue()[0] / b.getValue()[1], a.getValue()[0] / a.getValue()[1]));
        Map<String, double[]> out = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> e : l) out.put(e.getKey(), e.getValue());
        return out;
    }

    // ---- SOCKS 5 ----

    /** Listens where the JVM's SOCKS setting points (once per process); without the setting there is nothing to do. */
    static synchronized void startSocks() {
        String host = System.getProperty("socksProxyHost"), port = System.getProperty("socksProxyPort");
        if (socks != null || host == null || port == null) return;
        try {
            socks = new ServerSocket();
            socks.bind(new InetSocketAddress(InetAddress.getByName(host), Integer.parseInt(port)));
        } catch (IOException e) {
            System.err.println("weather-service: SOCKS port " + port + " not bound: " + e.getMessage());
            socks = null;
            return;
        }
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket c = socks.accept();
                    new Thread(() -> tunnel(c), "weather-service-socks").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "weather-service-socks");
        t.setDaemon(true);
        t.start();
    }

    /** The SOCKS 5 greeting and CONNECT (no authentication), then the connection is piped to the service's own port. */
    static void tunnel(Socket c) {
        try (Socket client = c) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (in.read() != 5) return;
            in.skipNBytes(in.read());
            out.write(new byte[]{5, 0});
            byte[] head = new byte[4];
            in.readFully(head);
            int len = head[3] == 1 ? 4 : head[3] == 4 ? 16 : in.read();
            in.skipNBytes(len + 2);
            if (head[1] != 1) { out.write(new byte[]{5, 7, 0, 1, 0, 0, 0, 0, 0, 0}); return; }
            try (Socket service = new Socket(Proxy.NO_PROXY)) {
                service.connect(new InetSocketAddress(current.servers.get(0).getAddress().getAddress(), current.port()));
                out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                out.flush();
                Thread up = new Thread(() -> pipe(in, service));
                up.start();
                pipe(service.getInputStream(), client);
                up.join();
            }
        } catch (Exception e) {
            // the app closed the connection, or the service stopped
        }
    }

    static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side is gone
        }
    }
}
