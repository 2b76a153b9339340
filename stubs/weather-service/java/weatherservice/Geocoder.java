// Part of the stand-in weather service: the Baidu geocoder v2 (api.map.baidu.com/geocoder/v2/), as
// LocationDataApi calls it. Reverse geocoding (location=lat,lng) answers the province / city / district of
// the station nearest the point; forward geocoding (address=...) finds the station whose district, name or
// city the address names and answers its point in BD-09 (the app converts it back to GCJ-02). Station
// points are kept in GCJ-02.
package weatherservice;

import com.google.gson.JsonObject;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class Geocoder {
    static final double X_PI = Math.PI * 3000.0 / 180.0;

    static void register(WeatherService s) {
        s.route("GET", "api.map.baidu.com/geocoder/v2/", Geocoder::geocode);
    }

    static Response geocode(Request r, Data d) {
        // Any non-empty ak passes in this stub, while the Baidu service checks that the key is a
        // registered one and rejects unknown keys.
        if (r.p("ak") == null || r.p("ak").isEmpty()) return error(101, "AK参数不存在");
        if (r.p("location") != null) return reverse(r, d);
        if (r.p("address") != null) return forward(r, d);
        return error(2, "Parameter Invalid");
    }

    static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return Response.json(o);
    }

    static Response reverse(Request r, Data d) {
        String[] ll = r.p("location").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            return error(2, "Parameter Invalid");
        }
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) return error(2, "Parameter Invalid");
        String type = r.p("coordtype") == null ? "bd09ll" : r.p("coordtype");
        double[] gcj = type.startsWith("bd09") ? bd09ToGcj(lat, lng) : new double[]{lat, lng};
        double[] bd = bd09FromGcj(gcj[0], gcj[1]);
        // The address comes from the station record that Weather.placeAt picks, not from Baidu's
        // address data, so nearby points share one province, city, district and street, and pois
        // is always empty.
        JsonObject s = Weather.placeAt(d, gcj[0], gcj[1]);
        JsonObject result = new JsonObject(), loc = new JsonObject(), c = new JsonObject();
        loc.addProperty("lng", bd[1]);
        loc.addProperty("lat", bd[0]);
        result.add("location", loc);
        result.addProperty("formatted_address", s == null ? "" : Weather.placeName(s) + Data.str(s, "street"));
        result.addProperty("business", s == null ? "" : Data.str(s, "name"));
        c.addProperty("country", s == null ? "" : "中国");
        c.addProperty("country_code", s == null ? -1 : 0);
        c.addProperty("province", s == null ? "" : Weather.province(s));
        c.addProperty("city", s == null ? "" : Weather.city(s));
        c.addProperty("district", s == null ? "" : Data.str(s, "district"));
        c.addProperty("town", "");
        c.addProperty("adcode", s == null ? "0" : Data.str(s, "adcode"));
        c.addProperty("street", s == null ? "" : Data.str(s, "street"));
        c.addProperty("street_number", "");
        c.addProperty("direction", "");
        c.addProperty("distance", "");
        result.add("addressComponent", c);
        result.add("pois", new com.google.gson.JsonArray());
        result.addProperty("sematic_description", "");
        result.addProperty("cityCode", s == null ? 0 : Integer.parseInt(Data.str(s, "cityId")));
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add("result", result);
        return Response.json(o);
    }

    static Response forward(Request r, Data d) {
        String a = r.p("address").trim();
        JsonObject best = null;
        int bestScore = 0;
        String level = "";
        // Only a station's district, name or city found as text in the address counts, with a
        // fixed confidence of 50 or 30, unlike Baidu, which parses free-form addresses.
        for (JsonObject s : d.stations()) {
            int score = 0;
            String lv = "";
            if (a.contains(Weather.shortName(Data.str(s, "district")))) { score = 3; lv = "区县"; }
            else if (a.contains(Data.str(s, "name")) && !Weather.isSeat(s)) { score = 2; lv = "区县"; }
            else if (a.contains(Data.str(s, "city")) && Weather.isSeat(s)) { score = 1; lv = "城市"; }
            if (score > bestScore) { bestScore = score; best = s; level = lv; }
        }
        if (best == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("msg", "Internal Service Error:无相关结果");
            o.add("results", new com.google.gson.JsonArray());
            return Response.json(o);
        }
        double[] bd = bd09FromGcj(best.get("lat").getAsDouble(), best.get("lon").getAsDouble());
        JsonObject result = new JsonObject(), loc = new JsonObject();
        loc.addProperty("lng", bd[1]);
        loc.addProperty("lat", bd[0]);
        result.add("location", loc);
        result.addProperty("precise", 0);
        result.addProperty("confidence", bestScore == 3 ? 50 : 30);
        result.addProperty("comprehension", 100);
        result.addProperty("level", level);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add("result", result);
        return Response.json(o);
    }

    /** GCJ-02 to BD-09: {lat, lng}. */
    static double[] bd09FromGcj(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** BD-09 to GCJ-02: {lat, lng}. */
    static double[] bd09ToGcj(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
