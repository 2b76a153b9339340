// Part of the stand-in weather service: the grid points of a product frame, which the i_forecast module (and the
// myweather module) fetch beside the frame's contour: smart-app/static/data/<datatype>//<stamp>.zip, the frame
// as product!fileItems.action names it (Modules). A zip holding one Micaps type-4 text file: the product's
// element over a grid interpolated from the observations, as Modules' <stamp>.000 grid is; under aws/wd10 the
// direction grid of the wind speed product aws/wv10.
// Other files under smart-app/static/data/ are the static files (StaticFiles).
package weatherservice;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class IForecast {
    static final String DATA = "/smart-app/static/data/";
    static final Pattern GRID = Pattern.compile("(.+)//(\\d{12})\\.zip");

    static void register(WeatherService s) {
        s.route("GET", DATA, IForecast::gridPoints);
    }

    static Response gridPoints(Request r, Data d) throws Exception {
        Matcher m = GRID.matcher(r.path.substring(r.path.indexOf(DATA) + DATA.length()));
        if (!m.matches()) return StaticFiles.file(r, d);
        JsonObject p = Modules.product(d, m.group(1));
        // a wind speed product's direction grid, which the app asks under the speed's type with "wd" for "wv" (aws/wd10)
        JsonObject speed = p == null ? Modules.product(d, m.group(1).replace("/wd", "/wv")) : null;
        if (p == null && (speed == null || !speed.has("direction"))) return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        String element = p != null ? Data.str(p, "element") : "windD";
        Modules.Grid grid = p != null ? new Modules.Grid(Modules.samples(d, element)) : Modules.directionGrid(d, speed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(m.group(2) + ".000"));
            zip.write(Modules.micaps4(grid, element, m.group(2)).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Response.bytes("application/zip", out.toByteArray());
    }
}
