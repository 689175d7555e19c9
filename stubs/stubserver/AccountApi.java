// Stand-in for the app's server (see StubServer): the paths of the account pages (issue 11): log off, WeChat API, orders, coin transactions.
package stubserver;

public class AccountApi {

    AccountApi(StubServer s) {
    }
}
