// Stand-in backend: my doctors, release reminders, surveys and ratings, symptom self-check,
// uploaded records and the floor map (see BackendServer). Departments and doctors come
// from hospital.json; the followed doctors are the account's "followDoctors" list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DoctorRoutes {
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    public static void register(BackendServer s) {
        s.on("/emp/my", c -> {
            JsonArray list = new JsonArray();
            JsonArray follow = c.account().getAsJsonArray("followDoctors");
            for (JsonElement code : follow == null ? new JsonArray() : follow) {
                JsonObject doctor = doctor(s, code.getAsString());
                if (doctor == null) {
                    continue;
                }
                JsonObject dept = dept(s, doctor.get("deptCode").getAsString());
                JsonObject hospital = s.state.getAsJsonObject("hospital");
                JsonObject o = new JsonObject();
                o.add("doctorCode", doctor.get("doctorCode"));
                o.add("doctorName", doctor.get("doctorName"));
                o.add("title", doctor.get("title"));
                o.add("orgCode", hospital.get("orgCode"));
                o.add("orgName", hospital.get("orgName"));
                o.add("deptCode", dept.get("deptCode"));
                o.add("deptName", dept.get("deptName"));
                o.add("imgUrl", work(s, code.getAsString()).get("imgUrl"));
                o.add("speciality", doctor.get("intro"));
                List<String> days = workDays(s, code.getAsString(), 0, 15);
                o.addProperty("regDate", days.isEmpty() ? "" : days.get(0));
                list.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("myEmp", list);
            return reply;
        });

        s.on("/release-notification/getReleaseDoctorList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : notices(c.account())) {
                JsonObject n = e.getAsJsonObject();
                if (!n.get("patientId").getAsString().equals(c.need("patientId"))) {
                    continue;
                }
                JsonObject doctor = doctor(s, n.get("doctorCode").getAsString());
                JsonObject o = new JsonObject();
                o.add("doctorCode", doctor.get("doctorCode"));
                o.add("doctorName", doctor.get("doctorName"));
                o.add("title", doctor.get("title"));
                o.add("deptName", dept(s, doctor.get("deptCode").getAsString()).get("deptName"));
                o.add("speciality", doctor.get("intro"));
                o.add("imgUrl", work(s, doctor.get("doctorCode").getAsString()).get("imgUrl"));
                List<String> days = workDays(s, doctor.get("doctorCode").getAsString(), 0, 15);
                o.addProperty("regDate", days.isEmpty() ? "" : days.get(0));
                o.add("status", n.get("status"));
                o.add("noticeDates", n.get("noticeDates"));
                list.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("result", list);
            return reply;
        });

        s.on("/release-notification/getNoticeStatus", c -> {
            String code = c.need("doctorCode");
            if (doctor(s, code) == null) {
                throw new BackendServer.Fail("31", "无此医生");
            }
            JsonObject n = notice(c.account(), c.need("patientId"), code, false);
            JsonObject result = new JsonObject();
            result.addProperty("status", n == null ? "0" : n.get("status").getAsString());
            result.add("noticeDates", n == null ? new JsonArray() : n.get("noticeDates"));
            JsonArray counts = new JsonArray();
            for (String day : workDays(s, code, 0, 16)) {
                JsonObject w = new JsonObject();
                w.addProperty("regDate", day);
                w.addProperty("regLeaveCount", work(s, code).get("places").getAsString());
                counts.add(w);
            }
            result.add("workingDatesAndRegLeaveCounts", counts);
            JsonArray predicted = new JsonArray();
            for (String day : workDays(s, code, 15, 31)) {
                predicted.add(day);
            }
            result.add("doctorPredictedWorkingDates", predicted);
            JsonObject reply = new JsonObject();
            reply.add("result", result);
            return reply;
        });

        s.on("/release-notification/setNotice", c -> {
            String code = c.need("doctorCode");
            JsonObject n = notice(c.account(), c.need("patientId"), code, true);
            String type = c.param("noticeType");
            if (type != null) {
                // a smart reminder replaces the custom dates
                n.addProperty("status", type);
                n.add("noticeDates", new JsonArray());
                return msg("已开启" + ("1".equals(type) ? "“仅最后一天提醒”" : "“仅第一天提醒”"));
            }
            String date = c.need("noticeDate");
            if (!workDays(s, code, 15, 31).contains(date)) {
                throw new BackendServer.Fail("32", "该日期不在医生预测出诊日期内");
            }
            n.addProperty("status", "0");
            if (!n.getAsJsonArray("noticeDates").contains(new JsonPrimitive(date))) {
                n.getAsJsonArray("noticeDates").add(date);
            }
            return msg("已设置" + date + "的放号提醒");
        });

        s.on("/release-notification/cancelNotice", c -> {
            JsonObject account = c.account();
            JsonObject n = notice(account, c.need("patientId"), c.need("doctorCode"), false);
            String type = c.param("noticeType");
            if (n == null || (type != null && !type.equals(n.get("status").getAsString()))) {
                throw new BackendServer.Fail("33", "未设置该提醒");
            }
            if (type != null) {
                n.addProperty("status", "0");
            } else if (!n.getAsJsonArray("noticeDates").remove(new JsonPrimitive(c.need("noticeDate")))) {
                throw new BackendServer.Fail("33", "未设置该提醒");
            }
            if ("0".equals(n.get("status").getAsString()) && n.getAsJsonArray("noticeDates").size() == 0) {
                notices(account).remove(n);
            }
            return msg("已取消提醒");
        });

        s.on("/release-notification/functionIntroduction", c -> {
            JsonObject reply = new JsonObject();
            reply.add("result", s.state.get("releaseIntro"));
            return reply;
        });

        BackendServer.Route newSurvey = c -> {
            JsonObject current = s.state.getAsJsonObject("survey");
            JsonArray list = new JsonArray();
            for (JsonElement q : current.getAsJsonArray("questions")) {
                JsonObject o = new JsonObject();
                o.add("question", q);
                o.addProperty("result", "");
                list.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("surveyId", current.get("surveyId"));
            reply.add("title", current.get("title"));
            reply.add("list", list);
            return reply;
        };
        s.on("/survey/new", newSurvey);
        s.on("/survey/test", newSurvey);

        s.on("/survey/save", c -> {
            JsonObject survey = s.state.getAsJsonObject("survey");
            if (!survey.get("surveyId").getAsString().equals(c.need("surveyId"))) {
                throw new BackendServer.Fail("34", "问卷已失效");
            }
            JsonArray answers = JsonParser.parseString(c.need("list")).getAsJsonArray();
            if (answers.size() != survey.getAsJsonArray("questions").size()) {
                throw new BackendServer.Fail("35", "问卷未答完");
            }
            for (int i = 0; i < answers.size(); i++) {
                JsonElement r = answers.get(i).getAsJsonObject().get("result");
                if (r == null || r.getAsString().trim().isEmpty() || (i < answers.size() - 1 && score(r.getAsString()) == 0)) {
                    throw new BackendServer.Fail("35", "问卷未答完");
                }
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("surveyId", c.need("surveyId"));
            saved.add("list", answers);
            s.state.getAsJsonArray("surveyAnswers").add(saved);
            return msg("提交成功");
        });

        s.on("/survey/evalDeptAndDoctor", c -> {
            JsonObject account = c.account();
            s.state.getAsJsonArray("deptEvals").add(deptEval(s, account, c.need("deptCode"),
                    c.need("deptTechLevel"), c.need("waitingOrder"), c.need("deptEvalContent")));
            s.state.getAsJsonArray("doctorEvals").add(doctorEval(s, account, c.need("doctorCode"),
                    c.need("serviceAttitude"), c.need("docTechLevel"), c.need("docEvalContent")));
            return msg("评价成功");
        });
        s.on("/survey/evalDept", c -> {
            s.state.getAsJsonArray("deptEvals").add(deptEval(s, c.account(), c.need("deptCode"),
                    c.need("techLevel"), c.need("waitingOrder"), c.need("evalContent")));
            return msg("评价成功");
        });
        s.on("/survey/evalDoctor", c -> {
            s.state.getAsJsonArray("doctorEvals").add(doctorEval(s, c.account(), c.need("doctorCode"),
                    c.need("serviceAttitude"), c.need("techLevel"), c.need("evalContent")));
            return msg("评价成功");
        });
        s.on("/survey/deptEvalutionList", c -> evalList(s, c, "deptEvals", "deptCode"));
        s.on("/survey/doctorEvalutionList", c -> evalList(s, c, "doctorEvals", "doctorCode"));

        s.on("/symptom/getPosition", c -> {
            String pid = c.need("positionPid");
            String sex = c.need("sex");
            return listOf(s, "symptomPositions", o -> pid.equals(str(o, "pid"))
                    && (str(o, "sex").isEmpty() || sex.equals(str(o, "sex"))), "id", "name");
        });
        s.on("/symptom/getSymptoms", c -> {
            String position = c.need("positionId");
            return listOf(s, "symptoms", o -> position.equals(str(o, "positionId")), "id", "name");
        });
        s.on("/symptom/getSicknessList", c -> {
            JsonElement symptom = new JsonPrimitive(c.need("symptomId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("sicknesses")) {
                JsonObject k = e.getAsJsonObject();
                if (k.getAsJsonArray("symptomIds").contains(symptom)) {
                    JsonObject o = new JsonObject();
                    o.add("id", k.get("id"));
                    o.add("sicknessDetail", sicknessDetail(k));
                    list.add(o);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        s.on("/symptom/getSickness", c -> {
            for (JsonElement e : s.state.getAsJsonArray("sicknesses")) {
                if (str(e.getAsJsonObject(), "id").equals(c.need("sicknessId"))) {
                    return sicknessDetail(e.getAsJsonObject());
                }
            }
            throw new BackendServer.Fail("36", "无此疾病");
        });

        s.on("/emr/uploadList", c -> {
            JsonObject reply = new JsonObject();
            reply.add("list", records(c.account()));
            return reply;
        });
        s.on("/emr/upload", c -> {
            JsonArray records = records(c.account());
            JsonObject r = new JsonObject();
            int next = 1;
            for (JsonElement e : records) {
                next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "id").substring(1)) + 1);
            }
            r.addProperty("id", "R" + next);
            r.addProperty("title", c.need("title"));
            r.addProperty("date", c.need("date"));
            records.add(r);
            return msg("上传成功");
        });
        s.on("/emr/uploadDetail", c -> record(c.account(), c.need("id")));
        s.on("/emr/deleteUpload", c -> {
            JsonObject account = c.account();
            records(account).remove(record(account, c.need("id")));
            return msg("删除成功");
        });

        s.on("/notice-info/getAreaByType", c -> {
            if (!"2".equals(c.need("type"))) {
                throw new BackendServer.Fail("37", "无此类型");
            }
            JsonArray floors = s.state.getAsJsonArray("floors").deepCopy();
            for (JsonElement f : floors) {
                f.getAsJsonObject().addProperty("image", HomeRoutes.here(c, f.getAsJsonObject().get("image").getAsString()));
            }
            JsonObject reply = new JsonObject();
            reply.add("result", floors);
            return reply;
        });
    }

    private static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int score(String value) {
        try {
            int n = Integer.parseInt(value);
            return n >= 1 && n <= 5 ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject find(BackendServer s, String array, String key, String value) {
        for (JsonElement e : s.state.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject doctor(BackendServer s, String code) {
        return find(s, "doctors", "doctorCode", code);
    }

    static JsonObject dept(BackendServer s, String code) {
        return find(s, "depts", "deptCode", code);
    }

    private static JsonObject work(BackendServer s, String doctorCode) {
        return s.state.getAsJsonObject("doctorWork").getAsJsonObject(doctorCode);
    }

    /** The doctor's working days from today+from (inclusive) to today+to (exclusive). */
    private static List<String> workDays(BackendServer s, String doctorCode, int from, int to) {
        List<String> days = new ArrayList<>();
        JsonArray weekdays = work(s, doctorCode).getAsJsonArray("weekdays");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, from);
        for (int i = from; i < to; i++) {
            if (weekdays.contains(new JsonPrimitive(cal.get(Calendar.DAY_OF_WEEK)))) {
                days.add(DAY.format(cal.getTime()));
            }
            cal.add(Calendar.DATE, 1);
        }
        return days;
    }

    private static JsonArray notices(JsonObject account) {
        if (!account.has("releaseNotices")) {
            account.add("releaseNotices", new JsonArray());
        }
        return account.getAsJsonArray("releaseNotices");
    }

    private static JsonObject notice(JsonObject account, String patientId, String doctorCode, boolean create) {
        for (JsonElement e : notices(account)) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "patientId").equals(patientId) && str(n, "doctorCode").equals(doctorCode)) {
                return n;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject n = new JsonObject();
        n.addProperty("patientId", patientId);
        n.addProperty("doctorCode", doctorCode);
        n.addProperty("status", "0");
        n.add("noticeDates", new JsonArray());
        notices(account).add(n);
        return n;
    }

    /** The evaluator as a list shows it: the default patient's surname and a star. */
    private static String evaluator(JsonObject account) {
        JsonObject patient = AccountRoutes.defaultPatient(account);
        return patient == null ? "匿名" : patient.get("pname").getAsString().charAt(0) + "*";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static int stars(String name, String value) throws BackendServer.Fail {
        int n = score(value);
        if (n == 0) {
            throw new BackendServer.Fail("38", name + "评分须为1到5星");
        }
        return n;
    }

    private static JsonObject deptEval(BackendServer s, JsonObject account, String deptCode, String tech, String order, String content) throws BackendServer.Fail {
        if (dept(s, deptCode) == null) {
            throw new BackendServer.Fail("39", "无此科室");
        }
        JsonObject o = new JsonObject();
        o.addProperty("deptCode", deptCode);
        o.addProperty("name", evaluator(account));
        o.addProperty("evalTime", now());
        o.addProperty("techLevel", stars("技术水平", tech));
        o.addProperty("waitingOrder", stars("候诊秩序", order));
        o.addProperty("evalContent", content);
        return o;
    }

    private static JsonObject doctorEval(BackendServer s, JsonObject account, String doctorCode, String service, String tech, String content) throws BackendServer.Fail {
        if (doctor(s, doctorCode) == null) {
            throw new BackendServer.Fail("31", "无此医生");
        }
        JsonObject o = new JsonObject();
        o.addProperty("doctorCode", doctorCode);
        o.addProperty("name", evaluator(account));
        o.addProperty("evalTime", now());
        o.addProperty("serviceAttitude", stars("服务态度", service));
        o.addProperty("techLevel", stars("诊疗技术", tech));
        o.addProperty("evalContent", content);
        return o;
    }

    /** Evaluations of one department or doctor, newest first; canEval "1" when logged in, else "2". */
    private static JsonObject evalList(BackendServer s, BackendServer.Call c, String array, String key) throws BackendServer.Fail {
        String code = c.need(key);
        JsonArray list = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), key).equals(code)) {
                JsonArray copy = new JsonArray();
                copy.add(e);
                copy.addAll(list);
                list = copy;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("canEval", c.session.account == null ? "2" : "1");
        reply.add("list", list);
        return reply;
    }

    private interface Filter {
        boolean keep(JsonObject o);
    }

    private static JsonObject listOf(BackendServer s, String array, Filter filter, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray(array)) {
            if (filter.keep(e.getAsJsonObject())) {
                JsonObject o = new JsonObject();
                for (String k : keys) {
                    o.add(k, e.getAsJsonObject().get(k));
                }
                list.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    private static JsonObject sicknessDetail(JsonObject k) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"name", "sicknessInfo", "symptomInfo", "treatmentPlan", "recommendDoc"}) {
            o.add(key, k.get(key));
        }
        return o;
    }

    private static JsonArray records(JsonObject account) {
        if (!account.has("uploadRecords")) {
            account.add("uploadRecords", new JsonArray());
        }
        return account.getAsJsonArray("uploadRecords");
    }

    private static JsonObject record(JsonObject account, String id) throws BackendServer.Fail {
        for (JsonElement e : records(account)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("40", "病历不存在");
    }
}
