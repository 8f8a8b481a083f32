// Stand-in backend: accounts, login and patients (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
