// Stand-in backend: inpatient tracking: admissions, notices, one-day fees, discharge orders, the admission form.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

public class TrackRoutes {

    public static void register(BackendServer s) {
        s.on("/inPatient/getPatientInfo", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("inpatients")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("patientId").getAsString().equals(c.need("patientId"))) {
                    list.add(entity(s, a));
                }
            }
            if (list.size() == 0) {
                throw new BackendServer.Fail("41", "未查询到您的住院记录");
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.addProperty("hint", s.state.get("inDailyHint").getAsString());
            return reply;
        });
        s.on("/notice-info/selectHosNoticeList", c -> {
            JsonObject reply = new JsonObject();
            reply.add("result", s.state.get("inNotices"));
            return reply;
        });
        s.on("/org/marginNotice", c -> ReportRoutes.obj("notice", s.state.get("inMarginNotice").getAsString()));
        s.on("/inPatient/oneDayDetail", c -> {
            String day = c.need("searchTime");
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : s.state.getAsJsonArray("inFees")) {
                JsonObject f = e.getAsJsonObject();
                String date = LocalDate.now().minusDays(f.get("daysAgo").getAsInt()).toString();
                if (f.get("HISInPatientID").getAsString().equals(c.need("inPatientId")) && date.equals(day)) {
                    BigDecimal amount = new BigDecimal(f.get("UnitPrice").getAsString()).multiply(new BigDecimal(f.get("Quantity").getAsString()));
                    JsonObject row = f.deepCopy();
                    row.remove("daysAgo");
                    row.addProperty("AccountDate", date);
                    row.addProperty("Amount", amount.setScale(2).toPlainString());
                    row.addProperty("Seq", String.valueOf(list.size() + 1));
                    list.add(row);
                    total = total.add(amount);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.addProperty("totalAmount", total.setScale(2).toPlainString());
            return reply;
        });
        s.on("/notice-info/getOutDa", c -> {
            JsonObject order = s.state.getAsJsonObject("inOutOrders").getAsJsonObject(c.need("hisInPatientId"));
            if (order == null) {
                order = new JsonObject();
                order.add("recipeDescriptionList", new JsonArray());
                order.add("outDaList", new JsonArray());
            }
            return order;
        });
        s.on("/inPatient/saveRegisterInfo", c -> {
            JsonObject a = ReportRoutes.byKey(s.state.getAsJsonArray("inpatients"), "HISInPatientID", c.need("HISInPatientID"));
            if (a == null || !a.get("patientId").getAsString().equals(c.need("patientId"))) {
                throw new BackendServer.Fail("41", "未查询到您的住院记录");
            }
            if (!"99".equals(a.get("IPFlag").getAsString())) {
                throw new BackendServer.Fail("42", "入院信息已确认，不能修改");
            }
            for (Map.Entry<String, String> p : c.params.entrySet()) {
                if (!p.getKey().equals("patientId") && !p.getKey().equals("isConfirm")) {
                    a.addProperty(p.getKey(), p.getValue());
                }
            }
            return null;
        });
    }

    /** An admission as the app reads it: days so far, fees (sum of its fee items) and deposits paid. */
    private static JsonObject entity(BackendServer s, JsonObject a) {
        JsonObject o = a.deepCopy();
        LocalDate in = LocalDate.now().minusDays(a.get("inDaysAgo").getAsInt());
        LocalDate out = a.has("outDaysAgo") ? LocalDate.now().minusDays(a.get("outDaysAgo").getAsInt()) : LocalDate.now();
        o.addProperty("InTime", in + " 09:30:00");
        o.addProperty("InDays", String.valueOf(out.toEpochDay() - in.toEpochDay()));
        BigDecimal fees = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        for (JsonElement e : s.state.getAsJsonArray("inFees")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("HISInPatientID").equals(a.get("HISInPatientID"))) {
                fees = fees.add(new BigDecimal(f.get("UnitPrice").getAsString()).multiply(new BigDecimal(f.get("Quantity").getAsString())));
            }
        }
        for (JsonElement e : a.getAsJsonArray("deposits")) {
            paid = paid.add(e.getAsBigDecimal());
        }
        o.remove("deposits");
        // the admission form's fields the patient has not filled are sent empty
        for (String k : ("NationalityID RaceID NewBronAddressProvince NewBronAddressCity NewBronAddressTown NewNativePlaceProvince NewNativePlaceCity"
                + " MarriageFlag ProfessioinID NewCurrentAddressProvince NewCurrentAddressCity NewCurrentAddressTown NewCurrentAddressStreet"
                + " NewHRAddressProvince NewHRAddressCity NewHRAddressTown ContactRelationshipFlag").split(" ")) {
            if (!o.has(k)) {
                o.addProperty(k, "");
            }
        }
        // the names of the picked ids (as AccountRoutes' profile gives them), the patient's phone and id card
        for (String[] k : new String[][]{{"NationalityID", "nationality"}, {"RaceID", "race"}, {"ProfessioinID", "profession"}}) {
            o.addProperty(k[1] + "Desc", AccountRoutes.profileName(s, k[1], o.get(k[0])));
        }
        for (JsonElement account : s.state.getAsJsonArray("accounts")) {
            for (JsonElement p : account.getAsJsonObject().getAsJsonArray("patients")) {
                JsonObject r = ReportRoutes.byKey(p.getAsJsonObject().getAsJsonArray("records"), "patientId", a.get("patientId").getAsString());
                if (r != null) {
                    o.add("Phone", p.getAsJsonObject().get("mobile"));
                    o.add("userIdCard", r.get("userIdCard"));
                }
            }
        }
        o.addProperty("amt", fees.setScale(2).toPlainString());
        o.addProperty("prepayAmt", paid.subtract(fees).setScale(2).toPlainString());
        return o;
    }
}
