package com.ralrarix.juduoduo.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.alipay.sdk.app.OpenAuthTask;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TenBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.WithdrawSuccessBean;
import com.ralrarix.juduoduo.entry.event.ChangeMainPageWithTag;
import com.ralrarix.juduoduo.entry.event.GuideFinishEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * Withdrawal page view. Gold-coin tiers live in coinsAdapter and red-packet tiers in
 * packetAdapter, and the presenter reports results back through the WithdrawContract.IV callbacks
 * below.
 */
public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {
    public WithdrawPresenter presenter9;
    @BindView
    public TextView mTvCoinsTotal;
    @BindView
    public TextView mTvCoinsValue;
    @BindView
    public TextView mTvRedPacket;
    @BindView
    public TextView mTvWithdrawSign;
    @BindView
    public TextView mTvWithdrawPocketTips;
    @BindView
    public ConstraintLayout llCoinsCondition;
    @BindView
    public TextView mTvCoinsProgress;
    @BindView
    public ProgressBar mPgCoins;
    @BindView
    public TextView mTvCondition;
    @BindView
    public TextView mTvPacketConditionNow;
    @BindView
    public TextView mTvPacketConditionMax;
    @BindView
    public TextView mTvPocketProgress;
    @BindView
    public ProgressBar mPgPocket;
    public String[] locationPermissions2 = {"android.permission.ACCESS_FINE_LOCATION"};
    public WithdrawFragmentPacketAdapter packetAdapter;
    public WithdrawFragmentCoinsAdapter coinsAdapter;
    public WithdrawBean.LevelInfo levelInfo;
    public boolean animateCoins;
    public FeatureListBean.LaunchConfig.CashTaskPop cashTaskPop;
    public List<FeatureListBean.LaunchConfig.IconConfig> iconConfigs;
    public FeatureListBean.LaunchConfig.CashTip cashTip;
    public List<FeatureListBean.LaunchConfig.CashRule> cashRules;
    public TenBean tenBean;
    public String pageResult;
    public boolean pageType;
    public int selectedCoinsIndex;
    public int selectedPacketIndex;
    public boolean adSkipped;
    public boolean bindFlag = true;
    public boolean allConditionsMet = true;
    public boolean animEnabled = true;
    public int guideStep = 1;
    public boolean adFailed = false;
    public boolean enableRoll = true;
    public int packetIndex = 0;
    public int coinsCount = 0;
    public double balance = 0.0;

    @Override
    public void ReportActionSuccess(ReportBean bean) {
        adSkipped = true;
        ReportBean reportBean = new ReportBean();
        reportBean.setActionType(bean.getActionType());
        reportBean.setAvailableForWithdrawal(bean.getAvailableForWithdrawal());
        reportBean.setGoldShortage(bean.getGoldShortage());
        reportBean.setWithdrawalProgress(bean.getWithdrawalProgress());
        // When enableRoll is false (set by the watch-ad choice), the dialog shows the stored
        // amounts plus the new ones. For example, 50 stored gold plus 50 reported gold shows 100.
        // Otherwise it shows the reported amounts as they are.
        if (!enableRoll) {
            reportBean.setGoldNum(packetIndex + bean.getGoldNum());
            reportBean.setRedPacketNum(coinsCount + bean.getRedPacketNum());
            reportBean.setPiggyNum(redeemCount + bean.getPiggyNum());
            reportBean.setRedPacketValue(balance + bean.getRedPacketValue());
        } else {
            reportBean.setGoldNum(bean.getGoldNum());
            reportBean.setRedPacketNum(bean.getRedPacketNum());
            reportBean.setPiggyNum(bean.getPiggyNum());
            reportBean.setRedPacketValue(bean.getRedPacketValue());
        }
        // These fields keep this report's amounts so that a later report can add to them. They
        // must be written after reportBean is built: moved above the if, the sum would add the
        // current values to themselves.
        balance = bean.getRedPacketValue();
        packetIndex = bean.getGoldNum();
        coinsCount = bean.getRedPacketNum();
        redeemCount = bean.getPiggyNum();
        // The reward dialog appears only at guide step 3. The coin_change log and refresh below
        // run on every report.
        if (guideStep == 3) {
            LogBean logBean = new LogBean("reward_show");
            // The referer is "当天" only when the stored install date equals today's date string.
            logBean.setReferer(((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            logBean.setScene("新手引导看广告奖励弹窗");
            EventBus.getDefault().post(logBean);
            
            // 显示奖励弹窗
            AlertDialogHelper.getInstance().showRewardDialog(
                    getActivity(),
                    reportBean,
                    enableRoll,
                    false,
                    // 领取奖励回调
                    () -> {
                        // Setting this back to true lets the dismiss callback below leave the
                        // guide.
                        enableRoll = true;
                        LogBean clickLog = new LogBean("reward_get_click");
                        clickLog.setReferer(((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                        clickLog.setScene("新手引导看广告奖励弹窗");
                        clickLog.setResult("领取奖励");
                        EventBus.getDefault().post(clickLog);
                    },
                    // 看广告回调
                    () -> {
                        LogBean clickLog = new LogBean("reward_get_click");
                        clickLog.setReferer(((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                        clickLog.setScene("新手引导看广告奖励弹窗");
                        clickLog.setResult("看广告翻倍");
                        EventBus.getDefault().post(clickLog);
                        
                        // Cleared before the ad plays, so the next ReportActionSuccess sums with
                        // the stored amounts and dismissing this dialog does not leave the guide.
                        // onShown sets adFailed back to true.
                        enableRoll = false;
                        adFailed = false;
                        
                        String featureString = SpUtil.get("FeatureBean", "");
                        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureString, FeatureListBean.class);
                        FeatureListBean.AdConfig.Data configData;
                        // Any failure reading the stored ad config, including a null parse result,
                        // leaves ad_double at 0.
                        int ad_double = 0;
                        try {
                            configData = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                            ad_double = configData != null ? configData.getAd_double() : 0;
                        } catch (Exception e) {
                            // 忽略异常，使用默认值
                        }
                        
                        AdManager.getInstance().showRewardVideo(getActivity(), "首页", "HomePage", "YOUR_HOME_PAGE_PLACEMENT_ID", ad_double, new WithdrawRewardCallback(this, bean));
                    },
                    // 关闭回调
                    new AlertDialogHelper.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            // 不翻倍
                            if (enableRoll) {
                                EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                                EventBus.getDefault().post(new GuideFinishEvent(false));
                            }
                        }
                    }
            );
        }
        
        // The stored totals must be integer strings; otherwise parseInt throws and the refresh
        // event is not posted. For example, a gold total of "1200" plus 50 logs "1250".
        UserInfoBean infoBean = SpUtil.getUserInfo();
        LogBean logBean = new LogBean("coin_change");
        logBean.setScene("引导弹窗-激励视频");
        logBean.setBrowser(infoBean.getRedPackTotal());
        logBean.setResult(infoBean.getGoldCoinTotal());
        logBean.setLaunch_params(String.valueOf(Integer.parseInt(infoBean.getGoldCoinTotal()) + bean.getGoldNum()));
        logBean.setBrowser_version(String.valueOf(Integer.parseInt(infoBean.getRedPackTotal()) + bean.getRedPacketNum()));
        EventBus.getDefault().post(logBean);
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    /**
     * Moves on to setWechatRequest only after the ad is closed. A load failure only shows a toast.
     */
    public final void showWithdrawAd(boolean check) {
         AdManager.getInstance().loadRewardVideo(getActivity(), "提现页面", "AccountPage", "YOUR_ACCOUNT_PAGE_PLACEMENT_ID", new AdManager.AdCallback() {
            @Override
            public void onFailed() {
                ToastUtil.show("广告点太快咯，请过一会再试");
            }

            @Override
            public void onClosed(String adId, String adSource) {
                WithdrawFragment.setWechatRequest(WithdrawFragment.this, check);
            }
            
            @Override
            public void onShown() {
                adFailed = true;
            }
        }, false, false);
    }

    /**
     * With animateCoins set, the figures count from the displayed values to the stored ones over
     * 1000 ms. Otherwise the stored text is set directly.
     */
    public void refreshCoins() {
        if (animateCoins) {
            int goldcountAnim = 0;
            int goldcountNew;
            // a failed parse leaves the new value at 0
            try {
                goldcountAnim = Integer.parseInt(mTvCoinsTotal.getText().toString());
                goldcountNew = Integer.parseInt(SpUtil.getUserInfo().getGoldCoinTotal());
            } catch (Exception ignored) {
                goldcountNew = 0;
            }
            if (goldcountAnim != goldcountNew) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(goldcountAnim, goldcountNew);
                valueAnimator.setDuration(1000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        mTvCoinsTotal.setText(String.valueOf(animatedValue));
                    }
                });
                valueAnimator.start();
            }
            // A failed parse leaves that side at 0. If the displayed text fails, both stay 0 and
            // nothing animates. If only the stored value fails, the display animates down to 0.
            float goldcountValueNew = 0;
            float goldcountValueAnim = 0;
            try {
                goldcountValueAnim = Float.parseFloat(mTvCoinsValue.getText().toString());
                goldcountValueNew = Float.parseFloat(SpUtil.getUserInfo().getGoldCoinTotalValue());
            } catch (Exception ignored) {

            }
            if (goldcountValueAnim != goldcountValueNew) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(goldcountValueAnim, goldcountValueNew);
                valueAnimator.setDuration(1000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation.getAnimatedValue();
                        // Shows two decimals, so 1.5 is displayed as "1.50".
                        mTvCoinsValue.setText(String.format(Locale.getDefault(), "%.2f", animatedValue));
                    }
                });
                valueAnimator.start();
            }
        } else {
            mTvCoinsTotal.setText(SpUtil.getUserInfo().getGoldCoinTotal());
            mTvCoinsValue.setText(SpUtil.getUserInfo().getGoldCoinTotalValue());
        }
        // The red-packet total is always set directly, never animated.
        mTvRedPacket.setText(SpUtil.getUserInfo().getRedPackTotalValue());
    }

    /**
     * Starts Alipay OAuth for account auth. The callback holds the activity only weakly, so a
     * closed page is not kept alive.
     */
    public void alipayAuth(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        WeakReference<Context> weakContext = new WeakReference<>(getActivity());
        OpenAuthTask authTask = new OpenAuthTask(getActivity());
        authTask.execute("ninxiangleshua", OpenAuthTask.BizType.AccountAuth, params, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String back_url, Bundle bundle) {
                Context context = weakContext.get();
                // The auth code is sent only when the page still exists and the code is non-empty.
                if (context != null && !TextUtils.isEmpty((String) bundle.get("auth_code"))) {
                    presenter9.GetAliData("https://api.example/api/ali/alipayAuthNotify", RequestParams.aliAuthParams((String) bundle.get("auth_code")));
                }
            }
        }, true);

    }

    /**
     * An index past the end of the tier list leaves every view unchanged.
     */
    public final void updateGoldCondition(int index) {
        if (index >= coinsAdapter.getData().size()){
            return;
        }
        allConditionsMet = true;
        List<WithdrawBean.GoldRedemption.RedemptionConditions> redemptionConditions = coinsAdapter.getData().get(index).redemptionConditions;
        WithdrawBean.GoldRedemption.RedemptionConditions condition = null;
        // Conditions are matched by code prefix. gold_remind_ge and total_login write the same
        // views, so the later one in the list wins. Any condition whose actionNum is above num
        // marks the tier as not met. For example, 1200/3000 shows a progress of 1200 out of 3000.
        for (WithdrawBean.GoldRedemption.RedemptionConditions redempCondition : redemptionConditions) {
            condition = redempCondition;
            if (redempCondition.getConditionCode().startsWith("gold_remind_ge")) {
                mTvCondition.setText("到达" + redempCondition.getActionNum() + "元宝可提现，当前有" + SpUtil.getUserInfo().getGoldCoinTotal() + "元宝");
                mPgCoins.setMax(redempCondition.getActionNum());
                mPgCoins.setProgress(redempCondition.getNum());
                mTvCoinsProgress.setText(redempCondition.getNum() + "/" + redempCondition.getActionNum());
                llCoinsCondition.setVisibility(View.VISIBLE);
            }
            if (redempCondition.getConditionCode().startsWith("day_ad_video")) {
                if (redempCondition.getActionNum() > redempCondition.getNum()) {
                    mTvWithdrawSign.setVisibility(View.VISIBLE);
                    mTvWithdrawSign.setText("观看广告" + redempCondition.getNum() + "/" + redempCondition.getActionNum());
                    mTvWithdrawPocketTips.setText("今日未打卡，观看广告" + redempCondition.getNum() + "/" + redempCondition.getActionNum());
                } else {
                    mTvWithdrawSign.setText("");
                    mTvWithdrawSign.setVisibility(View.GONE);
                    if (levelInfo != null) {
                        mTvWithdrawPocketTips.setText("Lv." + levelInfo.getLevel() + "(观看广告" + levelInfo.getActionNumber() + "/" + levelInfo.getNecessaryActionNumber() + ")");
                    }
                }
            }
            if (redempCondition.getConditionCode().startsWith("total_login")) {
                mTvCondition.setText("累计登录" + redempCondition.getActionNum() + "天立即提现到账");
                mPgCoins.setMax(redempCondition.getActionNum());
                mPgCoins.setProgress(redempCondition.getNum());
                mTvCoinsProgress.setText(redempCondition.getNum() + "/" + redempCondition.getActionNum());
                llCoinsCondition.setVisibility(View.VISIBLE);
            }
            if (redempCondition.getActionNum() > redempCondition.getNum()) {
                allConditionsMet = false;
            }
        }
        // The panel is hidden only when the list is non-empty and every condition is met. With an
        // empty list, its visibility stays as it was.
        if (allConditionsMet && condition != null) {
            llCoinsCondition.setVisibility(View.GONE);
        }
    }
    public boolean isAutoPopupShown;
    public FullScreenDialog ruleDialog;
    public FullScreenDialog authDialog;
    public int redeemCount = 0;
    @Override
    public void WithdrawFailure(String message, String errorCode) {
        // Code "20031" opens the condition dialog and logs nothing. Other errors are logged, then
        // toasted only while the activity is alive.
        if (errorCode.equals("20031")) {
            showConditionDialog(message);
        } else {
            LogBean logBean = new LogBean("withdrawal_fail");
            logBean.setReferer(pageType ? "红包" : "金币");
            logBean.setPay_amount(NumberUtil.toInt(pageResult));
            if (((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore())) {
                logBean.setScene("当天");
            } else {
                logBean.setScene("非当天");
            }
            logBean.setElement_name(message);
            EventBus.getDefault().post(logBean);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            ToastUtil.show(message);
        }
    }

    @Override
    public void WithdrawSuccess(WithdrawSuccessBean bean) {
        // Cleared before the ten-task data is requested again.
        tenBean = null;
        presenter9.GetTenData(ApiConfig.BASE_URL + "/iap/app/iaa/tenActiveTask", RequestParams.baseParams());
        LogBean logBean = new LogBean("withdrawal_success");
        logBean.setReferer(pageType ? "红包" : "金币");
        logBean.setResult(String.valueOf(bean.getRedemptionAmount()));
        logBean.setAd_interact_type(SpUtil.get("appInstallTimeString", ""));
        logBean.setPage_type(bean.getStatus() == 0 ? "免审核" : "待审核");
        logBean.setUtm_term(bean.getAuditReason());
        logBean.setElement_name("提现档位");
        // There are two counters: one keyed by today's date prefix and one lifetime total. Each
        // success adds one to both, so 2 earlier successes today store 3.
        int i = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", 0).intValue();
        int j = SpUtil.get("withdrawSuccessTimes", 0).intValue();
        i++;
        j++;
        logBean.setAd_style(String.valueOf(i));
        logBean.setAd_style(String.valueOf(j));
        SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", i);
        SpUtil.put("withdrawSuccessTimes", j);
        if (((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore())) {
            logBean.setScene("当天");
        } else {
            logBean.setScene("非当天");
        }
        EventBus.getDefault().post(logBean);
        // With bindFlag true, an ad plays and finishAnimations runs when it closes. With it false,
        // the ad is skipped once and the flag resets, so the next success shows the ad again.
        if (bindFlag) {
            AdManager.getInstance().loadRewardVideo(getActivity(), "提现页面", "AccountPage", "YOUR_ACCOUNT_PAGE_PLACEMENT_ID", new AdManager.AdCallback() {
               
                @Override
                public void onFailed() {
                    ToastUtil.show("广告点太快咯，请过一会再试");
                }

                @Override
                public void onClosed(String adId, String adSource) {
                    WithdrawFragment.finishAnimations(WithdrawFragment.this);
                }
                
                @Override
                public void onShown() {
                    adFailed = true;
                }
            }, false, false);
        } else {
            bindFlag = true;
            showWithdrawSuccessPopup();
        }
    }

    @Override
    public void WithdrawTenSuccess() {
        // Dismisses the auth dialog if it is open, shows the "10" success dialog, then refreshes
        // the ten-task data.
        if (authDialog != null && authDialog.isShowing()) {
            authDialog.dismiss();
        }
        showWithdrawSuccessDialog("10");
        presenter9.GetTenData(ApiConfig.BASE_URL + "/iap/app/iaa/tenActiveTask", RequestParams.baseParams());
    }
    
    /**
     * Same bounds check as the gold side. animEnabled ends true only when every condition of the
     * tier at index is met, and the first unmet one stops the loop.
     */
    public final void updatePacketCondition(int index) {
        if (index >= packetAdapter.getData().size()){
            return;
        }
        mTvPacketConditionMax.setText(String.valueOf(packetAdapter.getData().get(selectedPacketIndex).getRedemptionText()));
        mTvPacketConditionNow.setText(SpUtil.getUserInfo().getRedPackTotalValue());
        animEnabled = true;
        mPgPocket.setMax(packetAdapter.getData().get(selectedPacketIndex).getRedemptionText());
        // Progress uses the red-packet value converted by NumberUtil.toInt, against the tier's
        // redemption text as the max.
        mPgPocket.setProgress(NumberUtil.toInt(SpUtil.getUserInfo().getRedPackTotalValue()));
        mTvPocketProgress.setText(SpUtil.getUserInfo().getRedPackTotalValue() + "/" + packetAdapter.getData().get(selectedPacketIndex).getRedemptionText());
        List<WithdrawBean.RedPacketRedemption.RedemptionConditions> redemptionConditions = packetAdapter.getData().get(index).redemptionConditions;
        for (WithdrawBean.RedPacketRedemption.RedemptionConditions redempCondition : redemptionConditions) {
            if (redempCondition.getActionNum() > redempCondition.getNum()) {
                animEnabled = false;
                break;
            }
        }
    }
}
