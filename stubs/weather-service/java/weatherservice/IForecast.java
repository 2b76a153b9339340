// Part of the stand-in weather service: the grid points of a product frame, which the i_forecast module (and the
// myweather module) fetch beside the frame's contour: smart-app/static/data/<datatype>//<stamp>.zip, the frame
// as product!fileItems.action names it (Modules). A zip holding one Micaps type-4 text file: the product's
// element over a grid interpolated from the observations (Modules.idw), 9999 beyond the stations' reach.
// Other files under smart-app/static/data/ are the static files (StaticFiles).
package weatherservice;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(m.group(2) + ".000"));
            zip.write(micaps4(d, p, LocalDateTime.parse(m.group(2), Modules.STAMP)).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Response.bytes("application/zip", out.toByteArray());
    }

    /** The element over the stations' area, rows from south to north, in the Micaps type-4 layout. */
    static String micaps4(Data d, JsonObject p, LocalDateTime t) {
        String element = Data.str(p, "element");
        List<double[]> samples = Modules.samples(d, element);
        double g = Modules.GRID_DEG, pad = Modules.REACH_KM / 111.0;
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (double[] s : samples) {
            minLat = Math.min(minLat, s[0]); maxLat = Math.max(maxLat, s[0]);
            minLon = Math.min(minLon, s[1]); maxLon = Math.max(maxLon, s[1]);
        }
        double lat0 = Math.floor((minLat - pad) / g) * g, lon0 = Math.floor((minLon - pad) / g) * g;
        int rows = samples.isEmpty() ? 0 : (int) Math.ceil((maxLat + pad - lat0) / g) + 1;
        int cols = samples.isEmpty() ? 0 : (int) Math.ceil((maxLon + pad - lon0) / g) + 1;
        StringBuilder b = new StringBuilder("diamond 4 ").append(element).append(' ')
                .append(String.format(java.util.Locale.ROOT, "%d %d %d %d 0 999 %.2f %.2f %.2f %.2f %.2f %.2f %d %d 1 0 100 1 0\n", t.getYear(), t.getMonthValue(),
                        t.getDayOfMonth(), t.getHour(), g, g, lon0, lon0 + (cols - 1) * g, lat0, lat0 + (rows - 1) * g, cols, rows));
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < cols; i++) {
                double v = Modules.idw(samples, lat0 + j * g, lon0 + i * g);
                b.append(i == 0 ? "" : " ").append(Double.isNaN(v) ? "9999" : Weather.fmt(Math.round(v * 10) / 10.0));
            }
            b.append('\n');
        }
        return b.toString();
    }
}
