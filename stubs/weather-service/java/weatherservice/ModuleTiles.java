// Part of the stand-in weather service: the picture tiles of the modules' map layers and image loops.
// http://203.0.113.10:9900/img?Type=&File=&x=&y=&z= (Web Mercator XYZ, 256 px) and
// tile-service/img?Type=&File= with either x/y/z or a box (Nlat, Wlon, Slat, Elon, Width, Height).
// Type Radar... (Radar, Radarhref): the radar echo at the frame's time, as the 203.0.113.2/img route draws it (the
// pictures of both are painted here);
// any other type (satellite cloud such as FY2-IR2, the weather map wt/WT): cloud drawn from the weather that the
// nearest station observes (clear sky transparent, cloud grey, rain and snow white), fading away from stations.
package weatherservice;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.time.LocalDateTime;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class ModuleTiles {
    interface Painter {
        int argb(double lat, double lon);
    }

    static void register(WeatherService s) {
        s.route("GET", "203.0.113.10/img", ModuleTiles::picture);
        s.route("GET", "/tile-service/img", ModuleTiles::picture);
    }

    static Response picture(Request r, Data d) throws Exception {
        String type = r.p("Type");
        LocalDateTime t = Radar.frameTime(r.p("File"));
        if (type == null || t == null) return Response.text(404, "text/plain", "file not found");
        Painter p;
        if (type.startsWith("Radar")) p = Radar.echoAt(d, t);
        else p = (lat, lon) -> cloud(d, lat, lon);
        if (r.p("x") != null && r.p("y") != null && r.p("z") != null) return tile(r, p);
        if (r.p("Nlat") != null && r.p("Slat") != null && r.p("Wlon") != null && r.p("Elon") != null) return box(r, p);
        return Response.text(404, "text/plain", "file not found");
    }

    static Response tile(Request r, Painter p) throws Exception {
        int x = Integer.parseInt(r.p("x")), y = Integer.parseInt(r.p("y")), z = Integer.parseInt(r.p("z"));
        double n = Math.pow(2, z);
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        for (int py = 0; py < 256; py += 2)
            for (int px = 0; px < 256; px += 2) {
                double lon = (x + px / 256.0) / n * 360 - 180;
                double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y + py / 256.0) / n))));
                Radar.fill(img, px, py, p.argb(lat, lon));
            }
        return Radar.png(img);
    }

    static Response box(Request r, Painter p) throws Exception {
        double lat1 = Double.parseDouble(r.p("Nlat")), lat2 = Double.parseDouble(r.p("Slat"));
        double lon1 = Double.parseDouble(r.p("Wlon")), lon2 = Double.parseDouble(r.p("Elon"));
        int w = Math.max(1, Math.min(1024, (int) Double.parseDouble(r.p("Width") == null ? "256" : r.p("Width"))));
        int h = Math.max(1, Math.min(1024, (int) Double.parseDouble(r.p("Height") == null ? "256" : r.p("Height"))));
        double north = Math.max(lat1, lat2), south = Math.min(lat1, lat2), west = Math.min(lon1, lon2), east = Math.max(lon1, lon2);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int py = 0; py < h; py += 2)
            for (int px = 0; px < w; px += 2)
                Radar.fill(img, px, py, p.argb(north - (north - south) * py / h, west + (east - west) * px / w));
        return Radar.png(img);
    }

    /** The cloud's greys (RGB) by the weather observed: cloudy, overcast (fog, haze, ...), rain or snow (also these pictures' legend, see Legends). */
    static final int[] CLOUD = {0xC8C8C8, 0xA0A0A0, 0xFFFFFF};
    static final String[] CLOUD_NAMES = {"多云", "阴/雾/霾", "雨/雪"};

    /** Cloud at a point: the nearest observing station's weather, fading out over some 40 km. */
    static int cloud(Data d, double lat, double lon) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject s : d.stations()) {
            double km = Data.distanceKm(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            if (km < bestKm && Weather.observation(d, s) != null) { best = s; bestKm = km; }
        }
        if (best == null || bestKm > 80) return 0;
        String code = Data.str(Weather.observation(d, best), "weather");
        if (code == null || !code.matches("\\d+")) return 0;
        if ("00".equals(code)) return 0;
        int grey = CLOUD["01".equals(code) ? 0 : Weather.isRain(code) || code.compareTo("13") >= 0 && code.compareTo("17") <= 0 ? 2 : 1];
        int alpha = (int) (0xC0 * Math.exp(-(bestKm / 40) * (bestKm / 40)));
        return alpha == 0 ? 0 : alpha << 24 | grey;
    }
}
