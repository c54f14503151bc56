/*
 * Stand-in of the hospital's server (see HospitalServer): the endpoints of part `account`, with its data in
 * data/account.json. Accounts (table "accounts": phoneNo, password, usId, access_token, refresh_token, profile) are
 * made by register, checked by login (after three wrong passwords for a phone, table "loginRisks", its next login is
 * answered with the login image-code error until a login image code is verified on that device: FoundationEndpoints'
 * image_passes); SMS codes (table "sms": phone, purpose, code) are made per phone and purpose,
 * printed in the log and checked by the verify calls; nothing is sent. Passwords arrive RSA-encrypted with the public
 * key of the app's udb setting; the private key of that stand-in pair is in the data file.
 */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public final class AccountEndpoints implements HospitalServer.Part {
    /** The error code (envelope kind) of a refusal that the login screens show. */
    static final String CODE_REFUSED = "600010000200001";
    /** The error code by which a login is asked for the image code (the app's session state 4106). */
    static final String CODE_LOGIN_IMAGE = "600010000100036";
    /** The error codes of the security centre's question whether the account may change its phone (20001/010). */
    static final String CODE_ACCOUNT_FIXED = "600120001010001";
    static final String CODE_ACCOUNT_MODIFIABLE = "600120001010002";
    /** The error codes of the profile's 解绑 question (10007/112): no real-name data, or real-name data to unbind. */
    static final String CODE_UNBIND_NONE = "600120006010001";
    static final String CODE_UNBIND_REAL_NAME = "600120006010002";
    /** What a paid order's bizId names: table, id field, fee field, and what it was for. */
    private static final String[][] PAID = {{"reg_bookings", "regId", "regFee", "挂号费"},
            {"selfpayOrders", "costId", "totalCost", "门诊缴费"}, {"selfpayOrders", "accUnpaidFeeId", "totalCost", "门诊缴费"},
            {"recharges", "chargeId", "chargeFee", "充值"}};
    private HospitalServer server;

    @Override
    public String data() {
        return "account";
    }

    /** Adds an account that can log in, with a token for its calls (a test's set-up); returns it. */
    public static JsonObject account(HospitalServer server, String phoneNo, String password, String realName) {
        JsonObject a = new JsonObject();
        a.addProperty("phoneNo", phoneNo);
        a.addProperty("password", password);
        a.addProperty("realName", realName);
        a.addProperty("access_token", UUID.randomUUID().toString());
        return server.store.add("accounts", "usId", a);
    }

    /** The SMS code last made for the phone and purpose, or null. */
    public static String smsCode(HospitalServer server, String phone, String purpose) {
        List<JsonObject> l = server.store.where("sms", s -> phone.equals(str(s, "phone")) && purpose.equals(str(s, "purpose")));
        return l.isEmpty() ? null : str(l.get(l.size() - 1), "code");
    }

    @Override
    public void register(HospitalServer s) {
        server = s;
        // log in, log out, who is logged in
        on("token", this::token);
        on("20009/001", c -> { // the phone's check before login and register: "1" when it may go on
            c.need("phone", "请输入手机号");
            return "1";
        });
        on("10001/109", c -> { // logins of the phone today
            JsonObject a = s.store.first("accounts", "phoneNo", c.need("phoneNo", "请输入手机号"));
            return obj("count", a == null || !a.has("logins") ? 0 : a.get("logins").getAsInt());
        });
        on("10007/100", c -> profile(c.user()));
        on("10007/018", c -> {
            JsonObject u = profile(c.user());
            u.add("identityCard", u.get("idCardNo"));
            return u;
        });
        on("10001/105", c -> {
            c.user().remove("access_token");
            return true;
        });
        // register
        on("10002/100", c -> obj("flag", byPhone(c) != null));
        on("10002/101", c -> sms(c, "phoneNo", "register"));
        on("10002/104", c -> sms(c, "phoneNo", "register"));
        on("10002/102", c -> check(c, "phoneNo", "register"));
        on("10002/105", c -> obj("content", first("accountTexts", "register").get("content").getAsString()));
        on("10002/106", c -> {
            String no = c.need("idCardNo", "请输入证件号码");
            if ("1".equals(c.str("idCardType")) && !no.matches("\\d{17}[\\dX]")) {
                throw new HospitalServer.Refused("身份证号码格式不正确");
            }
            return true;
        });
        on("10014/101", c -> { // the register's check of name, ID and code; no face check is asked for
            check(c, "verifaceCode", "phoneNo", "register");
            JsonObject r = obj("flag", false);
            r.addProperty("safeUniqueCode", UUID.randomUUID().toString());
            return r;
        });
        on("10002/107", c -> registerAccount(c));
        on("10002/103", c -> { // the quick register answers a token that logs the new account in once
            registerAccount(c);
            JsonObject a = byPhone(c);
            a.addProperty("autoLoginToken", UUID.randomUUID().toString());
            return obj("autoLoginToken", str(a, "autoLoginToken"));
        });
        // SMS code login and the codes of the other jobs
        on("20009/002", c -> sms(c, "phone", "type" + c.str("type")));
        on("20006/004", c -> { // the forgotten password's code: flag when the account's name is asked next
            check(c, "phoneNo", "reset");
            return obj("flag", str(registered(c), "realName") != null);
        });
        on("20006/005", c -> {
            check(c, "phoneNo", "reset");
            return sameName(c, registered(c));
        });
        // forgotten password
        on("10005/100", c -> sms(c, "phoneNo", "reset"));
        on("10005/108", c -> sms(c, "phoneNo", "reset"));
        on("10005/109", c -> sms(c, "phoneNo", "reset"));
        on("10005/110", c -> sms(c, "phoneNo", "reset"));
        on("10005/101", c -> check(c, "phoneNo", "reset"));
        on("10005/112", c -> obj("flag", byPhone(c) != null));
        on("10005/113", c -> sameName(c, registered(c)));
        HospitalServer.Endpoint reset = c -> {
            check(c, "phoneNo", "reset");
            JsonObject a = registered(c);
            if (c.str("patientName") != null) {
                sameName(c, a);
            }
            a.addProperty("password", password(c, "password"));
            return new JsonObject();
        };
        on("10005/111", reset);
        on("10005/114", reset);
        on("20006/006", reset);
        // change password
        HospitalServer.Endpoint change = c -> {
            JsonObject u = c.user();
            if (!password(c, "oldPassword").equals(str(u, "password"))) {
                throw new HospitalServer.Refused("原密码不正确");
            }
            u.addProperty("password", password(c, "password"));
            return true;
        };
        on("10003/100", change);
        on("10003/103", change);
        HospitalServer.Endpoint verify = c -> {
            if (!password(c, "password").equals(str(c.user(), "password"))) {
                throw new HospitalServer.Refused("密码不正确");
            }
            return true;
        };
        on("10003/102", verify);
        // UserAuthActivity (忘记手势密码) checks the login password by UserSecurityRequest.resetPassword; it was not served
        on("10004/103", verify);
        on("10003/104", c -> obj("pwdSwitch", false));
        on("20001/010", c -> { // the security centre asks whether the account may change its phone: told by the error code
            JsonObject u = c.userOrNull();
            if (u == null) {
                throw new HospitalServer.Refused("请先登录后再修改账号", CODE_ACCOUNT_FIXED);
            }
            throw new HospitalServer.Refused("当前账号绑定的手机号为" + str(u, "phoneNo").replaceAll("(\\d{3})\\d{4}", "$1****")
                    + "，修改后需使用新手机号登录，是否修改？", CODE_ACCOUNT_MODIFIABLE);
        });
        // change of the account's phone: a code to the new phone, its check, then the change (pending until checked)
        on("20024/004", c -> {
            String phone = c.need("phoneNo", "请输入手机号");
            JsonObject u = c.userOrNull();
            if (u != null) {
                JsonObject p = obj("usId", str(u, "usId"));
                p.addProperty("phoneNo", phone);
                p.addProperty("purpose", c.str("smsCheckType"));
                s.store.add("phoneChanges", null, p);
            }
            return sms(c, phone, c.str("smsCheckType"), true);
        });
        HospitalServer.Endpoint patientCode = c -> { // a patient's code: to the phone given, else to the stored patient's phone
            JsonObject pat = c.any("phoneNo") == null ? s.store.first("patients", "patId", c.need("patId", "请输入手机号")) : null;
            return sms(c, pat == null ? c.need("phoneNo", "请输入手机号") : str(pat, "phoneNo"), c.str("smsCheckType"), true);
        };
        on("20024/002", patientCode);
        // the voice code (SystemSetRequest.verifyPatientPhone, ModifyAccountCodeActivity's 语音验证码) was not served: made as 002's
        on("20024/005", patientCode);
        on("20024/003", c -> { // a right code is used up
            String phone = c.need("phoneNo", "请输入手机号");
            checkCode(phone, c.str("smsCheckType"), c.need("vcode", "请输入验证码"));
            s.store.remove("sms", m -> phone.equals(str(m, "phone")) && String.valueOf(c.str("smsCheckType")).equals(str(m, "purpose")));
            JsonObject o = obj("phone", phone);
            o.addProperty("vcode", c.str("vcode"));
            return o;
        });
        on("20001/011", c -> {
            JsonObject u = c.userOrNull();
            for (JsonObject p : s.store.where("phoneChanges", p -> u != null && str(p, "usId").equals(str(u, "usId"))
                    && smsCode(s, str(p, "phoneNo"), str(p, "purpose")) == null)) {
                u.addProperty("phoneNo", str(p, "phoneNo"));
                s.store.remove("phoneChanges", x -> x == p);
            }
            return true;
        });
        // profile
        on("10007/101", c -> {
            JsonObject u = c.user();
            for (String f : new String[]{"nickName", "nickname", "sex", "address", "workUnit", "isMarry", "realName"}) {
                if (c.str(f) != null) {
                    u.add(f.equals("nickname") ? "nickName" : f, c.params.get(f));
                }
            }
            return true;
        });
        // a new avatar: its picture kept (table "photos") and served at the address answered
        on("10007/104", c -> {
            JsonObject photo = obj("base64ImageContent", c.need("base64ImageContent", "请选择头像"));
            JsonObject u = c.user();
            photo.addProperty("name", str(u, "usId") + "-" + System.nanoTime() + ".jpg");
            s.store.add("photos", null, photo);
            u.addProperty("headPhoto", server.host + "photo/" + str(photo, "name"));
            return obj("headPhoto", str(u, "headPhoto"));
        });
        s.onPath("/photo/(.+)", c -> {
            JsonObject photo = s.store.first("photos", "name", c.groups.get(0));
            if (photo == null) {
                throw new HospitalServer.Refused("图片不存在");
            }
            byte[] bytes = Base64.getDecoder().decode(str(photo, "base64ImageContent"));
            return new HospitalServer.Raw(bytes, bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg"); // PNG's first byte, else the crop's JPEG
        });
        on("10007/021", c -> { // real name of the account
            JsonObject u = c.user();
            u.addProperty("realName", c.need("realName", "请输入姓名"));
            u.addProperty("idCardNo", c.need("identityCard", "请输入身份证号"));
            return true;
        });
        // 解绑 on the profile: the hospital's message, told by error code: 600120006010002 for an account with real-name
        // data (an ID card; the dialog lists it with the name), 600120006010001 for one without; 113 clears them
        on("10007/112", c -> {
            JsonObject u = c.user();
            JsonObject t = first("accountTexts", "unbind");
            boolean real = str(u, "idCardNo") != null && !str(u, "idCardNo").isEmpty();
            throw real ? new HospitalServer.Refused(str(t, "realName"), CODE_UNBIND_REAL_NAME)
                    : new HospitalServer.Refused(str(t, "none"), CODE_UNBIND_NONE);
        });
        on("10007/113", c -> {
            JsonObject u = c.user();
            for (String f : new String[]{"realName", "idCardType", "idCardNo"}) {
                u.remove(f);
            }
            return true;
        });
        // 我的's 健康档案 and 发票 (shell.json's userCenterHealthRecords, userCenterInvoice): pages of the account whose
        // token the page's request carries: its patients' health records, its paid orders
        s.onPath("/account/health-records", c -> page("健康档案", c, this::records));
        s.onPath("/account/invoices", c -> page("发票", c, this::invoices));
        // delivery addresses of the user
        on("50012/033", c -> {
            JsonArray l = s.store.array("addresses", a -> str(a, "usId").equals(str(c.user(), "usId")));
            JsonObject page = new JsonObject();
            page.add("list", c.page(l));
            page.addProperty("total", l.size());
            return page;
        });
        on("50012/032", c -> address(c));
        on("50012/040", c -> {
            List<JsonObject> l = s.store.where("addresses",
                    a -> str(a, "usId").equals(str(c.user(), "usId")) && a.get("defaulted").getAsBoolean());
            return l.isEmpty() ? null : l.get(0);
        });
        HospitalServer.Endpoint save = c -> {
            if (c.params.has("vCode")) { // a new address, or a changed phone, needs the code sent to that phone
                checkCode(c.need("phone", "请输入手机号"), "SHIPPING_ADDRESS_VCODE", c.need("vCode", "请输入验证码"));
            }
            JsonObject a = c.str("uaId") == null || c.str("uaId").isEmpty() ? null : address(c);
            if (a == null) {
                a = s.store.add("addresses", "uaId", obj("usId", str(c.user(), "usId")));
            }
            for (String f : new String[]{"name", "phone", "detail"}) {
                a.addProperty(f, c.need(f, "请填写完整的地址信息"));
            }
            for (String f : new String[]{"telephone", "provinceName", "cityName", "areaName", "dpId"}) {
                a.addProperty(f, c.str(f));
            }
            a.addProperty("uaId", Long.parseLong(str(a, "uaId")));
            makeDefault(c, a, "true".equals(c.str("defaulted")) || "1".equals(c.str("defaulted")));
            return a;
        };
        on("50012/034", save);
        on("50012/035", save);
        on("50012/011", save);
        on("50012/021", save);
        on("50012/036", c -> {
            makeDefault(c, address(c), !"false".equals(c.str("defaulted")));
            return "true";
        });
        on("50012/037", c -> {
            JsonObject a = address(c);
            s.store.remove("addresses", x -> x == a);
            return true;
        });
        on("50012/031", c -> s.data("accountProvinces"));
        // about, help, upgrade, feedback, share
        on("20012/003", c -> first("accountTexts", "about"));
        on("20012/001", c -> first("accountTexts", "help"));
        on("20012/005", c -> first("accountTexts", "hotline"));
        on("20001/090", c -> first("accountTexts", "hotline"));
        on("20012/002", c -> {
            JsonObject f = obj("content", c.need("content", "请输入反馈内容"));
            f.addProperty("phoneNo", c.str("phoneNo"));
            f.addProperty("email", c.str("email"));
            s.store.add("feedback", "id", f);
            return true;
        });
        on("20012/000", c -> { // the share texts of the paramcode asked (this part's: the hospital's share)
            JsonArray l = c.filter(s.data("accountTexts"), "paramcode");
            if (c.str("paramcode") == null || l.size() != 1) {
                throw new HospitalServer.Refused("暂无分享内容");
            }
            JsonObject share = l.get(0).getAsJsonObject().deepCopy();
            share.addProperty("shareUrl", server.host + str(share, "shareUrl")); // the share link, on this server
            share.addProperty("shareCode", server.host + str(share, "shareCode")); // its QR code's picture
            return share;
        });
        s.onPath("/share/qrcode\\.png", c -> new HospitalServer.Raw(qrCode(server.host + str(first("accountTexts", "share"), "shareUrl")), "image/png"));
        // messages of the user, and the switches of the message settings
        on("20012/012", c -> s.store.array("messages", m -> !m.has("usId") || str(m, "usId").equals(str(c.user(), "usId"))));
        on("20012/016", c -> { // offline messages: each a JSON text, handed out once
            JsonArray out = new JsonArray();
            String me = c.userOrNull() == null ? "-1" : str(c.userOrNull(), "usId");
            for (JsonObject m : s.store.where("offlineMessages", m -> !m.has("sent"))) {
                if ("-1".equals(str(m, "usId")) || me.equals(str(m, "usId"))) {
                    m.addProperty("sent", true);
                    JsonObject copy = m.deepCopy();
                    copy.remove("sent");
                    out.add(copy.toString());
                }
            }
            return out;
        });
        // the user's message switches ("sys": in-hospital messages), off until the user turns them on
        on("getMsgSwitch", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            JsonObject sys = obj("type", "sys");
            sys.addProperty("status", false);
            out.add(sys);
            for (JsonObject k : s.store.where("messageSwitches", k -> str(k, "usId").equals(str(u, "usId")))) {
                for (JsonElement e : out) {
                    if (str(e.getAsJsonObject(), "type").equals(str(k, "type"))) {
                        e.getAsJsonObject().add("status", k.get("status"));
                    }
                }
            }
            return out;
        });
        on("updateMsgSwitch", c -> {
            JsonObject u = c.user();
            final JsonElement sent = c.params.get("keys");
            JsonElement keys = sent;
            if (keys != null && keys.isJsonPrimitive()) {
                keys = com.google.gson.JsonParser.parseString(keys.getAsString());
            }
            if (keys == null || !keys.isJsonArray()) {
                throw new HospitalServer.Refused("请选择消息类型");
            }
            for (JsonElement e : keys.getAsJsonArray()) {
                String type = str(e.getAsJsonObject(), "type");
                s.store.remove("messageSwitches", k -> str(k, "usId").equals(str(u, "usId")) && str(k, "type").equals(type));
                JsonObject k = obj("usId", str(u, "usId"));
                k.addProperty("type", type);
                k.add("status", e.getAsJsonObject().get("status"));
                s.store.add("messageSwitches", null, k);
            }
            return keys;
        });
        // cancelling the account
        on("10020/103", c -> {
            c.user();
            JsonObject r = obj("flag", true);
            r.addProperty("accountLimitNum", 3);
            r.addProperty("terminalLimitNum", 3);
            return r;
        });
        on("10020/100", c -> {
            c.user();
            JsonObject r = new JsonObject();
            JsonArray names = new JsonArray();
            for (JsonElement e : s.data("accountRelationApps")) {
                names.add(e.getAsJsonObject().get("name"));
            }
            r.add("clientNames", names);
            return r;
        });
        on("10020/104", c -> sms(c, str(c.user(), "phoneNo"), "logoff", true));
        on("10020/102", c -> {
            checkCode(str(c.user(), "phoneNo"), "logoff", c.need("verifyCode", "请输入验证码"));
            return true;
        });
        on("10020/105", c -> { // the account goes: its token and phone no longer log in
            JsonObject u = c.user();
            checkCode(str(u, "phoneNo"), "logoff", c.need("verifyCode", "请输入验证码"));
            s.store.remove("accounts", a -> a == u);
            return true;
        });
        on("10020/101", c -> { // a log-off application withdrawn: no code goes out
            c.user();
            return true;
        });
        on("10020/107", c -> { // the older client's cancel: done once a code went to the account's phone
            JsonObject u = c.user();
            if (smsCode(s, str(u, "phoneNo"), "logoff") == null) {
                throw new HospitalServer.Refused("请先获取验证码");
            }
            s.store.remove("accounts", a -> a == u);
            return true;
        });
        on("20042/001", c -> { // business checks before cancelling: none of this part's stand as open business
            c.user();
            JsonObject r = obj("bizVerifyStatus", true);
            r.add("failureReasons", new JsonArray());
            return r;
        });
        on("20042/002", c -> {
            c.user();
            return new JsonArray();
        });
    }

    // --- login

    private Object token(HospitalServer.Call c) {
        JsonObject a;
        String type = c.str("login_type");
        if ("refresh_token".equals(c.str("grant_type"))) {
            a = server.store.first("accounts", "refresh_token", c.need("refresh_token", "请重新登录"));
        } else if ("17".equals(type)) {
            a = server.store.first("accounts", "access_token", c.need("access_token", "请重新登录"));
        } else if ("8".equals(type)) {
            a = server.store.first("accounts", "autoLoginToken", c.need("autoLogin_token", "请重新登录"));
        } else if ("7".equals(type)) { // by the newest code sent to the phone
            String phone = c.need("username", "请输入手机号");
            List<JsonObject> l = server.store.where("sms", m -> phone.equals(str(m, "phone")));
            if (l.isEmpty() || !str(l.get(l.size() - 1), "code").equals(c.need("verifyCode", "请输入验证码"))) {
                throw new HospitalServer.Refused("验证码错误");
            }
            a = server.store.first("accounts", "phoneNo", phone);
        } else { // the risk rule: after three wrong passwords the phone's login asks for the login image code (busiNo 1)
            String phone = c.need("username", "请输入手机号");
            String device = String.valueOf(c.header("unicode"));
            JsonObject risk = server.store.first("loginRisks", "phone", phone);
            int wrong = risk == null ? 0 : risk.get("wrong").getAsInt();
            if (wrong >= 3 && server.store.remove("image_passes", p -> "1".equals(str(p, "busiNo")) && device.equals(str(p, "unicode"))) == 0) {
                throw new HospitalServer.Refused("密码错误次数过多，请输入图片验证码", CODE_LOGIN_IMAGE);
            }
            server.store.remove("loginRisks", r -> r == risk);
            a = server.store.first("accounts", "phoneNo", phone);
            if (a == null || !password(c, "password").equals(str(a, "password"))) {
                server.store.add("loginRisks", null, obj("phone", phone)).addProperty("wrong", wrong % 3 + 1);
                throw new HospitalServer.Refused("账号或密码错误");
            }
        }
        if (a == null) {
            throw new HospitalServer.Refused("账号不存在或已注销");
        }
        if ("8".equals(type)) {
            a.remove("autoLoginToken");
        }
        a.addProperty("access_token", UUID.randomUUID().toString());
        a.addProperty("refresh_token", UUID.randomUUID().toString());
        a.addProperty("logins", a.has("logins") ? a.get("logins").getAsInt() + 1 : 1);
        JsonObject t = obj("access_token", str(a, "access_token"));
        t.addProperty("refresh_token", str(a, "refresh_token"));
        return t;
    }

    /** Answers the codes; a refusal carries the error code that the app's listeners show. */
    private void on(String codes, HospitalServer.Endpoint e) {
        server.on(codes, c -> {
            try {
                return e.answer(c);
            } catch (HospitalServer.Refused r) {
                throw "0".equals(r.kind) ? new HospitalServer.Refused(r.getMessage(), CODE_REFUSED) : r;
            }
        });
    }

    private Object registerAccount(HospitalServer.Call c) {
        String phone = c.need("phoneNo", "请输入手机号");
        checkCode(phone, "register", c.need("verifyCode", "请输入验证码"));
        if (byPhone(c) != null) {
            throw new HospitalServer.Refused("该手机号已注册");
        }
        JsonObject a = obj("phoneNo", phone);
        a.addProperty("password", password(c, "password"));
        a.addProperty("realName", c.str("realName"));
        a.addProperty("idCardType", c.str("idCardType"));
        a.addProperty("idCardNo", c.str("idCardNo"));
        server.store.add("accounts", "usId", a);
        return str(a, "usId");
    }

    private JsonObject byPhone(HospitalServer.Call c) {
        return server.store.first("accounts", "phoneNo", c.need("phoneNo", "请输入手机号"));
    }

    private JsonObject registered(HospitalServer.Call c) {
        JsonObject a = byPhone(c);
        if (a == null) {
            throw new HospitalServer.Refused("该手机号未注册");
        }
        return a;
    }

    private static boolean sameName(HospitalServer.Call c, JsonObject a) {
        if (!c.need("patientName", "请输入姓名").equals(str(a, "realName"))) {
            throw new HospitalServer.Refused("姓名与账号不符");
        }
        return true;
    }

    /** A password field, decrypted with the private key of the app's udb RSA setting. */
    private String password(HospitalServer.Call c, String name) {
        String p = c.need(name, "请输入密码");
        try {
            String key = str(server.data("accountUdbKey").get(0).getAsJsonObject(), "privateKey");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(p)), "UTF-8");
        } catch (Exception e) {
            throw new HospitalServer.Refused("密码无法解密");
        }
    }

    // --- SMS codes

    private Object sms(HospitalServer.Call c, String phoneField, String purpose) {
        return sms(c, c.need(phoneField, "请输入手机号"), purpose, true);
    }

    private Object sms(HospitalServer.Call c, String phone, String purpose, boolean answer) {
        sendCode(server, phone, purpose);
        return answer;
    }

    /** Makes a code for the phone and purpose (table "sms": phone, purpose, code) and logs it (not sent); refuses a phone that is no mobile number. */
    public static void sendCode(HospitalServer server, String phone, String purpose) {
        if (!phone.matches("1\\d{10}")) {
            throw new HospitalServer.Refused("手机号格式不正确");
        }
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        JsonObject s = obj("phone", phone);
        s.addProperty("purpose", String.valueOf(purpose));
        s.addProperty("code", code);
        server.store.add("sms", null, s);
        String line = "[server] sms " + purpose + " code for " + phone + ": " + code + " (not sent)";
        server.log.add(line);
        System.out.println(line);
    }

    /** Refuses a code that is not the newest one made for the phone (and the purpose, unless null); a right one is used up. */
    public static void useCode(HospitalServer server, String phone, String purpose, String code) {
        List<JsonObject> l = server.store.where("sms", m -> phone.equals(str(m, "phone")) && (purpose == null || purpose.equals(str(m, "purpose"))));
        JsonObject newest = l.isEmpty() ? null : l.get(l.size() - 1);
        if (newest == null || !str(newest, "code").equals(code)) {
            throw new HospitalServer.Refused("验证码错误");
        }
        server.store.remove("sms", newest::equals);
    }

    private Object check(HospitalServer.Call c, String phoneField, String purpose) {
        return check(c, "verifyCode", phoneField, purpose);
    }

    private Object check(HospitalServer.Call c, String codeField, String phoneField, String purpose) {
        checkCode(c.need(phoneField, "请输入手机号"), purpose, c.need(codeField, "请输入验证码"));
        return true;
    }

    private void checkCode(String phone, String purpose, String code) {
        if (!code.equals(smsCode(server, phone, purpose))) {
            throw new HospitalServer.Refused("验证码错误");
        }
    }

    // --- addresses

    private JsonObject address(HospitalServer.Call c) {
        String me = str(c.user(), "usId");
        String id = c.need("uaId", "请选择地址");
        for (JsonObject a : server.store.where("addresses", a -> me.equals(str(a, "usId")))) {
            if (id.equals(str(a, "uaId"))) {
                return a;
            }
        }
        throw new HospitalServer.Refused("地址不存在");
    }

    private void makeDefault(HospitalServer.Call c, JsonObject chosen, boolean on) {
        String me = str(c.user(), "usId");
        for (JsonObject a : server.store.where("addresses", a -> me.equals(str(a, "usId")))) {
            boolean d = on ? a == chosen : a != chosen && a.has("defaulted") && a.get("defaulted").getAsBoolean();
            a.addProperty("defaulted", d);
            a.addProperty("isDefault", d);
        }
    }

    // --- pages of the account

    private static HospitalServer.Raw page(String title, HospitalServer.Call c, java.util.function.Function<JsonObject, String> body) {
        JsonObject u = c.userOrNull();
        return new HospitalServer.Raw("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + (u == null ? "<p>请先登录</p>" : body.apply(u)) + "</body></html>");
    }

    private List<JsonObject> patients(JsonObject u) {
        return server.store.where("patients", p -> String.valueOf(str(u, "usId")).equals(str(p, "usId")));
    }

    /** Each patient of the account with its health record (store table health_records) or none. */
    private String records(JsonObject u) {
        StringBuilder b = new StringBuilder();
        for (JsonObject p : patients(u)) {
            JsonObject r = server.store.first("health_records", "patId", str(p, "patId"));
            b.append("<h4>").append(str(p, "patName")).append("</h4><p>");
            b.append(r == null ? "暂无健康档案" : "1".equals(str(r, "checkStatus")) ? "健康档案已提交，待医院审核" : "健康档案已建立");
            for (String[] f : new String[][]{{"birthDay", "出生日期"}, {"phoneNo", "联系电话"}, {"addressCurrent", "现住址"}, {"company", "工作单位"}}) {
                if (r != null && str(r, f[0]) != null && !str(r, f[0]).isEmpty()) {
                    b.append("<br>").append(f[1]).append("：").append(str(r, f[0]));
                }
            }
            b.append("</p>");
        }
        return b.length() == 0 ? "<p>暂无就诊人</p>" : b.toString();
    }

    /** The account's paid orders (pay part's payOrders, paid): each one's business names one of its patients. */
    private String invoices(JsonObject u) {
        List<JsonObject> mine = patients(u);
        StringBuilder b = new StringBuilder();
        for (JsonObject o : server.store.where("payOrders", o -> "pay_success".equals(str(o, "tradeStatus")))) {
            for (String[] k : PAID) {
                JsonObject biz = server.store.first(k[0], k[1], str(o, "bizId"));
                JsonObject p = biz == null ? null : mine.stream().filter(x -> same(x, biz, "patId") || same(x, biz, "accessPatId"))
                        .findFirst().orElse(null);
                if (p != null) {
                    b.append("<p>").append(k[3]).append(" ").append(str(p, "patName")).append(" ￥")
                            .append(new java.math.BigDecimal(str(biz, k[2])).setScale(2, java.math.RoundingMode.HALF_UP))
                            .append("<br>订单号 ").append(str(o, "outPaymentNo")).append(" 已支付，可开具电子发票</p>");
                    break;
                }
            }
        }
        return b.length() == 0 ? "<p>暂无已支付的订单</p>" : b.toString();
    }

    private static boolean same(JsonObject a, JsonObject b, String f) {
        return str(a, f) != null && str(a, f).equals(str(b, f));
    }

    // --- helpers

    /** The account without its password and tokens. */
    private static JsonObject profile(JsonObject a) {
        JsonObject p = a.deepCopy();
        for (String f : new String[]{"password", "access_token", "refresh_token", "autoLoginToken", "logins"}) {
            p.remove(f);
        }
        return p;
    }

    /** A QR code (PNG) of the text, black on white. */
    private static byte[] qrCode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject first(String kind, String key) {
        for (JsonElement e : server.data(kind)) {
            if (key.equals(str(e.getAsJsonObject(), "key"))) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused("no " + kind + " " + key);
    }

    static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject obj(String f, Object v) {
        JsonObject o = new JsonObject();
        if (v instanceof Boolean) {
            o.addProperty(f, (Boolean) v);
        } else if (v instanceof Number) {
            o.addProperty(f, (Number) v);
        } else {
            o.addProperty(f, (String) v);
        }
        return o;
    }
}
