package com.ralrarix.juduoduo.fragment;

import android.Manifest;
import android.app.ActionBar;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.WithdrawTaskBean;
import com.ralrarix.juduoduo.entry.event.HideAllGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.HideGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.ShowGuideUiEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.DensityUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ResourceUtils;
import com.ralrarix.juduoduo.util.SoundPlayer;
import com.ralrarix.juduoduo.util.SpUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the withdraw page. It shows the reward popups and the guide overlay, and sends log
 * events through EventBus.
 */
public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {

    @BindView(R.id.cl_guide_inside)
    public ConstraintLayout mClGuideInside;
    @BindView(R.id.cl_guide_outside)
    public ConstraintLayout mClGuideOutside;
    @BindView(R.id.iv_guide_dir)
    public ImageView mIvGuideDir;
    @BindView(R.id.iv_guide_dialog)
    public ImageView mIvGuideDialog;

    /**
     * These are the preference keys for the install date, which is compared with today's date, and
     * for the install-time string logged as the interaction type.
     */
    private static final String APP_INSTALL_TIME = "appInstallTime";
    private static final String APP_INSTALL_TIME_STRING = "appInstallTimeString";

    private static final String CASH_RED_PACKET = "红包";
    private static final String TODAY = "当天";
    private static final String NOT_TODAY = "非当天";

    public WithdrawPresenter presenter;
    public String[] coarseLocationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    public FullScreenDialog cashSuccessDialog;
    public WithdrawTaskBean currentTask;
    public WithdrawTaskBean pendingTask;
    public FullScreenDialog animDialog;
    public FullScreenDialog authDialog;
    public View cashSuccessView;
    public FullScreenDialog dialogWithdrawTip;
    public View guideMaskView;
    public FeatureListBean.AdConfig.CommonFullAd commonFullAd;
    public FeatureListBean.LaunchConfig.CashTip cashTip;
    public int adTimesLimit;
    public boolean animEnabled = true;
    public int pageType;
    public int dialogWidth;
    public View floatIconView;
    public List<ImageView> flyViews = new ArrayList<>();
    public String pageResult;
    public boolean calendarShow;

    public int guideIndex = 0;
    /**
     * guideStep starts at 1, and a click on that step opens the guide dialog.
     */
    public int guideStep = 1;
    public WithdrawFragmentCoinsAdapter coinsAdapter;
    public WithdrawFragmentPacketAdapter packetAdapter;

    /**
     * Shows the rebate popup with pageType as the amount. Clicking OK logs the click, fades the
     * layout and reloads withdraw data. Dismissing it refreshes user info and tasks.
     */
    public final void showReadRebatePopup() {
        floatIconView = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_anim_coins, null);
        // The width is half the screen, for example 540 px on a 1080 px wide screen.
        dialogWidth = DensityUtils.getScreenWidth(context) / 2;
        ImageView icon1 = floatIconView.findViewById(R.id.icon1);
        ImageView icon2 = floatIconView.findViewById(R.id.icon2);
        ImageView icon3 = floatIconView.findViewById(R.id.icon3);
        ImageView icon4 = floatIconView.findViewById(R.id.icon4);
        ImageView icon5 = floatIconView.findViewById(R.id.icon5);
        ImageView icon6 = floatIconView.findViewById(R.id.icon6);
        ConstraintLayout rootView = floatIconView.findViewById(R.id.top_layout);
        // flyViews is shared by both popups. It is cleared here so that it holds only the six
        // icons from the layout just inflated.
        if (flyViews == null) {
            flyViews = new ArrayList<>();
        } else {
            flyViews.clear();
        }
        flyViews.add(icon1);
        flyViews.add(icon2);
        flyViews.add(icon3);
        flyViews.add(icon4);
        flyViews.add(icon5);
        flyViews.add(icon6);

        TextView tvMoney = floatIconView.findViewById(R.id.tv_cash_size);
        TextView tvBtnOk = floatIconView.findViewById(R.id.btn_ok);
        tvMoney.setText(String.valueOf(pageType));
        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NumberUtil.isFastClick()) {
                    return;
                }
                //点击埋点
                LogBean logBean = new LogBean("rebate_pop_click");
                // The referer is TODAY only when the stored install-date string equals today's
                // date string. Anything else, including the empty default, logs NOT_TODAY.
                String string = (String) SpUtil.get(APP_INSTALL_TIME, "");
                logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
                logBean.setResult(pageResult);
                EventBus.getDefault().post(logBean);

                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(500);
                // setFillAfter keeps the layout at alpha 0 after the 500 ms fade, so it does not
                // flash back to fully opaque.
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setRepeatCount(0);
                getFlyHandler(WithdrawFragment.this).sendEmptyMessage(1);
                rootView.startAnimation(alphaAnimation);
                presenter.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo",
                        RequestParams.buildSignedParams());
            }
        });
        // The fallback title stays set while this popup is up and is cleared to "" in onDismiss.
        MvpApplication.getInstance().setFallbackTitle("提现返利弹窗");

        animDialog = new FullScreenDialog(context);
        // The listener is attached before show(). Dismissing reloads user info and the withdraw
        // task, then shows the interstitial only when commonFullAd was configured.
        animDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoundPlayer.getInstance().stop();
                MvpApplication.getInstance().setFallbackTitle("");
                presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo",
                        RequestParams.buildWechatParams());
                presenter.GetWithdrawTask(ApiConfig.baseUrl + "/iap/app/iaa/redemption/task/v2",
                        RequestParams.buildFeatureParams("launchConfig"));
                if (commonFullAd != null) {
                    AdManager.getInstance().showInterstitial(getActivity(), commonFullAd.getAdid(), commonFullAd.getAdname(), "提现页面", "AccountPage", commonFullAd.getProbability(), commonFullAd.getAdvancenumber(), null, false);
                }
            }
        });
        Window window = animDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogAnim);
        // With cancelable false, the back key and outside taps cannot close the dialog, so it
        // closes only when code calls dismiss().
        animDialog.setCancelable(false);
        animDialog.show();
        SoundPlayer.getInstance().play(context, R.raw.raw_coins);
        // The content view is set after show(), once the window already has its full-screen size
        // and transparent background.
        window.setContentView(floatIconView);
        //曝光埋点
        LogBean logBean = new LogBean("rebate_pop_show");
        String string = (String) SpUtil.get(APP_INSTALL_TIME, "");
        logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
        logBean.setResult(pageResult);
        EventBus.getDefault().post(logBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideGuidUi(HideGuideUiEvent event) {
        // EventBus delivers this to every registered subscriber, so only the fragment the user can
        // currently see hides its guide views and logs the click.
        if (getUserVisibleHint()) {
            mIvGuideDir.setVisibility(View.GONE);
            mIvGuideDialog.setVisibility(View.GONE);
            mClGuideInside.setVisibility(View.GONE);
            mClGuideOutside.setVisibility(View.GONE);
            LogBean logBean = new LogBean("guide_click");
            logBean.setScene("提现页引导弹窗");
            String string = (String) SpUtil.get(APP_INSTALL_TIME, "");
            logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
            EventBus.getDefault().post(logBean);
            int step = guideStep;
            // Steps 1 and 3 go on to the guide dialog and ask for step 3. Any other step hides
            // every guide layer and saves has_show_guide as true.
            if (step != 1 && step != 3) {
                // 隐藏全部引导层并记录已展示过引导
                EventBus.getDefault().post(new HideAllGuideUiEvent());
                SpUtil.put("has_show_guide", Boolean.TRUE);
            } else {
                showGuideDialog();
                EventBus.getDefault().post(new ShowGuideUiEvent(3));
            }
        }
    }

    /**
     * Shows the withdraw-success popup with pageResult as the amount and the cash tip prompts when
     * cashTip is present.
     */
    public final void showWithdrawSuccessPopup() {
        guideMaskView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_success, null);
        TextView tvTitle = guideMaskView.findViewById(R.id.tv_cash_size);
        TextView tvOK = guideMaskView.findViewById(R.id.btn_ok);
        TextView tvContent1 = guideMaskView.findViewById(R.id.tv_content1);
        TextView tvContent2 = guideMaskView.findViewById(R.id.tv_content2);
        TextView tvContent3 = guideMaskView.findViewById(R.id.tv_content3);
        if (cashTip != null) {
            tvContent1.setText(cashTip.getPrompt_1());
            tvContent2.setText(cashTip.getPrompt_2());
            tvContent3.setText(cashTip.getPrompt_3());
        }
        TextView userName = guideMaskView.findViewById(R.id.tv_cash_username);
        userName.setText(SpUtil.getUserInfo().getWxNikeName());
        tvTitle.setText(pageResult);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean1 = new LogBean("withdrawal_pop_click");
                String string = (String) SpUtil.get(APP_INSTALL_TIME, "");
                logBean1.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
                logBean1.setResult(pageResult);
                EventBus.getDefault().post(logBean1);
                // The dialog closes before any refresh starts, so the data is not requested while
                // the popup is still on screen.
                if (dialogWithdrawTip != null && dialogWithdrawTip.isShowing()) {
                    dialogWithdrawTip.dismiss();
                }
                // When pageType is positive the guide state is reset. Otherwise user info,
                // withdraw data and the withdraw task are all requested again.
                if (pageType > 0) {
                    resetGuideState(WithdrawFragment.this);
                } else {
                    // 更新用户信息
                    presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo",
                            RequestParams.buildWechatParams());
                    // 更新提现额度信息
                    presenter.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo",
                            RequestParams.buildSignedParams());
                    presenter.GetWithdrawTask(ApiConfig.baseUrl + "/iap/app/iaa/redemption/task/v2",
                            RequestParams.buildFeatureParams("launchConfig"));
                }
            }
        });
        dialogWithdrawTip = new FullScreenDialog(context);
        Window window = dialogWithdrawTip.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogAnim);
        dialogWithdrawTip.setCancelable(false);
        MvpApplication.getInstance().setFallbackTitle("提现成功弹窗");
        dialogWithdrawTip.show();
        // This listener is set after show(); it still runs on the later dismiss and clears the
        // fallback title and the sound.
        dialogWithdrawTip.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
                SoundPlayer.getInstance().stop();
            }
        });
        SoundPlayer.getInstance().play(context, R.raw.raw_coins);
        window.setContentView(guideMaskView);
        LogBean logBean = new LogBean("withdrawal_pop_show");
        String string = (String) SpUtil.get(APP_INSTALL_TIME, "");
        logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
        logBean.setResult(pageResult);
        logBean.setAd_interact_type((String) SpUtil.get(APP_INSTALL_TIME_STRING, ""));
        EventBus.getDefault().post(logBean);
    }

    /**
     * Shows the task-reward popup. A rewardType of 2 swaps every icon for coins, and 7 shows the
     * red-packet icon and different button text. autoWithdrawFlagAll picks the unit: 1 is 元宝, 2 is
     * 红包, anything else is 现金. The hint line is hidden unless nextTimes is positive.
     */
    public final void showCashSuccessPopup(int rewardType, String reward, int nextTimes, int autoWithdrawFlagAll, String autoWithdrawAmount) {
        cashSuccessView = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_anim_coins, null);
        dialogWidth = DensityUtils.getScreenWidth(context) / 2;
        TextView tvBtnOk = cashSuccessView.findViewById(R.id.btn_ok);
        TextView tvnext = cashSuccessView.findViewById(R.id.tv_next);
        if (nextTimes > 0) {
            String content = "";
            if (autoWithdrawFlagAll == 1) {
                content = "再提现" + nextTimes + "次，可额外获得" + autoWithdrawAmount + "元宝";
            } else if (autoWithdrawFlagAll == 2) {
                content = "再提现" + nextTimes + "次，可额外获得" + autoWithdrawAmount + "红包";
            } else {
                content = "再提现" + nextTimes + "次，可额外获得" + autoWithdrawAmount + "现金";
            }
            SpannableString spannableString = new SpannableString(content);
            // The number is colored from index 3, just past the three characters of "再提现", up to
            // the first "次". For example, with nextTimes = 12 the text starts "再提现12次", so the
            // span [3, 5) covers "12".
            int indexMax = content.indexOf("次");
            int indexMin = content.indexOf("可额外获得");
            if (indexMax >= 0)
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff8b)), 3, indexMax, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The second span ends two characters before the end of the text, so the two-character
            // unit (元宝, 红包 or 现金) keeps the default color.
            if (indexMin >= 0)
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff8b)), indexMin + 3, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvnext.setText(spannableString);
        } else {
            tvnext.setVisibility(View.GONE);
        }
        TextView tvBVip = cashSuccessView.findViewById(com.pangrowth.empay.R.id.tv_title);
        tvBVip.setText("提现任务奖励");
        ImageView icon1 = cashSuccessView.findViewById(R.id.icon1);
        ImageView icon2 = cashSuccessView.findViewById(R.id.icon2);
        ImageView icon3 = cashSuccessView.findViewById(R.id.icon3);
        ImageView icon4 = cashSuccessView.findViewById(R.id.icon4);
        ImageView icon5 = cashSuccessView.findViewById(R.id.icon5);
        ImageView icon6 = cashSuccessView.findViewById(R.id.icon6);
        ImageView ivIcon = cashSuccessView.findViewById(com.pangrowth.empay.R.id.iv_icon);
        if (rewardType == 2) {
            ivIcon.setImageResource(R.drawable.ic_big_coins);
            icon1.setImageResource(R.drawable.ic_big_coins);
            icon2.setImageResource(R.drawable.ic_big_coins);
            icon3.setImageResource(R.drawable.ic_big_coins);
            icon4.setImageResource(R.drawable.ic_big_coins);
            icon5.setImageResource(R.drawable.ic_big_coins);
            icon6.setImageResource(R.drawable.ic_big_coins);
        } else if (rewardType == 7) {
            tvBtnOk.setText("立即提现");
            ivIcon.setImageResource(R.drawable.withdraw_red_packet_view);

        }
        ConstraintLayout rootView = cashSuccessView.findViewById(R.id.top_layout);
        if (flyViews == null) {
            flyViews = new ArrayList<>();
        } else {
            flyViews.clear();
        }
        flyViews.add(icon1);
        flyViews.add(icon2);
        flyViews.add(icon3);
        flyViews.add(icon4);
        flyViews.add(icon5);
        flyViews.add(icon6);

        TextView tvMoney = cashSuccessView.findViewById(R.id.tv_cash_size);
        TextView tvTaskTv = cashSuccessView.findViewById(R.id.btn_ok);
        tvMoney.setText(String.valueOf(reward));
        tvTaskTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NumberUtil.isFastClick()) {
                    return;
                }
                //点击埋点
                LogBean logBean = new LogBean("rebate_pop_click");
                String string = (String) SpUtil.get(APP_INSTALL_TIME, "");
                logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
                logBean.setResult(pageResult);
                EventBus.getDefault().post(logBean);

                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setRepeatCount(0);
                // For any reward type except 7, pendingTask becomes currentTask before the fly
                // message and the fade start. Type 7 closes this dialog instead and logs the
                // withdrawal.
                if (rewardType != 7) {
                    currentTask = pendingTask;
                    getFlyHandler(WithdrawFragment.this).sendEmptyMessage(1);
                    rootView.startAnimation(alphaAnimation);
                } else {
                    if (cashSuccessDialog != null && cashSuccessDialog.isShowing()) {
                        cashSuccessDialog.dismiss();
                    }
                    // A distribute flag of 0 is logged as 待审核 and shows the reward text. Any other
                    // flag with type 7 is logged as 免审核 and also moves pendingTask into
                    // currentTask.
                    if (currentTask.getRewardDistributeFlag() == 0
                            && currentTask.getRewardType() == 7) {
                        showRewardText(WithdrawFragment.this, currentTask.getRewardValue());
                        LogBean logBean2 = new LogBean("withdrawal_success");
                        logBean2.setResult(currentTask.getRewardValue());
                        logBean2.setAd_interact_type((String) SpUtil.get(APP_INSTALL_TIME_STRING, ""));
                        logBean2.setPage_type("待审核");
                        logBean2.setElement_name("提现任务奖励");
                        // The daily counter's key starts with today's date, so each new day reads
                        // a fresh key and starts again from 0. The total counter uses a fixed key
                        // and keeps growing. Both are read, incremented and written back, so the
                        // first success gives 1.
                        int todayCount = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", 0);
                        int totalCount = SpUtil.get("withdrawSuccessTimes", 0);
                        todayCount++;
                        totalCount++;
                        logBean2.setAd_style(String.valueOf(todayCount));
                        logBean2.setAd_style(String.valueOf(totalCount));
                        SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", todayCount);
                        SpUtil.put("withdrawSuccessTimes", totalCount);

                        String string2 = (String) SpUtil.get(APP_INSTALL_TIME, "");
                        if (string2.equals(DateUtils.getDateWithUnderscore())) {
                            logBean2.setScene(TODAY);
                        } else {
                            logBean2.setScene(NOT_TODAY);
                        }
                        EventBus.getDefault().post(logBean2);
                    } else {
                        if (currentTask.getRewardType() == 7) {
                            // Setting pageType to 0 makes the OK button in
                            // showWithdrawSuccessPopup take the refresh branch rather than
                            // resetGuideState.
                            pageType = 0;
                            pageResult = currentTask.getRewardValue();
                            currentTask = pendingTask;
                            finishAnimations(WithdrawFragment.this);
                            LogBean logBean1 = new LogBean("withdrawal_success");
                            logBean1.setResult(pageResult);
                            logBean1.setElement_name("提现任务奖励");
                            logBean1.setAd_interact_type((String) SpUtil.get(APP_INSTALL_TIME_STRING, ""));
                            logBean1.setPage_type("免审核");
                            int todayCount = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", 0);
                            int totalCount = SpUtil.get("withdrawSuccessTimes", 0);
                            todayCount++;
                            totalCount++;
                            logBean1.setAd_style(String.valueOf(todayCount));
                            logBean1.setAd_style(String.valueOf(totalCount));
                            SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", todayCount);
                            SpUtil.put("withdrawSuccessTimes", totalCount);

                            String string1 = (String) SpUtil.get(APP_INSTALL_TIME, "");
                            if (string1.equals(DateUtils.getDateWithUnderscore())) {
                                logBean1.setScene(TODAY);
                            } else {
                                logBean1.setScene(NOT_TODAY);
                            }
                            EventBus.getDefault().post(logBean1);
                        }
                    }
                }
                // This runs on every click that passes the fast-click check, whichever branch was
                // taken, so the withdraw data is always refreshed.
                presenter.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo",
                        RequestParams.buildSignedParams());
            }
        });
        MvpApplication.getInstance().setFallbackTitle("提现返利弹窗");
        cashSuccessDialog = new FullScreenDialog(context);
        cashSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoundPlayer.getInstance().stop();
                MvpApplication.getInstance().setFallbackTitle("");
                presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo",
                        RequestParams.buildWechatParams());
            }
        });
        Window window = cashSuccessDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogAnim);
        cashSuccessDialog.setCancelable(false);
        cashSuccessDialog.show();
        SoundPlayer.getInstance().play(context, R.raw.raw_coins);
        window.setContentView(cashSuccessView);
        //曝光埋点
        LogBean logBean = new LogBean("cashsucce_pop_show");
        String string = (String) SpUtil.get(APP_INSTALL_TIME, "");
        logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
        // This persisted counter survives restarts, so the logged result is the 1-based count of
        // all times this popup has been shown.
        int totalCount = SpUtil.get("cashsucce_pop_show_times", 0);
        totalCount++;
        logBean.setResult(String.valueOf(totalCount));
        SpUtil.put("cashsucce_pop_show_times", totalCount);
        // The logged scene maps rewardType 1 to 元宝 and 2 to 红包. Every other type, 7 included, is
        // logged as 现金.
        String cashNumber = CASH_RED_PACKET;
        if (rewardType == 1) {
            cashNumber = "元宝";
        } else if (rewardType == 2) {
            cashNumber = CASH_RED_PACKET;
        } else {
            cashNumber = "现金";
        }
        logBean.setScene(cashNumber);
        EventBus.getDefault().post(logBean);
    }
}
