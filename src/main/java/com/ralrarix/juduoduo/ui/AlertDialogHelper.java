/*
 * Builds and shows the app's modal dialogs: reward, withdrawal-progress and reward-preview dialogs
 * with coin and red-packet icons, agreement dialogs with tappable links, and plain one- or
 * two-button message dialogs. The reward and progress dialogs share the field dialog, and the
 * preview uses forecastDialog, both on one shared instance. A new dialog of either kind first
 * closes the one it replaces, dismissCurrentDialog can hide whichever is showing, and
 * showPendingDialog can bring it back. A confirm tap on the reward dialog fades its content and
 * sends a message to animHandler, which flies six icon pairs one by one and then dismisses the
 * dialog. Sound, the preview's countdown timer and the video pause and continue events are started
 * on show and stopped in the dismiss listeners, while ad slots are filled from an ad config parsed
 * out of stored JSON and skipped when it cannot be read.
 */
package com.ralrarix.juduoduo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeView;
import com.ralrarix.juduoduo.activity.WebActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.ProcessBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.event.ContinueVideoEvent;
import com.ralrarix.juduoduo.entry.event.PauseVideoEvent;
import com.ralrarix.juduoduo.entry.event.RefreshProcessEvent;
import com.ralrarix.juduoduo.mvp.base.BundleKeys;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DensityUtils;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.ResourceUtils;
import com.ralrarix.juduoduo.util.SoundPlayer;
import com.ralrarix.juduoduo.util.SpUtil;
import com.pangrowth.empay.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlertDialogHelper implements Serializable {

    public final String logTag = "AlertDialogUtil";
    /**
     * The reward or withdrawal-progress dialog currently held; each of those two methods dismisses
     * a showing one before replacing it, and animHandler, dismissCurrentDialog and
     * RewardAdRetryTask all read this field to decide whether that dialog is still on screen.
     */
    public AlertDialog dialog;

    /**
     * Several methods below call these callbacks without a null check, so callers of those methods
     * must pass non-null instances.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * 显示奖励信息 金币 小猪 红包
     */

    public void showRewardDialog(Activity activity, ReportBean reportBean, boolean isCanCancel, boolean noShowBottomBtn,
                                 ConfirmCallback confirmCallback, CancelCallback cancelCallback, DismissCallback dismissCallback) {

        // Only one reward or progress dialog is kept; closing a showing one runs its dismiss
        // listener, so its dismissCallback fires before the new dialog is built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Posted on every call, including calls that return early below without showing anything.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshProcessEvent());

        // A reward dialog replaces a showing preview dialog; closing the preview runs its dismiss
        // listener, which cancels the countdown and clears animHandler.
        if (null != forecastDialog && forecastDialog.isShowing()) {
            forecastDialog.dismiss();
        }

        // Target x for the gold icons in animHandler; on a 1080 px wide screen this is 540.
        halfScreenWidth = DensityUtils.getScreenWidth(activity) / 2;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_layout, null);
        ImageView btnConfirm = view.findViewById(R.id.btn_confirm);
        TextView btnConfirm2 = view.findViewById(R.id.btn_confirm2);
        TextView txtGoldNum = view.findViewById(R.id.tv_reward_gold_num);
        ImageView redPacket1 = view.findViewById(R.id.iv_red_packet1);
        ImageView redPacket2 = view.findViewById(R.id.iv_red_packet2);
        ImageView redPacket3 = view.findViewById(R.id.iv_red_packet3);
        ImageView redPacket4 = view.findViewById(R.id.iv_red_packet4);
        ImageView redPacket5 = view.findViewById(R.id.iv_red_packet5);
        ImageView redPacket6 = view.findViewById(R.id.iv_red_packet6);
        ImageView gold1 = view.findViewById(R.id.iv_gold1);
        ImageView gold2 = view.findViewById(R.id.iv_gold2);
        ImageView gold3 = view.findViewById(R.id.iv_gold3);
        ImageView gold4 = view.findViewById(R.id.iv_gold4);
        ImageView gold5 = view.findViewById(R.id.iv_gold5);
        ImageView gold6 = view.findViewById(R.id.iv_gold6);

        //弹窗
        ConstraintLayout layout = view.findViewById(R.id.csl_container);

        ATNativeView nativeView = view.findViewById(R.id.inflate_csj);
        LinearLayout llNearGold = view.findViewById(R.id.ll_near_gold);

        // The icon lists are fields so animHandler can reach this dialog's views; they are
        // refilled in slot order, so list index 0 to 5 matches the animation step that moves each
        // icon.
        if (null == redPacketIcons) {
            redPacketIcons = new ArrayList<>();
        } else {
            redPacketIcons.clear();
        }
        redPacketIcons.add(redPacket1);
        redPacketIcons.add(redPacket2);
        redPacketIcons.add(redPacket3);
        redPacketIcons.add(redPacket4);
        redPacketIcons.add(redPacket5);
        redPacketIcons.add(redPacket6);

        if (null == goldIcons) {
            goldIcons = new ArrayList<>();
        } else {
            goldIcons.clear();
        }
        goldIcons.add(gold1);
        goldIcons.add(gold2);
        goldIcons.add(gold3);
        goldIcons.add(gold4);
        goldIcons.add(gold5);
        goldIcons.add(gold6);

        // The ad slot config is a JSON string nested inside the stored feature JSON; an empty or
        // unparsable value, or a null anywhere along the chain, throws inside the try and leaves
        // rewardInfoBean null, so no ad is requested.
        String featureStr = SpUtil.get("FeatureBean", "");
        FeatureListBean.AdConfig.CommonAd rewardInfoBean = null;
        try {
            FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureStr, FeatureListBean.class);
            rewardInfoBean = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class).getRewardinformation();

        } catch (Exception e) {
        }
        if (rewardInfoBean != null) {
            // The load starts before the dialog exists; RewardAdCallback binds the ad 800 ms after
            // loading, and only if dialog is showing at that moment.
            AdManager.getInstance().loadNativeFeed(activity, rewardInfoBean.getAdid(), rewardInfoBean.getAdname(), "奖励领取弹窗", "", rewardInfoBean.getProbability(), new RewardAdCallback(this, nativeView, activity, rewardInfoBean), false);
        }

        nativeView.removeCallbacks(null);

        // Nothing is shown unless red packet, gold or piggy is positive; by this point the old
        // dialogs are already closed and the ad request may already be running.
        if (reportBean.getRedPacketValue() <= 0 && reportBean.getGoldNum() <= 0 && reportBean.getPiggyNum() <= 0) {
            return;
        }

        // Gold wins over red packets: with gold above 0 only the gold icons fly, even when a red
        // packet value is also positive. With no gold, the red packet icons fly only when their
        // value is positive, and a piggy-only reward flies neither.
        if (reportBean.getGoldNum() > 0) {
            hasGoldAnim = true;
            txtGoldNum.setText("+" + reportBean.getGoldNum());

            hasRedPacketAnim = false;

            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, reportBean.getGoldNum());
            valueAnimator.setDuration(1500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int number = (int) animation.getAnimatedValue();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            valueAnimator.start();
        } else {
            hasGoldAnim = false;
            hasRedPacketAnim = reportBean.getRedPacketValue() > 0;
        }

        // noShowBottomBtn hides both buttons; otherwise a cancelable dialog shows the text button
        // btn_confirm2 and a non-cancelable one shows the image button btn_confirm, whose text set
        // in that branch stays hidden.
        if (noShowBottomBtn) {
            btnConfirm.setVisibility(View.GONE);
            btnConfirm2.setVisibility(View.GONE);
        } else {
            if (isCanCancel) {
                btnConfirm2.setText("直接收下");
                btnConfirm2.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
            } else {
                btnConfirm2.setText("已存入余额可提现");
                btnConfirm2.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.VISIBLE);
            }
        }

        // The close area is reachable only when isCanCancel is true; a tap calls cancelCallback
        // before dismissing, so the callback runs while the dialog is still showing.
        ConstraintLayout layImgClose = view.findViewById(R.id.lay_iv_close);
        layImgClose.setVisibility(isCanCancel ? View.VISIBLE : View.GONE);
        layImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layImgClose.setVisibility(View.GONE);

                if (null != cancelCallback) {
                    cancelCallback.onCancel();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        // For a finishing activity no dialog is built, but the icon lists, animation flags and ad
        // request above have already been set up.
        if (!activity.isFinishing()) {
            dialog = new AlertDialog.Builder(activity).create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // Each show posts PauseVideoEvent and each dismiss below posts ContinueVideoEvent, so
            // for this dialog the two events come in pairs.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PauseVideoEvent());
                }
            });

            // Cleanup shared by every way of closing: it stops the sound, cancels a forecast
            // countdown unless the forecast dialog is still showing, and drops any pending
            // animation steps so they do not keep animating views of a closed dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Stops the content sound started right after show, which may still be
                    // playing.
                    SoundPlayer.getInstance().stop();

                    if (countDownTimer != null && (null == forecastDialog || !forecastDialog.isShowing())) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    if (null != nativeView) {
                        nativeView.removeCallbacks(null);
                    }

                    // Besides stopping icon flights, this keeps a pending final step from
                    // dismissing a later dialog that has since been stored in the same field.
                    getHandler().removeCallbacksAndMessages(null);

                    // Runs on every dismissal, including one caused by a new reward dialog, by
                    // dismissCurrentDialog or by the animation's final step.
                    if (null != dismissCallback)
                        dismissCallback.onDismiss();

                    org.greenrobot.eventbus.EventBus.getDefault().post(new ContinueVideoEvent());
                }
            });

            dialog.setCancelable(false);//设置不能点击Dialog外部取消Dialog
            dialog.show();
            // The content view is set after show(), replacing the layout that AlertDialog installs
            // when it is first shown.
            window.setContentView(view);
            SoundPlayer.getInstance().play(activity, R.raw.content);

            Display d = activity.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
            // The MATCH_PARENT width and height set just below replace this 95% width, so the
            // window ends up filling the screen.
            p.width = (int) (d.getWidth() * 0.95);    // 宽度为屏幕的95%
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);     // 设置生效

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.gravity = Gravity.CENTER;
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;

            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);//clear padding
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // -1 is MATCH_PARENT, repeating for both dimensions the size already given through
            // params.
            dialog.getWindow().setLayout(-1, -1);

            btnConfirm2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.getInstance().play(activity, R.raw.click_btn);
                    if (null != confirmCallback) {
                        confirmCallback.onConfirm();
                    }

                    if (NumberUtil.shouldSkipAnimation()) return;

                    AlphaAnimation alpha = new AlphaAnimation(1, 0);  //第二个是设置要透明到什么程度，0是透明，1是正常
                    alpha.setDuration(500);    //设置动画持续时间
                    alpha.setFillAfter(true);
                    alpha.setRepeatCount(0);   //设置动画重复的次数
                    getHandler().sendEmptyMessage(1);
                    layout.startAnimation(alpha); //执行动画
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.getInstance().play(activity, R.raw.click_btn);
                    if (null != confirmCallback) {
                        confirmCallback.onConfirm();
                    }

                    if (NumberUtil.shouldSkipAnimation()) return;

                    AlphaAnimation alpha = new AlphaAnimation(1, 0);  //第二个是设置要透明到什么程度，0是透明，1是正常
                    alpha.setDuration(500);    //设置动画持续时间
                    // setFillAfter keeps the content invisible after the 500 ms fade until the
                    // dialog is dismissed.
                    alpha.setFillAfter(true);
                    alpha.setRepeatCount(0);   //设置动画重复的次数
                    // From animIndex 0 the handler flies one icon pair per step while the content
                    // fades; its final step, about 1750 ms after this click, dismisses the dialog.
                    getHandler().sendEmptyMessage(1);
                    layout.startAnimation(alpha); //执行动画
                }
            });

            // 替换上面的监听：跳过动画时先关闭弹窗再回调，否则动画结束后关闭弹窗
            btnConfirm2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading shouldSkipAnimation once keeps the early dismiss and the early
                    // return below consistent, even if the result changes between calls.
                    boolean skipAnimation = NumberUtil.shouldSkipAnimation();
                    if (skipAnimation && null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    SoundPlayer.getInstance().play(activity, R.raw.click_btn);

                    if (null != confirmCallback) {
                        confirmCallback.onConfirm();
                    }

                    if (skipAnimation) return;

                    AlphaAnimation alpha = new AlphaAnimation(1, 0);  //第二个是设置要透明到什么程度，0是透明，1是正常
                    alpha.setDuration(500);    //设置动画持续时间
                    alpha.setFillAfter(true);
                    alpha.setRepeatCount(0);   //设置动画重复的次数
                    // Without skipping, the dialog stays open after confirmCallback until
                    // animHandler's final step closes it.
                    getHandler().sendEmptyMessage(1);
                    layout.startAnimation(alpha); //执行动画
                }
            });
        }
    }

    /**
     * 显示提现进度弹窗
     */

    public void showWithdrawProgressDialog(Activity activity, ReportBean reportBean, boolean isRewardDlgShow,
                                           ConfirmCallback confirmCallback, CancelCallback cancelCallback, DismissCallback dismissCallback) {

        // Shares the dialog field with the reward dialog, so a showing reward dialog is closed
        // first; forecastDialog is left as it is.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Updates the shared target x read by animHandler's gold icons.
        halfScreenWidth = DensityUtils.getScreenWidth(activity) / 2;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_layout, null);
        ImageView btnConfirm = view.findViewById(R.id.btn_confirm);
        ImageView btnImgClose = view.findViewById(R.id.iv_close);
        TextView btnConfirm2 = view.findViewById(R.id.btn_confirm2);
        btnConfirm2.setPaintFlags(btnConfirm2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ConstraintLayout layout = view.findViewById(R.id.csl_container);

        ConstraintLayout clGoldLayout = view.findViewById(R.id.cl_gold_layout);
        ConstraintLayout clRedPacketLayout = view.findViewById(R.id.cl_red_packet_layout);
        TextView txtRedPacketNum = view.findViewById(R.id.tv_red_packet_num);
        TextView txtGoldNum = view.findViewById(R.id.tv_gold_num);
        ConstraintLayout clPiggyLayout = view.findViewById(R.id.cl_piggy_layout);
        TextView txtPiggyNum = view.findViewById(R.id.tv_piggy_num);

        // Returns without a dialog unless gold or red packet is positive; unlike showRewardDialog,
        // a piggy-only report shows nothing here.
        if (reportBean.getRedPacketValue() <= 0 && reportBean.getGoldNum() <= 0) {
            return;
        }

        // With both kinds, both amounts are shown. With only one kind, that kind's six icons are
        // pinned to one edge of csl_container with zero margin and the matching cl_*_layout is
        // hidden.
        if (reportBean.getGoldNum() > 0 && reportBean.getRedPacketValue() > 0) {
            hasGoldAnim = true;
            hasRedPacketAnim = true;

            txtGoldNum.setText("+" + reportBean.getGoldNum());
            txtRedPacketNum.setText("+" + reportBean.getRedPacketValue());
        } else if (reportBean.getGoldNum() > 0) {
            hasGoldAnim = true;
            hasRedPacketAnim = false;

            // startToStart on the container plus leftMargin 0 pins each gold icon to the
            // container's left edge.
            for (ImageView im : findIcons(view, R.id.iv_gold1, R.id.iv_gold2, R.id.iv_gold3, R.id.iv_gold4, R.id.iv_gold5, R.id.iv_gold6)) {
                ConstraintLayout.LayoutParams par = (ConstraintLayout.LayoutParams) im.getLayoutParams();
                par.leftMargin = 0;
                par.startToStart = R.id.csl_container;
                im.setLayoutParams(par);
            }

            clGoldLayout.setVisibility(View.GONE);
            txtGoldNum.setText("+" + reportBean.getGoldNum());

        } else if (reportBean.getRedPacketValue() > 0) {
            hasGoldAnim = false;
            hasRedPacketAnim = true;

            // endToEnd on the container plus rightMargin 0 pins each red packet icon to the
            // container's right edge.
            for (ImageView im : findIcons(view, R.id.iv_red_packet1, R.id.iv_red_packet2, R.id.iv_red_packet3, R.id.iv_red_packet4, R.id.iv_red_packet5, R.id.iv_red_packet6)) {
                ConstraintLayout.LayoutParams par = (ConstraintLayout.LayoutParams) im.getLayoutParams();
                par.rightMargin = 0;
                par.endToEnd = R.id.csl_container;
                im.setLayoutParams(par);
            }

            clRedPacketLayout.setVisibility(View.GONE);
            txtRedPacketNum.setText("+" + reportBean.getRedPacketValue());
            // cl_red_packet_layout sits in a LinearLayout, so its params are cast to
            // LinearLayout.LayoutParams; any other parent type would throw ClassCastException
            // here.
            LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) clRedPacketLayout.getLayoutParams();
            par.leftMargin = 0;
            clRedPacketLayout.setLayoutParams(par);

        }

        // Shown only when isRewardDlgShow is true; a tap hides the button and calls cancelCallback
        // but leaves the dialog open.
        ImageView btnCancel = view.findViewById(R.id.iv_reward_close);
        btnCancel.setVisibility(isRewardDlgShow ? View.VISIBLE : View.GONE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnCancel.setVisibility(View.GONE);

                if (null != cancelCallback) {
                    cancelCallback.onCancel();
                }

            }
        });

        ProgressBar progressBar = view.findViewById(R.id.progress);
        ImageView thumb = view.findViewById(R.id.iv_thumb);

        TextView tvGoldShortage = view.findViewById(R.id.tv_gold_shortage);
        TextView tvAvailableForWithdrawal = view.findViewById(R.id.tv_available_for_withdrawal);
        LinearLayout llNearGold = view.findViewById(R.id.ll_near_gold);
        TextView tvProgress = view.findViewById(R.id.tv_progress);

        // Progress data comes from stored state; without it the progress views keep the values
        // from the layout.
        ProcessBean processBean = SpUtil.getProcessBean();
        if (processBean != null) {

            // The shortage is compared as text, so only the exact string "0" hides the near-gold
            // row; getGoldShortage() must not return null.
            if (processBean.getGoldShortage().equals("0")) {
                llNearGold.setVisibility(View.GONE);
            } else {
                llNearGold.setVisibility(View.VISIBLE);
                tvGoldShortage.setText(processBean.getGoldShortage());
            }

            tvAvailableForWithdrawal.setText(processBean.getAvailableForWithdrawal());
            tvProgress.setText(processBean.getWithdrawalProgress() + "%");
            progressBar.setProgress(processBean.getWithdrawalProgress());

            // post() defers this until after layout, because widths are 0 before the first
            // measure. The thumb's left margin follows the filled length minus 70% of the thumb
            // width and is clamped at both ends. With a 600 px bar and a 60 px thumb: at 50% the
            // fill is 300, 318 <= 600 and 300 >= 42, so leftMargin is 258; at 98%, 588 + 18 > 600
            // gives 600 - 66 = 534; at 5%, 30 < 42 gives 0.
            thumb.post(new Runnable() {
                @Override
                public void run() {

                    int progressBarWidth = progressBar.getWidth();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) thumb.getLayoutParams();

                    int progress = progressBar.getProgress();
                    int marginWidth = progress * progressBarWidth / 100;
                    int thumbWidth = thumb.getWidth();

                    if ((marginWidth + thumbWidth * 0.3) > progressBarWidth) {  // 到尽头
                        layoutParams.leftMargin = (int) (progressBarWidth - thumbWidth * 1.1);
                    } else {
                        if (marginWidth < thumbWidth * 0.7) {
                            layoutParams.leftMargin = 0;
                        } else {
                            layoutParams.leftMargin = (int) (marginWidth - thumbWidth * 0.7);
                        }
                    }
                    thumb.setLayoutParams(layoutParams);
                }
            });

        }

        if (reportBean.getPiggyNum() <= 0) {
            clPiggyLayout.setVisibility(View.GONE);
        } else {

            clPiggyLayout.setVisibility(View.VISIBLE);
            txtPiggyNum.setText("+" + reportBean.getPiggyNum());
        }

        // isRewardDlgShow picks the text button btn_confirm2; otherwise the image button
        // btn_confirm is shown.
        if (isRewardDlgShow) {
            btnConfirm2.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        } else {
            btnConfirm2.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
        }

        // The dialog is built only for a live activity; otherwise the inflated view is configured
        // but never shown.
        if (activity != null && !activity.isDestroyed()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);

            dialog.setCancelable(false);//设置不能点击Dialog外部取消Dialog
            dialog.show();
            window.setContentView(view);
            // The dismiss listener below stops this sound.
            SoundPlayer.getInstance().play(activity, R.raw.content);

            Display d = activity.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.95);    // 宽度为屏幕的95%
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);     // 设置生效

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.gravity = Gravity.CENTER;
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;

            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);//clear padding
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().setLayout(-1, -1);

            // Unlike the reward dialog's listener, this one does not cancel the countdown, clear
            // animHandler or post video events.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SoundPlayer.getInstance().stop();

                    if (null != dismissCallback)
                        dismissCallback.onDismiss();

                }
            });

            // confirmCallback is called before dismissing and without a null check, as is
            // cancelCallback on the close icon after dismissing, so callers must pass both.
            btnConfirm2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.getInstance().play(activity, R.raw.click_btn);

                    confirmCallback.onConfirm();

                    dialog.dismiss();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.getInstance().play(activity, R.raw.click_btn);

                    confirmCallback.onConfirm();

                    dialog.dismiss();
                }
            });

            btnImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                    cancelCallback.onCancel();

                }
            });
        }

    }


    /**
     * The preview dialog is held apart from dialog, so it can be up while a reward dialog exists;
     * showRewardDialog closes it, and countDownTimer belongs to it.
     */
    public AlertDialog forecastDialog;

    /**
     * 显示预览奖励弹窗
     */

    public void showForecastDialog(Activity activity, ForecastBean forecastBean,
                                   ConfirmCallback confirmCallback, CancelCallback cancelCallback, DismissCallback dismissCallback) {

        // Only one preview dialog is kept; closing the previous one runs its dismiss listener,
        // which cancels its countdown.
        if (null != forecastDialog && forecastDialog.isShowing()) {
            forecastDialog.dismiss();
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_forecast_layout, null);
        LinearLayout btnConfirm = view.findViewById(R.id.ll_confirm);
        ConstraintLayout layout = view.findViewById(R.id.csl_container);
        LinearLayout llNearGold = view.findViewById(R.id.ll_near_gold);
        ConstraintLayout clGoldLayout = view.findViewById(R.id.cl_gold_layout);
        ConstraintLayout clRedPacketLayout = view.findViewById(R.id.cl_red_packet_layout);
        ConstraintLayout clPiggyLayout = view.findViewById(R.id.cl_piggy_layout);

        TextView txtRedPacketNum = view.findViewById(R.id.tv_red_package_num);
        TextView txtGoldNum = view.findViewById(R.id.tv_gold_num);
        TextView txtPiggyNum = view.findViewById(R.id.tv_piggy_num);
        ATNativeAdView nativeView = view.findViewById(R.id.inflate_csj);

        // Same config lookup as in showRewardDialog, but here the ad is bound as soon as it loads,
        // with no delay and no check that the dialog is still showing.
        String featureStr = SpUtil.get("FeatureBean", "");
        FeatureListBean.AdConfig.CommonAd rewardInfoBean = null;
        try {
            FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureStr, FeatureListBean.class);
            rewardInfoBean = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class).getRewardinformation();

        } catch (Exception e) {
        }
        if (rewardInfoBean != null) {
            // rewardInfoBean is assigned twice, so it is not effectively final; the anonymous
            // callback needs this final copy.
            FeatureListBean.AdConfig.CommonAd adInfo = rewardInfoBean;
            AdManager.getInstance().loadNativeFeed(activity, rewardInfoBean.getAdid(), rewardInfoBean.getAdname(), "预览奖励弹窗", "", rewardInfoBean.getProbability(), new AdManager.NativeLoadCallback() {
                @Override
                public void onLoaded() {
                    AdManager.getInstance().bindNativeAd(activity, nativeView, "rewardFeedAd", adInfo.getAdid(), adInfo.getAdname(), "", "");
                }

                @Override
                public void onFailed() {

                }
            },false);
        }


        // Nothing is shown when all three amounts are zero or negative, although the ad request
        // has already been sent.
        if (forecastBean.getGold() <= 0 && forecastBean.getPiggyBank() <= 0 && forecastBean.getRedPackage() <= 0) {
            return;
        }

        // Same visibility rules as the progress dialog, but amounts have no "+" prefix and the
        // icons are not re-anchored.
        if (forecastBean.getGold() > 0 && forecastBean.getRedPackage() > 0) {
            txtGoldNum.setText(forecastBean.getGold() + "");
            txtRedPacketNum.setText(forecastBean.getRedPackage() + "");
        } else if (forecastBean.getGold() > 0) {
            clGoldLayout.setVisibility(View.GONE);
            txtGoldNum.setText(forecastBean.getGold() + "");
        } else if (forecastBean.getRedPackage() > 0) {
            clRedPacketLayout.setVisibility(View.GONE);
            txtRedPacketNum.setText(forecastBean.getRedPackage() + "");
        }

        if(forecastBean.getPiggyBank() <= 0) {
            clPiggyLayout.setVisibility(View.GONE);
        }else{
            clPiggyLayout.setVisibility(View.VISIBLE);
            txtPiggyNum.setText(forecastBean.getPiggyBank() + "");
        }

        TextView tvProgress = view.findViewById(R.id.tv_progress);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        ImageView thumb = view.findViewById(R.id.iv_thumb);
        TextView tvGoldShortage = view.findViewById(R.id.tv_gold_shortage);
        TextView tvAvailableForWithdrawal = view.findViewById(R.id.tv_available_for_withdrawal);

        ProcessBean processBean = SpUtil.getProcessBean();
        if (processBean != null) {
            if (processBean.getGoldShortage().equals("0")) {
                llNearGold.setVisibility(View.GONE);
            } else {
                llNearGold.setVisibility(View.VISIBLE);
                tvGoldShortage.setText(processBean.getGoldShortage());
            }
            tvAvailableForWithdrawal.setText(processBean.getAvailableForWithdrawal());
            tvProgress.setText(processBean.getWithdrawalProgress() + "%");
            progressBar.setProgress(processBean.getWithdrawalProgress());
            thumb.post(new Runnable() {
                @Override
                public void run() {

                    int progressBarWidth = progressBar.getWidth();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) thumb.getLayoutParams();

                    int progress = progressBar.getProgress();
                    int marginWidth = progress * progressBarWidth / 100;
                    int thumbWidth = thumb.getWidth();

                    if ((marginWidth + thumbWidth * 0.3) > progressBarWidth) {  // 到尽头
                        layoutParams.leftMargin = (int) (progressBarWidth - thumbWidth * 1.1);
                    } else {
                        if (marginWidth < thumbWidth * 0.7) {
                            layoutParams.leftMargin = 0;
                        } else {
                            layoutParams.leftMargin = (int) (marginWidth - thumbWidth * 0.7);
                        }
                    }
                    thumb.setLayoutParams(layoutParams);
                }
            });
        }

        // The close icon starts with its visibility from the layout; this method only ever makes
        // it visible, when the countdown finishes.
        ImageView btnCancel = view.findViewById(R.id.iv_close);
        forecastDialog = new AlertDialog.Builder(activity).create();
        Window window = forecastDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // animHandler is shared, so closing the preview also drops any pending icon steps of a
        // reward dialog.
        forecastDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                SoundPlayer.getInstance().stop();
                getHandler().removeCallbacksAndMessages(null);
                if (null != dismissCallback)
                    dismissCallback.onDismiss();

            }
        });

        // The countdown starts on every show, including a re-show through showPendingDialog, and
        // each time runs its full length; with timeoutSeconds 5 the close icon appears 5000 ms
        // after showing. When countdownEnabled is false or timeoutSeconds is 0, the icon keeps its
        // layout visibility.
        forecastDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 倒计时结束后才显示关闭按钮
                if (countdownEnabled && timeoutSeconds > 0) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Multiplying by 1000L does the arithmetic in long, so large second counts
                    // cannot overflow int.
                    countDownTimer = new CountDownTimer(timeoutSeconds * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            btnCancel.setVisibility(View.VISIBLE);
                        }
                    };
                    countDownTimer.start();
                }
            }
        });

        // The dismiss listener, and with it dismissCallback, is delivered through a posted
        // message, so confirmCallback runs first.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != forecastDialog) {
                    forecastDialog.dismiss();
                }
                if (null != confirmCallback) {
                    confirmCallback.onConfirm();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forecastDialog.dismiss();
                if (null != cancelCallback) {
                    cancelCallback.onCancel();
                }
            }
        });
        // The back key and outside taps do not close the preview; only its two buttons,
        // dismissCurrentDialog or a new reward or preview dialog do.
        forecastDialog.setCancelable(false);
        forecastDialog.show();
        window.setContentView(view);
        SoundPlayer.getInstance().play(activity, R.raw.content);
        // Same sizing as the reward dialog: the final MATCH_PARENT settings decide the window
        // size.
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
        WindowManager.LayoutParams params = forecastDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        forecastDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);//clear padding
        forecastDialog.getWindow().setAttributes(params);
        forecastDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        forecastDialog.getWindow().setLayout(-1, -1);

    }

    /**
     * Holds a dismissed dialog to bring back, together with the fallback title that was set when
     * it was hidden.
     */
    public AlertDialog pendingDialog;
    public String pendingTag;

    /**
     * Re-shows the dialog stored by dismissCurrentDialog and restores its fallback title; the slot
     * is cleared either way, so a second call does nothing. Re-showing runs the dialog's show
     * listener again, so a preview's countdown restarts.
     */
    public void showPendingDialog() {
        if (null != pendingDialog) {
            pendingDialog.show();
            MvpApplication.getInstance().setFallbackTitle(pendingTag);
        }
        pendingDialog = null;
    }

    /**
     * type "gold" or "redPacket" hides that kind's cl_*_layout and fills its amount, and any other
     * value changes neither; type must not be null. The dialog is local and not stored in dialog,
     * so dismissCurrentDialog, animHandler and the ad task never see it.
     */
    public void showRewardTypeDialog(Activity activity, String type, String value,
                                     ConfirmCallback confirmCallback, CancelCallback cancelCallback) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_layout, null);
        ImageView btnConfirm = view.findViewById(R.id.btn_confirm);
        ImageView btnImgClose = view.findViewById(R.id.iv_close);
        ConstraintLayout clGoldLayout = view.findViewById(R.id.cl_gold_layout);
        ConstraintLayout clRedPacketLayout = view.findViewById(R.id.cl_red_packet_layout);
        TextView txtRedPacketNum = view.findViewById(R.id.tv_red_packet_num);
        TextView txtGoldNum = view.findViewById(R.id.tv_gold_num);

        if (type.equals("gold")) {
            clGoldLayout.setVisibility(View.GONE);
            txtGoldNum.setText("+" + value);
        } else if (type.equals("redPacket")) {
            clRedPacketLayout.setVisibility(View.GONE);
            txtRedPacketNum.setText("+" + value);

            LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) clRedPacketLayout.getLayoutParams();
            par.leftMargin = 0;
            clRedPacketLayout.setLayoutParams(par);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setCancelable(false);//设置不能点击Dialog外部取消Dialog
        dialog.show();
        window.setContentView(view);

        // Only the 95% width is applied here; this dialog does not switch to MATCH_PARENT.
        Display d = activity.getWindowManager().getDefaultDisplay();  // 获取屏幕宽高
        WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling back; both callbacks are called without a null check.
                dialog.dismiss();
                confirmCallback.onConfirm();
            }
        });

        btnImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cancelCallback.onCancel();
            }
        });
    }

    public void dismissCurrentDialog() {
        // 关闭正在显示的弹窗并记下，之后可由 showPendingDialog 重新显示
        pendingDialog = null;
        // The reward or progress dialog takes precedence over the preview. Dismissing runs that
        // dialog's own dismiss listener, so its dismissCallback, the sound stop and any timer
        // cancel happen now, even though the dialog may be shown again later.
        if (null != dialog && dialog.isShowing()) {
            pendingDialog = dialog;
            pendingDialog.dismiss();
            pendingTag = MvpApplication.getInstance().getFallbackTitle();
        } else if (null != forecastDialog && forecastDialog.isShowing()) {
            pendingDialog = forecastDialog;
            pendingDialog.dismiss();
            pendingTag = MvpApplication.getInstance().getFallbackTitle();
        } else {
            pendingDialog = null;
        }
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
     * class initialization runs that creation only once.
     */
    public static class InstanceHolder {
        public static final AlertDialogHelper INSTANCE = new AlertDialogHelper();
    }

    public static AlertDialogHelper getInstance() {
        return AlertDialogHelper.InstanceHolder.INSTANCE;
    }

    /**
     * The constructor is public, so separate instances with their own dialog and animation state
     * can exist besides the shared one.
     */
    public AlertDialogHelper() {
    }

    /**
     * Read when a preview dialog is shown rather than when it is built, so a change takes effect
     * on the next show.
     */
    public boolean countdownEnabled;
    public int timeoutSeconds;

    public void setCountdownEnabled(boolean countdownEnabled) {
        this.countdownEnabled = countdownEnabled;
    }

    public void setCountdownSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * One timer for the preview's close countdown; both dismiss listeners may cancel it and set it
     * to null.
     */
    public CountDownTimer countDownTimer;

    /**
     * 跳转到内置浏览器页面
     *
     * @param bundle   自定义游览器要打开的地址
     * @param activity activity
     */
    public void startActivity(Bundle bundle, Context activity) {
        // WebActivity is resolved before starting, so when no activity matches only a warning is
        // logged instead of an ActivityNotFoundException being thrown.
        Intent intent = new Intent();

        intent.setClass(activity, WebActivity.class);
        intent.putExtras(bundle);

        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            activity.startActivity(intent);
        } else {
            LogUtil.warn("activity not found for " + WebActivity.class.getSimpleName());
        }
    }

    /**
     * 隐私政策协议链接点击提示框
     *
     * @param activity activity
     * @param title    标题
     * @param message  内容详情
     * @param title1   退出按钮文字
     */

    public void showAgreementDialog(Activity activity,
                                    String title,
                                    String message,
                                    String title1,
                                    ConfirmCallback confirmCallback,
                                    CancelCallback cancelCallback,
                                    boolean isCancelable) {

        // 引入模板
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_agreement_layout, null);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        TextView confirm = view.findViewById(R.id.dating_choice_u);
        TextView btnQuit = view.findViewById(R.id.dating_choice_i);

        // 将内容的字体设置成可滑动
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The scrolling method is later replaced by LinkMovementMethod, which extends
        // ScrollingMovementMethod, so the content still scrolls.
        dialogContent.setScrollbarFadingEnabled(false);

        // 当前的上下文对象：activity
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        // 获得 Window 对象
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // A null or empty title hides the title view and sets the content text to 14 sp.
        if (title != null && !"".equals(title)) {
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
            dialogContent.setTextSize(14);
        }

        btnQuit.setText(title1);

        // 内容文本
        SpannableString spannableString = new SpannableString(message);
        // 获取协议或者是隐私政策在内容文本的开始位置
        int textStart = message.indexOf("《用户协议》");
        // 协议或者是隐私政策设置可点击区域功能
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtil.debug(logTag, "agreementClickSpan");
                LogUtil.debug(logTag, "policyClickSpan");
                // Starts from a built-in URL and replaces it with the userAgreement entry of the
                // stored launch config when present; a missing or unparsable config is logged and
                // the built-in URL is kept.
                String url = "https://static.cdn.example/app/android/user-agreement.html";

                String featureStr = SpUtil.get("FeatureBean", "");

                try {
                    FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureStr, FeatureListBean.class);
                    FeatureListBean.LaunchConfig.Data launchConfig = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (launchConfig.getUserAgreement() != null) {
                        url = launchConfig.getUserAgreement();
                    }
                } catch (Exception e) {
                    LogUtil.debug(logTag, e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.KEY_URL, url);

                startActivity(bundle, activity);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);

            }
        };
        // Both spans cover 6 characters from textStart, the length of 《用户协议》; the message has to
        // contain that marker, since indexOf gives -1 otherwise.
        ForegroundColorSpan foreground = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_color_invite));
        // 设置可点击文本内容的样式
        spannableString.setSpan(foreground, textStart, textStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置可点击的协议或者是隐私政策文本内容
        spannableString.setSpan(agreementClickSpan, textStart, textStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 获取协议或者是隐私政策在内容文本的开始位置
        int textStart2 = message.indexOf("《隐私政策》");
        // 协议或者是隐私政策设置可点击区域功能
        ClickableSpan policyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtil.debug(logTag, "policyClickSpan");

                // Falls back to the same built-in URL as the agreement link when the config has no
                // privacyPolicy entry.
                String url = "https://static.cdn.example/app/android/user-agreement.html";

                String featureStr = SpUtil.get("FeatureBean", "");

                try {
                    FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureStr, FeatureListBean.class);
                    FeatureListBean.LaunchConfig.Data launchConfig = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (launchConfig.getPrivacyPolicy() != null) {
                        url = launchConfig.getPrivacyPolicy();
                    }
                } catch (Exception e) {
                    LogUtil.debug(logTag, e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.KEY_URL, url);

                startActivity(bundle, activity);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);

            }
        };
        // Also 6 characters, the length of 《隐私政策》, so the message has to contain this marker as
        // well.
        ForegroundColorSpan foreground2 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_color_invite));
        // 设置可点击文本内容的样式
        spannableString.setSpan(foreground2, textStart2, textStart2 + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置可点击的协议或者是隐私政策文本内容
        spannableString.setSpan(policyClickSpan, textStart2, textStart2 + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置内容区域文本内容可点击
        dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击文本时出现的高亮背景
        dialogContent.setHighlightColor(Color.TRANSPARENT);
        // 设置内容
        dialogContent.setText(spannableString);
        // isCancelable governs only the back key and outside taps; the buttons below close the
        // dialog either way.
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialogWindow.setContentView(view);
        // 获取窗口管理器
        Display d = activity.getWindowManager().getDefaultDisplay();  // 获取屏幕宽高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        // Here the 95% width is final: a 1080 px display gives a 1026 px wide window.
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        // 确认按钮
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back; both callbacks are called without a null check.
                dialog.dismiss();
                confirmCallback.onConfirm();
            }
        });
        // 退出按钮
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelCallback.onCancel();
            }
        });

    }

    /**
     * 服务协议对话框
     *
     * @param activity activity
     */

    public void showServiceAgreementDialog(Activity activity,
                                           String title,
                                           String message,
                                           String message2,
                                           String title1,
                                           ConfirmCallback confirmCallback,
                                           CancelCallback cancelCallback,
                                           boolean isCancelable) {

        // 引入模板
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_service_agreement_layout, null);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        TextView confirm = view.findViewById(R.id.dating_choice_u);
        TextView btnQuit = view.findViewById(R.id.dating_choice_i);
        // message goes into dialog_content as plain text, while message2 with its two tappable
        // markers goes into btn_agreement.
        TextView btnAgreement = view.findViewById(R.id.btn_agreement);

        // 将内容的字体设置成可滑动
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialogContent.setScrollbarFadingEnabled(false);

        // 当前的上下文对象：activity
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        // 获得 Window 对象
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        if (title != null && !"".equals(title)) {
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
            dialogContent.setTextSize(14);
        }

        btnQuit.setText(title1);
        dialogContent.setText(message);

        // 内容文本
        SpannableString spannableString = new SpannableString(message2);
        // 获取协议或者是隐私政策在内容文本的开始位置
        int textStart = message2.indexOf("《用户服务协议》");
        // 协议或者是隐私政策设置可点击区域功能
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtil.debug(logTag, "agreementClickSpan");
                LogUtil.debug(logTag, "policyClickSpan");
                String url = "https://static.cdn.example/app/android/user-agreement.html";

                String featureStr = SpUtil.get("FeatureBean", "");

                try {
                    FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureStr, FeatureListBean.class);
                    FeatureListBean.LaunchConfig.Data launchConfig = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (launchConfig.getUserAgreement() != null) {
                        url = launchConfig.getUserAgreement();
                    }
                } catch (Exception e) {
                    LogUtil.debug(logTag, e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.KEY_URL, url);

                startActivity(bundle, activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Spans cover 8 characters, the length of both 《用户服务协议》 and 《隐私政策协议》, and message2 has to
        // contain both markers.
        ForegroundColorSpan foreground = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_color_green));
        // 设置可点击文本内容的样式
        spannableString.setSpan(foreground, textStart, textStart + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置可点击的协议或者是隐私政策文本内容
        spannableString.setSpan(agreementClickSpan, textStart, textStart + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 获取协议或者是隐私政策在内容文本的开始位置
        int textStart2 = message2.indexOf("《隐私政策协议》");
        ForegroundColorSpan foreground2 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_color_green));
        // 设置可点击文本内容的样式
        spannableString.setSpan(foreground2, textStart2, textStart2 + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 协议或者是隐私政策设置可点击区域功能
        ClickableSpan policyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtil.debug(logTag, "policyClickSpan");

                String url = "https://static.cdn.example/app/android/user-agreement.html";

                String featureStr = SpUtil.get("FeatureBean", "");

                try {
                    FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureStr, FeatureListBean.class);
                    FeatureListBean.LaunchConfig.Data launchConfig = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (launchConfig.getPrivacyPolicy() != null) {
                        url = launchConfig.getPrivacyPolicy();
                    }
                } catch (Exception e) {
                    LogUtil.debug(logTag, e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.KEY_URL, url);

                startActivity(bundle, activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // 设置可点击的协议或者是隐私政策文本内容
        spannableString.setSpan(policyClickSpan, textStart2, textStart2 + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置内容区域文本内容可点击
        btnAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击文本时出现的高亮背景
        btnAgreement.setHighlightColor(Color.TRANSPARENT);
        // 设置内容
        btnAgreement.setText(spannableString);
        // isCancelable governs only the back key and outside taps; confirm and quit always close
        // the dialog.
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialogWindow.setContentView(view);
        // 获取窗口管理器
        Display d = activity.getWindowManager().getDefaultDisplay();  // 获取屏幕宽高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        // 确认按钮
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                confirmCallback.onConfirm();
            }
        });
        // 退出按钮
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelCallback.onCancel();
            }
        });

    }

    /**
     * 自定义公共弹窗，标题和内容为字符串资源
     *
     * @param view    context
     * @param title   标题资源
     * @param message 内容资源
     */
    public void showResourceDialog(Context view,
                                   int title,
                                   int message,
                                   ConfirmCallback confirmCallback,
                                   CancelCallback cancelCallback,
                                   boolean isCancelable) {

        // title and message are string resource ids resolved by setText; an id that does not exist
        // makes the lookup throw.
        View dialogModel = LayoutInflater.from(view).inflate(R.layout.dialog_info_layout, null);
        TextView dialogTitle = dialogModel.findViewById(R.id.dialog_title);
        TextView dialogContent = dialogModel.findViewById(R.id.dialog_content);
        dialogModel.findViewById(R.id.dialog_dividing);
        TextView datingChoiceU = dialogModel.findViewById(R.id.dating_choice_u);
        TextView datingChoiceI = dialogModel.findViewById(R.id.dating_choice_i);
        // 将内容的字体设置成可滑动
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialogContent.setScrollbarFadingEnabled(false);

        // This Context-based dialog keeps the default window width, unlike the activity-based ones
        // that set 95%.
        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(view);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // 获得 Window 对象
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        dialogTitle.setText(title);

        dialogContent.setText(message);
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialogWindow.setContentView(dialogModel);

        datingChoiceU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissing; both callbacks are called without a null
                // check.
                confirmCallback.onConfirm();
                dialog.dismiss();
            }
        });

        datingChoiceI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCallback.onCancel();
                dialog.dismiss();
            }
        });

    }


    public void showMessageDialog(Context view,
                                  String title,
                                  String message,
                                  ConfirmCallback confirmCallback,
                                  CancelCallback cancelCallback,
                                  boolean isCancelable) {

        View dialogModel = LayoutInflater.from(view).inflate(R.layout.dialog_info_layout, null);
        TextView dialogTitle = dialogModel.findViewById(R.id.dialog_title);
        TextView dialogContent = dialogModel.findViewById(R.id.dialog_content);
        dialogModel.findViewById(R.id.dialog_dividing);
        TextView datingChoiceU = dialogModel.findViewById(R.id.dating_choice_u);
        TextView datingChoiceI = dialogModel.findViewById(R.id.dating_choice_i);

        // 将内容的字体设置成可滑动
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialogContent.setScrollbarFadingEnabled(false);

        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(view);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // 获得 Window 对象
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        if (title != null && !"".equals(title)) {
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
            dialogContent.setTextSize(14);
        }

        dialogContent.setText(message);
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialogWindow.setContentView(dialogModel);

        datingChoiceU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissing; both callbacks are called without a null
                // check.
                confirmCallback.onConfirm();
                dialog.dismiss();
            }
        });

        datingChoiceI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCallback.onCancel();
                dialog.dismiss();
            }
        });

    }


    public void showSingleButtonDialog(Context view,
                                       String title,
                                       String message,
                                       ConfirmCallback confirmCallback,
                                       boolean isCancelable) {
        View dialogModel = LayoutInflater.from(view).inflate(R.layout.dialog_info_layout, null);
        TextView dialogTitle = dialogModel.findViewById(R.id.dialog_title);
        TextView dialogContent = dialogModel.findViewById(R.id.dialog_content);
        View dialogDividing = dialogModel.findViewById(R.id.dialog_dividing);
        TextView datingChoiceU = dialogModel.findViewById(R.id.dating_choice_u);
        TextView datingChoiceI = dialogModel.findViewById(R.id.dating_choice_i);

        // Hiding the divider and the second button leaves a single button, so only confirmCallback
        // is taken.
        dialogDividing.setVisibility(View.GONE);
        datingChoiceI.setVisibility(View.GONE);

        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(view);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // 获得 Window 对象
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        if (title != null && !"".equals(title)) {
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);

            dialogContent.setTextSize(14);
        }

        dialogContent.setText(message);
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialogWindow.setContentView(dialogModel);

        datingChoiceU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs confirmCallback before dismissing; the callback must not be null.
                confirmCallback.onConfirm();
                dialog.dismiss();
            }
        });

    }

    /**
     * 显示可关闭的确认弹窗
     *
     * @param activity activity
     */

    public void showCloseableDialog(Activity activity,
                                    AlertDialogHelper.ConfirmCallback confirmCallback,
                                    boolean isCancelable) {

        // 引入模板
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_close_confirm, null);
        // Only confirm reports back to the caller; the cancel button and the close icon just
        // dismiss without a callback.
        TextView confirm = view.findViewById(R.id.dating_choice_u);
        TextView btnCancel = view.findViewById(R.id.dating_choice_i);
        ImageView closeView = view.findViewById(R.id.iv_close);

        // 当前的上下文对象：activity
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        // 获得 Window 对象
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialogWindow.setContentView(view);
        // 获取窗口管理器
        Display d = activity.getWindowManager().getDefaultDisplay();  // 获取屏幕宽高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCallback.onConfirm();
                dialog.dismiss();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 注销用户弹框
     *
     * @param activity activity
     */

    public void showLogoutConfirmDialog(Activity activity,
                                        AlertDialogHelper.ConfirmCallback confirmCallback,
                                        CancelCallback cancelCallback,
                                        boolean isCancelable) {

        // 引入模板
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_confirm, null);
        TextView confirm = view.findViewById(R.id.dating_choice_u);
        TextView btnCancel = view.findViewById(R.id.dating_choice_i);
        ImageView closeView = view.findViewById(R.id.iv_close);

        // 当前的上下文对象：activity
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        // The fallback title is set just before show and cleared to an empty string on any
        // dismiss, so it names this dialog only while it is open.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
        // 获得 Window 对象
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        MvpApplication.getInstance().setFallbackTitle("确认注销弹窗");
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialogWindow.setContentView(view);
        // 获取窗口管理器
        Display d = activity.getWindowManager().getDefaultDisplay();  // 获取屏幕宽高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss; the dialog stays until cancel, the close icon or, when
                // isCancelable is true, the back key closes it.
                confirmCallback.onConfirm();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that built this helper. Each
     * message performs one step whatever its what value: steps 0 to 5 fly the icon at that index
     * from each enabled list, shrinking it to 20% around its centre while moving it, and the step
     * after that clears everything and dismisses dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (animIndex <= 5) {

                // The size check covers lists shorter than six; both lists use the same index, so
                // matching red packet and gold icons fly together.
                if (hasRedPacketAnim && !ListUtils.isNullOrEmpty(redPacketIcons) && redPacketIcons.size() > animIndex) {
                    ImageView item = redPacketIcons.get(animIndex);

                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f,
                            1.0f, 0.2f, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(1000);    //设置动画持续时间
                    scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
                    scaleAnimation.setRepeatCount(0);

                    // getX and getY are relative to the parent, so the red packet icon ends at the
                    // parent's top-left corner.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, -item.getX(), 0, -item.getY());
                    //Animation平移动画
                    translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
                    translateAnimation.setDuration(1000);    //设置动画持续时间
                    translateAnimation.setRepeatCount(0);   //设置动画重复的次数

                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(scaleAnimation);
                    animationSet.addAnimation(translateAnimation);
                    item.setVisibility(View.VISIBLE);

                    animationSet.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            item.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hiding the icon at the end keeps it from reappearing at its start
                            // position once the animation stops applying.
                            item.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    item.startAnimation(animationSet); //执行动画
                }

                if (hasGoldAnim && !ListUtils.isNullOrEmpty(goldIcons) && goldIcons.size() > animIndex) {
                    ImageView item = goldIcons.get(animIndex);

                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f,
                            1.0f, 0.2f, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(1000);    //设置动画持续时间
                    scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
                    scaleAnimation.setRepeatCount(0);

                    // Gold icons end at x = halfScreenWidth on the parent's top edge; with a 1080
                    // px screen, an icon at x 200 moves 340 px right.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, halfScreenWidth - item.getX(), 0, -item.getY());
                    //Animation平移动画
                    translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
                    translateAnimation.setDuration(1000);    //设置动画持续时间
                    translateAnimation.setRepeatCount(0);   //设置动画重复的次数

                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(scaleAnimation);
                    animationSet.addAnimation(translateAnimation);
                    item.setVisibility(View.VISIBLE);

                    animationSet.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            item.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            item.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    item.startAnimation(animationSet); //执行动画

                }

                animIndex++;
                // Steps 1 to 5 follow 150 ms apart; after step 5 animIndex is 6, so the final step
                // waits 1000 ms, the length of the last flight. Icons therefore start at 0, 150,
                // 300, 450, 600 and 750 ms, and the dialog closes at about 1750 ms.
                getHandler().sendEmptyMessageDelayed(0, animIndex == 6 ? 1000 : 150);

            } else {
                //动画执行完隐藏弹窗

                if (!ListUtils.isNullOrEmpty(redPacketIcons)) {
                    // Pending animations are cleared and the lists emptied so a later step cannot
                    // reach these views; the next showRewardDialog refills the lists.
                    for (ImageView item : redPacketIcons) {
                        item.clearAnimation();
                    }
                    redPacketIcons.clear();
                }

                if (!ListUtils.isNullOrEmpty(goldIcons)) {
                    for (ImageView item : goldIcons) {
                        item.clearAnimation();
                    }
                    goldIcons.clear();
                }

                // Dismissing runs the reward dialog's listener, which also removes any remaining
                // handler messages.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // animIndex returns to 0 only here, so the next sequence starts again at the first
                // icon.
                animIndex = 0;
            }
        }
    };

    /**
     * Half the screen width in pixels, set by the reward and progress dialogs before the gold
     * flight reads it.
     */
    public int halfScreenWidth;
    /**
     * Next step index for animHandler, from 0 to 6, shared by every sequence this instance runs.
     */
    public int animIndex = 0;

    /**
     * Icons flown by animHandler, filled by showRewardDialog in slot order 1 to 6.
     */
    public List<ImageView> redPacketIcons = new ArrayList<>();
    public List<ImageView> goldIcons = new ArrayList<>();

    private Handler getHandler() {
        return animHandler;
    }

    /**
     * Looks up each id in the given order and returns the views in a new list; an id not found in
     * view adds null.
     */
    private List<ImageView> findIcons(View view, int... ids) {
        List<ImageView> icons = new ArrayList<>();
        for (int id : ids) {
            icons.add(view.findViewById(id));
        }
        return icons;
    }

    /**
     * Select which icon lists animHandler moves; they are read at every step, not only at the
     * start.
     */
    public boolean hasGoldAnim = false;
    public boolean hasRedPacketAnim = false;
}
