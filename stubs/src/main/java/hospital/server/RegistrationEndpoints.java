/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `registration`, with its data in data/registration.json. */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Districts, sections, departments, subjects, doctors and schedules are the hospital's data; a schedule's free slots
 * are its data's resNo less its bookings in the store (table reg_bookings). A booking takes a slot and stays unpaid;
 * a cancel changes its state and gives the slot back.
 */
final class RegistrationEndpoints implements HospitalServer.Part {
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private HospitalServer server;

    @Override
    public String data() {
        return "registration";
    }

    @Override
    public void register(HospitalServer server) {
        this.server = server;
        // sections of a district; departments of a section; subjects of a department
        for (String c : new String[] {"20002/030", "20002/100", "20014/003", "50010/350"}) {
            server.on(c, call -> call.filter(server.data("reg_sections"), "hosDistId"));
        }
        for (String c : new String[] {"20002/040", "20002/042", "20002/049", "20002/101", "20014/004", "50010/351"}) {
            server.on(c, call -> named(call.filter(server.data("reg_departments"), "hosDistId", "sectId"), "deptName", call.str("deptName")));
        }
        for (String c : new String[] {"20002/045", "20002/046", "20002/047", "20002/048", "20002/065", "20002/102", "20014/005"}) {
            server.on(c, call -> call.filter(server.data("reg_subjects"), "deptId"));
        }
        // a department's week of schedules, by half day: one row of seven days a doctor
        for (String c : new String[] {"20002/072", "20002/050", "20002/103", "20014/006"}) {
            server.on(c, call -> week(call));
        }
        // a doctor's schedules
        for (String c : new String[] {"20002/070", "20002/073", "20002/104", "20014/007"}) {
            server.on(c, call -> {
                JsonArray out = call.filter(schedules(), "docId", "schDate");
                out = call.str("docId") == null ? call.filter(out, "deptId", "subjectId") : out;
                for (JsonElement e : out) { // resNo here is the state of the schedule: 1 free, 0 full
                    e.getAsJsonObject().addProperty("resNo", e.getAsJsonObject().get("resNo").getAsInt() > 0 ? 1 : 0);
                }
                return out;
            });
        }
        // the check before booking: a full schedule is told
        server.on("20044/203", call -> {
            JsonObject res = new JsonObject();
            boolean full = schedule(call.need("schId", "请选择号源")).get("resNo").getAsInt() <= 0;
            res.addProperty("mesageType", full ? 1 : 0);
            res.addProperty("mesage", full ? "该号源已约满" : "");
            return res;
        });
        // book: takes a free slot of the schedule, unpaid
        for (String c : new String[] {"20044/001", "20044/002", "20044/200", "20008/003", "20008/012", "20014/008"}) {
            server.on(c, this::book);
        }
        // my bookings, one booking, cancel
        server.on("20008/016", call -> page(call, mine(call)));
        server.on("20008/015", call -> page(call, call.filter(mine(call), "patId")));
        server.on("20008/000", call -> call.filter(mine(call), "patId"));
        server.on("20008/002", call -> booking(call));
        server.on("20008/0041", call -> {
            cancel(booking(call));
            return new JsonObject();
        });
        server.on("20008/010", call -> {
            cancel(booking(call));
            return new JsonObject();
        });
    }

    /** The items whose field contains the text, where there is one. */
    private static JsonArray named(JsonArray items, String field, String text) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (text == null || e.getAsJsonObject().get(field).getAsString().contains(text)) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject first(String kind, String field, String value) {
        for (JsonElement e : server.data(kind)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The schedules with their doctor, department and date, and the slots still free. */
    JsonArray schedules() {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data("reg_schedules")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject doc = first("reg_doctors", "docId", s.get("docId").getAsString());
            JsonObject subject = first("reg_subjects", "subjectId", s.get("subjectId").getAsString());
            JsonObject dept = first("reg_departments", "deptId", subject.get("deptId").getAsString());
            for (String f : new String[] {"docName", "mediLevel", "goodAt"}) {
                s.add(f, doc.get(f));
            }
            for (String f : new String[] {"deptId", "deptName", "sectId", "hosDistId", "hosDistName"}) {
                s.add(f, dept.get(f));
            }
            s.add("subjectName", subject.get("subjectName"));
            LocalDate day = LocalDate.now().plusDays(s.get("day").getAsInt());
            s.addProperty("schDate", day.toString());
            s.addProperty("weekType", String.valueOf(day.getDayOfWeek().getValue()));
            s.addProperty("weekDay", "星期" + WEEK[day.getDayOfWeek().getValue() - 1]);
            s.addProperty("titleShow", doc.get("mediLevel").getAsString());
            s.addProperty("scheduleType", "0");
            s.addProperty("resNo", s.get("resNo").getAsInt() - server.store.where("reg_bookings",
                    b -> b.get("schId").getAsString().equals(s.get("schId").getAsString()) && b.get("patStatus").getAsInt() == 1).size());
            out.add(s);
        }
        return out;
    }

    private JsonObject schedule(String schId) {
        for (JsonElement e : schedules()) {
            if (e.getAsJsonObject().get("schId").getAsString().equals(schId)) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused("该号源不存在");
    }

    /** DeptschesRes: for each half day, a row of seven cells (Monday to Sunday of the coming week) per doctor. */
    private JsonObject week(HospitalServer.Call call) {
        JsonArray mine = call.filter(schedules(), "deptId", "subjectId", "schDate", "dayType", "mediLevel");
        JsonObject res = new JsonObject();
        res.addProperty("nowDateStr", LocalDate.now().toString());
        for (String dayType : new String[] {"1", "2", "4"}) {
            JsonArray cells = new JsonArray();
            java.util.LinkedHashSet<String> docs = new java.util.LinkedHashSet<>();
            for (JsonElement e : mine) {
                if (e.getAsJsonObject().get("dayType").getAsString().equals(dayType)) {
                    docs.add(e.getAsJsonObject().get("docId").getAsString());
                }
            }
            for (String doc : docs) {
                for (int w = 1; w <= 7; w++) {
                    JsonObject cell = new JsonObject();
                    for (JsonElement e : mine) {
                        JsonObject s = e.getAsJsonObject();
                        if (s.get("docId").getAsString().equals(doc) && s.get("dayType").getAsString().equals(dayType)
                                && s.get("weekType").getAsString().equals(String.valueOf(w)) && s.get("day").getAsInt() < 7) {
                            for (String f : new String[] {"docId", "docName", "dayType", "weekType", "titleShow", "resNo", "hosDistId", "goodAt"}) {
                                cell.add(f, s.get(f));
                            }
                            cell.add("accessSchTime", s.get("schDate"));
                        }
                    }
                    cells.add(cell);
                }
            }
            res.add("daytype" + dayType + "Schs", cells);
        }
        return res;
    }

    /** The account's bookings, newest first. */
    private JsonArray mine(HospitalServer.Call call) {
        String owner = call.user().get("access_token").getAsString();
        JsonArray out = new JsonArray();
        for (JsonObject b : server.store.where("reg_bookings", b -> owner.equals(b.get("owner").getAsString()))) {
            out.add(b);
        }
        JsonArray newest = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newest.add(out.get(i));
        }
        return newest;
    }

    private static JsonObject page(HospitalServer.Call call, JsonArray items) {
        JsonObject p = new JsonObject();
        p.addProperty("total", items.size());
        String no = call.str("pageNum");
        int from = (no == null ? 0 : Integer.parseInt(no) - 1) * 10;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + 10); i++) {
            list.add(items.get(i));
        }
        p.add("list", list);
        return p;
    }

    private JsonObject booking(HospitalServer.Call call) {
        String regId = call.need("regId", "缺少挂号单号");
        for (JsonElement e : mine(call)) {
            if (e.getAsJsonObject().get("regId").getAsString().equals(regId)) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused("挂号记录不存在");
    }

    private Object book(HospitalServer.Call call) {
        JsonObject user = call.user();
        String patId = call.need("patId", "请选择就诊人");
        JsonObject pat = server.store.first("patients", "patId", patId);
        if (pat == null) {
            throw new HospitalServer.Refused("就诊人不存在");
        }
        JsonObject s = schedule(call.need("schId", "请选择号源"));
        if (s.get("resNo").getAsInt() <= 0) {
            throw new HospitalServer.Refused("该号源已约满");
        }
        JsonObject b = new JsonObject();
        b.addProperty("owner", user.get("access_token").getAsString());
        for (String f : new String[] {"schId", "docId", "docName", "deptId", "deptName", "subjectName", "hosDistId", "hosDistName",
                "cost", "dayType", "weekDay", "weekType", "startTime", "schDate", "sourceType", "jointClinic"}) {
            b.add(f, s.get(f));
        }
        b.add("expectDate", s.get("schDate"));
        b.add("expectTime", s.get("startTime"));
        b.add("expectAddr", s.get("clinicAddr"));
        b.addProperty("regFee", s.get("cost").getAsDouble());
        b.addProperty("docTitle", s.get("mediLevel").getAsString());
        b.addProperty("patId", Long.parseLong(patId));
        for (String f : new String[] {"patName", "phoneNo", "cardNo"}) {
            b.add(f, pat.get(f));
        }
        b.addProperty("regType", s.get("day").getAsInt() == 0 ? "1" : "0");
        b.addProperty("internaType", "0");
        b.addProperty("patStatus", 1);
        b.addProperty("orderStatus", 0);
        b.addProperty("orderStatusStr", "未支付");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        b.addProperty("createTime", now);
        b.addProperty("nowTime", now);
        b.add("buttons", buttons("cancel", "取消预约"));
        JsonObject stored = server.store.add("reg_bookings", "regId", b);
        b.addProperty("orderCode", "O" + stored.get("regId").getAsString());
        return stored;
    }

    private static void cancel(JsonObject b) {
        if (b.get("patStatus").getAsInt() != 1) {
            throw new HospitalServer.Refused("该挂号已取消");
        }
        b.addProperty("patStatus", 3);
        b.addProperty("orderStatusStr", "已取消");
        b.addProperty("cancleTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        b.add("buttons", new JsonArray());
    }

    private static JsonArray buttons(String type, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("buttonType", type);
        o.addProperty("buttonTypeName", name);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
