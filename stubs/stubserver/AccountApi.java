// Stand-in for the app's server (see StubServer): the paths of the account pages (issue 11): log off, WeChat API, orders, coin transactions, suggestions.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {

    /** A paid order of a user. status 1 active, 3 refunded, 4 refund in progress. */
    public static class Order {
        public String orderNo, title, originAmount, payTime;
        public int status;
    }

    /** A refund appeal, as the user sent it. */
    public static class Appeal {
        public String orderNo, phone, msg, applyChannel, time;
    }

    /** A suggestion from the feedback page, as the user sent it. */
    public static class Suggestion {
        public String phone, msg, time;
    }

    /** A WeChat account, as the WeChat API stand-in knows it. */
    public static class WxAccount {
        public String openid, nickname, headimgurl;
        public String country = "中国";
    }

    /** Orders by device id, oldest first. */
    public final Map<String, List<Order>> orders = new ConcurrentHashMap<>();
    /** Refund appeals by device id, oldest first. */
    public final Map<String, List<Appeal>> appeals = new ConcurrentHashMap<>();
    /** Suggestions by device id, oldest first. */
    public final Map<String, List<Suggestion>> suggestions = new ConcurrentHashMap<>();
    /** Devices that applied for cancellation (signOut), with the time. */
    public final Map<String, String> signOuts = new ConcurrentHashMap<>();
    /** WeChat side: accounts by open id, one-time authorisation codes and access tokens. */
    public final Map<String, WxAccount> wxAccounts = new ConcurrentHashMap<>();
    private final Map<String, WxAccount> wxCodes = new ConcurrentHashMap<>();
    private final Map<String, WxAccount> wxTokens = new ConcurrentHashMap<>();

    AccountApi(StubServer s) {
        s.route("/iap/app/iaa/welfare/signOut", this::signOut);
        s.route("/iap/app/order/queryReturnOrder", this::queryOrders);
        s.route("/iap/app/order/applyOrderRefund", this::applyRefund);
        s.route("/iap/app/iaa/goldTransaction", this::goldTransaction);
        s.route("/iap/app/iaa/user/suggestion", this::suggestion);
        s.route("/sns/oauth2/access_token", this::wxAccessToken);
        s.route("/sns/userinfo", this::wxUserInfo);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public List<Order> orders(String deviceId) {
        return orders.computeIfAbsent(deviceId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    public List<Appeal> appeals(String deviceId) {
        return appeals.computeIfAbsent(deviceId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** userInfo carries the WeChat account the app signed in with: the user is bound to it. */
    static ServerState.User bindWechat(StubServer.Call c) {
        ServerState.User u = c.user();
        String openId = c.param("wxOpenId", "");
        if (!openId.isEmpty()) {
            u.wxOpenId = openId;
            u.wxNickName = c.param("wxNikeName", "");
            u.wxAvatarImg = c.param("wxAvatarImg", "");
        }
        return u;
    }

    /** Cancellation: recorded, and the user is signed out of its WeChat account. */
    Object signOut(StubServer.Call c) {
        ServerState.User u = c.user();
        signOuts.put(u.deviceId, now());
        u.wxOpenId = "";
        u.wxNickName = "";
        u.wxAvatarImg = "";
        return StubServer.ok(null);
    }

    /** The user's orders, newest first, one page (pageNum from 1, pageSize). */
    Object queryOrders(StubServer.Call c) {
        List<Order> all = new ArrayList<>(orders(c.deviceId));
        Collections.reverse(all);
        return StubServer.okTotal(page(all, c), all.size());
    }

    static <T> List<T> page(List<T> all, StubServer.Call c) {
        int size = Math.max(1, c.intParam("pageSize", 20));
        int from = Math.max(0, c.intParam("pageNum", 1) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** An appeal for an active order of this user: recorded, and the order's refund is in progress. */
    Object applyRefund(StubServer.Call c) {
        String orderNo = c.param("orderNo", "");
        String phone = c.param("phone", "");
        if (phone.isEmpty() || c.param("msg", "").isEmpty()) {
            return StubServer.fail("500", "手机号和申诉内容不能为空");
        }
        Order order = null;
        for (Order o : orders(c.deviceId)) {
            if (o.orderNo.equals(orderNo)) order = o;
        }
        if (order == null) return StubServer.fail("500", "订单不存在");
        if (order.status != 1) return StubServer.fail("500", "该订单已申请退款");
        Appeal a = new Appeal();
        a.orderNo = orderNo;
        a.phone = phone;
        a.msg = c.param("msg", "");
        a.applyChannel = c.param("applyChannel", "");
        a.time = now();
        appeals(c.deviceId).add(a);
        order.status = 4;
        return StubServer.ok(null);
    }

    /** A suggestion (msg, and the contact phone if given): recorded for its user. */
    Object suggestion(StubServer.Call c) {
        if (c.param("msg", "").isEmpty()) return StubServer.fail("500", "反馈内容不能为空");
        Suggestion sg = new Suggestion();
        sg.phone = c.param("phone", "");
        sg.msg = c.param("msg", "");
        sg.time = now();
        suggestions.computeIfAbsent(c.deviceId, id -> Collections.synchronizedList(new ArrayList<>())).add(sg);
        return StubServer.ok(null);
    }

    /** The user's coin changes, newest first, one page; todayGoldNum is what came in today. */
    Object goldTransaction(StubServer.Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int today = 0;
        String day = now().substring(0, 10);
        synchronized (c.state.coinChanges) {
            for (ServerState.CoinChange ch : c.state.coinChanges) {
                if (!ch.deviceId.equals(c.deviceId)) continue;
                if (ch.coins > 0 && ch.time.startsWith(day)) today += ch.coins;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("createTime", ch.time);
                r.put("sourceType", ch.sourceType);
                r.put("type", ch.coins >= 0 ? 1 : 2);
                r.put("goldNum", Math.abs(ch.coins));
                r.put("goldVale", ServerState.yuan((double) Math.abs(ch.coins) / ServerState.COINS_PER_YUAN));
                rows.add(0, r);
            }
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("records", page(rows, c));
        record.put("total", rows.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("todayGoldNum", today);
        data.put("record", record);
        return StubServer.ok(data);
    }

    /** WeChat's part when a person agrees to sign in there: a one-time code for the app to exchange. */
    public String wxAuthorize(String nickname) {
        WxAccount acc = null;
        for (WxAccount a : wxAccounts.values()) {
            if (a.nickname.equals(nickname)) acc = a;
        }
        if (acc == null) {
            acc = new WxAccount();
            acc.openid = "o" + UUID.nameUUIDFromBytes(nickname.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().replace("-", "");
            acc.nickname = nickname;
            acc.headimgurl = "https://thirdwx.qlogo.cn/mmopen/" + acc.openid + "/132";
            wxAccounts.put(acc.openid, acc);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, acc);
        return code;
    }

    /** WeChat's API answers as text/plain without a charset. */
    static Map<String, Object> wxError(StubServer.Call c, int code, String msg) {
        c.contentType = "text/plain";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", code);
        m.put("errmsg", msg);
        return m;
    }

    Object wxAccessToken(StubServer.Call c) {
        WxAccount acc = wxCodes.remove(c.param("code", ""));
        if (acc == null || !"authorization_code".equals(c.param("grant_type", ""))) {
            return wxError(c, 40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        wxTokens.put(token, acc);
        c.contentType = "text/plain";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("expires_in", 7200);
        m.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        m.put("openid", acc.openid);
        m.put("scope", "snsapi_userinfo");
        return m;
    }

    Object wxUserInfo(StubServer.Call c) {
        WxAccount acc = wxTokens.get(c.param("access_token", ""));
        if (acc == null || !acc.openid.equals(c.param("openid", ""))) {
            return wxError(c, 40001, "invalid credential, access_token is invalid or not latest");
        }
        c.contentType = "text/plain";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("openid", acc.openid);
        m.put("nickname", acc.nickname);
        m.put("sex", 0);
        m.put("province", "");
        m.put("city", "");
        m.put("country", acc.country);
        m.put("headimgurl", acc.headimgurl);
        m.put("privilege", new ArrayList<>());
        return m;
    }
}
