// Part of the stand-in weather service: the grid points of a product frame, which the i_forecast module (and the
// myweather module) fetch beside the frame's contour: smart-app/static/data/<datatype>//<stamp>.zip, the frame
// as product!fileItems.action names it (Modules). A zip holding one Micaps type-4 text file: the product's
// element over a grid interpolated from the observations, as Modules' <stamp>.000 grid is.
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
        if (p == null) return Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
        String element = Data.str(p, "element");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(m.group(2) + ".000"));
            zip.write(Modules.micaps4(new Modules.Grid(Modules.samples(d, element)), element, m.group(2)).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Response.bytes("application/zip", out.toByteArray());
    }
}
