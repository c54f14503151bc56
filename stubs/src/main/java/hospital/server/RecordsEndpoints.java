/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `records`, with its data in data/records.json. */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reports (20005), clinic check-in (20017), the patients' SMS codes (20024) and health records (20004 codes that only the
 * record screens call). Reports and visits are the hospital's data, kept under the patient's ID card number; a call
 * names the patient by accessPatId, which the store's patient (table "patients") maps to its cardNo. Report dates are
 * counted back from today (daysAgo), visits forward (daysAhead).
 */
final class RecordsEndpoints implements HospitalServer.Part {
    private static final long DAY = 24L * 3600 * 1000;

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
        server.on("20005/009", call -> { // an exam report's print page, shown as HTML
            for (JsonObject r : mine(server, call, "examReports")) {
                if (r.get("reportId").getAsString().equals(call.str("reportId"))) {
                    return "<h3>" + r.get("reportType").getAsString() + "：" + r.get("reportText").getAsString()
                            + "</h3><p>" + r.get("conclusion").getAsString() + "</p>";
                }
            }
            throw new HospitalServer.Refused("报告不存在");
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
        registerHealthRecords(server);
        // the patient archive (首诊建档): 031 checks the form, 032 keeps it once the code sent to its phone is right;
        // the archive (table "archives") and the patient it makes (table "patients") share the accessPatId
        server.on("20004/031", call -> {
            call.need("patName", "请输入姓名");
            if (server.store.first("archives", "cardNo", call.need("cardNo", "请输入证件号")) != null) {
                throw new HospitalServer.Refused("该证件号已建档");
            }
            return "1";
        });
        server.on("20004/032", call -> {
            String phone = call.need("phoneNo", "请输入手机号");
            AccountEndpoints.useCode(server, phone, "BUILDPAT_VCODE", call.need("vcode", "请输入验证码"));
            if (server.store.first("archives", "cardNo", call.need("cardNo", "请输入证件号")) != null) {
                throw new HospitalServer.Refused("该证件号已建档");
            }
            JsonObject archive = call.params.deepCopy();
            archive.remove("vcode");
            server.store.add("archives", "archiveId", archive);
            JsonObject p = addPatient(server, call);
            archive.add("accessPatId", p.get("accessPatId"));
            JsonObject o = new JsonObject();
            for (String f : new String[] {"accessPatId", "patId", "cardNo", "phoneNo"}) {
                o.add(f, p.get(f));
            }
            o.add("patientName", p.get("patName"));
            return o;
        });
        // SMS codes of a patient's phone: 001 (bind, answers "1": a code went out); 002 and 003 are the account part's
        server.on("20024/001", call -> {
            AccountEndpoints.sendCode(server, call.need("phoneNo", "就诊人没有手机号"), call.str("smsCheckType"));
            return "1";
        });
    }

    /** Health records (table "health_records", one a patient): the create form (115) and the medical record (131, changed: 135) save it. */
    private static void registerHealthRecords(HospitalServer server) {
        server.on("20004/115", call -> {
            saveRecord(server, call);
            return "1";
        });
        HospitalServer.Endpoint record = call -> {
            JsonObject o = new JsonObject();
            o.add("patId", saveRecord(server, call).get("patId"));
            return o;
        };
        server.on("20004/131", record);
        server.on("20004/135", record);
        // the patient's record, opened with the SMS code sent to the patient's phone (no code: a face check, not verified)
        server.on("20004/134", call -> {
            JsonObject p = server.store.first("patients", "patId", call.need("patId", "请选择就诊人"));
            if (p == null) {
                throw new HospitalServer.Refused("未找到该就诊人");
            }
            if (call.any("verifyCode") == null) {
                throw new HospitalServer.Refused("人脸认证未通过");
            }
            AccountEndpoints.useCode(server, p.get("phoneNo").getAsString(), "PAT_VCODE", call.str("verifyCode"));
            JsonObject d = p.deepCopy();
            JsonObject r = server.store.first("health_records", "patId", p.get("patId").getAsString());
            if (r != null) {
                r.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            }
            if (!d.has("hasCanUpdate")) {
                d.addProperty("hasCanUpdate", "1"); // the patient may change the record ("2": the hospital locked it)
            }
            return d;
        });
        // the create form's code step: the code of the form's phone; answers the patient's access id
        server.on("20004/102", call -> {
            AccountEndpoints.useCode(server, call.need("phoneNo", "请输入手机号"), "PAT_VCODE", call.need("verifyCode", "请输入验证码"));
            JsonObject p = server.store.first("patients", "cardNo", call.need("cardNo", "请输入证件号"));
            if (p == null) {
                throw new HospitalServer.Refused("未找到该就诊人");
            }
            JsonObject o = new JsonObject();
            o.add("accessPatId", p.get("accessPatId"));
            return o;
        });
        server.on("20004/103", call -> patient(server, call).get("accessPatId").getAsString());
        // a new patient from the record's add form: 133 checks it, 132 keeps it once the SMS code is right
        server.on("20004/133", call -> {
            call.need("patName", "请输入姓名");
            if (server.store.first("patients", "cardNo", call.need("cardNo", "请输入证件号")) != null) {
                throw new HospitalServer.Refused("该证件号的就诊人已存在");
            }
            return "1";
        });
        server.on("20004/132", call -> {
            AccountEndpoints.useCode(server, call.need("phoneNo", "请输入手机号"), "PAT_VCODE", call.need("verifyCode", "请输入验证码"));
            JsonObject p = addPatient(server, call, "cardNoType", "patType", "provinceCurrent", "cityCurrent", "areaCurrent",
                    "addressCurrent");
            p.add("cardNoTypeDesc", word(server, "idTypeList", p.get("cardNoType")));
            JsonObject o = new JsonObject();
            o.add("patId", p.get("patId"));
            o.addProperty("hasCanFaceAuth", "N");
            return o;
        });
    }

    /** A patient (table "patients") of the calling account, of the call's name, card, phone, sex, birthday, relation and the further fields. */
    private static JsonObject addPatient(HospitalServer server, HospitalServer.Call call, String... more) {
        JsonObject p = new JsonObject();
        p.addProperty("usId", PatientEndpoints.owner(call));
        for (String f : new String[] {"patName", "cardNo", "phoneNo", "sex", "birthDay"}) {
            p.add(f, call.params.get(f));
        }
        for (String f : more) {
            p.add(f, call.params.get(f));
        }
        p.addProperty("relation", call.any("relation") == null ? 0 : Integer.parseInt(call.str("relation")));
        PatientEndpoints.added(p);
        server.store.add("patients", "patId", p);
        p.addProperty("accessPatId", "acc-" + p.get("patId").getAsString());
        return p;
    }

    /** The record's fields that the app picks and sends by id, each with its list of the dictionaries (20004/114) that the app loads for them. */
    private static final String[][] PICKERS = {{"marital", "marriageList"}, {"foreignRelation", "relationList"},
            {"nation", "nationList"}, {"vocation", "professionList"}, {"sex", "sexList"}, {"cardNoType", "idTypeList"},
            {"patType", "patTypeAllList"}, {"country.*", "countryList"},
            {"homePlace|province.*|foreignProvince", "provinceList"}, {"city.*|foreignCity", "cityList"},
            {"area.*|foreignArea", "countyList"}};

    /** The word of the dictionary list for the id (none: null). */
    private static JsonElement word(HospitalServer server, String list, JsonElement id) {
        for (JsonElement t : server.data("dictionaries").get(0).getAsJsonObject().getAsJsonArray(list)) {
            if (t.getAsJsonObject().get("accessRowId").equals(id)) {
                return t.getAsJsonObject().get("txt");
            }
        }
        return com.google.gson.JsonNull.INSTANCE;
    }

    /** Keeps the call's fields as the patient's record (a picked id with its word), waiting for the hospital's check (checkStatus 1). */
    private static JsonObject saveRecord(HospitalServer server, HospitalServer.Call call) {
        String patId = call.need("patId", "请选择就诊人");
        if (server.store.first("patients", "patId", patId) == null) {
            throw new HospitalServer.Refused("未找到该就诊人");
        }
        JsonObject r = server.store.first("health_records", "patId", patId);
        if (r == null) {
            r = server.store.add("health_records", null, new JsonObject());
        }
        for (java.util.Map.Entry<String, JsonElement> e : call.params.entrySet()) {
            if (!e.getValue().isJsonNull() && !"language".equals(e.getKey()) && !"sign".equals(e.getKey())) {
                r.add(e.getKey(), e.getValue());
                for (String[] f : PICKERS) {
                    if (e.getKey().matches(f[0])) {
                        r.add(e.getKey() + "Desc", word(server, f[1], e.getValue()));
                    }
                }
            }
        }
        r.addProperty("patId", patId);
        r.addProperty("checkStatus", "1");
        return r;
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
