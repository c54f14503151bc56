/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `inquiry`, with its data in data/inquiry.json.
 * Online doctors, their schedules (dates counted from today), themes, services, surveys and appointments made elsewhere are data; online
 * registrations (table inquiryRegistrations), consultations (inquiryConsultations) and ratings (inquiryEvaluations) are
 * store items of the caller's account; a consultation's medical orders (inquiryMedicalOrders) come from the doctor's side.
 * Payment stays unpaid: only a test marks an order paid (payStatus 2). */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import hospital.server.HospitalServer.Call;
import hospital.server.HospitalServer.Refused;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

final class InquiryEndpoints implements HospitalServer.Part {
    static final String REGS = "inquiryRegistrations";
    static final String CONS = "inquiryConsultations";
    /** Medical orders that the doctor writes in a consultation (consId, consType, feeModuleType, payStatus): the doctor's side adds them. */
    static final String MEDS = "inquiryMedicalOrders";
    /** Seconds a new order may wait for its payment. */
    static final long PAY_SECONDS = 900;
    private HospitalServer server;

    @Override
    public String data() {
        return "inquiry";
    }

    @Override
    public void register(HospitalServer s) {
        server = s;
        // find a doctor
        s.on("50011/120", c -> page(c, c.filter(doctors(c), "sectId", "mediLevel", "isPro")));
        s.on("50010/100", c -> { c.params.add("sectId", c.params.get("deptId")); return page(c, ContentEndpoints.containing(c.filter(doctors(c), "deptId", "mediLevel"), "docName", c.str("docName"))); });
        s.on("50011/140", c -> s.data("inquiryConsSections"));
        s.on("50010/120", c -> s.data("inquiryRegDepts"));
        s.on("50011/141", c -> c.filter(s.data("inquiryThemes"), "type"));
        s.on("50001/351", c -> {
            JsonObject map = new JsonObject();
            for (JsonElement e : s.data("inquiryMediLevels")) {
                map.add(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("value"));
            }
            return map;
        });
        // the consultation themes' names: the topics that a described illness picks from
        s.on("50011/109", c -> {
            JsonArray names = new JsonArray();
            for (JsonElement e : s.data("inquiryThemes")) {
                if ("CONS".equals(str(e.getAsJsonObject(), "type"))) {
                    names.add(e.getAsJsonObject().get("fname"));
                }
            }
            return names;
        });
        // the doctor's page: the service of the kind asked (its price from the doctor's data) and the department it consults in
        s.on("50010/320", c -> {
            JsonObject doc = doctor("docId32", c.need("docId32", "No doctor given"));
            String type = c.need("bizType", "No service given");
            JsonArray kinds = c.filter(s.data("inquiryServices"), "bizType");
            if (kinds.isEmpty()) {
                throw new Refused("No such service");
            }
            double price = doc.get("consPrice").getAsDouble();
            for (JsonElement e : s.data("inquirySchedules")) {
                if ("OLT".equals(type) && str(e.getAsJsonObject(), "docId").equals(str(doc, "docId"))) {
                    price = e.getAsJsonObject().get("regFee").getAsDouble();
                }
            }
            JsonObject o = kinds.get(0).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("bizItemName", o.get("bizName"));
            item.addProperty("bizItemType", type);
            item.addProperty("bizItemPrice", String.format("%.2f", price));
            item.addProperty("bizItemStatus", doc.get("showState").getAsInt() == 1 ? "NORMAL" : "DISABLED");
            o.add("bizItems", new JsonArray());
            o.getAsJsonArray("bizItems").add(item);
            o.add("docId", doc.get("docId"));
            return o;
        });
        s.on("50011/315", c -> {
            JsonObject doc = doctor("docId32", c.need("docId32", "No doctor given"));
            JsonObject o = new JsonObject();
            o.add("deptId", doc.get("sectId"));
            o.add("deptName", doc.get("sectName"));
            o.addProperty("price", String.format("%.2f", doc.get("consPrice").getAsDouble()));
            o.add("showState", doc.get("showState"));
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        // schedules and booking
        s.on("50010/356", c -> c.filter(schedules(), "docId", "deptId"));
        s.on("50010/110", c -> c.filter(schedules(), "docId", "deptId"));
        s.on("50010/355", c -> {
            for (JsonElement e : schedules()) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("schDate").getAsString().equals(c.str("schDate")) && o.get("startTime").getAsString().equals(c.str("startTime"))
                        && o.get("accessDeptId").getAsString().equals(c.str("accessDeptId"))) {
                    return free(o);
                }
            }
            throw new Refused("No such schedule");
        });
        s.on("50010/450", this::grid);
        s.on("50010/353", c -> {
            c.need("accessPatId", "Please choose a patient");
            JsonObject o = new JsonObject();
            o.addProperty("accessDeptIds", c.str("accessDeptId"));
            o.addProperty("isYiBao", "N");
            o.addProperty("isInpatientXH", "N");
            return o;
        });
        s.on("50010/201", this::book);
        s.on("50011/150", c -> {
            String patId = c.need("patId", "Please choose a patient");
            JsonObject open = first(CONS, c, o -> patId.equals(str(o, "patId")) && str(o, "sectId").equals(c.str("sectId"))
                    && List.of("NEW", "WAITING_CONS", "CONSULTING").contains(str(o, "consStatus")));
            JsonObject o = new JsonObject();
            o.addProperty("pass", open == null);
            if (open != null) {
                o.addProperty("consId", open.get("consId").getAsLong());
                o.addProperty("payStatus", open.get("payStatus").getAsInt());
                o.addProperty("msg", "The patient already has a consultation with this department");
            }
            return o;
        });
        s.on("50011/113", this::consult);
        s.on("50010/134", c -> {
            JsonObject r = mine(REGS, c, "regId", c.str("regId"));
            for (String f : new String[] {"patWords", "pharmacyDesc", "solveProblem", "allergic", "uploadPics", "patSign"}) {
                r.add(f, c.params.get(f));
            }
            r.addProperty("patWordFlag", true);
            return true;
        });
        // orders: lists, details, cancel, delete
        s.on("50010/330", this::records);
        s.on("50010/390", c -> new JsonObject());
        s.on("50010/220", c -> row(mine(REGS, c, "regId", c.str("regId"))));
        s.on("50011/103", c -> row(mine(CONS, c, "consId", c.str("consId"))));
        s.on("50010/354", c -> {
            boolean olt = "OLT".equals(c.str("bizType"));
            return row(mine(olt ? REGS : CONS, c, olt ? "regId" : "consId", c.str("bizId")));
        });
        s.on("50010/101", c -> {
            JsonObject r = mine(REGS, c, "regId", c.str("regId"));
            if (r.get("regStatus").getAsInt() != 1) {
                throw new Refused("This registration can no longer be cancelled");
            }
            r.addProperty("regStatus", 13); // cancelled by the user: its slot is free again
            r.addProperty("cancelFlag", false);
            return new JsonObject();
        });
        s.on("50011/108", c -> {
            JsonObject r = mine(CONS, c, "consId", c.str("consId"));
            if (!List.of("NEW", "WAITING_CONS").contains(str(r, "consStatus"))) {
                throw new Refused("This consultation can no longer be cancelled");
            }
            r.addProperty("consStatus", "USER_CANCELED");
            r.addProperty("consStatusName", "Cancelled");
            return new JsonObject();
        });
        s.on("50010/200", c -> delete(c, REGS, "regId", r -> r.get("regStatus").getAsInt() != 1 || r.get("oltStatus").getAsInt() >= 2));
        s.on("50011/106", c -> delete(c, CONS, "consId", r -> List.of("USER_CANCELED", "FINISH", "EXPIRED").contains(str(r, "consStatus"))));
        // the consultation room
        s.on("50011/105", c -> {
            JsonObject r = mine(CONS, c, "consId", c.str("consId"));
            r.addProperty("consStatus", "FINISH");
            r.addProperty("consStatusName", "Finished");
            r.addProperty("finishTime", System.currentTimeMillis() / 1000);
            r.addProperty("commentFlag", true);
            return row(r);
        });
        s.on("50011/107", c -> "CONSULTING".equals(str(mine(CONS, c, "consId", c.str("consId")), "consStatus")));
        s.on("50011/110", c -> "CONSULTING".equals(str(mine(CONS, c, "consId", c.str("consId")), "consStatus")));
        // the room's medical orders of the module asked (unpaid payStatus 0, paid 2): whether any waits for its payment, any is paid
        s.on("10002/0109", c -> {
            boolean olt = "OLT".equals(c.str("consType"));
            mine(olt ? REGS : CONS, c, olt ? "regId" : "consId", c.str("consId"));
            List<JsonObject> fees = s.store.where(MEDS, m -> str(m, "consId").equals(c.str("consId"))
                    && str(m, "consType").equals(c.str("consType")) && str(m, "feeModuleType").equals(c.str("feeModuleType")));
            JsonObject o = new JsonObject();
            o.addProperty("isHaveWaitPay", fees.stream().anyMatch(m -> m.get("payStatus").getAsInt() == 0));
            o.addProperty("isHavePaidOrder", fees.stream().anyMatch(m -> m.get("payStatus").getAsInt() == 2));
            return o;
        });
        // the pay bar's page (80200/xh/getProcessUrl): the room's medical orders, a line each, on this server
        s.onPath(".*/80200/xh/getProcessUrl", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", "http://" + c.header("Host") + "/inquiry/orders/" + c.str("consType") + "/" + c.str("consId"));
            return o;
        });
        s.onPath("/inquiry/orders/(\\w+)/(\\d+)", c -> {
            StringBuilder page = new StringBuilder("<h3>医嘱缴费</h3>");
            for (JsonObject m : s.store.where(MEDS, m -> str(m, "consType").equals(c.groups.get(0)) && str(m, "consId").equals(c.groups.get(1)))) {
                page.append("<p>").append(str(m, "feeModuleType")).append(m.get("payStatus").getAsInt() == 2 ? " 已缴费" : " 待缴费").append("</p>");
            }
            return new HospitalServer.Raw(page.toString());
        });
        // the page of a visit's description (50010/381), which the room opens as an article: the patient and what was described
        s.on("50010/381", c -> s.host + "inquiry/desc/" + mine(REGS, c, "regId", c.str("regId")).get("regId").getAsString());
        s.onPath("/inquiry/desc/(\\d+)", c -> {
            JsonObject r = s.store.first(REGS, "regId", c.groups.get(0));
            if (r == null) {
                throw new Refused("No such order");
            }
            StringBuilder page = new StringBuilder("<h3>病情描述</h3><p>").append(str(r, "patName")).append("</p>");
            for (String f : new String[] {"patWords", "pharmacyDesc", "solveProblem", "allergic"}) {
                if (!str(r, f).isEmpty()) {
                    page.append("<p>").append(str(r, f)).append("</p>");
                }
            }
            return new HospitalServer.Raw(page.toString());
        });
        // the room's check-in (报到): the registration is checked in (patSign 2, OVER), so its check-in card no longer shows
        s.on("50010/114", c -> {
            mine(REGS, c, "regId", c.str("regId")).addProperty("patSign", 2);
            return new JsonObject();
        });
        s.on("50010/351", "regId", c -> mine(REGS, c, "regId", c.str("regId")).get("regStatus").getAsInt() == 1);
        s.on("50010/111", c -> mine(REGS, c, "regId", c.str("regId")).get("payStatus").getAsInt() == 2);
        s.on("50010/115", c -> mine(REGS, c, "regId", c.str("regId")).get("oltStatus").getAsInt() == 0);
        s.on("50010/460", c -> {
            JsonObject r = mine(REGS, c, "regId", c.str("regId"));
            long ahead = s.store.where(REGS, o -> str(o, "schId").equals(str(r, "schId")) && o.get("regStatus").getAsInt() == 1
                    && o.get("oltStatus").getAsInt() == 0 && o.get("regId").getAsLong() < r.get("regId").getAsLong()).size();
            JsonObject o = new JsonObject();
            o.addProperty("admNo", String.valueOf(ahead + 1));
            return o;
        });
        // rate a doctor
        s.on("20001/082", c -> {
            JsonObject doc = doctor("docId32", c.need("docId", "No doctor given"));
            JsonObject survey = s.data("inquirySurveys").get(0).getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("name", doc.get("docName"));
            d.add("docId", doc.get("docId32"));
            d.add("titleShown", doc.get("titleShown"));
            d.add("headPhoto", doc.get("headPhoto"));
            survey.add("doc", d);
            return survey;
        });
        s.on("20001/083", c -> {
            JsonObject user = c.user();
            doctor("docId32", c.need("docId", "No doctor given"));
            JsonObject order = mine("1".equals(c.str("ihType")) ? REGS : CONS, c, "1".equals(c.str("ihType")) ? "regId" : "consId", c.str("ihId"));
            if (!order.has("commentFlag") || !order.get("commentFlag").getAsBoolean()) {
                throw new Refused("This order has been rated already");
            }
            JsonObject rating = c.params.deepCopy();
            rating.add("usId", user.get("usId"));
            s.store.add("inquiryEvaluations", "evaId", rating);
            order.addProperty("commentFlag", false);
            order.addProperty("commentType", 1);
            return "";
        });
        // take a number for an appointment made elsewhere
        s.on("50010/430", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data("inquiryOtherAppointments")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("idCardNo").getAsString().equals(c.need("idCardNo", "The patient has no ID card number"))) {
                    a.addProperty("patId", c.str("accessPatId"));
                    a.addProperty("admitDate", LocalDate.now().plusDays(a.get("dayOffset").getAsInt()).toString());
                    a.addProperty("admitRange", a.get("admitDate").getAsString());
                    a.addProperty("orderApptDate", LocalDate.now().toString());
                    JsonObject taken = s.store.first(REGS, "accessSchId", str(a, "accessSchId"));
                    if (taken != null) {
                        a.add("regId", taken.get("regId"));
                        a.add("seqCode", taken.get("seqCode"));
                    }
                    out.add(a);
                }
            }
            return out;
        });
        s.on("50010/350", "accessSchId", c -> appointment(c.need("accessSchId", "No appointment given")));
        s.on("50010/480", c -> {
            JsonObject a = appointment(c.need("accessSchId", "No appointment given"));
            if (s.store.first(REGS, "accessSchId", str(a, "accessSchId")) != null) {
                throw new Refused("This appointment has its number already");
            }
            JsonObject r = order(c);
            for (String f : new String[] {"accessSchId", "deptName", "docName", "regFee", "isYiBao"}) {
                r.add(f, a.get(f));
            }
            r.addProperty("expectTime", LocalDate.now().plusDays(a.get("dayOffset").getAsInt()).toString());
            r.addProperty("patName", a.get("patName").getAsString());
            r.addProperty("patId", c.str("patId"));
            r.addProperty("accessPatId", c.str("accessPatId"));
            r.addProperty("seqCode", String.valueOf(s.store.where(REGS, o -> o.has("seqCode")).size() + 1));
            registration(r);
            return s.store.add(REGS, "regId", r).get("regId").getAsString();
        });
    }

    /** The online doctors, each with the average of its stored ratings. */
    private JsonArray doctors(Call c) {
        JsonArray docs = c.filter(server.data("inquiryDoctors"), "docId");
        String key = c.str("keyWord");
        JsonArray out = new JsonArray();
        for (JsonElement e : docs) {
            JsonObject d = e.getAsJsonObject();
            if (key == null || key.isEmpty() || str(d, "docName").contains(key)) {
                out.add(rated(server, d));
            }
        }
        return out;
    }

    /** The doctor with the average of its stored ratings. */
    private static JsonObject rated(HospitalServer server, JsonObject d) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : server.store.where("inquiryEvaluations", r -> str(d, "docId32").equals(str(r, "docId")))) {
            for (JsonElement i : r.getAsJsonArray("recItems")) {
                sum += Double.parseDouble(i.getAsJsonObject().get("itemAnswer").getAsString());
                n++;
            }
        }
        if (n > 0) {
            d.addProperty("avgScore", Math.round(sum / n * 10) / 10.0);
        }
        return d;
    }

    /** An online doctor as the doctor's page (20002/061) reads it, with the services it offers (ihState: 1 online clinic, where it
     * has schedules; 5 expert or 2 common consultation); refused when there is none. */
    static JsonObject onlineDoctor(HospitalServer server, String docId32) {
        for (JsonElement e : server.data("inquiryDoctors")) {
            JsonObject d = e.getAsJsonObject();
            if (docId32.equals(str(d, "docId32"))) {
                boolean clinic = false;
                for (JsonElement sch : server.data("inquirySchedules")) {
                    clinic |= str(sch.getAsJsonObject(), "docId").equals(str(d, "docId"));
                }
                d.addProperty("ihState", (clinic ? "1" : "") + (d.get("isPro").getAsInt() == 1 ? "5" : "2"));
                d.add("docId", d.get("docId32"));
                d.add("name", d.get("docName"));
                d.add("mediLevel", d.get("mediLevelName"));
                return rated(server, d);
            }
        }
        throw new Refused("医生不存在");
    }

    private static JsonObject page(Call c, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("list", c.page(items));
        o.addProperty("total", items.size());
        return o;
    }

    private JsonObject doctor(String field, String value) {
        for (JsonElement e : server.data("inquiryDoctors")) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused("No such doctor");
    }

    /** The schedules with their dates from today, their doctor and department, and their free slots. */
    private JsonArray schedules() {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data("inquirySchedules")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject doc = doctor("docId", str(o, "docId"));
            LocalDate day = LocalDate.now().plusDays(o.get("dayOffset").getAsInt());
            o.addProperty("schDate", day.toString());
            o.addProperty("weekType", String.valueOf(day.getDayOfWeek().getValue()));
            for (String f : new String[] {"docName", "docId32", "deptName", "accessDeptId", "mediLevelName"}) {
                o.add(f, doc.get(f));
            }
            o.add("parDeptName", doc.get("sectName"));
            int taken = server.store.where(REGS, r -> str(r, "schId").equals(str(o, "schId")) && r.get("regStatus").getAsInt() == 1).size();
            int free = Math.max(0, o.get("resNo").getAsInt() - taken);
            o.addProperty("resNo", free);
            o.addProperty("state", free > 0 ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private static String free(JsonObject schedule) {
        if (schedule.get("resNo").getAsInt() <= 0) {
            throw new Refused("No free slot left in this schedule");
        }
        return "";
    }

    /** The department's schedules for the week after today, by period: one cell a doctor and day. */
    private JsonObject grid(Call c) {
        JsonArray sches = c.filter(schedules(), "deptId");
        JsonObject o = new JsonObject();
        o.addProperty("nowDateStr", LocalDate.now().toString());
        for (int period : new int[] {1, 2, 4}) {
            JsonArray cells = new JsonArray();
            for (JsonElement d : c.filter(server.data("inquiryDoctors"), "deptId")) {
                JsonObject doc = d.getAsJsonObject();
                boolean any = false;
                JsonArray row = new JsonArray();
                for (int day = 1; day <= 7; day++) {
                    JsonObject cell = new JsonObject();
                    cell.addProperty("dayType", String.valueOf(period));
                    cell.addProperty("weekType", String.valueOf(LocalDate.now().plusDays(day).getDayOfWeek().getValue()));
                    for (JsonElement e : sches) {
                        JsonObject sch = e.getAsJsonObject();
                        if (str(sch, "docId").equals(str(doc, "docId")) && sch.get("dayType").getAsInt() == period
                                && sch.get("dayOffset").getAsInt() == day) {
                            cell.addProperty("docId", str(doc, "docId"));
                            cell.add("docId32", doc.get("docId32"));
                            cell.add("docName", doc.get("docName"));
                            cell.add("titleShow", doc.get("mediLevelName"));
                            cell.add("resNo", sch.get("resNo"));
                            any = true;
                        }
                    }
                    row.add(cell);
                }
                if (any) {
                    cells.addAll(row);
                }
            }
            o.add("daytype" + period + "Schs", cells);
        }
        return o;
    }

    /** A new order of the caller's account. */
    private JsonObject order(Call c) {
        JsonObject o = new JsonObject();
        o.add("usId", c.user().get("usId"));
        o.addProperty("createTime", System.currentTimeMillis() / 1000);
        o.addProperty("payStatus", 0);
        o.addProperty("commentFlag", false);
        return o;
    }

    private static void registration(JsonObject r) {
        r.addProperty("bizType", "OLT");
        r.addProperty("bizTypeName", "Online clinic");
        r.addProperty("regStatus", 1);
        r.addProperty("oltStatus", 0);
        r.addProperty("schState", 0);
        r.addProperty("cancelFlag", true);
        r.addProperty("patWordFlag", false);
        r.addProperty("inHos", "N");
    }

    /** Takes a free slot of the schedule for the patient. */
    private JsonObject book(Call c) {
        JsonObject r = order(c);
        String schId = c.need("schId", "Please choose a schedule");
        c.need("patName", "Please choose a patient");
        JsonObject sch = null;
        for (JsonElement e : schedules()) {
            if (schId.equals(str(e.getAsJsonObject(), "schId"))) {
                sch = e.getAsJsonObject();
            }
        }
        if (sch == null) {
            throw new Refused("No such schedule");
        }
        free(sch);
        for (String f : new String[] {"schId", "docId", "docId32", "docName", "deptName", "regFee", "dayType", "mediLevelName", "accessDeptId"}) {
            r.add(f, sch.get(f));
        }
        r.add("sectName", sch.get("parDeptName"));
        r.add("expectTime", sch.get("schDate"));
        r.addProperty("expectStime", sch.get("schDate").getAsString() + " " + str(sch, "startTime"));
        r.addProperty("expectEtime", sch.get("schDate").getAsString() + " " + str(sch, "endTime"));
        for (String f : new String[] {"patId", "accessPatId", "patName", "idCardNo", "idCardType", "phoneNo", "isYiBao", "inHos"}) {
            r.add(f, c.params.get(f));
        }
        registration(r);
        r.addProperty("inHos", c.str("inHos"));
        JsonObject o = new JsonObject();
        o.add("regId", server.store.add(REGS, "regId", r).get("regId"));
        return o;
    }

    /** Submits an internet consultation with the doctor for the patient; it waits for its payment. */
    private JsonObject consult(Call c) {
        c.need("patName", "Please choose a patient");
        c.need("patWords", "Please describe the illness");
        JsonObject doc = doctor("docId", c.need("docId", "No doctor given"));
        JsonObject r = order(c);
        for (String f : new String[] {"docId", "docId32", "docName", "headPhoto", "hosName", "mediLevelName", "consPrice", "deptName"}) {
            r.add(f, doc.get(f));
        }
        r.add("consSectName", doc.get("sectName"));
        r.add("sectId", doc.get("sectId"));
        for (String f : new String[] {"consType", "patId", "accessPatId", "patName", "patWords", "pharmacyDesc", "solveProblem", "oltTopic", "uploadPics"}) {
            r.add(f, c.params.get(f));
        }
        r.add("patPhoneNo", c.params.get("patPhone"));
        r.add("bizType", c.params.get("consType"));
        r.addProperty("bizTypeName", "Internet consultation");
        r.add("consTypeName", r.get("bizTypeName"));
        r.add("regPrice", doc.get("consPrice"));
        r.addProperty("expectTime", LocalDate.now().toString());
        boolean free = doc.get("consPrice").getAsDouble() <= 0;
        r.addProperty("consStatus", free ? "WAITING_CONS" : "NEW");
        r.addProperty("consStatusName", free ? "Waiting" : "Not paid");
        r.addProperty("payStatus", free ? 2 : 0);
        r.addProperty("remainMsgCount", 20);
        r.addProperty("consSwitch", 0);
        r.addProperty("consTimes", 0);
        server.store.add(CONS, "consId", r);
        return row(r).deepCopy();
    }

    /** An order as its list row and detail read it: ids under both names, the time left to pay. */
    private static JsonObject row(JsonObject r) {
        JsonObject o = r.deepCopy();
        boolean reg = o.has("regId");
        o.add("bizId", o.get(reg ? "regId" : "consId"));
        if (reg) {
            o.add("regPrice", o.get("regFee"));
            o.add("costTotal", o.get("regFee"));
        }
        long left = PAY_SECONDS - (System.currentTimeMillis() / 1000 - o.get("createTime").getAsLong());
        boolean unpaid = o.get("payStatus").getAsInt() == 0;
        o.addProperty("payCountDown", unpaid ? left : 0);
        o.addProperty("payRemainTime", unpaid ? left : 0);
        if (!reg && !unpaid) {
            o.add("actuclPayAmount", o.get("consPrice"));
        }
        return o;
    }

    /** The caller's registrations and consultations, newest first, a page at a time. */
    private JsonObject records(Call c) {
        JsonElement usId = c.user().get("usId");
        List<JsonObject> mine = new java.util.ArrayList<>();
        for (String t : new String[] {REGS, CONS}) {
            for (JsonObject o : server.store.where(t, o -> usId.equals(o.get("usId")))) {
                mine.add(row(o));
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong() * 100000 + b.get("bizId").getAsLong(),
                a.get("createTime").getAsLong() * 100000 + a.get("bizId").getAsLong()));
        JsonArray all = new JsonArray();
        mine.forEach(all::add);
        JsonObject o = page(c, all);
        o.addProperty("hasNextPage", c.any("pageNum") != null
                && Integer.parseInt(c.str("pageNum")) * Integer.parseInt(c.str("pageSize")) < all.size());
        return o;
    }

    private JsonPrimitive delete(Call c, String table, String idField, Predicate<JsonObject> over) {
        JsonObject r = mine(table, c, idField, c.str(idField));
        if (!over.test(r)) {
            throw new Refused("An order in progress can't be deleted");
        }
        server.store.remove(table, o -> o == r);
        return new JsonPrimitive(true);
    }

    private JsonObject appointment(String accessSchId) {
        for (JsonElement e : server.data("inquiryOtherAppointments")) {
            if (accessSchId.equals(str(e.getAsJsonObject(), "accessSchId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused("No such appointment");
    }

    /** The caller's order with that id; refused when there is none. */
    private JsonObject mine(String table, Call c, String idField, String id) {
        JsonObject o = first(table, c, r -> str(r, idField).equals(id));
        if (o == null) {
            throw new Refused("No such order");
        }
        return o;
    }

    private JsonObject first(String table, Call c, Predicate<JsonObject> match) {
        JsonElement usId = c.user().get("usId");
        List<JsonObject> l = server.store.where(table, o -> usId.equals(o.get("usId")) && match.test(o));
        return l.isEmpty() ? null : l.get(0);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
