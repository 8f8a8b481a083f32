// Stand-in backend: lab reports and their service password, the waiting queue, self check-in.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

public class ReportRoutes {
    private static final Random RANDOM = new Random();

    public static void register(BackendServer s) {
        s.on("/report/getReportNotice", c -> obj("notice", s.state.get("labReportNotice").getAsString()));
        s.on("/report/getLISReport", c -> {
            String patientId = c.need("patientId");
            JsonElement pwd = s.state.getAsJsonObject("labPasswords").get(patientId);
            if (pwd == null) {
                throw new BackendServer.Fail("22", "尚未申请服务密码，请先申请");
            }
            if (!pwd.getAsString().equals(c.param("password"))) {
                throw new BackendServer.Fail("21", "服务密码错误");
            }
            LocalDate start = LocalDate.parse(c.need("startDate")), end = LocalDate.parse(c.need("endDate"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("labReports")) {
                JsonObject r = e.getAsJsonObject();
                LocalDate day = LocalDate.now().minusDays(r.get("daysAgo").getAsInt());
                if (patientId.equals(r.get("patientId").getAsString()) && !day.isBefore(start) && !day.isAfter(end)) {
                    JsonObject bean = obj("reportId", r.get("reportId").getAsString());
                    bean.addProperty("reportName", r.get("reportName").getAsString());
                    JsonObject item = obj("reportId", r.get("reportId").getAsString());
                    item.addProperty("reportDate", day.toString());
                    item.add("reportList", bean);
                    list.add(item);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        s.on("/report/getLISReportResult", c -> {
            JsonObject r = byKey(s.state.getAsJsonArray("labReports"), "reportId", c.need("reportId"));
            if (r == null) {
                throw new BackendServer.Fail("23", "报告单不存在");
            }
            StringBuilder html = new StringBuilder("<html><body><h3>" + r.get("reportName").getAsString()
                    + "</h3><table border=\"1\"><tr><th>项目</th><th>结果</th><th>单位</th><th>参考范围</th></tr>");
            for (JsonElement row : r.getAsJsonArray("items")) {
                html.append("<tr>");
                for (JsonElement cell : row.getAsJsonArray()) {
                    html.append("<td>").append(cell.getAsString()).append("</td>");
                }
                html.append("</tr>");
            }
            return obj("report", html.append("</table></body></html>").toString());
        });
        s.on("/notice-info/checkReserveMobile", c -> {
            JsonObject patient = patientByPcode(s, c.need("pcode"));
            if (patient == null || !c.need("mobile").equals(patient.get("mobile").getAsString())
                    || (c.param("idNo") != null && !c.param("idNo").equalsIgnoreCase(patient.get("idNo").getAsString()))) {
                JsonObject refuse = obj("code", "12");
                refuse.addProperty("msg", "手机号码或证件号码与就诊人登记的不一致");
                refuse.addProperty("title", "无法验证");
                return refuse;
            }
            return null;
        });
        s.on("/notice-info/getVerifyCode", c -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.state.getAsJsonObject("labSmsCodes").addProperty(c.need("mobile") + "/" + c.need("type"), code);
            s.log("SMS to " + c.need("mobile") + ": verify code " + code);
            JsonObject reply = obj("title", "验证码已发送");
            reply.addProperty("msg", "验证码已发送至" + c.need("mobile"));
            return reply;
        });
        s.on("/notice-info/applyOrResetServicePwd", c -> {
            useCode(s, c.need("mobile"), c.need("type"), c.param("applyVerifyCode"));
            JsonObject passwords = s.state.getAsJsonObject("labPasswords");
            boolean reset = passwords.has(c.need("patientId"));
            String pwd = String.format("%06d", RANDOM.nextInt(1000000));
            passwords.addProperty(c.need("patientId"), pwd);
            s.log("SMS to " + c.need("mobile") + ": report service password " + pwd);
            JsonObject reply = obj("title", reset ? "重置成功" : "申请成功");
            reply.addProperty("msg", "服务密码已通过短信发送到" + c.need("mobile"));
            return reply;
        });
        s.on("/report/modifyServicePwd", c -> {
            JsonObject passwords = s.state.getAsJsonObject("labPasswords");
            JsonElement old = passwords.get(c.need("patientId"));
            if (old == null || !old.getAsString().equals(c.param("oldPassword"))) {
                throw new BackendServer.Fail("21", "原服务密码错误");
            }
            useCode(s, c.need("mobile"), c.need("type"), c.param("modifyVerifyCode"));
            passwords.addProperty(c.need("patientId"), c.need("newPassword"));
            return null;
        });

        s.on("/cityjson", c -> "var returnCitySN = {\"cip\": \"" + c.exchange.getRemoteAddress().getAddress().getHostAddress()
                + "\", \"cid\": \"440100\", \"cname\": \"广东省广州市\"};");
        s.on("/notice-info/identifyConfig", c -> {
            String ip = c.param("configValue") == null ? "" : c.param("configValue");
            boolean inside = false;
            for (JsonElement e : s.state.getAsJsonArray("checkinNetworks")) {
                inside |= !ip.isEmpty() && ip.startsWith(e.getAsString());
            }
            c.session.attrs.put("checkinInside", inside);
            if (!inside) {
                throw new BackendServer.Fail("31", "请连接医院WIFI后再报到");
            }
            return null;
        });
        s.on("/notice-info/registerPreCheck", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("checkinRegs")) {
                if (e.getAsJsonObject().get("patientId").getAsString().equals(c.need("userCardId"))) {
                    list.add(withRoom(s, e.getAsJsonObject()));
                }
            }
            JsonObject reply = obj("longNoticeInfo", s.state.get("checkinNotice").getAsString());
            reply.add("registerList", list);
            return reply;
        });
        s.on("/notice-info/appRegisterChecking", c -> {
            if (!Boolean.TRUE.equals(c.session.attrs.get("checkinInside"))) {
                throw new BackendServer.Fail("31", "请连接医院WIFI后再报到");
            }
            JsonObject reg = ownReg(s, c, c.need("registerId"));
            if ("3".equals(reg.get("checkingStatus").getAsString())) {
                throw new BackendServer.Fail("32", "该挂号已报到");
            }
            int last = 0;
            for (JsonElement e : s.state.getAsJsonArray("checkinRegs")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("diagnoseRoom").equals(reg.get("diagnoseRoom")) && o.has("queueNo")) {
                    last = Math.max(last, o.get("queueNo").getAsInt());
                }
            }
            reg.addProperty("queueNo", String.valueOf(last + 1));
            reg.addProperty("checkingStatus", "3");
            reg.addProperty("remark", "已报到");
            reg.addProperty("checkInTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
            JsonObject reply = obj("longNoticeInfo", s.state.get("checkinNotice").getAsString());
            JsonArray one = new JsonArray();
            one.add(withRoom(s, reg));
            reply.add("registerListOne", one);
            return reply;
        });

        s.on("/notice-info/getWaitNo", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("checkinRegs")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("patientId").getAsString().equals(c.need("patientId")) && "3".equals(r.get("checkingStatus").getAsString())) {
                    JsonObject q = obj("registerId", r.get("registerId").getAsString());
                    q.addProperty("opDepartment", r.get("opDepartmentName").getAsString());
                    q.addProperty("doctorName", r.get("opDoctorName").getAsString());
                    q.addProperty("doctorTitle", r.get("doctorTitle").getAsString());
                    q.addProperty("diagnostRoom", r.get("diagnoseRoom").getAsString());
                    q.addProperty("checkInTime", r.get("checkInTime").getAsString());
                    q.addProperty("registerType", r.get("registerType").getAsString());
                    q.addProperty("queueSeqNo", r.get("queueNo").getAsString());
                    q.addProperty("recentQueueSeqNo", String.valueOf(calledNo(s, r)));
                    q.addProperty("peopleNumNeededToWait", String.valueOf(ahead(s, r)));
                    list.add(q);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("registerList", list);
            return reply;
        });
        s.on("/notice-info/getPreRegisterInfo", c -> {
            JsonObject r = ownReg(s, c, c.need("registerId")).deepCopy();
            r.addProperty("recentQueueNo", String.valueOf(calledNo(s, r)));
            r.addProperty("peopleNumNeededToWait", String.valueOf(ahead(s, r)));
            JsonObject reply = obj("hintInfo", s.state.get("checkinHint").getAsString());
            JsonArray list = new JsonArray();
            list.add(r);
            reply.add("registerList", list);
            return reply;
        });
    }

    /** The number a room calls now: its seeded number, and the next one every five minutes since the reset. */
    static int calledNo(BackendServer s, JsonObject reg) {
        long minutes = (System.currentTimeMillis() - s.resetAt) / 60000;
        return s.state.getAsJsonObject("checkinRooms").getAsJsonObject(reg.get("diagnoseRoom").getAsString()).get("calledNo").getAsInt()
                + (int) (minutes / 5);
    }

    /** Checked-in patients of the same room still to be called before this one. */
    private static int ahead(BackendServer s, JsonObject reg) {
        int mine = reg.get("queueNo").getAsInt(), called = calledNo(s, reg), n = 0;
        for (JsonElement e : s.state.getAsJsonArray("checkinRegs")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("diagnoseRoom").equals(reg.get("diagnoseRoom")) && "3".equals(o.get("checkingStatus").getAsString())) {
                int no = o.get("queueNo").getAsInt();
                n += no > called && no < mine ? 1 : 0;
            }
        }
        return n;
    }

    private static JsonObject withRoom(BackendServer s, JsonObject reg) {
        JsonObject o = reg.deepCopy();
        o.addProperty("diagnoseArea", s.state.getAsJsonObject("checkinRooms").getAsJsonObject(reg.get("diagnoseRoom").getAsString()).get("area").getAsString());
        return o;
    }

    /** A registration of one of the logged-in account's records. */
    private static JsonObject ownReg(BackendServer s, BackendServer.Call c, String registerId) throws BackendServer.Fail {
        JsonObject reg = byKey(s.state.getAsJsonArray("checkinRegs"), "registerId", registerId);
        if (reg != null) {
            for (JsonElement p : c.account().getAsJsonArray("patients")) {
                if (byKey(p.getAsJsonObject().getAsJsonArray("records"), "patientId", reg.get("patientId").getAsString()) != null) {
                    return reg;
                }
            }
        }
        throw new BackendServer.Fail("33", "挂号记录不存在");
    }

    private static void useCode(BackendServer s, String mobile, String type, String code) throws BackendServer.Fail {
        JsonObject codes = s.state.getAsJsonObject("labSmsCodes");
        JsonElement sent = codes.get(mobile + "/" + type);
        if (sent == null || !sent.getAsString().equals(code)) {
            throw new BackendServer.Fail("13", "验证码错误");
        }
        codes.remove(mobile + "/" + type);
    }

    static JsonObject patientByPcode(BackendServer s, String pcode) {
        for (JsonElement a : s.state.getAsJsonArray("accounts")) {
            JsonObject p = byKey(a.getAsJsonObject().getAsJsonArray("patients"), "pcode", pcode);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    static JsonObject byKey(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
