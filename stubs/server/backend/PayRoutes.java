// Stand-in backend: payment: outpatient bills per patient, orders whose amount comes from the bills chosen,
// payment channels (they leave an order unpaid until a payment is notified), records with refunds, web pay pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class PayRoutes {
    static final int PAGE_SIZE = 10;

    public static void register(BackendServer s) {
        s.on("/org/payNotice", c -> obj("notice", s.state.get("payNotice").getAsString()));
        s.on("/pay/getPreOrderList", c -> {
            patientOf(c.account(), c.need("patientId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("payBills")) {
                JsonObject b = e.getAsJsonObject();
                BigDecimal due = sum(b, false);
                if (b.get("patientId").getAsString().equals(c.param("patientId")) && due.signum() > 0) {
                    JsonObject v = b.deepCopy();
                    v.remove("items");
                    v.remove("accountAmount");
                    v.addProperty("orderType", "2");
                    v.addProperty("payAmount", due.toPlainString());
                    list.add(v);
                }
            }
            for (JsonObject r : objects(s, "bookingRegs")) {
                if (c.param("patientId").equals(str(r, "patientId")) && "1".equals(str(r, "status"))) {
                    JsonObject doctor = byKey(s, "doctors", "doctorCode", str(r, "doctorCode"));
                    JsonObject v = obj("hisVisitId", str(r, "regId"));
                    v.addProperty("orderType", "1");
                    v.addProperty("payAmount", str(r, "fee"));
                    v.addProperty("regStoreDate", str(r, "storeDate"));
                    v.addProperty("hisSeq", str(r, "regId"));
                    v.addProperty("doctorName", str(doctor, "doctorName"));
                    v.addProperty("deptName", str(byKey(s, "depts", "deptCode", str(doctor, "deptCode")), "deptName"));
                    v.addProperty("patientName", str(patientOf(c.account(), c.param("patientId")), "pname"));
                    v.addProperty("canPay", "1");
                    list.add(v);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("visitList", list);
            return reply;
        });
        s.on("/patient/get-patient-medicare-info", c -> {
            JsonObject bill = bill(s, c.account(), c.need("orderIDHIS"));
            JsonArray records = new JsonArray();
            for (JsonElement e : patientOf(c.account(), bill.get("patientId").getAsString()).getAsJsonArray("records")) {
                String yb = e.getAsJsonObject().get("userYLZ").getAsString();
                if (!yb.isEmpty()) {
                    records.add(obj("userYBGRBH", yb));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", records.size());
            reply.add("recordList", records);
            return reply;
        });
        s.on("/pay/getPayDetailInfo", c -> {
            JsonObject bill = bill(s, c.account(), c.need("hisVisitId"));
            JsonArray items = new JsonArray();
            for (JsonElement e : bill.getAsJsonArray("items")) {
                if (!e.getAsJsonObject().has("paid")) {
                    items.add(e);
                }
            }
            BigDecimal total = sum(bill, false);
            BigDecimal account = account(bill, c.param("userYBGRBH"), c.param("selfPayFlag"));
            JsonObject reply = new JsonObject();
            reply.add("payList", items);
            reply.addProperty("totalFeeAmount", total.toPlainString());
            reply.addProperty("treatFeeAmount", sum(bill, true).toPlainString());
            reply.addProperty("accountAmout", account.toPlainString());
            reply.addProperty("selfPayAmout", total.subtract(account).toPlainString());
            reply.addProperty("prePayNotice", "");
            reply.addProperty("infoRmk", "");
            reply.addProperty("enableFlag", "1");
            return reply;
        });
        s.on("/pay/createPayOrder", c -> {
            JsonObject bill = bill(s, c.account(), c.need("hisVisitId"));
            if (!"1".equals(bill.get("canPay").getAsString())) {
                throw new BackendServer.Fail("21", bill.get("rmk").getAsString());
            }
            boolean part = "1".equals(c.param("partialFeeFlag"));
            BigDecimal fee = sum(bill, part);
            if (!part) {
                fee = fee.subtract(account(bill, c.param("userYBGRBH"), null));
            }
            if (fee.signum() <= 0) {
                throw new BackendServer.Fail("22", "该费用已缴清");
            }
            JsonObject o = order(s, c, "2", patientOf(c.account(), bill.get("patientId").getAsString()), fee,
                    part ? "诊查费用" : "门诊费用" + fee.toPlainString() + "元");
            o.addProperty("hisVisitId", bill.get("hisVisitId").getAsString());
            o.addProperty("partial", part);
            o.addProperty("hisseq", bill.get("hisSeq").getAsString());
            o.addProperty("dept_name", bill.get("deptName").getAsString());
            return obj("orderId", o.get("orderId").getAsString());
        });
        s.on("/pay/createMarginPayOrder", c -> {
            BigDecimal fee = new BigDecimal(c.need("fee")).setScale(2);
            if (fee.signum() <= 0) {
                throw new BackendServer.Fail("23", "请输入正确的金额");
            }
            if (ReportRoutes.byKey(s.state.getAsJsonArray("inpatients"), "HISInPatientID", c.need("HISInPatientID")) == null) {
                throw new BackendServer.Fail("41", "未查询到您的住院记录");
            }
            JsonObject o = order(s, c, "7", patientByPcode(c.account(), c.need("pcode")), fee, "按金缴纳");
            o.addProperty("hisseq", c.need("HISInPatientID"));
            o.addProperty("dept_name", "住院部");
            return obj("orderId", o.get("orderId").getAsString());
        });
        s.on("/pay/createRegPayOrder", c -> {
            JsonObject reg = registration(s, c.need("regId"));
            if (!"1".equals(str(reg, "status"))) {
                throw new BackendServer.Fail("21", "该挂号不能缴费");
            }
            JsonObject o = order(s, c, "1", patientByPcode(c.account(), reg.get("pcode").getAsString()),
                    new BigDecimal(reg.get("fee").getAsString()).setScale(2), "挂号缴费");
            o.addProperty("regId", c.param("regId"));
            o.addProperty("hisseq", c.param("regId"));
            o.addProperty("dept_name", str(byKey(s, "depts", "deptCode", str(byKey(s, "doctors", "doctorCode", str(reg, "doctorCode")), "deptCode")), "deptName"));
            return obj("orderId", o.get("orderId").getAsString());
        });
        s.on("/pay/alipayPay", c -> {
            JsonObject o = unpaid(s, c);
            String notify = "http://127.0.0.1:" + c.exchange.getLocalAddress().getPort() + BackendServer.PREFIX + "/pay/alipayNotify";
            // The order string carries no sign or sign_type fields, unlike the order strings
            // Alipay's mobile payment takes, which must be signed.
            return obj("payInfo", "out_trade_no=\"" + o.get("orderId").getAsString() + "\"&subject=\"" + o.get("subject").getAsString()
                    + "\"&total_fee=\"" + o.get("fee").getAsString() + "\"&notify_url=\"" + notify + "\"");
        });
        // Alipay's notice to the server that the user paid (the Alipay stand-in sends it only when a test made it pay).
        s.on("/pay/alipayNotify", c -> {
            JsonObject o = find(s, c.need("out_trade_no"));
            if (!o.get("fee").getAsString().equals(c.need("total_fee"))) {
                throw new BackendServer.Fail("24", "金额不符");
            }
            paid(s, o, "2");
            return null;
        });
        s.on("/pay/unipaySdkPay", c -> {
            JsonObject o = unpaid(s, c);
            JsonObject reply = obj("tn", "TN" + o.get("orderId").getAsString());
            // In the UnionPay mobile SDK, serverMode "01" selects the test environment and "00"
            // production. Here the tn is built from the order id rather than issued by UnionPay.
            reply.addProperty("serverMode", "01");
            return reply;
        });
        s.on("/pay/tenPay", c -> {
            JsonObject o = unpaid(s, c);
            JsonObject reply = obj("appId", "wxstandin");
            reply.addProperty("partnerId", "1900000001");
            reply.addProperty("prepayId", "WX" + o.get("orderId").getAsString());
            reply.addProperty("nonceStr", Integer.toHexString(o.get("orderId").getAsString().hashCode()));
            reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is fixed text here, whereas WeChat Pay expects a signature computed over
            // the other payment fields.
            reply.addProperty("sign", "standin");
            return reply;
        });
        s.on("/pay/createCardNumByPid", c -> {
            cards(s).addProperty(c.need("patientId"), c.need("cardNum"));
            return null;
        });
        s.on("/pay/singlePay", c -> {
            JsonObject o = unpaid(s, c);
            JsonObject reply = obj("Version", "1.0");
            reply.addProperty("TransType", "PURC");
            reply.addProperty("Merchant", "standin");
            reply.addProperty("TerminalCode", "0001");
            reply.addProperty("OrderNumber", o.get("orderId").getAsString());
            String card = cards(s).has(c.need("patientId")) ? cards(s).get(c.param("patientId")).getAsString() : "";
            reply.addProperty("CardNumber", card);
            reply.addProperty("OrderAmount", o.get("fee").getAsString());
            reply.addProperty("OrderCurrency", "CNY");
            reply.addProperty("OrderTime", o.get("createDate").getAsString());
            reply.addProperty("OrderTimeout", "1800");
            reply.addProperty("OrderDescription", o.get("subject").getAsString());
            reply.addProperty("ResponseUrl", "");
            reply.addProperty("Signature", "standin");
            reply.addProperty("PayUrl", page(c));
            return reply;
        });
        s.on("/pay/medicare-pay", c -> {
            JsonObject o = unpaid(s, c);
            boolean bound = false;
            for (JsonObject card : c.account().has("medicareCards") ? objects(c.account(), "medicareCards") : new ArrayList<JsonObject>()) {
                bound |= c.need("platformToken").equals(str(card, "platformToken"));
            }
            if (!bound) {
                throw new BackendServer.Fail("26", "请选择已绑定的医保卡");
            }
            return obj("paymentUrl", page(c) + "?OrderNumber=" + o.get("orderId").getAsString());
        });
        // The outside web pay page (URLManager "webUnionPay", setting zyb.webUnionPay): shows the order; it pays nothing.
        s.on("/MedicarePay/Pay/", c -> {
            JsonObject o = find(s, c.need("OrderNumber"));
            return "<html><body><h3>银联在线支付</h3><p>订单 " + o.get("orderId").getAsString() + "</p><p>金额 "
                    + o.get("fee").getAsString() + " 元</p><p>" + ("1".equals(o.get("status").getAsString()) ? "待支付" : "已支付")
                    + "</p></body></html>";
        });
        s.on("/pay/getPayResult", c -> {
            JsonObject o = mine(s, c, c.need("orderId"));
            JsonObject reply = new JsonObject();
            for (String k : new String[]{"status", "fee", "subject", "detail", "payMode"}) {
                reply.add(k, o.get(k));
            }
            reply.addProperty("failReason", "");
            return reply;
        });
        s.on("/pay/getPayDetail", c -> {
            JsonObject o = mine(s, c, c.need("orderId"));
            JsonObject p = patientByPcode(c.account(), o.get("pcode").getAsString());
            JsonObject reply = new JsonObject();
            for (String k : new String[]{"orderId", "status", "fee", "detail", "payTime", "thirdOrderId", "hisseq", "payMode"}) {
                reply.add(k, o.get(k));
            }
            reply.addProperty("patientName", p.get("pname").getAsString());
            reply.addProperty("patientMobile", p.get("mobile").getAsString());
            reply.addProperty("qRCode", o.get("orderId").getAsString());
            return reply;
        });
        s.on("/pay/getPayList", c -> {
            patientByPcode(c.account(), c.need("pcode"));
            refunds(s);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("payOrders")) {
                JsonObject o = e.getAsJsonObject();
                String day = o.get("createDate").getAsString().substring(0, 10);
                if (o.get("pcode").getAsString().equals(c.param("pcode")) && !"1".equals(o.get("status").getAsString())
                        && (c.param("orderType") == null || c.param("orderType").equals(o.get("orderType").getAsString()))
                        && (c.param("status") == null || c.param("status").equals(o.get("status").getAsString()))
                        && (c.param("startDate") == null || day.compareTo(c.param("startDate")) >= 0)
                        && (c.param("endDate") == null || day.compareTo(c.param("endDate")) < 0)) {
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
            int pageNo = Math.max(1, Integer.parseInt(c.need("pageNo")));
            JsonArray data = new JsonArray();
            for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNo * PAGE_SIZE); i++) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"orderId", "subject", "fee", "hisseq", "dept_name", "createDate", "status"}) {
                    r.add(k, rows.get(i).get(k));
                }
                data.add(r);
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            page.addProperty("pageIndex", pageNo);
            page.add("data", data);
            JsonObject reply = new JsonObject();
            reply.add("page", page);
            return reply;
        });
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String page(BackendServer.Call c) {
        return "http://127.0.0.1:" + c.exchange.getLocalAddress().getPort() + "/MedicarePay/Pay/";
    }

    private static JsonObject checks(BackendServer s, JsonObject account) {
        JsonObject all = s.state.getAsJsonObject("payCheckRecords");
        String id = account.get("idAc").getAsString();
        if (!all.has(id)) {
            all.add(id, new JsonObject());
        }
        return all.getAsJsonObject(id);
    }

    private static JsonObject cards(BackendServer s) {
        return s.state.getAsJsonObject("payCards");
    }

    /** The account's patient holding this HIS record, or a refusal. */
    private static JsonObject patientOf(JsonObject account, String patientId) throws BackendServer.Fail {
        return found(AccountRoutes.patientOfRecord(account, patientId));
    }

    private static JsonObject patientByPcode(JsonObject account, String pcode) throws BackendServer.Fail {
        return found(AccountRoutes.patientBy(account, "pcode", pcode));
    }

    private static JsonObject found(JsonObject patient) throws BackendServer.Fail {
        if (patient == null) {
            throw new BackendServer.Fail("20", "就诊人不存在");
        }
        return patient;
    }

    private static JsonObject bill(BackendServer s, JsonObject account, String hisVisitId) throws BackendServer.Fail {
        for (JsonElement e : s.state.getAsJsonArray("payBills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("hisVisitId").getAsString().equals(hisVisitId)) {
                patientOf(account, b.get("patientId").getAsString());
                return b;
            }
        }
        throw new BackendServer.Fail("20", "未找到缴费单");
    }

    /** The unpaid fee items of a bill (only the treatment items when treat is set). */
    private static BigDecimal sum(JsonObject bill, boolean treat) {
        BigDecimal total = new BigDecimal("0.00");
        for (JsonElement e : bill.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (!i.has("paid") && (!treat || i.has("treat"))) {
                total = total.add(new BigDecimal(i.get("feeAmount").getAsString()));
            }
        }
        return total;
    }

    /** The pooled (medicare) part: only with a medicare number, not after choosing self pay, and never above what is due. */
    private static BigDecimal account(JsonObject bill, String userYBGRBH, String selfPayFlag) {
        if (userYBGRBH == null || userYBGRBH.isEmpty() || "1".equals(selfPayFlag)) {
            return new BigDecimal("0.00");
        }
        return new BigDecimal(bill.get("accountAmount").getAsString()).min(sum(bill, false));
    }

    /** A registration of the booking stand-in (status 1 booked, 4 paid, 5 refunded). */
    private static JsonObject registration(BackendServer s, String regId) throws BackendServer.Fail {
        JsonObject r = byKey(s, "bookingRegs", "regId", regId);
        if (r.size() == 0) {
            throw new BackendServer.Fail("20", "未找到挂号记录");
        }
        return r;
    }

    private static List<JsonObject> objects(JsonObject in, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : in.has(key) ? in.getAsJsonArray(key) : new JsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> objects(BackendServer s, String key) {
        return objects(s.state, key);
    }

    private static JsonObject byKey(BackendServer s, String list, String key, String value) {
        for (JsonObject o : objects(s, list)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A registration the booking stand-in refunded is listed as a refund order of its payment. */
    private static void refunds(BackendServer s) {
        for (JsonObject o : objects(s, "payOrders")) {
            JsonObject r = o.has("regId") ? byKey(s, "bookingRegs", "regId", str(o, "regId")) : new JsonObject();
            if ("5".equals(str(r, "status")) && byKey(s, "payOrders", "orderId", str(r, "refundOrderId")).size() == 0) {
                JsonObject back = o.deepCopy();
                back.remove("regId");
                back.addProperty("orderId", str(r, "refundOrderId"));
                back.addProperty("subject", "挂号退费");
                back.addProperty("detail", "挂号费退费" + str(o, "fee") + "元");
                back.addProperty("fee", "-" + str(o, "fee"));
                back.addProperty("status", "5");
                back.addProperty("createDate", now());
                back.addProperty("payTime", now());
                s.state.getAsJsonArray("payOrders").add(back);
            }
        }
    }

    private static JsonObject order(BackendServer s, BackendServer.Call c, String type, JsonObject patient, BigDecimal fee, String detail) {
        int seq = s.state.get("payOrderSeq").getAsInt() + 1;
        s.state.addProperty("payOrderSeq", seq);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "PO" + seq);
        o.addProperty("pcode", patient.get("pcode").getAsString());
        o.addProperty("orderType", type);
        o.addProperty("subject", c.param("subject") == null ? "" : c.param("subject"));
        o.addProperty("detail", detail);
        o.addProperty("fee", fee.toPlainString());
        o.addProperty("status", "1");
        o.addProperty("payMode", "");
        o.addProperty("createDate", now());
        o.addProperty("payTime", "");
        o.addProperty("thirdOrderId", "");
        o.addProperty("hisseq", "");
        o.addProperty("dept_name", "");
        s.state.getAsJsonArray("payOrders").add(o);
        return o;
    }

    private static JsonObject find(BackendServer s, String orderId) throws BackendServer.Fail {
        refunds(s);
        for (JsonElement e : s.state.getAsJsonArray("payOrders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("20", "订单不存在");
    }

    private static JsonObject mine(BackendServer s, BackendServer.Call c, String orderId) throws BackendServer.Fail {
        JsonObject o = find(s, orderId);
        patientByPcode(c.account(), o.get("pcode").getAsString());
        return o;
    }

    private static JsonObject unpaid(BackendServer s, BackendServer.Call c) throws BackendServer.Fail {
        JsonObject o = mine(s, c, c.need("orderId"));
        if (!"1".equals(o.get("status").getAsString())) {
            throw new BackendServer.Fail("25", "订单已支付");
        }
        return o;
    }

    /** A payment arrived: the order is paid and the bill items (or the registration) it covered are settled. */
    private static void paid(BackendServer s, JsonObject o, String payMode) throws BackendServer.Fail {
        if (!"1".equals(o.get("status").getAsString())) {
            return;
        }
        o.addProperty("status", "2");
        o.addProperty("payMode", payMode);
        o.addProperty("payTime", now());
        o.addProperty("thirdOrderId", "T" + o.get("orderId").getAsString());
        if (o.has("hisVisitId")) {
            for (JsonElement e : s.state.getAsJsonArray("payBills")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("hisVisitId").getAsString().equals(o.get("hisVisitId").getAsString())) {
                    for (JsonElement i : b.getAsJsonArray("items")) {
                        if (!o.get("partial").getAsBoolean() || i.getAsJsonObject().has("treat")) {
                            i.getAsJsonObject().addProperty("paid", true);
                        }
                    }
                }
            }
        }
        if ("7".equals(str(o, "orderType"))) {
            ReportRoutes.byKey(s.state.getAsJsonArray("inpatients"), "HISInPatientID", str(o, "hisseq")).getAsJsonArray("deposits").add(new BigDecimal(str(o, "fee")));
        }
        if (o.has("regId")) {
            JsonObject reg = registration(s, o.get("regId").getAsString());
            reg.addProperty("status", "4");
            reg.addProperty("orderId", o.get("orderId").getAsString());
        }
    }
}
