// Part of the stand-in weather service: static files under smart-app/static (the city list zip, built from
// the stations, and plain placeholder images for icons), and files of the data folder's static/ subfolder.
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StaticFiles {
    /** The password the app unpacks the city list with. */
    static final String CITY_ZIP_PASSWORD = "ZIP_PASSWORD";

    static void register(WeatherService s) {
        s.route("GET", "/smart-app/static/ChinaStationInfo/", (r, d) -> WeatherService.Response.bytes("application/zip", cityZip(d)));
        s.route("GET", "/smart-app/static/", StaticFiles::file);
    }

    static WeatherService.Response file(WeatherService.Request r, Data d) throws Exception {
        String rel = r.path.substring(r.path.indexOf("/smart-app/static/") + "/smart-app/static/".length());
        File f = new File(new File(d.dir, "static"), rel);
        if (f.isFile() && f.getCanonicalPath().startsWith(d.dir.getCanonicalPath())) return WeatherService.Response.bytes(type(rel), Files.readAllBytes(f.toPath()));
        // a picture, or a weather icon named by its bare code (the modules' hourly rows ask static/<WeatherType>)
        if (rel.matches("(?i).*\\.(png|jpg|jpeg|gif)$") || Weather.WT.containsKey(rel)) return WeatherService.Response.bytes("image/png", placeholder(rel, 48, 48));
        return WeatherService.Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>");
    }

    static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".xml")) return "text/xml";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    /** A solid PNG whose colour follows the name, so that different images tell apart. */
    public static byte[] placeholder(String name, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * The places of the stations under their province, as the app's city list reads it, in a zip with the app's
     * password. Each place is named "<city>/<district>" ("杭州市/萧山区"): the home page of a saved place takes its
     * title and district from the two parts.
     */
    static byte[] cityZip(Data d) throws Exception {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        for (JsonObject s : d.stations()) {
            JsonObject p = provinces.computeIfAbsent(Data.str(s, "provinceId"), k -> node(k, Data.str(s, "province"), s));
            p.getAsJsonArray("Area").add(node(Data.str(s, "id"), Weather.city(s) + "/" + Data.str(s, "district"), s));
        }
        JsonArray all = new JsonArray();
        provinces.values().forEach(all::add);
        return passwordZip("ChinaStationInfo.json", Data.GSON.toJson(all).getBytes(StandardCharsets.UTF_8));
    }

    /** A zip of one file, encrypted with the password the app unpacks its zips with. */
    static byte[] passwordZip(String name, byte[] content) throws Exception {
        File tmp = Files.createTempDirectory("zip").toFile(), zip = new File(tmp, "file.zip");
        ZipParameters zp = new ZipParameters();
        zp.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        zp.setEncryptFiles(true);
        zp.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        zp.setPassword(CITY_ZIP_PASSWORD);
        zp.setSourceExternalStream(true);
        zp.setFileNameInZip(name);
        new ZipFile(zip).addStream(new ByteArrayInputStream(content), zp);
        byte[] b = Files.readAllBytes(zip.toPath());
        zip.delete();
        tmp.delete();
        return b;
    }

    static JsonObject node(String id, String name, JsonObject station) {
        JsonObject n = new JsonObject();
        n.addProperty("CityId", id);
        n.addProperty("CityName", name);
        n.addProperty("Longitude", station.get("lon").getAsDouble());
        n.addProperty("Latitude", station.get("lat").getAsDouble());
        n.addProperty("ForecastStationNum", Data.str(station, "id"));
        n.add("Area", new JsonArray());
        return n;
    }
}
