// Stand-in backend: departments, doctors, schedules with places per slot, registrations, follows (see BackendServer).
// Schedules are weekly sessions (booking.json bookingSessions) laid over the next 22 days; a slot's places left are
// its total less the live registrations (status 1, 3 or 4) on it, so cancelling or refunding gives the place back.
// Seeded registrations give dates as day offsets from today ("+2"). Follows: account "followDoctors": [doctorCode].
// Live calls (/reg/queueSearch): the patient's checked-in visits from the check-in state (checkinRegs, checkinRooms, as
// /notice-info/getWaitNo), each until its room has called past its number.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class BookingRoutes {
    private static final int DAYS = 22;
    private static final int PAGE = 10;

    public static void register(BackendServer s) {
        s.on("/org/regNotice", c -> reply("notice", s.state.get("bookingNotice").getAsString()));
        s.on("/org/getCheckeRecord", c -> {
            JsonArray result = new JsonArray();
            JsonElement flag = c.account().get("bookingCheck" + c.need("checkType"));
            if (flag != null) {
                result.add(reply("checkFlag", flag.getAsString()));
            }
            JsonObject r = new JsonObject();
            r.add("result", result);
            return r;
        });
        s.on("/org/saveCheckeRecord", c -> {
            c.account().addProperty("bookingCheck" + c.need("checkType"), c.need("checkFlag"));
            return null;
        });
        s.on("/org/gdgDeptParentList", c -> {
            JsonArray parents = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("parentDepts")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray depts = new JsonArray();
                for (JsonObject d : objects(s, "depts")) {
                    if (str(d, "parentCode").equals(str(p, "code"))) {
                        depts.add(dept(s, d));
                    }
                }
                JsonObject area = reply("name", s.state.getAsJsonObject("bookingAreas").get(str(p, "code")).getAsString());
                area.add("depts", depts);
                JsonArray areas = new JsonArray();
                areas.add(area);
                JsonObject parent = reply("name", str(p, "name"));
                parent.add("areas", areas);
                parents.add(parent);
            }
            JsonObject r = new JsonObject();
            r.add("deptParentList", parents);
            return r;
        });
        s.on("/org/gdgDeptList", c -> deptList(s, null));
        s.on("/org/fromSymptom", c -> {
            String name = c.need("name");
            JsonElement codes = s.state.getAsJsonObject("bookingSymptoms").get(name);
            List<String> wanted = new ArrayList<>();
            if (codes != null) {
                for (JsonElement e : codes.getAsJsonArray()) {
                    wanted.add(e.getAsString());
                }
            }
            for (JsonObject d : objects(s, "depts")) {
                if (str(d, "deptName").contains(name)) {
                    wanted.add(str(d, "deptCode"));
                }
            }
            return deptList(s, wanted);
        });
        s.on("/org/searchDoc", c -> {
            String name = c.need("doctorName");
            JsonArray list = new JsonArray();
            for (JsonObject d : objects(s, "doctors")) {
                if (str(d, "doctorName").contains(name)) {
                    JsonObject e = reply("oriCode", str(d, "doctorCode"));
                    e.addProperty("doctorName", str(d, "doctorName"));
                    e.addProperty("doctorImage", "");
                    e.addProperty("certificates", str(d, "title"));
                    e.addProperty("speciality", str(d, "intro"));
                    e.addProperty("info", str(d, "intro"));
                    e.addProperty("deptCode", str(d, "deptCode"));
                    e.addProperty("deptName", str(find(s, "depts", "deptCode", str(d, "deptCode")), "deptName"));
                    e.addProperty("regDate", firstDay(s, str(d, "doctorCode"), LocalDate.now(), LocalDate.now().plusDays(DAYS - 1)));
                    list.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            r.addProperty("hasMore", false);
            return r;
        });
        s.on("/org/outDoctorList", c -> {
            LocalDate from = c.param("startDate") == null || c.param("startDate").isEmpty() ? LocalDate.now() : LocalDate.parse(c.param("startDate"));
            LocalDate to = c.param("endDate") == null || c.param("endDate").isEmpty() ? from : LocalDate.parse(c.param("endDate"));
            JsonArray list = new JsonArray();
            for (JsonObject d : objects(s, "doctors")) {
                String day = firstDay(s, str(d, "doctorCode"), from, to);
                if (str(d, "deptCode").equals(c.need("deptCode")) && day != null) {
                    JsonObject e = reply("doctorCode", str(d, "doctorCode"));
                    e.addProperty("doctorName", str(d, "doctorName"));
                    e.addProperty("deptId", str(d, "deptCode"));
                    e.addProperty("deptName", str(find(s, "depts", "deptCode", str(d, "deptCode")), "deptName"));
                    e.addProperty("imgUrl", "");
                    e.addProperty("regDate", day);
                    e.addProperty("title", str(d, "title"));
                    e.addProperty("speciality", str(d, "intro"));
                    list.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("outDoctorList", list);
            return r;
        });
        s.on("/org/doctorSchedule", c -> {
            JsonObject d = doctor(s, c.need("doctorCode"));
            JsonObject dept = find(s, "depts", "deptCode", str(d, "deptCode"));
            JsonArray regList = new JsonArray();
            for (int i = 0; i < DAYS; i++) {
                String date = LocalDate.now().plusDays(i).toString();
                for (JsonObject session : sessions(s, str(d, "doctorCode"), date)) {
                    int total = 0, left = 0;
                    for (JsonElement slot : session.getAsJsonArray("slots")) {
                        total += slot.getAsJsonObject().get("total").getAsInt();
                        left += left(s, str(d, "doctorCode"), date, str(session, "time"), slot.getAsJsonObject());
                    }
                    JsonObject e = reply("regDate", date);
                    e.addProperty("time", str(session, "time"));
                    e.addProperty("timeName", "0".equals(str(session, "time")) ? "上午" : "下午");
                    e.addProperty("treatFee", str(d, "fee"));
                    e.addProperty("regFee", str(d, "fee"));
                    e.addProperty("deptCode", str(dept, "deptCode"));
                    e.addProperty("deptName", str(dept, "deptName"));
                    e.addProperty("type", str(session, "type"));
                    e.addProperty("regTotalCount", String.valueOf(total));
                    e.addProperty("regLeaveCount", String.valueOf(left));
                    regList.add(e);
                }
            }
            JsonObject r = reply("doctorCode", str(d, "doctorCode"));
            r.addProperty("doctorName", str(d, "doctorName"));
            r.addProperty("title", str(d, "title"));
            r.addProperty("imgUrl", "");
            r.addProperty("speciality", str(d, "intro"));
            r.addProperty("info", str(dept, "deptName") + " " + str(d, "title") + "，" + str(d, "intro"));
            r.addProperty("followFlag", follows(c.session.account, str(d, "doctorCode")) ? "1" : "2");
            r.add("regList", regList);
            return r;
        });
        s.on("/org/regMoreInfo", c -> {
            String doctorCode = c.need("doctorCode"), date = c.need("date"), time = c.need("time");
            JsonArray list = new JsonArray();
            for (JsonObject session : sessions(s, doctorCode, date)) {
                if (str(session, "time").equals(time)) {
                    for (JsonElement e : session.getAsJsonArray("slots")) {
                        list.add(slotReply(s, doctorCode, date, time, e.getAsJsonObject()));
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        s.on("/emp/isFollow", c -> reply("followFlag", follows(c.session.account, c.need("doctorCode")) ? "1" : "2"));
        s.on("/emp/getFollowCount", c -> {
            int n = 0;
            for (JsonObject a : objects(s, "accounts")) {
                n += follows(a, c.need("doctorCode")) ? 1 : 0;
            }
            return reply("followCount", String.valueOf(n));
        });
        s.on("/emp/follow", c -> {
            JsonObject a = c.account();
            String code = doctor(s, c.need("doctorCode")).get("doctorCode").getAsString();
            if (!a.has("followDoctors")) {
                a.add("followDoctors", new JsonArray());
            }
            JsonArray list = a.getAsJsonArray("followDoctors");
            boolean on = follows(a, code);
            if ("1".equals(c.need("followFlag")) && !on) {
                list.add(code);
            } else if ("2".equals(c.param("followFlag")) && on) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAsString().equals(code)) {
                        list.remove(i);
                        break;
                    }
                }
            }
            return null;
        });
        s.on("/patient/getPatientTypeInfo", c -> {
            JsonObject patient = patient(c.account(), c.need("pcode"));
            JsonArray records = new JsonArray();
            for (JsonElement e : patient.getAsJsonArray("records")) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                for (JsonObject t : objects(s, "bookingPatientTypes")) {
                    if (str(t, "patientTypeName").equals(str(rec, "patientTypeName"))) {
                        rec.addProperty("patientTypeId", str(t, "patientTypeId"));
                    }
                }
                records.add(rec);
            }
            JsonObject r = reply("visitFlag", "1");
            r.add("patientTypeList", s.state.get("bookingPatientTypes"));
            r.add("patientList", records);
            return r;
        });
        s.on("/reg/add", c -> {
            JsonObject a = c.account();
            JsonObject patient = patient(a, c.need("pcode"));
            String patientId = c.need("patientId");
            boolean own = false;
            for (JsonElement e : patient.getAsJsonArray("records")) {
                own |= str(e.getAsJsonObject(), "patientId").equals(patientId);
            }
            if (!own) {
                throw new BackendServer.Fail("22", "就诊人档案不存在");
            }
            String doctorCode = c.need("doctorCode"), date = c.need("date"), time = c.need("time");
            JsonObject slot = slot(s, doctorCode, time, c.need("param"));
            boolean scheduled = false;
            for (JsonObject session : sessions(s, doctorCode, date)) {
                scheduled |= str(session, "time").equals(time);
            }
            if (slot == null || !scheduled) {
                throw new BackendServer.Fail("23", "该时段没有排班");
            }
            if (left(s, doctorCode, date, time, slot) <= 0) {
                throw new BackendServer.Fail("21", "该时段号源已约满，请选择其他时段");
            }
            int seq = s.state.get("bookingSeq").getAsInt() + 1;
            s.state.addProperty("bookingSeq", seq);
            JsonObject reg = reply("regId", "R" + seq);
            reg.addProperty("mobile", str(a, "mobile"));
            reg.addProperty("pcode", str(patient, "pcode"));
            reg.addProperty("patientId", patientId);
            reg.addProperty("doctorCode", doctorCode);
            reg.addProperty("date", date);
            reg.addProperty("time", time);
            reg.addProperty("param", str(slot, "param"));
            reg.addProperty("status", "1");
            reg.addProperty("storeDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            reg.addProperty("fee", str(doctor(s, doctorCode), "fee"));
            s.state.getAsJsonArray("bookingRegs").add(reg);
            s.log("registration " + reg);
            JsonObject r = reply("regId", "R" + seq);
            r.addProperty("patientId", patientId);
            return r;
        });
        s.on("/reg/get", c -> record(s, ownReg(s, c, "regId", c.need("regId"))));
        s.on("/reg/list", c -> {
            JsonObject a = c.account();
            String pcode = c.param("pcode"), status = c.param("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject reg : regs(s)) {
                if (!str(reg, "mobile").equals(str(a, "mobile")) || (pcode != null && !pcode.isEmpty() && !pcode.equals(str(reg, "pcode")))
                        || (status != null && !("," + status + ",").contains("," + str(reg, "status") + ","))
                        || !within(str(reg, "date"), c.param("regStartDate"), c.param("regEndDate"))
                        || !within(str(reg, "storeDate").substring(0, 10), c.param("regStartStoreDate"), c.param("regEndStoreDate"))) {
                    continue;
                }
                found.add(reg);
            }
            found.sort((x, y) -> str(y, "storeDate").compareTo(str(x, "storeDate")));
            int page = Math.max(1, Integer.parseInt(c.param("pageNo") == null ? "1" : c.param("pageNo")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
                list.add(record(s, found.get(i)));
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            r.addProperty("hasMore", page * PAGE < found.size());
            return r;
        });
        s.on("/reg/cancel", c -> {
            JsonObject reg = ownReg(s, c, "regId", c.need("regId"));
            if (!"1".equals(str(reg, "status"))) {
                throw new BackendServer.Fail("24", "该预约不能取消");
            }
            reg.addProperty("status", "0");
            return null;
        });
        s.on("/pay/regRefund", c -> {
            JsonObject reg = ownReg(s, c, "orderId", c.need("orderId"));
            if (!"4".equals(str(reg, "status"))) {
                throw new BackendServer.Fail("25", "该挂号不能退费");
            }
            reg.addProperty("status", "5");
            reg.addProperty("refundOrderId", "RF" + str(reg, "orderId"));
            return reply("refundOrderId", "RF" + str(reg, "orderId"));
        });
        s.on("/reg/queueSearch", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement rec : patient(c.account(), c.need("pcode")).getAsJsonArray("records")) {
                for (JsonObject r : objects(s, "checkinRegs")) {
                    String called = String.valueOf(ReportRoutes.calledNo(s, r));
                    if (str(r, "patientId").equals(str(rec.getAsJsonObject(), "patientId")) && "3".equals(str(r, "checkingStatus"))
                            && Integer.parseInt(str(r, "queueNo")) >= Integer.parseInt(called)) {
                        JsonObject q = reply("opDepartment", str(r, "opDepartmentName"));
                        q.addProperty("doctorName", str(r, "opDoctorName"));
                        q.addProperty("doctorTitle", str(r, "doctorTitle"));
                        q.addProperty("diagnostRoom", str(r, "diagnoseRoom"));
                        q.addProperty("queueSeqNo", str(r, "queueNo"));
                        q.addProperty("recentQueueSeqNo", called);
                        list.add(q);
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
    }

    /** Registrations, with seeded day offsets turned into dates. */
    public static List<JsonObject> regs(BackendServer s) {
        List<JsonObject> list = objects(s, "bookingRegs");
        for (JsonObject reg : list) {
            if (str(reg, "date").matches("[+-]\\d+")) {
                reg.addProperty("date", LocalDate.now().plusDays(Integer.parseInt(str(reg, "date"))).toString());
                reg.addProperty("storeDate", LocalDate.now().plusDays(Integer.parseInt(str(reg, "storeDate"))) + " 10:00:00");
            }
        }
        return list;
    }

    private static JsonObject ownReg(BackendServer s, BackendServer.Call c, String key, String value) throws BackendServer.Fail {
        String mobile = str(c.account(), "mobile");
        for (JsonObject reg : regs(s)) {
            if (value.equals(str(reg, key)) && mobile.equals(str(reg, "mobile"))) {
                return reg;
            }
        }
        throw new BackendServer.Fail("26", "挂号记录不存在");
    }

    private static JsonObject record(BackendServer s, JsonObject reg) throws BackendServer.Fail {
        JsonObject d = doctor(s, str(reg, "doctorCode"));
        JsonObject dept = find(s, "depts", "deptCode", str(d, "deptCode"));
        JsonObject slot = slot(s, str(reg, "doctorCode"), str(reg, "time"), str(reg, "param"));
        String title = slot == null ? "" : str(slot, "title");
        String status = str(reg, "status");
        JsonObject patient = null;
        for (JsonObject a : objects(s, "accounts")) {
            if (str(a, "mobile").equals(str(reg, "mobile"))) {
                patient = patient(a, str(reg, "pcode"));
            }
        }
        JsonObject r = reply("regId", str(reg, "regId"));
        r.addProperty("orderId", str(reg, "orderId").isEmpty() ? null : str(reg, "orderId"));
        r.addProperty("status", status);
        r.addProperty("orgCode", str(s.state.getAsJsonObject("hospital"), "orgCode"));
        r.addProperty("orgName", str(s.state.getAsJsonObject("hospital"), "orgName"));
        r.addProperty("deptCode", str(dept, "deptCode"));
        r.addProperty("deptName", str(dept, "deptName"));
        r.addProperty("doctorCode", str(d, "doctorCode"));
        r.addProperty("doctorName", str(d, "doctorName"));
        r.addProperty("regDate", str(reg, "date"));
        r.addProperty("regStoreDate", str(reg, "storeDate"));
        r.add("param", slot == null ? null : slotReply(s, str(reg, "doctorCode"), str(reg, "date"), str(reg, "time"), slot));
        r.addProperty("fee", str(reg, "fee"));
        r.addProperty("hint", "请携带诊疗卡按时就诊，过号需重新排队。");
        r.addProperty("stopStatus", "0");
        r.addProperty("canPay", "1".equals(status) ? "1" : "0");
        r.addProperty("canPayDesc", "当前就诊人暂不支持在线支付");
        r.addProperty("canPayNotice", "1".equals(status) ? "请在报到前完成支付" : "该挂号无需支付");
        r.addProperty("payLaterNotice", "请在就诊当天报到前完成支付，可在挂号记录中查看");
        r.addProperty("checkInAndPay", "0");
        r.addProperty("checkInFlag", "1");
        r.addProperty("checkInTimeSeg", title);
        r.addProperty("checkInEndTime", "报到截止：" + str(reg, "date") + " " + (title.contains("-") ? title.substring(title.indexOf('-') + 1) : ""));
        JsonArray display = new JsonArray();
        display.add(pair("就诊人", patient == null ? "" : str(patient, "pname")));
        display.add(pair("科室", str(dept, "deptName") + "（" + str(dept, "address") + "）"));
        display.add(pair("医生", str(d, "doctorName") + " " + str(d, "title")));
        display.add(pair("就诊时间", str(reg, "date") + " " + ("0".equals(str(reg, "time")) ? "上午 " : "下午 ") + title));
        display.add(pair("挂号费", str(reg, "fee") + "元"));
        display.add(pair("报到时间", title));
        display.add(pair("订单号", str(reg, "orderId").isEmpty() ? str(reg, "regId") : str(reg, "orderId")));
        r.add("displayList", display);
        return r;
    }

    private static JsonObject slotReply(BackendServer s, String doctorCode, String date, String time, JsonObject slot) {
        JsonObject e = reply("title", str(slot, "title"));
        e.addProperty("regTotalCount", slot.get("total").getAsString());
        e.addProperty("regLeaveCount", String.valueOf(left(s, doctorCode, date, time, slot)));
        e.addProperty("param", str(slot, "param"));
        return e;
    }

    /** Places left on a slot: its total less the live registrations on it. */
    private static int left(BackendServer s, String doctorCode, String date, String time, JsonObject slot) {
        int taken = 0;
        for (JsonObject reg : regs(s)) {
            if (str(reg, "doctorCode").equals(doctorCode) && str(reg, "date").equals(date) && str(reg, "time").equals(time)
                    && str(reg, "param").equals(str(slot, "param")) && ",1,3,4,".contains("," + str(reg, "status") + ",")) {
                taken++;
            }
        }
        return slot.get("total").getAsInt() - taken;
    }

    /** The doctor's sessions on a date within the booking window. */
    private static List<JsonObject> sessions(BackendServer s, String doctorCode, String date) {
        List<JsonObject> list = new ArrayList<>();
        LocalDate day;
        try {
            day = LocalDate.parse(date);
        } catch (RuntimeException e) {
            return list;
        }
        if (day.isBefore(LocalDate.now()) || !day.isBefore(LocalDate.now().plusDays(DAYS))) {
            return list;
        }
        for (JsonObject session : objects(s, "bookingSessions")) {
            if (str(session, "doctorCode").equals(doctorCode)
                    && session.getAsJsonArray("weekdays").contains(new com.google.gson.JsonPrimitive(day.getDayOfWeek().getValue()))) {
                list.add(session);
            }
        }
        return list;
    }

    /** A slot of the doctor's sessions by its time and param. */
    private static JsonObject slot(BackendServer s, String doctorCode, String time, String param) {
        for (JsonObject session : objects(s, "bookingSessions")) {
            if (str(session, "doctorCode").equals(doctorCode) && str(session, "time").equals(time)) {
                for (JsonElement e : session.getAsJsonArray("slots")) {
                    if (str(e.getAsJsonObject(), "param").equals(param)) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static String firstDay(BackendServer s, String doctorCode, LocalDate from, LocalDate to) {
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (!sessions(s, doctorCode, d.toString()).isEmpty()) {
                return d.toString();
            }
        }
        return null;
    }

    private static boolean within(String date, String from, String toExclusive) {
        return (from == null || from.isEmpty() || date.compareTo(from) >= 0) && (toExclusive == null || toExclusive.isEmpty() || date.compareTo(toExclusive) < 0);
    }

    private static JsonObject deptList(BackendServer s, List<String> codes) {
        JsonArray list = new JsonArray();
        for (JsonObject d : objects(s, "depts")) {
            if (codes == null || codes.contains(str(d, "deptCode"))) {
                list.add(dept(s, d));
            }
        }
        JsonObject r = new JsonObject();
        r.add("deptList", list);
        return r;
    }

    private static JsonObject dept(BackendServer s, JsonObject d) {
        JsonObject e = reply("oriCode", str(d, "deptCode"));
        e.addProperty("name", str(d, "deptName"));
        e.addProperty("intro", str(d, "intro"));
        e.addProperty("spellCode", s.state.getAsJsonObject("bookingSpell").get(str(d, "deptCode")).getAsString());
        return e;
    }

    private static JsonObject doctor(BackendServer s, String code) throws BackendServer.Fail {
        JsonObject d = find(s, "doctors", "doctorCode", code);
        if (d == null) {
            throw new BackendServer.Fail("27", "医生不存在");
        }
        return d;
    }

    private static JsonObject patient(JsonObject account, String pcode) throws BackendServer.Fail {
        JsonObject p = AccountRoutes.patientBy(account, "pcode", pcode);
        if (p == null) {
            throw new BackendServer.Fail("22", "就诊人不存在");
        }
        return p;
    }

    private static boolean follows(JsonObject account, String doctorCode) {
        return account != null && account.has("followDoctors")
                && account.getAsJsonArray("followDoctors").contains(new com.google.gson.JsonPrimitive(doctorCode));
    }

    private static JsonObject find(BackendServer s, String key, String field, String value) {
        for (JsonObject o : objects(s, key)) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(BackendServer s, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static JsonObject pair(String name, String value) {
        JsonObject o = reply("name", name);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject reply(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
