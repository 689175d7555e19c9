// Stand-in for the app's server (see StubServer): the paths of the main screen (issue 4): the reward for an action (reportAction, its rules in data/rewards.json), markUserValue, redemptionRecordRoll.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainApi {

    /** What one action type pays: an entry of data/rewards.json by actionType (areas add their action types there). */
    public static class Rule {
        /** Coins, red-packet fen and piggy-bank coins. */
        public int goldNum, redPacketNum, piggyNum;
        /** Times a day one user is paid for it; 0 for no limit. */
        public int dailyLimit;
        /** Paid once per user only. */
        public boolean once;
        /** The kind of coin change it records (ServerState.CoinChange.sourceType). */
        public int sourceType;
    }

    /** Entries the withdraw notice roll holds at most. */
    public static final int ROLL_SIZE = 20;

    /** By action type. */
    public final Map<String, Rule> rules = new ConcurrentHashMap<>();
    /** Times a user was paid for an action: keys deviceId|actionType and deviceId|date|actionType. */
    public final Map<String, Integer> paid = new ConcurrentHashMap<>();
    private final ServerState state;

    MainApi(StubServer s) {
        state = s.state;
        try {
            rules.putAll(StubServer.GSON.fromJson(StubServer.data("rewards.json"), new TypeToken<Map<String, Rule>>() { }.getType()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String p = "/iap/app/iaa";
        s.route(p + "/welfare/reportAction", this::reportAction);
        s.route(p + "/markUserValue", this::markUserValue);
        s.route(p + "/redemptionRecordRoll", c -> StubServer.list(roll()));
    }

    /** Pays the action's rule unless the user reached its limit (then all amounts are 0), and tells how far the coins are from a withdrawal. */
    synchronized Object reportAction(StubServer.Call c) {
        String action = c.param("actionType", "");
        Rule rule = rules.get(action);
        if (rule == null) return StubServer.fail("500", "unknown actionType: " + action);
        ServerState.User u = c.user();
        String ever = u.deviceId + "|" + action;
        String today = u.deviceId + "|" + LocalDate.now() + "|" + action;
        boolean pay = !(rule.once && paid.getOrDefault(ever, 0) > 0)
                && !(rule.dailyLimit > 0 && paid.getOrDefault(today, 0) >= rule.dailyLimit);
        if (pay) {
            paid.merge(ever, 1, Integer::sum);
            paid.merge(today, 1, Integer::sum);
            if (rule.goldNum != 0) state.addCoins(u, rule.sourceType, rule.goldNum);
            u.redPacketFen += rule.redPacketNum;
            u.piggyCoins += rule.piggyNum;
        }
        JsonObject launch = state.configValue("launchConfig");
        int threshold = launch.has("cashThreshold") ? launch.get("cashThreshold").getAsInt() : 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionType", action);
        m.put("goldNum", pay ? rule.goldNum : 0);
        m.put("redPacketNum", pay ? rule.redPacketNum : 0);
        m.put("redPacketValue", pay ? rule.redPacketNum / 100.0 : 0);
        m.put("piggyNum", pay ? rule.piggyNum : 0);
        m.put("goldShortage", String.valueOf(Math.max(0, threshold - u.coins)));
        m.put("availableForWithdrawal", ServerState.yuan((double) u.coins / ServerState.COINS_PER_YUAN));
        m.put("withdrawalProgress", threshold <= 0 ? 100 : Math.min(100, u.coins * 100 / threshold));
        return StubServer.ok(m);
    }

    Object markUserValue(StubServer.Call c) {
        ServerState.User u = c.user();
        u.valueFlag = c.intParam("value", u.valueFlag);
        return StubServer.ok(u.valueFlag);
    }

    /** The latest paid withdrawals of all users, newest first. */
    List<Map<String, Object>> roll() {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (state.withdrawals) {
            for (int i = state.withdrawals.size() - 1; i >= 0 && out.size() < ROLL_SIZE; i--) {
                ServerState.Withdrawal w = state.withdrawals.get(i);
                if (w.status != 1) continue;
                ServerState.User u = state.users.get(w.deviceId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userName", w.userName);
                m.put("actualAmount", ServerState.yuan(w.amount));
                m.put("wxAvatarImg", u == null ? "" : u.wxAvatarImg);
                out.add(m);
            }
        }
        return out;
    }
}
