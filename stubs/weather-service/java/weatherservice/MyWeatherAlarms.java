// Part of the stand-in weather service: the alerts file that the myweather module reads for its warning map,
// list and statistics (smart-app/static/data/alarm/alarm.json, FileUtil.getAlarm): {"data": [AlarmInfo]} of the
// alerts in force, each as the app's AlarmInfo fields (HomeWeather.alarm: unit, area "province_city_district
// code", place, picture, times, content) with its event type, the national code of the alert's kind (the
// module counts 11B.. codes of weather alerts as meteorological; other kinds have none).
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Map;

import weatherservice.WeatherService.Response;

public class MyWeatherAlarms {
    static final Map<String, String> EVENT_TYPES = Map.ofEntries(Map.entry("台风", "11B01"), Map.entry("暴雨", "11B03"),
            Map.entry("暴雪", "11B04"), Map.entry("寒潮", "11B05"), Map.entry("大风", "11B06"), Map.entry("高温", "11B09"),
            Map.entry("雷电", "11B14"), Map.entry("冰雹", "11B15"), Map.entry("霜冻", "11B16"), Map.entry("大雾", "11B17"),
            Map.entry("霾", "11B19"), Map.entry("道路结冰", "11B21"), Map.entry("干旱", "11B22"),
            Map.entry("低温冻害", "11B08"), Map.entry("低温", "11B56"));

    static void register(WeatherService s) {
        s.route("GET", "/smart-app/static/data/alarm/alarm.json", (r, d) -> Response.json(alarms(d)));
    }

    static JsonObject alarms(Data d) {
        JsonArray data = new JsonArray();
        LocalDateTime now = Weather.now();
        for (JsonObject a : d.list("alerts")) {
            if (now.isAfter(Weather.issued(a).plusHours(a.get("validHours").getAsLong()))) continue;
            JsonObject o = HomeWeather.alarm(d, a);
            if (EVENT_TYPES.containsKey(Data.str(a, "type"))) o.addProperty("eventType", EVENT_TYPES.get(Data.str(a, "type")));
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }
}
