// Stand-in for the app's server (see StubServer): the paths of welfare (issues 7, 8): tasks, sign-in, piggy bank, the hundred activity, bindApply, pay config.
package stubserver;

public class WelfareApi {

    WelfareApi(StubServer s) {
    }
}
