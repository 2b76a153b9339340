// Part of the stand-in weather service: base map tiles (Web Mercator XYZ, 256 px) for the map screens:
// http://203.0.113.1:8083/GetMaps/getmaps.ashx?type=&x=&y=&z= (also on 203.0.113.10) and the public AMap road tiles
// (webrd01..04 / wprd01..04.is.autonavi.com/appmaptile?...&x=&y=&z=). A plain drawing computed for the tile:
// a land colour, the one-degree graticule and the stations as dots (city seats larger).
package weatherservice;

import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class Tiles {

    static void register(WeatherService s) {
        s.route("GET", "203.0.113.1/GetMaps/getmaps.ashx", Tiles::tile);
        s.route("GET", "203.0.113.10/GetMaps/getmaps.ashx", Tiles::tile);
        for (int i = 1; i <= 4; i++) {
            s.route("GET", "webrd0" + i + ".is.autonavi.com/appmaptile", Tiles::tile);
            s.route("GET", "wprd0" + i + ".is.autonavi.com/appmaptile", Tiles::tile);
        }
    }

    /**
     * Unlike AMap's road tiles, which are real rendered maps with roads and labels, this draws
     * only a background colour, the one-degree grid lines and the station dots, whichever host the
     * request came to; the type parameter only picks the background colour.
     */
    static Response tile(Request r, Data d) throws Exception {
        int x, y, z;
        try {
            x = Integer.parseInt(r.p("x"));
            y = Integer.parseInt(r.p("y"));
            z = Integer.parseInt(r.p("z"));
        } catch (RuntimeException e) {
            return Response.text(400, "text/plain", "bad tile parameters");
        }
        double n = Math.pow(2, z);
        if (z < 0 || z > 22 || x < 0 || y < 0 || x >= n || y >= n) return Response.text(404, "text/plain", "tile out of range");
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        String type = r.p("type") == null ? "road" : r.p("type");
        g.setColor(type.contains("img") || type.contains("sat") ? new Color(0x5b, 0x6e, 0x4f) : new Color(0xf2, 0xef, 0xe9));
        g.fillRect(0, 0, 256, 256);
        double west = lon(x, n), east = lon(x + 1, n), north = lat(y, n), south = lat(y + 1, n);
        g.setColor(new Color(0xc8, 0xc4, 0xbc));
        g.setStroke(new BasicStroke(1f));
        for (double lo = Math.ceil(west); lo <= east; lo++) { int px = px(lo, x, n); g.drawLine(px, 0, px, 255); }
        for (double la = Math.ceil(south); la <= north; la++) { int py = py(la, y, n); g.drawLine(0, py, 255, py); }
        for (JsonObject s : d.stations()) {
            int px = px(s.get("lon").getAsDouble(), x, n), py = py(s.get("lat").getAsDouble(), y, n);
            int rad = Weather.isSeat(s) ? 5 : 3;
            if (px < -rad || py < -rad || px > 255 + rad || py > 255 + rad) continue;
            g.setColor(new Color(0x3a, 0x6e, 0xa5));
            g.fillOval(px - rad, py - rad, 2 * rad, 2 * rad);
        }
        g.dispose();
        return Radar.png(img);
    }

    static double lon(double x, double n) { return x / n * 360 - 180; }

    static double lat(double y, double n) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / n)))); }

    static int px(double lon, int x, double n) { return (int) Math.round(((lon + 180) / 360 * n - x) * 256); }

    static int py(double lat, int y, double n) {
        double r = Math.toRadians(lat);
        return (int) Math.round(((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * n - y) * 256);
    }
}
