/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `content`, with its data in data/content.json. */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ContentEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "content";
    }

    @Override
    public void register(HospitalServer server) {
        // articles and banners (ArticleApi): by card name, one by id, a page of a card
        // (a link to a page of this server, "content/page/<archiveId>", is sent as its whole address; the page is the article's text)
        server.on("20013/001", c -> c.filter(articles(server), "bannerName"));
        server.on("20013/002", c -> one(articles(server), "archiveId", c.need("archiveId", "请选择文章"), "文章不存在"));
        server.onPath("/content/page/(\\d+)", c -> new HospitalServer.Raw(
                one(server.data("content_articles"), "archiveId", c.groups.get(0), "文章不存在").get("content").getAsString()));
        // an article's picture, "content/pic/<name>.png": a placeholder with its name
        server.onPath("/content/pic/(\\w+)\\.png", c -> new HospitalServer.Raw(HospitalServer.picture(c.groups.get(0)), "image/png"));
        server.on("20013/004", c -> {
            JsonArray all = c.filter(articles(server), "bannerName");
            JsonObject page = new JsonObject();
            page.add("list", c.page(all));
            page.addProperty("total", all.size());
            return page;
        });
        // health wiki (MediaApi): categories, a category's entries, an entry
        server.on("20007/003", c -> server.data("content_wikiGrid"));
        server.on("20007/001", c -> {
            JsonObject o = new JsonObject();
            o.add("items", c.filter(server.data("content_wikiArticles"), "mediaName"));
            return o;
        });
        server.on("20007/002", c -> one(server.data("content_wikiArticles"), "archiveId", c.need("archiveId32", "请选择文章"), "文章不存在"));
        // doctor columns (MinolorApi); a subscription is kept per account
        server.on("20003/000", c -> server.data("content_minolorSects"));
        server.on("20003/001", c -> columns(server, c, c.need("sectId", "请选择科室")));
        server.on("20003/002", c -> columns(server, c, null));
        server.on("20003/003", c -> subscribed(server, c,
                one(server.data("content_minolors"), "specialId", c.need("specialId", "请选择专栏"), "专栏不存在")));
        server.on("20003/004", c -> {
            String token = c.user().get("access_token").getAsString();
            JsonObject column = one(server.data("content_minolors"), "specialId", c.need("specialId", "请选择专栏"), "专栏不存在");
            String id = column.get("specialId").getAsString();
            server.store.remove("minolorSubscriptions", s -> same(s, "token", token) && same(s, "specialId", id));
            if ("Y".equals(c.str("isSubscribe"))) {
                JsonObject s = new JsonObject();
                s.addProperty("token", token);
                s.addProperty("specialId", id);
                server.store.add("minolorSubscriptions", null, s);
            }
            return subscribed(server, c, column);
        });
        server.on("20003/005", c -> c.filter(server.data("content_minolorDoctors"), "specialId"));
        server.on("20003/006", c -> news(c, c.filter(server.data("content_minolorNews"), "specialId")));
        server.on("20012/011", c -> news(c, server.data("content_minolorNews")));
        // hospital and section introduction, the doctors of a section or subject
        server.on("20002/000", c -> server.data("content_hospital").get(0));
        server.on("20002/031", c -> one(server.data("reg_sections"), "sectId", c.need("sectId", "请选择科室"), "科室不存在"));
        server.on("20002/060", c -> containing(c.filter(server.data("content_doctors"), "sectId", "deptId", "isExpert"),
                "name", c.str("docName")));
        server.on("20002/066", c -> c.filter(server.data("content_doctors"), "subjectId"));
        server.on("20002/069", c -> containing(containing(server.data("content_doctors"), "name", c.str("name")),
                "sectName", c.str("sectName")));
        // search of sections, departments, subjects and doctors by a keyword (registration, special sections)
        HospitalServer.Endpoint search = c -> {
            String word = c.str("keyWord");
            if (word == null || word.trim().isEmpty()) {
                throw new HospitalServer.Refused("请输入搜索内容");
            }
            JsonObject o = new JsonObject();
            o.add("sectItems", containing(server.data("reg_sections"), "sectName", word.trim()));
            o.add("deptItems", containing(server.data("content_depts"), "deptName", word.trim()));
            o.add("subItems", containing(server.data("content_subjects"), "subjectName", word.trim()));
            JsonArray docs = containing(server.data("content_doctors"), "name", word.trim());
            for (JsonElement d : containing(server.data("content_doctors"), "goodAt", word.trim())) {
                if (!docs.contains(d)) {
                    docs.add(d);
                }
            }
            for (JsonElement d : docs) {
                d.getAsJsonObject().add("docName", d.getAsJsonObject().get("name"));
                d.getAsJsonObject().add("comment", d.getAsJsonObject().get("goodAt"));
            }
            o.add("docItems", docs);
            return o;
        };
        server.on("20002/110", search);
        server.on("20002/111", search);
        server.on("20002/112", search);
    }

    private static JsonArray articles(HospitalServer server) {
        JsonArray all = server.data("content_articles");
        for (JsonElement e : all) {
            String link = e.getAsJsonObject().get("link").getAsString();
            if (link.startsWith("content/")) {
                e.getAsJsonObject().addProperty("link", server.host + link);
            }
        }
        return all;
    }

    /** The item whose field equals the value, or refused with the message. */
    static JsonObject one(JsonArray items, String field, String value, String missing) {
        for (JsonElement e : items) {
            if (same(e.getAsJsonObject(), field, value)) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused(missing);
    }

    static boolean same(JsonObject o, String field, String value) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsString().equals(value);
    }

    /** The items whose field contains the text (all when the text is empty). */
    static JsonArray containing(JsonArray items, String field, String text) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (text == null || text.isEmpty() || (v != null && !v.isJsonNull() && v.getAsString().contains(text))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The columns (of a section), specialties (type 1) and diseases (type 2) apart, each with the caller's subscription. */
    private static JsonObject columns(HospitalServer server, HospitalServer.Call c, String sectId) {
        JsonObject o = new JsonObject();
        o.add("specList", new JsonArray());
        o.add("diseaseLists", new JsonArray());
        for (JsonElement e : server.data("content_minolors")) {
            JsonObject m = e.getAsJsonObject();
            if (sectId == null || same(m, "sectId", sectId)) {
                o.getAsJsonArray(same(m, "specialType", "2") ? "diseaseLists" : "specList").add(subscribed(server, c, m));
            }
        }
        return o;
    }

    private static JsonObject subscribed(HospitalServer server, HospitalServer.Call c, JsonObject column) {
        JsonObject user = c.userOrNull();
        String id = column.get("specialId").getAsString();
        boolean yes = user != null && !server.store.where("minolorSubscriptions",
                s -> same(s, "token", user.get("access_token").getAsString()) && same(s, "specialId", id)).isEmpty();
        column.addProperty("isSubscribe", yes ? "Y" : "N");
        return column;
    }

    /**
     * A page of column news by the list's page token: the first page's token is the page size; each answer's token is
     * "key,size,offset of the next page", which the list also reads as the count it must reach to go on.
     */
    private static JsonObject news(HospitalServer.Call c, JsonArray all) {
        String[] token = (c.str("page") == null || c.str("page").isEmpty() ? "10" : c.str("page")).split(",");
        int size = Integer.parseInt(token.length == 3 ? token[1] : token[0]);
        int from = token.length == 3 ? Integer.parseInt(token[2]) : 0;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            items.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("Items", items);
        o.addProperty("nextPageToken", (c.str("specialId") == null ? "latest" : c.str("specialId")) + "," + size + "," + (from + size));
        return o;
    }
}
