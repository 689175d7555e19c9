// Stand-in for the app's server (see StubServer): the state it answers from, kept in memory.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerState {

    /** Coins worth one yuan. */
    public static final int COINS_PER_YUAN = 10000;

    public static class User {
        public final String deviceId;
        public final String createTime;
        public int coins;
        /** Red-packet balance in fen. */
        public int redPacketFen;
        public int piggyCoins;
        public int valueFlag;
        public String wxOpenId = "", wxNickName = "", wxAvatarImg = "", aliAccount = "";
        /** The WeChat withdrawal account bound through bindApply; empty until one is bound. */
        public String wechatAccount = "";

        User(String deviceId, String createTime) {
            this.deviceId = deviceId;
            this.createTime = createTime;
        }
    }

    /** One withdrawal of coins or red-packet money. */
    public static class Withdrawal {
        public String deviceId, userName, channel, time;
        /** In yuan. */
        public double amount;
        /** 0 under review, 1 paid, 2 refused. */
        public int status;
    }

    /** One change of a user's coins, as the coin transactions page lists it. */
    public static class CoinChange {
        public String deviceId, time;
        /** 1 newcomer packet, 2 sign-in, 3 task, 4 withdraw rebate, 5 video reward, 6 withdrawal, 7 expired. */
        public int sourceType;
        /** Positive for income, negative for spending. */
        public int coins;
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Every user's withdrawals, oldest first (the withdraw area adds them, the main screen's roll reads them). */
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Every user's coin changes, oldest first: areas that credit or take coins go through addCoins. */
    public final List<CoinChange> coinChanges = new ArrayList<>();
    /** The paths asked for, in order. */
    public final List<String> calls = new ArrayList<>();
    /** Log service entries, as the app sent them. */
    public final List<String> logs = new ArrayList<>();
    /** The remote config blocks by code (launchConfig, adConfig, ...), first read from data/varlist.json. */
    public final JsonObject config;
    /** Attribution clicks by android id: the attribution service answers from these. */
    public final Map<String, Map<String, Object>> clicks = new ConcurrentHashMap<>();

    ServerState() {
        try {
            config = StubServer.GSON.fromJson(StubServer.data("varlist.json"), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value object of one config block (launchConfig, adConfig), to read or change. */
    public JsonObject configValue(String code) {
        return config.getAsJsonObject(code).getAsJsonObject("value");
    }

    public synchronized User user(String deviceId) {
        return users.computeIfAbsent(deviceId, id -> new User(id,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
    }

    /** Adds coins to a user (takes them when negative) and records the change for the coin transactions page. */
    public void addCoins(User user, int sourceType, int coins) {
        CoinChange c = new CoinChange();
        c.deviceId = user.deviceId;
        c.sourceType = sourceType;
        c.coins = coins;
        c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        synchronized (coinChanges) {
            user.coins += coins;
            coinChanges.add(c);
        }
    }

    public static String yuan(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
