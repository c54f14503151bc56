/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `records`, with its data in data/records.json. */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Reports (20005), clinic check-in (20017), the patients' SMS codes (20024) and health records (20004 codes that only the
 * record screens call). Reports and visits are the hospital's data, kept under the patient's ID card number; a call
 * names the patient by accessPatId, which the store's patient (table "patients") maps to its cardNo. Report dates are
 * counted back from today (daysAgo), visits forward (daysAhead).
 */
final class RecordsEndpoints implements HospitalServer.Part {
    private static final long DAY = 24L * 3600 * 1000;
    private static final Random RANDOM = new Random();

    @Override
    public String data() {
        return "records";
    }

    @Override
    public void register(HospitalServer server) {
        server.on("20005/007", call -> server.data("reportTypes"));
        server.on("20005/003", call -> sheets(server, call, 1));
        server.on("20005/005", call -> sheets(server, call, 3));
        server.on("20005/004", call -> html(sheet(server, call)));
        server.on("20005/006", call -> {
            JsonObject s = sheet(server, call);
            JsonObject o = new JsonObject();
            o.addProperty("htmlStr", html(s));
            o.add("showId", s.get("showId"));
            return o;
        });
        server.on("20005/008", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : mine(server, call, "examReports")) {
                r.addProperty("reportDate", day(-r.get("daysAgo").getAsInt()));
                r.addProperty("accessPatId", call.str("accessPatId"));
                list.add(r);
            }
            JsonObject page = new JsonObject();
            page.add("pathologicalReportList", call.page(list));
            page.addProperty("totalRows", list.size());
            page.addProperty("page", call.any("pageNum") == null ? 1 : Integer.parseInt(call.str("pageNum")));
            return page;
        });
        server.on("20017/000", call -> {
            JsonObject o = server.data("clinicCampus").get(0).getAsJsonObject();
            JsonArray visits = new JsonArray();
            int open = 0;
            for (JsonObject v : mine(server, call, "clinicVisits")) {
                v.addProperty("accessSchTime", day(v.get("daysAhead").getAsInt()).substring(0, 10));
                v.addProperty("nowDate", day(0).substring(0, 10));
                v.addProperty("nowTime", day(0));
                v.addProperty("beginReportTime", day(0).substring(0, 10) + " 00:00:00");
                v.addProperty("patName", patient(server, call).get("patName").getAsString());
                open += "1".equals(v.get("isNeedReportFlag").getAsString()) ? 1 : 0;
                visits.add(v);
            }
            o.add("cReportList", visits);
            o.addProperty("appReportNum", open);
            return o;
        });
        server.on("20017/001", call -> {
            String admNo = call.need("reportAdmNoLists", "请选择报到的就诊");
            JsonObject done = new JsonObject();
            done.addProperty("admNo", admNo);
            done.addProperty("accessPatId", call.str("accessPatId"));
            server.store.add("clinic_checkins", "checkinId", done);
            JsonObject o = new JsonObject();
            o.addProperty("tip", "报到成功，请留意叫号");
            return o;
        });
        // SMS codes of a patient's phone: 001 (bind, answers "1": a code went out), 002 (patient), 003 verifies
        server.on("20024/001", call -> sendCode(server, call.need("phoneNo", "就诊人没有手机号"), call.str("smsCheckType")));
        server.on("20024/002", call -> sendCode(server, call.need("phoneNo", "就诊人没有手机号"), call.str("smsCheckType")));
        server.on("20024/003", call -> {
            String phone = call.need("phoneNo", "请输入手机号");
            checkCode(server, phone, call.str("smsCheckType"), call.need("vcode", "请输入验证码"));
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            o.addProperty("vcode", call.str("vcode"));
            return o;
        });
    }

    /** Makes the code for a phone and purpose (table "sms": phone, purpose, code), logs it; answers "1". */
    static String sendCode(HospitalServer server, String phone, String purpose) {
        server.store.remove("sms", o -> phone.equals(o.get("phone").getAsString())
                && String.valueOf(purpose).equals(o.get("purpose").getAsString()));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("purpose", String.valueOf(purpose));
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        server.store.add("sms", null, sms);
        System.out.println("[server] sms to " + phone + " (" + purpose + "): " + sms.get("code").getAsString());
        return "1";
    }

    /** Refuses a code that is not the one made for the phone and purpose; a right one is used up. */
    static void checkCode(HospitalServer server, String phone, String purpose, String code) {
        if (server.store.remove("sms", o -> phone.equals(o.get("phone").getAsString())
                && String.valueOf(purpose).equals(o.get("purpose").getAsString())
                && code.equals(o.get("code").getAsString())) == 0) {
            throw new HospitalServer.Refused("验证码错误，请重新输入");
        }
    }

    /** The store's patient that the call names by accessPatId. */
    static JsonObject patient(HospitalServer server, HospitalServer.Call call) {
        JsonObject p = server.store.first("patients", "accessPatId", call.need("accessPatId", "请选择就诊人"));
        if (p == null) {
            throw new HospitalServer.Refused("未找到该就诊人");
        }
        return p;
    }

    /** The items of a data kind kept under the card number of the call's patient. */
    private static java.util.List<JsonObject> mine(HospitalServer server, HospitalServer.Call call, String kind) {
        String cardNo = patient(server, call).get("cardNo").getAsString();
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.data(kind)) {
            if (cardNo.equals(e.getAsJsonObject().get("cardNo").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The patient's sheets of a kind (1 lab, 3 report order) dated within startTime..endTime (yyyy-MM-dd). */
    private static JsonArray sheets(HospitalServer server, HospitalServer.Call call, int kind) {
        JsonArray out = new JsonArray();
        for (JsonObject s : mine(server, call, "reportSheets")) {
            String date = day(-s.get("daysAgo").getAsInt());
            String from = call.str("startTime");
            String to = call.str("endTime");
            if (s.get("kind").getAsInt() == kind && (from == null || date.compareTo(from) >= 0)
                    && (to == null || date.substring(0, 10).compareTo(to) <= 0)) {
                s.addProperty("reportDate", date);
                s.addProperty("checkDate", date);
                s.remove("items");
                out.add(s);
            }
        }
        return out;
    }

    private static JsonObject sheet(HospitalServer server, HospitalServer.Call call) {
        String id = call.need("sheetId", "请选择报告");
        for (JsonElement e : server.data("reportSheets")) {
            if (id.equals(e.getAsJsonObject().get("sheetId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused("报告不存在");
    }

    /** A sheet as the HTML table that the detail screen shows: item, result and unit, reference range. */
    private static String html(JsonObject s) {
        StringBuilder b = new StringBuilder("<h3>" + s.get("sheetName").getAsString() + "</h3><table>");
        b.append("<tr><th>项目</th><th>结果</th><th>参考范围</th></tr>");
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonArray i = e.getAsJsonArray();
            b.append("<tr><td>").append(i.get(0).getAsString()).append("</td><td>").append(i.get(1).getAsString())
                    .append(' ').append(i.get(2).getAsString()).append("</td><td>").append(i.get(3).getAsString())
                    .append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    /** Today plus the days, as yyyy-MM-dd HH:mm:ss. */
    private static String day(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * DAY));
    }
}
