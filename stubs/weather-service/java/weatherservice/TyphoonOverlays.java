// Part of the stand-in weather service: the product frames that the typhoon screen lays over its map (rain, wind).
// smart-app/static/data/<type>/<subtype>/<stamp>.zip: a product's frame (its contour, as Modules draws it for
// data/products/) in a zip with the app's password, for the frame-by-frame play. The frames' grids (micaps4, windD)
// are Modules' files.
package weatherservice;

import com.google.gson.JsonObject;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class TyphoonOverlays {
    static final String DATA = "/smart-app/static/data/";
    static final Response NOT_FOUND = Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");

    static void register(WeatherService s) {
        for (JsonObject p : Modules.products(s.data))
            if (p.has("subtype")) s.route("GET", DATA + Data.str(p, "datatype") + "/" + Data.str(p, "subtype") + "/", (r, d) -> frame(r, d, p));
    }

    /** The stamp of a file name "<yyyyMMddHHmm><suffix>", or null. */
    static String stamp(String name, String suffix) {
        return name.matches("\\d{12}" + suffix) ? name.substring(0, 12) : null;
    }

    static Response frame(Request r, Data d, JsonObject p) throws Exception {
        if (stamp(r.path.substring(r.path.lastIndexOf('/') + 1), "\\.zip") == null) return NOT_FOUND;
        byte[] contour = Modules.contour(Modules.samples(d, Data.str(p, "element")), p.getAsJsonArray("legend"), Data.str(p, "name"));
        return Response.bytes("application/zip", StaticFiles.passwordZip("contour.bin", contour));
    }
}
