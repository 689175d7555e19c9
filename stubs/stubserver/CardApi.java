// Stand-in for the app's server (see StubServer): the paths of collect cards (issue 10).
package stubserver;

public class CardApi {

    CardApi(StubServer s) {
    }
}
