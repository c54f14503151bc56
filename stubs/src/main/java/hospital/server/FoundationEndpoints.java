/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `foundation`, with its data in data/foundation.json. */
package hospital.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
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
 * The pictures' store (OSS, which the app reaches through the oss-android-sdk): 50001/001 hands out STS credentials made
 * per call (table oss_sts: key id, secret, token, expiry in epoch ms 15 minutes ahead); a small OSS replacement answers
 * the hosts <bucket>.oss.hospital.test (a name of its own that resolves nowhere, RFC 2606; the app's oss endpoint and
 * url resources name it, and the JVM's HTTP proxy setting leads there to this server): a PUT of /<key> under a live
 * token stores the object's bytes and type (table oss_objects) and answers its ETag, a GET answers them back; a bucket
 * that data/foundation.json (ossBuckets) doesn't hold, an unknown key or a PUT without a live token is refused in
 * OSS's XML error form.
 */
final class FoundationEndpoints implements HospitalServer.Part {
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXY3456789";
    private static final Random RANDOM = new Random();
    /** The error code (envelope kind) by which the security service asks for a face check (the app's session state 4114). */
    static final String CODE_FACE_CHECK = "610011111100015";
    /** The error code of a refusal of the security service, whose message the app shows. */
    static final String CODE_REFUSED = "600195000100001";
    private static final int FACE_TRIES = 3;
    private static final String OSS_HOST = ".oss.hospital.test";
    private static final long STS_MINUTES = 15;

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
        server.on("50001/001", call -> {
            call.user();
            JsonObject sts = new JsonObject();
            sts.addProperty("stsAccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            sts.addProperty("stsAccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            sts.addProperty("stsSecurityToken", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)));
            sts.addProperty("stsExpirationTime", System.currentTimeMillis() + STS_MINUTES * 60_000);
            return server.store.add("oss_sts", null, sts);
        });
        server.onHost(OSS_HOST, call -> oss(server, call));
    }

    /** The OSS replacement: a PUT of an object under a live STS token, a GET of it back, at <bucket>.oss.hospital.test/<key>. */
    private static HospitalServer.Raw oss(HospitalServer server, HospitalServer.Call call) {
        String bucket = call.host.substring(0, call.host.length() - OSS_HOST.length());
        String key = call.path.substring(1);
        boolean known = false;
        for (JsonElement b : server.data("ossBuckets")) {
            known |= bucket.equals(b.getAsJsonObject().get("name").getAsString());
        }
        if (!known) {
            return ossError(404, "NoSuchBucket", "The specified bucket does not exist.", call.host);
        }
        if ("PUT".equals(call.method)) {
            String token = String.valueOf(call.header("x-oss-security-token"));
            String auth = String.valueOf(call.header("Authorization"));
            JsonObject sts = server.store.first("oss_sts", "stsSecurityToken", token);
            if (sts == null || sts.get("stsExpirationTime").getAsLong() < System.currentTimeMillis()
                    || !auth.startsWith("OSS " + sts.get("stsAccessKeyId").getAsString() + ":")) {
                return ossError(403, "InvalidAccessKeyId", "The security token you provided is invalid or expired.", call.host);
            }
            server.store.remove("oss_objects", o -> bucket.equals(o.get("bucket").getAsString()) && key.equals(o.get("key").getAsString()));
            JsonObject object = new JsonObject();
            object.addProperty("bucket", bucket);
            object.addProperty("key", key);
            object.addProperty("type", String.valueOf(call.header("Content-Type")));
            object.addProperty("bytes", Base64.getEncoder().encodeToString(call.bytes));
            server.store.add("oss_objects", null, object);
            try {
                String etag = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(call.bytes));
                return new HospitalServer.Raw(200, Map.of("ETag", "\"" + etag + "\"", "x-oss-request-id", requestId()), new byte[0], "application/xml");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        List<JsonObject> found = server.store.where("oss_objects", o -> bucket.equals(o.get("bucket").getAsString()) && key.equals(o.get("key").getAsString()));
        if (!"GET".equals(call.method) || found.isEmpty()) {
            return ossError(404, "NoSuchKey", "The specified key does not exist.", call.host);
        }
        return new HospitalServer.Raw(200, Map.of("x-oss-request-id", requestId()), Base64.getDecoder().decode(found.get(0).get("bytes").getAsString()),
                found.get(0).get("type").getAsString());
    }

    /** OSS's error form: the status, and an XML Error with its code, message, request id and host. */
    private static HospitalServer.Raw ossError(int status, String code, String message, String host) {
        String id = requestId();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + id + "</RequestId>\n  <HostId>" + host + "</HostId>\n</Error>\n";
        return new HospitalServer.Raw(status, Map.of("x-oss-request-id", id), xml.getBytes(StandardCharsets.UTF_8), "application/xml");
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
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
