/*
 * Stand-in of the hospital's server (see HospitalServer): the endpoints of part `legacy`, the older shell's paths under
 * its med-cloud host (UrlConfig), with its data in data/legacy.json. Answers are in the forms its handlers read:
 * {result, msg, encStatus, rtnObj} with rtnObj DES-encoded by the app's own protocol (HsMedDes: DES/ECB/PKCS5, Base64)
 * under the key that app/v11/getAppConfig hands out (itself encoded with the app's fixed key), or the items/data forms.
 * The older shell keeps its session on the server; this stand-in serves one app: the session is the last sign-in.
 * Its screens encode passwords and answers each under its own fixed key: the stand-in reads each with its sender's.
 */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class LegacyEndpoints implements HospitalServer.Part {
    /** The key the app encodes its passwords and reads the app config with. */
    static final String APP_KEY = "YOUR_DES_KEY";
    /** The keys of the password change screen, of the question screens' answers and of the answers' change screen. */
    private static final String PASSWORD_KEY = "YOUR_KEY", ANSWER_KEY = "PLACEHOLDER_DES_KEY", CHANGE_KEY = "<DES_KEY>";
    private static final String V = "/med-cloud/[^/]+/";
    private HospitalServer server;

    @Override
    public String data() {
        return "legacy";
    }

    @Override
    public void register(HospitalServer s) {
        server = s;
        // account: app key, sign in/out, sign up with a phone code, password questions, password by phone code
        s.onPath(V + "app/v11/getAppConfig", c -> rtn(s.data("legacy_app_config").get(0), APP_KEY));
        s.onPath("/med-cloud/signin", c -> {
            if (c.str("username") == null) {
                return rtn(new JsonObject(), key());
            }
            JsonObject a = s.store.first("accounts", "phone", c.str("username"));
            if (a == null || !str(a, "password").equals(des(c.str("password"), APP_KEY, false))) {
                throw new HospitalServer.Refused("用户名或密码错误");
            }
            if (!"1".equals(c.str("reconnect"))) { // the background sign-in of the account kept on the device has no picture
                picture(c.str("vcode"));
            }
            s.store.remove("legacy_sessions", o -> true);
            s.store.add("legacy_sessions", null, a);
            return rtn(a, key());
        });
        s.onPath("/med-cloud/signout", c -> s.store.remove("legacy_sessions", o -> true));
        s.onPath(V + "signup/v11/sendVcode", c -> {
            String phone = c.need("phoneNo", "请输入手机号");
            picture(c.str("imgvcode"));
            return code(phone, "signup");
        });
        s.onPath(V + "signup/v11/checkVcode", c -> check(c.str("phoneNo"), c.str("vcode"), "signup"));
        s.onPath(V + "signup/v11/signupUser", c -> {
            if (s.store.first("accounts", "phone", c.str("phone")) != null) {
                throw new HospitalServer.Refused("该手机号已注册");
            }
            JsonObject a = new JsonObject();
            a.addProperty("phone", c.need("phone", "请输入手机号"));
            a.addProperty("password", des(c.str("password"), APP_KEY, false));
            a.addProperty("nickname", c.str("nickname"));
            a.addProperty("recommendCode", c.str("recommendCode"));
            s.store.add("accounts", "id", a).addProperty("usId", str(a, "id"));
            return rtn(a, key());
        });
        s.onPath(V + "pwdqu/v11/listPwdQus", c -> rtn(s.data("legacy_pwd_questions"), key()));
        s.onPath(V + "pwdqu/v11/savePwdQuAns", c -> { // the set screen's questions replace the account's; the change screen's carry their ids
            String usId = str(account(c.any("usId")), "id");
            JsonArray posted = c.params.getAsJsonArray("pwdqus");
            if (posted.size() > 0 && !posted.get(0).getAsJsonObject().has("pwdquId")) {
                s.store.remove("legacy_pwd_answers", a -> str(a, "usId").equals(usId));
            }
            for (JsonElement e : posted) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                if (q.has("pwdquId")) {
                    answer(usId, str(q, "pwdquId")).addProperty("answer", des(str(q, "answer"), CHANGE_KEY, false));
                } else {
                    q.addProperty("usId", usId);
                    q.addProperty("answer", des(str(q, "answer"), ANSWER_KEY, false));
                    s.store.add("legacy_pwd_answers", "pwdquId", q);
                }
            }
            return rtn(new JsonObject(), null);
        });
        s.onPath(V + "pwdqu/v11/listMyPwdQus", c -> rtn(s.store.array("legacy_pwd_answers",
                a -> str(a, "usId").equals(str(session(), "id"))), key()));
        s.onPath(V + "pwdqu/v11/checkPwdQuAns", c -> {
            if (!str(answer(c.str("usId"), c.str("pwdquId")), "answer").equals(des(c.str("answer"), ANSWER_KEY, false))) {
                throw new HospitalServer.Refused("密保问题答案错误");
            }
            return rtn(new JsonObject(), null);
        });
        s.onPath(V + "password/v11/sendPwdVcode", c -> {
            if (s.store.first("accounts", "phone", c.str("phoneNo")) == null) {
                throw new HospitalServer.Refused("该手机号未注册");
            }
            picture(c.str("imgvcode"));
            return code(c.str("phoneNo"), "password");
        });
        s.onPath(V + "password/v11/checkPwdVcode", c -> {
            check(c.str("phoneNo"), c.str("vcode"), "password");
            JsonObject o = new JsonObject();
            o.addProperty("phoneNo", c.str("phoneNo"));
            o.addProperty("vcode", c.str("vcode"));
            o.addProperty("usId", str(s.store.first("accounts", "phone", c.str("phoneNo")), "id"));
            return rtn(o, key());
        });
        s.onPath(V + "password/v11/getUsRandomPwdQu", c -> { // one of the user's questions at random, another than the one asked last
            String usId = str(account(c.str("usId")), "id");
            JsonArray q = s.store.array("legacy_pwd_answers", a -> str(a, "usId").equals(usId));
            if (q.size() == 0) {
                throw new HospitalServer.Refused("当前用户无密保问题");
            }
            JsonObject last = s.store.first("legacy_pwd_asked", "usId", usId);
            JsonArray others = q.size() == 1 ? q : where(q, a -> !str(a, "pwdquId").equals(str(last, "pwdquId")));
            JsonObject asked = others.get(new Random().nextInt(others.size())).getAsJsonObject().deepCopy();
            asked.remove("answer");
            s.store.remove("legacy_pwd_asked", a -> str(a, "usId").equals(usId));
            s.store.add("legacy_pwd_asked", null, asked);
            return rtn(asked, key());
        });
        s.onPath(V + "password/v11/resetPwd", c -> {
            check(c.str("phoneNo"), c.str("vcode"), "password");
            account(c.str("usId")).addProperty("password", des(c.str("newPwd"), APP_KEY, false));
            return rtn(new JsonObject(), null);
        });
        s.onPath(V + "password/v11/changePwd", c -> {
            JsonObject a = s.store.first("accounts", "phone", c.str("username"));
            if (a == null || !str(a, "password").equals(des(c.str("password"), PASSWORD_KEY, false))) {
                throw new HospitalServer.Refused("旧密码输入错误！");
            }
            a.addProperty("password", des(c.str("newpassword"), PASSWORD_KEY, false));
            return rtn(new JsonObject(), null);
        });
        s.onPath(V + "qzjData/v11/getPu", c -> rtn(account(c.str("usId")), key()));
        s.onPath(V + "qzjData/v11/updatePu", c -> { // the posted profile fields kept on the signed-in account
            for (String f : new String[] {"mobilePhone", "isMarriage", "sex", "nickname", "company", "address"}) {
                if (c.params.has(f)) {
                    session().add(f, c.params.get(f));
                }
            }
            return rtn(new JsonPrimitive(true), key());
        });

        // patients and their cards
        s.onPath(V + "qzjData/v11/listPats", c -> rtn(s.store.array("legacy_patients",
                p -> str(p, "usId").equals(c.str("usId"))), key()));
        s.onPath(V + "qzjData/v11/addPat", c -> {
            if (c.any("patientName") == null || c.any("cardNo") == null) {
                throw new HospitalServer.Refused("请填写就诊人姓名和证件号");
            }
            JsonObject p = c.params.deepCopy();
            p.addProperty("usId", str(session(), "id"));
            p.addProperty("psvFlag", "N");
            p.addProperty("isDelete", "1"); // a patient that the account added may be deleted
            s.store.add("legacy_patients", "patId", p).addProperty("accessPatId", "A" + str(p, "patId"));
            return rtn(p, key());
        });
        s.onPath(V + "patient/v11/getPatient", c -> rtn(patient(c.str("patId")), key()));
        s.onPath(V + "qzjData/v11/deletePat", c -> {
            s.store.remove("legacy_patients", p -> str(p, "patId").equals(c.str("patId")));
            return rtn(new JsonObject(), null);
        });
        s.onPath(V + "patCard/v11/listPatCards", c -> rtn(s.store.array("legacy_cards",
                k -> str(k, "patId").equals(c.str("patId"))), key()));
        s.onPath(V + "patCard/v11/addPatCard", c -> {
            JsonObject k = c.params.deepCopy();
            patient(c.need("patId", "请选择就诊人")).addProperty("hosPatCardNo", c.need("hosPatCardNo", "请输入就诊卡号"));
            return rtn(s.store.add("legacy_cards", "patCardId", k), key());
        });
        s.onPath(V + "msgVcode/v11/sendMsgVcode", c -> code(c.need("phoneNo", "请输入手机号"), "card"));
        s.onPath(V + "patCard/v11/msgVerify", c -> { // the phone's code authenticates the patient's card
            check(c.str("phoneNo"), c.str("vcode"), "card");
            for (JsonObject k : s.store.where("legacy_cards", k -> str(k, "patId").equals(c.str("patId"))
                    && (c.str("hosPatCardNo") == null || str(k, "hosPatCardNo").equals(c.str("hosPatCardNo"))))) {
                k.addProperty("psvFlag", "Y");
                patient(c.str("patId")).addProperty("psvFlag", "Y");
            }
            return rtn(new JsonObject(), null);
        });

        // the card screens (their paths follow the v11 pattern): a hospital card issued to a person, a patient with a card
        s.onPath(V + "patCard/v11/getPhysicalCard", c -> {
            JsonArray cards = where(s.data("legacy_physical_cards"), k -> str(k, "idNumber").equals(c.str("idNumber"))
                    && str(k, "phoneNo").equals(c.str("phoneNo")));
            if (cards.size() == 0) {
                throw new HospitalServer.Refused("未查询到该就诊人的实体卡");
            }
            return rtn(cards.get(0), key());
        });
        s.onPath(V + "qzjData/v11/addPatWithCard", c -> {
            JsonObject p = new JsonObject();
            p.addProperty("usId", c.need("usId", "请先登录"));
            p.addProperty("patientName", c.need("patientName", "请输入姓名"));
            p.addProperty("cardNo", c.need("idNumber", "请输入身份证号"));
            p.addProperty("phoneNo", c.str("phoneNo"));
            p.addProperty("sex", c.str("sex"));
            p.addProperty("relation", c.str("relation"));
            p.addProperty("isMedicalInsurance", c.str("isMedicalInsurance"));
            p.addProperty("psvFlag", "N");
            p.addProperty("isDelete", "1");
            String patId = s.store.add("legacy_patients", "patId", p).get("patId").getAsString();
            if (c.any("cardNo") != null) {
                JsonObject k = new JsonObject();
                k.addProperty("patId", patId);
                k.addProperty("hosPatCardNo", c.str("cardNo"));
                k.addProperty("psvFlag", "N");
                s.store.add("legacy_cards", "patCardId", k);
                p.addProperty("hosPatCardNo", c.str("cardNo"));
            }
            return rtn(p, key());
        });
        // the queue (line-cell) records of the patient's ID number, as the list that the line-cell screen reads
        s.onPath(V + "lineCell/v11/listCops", c -> {
            JsonObject pat = patient(c.str("patId"));
            JsonArray items = where(s.data("legacy_queues"), q -> str(q, "cardNo").equals(str(pat, "cardNo")));
            for (JsonElement e : items) {
                e.getAsJsonObject().addProperty("patName", str(pat, "patientName"));
            }
            return new HospitalServer.Raw(items.toString());
        });

        // hospital, campuses, departments, floors
        s.onPath(V + "hos/v11/getHos", c -> rtn(s.data("legacy_hospital").get(0), key()));
        s.onPath(V + "hosDist/v11/listHosDists", c -> rtn(s.data("legacy_districts"), key()));
        s.onPath(V + "sect/v11/listSects", c -> {
            JsonArray all = c.filter(s.data("legacy_sects"), "hosDistId", "sectTypeXH", "parentId");
            if (c.str("parentId") != null) { // the special subjects' departments (MedClient): the list as it is
                return new HospitalServer.Raw(all.toString());
            }
            return rtn(where(all, o -> !o.has("parentId")), key());
        });
        s.onPath(V + "sect/v11/getSect", c -> rtn(first(s.data("legacy_sects"), "sectId", c.str("sectId"), "科室不存在"), key()));
        s.onPath(V + "dept/v11/listDepts", c -> rtn(c.filter(s.data("legacy_depts"), "hosDistId", "sectId"), key()));
        s.onPath(V + "hotArea/v11/listHotAreas", c -> { // each area's page (depsLayout) on this server
            JsonArray areas = c.filter(s.data("legacy_hot_areas"), "hosDistId");
            for (JsonElement e : areas) {
                e.getAsJsonObject().addProperty("depsLayout", s.host + "med-cloud/" + str(e.getAsJsonObject(), "depsLayout"));
            }
            return new HospitalServer.Raw(list(areas).toString());
        });
        s.onPath("/med-cloud/(floors/[^/]+)", c -> {
            JsonObject a = first(s.data("legacy_hot_areas"), "depsLayout", c.groups.get(0), "页面不存在");
            return new HospitalServer.Raw("<html><body><h3>" + str(a, "hosHotAreaName") + "</h3><p>" + str(a, "summary") + "</p></body></html>");
        });
        // the hospital's departments, with its first campus, whose floor table the floor navigation shows
        s.onPath("(/med-cloud)?/hospitals/[^/]+/departments/", c -> {
            JsonObject o = list(s.data("legacy_depts"));
            o.addProperty("hosDistId", str(s.data("legacy_districts").get(0).getAsJsonObject(), "hosDistId"));
            return new HospitalServer.Raw(o.toString());
        });

        // doctors, schedules, booking and its records
        // the department's grid fills its five columns (周一..周五) by position: a row of five cells a doctor, blank where he has none
        s.onPath(V + "schview/v11/listdeptschs", c -> {
            JsonObject o = new JsonObject();
            for (String day : new String[] {"1", "2", "4"}) {
                JsonArray mine = where(schedules(), x -> str(x, "deptId").equals(c.str("deptId")) && str(x, "dayType").equals(day));
                java.util.LinkedHashSet<String> docs = new java.util.LinkedHashSet<>();
                for (JsonElement e : where(mine, x -> str(x, "weekType").compareTo("5") <= 0)) {
                    docs.add(str(e.getAsJsonObject(), "docId"));
                }
                JsonArray cells = new JsonArray();
                for (String doc : docs) {
                    for (int w = 1; w <= 5; w++) {
                        String week = String.valueOf(w);
                        JsonArray cell = where(mine, x -> str(x, "docId").equals(doc) && str(x, "weekType").equals(week));
                        cells.add(cell.size() == 0 ? new JsonObject() : cell.get(0));
                    }
                }
                o.add("daytype" + day + "Schs", cells);
            }
            return rtn(o, null);
        });
        s.onPath(V + "sch/v11/listSchs", c -> rtn(where(schedules(), x -> str(x, "docId").equals(c.str("docId"))), key()));
        // doctors of a section and one doctor, each with usStoreupFlag (Y when the signed-in account keeps it among its
        // favourites); the account's favourite doctors, collected (POST) and released (DELETE) by docId or by path
        s.onPath(V + "doctor/v11/listDoctors", c -> rtn(doctors(d -> str(d, "sectId").equals(c.str("sectId"))), key()));
        s.onPath(V + "doctor/v11/getDoctor", c -> rtn(first(doctors(d -> true), "docId", c.str("docId"), "医生不存在"), key()));
        s.onPath(V + "store/v11/listStroedDocs", c -> rtn(doctors(d -> "Y".equals(str(d, "usStoreupFlag"))), key()));
        s.onPath(V + "store/v11/storeDoc", c -> favourite(c.str("docId"), c.method));
        s.onPath("(/med-cloud)?/+hospitals/[^/]+/my/stores/doctors/([^/]+)", c -> favourite(c.groups.get(1), c.method));
        s.onPath("(/med-cloud)?/+(kb/v1/)?hospitals/[^/]+/my/stores/articles", c -> { // none: no screen collects an article
            JsonObject o = new JsonObject();
            o.add("data", s.store.array("legacy_article_stores", a -> str(a, "usId").equals(str(session(), "id"))));
            return ok(o);
        });
        s.onPath(V + "oprator/v11/mycode", c -> { // the account's recommend code (made on its first ask) and the sign-ups made with it
            JsonObject a = session();
            if (!a.has("recCode")) {
                a.addProperty("recCode", String.format("%06d", Long.parseLong(str(a, "id"))));
            }
            JsonObject o = new JsonObject();
            o.addProperty("recCode", str(a, "recCode"));
            o.addProperty("myRecommendUser", s.store.where("accounts", x -> str(x, "recommendCode").equals(str(a, "recCode"))).size());
            return rtn(o, key());
        });
        s.onPath(V + "reg/v11/doReg", c -> {
            JsonObject sch = first(schedules(), "schId", c.need("schId", "请选择号源"), "号源不存在");
            JsonObject pat = patient(c.need("patId", "请选择就诊人"));
            if (sch.get("resNo").getAsInt() <= 0) {
                throw new HospitalServer.Refused("该号源已挂满");
            }
            JsonObject r = sch.deepCopy();
            r.addProperty("patId", str(pat, "patId"));
            r.addProperty("patName", str(pat, "patientName"));
            r.addProperty("usId", str(pat, "usId"));
            r.addProperty("takeIndex", used(str(sch, "schId")) + 1);
            r.addProperty("orderStatus", 0); // unpaid (patStatus 1); payment stays unpaid here
            r.addProperty("patStatus", 1);
            r.addProperty("registerState", "已预约");
            r.addProperty("expectDate", str(sch, "schDate"));
            r.addProperty("expectTime", str(sch, "startTime"));
            r.addProperty("expectAddr", str(sch, "clinicAddr"));
            r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".0");
            return rtn(s.store.add("legacy_regs", "regId", r), key());
        });
        s.onPath(V + "reg/v11/getReg", c -> {
            JsonObject r = reg(c.str("regId")).deepCopy();
            r.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return rtn(r, key());
        });
        s.onPath(V + "reg/v11/listRegs", c -> rtn(s.store.array("legacy_regs",
                r -> str(r, "usId").equals(str(session(), "id"))), key()));
        s.onPath(V + "reg/v11/listCancelRegs", c -> rtn(s.store.array("legacy_regs",
                r -> str(r, "usId").equals(str(session(), "id")) && "已取消".equals(str(r, "registerState"))), key()));
        s.onPath(V + "reg/v11/cancelReg", c -> {
            JsonObject r = reg(c.str("regId"));
            if ("已取消".equals(str(r, "registerState"))) {
                throw new HospitalServer.Refused("该预约已取消");
            }
            r.addProperty("registerState", "已取消");
            r.addProperty("patStatus", 3);
            return rtn(new JsonObject(), null, "取消预约成功");
        });
        s.onPath(V + "reg/v11/deleteReg", c -> { // the other record list names no booking (Reg_Id 0): the patient's cancelled ones go
            if (s.store.remove("legacy_regs", r -> str(r, "patId").equals(c.str("PatientId")) && "已取消".equals(str(r, "registerState"))) == 0) {
                throw new HospitalServer.Refused("预约记录不存在");
            }
            return ok(new JsonObject());
        });
        s.onPath(V + "reg/v11/listPatRegs", c -> {
            JsonObject o = new JsonObject();
            o.add("data", s.store.array("legacy_regs", r -> str(r, "usId").equals(c.str("patiId"))));
            return ok(o);
        });

        // specials (MedClient's paths): their schedules and articles, as lists
        s.onPath(V + "sch/v11/listSpecialSchs", c -> new HospitalServer.Raw(
                c.filter(s.data("legacy_special_schs"), "bussinessType").toString()));
        s.onPath(V + "special/v11/listArticles", c -> {
            JsonObject o = new JsonObject();
            o.add("items", c.page(c.filter(s.data("legacy_special_articles"), "specialId")));
            return new HospitalServer.Raw(o.toString());
        });

        // reports of a patient (by the patient's ID number), pushes, health encyclopaedia
        s.onPath(V + "sheet/v11/listPatSheets", c -> {
            JsonObject pat = patient(c.str("patId"));
            JsonArray items = where(s.data("legacy_sheets"), x -> str(x, "cardNo").equals(str(pat, "cardNo"))
                    && (c.str("sheetType") == null || str(x, "sheetType").equals(c.str("sheetType"))));
            for (JsonElement e : items) {
                e.getAsJsonObject().addProperty("patId", str(pat, "patId"));
            }
            JsonObject o = new JsonObject();
            o.add("jcItems", items);
            return rtn(o, key());
        });
        s.onPath(V + "push/v11/myDnews", c -> {
            JsonObject o = new JsonObject();
            o.add("content", where(s.data("legacy_pushes"), p -> s.store.first("legacy_push_acks", "psTempId",
                    str(p, "psTempId")) == null));
            return rtn(o, null);
        });
        s.onPath(V + "push/v11/pushSuccess", c -> {
            for (JsonElement id : c.params.getAsJsonArray("termIds")) {
                JsonObject ack = new JsonObject();
                ack.addProperty("psTempId", id.getAsString());
                s.store.add("legacy_push_acks", null, ack);
            }
            return rtn(new JsonObject(), null);
        });
        s.onPath("/med-cloud/kb/v1/hospitals/[^/]+/boards/([^/]+)/articles", c -> {
            JsonObject o = new JsonObject();
            o.add("categories", where(s.data("legacy_kb_categories"), x -> str(x, "boardId").equals(c.groups.get(0))));
            return ok(o);
        });
        // the home banners (each linking to its page here), the hospital news and one news article, the user's avatar
        s.onPath("(/med-cloud)?/hospitals/[^/]+/banner/homebanner", c -> {
            JsonArray items = s.data("legacy_banners");
            for (JsonElement e : items) {
                JsonObject b = e.getAsJsonObject();
                b.addProperty("link", s.host + "med-cloud/banner/pages/" + str(b, "id"));
            }
            return new HospitalServer.Raw(list(items).toString());
        });
        s.onPath("/med-cloud/banner/pages/([^/]+)", c -> new HospitalServer.Raw("<html><body>"
                + str(first(s.data("legacy_banners"), "id", c.groups.get(0), "页面不存在"), "title") + "</body></html>"));
        s.onPath("(/med-cloud)?/hospitals/[^/]+/media/hospitalNews", c -> {
            JsonObject o = list(s.data("legacy_news"));
            o.addProperty("list_style", 0); // the news in the compact rows (picture, title, summary), the other lists with their dates
            o.addProperty("msg", "暂无医院动态");
            return new HospitalServer.Raw(o.toString());
        });
        s.onPath("(/med-cloud)?/hospitals/[^/]+/media/(service_guide|physical_exam|medical_characteristics)", c -> {
            JsonObject o = list(where(s.data("legacy_media"), m -> str(m, "media").equals(c.groups.get(1))));
            o.addProperty("list_style", 1);
            return new HospitalServer.Raw(o.toString());
        });
        s.onPath("(/med-cloud)?/hospitals/[^/]+/archives/([^/]+)", c -> {
            JsonArray all = s.data("legacy_news");
            all.addAll(s.data("legacy_media"));
            JsonObject o = first(all, "id", c.groups.get(1), "资讯不存在");
            o.addProperty("created", str(o, "updated"));
            return ok(o);
        });
        s.onPath("(/med-cloud)?/hospitals/[^/]+/my/upload/image", c -> {
            if (c.method.equals("POST")) { // this server answers text only: it keeps no uploaded picture
                throw new HospitalServer.Refused("头像上传暂不可用");
            }
            JsonObject o = list(new JsonArray());
            JsonElement image = session().get("image"); // an account's avatar: {url}, none until one is set
            if (image != null) {
                o.add("image", image);
            }
            return new HospitalServer.Raw(o.toString());
        });
        s.onPath("(/med-cloud)?/user/v1/getImage", c -> { // a picture code, kept for the check of the request that sends it
            JsonObject o = new JsonObject();
            o.addProperty("code", String.format("%04d", new Random().nextInt(10000)));
            s.store.remove("legacy_picture_codes", p -> true);
            s.store.add("legacy_picture_codes", null, o);
            return new HospitalServer.Raw(HospitalServer.picture(str(o, "code")), "image/png");
        });

        // antenatal care (the hospital's guide with the user's dates and reminder), feedback
        s.onPath("(/med-cloud)?/hospitals/[^/]+/my/pregnancy", c -> {
            String usId = str(session(), "id");
            if (c.method.equals("POST")) {
                s.store.remove("legacy_pregnancies", p -> str(p, "usId").equals(usId));
                JsonObject p = c.params.deepCopy();
                p.addProperty("usId", usId);
                s.store.add("legacy_pregnancies", null, p);
                return ok(new JsonObject());
            }
            JsonObject o = s.data("legacy_pregnancy_guide").get(0).getAsJsonObject();
            JsonObject mine = s.store.first("legacy_pregnancies", "usId", usId);
            o.addProperty("remind", mine == null ? 0 : mine.get("remind").getAsInt());
            o.addProperty("lmp", str(mine, "lmp"));
            o.addProperty("expect", str(mine, "expect"));
            return ok(o);
        });
        s.onPath("(/med-cloud)?/hospitals/[^/]+/opinion", c -> {
            JsonObject o = c.params.deepCopy();
            o.addProperty("usId", str(s.store.list("legacy_sessions").isEmpty() ? null : session(), "id"));
            s.store.add("legacy_opinions", "id", o);
            return ok(new JsonObject());
        });

        // the shell's fixed-path services on its server: upgrade check, invite bar code, error reports
        s.onPath("/med-cloud/med_cloud_upgrade/getUpgradeNew.do", c -> { // the release the hospital offers (no package here)
            JsonArray releases = c.filter(s.data("legacy_upgrades"), "os", "versionType");
            if (releases.size() == 0) {
                throw new HospitalServer.Refused("暂无新版本");
            }
            return ok(releases.get(releases.size() - 1).getAsJsonObject());
        });
        s.onPath("/med-cloud/inviteFriend/barcode", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", s.host + "med-cloud/barcode/route?hosId=" + str(c.params, "hosId") + "&usId="
                    + str(c.params, "usId").trim());
            return ok(o);
        });
        s.onPath("/med-monitor/excp/v1/appExcp/add", c -> {
            s.store.add("legacy_app_errors", "id", c.params.deepCopy());
            return ok(new JsonObject());
        });
    }

    /** The form {result, ...}. */
    private static HospitalServer.Raw ok(JsonObject o) {
        o.addProperty("result", true);
        return new HospitalServer.Raw(o.toString());
    }

    /** The form {result, items}. */
    private static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.add("items", items);
        return o;
    }

    private String key() {
        return str(server.data("legacy_app_config").get(0).getAsJsonObject(), "desKey");
    }

    /** The answer form {result, msg, encStatus, rtnObj}; rtnObj encoded under the key when there is one. */
    static HospitalServer.Raw rtn(JsonElement value, String key) {
        return rtn(value, key, "");
    }

    static HospitalServer.Raw rtn(JsonElement value, String key, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("msg", msg);
        o.addProperty("encStatus", key != null);
        o.addProperty("rtnObj", key == null ? value.toString() : des(value.toString(), key, true));
        return new HospitalServer.Raw(o.toString());
    }

    /** The app's DES protocol (HsMedDes): DES/ECB/PKCS5 under the key's first 8 bytes, as Base64. */
    static String des(String text, String key, boolean encode) {
        if (text == null) {
            return "";
        }
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(encode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return encode ? Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new HospitalServer.Refused("数据无法解析");
        }
    }

    /** A phone code for the purpose, kept for its check and printed in the log; nothing is sent. */
    private HospitalServer.Raw code(String phone, String purpose) {
        server.store.remove("legacy_codes", o -> str(o, "phone").equals(phone) && str(o, "purpose").equals(purpose));
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("purpose", purpose);
        o.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
        server.store.add("legacy_codes", null, o);
        System.out.println("[server] sms " + purpose + " code for " + phone + ": " + str(o, "code"));
        return rtn(new JsonObject(), null);
    }

    /** The picture code drawn last (this stand-in serves one app), while it waits: the typed code must be it; then it is used. */
    private void picture(String typed) {
        for (JsonObject o : server.store.list("legacy_picture_codes")) {
            if (!str(o, "code").equals(typed)) {
                throw new HospitalServer.Refused("图片验证码错误");
            }
        }
        server.store.remove("legacy_picture_codes", o -> true);
    }

    private HospitalServer.Raw check(String phone, String code, String purpose) {
        if (server.store.where("legacy_codes", o -> str(o, "phone").equals(phone) && str(o, "purpose").equals(purpose)
                && str(o, "code").equals(code)).isEmpty()) {
            throw new HospitalServer.Refused("验证码错误");
        }
        return rtn(new JsonObject(), null);
    }

    private JsonObject session() {
        if (server.store.list("legacy_sessions").isEmpty()) {
            throw new HospitalServer.Refused("请先登录");
        }
        return server.store.list("legacy_sessions").get(0);
    }

    private JsonObject account(String id) {
        JsonObject a = server.store.first("accounts", "id", String.valueOf(id));
        if (a == null) {
            throw new HospitalServer.Refused("用户不存在");
        }
        return a;
    }

    private JsonObject answer(String usId, String pwdquId) {
        JsonObject a = server.store.first("legacy_pwd_answers", "pwdquId", String.valueOf(pwdquId));
        if (a == null || !str(a, "usId").equals(usId)) {
            throw new HospitalServer.Refused("密保问题不存在");
        }
        return a;
    }

    private JsonObject patient(String patId) {
        JsonObject p = server.store.first("legacy_patients", "patId", String.valueOf(patId));
        if (p == null) {
            throw new HospitalServer.Refused("就诊人不存在");
        }
        return p;
    }

    private JsonObject reg(String regId) {
        JsonObject r = server.store.first("legacy_regs", "regId", String.valueOf(regId));
        if (r == null) {
            throw new HospitalServer.Refused("预约不存在");
        }
        return r;
    }

    /** The schedules of the data, each with the slots that bookings not cancelled have taken off. */
    private JsonArray schedules() {
        JsonArray out = server.data("legacy_schedules");
        for (JsonElement e : out) {
            JsonObject x = e.getAsJsonObject();
            // a weekly clinic: its date is the next of its weekday (as the department's grid dates its columns)
            x.addProperty("schDate", java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.of(x.get("weekType").getAsInt()))).toString());
            x.addProperty("resNo", x.get("resNo").getAsInt() - used(str(x, "schId")));
        }
        return out;
    }

    /** The doctors of the data that match, each with whether the signed-in account keeps it (none signed in: N). */
    private JsonArray doctors(Function<JsonObject, Boolean> keep) {
        String usId = server.store.list("legacy_sessions").isEmpty() ? null : str(session(), "id");
        JsonArray out = server.data("legacy_doctors");
        for (JsonElement e : out) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("usStoreupFlag", server.store.where("legacy_doc_stores", f -> str(f, "usId").equals(usId)
                    && str(f, "docId").equals(str(d, "docId"))).isEmpty() ? "N" : "Y");
        }
        return where(out, keep);
    }

    /** Collects (POST) or releases (DELETE) a doctor of the data among the signed-in account's favourites. */
    private HospitalServer.Raw favourite(String docId, String method) {
        String usId = str(session(), "id");
        first(server.data("legacy_doctors"), "docId", docId, "医生不存在");
        server.store.remove("legacy_doc_stores", f -> str(f, "usId").equals(usId) && str(f, "docId").equals(docId));
        if (method.equals("POST")) {
            JsonObject f = new JsonObject();
            f.addProperty("usId", usId);
            f.addProperty("docId", docId);
            server.store.add("legacy_doc_stores", null, f);
        }
        return rtn(new JsonObject(), null);
    }

    private int used(String schId) {
        return server.store.where("legacy_regs", r -> str(r, "schId").equals(schId)
                && !"已取消".equals(str(r, "registerState"))).size();
    }

    private static JsonObject first(JsonArray items, String field, String value, String missing) {
        JsonArray a = where(items, o -> str(o, field).equals(value));
        if (a.size() == 0) {
            throw new HospitalServer.Refused(missing);
        }
        return a.get(0).getAsJsonObject();
    }

    private static JsonArray where(JsonArray items, Function<JsonObject, Boolean> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (keep.apply(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

}
