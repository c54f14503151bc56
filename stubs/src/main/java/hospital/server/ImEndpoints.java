/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `im`, with its data in data/im.json. */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ImEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "im";
    }

    @Override
    public void register(HospitalServer server) {
        // prescriptions of a visit, sent in its chat (rest/<hosId>/80200, the doctor app's 90120)
        HospitalServer.Endpoint list = c -> {
            c.need("accessVisitId", "就诊号不能为空");
            JsonArray all = c.filter(server.data("imPrescriptions"), "accessVisitId");
            for (JsonElement e : all) {
                e.getAsJsonObject().remove("medicines");
            }
            JsonObject page = new JsonObject();
            page.add("list", c.page(all));
            page.addProperty("total", all.size());
            page.addProperty("pageNum", c.any("pageNum") == null ? 1 : Integer.parseInt(c.str("pageNum")));
            return page;
        };
        HospitalServer.Endpoint medicines = c -> {
            JsonArray one = c.filter(server.data("imPrescriptions"), "pscriptId");
            if (c.any("pscriptId") == null || one.isEmpty()) {
                throw new HospitalServer.Refused("处方不存在");
            }
            return one.get(0).getAsJsonObject().get("medicines");
        };
        server.on("80200/1007", list);
        server.on("90120/1007", list);
        server.on("80200/1008", medicines);
        server.on("90120/1008", medicines);
        // files sent in a chat (the document card's fileUrl): their text, as the file store serves it
        server.onPath("/im/file/(.+)", c -> {
            for (JsonElement e : server.data("imFiles")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(c.groups.get(0))) {
                    return new HospitalServer.Raw(e.getAsJsonObject().get("content").getAsString());
                }
            }
            throw new HospitalServer.Refused("文件不存在");
        });
        // IM accounts (hsytMed 50001): a user's own (901) and a doctor's (902), made on first ask and kept
        server.on("50001/901", c -> account(server, "P", c.user().get("usId").getAsString()));
        server.on("50001/902", c -> c.any("docId") != null ? account(server, "D", c.str("docId"))
                : account(server, "P", c.need("usId", "用户不能为空")));
    }

    private static JsonObject account(HospitalServer server, String kind, String id) {
        JsonObject a = server.store.first("imAccounts", "owner", kind + id);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("owner", kind + id);
            a.addProperty("accid", (kind.equals("D") ? "doc" : "pat") + id);
            a.addProperty("token", "im-" + kind.toLowerCase() + id);
            server.store.add("imAccounts", null, a);
        }
        return a;
    }
}
