/*
 * Runs when the reward dialog opens: it pauses video, then after 200 ms counts the gold and
 * red-packet rewards up from zero in their text views over 1500 ms each. Which layouts stay
 * visible and which of mainActivity's topAnimEnabled and bottomAnimEnabled flags are set depends
 * on which amounts are positive. Gold drives the bottom flag and the red packet the top flag. The
 * delayed work is posted on mainActivity.rewardView, so it runs on the UI thread.
 */
package com.ralrarix.juduoduo.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.event.PauseVideoEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class RewardShowListener implements DialogInterface.OnShowListener {

    public final MainActivity mainActivity;
    public final ReportBean reportBean;
    public final TextView goldText;
    public final TextView redPacketText;
    public final ConstraintLayout redPacketLayout;
    public final ConstraintLayout goldLayout;

    public RewardShowListener(MainActivity mainActivity, ReportBean reportBean, TextView goldText, TextView redPacketText, ConstraintLayout redPacketLayout, ConstraintLayout goldLayout) {
        this.mainActivity = mainActivity;
        this.reportBean = reportBean;
        this.goldText = goldText;
        this.redPacketText = redPacketText;
        this.redPacketLayout = redPacketLayout;
        this.goldLayout = goldLayout;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Pauses video as the dialog appears by posting PauseVideoEvent on the default EventBus.
        EventBus.getDefault().post(new PauseVideoEvent());
        // The counting waits 200 ms after the dialog is shown. If neither amount is positive,
        // nothing below runs: both layouts stay visible and the flags keep their earlier values.
        mainActivity.rewardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This branch covers at most one positive amount; both positive goes to the else
                // branch.
                if (!(reportBean.getGoldNum() > 0 && reportBean.getRedPacketValue() > 0)) {
                    // Only gold: the red-packet layout is hidden, bottom animation on, top off.
                    if (reportBean.getGoldNum() > 0) {
                        mainActivity.bottomAnimEnabled = true;
                        mainActivity.topAnimEnabled = false;
                        redPacketLayout.setVisibility(View.GONE);
                        // Counts in whole numbers, e.g. a gold of 50 shows +0, +1 and so on up to
                        // +50.
                        ValueAnimator goldAnimator = ValueAnimator.ofInt(0, reportBean.getGoldNum());
                        goldAnimator.setDuration(1500);
                        goldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int animatedValue = (int) animation.getAnimatedValue();
                                goldText.setText("+" + animatedValue);
                            }
                        });
                        // The end listener writes the exact final amount, so the text ends on the
                        // target whatever the last frame showed.
                        goldAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation, boolean isReverse) {
                                goldText.setText("+" + reportBean.getGoldNum());
                            }
                        });
                        goldAnimator.start();
                    } else if (reportBean.getRedPacketValue() > 0) {
                        mainActivity.bottomAnimEnabled = false;
                        mainActivity.topAnimEnabled = true;
                        goldLayout.setVisibility(View.GONE);
                        // This final text shows only until the first animation frame replaces it
                        // with the counting value.
                        redPacketText.setText("+" + reportBean.getRedPacketValue());
                        // The float animator counts from 0.0 toward the amount, so fractional
                        // values appear during the count.
                        ValueAnimator redPacketAnimator = ValueAnimator.ofFloat(0, (float) reportBean.getRedPacketValue());
                        redPacketAnimator.setDuration(1500);
                        redPacketAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float animatedValue = (float) animation.getAnimatedValue();
                                // Two decimals in the device locale, so some locales show a comma,
                                // e.g. +1,25.
                                redPacketText.setText("+" + String.format(Locale.getDefault(), "%.2f", animatedValue));

                            }
                        });
                        redPacketAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation, boolean isReverse) {
                                // Whole amounts drop the decimal part at the end, e.g. 3.0 ends as
                                // +3, while 2.75 truncates to 2, fails the check and ends as
                                // +2.75.
                                int rpv = (int) reportBean.getRedPacketValue();
                                if (rpv == reportBean.getRedPacketValue()) {
                                    redPacketText.setText("+" + rpv);
                                } else {
                                    redPacketText.setText("+" + reportBean.getRedPacketValue());
                                }

                            }
                        });
                        redPacketAnimator.start();
                    }
                } else {
                    // Both positive: both layouts keep their visibility, both flags go true and
                    // the two counters run side by side for the same 1500 ms.
                    mainActivity.bottomAnimEnabled = true;
                    mainActivity.topAnimEnabled = true;
                    ValueAnimator goldAnimator = ValueAnimator.ofInt(0, reportBean.getGoldNum());
                    goldAnimator.setDuration(1500);
                    goldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int animatedValue = (int) animation.getAnimatedValue();
                            goldText.setText("+" + animatedValue); // 更新TextView的显示内容
                        }
                    });
                    goldAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            goldText.setText("+" + reportBean.getGoldNum());
                        }
                    });
                    goldAnimator.start();
                    float targetValue = (float) reportBean.getRedPacketValue(); // 目标值
                    // intValue is captured once for the end check, which works the same way as in
                    // the red-packet-only case.
                    int intValue = (int) reportBean.getRedPacketValue();
                    ValueAnimator redPacketAnimator = ValueAnimator.ofFloat(0, targetValue);
                    redPacketAnimator.setDuration(1500);
                    redPacketAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float animatedValue = (float) animation.getAnimatedValue();
                            redPacketText.setText("+" + String.format(Locale.getDefault(), "%.2f", animatedValue));
                        }
                    });
                    redPacketAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            if (intValue == reportBean.getRedPacketValue()) {
                                redPacketText.setText("+" + intValue);
                            } else {
                                redPacketText.setText("+" + reportBean.getRedPacketValue());

                            }
                        }
                    });
                    redPacketAnimator.start();
                }
            }
        }, 200);
    }
}
