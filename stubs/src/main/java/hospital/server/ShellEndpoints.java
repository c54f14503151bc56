/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `shell` (the start: navi and system
 * config, dictionaries, privacy policy, function blocks, the upgrade check), with its data in data/shell.json. */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class ShellEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "shell";
    }

    @Override
    public void register(HospitalServer server) {
        // navi items of the module asked (a link or picture of this server, "content/..." or "pages/<pageType>", is sent as its whole address)
        server.on("20001/080", call -> {
            JsonArray items = call.filter(server.data("naviConfig"), "module");
            for (JsonElement e : items) {
                for (String f : new String[] {"link", "img"}) {
                    JsonElement v = e.getAsJsonObject().get(f);
                    if (v != null && (v.getAsString().startsWith("content/") || v.getAsString().startsWith("pages/"))) {
                        e.getAsJsonObject().addProperty(f, server.host + v.getAsString());
                    }
                }
            }
            return items;
        });
        // the content of the configured type asked (type 1: the satisfaction survey), as the page shows it
        server.on("20001/081", call -> first(call.filter(server.data("typeInfos"), "type")).get("content").getAsString());
        // the address of the intelligent guide's page (opened before 智能导诊)
        server.on("20041/001", call -> {
            for (JsonElement e : server.data("pages")) {
                if (e.getAsJsonObject().get("pageType").getAsString().equals("intelligentGuidance")) {
                    return server.host + "pages/intelligentGuidance";
                }
            }
            throw new HospitalServer.Refused("未找到");
        });
        // system config parameters, with those the hospital sets while running (table sysConfig); a client whose md5Key
        // is that of the current parameters gets no data (unchanged)
        server.on("20001/070", call -> {
            JsonArray all = server.data("sysConfig");
            for (JsonElement e : all) { // a setting that names a page of this server ("url":"/...") names its address
                JsonObject p = e.getAsJsonObject();
                p.addProperty("value", p.get("value").getAsString().replace("\"url\":\"/", "\"url\":\"" + server.host)
                        .replaceFirst("^/(pages|content)/", server.host + "$1/")); // a setting that is a page's or picture's address
            }
            all.addAll(server.store.array("sysConfig", p -> true));
            JsonArray params = call.filter(all, "module", "paramcode", "channel");
            String md5 = md5(params.toString());
            if (md5.equals(call.str("md5Key"))) {
                return null;
            }
            JsonObject page = new JsonObject();
            page.add("commonParamVos", params);
            page.addProperty("md5Key", md5);
            return page;
        });
        // dictionaries (sex, nation, relation, ...): one list a type
        server.on("20004/114", call -> server.data("dictionaries").get(0));
        // the privacy policy of the template asked, with the calling user's authorisation of its newest version
        server.on("20001/100", call -> {
            JsonObject policy = first(call.filter(server.data("privacyPolicies"), "templateName"));
            JsonObject user = call.user();
            JsonObject auth = server.store.first("privacyAuths", "key", user.get("usId").getAsString() + "/"
                    + policy.get("templateName").getAsString() + "/" + policy.get("maxVersion").getAsString());
            policy.addProperty("authStatus", auth == null ? 0 : auth.get("authStatus").getAsInt());
            return policy;
        });
        server.on("20001/101", call -> {
            JsonObject user = call.user();
            String key = user.get("usId").getAsString() + "/" + call.need("templateName", "缺少模板") + "/"
                    + call.need("maxVersion", "缺少版本");
            server.store.remove("privacyAuths", a -> a.get("key").getAsString().equals(key));
            JsonObject auth = new JsonObject();
            auth.addProperty("key", key);
            auth.addProperty("authStatus", Integer.parseInt(call.need("authStatus", "缺少授权状态")));
            server.store.add("privacyAuths", null, auth);
            return true;
        });
        // the function blocks of the block type and parent menu asked
        server.on("20001/087", call -> call.filter(server.data("functionBlocks"), "blockType", "parentMenuCode"));
        // a configured page of the type asked: a page the hospital keeps as a link (its callers open an address) is the
        // address of its text on this server, which serves the text as a page; a notice is its text
        server.on("20001/000", call -> {
            JsonObject page = first(call.filter(server.data("pages"), "pageType"));
            if (!page.has("link")) {
                return page.get("content").getAsString();
            }
            return "http://" + call.header("Host") + "/pages/" + page.get("pageType").getAsString();
        });
        server.onPath("/pages/(\\w+)", call -> new HospitalServer.Raw(page(server, call.groups.get(0)).get("content").getAsString()));
        // the address of the page that the hospital keeps for a type (H5urlVo): the international clinic's 会员入口 (west)
        // asks "crm"
        server.on("20001/002", call -> {
            JsonObject vo = new JsonObject();
            vo.addProperty("url", "http://" + call.header("Host") + "/pages/" + page(server, call.need("type", "缺少类型")).get("pageType").getAsString());
            return vo;
        });
        // the white-list check of a module type: "1" when the hospital has the module open, else "0"
        server.on("20009/000", call -> {
            JsonArray open = call.filter(server.data("openModules"), "type");
            return call.str("type") != null && open.size() > 0 ? "1" : "0";
        });
        // the log server: a zipped day's log (header logType) is kept as an upload; an analytics batch (a JSON array of
        // records) is kept record by record
        server.on("log/intercept", call -> {
            String logType = call.header("logType");
            if (logType != null) {
                JsonObject upload = new JsonObject();
                upload.addProperty("logType", logType);
                upload.addProperty("size", call.body.length());
                upload.addProperty("zip", call.body.startsWith("PK"));
                server.store.add("logUploads", "id", upload);
                return true;
            }
            for (JsonElement record : JsonParser.parseString(call.body).getAsJsonArray()) {
                server.store.add("analytics", null, record.getAsJsonObject());
            }
            return true;
        });
        // the upgrade check: the newest version of the terminal type, and whether it is newer than the caller's
        server.on("20012/004", call -> {
            JsonObject newest = null;
            for (JsonElement e : call.filter(server.data("appVersions"), "terminalType")) {
                if (newest == null || compare(e.getAsJsonObject().get("curUpVersion").getAsString(),
                        newest.get("curUpVersion").getAsString()) > 0) {
                    newest = e.getAsJsonObject();
                }
            }
            if (newest == null) {
                throw new HospitalServer.Refused("暂无版本信息");
            }
            String mine = call.str("curUpVersion");
            newest.addProperty("isUp", mine != null && compare(newest.get("curUpVersion").getAsString(), mine) > 0 ? 1 : 0);
            return newest;
        });
    }

    /** The configured page of the type (shell.json's pages). */
    private static JsonObject page(HospitalServer server, String type) {
        for (JsonElement e : server.data("pages")) {
            if (e.getAsJsonObject().get("pageType").getAsString().equals(type)) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused("未找到");
    }

    private static JsonObject first(JsonArray items) {
        if (items.size() == 0) {
            throw new HospitalServer.Refused("未找到");
        }
        return items.get(0).getAsJsonObject();
    }

    /** Compares dotted versions ("3.8.10" > "3.8.7"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
