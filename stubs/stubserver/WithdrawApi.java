// Stand-in for the app's server (see StubServer): the paths of withdrawal (issue 9): tiers, tasks, withdrawals and their records.
package stubserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WithdrawApi {

    /** One tier a user can withdraw: gold tiers cost coins, red-packet tiers cost fen of the red-packet balance. */
    public static class Tier {
        public final String code;
        public final boolean packet;
        /** In yuan. */
        public final double yuan;
        /** Times a day one user may take it. */
        public int dailyLimit;
        /** Coins given back after a gold withdrawal. */
        public int rebateGolds;

        public Tier(String code, boolean packet, double yuan, int dailyLimit, int rebateGolds) {
            this.code = code;
            this.packet = packet;
            this.yuan = yuan;
            this.dailyLimit = dailyLimit;
            this.rebateGolds = rebateGolds;
        }

        /** What it takes from the balance: coins for gold, fen for a red packet. */
        public int cost() {
            return (int) Math.round(packet ? yuan * 100 : yuan * ServerState.COINS_PER_YUAN);
        }
    }

    /** Withdrawals at or below this amount (yuan) are paid at once, larger ones wait for review. */
    public static final double NO_REVIEW_YUAN = 1.0;
    /** Reward ads (paid by reportAction) a day of the ten-yuan challenge needs. */
    public static final int TEN_DAY_ADS = 5;
    /** What the ten-yuan challenge pays, in yuan. */
    public static final double TEN_YUAN = 10;

    public final List<Tier> tiers = new ArrayList<>();
    /** Withdrawal task steps: withdrawals needed in all, and the coins each step pays. */
    public final int[] taskSteps = {2, 5, 10};
    public final int[] taskRewards = {1000, 2000, 5000};
    /** The first day of each user's ten-yuan challenge: the day it first asked for it. */
    public final Map<String, LocalDate> tenStart = new ConcurrentHashMap<>();
    /** Users that took the ten yuan of their challenge. */
    public final Set<String> tenRedeemed = ConcurrentHashMap.newKeySet();
    /** The tier each withdrawal took (the ten-yuan one has none). */
    private final Map<ServerState.Withdrawal, Tier> tierOf = new ConcurrentHashMap<>();
    private final ServerState state;
    private final MainApi main;

    WithdrawApi(StubServer s) {
        state = s.state;
        main = s.main;
        tiers.add(new Tier("gold_0.3", false, 0.3, 1, 0));
        tiers.add(new Tier("gold_1", false, 1, 2, 500));
        tiers.add(new Tier("gold_5", false, 5, 3, 1000));
        tiers.add(new Tier("packet_1", true, 1, 1, 0));
        tiers.add(new Tier("packet_5", true, 5, 1, 0));
        tiers.add(new Tier("packet_10", true, 10, 1, 0));
        String p = "/iap/app/iaa";
        s.route(p + "/redemption/redemptionInfo", c -> StubServer.ok(info(c.user())));
        s.route(p + "/redemption/task/v2", c -> StubServer.ok(task(c.user())));
        s.route(p + "/tenActiveTask", c -> StubServer.ok(tenTask(c.user())));
        s.route(p + "/redemption/redemptionAudit", this::tenRedeem);
        s.route(p + "/welfare/redemption", this::redeem);
        s.route(p + "/redemption/redemptionRecord", c -> StubServer.ok(records(c.user())));
        s.route(p + "/redemption/redemptionAuditList", c -> StubServer.ok(auditList(c.user())));
    }

    /** The user's withdrawals, newest first. */
    public List<ServerState.Withdrawal> withdrawalsOf(ServerState.User u) {
        List<ServerState.Withdrawal> out = new ArrayList<>();
        synchronized (state.withdrawals) {
            for (ServerState.Withdrawal w : state.withdrawals) {
                if (w.deviceId.equals(u.deviceId)) out.add(0, w);
            }
        }
        return out;
    }

    private Map<String, Object> info(ServerState.User u) {
        Map<String, Object> level = new LinkedHashMap<>();
        int count = withdrawalsOf(u).size();
        level.put("level", 1 + count);
        level.put("actionNumber", count);
        level.put("necessaryActionNumber", count + 1);
        List<Object> gold = new ArrayList<>();
        List<Object> packet = new ArrayList<>();
        for (Tier t : tiers) {
            int left = Math.max(0, t.dailyLimit - takenToday(u, t));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("redemptionCode", t.code);
            m.put("redemptionText", t.packet ? (Object) (int) t.yuan : trim(t.yuan));
            m.put("redemptionAllow", left > 0 ? 1 : 0);
            m.put("redemptionNum", left);
            m.put("redemptionConditions", List.of(condition(t.packet ? "packet_remind_ge" : "gold_remind_ge",
                    t.cost(), t.packet ? u.redPacketFen : u.coins)));
            if (!t.packet) m.put("rebateGolds", t.rebateGolds);
            (t.packet ? packet : gold).add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("levelInfo", level);
        m.put("goldRedemption", gold);
        m.put("redPacketRedemption", packet);
        return m;
    }

    private static Map<String, Object> condition(String code, int need, int have) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("conditionCode", code);
        m.put("actionNum", need);
        m.put("num", Math.min(need, have));
        return m;
    }

    /** The first step of the withdrawal task not yet reached; none once all are. */
    private Map<String, Object> task(ServerState.User u) {
        int count = withdrawalsOf(u).size();
        for (int i = 0; i < taskSteps.length; i++) {
            if (count >= taskSteps[i]) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("redemptionTaskCode", "withdraw_task_" + (i + 1));
            m.put("actionNum", count);
            m.put("needNum", taskSteps[i]);
            m.put("preNeedNum", i == 0 ? 0 : taskSteps[i - 1]);
            m.put("rewardType", 1);
            m.put("rewardValue", String.valueOf(taskRewards[i]));
            m.put("rewardDistributeFlag", 1);
            return m;
        }
        return null;
    }

    /** The challenge's three days, each with the reward ads reportAction paid on it. */
    private Map<String, Object> tenTask(ServerState.User u) {
        LocalDate first = tenStart.computeIfAbsent(u.deviceId, k -> LocalDate.now());
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("todayFlag", first.plusDays(i).equals(LocalDate.now()) ? 1 : 0);
            m.put("num", TEN_DAY_ADS);
            m.put("actionNum", adsPaid(u, first.plusDays(i)));
            items.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("redemptionFlag", tenRedeemed.contains(u.deviceId) ? 1 : 0);
        m.put("items", items);
        return m;
    }

    /** The ten yuan, once all three days are done. */
    private Object tenRedeem(StubServer.Call c) {
        ServerState.User u = c.user();
        LocalDate first = tenStart.computeIfAbsent(u.deviceId, k -> LocalDate.now());
        for (int i = 0; i < 3; i++) {
            if (adsPaid(u, first.plusDays(i)) < TEN_DAY_ADS) return StubServer.fail("20031", "挑战未完成");
        }
        if (!tenRedeemed.add(u.deviceId)) return StubServer.fail("20034", "奖励已领取");
        add(u, "1", TEN_YUAN, null, 0);
        return StubServer.ok(null);
    }

    private Object redeem(StubServer.Call c) {
        ServerState.User u = c.user();
        Tier t = null;
        for (Tier x : tiers) {
            if (x.code.equals(c.param("redemptionCode", ""))) t = x;
        }
        if (t == null) return StubServer.fail("20030", "提现档位不存在");
        String channel = c.param("applyChannel", "1");
        Object account = StartApi.userInfo(u).get(channel.equals("1") ? "wechatAccount" : "aliAccount");
        if (account == null || account.toString().isEmpty()) {
            return StubServer.fail("20032", "请先绑定提现账号");
        }
        if (takenToday(u, t) >= t.dailyLimit) return StubServer.fail("20033", "今日该档位提现次数已用完");
        synchronized (u) {
            int have = t.packet ? u.redPacketFen : u.coins;
            if (have < t.cost()) {
                return StubServer.fail("20031", t.packet
                        ? "红包余额不足，还差" + ServerState.yuan((t.cost() - have) / 100.0) + "元"
                        : "元宝不足，还差" + (t.cost() - have) + "元宝");
            }
            if (t.packet) {
                u.redPacketFen -= t.cost();
            } else {
                state.addCoins(u, 6, -t.cost());
                if (t.rebateGolds > 0) state.addCoins(u, 4, t.rebateGolds);
            }
        }
        int before = withdrawalsOf(u).size();
        boolean review = t.yuan > NO_REVIEW_YUAN;
        ServerState.Withdrawal w = add(u, channel, t.yuan, t, review ? 0 : 1);
        // A withdrawal that reaches a task step pays its coins.
        for (int i = 0; i < taskSteps.length; i++) {
            if (before < taskSteps[i] && before + 1 >= taskSteps[i]) state.addCoins(u, 3, taskRewards[i]);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("redemptionAmount", trim(w.amount));
        m.put("status", review ? 1 : 0);
        m.put("auditReason", review ? "大额提现需审核" : "");
        return StubServer.ok(m);
    }

    private ServerState.Withdrawal add(ServerState.User u, String channel, double yuan, Tier tier, int status) {
        ServerState.Withdrawal w = new ServerState.Withdrawal();
        w.deviceId = u.deviceId;
        w.userName = u.wxNickName;
        w.channel = channel;
        w.amount = yuan;
        w.status = status;
        w.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (tier != null) tierOf.put(w, tier);
        synchronized (state.withdrawals) {
            state.withdrawals.add(w);
        }
        return w;
    }

    /** The old record list: status 0 refused, 1 paid, 2 under review. */
    private Map<String, Object> records(ServerState.User u) {
        List<Object> list = new ArrayList<>();
        double total = 0;
        for (ServerState.Withdrawal w : withdrawalsOf(u)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("applyChannel", Integer.parseInt(w.channel));
            m.put("redemptionAmount", trim(w.amount));
            m.put("status", w.status == 1 ? 1 : w.status == 2 ? 0 : 2);
            m.put("withholdDate", w.time);
            list.add(m);
            if (w.status == 1) total += w.amount;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amountTotal", ServerState.yuan(total));
        m.put("redemptionRecord", list);
        return m;
    }

    /** The progress list: status 2 paid, anything else still to be paid. */
    private Map<String, Object> auditList(ServerState.User u) {
        List<Object> list = new ArrayList<>();
        for (ServerState.Withdrawal w : withdrawalsOf(u)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("applyTime", w.time);
            m.put("amount", trim(w.amount));
            m.put("remindMessage", w.status == 1 ? "已到账" : w.status == 2 ? "提现失败，已退回" : "提现审核中，请耐心等待");
            m.put("status", w.status == 1 ? 2 : w.status == 2 ? 3 : 1);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", list);
        return m;
    }

    private int takenToday(ServerState.User u, Tier t) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        int n = 0;
        for (ServerState.Withdrawal w : withdrawalsOf(u)) {
            if (tierOf.get(w) == t && w.time.startsWith(today)) n++;
        }
        return n;
    }

    /** Reward ads reportAction paid the user on that day. */
    private int adsPaid(ServerState.User u, LocalDate day) {
        String prefix = u.deviceId + "|" + day + "|";
        int n = 0;
        for (Map.Entry<String, Integer> e : main.paid.entrySet()) {
            if (e.getKey().startsWith(prefix)) n += e.getValue();
        }
        return n;
    }

    private static String trim(double yuan) {
        return yuan == Math.rint(yuan) ? String.valueOf((long) yuan) : String.valueOf(yuan);
    }
}
