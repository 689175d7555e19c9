package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrarix.juduoduo.activity.WithdrawListActivity;
import com.ralrarix.juduoduo.activity.WithdrawListNewActivity;
import com.ralrarix.juduoduo.activity.WithdrawNewActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.fragment.WithdrawFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerState;
import stubserver.WithdrawApi;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void coinWithdrawalWithinTheBalanceLowersItAndShowsInBothRecordLists() throws Exception {
        ServerState.User user = host.boundUser();
        user.coins = 5000;
        MainActivity main = host.startToMain();
        View tab = openWithdrawTab(main);
        assertEquals("5000", text(tab, R.id.tv_coins_total));
        // The cash rules of the config's ruleConfig, which the main screen fetched.
        assertTrue(text(tab, R.id.tv_rule_content).contains("金币按档位提现到微信零钱"));

        // The first tier (0.3 yuan = 3000 coins) is chosen; the page asks for the location first.
        tab.findViewById(R.id.iv_coins_withdraw).performClick();
        host.settle(500, 5000);
        tap(dialog(), "去授权");
        shadowOf(host.app).grantPermissions(LOCATION);
        main.onRequestPermissionsResult(110, LOCATION, new int[]{0, 0});
        host.settle(1000, 10000);

        assertTrue(texts(dialog()).containsAll(List.of("提现成功", "0.3")));
        tap(dialog(), "我知道了");
        host.settle(1500, 10000);
        assertEquals(2000, user.coins);
        assertEquals(1, host.server.state.withdrawals.size());
        assertEquals("2000", text(tab, R.id.tv_coins_total));

        // Records -> coin transactions -> withdraw progress.
        tab.findViewById(R.id.iv_record).performClick();
        host.settle(500, 10000);
        tap(host.top().getWindow().getDecorView(), "提现记录");
        Activity progress = host.settle(1000, 10000);
        assertTrue(progress instanceof WithdrawListNewActivity);
        assertTrue(AppHost.visibleTexts(progress).containsAll(List.of("-0.3", "已到账", "提现成功")));
        progress.finish();
        host.top().finish();

        // Home -> withdraw page -> withdraw records.
        tap(main.getWindow().getDecorView(), "首页");
        host.settle(500, 5000);
        tap(Screens.text(main.getWindow().getDecorView(), "提现"), null);
        Activity page = host.settle(1000, 10000);
        assertTrue(page instanceof WithdrawNewActivity);
        assertTrue(AppHost.visibleTexts(page).contains("0.20元"));
        tap(page.getWindow().getDecorView(), "提现记录");
        Activity records = host.settle(1000, 10000);
        assertTrue(records instanceof WithdrawListActivity);
        assertTrue(AppHost.visibleTexts(records).containsAll(List.of("0.30", "微信提现", "0.3元", "提现成功")));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedWithTheServersMessage() throws Exception {
        ServerState.User user = host.boundUser();
        user.coins = 5000;
        shadowOf(host.app).grantPermissions(LOCATION);
        View tab = openWithdrawTab(host.startToMain());
        // Coins spent elsewhere after the page showed its tiers.
        user.coins = 1000;

        tab.findViewById(R.id.iv_coins_withdraw).performClick();
        host.settle(1000, 10000);

        assertTrue(texts(dialog()).contains("元宝不足，还差2000元宝"));
        assertEquals(1000, user.coins);
        assertTrue(host.server.state.withdrawals.isEmpty());
    }

    @Test
    public void unmetCoinTierShowsItsConditionsWithNoRedPacketTiers() throws Exception {
        host.loggedInUser().coins = 1000;
        host.server.withdraw.tiers.removeIf(t -> t.packet);
        View tab = openWithdrawTab(host.startToMain());

        tab.findViewById(R.id.iv_coins_withdraw).performClick();
        host.settle(500, 5000);

        assertTrue(texts(dialog()).containsAll(List.of("余额不足", "立即领元宝")));
        assertTrue(host.server.state.withdrawals.isEmpty());
    }

    @Test
    public void loggedInUserWithoutABoundAccountBindsInTheTabThenWithdraws() throws Exception {
        ServerState.User user = host.loggedInUser();
        user.coins = 5000;
        shadowOf(host.app).grantPermissions(LOCATION);
        View tab = openWithdrawTab(host.startToMain());

        // Withdraw: an ad, then the bind dialog; binding asks the pay platform, then its mini program.
        tab.findViewById(R.id.iv_coins_withdraw).performClick();
        host.settle(1000, 10000);
        dialog().findViewById(R.id.iv_wechat).performClick();
        host.settle(1000, 10000);
        assertTrue(host.calls().contains("/api/getOauthConfig"));
        assertTrue(host.server.state.withdrawals.isEmpty());

        host.miniProgramAuthorises(user, "wx-pay-openid");
        assertEquals("wx-pay-openid", user.wechatAccount);

        tab.findViewById(R.id.iv_coins_withdraw).performClick();
        host.settle(1000, 10000);
        assertTrue(texts(dialog()).containsAll(List.of("提现成功", "0.3")));
        assertEquals(2000, user.coins);
    }

    @Test
    public void redPacketWithdrawalAsksForItsOwnTier() throws Exception {
        ServerState.User user = host.boundUser();
        user.coins = 50000;
        user.redPacketFen = 600;
        shadowOf(host.app).grantPermissions(LOCATION);
        View tab = openWithdrawTab(host.startToMain());

        // The second red-packet tier: 5 yuan.
        Screens.tapRow(Screens.row(tab.findViewById(R.id.rv_pocket), 1));
        assertEquals("红包余额满5元可提现\n", text(tab, R.id.tv_pocket_condition_tips));
        tab.findViewById(R.id.iv_pocket_withdraw).performClick();
        host.settle(1000, 10000);

        assertTrue(texts(dialog()).containsAll(List.of("提现成功", "5")));
        ServerState.Withdrawal w = host.server.state.withdrawals.get(0);
        assertEquals(5.0, w.amount, 0);
        assertEquals(100, user.redPacketFen);
        assertEquals(50000, user.coins);
    }

    @Test
    public void redPacketAdPaysRedPacketsNotCoins() throws Exception {
        ServerState.User user = host.boundUser();
        user.coins = 1000;
        user.redPacketFen = 100;
        View tab = openWithdrawTab(host.startToMain());

        tab.findViewById(R.id.iv_packet_watch_ad).performClick();
        host.settle(2000, 10000);

        assertEquals(100 + host.server.main.rules.get("watch_videos_for_redPacket").redPacketNum, user.redPacketFen);
        assertEquals(1000, user.coins);
    }

    @Test
    public void tenYuanChallengeDoneOnItsThreeDaysPaysTenYuanOnce() throws Exception {
        ServerState.User user = host.boundUser();
        // Reward ads paid on each of the challenge's three days, the last one today.
        LocalDate first = LocalDate.now().minusDays(2);
        host.server.withdraw.tenStart.put(user.deviceId, first);
        for (int i = 0; i < 3; i++) {
            host.server.main.paid.put(user.deviceId + "|" + first.plusDays(i) + "|watch_videos_for_coins", WithdrawApi.TEN_DAY_ADS);
        }
        // Float icons (the config's iconConfig) show once the guide was seen.
        SpUtil.put("has_show_guide", true);
        View tab = openWithdrawTab(host.startToMain());

        tab.findViewById(R.id.iv_float2).performClick();
        assertTrue(texts(dialog()).containsAll(List.of("累计完成 3 天", "领取奖励")));
        tap(dialog(), "领取奖励");
        host.settle(1000, 10000);

        assertTrue(texts(dialog()).contains("10元"));
        ServerState.Withdrawal w = host.server.state.withdrawals.get(0);
        assertEquals(10.0, w.amount, 0);
        assertEquals(0, w.status);
        tab.findViewById(R.id.iv_float2).performClick();
        assertTrue(texts(dialog()).contains("奖励已领取"));
    }

    @Test
    public void piggyBankIsDrawnAfterItsDailyAd() throws Exception {
        ServerState.User user = host.boundUser();
        user.coins = 1000;
        user.piggyCoins = 800;
        host.server.state.configValue("launchConfig").addProperty("depositAdNumber", 1);
        SpUtil.put("has_show_guide", true);
        View tab = openWithdrawTab(host.startToMain());

        tab.findViewById(R.id.iv_float3).performClick();
        Dialog piggy = dialog();
        assertTrue(texts(piggy).containsAll(List.of("800≈0.08元", "完成1次打卡后领取\n(0/1)")));
        tap(piggy, "完成1次打卡后领取\n(0/1)");
        host.settle(500, 5000);
        tap(piggy, "立即领取");
        host.settle(1000, 10000);

        assertEquals(1800, user.coins);
        assertEquals(0, user.piggyCoins);
        assertTrue(texts(piggy).contains("明日领取"));
    }

    @Test
    public void withdrawalWithoutABoundAccountBindsWeChatFirstThenGoesThrough() throws Exception {
        // A user an earlier run cached, whose WeChat the server does not know: no withdrawal account.
        SpUtil.put("UserInfo", "{\"goldCoinTotal\":\"0\"}");
        ServerState.User user = host.server.state.user(RequestParams.getDeviceId());
        user.coins = 5000;
        shadowOf(host.app).grantPermissions(LOCATION);
        MainActivity main = host.startToMain();
        tap(Screens.text(main.getWindow().getDecorView(), "提现"), null);
        Activity page = host.settle(1000, 10000);
        assertTrue(page instanceof WithdrawNewActivity);
        // The banner turns through the config's reward users.
        List<String> shown = AppHost.visibleTexts(page);
        assertTrue(shown.contains("用户王*提现了") || shown.contains("用户李*提现了"));

        // Withdraw: an ad, then the bind dialog; authorising opens the pay platform's mini program.
        page.findViewById(R.id.iv_button).performClick();
        host.settle(1000, 10000);
        dialog().findViewById(R.id.iv_authorize).performClick();
        host.settle(1000, 10000);
        assertTrue(host.calls().contains("/api/getOauthConfig"));
        assertTrue(user.wechatAccount.isEmpty());

        // The user authorises in the mini program and WeChat returns to the app.
        host.miniProgramAuthorises(user, "wx-pay-openid");

        assertEquals("wx-pay-openid", user.wechatAccount);
        // The withdraw tap is replayed on the bound account.
        assertEquals(2000, user.coins);
        assertEquals("1", host.server.state.withdrawals.get(0).channel);
        assertTrue(texts(dialog()).containsAll(List.of("提现成功", "0.3")));
    }

    @Test
    public void openingTheTabLogsItsViewAndOffersTheCalendar() throws Exception {
        host.server.state.configValue("launchConfig").addProperty("calendarShow", true);
        SpUtil.put("has_show_guide", true);
        host.boundUser();
        openWithdrawTab(host.startToMain());

        assertTrue(dialog().findViewById(R.id.tv_add).isShown());
        synchronized (host.server.state.logs) {
            assertTrue(host.server.state.logs.stream().anyMatch(l -> l.contains("\"xwhat\":\"page_view\"") && l.contains("AccountPage")));
        }
    }

    /** Taps the withdraw tab and gives the page's view. */
    private View openWithdrawTab(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.rvbottom), "提现");
        host.settle(1000, 10000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WithdrawFragment) return f.getView();
        }
        throw new AssertionError("no withdraw tab");
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Dialog d) {
        List<String> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }

    /** Taps the view under root showing exactly this text (root itself when text is null), or the
     * nearest parent that takes taps, as a finger does. */
    private static void tap(View root, String text) {
        View v = text == null ? root : find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
