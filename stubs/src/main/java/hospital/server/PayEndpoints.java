/*
 * Stand-in of the hospital's server (see HospitalServer): the endpoints of part `pay`, with its data in data/pay.json.
 * Billing stand-in: every pay order is stored unpaid (tradeStatus wait_pay, payStatus 0) and every query answers what
 * is stored; only a test's own call on the store marks one paid.
 */
package hospital.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class PayEndpoints implements HospitalServer.Part {
    private HospitalServer server;

    @Override
    public String data() {
        return "pay";
    }

    @Override
    public void register(HospitalServer server) {
        this.server = server;
        // cashier: the hospital's channels (the BMS host is a format the app fills with the function name, or none)
        server.onPath("/(?:payChannel/list)?", c -> server.data("payChannels"));
        server.on("60082/207", this::stages);
        server.on("20031/004", c -> order(c, "recharge"));
        server.on("20016/030", c -> order(c, "self_pay"));
        server.on("20008/0202", c -> order(c, "register"));
        server.on("50170/100", c -> {
            String bizId = c.need("bizId", "订单号不能为空");
            List<JsonObject> orders = server.store.where("payOrders", o -> bizId.equals(o.get("bizId").getAsString()));
            if (orders.isEmpty()) {
                throw new HospitalServer.Refused("订单不存在");
            }
            return orders.get(orders.size() - 1);
        });
        // the web channels' cashier page (the order's sign): it shows the order, which nobody here can pay
        server.onPath("/pay/h5/(\\d+)", c -> {
            JsonObject o = server.store.first("payOrders", "orderId", c.groups.get(0));
            return new HospitalServer.Raw("<html><head><title>收银台</title></head><body>订单 "
                    + (o == null ? "不存在" : o.get("outPaymentNo").getAsString()
                    + ("pay_success".equals(o.get("tradeStatus").getAsString()) ? " 已支付" : " 待支付")) + "</body></html>");
        });
        // recharge (meal card 20039, in-patient deposit 20031)
        server.on("20001/071", c -> c.filter(server.data("enumDicts"), "enumType"));
        for (String svc : new String[]{"20039", "20031"}) {
            server.on(svc + "/000", c -> balance(c.need("accessPatId", "请选择就诊人")));
            server.on(svc + "/" + ("20039".equals(svc) ? "005" : "003"), this::readyRecharge);
            server.on(svc + "/001", c -> {
                JsonObject r = server.store.first("recharges", "chargeId", c.need("chargeId", "充值单号不能为空"));
                if (r == null) {
                    throw new HospitalServer.Refused("充值单不存在");
                }
                return r;
            });
            server.on(svc + "/002", c -> page(c, server.store.array("recharges",
                    r -> r.get("accessPatId").getAsString().equals(c.need("accessPatId", "请选择就诊人")))));
        }
        // the address of the patient's meal ordering page (a plain String), and that page here: the patient and balance
        server.on("20039/008", c -> server.host + "pay/meal/" + c.need("accessPatId", "请选择就诊人"));
        server.onPath("/pay/meal/(\\w+)", c -> {
            JsonObject a = balance(c.groups.get(0));
            return new HospitalServer.Raw("<html><head><title>订餐</title></head><body><h3>" + a.get("patName").getAsString()
                    + " 订餐</h3><p>餐卡余额 " + a.get("balanceString").getAsString() + " 元</p></body></html>");
        });
        // outpatient fees not yet paid (self-pay)
        // whether the hospital takes outpatient fees in the app: "1" yes, "-1" not open
        server.on("20016/000", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : fees(c)) {
                JsonObject f = e.getAsJsonObject();
                f.remove("items");
                out.add(f);
            }
            return out;
        });
        server.on("20016/001", c -> fee(c, c.need("accUnpaidFeeId", "缴费单号不能为空")));
        server.on("20016/020", this::insurancePreview);
        server.on("20016/007", this::submitFee);
        server.on("20016/008", this::submitFee);
        server.on("20016/012", this::submitFee);
        server.on("20016/004", c -> server.store.array("selfpayOrders",
                o -> o.get("patId").getAsString().equals(c.need("patId", "请选择就诊人"))));
        server.on("20016/005", c -> {
            JsonObject o = server.store.first("selfpayOrders", "costId", c.need("costId", "缴费单号不能为空"));
            if (o == null) {
                throw new HospitalServer.Refused("缴费记录不存在");
            }
            return o;
        });
    }

    /** Instalment plans of the data for the amount: each stage's share and fee, two decimals. */
    private Object stages(HospitalServer.Call c) {
        BigDecimal total = new BigDecimal(c.need("total", "金额不能为空"));
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data("payStagePlans")) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal n = p.get("stage").getAsBigDecimal();
            JsonObject plan = new JsonObject();
            plan.addProperty("stage", n.intValue());
            plan.addProperty("each", total.divide(n, 2, RoundingMode.HALF_UP).toPlainString());
            plan.addProperty("service", total.multiply(p.get("rate").getAsBigDecimal()).divide(n, 2, RoundingMode.HALF_UP)
                    .toPlainString());
            out.add(plan);
        }
        return out;
    }

    /** A pay order, stored unpaid; the channel's stand-in sign names the order. */
    private Object order(HospitalServer.Call c, String bizType) {
        String channel = c.need("channelProduct", "请选择支付方式");
        JsonObject o = new JsonObject();
        o.addProperty("bizType", bizType);
        o.addProperty("bizId", c.need("bizId", "订单号不能为空").replaceAll("[\\[\\]\"]", ""));
        o.addProperty("channelProduct", channel);
        o.addProperty("tradeStatus", channel.startsWith("zero") ? "pay_success" : "wait_pay");
        server.store.add("payOrders", "orderId", o);
        String id = o.get("orderId").getAsString();
        o.addProperty("outPaymentNo", "PO" + id);
        o.addProperty("sign", channel.endsWith("mobile_web") ? server.host + "pay/h5/" + id
                : channel.startsWith("ten") ? "appid=wxstandin|partnerid=hospital|prepayid=PO" + id
                + "|package=Sign=WXPay|noncestr=n|timestamp=0|sign=standin" : "order_no=PO" + id);
        return o;
    }

    /** The patient's account (data) and its balance; the paid recharges (only a test marks one paid) add to it. */
    private JsonObject balance(String id) {
        for (JsonElement e : server.data("rechargeAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(a.get("accessPatId").getAsString())) {
                BigDecimal balance = a.get("balance").getAsBigDecimal();
                for (JsonObject r : server.store.where("recharges", r -> id.equals(r.get("accessPatId").getAsString())
                        && r.get("payStatus").getAsInt() == 1)) {
                    balance = balance.add(r.get("chargeFee").getAsBigDecimal());
                }
                a.addProperty("balanceString", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
                return a;
            }
        }
        throw new HospitalServer.Refused("未查询到该就诊人的账户");
    }

    /** A recharge order of the amount, stored unpaid. */
    private Object readyRecharge(HospitalServer.Call c) {
        JsonObject r = new JsonObject();
        r.addProperty("accessPatId", c.need("accessPatId", "请选择就诊人"));
        BigDecimal fee = new BigDecimal(c.need("chargeFee", "请输入充值金额")).setScale(2, RoundingMode.HALF_UP);
        r.addProperty("chargeFee", fee);
        r.addProperty("chargeFeeString", fee.toPlainString());
        r.addProperty("chargeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.addProperty("payStatus", 0);
        r.addProperty("orderStatus", 0);
        r.addProperty("orderStatusText", "待支付");
        server.store.add("recharges", "chargeId", r);
        r.addProperty("accessChargeId", "CZ" + r.get("chargeId").getAsString());
        return r;
    }

    private static Object page(HospitalServer.Call c, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("list", c.page(items));
        o.addProperty("total", items.size());
        return o;
    }

    /** The patient of the call (store table patients, by patId). */
    private JsonObject patient(HospitalServer.Call c) {
        JsonObject p = server.store.first("patients", "patId", c.need("patId", "请选择就诊人"));
        if (p == null) {
            throw new HospitalServer.Refused("就诊人不存在");
        }
        return p;
    }

    /** The unpaid fees of the data for the patient's hospital id, without those already submitted and paid. */
    private JsonArray fees(HospitalServer.Call c) {
        String accessPatId = patient(c).get("accessPatId").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data("selfpayFees")) {
            String id = e.getAsJsonObject().get("accUnpaidFeeId").getAsString();
            if (accessPatId.equals(e.getAsJsonObject().get("accessPatId").getAsString())
                    && server.store.where("selfpayOrders", o -> id.equals(o.get("accUnpaidFeeId").getAsString())
                    && o.get("payStatus").getAsInt() == 1).isEmpty()) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject fee(HospitalServer.Call c, String id) {
        for (JsonElement e : fees(c)) {
            if (id.equals(e.getAsJsonObject().get("accUnpaidFeeId").getAsString())) {
                JsonObject f = e.getAsJsonObject();
                JsonObject p = patient(c);
                f.add("patName", p.get("patName"));
                f.add("cardNo", p.get("cardNo"));
                return f;
            }
        }
        throw new HospitalServer.Refused("缴费单不存在或已缴费");
    }

    /** The insurance preview of a submitted fee: its total, the insurance part and what is left to pay. */
    private Object insurancePreview(HospitalServer.Call c) {
        JsonObject order = server.store.first("selfpayOrders", "costId", c.need("costId", "缴费单号不能为空"));
        if (order == null) {
            throw new HospitalServer.Refused("缴费单不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("costId", order.get("costId").getAsString());
        o.add("totalFee", order.get("totalCost"));
        o.add("medicalFee", order.get("medicalFee"));
        o.add("selfFee", order.get("selfFee"));
        return o;
    }

    /** A fee submitted for payment: an order of its items, stored unpaid (the fee stays pending). */
    private Object submitFee(HospitalServer.Call c) {
        String id = c.need("accUnpaidFeeId", "缴费单号不能为空");
        JsonObject fee = null;
        for (JsonElement e : server.data("selfpayFees")) {
            if (id.equals(e.getAsJsonObject().get("accUnpaidFeeId").getAsString())) {
                fee = e.getAsJsonObject();
            }
        }
        if (fee == null) {
            throw new HospitalServer.Refused("缴费单不存在");
        }
        if (c.any("takeDrugMethod") == null) {
            throw new HospitalServer.Refused("请选择取药方式");
        }
        JsonObject p = c.str("patId") == null ? null : server.store.first("patients", "patId", c.str("patId"));
        JsonObject o = fee.deepCopy();
        o.addProperty("patId", p != null ? p.get("patId").getAsString() : patientOf(fee));
        o.addProperty("takeDrugMethod", c.str("takeDrugMethod"));
        o.addProperty("payStatus", 0);
        o.addProperty("payStatusStr", "待支付");
        o.addProperty("zeroFeeFlag", fee.get("totalCost").getAsDouble() == 0 ? "Y" : "N");
        o.addProperty("medInsType", "N");
        BigDecimal heal = BigDecimal.ZERO;
        for (JsonElement e : fee.getAsJsonArray("items")) {
            heal = heal.add(e.getAsJsonObject().get("itemHealCost").getAsBigDecimal());
        }
        o.addProperty("medicalFee", heal);
        o.addProperty("selfFee", fee.get("totalCost").getAsBigDecimal().subtract(heal));
        server.store.add("selfpayOrders", "costId", o);
        return o;
    }

    /** The stored patient whose hospital id the fee is for. */
    private String patientOf(JsonObject fee) {
        JsonObject p = server.store.first("patients", "accessPatId", fee.get("accessPatId").getAsString());
        return p == null ? "" : p.get("patId").getAsString();
    }
}
