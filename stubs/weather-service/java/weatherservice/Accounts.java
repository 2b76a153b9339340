// Part of the stand-in weather service: the app's own accounts and focus points (dataservice.asmx
// GetSignCode, Register, Login, ModifyPassword, SubmitUserInfo, UpCurrentLocation, PoiSearch,
// GetFocusLocations, UpdateFocusLocation, RemoveFocusLocation). Users and focus points are kept in memory,
// seeded from users.json and focus.json. Passwords: Register and ModifyPassword send MD5(password), which is
// kept; Login sends MD5(MD5(password)); RemoveFocusLocation sends MD5 of the login hash. SMS codes are not
// sent anywhere: each issued code is kept in the records "signCodes" (mobileNum, code, time), valid 10 min.
// Result codes, as the screens read them: 1 done, 0 missing input, 2 wrong password, 3 no such user,
// 4 no such focus point, 6 phone number taken (register) or unknown (reset), 7 wrong code, 8 expired code,
// 9 malformed phone number.
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;

import weatherservice.WeatherService.Request;
import weatherservice.WeatherService.Response;

public class Accounts {
    /**
     * 600000 ms; checkCode refuses a code only when more than this has passed, so a code checked
     * exactly 600000 ms after issue still passes.
     */
    static final long CODE_VALID_MS = 10 * 60 * 1000;
    static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Sets the order of the child elements getFocus writes and the keys updateFocus copies from
     * the app's objects (Id excepted).
     */
    static final String[] FOCUS_FIELDS = {"Id", "MobileNum", "AliasName", "Longitude", "Latitude", "Address", "Remark",
            "AssociateSendType", "AssociateSendNum", "Signature", "CreateTime", "TargetName"};

    static void register(WeatherService s) {
        s.soap("GetSignCode", Accounts::signCode);
        s.soap("Register", Accounts::register);
        s.soap("Login", Accounts::login);
        s.soap("ModifyPassword", Accounts::modify);
        s.soap("SubmitUserInfo", Accounts::submitUserInfo);
        s.soap("UpCurrentLocation", Accounts::upCurrentLocation);
        s.soap("PoiSearch", Accounts::poiSearch);
        s.soap("GetFocusLocations", Accounts::getFocus);
        s.soap("UpdateFocusLocation", Accounts::updateFocus);
        s.soap("RemoveFocusLocation", Accounts::removeFocus);
    }

    /**
     * Every status reply here goes through this method, so the number code always sits in Result
     * and the text in Message.
     */
    static Response result(Request r, int code, String message) {
        return Soap.ok(r, Soap.el("Result", String.valueOf(code)) + Soap.el("Message", message), "ResultInfo");
    }

    /**
     * Whitespace-only input counts as missing.
     */
    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    /**
     * Whole-string match: exactly eleven digits starting with 1, so "13800000000" passes while
     * "+8613800000000" or a padded " 13800000000" gives 9.
     */
    static boolean phoneOk(String s) { return s != null && s.matches("1\\d{10}"); }

    /**
     * Returns the stored record itself, first match first, so callers that change it change the
     * kept user; a null mobile gives null.
     */
    static JsonObject user(Data d, String mobile) {
        JsonArray users = d.mutable("users");
        synchronized (users) {
            for (JsonElement e : users) if (mobile != null && mobile.equals(Data.str(e.getAsJsonObject(), "mobileNum"))) return e.getAsJsonObject();
        }
        return null;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            // Formats each digest byte as two lower-case hex digits (byte -1 gives "ff"), giving
            // 32 characters in all.
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SMS codes ----

    static Response signCode(Request r, Data d) {
        String mobile = r.p("mobileNum");
        if (empty(mobile)) return result(r, 0, "请输入手机号码");
        if (!phoneOk(mobile)) return result(r, 9, "手机号码格式不正确");
        // Zero-padded to six digits: 4271 gives "004271", so codes range from 000000 to 999999.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject rec = new JsonObject();
        rec.addProperty("mobileNum", mobile);
        rec.addProperty("code", code);
        rec.addProperty("time", System.currentTimeMillis());
        JsonArray codes = d.mutable("signCodes");
        // Records are only ever appended; checkCode looks at the newest one for the phone.
        synchronized (codes) { codes.add(rec); }
        return result(r, 1, "验证码已发送，请注意查收");
    }

    /** 0 when the code is the phone's latest unused one and still valid (and uses it up), else 7 or 8. */
    static int checkCode(Data d, String mobile, String code) {
        JsonArray codes = d.mutable("signCodes");
        synchronized (codes) {
            JsonObject latest = null;
            // Each match overwrites latest, so the last code issued for the phone wins and any
            // earlier one, used or not, is refused with 7.
            for (JsonElement e : codes) if (mobile.equals(Data.str(e.getAsJsonObject(), "mobileNum"))) latest = e.getAsJsonObject();
            // A wrong or already used code gives 7 before expiry is checked, so a wrong code that
            // is also old still reads as 7; the sent code is trimmed, so " 004271 " matches
            // "004271".
            if (latest == null || latest.has("used") || !latest.get("code").getAsString().equals(code.trim())) return 7;
            // Issued at time 1000000 and checked at 1600001: 600001 ms have passed, more than
            // CODE_VALID_MS, so 8.
            if (System.currentTimeMillis() - latest.get("time").getAsLong() > CODE_VALID_MS) return 8;
            // Marked only on success, so a failed attempt leaves the code usable for another try.
            latest.addProperty("used", true);
            return 0;
        }
    }

    /**
     * checkCode only returns 7 or 8 when it fails, so any value but 8 gets the wrong-code text.
     */
    static String codeMessage(int c) { return c == 8 ? "验证码已过期，请重新获取" : "验证码错误"; }

    // ---- account ----

    static Response register(Request r, Data d) {
        String mobile = r.p("mobileNum"), pwd = r.p("password"), code = r.p("signCode");
        if (empty(mobile) || empty(pwd) || empty(code)) return result(r, 0, "手机号码、密码和验证码不能为空");
        if (!phoneOk(mobile)) return result(r, 9, "手机号码格式不正确");
        // The taken-number check runs before checkCode, so a refused registration does not spend
        // the code.
        if (user(d, mobile) != null) return result(r, 6, "该手机号码已注册");
        int c = checkCode(d, mobile, code);
        if (c != 0) return result(r, c, codeMessage(c));
        JsonObject u = new JsonObject();
        u.addProperty("mobileNum", mobile);
        // Lower-cased so that the md5 of the stored value in login and removeFocus hashes the same
        // text whatever case the hex arrived in.
        u.addProperty("password", pwd.toLowerCase());
        u.addProperty("createTime", Weather.now().format(Weather.YMDHMS));
        JsonArray users = d.mutable("users");
        synchronized (users) { users.add(u); }
        return result(r, 1, "注册成功");
    }

    static Response login(Request r, Data d) {
        String mobile = r.p("mobileNum"), pwd = r.p("password");
        if (empty(mobile) || empty(pwd)) return result(r, 0, "手机号码和密码不能为空");
        JsonObject u = user(d, mobile);
        if (u == null) return result(r, 3, "该手机号码未注册");
        // The stored value is hashed once more and compared, ignoring case, with the trimmed
        // password sent.
        if (!md5(Data.str(u, "password")).equalsIgnoreCase(pwd.trim())) return result(r, 2, "手机号码或密码错误");
        synchronized (d.mutable("users")) {
            // Only keys present in the request overwrite the record; absent ones keep their
            // earlier values.
            for (String k : new String[]{"clientId", "longitude", "latitude", "address"}) if (r.p(k) != null) u.addProperty(k, r.p(k));
            u.addProperty("lastLogin", Weather.now().format(Weather.YMDHMS));
        }
        return result(r, 1, "登录成功");
    }

    static Response modify(Request r, Data d) {
        String mobile = r.p("mobileNum"), pwd = r.p("password"), code = r.p("signCode");
        if (empty(mobile) || empty(pwd) || empty(code)) return result(r, 0, "手机号码、密码和验证码不能为空");
        if (!phoneOk(mobile)) return result(r, 9, "手机号码格式不正确");
        JsonObject u = user(d, mobile);
        if (u == null) return result(r, 6, "该手机号码未注册");
        // Runs only once the user is known, so a reset for an unregistered number does not spend
        // the code.
        int c = checkCode(d, mobile, code);
        if (c != 0) return result(r, c, codeMessage(c));
        // The new hash replaces the old one with no check of the old password; the SMS code is the
        // only proof asked for.
        synchronized (d.mutable("users")) { u.addProperty("password", pwd.toLowerCase()); }
        return result(r, 1, "密码修改成功");
    }

    static Response upCurrentLocation(Request r, Data d) {
        String mobile = r.p("mobileNum");
        // Both coordinates are required; clientId is stored only when sent.
        if (empty(mobile) || empty(r.p("longitude")) || empty(r.p("latitude"))) return result(r, 0, "参数不能为空");
        JsonObject u = user(d, mobile);
        if (u == null) return result(r, 3, "该手机号码未注册");
        synchronized (d.mutable("users")) {
            u.addProperty("longitude", r.p("longitude"));
            u.addProperty("latitude", r.p("latitude"));
            if (r.p("clientId") != null) u.addProperty("clientId", r.p("clientId"));
            u.addProperty("locationTime", Weather.now().format(Weather.YMDHMS));
        }
        return result(r, 1, "上报成功");
    }

    /** Usage records (a JSON array) are kept; anything else is refused. */
    static Response submitUserInfo(Request r, Data d) {
        // A missing parameter is parsed as "", and a null result or any value that is not an array
        // is refused with 0.
        JsonElement e = WebApi.parse(r.p("jsonValue") == null ? "" : r.p("jsonValue"));
        if (e == null || !e.isJsonArray()) return result(r, 0, "数据格式错误");
        JsonArray all = d.mutable("usageReports");
        // Items are appended as they come, without checking their content; three records give
        // "提交成功，共3条".
        synchronized (all) { for (JsonElement x : e.getAsJsonArray()) all.add(x); }
        return result(r, 1, "提交成功，共" + e.getAsJsonArray().size() + "条");
    }

    /** Stations whose name, district or city holds the keyword. */
    static Response poiSearch(Request r, Data d) {
        // The keyword is first passed through Weather.shortName; when it is missing or the result
        // is empty no station is searched and the list is empty.
        String k = r.p("keyword") == null ? "" : Weather.shortName(r.p("keyword"));
        StringBuilder b = new StringBuilder();
        if (!k.isEmpty())
            for (JsonObject s : d.stations()) {
                // A plain substring test on name, district and city; one field containing the
                // keyword is enough.
                if (!(Data.str(s, "name").contains(k) || Data.str(s, "district").contains(k) || Data.str(s, "city").contains(k))) continue;
                // CityName carries the station's name, and CityId and StationNum both carry the
                // station id.
                b.append("<PoiInfo>").append(Soap.el("AreaName", Data.str(s, "district"))).append(Soap.el("CityName", Data.str(s, "name")))
                        .append(Soap.el("CityId", Data.str(s, "id"))).append(Soap.el("StationNum", Data.str(s, "id")))
                        .append(Soap.el("Latitude", s.get("lat").getAsString())).append(Soap.el("Longitude", s.get("lon").getAsString())).append("</PoiInfo>");
            }
        return Soap.ok(r, b.toString(), "ArrayOfPoiInfo");
    }

    // ---- focus points ----

    static Response getFocus(Request r, Data d) {
        String mobile = r.p("mobileNum");
        StringBuilder b = new StringBuilder();
        JsonArray all = d.mutable("focus");
        synchronized (all) {
            for (JsonElement e : all) {
                JsonObject f = e.getAsJsonObject();
                // A missing mobileNum gives an empty list rather than an error.
                if (mobile == null || !mobile.equals(Data.str(f, "MobileNum"))) continue;
                b.append("<FocusLocation>");
                for (String k : FOCUS_FIELDS) {
                    String v = Data.str(f, k);
                    // Fields that are absent or empty are left out of the element.
                    if (v != null && !v.isEmpty()) b.append(Soap.el(k, v));
                }
                b.append("</FocusLocation>");
            }
        }
        return Soap.ok(r, b.toString(), "ArrayOfFocusLocation");
    }

    /** A field of a focus point as the app sends it (fastjson writes the bean names in lower camel case). */
    static JsonElement field(JsonObject o, String name) {
        // Keys match ignoring case, so "longitude" finds Longitude; when both spellings are
        // present, the first in the object's order wins.
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        return null;
    }

    static Response updateFocus(Request r, Data d) {
        String mobile = r.p("mobileNum");
        if (empty(mobile) || empty(r.p("locationJsonArray"))) return result(r, 0, "参数不能为空");
        if (user(d, mobile) == null) return result(r, 3, "该手机号码未注册");
        JsonElement in;
        // JsonParser.parseString throws JsonSyntaxException, a RuntimeException, on bad text,
        // which turns into code 0 here.
        try { in = JsonParser.parseString(r.p("locationJsonArray")); } catch (RuntimeException e) { return result(r, 0, "数据格式错误"); }
        if (!in.isJsonArray()) return result(r, 0, "数据格式错误");
        JsonArray all = d.mutable("focus");
        synchronized (all) {
            for (JsonElement e : in.getAsJsonArray()) {
                if (!e.isJsonObject()) return result(r, 0, "数据格式错误");
                JsonObject src = e.getAsJsonObject();
                JsonElement id = field(src, "Id");
                JsonObject target = null;
                // max runs over all stored points of every phone, so new Ids never clash: with Ids
                // 3 and 7 stored a new point gets 8, with none stored it gets 1.
                long max = 0;
                for (JsonElement x : all) {
                    JsonObject f = x.getAsJsonObject();
                    max = Math.max(max, f.get("Id").getAsLong());
                    // An Id that belongs to another phone does not match, so a new point is
                    // created instead of changing theirs.
                    if (id != null && !id.isJsonNull() && f.get("Id").getAsString().equals(id.getAsString()) && mobile.equals(Data.str(f, "MobileNum"))) target = f;
                }
                if (target == null) {
                    target = new JsonObject();
                    target.addProperty("Id", max + 1);
                    // Defaults for the numeric fields of a new point; the copy below overwrites
                    // them when the app sends values.
                    target.addProperty("AssociateSendType", 0);
                    target.addProperty("Longitude", 0);
                    target.addProperty("Latitude", 0);
                    all.add(target);
                }
                for (String k : FOCUS_FIELDS) {
                    JsonElement v = field(src, k);
                    // The stored Id is never taken from the input, and null fields leave the
                    // stored value as it was.
                    if (k.equals("Id") || v == null || v.isJsonNull()) continue;
                    if (k.equals("Longitude") || k.equals("Latitude") || k.equals("AssociateSendType")) {
                        // Parsed as a double and cut to a long: "116.39" gives 116 and "-0.5"
                        // gives 0; text that does not parse stops with 0 naming the field.
                        try { target.addProperty(k, (long) Double.parseDouble(v.getAsString())); } catch (RuntimeException ex) { return result(r, 0, "数据格式错误：" + k); }
                    } else target.addProperty(k, v.getAsString());
                }
                // Set from the request every time, so the array cannot move a point to another
                // phone.
                target.addProperty("MobileNum", mobile);
                // Kept when the input or an earlier update already set it; otherwise today's date
                // is stamped.
                if (Data.str(target, "CreateTime") == null) target.addProperty("CreateTime", Weather.now().format(Weather.YMD));
            }
        }
        return result(r, 1, "操作成功");
    }

    static Response removeFocus(Request r, Data d) {
        String mobile = r.p("mobileNum"), pwd = r.p("password"), id = r.p("focusLocationId");
        if (empty(mobile) || empty(pwd) || empty(id)) return result(r, 0, "参数不能为空");
        JsonObject u = user(d, mobile);
        if (u == null) return result(r, 3, "该手机号码未注册");
        // Compares the MD5 of the login hash: the stored value is hashed twice.
        if (!md5(md5(Data.str(u, "password"))).equalsIgnoreCase(pwd.trim())) return result(r, 2, "密码错误");
        JsonArray all = d.mutable("focus");
        synchronized (all) {
            for (int i = 0; i < all.size(); i++) {
                JsonObject f = all.get(i).getAsJsonObject();
                // The Id is compared as text, so a stored number 8 matches the parameter "8"
                // (trimmed), and only a point of this phone qualifies.
                if (f.get("Id").getAsString().equals(id.trim()) && mobile.equals(Data.str(f, "MobileNum"))) {
                    // Removes the first match and answers at once.
                    all.remove(i);
                    return result(r, 1, "删除成功");
                }
            }
        }
        // No point with that Id belongs to this phone.
        return result(r, 4, "关注点不存在");
    }
}
