// Stand-in for the app's server (see StubServer): the paths of system entries (issue 12): the app update download.
package stubserver;

public class SystemApi {

    /** Where the update package is served; a remote config's newVersionLink names it. */
    public static final String APK_PATH = "/app/update/juduoduo.apk";

    /** The update package the server holds (whoever publishes one sets it); null until then. */
    public volatile byte[] apk;

    SystemApi(StubServer s) {
        s.route(APK_PATH, c -> {
            if (apk == null) {
                return StubServer.fail("404", "no update package");
            }
            c.contentType = "application/vnd.android.package-archive";
            return apk;
        });
    }
}
