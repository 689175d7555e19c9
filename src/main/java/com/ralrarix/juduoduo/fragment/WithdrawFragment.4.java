package com.ralrarix.juduoduo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.event.AddCalendarEvent;
import com.ralrarix.juduoduo.entry.event.ChangeMainPageWithTag;
import com.ralrarix.juduoduo.entry.event.GuideFinishEvent;
import com.ralrarix.juduoduo.entry.event.HideAllGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.SwitchCircleCountdownEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * This is the withdraw page. It builds full-screen dialogs for account binding, the calendar
 * reminder, the first-task guide with a rewarded ad and the location permission prompt, and posts
 * a funnel LogBean for each show and click.
 */
public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {

    public int tabIndex = 0;
    public int guideStep = 1;

    public List<FeatureListBean.LaunchConfig.IconConfig> iconConfigs;
    public List<WithdrawBean.GoldRedemption> goldRedemptions;

    public View mViewGoldBg;
    @BindView(R.id.tv_condition)
    public TextView mTvCondition;
    public WithdrawFragmentPacketAdapter packetAdapter;
    public CountDownTimer countDownTimer;
    public TextView countdownText;
    public View firstGuideView;
    public String cashRuleJson = "";

    public View guideView;
    public WithdrawPresenter presenter9;
    @BindView(R.id.iv_float_1)
    public ImageView mIvFloat1;
    @BindView(R.id.iv_float_2)
    public ImageView mIvFloat2;
    @BindView(R.id.iv_float_3)
    public ImageView mIvFloat3;
    @BindView(R.id.iv_float_4)
    public ImageView mIvFloat4;
    @BindView(R.id.iv_float_5)
    public ImageView mIvFloat5;
    public int adTimesLimit;
    public boolean isAutoPopupShown;
    public FullScreenDialog mDialogFirst;
    public FullScreenDialog dialogThird;
    public int coinsIndex;
    public FullScreenDialog coinsDialog;
    public boolean isRolling;
    public View calendarView;
    public FullScreenDialog calendarDialog2;
    public FeatureListBean.LaunchConfig.CalendarDialog calendarDialog;
    public View locationView;
    public boolean adSkipped;
    public boolean adFailed = false;
    public boolean firstShow = true;

    public final void showWechatBindDialog(boolean auth) {
        // Any open bind dialog is closed before a new one replaces it in mDialogFirst, so two
        // never stack.
        if (mDialogFirst != null && mDialogFirst.isShowing()) {
            mDialogFirst.dismiss();
        }
        mViewGoldBg = LayoutInflater.from(context).inflate(R.layout.view_weixin_binder, null);
        ImageView mIvClose = mViewGoldBg.findViewById(R.id.iv_close);
        ImageView mIvWeChat = mViewGoldBg.findViewById(R.id.iv_wechat);
        ImageView mIvGoldIcon = mViewGoldBg.findViewById(R.id.iv_gold_icon);
        TextView mTvWxName = mViewGoldBg.findViewById(R.id.tv_wx_name);

        if (!TextUtils.isEmpty(SpUtil.getUserInfo().getWxAvatarImg())) {
            GlideImageLoader.loadCircleImage(context, SpUtil.getUserInfo().getWxAvatarImg(), mIvGoldIcon);
        } else {
            Glide.with(context).asBitmap().load(R.mipmap.lingqian_icon).into(mIvGoldIcon);
        }
        mTvWxName.setText(SpUtil.getUserInfo().getWxNikeName());

        mIvWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 漏斗埋点

                LogBean logBean = new LogBean("withdrawal_tip_click");
                // The referer records whether today's date equals the stored install date string.
                boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                logBean.setReferer(sameDay ? "当天" : "非当天");
                logBean.setResult("绑定账号");
                EventBus.getDefault().post(logBean);

                // When auth is true, the WeChat OAuth config is requested through the presenter.
                // Otherwise the Alipay flow gets the dialog's view.
                if (auth) {
                    LogBean logBean1 = new LogBean("authorization_began");
                    boolean sameDay1 = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                    logBean1.setReferer(sameDay1 ? "当天" : "非当天");
                    logBean1.setResult("发起请求");
                    EventBus.getDefault().post(logBean1);
                    presenter9.GetWechatData("https://pay.example/api/getOauthConfig", RequestParams.buildBindWechatParams());
                } else {
                    alipayAuth(mViewGoldBg);
                }


            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads mDialogFirst when the click happens, which by then is the instance
                // created further down in this method.
                mDialogFirst.dismiss();

                // 漏斗埋点
                LogBean logBean = new LogBean("withdrawal_tip_click");
                boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                logBean.setReferer(sameDay ? "当天" : "非当天");
                logBean.setResult("关闭");
                EventBus.getDefault().post(logBean);
            }
        });

        // The fallback title is set while this dialog is up and cleared again when it is
        // dismissed.
        MvpApplication.getInstance().setFallbackTitle("提现账号绑定弹窗");
        mDialogFirst = new FullScreenDialog(context);
        mDialogFirst.setOnDismissListener(dialog -> {
            MvpApplication.getInstance().setFallbackTitle("");
        });
        Window window = mDialogFirst.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialogFirst.setCancelable(false);
        mDialogFirst.show();
        window.setContentView(mViewGoldBg);

        // 漏斗埋点
        LogBean logBean = new LogBean("withdrawal_tip_show");

        boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
        logBean.setReferer(sameDay ? "当天" : "非当天");
        EventBus.getDefault().post(logBean);
    }

    public final void showCalendarDialog() {
        if (calendarDialog2 != null && calendarDialog2.isShowing()) {
            calendarDialog2.dismiss();
        }
        calendarView = LayoutInflater.from(context).inflate(R.layout.view_calendar_dialog, null);
        String featureBeanStr = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBeanStr, FeatureListBean.class);
        // Any parse failure is swallowed here, and calendarDialog is not reset, so a value from an
        // earlier call can still be used.
        try {
            FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson()
                    .fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
            calendarDialog = data.getCalendarDialog();
        } catch (Exception er) {
        }

        // With no calendar config, the title and tip keep the text from the layout.
        if (calendarDialog != null) {
            TextView mTvText = calendarView.findViewById(R.id.tv_text);
            TextView mTvTip = calendarView.findViewById(R.id.tv_tip);
            mTvText.setText(calendarDialog.getTitle());
            mTvTip.setText(calendarDialog.getContent());

        }
        TextView mTvCancel = calendarView.findViewById(R.id.tv_cancel);
        TextView mTvAdd = calendarView.findViewById(R.id.tv_add);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogBean logBean = new LogBean("calendar_pop_click");
                boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                logBean.setReferer(sameDay ? "当天" : "非当天");
                logBean.setScene("提现页面");
                logBean.setResult("取消");
                EventBus.getDefault().post(logBean);

                if (calendarDialog2 != null && calendarDialog2.isShowing()) {
                    calendarDialog2.dismiss();
                }

                if (calendarDialog2 != null && calendarDialog2.isShowing()) {
                    calendarDialog2.dismiss();
                }

            }
        });

        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("calendar_pop_click");
                boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                logBean.setReferer(sameDay ? "当天" : "非当天");
                logBean.setScene("提现页面");
                logBean.setResult("确定");
                EventBus.getDefault().post(logBean);


                if (calendarDialog2 != null && calendarDialog2.isShowing()) {
                    calendarDialog2.dismiss();
                }
                if (calendarDialog2 != null && calendarDialog2.isShowing()) {
                    calendarDialog2.dismiss();
                }


                // The calendar add event is posted after the dialog is closed and carries the page
                // name as its scene.
                EventBus.getDefault().post(new AddCalendarEvent("提现页面"));
            }
        });

        calendarDialog2 = new FullScreenDialog(context);
        Window window = calendarDialog2.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        calendarDialog2.setCancelable(false);
        calendarDialog2.show();
        window.setContentView(calendarView);

        calendarDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pending messages are removed first so that only one message 1 is queued each
                // time the calendar dialog closes.
                getFlyHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
                getFlyHandler(WithdrawFragment.this).sendEmptyMessage(1);
            }
        });

        // 漏斗埋点
        LogBean logBean = new LogBean("calendar_pop_show");
        boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
        logBean.setReferer(sameDay ? "当天" : "非当天");
        logBean.setScene("提现页面");
        EventBus.getDefault().post(logBean);
    }

    public final void startFloatAnimation() {

        firstShow = true;
        // Floats start three quarters of their width off to one side and slide back into place.
        // For example, a width of 120 gives -90 here and +90 below, using integer division. Before
        // layout, getWidth() is 0 and nothing moves.
        TranslateAnimation mTransAnim = new TranslateAnimation(-(mIvFloat1.getWidth() * 3 / 4), 0, 0, 0);
        mTransAnim.setRepeatMode(Animation.REVERSE);
        mTransAnim.setDuration(500);
        mTransAnim.setRepeatCount(0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(mTransAnim);
        animationSet.setFillAfter(true);
        TranslateAnimation mTransAnim2 = new TranslateAnimation(mIvFloat1.getWidth() * 3 / 4, 0, 0, 0);
        mTransAnim2.setRepeatMode(Animation.REVERSE);
        mTransAnim2.setDuration(500);
        mTransAnim2.setRepeatCount(0);
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.addAnimation(mTransAnim2);
        animationSet2.setFillAfter(true);

        // Floats 2 and 4 share the set that comes in from the left, and floats 1, 3 and 5 share
        // the one from the right. Only visible floats are animated.
        if (mIvFloat2.getVisibility() == View.VISIBLE) {
            mIvFloat2.startAnimation(animationSet);
        }
        if (mIvFloat4.getVisibility() == View.VISIBLE) {
            mIvFloat4.startAnimation(animationSet);
        }
        if (mIvFloat1.getVisibility() == View.VISIBLE) {
            mIvFloat1.startAnimation(animationSet2);
        }

        if (mIvFloat3.getVisibility() == View.VISIBLE) {
            mIvFloat3.startAnimation(animationSet2);
        }
        if (mIvFloat5.getVisibility() == View.VISIBLE) {
            mIvFloat5.startAnimation(animationSet2);
        }
    }


    public final void showGuideDialog() {

        guideView = LayoutInflater.from(context).inflate(R.layout.view_first_guide_layout, null);
        ConstraintLayout guideCoinContainer = guideView.findViewById(R.id.constraintLayoutStart);
        ImageView guideHandLaunchTaskTop = guideView.findViewById(R.id.iv_finish_task_hand_top);
        ImageView guideHandLaunchTask = guideView.findViewById(R.id.iv_finish_task_hand);
        countdownText = guideView.findViewById(R.id.tv_count_down);

        guideCoinContainer.setVisibility(View.VISIBLE);
        guideHandLaunchTaskTop.setVisibility(View.VISIBLE);
        guideHandLaunchTask.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);

        guideCoinContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling the timer stops onFinish from auto-clicking cl_check after the user
                // has already chosen.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                guideCoinContainer.setVisibility(View.GONE);
                guideHandLaunchTaskTop.setVisibility(View.GONE);
                guideHandLaunchTask.setVisibility(View.GONE);
                EventBus.getDefault().post(new HideAllGuideUiEvent());
                // The guide is recorded as shown before the dialog closes and the page switches.
                SpUtil.put("has_show_guide", true);
                if (dialogThird != null && dialogThird.isShowing()) {
                    dialogThird.dismiss();
                }

                LogBean logBean = new LogBean("guide_click");
                logBean.setScene("完成任务引导弹窗");
                logBean.setResult("下一步");
                EventBus.getDefault().post(logBean);

                EventBus.getDefault().post(new ChangeMainPageWithTag("main"));

                EventBus.getDefault().post(new GuideFinishEvent());
            }
        });

        // The ad condition counter on the page is reset to 0 of 6 each time the guide is shown.
        mTvCondition.setText("观看广告0/6");

        ConstraintLayout mClCheck = guideView.findViewById(R.id.cl_check);

        mClCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The countdown is stopped here too, since onFinish calls performClick on this
                // same view.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                LogBean logBean = new LogBean("guide_click");
                logBean.setScene("完成任务引导弹窗");
                logBean.setResult("立即完成");
                EventBus.getDefault().post(logBean);

                String featureBeanStr = SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBeanStr, FeatureListBean.class);
                // ad_guide stays 0 when the stored config is missing or cannot be parsed. Gson
                // returns null for empty input, and the NullPointerException that follows is
                // swallowed by the catch below.
                int ad_guide = 0;
                try {
                    FeatureListBean.AdConfig.Data data = GsonUtil.getGson()
                            .fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                    if (data != null) {
                        ad_guide = data.getAd_guide();
                    }
                } catch (Exception er) {
                }

                // adFailed is set to true only in onReward, so it is cleared before each ad to
                // keep an earlier reward from counting for this one.
                adFailed = false;
                AdManager.getInstance().showRewardVideo(getActivity(), "提现页面", "AccountPage", "YOUR_PLACEMENT_ID", ad_guide, new AdManager.AdCallback() {
                    @Override
                    public void onClickTooFast() {
                        guideCoinContainer.setVisibility(View.GONE);
                        guideHandLaunchTaskTop.setVisibility(View.GONE);
                        guideHandLaunchTask.setVisibility(View.GONE);
                        EventBus.getDefault().post(new HideAllGuideUiEvent());
                        SpUtil.put("has_show_guide", true);
                        if (dialogThird != null && dialogThird.isShowing()) {
                            dialogThird.dismiss();
                        }
                        EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                        EventBus.getDefault().post(new GuideFinishEvent());
                        ToastUtil.show("广告点太快咯，请过一会再试");
                    }


                    @Override
                    public void onAdClose(String codeId, String landingType) {

                        // This branch runs only when onReward fired during this ad. It adds one to
                        // today's ad counter and reports the watch action.
                        if (adFailed) {
                            // There is one counter per day, keyed by today's underscore date
                            // string followed by "withdrawAdTimes". A missing key starts from 0.
                            SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes",
                                    SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                            isRolling = true;
                            presenter9.ReportAction(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/reportAction",
                                    RequestParams.buildAdActionParams("watch_videos_for_coins", codeId, landingType));
                            // When guideStep is 3, the rewarded path stays on this page and posts
                            // no GuideFinishEvent.
                            if (guideStep != 3) {
                                EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                                EventBus.getDefault().post(new GuideFinishEvent(adFailed));
                            }

                        } else {
                            // No reward was granted, so the ad is marked as skipped and the guide
                            // still finishes on the main page.
                            adSkipped = true;
                            EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                            EventBus.getDefault().post(new GuideFinishEvent(adFailed));
                        }

                        // Whatever the ad result, the guide UI is torn down, the guide is recorded
                        // as shown, and the dialog is closed.
                        guideCoinContainer.setVisibility(View.GONE);
                        guideHandLaunchTaskTop.setVisibility(View.GONE);
                        guideHandLaunchTask.setVisibility(View.GONE);
                        EventBus.getDefault().post(new HideAllGuideUiEvent());
                        SpUtil.put("has_show_guide", true);
                        if (dialogThird != null && dialogThird.isShowing()) {
                            dialogThird.dismiss();
                        }
                    }

                    @Override
                    public void onReward() {
                        adFailed = true;
                    }
                });
            }
        });

        dialogThird = new FullScreenDialog(context);
        // Dismissing the guide clears the fallback title and stops the countdown, so no click
        // fires after the dialog is gone.
        dialogThird.setOnDismissListener(dialog -> {

            MvpApplication.getInstance().setFallbackTitle("");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });

        dialogThird.setOnShowListener(d -> {

            if (countDownTimer == null && coinsIndex > 0) {
                // The timer is built only once per fragment, when none exists yet and coinsIndex
                // is above 0. Later calls reuse that first timer, so its length stays 1000 ms
                // times the coinsIndex from the first show, e.g. coinsIndex 5 gives 5000 ms with a
                // tick every 100 ms.
                countDownTimer = new CountDownTimer(1000L * coinsIndex, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (countdownText != null) {

                            // Whole seconds and tenths are split out of the remaining
                            // milliseconds, e.g. 3470 ms left gives 3 and (34 % 10) = 4, shown as
                            // "3.4秒后自动领取".
                            long displaySeconds = millisUntilFinished / 1000;
                            long tenths = (millisUntilFinished / 100) % 10;
                            countdownText.setText(displaySeconds + "." + tenths + "秒后自动领取");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish clicks cl_check only while the guide dialog is still showing,
                        // so a dismissed dialog never starts an ad on its own.
                        if (guideView != null && dialogThird != null && dialogThird.isShowing()) {
                            View mClCheck = guideView.findViewById(R.id.cl_check);
                            mClCheck.performClick();
                        }
                    }
                };
            }

            // Cancelling before start makes each show restart the countdown from its full length
            // instead of running two countdowns at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            } else {
                // With no timer (coinsIndex 0 or below), the countdown text is hidden rather than
                // left showing a stale value.
                countdownText.setVisibility(View.GONE);
            }
        });
        Window window = dialogThird.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogThird.setCancelable(false);
        // The window is sized and made non-cancelable before show(). The content view is set after
        // show().
        dialogThird.show();
        window.setContentView(guideView);

        MvpApplication.getInstance().setFallbackTitle("完成任务引导");

        // 漏斗埋点
        LogBean logBean = new LogBean("guide_pop");
        logBean.setScene("完成任务引导弹窗");

        boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
        logBean.setReferer(sameDay ? "当天" : "非当天");
        EventBus.getDefault().post(logBean);
    }

    public final void showLocationPermissionDialog() {
        // The location view and its click listener are created once and reused on later calls.
        // coinsDialog is reused in the same way.
        if (locationView == null) {
            locationView = LayoutInflater.from(context).inflate(R.layout.view_location_rights, null);
            TextView tvJurisdiction = locationView.findViewById(R.id.tv_jurisdiction);
            tvJurisdiction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION};

                    LogBean logBean = new LogBean("loca_authorized_click");
                    boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                    logBean.setReferer(sameDay ? "当天" : "非当天");
                    EventBus.getDefault().post(logBean);
                    // The time of the request is stored in epoch milliseconds just before the
                    // system prompt appears.
                    SpUtil.put("lastPermissionTime", System.currentTimeMillis());
                    // This needs context to be an Activity. Request code 110 identifies this
                    // location request in the permission result.
                    EasyPermissions.requestPermissions((Activity) context,
                            getResources().getString(R.string.app_location),
                            110, perms);
                }
            });
        }
        if (coinsDialog == null) {
            coinsDialog = new FullScreenDialog(context);
        }
        // The dialog is not shown while the host activity is finishing. getActivity() must be
        // non-null here.
        if (!getActivity().isFinishing()) {
            EventBus.getDefault().post(new SwitchCircleCountdownEvent(false));
            Window window = coinsDialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.BottomTransScaleDialogAnimation);
            coinsDialog.setCancelable(false);
            coinsDialog.show();

            window.setContentView(locationView);
            coinsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });

            LogBean logBean = new LogBean("loca_authorized_show");
            boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
            logBean.setReferer(sameDay ? "当天" : "非当天");
            EventBus.getDefault().post(logBean);
        }
    }


}
