// Stand-in backend: the home tabs, messages, notices, update check and hospital picker (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HomeRoutes {

    public static void register(BackendServer s) {
        s.on("/org/checkVersion", c -> {
            JsonObject v = s.state.getAsJsonObject("homeVersion");
            if (newer(v.get("nowVersion").getAsString(), c.need("version")) <= 0) {
                throw new BackendServer.Fail("1", "已是最新版本");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("nowVersion", v.get("nowVersion").getAsString());
            reply.addProperty("msg", v.get("msg").getAsString());
            reply.addProperty("url", here(c, v.get("downloadPath").getAsString()));
            return reply;
        });
        s.on("/app/download", c -> "zyb.apk");
        s.on("/org/skin", c -> {
            org(s, c.need("orgCode"));
            JsonObject skin = s.state.getAsJsonObject("homeSkin").deepCopy();
            StringBuilder back = new StringBuilder();
            for (String path : skin.get("backList").getAsString().split(",")) {
                back.append(back.length() == 0 ? "" : ",").append(here(c, path));
            }
            skin.addProperty("backList", back.toString());
            return skin;
        });
        s.on("/notice-info/treatmentGuide", c -> {
            c.account();
            JsonElement guides = s.state.getAsJsonObject("homeGuides").get(c.need("patientId"));
            JsonObject reply = new JsonObject();
            reply.add("result", guides == null ? new JsonArray() : guides);
            return reply;
        });
        s.on("/org/orgInfo", c -> links(s, c, "homeOrgInfo"));
        s.on("/org/traffic", c -> links(s, c, "homeTraffic"));
        s.on("/notice-info/getDepartMentCodeAndRelativeName", c -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("depts")) {
                JsonObject d = new JsonObject();
                d.addProperty("departmentCode", e.getAsJsonObject().get("deptCode").getAsString());
                d.addProperty("departmentName", e.getAsJsonObject().get("deptName").getAsString());
                result.add(d);
            }
            JsonObject reply = new JsonObject();
            reply.add("result", result);
            return reply;
        });
        s.on("/push/getInformation", c -> {
            JsonElement items = s.state.getAsJsonObject("homeInformation").get(c.need("infoId"));
            JsonArray contents = new JsonArray();
            if (items != null) {
                for (JsonElement e : items.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("url", here(c, item.remove("path").getAsString()));
                    item.addProperty("img", here(c, item.get("img").getAsString()));
                    contents.add(item);
                }
            }
            JsonObject list = new JsonObject();
            list.add("contents", contents);
            JsonArray result = new JsonArray();
            result.add(list);
            JsonObject reply = new JsonObject();
            reply.add("result", result);
            return reply;
        });
        s.on("/org/shareAppUrl", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("url", here(c, s.state.getAsJsonObject("homeShareApp").get("path").getAsString()));
            return reply;
        });
        s.on("/notice-info/getPatientQrcode", c -> {
            c.account();
            JsonObject result = new JsonObject();
            result.addProperty("qrCode", "ZYB:" + c.need("userCardType") + ":" + c.need("userCardId") + ":" + c.need("userGender"));
            result.addProperty("flushTimeHint", c.need("userName") + "，二维码每24小时刷新");
            JsonObject reply = new JsonObject();
            reply.add("result", result);
            return reply;
        });
        s.on("/pushList", c -> {
            String mobile = c.account().get("mobile").getAsString();
            String type = c.need("type");
            String pcode = c.param("pcode");
            String start = c.param("startDate");
            String end = c.param("endDate");
            JsonArray result = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("homeMessages")) {
                JsonObject m = e.getAsJsonObject();
                String date = m.get("createDate").getAsString().substring(0, 10);
                if (m.get("mobile").getAsString().equals(mobile) && m.get("type").getAsString().equals(type)
                        && (pcode == null || pcode.isEmpty() || m.get("pcode").getAsString().equals(pcode))
                        && (start == null || date.compareTo(start) >= 0) && (end == null || date.compareTo(end) < 0)) {
                    result.add(m);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("result", result);
            return reply;
        });
        s.on("/push/pushDetail", c -> {
            String mobile = c.account().get("mobile").getAsString();
            for (JsonElement e : s.state.getAsJsonArray("homeMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("idFlag").getAsString().equals(c.need("idFlag")) && m.get("mobile").getAsString().equals(mobile)) {
                    return m;
                }
            }
            throw new BackendServer.Fail("3", "消息不存在");
        });
        s.on("/reg/stopReg", c -> {
            org(s, c.need("orgCode"));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.add("stopList", s.state.getAsJsonArray("homeStops"));
            return reply;
        });
        s.on("/area/firstArea", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("homeAreas")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.remove("cities");
                list.add(a);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        s.on("/area/secondArea", c -> {
            for (JsonElement e : s.state.getAsJsonArray("homeAreas")) {
                if (e.getAsJsonObject().get("firstAreaCode").getAsString().equals(c.need("areaCode"))) {
                    JsonObject reply = new JsonObject();
                    reply.add("list", e.getAsJsonObject().get("cities"));
                    return reply;
                }
            }
            throw new BackendServer.Fail("3", "地区不存在");
        });
        s.on("/org/list", c -> {
            String area = c.param("areaCode");
            JsonArray follows = follows(s, c);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("homeOrgs")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (area == null || "0".equals(area) || o.get("areaCode").getAsString().equals(area)) {
                    o.addProperty("followFlag", follows != null && follows.contains(o.get("orgCode")) ? "1" : "2");
                    list.add(o);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("orgList", list);
            return reply;
        });
        s.on("/org/my", c -> {
            c.account();
            JsonArray follows = follows(s, c);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("homeOrgs")) {
                if (follows != null && follows.contains(e.getAsJsonObject().get("orgCode"))) {
                    list.add(e);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("myOrg", list);
            return reply;
        });
        s.on("/org/follow", c -> {
            String mobile = c.account().get("mobile").getAsString();
            JsonElement code = org(s, c.need("orgCode")).get("orgCode");
            JsonObject all = s.state.getAsJsonObject("homeFollows");
            if (!all.has(mobile)) {
                all.add(mobile, new JsonArray());
            }
            JsonArray mine = all.getAsJsonArray(mobile);
            mine.remove(code);
            if ("1".equals(c.need("followFlag"))) {
                mine.add(code);
            }
            return null;
        });
        for (String path : s.state.getAsJsonObject("homePages").keySet()) {
            s.on(path, c -> "<html><body>" + s.state.getAsJsonObject("homePages").get(path).getAsString() + "</body></html>");
        }
    }

    /** An address on this stand-in, as the app reached it (the Host it sent): no fixed address. */
    static String here(BackendServer.Call c, String path) {
        return "http://" + c.exchange.getRequestHeaders().getFirst("Host") + BackendServer.PREFIX + path;
    }

    private static int newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static JsonObject org(BackendServer s, String orgCode) throws BackendServer.Fail {
        for (JsonElement e : s.state.getAsJsonArray("homeOrgs")) {
            if (e.getAsJsonObject().get("orgCode").getAsString().equals(orgCode)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("3", "医院不存在");
    }

    private static JsonArray follows(BackendServer s, BackendServer.Call c) {
        JsonObject account = c.session.account;
        return account == null ? null : s.state.getAsJsonObject("homeFollows").getAsJsonArray(account.get("mobile").getAsString());
    }

    private static JsonObject links(BackendServer s, BackendServer.Call c, String key) throws BackendServer.Fail {
        org(s, c.need("orgCode"));
        JsonObject reply = new JsonObject();
        reply.add("list", addressed(c, s.state.getAsJsonArray(key)));
        return reply;
    }

    /** Copies of the items, each one's path turned into its address on this stand-in ("url"). */
    static JsonArray addressed(BackendServer.Call c, JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("url", here(c, item.remove("path").getAsString()));
            list.add(item);
        }
        return list;
    }
}
