package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrarix.juduoduo.activity.CollectCardActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.fragment.WithdrawFragment;
import com.ralrarix.juduoduo.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CardApi;

@RunWith(RobolectricTestRunner.class)
public class CollectCardTest {

    private AppHost host;
    private View withdrawTab;
    private String deviceId;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void roundIsCreatedThenBoxOpenedCardsDrawnAndOneExchanged() throws Exception {
        CollectCardActivity page = openFromWithdrawTab();
        // No round yet: the page offers the three prizes.
        Dialog create = ShadowDialog.getLatestDialog();
        assertTrue(create.isShowing());
        create.findViewById(R.id.iv_prize2).performClick();
        create.findViewById(R.id.iv_start).performClick();
        host.settle(500, 5000);
        assertTrue(!create.isShowing());
        CardApi.Round round = host.server.card.rounds.get(deviceId);
        assertEquals(2, round.prize);
        assertEquals("0/1", text(page, R.id.mTvCardNumber1));
        assertEquals("0/2", text(page, R.id.mTvCardNumber9));

        // The gift box (after its ad) holds the first card still missing.
        tap(page, R.id.iv_gift_box);
        assertEquals("恭喜您获得卡片1", dialogTitle());
        assertEquals("1/1", text(page, R.id.mTvCardNumber1));

        // Three videos, then the video task's card.
        for (int i = 0; i < CardApi.VIDEO_NUM; i++) tap(page, R.id.mTvVideoButton);
        assertEquals("看视频:(3/3)", text(page, R.id.mTvTaskVideo));
        assertEquals("领取奖励", text(page, R.id.mTvVideoButton));
        tap(page, R.id.mTvVideoButton);
        assertEquals("恭喜您获得卡片" + CardApi.VIDEO_CARD, dialogTitle());
        assertEquals("1/1", text(page, R.id.mTvCardNumber8));
        // Its card given, the task starts over.
        assertEquals("看视频:(0/3)", text(page, R.id.mTvTaskVideo));
        assertEquals("去完成", text(page, R.id.mTvVideoButton));

        // Charging to 100% gives a universal card, which becomes card 5.
        tap(page, R.id.mIvCharge);
        assertEquals("50.0%", text(page, R.id.mTvChargeProgress));
        tap(page, R.id.mIvCharge);
        tap(page, R.id.mIvCharge);
        assertEquals("恭喜您获得万能碎片", dialogTitle());
        assertEquals("万能卡:1", text(page, R.id.mTvUniversalNumber));
        tap(page, R.id.mIvExchange);
        tap(page, R.id.mIvJigsaw5);
        assertEquals("恭喜您获得卡片5", dialogTitle());
        assertEquals("1/1", text(page, R.id.mTvCardNumber5));
        assertEquals("万能卡:0", text(page, R.id.mTvUniversalNumber));
        assertEquals(1, round.universalUsed);
        assertEquals(1, round.cards[5]);
        // The one universal card is used: exchange mode does not open again.
        tap(page, R.id.mIvExchange);
        assertEquals("万能卡数量为0，请充电后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeWithoutUniversalCardsIsRefusedAndAnEndedRoundOffersANewOne() throws Exception {
        CollectCardActivity page = openFromWithdrawTab();
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(R.id.iv_start).performClick();
        host.settle(500, 5000);
        tap(page, R.id.mIvExchange);
        assertEquals("万能卡数量为0，请充电后重试", ShadowToast.getTextOfLatestToast());

        // The round runs out before its set is complete.
        host.server.card.rounds.get(deviceId).endsAt = System.currentTimeMillis() - 1;
        tap(page, R.id.iv_gift_box);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        page.finish();
        page = openPage();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing() && fail != create);
        fail.findViewById(R.id.iv_start).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.iv_prize3).performClick();
        again.findViewById(R.id.iv_start).performClick();
        host.settle(500, 5000);
        assertEquals(3, host.server.card.rounds.get(deviceId).prize);
        assertEquals("0/3", text(page, R.id.mTvCardNumber9));
    }

    @Test
    public void signingInTodayEarnsTheSignTasksCardOnce() throws Exception {
        CollectCardActivity page = openFromWithdrawTab();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_start).performClick();
        host.settle(500, 5000);
        assertEquals("签到:(0/1)", text(page, R.id.mTvTaskSign));

        // The task sends the user to sign in (an ad, then the sign-in) and back.
        tap(page, R.id.mTvSignButton);
        Activity signIn = host.top();
        signIn.findViewById(R.id.tv_sign_in).performClick();
        host.settle(1000, 10000);
        signIn.finish();
        // Back on the card page, as the system resumes it.
        controllerOf(page).pause().resume();
        host.settle(500, 5000);
        assertEquals("签到:(1/1)", text(page, R.id.mTvTaskSign));

        tap(page, R.id.mTvSignButton);
        assertEquals("恭喜您获得卡片" + CardApi.SIGN_CARD, dialogTitle());
        assertEquals("1/1", text(page, R.id.mTvCardNumber9));
        assertEquals("已完成", text(page, R.id.mTvSignButton));
    }

    /** From the main screen: the withdraw tab's float icon for the card page. */
    private CollectCardActivity openFromWithdrawTab() throws Exception {
        deviceId = host.loggedInUser().deviceId;
        // Float icons (the config's iconConfig, 1 the card page) show once the guide was seen.
        SpUtil.put("has_show_guide", true);
        MainActivity main = host.startToMain();
        Screens.tapRow(Screens.text(main.findViewById(R.id.rvbottom), "提现"));
        host.settle(1000, 10000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WithdrawFragment) withdrawTab = f.getView();
        }
        return openPage();
    }

    private CollectCardActivity openPage() throws Exception {
        withdrawTab.findViewById(R.id.iv_float1).performClick();
        Activity page = host.settle(1000, 10000);
        assertTrue(page instanceof CollectCardActivity);
        return (CollectCardActivity) page;
    }

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : host.started) {
            if (c.get() == a) return c;
        }
        throw new AssertionError(a + " not started");
    }

    /** Taps the view (after an ad where it shows one) and lets the page refresh from the server. */
    private void tap(Activity page, int id) throws Exception {
        page.findViewById(id).performClick();
        host.settle(500, 5000);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The title of the card popup now showing; the popup is closed as a person closes it. */
    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String title = ((TextView) d.findViewById(R.id.tv_title)).getText().toString();
        d.findViewById(R.id.iv_start).performClick();
        return title;
    }
}
