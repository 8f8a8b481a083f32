/*
 * Robolectric test that throws from a plain worker thread, then waits until the test backend's log
 * shows the report sent by the app's crash handler.
 */
package com.galvovex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The app installs its crash handler, and an uncaught exception is reported to /crash/logCrash. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void uncaughtExceptionIsPostedToTheServer() throws Exception {
        final BackendServer server = AppTestSupport.backend();
        Thread t = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        t.start();
        // join only ensures the exception has been thrown. The report may arrive later, so the
        // server log is polled for up to 30 seconds while the main looper runs.
        t.join();
        AppTestSupport.waitFor("the crash report", () -> server.log.stream().anyMatch(
                l -> l.startsWith("crash report (android)") && l.contains("IllegalStateException: boom in a worker")));
    }
}
