// Stand-in for the app's server (see StubServer): the paths of the start flow.
package stubserver;

import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StartApi {

    static void register(StubServer s) {
        s.route("/user/geo/ipInfo", StartApi::ipInfo);
        s.route("/iap/app/iaa/user/jdd/userInfo", c -> StubServer.ok(userInfo(AccountApi.bindWechat(c))));
        s.route("/iap/app/iaa/user/activateTime", c -> StubServer.ok(c.user().createTime));
        s.route("/ab/app/var/v2/varList", StartApi::varList);
        s.route("/log/app", StartApi::log);
        s.route("/monitor/app/log/getMonitorLog", StartApi::monitorLog);
        s.route("/sdk/app/attribution", StartApi::attribution);
    }

    static Object ipInfo(StubServer.Call c) throws Exception {
        InetAddress addr = InetAddress.getByName(c.remoteIp);
        boolean local = addr.isLoopbackAddress() || addr.isSiteLocalAddress() || addr.isLinkLocalAddress();
        Map<String, Object> ip = new LinkedHashMap<>();
        ip.put("ip", c.remoteIp);
        ip.put("country", local ? "本机" : "未知");
        ip.put("province", local ? "本机" : "未知");
        ip.put("city", local ? "本机" : "未知");
        ip.put("carrierName", local ? "局域网" : "未知");
        return StubServer.ok(ip);
    }

    public static Map<String, Object> userInfo(ServerState.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wxOpenId", u.wxOpenId);
        m.put("wxNikeName", u.wxNickName);
        m.put("wxAvatarImg", u.wxAvatarImg);
        m.put("wechatAccount", u.wechatAccount);
        m.put("aliAccount", u.aliAccount);
        m.put("goldCoinTotal", String.valueOf(u.coins));
        m.put("goldCoinTotalValue", ServerState.yuan((double) u.coins / ServerState.COINS_PER_YUAN));
        m.put("redPackTotal", String.valueOf(u.redPacketFen));
        m.put("redPackTotalValue", ServerState.yuan(u.redPacketFen / 100.0));
        m.put("piggyBankTotal", String.valueOf(u.piggyCoins));
        m.put("piggyBankTotalValue", ServerState.yuan((double) u.piggyCoins / ServerState.COINS_PER_YUAN));
        m.put("enablePiggyValue", ServerState.yuan((double) u.piggyCoins / ServerState.COINS_PER_YUAN));
        m.put("enablePiggyNum", u.piggyCoins);
        m.put("createTime", u.createTime);
        m.put("valueFlag", u.valueFlag);
        return m;
    }

    /** The remote config: the blocks named in featureCodes, each value as the JSON string the app parses, in the wire encoding. */
    static Object varList(StubServer.Call c) {
        JsonObject picked = new JsonObject();
        for (String code : c.param("featureCodes", "").split(",")) {
            code = code.trim();
            if (!c.state.config.has(code)) continue;
            JsonObject block = c.state.config.getAsJsonObject(code).deepCopy();
            block.addProperty("value", block.get("value").toString());
            picked.add(code, block);
        }
        return StubServer.ok(Wire.encode(picked.toString()));
    }

    static Object log(StubServer.Call c) {
        synchronized (c.state.logs) {
            c.state.logs.add(c.body);
        }
        Map<String, Object> m = new HashMap<>();
        m.put("code", "0");
        m.put("msg", "logged");
        return m;
    }

    /** The channel a device came from, as the attribution service recorded it; empty when none. */
    static Object monitorLog(StubServer.Call c) {
        Map<String, Object> click = c.state.clicks.getOrDefault(c.param("oaid", ""), new HashMap<>());
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"utmMedium", "utmCampaign", "utmSource", "channelAdId",
                "channelCampaignId", "channelAdgroupId", "channelClickId", "channelMediaId"}) {
            m.put(k, String.valueOf(click.getOrDefault(k, "")));
        }
        return StubServer.ok(m);
    }

    static Object attribution(StubServer.Call c) {
        String androidId = c.json().has("android_id") ? c.json().get("android_id").getAsString() : "";
        Map<String, Object> click = c.state.clicks.get(androidId);
        Map<String, Object> m = new LinkedHashMap<>();
        if (click == null) {
            m.put("code", 1);
            m.put("message", "no attribution for this device");
            return m;
        }
        m.put("code", 0);
        m.put("message", "success");
        m.putAll(click);
        return m;
    }
}
