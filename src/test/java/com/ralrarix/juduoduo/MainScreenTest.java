package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrarix.juduoduo.activity.SearchActivity;
import com.ralrarix.juduoduo.activity.WechatLoginActivity;
import com.ralrarix.juduoduo.activity.WithdrawNewActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.entry.event.AddCalendarEvent;
import com.ralrarix.juduoduo.entry.event.ChangeMainPage;
import com.ralrarix.juduoduo.entry.event.ChangeMainPageWithTag;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.ReportEvent;
import com.ralrarix.juduoduo.entry.event.ShowNotifyEvent;
import com.ralrarix.juduoduo.entry.event.UpdateUserLevel;
import com.ralrarix.juduoduo.fragment.AboutFragment;
import com.ralrarix.juduoduo.fragment.CommonDramaFragment;
import com.ralrarix.juduoduo.fragment.DpVideoFragment;
import com.ralrarix.juduoduo.fragment.FavoriteMainFragment;
import com.ralrarix.juduoduo.fragment.HundredFragment;
import com.ralrarix.juduoduo.fragment.MainFragment;
import com.ralrarix.juduoduo.fragment.MainRecommendFragment;
import com.ralrarix.juduoduo.fragment.MyFragment;
import com.ralrarix.juduoduo.fragment.NewSelectedDramaFragment;
import com.ralrarix.juduoduo.fragment.TaskFragment;
import com.ralrarix.juduoduo.fragment.WithdrawFragment;
import com.ralrarix.juduoduo.service.ForeSecondService;
import com.ralrarix.juduoduo.service.ForeService;
import com.ralrarix.juduoduo.service.LocalForeSecondGroundService;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.MainApi;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private JsonObject launch() {
        return host.server.state.configValue("launchConfig");
    }

    private JsonObject ad() {
        return host.server.state.configValue("adConfig");
    }

    /** The remote config's tab list, from tag and name pairs. */
    private void tabs(String... tagsAndNames) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < tagsAndNames.length; i += 2) list.add(AppHost.obj("tag", tagsAndNames[i], "name", tagsAndNames[i + 1]));
        launch().add("tabConfig", list);
    }

    private void tapTab(MainActivity main, int position) throws Exception {
        Screens.row(main.rvbottom, position).performClick();
        host.settle(500, 5000);
    }

    /** A person's tap at the middle of the view, on what the view's window shows there. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void post(Object event) throws Exception {
        EventBus.getDefault().post(event);
        host.settle(1000, 10000);
    }

    private static List<Class<?>> classes(List<Fragment> fragments) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : fragments) out.add(f.getClass());
        return out;
    }

    /** The texts shown on a dialog's window. */
    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The newest dialog on the screen showing this text (other areas' popups may show too). */
    private static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && texts(shown.get(i)).contains(text)) return shown.get(i);
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Closes every screen still open, as leaving the app does, so the next start is a new one. */
    private void closeOpenScreens() {
        for (ActivityController<? extends Activity> c : host.started) {
            if (!c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** The log service entries of one event (xwhat). */
    private List<String> logs(String xwhat) {
        List<String> out = new ArrayList<>();
        synchronized (host.server.state.logs) {
            for (String l : host.server.state.logs) if (l.contains("\"xwhat\":\"" + xwhat + "\"")) out.add(l);
        }
        return out;
    }

    // ---- tabs ----

    @Test
    public void everyConfiguredTabOpensItsFragment() throws Exception {
        tabs("main", "首页", "drama", "推荐", "favorite", "追剧", "benefit", "福利", "withdraw", "提现",
                "hundred", "百元", "about", "关于", "", "我的", "recommend", "发现");
        host.loggedInUser();
        MainActivity main = host.startToMain();

        assertEquals(List.of(MainFragment.class, NewSelectedDramaFragment.class, FavoriteMainFragment.class,
                TaskFragment.class, WithdrawFragment.class, HundredFragment.class, AboutFragment.class,
                MyFragment.class, MainRecommendFragment.class), classes(main.fragments));
        assertTrue(AppHost.visibleTexts(main).containsAll(List.of("首页", "推荐", "追剧", "福利", "提现", "百元", "关于", "我的", "发现")));
        for (int i = main.fragments.size() - 1; i >= 0; i--) {
            tapTab(main, i);
            assertEquals(i, main.viewPager.getCurrentItem());
            assertTrue(main.fragments.get(i).isResumed());
            assertTrue(main.fragments.get(i).getUserVisibleHint());
        }
    }

    @Test
    public void welfareAsTheFirstTabOpensWithItsTasks() throws Exception {
        tabs("benefit", "福利", "main", "首页");
        host.loggedInUser();
        MainActivity main = host.startToMain();

        TaskFragment welfare = (TaskFragment) main.fragments.get(0);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(welfare.mRvTask.getAdapter().getItemCount() > 0);
    }

    @Test
    public void withoutTabConfigTheOneTabIsTheVideoFeed() throws Exception {
        launch().remove("tabConfig");
        host.loggedInUser();
        MainActivity main = host.startToMain();

        assertEquals(List.of(DpVideoFragment.class), classes(main.fragments));
        assertEquals(1, main.rvbottom.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(main).contains(main.getString(R.string.iecff_main_home)));
    }

    @Test
    public void aNewUserFollowsTheGuideByTouchToItsEnd() throws Exception {
        MainActivity main = host.startToMain();
        // The first start shows the guide (the config's ruleConfig guideSwitch); it leads to the
        // welfare tab, which asks a user without WeChat login to log in.
        assertEquals(View.VISIBLE, main.mClGuide.getVisibility());
        touch(main.mClGuide);
        host.settle(1000, 5000);
        assertEquals(View.GONE, main.mClGuide.getVisibility());
        Activity login = host.top();
        assertTrue(login instanceof WechatLoginActivity);
        // Backing out leaves the guide as it was before its tap: the tab bar takes touches.
        login.onBackPressed();
        host.settle(500, 5000);
        assertEquals(View.GONE, main.mClGuideBottom.getVisibility());
        touch(Screens.row(main.rvbottom, 2));
        host.settle(500, 5000);
        login = host.top();
        assertTrue(login instanceof WechatLoginActivity);
        assertEquals(0, main.viewPager.getCurrentItem());

        // Logged in, the guide comes back; by touch it goes through the welfare tab to the
        // withdraw tab's guide and its guide dialog, which ends it on the home tab.
        touch(login.findViewById(R.id.cl_agree));
        touch(login.findViewById(R.id.cl_login));
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = host.server.account.wxAuthorize("小明");
        answer.state = "wechat_sdk_demo_test";
        host.weChatAnswers(answer);
        assertEquals(main, host.top());
        assertEquals(View.VISIBLE, main.mClGuide.getVisibility());
        touch(main.mClGuide);
        host.settle(1000, 5000);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.mClGuideBottom.getVisibility());
        touch(Screens.row(main.rvbottom, 2));
        host.settle(1000, 5000);
        assertEquals(2, main.viewPager.getCurrentItem());
        Screens.frames(main);
        WithdrawFragment withdraw = (WithdrawFragment) main.fragments.get(2);
        assertEquals(View.VISIBLE, withdraw.mClGuideOutside.getVisibility());
        touch(withdraw.mClGuideOutside);
        Dialog guide = dialogWith("恭喜获得新人金币");
        touch(guide.findViewById(R.id.constraintLayoutStart));
        host.settle(1000, 5000);
        assertFalse(guide.isShowing());
        assertEquals(View.GONE, main.mClGuideBottom.getVisibility());
        assertEquals(0, main.viewPager.getCurrentItem());
        touch(Screens.row(main.rvbottom, 3));
        host.settle(500, 5000);
        assertEquals(3, main.viewPager.getCurrentItem());

        // The next start shows no guide.
        closeOpenScreens();
        main = host.startToMain();
        host.settle(2000, 5000);
        assertEquals(View.GONE, main.mClGuide.getVisibility());
    }

    @Test
    public void aTabInterstitialStopsAtItsDailyCap() throws Exception {
        ad().add("tabCash", AppHost.obj("adid", "tab-cash", "adname", "提现插屏", "probability", 100, "advancenumber", 1, "dayLimit", 1));
        host.loggedInUser();
        MainActivity main = host.startToMain();
        String shown = DateUtils.getDateWithUnderscore() + "AccountPage";

        tapTab(main, 2);
        assertEquals(1, (int) SpUtil.get(shown, 0));
        tapTab(main, 0);
        tapTab(main, 2);
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(1, (int) SpUtil.get(shown, 0));
    }

    @Test
    public void eventsAndTheToPageExtraSwitchTabs() throws Exception {
        host.loggedInUser();
        MainActivity main = host.startToMain();

        post(new ChangeMainPage(3));
        assertEquals(3, main.viewPager.getCurrentItem());
        post(new ChangeMainPage(7));
        assertEquals(3, main.viewPager.getCurrentItem());
        post(new ChangeMainPageWithTag("benefit"));
        assertEquals(1, main.viewPager.getCurrentItem());
        post(new ChangeMainPage(true));
        assertEquals(3, main.viewPager.getCurrentItem());
        post(new ChangeMainPage(0));
        // The my tab's tag in the config is the empty one.
        post(new ChangeMainPageWithTag(""));
        assertTrue(main.fragments.get(main.viewPager.getCurrentItem()) instanceof MyFragment);

        host.app.startActivity(new Intent(host.app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("toPage", "withdraw").putExtra("from", "余额通知"));
        host.settle(1000, 5000);
        assertEquals(main, host.top());
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(1, logs("uninstall").size());
        assertTrue(logs("uninstall").get(0).contains("余额通知"));
    }

    @Test
    public void theToPageExtraOpensItsTabWithOneTabAndNoAdConfig() throws Exception {
        tabs("main", "首页");
        host.loggedInUser();
        host.startToMain();
        // The next start gets a config without its ad part.
        host.server.state.config.remove("adConfig");
        closeOpenScreens();
        MainActivity main = host.startToMain();
        assertEquals(View.GONE, main.rvbottom.getVisibility());

        host.app.startActivity(new Intent(host.app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("toPage", "main").putExtra("from", "余额通知"));
        host.settle(1000, 5000);
        assertEquals(main, host.top());
        assertEquals(1, logs("uninstall").size());
    }

    // ---- startup popups ----

    /** Starts with the config's update offered and declines it. */
    private MainActivity declineTheUpdate() throws Exception {
        launch().addProperty("upgradeSwitch", true);
        launch().add("upgradeConfig", AppHost.array(AppHost.obj("oldVersion", "0,1", "weight", 1, "upgradeTip", "新版本：播放更流畅",
                "newVersionLink", "http://127.0.0.1:8866/app.apk", "forcedUpgradeSwitch", false)));
        host.loggedInUser();
        MainActivity main = host.startToMain();

        Dialog update = dialogWith("新版本：播放更流畅");
        update.findViewById(R.id.tv_update_dialog_cancel).performClick();
        host.settle(500, 5000);
        assertFalse(update.isShowing());
        return main;
    }

    @Test
    public void updateDialogComesFirstAndDecliningItOpensThePermissionGuide() throws Exception {
        launch().addProperty("permissionsPop", true);
        declineTheUpdate();
        dialogWith("权限说明");
    }

    @Test
    public void decliningTheUpdateWithThePermissionPopupOffGoesOnToTheGuide() throws Exception {
        MainActivity main = declineTheUpdate();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing() && texts(d).contains("权限说明"));
        assertEquals(View.VISIBLE, main.mClGuide.getVisibility());
    }

    @Test
    public void permissionGuideStartsTheBalanceServicesThenTheNewcomerPacketPaidOnItsFirstTap() throws Exception {
        launch().addProperty("permissionsPop", true);
        launch().addProperty("redPacketFlow", 1);
        launch().addProperty("redPacketValue", 88);
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ServerState.User user = host.loggedInUser();
        host.startToMain();
        // What the app's start had started (its NotifyWorker run) is not the guide's.
        while (shadowOf(host.app).getNextStartedService() != null) ;

        Dialog guide = dialogWith("权限说明");
        guide.findViewById(R.id.tv_permission_submit).performClick();
        host.settle(500, 5000);

        List<String> services = new ArrayList<>();
        for (Intent i; (i = shadowOf(host.app).getNextStartedService()) != null; ) services.add(i.getComponent().getClassName());
        assertTrue(services.containsAll(List.of(ForeService.class.getName(), ForeSecondService.class.getName(),
                LocalForeSecondGroundService.class.getName())));
        assertTrue(SpUtil.get("showPermission", false));
        assertFalse(guide.isShowing());
        Dialog packet = dialogWith("新人红包");
        assertTrue(texts(packet).contains("88"));

        // Flow 1: the server pays the packet while its reward video plays; the reward follows it.
        packet.findViewById(R.id.iv_gface).performClick();
        host.settle(2000, 10000);
        int gold = host.server.main.rules.get("newcomer_red_packet").goldNum;
        dialogWith("+" + gold);
        assertEquals(gold, user.coins);
    }

    @Test
    public void newcomerPacketShowsItsRewardAndTheServerPaysIt() throws Exception {
        launch().addProperty("redPacketSwitch", true);
        MainApi.Rule rule = host.server.main.rules.get("newcomer_red_packet");
        ServerState.User user = host.loggedInUser();
        MainActivity main = host.startToMain();
        host.settle(2000, 5000);

        // The packet the config offers (newComerPacket), which the server's rule pays.
        Dialog reward = dialogWith("+" + rule.goldNum);
        assertTrue(texts(reward).contains("+" + rule.redPacketNum / 100));
        reward.findViewById(R.id.iv_receive_cash_reward).performClick();
        host.settle(2000, 10000);

        assertEquals(rule.goldNum, user.coins);
        assertEquals(rule.redPacketNum, user.redPacketFen);
        assertEquals(String.valueOf(rule.goldNum), SpUtil.getUserInfo().getGoldCoinTotal());
        assertFalse(reward.isShowing());
        assertTrue(SpUtil.get("showNewComerPocket", false));
        // Then the guide of the config's ruleConfig.
        assertEquals(View.VISIBLE, main.mClGuide.getVisibility());
    }

    @Test
    public void newcomerPacketIsPaidOncePerDevice() throws Exception {
        launch().addProperty("redPacketSwitch", true);
        ServerState.User user = host.loggedInUser();
        // Taken on an earlier install of this device.
        host.server.main.paid.put(user.deviceId + "|newcomer_red_packet", 1);
        host.startToMain();
        host.settle(2000, 5000);

        dialogWith("+" + host.server.main.rules.get("newcomer_red_packet").goldNum)
                .findViewById(R.id.iv_receive_cash_reward).performClick();
        host.settle(2000, 10000);

        assertEquals(0, user.coins);
        assertEquals("您已领取过新人红包", ShadowToast.getTextOfLatestToast());
    }

    // ---- MainActivity's own jobs ----

    @Test
    public void reportedActionShowsTheServersRewardAndADoubleAddsUp() throws Exception {
        ServerState.User user = host.loggedInUser();
        host.startToMain();
        int gold = host.server.main.rules.get("watch_videos_for_coins").goldNum;

        post(new ReportEvent("watch_videos_for_coins", "12.5", "tx-1", "立即领元宝"));
        Dialog reward = dialogWith("+" + gold);
        assertEquals(gold, user.coins);

        // Doubling: a reward video, then the next reward adds to the one shown.
        reward.findViewById(R.id.lay_iv_close).performClick();
        host.settle(1000, 5000);
        assertFalse(reward.isShowing());
        assertEquals(String.valueOf(gold), SpUtil.getUserInfo().getGoldCoinTotal());
        post(new ReportEvent("watch_videos_for_coins", "12.5", "tx-2", "立即领元宝"));
        dialogWith("+" + 2 * gold);
        assertEquals(2 * gold, user.coins);
    }

    @Test
    public void userInfoRefreshShowsTheServersCoins() throws Exception {
        ServerState.User user = host.loggedInUser();
        MainActivity main = host.startToMain();

        user.coins = 23456;
        post(new RefreshUserInfoBean());

        assertEquals("23456", SpUtil.getUserInfo().getGoldCoinTotal());
        assertTrue(AppHost.visibleTexts(main).contains("23456≈2.35元"));
    }

    @Test
    public void valueMarkIsKeptByTheServer() throws Exception {
        ServerState.User user = host.loggedInUser();
        host.startToMain();

        post(new UpdateUserLevel(3));

        assertEquals(3, user.valueFlag);
    }

    @Test
    public void withdrawNoticeBannerShowsAPaidWithdrawal() throws Exception {
        launch().addProperty("noticeTime", 1);
        launch().add("noticeTip", AppHost.array(AppHost.obj("tip", "刚刚提现成功", "amount", "+0.30元")));
        for (String[] w : new String[][]{{"小美", "1"}, {"小王", "0"}}) {
            ServerState.Withdrawal x = new ServerState.Withdrawal();
            x.deviceId = "other-" + w[0];
            x.userName = w[0];
            x.amount = 0.3;
            x.status = Integer.parseInt(w[1]);
            host.server.state.withdrawals.add(x);
        }
        host.loggedInUser();
        MainActivity main = host.startToMain();

        EventBus.getDefault().post(new ShowNotifyEvent());
        // The roll comes over the network; then the banner shows after noticeTime seconds.
        for (int i = 0; i < 250 && !main.rollRequested; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        List<String> shown = AppHost.visibleTexts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("小美", "刚刚提现成功", "+0.30元")));
    }

    @Test
    public void calendarReminderAsksThenFillsThirtyDays() throws Exception {
        PhoneCalendar calendar = Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar");
        host.loggedInUser();
        MainActivity main = host.startToMain();

        post(new AddCalendarEvent("任务界面"));
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf(host.app).grantPermissions(asked);
        main.onRequestPermissionsResult(123, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        for (int i = 0; i < 50 && logs("calendar_succe").isEmpty(); i++) host.settle(200, 200);

        List<ContentValues> events = calendar.rows("events");
        assertEquals(150, events.size());
        assertEquals("聚哆哆还有余额未提现", events.get(0).getAsString("title"));
        assertEquals(150, calendar.rows("reminders").size());
        assertTrue(logs("calendar_succe").get(0).contains("任务界面"));

        post(new AddCalendarEvent("提现页面"));
        assertEquals(150, calendar.rows("events").size());
    }

    @Test
    public void shortcutFromTheConfigOpensItsTab() throws Exception {
        launch().add("shortcutList", AppHost.array(AppHost.obj("text", "领红包", "page", "withdraw", "icon", "packet")));
        host.loggedInUser();
        MainActivity main = host.startToMain();

        List<ShortcutInfo> shortcuts = host.app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("领红包", shortcuts.get(0).getShortLabel().toString());
        host.start(shortcuts.get(0).getIntent());
        host.settle(1500, 5000);

        assertEquals(main, host.top());
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(logs("uninstall").get(0).contains("领红包"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        host.loggedInUser();
        MainActivity main = host.startToMain();
        String again = main.getString(R.string.show_toast_exit);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    // ---- the home hub (MainFragment) ----

    @Test
    public void homeHubTagsPageAndEntries() throws Exception {
        host.loggedInUser();
        MainActivity main = host.startToMain();
        MainFragment hub = (MainFragment) main.fragments.get(0);

        Screens.tapRow(Screens.text(main.getWindow().getDecorView(), "古装"));
        host.settle(500, 5000);
        assertEquals(2, hub.viewPager.getCurrentItem());
        assertEquals("2", ((CommonDramaFragment) hub.fragments.get(2)).categoryId);

        hub.mLlSearch.performClick();
        host.settle(500, 5000);
        assertTrue(host.top() instanceof SearchActivity);
        host.top().finish();
        hub.mTvWithdraw.performClick();
        host.settle(500, 5000);
        assertTrue(host.top() instanceof WithdrawNewActivity);
    }

    @Test
    public void homeChestPaysThenCoolsDownAndStopsAtTheDailyLimit() throws Exception {
        host.server.main.rules.get("openChest").dailyLimit = 1;
        ServerState.User user = host.loggedInUser();
        MainActivity main = host.startToMain();
        MainFragment hub = (MainFragment) main.fragments.get(0);
        int gold = host.server.main.rules.get("openChest").goldNum;

        // The config's boxSwitch shows the chest.
        assertEquals(View.VISIBLE, hub.mIvCountDown.getVisibility());
        hub.mIvCountDown.performClick();
        host.settle(1000, 5000);
        Dialog reward = dialogWith("+" + gold);
        assertEquals(gold, user.coins);
        assertFalse(hub.mIvCountDown.isClickable());
        assertTrue(hub.mTvCountDown.getText().toString().startsWith("02:"));

        reward.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151));
        assertEquals("待领取", hub.mTvCountDown.getText().toString());
        hub.mIvCountDown.performClick();
        host.settle(1000, 5000);
        assertEquals("今日宝箱奖励已达到上限", ShadowToast.getTextOfLatestToast());
        assertEquals(gold, user.coins);

        int reports = host.calls("/iap/app/iaa/welfare/reportAction");
        hub.mIvCountDown.performClick();
        host.settle(500, 2000);
        assertEquals("今日宝箱领取次数已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals(reports, host.calls("/iap/app/iaa/welfare/reportAction"));
    }
}
