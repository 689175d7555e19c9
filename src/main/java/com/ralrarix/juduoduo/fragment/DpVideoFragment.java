/*
 * Runs the home page short-video feed and the reward features layered on it: a progress circle
 * that fills once per second while videos play and then offers a reward, a timed treasure chest, a
 * piggy-bank dialog, a daily sign-in dialog, and a login prompt for signed-out users. The video
 * widget comes from AdManager. Its play, page-change, pause and continue callbacks restart or stop
 * circleHandler, the shared clock for the circle. Rewards go through a forecast dialog, a rewarded
 * ad, a presenter report and a result dialog. Flags such as rewardVideoWatched,
 * videoPausedByDialog and newcomerGuideActive carry state between those callbacks, and other
 * screens steer the fragment through EventBus events.
 */
package com.ralrarix.juduoduo.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.dp.IDPWidget;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.SignInActivity;
import com.ralrarix.juduoduo.activity.WechatLoginActivity;
import com.ralrarix.juduoduo.adapter.NewSignDataAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.ProcessBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.SignDataListBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.AddCalendarEvent;
import com.ralrarix.juduoduo.entry.event.ChangeMainPageWithTag;
import com.ralrarix.juduoduo.entry.event.CheckSignInEvent;
import com.ralrarix.juduoduo.entry.event.ContinueVideoEvent;
import com.ralrarix.juduoduo.entry.event.CountDownLoginEvent;
import com.ralrarix.juduoduo.entry.event.GuideFinishEvent;
import com.ralrarix.juduoduo.entry.event.LogOutEvent;
import com.ralrarix.juduoduo.entry.event.LoginSuccessEvent;
import com.ralrarix.juduoduo.entry.event.PauseVideoEvent;
import com.ralrarix.juduoduo.entry.event.RefreshProcessEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ReportEvent;
import com.ralrarix.juduoduo.entry.event.ShowNotifyEvent;
import com.ralrarix.juduoduo.entry.event.ShowSplashEvent;
import com.ralrarix.juduoduo.entry.event.SwitchCircleCountdownEvent;
import com.ralrarix.juduoduo.entry.event.SwitchVideoRewardEvent;
import com.ralrarix.juduoduo.mvp.Contrant.DpVideoContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.DpVideoPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.ui.CircleProgressBarView;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ResourceUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements DpVideoContract.IV, so the presenter's answers (GetProcessSuccess,
 * GetSignDataSuccess, SignSuccess, SignFailure, ReportActionSuccess, DrawPiggySuccess) come back
 * into this class, where they continue the dialog flows started here.
 */
public class DpVideoFragment extends BaseFragment implements DpVideoContract.IV {
    public final String TAG = "DpVideoFragment";
    /**
     * Video widget, null until loadAdWidget succeeds. adHandler keeps polling until it is set, and
     * each visibility change in this class checks it for null first.
     */
    public IDPWidget idpWidget;
    /**
     * Created in initPresenter. setUserVisibleHint checks it for null because that method can be
     * called before the presenter exists.
     */
    public DpVideoPresenter dpVideoPresenter;
    @BindView(R.id.fl_ad_contain)
    public FrameLayout mFlAdContain;
    @BindView(R.id.cl_circle)
    public ConstraintLayout mClCircle;
    @BindView(R.id.cl_progress_bar)
    public CircleProgressBarView mClProgressBar;
    @BindView(R.id.ll_property)
    public LinearLayout mLlProperty;
    @BindView(R.id.tv_red_pocket)
    public TextView mTvRedPocket;
    @BindView(R.id.tv_coins)
    public TextView mTvCoins;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    /**
     * 福利
     */
    public int boxTimeSeconds = 15;
    /**
     * Chest cooldown timer. initView builds it from boxTimeSeconds, and ReportActionSuccess starts
     * it after a chest reward is granted.
     */
    public CountDownTimer boxTimer;
    /**
     * Cancelled, when set, each time a spin cycle is reset after its reward dialog.
     */
    public CountDownTimer boxCountdownTimer;
    /**
     * While false, circleHandler returns at its guard and does not reschedule. The sign dialog and
     * SwitchCircleCountdownEvent switch it off and on.
     */
    public boolean circleCountdownOpen = true;
    @BindView(R.id.tv_withdraw_pocket)
    public TextView mTvWithdrawPocket;
    @BindView(R.id.tv_withdraw_coins)
    public TextView mTvWithdrawCoins;
    @BindView(R.id.iv_countdown)
    public ImageView mIvCountdown;
    @BindView(R.id.tv_countdown)
    public TextView mTvCountdown;
    @BindView(R.id.ll_countdown)
    public ConstraintLayout mLlCountdown;
    @BindView(R.id.tv_piggy_number)
    public TextView mTvPiggyNumber;
    @BindView(R.id.cl_piggy)
    public ConstraintLayout mClPiggy;
    @BindView(R.id.tv_pocket_tips)
    public TextView mTvPocketTips;
    @BindView(R.id.tv_coins_tips)
    public TextView mTvCoinsTips;
    /**
     * Ranges for the random forecast amounts, each list read as [min, max). When null, no forecast
     * dialog is shown and the ad plays directly.
     */
    public FeatureListBean.LaunchConfig.RewardValue rewardValue;

    public FullScreenDialog loginDialog;
    public FullScreenDialog piggyDialog;
    public FullScreenDialog signDialog;
    public FullScreenDialog calendarDialog;
    /**
     * Dialog hidden while a splash is on screen, so it can be shown again when the splash ends.
     */
    public FullScreenDialog pendingDialog;
    @BindView(R.id.view_bg)
    public View viewBg;
    public View loginDialogView;
    public View piggyDialogView;
    public View signDialogView;
    public View calendarDialogView;
    @BindView(R.id.cl_pause)
    public ConstraintLayout mClPause;
    @BindView(R.id.iv_pause)
    public ImageView mIvPause;
    @BindView(R.id.tv_continue)
    public TextView mTvContinue;
    /**
     * Number of loginHandler ticks before the login dialog opens. It stays 0 unless the launch
     * config sets it.
     */
    public int loginPopTime = 0;
    /**
     * Ticks counted toward loginPopTime. It is reset when the dialog opens and when its close
     * button is pressed.
     */
    public int loginAdCounter = 0;
    /**
     * Page changes between feed ads. A value of 0 or less turns those ads off.
     */
    public int videoAdNumber = 0;
    /**
     * Page changes since the last feed ad was requested.
     */
    public int videoAdWatchCount = 0;
    /**
     * Gates the circle restart in setUserVisibleHint. initData leaves it true.
     */
    public boolean rewardSwitchEnabled;
    /**
     * Last value passed to setUserVisibleHint. onResume and several event handlers act only while
     * it is true.
     */
    public boolean fragmentVisible;
    /**
     * Start time of the current visit. page_out reports the elapsed milliseconds from it.
     */
    public long pageStartTime;
    /**
     * True when the next reward result stands on its own. False after the user picks the double-up
     * ad, so the following ReportActionSuccess adds the saved amounts to its own.
     */
    public boolean accumulateRewards = true;
    /**
     * These four hold the amounts of the last ReportActionSuccess answer, kept so a doubled answer
     * can be shown as a sum.
     */
    public int accumulatedGold = 0;
    public int accumulatedRedPacketNum = 0;
    public double accumulatedRedPacketValue = 0;
    public int accumulatedPiggy = 0;
    /**
     * Ticks per circle cycle. The default is 10, and initData overrides it from the box reward
     * config.
     */
    public int circleCountdownSeconds = 10;
    /**
     * Ticks in the current cycle. It is reset to 0 when a spin reward is confirmed, declined,
     * fails to show, or its result dialog closes.
     */
    public int circleProgressStep = 0;
    /**
     * How many piggyAdTimes the day must reach before the piggy button reads 立即领取.
     */
    public int depositAdLimit;
    /**
     * Scene name attached to reward logs. Each flow sets it, and ReportActionSuccess reads it
     * later.
     */
    public String rewardSceneName;
    /**
     * Destination after signing in. The values signIn, withdraw and benefit are handled, and an
     * empty value falls back to SignInActivity.
     */
    public String signJumpTarget;
    /**
     * True once a cycle has offered its reward, so extra ticks before the reset do not offer it
     * again.
     */
    public boolean circleSpinFinished = false;
    /**
     * Shared by the ad flows here. Each flow clears it before showing an ad and sets it in
     * onShown, so onClosed can tell a shown ad from one that never appeared.
     */
    public boolean rewardVideoWatched;
    /**
     * Set by guideFinish. It forces the spin forecast dialog even when the pop switch is off, and
     * when the spin flow ends it hands the user on to the sign-in dialog.
     */
    public boolean newcomerGuideActive;
    /**
     * While true, adHandler stops polling. loadAdWidget resets it to false on each early return.
     */
    public boolean adLoadInProgress;
    /**
     * Once true, requestSignData returns without a new request.
     */
    public boolean signDataRequested;
    /**
     * Set by PauseVideoEvent and cleared by ContinueVideoEvent. While it is true, the circle does
     * not tick and the feed's visibility is left alone.
     */
    public boolean videoPausedByDialog = false;
    /**
     * While true, each visibility change here except the one in onPlay leaves the widget alone.
     */
    public boolean idpLocked = false;
    public TextView signCountdownText;
    /**
     * Created on the first sign dialog show and reused, with its full length restarted, on every
     * later show.
     */
    public CountDownTimer signCountdownTimer;
    public int signCountdownSeconds;
    @SuppressLint("HandlerLeak")
    public Handler adHandler = new Handler() {
        @Override
        @TargetApi(24)
        public void handleMessage(Message msg) {
            // 视频组件创建成功前每500ms重试一次
            if (adLoadInProgress || idpWidget != null) {
                adHandler.removeCallbacksAndMessages(null);
            } else {
                loadAdWidget();
                adHandler.removeCallbacksAndMessages(null);
                adHandler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };

    /**
     * Creates the video widget and mounts its fragment into fl_ad_contain as a child fragment.
     * commitAllowingStateLoss lets the commit succeed even after state has been saved. A detached
     * fragment or a null widget returns early, so adHandler tries again. The callback registered
     * here is how playback drives circleHandler: play, page change, continue and a closed
     * page-change ad each restart the one-second tick, and pause stops it.
     */
    public final void loadAdWidget() {
        if (!isAdded()) {
            adLoadInProgress = false;
            return;
        }
        idpWidget = AdManager.getInstance().createDrawWidget();
        if (null == idpWidget) {
            adLoadInProgress = false;
            return;
        }
        getChildFragmentManager().beginTransaction().add(R.id.fl_ad_contain, idpWidget.getFragment()).commitAllowingStateLoss();
        AdManager.getInstance().setDpVideoCallback(new AdManager.DpVideoCallback() {
            @Override
            public void onPlay(Map<String, Object> map) {
                // If a dialog has already paused playback, a newly started video is hidden at once
                // so it does not play behind that dialog.
                if (videoPausedByDialog) {
                    idpWidget.getFragment().setUserVisibleHint(false);
                }
                circleHandler.removeCallbacksAndMessages(null);
                circleHandler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onPageChange(int i, Map<String, Object> map) {
                // 刷够配置数量的视频后播放一次激励视频广告
                videoAdWatchCount++;
                circleHandler.removeCallbacksAndMessages(null);
                circleHandler.sendEmptyMessageDelayed(1, 1000);
                // With videoAdNumber 3, the counter reaches 3 on the third page change, goes back
                // to 0 and loads one ad, so ads come on changes 3, 6, 9 and so on. The counter
                // resets before the load, so a failed load still waits a full cycle.
                if (videoAdWatchCount >= videoAdNumber && videoAdNumber > 0) {
                    videoAdWatchCount = 0;
                    AdManager.getInstance().loadRewardVideo(getActivity(), "首页", "HomePage", "YOUR_HOME_SCATTER_AD_ID", new AdManager.AdCallback() {
                        @Override
                        public void onShown() {

                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.show("广告点太快咯，请过一会再试");
                        }

                        @Override
                        public void onClosed(String ecpm, String transId) {
                            // Gives the circle a fresh one-second delay once the ad has closed.
                            circleHandler.removeCallbacksAndMessages(null);
                            circleHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    },false,false);
                }
            }

            @Override
            public void onPause(Map<String, Object> map) {
                circleHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onContinue(Map<String, Object> map) {
                circleHandler.removeCallbacksAndMessages(null);
                circleHandler.sendEmptyMessageDelayed(1, 1000);
            }
        });
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * One-second clock for the reward circle. Each message adds one to circleProgressStep. Below
     * circleCountdownSeconds it animates the ring and schedules the next tick. On reaching the
     * target it fills the ring, logs circle_click and offers the spin reward. With 10 seconds,
     * steps 1 to 9 show 10% to 90% and step 10 fires the reward. After that it stops scheduling
     * itself until a dialog callback resets the step and posts again.
     */
    @SuppressLint("HandlerLeak")
    public Handler circleHandler = new Handler() {
        @Override
        @TargetApi(24)
        public void handleMessage(android.os.Message msg) {
            // Each guard returns without rescheduling, so the tick halts while signed out, paused
            // by a dialog, switched off, or before the guide has been seen. It resumes only when
            // some other call posts a message.
            if (SpUtil.getUserInfo() == null || TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {//登录状态下才有
                return;
            }
            if (videoPausedByDialog) {
                return;
            }
            if (!circleCountdownOpen) {
                return;
            }
            if (!SpUtil.get("has_show_guide", false)) {
                return;
            }
            // Video callbacks post messages too, so the step can also advance on those posts, not
            // only once per scheduled second.
            circleProgressStep = circleProgressStep + 1;
            if (circleProgressStep < circleCountdownSeconds) {
                float percent = calcProgressPercent(circleCountdownSeconds, circleProgressStep);
                mClProgressBar.animateProgress((int) percent, 500);
                // Cleared on every in-progress tick so that, once the step has been reset to 0,
                // the next completed cycle can fire the reward again.
                circleSpinFinished = false;
                circleHandler.removeCallbacksAndMessages(null);
                circleHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                // Messages that arrive after the reward was offered, for example from page
                // changes, keep raising the step but stop here, so one cycle gives at most one
                // dialog.
                if (circleSpinFinished) {
                    return;
                }
                mClProgressBar.animateProgress(100, 0);
                circleHandler.removeCallbacksAndMessages(null);
                LogBean sceneShowBean = new LogBean("circle_click");
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                // The referer records whether today's date equals the stored install date. The
                // same 当天/非当天 split recurs across the logs in this class.
                sceneShowBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                EventBus.getDefault().post(sceneShowBean);
                rewardSceneName = "转圈红包";
                showRewardDialog("home_spin_rewards");
                circleSpinFinished = true;
            }
        }
    };

    /**
     * Offers the spin reward (home_spin_rewards) or the chest reward (any other code) and runs its
     * ad. If rewardValue exists and either the guide is active or the config's pop switch for this
     * task is on, a forecast dialog with random amounts comes first and the ad plays only on
     * confirm. Otherwise the ad loads straight away. A shown ad ends in
     * dpVideoPresenter.ReportAction, whose answer arrives in ReportActionSuccess.
     */
    public void showRewardDialog(String taskCode) {
        String adPlacementId;
        if (taskCode.equals("home_spin_rewards")) {
            // Overrides the scene name the caller set. Later logs and ReportActionSuccess read
            // this value.
            rewardSceneName = newcomerGuideActive ? "新人引导获得奖励弹窗" : "转圈奖励获得奖励弹窗";
            MvpApplication.getInstance().setCurrentDialog(!newcomerGuideActive ? "转圈奖励获得奖励弹窗" : "新人引导获得奖励弹窗");
            adPlacementId = "YOUR_HOME_CIRCLE_AD_ID";
        } else {
            rewardSceneName = "开宝箱领获得励弹窗";
            MvpApplication.getInstance().setCurrentDialog("开宝箱领获得励弹窗");
            adPlacementId = "YOUR_HOME_BOX_AD_ID";
        }
        String featureInfo = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureInfo, FeatureListBean.class);
        boolean popEnabled;
        // With no stored FeatureBean, Gson returns null and the getter chain throws into the
        // catch. Both that case and a null config fall back to showing the dialog.
        try {
            FeatureListBean.LaunchConfig.Data config = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
            if (config != null) {
                popEnabled = taskCode.equals("home_spin_rewards") ? config.isCirclePop() : config.isBoxPop();
            } else {
                popEnabled = true;
            }
        } catch (Exception e) {
            popEnabled = true;
        }
        if (rewardValue != null && (newcomerGuideActive || popEnabled)) {
            int gold = 0;
            if (!ListUtils.isNullOrEmpty(rewardValue.getCoins()) && rewardValue.getCoins().size() > 1) {
                // nextInt(max - min) + min picks from min up to but not including max, so coins
                // [10, 50] gives 10 to 49. The list must hold max > min, because nextInt rejects a
                // bound of zero or less.
                gold = new Random().nextInt(rewardValue.getCoins().get(1) - rewardValue.getCoins().get(0)) + rewardValue.getCoins().get(0);
            }
            int piggyBank = 0;
            if (!ListUtils.isNullOrEmpty(rewardValue.getDeposit()) && rewardValue.getDeposit().size() > 1) {
                piggyBank = new Random().nextInt(rewardValue.getDeposit().get(1) - rewardValue.getDeposit().get(0)) + rewardValue.getDeposit().get(0);
            }
            int redPackage = 0;
            // Only the spin reward carries a red-packet amount; the chest forecast keeps 0.
            if (taskCode.equals("home_spin_rewards") && !ListUtils.isNullOrEmpty(rewardValue.getRedPacket()) && rewardValue.getRedPacket().size() > 1) {
                redPackage = new Random().nextInt(rewardValue.getRedPacket().get(1) - rewardValue.getRedPacket().get(0)) + rewardValue.getRedPacket().get(0);
            }
            ForecastBean forecastBean = new ForecastBean();
            forecastBean.setTaskCode(taskCode);
            forecastBean.setGold(gold);
            forecastBean.setPiggyBank(piggyBank);
            forecastBean.setRedPackage(redPackage);
            LogBean showBean = new LogBean("reward_show");
            String installDate = SpUtil.get("appInstallTime", "");
            String todayDate = DateUtils.getDateWithUnderscore();
            showBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
            showBean.setScene(rewardSceneName);
            EventBus.getDefault().post(showBean);
            circleHandler.removeCallbacksAndMessages(null);
            // Hides the feed while the forecast is up. idpLocked and videoPausedByDialog both
            // block the change so a lock or pause set elsewhere is kept. The same check recurs
            // before the other visibility changes, except in onPlay, pauseVideo and continueVideo.
            if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
                idpWidget.getFragment().setUserVisibleHint(false);
            }
            AlertDialogHelper.getInstance().showForecastDialog(getActivity(), forecastBean, new AlertDialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    LogBean clickBean = new LogBean("reward_click");
                    String installDate = SpUtil.get("appInstallTime", "");
                    String todayDate = DateUtils.getDateWithUnderscore();
                    clickBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                    clickBean.setResult("立即领取");
                    clickBean.setScene(rewardSceneName);
                    EventBus.getDefault().post(clickBean);
                    // Resets the circle before the ad, so ticking starts a new cycle from 0 once
                    // the ad closes.
                    if (taskCode.equals("home_spin_rewards")) {
                        circleProgressStep = 0;
                    }
                    rewardVideoWatched = false;
                    AdManager.getInstance().showRewardVideo(getActivity(), "首页", "HomePage", adPlacementId, 0, new AdManager.AdCallback() {
                        @Override
                        public void onShown() {
                            rewardVideoWatched = true;
                        }

                        @Override
                        public void onFailed() {
                            // A failed spin ad cancels boxCountdownTimer when set, restarts the
                            // circle from 0, and resumes ticking. For the chest, only the event
                            // and the toast follow.
                            if (forecastBean.getTaskCode().equals("home_spin_rewards")) {
                                if (null != boxCountdownTimer) {
                                    boxCountdownTimer.cancel();
                                }
                                circleProgressStep = 0;
                                circleHandler.removeCallbacksAndMessages(null);
                                circleHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                            // Posts SwitchVideoRewardEvent(true), the counterpart of the false
                            // that the chest click posts before this flow.
                            EventBus.getDefault().post(new SwitchVideoRewardEvent(true));
                            ToastUtil.show("广告点太快咯，请过一会再试");
                        }

                        @Override
                        public void onClosed(String ecpm, String transId) {
                            EventBus.getDefault().post(new SwitchVideoRewardEvent(true));
                            // Only a shown ad is reported for credit. If none appeared, the circle
                            // resumes and an active guide moves straight on to the sign-in dialog
                            // instead of waiting for ReportActionSuccess.
                            if (rewardVideoWatched) {
                                dpVideoPresenter.ReportAction(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/reportAction", RequestParams.buildAdActionParams(forecastBean.getTaskCode(), ecpm, transId));
                            } else {
                                circleHandler.removeCallbacksAndMessages(null);
                                circleHandler.sendEmptyMessageDelayed(1, 1000);
                                if (newcomerGuideActive) {
                                    newcomerGuideActive = false;
                                    requestSignData();
                                }
                            }
                        }
                    });
                }
            }, new AlertDialogHelper.CancelCallback() {
                @Override
                public void onCancel() {
                    LogBean clickBean = new LogBean("reward_click");
                    String installDate = SpUtil.get("appInstallTime", "");
                    String todayDate = DateUtils.getDateWithUnderscore();
                    clickBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                    clickBean.setResult("关闭");
                    clickBean.setScene(rewardSceneName);
                    EventBus.getDefault().post(clickBean);
                    // Declining counts as finishing this spin: the step returns to 0 so the ring
                    // starts over, and the feed resumes.
                    if (forecastBean.getTaskCode().equals("home_spin_rewards")) {
                        if (null != boxCountdownTimer) {
                            boxCountdownTimer.cancel();
                        }
                        circleProgressStep = 0;
                        circleHandler.removeCallbacksAndMessages(null);
                        circleHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
                        idpWidget.getFragment().setUserVisibleHint(true);
                    }
                    // A guide that ends with a declined forecast passes the user straight on to
                    // requestSignData.
                    if (newcomerGuideActive) {
                        newcomerGuideActive = false;
                        requestSignData();
                    }
                }
            }, new AlertDialogHelper.DismissCallback() {
                @Override
                public void onDismiss() {
                    MvpApplication.getInstance().setCurrentDialog("");
                }
            });
            return;
        }
        // Direct path, used when no forecast is shown. The ad loads at once, and if it never
        // appeared, the circle restarts with a toast instead of a report.
        if (taskCode.equals("home_spin_rewards")) {
            circleProgressStep = 0;
        }
        rewardVideoWatched = false;
        AdManager.getInstance().loadRewardVideo(getActivity(), "首页", "HomePage", adPlacementId, new AdManager.AdCallback() {
            @Override
            public void onShown() {
                rewardVideoWatched = true;
            }

            @Override
            public void onFailed() {
                ToastUtil.show("广告点太快咯，请过一会再试");
            }

            @Override
            public void onClosed(String ecpm, String transId) {
                if (rewardVideoWatched) {
                    dpVideoPresenter.ReportAction(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/reportAction", RequestParams.buildAdActionParams(taskCode, ecpm, transId));
                } else {
                    circleHandler.removeCallbacksAndMessages(null);
                    circleHandler.sendEmptyMessageDelayed(1, 1000);
                    ToastUtil.show("完整观看完广告后才能获得奖励");
                }
            }
        }, false, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dp_video;
    }

    @Override
    public void initPresenter() {
        dpVideoPresenter = new DpVideoPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code the login dialog's button uses when it opens
        // WechatLoginActivity.
        if (requestCode == 999) {
            showWelfareRewardDialog();
        }
    }

    /**
     * Offers a chest-coded reward gated by the config's signPopSwitch, which, unlike
     * showRewardDialog's pop switch, counts as off when the config is missing or unreadable.
     * boxAdType from the ad config picks the ad type and stays 0 on failure. Without rewardValue
     * the ad plays at once; with it, a forecast of gold and piggy amounts comes first. Credit goes
     * out as a ReportEvent on the bus rather than through the presenter.
     */
    public void showWelfareRewardDialog() {
        String featureInfo = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureInfo, FeatureListBean.class);
        int piggyBank = 0;
        int boxAdType = 0;
        try {
            FeatureListBean.AdConfig.Data adConfig = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
            boxAdType = adConfig != null ? adConfig.getAd_box() : 0;
        } catch (Exception e) {
        }
        boolean signPopSwitch;
        try {
            FeatureListBean.LaunchConfig.Data config = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
            if (config != null) {
                signPopSwitch = config.isSignPopSwitch();
            } else {
                signPopSwitch = false;
            }
        } catch (Exception e) {
            signPopSwitch = false;
        }
        if (!signPopSwitch) {
            return;
        }
        if (rewardValue == null) {
            rewardVideoWatched = false;
            AdManager.getInstance().showRewardVideo(getActivity(), "福利", "welfarePage", "YOUR_WELFARE_AD_ID", boxAdType, new AdManager.AdCallback() {
                @Override
                public void onShown() {
                    rewardVideoWatched = true;
                }

                @Override
                public void onFailed() {
                    ToastUtil.show("广告点太快咯，请过一会再试");
                }

                @Override
                public void onClosed(String ecpm, String transId) {
                    if (rewardVideoWatched) {
                        EventBus.getDefault().post(new ReportEvent("home_open_treasure_chest", ecpm, transId, rewardSceneName));
                    } else {
                        ToastUtil.show("完整观看完广告后才能获得奖励");
                        circleHandler.removeCallbacksAndMessages(null);
                        circleHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            });
            return;
        }
        LogBean showBean = new LogBean("reward_show");
        String installDate = SpUtil.get("appInstallTime", "");
        String todayDate = DateUtils.getDateWithUnderscore();
        showBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
        showBean.setScene("签到返回福利页面奖励弹窗");
        EventBus.getDefault().post(showBean);
        int gold = 0;
        if (!ListUtils.isNullOrEmpty(rewardValue.getCoins()) && rewardValue.getCoins().size() > 1) {
            gold = new Random().nextInt(rewardValue.getCoins().get(1) - rewardValue.getCoins().get(0)) + rewardValue.getCoins().get(0);
        }
        if (!ListUtils.isNullOrEmpty(rewardValue.getDeposit()) && rewardValue.getDeposit().size() > 1) {
            // Same min-plus-offset draw as for gold: deposit [5, 20] gives 5 to 19.
            int offset = new Random().nextInt(rewardValue.getDeposit().get(1) - rewardValue.getDeposit().get(0));
            piggyBank = rewardValue.getDeposit().get(0) + offset;
        }
        ForecastBean forecastBean = new ForecastBean();
        forecastBean.setTaskCode("home_open_treasure_chest");
        forecastBean.setGold(gold);
        forecastBean.setPiggyBank(piggyBank);
        MvpApplication.getInstance().setCurrentDialog("签到返回福利页面奖励弹窗");
        // Copied to a local because boxAdType is reassigned above, so it is not effectively final
        // and the anonymous callback cannot read it.
        int adType = boxAdType;
        AlertDialogHelper.getInstance().showForecastDialog(getActivity(), forecastBean, new AlertDialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                LogBean clickBean = new LogBean("reward_click");
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                clickBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                clickBean.setScene("签到返回福利页面奖励弹窗");
                EventBus.getDefault().post(clickBean);
                rewardVideoWatched = false;
                AdManager.getInstance().showRewardVideo(getActivity(), "福利", "welfarePage", "YOUR_WELFARE_AD_ID", adType, new AdManager.AdCallback() {
                    @Override
                    public void onShown() {
                        rewardVideoWatched = true;
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.show("广告点太快咯，请过一会再试");
                    }

                    @Override
                    public void onClosed(String ecpm, String transId) {
                        if (rewardVideoWatched) {
                            EventBus.getDefault().post(new ReportEvent(forecastBean.getTaskCode(), ecpm, transId, "签到返回福利页面奖励弹窗"));
                        } else {
                            ToastUtil.show("完整观看完广告后才能获得奖励");
                            circleHandler.removeCallbacksAndMessages(null);
                            circleHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                });
            }
        }, new AlertDialogHelper.CancelCallback() {
            @Override
            public void onCancel() {
                LogBean clickBean = new LogBean("reward_click");
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                clickBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                clickBean.setResult("关闭");
                clickBean.setScene("签到返回福利页面奖励弹窗");
                EventBus.getDefault().post(clickBean);
            }
        }, new AlertDialogHelper.DismissCallback() {
            @Override
            public void onDismiss() {
                MvpApplication.getInstance().setCurrentDialog("");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only adHandler is cleared here; the circle and login handlers are cleared in onStop.
        // Unregistering pairs with the register call in initView.
        adHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only while the page is the visible one.
        if (fragmentVisible) {
            refreshCircleViews();
            pageStartTime = System.currentTimeMillis();
            // setUserVisibleHint already logs page_view and sets the current page id to HomePage,
            // so this logs a second view only when the id has changed since then.
            if (!MvpApplication.getInstance().getCurrentPageId().equals("HomePage") && SpUtil.get("has_show_guide", false)) {
                LogBean enterBean = new LogBean("page_view");
                enterBean.setPage_id("HomePage");
                enterBean.setPage_title("首页");
                enterBean.setReferer(MvpApplication.getInstance().getCurrentPageTitle());
                enterBean.setResult(MvpApplication.getInstance().getCurrentPageId());
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                enterBean.setScene(installDate.equals(todayDate) ? "当天" : "非当天");
                EventBus.getDefault().post(enterBean);
            }
            MvpApplication.getInstance().setCurrentPageId("HomePage");
            MvpApplication.getInstance().setCurrentPageTitle("首页");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops both loops. They restart from setUserVisibleHint, the video callbacks, the dialogs
        // or the events below, but not from onResume.
        circleHandler.removeCallbacksAndMessages(null);
        loginHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initData() {
        // Reads the box reward config. When it parses, it supplies the circle length.
        String featureInfo = SpUtil.get("FeatureBean", "");
        FeatureListBean.LaunchConfig.BoxRewardConfig config = null;
        if (!TextUtils.isEmpty(featureInfo)) {
            try {
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureInfo, FeatureListBean.class);
                config = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class).getBoxRewardConfig();
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        if (null != config) {
            rewardSwitchEnabled = config.isRewardSwitch();
            // A time of 0 or less makes the first tick already reach the target, so the spin
            // reward is offered straight away.
            circleCountdownSeconds = config.getTime();
            config.getAutoClick();
        }
        // From here on rewardSwitchEnabled is true, so the circle is made visible and
        // setUserVisibleHint restarts it each time the page becomes visible.
        rewardSwitchEnabled = true;
        mClCircle.setVisibility(rewardSwitchEnabled ? View.VISIBLE : View.GONE);
        // Opening the piggy dialog stops the circle; its close button restarts it.
        mClPiggy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPiggyDialog();
                circleHandler.removeCallbacksAndMessages(null);
            }
        });
        // Fetches redemption progress. GetProcessSuccess stores it in SpUtil.
        dpVideoPresenter.GetProcess(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/redemptionProcess", RequestParams.buildSignedParams());
    }

    @Override
    public void initView() {
        // Registered when the view is set up and unregistered in onDestroy, so the @Subscribe
        // handlers below can run from here on.
        EventBus.getDefault().register(this);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        mLlProperty.setPadding(0, statusBarHeight, 0, 0);
        //圆环进度条初始化
        mClProgressBar.animateProgress(0, 100);
        String featureInfo = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureInfo, FeatureListBean.class);
        FeatureListBean.AdConfig.Data xiaoBiConfig = null;
        try {
            xiaoBiConfig = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
            xiaoBiConfig.getPauseAd();
            xiaoBiConfig.getShortVideoCash();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        FeatureListBean.LaunchConfig.Data config = null;
        // Fields are assigned one by one inside the try, so a failure part way keeps the values
        // read so far and the defaults for the rest: 15 s box time, no rewardValue, and no
        // page-change ads. boxTimer below depends on boxTimeSeconds, so this block must come
        // first.
        try {
            config = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
            boxTimeSeconds = config.getBoxTime();
            loginPopTime = config.getLoginPopTime();
            rewardValue = config.getRewardValue();
            videoAdNumber = config.getVideoAdNumber();
            depositAdLimit = config.getDepositAdNumber();
            signJumpTarget = config.getSignJump();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

        // Zero delay, so the first load attempt runs on the next pass of the message loop.
        adHandler.removeCallbacksAndMessages(null);
        adHandler.sendEmptyMessageDelayed(1, 0);
        refreshCircleViews();
        mTvCountdown.setSelected(true);
        // Its length is fixed here from boxTimeSeconds: the default 15 gives 15_000 ms, ticking
        // every 100 ms. onFinish shows 待领取 and makes the chest clickable again.
        boxTimer = new CountDownTimer(boxTimeSeconds * 1000L, 100) {
            @Override
            public void onFinish() {
                mTvCountdown.setSelected(true);
                mTvCountdown.setText("待领取");
                mLlCountdown.setClickable(true);
                mIvCountdown.setImageResource(R.mipmap.icon_program_open_chest3);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as mm:ss. 14_300 ms gives minute 0 and second 14,
                // shown as 00:14. Hours are dropped by the modulo, so 3_723_000 ms shows 02:03.
                long minute = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60);
                String minuteStr = null;
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = String.valueOf(minute);
                }
                long second = millisUntilFinished % (1000 * 60) / 1000;
                String secondStr = null;
                if (second < 10) {
                    secondStr = "0" + second;
                } else {
                    secondStr = String.valueOf(second);
                }
                mTvCountdown.setText(minuteStr + ":" + secondStr);
            }
        };
        mLlCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String openDate = DateUtils.getDateWithUnderscore();
                // Daily cap. ReportActionSuccess sets <date>openChest when the server grants
                // nothing for a chest, and from then until the date changes every tap stops at
                // this toast.
                if (SpUtil.get(openDate + "openChest", false)) {
                    ToastUtil.show("今日宝箱领取次数已达上限");
                    return;
                }
                LogBean click = new LogBean("box_click");
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                click.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                EventBus.getDefault().post(click);
                String date = DateUtils.getDateWithUnderscore();
                // Per-day tap counter keyed by date: the first tap of a day reads the default 1
                // and stores 2.
                int time = SpUtil.get(date + "openChestTimes", 1);
                SpUtil.put(date + "openChestTimes", time + 1);
                rewardVideoWatched = false;
                // Posted as false before the reward flow. The forecast path's failed and closed
                // callbacks in showRewardDialog post true again.
                EventBus.getDefault().post(new SwitchVideoRewardEvent(false));
                rewardSceneName = "开宝箱";
                showRewardDialog("home_open_treasure_chest");
            }
        });
        mTvWithdrawPocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeMainPageWithTag("withdraw"));
            }
        });
        mTvWithdrawCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeMainPageWithTag("withdraw"));
            }
        });
        // Runs the sign-in check at view creation when both showNewComerPocket and has_show_guide
        // are set, the same test checkSignIn applies.
        if (SpUtil.get("showNewComerPocket", false) && SpUtil.get("has_show_guide", false)) {
            requestSignData();
        }
    }

    /**
     * Shows the reward widgets and balances only when the cached user has an open id. Otherwise it
     * hides the same nine widgets. Balances are set directly from the cached user info, without
     * the animation refreshUserInfo uses.
     */
    public final void refreshCircleViews() {
        if (SpUtil.getUserInfo() == null || TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {//没登录
            mClCircle.setVisibility(View.GONE);
            mClPiggy.setVisibility(View.GONE);
            mLlCountdown.setVisibility(View.GONE);
            mIvCountdown.setVisibility(View.GONE);
            mTvCountdown.setVisibility(View.GONE);
            mTvCoinsTips.setVisibility(View.GONE);
            mTvPocketTips.setVisibility(View.GONE);
            mTvWithdrawPocket.setVisibility(View.GONE);
            mTvWithdrawCoins.setVisibility(View.GONE);
        } else {
            mClCircle.setVisibility(View.VISIBLE);
            mClPiggy.setVisibility(View.VISIBLE);
            mIvCountdown.setVisibility(View.VISIBLE);
            mLlCountdown.setVisibility(View.VISIBLE);
            mTvCountdown.setVisibility(View.VISIBLE);
            mTvCoinsTips.setVisibility(View.VISIBLE);
            mTvPocketTips.setVisibility(View.VISIBLE);
            mTvWithdrawPocket.setVisibility(View.VISIBLE);
            mTvWithdrawCoins.setVisibility(View.VISIBLE);
            mTvPiggyNumber.setText(String.valueOf(SpUtil.getUserInfo().getEnablePiggyNum()));
            mTvRedPocket.setText(SpUtil.getUserInfo().getRedPackTotalValue());
            mTvCoins.setText(SpUtil.getUserInfo().getGoldCoinTotal());
        }
    }

    /**
     * Forwards the page's visibility to the video fragment so playback follows it. Becoming
     * visible logs page_view, marks HomePage as current, refreshes progress and restarts the
     * circle. Leaving logs page_out with the time spent and stops the circle.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        fragmentVisible = isVisible;
        if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
            idpWidget.getFragment().setUserVisibleHint(isVisible);
        }
        if (fragmentVisible) {
            if (SpUtil.get("has_show_guide", false)) {
                pageStartTime = System.currentTimeMillis();
                LogBean enterBean = new LogBean("page_view");
                enterBean.setPage_id("HomePage");
                enterBean.setPage_title("首页");
                enterBean.setReferer(MvpApplication.getInstance().getCurrentPageTitle());
                enterBean.setResult(MvpApplication.getInstance().getCurrentPageId());
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                enterBean.setScene(installDate.equals(todayDate) ? "当天" : "非当天");
                EventBus.getDefault().post(enterBean);
            }
            MvpApplication.getInstance().setCurrentPageId("HomePage");
            MvpApplication.getInstance().setCurrentPageTitle("首页");
            // The presenter can still be null, because this hint can arrive before initPresenter.
            if (null != dpVideoPresenter) {
                dpVideoPresenter.GetProcess(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/redemptionProcess", RequestParams.buildSignedParams());
            }
            if (rewardSwitchEnabled) {
                circleHandler.removeCallbacksAndMessages(null);
                circleHandler.sendEmptyMessageDelayed(1, 1000);
            }
            SpUtil.getUserInfo();
        } else {
            LogBean outBean = new LogBean("page_out");
            outBean.setPage_id("HomePage");
            outBean.setPage_title("首页");
            outBean.setReferer(MvpApplication.getInstance().getLastPageTitle());
            outBean.setResult(MvpApplication.getInstance().getLastPageId());
            // Dwell time in milliseconds: entering at 10_000 and leaving at 55_000 logs 45000.
            outBean.setElement_name(String.valueOf(System.currentTimeMillis() - pageStartTime));
            EventBus.getDefault().post(outBean);
            if (MvpApplication.getInstance().getActivityCount() != 0) {
                MvpApplication.getInstance().setLastPageId("HomePage");
                MvpApplication.getInstance().setLastPageTitle("首页");
            }
            circleHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProcess(RefreshProcessEvent async) {
        dpVideoPresenter.GetProcess(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/redemptionProcess", RequestParams.buildSignedParams());
    }

    /**
     * Runs after the cached user info has been refreshed. While the page is visible, coin and
     * red-packet totals animate over one second from the displayed text to the new values; when
     * hidden, they are set directly. An open piggy dialog whose withdrawable count has dropped to
     * 0 is switched to the same 明日领取 state showPiggyDialog uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoSuccessEvent async) {
        dpVideoPresenter.GetProcess(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/redemptionProcess", RequestParams.buildSignedParams());
        if (fragmentVisible) {
            int i = 0;
            int k;
            // A parse failure leaves k at 0. If the displayed text is what fails, i is 0 as well
            // and no animation runs.
            try {
                i = Integer.parseInt(mTvCoins.getText().toString());
                k = Integer.parseInt(SpUtil.getUserInfo().getGoldCoinTotal());
            } catch (Exception e) {
                k = 0;
            }
            if (i != k) {
                ValueAnimator va = ValueAnimator.ofInt(i, k);
                va.setDuration(1000);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        mTvCoins.setText(String.valueOf(value));
                    }
                });
                va.start();
            }
            float f = 0;
            float j = 0;
            try {
                f = Float.parseFloat(mTvRedPocket.getText().toString());
                j = Float.parseFloat(SpUtil.getUserInfo().getRedPackTotalValue());
            } catch (Exception e) {

            }
            if (f != j) {
                ValueAnimator value = ValueAnimator.ofFloat(f, j);
                value.setDuration(1000);
                value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        // Each frame is shown with two decimals, so animating 1.5 to 3.25 ends on
                        // 3.25.
                        mTvRedPocket.setText(String.format(Locale.getDefault(), "%.2f", value));
                    }
                });
                value.start();
            }
            if (null != piggyDialog && piggyDialog.isShowing() && null != piggyDialogView) {
                if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
                    TextView mTvDipositActive = piggyDialogView.findViewById(R.id.tv_deposit_active);
                    TextView mTvPiggyNumber = piggyDialogView.findViewById(R.id.tv_piggy_number);
                    mTvDipositActive.setBackground(context.getDrawable(R.mipmap.button_pink));
                    mTvPiggyNumber.setText(SpUtil.getUserInfo().getPiggyBankTotal() + "\u2248" + SpUtil.getUserInfo().getPiggyBankTotalValue() + "元");
                    mTvDipositActive.setText("明日领取");
                }
            }
        } else {
            mTvRedPocket.setText(SpUtil.getUserInfo().getRedPackTotalValue());
            mTvCoins.setText(SpUtil.getUserInfo().getGoldCoinTotal());
        }
        // The piggy count is updated without animation in both cases.
        mTvPiggyNumber.setText(String.valueOf(SpUtil.getUserInfo().getEnablePiggyNum()));
    }

    /**
     * Share of the circle done: step 3 of 10 gives 30.0. A zero time or zero step returns 0, so
     * the division never sees a zero divisor.
     */
    public float calcProgressPercent(int time, int sec) {
        if (time == 0 || sec == 0) {
            return 0;
        }
        return (float) sec / time * 100;
    }

    @Override
    public void GetProcessSuccess(ProcessBean bean) {
        // 奖励弹窗与余额通知读取的提现进度
        SpUtil.put("ProcessBean", GsonUtil.toJson(bean));
    }

    @Override
    public void GetForecastValueSuccess(ForecastBean bean) {
    }

    @Override
    public void GetRewardSuccess(TaskStimulateBean bean) {
    }

    @Override
    public void UpdateUserStatusSuccess(String str) {
    }

    /**
     * Shows the piggy payout, using the cached user's withdrawable count as the gold amount, then
     * asks for a user info refresh. The reward_get_show log and its stored counter advance only
     * when that count is above 0. The counter key is shared with ReportActionSuccess, so both add
     * to one running total.
     */
    @Override
    public void DrawPiggySuccess() {
        UserInfoBean bean = SpUtil.getUserInfo();
        ReportBean reportBean = new ReportBean();
        reportBean.setGoldNum(bean.getEnablePiggyNum());
        if (bean.getEnablePiggyNum() > 0) {
            LogBean getBean = new LogBean("reward_get_show");
            int times = SpUtil.get("reward_Get_Show_Times", 0);
            getBean.setResult(String.valueOf(times + 1));
            SpUtil.put("reward_Get_Show_Times", times + 1);
            String installDate = SpUtil.get("appInstallTime", "");
            String todayDate = DateUtils.getDateWithUnderscore();
            getBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
            getBean.setScene("存钱罐");
            EventBus.getDefault().post(getBean);
        }
        AlertDialogHelper.getInstance().showRewardDialog(getActivity(), reportBean, false, false, new AlertDialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
            }
        }, new AlertDialogHelper.CancelCallback() {
            @Override
            public void onCancel() {
            }
        }, new AlertDialogHelper.DismissCallback() {
            @Override
            public void onDismiss() {
            }
        });
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    @Override
    public void getActVarSuccess(String str) {
    }

    /**
     * Handles the server's answer to a reported spin or chest ad. It logs coin_change with the
     * totals before and after, builds the amounts for the result dialog, and saves this answer's
     * amounts for a possible doubling. Gold or red packets above 0 open the result dialog. An
     * answer with neither means nothing was granted, which for the chest sets today's cap.
     */
    @Override
    public void ReportActionSuccess(ReportBean bean) {
        UserInfoBean oldInfoBean = SpUtil.getUserInfo();
        LogBean coinBean = new LogBean("coin_change");
        if (bean.getActionType().equals("home_spin_rewards")) {
            coinBean.setScene("转圈红包");
        } else {
            coinBean.setScene("开宝箱");
        }
        coinBean.setBrowser(oldInfoBean.getRedPackTotal());
        coinBean.setResult(oldInfoBean.getGoldCoinTotal());
        // Cached totals are strings and are parsed here: gold 1200 plus 300 logs 1500.
        coinBean.setLaunch_params(String.valueOf(Integer.parseInt(oldInfoBean.getGoldCoinTotal()) + bean.getGoldNum()));
        coinBean.setBrowser_version(String.valueOf(Integer.parseInt(oldInfoBean.getRedPackTotal()) + bean.getRedPacketNum()));
        EventBus.getDefault().post(coinBean);

        ReportBean reportBean = new ReportBean();
        reportBean.setActionType(bean.getActionType());
        reportBean.setAvailableForWithdrawal(bean.getAvailableForWithdrawal());
        reportBean.setGoldShortage(bean.getGoldShortage());
        reportBean.setWithdrawalProgress(bean.getWithdrawalProgress());
        // False means the user chose the double-up ad on the previous dialog, so this dialog shows
        // both answers added: 100 gold before and 100 now shows 200.
        if (!accumulateRewards) {
            reportBean.setGoldNum(accumulatedGold + bean.getGoldNum());
            reportBean.setRedPacketNum(accumulatedRedPacketNum + bean.getRedPacketNum());
            reportBean.setPiggyNum(accumulatedPiggy + bean.getPiggyNum());
            reportBean.setRedPacketValue(accumulatedRedPacketValue + bean.getRedPacketValue());
        } else {
            reportBean.setGoldNum(bean.getGoldNum());
            reportBean.setRedPacketNum(bean.getRedPacketNum());
            reportBean.setPiggyNum(bean.getPiggyNum());
            reportBean.setRedPacketValue(bean.getRedPacketValue());
        }
        // Saved after use, so the previous answer is added above before this one replaces it.
        accumulatedRedPacketValue = bean.getRedPacketValue();
        accumulatedGold = bean.getGoldNum();
        accumulatedRedPacketNum = bean.getRedPacketNum();
        accumulatedPiggy = bean.getPiggyNum();
        String showGold = "";
        // Gold takes precedence over red packets. An empty result means the server granted
        // nothing.
        if (bean.getGoldNum() > 0) {
            showGold = String.valueOf(bean.getGoldNum());
        } else if (bean.getRedPacketNum() > 0) {
            showGold = String.valueOf(bean.getRedPacketNum());
        }
        // Logged only when a reward flow has set a scene name.
        if (!TextUtils.isEmpty(rewardSceneName)) {
            LogBean mrBean = new LogBean("reward_get_show");
            int cishu = SpUtil.get("reward_Get_Show_Times", 0);
            mrBean.setResult(String.valueOf(cishu + 1));
            SpUtil.put("reward_Get_Show_Times", cishu + 1);
            String installDate = SpUtil.get("appInstallTime", "");
            String todayDate = DateUtils.getDateWithUnderscore();
            mrBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
            mrBean.setScene(rewardSceneName);
            EventBus.getDefault().post(mrBean);
        }
        if (!TextUtils.isEmpty(showGold)) {
            circleHandler.removeCallbacksAndMessages(null);
            if (bean.getActionType().equals("home_spin_rewards")) {
                MvpApplication.getInstance().setCurrentDialog(newcomerGuideActive ? "新人引导领取奖励弹窗" : "转圈奖励领取奖励弹窗");
            } else {
                MvpApplication.getInstance().setCurrentDialog("开宝箱领取奖励弹窗");
            }
            // The third and fourth arguments are accumulateRewards and its combination with the
            // guide flag. Both are false on a dialog that shows a doubled result.
            AlertDialogHelper.getInstance().showRewardDialog(getActivity(), reportBean, accumulateRewards, accumulateRewards && newcomerGuideActive, new AlertDialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // A plain claim restores accumulateRewards, so the next reward is shown on its
                    // own.
                    accumulateRewards = true;
                    LogBean clickBean = new LogBean("reward_get_click");
                    String installDate = SpUtil.get("appInstallTime", "");
                    String todayDate = DateUtils.getDateWithUnderscore();
                    clickBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                    clickBean.setScene(rewardSceneName);
                    clickBean.setResult("领取奖励");
                    EventBus.getDefault().post(clickBean);
                }
            }, new AlertDialogHelper.CancelCallback() {
                @Override
                public void onCancel() {
                    LogBean clickBean = new LogBean("reward_get_click");
                    String installDate = SpUtil.get("appInstallTime", "");
                    String todayDate = DateUtils.getDateWithUnderscore();
                    clickBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                    clickBean.setScene(rewardSceneName);
                    clickBean.setResult("看广告翻倍");
                    EventBus.getDefault().post(clickBean);
                    // Cleared before the ad, so the next ReportActionSuccess adds its amounts to
                    // the ones just saved. DpVideoRewardCallback receives this answer as bean.
                    accumulateRewards = false;
                    rewardVideoWatched = false;
                    String featureInfo = SpUtil.get("FeatureBean", "");
                    FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureInfo, FeatureListBean.class);
                    // ad_double from the ad config; 0 when the config is absent or unreadable.
                    int doubleAdType = 0;
                    try {
                        FeatureListBean.AdConfig.Data adConfig = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                        doubleAdType = adConfig != null ? adConfig.getAd_double() : 0;
                    } catch (Exception e) {
                    }
                    AdManager.getInstance().showRewardVideo(getActivity(), "首页", "HomePage", "YOUR_HOME_DOUBLE_AD_ID", doubleAdType, new DpVideoRewardCallback(DpVideoFragment.this, bean));
                }
            }, new AlertDialogHelper.DismissCallback() {
                @Override
                public void onDismiss() {
                    // When the result dialog goes away, the spin cycle restarts from 0, the tick
                    // resumes, fresh totals are requested and the feed resumes.
                    MvpApplication.getInstance().setCurrentDialog("");
                    if (bean.getActionType().equals("home_spin_rewards")) {
                        if (null != boxCountdownTimer) {
                            boxCountdownTimer.cancel();
                        }
                        circleProgressStep = 0;
                    }
                    circleHandler.removeCallbacksAndMessages(null);
                    circleHandler.sendEmptyMessageDelayed(1, 1000);
                    EventBus.getDefault().post(new RefreshUserInfoBean());
                    if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
                        idpWidget.getFragment().setUserVisibleHint(true);
                    }
                    if (bean.getActionType().equals("home_spin_rewards")) {
                        // Hands the guide over to sign-in only while accumulateRewards is true,
                        // that is, not while a double-up is pending.
                        if (newcomerGuideActive && accumulateRewards) {
                            newcomerGuideActive = false;
                            requestSignData();
                        }
                    }
                }
            });
            // A granted chest reward locks the chest button and starts boxTimer as soon as the
            // dialog opens; the timer's onFinish unlocks it.
            if (bean.getActionType().equals("home_open_treasure_chest")) {
                mTvCountdown.setSelected(false);
                mLlCountdown.setClickable(false);
                mIvCountdown.setImageResource(R.mipmap.icon_program_used3);
                boxTimer.start();
            }
        } else {
            // No result dialog opens on this path, so the feed is resumed here instead.
            if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
                idpWidget.getFragment().setUserVisibleHint(true);
            }
            if (bean.getActionType().equals("home_open_treasure_chest")) {
                SpUtil.put(DateUtils.getDateWithUnderscore() + "openChest", true);
                ToastUtil.show("今日宝箱奖励已达到上限");
            }
        }
    }

    /**
     * Restarts the login countdown with an immediate first tick; loginHandler does the counting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CountdownLogin(CountDownLoginEvent event) {
        loginHandler.removeCallbacksAndMessages(null);
        loginHandler.sendEmptyMessage(1);
    }

    /**
     * While a splash is shown, the first of the login, piggy and sign dialogs found showing is
     * dismissed and kept in pendingDialog. When the splash ends, that same dialog is shown again.
     * Dismissing also runs that dialog's own dismiss listener: the piggy one resumes the feed and
     * the sign one posts ShowNotifyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSplashEvent(ShowSplashEvent event) {
        if (event.isShow()) {
            if (null != loginDialog && loginDialog.isShowing()) {
                loginDialog.dismiss();
                pendingDialog = loginDialog;
            } else if (null != piggyDialog && piggyDialog.isShowing()) {
                piggyDialog.dismiss();
                pendingDialog = piggyDialog;
            } else if (null != signDialog && signDialog.isShowing()) {
                signDialog.dismiss();
                pendingDialog = signDialog;
            } else {
                pendingDialog = null;
            }
        } else {
            if (null != pendingDialog) {
                pendingDialog.show();
            }
            pendingDialog = null;
        }
    }

    /**
     * Acts only while the page is visible. It clears the pause flag itself, so it skips the pause
     * check the other visibility changes make; idpLocked still blocks it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void continueVideo(ContinueVideoEvent event) {
        if (fragmentVisible) {
            videoPausedByDialog = false;
            if (null != idpWidget && !idpLocked) {
                idpWidget.getFragment().setUserVisibleHint(true);
            }
            circleHandler.removeCallbacksAndMessages(null);
            circleHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * The flag is set before the feed is hidden, so the circle guard and the other visibility
     * changes hold off until continueVideo clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseVideo(PauseVideoEvent event) {
        if (fragmentVisible) {
            videoPausedByDialog = true;
            if (null != idpWidget && !idpLocked) {
                idpWidget.getFragment().setUserVisibleHint(false);
            }
            circleHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Counts ticks about a second apart while no user is signed in, and opens the login dialog
     * when loginAdCounter reaches loginPopTime. With loginPopTime 5, CountdownLogin's immediate
     * tick makes 1, later ticks make 2 to 5, and the dialog opens about four seconds after the
     * event. A value of 0 or less opens it on the first tick. A signed-in user ends the loop.
     */
    @SuppressLint("HandlerLeak")
    public Handler loginHandler = new Handler() {
        @TargetApi(24)
        @Override
        public void handleMessage(android.os.Message msg) {
            if (SpUtil.getUserInfo() != null && !TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {
                return;
            }
            loginAdCounter++;
            if (loginAdCounter >= loginPopTime) {
                loginHandler.removeCallbacksAndMessages(null);
                showLoginDialog();
                loginAdCounter = 0;
            } else {
                loginHandler.removeCallbacksAndMessages(null);
                loginHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * Replaces any open instance with a fresh show. The content view and its listeners, and the
     * dialog object, are each created once and reused; later calls only show the dialog and
     * reattach the view.
     */
    public final void showLoginDialog() {
        if (null != loginDialog && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        if (null == loginDialogView) {
            loginDialogView = LayoutInflater.from(context).inflate(R.layout.page_dialog_dp_login, null);
            ConstraintLayout mClWechat = loginDialogView.findViewById(R.id.cl_wechat);
            mClWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
                        idpWidget.getFragment().setUserVisibleHint(true);
                    }
                    Intent intent = new Intent();
                    intent.setClass(getContext(), WechatLoginActivity.class);
                    // onActivityResult checks this request code 999 to offer the welfare reward.
                    // The feed is resumed before the new screen opens.
                    getActivity().startActivityForResult(intent, 999);
                }
            });
            ImageView mIvClose = loginDialogView.findViewById(com.pangrowth.empay.R.id.iv_close);
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != loginDialog && loginDialog.isShowing()) {
                        loginDialog.dismiss();
                    }
                    if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
                        idpWidget.getFragment().setUserVisibleHint(true);
                    }
                    // Closing restarts the countdown from 0, so the prompt returns after another
                    // loginPopTime ticks while the user stays signed out.
                    loginAdCounter = 0;
                    loginHandler.removeCallbacksAndMessages(null);
                    loginHandler.sendEmptyMessage(1);
                }
            });
        }
        if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
            idpWidget.getFragment().setUserVisibleHint(false);
        }
        // Returns before the dialog is created or shown when the activity is gone or destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (loginDialog == null) {
            loginDialog = new FullScreenDialog(context);
            loginDialog.setCancelable(false);
        }
        // The window gets a transparent background and MATCH_PARENT (-1) size in both directions.
        // setContentView on the window follows show(), the same order the other dialogs here use.
        Window dialogWindow = loginDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(-1, -1);
        loginDialog.show();
        dialogWindow.setContentView(loginDialogView);
        LogBean loginBean = new LogBean("login_pop_show");
        String installDate = SpUtil.get("appInstallTime", "");
        String todayDate = DateUtils.getDateWithUnderscore();
        loginBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
        EventBus.getDefault().post(loginBean);
    }

    /**
     * 存钱罐
     */
    public final void showPiggyDialog() {
        // Inflates a fresh view on every call, unlike the login dialog. For a signed-in user, a
        // withdrawable count of 0 shows the total with 明日领取. Otherwise the count is shown with the
        // gold background and a button label chosen below.
        if (null != piggyDialog && piggyDialog.isShowing()) {
            piggyDialog.dismiss();
        }
        piggyDialogView = LayoutInflater.from(context).inflate(R.layout.page_dialog_dp_piggy, null);
        ImageView mIvClose = piggyDialogView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView mTvPiggyNumber = piggyDialogView.findViewById(R.id.tv_piggy_number);
        TextView mTvPiggyTips = piggyDialogView.findViewById(R.id.tv_piggy_tips);
        TextView mTvDipositActive = piggyDialogView.findViewById(R.id.tv_deposit_active);
        if (null != SpUtil.getUserInfo() && !TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {
            if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
                mTvDipositActive.setBackground(context.getDrawable(R.mipmap.button_pink));
                mTvPiggyNumber.setText(SpUtil.getUserInfo().getPiggyBankTotal() + "\u2248" + SpUtil.getUserInfo().getPiggyBankTotalValue() + "元");
                mTvDipositActive.setText("明日领取");
            } else {
                mTvDipositActive.setBackground(context.getDrawable(R.mipmap.button_gold));
                // Shows today's progress toward depositAdLimit until it is reached: limit 5 with 2
                // done reads (2/5). At 5 or more it reads 立即领取.
                if (depositAdLimit > SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0)) {
                    mTvDipositActive.setText("完成" + depositAdLimit + "次打卡后领取\n(" + String.valueOf(SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0)) + "/" + depositAdLimit + ")");
                } else {
                    mTvDipositActive.setText("立即领取");
                }
                String info = SpUtil.getUserInfo().getEnablePiggyNum() + "\u2248" + SpUtil.getUserInfo().getEnablePiggyValue() + "元";
                mTvPiggyNumber.setText(info);
            }
        }
        // Colours the words 额外 and 一次性 in the layout's tip text. Both must occur there, because
        // indexOf returns -1 otherwise and setSpan rejects a negative start.
        SpannableString tipString = new SpannableString(mTvPiggyTips.getText().toString());
        String key = "额外";
        int start = mTvPiggyTips.getText().toString().indexOf(key);
        int end = start + key.length();
        tipString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.YE10)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        key = "一次性";
        start = mTvPiggyTips.getText().toString().indexOf(key);
        end = start + key.length();
        tipString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.YE10)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPiggyTips.setText(tipString);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean closeBean = new LogBean("depositClick");
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                closeBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                closeBean.setResult("关闭按钮");
                EventBus.getDefault().post(closeBean);
                if (null != piggyDialog && piggyDialog.isShowing()) {
                    piggyDialog.dismiss();
                }
                circleHandler.removeCallbacksAndMessages(null);
                circleHandler.sendEmptyMessageDelayed(1, 1000);
                // After closing, the calendar reminder is offered. If either calendar permission
                // is missing, the explanation dialog comes first; otherwise AddCalendarEvent is
                // posted directly.
                String[] perms = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
                if (!EasyPermissions.hasPermissions(context, perms)) {
                    showCalendarDialog();
                } else {
                    EventBus.getDefault().post(new AddCalendarEvent("存钱罐"));
                }
            }
        });
        mTvDipositActive.setOnClickListener(new DepositClickListener(this, mTvDipositActive, mTvPiggyNumber));

        MvpApplication.getInstance().setCurrentDialog("存钱罐弹窗");
        piggyDialog = new FullScreenDialog(context);
        // Dismissal clears the current-dialog name and resumes the feed. Showing hides the feed
        // and stops the circle, which the close button later restarts.
        piggyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setCurrentDialog("");
                if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
                    idpWidget.getFragment().setUserVisibleHint(true);
                }
            }
        });
        piggyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (null != idpWidget && !idpLocked && !videoPausedByDialog) {
                    idpWidget.getFragment().setUserVisibleHint(false);
                }
                circleHandler.removeCallbacksAndMessages(null);

            }
        });
        Window dialogWindow = piggyDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(-1, -1);
        piggyDialog.setCancelable(false);
        piggyDialog.show();
        dialogWindow.setContentView(piggyDialogView);
        LogBean depositBean = new LogBean("depositShow");
        String installDate = SpUtil.get("appInstallTime", "");
        String todayDate = DateUtils.getDateWithUnderscore();
        depositBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
        EventBus.getDefault().post(depositBean);
    }

    /**
     * 签到
     */
    public final void requestSignData() {
        // A date already marked by GetSignDataSuccess skips the request and posts ShowNotifyEvent
        // instead, so the sign dialog opens at most once per date.
        String todayDate = DateUtils.getDateWithUnderscore();
        boolean isShowSignDialog = SpUtil.get(todayDate + "_isShowSign", false);
        if (isShowSignDialog) {
            EventBus.getDefault().post(new ShowNotifyEvent());
            return;
        }
        // Guards against a second request while the first is outstanding or after it has been
        // made.
        if (signDataRequested) {
            return;
        }
        signDataRequested = true;
        dpVideoPresenter.GetSignData(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/userTask", RequestParams.buildSignedParams());
    }


    @Override
    public void GetSignDataSuccess(TaskBean bean) {
        // Needs at least seven day entries. Fewer, or a missing sign block, returns before the
        // circle is paused, so nothing changes.
        if (bean == null || bean.getSign() == null || ListUtils.isNullOrEmpty(bean.getSign().getJddRuleInfos()) || bean.getSign().getJddRuleInfos().size() < 7) {
            return;
        }
        // Days 1 to 6 become type 0 items and day 7 becomes a type 1 item; entries past the
        // seventh are ignored.
        List<SignDataListBean> signDataListBeans = new ArrayList<>();
        for (int index = 0; index < bean.getSign().getJddRuleInfos().size() && index < 6; index++) {
            signDataListBeans.add(new SignDataListBean(bean.getSign().getJddRuleInfos().get(index), 0));
        }
        signDataListBeans.add(new SignDataListBean(bean.getSign().getJddRuleInfos().get(6), 1));
        NewSignDataAdapter adapter = new NewSignDataAdapter(signDataListBeans);
        adapter.setCurrentDay(bean.getSign().getCompleteNum());
        // The circle stays off while the dialog is up. The close button and the sign button's
        // no-ad path switch it back on.
        circleCountdownOpen = false;
        circleHandler.removeCallbacksAndMessages(null);
        if (null != signDialog && signDialog.isShowing()) {
            signDialog.dismiss();
        }
        signDialogView = LayoutInflater.from(context).inflate(R.layout.page_dialog_sign, null);
        ImageView mIvClose = signDialogView.findViewById(com.pangrowth.empay.R.id.iv_close);
        ImageView mIvSignIn = signDialogView.findViewById(R.id.iv_sign_in);
        signCountdownText = signDialogView.findViewById(R.id.tv_countdown);
        mIvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != signCountdownTimer) {
                    signCountdownTimer.cancel();
                }
                LogBean signBean = new LogBean("sign_pop_click");
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                signBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                signBean.setResult("立即签到");
                EventBus.getDefault().post(signBean);
                rewardVideoWatched = false;
                // The sign reward needs a shown ad. The countdown is cancelled first so it cannot
                // click the button a second time.
                AdManager.getInstance().showRewardVideo(getActivity(), "首页", "HomePage", "YOUR_HOME_SIGN_AD_ID", 0, new AdManager.AdCallback() {
                    @Override
                    public void onShown() {
                        rewardVideoWatched = true;
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.show("广告点太快咯，请过一会再试");
                    }

                    @Override
                    public void onClosed(String ecpm, String transId) {
                        if (rewardVideoWatched) {
                            // Signs in with the ad's ecpm; the result comes back in SignSuccess or
                            // SignFailure.
                            dpVideoPresenter.Sign(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/sign", RequestParams.buildEcpmOnlyParams(ecpm));
                        } else {
                            // No ad appeared, so the dialog closes, the feed and circle resume at
                            // once, and the user is sent on as signJumpTarget says.
                            EventBus.getDefault().post(new ContinueVideoEvent());
                            if (null != signDialog && signDialog.isShowing()) {
                                signDialog.dismiss();
                            }
                            EventBus.getDefault().post(new ContinueVideoEvent());
                            MvpApplication.getInstance().setCurrentDialog("");
                            circleCountdownOpen = true;
                            circleHandler.removeCallbacksAndMessages(null);
                            circleHandler.sendEmptyMessage(1);
                            // signIn and an empty value open SignInActivity, withdraw and benefit
                            // switch the main page, and any other value goes nowhere.
                            if (!TextUtils.isEmpty(signJumpTarget)) {
                                switch (signJumpTarget) {
                                    case "signIn":
                                        startActivity(SignInActivity.class);
                                        break;
                                    case "withdraw":
                                        EventBus.getDefault().post(new ChangeMainPageWithTag("withdraw"));
                                        break;
                                    case "benefit":
                                        EventBus.getDefault().post(new ChangeMainPageWithTag("benefit"));
                                        break;
                                }
                            } else {
                                startActivity(SignInActivity.class);
                            }
                        }
                    }
                });
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != signDialog && signDialog.isShowing()) {
                    signDialog.dismiss();
                }
                if (null != signCountdownTimer) {
                    signCountdownTimer.cancel();
                }
                LogBean signBean = new LogBean("sign_pop_click");
                String installDate = SpUtil.get("appInstallTime", "");
                String todayDate = DateUtils.getDateWithUnderscore();
                signBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
                signBean.setResult("关闭");
                EventBus.getDefault().post(signBean);
                EventBus.getDefault().post(new ContinueVideoEvent());
                MvpApplication.getInstance().setCurrentDialog("");
                circleCountdownOpen = true;
                circleHandler.removeCallbacksAndMessages(null);
                circleHandler.sendEmptyMessage(1);
            }
        });
        RecyclerView mRecyclerView = signDialogView.findViewById(R.id.rv);
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        // In the 4-column grid, type 1 spans 2 columns. The rows are days 1 to 4, then days 5 and
        // 6 with day 7 filling the last two columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getData().get(position).getItemType() == 1 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        String featureInfo = SpUtil.get("FeatureBean", "");
        if (!TextUtils.isEmpty(featureInfo)) {
            try {
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureInfo, FeatureListBean.class);
                // signTime in seconds. It keeps its previous value when the config is missing or
                // unreadable.
                signCountdownSeconds = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class).getSignTime();
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        MvpApplication.getInstance().setCurrentDialog("签到提醒弹窗");
        signDialog = new FullScreenDialog(context);
        signDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EventBus.getDefault().post(new PauseVideoEvent());
                // The timer is created on the first show only, using the seconds known then. With
                // 0 seconds and no timer, the countdown text is hidden instead.
                if (null == signCountdownTimer && signCountdownSeconds > 0) {
                    signCountdownTimer = new CountDownTimer(1000L * signCountdownSeconds, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (null != signCountdownText) {
                                // Shows seconds and tenths: 4_370 ms left reads 4.3.
                                signCountdownText.setText(millisUntilFinished / 1000 + "." + millisUntilFinished / 100 % 10 + "秒后自动领取");
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (null != signDialogView) {
                                if (null != signDialog && signDialog.isShowing()) {
                                    // When time runs out while the dialog is showing, the sign
                                    // button is clicked for the user, starting the same ad flow.
                                    signDialogView.findViewById(R.id.iv_sign_in).performClick();
                                }
                            }
                        }
                    };
                }
                if (null != signCountdownTimer) {
                    signCountdownTimer.cancel();
                    signCountdownTimer.start();
                } else {
                    signCountdownText.setVisibility(View.GONE);
                }
            }
        });
        // Fires on every dismissal, including the one a splash causes.
        signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new ShowNotifyEvent());
            }
        });
        Window dialogWindow = signDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(-1, -1);
        signDialog.setCancelable(false);
        signDialog.show();
        dialogWindow.setContentView(signDialogView);
        LogBean showBean = new LogBean("sign_pop_show");
        String installDate = SpUtil.get("appInstallTime", "");
        String todayDate = DateUtils.getDateWithUnderscore();
        showBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
        EventBus.getDefault().post(showBean);
        // Marked after the dialog is shown, so requestSignData skips the request for the rest of
        // this date.
        todayDate = DateUtils.getDateWithUnderscore();
        SpUtil.put(todayDate + "_isShowSign", true);
    }

    /**
     * Closes the sign dialog and shows the sign reward. On dismissal it resumes the feed and
     * follows signJumpTarget, like the no-ad path. coin_change logs the cached totals before and
     * after, and RefreshUserInfoBean then asks for fresh ones.
     */
    @Override
    public void SignSuccess(SignBean bean) {
        if (null != signDialog && signDialog.isShowing()) {
            signDialog.dismiss();
        }
        LogBean successBean = new LogBean("sign_success");
        String installDate = SpUtil.get("appInstallTime", "");
        String todayDate = DateUtils.getDateWithUnderscore();
        successBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
        EventBus.getDefault().post(successBean);

        ReportBean reportBean = new ReportBean();
        reportBean.setRedPacketNum(bean.getRedPacketNum());
        reportBean.setGoldNum(bean.getGoldNum());
        reportBean.setRedPacketValue(bean.getRedPacketValue());
        AlertDialogHelper.getInstance().showRewardDialog(getActivity(), reportBean, false, false, new AlertDialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
            }
        }, new AlertDialogHelper.CancelCallback() {
            @Override
            public void onCancel() {
            }
        }, new AlertDialogHelper.DismissCallback() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ContinueVideoEvent());
                if (!TextUtils.isEmpty(signJumpTarget)) {
                    switch (signJumpTarget) {
                        case "signIn":
                            startActivity(SignInActivity.class);
                            break;
                        case "withdraw":
                            EventBus.getDefault().post(new ChangeMainPageWithTag("withdraw"));
                            break;
                        case "benefit":
                            EventBus.getDefault().post(new ChangeMainPageWithTag("benefit"));
                            break;
                    }
                } else {
                    startActivity(SignInActivity.class);
                }
            }
        });
        UserInfoBean oldInfoBean = SpUtil.getUserInfo();
        LogBean coinBean = new LogBean("coin_change");
        coinBean.setScene("签到弹窗-签到");
        coinBean.setBrowser(oldInfoBean.getRedPackTotal());
        coinBean.setResult(oldInfoBean.getGoldCoinTotal());
        // Totals are parsed from the cached strings: 500 gold plus 50 logs 550.
        coinBean.setLaunch_params(String.valueOf(Integer.parseInt(oldInfoBean.getGoldCoinTotal()) + bean.getGoldNum()));
        coinBean.setBrowser_version(String.valueOf(Integer.parseInt(oldInfoBean.getRedPackTotal()) + bean.getRedPacketNum()));
        EventBus.getDefault().post(coinBean);
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    /**
     * Closes the dialog and shows the server's message; the day stays marked, so the dialog does
     * not reopen on this date.
     */
    @Override
    public void SignFailure(String errorMessage) {
        if (null != signDialog && signDialog.isShowing()) {
            signDialog.dismiss();
        }
        ToastUtil.show(errorMessage);
    }

    /**
     **************************************************
     *日历
     **************************************************
     */

    public final void showCalendarDialog() {
        // Explains the calendar reminder. Both buttons close the dialog, and only the open button
        // posts AddCalendarEvent.
        if (null != calendarDialog && calendarDialog.isShowing()) {
            calendarDialog.dismiss();
        }
        calendarDialogView = LayoutInflater.from(context).inflate(R.layout.page_dialog_calendar, null);
        TextView mTvCancelActive = calendarDialogView.findViewById(R.id.tv_cancel_active);
        TextView mTvOpenActive = calendarDialogView.findViewById(R.id.tv_open_active);
        mTvCancelActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != calendarDialog && calendarDialog.isShowing()) {
                    calendarDialog.dismiss();
                }
                if (null != calendarDialog && calendarDialog.isShowing()) {
                    calendarDialog.dismiss();
                }
            }
        });
        mTvOpenActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != calendarDialog && calendarDialog.isShowing()) {
                    calendarDialog.dismiss();
                }
                if (null != calendarDialog && calendarDialog.isShowing()) {
                    calendarDialog.dismiss();
                }
                EventBus.getDefault().post(new AddCalendarEvent("存钱罐"));
            }
        });
        calendarDialog = new FullScreenDialog(context);
        Window dialogWindow = calendarDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        dialogWindow.setLayout(-1, -1);
        calendarDialog.setCancelable(false);
        calendarDialog.show();
        dialogWindow.setContentView(calendarDialogView);
        // Attached after show(), but clicks are handled on later loop passes, so every dismissal
        // restarts the circle with an immediate tick.
        calendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                circleHandler.removeCallbacksAndMessages(null);
                circleHandler.sendEmptyMessage(1);
            }
        });
        LogBean calendarBean = new LogBean("calendar_pop_show");
        String installDate = SpUtil.get("appInstallTime", "");
        String todayDate = DateUtils.getDateWithUnderscore();
        calendarBean.setReferer(installDate.equals(todayDate) ? "当天" : "非当天");
        calendarBean.setScene("存钱罐");
        EventBus.getDefault().post(calendarBean);
    }

    /**
     * Same gate as the end of initView, for a check asked for from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSignIn(CheckSignInEvent event) {
        if (SpUtil.get("showNewComerPocket", false) && SpUtil.get("has_show_guide", false)) {
            requestSignData();
        }
    }

    /**
     * Zeros the balances before refreshCircleViews hides the widgets for the signed-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogOutEvent event){
        mTvRedPocket.setText("0");
        mTvCoins.setText("0");
        refreshCircleViews();
    }

    /**
     * When the guide ended without a reward, the step is set to the full count and a tick is
     * posted. newcomerGuideActive is set before that message runs, so the next tick passes the
     * target and opens the spin reward in its newcomer form, provided the circle's guards pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideFinish(GuideFinishEvent event){
        if (!event.isHasGetReward()) {
            circleProgressStep = circleCountdownSeconds;
            circleHandler.removeCallbacksAndMessages(null);
            circleHandler.sendEmptyMessage(1);
            newcomerGuideActive = true;
        }
    }

    /**
     * Closes the login prompt once login has succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event){
        if (null != loginDialog && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    /**
     * Turning the circle back on posts an immediate tick, so progress continues from the current
     * step rather than from 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchCountdown(SwitchCircleCountdownEvent event) {
        circleCountdownOpen = event.isOpen();
        circleHandler.removeCallbacksAndMessages(null);
        if (circleCountdownOpen) {
            circleHandler.sendEmptyMessage(1);
        }
    }
}
