/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `registration`, with its data in data/registration.json. */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Districts, sections, departments, subjects, doctors and schedules are the hospital's data; a schedule's free slots
 * are its data's resNo less its bookings in the store (table reg_bookings). A booking takes a slot and stays unpaid
 * (payable for PAY_SECONDS) until its pay order (pay part, table payOrders) is paid; a cancel changes its state and
 * gives the slot back.
 */
final class RegistrationEndpoints implements HospitalServer.Part {
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int PAY_SECONDS = 30 * 60;
    /** How long a booking of a queueing schedule stays queued before the hospital books it. */
    private static final int QUEUE_SECONDS = 10;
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
        // a department's week of schedules, by half day: one row a doctor, in the columns of the page that asks
        // (20002/072 and the retry's 20014/006: Monday to Sunday, each the next of its weekday; the interval grid's
        // 20002/050 and the V2 page's 20002/103: eight days from today)
        for (String c : new String[] {"20002/072", "20002/050", "20002/103", "20014/006"}) {
            server.on(c, call -> week(call, c.equals("20002/050") || c.equals("20002/103")));
        }
        // a doctor's schedules
        for (String c : new String[] {"20002/070", "20002/073", "20002/104", "20014/007"}) {
            server.on(c, call -> {
                JsonArray out = call.filter(schedules(), "docId", "schDate");
                out = call.str("docId") == null ? call.filter(out, "deptId", "subjectId") : out;
                for (JsonElement e : out) {
                    slotState(e.getAsJsonObject());
                }
                return out;
            });
        }
        // the check before booking: a full schedule is told; a schedule that the international clinic (国际医疗部) also has (intelMesage)
        // offers its page (mesageType 2) with its message
        server.on("20044/203", call -> {
            JsonObject res = new JsonObject();
            JsonObject s = schedule(call.need("schId", "请选择号源"));
            boolean full = s.get("resNo").getAsInt() <= 0;
            boolean intel = !full && s.has("intelMesage");
            res.addProperty("mesageType", full ? 1 : intel ? 2 : 0);
            res.addProperty("mesage", full ? "该号源已约满" : intel ? s.get("intelMesage").getAsString() : "");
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
        // insurance settlement of a booking, with the code of the insurance's app: the schedule's insured part
        server.on("20008/030", call -> {
            call.need("qrCode", "请先获取医保结算码");
            JsonObject fee = insured(booking(call, call.need("bizId", "缺少挂号单号")));
            fee.add("bizId", call.params.get("bizId"));
            return fee;
        });
        server.on("20008/0041", call -> {
            cancel(booking(call));
            return new JsonObject();
        });
        server.on("20008/010", call -> {
            cancel(booking(call));
            return new JsonObject();
        });
        branches(server);
        others(server);
        today(server);
    }

    /** Same-day registration, the revisit's doctors of a patient and the bookings made on other platforms. */
    private void today(HospitalServer server) {
        // today's schedules of a subject by half day (RegisterSubjectSchesActivity, SubjectSchesRes), rows as 20002/070 gives them
        server.on("20002/011", call -> {
            JsonObject res = new JsonObject();
            for (String dayType : new String[] {"1", "2", "4"}) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : call.filter(schedules(), "deptId", "subjectId")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("day").getAsInt() == 0 && s.get("dayType").getAsString().equals(dayType)) {
                        slotState(s);
                        rows.add(s);
                    }
                }
                res.add("daytype" + dayType + "Schs", rows);
            }
            return res;
        });
        // whether the hospital (of the call, or of its address) takes same-day registration (getCanWindUpInfoFromHosId: Boolean)
        server.on("20008/014", call -> {
            String[] path = call.path.split("/");
            String hosId = call.str("hosId") != null ? call.str("hosId") : path[path.length - 3];
            JsonObject hos = first("reg_hospitals", "hosId", hosId);
            return hos != null && hos.get("todayReg").getAsBoolean();
        });
        // the revisit: the doctors that the patient was seen by at the hospital, as ids (String, passed on as accessDeptDocIds)
        server.on("20014/002", call -> {
            call.need("patId", "请选择就诊人");
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (JsonElement e : call.filter(server.data("reg_visits"), "patId")) {
                ids.add(e.getAsJsonObject().get("docId").getAsString());
            }
            return String.join(",", ids);
        });
        // bookings of a patient on other platforms (RegisterListPageRes): unpaid, paid; one (RegisterListRes); the check before paying one
        server.on("20010/005", call -> page(call, otherBookings(call.need("patId", "请选择就诊人"), false)));
        server.on("20010/006", call -> page(call, otherBookings(call.need("patId", "请选择就诊人"), true)));
        server.on("20010/001", call -> otherBooking(call.need("oregId", "缺少挂号单号")));
        server.on("20010/003", call -> {
            if (otherBooking(call.need("oregId", "缺少挂号单号")).get("orderStatus").getAsInt() != 0) {
                throw new HospitalServer.Refused("该挂号已支付");
            }
            return "1";
        });
    }

    /** The patient's bookings made on other platforms (the hospital's data), paid or not. */
    private JsonArray otherBookings(String patId, boolean paid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data("reg_other_bookings")) {
            JsonObject b = otherBooking(e.getAsJsonObject().get("regId").getAsString());
            if (b.get("patId").getAsString().equals(patId) && (b.get("orderStatus").getAsInt() == 2) == paid) {
                out.add(b);
            }
        }
        return out;
    }

    /** A booking made on another platform (RegisterListRes): its doctor and patient, unpaid until its pay order is paid. */
    private JsonObject otherBooking(String regId) {
        JsonObject b = first("reg_other_bookings", "regId", regId);
        if (b == null) {
            throw new HospitalServer.Refused("挂号记录不存在");
        }
        JsonObject doc = first("reg_doctors", "docId", b.get("docId").getAsString());
        JsonObject dept = first("reg_departments", "deptId", doc.get("deptId").getAsString());
        b.add("docName", doc.get("docName"));
        b.add("docTitle", doc.get("mediLevel"));
        for (String f : new String[] {"deptId", "deptName", "hosDistId", "hosDistName"}) {
            b.add(f, dept.get(f));
        }
        b.add("subjectName", first("reg_subjects", "subjectId", b.get("subjectId").getAsString()).get("subjectName"));
        JsonObject pat = server.store.first("patients", "patId", b.get("patId").getAsString());
        for (String f : new String[] {"patName", "phoneNo", "cardNo", "accessPatId"}) { // accessPatId: the detail's 患者ID
            b.add(f, pat == null ? null : pat.get(f));
        }
        b.addProperty("expectDate", LocalDate.now().plusDays(b.get("day").getAsInt()).toString());
        b.addProperty("patId", b.get("patId").getAsLong());
        b.add("regFee", b.get("cost"));
        b.addProperty("regType", "0");
        b.addProperty("patStatus", 1);
        boolean paid = !server.store.where("payOrders", o -> regId.equals(o.get("bizId").getAsString())
                && "pay_success".equals(o.get("tradeStatus").getAsString())).isEmpty();
        b.addProperty("orderStatus", paid ? 2 : 0);
        b.addProperty("orderStatusStr", paid ? "已支付" : "未支付");
        b.add("buttons", paid ? new JsonArray() : buttons("pay", "去支付"));
        b.addProperty("nowTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return b;
    }

    /** A booking's insurance check, case form, delete, SMS text and queue. */
    private void branches(HospitalServer server) {
        // may insurance pay the booking (CanWindUpRes; 031 from the list, 032 from the detail with the fee type chosen):
        // hasCheck when its patient holds an insurance card; the fees are the schedule's insured part, or all self-paid
        for (String c : new String[] {"20008/031", "20008/032"}) {
            server.on(c, call -> {
                JsonObject b = booking(call, call.need("bizId", "缺少挂号单号"));
                boolean card = "Y".equals(b.get("canInsurance").getAsString());
                JsonObject fee = card && !"N".equals(call.str("medInsType")) ? insured(b) : new JsonObject();
                if (fee.size() == 0) {
                    fee.addProperty("totalFee", b.get("regFee").getAsDouble());
                    fee.addProperty("medicalFee", 0.0);
                    fee.addProperty("selfFee", b.get("regFee").getAsDouble());
                }
                fee.addProperty("hasCheck", card);
                fee.add("bizId", b.get("regId"));
                return fee;
            });
        }
        // the case form of a booking whose department collects one (reg_case_forms): its page on this server
        server.on("20008/018", call -> {
            JsonObject b = booking(call);
            if (first("reg_case_forms", "deptId", b.get("deptId").getAsString()) == null) {
                throw new HospitalServer.Refused("该科室无需填写病例");
            }
            return "http://" + call.header("Host") + "/register/case/" + b.get("regId").getAsString();
        });
        server.onPath("/register/case/(\\d+)", call -> {
            JsonObject b = server.store.first("reg_bookings", "regId", call.groups.get(0));
            JsonObject form = b == null ? null : first("reg_case_forms", "deptId", b.get("deptId").getAsString());
            if (form == null) {
                throw new HospitalServer.Refused("病例收集表不存在");
            }
            StringBuilder page = new StringBuilder("<html><body><h3>" + form.get("formTitle").getAsString() + "</h3><p>" + b.get("patName").getAsString()
                    + " " + b.get("deptName").getAsString() + " " + b.get("docName").getAsString() + " " + b.get("schDate").getAsString() + "</p><form>");
            for (JsonElement item : form.getAsJsonArray("items")) {
                page.append("<p>").append(item.getAsString()).append("</p><textarea name=\"").append(item.getAsString()).append("\"></textarea>");
            }
            return new HospitalServer.Raw(page.append("</form></body></html>").toString());
        });
        // delete: a booking that has ended (cancelled, or its queue) leaves the account's list
        server.on("20008/005", call -> {
            JsonObject b = booking(call);
            if (b.get("patStatus").getAsInt() == 1 || b.get("patStatus").getAsInt() == -3) {
                throw new HospitalServer.Refused("该挂号尚未结束，不能删除");
            }
            server.store.remove("reg_bookings", o -> o.get("regId").equals(b.get("regId")));
            return true;
        });
        // the SMS text of a paid booking (RegisterDetailMsgRes), for the patient's phone
        server.on("20012/015", call -> {
            JsonObject b = booking(call, call.need("bizId", "缺少挂号单号"));
            if (b.get("orderStatus").getAsInt() != 2) {
                throw new HospitalServer.Refused("该挂号尚未支付");
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("smsPhoneNo", Long.parseLong(b.get("phoneNo").getAsString()));
            msg.addProperty("smsConent", b.get("patName").getAsString() + "您好，您已预约" + b.get("schDate").getAsString() + " " + b.get("dayType").getAsString()
                    + " " + b.get("startTime").getAsString() + " " + b.get("deptName").getAsString() + " " + b.get("docName").getAsString()
                    + "，就诊地点：" + b.get("expectAddr").getAsString() + "，请按时就诊。");
            return msg;
        });
        // a queued booking's state (RegisterCheckStatusRes): 1 queued, 2 booked, 3 ended; its queue cancelled
        server.on("20044/003", call -> {
            JsonObject b = queued(call);
            int st = b.get("patStatus").getAsInt();
            JsonObject res = new JsonObject();
            res.add("regId", b.get("regId"));
            res.addProperty("queueStatus", st == -3 ? 1 : st == 1 ? 2 : 3);
            res.add("queueStatusName", b.get("orderStatusStr"));
            res.add("reserveFailReason", b.get("reserveFailReason"));
            res.add("buttons", st == -3 ? buttons("cancelQueue", "取消排队") : new JsonArray());
            return res;
        });
        server.on("20044/004", call -> {
            JsonObject b = queued(call);
            if (b.get("patStatus").getAsInt() != -3) {
                throw new HospitalServer.Refused("排队已结束");
            }
            b.addProperty("patStatus", 3);
            b.addProperty("orderStatusStr", "已取消排队");
            b.addProperty("reserveFailReason", "已取消排队");
            b.addProperty("cancleTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            b.add("buttons", buttons("delete", "删除"));
            return true;
        });
    }

    /** A schedule row as a doctor's schedules list it: resNo is its state, 1 free, 0 full, -3 full with a waiting list. */
    private static void slotState(JsonObject o) {
        o.addProperty("resNo", o.get("resNo").getAsInt() > 0 ? 1 : o.has("houbu") ? -3 : 0);
    }

    /** The account's booking of the call's queueId. */
    private JsonObject queued(HospitalServer.Call call) {
        String queueId = call.need("queueId", "缺少排队号");
        for (JsonElement e : mine(call)) {
            if (e.getAsJsonObject().has("queueId") && e.getAsJsonObject().get("queueId").getAsString().equals(queueId)) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused("排队记录不存在");
    }

    /** Waiting list, no-shows, insurance take-number, doctors and favourites, VIP clinic, queue, triage. */
    private void others(HospitalServer server) {
        // waiting list: only a full schedule takes an order; the order's page is served below
        server.on("20052/001", call -> {
            JsonObject s = schedule(call.need("schId", "请选择号源"));
            JsonObject res = new JsonObject();
            if (s.get("resNo").getAsInt() > 0) {
                res.addProperty("status", 0);
                res.addProperty("errorMessage", "该号源尚有余号，请直接预约");
                return res;
            }
            JsonObject o = new JsonObject();
            o.addProperty("owner", call.user().get("access_token").getAsString());
            o.add("patId", patient(call).get("patId"));
            for (String f : new String[] {"schId", "docName", "deptName", "schDate", "dayType"}) {
                o.add(f, s.get(f));
            }
            o.addProperty("state", "候补中");
            server.store.add("reg_waitlist", "orderId", o);
            res.addProperty("status", 1);
            res.addProperty("errorMessage", "候补成功");
            res.addProperty("url", "http://" + call.header("Host") + "/register/houbu/" + o.get("orderId").getAsString());
            return res;
        });
        server.onPath("/register/houbu/(\\d+)", call -> {
            JsonObject o = server.store.first("reg_waitlist", "orderId", call.groups.get(0));
            if (o == null) {
                throw new HospitalServer.Refused("候补单不存在");
            }
            return new HospitalServer.Raw("<html><body><h3>候补单 " + call.groups.get(0) + "</h3><p>" + o.get("docName").getAsString() + " "
                    + o.get("deptName").getAsString() + " " + o.get("schDate").getAsString() + "</p><p>" + o.get("state").getAsString() + "</p></body></html>");
        });
        // no-shows of a patient, from the data
        server.on("20046/001", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : call.filter(server.data("reg_noshows"), "patId")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject doc = first("reg_doctors", "docId", n.get("docId").getAsString());
                n.add("docName", doc.get("docName"));
                n.add("deptName", first("reg_departments", "deptId", doc.get("deptId").getAsString()).get("deptName"));
                n.addProperty("expectDate", LocalDate.now().plusDays(n.get("day").getAsInt()).toString());
                out.add(n);
            }
            return out;
        });
        // insurance take-number: the patient's booked registrations, those not yet taken with insurance available
        server.on("20043/001", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : call.filter(mine(call), "patId")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("patStatus").getAsInt() == 1) {
                    JsonObject m = new JsonObject();
                    m.add("accessRegId", b.get("regId"));
                    m.add("accessSchId", b.get("schId"));
                    m.addProperty("availableFlag", !b.has("mregId"));
                    m.addProperty("notAvailableMsg", b.has("mregId") ? "已医保取号" : null);
                    for (String f : new String[] {"deptName", "docName", "patName", "regFee", "schDate"}) {
                        m.add(f, b.get(f));
                    }
                    m.addProperty("invoiceNo", "F" + b.get("regId").getAsString());
                    out.add(m);
                }
            }
            return out;
        });
        // the insurance pre-registration of a booking (with the insurance app's code), then taking the number with it
        server.on("20043/002", call -> {
            call.need("qrCode", "请先获取医保结算码");
            JsonObject b = booking(call, call.need("accessRegId", "缺少挂号单号"));
            JsonObject pre = insured(b);
            pre.add("regId", b.get("regId"));
            return server.store.add("reg_medins", "mregId", pre);
        });
        server.on("20043/003", call -> {
            JsonObject pre = server.store.first("reg_medins", "mregId", call.need("mregId", "缺少预挂号单号"));
            if (pre == null) {
                throw new HospitalServer.Refused("预挂号记录不存在");
            }
            booking(call, pre.get("regId").getAsString()).add("mregId", pre.get("mregId"));
            return pre;
        });
        // doctors: profile with schedules, favourite toggled by 20001/031, my doctors
        server.on("20002/061", call -> doctor(call, call.need("docId", "缺少医生")));
        server.on("20001/031", call -> {
            String docId = call.need("docId", "缺少医生");
            String owner = call.user().get("access_token").getAsString();
            if (server.store.remove("reg_favourites", f -> f.get("owner").getAsString().equals(owner) && f.get("docId").getAsString().equals(docId)) == 0) {
                JsonObject f = new JsonObject();
                f.addProperty("owner", owner);
                f.addProperty("docId", docId);
                server.store.add("reg_favourites", null, f);
            }
            return doctor(call, docId);
        });
        server.on("20001/030", call -> {
            String owner = call.user().get("access_token").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject f : server.store.where("reg_favourites", f -> f.get("owner").getAsString().equals(owner))) {
                out.add(doctor(call, f.get("docId").getAsString()));
            }
            return out;
        });
        // a VIP clinic's doctor (SpecilDoctorRes): the profile with its department's id and the clinic's days
        server.on("20002/067", call -> {
            JsonObject doc = doctor(call, call.need("docId", "缺少医生"));
            if (!doc.has("vip")) {
                throw new HospitalServer.Refused("该医生未开放特约门诊");
            }
            doc.add("deptIdStr", doc.get("deptId"));
            doc.add("schMessage", doc.getAsJsonObject("vip").get("schMessage"));
            return doc;
        });
        server.on("20002/064", call -> {
            JsonObject doc = first("reg_doctors", "docId", call.need("docId", "缺少医生"));
            JsonObject res = new JsonObject();
            res.addProperty("specialBtnShow", doc != null && doc.has("vip"));
            return res;
        });
        // VIP clinic: dates from the data, a reservation is stored waiting for the hospital's review
        server.on("20038/002", call -> {
            JsonArray days = new JsonArray();
            for (JsonElement e : server.data("reg_vip_dates")) {
                LocalDate d = LocalDate.now().plusDays(e.getAsJsonObject().get("day").getAsInt());
                JsonObject day = new JsonObject();
                day.addProperty("date", d.format(DateTimeFormatter.BASIC_ISO_DATE));
                day.addProperty("dateShow", d.getMonthValue() + "月" + d.getDayOfMonth() + "日");
                JsonArray times = new JsonArray();
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("times")) {
                    JsonObject time = new JsonObject();
                    time.add("date", t.getAsJsonArray().get(0));
                    time.add("dateShow", t.getAsJsonArray().get(1));
                    times.add(time);
                }
                day.add("dates", times);
                JsonObject year = null;
                for (JsonElement y : days) {
                    if (y.getAsJsonObject().get("year").getAsString().equals(String.valueOf(d.getYear()))) {
                        year = y.getAsJsonObject();
                    }
                }
                if (year == null) {
                    year = new JsonObject();
                    year.addProperty("year", String.valueOf(d.getYear()));
                    year.add("dates", new JsonArray());
                    days.add(year);
                }
                year.getAsJsonArray("dates").add(day);
            }
            return days;
        });
        server.on("20038/000", call -> {
            JsonObject pat = patient(call);
            JsonObject v = new JsonObject();
            v.addProperty("owner", call.user().get("access_token").getAsString());
            v.add("patId", pat.get("patId"));
            JsonObject doc = first("reg_doctors", "docId", call.need("docId", "请选择医生"));
            if (doc == null || !doc.has("vip")) {
                throw new HospitalServer.Refused("该医生未开放特约门诊");
            }
            v.add("docName", doc.get("docName"));
            v.add("DeptName", first("reg_departments", "deptId", doc.get("deptId").getAsString()).get("deptName"));
            v.addProperty("apptDate", call.need("apptDate", "请选择预约时间"));
            for (String f : new String[] {"apptTimeRange", "bftApptDate", "bftApptTimeRange"}) {
                v.add(f, call.params.get(f));
            }
            v.addProperty("state", "待处理");
            v.addProperty("accessCreateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            server.store.add("reg_vip", "vipId", v);
            JsonObject res = new JsonObject();
            res.addProperty("resultState", "1");
            res.addProperty("resultMsg", "预约申请已提交，请等待医院审核");
            return res;
        });
        server.on("20038/001", call -> {
            String patId = call.need("patId", "请选择就诊人");
            JsonObject res = new JsonObject();
            res.add("list", server.store.array("reg_vip", v -> v.get("patId").getAsString().equals(patId)));
            return res;
        });
        // queue: the patient's queues from the data, with the reminder that the patient set
        server.on("20015/000", call -> {
            JsonObject pat = patient(call);
            JsonArray out = new JsonArray();
            for (JsonElement e : call.filter(server.data("reg_queues"), "patId")) {
                JsonObject q = e.getAsJsonObject();
                q.add("currentRecord", record(q.get("current").getAsString(), null));
                q.add("patientRecord", record(q.get("mine").getAsString(), pat.get("patName").getAsString()));
                JsonObject set = server.store.first("reg_queue_settings", "key", q.get("queId").getAsString() + "/" + pat.get("patId").getAsString());
                boolean on = set != null && !"4".equals(set.get("ringType").getAsString());
                q.addProperty("isQueued", on);
                q.add("notifyRecord", on ? record(set.get("setFormerNum").getAsString(), null) : null);
                q.addProperty("reportState", "0");
                out.add(q);
            }
            return out;
        });
        server.on("20015/001", call -> {
            JsonObject pat = patient(call);
            String key = call.need("queueId", "缺少队列") + "/" + pat.get("patId").getAsString();
            server.store.remove("reg_queue_settings", o -> o.get("key").getAsString().equals(key));
            JsonObject set = new JsonObject();
            set.addProperty("key", key);
            set.addProperty("ringType", call.any("ringType") == null ? "4" : call.str("ringType"));
            set.addProperty("setFormerNum", call.any("setFormerNum") == null ? "" : call.str("setFormerNum"));
            server.store.add("reg_queue_settings", null, set);
            return true;
        });
        // the reminder off (QueueRequestManager.callPatient): the setting of the queue for the caller's patient of the id card
        server.on("20015/002", call -> {
            String usId = call.user().get("usId").getAsString();
            String idCard = call.need("idCard", "缺少证件号");
            for (JsonObject pat : server.store.where("patients", p -> usId.equals(p.get("usId").getAsString())
                    && p.has("cardNo") && idCard.equals(p.get("cardNo").getAsString()))) {
                String key = call.need("queueId", "缺少队列") + "/" + pat.get("patId").getAsString();
                server.store.remove("reg_queue_settings", o -> o.get("key").getAsString().equals(key));
            }
            return true;
        });
        // triage: body parts, their symptoms and diseases, and the departments of one
        server.on("20019/001", call -> parts(server.data("iguide_parts"), true));
        server.on("20019/002", call -> call.filter(parts(server.data("iguide_parts"), false), "parBodyPartId"));
        server.on("20019/003", call -> crowd(call, "symptom"));
        server.on("20019/004", call -> crowd(call, "disease"));
        for (String c : new String[] {"20019/006", "20019/007"}) {
            server.on(c, call -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : server.data("iguide_symptoms")) {
                    if (e.getAsJsonObject().get("sympId").getAsString().equals(call.need("issId", "请选择症状"))) {
                        for (JsonElement d : e.getAsJsonObject().getAsJsonArray("deptIds")) {
                            JsonObject dept = first("reg_departments", "deptId", d.getAsString());
                            dept.addProperty("showName", dept.get("deptName").getAsString());
                            out.add(dept);
                        }
                    }
                }
                return out;
            });
        }
    }

    /** The body parts at the top (without a parent part) or the others. */
    private static JsonArray parts(JsonArray items, boolean top) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().has("parBodyPartId") != top) {
                out.add(e);
            }
        }
        return out;
    }

    /** The symptoms or diseases of a body part and of its child parts that suit the crowd asked (0: everyone). */
    private JsonArray crowd(HospitalServer.Call call, String kind) {
        JsonArray out = new JsonArray();
        String part = call.need("bodyPartId", "请选择部位");
        for (JsonElement e : server.data("iguide_symptoms")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject of = first("iguide_parts", "bodyPartId", o.get("bodyPartId").getAsString());
            if (!part.equals(of.get("bodyPartId").getAsString()) && !(of.has("parBodyPartId") && part.equals(of.get("parBodyPartId").getAsString()))) {
                continue;
            }
            String want = call.str("suitableCrowd");
            if (o.get("kind").getAsString().equals(kind) && (want == null || "0".equals(o.get("crowd").getAsString()) || want.equals(o.get("crowd").getAsString()))) {
                o.add("issId", o.get("sympId"));
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject record(String num, String patName) {
        JsonObject r = new JsonObject();
        r.addProperty("num", num);
        r.addProperty("showNum", num);
        if (patName != null) {
            r.addProperty("patName", patName);
            r.addProperty("queueStatusDesc", "候诊中");
        }
        return r;
    }

    /** The patient of the call's patId, from the store. */
    private JsonObject patient(HospitalServer.Call call) {
        JsonObject pat = server.store.first("patients", "patId", call.need("patId", "请选择就诊人"));
        if (pat == null) {
            throw new HospitalServer.Refused("就诊人不存在");
        }
        return pat;
    }

    /** MyDortorRes: a doctor (of the clinics or online), its department, its schedules and whether the caller keeps it as a favourite. */
    private JsonObject doctor(HospitalServer.Call call, String docId) {
        JsonObject doc = first("reg_doctors", "docId", docId);
        if (doc == null) {
            doc = InquiryEndpoints.onlineDoctor(server, docId); // an online doctor (refused when there is none)
        } else {
            JsonObject dept = first("reg_departments", "deptId", doc.get("deptId").getAsString());
            doc.add("name", doc.get("docName"));
            doc.add("title", doc.get("mediLevel"));
            doc.add("titleShown", doc.get("mediLevel"));
            doc.add("sectName", dept.get("deptName"));
            JsonArray ds = new JsonArray();
            String ihState = ""; // the services of its page: 3 booking ahead, 4 today's registration, by the days it has schedules on
            for (JsonElement e : schedules()) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("docId").getAsString().equals(docId)) {
                    s.add("accessSchTime", s.get("schDate"));
                    s.add("titleShow", s.get("subjectName"));
                    ds.add(s);
                    String code = s.get("day").getAsInt() == 0 ? "4" : "3";
                    ihState += ihState.contains(code) ? "" : code;
                }
            }
            doc.add("dsList", ds);
            doc.addProperty("ihState", ihState);
        }
        JsonObject user = call.userOrNull();
        doc.addProperty("usStoreupFlag", user != null && !server.store.where("reg_favourites", f -> f.get("docId").getAsString().equals(docId)
                && f.get("owner").getAsString().equals(user.get("access_token").getAsString())).isEmpty() ? "Y" : "N");
        return doc;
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

    /**
     * DeptschesRes: for each half day, a row of cells per doctor, one a column of the page: rolling, the eight days from
     * today (offsets 0 to 7); else Monday to Sunday, each the next of that weekday (1 to 7 days ahead), as the pages'
     * headers date them. The interval call names the department and subject by their access ids (the subjects' rows).
     */
    private JsonObject week(HospitalServer.Call call, boolean rolling) {
        JsonArray mine = call.filter(schedules(), "deptId", "subjectId", "schDate", "dayType", "mediLevel");
        for (JsonElement e : mine) {
            JsonObject subject = first("reg_subjects", "subjectId", e.getAsJsonObject().get("subjectId").getAsString());
            e.getAsJsonObject().add("accessDeptId", subject.get("accessDeptId"));
            e.getAsJsonObject().add("accessSubjectId", subject.get("accessSubjectId"));
        }
        mine = call.filter(mine, "accessDeptId", "accessSubjectId");
        int today = LocalDate.now().getDayOfWeek().getValue();
        JsonObject res = new JsonObject();
        res.addProperty("nowDateStr", LocalDate.now().toString());
        for (String dayType : new String[] {"1", "2", "4"}) {
            JsonArray cells = new JsonArray();
            java.util.LinkedHashSet<String> docs = new java.util.LinkedHashSet<>();
            for (JsonElement e : mine) {
                int day = e.getAsJsonObject().get("day").getAsInt();
                if (e.getAsJsonObject().get("dayType").getAsString().equals(dayType) && day >= (rolling ? 0 : 1) && day <= 7) {
                    docs.add(e.getAsJsonObject().get("docId").getAsString());
                }
            }
            for (String doc : docs) {
                for (int col = 0; col < (rolling ? 8 : 7); col++) {
                    int day = rolling ? col : (col + 7 - today) % 7 + 1; // Monday's column is the next Monday
                    JsonObject cell = new JsonObject();
                    for (JsonElement e : mine) {
                        JsonObject s = e.getAsJsonObject();
                        if (s.get("docId").getAsString().equals(doc) && s.get("dayType").getAsString().equals(dayType) && s.get("day").getAsInt() == day) {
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
            out.add(paid(queue(b)));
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
        return booking(call, call.need("regId", "缺少挂号单号"));
    }

    private JsonObject booking(HospitalServer.Call call, String regId) {
        for (JsonElement e : mine(call)) {
            if (e.getAsJsonObject().get("regId").getAsString().equals(regId)) {
                return e.getAsJsonObject();
            }
        }
        throw new HospitalServer.Refused("挂号记录不存在");
    }

    private Object book(HospitalServer.Call call) {
        JsonObject user = call.user();
        JsonObject pat = patient(call);
        String patId = pat.get("patId").getAsString();
        JsonObject s = schedule(call.need("schId", "请选择号源"));
        if (s.get("resNo").getAsInt() <= 0) {
            throw new HospitalServer.Refused("该号源已约满");
        }
        JsonObject b = new JsonObject();
        b.addProperty("owner", user.get("access_token").getAsString());
        for (String f : new String[] {"schId", "docId", "docName", "deptId", "deptName", "subjectName", "hosDistId", "hosDistName",
                "cost", "weekDay", "weekType", "startTime", "schDate", "sourceType", "jointClinic"}) {
            b.add(f, s.get(f));
        }
        // a booking names its half day (the lists turn the name back into the schedules' code) and its hours
        b.addProperty("dayType", Map.of("1", "上午", "2", "下午", "4", "晚上").get(s.get("dayType").getAsString()));
        b.add("expectTimeInterval", s.get("startTime"));
        b.add("expectDate", s.get("schDate"));
        b.add("expectTime", s.get("startTime"));
        b.add("expectAddr", s.get("clinicAddr"));
        b.addProperty("regFee", s.get("cost").getAsDouble());
        b.addProperty("docTitle", s.get("mediLevel").getAsString());
        b.addProperty("patId", Long.parseLong(patId));
        b.add("accessPatId", pat.get("accessPatId")); // the detail's 患者ID (it was empty: bookings carried none)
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
        // the patient's card type (the insurance pay checks it); insurance may pay when the patient holds an insurance card
        b.addProperty("cardNoType", pat.has("cardNoType") ? pat.get("cardNoType").getAsString() : "1");
        b.addProperty("cardNoTypeName", pat.has("cardNoTypeDesc") ? pat.get("cardNoTypeDesc").getAsString() : "居民身份证");
        b.addProperty("canInsurance", insuranceCard(pat.get("cardNo").getAsString()) ? "Y" : "N");
        JsonObject form = first("reg_case_forms", "deptId", s.get("deptId").getAsString());
        if (form != null) { // a department that collects a case form asks for it on the booking's page
            b.addProperty("collectFrameState", "1");
            b.add("collectFrameContent", form.get("collectFrameContent"));
        }
        if (s.has("hasQueueProcess")) { // a queueing schedule: the booking waits in its queue (see queue)
            b.addProperty("patStatus", -3);
            b.addProperty("orderStatusStr", "排队中");
            b.add("hasQueueProcess", s.get("hasQueueProcess"));
            b.add("buttons", new JsonArray());
        } else {
            b.add("buttons", open(b));
        }
        JsonObject stored = server.store.add("reg_bookings", "regId", b);
        b.addProperty("orderCode", "O" + stored.get("regId").getAsString());
        if (b.has("hasQueueProcess")) {
            b.addProperty("queueId", "Q" + stored.get("regId").getAsString());
        }
        return paid(stored);
    }

    /** An unpaid booking as billing has it: paid once its pay order is, else the seconds left to pay it. */
    private JsonObject paid(JsonObject b) {
        if (b.get("patStatus").getAsInt() != 1 || b.get("orderStatus").getAsInt() != 0) {
            return b;
        }
        String regId = b.get("regId").getAsString();
        if (!server.store.where("payOrders", o -> "register".equals(o.get("bizType").getAsString()) && regId.equals(o.get("bizId").getAsString())
                && "pay_success".equals(o.get("tradeStatus").getAsString())).isEmpty()) {
            b.addProperty("orderStatus", 2);
            b.addProperty("orderStatusStr", "已支付");
            b.add("buttons", caseForm(b));
            b.remove("payCountDown");
            b.remove("paymentCountdown");
            return b;
        }
        LocalDateTime made = LocalDateTime.parse(b.get("createTime").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        b.addProperty("payCountDown", Math.max(0, PAY_SECONDS - java.time.Duration.between(made, LocalDateTime.now()).getSeconds()));
        b.add("paymentCountdown", b.get("payCountDown")); // the list's name of the same countdown
        return b;
    }

    /** The buttons of a booked, unpaid booking: pay, cancel, and its department's case form. */
    private JsonArray open(JsonObject b) {
        JsonArray out = buttons("pay", "去支付");
        out.addAll(buttons("cancel", "取消预约"));
        out.addAll(caseForm(b));
        return out;
    }

    private JsonArray caseForm(JsonObject b) {
        return first("reg_case_forms", "deptId", b.get("deptId").getAsString()) == null ? new JsonArray() : buttons("caseHistory", "病例收集");
    }

    /** A queued booking, QUEUE_SECONDS after it was made: booked (unpaid) where its schedule has a slot free, else failed. */
    private JsonObject queue(JsonObject b) {
        LocalDateTime made = LocalDateTime.parse(b.get("createTime").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (b.get("patStatus").getAsInt() != -3 || java.time.Duration.between(made, LocalDateTime.now()).getSeconds() < QUEUE_SECONDS) {
            return b;
        }
        if (schedule(b.get("schId").getAsString()).get("resNo").getAsInt() > 0) {
            b.addProperty("patStatus", 1);
            b.addProperty("orderStatusStr", "未支付");
            b.add("buttons", open(b));
        } else {
            b.addProperty("patStatus", -4);
            b.addProperty("orderStatusStr", "排队失败");
            b.addProperty("reserveFailReason", "该号源已约满");
            b.add("buttons", buttons("delete", "删除"));
        }
        return b;
    }

    /** Whether a card number holds an insurance card: the hospital's admission of it is under an insurer's fee type (the 北京医保 cards of 医保授权登记). */
    private boolean insuranceCard(String cardNo) {
        for (JsonElement a : server.data("patientAdmissions")) {
            for (JsonElement i : server.data("insurerMiniPrograms")) {
                if (a.getAsJsonObject().get("cardNo").getAsString().equalsIgnoreCase(cardNo) && a.getAsJsonObject().get("admReason").equals(i.getAsJsonObject().get("admReason"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The fees of a booking paid with insurance: the schedule's insured part (medicalFee) and the rest self-paid. */
    private JsonObject insured(JsonObject b) {
        double total = b.get("regFee").getAsDouble();
        double medical = schedule(b.get("schId").getAsString()).get("medicalFee").getAsDouble();
        JsonObject fee = new JsonObject();
        fee.addProperty("totalFee", total);
        fee.addProperty("medicalFee", medical);
        fee.addProperty("selfFee", total - medical);
        return fee;
    }

    private static void cancel(JsonObject b) {
        if (b.get("patStatus").getAsInt() != 1) {
            throw new HospitalServer.Refused("该挂号已取消");
        }
        b.addProperty("patStatus", 3);
        b.addProperty("orderStatusStr", "已取消");
        b.addProperty("cancleTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        b.add("buttons", buttons("delete", "删除")); // a cancelled booking may be deleted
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
