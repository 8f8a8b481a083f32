// Stand-in backend: department and doctor introductions (see BackendServer). Departments and doctors
// are hospital.json's depts and doctors; info.json adds each department's feature and each doctor's
// profile and working weekdays (1 = Monday).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class InfoRoutes {
    static final int PAGE = 3;
    static final String[] DAY_NAMES = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public static void register(BackendServer s) {
        s.on("/notice-info/getDepartmentIntroduction", c -> {
            JsonObject d = dept(s, c.need("departmentCode"));
            JsonObject r = new JsonObject();
            r.addProperty("officeInfo", d.get("deptName").getAsString() + "位于" + d.get("address").getAsString() + "。" + d.get("intro").getAsString());
            r.addProperty("intro", feature(s, d));
            JsonArray doctors = new JsonArray();
            for (JsonObject doc : doctors(s, d.get("deptCode").getAsString())) {
                doctors.add(teamDoctor(s, doc));
            }
            r.add("doctors", doctors);
            return wrap("result", r);
        });
        s.on("/org/sonDeptDoctorList", c -> {
            String parent = c.param("parentDeptCode"), son = c.param("sonDeptCode");
            if (empty(parent) && empty(son)) {
                throw new BackendServer.Fail("1", "缺少参数parentDeptCode");
            }
            JsonArray sons = new JsonArray(), doctors = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("depts")) {
                JsonObject d = e.getAsJsonObject();
                String code = d.get("deptCode").getAsString();
                if (code.equals(son) || d.get("parentCode").getAsString().equals(parent)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("sonDeptCode", code);
                    o.addProperty("sonDeptName", d.get("deptName").getAsString());
                    o.addProperty("parentDeptCode", d.get("parentCode").getAsString());
                    o.addProperty("sonDeptIntro", d.get("intro").getAsString());
                    o.addProperty("sonDeptCharacteristic", feature(s, d));
                    sons.add(o);
                    for (JsonObject doc : doctors(s, code)) {
                        doctors.add(teamDoctor(s, doc));
                    }
                }
            }
            JsonObject r = wrap("sonDeptList", sons);
            r.add("sonDeptDoctorList", doctors);
            return r;
        });
        s.on("/emp/getDoctorInfo", c -> wrap("result", teamDoctor(s, doctor(s, c.need("doctorCode")))));
        s.on("/org/getRecentRegDate", c -> {
            JsonObject doc = doctor(s, c.need("docId"));
            JsonObject d = dept(s, doc.get("deptCode").getAsString());
            JsonObject r = new JsonObject();
            r.addProperty("deptCode", d.get("deptCode").getAsString());
            r.addProperty("deptName", d.get("deptName").getAsString());
            String date = "";
            JsonArray days = profile(s, doc).getAsJsonArray("weekdays");
            for (int i = 0; i < 7 && date.isEmpty() && days != null; i++) {
                LocalDate day = LocalDate.now().plusDays(i);
                if (days.contains(new JsonPrimitive(day.getDayOfWeek().getValue()))) {
                    date = day.toString();
                }
            }
            r.addProperty("regDate", date);
            return wrap("regDate", r);
        });
        s.on("/org/deptIntro", c -> {
            JsonArray all = new JsonArray();
            if (org(s, c)) {
                for (JsonElement e : s.state.getAsJsonArray("depts")) {
                    JsonObject d = e.getAsJsonObject(), o = new JsonObject();
                    o.add("deptCode", d.get("deptCode"));
                    o.add("deptName", d.get("deptName"));
                    o.add("intro", d.get("intro"));
                    o.addProperty("feature", feature(s, d));
                    all.add(o);
                }
            }
            return page(c, all);
        });
        s.on("/org/docIntro", c -> {
            JsonArray all = new JsonArray();
            if (org(s, c)) {
                JsonObject d = dept(s, c.need("deptCode"));
                for (JsonObject doc : doctors(s, c.need("deptCode"))) {
                    JsonObject t = teamDoctor(s, doc), o = new JsonObject();
                    o.addProperty("image", "");
                    o.add("docName", doc.get("doctorName"));
                    o.add("deptName", d.get("deptName"));
                    o.add("title", doc.get("title"));
                    o.add("spec", doc.get("intro"));
                    o.add("intro", t.get("info"));
                    o.add("outDate", t.get("outCall"));
                    o.add("fee", doc.get("fee"));
                    o.add("honor", t.get("awards"));
                    all.add(o);
                }
            }
            return page(c, all);
        });
    }

    /** The doctor as TeamDoctor: oriCode, doctorName, doctorImage, certificates, speciality, info, outCall, awards. */
    static JsonObject teamDoctor(BackendServer s, JsonObject doc) {
        JsonObject p = profile(s, doc), o = new JsonObject();
        o.add("oriCode", doc.get("doctorCode"));
        o.add("doctorName", doc.get("doctorName"));
        o.addProperty("doctorImage", "");
        o.add("certificates", doc.get("title"));
        o.add("speciality", doc.get("intro"));
        o.addProperty("info", p.has("info") ? p.get("info").getAsString() : "");
        StringBuilder out = new StringBuilder();
        for (JsonElement day : p.has("weekdays") ? p.getAsJsonArray("weekdays") : new JsonArray()) {
            out.append(out.length() == 0 ? "" : "、").append(DAY_NAMES[day.getAsInt()]);
        }
        o.addProperty("outCall", out.length() == 0 ? "暂无出诊" : out.toString());
        o.addProperty("awards", p.has("awards") ? p.get("awards").getAsString() : "");
        return o;
    }

    static JsonObject page(BackendServer.Call c, JsonArray all) throws BackendServer.Fail {
        int no;
        try {
            no = Integer.parseInt(c.need("pageNo"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("1", "页码错误");
        }
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * PAGE; i >= 0 && i < Math.min(all.size(), no * PAGE); i++) {
            list.add(all.get(i));
        }
        JsonObject r = wrap("list", list);
        r.addProperty("hasMore", no * PAGE < all.size());
        return r;
    }

    static boolean org(BackendServer s, BackendServer.Call c) throws BackendServer.Fail {
        return s.state.getAsJsonObject("hospital").get("orgCode").getAsString().equals(c.need("orgCode"));
    }

    static JsonObject dept(BackendServer s, String code) throws BackendServer.Fail {
        for (JsonElement e : s.state.getAsJsonArray("depts")) {
            if (e.getAsJsonObject().get("deptCode").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("3", "科室不存在");
    }

    static JsonObject doctor(BackendServer s, String code) throws BackendServer.Fail {
        for (JsonElement e : s.state.getAsJsonArray("doctors")) {
            if (e.getAsJsonObject().get("doctorCode").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("3", "医生不存在");
    }

    static List<JsonObject> doctors(BackendServer s, String deptCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("doctors")) {
            if (e.getAsJsonObject().get("deptCode").getAsString().equals(deptCode)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String feature(BackendServer s, JsonObject dept) {
        JsonElement f = s.state.getAsJsonObject("infoDepts").get(dept.get("deptCode").getAsString());
        return f == null ? "" : f.getAsJsonObject().get("feature").getAsString();
    }

    static JsonObject profile(BackendServer s, JsonObject doc) {
        JsonElement p = s.state.getAsJsonObject("infoDoctors").get(doc.get("doctorCode").getAsString());
        return p == null ? new JsonObject() : p.getAsJsonObject();
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject r = new JsonObject();
        r.add(key, value);
        return r;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
