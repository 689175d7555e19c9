/*
 * Runs the withdraw screen. It shows the cached cash balance, a three-column grid of redemption
 * tiers loaded from the server, and a banner of reward users. A withdrawal is gated by the
 * selected tier's conditions, a bound WeChat account and reward ads. loadData requests the tiers,
 * and GetWithdrawDataSuccess fills the grid and recomputes conditionsMet for selectedIndex. The
 * withdraw button then opens the conditions dialog, starts the ad-then-bind flow, or sends the
 * withdraw request, and the presenter callbacks below answer with dialogs, toasts and logged
 * events. The shared fields carry state between these callbacks: selectedIndex, conditionsMet,
 * redemptionText, adRewardEarned, doublingOffered, lastGoldNum and withdrawAdEnabled.
 */
package com.ralrarix.juduoduo.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.RewardUserBannerAdapter;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.GetAliPayBean;
import com.ralrarix.juduoduo.entry.GetWechatBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TenBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.WithdrawSuccessBean;
import com.ralrarix.juduoduo.entry.WithdrawTaskBean;
import com.ralrarix.juduoduo.entry.event.BindWechatSuccessEvent;
import com.ralrarix.juduoduo.entry.event.HideAllGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ReportSuccessEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FeatureGate;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SoundPlayer;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.TextBanner;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of WithdrawContract. The presenter reports each result through one of
 * the Success/Failure overrides below, and several of those overrides are left empty here.
 */
public class WithdrawNewActivity extends BaseActivity  implements WithdrawContract.IV{
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;

    @BindView(R.id.iv_button)
    public ImageView mIvButton;
    @BindView(R.id.textBanner)
    public TextBanner textBanner;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;

    @BindView(R.id.rv_withdraw)
    public RecyclerView mRvWithdraw;

    @BindView(R.id.tv_record)
    public TextView mTvRecord;
    /**
     * Stays an empty string unless loadData finds non-null cash rules. It is sent as the last
     * argument of buildRedemptionParams with each withdraw request.
     */
    public String cashRulesJson = "";

    public List<FeatureListBean.LaunchConfig.CashRule> cashRules;
    public WithdrawFragmentCoinsAdapter coinsAdapter;

    public List<String> tipList = new ArrayList<>();
    public String currentTip;
    public int tipIntervalSeconds = 5; // 循环间隔（秒）
    public Handler tipHandler = new Handler();
    public int tipIndex = 0;
    /**
     * Reschedules itself before it reads the list, so the rotation keeps running even when the
     * read throws. Each run advances tipIndex and picks tipIndex % size. With three tips the runs
     * pick index 1, 2, 0, 1 and so on.
     */
    public Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            try {
                tipIndex++;
                tipHandler.postDelayed(this, tipIntervalSeconds * 1000L);
                currentTip = tipList.get(tipIndex % tipList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Clears every pending callback on tipHandler first, so a repeated call restarts the rotation
     * instead of running two loops. It does nothing when tipList is null or empty.
     */
    public final void startTipRotation() {
        if(!ListUtils.isNullOrEmpty(tipList)) {
            // removeCallbacksAndMessages(null) drops all of tipHandler's queued work, not only
            // tipRotator.
            tipHandler.removeCallbacksAndMessages(null);
            tipHandler.postDelayed(tipRotator, 0);
        }
    }






    /**
     * Each show method inflates a fresh view and dialog into these fields. Other callbacks use
     * them to check isShowing and dismiss the latest instance.
     */
    public View bindAccountView;
    public FullScreenDialog bindAccountDialog;
    public View conditionsView;
    public FullScreenDialog conditionsDialog;
    /**
     * Holds the selected tier's redemption text, captured on each withdraw click. It is shown in
     * the success dialog, parsed as a double in the balance-shortfall branch, converted with
     * NumberUtil.toInt on failure, and logged.
     */
    public String redemptionText;
    public View withdrawSuccessView;
    public FullScreenDialog withdrawSuccessDialog;



    /**
     * Index into coinsAdapter's data. The item click sets it, and GetWithdrawDataSuccess resets it
     * to 0 when a reload leaves it out of range.
     */
    public int selectedIndex;
    public String openId;
    public List<WithdrawBean.GoldRedemption> goldRedemptions = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_new;
    }



    /**
     * True means the next reward dialog offers doubling. The doubling callback in
     * ReportActionSuccess sets it false, and the next report then adds lastGoldNum to the shown
     * reward.
     */
    public boolean doublingOffered = true;
    /**
     * Gold amount of the most recent report, saved after the displayed amount has been computed.
     */
    public int lastGoldNum = 0;
    @Override
    public void loadData() {
        startTipRotation();
        new ArrayList<>();
        // The feature config is read from the cached JSON under "FeatureBean". Its launch config
        // value is itself a JSON string, so it is parsed a second time into LaunchConfig.Data.
        String json = SpUtil.get("FeatureBean","");
        FeatureListBean bindBean = GsonUtil.getGson().fromJson(json,FeatureListBean.class);
        FeatureListBean.LaunchConfig.Data launchData = GsonUtil.getGson().fromJson(bindBean.getLaunchConfig().getValue(),FeatureListBean.LaunchConfig.Data.class);

        // The cash rules are serialized so they can travel with the redemption request. Any
        // exception is swallowed and leaves cashRulesJson as it was.
        try {
            cashRules = launchData.getCashRule();
            if(cashRules!=null)
                cashRulesJson= GsonUtil.toJson(cashRules);
        }catch (Exception e){
        }
        // When the list of reward users is null or empty, the banner is hidden instead of being
        // given an adapter.
        rewardUsers = launchData.getRewardUsers();
        if(!ListUtils.isNullOrEmpty(rewardUsers)) {
            RewardUserBannerAdapter adapter = new RewardUserBannerAdapter(this, R.layout.layout_reward_user, rewardUsers);
            textBanner.setAdapter(adapter);
        } else
            textBanner.setVisibility(View.GONE);
        // The tier list comes back in GetWithdrawDataSuccess. The same request is repeated after
        // the success dialog is confirmed.
        mPresenter.GetWithdrawData(
                ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo",
                RequestParams.buildSignedParams()
        );
    }

    public List<FeatureListBean.LaunchConfig.RewardUser> rewardUsers;
    /**
     * Assigned only in initPresenter, so every presenter call in this class depends on
     * initPresenter having run.
     */
    public WithdrawContract.IP mPresenter;
    @Override
    public void initView() {
        // Pads the root by the status bar height so that the content starts below it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        mClRoot.setPadding(0,statusBarHeight,0,0);
        // Created with null data. GetWithdrawDataSuccess supplies the tiers later through
        // setNewData.
        coinsAdapter = new WithdrawFragmentCoinsAdapter(R.layout.item_withdraw_coins,null);
        mRvWithdraw.setAdapter(coinsAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        mRvWithdraw.setLayoutManager(gridLayoutManager);
        // Single selection: only the clicked item is marked selected. The index is stored,
        // conditionsMet is recomputed for that tier, and the whole grid is redrawn.
        coinsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < coinsAdapter.getData().size(); i++) {
                    coinsAdapter.getData().get(i).setSelect(i == position);
                }
                selectedIndex = position;
                refreshConditionsAt(position);
                coinsAdapter.notifyDataSetChanged();
            }
        });
        mIvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When FeatureGate.isEnabled returns true for this context, the click does nothing
                // at all.
                if(FeatureGate.isEnabled(context)) return;

                // Stops the click when no tiers are loaded, so the selectedIndex lookup below
                // never runs on an empty list.
                if (ListUtils.isNullOrEmpty(coinsAdapter.getData())) return;
                redemptionText = coinsAdapter.getData().get(selectedIndex).getRedemptionText();
                // The checks run in a fixed order: tier conditions, then a bound account, then the
                // tier's daily allowance. conditionsMet here is the value left by the last
                // refreshConditionsAt call or by showConditionsDialog.
                if (!conditionsMet) {
                    showConditionsDialog(0);
                } else {
                    // With no WeChat account on the cached user, a reward ad runs first and the
                    // bind dialog follows with edit set to true. After binding, RefreshUserInfo
                    // clicks this button again.
                    if (TextUtils.isEmpty(SpUtil.getUserInfo().getWechatAccount())) {
                        openBindAccountAd(true);
                    } else {
                        // Only a redemptionAllow of 1 sends the request. Any other value shows the
                        // quota-full toast.
                        if (coinsAdapter.getData().get(selectedIndex).getRedemptionAllow() == 1) {
                            // The server's answer arrives in WithdrawSuccess or WithdrawFailure.
                            mPresenter.Withdraw(
                                    ApiConfig.baseUrl + "/iap/app/iaa/welfare/redemption",
                                    RequestParams.buildRedemptionParams(openId, coinsAdapter.getData().get(selectedIndex).getRedemptionCode(), "1", "0", cashRulesJson)
                            );
                        } else
                            ToastUtil.show("每天30个名额，今日名额已满");
                    }
                }
            }
        });

        // The balance label starts from the cached user info. refreshUserInfo updates it after
        // each user info refresh.
        UserInfoBean userInfo = SpUtil.getUserInfo();
        if (userInfo != null) {
            mTvNumber.setText(userInfo.getGoldCoinTotalValue() + "元");
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WithdrawListActivity.class);
            }
        });
    }
    @Override
    public void initPresenter() {
       mPresenter=new WithdrawPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Releases the banner and nulls the field, so the banner's release runs at most once.
        super.onDestroy();
        if (textBanner != null) {
            textBanner.release();
            textBanner = null;
        }
    }
    /**
     * Starts true, so a click before any tier has loaded is not sent into the conditions dialog by
     * this flag.
     */
    public boolean conditionsMet = true;

    /**
     * A condition is unmet when its required count (actionNum) exceeds the achieved count (num),
     * and any unmet condition makes the whole tier unmet. For example, actionNum 5 with num 3
     * gives false. A tier with no conditions gives true. A position past the end returns early and
     * leaves the previous value.
     */
    public final void refreshConditionsAt(int position) {
        if (position >= coinsAdapter.getData().size()) return;
        conditionsMet = true;
        for (WithdrawBean.GoldRedemption.RedemptionConditions condition : coinsAdapter.getData().get(position).redemptionConditions) {
            if(condition.getActionNum()>condition.getNum())
                conditionsMet =false;
        }
    }

    // Shows an ad first, then the account binding dialog.
    public final void openBindAccountAd(boolean flag){
        // The bind dialog opens only from onClosed, and onClosed does not check adRewardEarned. If
        // the ad fails, only a toast is shown and no dialog follows.
        AdManager.getInstance().loadRewardVideo(this, "提现页面", "AccountPage", "YOUR_PLACEMENT_ID_WITHDRAW", new AdManager.AdCallback() {
            @Override
            public void onFailed() {
                ToastUtil.show("广告点太快咯，请过一会再试");
            }
            @Override
            public void onClosed(String adid,String adcode) {
                showBindAccountDialog(flag);
            }

            @Override
            public void onShown() {
                adRewardEarned = true;
            }
        },false,false);
    }
    /**
     * Set true by the onShown callbacks. It is reset to false before showRewardVideo in the
     * conditions and doubling flows, so their onClosed handlers can tell whether this particular
     * ad was shown.
     */
    public boolean adRewardEarned;

    /**
     * Dismisses any earlier instance first, so the field always points at the dialog that is
     * showing. The edit flag decides whether tapping authorize asks for the WeChat OAuth config or
     * only logs the tap.
     */
    public final void showBindAccountDialog(boolean edit) {
        if (bindAccountDialog!=null && bindAccountDialog.isShowing()) {
            bindAccountDialog.dismiss();
        }
        bindAccountView = LayoutInflater.from(context).inflate(R.layout.authorization_layout, null);
        ImageView ivClose = bindAccountView.findViewById(com.pangrowth.empay.R.id.iv_close);
        ImageView ivAuthorize = bindAccountView.findViewById(R.id.iv_authorize);
        ImageView ivAvatar = bindAccountView.findViewById(R.id.iv_avatar);
        TextView tvName = bindAccountView.findViewById(R.id.tv_name);
        // Uses the stored WeChat avatar as a circle image when one exists, and the bundled
        // red-packet image otherwise.
        if(!TextUtils.isEmpty(SpUtil.getUserInfo().getWxAvatarImg())) {
            GlideImageLoader.loadCircleImage(context, SpUtil.getUserInfo().getWxAvatarImg(), ivAvatar);
        }else{
            Glide.with(context).asBitmap().load(R.mipmap.hongbao_small).into(ivAvatar);
        }
        tvName.setText(SpUtil.getUserInfo().getWxNikeName());
        ivAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("withdrawal_tip_click");
                // The referer label compares the stored install date with today's date from the
                // same formatter. Every log event in this class repeats this same-day check.
                logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                logBean.setResult("绑定账号");
                EventBus.getDefault().post(logBean);
                if(edit) {
                    LogBean logBean2 = new LogBean("authorization_began");
                    logBean2.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                    logBean2.setResult("发起请求");
                    EventBus.getDefault().post(logBean2);
                    // The answer goes to GetWechatDataSuccess or GetWechatDataFailure.
                    mPresenter.GetWechatData("https://payapi.example/api/getOauthConfig", RequestParams.buildBindWechatParams());
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAccountDialog.dismiss();
                LogBean logBean = new LogBean("withdrawal_tip_click");
                logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                logBean.setResult("关闭");
                EventBus.getDefault().post(logBean);

            }
        });
        // The fallback title is set to this dialog's name while the dialog is up, and onDismiss
        // clears it to an empty string.
        MvpApplication.getInstance().setFallbackTitle("提现账号绑定弹窗");
        bindAccountDialog = new FullScreenDialog(context);
        bindAccountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
        // -1 is MATCH_PARENT, so the dialog covers the screen on a transparent background.
        Window window=bindAccountDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(-1,-1);
        // The dialog cannot be cancelled, so back presses and outside taps leave it open. It
        // closes through the close button, through RefreshUserInfo, or when a new bind dialog
        // replaces it.
        bindAccountDialog.setCancelable(false);
        bindAccountDialog.show();
        window.setContentView(bindAccountView);
        LogBean logBean = new LogBean("withdrawal_tip_show");
        logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
        EventBus.getDefault().post(logBean);
    }

    /**
     * Unlike the other two dialogs, this one does not dismiss an earlier instance before building
     * a new one. The confirm button dismisses it and reloads both the user info and the tier list.
     */
    public final void showWithdrawSuccessDialog() {
        withdrawSuccessView = LayoutInflater.from(context).inflate(R.layout.withdraw_success_layout, null);
       TextView  tvMoney = withdrawSuccessView.findViewById(R.id.tv_money);
        TextView  btnConfirm = withdrawSuccessView.findViewById(R.id.btn_confirm);
        TextView  tvName = withdrawSuccessView.findViewById(R.id.tv_nickname);
        ImageView avatar = withdrawSuccessView.findViewById(R.id.iv_avatar);
        if (!TextUtils.isEmpty(SpUtil.getUserInfo().getWxAvatarImg())) {
            GlideImageLoader.loadCircleImage(context, SpUtil.getUserInfo().getWxAvatarImg(), avatar);
        }
        tvName.setText(SpUtil.getUserInfo().getWxNikeName());
        tvMoney.setText(redemptionText);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("withdrawal_pop_click");
                logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                logBean.setResult(redemptionText);
                EventBus.getDefault().post(logBean);
                if (withdrawSuccessDialog != null && withdrawSuccessDialog.isShowing()) {
                    withdrawSuccessDialog.dismiss();
                }
                //刷新用户信息
                mPresenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
                // Reloading the tiers after a withdrawal refreshes each tier's allowance and
                // conditions, and GetWithdrawDataSuccess keeps the selection when it is still in
                // range.
                mPresenter.GetWithdrawData(
                        ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo",
                        RequestParams.buildSignedParams()
                );
            }
        });
        withdrawSuccessDialog = new FullScreenDialog(context);
        Window window=withdrawSuccessDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(-1,-1);
        window.setWindowAnimations(R.style.AnimDown);
        withdrawSuccessDialog.setCancelable(false);
        MvpApplication.getInstance().setFallbackTitle("提现成功弹窗");
        withdrawSuccessDialog.show();
        // The dismiss listener stops the sound started just below and clears the fallback title.
        withdrawSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                MvpApplication.getInstance().setFallbackTitle("");
                SoundPlayer.getInstance().stop();
            }
        });
        SoundPlayer.getInstance().play(context,R.raw.successguide);
        window.setContentView(withdrawSuccessView);
        LogBean logBean = new LogBean("withdrawal_pop_show");
        logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
        logBean.setResult(redemptionText);
        logBean.setAd_interact_type(SpUtil.get("appInstallTimeString", ""));
        EventBus.getDefault().post(logBean);
    }

    /**
     * With type 1, the method returns when there are no tiers or selectedIndex is out of range.
     * With type 0, the only value passed here, the content comes from the selected tier's first
     * unmet condition. Any other type shows the layout without filling in that content.
     */
    public final void showConditionsDialog(int type) {
        if (type == 1 && (coinsAdapter.getData().size() == 0 || selectedIndex >= coinsAdapter.getData().size())) {
            return;
        }
        if (conditionsDialog!=null && conditionsDialog.isShowing()) {
            conditionsDialog.dismiss();
        }

        conditionsView = LayoutInflater.from(context).inflate(R.layout.condition_layout, null);
        ImageView ivClose = conditionsView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView tvInfo = conditionsView.findViewById(R.id.tv_info);
        ConstraintLayout llTip = conditionsView.findViewById(R.id.ll_tip);
        ImageView iv_star_left = conditionsView.findViewById(R.id.iv_star_left);
        ImageView iv_star_right = conditionsView.findViewById(R.id.iv_star_right);
        // The guide tip and stars stay visible until "has_show_guide" is stored as true. Tapping
        // the tip or the authorize button stores it and posts HideAllGuideUiEvent so other screens
        // hide their guide UI too.
        if(!SpUtil.get("has_show_guide",false)) {
            llTip.setVisibility(View.VISIBLE);
            iv_star_left.setVisibility(View.VISIBLE);
            iv_star_right.setVisibility(View.VISIBLE);
        }
        llTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTip.setVisibility(View.GONE);
                iv_star_left.setVisibility(View.GONE);
                iv_star_right.setVisibility(View.GONE);
                EventBus.getDefault().post(new HideAllGuideUiEvent());

                SpUtil.put("has_show_guide",true);
                if (conditionsDialog!=null && conditionsDialog.isShowing()) {
                    conditionsDialog.dismiss();
                }
            }
        });
        ImageView ivAuthorize = conditionsView.findViewById(R.id.iv_authorize);
        TextView tvMoney = conditionsView.findViewById(R.id.tv_money);
        ConstraintLayout llJdd = conditionsView.findViewById(R.id.ll_jdd);
        TextView tvMoney2 = conditionsView.findViewById(R.id.tv_number);
        TextView tvMoneyTitle = conditionsView.findViewById(R.id.tv_money_title);
        ProgressBar mProgressBar = conditionsView.findViewById(com.pangrowth.empay.R.id.progress);
        if (type == 0) {
            // Only the first unmet ad-video or balance condition is shown.
            for (WithdrawBean.GoldRedemption.RedemptionConditions condition : coinsAdapter.getData().get(selectedIndex).redemptionConditions) {
                if ((condition.getConditionCode().startsWith("day_ad_video") || condition.getConditionCode().startsWith("gold_remind_ge")) && condition.getActionNum()>condition.getNum()) {
                    String title = "";
                    String moneyText = "";
                    String adPosition = "";
                    if (condition.getConditionCode().startsWith("day_ad_video")) {
                        String watchProgress = "（观看广告" + condition.getNum() + "/" + condition.getActionNum() + "）";
                        title = "马上就能提现啦";
                        moneyText = "完成打卡任务即可提现";
                        adPosition = "YOUR_PLACEMENT_ID_AD_VIDEO";
                    } else {
                        title = "现金余额不足";
                        UserInfoBean userInfoBean = SpUtil.getUserInfo();
                        // The shortfall is the tier amount minus the balance, formatted to two
                        // decimals. For example, redemptionText "10" with a balance of "7.5" shows
                        // "2.50元".
                        Double cashCondition = Double.parseDouble(redemptionText);
                        Double cash = Double.parseDouble(userInfoBean.getGoldCoinTotalValue());
                        Double diff = cashCondition - cash;
                        DecimalFormat df=new DecimalFormat("#0.00");
                        moneyText = df.format(diff)+"元";

                        tvMoney2.setText(redemptionText);
                        tvMoneyTitle.setText("达到"+redemptionText+"元马上提现");
                        // The progress bar never shows less than 5% of its maximum. With actionNum
                        // 1000 and num 20, 5% is 50, which is more than 20, so it shows 50. With
                        // num 300 it shows 300.
                        mProgressBar.setMax(condition.getActionNum());
                        if((condition.getActionNum()*0.05)>condition.getNum())
                            mProgressBar.setProgress((int) (condition.getActionNum()*0.05));
                        else
                            mProgressBar.setProgress(condition.getNum());
                        adPosition = "YOUR_PLACEMENT_ID_GOLD";
                    }
                    tvInfo.setText(title);
                    tvMoney.setText(moneyText);
                    // Copied into a final local so the anonymous click listener can capture it.
                    String finalAdPosition = adPosition;
                    ivAuthorize.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llTip.setVisibility(View.GONE);
                            iv_star_left.setVisibility(View.GONE);
                            iv_star_right.setVisibility(View.GONE);
                            EventBus.getDefault().post(new HideAllGuideUiEvent());

                            SpUtil.put("has_show_guide",true);
                            // Cleared before the ad so that only this ad's onShown can set it, and
                            // onClosed can then tell whether the reward was earned.
                            adRewardEarned = false;
                            LogBean logBean = new LogBean("conditions_pop_click");
                            logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                            logBean.setResult(redemptionText);
                            EventBus.getDefault().post(logBean);
                            String json1 = SpUtil.get("FeatureBean","");
                            FeatureListBean bindBean1 = GsonUtil.getGson().fromJson(json1,FeatureListBean.class);
                            // The number of attempts passed to showRewardVideo is ad_reachFail
                            // from the cached ad config. It stays 0 when that config is missing or
                            // fails to parse.
                            int ad_times = 0;
                            FeatureListBean.AdConfig.Data adConfig ;
                            try {
                                adConfig = GsonUtil.getGson().fromJson(bindBean1.getAdConfig().getValue(),FeatureListBean.AdConfig.Data.class);
                                ad_times = adConfig != null ? adConfig.getAd_reachFail() : 0;
                            }catch (Exception e){
                            }
                            AdManager.getInstance().showRewardVideo(WithdrawNewActivity.this, "提现页面", "AccountPage", finalAdPosition, ad_times, new AdManager.AdCallback() {
                                @Override
                                public void onFailed() {
                                    ToastUtil.show("广告点太快咯，请过一会再试");
                                }

                                @Override
                                public void onClosed(String adid,String adcode) {
                                    // When the ad was shown, the per-day counter under the date
                                    // plus "withdrawAdTimes" is incremented and the watch action
                                    // is reported, and the result comes back in
                                    // ReportActionSuccess. Otherwise only a toast is shown.
                                    if (adRewardEarned) {
                                        SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                        mPresenter.ReportAction(ApiConfig.baseUrl + "/iap/app/iaa/welfare/reportAction",
                                                RequestParams.buildAdActionParams("watch_videos_for_coins", adid, adcode));

                                    } else {
                                        ToastUtil.show("完整观看完广告后才能获得奖励");
                                    }
                                }

                                @Override
                                public void onShown() {
                                    adRewardEarned = true;
                                }
                            });
                        }
                    });
                    // Marks the tier as unmet and stops the loop, so only the first matching
                    // condition fills the dialog.
                    conditionsMet = false;
                    break;
                }
            }
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This close event is logged without the same-day referer that the other dialog
                // events carry.
                LogBean logBean = new LogBean("conditions_pop_click");
                logBean.setResult("关闭");
                EventBus.getDefault().post(logBean);
                conditionsDialog.dismiss();
            }
        });
        // The window is set up the same way as the bind dialog. The conditions sound plays until
        // the dismiss listener stops it.
        conditionsDialog = new FullScreenDialog(context);
        MvpApplication.getInstance().setFallbackTitle("提现条件提示弹窗");
        Window window=conditionsDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(-1,-1);
        conditionsDialog.setCancelable(false);
        conditionsDialog.show();
        conditionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                MvpApplication.getInstance().setFallbackTitle("");
                SoundPlayer.getInstance().stop();
            }
        });
        window.setContentView(conditionsView);
        SoundPlayer.getInstance().play(context,R.raw.conditions);
        LogBean logBean = new LogBean("conditions_pop_show");
        logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
        logBean.setResult(redemptionText);
        EventBus.getDefault().post(logBean);
    }


    @Override
    public void GetTenDataSuccess(TenBean tenBean) {

    }

    @Override
    public void GetUserInfoSuccess(UserInfoBean fiveBean) {
        // The previous totals must be read from the cache before it is overwritten below, so that
        // the coin_change event can log old and new values side by side.
        UserInfoBean current = SpUtil.getUserInfo();
        LogBean logBean = new LogBean("coin_change");
        logBean.setScene("提现");
        logBean.setBrowser(current.getRedPackTotal());
        logBean.setBrowser_version(fiveBean.getRedPackTotal());
        logBean.setResult(current.getGoldCoinTotal());
        logBean.setLaunch_params(fiveBean.getGoldCoinTotal());
        EventBus.getDefault().post(logBean);
        SpUtil.put("UserInfo", GsonUtil.toJson(fiveBean));
        // The event updates the balance label through refreshUserInfo. When the bind dialog is
        // showing, RefreshUserInfo also re-runs the withdraw click.
        EventBus.getDefault().post(new RefreshUserInfoSuccessEvent());
    }

    @Override
    public void GeAliDataSuccess(GetAliPayBean getAliPayBean) {

    }

    @Override
    public void GetWithdrawDataSuccess(WithdrawBean withdrawBean) {
        // The server list replaces the previous tiers completely.
        goldRedemptions = withdrawBean.getGoldRedemption();
        // The previous selection is kept across reloads when it is still in range. Otherwise the
        // first tier is selected.
        if(!ListUtils.isNullOrEmpty(goldRedemptions)) { //匹配选择档位
            if(selectedIndex>=goldRedemptions.size())
                selectedIndex = 0;
            goldRedemptions.get(selectedIndex).setSelect(true);
        }
        // After the grid is refilled, conditionsMet is recomputed for the kept selection. With an
        // empty list, refreshConditionsAt returns early and conditionsMet keeps its old value.
        coinsAdapter.setNewData(goldRedemptions);
        coinsAdapter.notifyDataSetChanged();
        refreshConditionsAt(selectedIndex); // 初始化时也判定一次

    }

    @Override
    public void GetEmptyWithdrawTask() {

    }

    /**
     * A user info refresh while the bind dialog is open means binding has finished. The dialog is
     * closed and the withdraw click is replayed so the withdrawal continues with the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoSuccessEvent event) {
        if (bindAccountDialog!=null && bindAccountDialog.isShowing()) {
            bindAccountDialog.dismiss();
            mIvButton.performClick();
        }
    }

    /**
     * Closes the conditions dialog, broadcasts the report, and logs the gold before and after. For
     * example, a cached total "120" with goldNum 30 logs "120" and "150". The reward dialog then
     * shows a copy of the report whose gold may include lastGoldNum.
     */
    @Override
    public void ReportActionSuccess(ReportBean reportBean) {
        if (conditionsDialog!=null && conditionsDialog.isShowing()) {
            conditionsDialog.dismiss();
        }
        EventBus.getDefault().post(new ReportSuccessEvent(reportBean));
        UserInfoBean userInfoBean = SpUtil.getUserInfo();
        LogBean logBean = new LogBean("coin_change");
        logBean.setResult(userInfoBean.getGoldCoinTotal());
        logBean.setLaunch_params(String.valueOf(Integer.parseInt(userInfoBean.getGoldCoinTotal()) + reportBean.getGoldNum()));
        logBean.setScene("看视频赚元宝");
        EventBus.getDefault().post(logBean);
        ReportBean reportBean1 = new ReportBean();
        reportBean1.setActionType(reportBean.getActionType());
        reportBean1.setAvailableForWithdrawal(reportBean.getAvailableForWithdrawal());
        reportBean1.setGoldShortage(reportBean.getGoldShortage());
        reportBean1.setWithdrawalProgress(reportBean.getWithdrawalProgress());
        // After the doubling ad was chosen, doublingOffered is false, and the shown reward adds
        // the previous report's gold. For example, 50 then 50 shows 100.
        if (!doublingOffered) {
            reportBean1.setGoldNum(reportBean.getGoldNum() + lastGoldNum);
        } else {
            reportBean1.setGoldNum(reportBean.getGoldNum());
        }
        // Saved after the sum above, so a chain of doubling rounds adds only the report just
        // before, not every earlier one.
        lastGoldNum = reportBean.getGoldNum();
        // Of the three callbacks, the first makes doubling available again. The second starts the
        // doubling ad, with its attempt count taken from ad_double, and marks the next report as a
        // doubled one. The third clears the fallback title and asks for a user refresh only when
        // doublingOffered is true.
        AlertDialogHelper.getInstance().showRewardDialog(this, reportBean1, doublingOffered, false,
                () -> {
                    doublingOffered = true;
                }, () -> {
                    doublingOffered = false;
                    adRewardEarned = false;
                    int ad_times = 0;
                    String json1 = SpUtil.get("FeatureBean","");
                    FeatureListBean bindBean1 = GsonUtil.getGson().fromJson(json1,FeatureListBean.class);
                    FeatureListBean.AdConfig.Data adConfig =null;
                    try {
                        adConfig = GsonUtil.getGson().fromJson(bindBean1.getAdConfig().getValue(),FeatureListBean.AdConfig.Data.class);

                        ad_times = adConfig != null ? adConfig.getAd_double() : 0;
                    }catch (Exception e){
                    }
                    AdManager.getInstance().showRewardVideo(this, "提现页面", "", "YOUR_PLACEMENT_ID_DOUBLE", ad_times, new RewardCallback(this,reportBean));

                }, () -> {
                    MvpApplication.getInstance().setFallbackTitle("");
                    if (doublingOffered)
                        EventBus.getDefault().post(new RefreshUserInfoBean());
                });
    }
    @Override
    public void GetRecordDataSuccess(List<RedemptionRecordRollBean> redemptionRecordRollBeans) {

    }

    @Override
    public void WithdrawTenSuccess() {

    }

    @Override
    public void GetWithdrawTaskSuccess(WithdrawTaskBean withdrawBean) {

    }

    /**
     * Logs the result, then increments and stores both the per-day and the all-time success
     * counters before deciding whether an ad comes before the success dialog.
     */
    @Override
    public void WithdrawSuccess(WithdrawSuccessBean withdrawSuccessBean) {
        LogBean logBean = new LogBean("withdrawal_success");
        logBean.setReferer("金币");
        logBean.setResult(String.valueOf(withdrawSuccessBean.getRedemptionAmount()));
        logBean.setAd_interact_type(SpUtil.get("appInstallTimeString", ""));
        logBean.setPage_type((withdrawSuccessBean.getStatus()==0)?"免审核":"待审核");
        logBean.setUtm_term( withdrawSuccessBean.getAuditReason());
        logBean.setElement_name("提现档位");
        int currentToday = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", 0) + 1;
        int currentAll = SpUtil.get("withdrawSuccessTimes", 0) + 1;
        logBean.setAd_style(String.valueOf(currentToday));
        logBean.setAd_style(String.valueOf(currentAll));
        SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", currentToday);
        SpUtil.put("withdrawSuccessTimes", currentAll);
        if (SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())) {
            logBean.setScene("当天");
        } else {
            logBean.setScene("非当天");
        }
        EventBus.getDefault().post(logBean);
        // When the ad is enabled, the success dialog opens after the ad closes or fails. When
        // BindAccountSuccess has disabled it, the ad is skipped once and the flag is turned back
        // on, so the first withdrawal after binding does not show a second ad.
        if (withdrawAdEnabled) {
            AdManager.getInstance().loadRewardVideo(this, "提现页面", "AccountPage", "YOUR_PLACEMENT_ID_WITHDRAW", new AdManager.AdCallback() {
                @Override
                public void onFailed() {
                    ToastUtil.show("广告点太快咯，请过一会再试");
                    showWithdrawSuccessDialog();
                }
                @Override
                public void onClosed(String adid,String adcode) {
                    showWithdrawSuccessDialog();
                }

                @Override
                public void onShown() {
                    adRewardEarned = true;
                }
            },false,false);
        } else {
            withdrawAdEnabled = true;
            showWithdrawSuccessDialog();
        }
    }
    /**
     * Starts true. BindAccountSuccess clears it, and WithdrawSuccess sets it true again.
     */
    public boolean withdrawAdEnabled =true;
    @Override
    public void DrawPiggySuccess() {

    }

    /**
     * Updates the balance label from the cached user info that GetUserInfoSuccess has just
     * written.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoSuccessEvent event) {
        UserInfoBean userInfoBean = SpUtil.getUserInfo();
        mTvNumber.setText(userInfoBean.getGoldCoinTotalValue() + "元");
    }

    @Override
    public void WithdrawFailure(String timeString,String message) {
        LogBean logBean = new LogBean("withdrawal_fail");
        logBean.setReferer("金币");
        // The amount logged is redemptionText converted with NumberUtil.toInt. The toast is
        // skipped when the activity is already finishing.
        logBean.setPay_amount(NumberUtil.toInt(redemptionText));
        if (SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())) {
            logBean.setScene("当天");
        } else {
            logBean.setScene("非当天");
        }
        logBean.setElement_name(message);
        EventBus.getDefault().post(logBean);
        if (!isFinishing())
            ToastUtil.show(message);
    }
    @Override
    public void HttpFailure(String message) {

    }

    /**
     * Turns off the ad for the next successful withdrawal, logs the result, and posts
     * RefreshUserInfoBean to ask for a user info refresh.
     */
    @Override
    public void BindAccountSuccess(String message) {
       withdrawAdEnabled =false;
        LogBean logBean1 = new LogBean("authorization_server");
        logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
        logBean1.setResult("成功");
        EventBus.getDefault().post(logBean1);
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    @Override
    public void BindFailure(String message) {
        ToastUtil.show("绑定账号失败，请重试");
        LogBean logBean1 = new LogBean("authorization_server");
        logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
        logBean1.setResult("失败");
        EventBus.getDefault().post(logBean1);
    }

    @Override
    public void GetWechatDataSuccess(GetWechatBean getWechatBean) {
        // An is_auth of 1 means WeChat access is already granted. BindWechatSuccessEvent is posted
        // directly and handled by BindWechatSuccess, which sends BindAccount.
        if(getWechatBean.getIs_auth()==1){
            LogBean logBean = new LogBean("authorization_began");
            logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
            logBean.setResult("成功(已授权)");
            EventBus.getDefault().post(logBean);
            EventBus.getDefault().post(new BindWechatSuccessEvent());
            return;
        }
        LogBean logBean = new LogBean("authorization_began");
        logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
        logBean.setResult("成功");
        EventBus.getDefault().post(logBean);
        // Without prior authorization, the WeChat mini program named by gh_id opens at path plus
        // "?" plus query, using the release build.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = getWechatBean.getGh_id();
        req.path = getWechatBean.getPath()+ "?" + getWechatBean.getQuery();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void GetWechatDataFailure(String timeString) {
        ToastUtil.show("网络繁忙，请稍后重试");
        LogBean logBean1 = new LogBean("authorization_began");
        logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
        logBean1.setResult("失败");
        logBean1.setScene(timeString);
        EventBus.getDefault().post(logBean1);
    }

    /**
     * The last step of account binding. The server's answer arrives in BindAccountSuccess or
     * BindFailure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindWechatSuccess(BindWechatSuccessEvent event) {
        mPresenter.BindAccount(
                ApiConfig.baseUrl + "/iap/app/iaa/welfare/bindApply",
                RequestParams.buildWithdrawParams("1", RequestParams.getDeviceId(), "1")
        );
    }

}
