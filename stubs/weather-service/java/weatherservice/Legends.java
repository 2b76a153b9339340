// Part of the stand-in weather service: the colour scales (legends) of the map products, as the app's
// FileUtil.downLoadRainbow fetches them: smart-app/static/rainbows/<type>.txt, the product type with "/" as "_"
// (e.g. lonlat_href.txt for "lonlat/href"). One step a line, "value,alpha,red,green,blue[,name]", lowest first.
// A picture type of radar.json with "legend": "dBZ" gets the reflectivity steps in the colours its radar tiles
// are drawn with (Radar.SCALE, 10 dBZ upward by 5), any other listed type (satellite cloud, weather map) the
// cloud's greys that ModuleTiles paints its pictures with, named; other names are not there (404, as the static
// server answers).
package weatherservice;

import com.google.gson.JsonObject;

import java.util.Map;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class Legends {
    static final String PATH = "/smart-app/static/rainbows/";

    static void register(WeatherService s) {
        s.route("GET", PATH, Legends::legend);
    }

    static Response legend(Request r, Data d) {
        String name = r.path.substring(r.path.indexOf(PATH) + PATH.length());
        for (Map.Entry<String, com.google.gson.JsonElement> e : d.obj("radar").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (!(e.getKey().replace("/", "_") + ".txt").equals(name)) continue;
            boolean dbz = "dBZ".equals(Data.str(p, "legend"));
            int[] colours = dbz ? Radar.SCALE : ModuleTiles.CLOUD;
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < colours.length; i++) {
                int c = colours[i];
                b.append(dbz ? 10 + 5 * i : i).append(",192,").append((c >> 16) & 0xff).append(',').append((c >> 8) & 0xff).append(',').append(c & 0xff);
                if (!dbz) b.append(',').append(ModuleTiles.CLOUD_NAMES[i]);
                b.append('\n');
            }
            return Response.text(200, "text/plain", b.toString());
        }
        return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
    }
}
