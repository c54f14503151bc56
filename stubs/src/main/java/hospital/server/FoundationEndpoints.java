/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `foundation`, with its data in data/foundation.json. */
package hospital.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * The image-code check (10006): a code of letters and digits is made per business number (busiNo) and drawn as a PNG
 * (sent base64 in img); the verify call answers the right code and refuses another, and a code is good once; a
 * verified code is kept as a pass of its busiNo and device (table image_passes, header unicode) for the call it let through.
 * The face check of the security service (19500): a call that needs one (the patient bind by the face-auth button,
 * PatientEndpoints) is answered with the face-check code and the notice of data/foundation.json (faceCheckNotices, by
 * functionCode), with the tries left today; the check (table face_checks, by the safeUniqueCode that the app puts in
 * every request body and keeps for the face calls) gives a token for the face SDK (006), and its result (001) is the
 * third party's answer: not verified. The ID-card recognition (20006/012), a third party's too, is a plain stand-in that
 * reads no card from a picture. The secure-gateway config (its path on the security host) is the hospital's, in
 * data/foundation.json (gatewayConfig).
 */
final class FoundationEndpoints implements HospitalServer.Part {
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXY3456789";
    private static final Random RANDOM = new Random();
    /** The error code (envelope kind) by which the security service asks for a face check (the app's session state 4114). */
    static final String CODE_FACE_CHECK = "610011111100015";
    /** The error code of a refusal of the security service, whose message the app shows. */
    static final String CODE_REFUSED = "600195000100001";
    private static final int FACE_TRIES = 3;

    @Override
    public String data() {
        return "foundation";
    }

    @Override
    public void register(HospitalServer server) {
        server.on("10006/105", call -> {
            String busiNo = String.valueOf(call.str("busiNo"));
            int length = call.any("codeLength") == null ? 4 : Integer.parseInt(call.str("codeLength"));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < length; i++) {
                code.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
            }
            server.store.remove("image_codes", o -> busiNo.equals(o.get("busiNo").getAsString()));
            JsonObject kept = new JsonObject();
            kept.addProperty("busiNo", busiNo);
            kept.addProperty("code", code.toString());
            server.store.add("image_codes", null, kept);
            JsonObject o = new JsonObject();
            o.addProperty("img", Base64.getEncoder().encodeToString(HospitalServer.picture(code.toString())));
            return o;
        });
        server.on("10006/102", call -> {
            String busiNo = String.valueOf(call.str("busiNo"));
            String code = call.need("imageCode", "请输入图片验证码");
            if (server.store.remove("image_codes", o -> busiNo.equals(o.get("busiNo").getAsString())
                    && code.equalsIgnoreCase(o.get("code").getAsString())) == 0) {
                throw new HospitalServer.Refused("图片验证码错误");
            }
            server.store.add("image_passes", null, call.params.deepCopy()).addProperty("unicode", String.valueOf(call.header("unicode")));
            return true;
        });
        // no card is read from the picture: no data, which the screen shows as not recognisable
        server.on("20006/012", call -> null);
        server.onPath("/hsytpay/common/gateway/config", call -> server.data("gatewayConfig").get(0));
        server.on("19500/008", call -> {
            throw faceCheck(server, call, call.str("functionCode"));
        });
        server.on("19500/006", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", check(server, call).get("token").getAsString());
            return o;
        });
        server.on("19500/001", call -> {
            check(server, call).addProperty("status", "failed");
            throw new HospitalServer.Refused("人脸识别未通过", CODE_REFUSED);
        });
    }

    /** The answer to a call that needs a face check, a refusal whose message is its notice (by function) and the tries left today of the person. */
    static HospitalServer.Refused faceCheck(HospitalServer server, HospitalServer.Call call, String functionCode) {
        String who = String.valueOf(call.any("phoneNo", "access_token", "cardNo"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int failed = server.store.where("face_checks", c -> who.equals(c.get("who").getAsString())
                && today.equals(c.get("day").getAsString()) && "failed".equals(c.get("status").getAsString())).size();
        JsonObject check = new JsonObject();
        check.addProperty("safeUniqueCode", call.need("safeUniqueCode", "缺少安全校验码"));
        check.addProperty("who", who);
        check.addProperty("day", today);
        check.addProperty("status", "pending");
        check.addProperty("token", UUID.randomUUID().toString());
        server.store.add("face_checks", null, check);
        JsonObject notice = new JsonObject();
        for (JsonElement e : server.data("faceCheckNotices")) {
            if (e.getAsJsonObject().get("functionCode").getAsString().equals(functionCode)) {
                notice = e.getAsJsonObject();
            }
        }
        JsonObject user = call.userOrNull();
        if (call.any("patName") != null) { // a patient's check names the patient, else the account's owner
            notice.addProperty("name", call.str("patName"));
        } else if (user != null && user.has("realName")) {
            notice.add("name", user.get("realName"));
        }
        notice.addProperty("time", Math.max(0, FACE_TRIES - failed));
        return new HospitalServer.Refused(notice.toString(), CODE_FACE_CHECK);
    }

    /** The pending face check of the call's safeUniqueCode; refused when there is none. */
    private static JsonObject check(HospitalServer server, HospitalServer.Call call) {
        String code = String.valueOf(call.str("safeUniqueCode"));
        for (JsonObject c : server.store.where("face_checks", c -> code.equals(c.get("safeUniqueCode").getAsString()))) {
            if ("pending".equals(c.get("status").getAsString())) {
                return c;
            }
        }
        throw new HospitalServer.Refused("人脸识别已失效，请重新办理");
    }
}
