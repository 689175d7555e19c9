// Stand-in for the app's server (see StubServer): the paths of the drama screens (issues 5, 6): playlets, search, watch info, unlocks, follows, history.
package stubserver;

public class DramaApi {

    DramaApi(StubServer s) {
    }
}
