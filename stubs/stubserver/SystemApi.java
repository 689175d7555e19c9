// Stand-in for the app's server (see StubServer): the paths of system entries (issue 12): the app update download,
// and the agreement pages the remote config links to (launchConfig userAgreement, privacyPolicy).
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
        s.route("/app/jdd/android/user-agreement.html", c -> page(c, "用户协议"));
        s.route("/app/jdd/android/privacy-policy.html", c -> page(c, "隐私政策"));
    }

    private static String page(StubServer.Call c, String title) {
        c.contentType = "text/html; charset=utf-8";
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }
}
