// Part of the stand-in weather service: the web pages of the home page's menus and drawer that the app shows
// in its WebViews: the about page weather-web/api/app!version.action?sys= (AboutUsActivity, WebContentActivity),
// from the data folder's about.json (name, unit, phone) and update.json (the newest version). Its phone number
// is a link that calls the page's JavaScript bridge aboutUs.call(phone), which the app registers.
package weatherservice;

import com.google.gson.JsonObject;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class AppPages {
    static void register(WeatherService s) {
        s.route("GET", "/weather-web/api/app!version.action", AppPages::about);
    }

    /** The about page for a client system (sys 1: Android, 2: iOS). */
    static Response about(Request r, Data d) {
        String sys = r.p("sys");
        if (sys == null || !sys.matches("[12]")) {
            JsonObject o = new JsonObject();
            o.addProperty("result", 0);
            o.addProperty("msg", "参数错误");
            return Response.json(o);
        }
        JsonObject a = d.obj("about");
        String phone = esc(Data.str(a, "phone"));
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body>");
        h.append("<h2>").append(esc(Data.str(a, "name"))).append("</h2>");
        String version = Data.str(d.obj("update"), "version");
        if (version != null) h.append("<p>").append("1".equals(sys) ? "Android" : "iOS").append(" 最新版本 ").append(esc(version)).append("</p>");
        h.append("<p>主办单位：").append(esc(Data.str(a, "unit"))).append("</p>");
        if (!phone.isEmpty()) h.append("<p>服务热线：<a href=\"javascript:aboutUs.call('").append(phone).append("')\">").append(phone).append("</a></p>");
        h.append("</body></html>");
        return Response.text(200, "text/html", h.toString());
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
