// Part of the stand-in weather service: the home-screen widgets and the notification weather
// (dataservice.asmx GetWidget4X1 through SOAP, GetWidget4X2 through the .asmx HTTP GET binding on
// service.example; both answer a list of MepointValue {Title, Type, Value}), computed from the station of
// the point: its current observation, the next hours of its hourly forecast, tomorrow's forecast and its
// minute rain.
package weatherservice;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;

public class Widgets {

    static void register(WeatherService s) {
        s.soap("GetWidget4X1", (r, d) -> Soap.ok(r, widget4x1(d, Weather.placeOf(d, r, null)), "ArrayOfMepointValue"));
        s.soap("GetWidget4X2", (r, d) -> Soap.ok(r, widget4x2(d, Weather.placeOf(d, r, null)), "ArrayOfMepointValue"));
    }

    static void v(StringBuilder b, String type, String title, Object value) {
        b.append("<MepointValue>").append(Soap.el("Title", title)).append(Soap.el("Type", type)).append(Soap.el("Value", value)).append("</MepointValue>");
    }

    /** Current conditions shared by both widgets; false when the place is outside the area. */
    static boolean current(StringBuilder b, Data d, JsonObject place) {
        JsonObject st = Weather.withRecords(d, place, "observations");
        if (st == null) return false;
        JsonObject o = Weather.observation(d, st);
        LocalDateTime t = Weather.observationTime(o);
        String w = Data.str(o, "weather");
        long aqi = o.get("aqi").getAsLong();
        v(b, "LOCATION", "地点", Weather.city(place) + Data.str(place, "district"));
        v(b, "CURRENT_WT_CN", "当前天气", Weather.wtName(w));
        v(b, "CURRENT_TEMP", "当前温度", String.valueOf(Math.round(o.get("temp").getAsDouble())));
        v(b, "CURRENT_WT_IMG", "当前天气图标", Weather.icon(w, Weather.isNight(t.getHour())));
        v(b, "CURRENT_AQI", "空气质量", Weather.aqiLevel(aqi) + " " + aqi);
        v(b, "CURRENT_AQI_COLOR", "空气质量颜色", Weather.aqiColor(aqi));
        return true;
    }

    static String widget4x1(Data d, JsonObject place) {
        StringBuilder b = new StringBuilder();
        if (!current(b, d, place)) return "";
        JsonObject hs = Weather.withRecords(d, place, "forecast_hourly"), ds = Weather.withRecords(d, place, "forecast_daily");
        List<Weather.Hour> hours = Weather.hours(d, hs, Weather.now().plusHours(1), 2);
        for (int i = 0; i < hours.size(); i++) {
            Weather.Hour h = hours.get(i);
            String k = "FUTURE" + (i + 1) + "H_";
            v(b, k + "DESC", "时间", h.time.getHour() + "时");
            v(b, k + "TEMP", "温度", String.valueOf(Math.round(h.t())));
            v(b, k + "WT_IMG", "天气图标", Weather.icon(h.w(), Weather.isNight(h.time.getHour())));
        }
        List<Weather.Day> days = Weather.days(d, ds, 2);
        if (days.size() > 1) {
            Weather.Day t = days.get(1);
            v(b, "FUTURE1D_DESC", "时间", "明天");
            v(b, "FUTURE1D_TEMP", "温度", t.i("min") + "~" + t.i("max") + "℃");
            v(b, "FUTURE1D_WT_IMG", "天气图标", Weather.icon(t.s("wDay"), false));
        }
        return b.toString();
    }

    static String widget4x2(Data d, JsonObject place) {
        StringBuilder b = new StringBuilder();
        if (!current(b, d, place)) return "";
        JsonObject rs = Weather.withRecords(d, place, "minute_rain"), ds = Weather.withRecords(d, place, "forecast_daily");
        boolean near = rs != null && Data.distanceKm(place.get("lat").getAsDouble(), place.get("lon").getAsDouble(), rs.get("lat").getAsDouble(), rs.get("lon").getAsDouble()) < 30;
        String tip = Weather.rainTip(d, near ? rs : place, 60);
        v(b, "FUTURE1H_MSG", "未来1小时", tip);
        v(b, "FUTURE1H_MSG_IOS", "未来1小时", tip);
        List<Weather.Day> days = Weather.days(d, ds, 2);
        if (days.size() > 1) {
            Weather.Day t = days.get(1);
            String wt = Weather.wtName(t.s("wDay")), wn = Weather.wtName(t.s("wNight"));
            v(b, "FUTURE1D_MSG", "明天", "明天 " + (wt.equals(wn) ? wt : wt + "转" + wn));
            v(b, "FUTURE1D_WT", "明天", t.i("min") + "~" + t.i("max") + "℃ " + t.s("wdDay") + t.s("wvDay"));
        }
        return b.toString();
    }
}
