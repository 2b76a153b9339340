// Part of the stand-in weather service: the myweather module's climate queries (long-term averages of rain,
// temperature and sunshine for a year, a month or a ten-day period "xun"). A query code names the element, the
// period and its index, e.g. RainYear/rain_year, RainMonth/rain_month_3, TempMaxXun/tempmax_xun_8 (the 8th xun:
// March, middle). weather-web/api/product!fileItems.action with form code=<query> lists the query's one frame;
// smart-app/static/data/climate/<query>.bin is its contour (the element's legend classes over the grid
// interpolated from the stations' averages, as Modules draws products); smart-app/static/rainbows/
// history_<element><period>[_].txt its legend; SOAP GetMyWeatherSearch (longitude, latitude, datetime = query)
// the value at a point. Records: data/climate.json {"elements": {element: {"name", "unit", "sum" (a total over
// the period, such as rain, rather than a mean), "legend" ([[from value, "r,g,b"], ...] for a month; a year's
// totals are twelve times, a xun's a third)}}, "fields": [element, ...], "rows": {station: [12 months]}}.
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import weatherservice.WeatherService.Response;

public class Climate {
    static final String DATA = "/smart-app/static/data/climate/", LEGEND = "/smart-app/static/rainbows/history_";

    static void register(WeatherService s) {
        s.route("GET", DATA, (r, d) -> {
            Query q = Query.of(d, r.path.substring(r.path.indexOf(DATA) + DATA.length()).replaceFirst("\\.bin$", ""));
            return q == null || !r.path.endsWith(".bin") ? Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>")
                    : Response.bytes("application/octet-stream", Modules.contour(q.samples(d), q.legend(), q.title()));
        });
        s.route("GET", LEGEND, (r, d) -> {
            String name = r.path.substring(r.path.indexOf(LEGEND) + LEGEND.length()).replaceFirst("_?\\.txt$", "");
            Query q = null;
            for (String period : new String[]{"year", "month", "xun"})
                if (name.endsWith(period)) q = Query.of(d, name.substring(0, name.length() - period.length()) + "_" + period + (period.equals("year") ? "" : "_1"));
            JsonObject p = new JsonObject();
            if (q != null) p.add("legend", q.legend());
            return q == null ? Response.text(404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>") : Response.text(200, "text/plain", Modules.legendText(p));
        });
        s.soap("GetMyWeatherSearch", (r, d) -> Soap.ok(r, value(d, Query.of(d, r.p("datetime")), r.d("latitude"), r.d("longitude")), "ArrayOfMepointValue"));
    }

    /** A query: element, its record, period ("year", "month" or "xun") and index (month 1..12, xun 1..36). */
    static final class Query {
        String code, element, period;
        int index;
        JsonObject e;

        static Query of(Data d, String code) {
            if (code == null) return null;
            String[] p = code.substring(code.lastIndexOf('/') + 1).split("_");
            Query q = new Query();
            q.code = code;
            q.element = p[0];
            q.period = p.length > 1 ? p[1] : "";
            q.e = d.obj("climate").has("elements") ? d.obj("climate").getAsJsonObject("elements").getAsJsonObject(q.element) : null;
            int max = q.period.equals("month") ? 12 : q.period.equals("xun") ? 36 : 0;
            try {
                q.index = p.length > 2 ? Integer.parseInt(p[2]) : 0;
            } catch (NumberFormatException x) {
                return null;
            }
            boolean ok = q.e != null && (max == 0 ? q.period.equals("year") && p.length == 2 : p.length == 3 && q.index >= 1 && q.index <= max);
            return ok ? q : null;
        }

        boolean sum() { return e.has("sum") && e.get("sum").getAsBoolean(); }

        /** The period's share of the monthly averages: the year's total or mean, the month, or a third of the month's total. */
        double value(List<JsonObject> months) {
            if (period.equals("year")) {
                double t = 0;
                for (JsonObject m : months) t += m.get(element).getAsDouble();
                return sum() ? t : t / 12;
            }
            double m = months.get(period.equals("month") ? index - 1 : (index + 2) / 3 - 1).get(element).getAsDouble();
            return period.equals("xun") && sum() ? m / 3 : m;
        }

        /** The stations with twelve months of averages: {lat, lon, value}. */
        List<double[]> samples(Data d) {
            List<double[]> out = new ArrayList<>();
            for (JsonObject s : d.stations()) {
                List<JsonObject> months = Weather.rows(d, "climate", Data.str(s, "id"));
                if (months.size() == 12 && months.get(0).has(element))
                    out.add(new double[]{s.get("lat").getAsDouble(), s.get("lon").getAsDouble(), value(months)});
            }
            return out;
        }

        /** The element's legend scaled to the period: [[value, "r,g,b", label], ...]. */
        JsonArray legend() {
            double f = !sum() ? 1 : period.equals("year") ? 12 : period.equals("xun") ? 1 / 3.0 : 1;
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray("legend")) {
                JsonArray step = new JsonArray();
                double v = Math.round(x.getAsJsonArray().get(0).getAsDouble() * f);
                step.add(v);
                step.add(x.getAsJsonArray().get(1));
                step.add(Weather.fmt(v));
                out.add(step);
            }
            return out;
        }

        String title() {
            int month = period.equals("month") ? index : (index + 2) / 3;
            String when = period.equals("year") ? "" : month + "月" + (period.equals("xun") ? "上中下".charAt((index - 1) % 3) + "旬" : "");
            return "累年" + when + "平均" + Data.str(e, "name");
        }
    }

    /** The query's one frame (its contour); none for an unknown query. */
    static JsonArray fileItems(Data d, String code) {
        JsonArray out = new JsonArray();
        Query q = Query.of(d, code);
        if (q == null) return out;
        JsonObject f = new JsonObject();
        f.addProperty("dateTime", code);
        f.addProperty("filename", code);
        f.addProperty("title", q.title());
        f.addProperty("contour", "data/climate/" + code + ".bin");
        f.addProperty("isNow", true);
        out.add(f);
        return out;
    }

    /** The query's value at a point (interpolated from the stations), as one MepointValue; nothing outside the area. */
    static String value(Data d, Query q, double lat, double lon) {
        double v = q == null ? Double.NaN : Modules.idw(q.samples(d), lat, lon);
        if (Double.isNaN(v)) return "";
        return Modules.mep(q.code, q.title() + "：", Weather.fmt(Math.round(v * 10) / 10.0) + Data.str(q.e, "unit"));
    }
}
