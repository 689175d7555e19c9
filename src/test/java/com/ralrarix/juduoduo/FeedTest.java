package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPDrawWidget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrarix.juduoduo.activity.SignInActivity;
import com.ralrarix.juduoduo.activity.WechatLoginActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.entry.event.CountDownLoginEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.fragment.DpVideoFragment;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import stubserver.ServerState;
import stubserver.WelfareApi;

/** The short-video feed tab (DpVideoFragment), the one tab when the config has no tab list. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private AppHost host;
    private JsonObject launch;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        launch = host.server.state.configValue("launchConfig");
        launch.remove("tabConfig");
        // The feed has its own guide (the spin circle): the main screen's guide overlay is off.
        host.server.state.configValue("ruleConfig").addProperty("guideSwitch", false);
        JsonObject value = new JsonObject();
        value.add("coins", ints(100, 200));
        value.add("deposit", ints(50, 80));
        value.add("redPacket", ints(1, 5));
        launch.add("rewardValue", value);
        launch.addProperty("circlePop", true);
        launch.addProperty("boxPop", true);
        launch.addProperty("boxTime", 15);
        launch.addProperty("videoAdNumber", 2);
        launch.addProperty("depositAdNumber", 2);
        launch.addProperty("loginPopTime", 5);
        circleSeconds(600);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void circleSeconds(int seconds) {
        JsonObject box = new JsonObject();
        box.addProperty("rewardSwitch", true);
        box.addProperty("time", seconds);
        launch.add("boxRewardConfig", box);
    }

    private static JsonArray ints(int... v) {
        JsonArray a = new JsonArray();
        for (int i : v) a.add(i);
        return a;
    }

    /** A user that went through the guide (and took the newcomer packet) on an earlier day. */
    private ServerState.User returningUser() {
        SpUtil.put("has_show_guide", true);
        return host.loggedInUser();
    }

    private DpVideoFragment feed(MainActivity main) {
        return (DpVideoFragment) main.fragments.get(0);
    }

    private void tap(View v) throws Exception {
        v.performClick();
        host.settle(1000, 10000);
    }

    /** Runs the app until the condition holds (at most about ten seconds). */
    private void until(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) host.settle(200, 200);
        assertTrue(condition.getAsBoolean());
    }

    /** A tap whose answer is at hand: no network, no time passes. */
    private static void press(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for exactly this much of the app's time. */
    private static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int videos(String placement, int from) {
        List<String> all = AdManager.getInstance().rewardVideos;
        return Collections.frequency(all.subList(from, all.size()), placement);
    }

    // ---- spin circle and feed ----

    @Test
    public void newcomerSpinIsPaidWithTheServersCoinsAndDoubles() throws Exception {
        ServerState.User user = host.loggedInUser();
        MainActivity main = host.startToMain();
        assertTrue(AppHost.visibleTexts(main).contains("短视频 1"));

        // The guide ends on a full circle: the forecast, then a reward video on "看视频领取".
        Dialog forecast = Screens.dialog();
        assertTrue(Screens.texts(forecast).contains("看视频领取"));
        tap(forecast.findViewById(R.id.ll_confirm));
        Dialog reward = Screens.dialog();
        assertTrue(Screens.texts(reward).contains("+120"));
        assertEquals(120, user.coins);

        // The guide's reward can only be doubled: another video, and the two add up.
        tap(reward.findViewById(R.id.lay_iv_close));
        reward = Screens.dialog();
        assertTrue(Screens.texts(reward).contains("+240"));
        assertEquals(240, user.coins);
        assertEquals(120, user.piggyCoins);
        DpVideoFragment feed = feed(main);
        // The app asks for the user info while the doubling is still on its way, so the figures
        // follow at the next refresh.
        EventBus.getDefault().post(new RefreshUserInfoBean());
        until(() -> feed.mTvCoins.getText().toString().equals("240"));
        assertEquals("120", feed.mTvPiggyNumber.getText().toString());

        // Taking it ends the guide with the sign-in popup.
        tap(reward.findViewById(R.id.btn_confirm));
        host.settle(3000, 10000);
        assertTrue(Screens.texts(Screens.dialog()).containsAll(List.of("每日签到", "立即签到")));
    }

    @Test
    public void circleFillsWhileTheFeedPlaysAndAVideoFollowsEveryTwoItems() throws Exception {
        circleSeconds(90);
        returningUser();
        int from = AdManager.getInstance().rewardVideos.size();
        MainActivity main = host.startToMain();
        DpVideoFragment feed = feed(main);
        DPDrawWidget widget = (DPDrawWidget) feed.idpWidget;
        assertNull(Screens.dialog());
        int step = feed.circleProgressStep;
        play(5);
        // A step a second while the feed plays; a reward video playing in between holds it.
        assertTrue(feed.circleProgressStep > step + 3 && feed.circleProgressStep <= step + 5);
        assertEquals((int) ((float) feed.circleProgressStep / 90 * 100), (int) feed.mClProgressBar.getProgress());
        for (int i = 0; i < 120 && Screens.dialog() == null; i++) play(1);
        // A full circle: the spin forecast, and the circle waits while it is open.
        Dialog forecast = Screens.dialog();
        assertTrue(Screens.texts(forecast).contains("看视频领取"));
        assertEquals(90, feed.circleProgressStep);
        int items = widget.getPosition();
        assertTrue(items >= 5);
        assertEquals(items / 2, videos("YOUR_HOME_SCATTER_AD_ID", from));
        play(20);
        assertEquals(90, feed.circleProgressStep);
        assertEquals(items, widget.getPosition());

        tap(forecast.findViewById(R.id.ll_confirm));
        Dialog reward = Screens.dialog();
        assertTrue(Screens.texts(reward).containsAll(List.of("+120", "直接收下")));
        press(reward.findViewById(R.id.btn_confirm2));
        // The circle starts again from zero at once; a tick already due may have counted.
        assertTrue(feed.circleProgressStep <= 1);
        assertEquals(1, videos("YOUR_HOME_CIRCLE_AD_ID", from));
    }

    // ---- treasure box ----

    @Test
    public void boxRewardIsPaidThenTheBoxCoolsDown() throws Exception {
        launch.addProperty("boxTime", 600);
        ServerState.User user = returningUser();
        MainActivity main = host.startToMain();
        DpVideoFragment feed = feed(main);

        tap(feed.mLlCountdown);
        Dialog forecast = Screens.dialog();
        assertTrue(Screens.texts(forecast).contains("看视频领取"));
        // The withdrawal progress the server computed (cashThreshold 3000).
        assertEquals("3000", ((TextView) forecast.findViewById(R.id.tv_gold_shortage)).getText().toString());
        tap(forecast.findViewById(R.id.ll_confirm));
        Dialog reward = Screens.dialog();
        assertTrue(Screens.texts(reward).contains("+300"));
        assertEquals(300, user.coins);
        assertEquals(150, user.piggyCoins);
        tap(reward.findViewById(R.id.btn_confirm2));

        assertFalse(feed.mLlCountdown.isClickable());
        assertTrue(feed.mTvCountdown.getText().toString().matches("0\\d:\\d\\d"));
        play(600);
        assertEquals("待领取", feed.mTvCountdown.getText().toString());
        assertTrue(feed.mLlCountdown.isClickable());
    }

    @Test
    public void boxStopsAtTheServersDailyLimit() throws Exception {
        host.server.main.rules.get("home_open_treasure_chest").dailyLimit = 1;
        ServerState.User user = returningUser();
        host.server.main.paid.put(user.deviceId + "|" + LocalDate.now() + "|home_open_treasure_chest", 1);
        MainActivity main = host.startToMain();
        DpVideoFragment feed = feed(main);

        tap(feed.mLlCountdown);
        tap(Screens.dialog().findViewById(R.id.ll_confirm));
        assertNull(Screens.dialog());
        assertEquals("今日宝箱奖励已达到上限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.coins);

        tap(feed.mLlCountdown);
        assertEquals("今日宝箱领取次数已达上限", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.dialog());
    }

    // ---- piggy bank ----

    @Test
    public void piggyBankIsDrawnAfterTheDaysVideos() throws Exception {
        ServerState.User user = returningUser();
        user.piggyCoins = 500;
        MainActivity main = host.startToMain();
        DpVideoFragment feed = feed(main);
        assertEquals("500", feed.mTvPiggyNumber.getText().toString());

        tap(feed.mClPiggy);
        TextView button = feed.piggyDialogView.findViewById(R.id.tv_deposit_active);
        assertEquals("完成2次打卡后领取\n(0/2)", button.getText().toString());
        tap(button);
        assertEquals("完成2次打卡后领取\n(1/2)", button.getText().toString());
        assertEquals(0, user.coins);
        tap(button);
        assertEquals("立即领取", button.getText().toString());

        tap(button);
        assertTrue(Screens.texts(Screens.dialog()).contains("+500"));
        assertEquals(500, user.coins);
        assertEquals(0, user.piggyCoins);
        tap(Screens.dialog().findViewById(R.id.btn_confirm2));
        assertEquals("明日领取", button.getText().toString());
        assertEquals("0", feed.mTvPiggyNumber.getText().toString());

        // Closing it without calendar access asks for the reminder first.
        tap(feed.piggyDialogView.findViewById(R.id.iv_close));
        Dialog calendar = Screens.dialog();
        assertTrue(Screens.texts(calendar).contains("开启签到提醒"));
        tap(calendar.findViewById(R.id.tv_open_active));
        assertFalse(calendar.isShowing());
        assertEquals("存钱罐", main.calendarScene);
    }

    // ---- sign-in popup ----

    @Test
    public void signPopupSignsInOnceADay() throws Exception {
        SpUtil.put("showNewComerPocket", true);
        ServerState.User user = returningUser();
        host.startToMain();
        Dialog popup = Screens.dialog();
        assertTrue(Screens.texts(popup).containsAll(List.of("200金币", "第1天", "立即签到")));

        tap(popup.findViewById(R.id.iv_sign_in));
        Dialog reward = Screens.dialog();
        assertTrue(Screens.texts(reward).contains("+200"));
        assertEquals(200, user.coins);
        WelfareApi.SignRun run = host.server.welfare.signs.get(user.deviceId);
        assertEquals(1, run.days);
        assertEquals(LocalDate.now(), run.last);

        // Taking the reward opens the sign-in page, where today is signed.
        tap(reward.findViewById(R.id.btn_confirm));
        Activity page = host.settle(3000, 10000);
        assertTrue(page instanceof SignInActivity);
        assertEquals("已签到", ((SignInActivity) page).mTvSignIn.getText().toString());

        // The app opened again the same day: no popup.
        for (ActivityController<? extends Activity> c : host.started) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        int asked = host.server.state.calls.size();
        MainActivity again = host.startToMain();
        assertNull(Screens.dialog());
        synchronized (host.server.state.calls) {
            assertFalse(host.server.state.calls.subList(asked, host.server.state.calls.size()).contains("/iap/app/iaa/welfare/userTask"));
        }
        assertTrue(AppHost.visibleTexts(again).contains("200"));
    }

    @Test
    public void signPopupAfterSigningElsewhereTodayShowsTheServersRefusal() throws Exception {
        SpUtil.put("showNewComerPocket", true);
        ServerState.User user = returningUser();
        WelfareApi.SignRun run = host.server.welfare.signRun(user);
        run.days = 2;
        run.last = LocalDate.now();
        host.startToMain();
        Dialog popup = Screens.dialog();
        tap(popup.findViewById(R.id.iv_sign_in));
        assertFalse(popup.isShowing());
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.coins);
        assertEquals(2, run.days);
    }

    // ---- login prompt ----

    @Test
    public void loggedOutUserIsPromptedToLogIn() throws Exception {
        MainActivity main = host.startToMain();
        assertEquals(View.GONE, feed(main).mClCircle.getVisibility());
        // What MainActivity posts when a login came back without one.
        EventBus.getDefault().post(new CountDownLoginEvent());
        play(3);
        assertNull(Screens.dialog());
        play(1);
        Dialog login = Screens.dialog();
        assertTrue(Screens.texts(login).contains("登录后领取奖励"));
        tap(login.findViewById(R.id.cl_wechat));
        assertTrue(host.top() instanceof WechatLoginActivity);
    }
}
