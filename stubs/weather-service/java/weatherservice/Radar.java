// Part of the stand-in weather service: radar and satellite frames. GetItems (dataservice.asmx) lists the
// frames of a product (data/radar.json: interval, count, delay and file-name pattern per type), timed back
// from now; the radar images of a frame are drawn from the minute-rain records at the frame's time (an echo
// around each raining station): map tiles (http://203.0.113.2:9900/img?Type=Radar&File=&x=&y=&z=, Web
// Mercator XYZ, 256 px) and the picture of a box (smart-app/static/GetTiledImage/GetTiledImage.ashx?Type=Radar
// &File=&Nlat=&Wlon=&Slat=&Elon=&Width=&Height=).
package weatherservice;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class Radar {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    static final Pattern FILE_TIME = Pattern.compile("_(\\d{12})_");

    static void register(WeatherService s) {
        s.soap("GetItems", (r, d) -> Soap.ok(r, items(d, r.p("type"), r.p("datetime")), "ArrayOfFileItem"));
        s.route("GET", "203.0.113.2/img", Radar::tile);
        s.route("GET", "/smart-app/static//GetTiledImage/GetTiledImage.ashx", Radar::box);
        s.route("GET", "/smart-app/static/GetTiledImage/GetTiledImage.ashx", Radar::box);
    }

    /** The frames of a product, newest first, ending at the given time ("yyyyMMddHHmm", or now). */
    static String items(Data d, String type, String datetime) {
        JsonObject p = type == null ? null : d.obj("radar").getAsJsonObject(type);
        if (p == null) return "";
        int interval = p.get("intervalMin").getAsInt();
        LocalDateTime end = datetime != null && datetime.matches("\\d{12}") ? LocalDateTime.parse(datetime, STAMP)
                : Weather.now().minusMinutes(p.get("delayMin").getAsInt());
        end = end.truncatedTo(ChronoUnit.HOURS).plusMinutes(end.getMinute() / interval * interval);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < p.get("count").getAsInt(); i++) {
            LocalDateTime t = end.minusMinutes((long) i * interval);
            b.append("<FileItem>").append(Soap.el("FileName", Data.str(p, "file").replace("{time}", t.format(STAMP))))
                    .append(Soap.el("Title", t.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")))).append("</FileItem>");
        }
        return b.toString();
    }

    /** The time of a frame file, or null when the name is not one of ours. */
    static LocalDateTime frameTime(String file) {
        if (file == null) return null;
        Matcher m = FILE_TIME.matcher(file);
        return m.find() ? LocalDateTime.parse(m.group(1), STAMP) : null;
    }

    static Response tile(Request r, Data d) throws Exception {
        LocalDateTime t = frameTime(r.p("File"));
        if (t == null || r.p("x") == null || r.p("y") == null || r.p("z") == null) return Response.text(404, "text/plain", "file not found");
        return ModuleTiles.tile(r, echoAt(d, t));
    }

    static Response box(Request r, Data d) throws Exception {
        LocalDateTime t = frameTime(r.p("File"));
        if (t == null) return Response.text(404, "text/plain", "file not found");
        return ModuleTiles.box(r, echoAt(d, t));
    }

    /** The echo's colour at a point at the frame's time. */
    static ModuleTiles.Painter echoAt(Data d, LocalDateTime t) {
        double minutes = Duration.between(Weather.now(), t).toMinutes();
        List<JsonObject> raining = raining(d);
        return (lat, lon) -> color(echo(d, raining, lat, lon, minutes));
    }

    static List<JsonObject> raining(Data d) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject s : d.stations()) if (!d.forStation("minute_rain", Data.str(s, "id")).isEmpty()) out.add(s);
        return out;
    }

    /** Rain intensity (mm/h) at a point, m minutes from now: each raining station's rain, fading over some 25 km. */
    static double echo(Data d, List<JsonObject> raining, double lat, double lon, double m) {
        double v = 0;
        for (JsonObject s : raining) {
            double km = Data.distanceKm(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            if (km > 60) continue;
            v += Weather.rainAt(d, s, m) * Math.exp(-(km / 25) * (km / 25));
        }
        return v;
    }

    /** Reflectivity colours from 10 dBZ upward in steps of 5 dBZ (also the radar legend, see Legends). */
    static final int[] SCALE = {0x01A0F6, 0x00ECEC, 0x00D800, 0x019000, 0xFFFF00, 0xE7C000, 0xFF9000, 0xFF0000, 0xD60000, 0xC00000, 0xFF00F0};

    /** The usual reflectivity colours (Z = 200 R^1.6), transparent below 0.1 mm/h. */
    static int color(double mmh) {
        if (mmh < 0.1) return 0;
        double dbz = 10 * Math.log10(200 * Math.pow(mmh, 1.6));
        int i = (int) Math.max(0, Math.min(SCALE.length - 1, (dbz - 10) / 5));
        return 0xC0000000 | SCALE[i];
    }

    static void fill(BufferedImage img, int px, int py, int argb) {
        for (int dy = 0; dy < 2 && py + dy < img.getHeight(); dy++)
            for (int dx = 0; dx < 2 && px + dx < img.getWidth(); dx++) img.setRGB(px + dx, py + dy, argb);
    }

    static Response png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Response.bytes("image/png", out.toByteArray());
    }
}
