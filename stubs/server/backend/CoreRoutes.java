// Stand-in backend: crash reports (see BackendServer).
package backend;

public class CoreRoutes {

    public static void register(BackendServer s) {
        s.on("/crash/logCrash", c -> {
            s.log("crash report (" + c.need("type") + "): " + c.need("exception"));
            return null;
        });
    }
}
