package com.ralrarix.juduoduo.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.PropertyActivity;
import com.ralrarix.juduoduo.activity.SettingActivity;
import com.ralrarix.juduoduo.activity.SuggestionActivity;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.event.HideAllGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.RefreshProcessSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ReportEvent;
import com.ralrarix.juduoduo.entry.event.ReportSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ShowGuideUiEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.ralrarix.juduoduo.util.FeatureGate;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {
    public boolean needShowWebView;
    public int positionRequestTime = 0;

    public int currentPage;
    public boolean needShowGuideUI;
    public String redemptionTaskCode;

    public int adTimesLimit;
    public String adSlotId;

    public int coinPosition;

    public int coinsAdLimit;

    public int selectedPacketIndex;

    @BindView(R.id.rv_pocket)
    public RecyclerView mRvPocket;
    @BindView(R.id.tv_pocket_condition_tips)
    public TextView mTvPocketConditionTips;
    @BindView(R.id.rv_coins)
    public RecyclerView mRvCoins;

    @BindView(R.id.tv_red_packet)
    public TextView mTvRedPacket;
    @BindView(R.id.tv_coins_total)
    public TextView mTvCoinsTotal;
    @BindView(R.id.tv_coins_value)
    public TextView mTvCoinsValue;
    @BindView(R.id.iv_setting)
    public ImageView mIvSetting;
    @BindView(R.id.iv_record)
    public ImageView mIvRecord;
    @BindView(R.id.iv_suggestion)
    public ImageView mIvSuggestion;
    @BindView(R.id.cl_guide_inside)
    public ConstraintLayout mClGuideInside;
    @BindView(R.id.cl_guide_outside)
    public ConstraintLayout mClGuideOutside;
    @BindView(R.id.iv_coins_watch_ad)
    public ImageView mIvCoinsWatchAd;
    @BindView(R.id.iv_coins_withdraw)
    public ImageView mIvCoinsWithdraw;
    @BindView(R.id.iv_guide_dialog)
    public ImageView mIvGuideDialog;
    @BindView(R.id.iv_guide_dir)
    public ImageView mIvGuideDir;
    @BindView(R.id.iv_packet_watch_ad)
    public ImageView mIvPacketWatchAd;
    @BindView(R.id.iv_pocket_withdraw)
    public ImageView mIvPocketWithdraw;

    public FeatureListBean.AdConfig.CommonFullAd commonFullAd;
    public List<FeatureListBean.CashPage.Data.RedPacketRule> redPacketRules = new ArrayList<>();
    public List<WithdrawBean.RedPacketRedemption> redPacketRedemptions;

    public String bindCode;

    public String cashRuleJson = "";

    public WithdrawFragmentCoinsAdapter coinsAdapter;
    public String coinsJump;

    public int coinsIndex;

    public WithdrawFragmentPacketAdapter packetAdapter;

    public String pageResult;

    public int pageType;

    public boolean hasLoaded;

    public boolean viewInitialized;

    public WithdrawPresenter presenter9;

    public FullScreenDialog dialog;

    public boolean isAutoPopupShown;

    public FeatureListBean.LaunchConfig.CashTip cashTip;

    // onShown 中置为 true，onClosed 中据此决定是否计入奖励
    public boolean adFailed = false;
    public boolean adSkipped;

    public int guideStep = 1;

    public boolean calendarShow;


    @Override
    public void initData() {
        // Both @Subscribe methods run on the main thread. They receive events only after this
        // registration.
        EventBus.getDefault().register(this);
        String featureBean = (String) SpUtil.get("FeatureBean", "");

        if (!TextUtils.isEmpty(featureBean)) {
            FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);


            // Each config section is parsed in its own try block. A missing or malformed section
            // then leaves only its own fields at their defaults (0, null or false) and does not
            // stop the other sections.
            try {
                FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                commonFullAd = data.getRebate();
            } catch (Exception e) {

            }
            try {
                FeatureListBean.LaunchConfig.Data data1 = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                coinsIndex = data1.getGuideTime();
                coinsAdLimit = data1.getCashCoinNumber();
                currentPage = data1.getCashRedNumber();
                coinsJump = data1.getCashCoinJump();
                bindCode = data1.getCashRedJump();
                positionRequestTime = data1.getPositionRequestTime();
            } catch (Exception e) {

            }
            try {
                FeatureListBean.LaunchConfig.Data data1 = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                calendarShow = data1.isCalendarShow();
            } catch (Exception e) {

            }

        }

        // Withdraw data is requested only when a WeChat open id is stored. Without it the adapters
        // keep no items, and both withdraw clicks return early.
        if (SpUtil.getUserInfo() != null && !TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {

            presenter9.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo", RequestParams.buildSignedParams());
        }


    }

    @Override
    public void initView() {
        viewInitialized = true;
        // The adapter starts with no data. The withdraw click checks for an empty list before
        // reading coinPosition.
        coinsAdapter = new WithdrawFragmentCoinsAdapter(R.layout.item_coins_left, null);
        mRvCoins.setAdapter(coinsAdapter);
        mRvCoins.setLayoutManager(new GridLayoutManager(context, 3));
        coinsAdapter.W(new BaseQuickAdapter.g() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // This keeps exactly one item selected. coinPosition is read back by the withdraw
                // click, so it must match an index in the current list.
                for (int i = 0; i < coinsAdapter.p().size(); i++) {
                    coinsAdapter.p().get(i).setSelect(i == position);
                }
                coinPosition = position;
                applyCoinsCount(WithdrawFragment.this, position);
                coinsAdapter.notifyDataSetChanged();
            }
        });



        mIvCoinsWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查元宝广告次数上限
                int coinsAdTimes = (int) SpUtil.get(DateUtils.getDateWithUnderscore() + "coinsAdTimes", 0);
                // Each counter key starts with today's date from DateUtils, so every counter
                // starts again from 0 on a new day. A limit of 0 or less turns this per-button
                // check off.
                if (coinsAdLimit > 0 && coinsAdTimes >= coinsAdLimit) {
                    applyPacketText(WithdrawFragment.this,coinsJump);
                    return;
                }

                // 检查总限制次数
                if (adTimesLimit > 0) {
                    int totalTimes = (int) SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0);
                    if (totalTimes >= adTimesLimit) {
                        applyPacketText(WithdrawFragment.this,adSlotId);
                        return;
                    }
                }

                String featureBean = (String) SpUtil.get("FeatureBean", "");

                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);

                int ad_receiveCoin = 0;
                try {
                    FeatureListBean.AdConfig.Data data = GsonUtil.getGson()
                            .fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                    ad_receiveCoin = data != null ? data.getAd_receiveCoin() : 0;
                } catch (Exception e) {
                    ad_receiveCoin = 0;
                }

                // Reset before every show so a true value left from an earlier ad cannot credit
                // this one. Only onShown sets it back to true, and onClosed credits the view only
                // when it is true.
                adFailed = false;
                AdManager.getInstance().showRewardVideo(
                        getActivity(),
                        "提现页面",
                        "AccountPage",
                        "YOUR_AD_PLACEMENT_ID_COINS",
                        ad_receiveCoin,
                        new AdManager.AdCallback() {
                            @Override
                            public void onFailed() {
                                ToastUtil.show("广告点太快咯，请过一会再试");
                            }

                            @Override
                            public void onClosed(String featureId,String title) {
                                // True only if onShown ran for this ad. An ad that closes without
                                // ever being shown adds nothing to either daily counter and only
                                // shows the toast.
                                if (adFailed) {
                                    // 单一来源累计总广告次数
                                    SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes",
                                            (int) SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                    EventBus.getDefault().post(new ReportEvent("watch_videos_for_coins", featureId,title,"立即领元宝"));
                                    int coinsTimes = (int) SpUtil.get(DateUtils.getDateWithUnderscore() + "coinsAdTimes", 0) + 1;
                                    SpUtil.put(DateUtils.getDateWithUnderscore() + "coinsAdTimes", coinsTimes);
                                } else {
                                    ToastUtil.show("完整观看完广告后才能获得奖励");
                                }
                            }

                            @Override
                            public void onShown() {
                                adFailed = true;
                            }
                        }
                );
            }
        });



        mIvCoinsWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the guide overlay is visible, a tap only closes the guide and never
                // withdraws. Steps 1 and 3 post ShowGuideUiEvent(3). Any other step ends the guide
                // and stores has_show_guide.
                if (mIvGuideDialog.getVisibility() == View.VISIBLE) {
                    mIvGuideDialog.setVisibility(View.GONE);
                    mIvGuideDir.setVisibility(View.GONE);
                    mClGuideInside.setVisibility(View.GONE);
                    mClGuideOutside.setVisibility(View.GONE);
                    if (guideStep == 1 || guideStep == 3) {
                        refreshPocketState(WithdrawFragment.this);
                        EventBus.getDefault().post(new ShowGuideUiEvent(3));
                    } else {
                        EventBus.getDefault().post(new HideAllGuideUiEvent());
                        SpUtil.put("has_show_guide", true);
                    }
                    return;
                }

                // The click is logged before the gate and list checks, so a blocked attempt still
                // reports cash_click.
                LogBean logBean = new LogBean("cash_click");
                logBean.setResult("金币提现");

                String appInstallTime = (String) SpUtil.get("appInstallTime", "");

                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    logBean.setReferer("当天");
                } else {
                    logBean.setReferer("非当天");
                }
                EventBus.getDefault().post(logBean);
                if (FeatureGate.isEnabled(context)) return;
                if (ListUtils.isNullOrEmpty(coinsAdapter.p())) return;
                pageResult = coinsAdapter.p().get(coinPosition).getRedemptionText();
                if (!allConditionsMet) {
                    applyLevelStep(WithdrawFragment.this, 0);
                    return;
                }
                UserInfoBean userInfo = SpUtil.getUserInfo();
                // guideShown picks the account that must be bound: WechatAccount when true,
                // AliAccount when false. If that account is empty, applyBindFlag gets the matching
                // flag and the withdrawal stops.
                if (guideShown && TextUtils.isEmpty(userInfo.getWechatAccount())) {
                    applyBindFlag(WithdrawFragment.this, true);
                    return;
                } else if (!guideShown && TextUtils.isEmpty(userInfo.getAliAccount())) {
                    applyBindFlag(WithdrawFragment.this, false);
                    return;
                }
                if (!isPermissionValid()) return;
                // Only a RedemptionAllow value of exactly 1 sends the request. Any other value
                // shows the quota-full toast.
                if (coinsAdapter.p().get(coinPosition).getRedemptionAllow() != 1) {
                    ToastUtil.show("每天30个名额，今日名额已满");

                } else {
                    // pageType is set to the chosen item's rebate golds before the request is
                    // sent.
                    isAutoPopupShown = false;
                    pageType = coinsAdapter.p().get(coinPosition).getRebateGolds();
                    presenter9.Withdraw(ApiConfig.baseUrl + "/iap/app/iaa/welfare/redemption",
                            RequestParams.buildRedemptionParams(redemptionTaskCode, coinsAdapter.p().get(coinPosition).getRedemptionCode(), guideShown ? "1" : "0","0",cashRuleJson));
                }
            }
        });


        packetAdapter = new WithdrawFragmentPacketAdapter(R.layout.item_coins_right, null);
        mRvPocket.setAdapter(packetAdapter);
        mRvPocket.setLayoutManager(new GridLayoutManager(context, 3));
        packetAdapter.W(new BaseQuickAdapter.g() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < packetAdapter.p().size(); i++) {
                    packetAdapter.p().get(i).setSelect(i == position);
                }
                selectedPacketIndex = position;
                applyIntStep(WithdrawFragment.this, position);
                packetAdapter.notifyDataSetChanged();

                // Rules are matched to packets by position. A click past the end of redPacketRules
                // hides the tips. A rule entry with an empty list leaves the tips view with its
                // previous visibility and text.
                if (!ListUtils.isNullOrEmpty(redPacketRules) && position < redPacketRules.size()) {
                    StringBuilder ruleContent = new StringBuilder();
                    if (!ListUtils.isNullOrEmpty(redPacketRules.get(position).getRule())) {
                        for (String s : redPacketRules.get(position).getRule()) {
                            // Every rule ends with a newline, the last one included. For example,
                            // ["a","b"] becomes "a\nb\n".
                            ruleContent.append(s).append("\n"); // 每条规则换行
                        }
                        mTvPocketConditionTips.setVisibility(View.VISIBLE);
                        mTvPocketConditionTips.setText(ruleContent.toString()); // 一次性设置全部内容
                    }
                } else {
                    mTvPocketConditionTips.setVisibility(View.GONE);
                }
            }
        });



        mIvPacketWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 检查红包广告次数上限
                int redAdTimes = (int) SpUtil.get(DateUtils.getDateWithUnderscore() + "redAdTimes", 0);
                // currentPage holds the red-packet ad limit read from getCashRedNumber. A value of
                // 0 or less skips this check. When the limit is reached, bindCode is passed on in
                // place of showing an ad.
                if (currentPage > 0 && redAdTimes >= currentPage) {
                    applyPacketText(WithdrawFragment.this,bindCode);
                    return;
                }

                // 检查总限制次数
                if (adTimesLimit > 0) {
                    int totalTimes = (int) SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0);
                    if (totalTimes >= adTimesLimit) {
                        applyPacketText(WithdrawFragment.this,adSlotId);
                        return;
                    }
                }

                String featureBean = (String) SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);
                int ad_receiveRed = 0;
                try {
                    FeatureListBean.AdConfig.Data data = GsonUtil.getGson()
                            .fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                    ad_receiveRed = data != null ? data.getAd_receiveRed() : 0;
                } catch (Exception e) {
                    ad_receiveRed = 0;
                }

                adFailed = false;
                AdManager.getInstance().showRewardVideo(
                        getActivity(),
                        "提现页面",
                        "AccountPage",
                        "YOUR_AD_PLACEMENT_ID_RED",
                        ad_receiveRed,
                        new AdManager.AdCallback() {
                            @Override
                            public void onFailed() {
                                ToastUtil.show("广告点太快咯，请过一会再试");
                            }

                            @Override
                            public void onClosed(String featureId,String title) {
                                if (adFailed) {
                                    // 单一来源累计总广告次数
                                    SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes",
                                            (int) SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                    EventBus.getDefault().post(new ReportEvent("watch_videos_for_coins", featureId,title,"立即领红包"));
                                    int redAdTimes = (int) SpUtil.get(DateUtils.getDateWithUnderscore() + "redAdTimes", 0) + 1;
                                    SpUtil.put(DateUtils.getDateWithUnderscore() + "redAdTimes", redAdTimes);
                                } else {
                                    ToastUtil.show("完整观看完广告后才能获得奖励");
                                }
                            }

                            @Override
                            public void onShown() {
                                adFailed = true;
                            }
                        }
                );
            }
        });


        mIvPocketWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("cash_click");
                logBean.setResult("红包提现");
                String appInstallTime = (String) SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    logBean.setReferer("当天");
                } else {
                    logBean.setReferer("非当天");
                }
                EventBus.getDefault().post(logBean);

                // The red-packet click checks animEnabled and, unlike the coin click, only the
                // WeChat account.
                if (FeatureGate.isEnabled(context)) return;
                if (ListUtils.isNullOrEmpty(packetAdapter.p())) {
                    return;
                }
                pageResult = String.valueOf(packetAdapter.p().get(selectedPacketIndex).getRedemptionText());
                if (!animEnabled) {
                    applyLevelStep(WithdrawFragment.this, 1);
                    return;
                }
                UserInfoBean userInfo = SpUtil.getUserInfo();
                if (guideShown && TextUtils.isEmpty(userInfo.getWechatAccount())) {
                    applyBindFlag(WithdrawFragment.this, true);
                    return;
                }
                if (packetAdapter.p().get(selectedPacketIndex).getRedemptionAllow() != 1) {
                    ToastUtil.show("每天30个名额，今日名额已满");

                } else {
                    isAutoPopupShown = false;
                    presenter9.Withdraw(ApiConfig.baseUrl + "/iap/app/iaa/welfare/redemption",
                            RequestParams.buildRedemptionParams(redemptionTaskCode, coinsAdapter.p().get(selectedPacketIndex).getRedemptionCode(), guideShown ? "1" : "0","0",cashRuleJson));
                }
            }
        });

        // Totals come from the cached user info when the view is built and are not refreshed here.
        if (SpUtil.getUserInfo() != null) {
            mTvCoinsTotal.setText(SpUtil.getUserInfo().getGoldCoinTotal());
            mTvCoinsValue.setText(SpUtil.getUserInfo().getGoldCoinTotalValue());
            mTvRedPacket.setText(SpUtil.getUserInfo().getRedPackTotalValue());
        }
        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingActivity.class);
            }
        });

        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PropertyActivity.class);
            }
        });
        mIvSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SuggestionActivity.class);
            }
        });



    }





    /**
     * needDelay is cleared only when adSkipped is also true. Otherwise this event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProcess(RefreshProcessSuccessEvent event) {
        if (needDelay && adSkipped) {
            needDelay = false;
        }
    }

    public boolean allConditionsMet=true;
    public boolean guideShown = true;
    public boolean animEnabled =true;

    public boolean needDelay;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportSuccessEvent(ReportSuccessEvent event) {
        // ReportSuccessEvent refetches the withdraw data and closes the dialog only while
        // needShowWebView is true. Otherwise the event is ignored here.
        if (needShowWebView) {
            // 重新拉取提现信息
            presenter9.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo", RequestParams.buildSignedParams());
            // 关闭弹窗
            Dialog shownDialog = dialog;
            // The dialog may never have been created or may already be closed, so both are checked
            // before dismiss.
            if (shownDialog != null && shownDialog.isShowing()) {

                dialog.dismiss();
            }
        }
    }



}
