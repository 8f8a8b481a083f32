// Stand-in backend: accounts, login and patients (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

public class AccountRoutes {

    public static void register(BackendServer s) {
        s.on("/auth/login", c -> {
            JsonObject account = find(s, c.need("account"));
            if (account == null || !account.get("password").getAsString().equals(c.need("password"))) {
                throw new BackendServer.Fail("11", "账号或密码错误");
            }
            c.session.account = account;
            JsonObject patient = defaultPatient(account);
            JsonObject reply = new JsonObject();
            reply.addProperty("idAc", account.get("idAc").getAsString());
            reply.addProperty("patientName", patient == null ? "" : patient.get("pname").getAsString());
            reply.add("patientList", patient == null ? new JsonArray() : patient.get("records"));
            return reply;
        });
        s.on("/auth/logout", c -> {
            c.session.account = null;
            return null;
        });
        s.on("/patient/list", c -> {
            JsonObject reply = new JsonObject();
            reply.add("patientList", c.account().get("patients"));
            return reply;
        });
        s.on("/notice-info/getRegex", c -> one("result", s.state.get("idRegex")));
        s.on("/auth/verifyCode", c -> {
            String mobile = c.need("mobile"), type = c.need("type");
            if ("1".equals(type) && find(s, mobile) != null) {
                throw new BackendServer.Fail("12", "该手机号已注册");
            }
            if ("2".equals(type) && find(s, mobile) == null) {
                throw new BackendServer.Fail("13", "该手机号未注册");
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes(s).addProperty(mobile + "/" + type, code);
            s.log("SMS to " + mobile + ": 验证码 " + code);
            return null;
        });
        s.on("/patient/verify-patient", c -> {
            String idNo = c.need("idNo");
            JsonObject reply = new JsonObject();
            JsonObject me = c.session.account;
            for (JsonElement a : s.state.getAsJsonArray("accounts")) {
                if (a != me && patientBy(a.getAsJsonObject(), "idNo", idNo) != null) {
                    reply.addProperty("verifyResult", "1");
                    reply.addProperty("notice", "该证件号码已被其他账号添加为就诊人，确定继续吗？");
                    return reply;
                }
            }
            reply.addProperty("verifyResult", "0");
            return reply;
        });
        s.on("/auth/regist", c -> {
            String mobile = c.need("mobile");
            useCode(s, mobile, "1", c.need("registVerifyCode"));
            if (find(s, mobile) != null) {
                throw new BackendServer.Fail("12", "该手机号已注册");
            }
            JsonObject account = new JsonObject();
            account.addProperty("mobile", mobile);
            account.addProperty("password", hash(c.need("password")));
            account.addProperty("idAc", "AC" + next(s));
            account.add("patients", new JsonArray());
            account.add("medicareCards", new JsonArray());
            s.state.getAsJsonArray("accounts").add(account);
            addPatient(s, account, c, "1");
            JsonObject reply = new JsonObject();
            reply.addProperty("idAc", account.get("idAc").getAsString());
            reply.addProperty("patientName", c.need("name"));
            return reply;
        });
        s.on("/auth/forget", c -> {
            String mobile = c.need("mobile");
            useCode(s, mobile, "2", c.need("forgetVerifyCode"));
            JsonObject account = find(s, mobile);
            account.addProperty("password", hash(c.need("password")));
            return one("idAc", account.get("idAc"));
        });
        s.on("/auth/modifyPassword", c -> {
            JsonObject account = c.account();
            if (!account.get("password").getAsString().equals(hash(c.need("oldPassword")))) {
                throw new BackendServer.Fail("15", "原密码错误");
            }
            account.addProperty("password", hash(c.need("newPassword")));
            return null;
        });
        s.on("/patient/add", c -> {
            JsonObject account = c.account();
            if (account.getAsJsonArray("patients").size() >= 6) {
                throw new BackendServer.Fail("16", "每个账号最多可以绑定5个就诊人（不含本人）");
            }
            if (patientBy(account, "idNo", c.need("idNo")) != null) {
                throw new BackendServer.Fail("17", "该就诊人已添加");
            }
            addPatient(s, account, c, c.param("defaultFlag"));
            return null;
        });
        s.on("/patient/setDefault", c -> {
            JsonObject account = c.account(), patient = patient(account, c.need("pcode"));
            for (JsonElement e : account.getAsJsonArray("patients")) {
                e.getAsJsonObject().addProperty("defaultFlag", e == patient ? "1" : "2");
            }
            // the new default's visit records, from which the home tab picks the record
            return one("patientList", patient.get("records"));
        });
        s.on("/patient/delete", c -> {
            JsonObject account = c.account(), patient = patient(account, c.need("pcode"));
            if ("1".equals(patient.get("defaultFlag").getAsString())) {
                throw new BackendServer.Fail("18", "默认就诊人不能删除");
            }
            account.getAsJsonArray("patients").remove(patient);
            return null;
        });
        s.on("/patient/changePatientId", c -> {
            JsonObject patient = patient(c.account(), c.need("pcode"));
            JsonObject reply = new JsonObject();
            reply.add("patientName", patient.get("pname"));
            reply.add("patientList", patient.get("records"));
            return reply;
        });
        s.on("/patient/get", c -> one("patient", record(c.account(), patient(c.account(), c.need("pcode")))));
        s.on("/patient/update", c -> {
            JsonObject patient = patient(c.account(), c.need("pcode"));
            for (String k : new String[]{"name", "mobile", "idNo", "gender", "idType", "enteredBirth"}) {
                String key = k.equals("name") ? "pname" : k.equals("enteredBirth") ? "birth" : k;
                patient.addProperty(key, c.need(k));
            }
            patient.add("patientName", patient.get("pname"));
            patient.addProperty("genderName", "1".equals(c.param("gender")) ? "男" : "女");
            return null;
        });
        s.on("/notice-info/getPatientDetail", c -> {
            JsonObject account = c.account();
            if (c.param("pcode") != null) {
                return one("result", record(account, patient(account, c.need("pcode"))));
            }
            return one("result", profile(s, account, c.need("patientId")));
        });
        s.on("/notice-info/modifyPatientDetail", c -> {
            JsonObject profile = profile(s, c.account(), c.need("patientId"));
            for (String k : new String[]{"heightCm", "weightKg", "marriageFlag", "companyName", "companyAddress", "nativePlace",
                    "nationalityId", "raceId", "professionId", "postalCode", "companyPostalCode", "phone", "cellPhone",
                    "companyFax", "contactPerson", "contactPhone", "address"}) {
                if (c.param(k) != null) {
                    profile.addProperty(k, c.param(k));
                }
            }
            profile.addProperty("alreadyFilledFlag", "1");
            return null;
        });
        s.on("/tecsun-medicare/getMsg", c -> one("notice", s.state.get("medicareNotice")));
        s.on("/tecsun-medicare/get-medicare-info", c -> {
            JsonArray cards = byIdAc(s, c.need("idAc")).getAsJsonArray("medicareCards");
            JsonObject reply = one("medicareInfoList", cards);
            if (cards.size() == 0) {
                reply.addProperty("msg", "暂无绑定的社保卡");
            }
            return reply;
        });
        s.on("/tecsun-medicare/bind-card", c -> one("userBindUrl",
                new com.google.gson.JsonPrimitive(page(s, "/tecsun-medicare/bind-page?idAc=" + byIdAc(s, c.need("idAc")).get("idAc").getAsString()))));
        s.on("/tecsun-medicare/bind-page", c -> {
            JsonObject account = byIdAc(s, c.need("idAc"));
            JsonObject patient = defaultPatient(account);
            if (patient != null && card(account, "idNo", patient.get("idNo").getAsString()) == null) {
                JsonObject card = new JsonObject();
                card.add("idName", patient.get("pname"));
                card.add("idNo", patient.get("idNo"));
                card.addProperty("platformToken", "PT" + next(s));
                card.addProperty("balance", "0.00");
                account.getAsJsonArray("medicareCards").add(card);
            }
            return "<html><body>绑卡成功</body></html>";
        });
        s.on("/tecsun-medicare/unbind-card", c -> {
            JsonObject account = byIdAc(s, c.need("idAc"));
            JsonObject card = card(account, "idNo", c.need("idNo"));
            if (card == null) {
                throw new BackendServer.Fail("21", "该卡未绑定");
            }
            account.getAsJsonArray("medicareCards").remove(card);
            return null;
        });
        s.on("/tecsun-medicare/query-balance", c -> one("balance", cardByToken(s, c.need("platformToken")).get("balance")));
        s.on("/tecsun-medicare/modify-password", c -> {
            String token = cardByToken(s, c.need("platformToken")).get("platformToken").getAsString();
            JsonObject reply = one("userModifyPwdUrl", new com.google.gson.JsonPrimitive(page(s, "/tecsun-medicare/password-page?platformToken=" + token)));
            reply.addProperty("platformToken", token);
            return reply;
        });
        s.on("/tecsun-medicare/password-page", c -> "<html><body>社保卡密码设置</body></html>");
        s.on("/tecsun-medicare/real-name-identify", c -> {
            JsonObject account = byIdAc(s, c.need("idAc"));
            JsonObject id = new JsonObject();
            for (String k : new String[]{"idNo", "accNo", "name", "cardIssueDate"}) {
                id.addProperty(k, c.need(k));
            }
            account.add("realName", id);
            return one("result", new com.google.gson.JsonPrimitive(page(s, "/tecsun-medicare/bind-page?idAc=" + account.get("idAc").getAsString())));
        });
        s.on("/org/faqList", c -> {
            JsonObject page = new JsonObject();
            page.add("data", s.state.get("faqList"));
            return one("page", page);
        });
        s.on("/org/moreModule", c -> {
            JsonElement modules = s.state.getAsJsonObject("moreModules").get(c.need("orgCode"));
            return one("list", HomeRoutes.addressed(c, modules == null ? new JsonArray() : modules.getAsJsonArray()));
        });
    }

    static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? new JsonArray() : value);
        return o;
    }

    static String page(BackendServer s, String path) {
        return "http://127.0.0.1:" + s.port() + BackendServer.PREFIX + path;
    }

    static String hash(String pwd) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((pwd + "_gdsy").getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int next(BackendServer s) {
        int n = s.state.has("accountSeq") ? s.state.get("accountSeq").getAsInt() : 3000;
        s.state.addProperty("accountSeq", n + 1);
        return n + 1;
    }

    static JsonObject codes(BackendServer s) {
        if (!s.state.has("smsCodes")) {
            s.state.add("smsCodes", new JsonObject());
        }
        return s.state.getAsJsonObject("smsCodes");
    }

    static void useCode(BackendServer s, String mobile, String type, String code) throws BackendServer.Fail {
        JsonElement sent = codes(s).get(mobile + "/" + type);
        if (sent == null || !sent.getAsString().equals(code)) {
            throw new BackendServer.Fail("14", "验证码错误");
        }
        codes(s).remove(mobile + "/" + type);
    }

    static void addPatient(BackendServer s, JsonObject account, BackendServer.Call c, String defaultFlag) throws BackendServer.Fail {
        int n = next(s);
        JsonObject p = new JsonObject();
        p.addProperty("pcode", "P" + n);
        p.addProperty("pname", c.need("name"));
        p.addProperty("patientName", c.need("name"));
        p.addProperty("gender", c.need("gender"));
        p.addProperty("genderName", "1".equals(c.param("gender")) ? "男" : "女");
        p.addProperty("idNo", c.need("idNo"));
        p.addProperty("idType", c.need("idType"));
        p.addProperty("birth", c.need("enteredBirth"));
        p.addProperty("mobile", c.param("mobile") == null ? account.get("mobile").getAsString() : c.param("mobile"));
        boolean first = account.getAsJsonArray("patients").size() == 0;
        p.addProperty("defaultFlag", first || "1".equals(defaultFlag) ? "1" : "2");
        if ("1".equals(p.get("defaultFlag").getAsString())) {
            for (JsonElement e : account.getAsJsonArray("patients")) {
                e.getAsJsonObject().addProperty("defaultFlag", "2");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("patientId", "H" + n);
        r.addProperty("userJKK", "JKK" + n);
        r.addProperty("userYLZ", "");
        r.addProperty("userIdCard", c.need("idNo"));
        r.addProperty("patientTypeName", "自费");
        JsonArray records = new JsonArray();
        records.add(r);
        p.add("records", records);
        account.getAsJsonArray("patients").add(p);
    }

    static JsonObject patientBy(JsonObject account, String key, String value) {
        for (JsonElement e : account.getAsJsonArray("patients")) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject patient(JsonObject account, String pcode) throws BackendServer.Fail {
        JsonObject p = patientBy(account, "pcode", pcode);
        if (p == null) {
            throw new BackendServer.Fail("19", "就诊人不存在");
        }
        return p;
    }

    /** A patient as entity PatientRecord. */
    static JsonObject record(JsonObject account, JsonObject p) {
        JsonObject r = new JsonObject();
        r.add("idAc", account.get("idAc"));
        r.add("name", p.get("pname"));
        r.add("idNo", p.get("idNo"));
        r.add("mobile", p.get("mobile"));
        r.add("flagDefault", p.get("defaultFlag"));
        r.addProperty("idType", p.has("idType") ? p.get("idType").getAsString() : "1");
        r.add("cdSex", p.get("gender"));
        r.add("idPi", p.get("pcode"));
        String birth = p.has("birth") ? p.get("birth").getAsString() : p.get("idNo").getAsString().replaceAll("^\\d{6}(\\d{4})(\\d{2})(\\d{2}).*$", "$1-$2-$3");
        r.addProperty("daBirth", birth + " 00:00:00");
        return r;
    }

    /** The extended profile of the patient holding this record (entity PatientInfo.PatientInfoBean). */
    static JsonObject profile(BackendServer s, JsonObject account, String patientId) throws BackendServer.Fail {
        JsonObject p = patientOfRecord(account, patientId);
        if (p == null) {
            throw new BackendServer.Fail("19", "就诊人不存在");
        }
        if (!p.has("profile")) {
            JsonObject profile = new JsonObject();
            profile.addProperty("alreadyFilledFlag", "0");
            p.add("profile", profile);
        }
        JsonObject profile = p.getAsJsonObject("profile");
        for (String k : new String[]{"nationality", "race", "profession"}) {
            profile.addProperty(k + "Name", profileName(s, k, profile.get(k + "Id")));
        }
        return profile;
    }

    /** The account's patient holding this HIS record, or null. */
    static JsonObject patientOfRecord(JsonObject account, String patientId) {
        for (JsonElement e : account.getAsJsonArray("patients")) {
            if (ReportRoutes.byKey(e.getAsJsonObject().getAsJsonArray("records"), "patientId", patientId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of a picked nationality, race or profession id ("" for none or an unknown id). */
    static String profileName(BackendServer s, String kind, JsonElement id) {
        JsonElement name = id == null ? null : s.state.getAsJsonObject("profileNames").getAsJsonObject(kind).get(id.getAsString());
        return name == null ? "" : name.getAsString();
    }

    static JsonObject byIdAc(BackendServer s, String idAc) throws BackendServer.Fail {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            if (idAc.equals(e.getAsJsonObject().get("idAc").getAsString())) {
                JsonObject a = e.getAsJsonObject();
                if (!a.has("medicareCards")) {
                    a.add("medicareCards", new JsonArray());
                }
                return a;
            }
        }
        throw new BackendServer.Fail("20", "账号不存在");
    }

    static JsonObject card(JsonObject account, String key, String value) {
        for (JsonElement e : account.getAsJsonArray("medicareCards")) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject cardByToken(BackendServer s, String token) throws BackendServer.Fail {
        for (JsonElement a : s.state.getAsJsonArray("accounts")) {
            JsonObject account = byIdAc(s, a.getAsJsonObject().get("idAc").getAsString());
            JsonObject card = card(account, "platformToken", token);
            if (card != null) {
                return card;
            }
        }
        throw new BackendServer.Fail("21", "该卡未绑定");
    }

    public static JsonObject find(BackendServer s, String mobile) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonObject defaultPatient(JsonObject account) {
        for (JsonElement e : account.getAsJsonArray("patients")) {
            if ("1".equals(e.getAsJsonObject().get("defaultFlag").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
