/*
 * Reads and appends registrations in the backend's bookingRegs JSON array, which the tests then
 * see through the booking screens.
 */
package com.galvovex.booking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer;

/** Registrations held by the stand-in, read and seeded the way its data file does. */
final class BookingState {
    private BookingState() {
    }

    static JsonObject reg(BackendServer server, String regId) {
        // Linear scan; when ids repeat, the first match wins.
        for (JsonElement e : server.state.getAsJsonArray("bookingRegs")) {
            if (regId.equals(e.getAsJsonObject().get("regId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // An unknown id fails the test with the id in the message rather than returning null.
        throw new AssertionError("no registration " + regId);
    }

    /** An unpaid registration of 张三 (13800000001) on a slot, as booking leaves it. */
    static void seedUnpaid(BackendServer server, String regId, String doctorCode, String date, String time, String param) {
        JsonObject reg = new JsonObject();
        reg.addProperty("regId", regId);
        reg.addProperty("mobile", "13800000001");
        reg.addProperty("pcode", "P1001");
        reg.addProperty("patientId", "H1001");
        reg.addProperty("doctorCode", doctorCode);
        reg.addProperty("date", date);
        reg.addProperty("time", time);
        reg.addProperty("param", param);
        // Status "1" marks it unpaid; the tests see a cancel turn it into "0" and a refund into
        // "5".
        reg.addProperty("status", "1");
        reg.addProperty("storeDate", date + " 08:00:00");
        reg.addProperty("fee", "50.00");
        // Appends to the state array the backend holds, so screens that ask after this call count
        // the registration.
        server.state.getAsJsonArray("bookingRegs").add(reg);
    }
}
