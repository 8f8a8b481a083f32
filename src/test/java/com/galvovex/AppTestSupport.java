package com.galvovex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.utils.MD5Util;
import com.galvovex.zyb.App;
import com.galvovex.zyb.Common;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** The backend stand-in for tests (one per JVM, reset per test) and waiting for the app's replies. */
public final class AppTestSupport {
    private static BackendServer server;

    static {
        // The app ends the process (crash handler, double back on the home screen); in tests it may not
        // (the test runner still may).
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                boolean app = false;
                for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                    if (e.getClassName().startsWith("org.apache.maven.surefire.")) {
                        return;
                    }
                    app |= e.getClassName().startsWith("com.galvovex.");
                }
                if (app) {
                    throw new SecurityException("exit " + status);
                }
            }
        });
    }

    /**
     * The stand-in, in its seeded state; the app's URLManager is pointed at it by the "zyb.host" setting.
     * ButterKnife's click debounce is opened again too: its static flag is re-enabled by a post that a
     * test ending right after a click never runs, and would swallow the next test's first click.
     */
    public static synchronized BackendServer backend() throws IOException {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PayTask.answer = "resultStatus={6001};memo={用户中途取消};result={}"; // unpaid again after a test that paid
        Common.orgCode = "2"; // the default hospital again after a test that picked another
        if (server == null) {
            server = new BackendServer(new File("stubs/server/data"));
            // the build reserves the port and gives the app the same address (pom.xml, surefire)
            System.setProperty("zyb.host", server.start(Integer.getInteger("zyb.port", 0)));
        }
        server.reset();
        return server;
    }

    /** A tap as a user makes it: ButterKnife takes no second tap until the main looper has run. */
    public static void tap(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Logs in as the login screen does (same request, same stored state), with the first record of the default patient. */
    public static void login(String mobile, String password) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("zyb.host") + "/auth/login").openConnection();
        con.setDoOutput(true);
        String body = "account=" + mobile + "&clientType=android&password="
                + URLEncoder.encode(MD5Util.hexdigest(password + "_gdsy").toUpperCase(), "UTF-8");
        try (OutputStream os = con.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!"0".equals(reply.get("code").getAsString())) {
            throw new AssertionError("login refused: " + reply);
        }
        Common.setCookie(con.getHeaderField("Set-Cookie"));
        SharedPreferenceManager sp = SharedPreferenceManager.instance(App.Application);
        sp.setBoolean(Common.SP_IS_LOGIN, true);
        sp.setString("idAc", reply.get("idAc").getAsString());
        sp.setString("mobile", mobile);
        sp.setString("patient_name", reply.get("patientName").getAsString());
        JsonObject record = reply.getAsJsonArray("patientList").get(0).getAsJsonObject();
        Common.patientId = record.get("patientId").getAsString();
        Common.patientJzk = record.get("userJKK").getAsString();
        sp.setString("patientId", Common.patientId);
        sp.setString("id_no", record.get("userIdCard").getAsString());
    }
}
