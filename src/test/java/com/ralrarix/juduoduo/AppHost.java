package com.ralrarix.juduoduo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.httpUtil.okhttp.OkHttpService;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerState;
import stubserver.StartApi;
import stubserver.StubServer;

/**
 * The host as a phone would be: starts the server stand-in, launches the app from its launcher
 * through the manifest, runs the main looper (and real time, for the network) and starts each
 * activity the app asks for, as the system would.
 */
public class AppHost {

    public static final int PORT = 8866;
    public static final int TLS_PORT = 443;

    public final Application app = RuntimeEnvironment.getApplication();
    public final StubServer server;
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** An activity started for a result, with its asker and request code, until it finishes. */
    private record Awaited(Activity opened, Activity asker, int requestCode) {}
    private final List<Awaited> awaited = new ArrayList<>();

    public AppHost() throws Exception {
        server = new StubServer().start(PORT, TLS_PORT);
        // A run starts with a fresh event bus, as on a phone: the activities and fragments of
        // earlier tests (in the same JVM) must not take this run's events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(app);
        // Sounds play as on a phone: every raw resource is a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** A user that logged in with WeChat earlier: the server knows its WeChat account and the
     * app has the user cached, as the login leaves it. */
    public ServerState.User loggedInUser() {
        ServerState.User user = server.state.user(RequestParams.getDeviceId());
        user.wxOpenId = "wx-" + user.deviceId.substring(0, 8);
        user.wxNickName = "微信用户";
        SpUtil.put("UserInfo", GsonUtil.toJson(StartApi.userInfo(user)));
        return user;
    }

    /** A user that logged in with WeChat and bound it as its withdrawal account earlier. */
    public ServerState.User boundUser() {
        ServerState.User user = loggedInUser();
        user.wechatAccount = user.wxOpenId;
        return user;
    }

    /** From the launcher through the consent dialog to the main screen. */
    public MainActivity startToMain() throws Exception {
        launch();
        settle(1000, 10000);
        Screens.acceptConsent();
        settle(2000, 30000);
        for (Activity a : open()) {
            if (a instanceof MainActivity) return (MainActivity) a;
        }
        throw new AssertionError("MainActivity not reached: " + open());
    }

    public void stop() {
        server.stop();
        endProcess();
    }

    /** The next run's app starts in a new process, as on a phone: WorkManager (kept in statics across
     * the tests of this JVM) is made anew for it. */
    public static void endProcess() {
        try {
            for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
                java.lang.reflect.Field f = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The launcher activity, from the manifest. */
    public Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Runs the looper and real time until nothing is left to start and the top activity has
     * stayed for quietMillis, or until maxMillis pass. Returns the activity on top. */
    public Activity settle(long quietMillis, long maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        Activity last = top();
        while (System.currentTimeMillis() < end) {
            awaitNetwork(end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult asked = null;
            if (next != null && top() != null) {
                do asked = shadowOf(top()).getNextStartedActivityForResult(); while (asked != null && asked.intent != next);
            }
            if (next != null && next.getComponent() != null) {
                Activity asker = top();
                Activity opened = deliver(next);
                if (opened != null && asked != null && asked.requestCode >= 0) awaited.add(new Awaited(opened, asker, asked.requestCode));
            }
            returnResults();
            Activity now = top();
            if (now != last) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= quietMillis) {
                break;
            }
            Thread.sleep(20);
        }
        return top();
    }

    /** The server is on this machine, so its answers come before the app's clock moves on: waits
     * (in real time, until the deadline) for the app's calls in flight to be answered. */
    private static void awaitNetwork(long deadline) throws Exception {
        if (!(HttpManager.delegate instanceof OkHttpService)) return;
        java.lang.reflect.Field client = OkHttpService.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(HttpManager.delegate)).dispatcher();
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) Thread.sleep(5);
    }

    /** As the system does: an activity started for a result hands its result to its asker when it finishes. */
    private void returnResults() {
        for (java.util.Iterator<Awaited> i = awaited.iterator(); i.hasNext(); ) {
            Awaited a = i.next();
            if (!a.opened.isFinishing() && !a.opened.isDestroyed()) continue;
            i.remove();
            shadowOf(a.asker).callOnActivityResult(a.requestCode, shadowOf(a.opened).getResultCode(), shadowOf(a.opened).getResultIntent());
        }
    }

    /** As the system does by launch mode: a singleTop activity on top, or an open singleTask one
     * (what is above it finishes), gets the intent through onNewIntent; else a new one starts, which
     * is returned. */
    private Activity deliver(Intent intent) throws Exception {
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        for (ActivityController<? extends Activity> c : started) {
            if (!c.get().isFinishing() && !c.get().isDestroyed()) open.add(c);
        }
        String cls = intent.getComponent().getClassName();
        for (int i = open.size() - 1; i >= 0; i--) {
            boolean same = open.get(i).get().getClass().getName().equals(cls);
            if (same && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == open.size() - 1))) {
                for (int j = open.size() - 1; j > i; j--) open.get(j).get().finish();
                open.get(i).newIntent(intent);
                return null;
            }
        }
        return start(intent);
    }

    /** The last started activity that is not finishing. */
    public Activity top() {
        List<Activity> open = open();
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    /** The started activities that are still open, bottom to top. */
    public List<Activity> open() {
        List<Activity> out = new ArrayList<>();
        for (ActivityController<? extends Activity> c : started) {
            if (!c.get().isFinishing() && !c.get().isDestroyed()) out.add(c.get());
        }
        return out;
    }

    /** The paths the server stand-in was asked for, in order. */
    public List<String> calls() {
        synchronized (server.state.calls) {
            return new ArrayList<>(server.state.calls);
        }
    }

    /** How often the server stand-in was asked for this path. */
    public int calls(String path) {
        return java.util.Collections.frequency(calls(), path);
    }

    /** WeChat hands its answer to the app's WXEntryActivity as its SDK sends it: the answer's
     * bundle and the message envelope that handleIntent checks. */
    public void weChatAnswers(BaseResp resp) throws Exception {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(answer)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        start(intent);
        settle(1500, 10000);
    }

    /** The user authorises the pay platform in its mini program as the given open id, and WeChat
     * returns to the app with the mini program's answer. */
    public void miniProgramAuthorises(ServerState.User user, String openId) throws Exception {
        server.welfare.payAuthorized.put(user.deviceId, openId);
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        weChatAnswers(resp);
    }

    /** A config object from key and value pairs. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof Number) o.addProperty((String) keysAndValues[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) keysAndValues[i], (Boolean) v);
            else o.addProperty((String) keysAndValues[i], (String) v);
        }
        return o;
    }

    public static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** The texts a person sees on the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Off-screen pages of a pager are laid out but not on the screen.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
