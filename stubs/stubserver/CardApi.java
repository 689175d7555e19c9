// Stand-in for the app's server (see StubServer): the paths of collect cards (issue 10): each user's card round, its cards, gift boxes, charging and exchanges.
package stubserver;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CardApi {

    /** A user's card round for one prize (1 to 3). */
    public static class Round {
        public int prize;
        public long endsAt;
        /** Cards held per slot 1 to 9 (index 0 unused), and the cards each slot needs. */
        public final int[] cards = new int[10];
        public final int[] need = new int[10];
        public int universal, universalUsed;
        public int chargePercent;
        /** Today's date with the videos watched, gift boxes opened and task cards taken on it. */
        public String day = "";
        public int videos, boxes;
        public boolean signCardTaken;
    }

    /** How long a round lasts. */
    public static final long ROUND_MILLIS = 7L * 24 * 3600 * 1000;
    /** Card slots the video task and the sign-in task give, and the videos the task needs. */
    public static final int VIDEO_CARD = 8, SIGN_CARD = 9, VIDEO_NUM = 3;
    /** Percent one charging ad adds; gift boxes a day; coins a box holds once every slot is full. */
    public static final int CHARGE_STEP = 50, BOXES_A_DAY = 5, BOX_COINS = 300;

    /** Rounds by device id; none when the user has no round. */
    public final Map<String, Round> rounds = new ConcurrentHashMap<>();
    private final ServerState state;
    private final WelfareApi welfare;

    CardApi(StubServer s) {
        state = s.state;
        welfare = s.welfare;
        String p = "/iap/app/iaa/card/";
        s.route(p + "detail", c -> StubServer.ok(detail(c.user())));
        s.route(p + "createActive", this::create);
        s.route(p + "openGiftBox", c -> withRound(c, this::openBox));
        s.route(p + "charge", c -> withRound(c, this::charge));
        s.route(p + "videoReport", c -> withRound(c, this::videoReport));
        s.route(p + "getCard", c -> withRound(c, this::getCard));
        s.route(p + "exchange", c -> withRound(c, this::exchange));
        s.route(p + "close", c -> withRound(c, (call, r) -> {
            rounds.remove(call.deviceId);
            return StubServer.ok(null);
        }));
    }

    interface RoundRoute {
        Object handle(StubServer.Call c, Round r);
    }

    /** Runs a route on the user's running round; refused when there is none or it has ended. */
    private Object withRound(StubServer.Call c, RoundRoute route) {
        Round r = rounds.get(c.deviceId);
        if (r == null || System.currentTimeMillis() >= r.endsAt) return StubServer.fail("20040", "活动已结束");
        synchronized (r) {
            String today = LocalDate.now().toString();
            if (!today.equals(r.day)) {
                r.day = today;
                r.videos = 0;
                r.boxes = 0;
                r.signCardTaken = false;
            }
            return route.handle(c, r);
        }
    }

    /** No data without a round; status 2 for a round that ended before its set was complete, else 1. */
    private Map<String, Object> detail(ServerState.User u) {
        Round r = rounds.get(u.deviceId);
        if (r == null) return null;
        boolean today = LocalDate.now().toString().equals(r.day);
        long left = r.endsAt - System.currentTimeMillis();
        Map<String, Object> cards = new LinkedHashMap<>();
        Map<String, Object> need = new LinkedHashMap<>();
        for (int i = 1; i <= 9; i++) {
            cards.put(String.valueOf(i), r.cards[i]);
            need.put(String.valueOf(i), r.need[i]);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("cardConfig", StubServer.GSON.toJson(need));
        config.put("videoCard", VIDEO_CARD);
        config.put("signCard", SIGN_CARD);
        config.put("videoNum", VIDEO_NUM);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.prize);
        m.put("status", left <= 0 && missing(r) > 0 ? 2 : 1);
        m.put("remindTime", Math.max(0, left));
        m.put("changeableCardNum", r.universal);
        m.put("changeableCardUseNum", r.universalUsed);
        m.put("cardContent", StubServer.GSON.toJson(cards));
        m.put("activeCardDO", config);
        m.put("videoCount", today ? r.videos : 0);
        m.put("todaySign", signedToday(u) ? 1 : 0);
        m.put("signCardStatus", today && r.signCardTaken ? "1" : "0");
        m.put("chargeVideoPercent", r.chargePercent);
        return m;
    }

    /** A new round for the chosen prize (1 to 3), unless one is running. */
    private Object create(StubServer.Call c) {
        int prize = c.intParam("rewardType", 0);
        if (prize < 1 || prize > 3) return StubServer.fail("20041", "奖品不存在");
        Round old = rounds.get(c.deviceId);
        if (old != null && System.currentTimeMillis() < old.endsAt) return StubServer.fail("20042", "已有进行中的活动");
        Round r = new Round();
        r.prize = prize;
        r.endsAt = System.currentTimeMillis() + ROUND_MILLIS;
        // The dearer the prize, the more of the last card it takes.
        for (int i = 1; i <= 9; i++) r.need[i] = i == 9 ? prize : 1;
        rounds.put(c.deviceId, r);
        return StubServer.ok(String.valueOf(prize));
    }

    /** The first slot still short of its cards; coins once every slot is full. */
    private Object openBox(StubServer.Call c, Round r) {
        if (r.boxes >= BOXES_A_DAY) return StubServer.fail("20043", "今日礼盒已拆完，明天再来");
        r.boxes++;
        Map<String, Object> m = new LinkedHashMap<>();
        int slot = firstMissing(r);
        if (slot == 0) {
            state.addCoins(c.user(), 5, BOX_COINS);
            m.put("type", 1);
            m.put("goldNum", String.valueOf(BOX_COINS));
        } else {
            r.cards[slot]++;
            m.put("type", 2);
            m.put("cardNo", String.valueOf(slot));
        }
        return StubServer.ok(m);
    }

    private Object charge(StubServer.Call c, Round r) {
        r.chargePercent = Math.min(100, r.chargePercent + CHARGE_STEP);
        return StubServer.ok(String.valueOf(r.chargePercent));
    }

    private Object videoReport(StubServer.Call c, Round r) {
        r.videos++;
        return StubServer.ok(String.valueOf(r.videos));
    }

    /** cardType 2 the video task's card, 3 a universal card from a full charge, 4 the sign-in task's card. */
    private Object getCard(StubServer.Call c, Round r) {
        switch (c.intParam("cardType", 0)) {
            case 2:
                if (r.videos < VIDEO_NUM) return StubServer.fail("20044", "任务未完成");
                // The task starts over once its card is given.
                r.videos = 0;
                r.cards[VIDEO_CARD]++;
                return StubServer.ok(String.valueOf(VIDEO_CARD));
            case 3:
                if (r.chargePercent < 100) return StubServer.fail("20044", "充电未完成");
                r.chargePercent = 0;
                r.universal++;
                return StubServer.ok("0");
            case 4:
                if (!signedToday(c.user()) || r.signCardTaken) {
                    return StubServer.fail("20044", "任务未完成");
                }
                r.signCardTaken = true;
                r.cards[SIGN_CARD]++;
                return StubServer.ok(String.valueOf(SIGN_CARD));
            default:
                return StubServer.fail("20041", "卡片类型不存在");
        }
    }

    /** A universal card becomes a card of the chosen slot. */
    private Object exchange(StubServer.Call c, Round r) {
        int slot = c.intParam("cardNo", 0);
        if (slot < 1 || slot > 9) return StubServer.fail("20041", "卡片不存在");
        if (r.universal - r.universalUsed <= 0) return StubServer.fail("20045", "万能卡数量不足");
        r.universalUsed++;
        r.cards[slot]++;
        return StubServer.ok(null);
    }

    /** The sign-in task: the user signed in today (welfare's sign-in). */
    private boolean signedToday(ServerState.User u) {
        return LocalDate.now().equals(welfare.signRun(u).last);
    }

    private static int firstMissing(Round r) {
        for (int i = 1; i <= 9; i++) {
            if (r.cards[i] < r.need[i]) return i;
        }
        return 0;
    }

    private static int missing(Round r) {
        int n = 0;
        for (int i = 1; i <= 9; i++) n += Math.max(0, r.need[i] - r.cards[i]);
        return n;
    }
}
