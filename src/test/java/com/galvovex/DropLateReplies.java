package com.galvovex;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Proxy;

/**
 * Before each test's app starts, cancels the app's requests still open from the test before (a reply
 * delivered then would lay out that test's screens while the new app is being set up) and lets those on
 * the wire end (their reply's cookie would replace the next test's login).
 */
public class DropLateReplies implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader app = Thread.currentThread().getContextClassLoader();
            java.lang.reflect.Field f = Class.forName("com.galvovex.zyb.VolleyManager", true, app).getDeclaredField("myInstance");
            f.setAccessible(true);
            Object queue = f.get(null);
            if (queue != null) {
                Class<?> filter = Class.forName("com.android.volley.RequestQueue$RequestFilter", true, app);
                Object all = Proxy.newProxyInstance(app, new Class<?>[]{filter}, (p, m, a) -> true);
                queue.getClass().getMethod("cancelAll", filter).invoke(queue, all);
                // a request already on the wire still stores its reply's cookie: let it end before the new app starts
                Class<?> dispatcher = Class.forName("com.android.volley.NetworkDispatcher", false, app);
                long end = System.currentTimeMillis() + 10000;
                while (System.currentTimeMillis() < end && Thread.getAllStackTraces().entrySet().stream()
                        .anyMatch(e -> dispatcher.isInstance(e.getKey()) && !waitingForWork(e.getValue()))) {
                    Thread.sleep(10);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A dispatcher thread waits for its next request (rather than sending one, or waiting for a connection). */
    private static boolean waitingForWork(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getClassName().equals("java.util.concurrent.PriorityBlockingQueue") && frame.getMethodName().equals("take")) {
                return true;
            }
        }
        return false;
    }
}
