// Stand-in for the app's server (see StubServer): the paths of withdrawal (issue 9): tiers, tasks, withdrawals and their records.
package stubserver;

public class WithdrawApi {

    WithdrawApi(StubServer s) {
    }
}
