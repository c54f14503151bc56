/*
 * Stand-in of the hospital's server (see HospitalServer): the endpoints of part `patient`, with its data in
 * data/patient.json (the hospital's archive of people it knows, admissions, and the insurers' mini programs that
 * 医保授权登记 hands an admission to). The account's patients live in store table `patients` (field usId = the
 * account's id), under the field names of the app's patient entities.
 */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

final class PatientEndpoints implements HospitalServer.Part {
    private static final int MAX_PATIENTS = 5;

    @Override
    public String data() {
        return "patient";
    }

    @Override
    public void register(HospitalServer server) {
        HospitalServer.Store store = server.store;
        // lists of the account's patients (Patient, PatientListRes)
        server.on("20004/111", call -> mine(store, call));
        server.on("20004/005", call -> mine(store, call));
        // one patient (PatientInfoRes, PatientDetailRes, PatientHisUpdateRes)
        server.on("20004/110", call -> patient(store, call));
        server.on("20004/109", call -> patient(store, call));
        server.on("20004/006", call -> patient(store, call));
        server.on("20004/004", call -> patient(store, call));
        server.on("20004/105", call -> {
            JsonObject p = call.str("patId") == null ? null : patient(store, call);
            return p != null ? p : archive(server, call.any("cardNo"), call.any("patName"));
        });
        // adding: the verify step looks the person up in the hospital's archive
        server.on("20004/101", call -> {
            String cardNo = call.need("cardNo", "请输入证件号");
            ownCard(store, call, cardNo);
            JsonObject known = archive(server, cardNo, call.need("patName", "请输入姓名"));
            JsonObject res = new JsonObject();
            res.addProperty("patNewOldType", known == null ? "0" : "1");
            if (known != null) {
                for (String f : new String[] {"phoneNo", "hasCanFaceAuth", "cardNoType", "isWhitePat"}) {
                    res.add(f, known.get(f));
                }
            }
            return res;
        });
        server.on("20004/130", call -> bind(server, call));
        server.on("20004/136", call -> bind(server, call));
        // a person the hospital has no file of is not added here: addType "1", delegated handling (filing online) adds them
        server.on("20004/000", call -> {
            String name = call.need("patientName", "请输入姓名");
            if (archive(server, call.need("cardNo", "请输入证件号"), name) == null) {
                ownCard(store, call, call.str("cardNo"));
                JsonObject res = call.params.deepCopy();
                res.addProperty("addType", "1");
                return res;
            }
            JsonObject p = add(server, call, name);
            p.addProperty("addType", "0"); // added: go on to its card
            return p;
        });
        server.on("20004/020", call -> add(server, call, call.need("patientName", "请输入姓名")));
        // how a stored patient goes on: "2" has its card, "0" the hospital knows them (add the card), "1" delegated handling
        server.on("20004/024", call -> {
            JsonObject p = patient(store, call);
            JsonObject res = new JsonObject();
            boolean filed = archive(server, p.get("cardNo").getAsString(), null) != null;
            res.addProperty("addType", p.has("hosPatCardNo") ? "2" : filed ? "0" : "1");
            res.add("sex", p.get("sex"));
            res.add("medicalInsurance", p.get("medicalInsurance"));
            return res;
        });
        // changing and removing
        server.on("20004/113", call -> {
            patient(store, call).addProperty("relation", Integer.parseInt(call.need("relation", "请选择关系")));
            return true;
        });
        server.on("20004/022", call -> {
            JsonObject p = patient(store, call);
            for (String f : new String[] {"patientName", "phoneNo", "sex", "medicalInsurance"}) {
                if (call.str(f) != null) {
                    p.add(f, call.params.get(f));
                }
            }
            p.add("patName", p.get("patientName"));
            return true;
        });
        // 108 is the call that the patient screen's delete button makes; 107 and 003 unbind too
        for (String code : new String[] {"20004/108", "20004/107", "20004/003"}) {
            server.on(code, call -> store.remove("patients", patient(store, call)::equals) > 0);
        }
        // the patient's card, authenticated by an SMS code sent to the patient's phone
        server.on("20004/001", call -> {
            JsonObject p = patient(store, call);
            p.addProperty("hosPatCardNo", call.need("hosPatCardNo", "请输入就诊卡号"));
            p.add("hosPatCardType", call.params.get("hosPatCardType"));
            p.addProperty("isVerify", "0");
            p.addProperty("psvFlag", "N"); // as the app reads it: "N" a card not authenticated, "Y" authenticated, none no card
            return p;
        });
        server.on("20004/002", call -> {
            JsonObject p = patient(store, call);
            String phone = call.any("phoneNo") != null ? call.str("phoneNo") : p.get("phoneNo").getAsString();
            AccountEndpoints.useCode(server, phone, null, call.str("vcode"));
            p.addProperty("isVerify", "1");
            p.addProperty("psvFlag", "Y");
            p.addProperty("authStatus", "5");
            p.addProperty("authStatusDesc", "已认证");
            return p;
        });
        // the QR code: made from the patient's hospital card (its ID card number until it has one)
        server.on("20004/112", call -> {
            JsonObject p = patient(store, call);
            JsonObject res = new JsonObject();
            res.addProperty("encryptionStr", "PAT:" + p.get("patId").getAsString() + ":"
                    + (p.has("hosPatCardNo") ? p.get("hosPatCardNo") : p.get("cardNo")).getAsString());
            res.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return res;
        });
        // face-authentication failures of the account's patients in the last two weeks (table faceAuthFails,
        // written where a face check fails: {patId, authTime "yyyy-MM-dd HH:mm:ss", authStatusDesc})
        server.on("20004/104", call -> {
            String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() - 14L * 24 * 3600 * 1000));
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(store, call)) {
                String patId = e.getAsJsonObject().get("patId").getAsString();
                for (JsonObject f : store.where("faceAuthFails", o -> o.get("patId").getAsString().equals(patId)
                        && o.get("authTime").getAsString().compareTo(since) >= 0)) {
                    JsonObject row = f.deepCopy();
                    row.add("patName", e.getAsJsonObject().get("patName"));
                    row.add("cardNo", e.getAsJsonObject().get("cardNo"));
                    out.add(row);
                }
            }
            return out;
        });
        // online filing (027 by insurance, 028 by patient id): a person the hospital has no archive of may file one
        for (String code : new String[] {"20004/027", "20004/028"}) {
            server.on(code, call -> {
                JsonObject res = new JsonObject();
                boolean known = archive(server, call.need("cardNo", "请输入证件号"), call.any("patientName")) != null;
                res.addProperty("crtStatus", known ? "-1" : "1");
                res.addProperty("tipMsg", known ? "该就诊人已在医院建档，请直接添加就诊人" : "");
                return res;
            });
        }
        // inpatient card: the hospital's admission of the patient (by ID card), with its registration
        server.on("20036/001", call -> admission(server, call));
        server.on("20036/002", call -> {
            JsonObject a = admission(server, call);
            if (a == null || !a.get("ipBook").getAsString().equals(call.str("ipBook"))) {
                throw new HospitalServer.Refused("未查询到住院证");
            }
            JsonObject reg = new JsonObject();
            reg.addProperty("ipBook", a.get("ipBook").getAsString());
            reg.addProperty("admReason", feeType(server, call.need("admReason", "请选择费别")));
            store.add("admissionRegistrations", null, reg);
            return admission(server, call);
        });
        // 医保授权登记: only the account's registered admission under an insurer's fee type (insurerMiniPrograms) is handed
        // to that insurer's mini program, with a transaction and page code made per call
        server.on("20036/003", call -> {
            JsonObject a = admission(server, call);
            JsonObject insurer = null;
            for (JsonElement e : server.data("insurerMiniPrograms")) {
                if (a != null && "1".equals(a.get("state").getAsString())
                        && e.getAsJsonObject().get("admReason").equals(a.get("admReason"))) {
                    insurer = e.getAsJsonObject();
                }
            }
            if (insurer == null || !a.get("medicalNo").getAsString().equals(call.str("medicalNo"))
                    || !a.get("inHospDate").getAsString().equals(call.str("inHospDate"))) {
                throw new HospitalServer.Refused("该住院证无需办理医保授权登记");
            }
            JsonObject auth = new JsonObject();
            auth.add("ipBook", a.get("ipBook"));
            auth.add("appId", insurer.get("appId"));
            auth.addProperty("pageAuthCode", UUID.randomUUID().toString().replace("-", ""));
            auth.addProperty("deadLine", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() + insurer.get("validMinutes").getAsLong() * 60_000)));
            return store.add("admissionAuths", "transId", auth);
        });
    }

    /** The id of the account that the call carries. */
    static String owner(HospitalServer.Call call) {
        JsonObject user = call.user();
        for (String f : new String[] {"usId", "userId", "id"}) {
            if (user.has(f) && !user.get(f).isJsonNull()) {
                return user.get(f).getAsString();
            }
        }
        return user.get("access_token").getAsString();
    }

    private static JsonArray mine(HospitalServer.Store store, HospitalServer.Call call) {
        String usId = owner(call);
        return store.array("patients", p -> usId.equals(p.get("usId").getAsString()));
    }

    /** The account's patient that the call names by patId; refused when it is not one of them. */
    private static JsonObject patient(HospitalServer.Store store, HospitalServer.Call call) {
        String patId = call.need("patId", "请选择就诊人");
        for (JsonElement e : mine(store, call)) {
            if (patId.equals(e.getAsJsonObject().get("patId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused("就诊人不存在");
    }

    private static void ownCard(HospitalServer.Store store, HospitalServer.Call call, String cardNo) {
        JsonArray mine = mine(store, call);
        for (JsonElement e : mine) {
            if (cardNo.equalsIgnoreCase(e.getAsJsonObject().get("cardNo").getAsString())) {
                throw new HospitalServer.Refused("该就诊人已添加");
            }
        }
        if (mine.size() >= MAX_PATIENTS) {
            throw new HospitalServer.Refused("最多只能添加" + MAX_PATIENTS + "个就诊人");
        }
    }

    /** The person of the hospital's archive with that ID card; refused when the name does not match it. */
    private static JsonObject archive(HospitalServer server, String cardNo, String name) {
        for (JsonElement e : server.data("patientArchives")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("cardNo").getAsString().equalsIgnoreCase(cardNo)) {
                if (name != null && !name.equals(a.get("patName").getAsString())) {
                    throw new HospitalServer.Refused("姓名与证件号不符");
                }
                return a;
            }
        }
        return null;
    }

    /** Adds a patient to the account from the call's fields (and the archive's, where it knows the person). */
    private static JsonObject add(HospitalServer server, HospitalServer.Call call, String name) {
        String cardNo = call.need("cardNo", "请输入证件号");
        if (name == null || name.isEmpty()) {
            throw new HospitalServer.Refused("请输入姓名");
        }
        ownCard(server.store, call, cardNo);
        JsonObject known = archive(server, cardNo, name);
        JsonObject p = new JsonObject();
        p.addProperty("usId", owner(call));
        p.addProperty("patName", name);
        p.addProperty("patientName", name);
        p.addProperty("cardNo", cardNo);
        p.addProperty("cardNoType", call.any("cardNoType") != null ? call.str("cardNoType") : "1");
        p.addProperty("cardNoTypeDesc", "1".equals(p.get("cardNoType").getAsString()) ? "居民身份证" : "其他证件");
        String phone = call.any("phoneNo") != null ? call.str("phoneNo")
                : known != null ? known.get("phoneNo").getAsString() : null;
        p.addProperty("phoneNo", phone);
        p.addProperty("relation", call.any("relation") == null ? 1 : Integer.parseInt(call.str("relation")));
        String sex = call.any("sex") != null ? call.str("sex") : cardNo.length() == 18
                ? String.valueOf((cardNo.charAt(16) - '0') % 2) : null; // 1 male, 0 female, as the app reads it
        p.addProperty("sex", sex == null ? null : Integer.valueOf(sex));
        added(p);
        if (known != null && known.has("documentId")) {
            p.add("documentId", known.get("documentId"));
        }
        server.store.add("patients", "patId", p);
        p.addProperty("accessPatId", "A" + p.get("patId").getAsString());
        p.addProperty("patIdLong", Long.parseLong(p.get("patId").getAsString()));
        return p;
    }

    /** A patient as any add path keeps it: not authenticated yet, and removable. */
    static void added(JsonObject p) {
        p.addProperty("authStatus", "1");
        p.addProperty("authStatusDesc", "未认证");
        p.addProperty("isDelete", "Y");
    }

    /**
     * Binds a person of the archive (the hospital's phone on record; a code, where one is sent, checked). Without a code,
     * one who is not white-listed is asked for a face check of the security service (the face-auth button's call).
     */
    private static JsonObject bind(HospitalServer server, HospitalServer.Call call) {
        JsonObject known = archive(server, call.need("cardNo", "请输入证件号"), call.need("patName", "请输入姓名"));
        if (known == null) {
            throw new HospitalServer.Refused("医院无该就诊人档案");
        }
        String code = call.any("verifyCode");
        if (code != null) {
            AccountEndpoints.useCode(server, known.get("phoneNo").getAsString(), null, code);
        } else if (!known.get("isWhitePat").getAsBoolean()) {
            if (!"Y".equals(known.get("hasCanFaceAuth").getAsString())) {
                throw new HospitalServer.Refused("请先验证就诊人手机号");
            }
            throw FoundationEndpoints.faceCheck(server, call, "PAT");
        }
        return add(server, call, call.str("patName"));
    }

    /** The name of the fee type (the dictionaries' admReasonList) that a registration chose by its id. */
    private static String feeType(HospitalServer server, String id) {
        for (JsonElement e : server.data("dictionaries").get(0).getAsJsonObject().getAsJsonArray("admReasonList")) {
            if (id.equals(e.getAsJsonObject().get("accessRowId").getAsString())) {
                return e.getAsJsonObject().get("txt").getAsString();
            }
        }
        throw new HospitalServer.Refused("请选择费别");
    }

    /** The admission of the patient (by ID card) in the hospital's data, with its registration state. */
    private static JsonObject admission(HospitalServer server, HospitalServer.Call call) {
        JsonObject p = patient(server.store, call);
        for (JsonElement e : server.data("patientAdmissions")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("cardNo").getAsString().equalsIgnoreCase(p.get("cardNo").getAsString())) {
                a.add("patName", p.get("patName"));
                a.add("accessPatId", p.get("accessPatId"));
                JsonObject reg = server.store.first("admissionRegistrations", "ipBook", a.get("ipBook").getAsString());
                if (reg != null) {
                    a.add("admReason", reg.get("admReason"));
                    a.addProperty("state", "1");
                    a.addProperty("stateDesc", "已登记");
                }
                return a;
            }
        }
        return null;
    }
}
