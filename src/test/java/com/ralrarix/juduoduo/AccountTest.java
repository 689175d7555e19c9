package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralrarix.juduoduo.activity.AboutActivity;
import com.ralrarix.juduoduo.activity.LogOffActivity;
import com.ralrarix.juduoduo.activity.OrderListActivity;
import com.ralrarix.juduoduo.activity.PropertyActivity;
import com.ralrarix.juduoduo.activity.SettingActivity;
import com.ralrarix.juduoduo.activity.WebActivity;
import com.ralrarix.juduoduo.activity.WechatLoginActivity;
import com.ralrarix.juduoduo.activity.WithdrawNewActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.AccountApi;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final int WITHDRAW_TAB = 2, MY_TAB = 3;

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The texts shown under a view (a pager's pages included). */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text (or its nearest parent that takes taps) and lets the app run. */
    private Activity tap(View root, String text) throws Exception {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return host.settle(1000, 10000);
    }

    private Activity tap(Activity activity, String text) throws Exception {
        return tap(activity.getWindow().getDecorView(), text);
    }

    private Activity tap(View v) throws Exception {
        v.performClick();
        return host.settle(1000, 10000);
    }

    private View tab(MainActivity main, int position) throws Exception {
        tap(Screens.row(main.rvbottom, position));
        return main.fragments.get(position).getView();
    }

    private static String loadedUrl(Activity web) {
        return shadowOf(((WebActivity) web).webView).getLastLoadedUrl();
    }

    private static SendAuth.Resp authAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        return resp;
    }

    @Test
    public void myPageShowsTheUserAndItsFunctionsOpenSettingsAndAbout() throws Exception {
        ServerState.User user = host.loggedInUser();
        host.server.state.addCoins(user, 2, 1200);
        MainActivity main = host.startToMain();

        View my = tab(main, MY_TAB);
        assertEquals(MY_TAB, main.viewPager.getCurrentItem());
        assertTrue(texts(my).containsAll(List.of("微信用户", "1200≈0.12元", "设置", "关于我们", "意见反馈", "隐私政策", "用户协议")));
        // The agreements open at the config's addresses.
        JsonObject launch = host.server.state.configValue("launchConfig");
        assertEquals(launch.get("privacyPolicy").getAsString(), loadedUrl(tap(my, "隐私政策")));
        host.top().finish();

        Activity about = tap(my, "关于我们");
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about.getWindow().getDecorView()).contains("V1.0.0"));
        assertEquals(launch.get("userAgreement").getAsString(), loadedUrl(tap(about.findViewById(R.id.ll_agreement))));
        host.top().finish();
        tap(about.findViewById(R.id.ll_check_update));
        assertEquals("已是最新版本!", ShadowToast.getTextOfLatestToast());
        tap(about.findViewById(R.id.iv_back));

        // Logging out in the settings forgets the user: the tabs ask for the WeChat login again.
        Activity settings = tap(my, "设置");
        assertTrue(settings instanceof SettingActivity);
        assertEquals(main, tap(settings.findViewById(R.id.cl_login_out)));
        assertEquals(null, SpUtil.getUserInfo());
        assertTrue(tap(Screens.row(main.rvbottom, MY_TAB)) instanceof WechatLoginActivity);
    }

    @Test
    public void coinTransactionsListWhatTheServerCredited() throws Exception {
        ServerState.User user = host.loggedInUser();
        host.server.state.addCoins(user, 2, 100);
        host.server.state.addCoins(user, 5, 300);
        host.server.state.addCoins(user, 6, -200);
        MainActivity main = host.startToMain();

        Activity property = tap(tab(main, WITHDRAW_TAB).findViewById(R.id.iv_record));
        assertTrue(property instanceof PropertyActivity);
        RecyclerView rows = property.findViewById(R.id.rv_data);
        // Newest first; today's income; the balance the server holds.
        assertTrue(texts(Screens.row(rows, 0)).containsAll(List.of("提现", "(-200)", "-0.02")));
        assertTrue(texts(Screens.row(rows, 1)).containsAll(List.of("视频奖励", "(+300)", "+0.03")));
        assertTrue(texts(Screens.row(rows, 2)).containsAll(List.of("签到", "(+100)", "+0.01")));
        assertEquals("400", ((TextView) property.findViewById(R.id.tv_coins_today)).getText().toString());
        assertEquals("200", ((TextView) property.findViewById(R.id.tv_coins)).getText().toString());
    }

    @Test
    public void anAppealIsRecordedAndOneWithoutPhoneIsStopped() throws Exception {
        ServerState.User user = host.loggedInUser();
        List<AccountApi.Order> orders = host.server.account.orders(user.deviceId);
        orders.add(order("N1", "周卡会员", "9.90", 3));
        orders.add(order("N2", "月卡会员", "29.90", 1));
        MainActivity main = host.startToMain();

        // No screen of the app opens the order list: it is started here as an entry would.
        OrderListActivity list = (OrderListActivity) host.start(new Intent(main, OrderListActivity.class));
        host.settle(1000, 10000);
        assertTrue(texts(Screens.row(list.mRvList, 0)).containsAll(List.of("月卡会员", "29.90", "生效中", "申请退款")));
        List<String> refunded = texts(Screens.row(list.mRvList, 1));
        assertTrue(refunded.containsAll(List.of("周卡会员", "(已退款）", "已失效")) && !refunded.contains("申请退款"));

        tap(Screens.row(list.mRvList, 0).findViewById(R.id.tv_vip_time));
        list.appealHolder.mEtMessage.setText("误购，申请退款");
        tap(list.appealHolder.mTvConfirm);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(host.calls().contains("/iap/app/order/applyOrderRefund"));

        list.appealHolder.mEtPhone.setText("13800000000");
        tap(list.appealHolder.mTvConfirm);
        AccountApi.Appeal appeal = host.server.account.appeals(user.deviceId).get(0);
        assertEquals(List.of("N2", "13800000000", "误购，申请退款"), List.of(appeal.orderNo, appeal.phone, appeal.msg));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("申诉已提交"));
        tap(done.findViewById(R.id.tv_cancel));
        assertTrue(texts(Screens.row(list.mRvList, 0)).containsAll(List.of("月卡会员", "已失效", "(退款处理中）")));
    }

    private static AccountApi.Order order(String no, String title, String amount, int status) {
        AccountApi.Order o = new AccountApi.Order();
        o.orderNo = no;
        o.title = title;
        o.originAmount = amount;
        o.payTime = "2024-05-01 10:00:00";
        o.status = status;
        return o;
    }

    @Test
    public void logOffSignsTheUserOut() throws Exception {
        ServerState.User user = host.loggedInUser();
        MainActivity main = host.startToMain();

        Activity settings = tap(tab(main, MY_TAB), "设置");
        Activity logOff = tap(settings, "注销账号");
        assertTrue(logOff instanceof LogOffActivity);
        assertTrue(texts(logOff.getWindow().getDecorView()).toString().contains("注销后无法恢复账号数据"));
        tap(logOff.findViewById(R.id.tv_log_off));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dating_choice_u));

        assertEquals("申请注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.account.signOuts.containsKey(user.deviceId));
        assertEquals("", user.wxOpenId);
        assertEquals(List.of(), host.open());

        // The next start learns from the server that nobody is signed in.
        host.launch();
        main = (MainActivity) host.settle(3000, 30000);
        assertEquals("", SpUtil.getUserInfo().getWxOpenId());
        assertTrue(tap(Screens.row(main.rvbottom, MY_TAB)) instanceof WechatLoginActivity);
    }

    @Test
    public void aWechatLoginAnswerStoresTheUserAndOpensTheTabs() throws Exception {
        MainActivity main = host.startToMain();
        Activity login = tap(Screens.row(main.rvbottom, MY_TAB));
        assertTrue(login instanceof WechatLoginActivity);
        tap(login.findViewById(R.id.cl_login));
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.cl_agree));
        tap(login.findViewById(R.id.cl_login));

        // The person agrees in WeChat, which answers with a one-time code.
        host.weChatAnswers(authAnswer(BaseResp.ErrCode.ERR_OK, host.server.account.wxAuthorize("小明")));

        AccountApi.WxAccount account = host.server.account.wxAccounts.values().iterator().next();
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        ServerState.User user = host.server.state.user(RequestParams.getDeviceId());
        assertEquals(List.of(account.openid, "小明"), List.of(user.wxOpenId, user.wxNickName));
        assertEquals(account.openid, SpUtil.getUserInfo().getWxOpenId());
        assertEquals(main, host.top());
        View my = tab(main, MY_TAB);
        assertEquals(MY_TAB, main.viewPager.getCurrentItem());
        assertTrue(texts(my).contains("小明"));
    }

    @Test
    public void aRefusedOrUnknownWechatAnswerKeepsTheGateClosed() throws Exception {
        MainActivity main = host.startToMain();
        Activity login = tap(Screens.row(main.rvbottom, MY_TAB));

        host.weChatAnswers(authAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertFalse(host.calls().contains("/sns/oauth2/access_token"));
        // A code WeChat never gave out is refused by its API: nothing is stored.
        host.weChatAnswers(authAnswer(BaseResp.ErrCode.ERR_OK, "made-up-code"));
        assertTrue(host.calls().contains("/sns/oauth2/access_token"));
        assertFalse(host.calls().contains("/sns/userinfo"));
        assertEquals("", SpUtil.get("WechatOpenId", ""));
        assertEquals(login, host.top());
        assertEquals(null, SpUtil.getUserInfo());
    }

    @Test
    public void aMiniProgramBindAnswerMakesTheWithdrawPageBind() throws Exception {
        host.loggedInUser();
        MainActivity main = host.startToMain();
        Activity withdraw = tap(tab(main, MY_TAB).findViewById(R.id.iv_withdraw));
        assertTrue(withdraw instanceof WithdrawNewActivity);
        assertFalse(host.calls().contains("/iap/app/iaa/welfare/bindApply"));

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        host.weChatAnswers(resp);
        assertTrue(host.calls().contains("/iap/app/iaa/welfare/bindApply"));
    }
}
