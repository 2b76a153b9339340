// Part of the stand-in weather service: the myweather module's point details (the panel under the map).
// SOAP dataservice.asmx GetPlotItems (the observed curve of a product's element at the point: the records of the
// nearest station, oldest first, up to the frame's hour), Get24Aqi (its air quality over the last 24 hours),
// GetFuture12HCurve (the next 24 hours of the hourly forecast for one element), GetFuture15DCurve (the daily
// forecast's temperatures), GetFuture7DTable (the daily forecast as a table, one column a day) and GetWeatherMsg
// (the daily forecast's value of a product on the frame's day). Records: observations (a station's older records,
// with a larger ageMin, are its past observations), forecast_hourly, forecast_daily; products (a product's element).
package weatherservice;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import weatherservice.WeatherService.Request;

public class PointDetails {
    /** The 15-day curve's axis reads month and day from "yyyy-MM-dd HH:mm" (the air quality's times take it too). */
    static final DateTimeFormatter CURVE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The hourly curves and the bar charts (rain, snow) read their times as "yyyyMMdd HH". */
    static final DateTimeFormatter HOURS = DateTimeFormatter.ofPattern("yyyyMMdd HH");
    /** The observed curves: the lines read "yyyyMMdd HH" from its start, the rain's bars the "HH:mm" after the space. */
    static final DateTimeFormatter OBSERVED = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm");

    static void register(WeatherService s) {
        s.soap("GetPlotItems", (r, d) -> Soap.ok(r, plotItems(d, r), "ArrayOfPlotItem"));
        s.soap("Get24Aqi", (r, d) -> Soap.ok(r, aqi24(d, r), "ArrayOfAqiItem"));
        s.soap("GetFuture12HCurve", (r, d) -> Soap.ok(r, hourCurve(d, r), "ArrayOfPlotItem"));
        s.soap("GetFuture15DCurve", (r, d) -> Soap.ok(r, dayCurve(d, r), "ArrayOfPlotItem"));
        s.soap("GetFuture7DTable", (r, d) -> Soap.ok(r, dayTable(d, r), "FutureNDayTable"));
        s.soap("GetWeatherMsg", (r, d) -> Soap.ok(r, weatherMsg(d, r), "ArrayOfMepointValue"));
    }

    static JsonObject station(Data d, Request r, String file) {
        return Weather.withRecords(d, Weather.placeAt(d, r.d("latitude"), r.d("longitude")), file);
    }

    /** The station's observation records, oldest first. */
    static List<JsonObject> history(Data d, JsonObject st) {
        List<JsonObject> l = st == null ? new ArrayList<>() : d.forStation("observations", Data.str(st, "id"));
        l.sort(Comparator.comparing(o -> Weather.observationTime(o)));
        return l;
    }

    /** A frame's time (yyyyMMddHHmm...), or null when none is given. */
    static LocalDateTime frameTime(String s) {
        return s == null || !s.matches("\\d{12}.*") ? null : LocalDateTime.parse(s.substring(0, 12), Modules.STAMP);
    }

    static String point(String timeTag, String time, Object value) {
        return "<PlotItem>" + Soap.el(timeTag, time) + Soap.el("Value", value) + "</PlotItem>";
    }

    static String plotItems(Data d, Request r) {
        JsonObject p = Modules.product(d, r.p("datatype"));
        if (p == null) return "";
        String element = Data.str(p, "element");
        LocalDateTime until = frameTime(r.p("datetime"));
        StringBuilder b = new StringBuilder();
        for (JsonObject o : history(d, station(d, r, "observations"))) {
            LocalDateTime t = Weather.observationTime(o);
            if (o.has(element) && (until == null || !t.isAfter(until.plusMinutes(59))))
                b.append(point("Time", t.format(OBSERVED), Weather.fmt(o.get(element).getAsDouble())));
        }
        return b.toString();
    }

    static String aqi24(Data d, Request r) {
        StringBuilder b = new StringBuilder();
        LocalDateTime from = Weather.now().minusHours(24);
        for (JsonObject o : history(d, station(d, r, "observations"))) {
            LocalDateTime t = Weather.observationTime(o);
            if (t.isBefore(from) || !o.has("aqi")) continue;
            // PM10 where it is recorded, else the PM2.5 that it includes
            b.append("<AqiItem>").append(Soap.el("DateTime", t.format(CURVE))).append(Soap.el("Aqi", o.get("aqi").getAsLong()))
                    .append(Soap.el("Pm25", o.get("pm25").getAsLong())).append(Soap.el("Pm10", o.get(o.has("pm10") ? "pm10" : "pm25").getAsLong()))
                    .append("</AqiItem>");
        }
        return b.toString();
    }

    /** One element of an hourly forecast row by the curve's type; null for a type the forecast has not. */
    static Double hourly(String type, JsonObject row) {
        double t = row.get("t").getAsDouble(), rh = row.get("rh").getAsDouble();
        int wv = row.get("wv").getAsInt();
        switch (type) {
            case "t": return t;
            case "rh": return rh;
            case "rain": return row.get("rain").getAsDouble();
            case "wind": return (double) wv;
            case "forecastvis": return row.get("vis").getAsDouble() * 1000;
            case "aptmp": return Weather.feels(t, rh, wv);
            case "comfort": return (double) Weather.comfort(t, rh);
            default: return null;
        }
    }

    static String hourCurve(Data d, Request r) {
        String type = r.p("type");
        StringBuilder b = new StringBuilder();
        JsonObject st = station(d, r, "forecast_hourly");
        if (st == null) return "";
        for (Weather.Hour h : Weather.hours(d, st, Weather.now(), 24)) {
            Double v = hourly(type, h.row);
            if (v != null) b.append(point("DateTime", h.time.format(HOURS), Weather.fmt(v)));
        }
        return b.toString();
    }

    static String dayCurve(Data d, Request r) {
        String type = r.p("type");
        StringBuilder b = new StringBuilder();
        JsonObject st = station(d, r, "forecast_daily");
        if (st == null) return "";
        for (Weather.Day day : Weather.days(d, st, 15)) {
            int max = day.i("max"), min = day.i("min");
            Double v = "OCF/T".equals(type) ? (max + min) / 2.0 : "ocf/tmax".equals(type) ? (double) max : "ocf/tmin".equals(type) ? (double) min : null;
            if (v != null) b.append(point("DateTime", day.date.atTime(8, 0).format(CURVE), Weather.fmt(v)));
        }
        return b.toString();
    }

    /** The hours of the hourly forecast on a day (as far as it goes). */
    static List<Weather.Hour> hoursOf(Data d, JsonObject st, LocalDate day) {
        List<Weather.Hour> out = new ArrayList<>();
        if (st == null) return out;
        for (Weather.Hour h : Weather.hours(d, st, day.atStartOfDay(), 24)) if (h.time.toLocalDate().equals(day)) out.add(h);
        return out;
    }

    /** A day's rain (sum of its hourly forecast), or null when the hourly forecast does not reach it. */
    static String rain(List<Weather.Hour> hours) {
        if (hours.isEmpty()) return null;
        double sum = 0;
        for (Weather.Hour h : hours) sum += h.row.get("rain").getAsDouble();
        return Weather.fmt(Math.round(sum * 10) / 10.0);
    }

    static String rh(List<Weather.Hour> hours) {
        if (hours.isEmpty()) return null;
        double sum = 0;
        for (Weather.Hour h : hours) sum += h.row.get("rh").getAsDouble();
        return Math.round(sum / hours.size()) + "%";
    }

    static String weather(Weather.Day day) {
        String w1 = Weather.wtName(day.s("wDay")), w2 = Weather.wtName(day.s("wNight"));
        return w1.equals(w2) ? w1 : w1 + "转" + w2;
    }

    /** The product's temperature on a day: the day's highest, lowest, or both. */
    static String temp(String type, Weather.Day day) {
        String t = type.toLowerCase();
        return t.contains("tmax") ? day.i("max") + "℃" : t.contains("tmin") ? day.i("min") + "℃" : day.i("min") + "~" + day.i("max") + "℃";
    }

    static String dayTable(Data d, Request r) {
        String type = r.p("type") == null ? "" : r.p("type");
        JsonObject st = station(d, r, "forecast_daily");
        StringBuilder b = new StringBuilder(Soap.el("MainTitle", "未来7天预报"));
        if (st == null) return b.append("<Columns/>").toString();
        b.append("<Columns>");
        for (Weather.Day day : Weather.days(d, st, 7)) {
            List<Weather.Hour> hours = hoursOf(d, Weather.withRecords(d, st, "forecast_hourly"), day.date);
            b.append("<ForecastColumn>").append(Soap.el("DateTime", day.date.format(DateTimeFormatter.ofPattern("M月d日")) + Weather.weekDay(day.date)))
                    .append(Soap.el("WeatherType", weather(day))).append(Soap.el("Temp", temp(type, day)))
                    .append(Soap.el("WindV", day.s("wdDay") + day.s("wvDay"))).append(Soap.el("Rain", rain(hours))).append(Soap.el("Rh", rh(hours)))
                    .append("</ForecastColumn>");
        }
        return b.append("</Columns>").toString();
    }

    /** The product's value at the point on the frame's day (today when the frame is older or not given). */
    static String weatherMsg(Data d, Request r) {
        String type = r.p("type") == null ? "" : r.p("type"), t = type.toLowerCase();
        JsonObject st = station(d, r, "forecast_daily");
        LocalDateTime frame = frameTime(r.p("filename"));
        LocalDate on = frame == null || frame.toLocalDate().isBefore(LocalDate.now()) ? LocalDate.now() : frame.toLocalDate();
        if (st == null) return "";
        for (Weather.Day day : Weather.days(d, st, 15)) {
            if (!day.date.equals(on)) continue;
            String date = day.date.format(DateTimeFormatter.ofPattern("M月d日"));
            List<Weather.Hour> hours = hoursOf(d, Weather.withRecords(d, st, "forecast_hourly"), on);
            if (t.contains("ww")) return Modules.mep("WT", date + "天气:", weather(day));
            if (t.contains("wind")) return Modules.mep("WIND_IOS", date + "风:", day.s("wdDay") + day.s("wvDay"));
            if (t.contains("pr24") && rain(hours) != null) return Modules.mep("RAIN", date + "降水:", rain(hours) + "毫米");
            if (t.contains("rh") && rh(hours) != null) return Modules.mep("RH", date + "相对湿度:", rh(hours));
            if (t.contains("t")) return Modules.mep("T", date + (t.contains("tmax") ? "最高气温:" : t.contains("tmin") ? "最低气温:" : "气温:"), temp(type, day));
        }
        return "";
    }
}
