// Stand-in for the app's server (see StubServer): the paths of the main screen (issue 4): reportAction, markUserValue, redemptionRecordRoll, ....
package stubserver;

public class MainApi {

    MainApi(StubServer s) {
    }
}
