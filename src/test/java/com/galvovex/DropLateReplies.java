package com.galvovex;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Proxy;

/**
 * Before each test's app starts, cancels the app's requests still open from the test before: a reply
 * delivered then would lay out that test's screens while the new app is being set up.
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
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
