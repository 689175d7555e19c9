// Stand-in for the app's server (see StubServer): the paths of system entries (issue 12): app update download, ....
package stubserver;

public class SystemApi {

    SystemApi(StubServer s) {
    }
}
