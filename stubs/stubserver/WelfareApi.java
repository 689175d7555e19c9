// Stand-in for the app's server (see StubServer): the paths of welfare (issues 7, 8): tasks, sign-in, piggy bank, the hundred activity, bindApply, pay config.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WelfareApi {

    /** A user's sign-in run: days signed in a row (1 to 7, then a new run) and the last day signed. */
    public static class SignRun {
        public int days;
        public LocalDate last;
    }

    /** A user's hundred-yuan activity: the day it is on (1 to 7), videos watched for that day, the remaining fen. */
    public static class Hundred {
        public int id, day = 1, videoNum, remainFen;
        /** The date of the last redemption, null before the first. */
        public LocalDate redeemedOn;
    }

    /** The rules: sign days, tasks, sign tasks, the hundred activity and the pay platform (data/welfare.json). */
    public final JsonObject rules;
    /** Sign-in runs by device id. */
    public final Map<String, SignRun> signs = new ConcurrentHashMap<>();
    /** Claimed rewards: keys deviceId|date|taskCode (daily tasks) and deviceId|taskCode (sign tasks, per run). */
    public final Set<String> claimed = ConcurrentHashMap.newKeySet();
    /** Hundred-yuan activities by device id. */
    public final Map<String, Hundred> hundreds = new ConcurrentHashMap<>();
    /** The pay platform's authorised accounts (the device account the app sends) with the open id each was authorised as. */
    public final Map<String, String> payAuthorized = new ConcurrentHashMap<>();
    private final ServerState state;
    private final MainApi main;
    private int nextHundredId = 1;

    WelfareApi(StubServer s) {
        state = s.state;
        main = s.main;
        try {
            rules = StubServer.GSON.fromJson(StubServer.data("welfare.json"), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String p = "/iap/app/iaa/welfare";
        s.route(p + "/userTask", c -> StubServer.ok(userTask(c.user())));
        s.route(p + "/sign", this::sign);
        s.route(p + "/completedTask", this::completedTask);
        s.route(p + "/completedSignTask", this::completedSignTask);
        s.route(p + "/redemptionProcess", c -> StubServer.ok(process(c.user())));
        s.route(p + "/draw-piggy", this::drawPiggy);
        s.route(p + "/bindApply", this::bindApply);
        s.route("/api/getOauthConfig", this::payConfig);
        String h = "/iap/app/acitve/hundred";
        s.route(h + "/detail", c -> StubServer.ok(hundredDetail(hundred(c.user()))));
        s.route(h + "/addVideo", this::addVideo);
        s.route(h + "/redemption", this::hundredRedeem);
    }

    // ---- sign-in ----

    /** The run as it stands today: a run broken by a missed day counts 0. */
    public synchronized SignRun signRun(ServerState.User u) {
        SignRun r = signs.computeIfAbsent(u.deviceId, id -> new SignRun());
        LocalDate today = LocalDate.now();
        if (r.last != null && r.last.isBefore(today.minusDays(1))) {
            r.days = 0;
        }
        return r;
    }

    private boolean signedToday(ServerState.User u) {
        return LocalDate.now().equals(signRun(u).last);
    }

    /** Signs today in: the next day of the run (a new run after day 7 or a missed day) pays its coins. */
    synchronized Object sign(StubServer.Call c) {
        ServerState.User u = c.user();
        SignRun r = signRun(u);
        if (signedToday(u)) return StubServer.fail("500", "今日已签到");
        JsonArray days = rules.getAsJsonArray("signDays");
        r.days = r.days >= days.size() ? 1 : r.days + 1;
        r.last = LocalDate.now();
        if (r.days == 1) {
            // A new run: its sign tasks can be claimed again.
            claimed.removeIf(k -> k.startsWith(u.deviceId + "|sign_days_"));
        }
        int coins = days.get(r.days - 1).getAsJsonObject().get("coins").getAsInt();
        state.addCoins(u, 2, coins);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goldNum", coins);
        m.put("redPacketNum", 0);
        m.put("redPacketValue", 0);
        return StubServer.ok(m);
    }

    // ---- tasks ----

    /** Today's progress of a task: sign-in, or the times reportAction paid its action today. */
    private int progress(ServerState.User u, JsonObject task) {
        String key = task.get("reportKey").getAsString();
        if (key.equals("sign")) return signedToday(u) ? 1 : 0;
        return main.paid.getOrDefault(u.deviceId + "|" + LocalDate.now() + "|" + key, 0);
    }

    /** 0 not done, 1 to be claimed, 2 claimed; an ad task is paid ad by ad and is 2 once today's ads are used up. */
    private int status(ServerState.User u, JsonObject task) {
        int num = progress(u, task), need = task.get("actionNum").getAsInt();
        String code = task.get("taskCode").getAsString();
        if (code.startsWith("watch_ad")) return num >= need ? 2 : 0;
        if (claimed.contains(u.deviceId + "|" + LocalDate.now() + "|" + code)) return 2;
        return num >= need ? 1 : 0;
    }

    private Map<String, Object> taskOf(ServerState.User u, JsonObject task) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"taskCode", "title", "subtitle", "description", "rewardValue", "rewardMethod"}) {
            m.put(k, task.get(k).getAsString());
        }
        m.put("reward", task.get("rewardValue").getAsString());
        m.put("completionStatus", status(u, task));
        m.put("completionInfo", List.of(info(task.get("reportKey").getAsString(),
                task.get("actionNum").getAsInt(), Math.min(progress(u, task), task.get("actionNum").getAsInt()))));
        return m;
    }

    private static Map<String, Object> info(String key, int actionNum, int num) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reportKey", key);
        m.put("actionNum", actionNum);
        m.put("num", num);
        return m;
    }

    private JsonObject find(String array, String code) {
        for (JsonElement e : rules.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("taskCode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    synchronized Map<String, Object> userTask(ServerState.User u) {
        SignRun r = signRun(u);
        List<Object> ruleInfos = new ArrayList<>();
        for (JsonElement e : rules.getAsJsonArray("signDays")) {
            JsonObject d = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("day", d.get("day").getAsInt());
            m.put("showText", d.get("showText").getAsString());
            m.put("showType", d.get("showType").getAsInt());
            ruleInfos.add(m);
        }
        List<Object> signTasks = new ArrayList<>();
        for (JsonElement e : rules.getAsJsonArray("signTasks")) {
            JsonObject t = e.getAsJsonObject();
            int need = t.get("actionNum").getAsInt();
            String code = t.get("taskCode").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("taskCode", code);
            m.put("title", t.get("title").getAsString());
            m.put("rewardValue", ServerState.yuan(t.get("rewardFen").getAsInt() / 100.0));
            m.put("completionStatus", claimed.contains(u.deviceId + "|" + code) ? 2 : r.days >= need ? 1 : 0);
            m.put("completionInfo", List.of(info("sign", need, Math.min(r.days, need))));
            signTasks.add(m);
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("completeNum", r.days);
        sign.put("completeToday", signedToday(u));
        sign.put("jddRuleInfos", ruleInfos);
        sign.put("signTaskDTOS", signTasks);
        List<Object> tasks = new ArrayList<>();
        for (JsonElement e : rules.getAsJsonArray("tasks")) {
            tasks.add(taskOf(u, e.getAsJsonObject()));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sign", sign);
        m.put("task", tasks);
        return m;
    }

    /** Pays a task that is done and not yet claimed today. */
    synchronized Object completedTask(StubServer.Call c) {
        ServerState.User u = c.user();
        JsonObject task = find("tasks", c.param("taskCode", ""));
        if (task == null) return StubServer.fail("500", "任务不存在");
        int status = status(u, task);
        if (status != 1) return StubServer.fail("500", status == 2 ? "奖励已领取" : "任务未完成");
        claimed.add(u.deviceId + "|" + LocalDate.now() + "|" + task.get("taskCode").getAsString());
        state.addCoins(u, 3, task.get("rewardValue").getAsInt());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rewardValue", task.get("rewardValue").getAsString());
        return StubServer.ok(m);
    }

    /** Pays a sign task's red packet once the run reached its days, once a run. */
    synchronized Object completedSignTask(StubServer.Call c) {
        ServerState.User u = c.user();
        JsonObject task = find("signTasks", c.param("taskCode", ""));
        if (task == null) return StubServer.fail("500", "任务不存在");
        String key = u.deviceId + "|" + task.get("taskCode").getAsString();
        if (claimed.contains(key)) return StubServer.fail("500", "奖励已领取");
        if (signRun(u).days < task.get("actionNum").getAsInt()) return StubServer.fail("500", "未达到完成标准");
        claimed.add(key);
        int fen = task.get("rewardFen").getAsInt();
        u.redPacketFen += fen;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goldNum", 0);
        m.put("redPackageNum", fen);
        m.put("redPackageValue", fen / 100.0);
        return StubServer.ok(m);
    }

    // ---- withdraw progress, piggy bank ----

    /** How far the coins are from a withdrawal (launchConfig.cashThreshold). */
    public Map<String, Object> process(ServerState.User u) {
        JsonObject launch = state.configValue("launchConfig");
        int threshold = launch.has("cashThreshold") ? launch.get("cashThreshold").getAsInt() : 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goldShortage", String.valueOf(Math.max(0, threshold - u.coins)));
        m.put("availableForWithdrawal", ServerState.yuan((double) u.coins / ServerState.COINS_PER_YUAN));
        m.put("withdrawalProgress", threshold <= 0 ? 100 : Math.min(100, u.coins * 100 / threshold));
        return m;
    }

    /** Empties the piggy bank into the coins. */
    Object drawPiggy(StubServer.Call c) {
        ServerState.User u = c.user();
        int coins;
        synchronized (u) {
            coins = u.piggyCoins;
            if (coins <= 0) return StubServer.fail("500", "存钱罐暂无可领取金币");
            u.piggyCoins = 0;
        }
        state.addCoins(u, 5, coins);
        return StubServer.ok(null);
    }

    // ---- pay platform, account binding ----

    /** The pay platform's authorisation of the device account in the request's data: is_auth 1 once it is authorised, else where the mini program authorises it. */
    Object payConfig(StubServer.Call c) {
        JsonObject data = StubServer.GSON.fromJson(new String(Base64.getDecoder().decode(c.param("data", "")),
                StandardCharsets.UTF_8), JsonObject.class);
        String account = data == null || !data.has("account") ? "" : data.get("account").getAsString();
        if (account.isEmpty()) return StubServer.fail("500", "缺少账号");
        JsonObject auth = rules.getAsJsonObject("payAuth");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_auth", payAuthorized.containsKey(account) ? 1 : 0);
        m.put("gh_id", auth.get("gh_id").getAsString());
        m.put("path", auth.get("path").getAsString());
        m.put("query", "account=" + account + "&appid=" + auth.get("appid").getAsString());
        return StubServer.ok(m);
    }

    /** Binds the withdrawal account: payType 1 the WeChat account the pay platform authorised for payAccount. */
    Object bindApply(StubServer.Call c) {
        ServerState.User u = c.user();
        if (!c.param("payType", "").equals("1")) return StubServer.fail("500", "不支持的账号类型");
        String openId = payAuthorized.get(c.param("payAccount", ""));
        if (openId == null) return StubServer.fail("500", "账号未授权");
        u.wechatAccount = openId;
        return StubServer.ok("绑定成功");
    }

    // ---- hundred-yuan activity ----

    /** The user's activity, moved on to its next day once a day's redemption lies before today. */
    public synchronized Hundred hundred(ServerState.User u) {
        JsonObject cfg = rules.getAsJsonObject("hundred");
        Hundred h = hundreds.computeIfAbsent(u.deviceId, id -> {
            Hundred n = new Hundred();
            n.id = nextHundredId++;
            n.remainFen = cfg.get("totalFen").getAsInt();
            return n;
        });
        if (h.redeemedOn != null && h.redeemedOn.isBefore(LocalDate.now()) && h.remainFen > 0
                && h.day < cfg.get("days").getAsInt()) {
            h.day++;
            h.videoNum = 0;
            h.redeemedOn = null;
        }
        return h;
    }

    /** 0 videos to watch, 1 today's part can be withdrawn, 2 withdrawn today (or all withdrawn). */
    public int hundredStatus(Hundred h) {
        if (h.remainFen <= 0 || LocalDate.now().equals(h.redeemedOn)) return 2;
        return h.videoNum >= rules.getAsJsonObject("hundred").get("videoTotalNum").getAsInt() ? 1 : 0;
    }

    private Map<String, Object> hundredDetail(Hundred h) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", h.id);
        m.put("remindAmount", ServerState.yuan(h.remainFen / 100.0));
        m.put("videoNum", h.videoNum);
        m.put("videoTotalNum", rules.getAsJsonObject("hundred").get("videoTotalNum").getAsInt());
        m.put("status", hundredStatus(h));
        m.put("days", h.day);
        return m;
    }

    synchronized Object addVideo(StubServer.Call c) {
        Hundred h = hundred(c.user());
        if (c.intParam("id", -1) != h.id) return StubServer.fail("500", "活动不存在");
        if (hundredStatus(h) != 0) return StubServer.fail("500", "今日视频已看完");
        h.videoNum++;
        return StubServer.ok(String.valueOf(h.videoNum));
    }

    /** Withdraws today's part (the rest on the last day) to the bound WeChat account: small amounts are paid at once (redemptionFlag 1), others wait for review. */
    synchronized Object hundredRedeem(StubServer.Call c) {
        ServerState.User u = c.user();
        Hundred h = hundred(u);
        if (c.intParam("id", -1) != h.id) return StubServer.fail("500", "活动不存在");
        if (hundredStatus(h) != 1) return StubServer.fail("500", hundredStatus(h) == 2 ? "今日已提现" : "请先完成今日视频");
        Object account = StartApi.userInfo(u).get("wechatAccount");
        if (account == null || account.toString().isEmpty()) return StubServer.fail("20032", "请先绑定提现账号");
        JsonObject cfg = rules.getAsJsonObject("hundred");
        JsonArray dayFen = cfg.getAsJsonArray("dayFen");
        int fen = h.day < cfg.get("days").getAsInt() && h.day <= dayFen.size()
                ? Math.min(h.remainFen, dayFen.get(h.day - 1).getAsInt()) : h.remainFen;
        h.remainFen -= fen;
        h.redeemedOn = LocalDate.now();
        boolean review = fen / 100.0 > WithdrawApi.NO_REVIEW_YUAN;
        ServerState.Withdrawal w = new ServerState.Withdrawal();
        w.deviceId = u.deviceId;
        w.userName = u.wxNickName;
        w.channel = "1";
        w.amount = fen / 100.0;
        w.status = review ? 0 : 1;
        w.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        synchronized (state.withdrawals) {
            state.withdrawals.add(w);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", ServerState.yuan(w.amount));
        m.put("redemptionFlag", review ? 0 : 1);
        return StubServer.ok(m);
    }
}
