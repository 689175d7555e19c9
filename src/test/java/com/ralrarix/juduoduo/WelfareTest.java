package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrarix.juduoduo.activity.SignInActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.fragment.HundredFragment;
import com.ralrarix.juduoduo.fragment.TaskFragment;
import com.ralrarix.juduoduo.ui.VerticalProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import stubserver.ServerState;
import stubserver.WelfareApi;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The remote config's tabs, by tag. */
    private void tabs(String... tags) {
        JsonArray list = new JsonArray();
        for (String t : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", t);
            o.addProperty("name", t.isEmpty() ? "我的" : t);
            list.add(o);
        }
        host.server.state.configValue("launchConfig").add("tabConfig", list);
    }

    /** Starts to the main screen and taps the second tab, as a person opens it. */
    private MainActivity openSecondTab() throws Exception {
        MainActivity main = host.startToMain();
        Screens.row(main.rvbottom, 1).performClick();
        host.settle(1000, 10000);
        return main;
    }

    private void tap(View v) throws Exception {
        v.performClick();
        host.settle(1000, 10000);
    }

    private void tapRow(RecyclerView list, int position) throws Exception {
        tap(Screens.row(list, position));
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) Screens.row(list, position).findViewById(id)).getText().toString();
    }

    private static final int STATUS_BUTTON = 2131234025;

    // ---- task tab: sign-in, tasks, reward ad ----

    @Test
    public void taskTabSignsTodayInOnceAndItsVideoPaysMore() throws Exception {
        tabs("", "benefit");
        ServerState.User user = host.loggedInUser();
        MainActivity main = openSecondTab();

        Dialog sign = Screens.dialog();
        assertTrue(Screens.texts(sign).containsAll(List.of("签到成功", "200")));
        WelfareApi.SignRun run = host.server.welfare.signs.get(user.deviceId);
        assertEquals(1, run.days);
        assertEquals(LocalDate.now(), run.last);
        assertEquals(200, user.coins);

        // "看视频再领一份": a reward video, and the server pays its action.
        tap(sign.findViewById(R.id.iv_dialog));
        Dialog reward = Screens.dialog();
        assertTrue(Screens.texts(reward).contains("+300"));
        assertEquals(500, user.coins);

        // Back on the tab the same day: the day is signed, no second sign-in.
        tap(reward.findViewById(R.id.btn_confirm2));
        Screens.row(main.rvbottom, 0).performClick();
        host.settle(500, 5000);
        Screens.row(main.rvbottom, 1).performClick();
        host.settle(1000, 10000);
        assertEquals(1, host.calls("/iap/app/iaa/welfare/sign"));
        assertEquals(500, user.coins);
        TaskFragment tasks = (TaskFragment) main.fragments.get(1);
        assertEquals("已签到", rowText(tasks.mRvSign, 0, STATUS_BUTTON));
        assertEquals("第2天", rowText(tasks.mRvSign, 1, STATUS_BUTTON));
    }

    @Test
    public void aDoneTaskPaysItsCoinsAndDoublesWithinTheDailyLimit() throws Exception {
        JsonObject taskReward = new JsonObject();
        taskReward.addProperty("doubleSwitch", true);
        taskReward.addProperty("limit", 1);
        host.server.state.configValue("launchConfig").add("taskReward", taskReward);
        tabs("", "benefit");
        ServerState.User user = host.loggedInUser();
        // Signed in today on another page, and opened the chest three times.
        WelfareApi.SignRun run = host.server.welfare.signRun(user);
        run.days = 1;
        run.last = LocalDate.now();
        host.server.main.paid.put(user.deviceId + "|" + LocalDate.now() + "|openChest", 3);
        MainActivity main = openSecondTab();
        TaskFragment tasks = (TaskFragment) main.fragments.get(1);
        assertNull(Screens.dialog());
        assertEquals("去领取", rowText(tasks.mRvTask, 1, STATUS_BUTTON));
        assertEquals("去领取", rowText(tasks.mRvTask, 2, STATUS_BUTTON));

        tapRow(tasks.mRvTask, 1);
        Dialog reward = Screens.dialog();
        assertTrue(Screens.texts(reward).containsAll(List.of("+1000", "直接收下")));
        // 开心收下 goes with its button, which a cancellable reward hides.
        assertNull(Screens.text(reward.getWindow().getDecorView(), "开心收下"));
        assertEquals(1000, user.coins);
        // Doubling: a reward video, then the server pays double_reward.
        tap(reward.findViewById(R.id.lay_iv_close));
        assertTrue(Screens.texts(Screens.dialog()).contains("+1000"));
        assertNotNull(Screens.text(Screens.dialog().getWindow().getDecorView(), "开心收下"));
        assertEquals(2000, user.coins);
        tap(Screens.dialog().findViewById(R.id.btn_confirm));
        host.settle(3000, 10000);

        // Today's one doubling is used: the next task's reward offers none.
        tapRow(tasks.mRvTask, 2);
        reward = Screens.dialog();
        assertTrue(Screens.texts(reward).contains("+2000"));
        assertEquals(View.GONE, reward.findViewById(R.id.lay_iv_close).getVisibility());
        assertEquals(4000, user.coins);
        // Claimed tasks are refused by the server a second time.
        assertEquals(1, host.server.welfare.claimed.stream().filter(k -> k.endsWith("|daily_sign")).count());
    }

    @Test
    public void rewardAdPaysCoinsAndCountsTowardsTheTaskUpToTheDaysAdLimit() throws Exception {
        JsonObject launch = host.server.state.configValue("launchConfig");
        launch.addProperty("AdNumberLimit", 1);
        tabs("", "benefit");
        ServerState.User user = host.loggedInUser();
        WelfareApi.SignRun run = host.server.welfare.signRun(user);
        run.days = 3;
        run.last = LocalDate.now();
        MainActivity main = openSecondTab();
        TaskFragment tasks = (TaskFragment) main.fragments.get(1);
        assertEquals("看广告领金币，今日还剩10次", rowText(tasks.mRvTask, 0, R.id.tv_desc));

        tapRow(tasks.mRvTask, 0);
        Dialog reward = Screens.dialog();
        assertTrue(Screens.texts(reward).contains("+500"));
        assertEquals(500, user.coins);

        tap(reward.findViewById(R.id.btn_confirm2));
        Screens.row(main.rvbottom, 0).performClick();
        host.settle(500, 5000);
        Screens.row(main.rvbottom, 1).performClick();
        host.settle(1000, 10000);
        assertEquals("看广告领金币，今日还剩9次", rowText(tasks.mRvTask, 0, R.id.tv_desc));
        assertEquals("（1/10）", rowText(tasks.mRvTask, 0, R.id.tv_progress));

        // The day's one reward video is used: the tip, and no video and no pay.
        tapRow(tasks.mRvTask, 0);
        assertTrue(ShadowToast.showedToast(launch.get("AdLimitTips").getAsString()));
        assertNull(Screens.dialog());
        assertEquals(500, user.coins);
        assertEquals(1, host.calls("/iap/app/iaa/welfare/reportAction"));
    }

    @Test
    public void usedUpAdTaskIsClaimedAndAnUnfinishedTaskLeadsToTheFirstTab() throws Exception {
        tabs("", "benefit");
        ServerState.User user = host.loggedInUser();
        host.server.main.paid.put(user.deviceId + "|" + LocalDate.now() + "|rewards_watch_videos_for_coins", 10);
        MainActivity main = openSecondTab();
        tap(Screens.dialog().findViewById(R.id.tv_know));
        TaskFragment tasks = (TaskFragment) main.fragments.get(1);
        assertEquals("已领取", rowText(tasks.mRvTask, 0, STATUS_BUTTON));
        int videos = com.ralrarix.juduoduo.util.AdManager.getInstance().rewardVideos.size();
        tapRow(tasks.mRvTask, 0);
        assertEquals(videos, com.ralrarix.juduoduo.util.AdManager.getInstance().rewardVideos.size());

        assertEquals("去完成", rowText(tasks.mRvTask, 2, STATUS_BUTTON));
        tapRow(tasks.mRvTask, 2);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(0, host.calls("/iap/app/iaa/welfare/completedTask"));
    }

    // ---- sign-in page ----

    @Test
    public void signInPageSignsWithAnAdAndPaysASignTask() throws Exception {
        tabs("", "benefit");
        ServerState.User user = host.loggedInUser();
        WelfareApi.SignRun run = host.server.welfare.signRun(user);
        run.days = 1;
        run.last = LocalDate.now().minusDays(1);
        host.startToMain();
        SignInActivity page = (SignInActivity) host.start(new Intent(host.app, SignInActivity.class));
        host.settle(1000, 10000);
        assertEquals("签到", page.mTvSignIn.getText().toString());
        assertEquals("1", page.mTvSignDay.getText().toString());
        assertEquals("拆开", rowText(page.mRvData, 0, STATUS_BUTTON));

        tap(page.findViewById(R.id.btn_day_rule));
        Dialog rules = Screens.dialog();
        // The rules of the config's ruleConfig, which the main screen fetched.
        assertTrue(Screens.texts(rules).toString().contains("中断签到后从第1天重新开始"));
        tap(rules.findViewById(R.id.tv_cancel));
        assertFalse(rules.isShowing());

        // Too early for the two-day task: the server is not asked.
        tapRow(page.mRvData, 0);
        assertEquals("未达到完成标准，不能领取", ShadowToast.getTextOfLatestToast());

        tap(page.mTvSignIn);
        assertTrue(Screens.texts(Screens.dialog()).contains("+300"));
        assertEquals(300, user.coins);
        assertEquals("已签到", page.mTvSignIn.getText().toString());
        assertEquals("2", page.mTvSignDay.getText().toString());

        tapRow(page.mRvData, 0);
        assertTrue(Screens.texts(Screens.dialog()).contains("+0.3"));
        assertEquals(30, user.redPacketFen);
        assertEquals("已领取", rowText(page.mRvData, 0, STATUS_BUTTON));
    }

    // ---- hundred-yuan activity ----

    @Test
    public void hundredCountsVideosThenBindsTheAccountAndWithdrawsTodaysPart() throws Exception {
        tabs("", "hundred");
        ServerState.User user = host.loggedInUser();
        MainActivity main = openSecondTab();
        HundredFragment hundred = (HundredFragment) main.fragments.get(1);
        assertEquals("188.00", hundred.mTvNumber.getText().toString());

        tap(hundred.mClButton);
        assertEquals("当前进度：1/3", hundred.mTvProgress.getText().toString());
        Dialog tip = Screens.dialog();
        assertTrue(Screens.texts(tip).contains("再看一个视频，提现进度更快"));
        tap(tip.findViewById(2131231418));
        assertEquals("当前进度：2/3", hundred.mTvProgress.getText().toString());
        tap(hundred.mClButton);
        assertEquals(1, hundred.status);
        assertEquals("立即提现", hundred.mTvButton.getText().toString());
        assertEquals(3, host.server.welfare.hundreds.get(user.deviceId).videoNum);

        // No withdrawal account yet: the bind dialog asks the pay platform, then its mini program.
        tap(hundred.mClButton);
        tap(Screens.dialog().findViewById(R.id.iv_bind));
        assertTrue(host.calls().contains("/api/getOauthConfig"));
        host.miniProgramAuthorises(user, "wx-pay-openid");
        assertEquals("wx-pay-openid", user.wechatAccount);

        // Once bound, the withdrawal goes on by itself.
        Dialog done = Screens.dialog();
        assertTrue(Screens.texts(done).containsAll(List.of("提现成功", "0.50")));
        ServerState.Withdrawal w = host.server.state.withdrawals.get(host.server.state.withdrawals.size() - 1);
        assertEquals(0.5, w.amount, 0.001);
        assertEquals(1, w.status);

        tap(done.findViewById(2131233897));
        assertTrue(Screens.texts(Screens.dialog()).containsAll(List.of("187.50", "当前天数：1/7")));
        assertEquals("明天继续", hundred.mTvButton.getText().toString());
        tap(Screens.dialog().findViewById(2131233897));
        int adds = host.calls("/iap/app/acitve/hundred/addVideo");
        tap(hundred.mClButton);
        assertEquals(adds, host.calls("/iap/app/acitve/hundred/addVideo"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("今日提现已完成 第7日提现剩余全部！", toast.getText().toString());
        assertEquals(1, host.calls("/iap/app/acitve/hundred/redemption"));
    }

    @Test
    public void hundredLastDayWithdrawsTheRestForReview() throws Exception {
        tabs("", "hundred");
        ServerState.User user = host.boundUser();
        WelfareApi.Hundred h = host.server.welfare.hundred(user);
        h.day = 6;
        h.remainFen = 18500;
        h.redeemedOn = LocalDate.now().minusDays(1);
        h = host.server.welfare.hundred(user);
        h.videoNum = 3;
        MainActivity main = openSecondTab();
        HundredFragment hundred = (HundredFragment) main.fragments.get(1);
        assertEquals("185.00", hundred.mTvNumber.getText().toString());
        assertEquals(7, h.day);

        tap(hundred.mClButton);
        Dialog steps = Screens.dialog();
        assertTrue(Screens.texts(steps).contains("185.00元"));
        host.settle(6000, 10000);
        for (int id : new int[]{2131233045, 2131233046, 2131233047}) {
            assertEquals(100, ((VerticalProgressBar) steps.findViewById(id)).getProgress());
        }
        assertEquals(0, host.server.state.withdrawals.get(host.server.state.withdrawals.size() - 1).status);

        tap(steps.findViewById(2131233897));
        assertTrue(Screens.texts(Screens.dialog()).containsAll(List.of("0.00", "当前天数：7/7")));
    }
}
