// Part of the stand-in weather service: the product frames that the typhoon screen lays over its map (rain, wind).
// smart-app/static/data/<type>/<subtype>/<stamp>.zip: a product's frame (its contour, as Modules draws it for
// data/products/) in a zip with the app's password, for the frame-by-frame play; smart-app/static/data/grids/<type>/
// <stamp>.txt and <stamp>_D.txt: the Micaps type-4 grids of a product whose record has "grid": true (the frames
// that Modules lists name them as micaps4 and windD): its element interpolated from the stations' observations, and
// for wind (element windSpeed) the direction it blows from, in degrees, of the nearest station's windDir.
package weatherservice;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class TyphoonOverlays {
    static final String DATA = "/smart-app/static/data/", GRIDS = DATA + "grids/";
    static final Response NOT_FOUND = Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");

    static void register(WeatherService s) {
        for (JsonObject p : Modules.products(s.data))
            if (p.has("subtype")) s.route("GET", DATA + Data.str(p, "datatype") + "/" + Data.str(p, "subtype") + "/", (r, d) -> frame(r, d, p));
        s.route("GET", GRIDS, TyphoonOverlays::grid);
    }

    /** The stamp of a file name "<yyyyMMddHHmm><suffix>", or null. */
    static String stamp(String name, String suffix) {
        return name.matches("\\d{12}" + suffix) ? name.substring(0, 12) : null;
    }

    static Response frame(Request r, Data d, JsonObject p) throws Exception {
        if (stamp(r.path.substring(r.path.lastIndexOf('/') + 1), "\\.zip") == null) return NOT_FOUND;
        File tmp = Files.createTempDirectory("frame").toFile(), zip = new File(tmp, "frame.zip");
        ZipParameters zp = new ZipParameters();
        zp.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        zp.setEncryptFiles(true);
        zp.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        zp.setPassword(StaticFiles.CITY_ZIP_PASSWORD);
        zp.setSourceExternalStream(true);
        zp.setFileNameInZip("contour.bin");
        new ZipFile(zip).addStream(new ByteArrayInputStream(Modules.contour(d, p)), zp);
        byte[] b = Files.readAllBytes(zip.toPath());
        zip.delete();
        tmp.delete();
        return Response.bytes("application/zip", b);
    }

    static Response grid(Request r, Data d) {
        String rest = r.path.substring(r.path.indexOf(GRIDS) + GRIDS.length());
        int slash = rest.lastIndexOf('/');
        JsonObject p = slash < 0 ? null : Modules.product(d, rest.substring(0, slash));
        String name = rest.substring(slash + 1), stamp = stamp(name, "(_D)?\\.txt");
        if (p == null || stamp == null || !p.has("grid")) return NOT_FOUND;
        boolean dir = name.contains("_D");
        if (dir && !"windSpeed".equals(Data.str(p, "element"))) return NOT_FOUND;
        return Response.text(200, "text/plain", micaps4(d, p, LocalDateTime.parse(stamp, Modules.STAMP), dir));
    }

    /** The directions a wind blows from, by name ("北风" 0°, "东北风" 45°, ...). */
    static double degrees(String windDir) {
        int i = Arrays.asList(Typhoons.DIRECTIONS).indexOf(windDir.replace("风", ""));
        return i < 0 ? 9999 : i * 45;
    }

    /** A Micaps type-4 grid over the stations (as far as Modules.REACH_KM), rows from the north, 9999 where no station reaches. */
    static String micaps4(Data d, JsonObject p, LocalDateTime t, boolean dir) {
        List<double[]> samples = Modules.samples(d, Data.str(p, "element"));
        List<JsonObject> stations = new ArrayList<>();
        for (JsonObject s : d.stations()) if (Weather.observation(d, s) != null && Weather.observation(d, s).has("windDir")) stations.add(s);
        double pad = Modules.REACH_KM / 111.0, deg = Modules.GRID_DEG, s = 90, n = -90, w = 180, e = -180;
        for (double[] q : samples) { s = Math.min(s, q[0] - pad); n = Math.max(n, q[0] + pad); w = Math.min(w, q[1] - pad); e = Math.max(e, q[1] + pad); }
        int rows = samples.isEmpty() ? 0 : (int) Math.ceil((n - s) / deg) + 1, cols = samples.isEmpty() ? 0 : (int) Math.ceil((e - w) / deg) + 1;
        StringBuilder b = new StringBuilder("diamond 4 ").append(Data.str(p, "datatype")).append(dir ? "_D" : "").append('\n')
                .append(String.format(java.util.Locale.ROOT, "%d %d %d %d 0 999 %.2f %.2f %.2f %.2f %.2f %.2f %d %d 1 0 100 0 0\n",
                        t.getYear() % 100, t.getMonthValue(), t.getDayOfMonth(), t.getHour(), deg, -deg, w, w + (cols - 1) * deg, n, n - (rows - 1) * deg, cols, rows));
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < cols; i++) {
                double lat = n - j * deg, lon = w + i * deg, v = Modules.idw(samples, lat, lon);
                if (dir && !Double.isNaN(v)) {
                    JsonObject near = null;
                    for (JsonObject st : stations)
                        if (near == null || Data.distanceKm(lat, lon, st.get("lat").getAsDouble(), st.get("lon").getAsDouble())
                                < Data.distanceKm(lat, lon, near.get("lat").getAsDouble(), near.get("lon").getAsDouble())) near = st;
                    v = near == null ? Double.NaN : degrees(Data.str(Weather.observation(d, near), "windDir"));
                }
                b.append(Double.isNaN(v) ? "9999" : Weather.fmt(Math.round(v * 10) / 10.0)).append(i + 1 < cols ? " " : "\n");
            }
        }
        return b.toString();
    }
}
