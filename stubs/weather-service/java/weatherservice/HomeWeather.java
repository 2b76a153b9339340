// Part of the stand-in weather service: the home page's weather (from consent to the home page):
// SOAP dataservice.asmx QueryWeatherInfoByIdAsRaster / ByNameAsRaster (current conditions), GetFutureNHWT(HZ)
// (hourly table), FindLocation / AnalyseLocation, GetReminders (home message), GetCytq3H (minute rain);
// the JSON weather-web API app!forecast15Day / alarmList / minuteRain / ad / collect.action; the alert
// area files behind oss/list and oss/res. Every answer is computed from the data folder's records for the
// station of the request (its id, place names, or the nearest station to its point).
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

/**
 * Each handler takes the request and the loaded Data and builds its answer on demand; the SOAP
 * handlers return an XML fragment that Soap.ok wraps under the named result type, and the JSON
 * handlers return a Gson tree. Nothing is cached or stored between requests.
 */
public class HomeWeather {
    /**
     * Shared path prefix of the five POST routes in register; the full path is this prefix plus
     * the action name.
     */
    static final String JSON_API = "/weather-web/api/";
    /**
     * The only object-storage key this class serves: ossList offers it when it starts with the
     * requested prefix, and ossRes returns the zip only on an exact match.
     */
    static final String ALARM_ZIP_KEY = "alarmboundary/AlarmArea.zip";

    static void register(WeatherService s) {
        // The two current-conditions methods differ only in how the place is found: by the "id"
        // parameter, or by the areaName and areaView parameters.
        s.soap("QueryWeatherInfoByIdAsRaster", (r, d) -> Soap.ok(r, currentItems(d, Weather.placeOf(d, r, "id")), "ArrayOfWeatherInfo"));
        s.soap("QueryWeatherInfoByNameAsRaster", (r, d) -> Soap.ok(r, currentItems(d, Weather.placeNamed(d, r.p("areaName"), r.p("areaView"))), "ArrayOfWeatherInfo"));
        // Both hourly methods build the same 24-row table; only the main title and the DateTime
        // pattern of each column differ.
        s.soap("GetFutureNHWT", (r, d) -> Soap.ok(r, hourTable(d, Weather.placeOf(d, r, "id"), 24, "逐小时预报", "yyyyMMdd HH"), "FutureNHourTable"));
        s.soap("GetFutureNHWTHZ", (r, d) -> Soap.ok(r, hourTable(d, Weather.placeOf(d, r, "id"), 24, "逐小时精细化预报", "dd日HH时"), "FutureNHourTable"));
        // FindLocation joins province, city and district with no separator, while AnalyseLocation
        // puts commas between them.
        s.soap("FindLocation", (r, d) -> Soap.ok(r, Soap.esc(address(Weather.placeOf(d, r, null), ""))));
        s.soap("AnalyseLocation", (r, d) -> Soap.ok(r, Soap.esc(address(Weather.placeOf(d, r, null), ","))));
        s.soap("GetReminders", (r, d) -> Soap.ok(r, reminders(d, Weather.placeOf(d, r, "stationNum")), "Reminders"));
        s.soap("GetCytq3H", (r, d) -> Soap.ok(r, minuteRainXml(d, Weather.placeOf(d, r, null)), "Cytq3H"));
        s.soap("GetAlarmsByLocation", (r, d) -> Soap.ok(r, alarmsByLocation(d, Weather.placeOf(d, r, null)), "ArrayOfAlarmsByLocationInfo"));
        s.soap("GetAlarmByLocation", (r, d) -> Soap.ok(r, alarmByLocation(d, Weather.placeOf(d, r, null)), "AlarmsByLocationInfo"));
        s.soap("GetAllAlarm", (r, d) -> Soap.ok(r, allAlarms(d), "ArrayOfAlarmInfo"));
        // With no province alert in force the method returns null: its response has no result element.
        s.soap("GetNewestProviceAlarm", (r, d) -> {
            // newestProvinceAlarm gives the empty string for "no alert", which is what selects
            // Soap.empty here.
            String alarm = newestProvinceAlarm(d);
            return alarm.isEmpty() ? Soap.empty(r) : Soap.ok(r, alarm, "AlarmInfo");
        });
        s.route("POST", JSON_API + "app!forecast15Day.action", (r, d) -> Response.json(days15(d, Weather.placeOf(d, r, null))));
        s.route("POST", JSON_API + "app!alarmList.action", (r, d) -> Response.json(alarmList(d, Weather.placeOf(d, r, null))));
        s.route("POST", JSON_API + "app!minuteRain.action", (r, d) -> Response.json(minuteRain(d, Weather.placeOf(d, r, null))));
        s.route("POST", JSON_API + "app!ad.action", (r, d) -> Response.json(ad(d, Weather.placeOf(d, r, null))));
        s.route("POST", JSON_API + "app!collect.action", (r, d) -> collect(r));
        // The object-storage pair serves the alert-area zip and, through ossRes, the typhoon
        // report images.
        s.route("GET", "/oss/list", HomeWeather::ossList);
        s.route("GET", "/oss/res", HomeWeather::ossRes);
    }

    // ---- current conditions ----

    static void item(StringBuilder b, JsonObject st, String type, String title, Object value, LocalDateTime time) {
        // FileName carries the station id, and X and Y carry its longitude and latitude as text,
        // so every element of one answer points at the same station and time.
        b.append("<WeatherInfo>").append(Soap.el("Type", type)).append(Soap.el("Value", value))
                .append(Soap.el("DateTime", time.format(Weather.YMDHMS))).append(Soap.el("FileName", Data.str(st, "id")))
                .append(Soap.el("Title", title)).append(Soap.el("X", st.get("lon").getAsString())).append(Soap.el("Y", st.get("lat").getAsString()))
                .append("</WeatherInfo>");
    }

    /** The current conditions at a place, one WeatherInfo per element; nothing outside the area. */
    static String currentItems(Data d, JsonObject place) {
        // With no station holding observation records for the place, the answer is empty rather
        // than a fault.
        JsonObject st = Weather.withRecords(d, place, "observations");
        if (st == null) return "";
        JsonObject o = Weather.observation(d, st);
        LocalDateTime t = Weather.observationTime(o);
        String w = Data.str(o, "weather");
        // The observation must carry temp, aqi and windForce: for a missing key get returns null
        // and the call throws.
        double temp = o.get("temp").getAsDouble();
        long aqi = o.get("aqi").getAsLong();
        int force = o.get("windForce").getAsInt();
        // Only today's row is asked for; when there is none the TODAY_TG_TD_NEW element is left
        // out and the rest of the answer is unchanged.
        List<Weather.Day> today = Weather.days(d, st, 1);
        StringBuilder b = new StringBuilder();
        item(b, st, "WeatherType", "天气现象", Weather.wtName(w), t);
        item(b, st, "DryBulTemp", "温度", String.valueOf(temp), t);
        item(b, st, "WindDirect", "风向", Data.str(o, "windDir"), t);
        // Direction and force are joined into one value, for example a direction string followed
        // by 3 and "级".
        item(b, st, "WindDV", "风力", Data.str(o, "windDir") + force + "级", t);
        item(b, st, "Ni", "风速", Weather.fmt(o.get("windSpeed").getAsDouble()) + "m/s", t);
        // The relative-humidity and visibility values carry a text prefix, for example 65 becomes
        // "RH65%".
        item(b, st, "RelHumidity_NEW", "相对湿度", "RH" + o.get("rh").getAsInt() + "%", t);
        item(b, st, "VisiA_NEW", "能见度", "VI" + Weather.fmt(o.get("vis").getAsDouble()) + "km", t);
        item(b, st, "Precipitation", "降水量", Weather.fmt(o.get("rainToday").getAsDouble()), t);
        item(b, st, "TODAYRAIN_NEW", "今日降水", "TP" + Weather.fmt(o.get("rainToday").getAsDouble()) + "mm", t);
        if (!today.isEmpty())
            item(b, st, "TODAY_TG_TD_NEW", "今日气温", "TG" + today.get(0).i("max") + "℃ TD" + today.get(0).i("min") + "℃", t);
        item(b, st, "STATION_PRESS", "气压", "P " + Weather.fmt(o.get("pressure").getAsDouble()) + "hPa", t);
        // A "feels" value in the record wins; otherwise it is derived from temperature, humidity
        // and wind force.
        double feels = o.has("feels") ? o.get("feels").getAsDouble() : Weather.feels(temp, o.get("rh").getAsDouble(), force);
        item(b, st, "TG4", "体感温度", "体感" + Weather.fmt(feels) + "℃", t);
        item(b, st, "AQI", "空气质量指数", String.valueOf(aqi), t);
        item(b, st, "PM25", "PM2.5", o.get("pm25").getAsString(), t);
        // Whether the background is the night picture depends only on the hour of the observation
        // time.
        item(b, st, "IMAGE", "背景图", background(w, Weather.isNight(t.getHour())), t);
        item(b, st, "ZGL", "ZGL", zgl(w, temp, force, aqi), t);
        // One typhoon lookup feeds all six typhoon elements; with none in force they fall back to
        // "0", "-1" or the placeholder title.
        JsonObject ty = activeTyphoon(d);
        item(b, st, "IS_GO_TYPHOON", "是否进入台风", ty == null ? "0" : "1", t);
        item(b, st, "TYPHOONLEVEL", "台风级别", ty == null ? "-1" : Typhoons.typhoonClass(Typhoons.wind(Typhoons.newest(ty))), t);
        item(b, st, "TYPHOON_IS_RED", "是否为重大台风", ty != null && ty.has("red") && ty.get("red").getAsBoolean() ? "1" : "0", t);
        item(b, st, "TYPHOON_RESPORT_COLOR", "台风报告颜色", "#FFFF0000", t);
        item(b, st, "TYPHOON_REPORT_NEW_MDY", ty == null ? "台风报告" : Data.str(ty, "no"), ty == null ? "-1" : Typhoons.title(ty), t);
        item(b, st, "Skip", "台风跳转", "report", t);
        // Month, day and minute of the observation followed by the station name, as the home page
        // shows it.
        item(b, st, "DataTime", "实况时间", t.format(DateTimeFormatter.ofPattern("MM月dd日HH:mm")) + " " + Data.str(st, "name") + "站实况", t);
        // The same time in epoch milliseconds, as a decimal string.
        item(b, st, "LAST_UPDATE_TIME", "更新时间", String.valueOf(Weather.millis(t)), t);
        return b.toString();
    }

    /** A typhoon in force, if the data folder keeps one ("typhoons" records with "active": true). */
    static JsonObject activeTyphoon(Data d) {
        // The first record flagged active wins, in the file's order; later active typhoons are
        // ignored.
        for (JsonObject t : d.list("typhoons")) if (t.has("active") && t.get("active").getAsBoolean()) return t;
        return null;
    }

    /**
     * Picture path from the weather code, for example code w at night gives "bg/" + w +
     * "_night.jpg".
     */
    static String background(String w, boolean night) { return "bg/" + w + (night ? "_night" : "_day") + ".jpg"; }

    /** The home page's animated hint picture, chosen by the weather. */
    static String zgl(String w, double temp, int windForce, long aqi) {
        // The tests are in priority order: rain at 36 °C gives 下雨.gif, not 热.gif. The aqi bound is
        // strict (150 gives no pollution picture), while wind force 6, 35 °C and 0 °C already
        // count.
        if (Weather.isRain(w)) return "下雨.gif";
        if (aqi > 150) return "空气污染.gif";
        if (windForce >= 6) return "大风.gif";
        if (temp >= 35) return "热.gif";
        if (temp <= 0) return "冷.gif";
        return "首页.gif";
    }

    // ---- hourly table ----

    /** The hourly table; DateTime as the caller's rows read it (the home page "dd日HH时", the modules "yyyyMMdd HH"). */
    static String hourTable(Data d, JsonObject place, int n, String title, String timePattern) {
        // The station is looked up in the hourly-forecast records, so it may differ from the one
        // used for current conditions at the same place.
        JsonObject st = Weather.withRecords(d, place, "forecast_hourly");
        StringBuilder b = new StringBuilder();
        // A single "now" is used for both the subtitle's update hour and the start of the hourly
        // rows, so the two always agree.
        LocalDateTime now = Weather.now();
        b.append(Soap.el("MainTitle", title));
        // With no forecast station the table still has its titles but no columns.
        if (st == null) return b.append(Soap.el("SubTitle", "暂无预报")).append("<Columns/>").toString();
        b.append(Soap.el("SubTitle", Data.str(st, "name") + " " + now.getHour() + "时更新"));
        b.append("<Columns>");
        for (Weather.Hour h : Weather.hours(d, st, now, n)) {
            JsonObject row = h.row;
            boolean night = Weather.isNight(h.time.getHour());
            // Each hourly row must carry rh and wv; the humidity also drives the comfort index and
            // the felt temperature.
            double t = h.t(), rh = row.get("rh").getAsDouble();
            // Temp is rounded with Math.round (23.5 gives 24, -0.5 gives 0), while RH2 below cuts
            // the fraction (67.8 gives "67%").
            int wv = row.get("wv").getAsInt(), c = Weather.comfort(t, rh);
            b.append("<ForecastColumn>")
                    .append(Soap.el("DateTime", h.time.format(DateTimeFormatter.ofPattern(timePattern))))
                    .append(Soap.el("DateTime1", h.time.format(DateTimeFormatter.ofPattern("yyMMddHH"))))
                    .append(Soap.el("DateTime2", h.time.format(DateTimeFormatter.ofPattern("M月d日 HH:00"))))
                    .append(Soap.el("WeatherType", h.w()))
                    .append(Soap.el("WeatherString", Weather.wtName(h.w())))
                    .append(Soap.el("ImageUrl", Weather.icon(h.w(), night)))
                    .append(Soap.el("BigImageUrl", "weather/big/" + h.w() + ".png"))
                    .append(Soap.el("DayOrNight", night ? "1" : "0"))
                    .append(Soap.el("Temp", String.valueOf(Math.round(t))))
                    .append(Soap.el("Rain", Weather.fmt(row.get("rain").getAsDouble())))
                    .append(Soap.el("WindD", Data.str(row, "wd")))
                    .append(Soap.el("WindV", String.valueOf(wv)))
                    .append(Soap.el("RH2", (int) rh + "%"))
                    .append(Soap.el("Vis", Weather.fmt(row.get("vis").getAsDouble()) + "km"))
                    .append(Soap.el("Tg", Weather.fmt(Weather.feels(t, rh, wv)) + "℃"))
                    .append(Soap.el("Comfort", String.valueOf(c)))
                    .append(Soap.el("ComfortCn", Weather.comfortName(c)))
                    .append("</ForecastColumn>");
        }
        return b.append("</Columns>").toString();
    }

    // ---- places ----

    static String address(JsonObject place, String sep) {
        // A null place gives an empty string, so both location methods answer with an empty
        // result.
        if (place == null) return "";
        return Weather.province(place) + sep + Weather.city(place) + sep + Data.str(place, "district");
    }

    // ---- home message ----

    /** The home messages at a place: its alerts in force, its coming rain, then the data folder's messages for its area. */
    static String reminders(Data d, JsonObject place) {
        // The home messages need a station with observations; without one the answer is PicType 0
        // and no messages.
        StringBuilder b = new StringBuilder();
        JsonObject obsSt = Weather.withRecords(d, place, "observations");
        if (obsSt == null) return b.append(Soap.el("PicType", "0")).append("<Messages/>").toString();
        JsonObject o = Weather.observation(d, obsSt);
        // PicUrl uses the same choice as the home page's ZGL element, under the zgl/ folder.
        b.append(Soap.el("PicType", "1")).append(Soap.el("PicUrl", "zgl/" + zgl(Data.str(o, "weather"), o.get("temp").getAsDouble(),
                o.get("windForce").getAsInt(), o.get("aqi").getAsLong())));
        b.append("<Messages>");
        // Each alert in force becomes a type-3 message tagged "ALARM", before any other message.
        for (JsonObject a : Weather.alertsAt(d, place))
            msg(b, Data.str(a, "unit") + "发布" + Data.str(a, "type") + Data.str(a, "color") + "预警信号", 3, null, "ALARM");
        JsonObject rainSt = Weather.withRecords(d, place, "minute_rain");
        // A rain tip is added only when the rain station is less than 30 km from the place, so a
        // distant station's rain is never reported.
        if (rainSt != null && Data.distanceKm(place.get("lat").getAsDouble(), place.get("lon").getAsDouble(), rainSt.get("lat").getAsDouble(), rainSt.get("lon").getAsDouble()) < 30)
            msg(b, Weather.rainTip(d, rainSt, 120), 1, null, null);
        // A message with no area goes to every place; otherwise its area must equal the place's
        // province id, city id or adcode.
        for (JsonObject m : d.list("messages")) {
            String area = Data.str(m, "area");
            if (area == null || area.equals(Data.str(place, "provinceId")) || area.equals(Data.str(place, "cityId")) || area.equals(Data.str(place, "adcode")))
                msg(b, Data.str(m, "content"), m.get("type").getAsInt(), Data.str(m, "url"), Data.str(m, "other"));
        }
        return b.append("</Messages>").toString();
    }

    static void msg(StringBuilder b, String content, int type, String url, String other) {
        b.append("<HomeMsg>").append(Soap.el("Content", content)).append(Soap.el("Type", type)).append(Soap.el("Url", url))
                .append(Soap.el("Other", other)).append("</HomeMsg>");
    }

    // ---- minute rain ----

    /** Time codes of the minute-rain curve: 0..59 are minutes from now, 60..71 ten-minute steps after minute 59. */
    static int minuteOf(int code) { return code < 60 ? code : 59 + (code - 59) * 10; }

    static JsonObject minuteRain(Data d, JsonObject place) {
        JsonObject st = Weather.withRecords(d, place, "minute_rain");
        // no rain records near the place: the curve is flat for the place's own station
        JsonObject at = st != null && Data.distanceKm(place.get("lat").getAsDouble(), place.get("lon").getAsDouble(), st.get("lat").getAsDouble(), st.get("lon").getAsDouble()) < 30 ? st : place;
        JsonObject m = new JsonObject();
        // Seconds are dropped, so forecastTime always ends in ":00.0" after the ".0" suffix.
        LocalDateTime t = Weather.now().truncatedTo(ChronoUnit.MINUTES);
        JsonArray items = new JsonArray();
        int firstRain = -1;
        for (int code = 0; code < 72; code++) {
            double v = at == null ? 0 : Weather.rainAt(d, at, minuteOf(code));
            // firstRain keeps the minute (not the code) of the first value above 0.05.
            if (v > 0.05 && firstRain < 0) firstRain = minuteOf(code);
            JsonObject p = new JsonObject();
            p.addProperty("type", String.valueOf(code));
            p.addProperty("value", Weather.fmt(v));
            items.add(p);
        }
        m.addProperty("tip", at == null ? "暂无短临降水预报" : Weather.rainTip(d, at, 60));
        m.addProperty("tip2", at == null ? "暂无短临降水预报" : Weather.rainTip(d, at, 120));
        m.addProperty("tip3", at == null ? "暂无短临降水预报" : Weather.rainTip(d, at, 180));
        // The type follows the first rain: none or within the first hour gives "1", minutes 60 to
        // 119 give "2", later gives "3". For example code 62 is minute 89, which gives "2".
        m.addProperty("type", firstRain < 0 || firstRain < 60 ? "1" : firstRain < 120 ? "2" : "3");
        // Stored as a JSON boolean; minuteRainXml reads it back with Data.str as "true" or
        // "false".
        m.addProperty("visiable", at != null);
        m.addProperty("forecastTime", t.format(Weather.YMDHMS) + ".0");
        m.add("plotItems", items);
        return m;
    }

    static String minuteRainXml(Data d, JsonObject place) {
        // The XML is built from the JSON answer by reading its fields back by name, so a renamed
        // field in minuteRain must be renamed here too.
        JsonObject m = minuteRain(d, place);
        StringBuilder b = new StringBuilder();
        b.append(Soap.el("Tip", Data.str(m, "tip"))).append(Soap.el("Tip2", Data.str(m, "tip2"))).append(Soap.el("Tip3", Data.str(m, "tip3")))
                .append(Soap.el("Type", Data.str(m, "type"))).append(Soap.el("IsVisiable", Data.str(m, "visiable")))
                .append(Soap.el("ForecastTime", Data.str(m, "forecastTime"))).append("<Values>");
        for (JsonElement e : m.getAsJsonArray("plotItems"))
            b.append("<PlotValue>").append(Soap.el("Type", Data.str(e.getAsJsonObject(), "type"))).append(Soap.el("Value", Data.str(e.getAsJsonObject(), "value"))).append("</PlotValue>");
        return b.append("</Values>").toString();
    }

    // ---- 15 days ----

    static JsonArray days15(Data d, JsonObject place) {
        JsonArray out = new JsonArray();
        JsonObject st = Weather.withRecords(d, place, "forecast_daily");
        if (st == null) return out;
        // Days are labelled by their offset from today: 0 is 今天, 1 is 明天, and any other day gets
        // its weekday name.
        LocalDate today = LocalDate.now();
        for (Weather.Day day : Weather.days(d, st, 15)) {
            JsonObject o = new JsonObject();
            long off = ChronoUnit.DAYS.between(today, day.date);
            o.addProperty("dateTime", day.date.format(Weather.YMD));
            o.addProperty("weekDay", off == 0 ? "今天" : off == 1 ? "明天" : Weather.weekDay(day.date));
            o.addProperty("maxTemp", day.s("max"));
            o.addProperty("minTemp", day.s("min"));
            o.addProperty("dayWtString", Weather.wtName(day.s("wDay")));
            o.addProperty("nightWtString", Weather.wtName(day.s("wNight")));
            o.addProperty("dayImageUrl", Weather.icon(day.s("wDay"), false));
            o.addProperty("nightImageUrl", Weather.icon(day.s("wNight"), true));
            o.addProperty("dayWindD", day.s("wdDay"));
            o.addProperty("dayWindV", day.s("wvDay"));
            o.addProperty("nightWindD", day.s("wdNight"));
            o.addProperty("nightWindV", day.s("wvNight"));
            o.addProperty("dayBgImageUrl", background(day.s("wDay"), false));
            o.addProperty("dayBigImageUrl", "weather/big/" + day.s("wDay") + ".png");
            out.add(o);
        }
        return out;
    }

    // ---- alerts ----

    static JsonArray alarmList(Data d, JsonObject place) {
        JsonArray out = new JsonArray();
        // Without a place the list is empty; otherwise it holds one AlarmInfo per alert in force
        // there.
        if (place == null) return out;
        for (JsonObject a : Weather.alertsAt(d, place)) out.add(alarm(d, a));
        return out;
    }

    /** One alert as the app's AlarmInfo reads it (gson field names). */
    static JsonObject alarm(Data d, JsonObject a) {
        // The end of validity is the issue time plus validHours; for example an alert issued at
        // 08:00 with 24 hours ends at 08:00 the next day.
        LocalDateTime issued = Weather.issued(a), until = issued.plusHours(a.get("validHours").getAsLong());
        // Coordinates and names come from the station standing for the alert's area, not from the
        // place that asked.
        JsonObject unit = unitStation(d, a);
        String ch = Data.str(a, "type") + Data.str(a, "color");
        String level = Data.str(a, "level");
        JsonObject o = new JsonObject();
        // Several values appear under two spellings (pTime and ptime, lon and unitLong, lat and
        // unitLat) with the same content.
        o.addProperty("artId", Data.str(a, "id"));
        o.addProperty("unitName", Data.str(a, "unit"));
        o.addProperty("unitCode", Data.str(a, "area"));
        o.addProperty("content", Data.str(a, "content"));
        o.addProperty("status", 1);
        o.addProperty("grade", a.get("grade").getAsInt());
        o.addProperty("ch", ch);
        o.addProperty("chType", ch);
        o.addProperty("pic", "/alarm/" + Data.str(a, "icon") + ".png");
        o.addProperty("smallPic", "/alarm/" + Data.str(a, "icon") + "_s.png");
        o.addProperty("imgName", "alarm/" + Data.str(a, "icon") + ".png");
        o.addProperty("smallImageName", "alarm/" + Data.str(a, "icon") + "_s.png");
        o.addProperty("pTime", issued.format(Weather.YMDHM));
        o.addProperty("ptime", issued.format(Weather.YMDHM));
        o.addProperty("validTime", until.format(Weather.YMDHM));
        o.addProperty("sendtime", Weather.millis(issued));
        o.addProperty("validateTime", Weather.millis(until));
        o.addProperty("lon", unit.get("lon").getAsDouble());
        o.addProperty("lat", unit.get("lat").getAsDouble());
        o.addProperty("unitLong", unit.get("lon").getAsDouble());
        o.addProperty("unitLat", unit.get("lat").getAsDouble());
        o.addProperty("provinceName", Weather.province(unit));
        // The names depend on the alert's level: a province alert has no city name, and only a
        // district alert has a district name.
        o.addProperty("cityName", level.equals("province") ? "" : Weather.city(unit));
        o.addProperty("districtName", level.equals("district") ? Data.str(unit, "district") : "");
        // For example, a province alert gives "<province>_无_无", a city alert
        // "<province>_<city>_无", and a district alert ends with the district's adcode.
        o.addProperty("addr", Weather.province(unit) + "_" + (level.equals("province") ? "无" : Weather.city(unit)) + "_"
                + (level.equals("district") ? Data.str(unit, "adcode") : "无"));
        o.addProperty("area", level.equals("district") ? Data.str(unit, "district") : level.equals("city") ? Weather.city(unit) : Weather.province(unit));
        o.addProperty("provinceLevelAlarm", level.equals("province"));
        o.addProperty("cityLevelAlarm", level.equals("city"));
        o.addProperty("districLevelAlarm", level.equals("district"));
        o.addProperty("cancel", false);
        return o;
    }

    /** One alert as the SOAP AlarmInfo fields (UnitName, Status, ..., Content). */
    static String alarmXml(Data d, JsonObject a) {
        // The XML fields are read back from the JSON form; Data.str turns the numeric grade and
        // coordinates into text, and Status is always "1".
        JsonObject j = alarm(d, a);
        return Soap.el("UnitName", Data.str(j, "unitName")) + Soap.el("Status", "1") + Soap.el("ValidTime", Data.str(j, "validTime"))
                + Soap.el("UnitLatitude", Data.str(j, "unitLat")) + Soap.el("UnitLongitude", Data.str(j, "unitLong"))
                + Soap.el("UnitCode", Data.str(j, "unitCode")) + Soap.el("ArtId", Data.str(j, "artId")) + Soap.el("Pic", Data.str(j, "pic"))
                + Soap.el("SmallPic", Data.str(j, "smallPic")) + Soap.el("Grade", Data.str(j, "grade")) + Soap.el("Ch", Data.str(j, "ch"))
                + Soap.el("PTime", Data.str(j, "pTime")) + Soap.el("Content", Data.str(j, "content"));
    }

    static String alarmsByLocation(Data d, JsonObject place) {
        StringBuilder b = new StringBuilder();
        // Every alert at the place is wrapped as CurrentLocation, whatever its level.
        if (place != null)
            for (JsonObject a : Weather.alertsAt(d, place))
                b.append("<AlarmsByLocationInfo><CurrentLocation>").append(alarmXml(d, a)).append("</CurrentLocation></AlarmsByLocationInfo>");
        return b.toString();
    }

    /** The newest local (district or city) alert at the place and the newest province alert there. */
    static String alarmByLocation(Data d, JsonObject place) {
        if (place == null) return "";
        JsonObject local = null, province = null;
        // One pass keeps the newest alert of each group by issue time. isAfter is strict, so of
        // two alerts issued at the same moment the first seen is kept.
        for (JsonObject a : Weather.alertsAt(d, place)) {
            boolean prov = "province".equals(Data.str(a, "level"));
            JsonObject cur = prov ? province : local;
            if (cur == null || Weather.issued(a).isAfter(Weather.issued(cur))) { if (prov) province = a; else local = a; }
        }
        // The province alert, when there is one, comes before the local one.
        return (province == null ? "" : "<Province>" + alarmXml(d, province) + "</Province>")
                + (local == null ? "" : "<CurrentLocation>" + alarmXml(d, local) + "</CurrentLocation>");
    }

    static String allAlarms(Data d) {
        StringBuilder b = new StringBuilder();
        java.time.LocalDateTime now = Weather.now();
        // Alerts are listed for the whole data folder, not for a place. An alert still counts at
        // the exact moment it expires, because only a time after the end drops it.
        for (JsonObject a : d.list("alerts"))
            if (!now.isAfter(Weather.issued(a).plusHours(a.get("validHours").getAsLong()))) b.append("<AlarmInfo>").append(alarmXml(d, a)).append("</AlarmInfo>");
        return b.toString();
    }

    static String newestProvinceAlarm(Data d) {
        // The same in-force test as allAlarms, restricted to province level, keeping the latest
        // issue time.
        JsonObject best = null;
        java.time.LocalDateTime now = Weather.now();
        for (JsonObject a : d.list("alerts"))
            if ("province".equals(Data.str(a, "level")) && !now.isAfter(Weather.issued(a).plusHours(a.get("validHours").getAsLong()))
                    && (best == null || Weather.issued(a).isAfter(Weather.issued(best)))) best = a;
        return best == null ? "" : alarmXml(d, best);
    }

    /** The station that stands for the area an alert was issued for (the district's, the city's or the province's seat). */
    static JsonObject unitStation(Data d, JsonObject a) {
        String area = Data.str(a, "area");
        // The first pass takes, in station order, a station whose adcode is the area, or the seat
        // station of a city whose id is the area.
        for (JsonObject s : d.stations())
            if (area.equals(Data.str(s, "adcode")) || (area.equals(Data.str(s, "cityId")) && Weather.isSeat(s))) return s;
        // The fallback takes any station of the city or province. After that comes the first
        // station, so the list must not be empty, and the alert must have an area.
        for (JsonObject s : d.stations()) if (area.equals(Data.str(s, "cityId")) || area.equals(Data.str(s, "provinceId"))) return s;
        return d.stations().get(0);
    }

    // ---- start page ad, usage events ----

    static JsonObject ad(Data d, JsonObject place) {
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject a : d.list("ads")) {
            String area = Data.str(a, "area");
            // An ad with no area is shown everywhere. Otherwise it must match the place's province
            // id or city id (not its adcode), and all its images are added.
            if (area == null || (place != null && (area.equals(Data.str(place, "provinceId")) || area.equals(Data.str(place, "cityId")))))
                for (JsonElement img : a.getAsJsonArray("images")) data.add(img);
        }
        // With no ad for the place the answer has no data element.
        if (data.size() > 0) o.add("data", data);
        return o;
    }

    static Response collect(Request r) {
        JsonObject o = new JsonObject();
        // Any non-empty event is answered with result 1; nothing is recorded.
        if (r.p("event") == null || r.p("event").isEmpty()) {
            o.addProperty("result", 0);
            o.addProperty("msg", "event is required");
        } else o.addProperty("result", 1);
        return Response.json(o);
    }

    // ---- alert areas (object storage) ----

    static Response ossList(Request r, Data d) throws Exception {
        // A missing prefix becomes "", which every key starts with, so the zip is listed. A prefix
        // such as "alarmboundary/" also lists it, while any other prefix gives an empty array.
        String prefix = r.p("prefix") == null ? "" : r.p("prefix");
        JsonArray out = new JsonArray();
        if (ALARM_ZIP_KEY.startsWith(prefix)) {
            JsonObject o = new JsonObject();
            o.addProperty("key", ALARM_ZIP_KEY);
            o.addProperty("filename", "AlarmArea.zip");
            // The etag is the upper-case MD5 hex of a zip rebuilt for this request. Because the
            // entry time is fixed, the same stations always give the same etag.
            o.addProperty("etag", md5(alarmAreaZip(d)).toUpperCase());
            out.add(o);
        }
        return Response.json(out);
    }

    static Response ossRes(Request r, Data d) throws Exception {
        // The zip key is checked first, then the typhoon report images. Any other key gets an XML
        // NoSuchKey body with status 404.
        if (ALARM_ZIP_KEY.equals(r.p("key"))) return Response.bytes("application/zip", alarmAreaZip(d));
        Response report = Typhoons.reportImage(r, d);
        if (report != null) return report;
        return Response.text(404, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>");
    }

    /**
     * AlarmArea.xml in a zip: one Area per station's district (Id = its code), its boundary a circle of
     * 12 km around the station as "lng,lat,..." (the Coords outline and a finer Line).
     */
    static byte[] alarmAreaZip(Data d) throws Exception {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Areas>\n");
        for (JsonObject s : d.stations()) {
            double lat = s.get("lat").getAsDouble(), lon = s.get("lon").getAsDouble();
            // One Area per station keyed by its adcode; two stations with the same adcode give two
            // Areas. Coords uses an 8-step ring and Line a 36-step ring.
            x.append(" <Area Id=\"").append(Data.str(s, "adcode")).append("\" Name=\"").append(Data.str(s, "district"))
                    .append("\" Coords=\"").append(circle(lat, lon, 12, 8)).append("\">\n  <Line>").append(circle(lat, lon, 12, 36)).append("</Line>\n </Area>\n");
        }
        x.append("</Areas>\n");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            ZipEntry e = new ZipEntry("AlarmArea.xml");
            // Fixing the entry time makes the bytes depend only on the XML, which keeps the etag
            // above stable.
            e.setTime(0);
            z.putNextEntry(e);
            z.write(x.toString().getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return bo.toByteArray();
    }

    static String circle(double lat, double lon, double km, int n) {
        StringBuilder b = new StringBuilder();
        // The loop runs to i == n, so the last point repeats the first and closes the ring: n + 1
        // points, 9 for Coords and 37 for Line.
        for (int i = 0; i <= n; i++) {
            double a = 2 * Math.PI * i / n;
            // Kilometres are turned into degrees at 111 km per degree, and longitude is widened by
            // 1/cos(lat). For 12 km at latitude 30 the largest offsets are 0.1081° of latitude and
            // 0.1248° of longitude; point 0 lies due east.
            double dlat = km / 111.0 * Math.sin(a), dlon = km / (111.0 * Math.cos(Math.toRadians(lat))) * Math.cos(a);
            if (i > 0) b.append(',');
            // Each point is written as "lon,lat" with four decimals. Locale.ROOT keeps the decimal
            // point a dot, so the comma only separates values.
            b.append(String.format(java.util.Locale.ROOT, "%.4f,%.4f", lon + dlon, lat + dlat));
        }
        return b.toString();
    }

    static String md5(byte[] b) throws Exception {
        StringBuilder s = new StringBuilder();
        // Two lower-case hex digits per digest byte, 32 characters in all; ossList turns them to
        // upper case.
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
        return s.toString();
    }
}
