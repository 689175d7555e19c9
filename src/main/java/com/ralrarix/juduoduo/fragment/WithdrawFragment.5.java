package com.ralrarix.juduoduo.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.TenBean;
import com.ralrarix.juduoduo.entry.WithdrawTaskBean;
import com.ralrarix.juduoduo.entry.event.AddCalendarEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.ui.VerticalProgressBar;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.ResourceUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.NumberUtil;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Withdraw screen that shows the piggy-bank, ten-yuan challenge, withdraw-condition and
 * withdraw-success dialogs, and receives results through WithdrawContract.IV.
 */
public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {

    public WithdrawFragmentPacketAdapter packetAdapter;
    public int type;
    public FullScreenDialog cashDialog;
    public FeatureListBean.LaunchConfig.CashTaskPop cashTaskPop;
    public View conditionView;
    public WithdrawTaskBean currentTask;
    public WithdrawTaskBean pendingTask;
    public TenBean tenBean;
    public FullScreenDialog dialogSplashExtra;
    public View successView;
    public FullScreenDialog authDialog;
    public View challengeView;
    public FullScreenDialog depositDialog;
    public View depositView;
    public int depositAdNumber;
    public WithdrawPresenter presenter9;
    public int counter = 0;
    @SuppressLint("HandlerLeak")
    public Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            onTickTimeout(WithdrawFragment.this);
        }
    };
    public boolean firstLoad = true;
    public String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    public int completedCount = 0;

    /**
     * Dismisses any piggy-bank dialog still showing before the field is pointed at a new one, so
     * the old window is not left on screen with no reference to close it.
     */
    public final void showDepositDialog() {
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        depositView = LayoutInflater.from(context).inflate(2131427609, null);
        ImageView ivClose = depositView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView tvMoney = depositView.findViewById(2131233967);
        TextView tvContent = depositView.findViewById(2131234039);
        TextView tvDeposit = depositView.findViewById(2131233927);
        // Without user info or a WeChat open id, the money and button texts keep whatever the
        // layout defines.
        if (SpUtil.getUserInfo() != null) {
            if (!TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {
                // With nothing claimable, the total and its value are shown instead, and the
                // button only says it can be claimed tomorrow.
                if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
                    tvDeposit.setBackground(context.getDrawable(2131558757));
                    tvMoney.setText(SpUtil.getUserInfo().getPiggyBankTotal() + "≈" + SpUtil.getUserInfo().getPiggyBankTotalValue() + "元");
                    tvDeposit.setText("明日领取");
                } else {
                    tvDeposit.setBackground(context.getDrawable(2131558756));
                    // The count key is prefixed with today's date, so the ad count starts again at
                    // 0 each day. With depositAdNumber 3 and a stored count of 1, the button reads
                    // "完成3次打卡后领取\n(1/3)".
                    if (depositAdNumber > SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0)) {
                        tvDeposit.setText("完成" + depositAdNumber
                                + "次打卡后领取\n(" + SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0) + "/" + depositAdNumber + ")");
                    } else {
                        tvDeposit.setText("立即领取");
                    }
                    tvMoney.setText(SpUtil.getUserInfo().getEnablePiggyNum() + "≈" + SpUtil.getUserInfo().getEnablePiggyValue() + "元");
                }
            }
        }
        String text = tvContent.getText().toString();
        // indexOf gives -1 when the phrase is absent, and setSpan then throws, so the layout text
        // must contain both "额外" and "一次性". The lengths 2 and 3 match those phrases.
        int start = text.indexOf("额外");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131035045)), start, start + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        start = text.indexOf("一次性");
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131035045)), start, start + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("depositClick");
                // The referer is "当天" only when the stored install date string equals today's
                // string from the same DateUtils call.
                logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                logBean.setResult("关闭按钮");
                EventBus.getDefault().post(logBean);
                if (depositDialog != null && depositDialog.isShowing()) {
                    depositDialog.dismiss();
                }
                // Any pending fly message is cleared, then message 1 is re-posted 1000 ms later.
                // The onShow listener clears it again, so it cannot fire while this dialog is
                // open.
                getFlyHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
                getFlyHandler(WithdrawFragment.this).sendEmptyMessageDelayed(1, 1000L);
                boolean hasCalendarPermissions = EasyPermissions.hasPermissions(context, new String[]{
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                });
                // Without both calendar permissions it refreshes the roll info. With them, it
                // posts an event to add a calendar entry.
                if (!hasCalendarPermissions) {
                    refreshRollInfo(WithdrawFragment.this);
                } else {
                    EventBus.getDefault().post(new AddCalendarEvent("存钱罐"));
                }
            }
        });
        tvDeposit.setOnClickListener(new PiggyBankClickListener(this, tvDeposit, tvMoney));
        // The fallback title is set for as long as the dialog is up and reset to "" by the dismiss
        // listener.
        MvpApplication.getInstance().setFallbackTitle("存钱罐弹窗");
        depositDialog = new FullScreenDialog(context);
        depositDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });

        depositDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getFlyHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
            }
        });
        Window window = depositDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back and outside touches do not close the dialog; only the close button or the claim
        // listener can.
        depositDialog.setCancelable(false);
        depositDialog.show();
        // Dialog.onCreate runs during the first show(), so content set after show() replaces any
        // content installed there.
        window.setContentView(depositView);
        LogBean logBean = new LogBean("depositShow");
        logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        EventBus.getDefault().post(logBean);

    }

    public final void showChallengeDialog() {
        // The old challenge dialog is dismissed even when the method then returns early because
        // tenBean is null.
        if (authDialog != null && authDialog.isShowing()) {
            authDialog.dismiss();
        }
        if (tenBean == null) {
            ToastUtil.show("正在获取活动数据，请稍后");
            return;
        }
        challengeView = LayoutInflater.from(context).inflate(2131427621, null);
        ImageView iv_mission1 = challengeView.findViewById(2131231995);
        ImageView iv_mission2 = challengeView.findViewById(2131231992);
        ImageView iv_mission3 = challengeView.findViewById(2131231996);
        ImageView iv_mission1_left = challengeView.findViewById(com.pangrowth.empay.R.id.iv_left);
        ImageView iv_mission2_left = challengeView.findViewById(2131231873);
        ImageView iv_mission3_left = challengeView.findViewById(com.pangrowth.empay.R.id.iv_right);
        TextView tv_fully = challengeView.findViewById(2131233897);
        TextView tv_coins = challengeView.findViewById(2131234029);
        LinearLayout moneyLayout = challengeView.findViewById(2131232780);
        TextView images_txt = challengeView.findViewById(2131233924);
        View line1_2 = challengeView.findViewById(2131234123);
        View line2_1 = challengeView.findViewById(2131234148);
        View line2_2 = challengeView.findViewById(2131234151);
        // The field keeps its value between calls, so it is reset before the tally is rebuilt.
        completedCount = 0;
        tv_fully.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authDialog != null && authDialog.isShowing()) {
                    authDialog.dismiss();
                }
                LogBean logBean = new LogBean("activities_challenge_click");
                logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                logBean.setResult("立即挑战");
                EventBus.getDefault().post(logBean);
            }
        });
        // A redeemed challenge counts all three days as done, whatever the items say.
        if (tenBean.getRedemptionFlag() == 1) {
            completedCount = 3;
            iv_mission3_left.setImageResource(2131558742);
            iv_mission2_left.setImageResource(2131558742);
            iv_mission1_left.setImageResource(2131558742);
            tv_fully.setSelected(true);
            tv_fully.setText("奖励已领取");
            line1_2.setSelected(true);
            line2_1.setSelected(true);
            line2_2.setSelected(true);

        } else if (!ListUtils.isNullOrEmpty(tenBean.getItems()) && tenBean.getItems().size() >= 3) {
            // todayFlag 1 marks today's item. num above actionNum means today's goal is not yet
            // reached. Later items overwrite the button text and selection, so the last item
            // flagged today decides them.
            if (tenBean.getItems().get(0).getTodayFlag() == 1) {
                if (tenBean.getItems().get(0).getNum() > tenBean.getItems().get(0).getActionNum()) {
                    iv_mission1_left.setImageResource(2131558744);
                    iv_mission1.setVisibility(View.VISIBLE);
                    iv_mission1.setImageResource(2131558465);
                    tv_fully.setText("立即挑战");
                    tv_fully.setSelected(false);
                    tv_coins.setText(String.valueOf(tenBean.getItems().get(0).getNum()));
                } else {
                    completedCount++;
                    iv_mission1_left.setImageResource(2131558742);
                    iv_mission1.setVisibility(View.VISIBLE);
                    iv_mission1.setImageResource(2131558464);
                    tv_fully.setText("今日挑战已完成");
                    tv_fully.setSelected(true);

                }
            } else {
                // An earlier-day first item is always counted as done, with no check of num
                // against actionNum.
                line1_2.setSelected(true);
                completedCount++;
                iv_mission1_left.setImageResource(2131558742);
            }
            if (tenBean.getItems().get(1).getTodayFlag() == 1) {
                if (tenBean.getItems().get(1).getNum() > tenBean.getItems().get(1).getActionNum()) {
                    iv_mission2_left.setImageResource(2131558744);
                    iv_mission2.setVisibility(View.VISIBLE);
                    iv_mission2.setImageResource(2131558465);
                    tv_fully.setText("立即挑战");
                    tv_fully.setSelected(false);
                    tv_coins.setText(String.valueOf(tenBean.getItems().get(1).getNum()));
                } else {
                    completedCount++;
                    iv_mission2_left.setImageResource(2131558742);
                    iv_mission2.setVisibility(View.VISIBLE);
                    iv_mission2.setImageResource(2131558464);
                    tv_fully.setText("今日挑战已完成");
                    tv_fully.setSelected(true);
                }
            } else {
                // For an earlier-day second or third item, a shortfall (num above actionNum) shows
                // a different icon and is not counted.
                if (tenBean.getItems().get(1).getNum() > tenBean.getItems().get(1).getActionNum()) {
                    iv_mission2_left.setImageResource(2131558745);
                } else {
                    completedCount++;
                    iv_mission2_left.setImageResource(2131558742);
                    line2_1.setSelected(true);
                }
            }
            if (tenBean.getItems().get(2).getTodayFlag() == 1) {
                if (tenBean.getItems().get(2).getNum() > tenBean.getItems().get(2).getActionNum()) {
                    iv_mission3_left.setImageResource(2131558744);
                    iv_mission3.setVisibility(View.VISIBLE);
                    iv_mission3.setImageResource(2131558465);
                    tv_fully.setText("立即挑战");
                    tv_fully.setSelected(false);
                    tv_coins.setText(String.valueOf(tenBean.getItems().get(2).getNum()));
                } else {
                    completedCount++;
                    iv_mission3_left.setImageResource(2131558742);
                    iv_mission3.setVisibility(View.VISIBLE);
                    iv_mission3.setImageResource(2131558464);
                    tv_fully.setText("领取奖励");
                    tv_fully.setSelected(true);
                    line2_2.setSelected(true);
                    // Only finishing the third item today swaps the button listener. The new one
                    // sends the redemption audit request and no longer dismisses the dialog.
                    tv_fully.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogBean logBean = new LogBean("activities_challenge_click");
                            logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                            logBean.setResult("领取奖励");
                            EventBus.getDefault().post(logBean);
                            String individualUrl = ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionAudit";
                            presenter9.WithdrawTen(individualUrl, RequestParams.buildWithdrawAuditParams());
                        }
                    });
                }
            } else {
                if (tenBean.getItems().get(2).getNum() > tenBean.getItems().get(2).getActionNum()) {
                    iv_mission3_left.setImageResource(2131558745);
                } else {
                    completedCount++;
                    line1_2.setSelected(true);
                    line2_1.setSelected(true);
                    line2_2.setSelected(true);
                    iv_mission3_left.setImageResource(2131558742);
                }
            }
        }
        // For completedCount 3 the text is "累计完成 3 天". "完成" starts at 2, so the span runs from 4
        // to 7, the index of "天", and colours " 3 ".
        String text = "累计完成 " + completedCount + " 天";
        int start = text.indexOf("完成");
        int end = text.indexOf("天");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131035244)), start + 2, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        images_txt.setText(spannableString);
        // The title is cleared again only through the dismiss listener set below.
        MvpApplication.getInstance().setFallbackTitle("十元挑战弹窗");
        authDialog = new FullScreenDialog(context);
        authDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });

        authDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getFlyHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
            }
        });
        Window window = authDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so only the button listeners can close it.
        authDialog.setCancelable(false);
        authDialog.show();
        // Content is set after show(), as in the piggy-bank dialog.
        window.setContentView(challengeView);

    }

    /**
     * conditionText is shown as given. Tapping the container or the close icon dismisses the
     * dialog.
     */
    public final void showConditionDialog(String conditionText) {
        if (cashDialog != null && cashDialog.isShowing()) {
            cashDialog.dismiss();
        }
        conditionView = LayoutInflater.from(context).inflate(2131427623, null);
        ConstraintLayout items = conditionView.findViewById(2131231317);
        ImageView ivClose = conditionView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView tvContent = conditionView.findViewById(2131231421);
        tvContent.setText(conditionText);
        items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashDialog != null && cashDialog.isShowing()) {
                    cashDialog.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashDialog != null && cashDialog.isShowing()) {
                    cashDialog.dismiss();
                }
            }
        });
        cashDialog = new FullScreenDialog(context);
        MvpApplication.getInstance().setFallbackTitle("提现条件提示弹窗");
        Window window = cashDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cashDialog.setCancelable(false);
        cashDialog.show();
        window.setContentView(conditionView);
    }

    public final void showWithdrawSuccessDialog(String amount) {
        successView = LayoutInflater.from(context).inflate(2131427624, null);
        TextView tvOut = successView.findViewById(2131234080);
        // This fixed text stays only when cashTaskPop is null.
        tvOut.setText("排队人数：5021，通过率98%");
        TextView tvMoney = successView.findViewById(2131233956);
        tvMoney.setText(amount + "元");
        TextView tvCash = successView.findViewById(2131234039);
        TextView tvName = successView.findViewById(2131233843);
        if (SpUtil.getUserInfo() != null) {
            tvName.setText(SpUtil.getUserInfo().getWxNikeName());
        }
        if (cashTaskPop != null) {
            // Each value is drawn by NumberUtil.randomInRange between entries 0 and 1 of the
            // configured list, so both lists need at least two entries.
            String queueNumberStr = String.valueOf(NumberUtil.randomInRange(cashTaskPop.getQueuesNumber().get(0), cashTaskPop.getQueuesNumber().get(1)));
            String passRate = String.valueOf(NumberUtil.randomInRange(cashTaskPop.getPassRate().get(0), cashTaskPop.getPassRate().get(1)));
            tvOut.setText("排队人数：" + queueNumberStr + "，通过率" + passRate + "%");
            String cashString = "累计提现 " + NumberUtil.randomInRange(cashTaskPop.getPassRate().get(0), cashTaskPop.getPassRate().get(1)) + " 次可免审核\n无需判断用户是否作弊";
            tvCash.setText(cashString);
        }
        TextView tvMyOut = successView.findViewById(2131233897);
        tvMyOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogSplashExtra != null && dialogSplashExtra.isShowing()) {
                    dialogSplashExtra.dismiss();
                }
            }
        });
        ImageView imageViewOut = successView.findViewById(2131231953);
        ImageView imageViewCheck = successView.findViewById(2131231954);
        ImageView imageViewIn = successView.findViewById(2131231955);
        VerticalProgressBar progressBarOut = successView.findViewById(2131233045);
        VerticalProgressBar progressBarCheck = successView.findViewById(2131233046);
        VerticalProgressBar progressBarIn = successView.findViewById(2131233047);
        progressBarOut.setCurrMode(1);
        progressBarCheck.setCurrMode(1);
        progressBarIn.setCurrMode(1);

        // Drives the first bar from 0 to 100 over 1500 ms. The listener added below chains the
        // check and arrival bars.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int progress = (int) animator.getAnimatedValue();
                progressBarOut.setProgress(progress);
            }
        });
        // the remaining bars are animated one after another once the first finishes
        valueAnimator.addListener(new ProgressAnimationStarter(this, imageViewOut, progressBarCheck, imageViewCheck, progressBarIn, imageViewIn));
        valueAnimator.start();

        dialogSplashExtra = new FullScreenDialog(context);
        Window window = dialogSplashExtra.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the other dialogs, this one sets a window animation.
        window.setWindowAnimations(2131820768);
        dialogSplashExtra.setCancelable(false);
        MvpApplication.getInstance().setFallbackTitle("提现成功弹窗");
        dialogSplashExtra.show();

        // 设置弹窗关闭监听器
        dialogSplashExtra.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
                // Closing the success dialog promotes pendingTask to currentTask, even when
                // pendingTask is null.
                currentTask = pendingTask;
            }
        });

        // Content is set after show(), as in the other dialogs.
        window.setContentView(successView);
    }

}
