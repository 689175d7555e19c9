/*
 * Runs a welfare page where watching reward videos moves the user toward daily withdrawals.
 * initView loads cached config into rollTips, ruleList and cashTaskPop and starts the roll text.
 * The first visible call requests the detail, and GetDataSuccess stores hundredId, videoNum and
 * status and restyles the button. On click, status 0 plays a reward video that is reported and
 * then refetched, status 1 withdraws or first opens the WeChat bind dialog, and status 2 shows a
 * toast. Closing a success dialog sets awaitingRefresh, so the next status-2 detail opens the cash
 * progress dialog.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.GetAliPayBean;
import com.ralrarix.juduoduo.entry.GetWechatBean;
import com.ralrarix.juduoduo.entry.HundredBean;
import com.ralrarix.juduoduo.entry.HundredSuccessBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.BindWechatSuccessEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.mvp.Contrant.HundredContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.HundredPresenter;
import com.ralrarix.juduoduo.ui.AutoTextViewWhite;
import com.ralrarix.juduoduo.ui.VerticalProgressBar;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ResourceUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HundredFragment extends BaseFragment implements HundredContract.IV, CustomAdapt {
    @BindView(com.ralrarix.juduoduo.R.id.tv_number)
    public TextView mTvNumber;
    @BindView(com.ralrarix.juduoduo.R.id.tv_button)
    public TextView mTvButton;
    @BindView(com.ralrarix.juduoduo.R.id.tv_progress)
    public TextView mTvProgress;
    @BindView(com.ralrarix.juduoduo.R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(com.ralrarix.juduoduo.R.id.tv_roll)
    public AutoTextViewWhite mTvRoll;
    @BindView(com.ralrarix.juduoduo.R.id.iv_rule)
    public ImageView mIvRule;
    @BindView(com.ralrarix.juduoduo.R.id.iv_button)
    public ImageView mIvButton;
    @BindView(com.ralrarix.juduoduo.R.id.cl_button)
    public ConstraintLayout mClButton;
    /**
     * Presenter built in initPresenter. Every request this page sends goes through it, and its
     * answers come back through the IV callbacks below, such as GetDataSuccess and HttpFailure.
     */
    public HundredContract.IP iP;
    /**
     * Set on the first visible setUserVisibleHint, so the detail is requested once per fragment
     * instance. Later refreshes come from ReportActionSuccess and from the buttons of the success
     * dialogs.
     */
    public boolean hasRequestedData;
    /**
     * Lines joined by showRuleDialog. initView replaces this list only when the activities config
     * parses, so it may stay empty.
     */
    public List<String> ruleList = new ArrayList<>();
    /**
     * Lines shown four at a time by rollRunnable. When the list is empty, startRollText schedules
     * nothing.
     */
    public List<String> rollTips = new ArrayList<>();
    /**
     * Multiplied by 2000 in rollRunnable, so the default 5 gives 10000 ms between updates.
     */
    public int rollIntervalSeconds = 5;

    /**
     * Bound to the looper of the thread that builds the fragment. It carries only rollRunnable,
     * and onDestroy clears it so the self-reposting loop stops.
     */
    public Handler handler = new Handler();
    /**
     * Grows by 4 per roll cycle and is never reset; it is only read modulo the tip count.
     */
    public int rollIndex = 0;
    /**
     * Detail id from GetDataSuccess, sent with each ad report and each withdraw request. It is 0
     * until the first detail arrives, but the button ignores clicks until then because status is
     * still -1.
     */
    public int hundredId;
    /**
     * Latest setUserVisibleHint value. BindWechatSuccess acts only while it is true.
     */
    public boolean visibleToUser;
    public String rollText;
    /**
     * Set in initView. setUserVisibleHint sends its page logs only after this, because the hint
     * can arrive before the views are bound.
     */
    public boolean hasInitView;
    public View ruleView;
    public FullScreenDialog ruleDialog;
    public View cashProgressView;
    public FullScreenDialog cashProgressDialog;
    public FullScreenDialog bindAccountDialog;
    public View bindAccountView;
    public FullScreenDialog withdrawSuccessDialog;
    public View withdrawSuccessView;
    /**
     * Set when a success dialog's button closes it and refetches the detail. The next status-2
     * answer opens the cash progress dialog once and clears the flag.
     */
    public boolean awaitingRefresh;
    public FullScreenDialog adTipDialog;
    public View adTipView;
    public FullScreenDialog redemptionSuccessDialog;
    public View redemptionSuccessView;
    /**
     * Count from the last detail. ReportActionSuccess logs videoNum + 1 as the new count.
     */
    public int videoNum;
    /**
     * Cleared before each reward video load and set by onShown, and onClosed reports a view only
     * when it is true. It is not cleared after the report, so the refetch that follows still sees
     * it and can open the ad tip dialog.
     */
    public boolean adShown;
    /**
     * -1 until the first detail arrives, and clicks are ignored while it is -1. After that, 0
     * plays a reward video, 1 withdraws and 2 only shows a toast.
     */
    public int status = -1;
    /**
     * Ranges from the launch config. It stays null when parsing fails, and
     * showWithdrawSuccessDialog then keeps its built-in text.
     */
    public FeatureListBean.LaunchConfig.CashTaskPop cashTaskPop;

    @Override
    public int getLayoutId() {
        return 2131427699;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view, so its results call back into the IV
        // methods here.
        iP = new HundredPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending rollRunnable post. Without this the loop would keep reposting and
        // touching mTvRoll after destruction.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register in initView, which BindWechatSuccess and RefreshUserInfo depend
        // on.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Marked first so setUserVisibleHint can tell that the views are bound.
        hasInitView = true;
        mTvRoll.setTextColor(getResources().getColor(com.kwad.sdk.R.color.white));
        // Subscribes BindWechatSuccess and RefreshUserInfo, both delivered on the main thread.
        EventBus.getDefault().register(this);

        mClButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No detail has arrived yet, so the button does nothing and logs nothing.
                if (status == -1) {
                    return;
                }
                LogBean logBean = new LogBean("activities_cash_click");
                // The referer gets the same-day label when the stored install date string equals
                // today's date string, and the other label otherwise. The same test recurs in the
                // logs below.
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    logBean.setReferer("当天");
                } else {
                    logBean.setReferer("非当天");
                }
                // The key is today's date plus a suffix, so the count starts over each day. On the
                // third click today, 2 is read, then 3 is stored and logged.
                int clickCount = SpUtil.get(DateUtils.getDateWithUnderscore() + "clickHundredTimes", 0) + 1;
                logBean.setResult(String.valueOf(clickCount));
                SpUtil.put(DateUtils.getDateWithUnderscore() + "clickHundredTimes", clickCount);
                EventBus.getDefault().post(logBean);
                if (status == 0) {
                    // Cleared before loading so that a true left over from an earlier video cannot
                    // count for this one.
                    adShown = false;
                    AdManager.getInstance().loadRewardVideo(
                        getActivity(),
                        "百元福利页",
                        "hundredPage",
                        "YOUR_AD_PLACEMENT_ID",
                        new AdManager.AdCallback() {
                            @Override
                            public void onFailed() {
                                ToastUtil.show("广告点太快咯，请过一会再试");
                            }

                            @Override
                            public void onClosed(String taskId, String errorText) {
                                // Only onShown sets adShown. A video that was closed without ever
                                // being shown gets the toast and no report.
                                if (adShown) {
                                    // 看完激励
                                    iP.ReportAction(
                                        ApiConfig.BASE_URL + "/iap/app/acitve/hundred/addVideo",
                                        RequestParams.buildEcpmParams(hundredId, taskId)
                                    );
                                } else {
                                    ToastUtil.show("完整观看完广告后才能获得奖励");
                                }
                            }

                            @Override
                            public void onShown() {
                                adShown = true;
                            }
                        },
                        false,
                        false
                    );
                } else if (status == 1) {
                    // 提现
                    if (TextUtils.isEmpty(SpUtil.getUserInfo().getWechatAccount())) {
                        showBindAccountDialog();
                    } else {
                        // The answer goes to WithdrawSuccess, which chooses which dialog to show.
                        iP.Withdraw(
                            ApiConfig.BASE_URL + "/iap/app/acitve/hundred/redemption",
                            RequestParams.buildIdParams(hundredId)
                        );
                    }
                } else if (status == 2) {
                    // Status 2 only shows the centered custom toast.
                    showToast("今日提现已完成 第7日提现剩余全部！");
                }
            }
        });

        // Any failure inside the two try blocks below is swallowed. rollTips and ruleList then
        // stay as they were and cashTaskPop stays null.
        String feature = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(feature, FeatureListBean.class);

        try {
            FeatureListBean.ActivitiesConfig.Data activityConfig = GsonUtil.getGson()
                .fromJson(featureListBean.getActivitiesConfig().getValue(), FeatureListBean.ActivitiesConfig.Data.class);
            if (activityConfig != null) {
                this.rollTips = activityConfig.getActivRewardTips();
                this.ruleList = activityConfig.getActivRewardRule();
            }
        } catch (Exception ignored) {
        }

        try {
            // Supplies the ranges that showWithdrawSuccessDialog draws its queue and pass-rate
            // numbers from.
            cashTaskPop = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class).getCashTaskPop();
        } catch (Exception ignored) {
        }
        // Runs after the config load so that rollTips is already in place.
        startRollText();

        mIvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
    }

    public final void startRollText() {
        // With no tips nothing is scheduled, and mTvRoll keeps its current text.
        if (!ListUtils.isNullOrEmpty(rollTips)) {
            // Clearing first stops a repeat call from starting a second loop. This handler carries
            // nothing else.
            handler.removeCallbacksAndMessages(null);
            // A delay of zero shows the first block at once. rollRunnable then reposts itself.
            handler.postDelayed(rollRunnable, 0);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before initView. Logging waits for hasInitView, but the data request
        // below does not.
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            if (hasInitView) {
                System.currentTimeMillis();
                // page_view is logged only after the guide flag has been stored.
                if (SpUtil.get("has_show_guide", false)) {
                    LogBean logBean = new LogBean("page_view");
                    logBean.setPage_id("hundredPage");
                    logBean.setPage_title("百元福利页");
                    // Reads the app-wide page name before setPageName below overwrites it, so the
                    // referer is the page that was current before this one.
                    logBean.setReferer(MvpApplication.getInstance().getPageName());
                    logBean.setResult(MvpApplication.getInstance().getRewardSource());
                    String appInstallTime = SpUtil.get("appInstallTime", "");
                    if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                        logBean.setScene("当天");
                    } else {
                        logBean.setScene("非当天");
                    }
                    EventBus.getDefault().post(logBean);
                }
                // Marks this page as current, so the next page_view referer names it.
                MvpApplication.getInstance().setPageId("hundredPage");
                MvpApplication.getInstance().setPageName("百元福利页");
                LogBean logBean = new LogBean("activities_welfare_show");
                String appInstallTime2 = SpUtil.get("appInstallTime", "");
                if (appInstallTime2.equals(DateUtils.getDateWithUnderscore())) {
                    logBean.setReferer("当天");
                } else {
                    logBean.setReferer("非当天");
                }
                // Per-day entry counter, using the same date-prefixed key scheme as the click
                // counter.
                int enterCount = SpUtil.get(DateUtils.getDateWithUnderscore() + "enterHundredTimes", 0) + 1;
                logBean.setResult(String.valueOf(enterCount));
                SpUtil.put(DateUtils.getDateWithUnderscore() + "enterHundredTimes", enterCount);
                EventBus.getDefault().post(logBean);
            }
            // Runs once per fragment instance, the first time it becomes visible, whether or not
            // the views are ready.
            if (!hasRequestedData) {
                hasRequestedData = true;
                String feature = SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(feature, FeatureListBean.class);
                try {
                    FeatureListBean.CashPage.Data cashPageData = GsonUtil.getGson().fromJson(featureListBean.getRuleConfig().getValue(), FeatureListBean.CashPage.Data.class);
                } catch (Exception ignored) {
                }
                // Signed parameters. The answer goes to GetDataSuccess.
                iP.GetData(ApiConfig.BASE_URL + "/iap/app/acitve/hundred/detail", RequestParams.buildSignedParams());
            }
        }
    }

    @Override
    public void GetDataSuccess(HundredBean hundredBean) {
        // Stored for later ad reports and withdraw calls.
        hundredId = hundredBean.getId();
        String remindAmount = hundredBean.getRemindAmount();
        // 截取两位小数
        int index = remindAmount.indexOf(".");
        // Keeps at most two digits after the point. For 12.3456 the point is at 2, so the end is 5
        // and the result is 12.34. For 12.3 the end is min(5, 4), so all of it is kept. With no
        // point, or a point at index 0, the text is unchanged.
        if (index > 0) {
            index = index + 3;
            remindAmount = remindAmount.substring(0, Math.min(index, remindAmount.length()));
        }
        mTvNumber.setText(remindAmount);

        videoNum = hundredBean.getVideoNum();
        status = hundredBean.getStatus();
        // Status 0 has three cases by video count. With none counted, the button gets the withdraw
        // text and the progress line keeps its visibility. A partial count shows count/total. A
        // full count shows the claim text.
        if (hundredBean.getStatus() == 0) {
            if (hundredBean.getVideoNum() == 0) {
                mTvButton.setText("立即提现");
            } else if (hundredBean.getVideoNum() < hundredBean.getVideoTotalNum()) {
                mTvProgress.setVisibility(View.VISIBLE);
                mTvProgress.setText("当前进度：" + hundredBean.getVideoNum() + "/" + hundredBean.getVideoTotalNum());
                // adShown is true here only after a reported video, so this fires right after the
                // first video and never on the initial load.
                if (adShown && hundredBean.getVideoNum() == 1) {
                    // 显示看其余的广告视频弹窗
                    showAdTipDialog();
                }
            } else if (hundredBean.getVideoNum() >= hundredBean.getVideoTotalNum()) {
                mTvProgress.setVisibility(View.VISIBLE);
                mTvProgress.setText("立即领取您的专属福利");
            }
        } else if (hundredBean.getStatus() == 1) {
            mTvButton.setText("立即提现");
            mTvProgress.setVisibility(View.VISIBLE);
            mTvProgress.setText("立即领取您的专属福利");
        } else if (hundredBean.getStatus() == 2) {
            // Consumed once, so only the refetch after a success dialog opens the cash progress
            // dialog. It gets the untruncated amount and cuts it to two decimals itself.
            if (awaitingRefresh) {
                awaitingRefresh = false;
                showCashProgressDialog(hundredBean.getRemindAmount(), hundredBean.getDays());
            }
            mTvProgress.setVisibility(View.VISIBLE);
            mTvProgress.setText("今日提现已完成 第7日提现剩余全部！");
            // The margin is set in raw pixels, and the button is restyled for the finished state.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvButton.getLayoutParams();
            params.topMargin = 35;
            mTvButton.setLayoutParams(params);
            mTvButton.setText("明天继续");
            mIvButton.setImageResource(2131558439);
        }
    }

    @Override
    public void GetUserInfoSuccess(UserInfoBean userInfoBean) {

    }

    @Override
    public void GetWechatDataSuccess(GetWechatBean getWechatBean) {
        // is_auth 1 skips the mini program and posts BindWechatSuccessEvent. This fragment's own
        // BindWechatSuccess picks that event up.
        if (getWechatBean.getIs_auth() == 1) {
            // 已经绑定
            LogBean es = new LogBean("authorization_began");
            String appInstallTime = SpUtil.get("appInstallTime", "");
            if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                es.setReferer("当天");
            } else {
                es.setReferer("非当天");
            }
            es.setResult("成功(已授权)");
            EventBus.getDefault().post(es);
            // 绑定成功
            EventBus.getDefault().post(new BindWechatSuccessEvent());
        } else {
            // 未绑定去绑定
            LogBean es = new LogBean("authorization_began");
            String appInstallTime = SpUtil.get("appInstallTime", "");
            if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                es.setReferer("当天");
            } else {
                es.setReferer("非当天");
            }
            es.setResult("成功");
            EventBus.getDefault().post(es);

            // Otherwise WeChat opens the mini program named by gh_id at path?query.
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = getWechatBean.getGh_id(); // 填入小程序原始id
            req.path = getWechatBean.getPath() + "?" + getWechatBean.getQuery();  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            // In the WeChat SDK, 0 selects the release mini program type.
            req.miniprogramType = 0;
            api.sendReq(req);
        }

    }

    @Override
    public void GetWechatDataFailure(String errorText) {
        // Shows a generic message. The server text goes only into the log's scene.
        ToastUtil.show("网络繁忙，请稍后重试");
        LogBean es = new LogBean("authorization_began");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        es.setResult("失败");
        es.setScene(errorText);
        EventBus.getDefault().post(es);
    }

    @Override
    public void HttpFailure(String errorText) {
        // Shows the error text exactly as received.
        ToastUtil.show(errorText);
    }

    @Override
    public void WithdrawFailure(String code, String errorText) {

    }

    @Override
    public void BindFailure(String errorText) {

    }

    @Override
    public void GeAliDataSuccess(GetAliPayBean coinsoverviewBean) {

    }

    @Override
    public void GetRecordDataSuccess(List<RedemptionRecordRollBean> redemptionRecordListData) {
    }

    @Override
    public void BindAccountSuccess(String json) {
        // Logs the server-side bind, then asks for a user info refresh. RefreshUserInfo reacts
        // when a RefreshUserInfoSuccessEvent is posted.
        LogBean es = new LogBean("authorization_server");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        es.setResult("成功");
        EventBus.getDefault().post(es);

        // 绑定成功，更新用户信息
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindWechatSuccess(BindWechatSuccessEvent event) {
        // The event is ignored while this page is hidden. Success goes to BindAccountSuccess.
        if (visibleToUser) {
            iP.BindAccount(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/bindApply", RequestParams.buildWithdrawParams("1", RequestParams.getDeviceId(), "1"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoSuccessEvent event) {
        // 更新用户信息成功，判断弹窗是否展示，展示则点击领取
        if (bindAccountDialog != null && bindAccountDialog.isShowing()) {
            bindAccountDialog.dismiss();
            // Reruns the button handler with the refreshed user info, so it reaches Withdraw once
            // the WeChat account is set. It also logs another click and raises today's click
            // counter.
            mClButton.performClick();
        }
    }

    @Override
    public void WithdrawSuccess(HundredSuccessBean cashExchangeSuccessBean) {
        LogBean es = new LogBean("activities_withdrawal");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        es.setResult(cashExchangeSuccessBean.getAmount());
        EventBus.getDefault().post(es);
        // Flag 1 picks the plain redemption dialog, and any other value gets the animated withdraw
        // dialog. Both refetch the detail when their button is pressed.
        if (cashExchangeSuccessBean.getRedemptionFlag() == 1) {
            showRedemptionSuccessDialog(cashExchangeSuccessBean.getAmount());
        } else {
            showWithdrawSuccessDialog(cashExchangeSuccessBean.getAmount());
        }
    }

    @Override
    public void ReportActionSuccess(String json) {
        LogBean es = new LogBean("activities_ad_succe");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        int succeCount = SpUtil.get(DateUtils.getDateWithUnderscore() + "videoHundredTimes", 0) + 1;
        // videoNum is still the count from before this report, so with two counted, this logs 3.
        es.setResult(String.valueOf((videoNum + 1)));
        es.setScene(String.valueOf(succeCount));
        SpUtil.put(DateUtils.getDateWithUnderscore() + "videoHundredTimes", succeCount);
        EventBus.getDefault().post(es);
        // The refetch updates the progress line and may open the ad tip dialog.
        iP.GetData(ApiConfig.BASE_URL + "/iap/app/acitve/hundred/detail", RequestParams.buildSignedParams());
    }

    @Override
    public float getSizeInDp() {
        // Design size for the AutoSize adapter: 680 dp, measured along the height because
        // isBaseOnWidth returns false.
        return 680.0f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    public final void showRuleDialog() {
        // Closes any open rule dialog so repeated taps leave only one on screen.
        if (ruleDialog != null && ruleDialog.isShowing()) {
            ruleDialog.dismiss();
        }
        ruleView = LayoutInflater.from(context).inflate(2131427601, null);
        TextView tvConfirm = ruleView.findViewById(2131231418);
        TextView tvRuleContent = ruleView.findViewById(2131231419);
        // With no rules the content view keeps whatever text the layout gives it. Two rules a and
        // b become a, newline, b after the trailing newline is cut.
        if (!ListUtils.isNullOrEmpty(ruleList)) {
            StringBuilder sb = new StringBuilder();
            for (String rule : ruleList) {
                sb.append(rule).append("\n");
            }
            // 去掉末尾的换行
            tvRuleContent.setText(sb.substring(0, sb.length() - 1));
        }

        // Lets the text scroll inside the dialog with the scrollbar always visible.
        tvRuleContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvRuleContent.setScrollbarFadingEnabled(false);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ruleDialog != null && ruleDialog.isShowing()) {
                    ruleDialog.dismiss();
                }
                LogBean es = new LogBean("activities_rule_click");
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    es.setReferer("当天");
                } else {
                    es.setReferer("非当天");
                }
                EventBus.getDefault().post(es);
            }
        });
        // The fallback title is set while the dialog is up and cleared by the dismiss listener.
        // Every dialog here follows this pattern.
        MvpApplication.getInstance().setFallbackTitle("百元福利提现成功弹窗");
        ruleDialog = new FullScreenDialog(context);
        ruleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
        Window dialogWindow = ruleDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // Not cancelable, so only the confirm button closes it.
        ruleDialog.setCancelable(false);
        ruleDialog.show();
        dialogWindow.setContentView(ruleView);
        // Logged after show, once per opening.
        LogBean es = new LogBean("activities_rule_show");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        EventBus.getDefault().post(es);
    }

    /**
     * content1 is the amount string, and content2 is the day count shown over 7.
     */
    public final void showCashProgressDialog(String content1, int content2) {
        if (cashProgressDialog != null && cashProgressDialog.isShowing()) {
            cashProgressDialog.dismiss();
        }
        cashProgressView = LayoutInflater.from(context).inflate(2131427603, null);
        TextView tvConfirm = cashProgressView.findViewById(2131233897);
        TextView tvDesc = cashProgressView.findViewById(2131231419);
        TextView tvCash = cashProgressView.findViewById(2131233955);
        TextView tvProgress = cashProgressView.findViewById(2131234036);
        // 截取两位小数
        int index = content1.indexOf(".");
        if (index > 0) {
            index = index + 3;
            content1 = content1.substring(0, Math.min(index, content1.length()));
        }
        tvCash.setText(content1);
        tvProgress.setText("当前天数：" + content2 + "/7");

        String descText = "每日均可提现188元福利中的一部分，第7日即可将剩余金额全部提现";
        SpannableString ss = new SpannableString(descText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(com.pangrowth.empay.R.color.red));
        // Indices 28 to 32 cover the last four characters of descText, which is 32 characters
        // long. The red color and the 50 px size apply there. Editing the text means moving these
        // indices, and any text shorter than 32 makes setSpan throw.
        ss.setSpan(colorSpan, 28, 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(50);
        ss.setSpan(sizeSpan, 28, 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDesc.setText(ss);
        // The confirm button only closes the dialog and logs. It does not refetch.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashProgressDialog != null && cashProgressDialog.isShowing()) {
                    cashProgressDialog.dismiss();
                }
                LogBean es = new LogBean("activities_account_click");
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    es.setReferer("当天");
                } else {
                    es.setReferer("非当天");
                }
                EventBus.getDefault().post(es);
            }
        });
        MvpApplication.getInstance().setFallbackTitle("百元福利提现成功弹窗");
        cashProgressDialog = new FullScreenDialog(context);
        cashProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
        Window dialogWindow = cashProgressDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        cashProgressDialog.setCancelable(false);
        cashProgressDialog.show();
        dialogWindow.setContentView(cashProgressView);
        LogBean es = new LogBean("activities_account_show");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        EventBus.getDefault().post(es);
    }

    public final void showWithdrawSuccessDialog(String amount) {
        withdrawSuccessView = LayoutInflater.from(context).inflate(2131427624, null);
        TextView tvOrder = withdrawSuccessView.findViewById(2131234080);
        // Default line, replaced below when cashTaskPop is present.
        tvOrder.setText("排队人数：5021，通过率98%");
        TextView tvCash = withdrawSuccessView.findViewById(2131233956);
        tvCash.setText(amount + "元");
        TextView tvDesc = withdrawSuccessView.findViewById(2131234039);
        TextView tvName = withdrawSuccessView.findViewById(2131233843);
        // The name is set only when stored user info exists.
        if (SpUtil.getUserInfo() != null) {
            tvName.setText(SpUtil.getUserInfo().getWxNikeName());
        }
        // Values are drawn with NumberUtil.randomInRange from two-element config lists. Each list
        // needs at least two entries, or get(1) throws here, outside any try.
        if (cashTaskPop != null) {
            // 提现人数
            //提现成功弹窗：排队人数：xxxx，通过率xx%
            tvOrder.setText("排队人数：" + NumberUtil.randomInRange(cashTaskPop.getQueuesNumber().get(0), cashTaskPop.getQueuesNumber().get(1)) + "，通过率" + NumberUtil.randomInRange(cashTaskPop.getPassRate().get(0), cashTaskPop.getPassRate().get(1)) + "%");
            //提现成功弹窗：累计提现xx次可免审核，无需判断用户是否作弊
            tvDesc.setText("累计提现 " + NumberUtil.randomInRange(cashTaskPop.getPassRate().get(0), cashTaskPop.getPassRate().get(1)) + " 次可免审核\n无需判断用户是否作弊");
        }
        // Closing refetches the detail and sets awaitingRefresh, so a status-2 answer then opens
        // the cash progress dialog.
        TextView tvClose = withdrawSuccessView.findViewById(2131233897);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (withdrawSuccessDialog != null && withdrawSuccessDialog.isShowing()) {
                    withdrawSuccessDialog.dismiss();
                }
                iP.GetData(ApiConfig.BASE_URL + "/iap/app/acitve/hundred/detail", RequestParams.buildSignedParams());
                awaitingRefresh = true;
            }
        });

        // Three step icons with three bars. Each bar fills in turn, and its icon is hidden when
        // the fill finishes.
        ImageView step1 = withdrawSuccessView.findViewById(2131231953);
        ImageView step2 = withdrawSuccessView.findViewById(2131231954);
        ImageView step3 = withdrawSuccessView.findViewById(2131231955);

        final VerticalProgressBar bar1 = withdrawSuccessView.findViewById(2131233045);
        final VerticalProgressBar bar2 = withdrawSuccessView.findViewById(2131233046);
        final VerticalProgressBar bar3 = withdrawSuccessView.findViewById(2131233047);
        bar1.setCurrMode(1);
        bar2.setCurrMode(1);
        bar3.setCurrMode(1);

        // Chain of three 1500 ms fills, 4500 ms in all. This animator fills bar1.
        // ProgressAnimListener then hides step1 and fills bar2, ProgressEndListener hides step2
        // and fills bar3, and HideEndListener hides step3.
        ValueAnimator va = ValueAnimator.ofInt(0, 100);
        va.setDuration(1500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                bar1.setProgress(value);
            }
        });
        // The argument order maps step1, bar2, step2, bar3 and step3 onto topIcon, topBar,
        // midIcon, midBar and bottomIcon.
        va.addListener(new ProgressAnimListener(this, step1, bar2, step2, bar3, step3));
        // Starts before the dialog exists, so the first frames update views that are not yet in a
        // window.
        va.start();
        withdrawSuccessDialog = new FullScreenDialog(context);
        Window dialogWindow = withdrawSuccessDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        dialogWindow.setWindowAnimations(2131820768);
        // Not cancelable, so only the close button ends it.
        withdrawSuccessDialog.setCancelable(false);
        MvpApplication.getInstance().setFallbackTitle("提现成功弹窗");
        withdrawSuccessDialog.show();
        withdrawSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
        dialogWindow.setContentView(withdrawSuccessView);
    }

    public void showToast(CharSequence text) {
        // Builds a centered, short-duration toast with a custom view. Errors from creating or
        // showing it are swallowed, but the inflation above runs outside the try.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(2131428097, null);
        TextView tv = view.findViewById(com.pangrowth.empay.R.id.tv_content);
        tv.setText(text);

        try {
            Toast toastStart = new Toast(context);
            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setView(view);
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.show();
        } catch (Exception e) {
        }
    }

    public final void showBindAccountDialog() {
        // Closes any open bind dialog so that only one is showing.
        if (bindAccountDialog != null && bindAccountDialog.isShowing()) {
            bindAccountDialog.dismiss();
        }
        bindAccountView = LayoutInflater.from(context).inflate(2131427588, null);

        ImageView ivClose = bindAccountView.findViewById(com.pangrowth.empay.R.id.iv_close);
        ImageView ivBind = bindAccountView.findViewById(2131231882);
        ImageView ivAvatar = bindAccountView.findViewById(2131231917);
        TextView tvName = bindAccountView.findViewById(2131233953);

        // Uses the stored WeChat avatar, cropped to a circle, when there is one, and a bundled
        // image resource otherwise.
        if (!TextUtils.isEmpty(SpUtil.getUserInfo().getWxAvatarImg())) {
            GlideImageLoader.loadCircleImage(context, SpUtil.getUserInfo().getWxAvatarImg(), ivAvatar);
        } else {
            Glide.with(context).asBitmap().load(2131558768).into(ivAvatar);
        }
        tvName.setText(SpUtil.getUserInfo().getWxNikeName());
        // A tap logs the tip click and the start of authorization, then requests the OAuth config,
        // whose answer goes to GetWechatDataSuccess or GetWechatDataFailure. The dialog stays open
        // until RefreshUserInfo or the close button dismisses it.
        ivBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean es = new LogBean("withdrawal_tip_click");
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    es.setReferer("当天");
                } else {
                    es.setReferer("非当天");
                }
                es.setResult("绑定账号");
                EventBus.getDefault().post(es);
                LogBean eas = new LogBean("authorization_began");
                String appInstallTimeas = SpUtil.get("appInstallTime", "");
                if (appInstallTimeas.equals(DateUtils.getDateWithUnderscore())) {
                    eas.setReferer("当天");
                } else {
                    eas.setReferer("非当天");
                }
                eas.setResult("发起请求");
                EventBus.getDefault().post(eas);
                iP.GetWechatData("https://payapi.example/api/getOauthConfig", RequestParams.buildBindWechatParams());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is assigned before show, so it is set whenever this button can be
                // tapped.
                bindAccountDialog.dismiss();
                LogBean es = new LogBean("withdrawal_tip_click");
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    es.setReferer("当天");
                } else {
                    es.setReferer("非当天");
                }
                es.setResult("关闭");
                EventBus.getDefault().post(es);
            }
        });
        MvpApplication.getInstance().setFallbackTitle("提现账号绑定弹窗");
        bindAccountDialog = new FullScreenDialog(context);
        bindAccountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
        Window dialogWindow = bindAccountDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // Not cancelable, so only the close button or RefreshUserInfo closes it.
        bindAccountDialog.setCancelable(false);
        bindAccountDialog.show();
        dialogWindow.setContentView(bindAccountView);
        LogBean es = new LogBean("withdrawal_tip_show");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        EventBus.getDefault().post(es);
    }

    /**
     * Each run shows the next block of four tips and schedules the following run. An empty tip
     * list would make the modulo throw on every tick, and the catch absorbs it.
     */
    public Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Scheduled before the work, so an exception below does not end the loop.
                handler.postDelayed(this, rollIntervalSeconds * 2000);
                // 执行的代码
                mTvRoll.next();
                rollText = "";
                StringBuilder message = new StringBuilder("");
                // Four tips per update, continuing where the last update stopped. With 6 tips from
                // 0, the first update shows 0 to 3 and the next shows 4, 5, 0, 1. With fewer than
                // four tips some repeat in the same block.
                int count = 4;
                for (int i = 0; i < count; i++) {
                    message.append(rollTips.get(rollIndex % rollTips.size())).append("\n");
                    rollIndex++;
                }
                // 去掉末尾的换行
                rollText = message.substring(0, message.length() - 1);
                mTvRoll.setText(rollText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final void showAdTipDialog() {
        if (adTipDialog != null && adTipDialog.isShowing()) {
            adTipDialog.dismiss();
        }
        // Opened from GetDataSuccess right after the first video is reported.
        adTipView = LayoutInflater.from(context).inflate(2131427600, null);

        ImageView ivClose = adTipView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView tvConfirm = adTipView.findViewById(2131231418);
        // Plays another reward video under the same rules as the main button: adShown is reset,
        // the view is reported only after onShown, and the report leads to a refetch through
        // ReportActionSuccess.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adTipDialog != null && adTipDialog.isShowing()) {
                    adTipDialog.dismiss();
                }
                LogBean es = new LogBean("activities_adTip_click");
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    es.setReferer("当天");
                } else {
                    es.setReferer("非当天");
                }
                es.setResult("继续观看");
                EventBus.getDefault().post(es);

                adShown = false;
                AdManager.getInstance().loadRewardVideo(
                    getActivity(),
                    "百元福利页",
                    "hundredPage",
                    "YOUR_AD_PLACEMENT_ID",
                    new AdManager.AdCallback() {
                        @Override
                        public void onFailed() {
                            ToastUtil.show("广告点太快咯，请过一会再试");
                        }

                        @Override
                        public void onClosed(String taskId, String errorText) {
                            if (adShown) {
                                // 看完激励
                                iP.ReportAction(
                                    ApiConfig.BASE_URL + "/iap/app/acitve/hundred/addVideo",
                                    RequestParams.buildEcpmParams(hundredId, taskId)
                                );
                            } else {
                                ToastUtil.show("完整观看完广告后才能获得奖励");
                            }
                        }

                        @Override
                        public void onShown() {
                            adShown = true;
                        }
                    },
                    false,
                    false
                );
            }
        });
        // Closing only dismisses the dialog and logs, without loading a video.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adTipDialog != null && adTipDialog.isShowing()) {
                    adTipDialog.dismiss();
                }
                LogBean es = new LogBean("activities_adTip_click");
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    es.setReferer("当天");
                } else {
                    es.setReferer("非当天");
                }
                es.setResult("关闭");
                EventBus.getDefault().post(es);
            }
        });
        MvpApplication.getInstance().setFallbackTitle("提现账号绑定弹窗");
        adTipDialog = new FullScreenDialog(context);
        adTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
        Window dialogWindow = adTipDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // Not cancelable, so only the confirm and close buttons end it.
        adTipDialog.setCancelable(false);
        adTipDialog.show();
        dialogWindow.setContentView(adTipView);
        LogBean es = new LogBean("activities_adTip_show");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        EventBus.getDefault().post(es);
    }

    /**
     * Reached when WithdrawSuccess gets redemption flag 1.
     */
    public final void showRedemptionSuccessDialog(String amount) {
        if (redemptionSuccessDialog != null && redemptionSuccessDialog.isShowing()) {
            redemptionSuccessDialog.dismiss();
        }
        redemptionSuccessView = LayoutInflater.from(context).inflate(2131427602, null);
        TextView tvCash = redemptionSuccessView.findViewById(2131233955);
        TextView tvConfirm = redemptionSuccessView.findViewById(2131233897);

        // 截取两位小数
        int index = amount.indexOf(".");
        // For example, 5.678 becomes 5.67.
        if (index > 0) {
            index = index + 3;
            amount = amount.substring(0, Math.min(index, amount.length()));
        }
        tvCash.setText(amount);
        // Closing refetches the detail and sets awaitingRefresh, so a status-2 answer then opens
        // the cash progress dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redemptionSuccessDialog != null && redemptionSuccessDialog.isShowing()) {
                    redemptionSuccessDialog.dismiss();
                }
                LogBean es = new LogBean("activities_withdrawal_pop_click");
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    es.setReferer("当天");
                } else {
                    es.setReferer("非当天");
                }
                EventBus.getDefault().post(es);

                iP.GetData(ApiConfig.BASE_URL + "/iap/app/acitve/hundred/detail", RequestParams.buildSignedParams());
                awaitingRefresh = true;
            }
        });
        MvpApplication.getInstance().setFallbackTitle("百元福利提现成功弹窗");
        redemptionSuccessDialog = new FullScreenDialog(context);
        redemptionSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
        Window dialogWindow = redemptionSuccessDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        redemptionSuccessDialog.setCancelable(false);
        redemptionSuccessDialog.show();
        dialogWindow.setContentView(redemptionSuccessView);
        // Logged after show, once per opening.
        LogBean es = new LogBean("activities_withdrawal_pop_show");
        String appInstallTime = SpUtil.get("appInstallTime", "");
        if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
            es.setReferer("当天");
        } else {
            es.setReferer("非当天");
        }
        EventBus.getDefault().post(es);
    }
}
