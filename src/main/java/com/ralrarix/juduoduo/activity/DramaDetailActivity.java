/*
 * Plays one short drama through a player widget fragment and gates every episode above an unlocked
 * count behind rewarded video ads. initView reads intent extras and cached feature config, then
 * requests watch info; GetWatchInfoSuccess builds and mounts the widget, whose listener drives
 * titles, lock checks and analytics posted on EventBus. Unlocking chains ad shown, a
 * modifyUnlockNum request, a reward report, a reward dialog, an optional interstitial and
 * refreshAfterUnlock. These steps share currentEpisode, unlockedEpisodeCount and pendingEpisode. A
 * one-second Handler loop fills a progress ring over several rounds to arm a reward box, and the
 * loop is halted whenever a popup pauses playback.
 */
package com.ralrarix.juduoduo.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.ChoiceDramaContentAdapter;
import com.ralrarix.juduoduo.adapter.ChoiceDramaTitleAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.AuthResult;
import com.ralrarix.juduoduo.entry.ChoiceDramaContentBean;
import com.ralrarix.juduoduo.entry.ChoiceDramaTitleBean;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.LogExpandBean;
import com.ralrarix.juduoduo.entry.ModifyUnlockBean;
import com.ralrarix.juduoduo.entry.OrderInfo;
import com.ralrarix.juduoduo.entry.PayResult;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.WatchInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ReportEvent;
import com.ralrarix.juduoduo.mvp.Contrant.DramaDetailContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.DramaDetailPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.ui.CircleProgressBarView;
import com.ralrarix.juduoduo.ui.ClickInterceptFrameLayout;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.BottomPopupManager;
import com.ralrarix.juduoduo.util.CountdownUtil;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.DialogPopupManager;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.PopupManager;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SoundPlayer;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The DramaDetailPresenter built in initPresenter reports request outcomes through the PascalCase
 * IV methods below, such as GetWatchInfoSuccess and ModifyUnlockNumSuccess.
 */
public class DramaDetailActivity extends BaseActivity implements DramaDetailContract.IV {
    public final String tag = "DramaDetailActivity";
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.mTvEpisodeTop)
    public TextView mTvEpisodeTop;
    @BindView(R.id.mIvFinish)
    public ImageView mIvFinish;
    @BindView(R.id.mIvPacket)
    public ImageView mIvPacket;
    @BindView(R.id.mTvCoins)
    public TextView mTvCoins;
    @BindView(R.id.mIvVip)
    public ImageView mIvVip;
    @BindView(R.id.mTvEpisode)
    public TextView mTvEpisode;
    @BindView(R.id.mTvStatus)
    public TextView mTvStatus;
    @BindView(R.id.mIvCover)
    public ImageView mIvCover;
    /**
     * Hosts the player fragment; its click listener opens the pause popup, and interception is
     * switched on in onVideoPlay and onVideoContinue and off in onVideoPause.
     */
    @BindView(R.id.fl_container)
    public ClickInterceptFrameLayout flContainer;
    @BindView(R.id.mLlFavorite)
    public LinearLayout mLlFavorite;
    @BindView(R.id.mLlShare)
    public LinearLayout mLlShare;
    @BindView(R.id.mLlThumbsUp)
    public LinearLayout mLlThumbsUp;
    @BindView(R.id.clLock)
    public ConstraintLayout clLock;
    @BindView(R.id.mLlBlockView)
    public LinearLayout mLlBlockView;
    @BindView(R.id.mTvLockTips)
    public TextView mTvLockTips;
    @BindView(R.id.mTvUnlock)
    public TextView mTvUnlock;
    @BindView(R.id.mTvVipUnlock)
    public TextView mTvVipUnlock;
    @BindView(R.id.mIvFavorite)
    public ImageView mIvFavorite;
    @BindView(R.id.mTvDramaInfo)
    public TextView mTvDramaInfo;
    /**
     * Null until GetWatchInfoSuccess, the payment handler or refreshAfterUnlock creates it, which
     * is why most uses go through a null check.
     */
    public IDJXWidget playerWidget = null;
    /**
     * Read from the intent extra dramaData; its total, title and cover are later overwritten from
     * the player's onVideoPlay map.
     */
    public SelectedDramaBean selectedDrama;
    /**
     * Starts from the server's attention flag in watch info and is flipped locally on every
     * favorite click.
     */
    public boolean isFavorite;
    /**
     * Number of episodes playable without an ad; both places that set unlockedEpisodeCount add the
     * server's unlock count to this value.
     */
    public int baseUnlockCount = 2;
    /**
     * 1-based episode that is playing or was last requested; onVideoPlay overwrites it with the
     * player's index.
     */
    public int currentEpisode = 1;
    /**
     * Episodes 1 through this value play freely; any higher index triggers the lock flow. For
     * example, 2 free plus 3 unlocked gives 5, so episode 6 locks.
     */
    public int unlockedEpisodeCount = 0;
    /**
     * First locked episode (unlockedEpisodeCount + 1), recorded when the unlock popup shows;
     * refreshAfterUnlock uses it as the start index when it has to create the widget.
     */
    public int pendingEpisode = 0;
    /**
     * Episodes requested per ad unlock; sent to modifyUnlockNum and shown on the popup, overridden
     * by the video config in initView.
     */
    public int unlockEpisodeNum = 2;
    /**
     * Reward figure shown on the unlock popup, also overridden by the video config.
     */
    public int unlockRewardValue = 33;
    /**
     * True when the player's index equals its total; onVideoComplete then also posts
     * completePlaylet.
     */
    public boolean isLastEpisode;
    public String sceneName;
    public String categoryName;
    /**
     * Makes sure the details-page show event is posted at most once per activity instance.
     */
    public boolean isShowLogged;
    /**
     * Stored with unlockInfo from onUnlockInfo.
     */
    public IDJXDramaUnlockListener.UnlockCallback unlockCallback;
    public PopupWindow adLockPopup;
    public AdLockPopViewHolder adLockViewHolder;
    /**
     * refreshAfterUnlock mounts or remounts the widget only while this is false.
     */
    public boolean isPlayerReady = false;
    /**
     * Action type of the last reward report; refreshAfterUnlock closes the unlock UI when it is
     * unlockPlaylet and otherwise just resumes playback.
     */
    public String pendingAction;
    /**
     * Set in onResume so onStop can report how long the page stayed visible, in milliseconds.
     */
    public long resumeTimeMillis;
    /**
     * Player callback from onCustomAd; calling onRewardVerify with success lets the player
     * continue into the episode it held back.
     */
    public IDJXDramaUnlockListener.CustomAdCallback customAdCallback;
    /**
     * Lock bar auto-ad countdown; startLockCountdown only starts a timer when this is positive.
     */
    public int lockCountdownSeconds = 0;
    /**
     * Unlock popup auto-ad countdown; showUnlockPopup only starts a timer when this is positive.
     */
    public int popupCountdownSeconds = 0;
    /**
     * Drives the lock bar countdown. It is cancelled before every ad request and whenever an
     * unlocked episode starts, so the auto-ad cannot fire after the user has acted.
     */
    public CountDownTimer unlockTimer;
    /**
     * Drives the popup countdown. It is cancelled the same way as unlockTimer, and also before
     * being replaced on each popup show.
     */
    public CountDownTimer unlockPopupTimer;
    public String lockTitle = "";
    public String unlockLabel = "";
    public DJXDramaUnlockInfo unlockInfo;
    /**
     * Reset to false before every unlock ad request and set true in onShown; onClosed only asks
     * the server to unlock when it is true, so an ad that never displayed grants nothing.
     */
    public boolean isAdRequested = false;
    /**
     * One callback shared by every unlock ad entry point: popup confirm, popup timer, lock bar
     * timer and lock bar button.
     */
    public AdManager.AdCallback unlockAdCallback;
    /**
     * Suffix of the SpUtil key that counts successful payments.
     */
    public String payTag;

    /**
     * Users shown on the reward box popup, picked at random; null or empty skips that part of the
     * popup.
     */
    public List<FeatureListBean.LaunchConfig.RewardUser> rewardUsers;
    /**
     * Ad configs parsed in initView; each stays null when missing or when parsing fails, and a
     * null value skips its ad.
     */
    public FeatureListBean.AdConfig.UnlockPopClose unlockPopCloseAd;
    public FeatureListBean.AdConfig.Videoreturn videoReturnAd;
    public FeatureListBean.AdConfig.PauseAd pauseAd;
    public FeatureListBean.AdConfig.CommonFullScreenAd rewardCloseAd;
    /**
     * Null keeps the field defaults for the reward box timer and rounds.
     */
    public FeatureListBean.LaunchConfig.BoxRewardConfig boxRewardConfig = null;
    @BindView(R.id.mClCircle)
    public ConstraintLayout mClCircle;
    @BindView(R.id.mLlRound)
    public LinearLayout mLlRound;
    @BindView(R.id.mTvRound)
    public TextView mTvRound;
    @BindView(R.id.mClProgressBar)
    public CircleProgressBarView mClProgressBar;
    /**
     * Reward box dialog, built once in showRewardBoxPopup and reused.
     */
    public FullScreenDialog fullScreenDialog;
    /**
     * Popup content views are inflated on first use and reused, so their listeners are attached
     * only once.
     */
    public View choiceDramaView;
    public View adLockView;
    public View adPauseView;
    /**
     * Set on back press; it keeps the pause popup from opening while leaving.
     */
    public boolean isBackPressed;
    public PopupWindow choicePopup;
    public ChoiceDramaPopViewHolder choicePopViewHolder;
    public ChoiceDramaTitleAdapter titleAdapter;
    /**
     * Stays 0 until the first unlocked episode plays. It selects the log scene, and it is the
     * episode the unlock popup's close button returns to when no close ad is configured.
     */
    public int lastPlayedEpisode = 0;
    /**
     * Rounds finished in the current reward box cycle, from 0 up to totalRounds.
     */
    public int completedRounds = 0;
    public boolean isWatchReported = false;// 标记是否已上报播放事件
    public PopupWindow adPausePopup;
    public String unlockReportParam2;
    public String unlockReportParam1;
    public AdPausePopViewHolder adPauseViewHolder;
    /**
     * Start time of the current episode, used to report its watch duration in seconds on
     * completion.
     */
    public long episodeStartTimeMillis = 0;
    /**
     * Set when an episode is picked from the choice panel and cleared after the next play log, so
     * logs can tell panel picks from swipes.
     */
    public boolean isFromChoicePanel;
    public View circleView;
    /** 开启循环点击 */
    public boolean rewardSwitchOn;
    /** 开启循环点击宝箱,接口请求数据 */
    public int rewardTimeSeconds = 10;
    /**
     * Seconds elapsed in the current round; it runs up to rewardTimeSeconds + 1, and the tick that
     * passes the limit closes the round.
     */
    public int elapsedSeconds = 0;
    /** 循环点击时间到后可点击的圈数 */
    public int totalRounds = 3;
    /** 宝箱弹窗自动领取倒计时（秒） */
    public int autoClickSeconds = 5;
    public boolean isRewardReady = false;// 是否可以领取宝箱

    /** 红包奖励是否领取着 */
    public boolean isRewardClaimed;
    /**
     * Countdown label inside the reward box dialog.
     */
    public TextView rewardCountdownText;
    /**
     * Auto-claim countdown for the reward box dialog; it is cancelled before any ad request and on
     * destroy.
     */
    public CountDownTimer rewardCountdownTimer;


    /**
     * Reward box loop, bound to the thread that builds the activity. Each message is one second,
     * and the handler reschedules itself while the switch is on. Every restart clears pending
     * messages before sending, so only one tick stays queued even when several places restart the
     * loop.
     */
    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void handleMessage(Message msg) {
            // Returning without rescheduling ends the loop when the reward switch is off.
            if (!rewardSwitchOn) return;
            elapsedSeconds++;
            // With rewardTimeSeconds 10, ticks 1 to 10 animate the ring to 10% through 100%, and
            // tick 11 closes the round.
            if (elapsedSeconds <= rewardTimeSeconds) {
                float progress = calculateProgress(rewardTimeSeconds, elapsedSeconds);
                mClProgressBar.animateProgress((int) progress, 500);
                isRewardReady = false;
                getProgressHandler().removeCallbacksAndMessages(null);
                getProgressHandler().sendEmptyMessageDelayed(1, 1000);
            } else {
                // With totalRounds 3, the label goes 1/3 and 2/3 with the ring restarting from 0,
                // then 3/3 stops the loop.
                completedRounds++;
                mTvRound.setText(completedRounds + "/" + totalRounds);
                if (completedRounds < totalRounds) {
                    elapsedSeconds = 0;
                    getProgressHandler().removeCallbacksAndMessages(null);
                    getProgressHandler().sendEmptyMessageDelayed(1, 1000);
                    mClProgressBar.animateProgress(0, 0);
                } else {
                    // 完成全部圈数，停止计时
                    mClProgressBar.animateProgress(100, 0);
                    mIvFinish.setVisibility(View.VISIBLE);
                    mIvPacket.setVisibility(View.GONE);
                    mClProgressBar.setVisibility(View.GONE);
                    // Arms the box click. Nothing is scheduled here, so the loop restarts only
                    // from a claim, the dialog close, the pause popup, refreshAfterUnlock or a new
                    // episode play.
                    isRewardReady = true;
                }
            }
        }
    };

    {
        // 创建后未被引用的暂停弹窗 Handler
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LogUtil.log("DramaDetailActivity", "handleMessage");
                if (!isPaused && !isBackPressed) {
                    if (getPlayerWidget() != null) {
                        showPausePopup();
                    }
                }
            }
        };
    }

    public ChoiceDramaContentAdapter contentAdapter;
    public DramaDetailPresenter presenter;
    /**
     * 支付宝SDK handler
     */
    @SuppressLint("HandlerLeak")
    public Handler unlockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the payV2 result map posted from the payment thread in
            // GetOrderInfoSuccess; handling it here keeps the fragment and view work on this
            // Handler's thread.
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.log(tag, "resultInfo:" + resultInfo + " resultStatus:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        int count = SpUtil.get("vipPay" + payTag, 0);
                        // Counts successful payments per payTag, under the key vipPay followed by
                        // payTag.
                        count++;
                        SpUtil.put("vipPay" + payTag, count);
                        SpUtil.put("UserInfo", GsonUtil.toJson(SpUtil.getUserInfo()));
                        LogBean logBean = new LogBean("app_pay_success");
                        LogExpandBean expand = new LogExpandBean();
                        expand.setScene("1");
                        // result is 0 when the stored install date equals today's DateUtils date
                        // and 1 otherwise.
                        if (SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())) {
                            expand.setResult("0");
                        } else {
                            expand.setResult("1");
                        }
                        logBean.setExpand(expand);
                        EventBus.getDefault().post(logBean);
                        // With no widget yet, creates one at currentEpisode and mounts it over the
                        // cover; otherwise it remounts the existing fragment and jumps back to
                        // currentEpisode.
                        if (getPlayerWidget() == null) {
                            setPlayerWidget(AdManager.getInstance().createDramaWidget(Long.parseLong(selectedDrama.getPlayletId()), currentEpisode, AdManager.getInstance().buildDramaParams(baseUnlockCount, 20)));
                            //IDJXWidget 挂载 到 FrameLayout
                            if (getPlayerWidget() != null) {
                                mIvCover.setVisibility(View.GONE);
                                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, getPlayerWidget().getFragment()).commitAllowingStateLoss();
                            } else {
                                ToastUtil.show("加载失败，请退出页面后重试");
                            }
                        } else {
                            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, getPlayerWidget().getFragment()).commitAllowingStateLoss();
                            getPlayerWidget().setCurrentDramaIndex(currentEpisode);
                        }
                        // Only a player that is waiting in onCustomAd can be released; without
                        // that callback the user is told to reopen the page.
                        if (customAdCallback != null) {
                            //返回解锁成功回调
                            customAdCallback.onRewardVerify(new DJXRewardAdResult(true, null));
                        } else {
                            ToastUtil.show("解锁成功，请重新进入该页面解锁剧集");
                            LogUtil.log(tag, "unlockCallback is null");
                        }
                    }

                }
                break;
                case 2: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();


                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    } else {
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs after the server accepts an unlock. currentEpisode is taken from the old count before
     * the count is replaced. For example, with base 2, old count 2 and a server total of 2,
     * current and pending become 3 and the count becomes 4.
     */
    @Override
    public void ModifyUnlockNumSuccess(ModifyUnlockBean modifyUnlockBean) {
        // 关闭解锁弹窗
        if (adLockPopup != null && adLockPopup.isShowing()) {
            adLockPopup.dismiss();
        }
        // Reports the unlock with the ad's code and request ids captured in onClosed; its success
        // arrives in ReportActionSuccess, which shows the reward dialog.
        presenter.ReportAction(ApiConfig.baseUrl + "/iap/app/iaa/welfare/reportAction", RequestParams.buildAdActionParams("unlockPlaylet", unlockReportParam1, unlockReportParam2));
        currentEpisode = unlockedEpisodeCount + 1;
        pendingEpisode = currentEpisode;
        unlockedEpisodeCount = baseUnlockCount + modifyUnlockBean.getUnlockNum();
        // Per-day counter of rewarded unlocks, keyed by the date string followed by RewardTimes.
        int count = SpUtil.get(DateUtils.getDateWithUnderscore() + "RewardTimes", 0);
        count++;
        SpUtil.put(DateUtils.getDateWithUnderscore() + "RewardTimes", count);
        // Lets the player resume past the lock it raised in onCustomAd.
        if (customAdCallback != null) {
            customAdCallback.onRewardVerify(new DJXRewardAdResult(true, null));
        } else {
            LogUtil.log(tag, "unlockCallback is null");
        }
        // The target is now within the new count, so switchToEpisode remounts the fragment and
        // hides the lock UI.
        switchToEpisode(currentEpisode);
        EventBus.getDefault().post(new ReportEvent("unlock_playlet_item"));
    }

    /**
     * Shared reward step for both unlock and box-video rewards: it logs coin_change and then shows
     * the reward dialog, and only the dialog's third callback continues the flow.
     */
    @Override
    public void ReportActionSuccess(ReportBean bean) {
        // 获取用户信息
        UserInfoBean userInfoBean = SpUtil.getUserInfo();
        LogBean logBean0 = new LogBean("coin_change");
        logBean0.setBrowser(userInfoBean.getRedPackTotal());
        logBean0.setResult(userInfoBean.getGoldCoinTotal());
        // After-totals are the stored totals plus the awarded amounts; for example, gold 100 plus
        // 50 gives 150. Integer.parseInt throws if a stored total is not an integer string.
        logBean0.setLaunch_params(Integer.parseInt(userInfoBean.getGoldCoinTotal()) + bean.getGoldNum() + "");
        logBean0.setBrowser_version(Integer.parseInt(userInfoBean.getRedPackTotal()) + bean.getRedPacketNum() + "");
        // watch_video_ad comes from the reward box video; every other action type is logged as an
        // unlock.
        if (bean.getActionType().equals("watch_video_ad")) {
            logBean0.setScene("刷视频");
        } else {
            logBean0.setScene("短剧解锁");
        }
        EventBus.getDefault().post(logBean0);
        AlertDialogHelper.getInstance().showRewardDialog(this, bean, true, false, () -> {
        }, () -> {
        }, () -> {
            // Records which flow granted the reward, so refreshAfterUnlock knows whether to close
            // the unlock UI or only resume playback.
            pendingAction = bean.getActionType();
            showAdThenUnlock();
        });
    }

    /**
     * Both the failed and closed callbacks go on to refreshAfterUnlock, so the flow finishes
     * whether or not the interstitial appears; with no config or the switch off, it goes there
     * directly.
     */
    public final void showAdThenUnlock() {
        // 奖励弹窗关闭后，按配置先展示通用全屏广告，再刷新解锁状态
        if (rewardCloseAd != null && rewardCloseAd.isAdSwitch()) {
            AdManager.getInstance().showInterstitial(DramaDetailActivity.this, rewardCloseAd.getAdid(), rewardCloseAd.getAdname(), "播放详情页", "VideoPage",
                    rewardCloseAd.getProbability(), rewardCloseAd.getAdvancenumber(), new AdManager.AdCallback() {
                        @Override
                        public void onFailed() {
                            refreshAfterUnlock();
                        }

                        @Override
                        public void onClosed(String codeId, String requestId) {
                            refreshAfterUnlock();
                        }

                        @Override
                        public void onShown() {

                        }
                    }, false);
        } else {
            refreshAfterUnlock();
        }
    }

    /**
     * 播放激励广告领取宝箱奖励
     */
    public final void claimWatchVideoReward() {
        isRewardClaimed = false;// 重置奖励标记
        // Stops the dialog's auto-claim countdown so it cannot request a second video.
        if (rewardCountdownTimer != null) {
            rewardCountdownTimer.cancel();
        }
        // isRewardClaimed turns true only in onShown, so onClosed reports watch_video_ad only for
        // a video that displayed; onFailed leaves the box state as it was.
        AdManager.getInstance().loadRewardVideo(this, "播放详情页", "VideoPage", "", new AdManager.AdCallback() {
            @Override
            public void onFailed() {
                ToastUtil.show("领取奖励失败");
            }

            @Override
            public void onClosed(String codeId, String requestId) {
                if (isRewardClaimed) {
                    presenter.ReportAction(ApiConfig.baseUrl + "/iap/app/iaa/welfare/reportAction", RequestParams.buildAdActionParams("watch_video_ad", codeId, requestId));
                    if (fullScreenDialog != null) {
                        fullScreenDialog.dismiss();
                    }
                } else {
                    ToastUtil.show("领取奖励失败");
                }
                // 重置圈数
                elapsedSeconds = 0;
                // Every close, rewarded or not, resets the box to round 0 and restarts the loop.
                completedRounds = 0;
                isRewardReady = false;
                mTvRound.setText(0 + "/" + totalRounds);
                mClProgressBar.setVisibility(View.VISIBLE);
                mIvFinish.setVisibility(View.GONE);
                mIvPacket.setVisibility(View.VISIBLE);
                getProgressHandler().removeCallbacksAndMessages(null);
                getProgressHandler().sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onShown() {
                isRewardClaimed = true;
            }
        }, false, false);
    }

    /**
     * Records the target and asks the player to jump to it. The fragment is remounted and the lock
     * UI hidden only when the target is within the unlocked count; a locked target is handled by
     * the lock checks in the player callbacks.
     */
    public final void switchToEpisode(int episode) {
        // A pick from the choice panel ends here, so the panel is closed first.
        if (choicePopup != null) {
            choicePopup.dismiss();
        }
        currentEpisode = episode;
        if (getPlayerWidget() != null) {
            if (episode <= unlockedEpisodeCount) {
                // 切换路线，显示播放和切换后的正确集数
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, getPlayerWidget().getFragment()).commitAllowingStateLoss();
                mIvCover.setVisibility(View.GONE);
                clLock.setVisibility(View.GONE);
                if (unlockTimer != null) {
                    unlockTimer.cancel();
                }
            }
            // Called for locked and unlocked targets alike.
            getPlayerWidget().setCurrentDramaIndex(currentEpisode);
        } else {
            ToastUtil.show("加载失败，请退出页面后重试");
        }
    }

    /**
     * Builds the popup view and listeners once. Each call refreshes the labels, restarts the
     * optional auto-ad timer, logs unlock_pop_show, records pendingEpisode and hides the lock bar,
     * since the popup takes its place.
     */
    public final void showUnlockPopup() {
        if (adLockView == null) {
            adLockView = NumberUtil.inflateView(R.layout.pop_ad_lock, hostContext);
            adLockViewHolder = new AdLockPopViewHolder(adLockView);

            // 关闭按钮：关闭解锁弹窗，按配置展示通用全屏广告后重新显示解锁栏
            adLockViewHolder.mTvClose.setOnClickListener(v -> {
                if (unlockPopupTimer != null) {
                    unlockPopupTimer.cancel();
                }
                if (adLockPopup != null) {
                    adLockPopup.dismiss();
                }
                if (unlockTimer != null) {
                    unlockTimer.cancel();
                }
                if (unlockPopCloseAd != null) {
                    AdManager.getInstance().showInterstitial(DramaDetailActivity.this, unlockPopCloseAd.getAdid(), unlockPopCloseAd.getAdname(), "播放详情页", "VideoPage",
                            unlockPopCloseAd.getProbability(), unlockPopCloseAd.getAdvancenumber(), new AdManager.AdCallback() {
                                @Override
                                public void onFailed() {
                                    // Either outcome of the close ad brings the lock bar back.
                                    startLockCountdown();
                                }

                                @Override
                                public void onClosed(String codeId, String requestId) {
                                    startLockCountdown();
                                }

                                @Override
                                public void onShown() {

                                }
                            }, false);
                } else {
                    requestSwitchEpisode(lastPlayedEpisode);
                }
                LogBean logBean = new LogBean("unlock_pop_click");
                logBean.setResult("关闭");
                EventBus.getDefault().post(logBean);
            });
            // 确认按钮：播放激励广告解锁
            adLockViewHolder.mIvConfirm.setOnClickListener(v -> {
                isAdRequested = false;
                LogBean logBean = new LogBean("unlock_pop_click");
                logBean.setResult("看广告解锁");
                EventBus.getDefault().post(logBean);
                if (!NumberUtil.isFastClick()) {
                    if (unlockTimer != null) {
                        unlockTimer.cancel();
                    }
                    if (unlockPopupTimer != null) {
                        unlockPopupTimer.cancel();
                    }
                    AdManager.getInstance().loadRewardVideo(this, "播放详情页", "VideoPage", "", unlockAdCallback, false, false);
                }
            });
        }
        // Refreshed on every show because the values come from config loaded in initView.
        adLockViewHolder.mTvUnlock.setText("解锁" + unlockEpisodeNum + "集");
        adLockViewHolder.mTvReward.setText(unlockRewardValue + "");
        // 弹窗倒计时结束后自动播放激励广告
        if (popupCountdownSeconds > 0) {
            // Cancels the previous instance so reopening the popup never leaves two timers
            // running.
            if (unlockPopupTimer != null) {
                unlockPopupTimer.cancel();
            }
            // With 5 seconds, the rewarded video is requested 5 s after the popup opens unless the
            // user closes or confirms first.
            unlockPopupTimer = new CountDownTimer(popupCountdownSeconds * 1000L, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (unlockTimer != null) {
                        unlockTimer.cancel();
                    }
                    if (unlockPopupTimer != null) {
                        unlockPopupTimer.cancel();
                    }
                    isAdRequested = false;
                    AdManager.getInstance().loadRewardVideo(DramaDetailActivity.this, "播放详情页", "VideoPage", "", unlockAdCallback, false, false);
                }
            };
            unlockPopupTimer.start();
        }
        LogBean logBean = new LogBean("unlock_pop_show");
        logBean.setChannel_name(selectedDrama.getTitle());
        logBean.setElement_name(categoryName);
        logBean.setPage_id(selectedDrama.getPlayletId());
        // launch_params is the first locked episode number.
        logBean.setLaunch_params((unlockedEpisodeCount + 1) + "");
        if (isFromChoicePanel) {
            logBean.setScene("选集弹窗");
        } else {
            logBean.setScene("播放页上/下滑");
        }
        EventBus.getDefault().post(logBean);
        pendingEpisode = unlockedEpisodeCount + 1;
        // The popup replaces the lock bar, and the bar's timer is stopped with it.
        clLock.setVisibility(View.GONE);
        if (unlockTimer != null) {
            unlockTimer.cancel();
        }
        // The first show creates the PopupWindow through PopupManager; later shows reuse the
        // manager's show and keep the returned window.
        if (adLockPopup == null) {
            adLockPopup = PopupManager.getInstance().create(hostContext, adLockView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false).show(hostContext, adLockView, Gravity.CENTER, 0, 0, 0);
        } else {
            adLockPopup = PopupManager.getInstance().show(hostContext, adLockView, Gravity.CENTER, 0, 0, 0);
        }
    }

    /**
     * Pauses the player through setUserVisibleHint(false) and stops the box loop, then opens the
     * pause popup; every dismiss path resumes both.
     */
    public final void showPausePopup() {
        if (adPauseView == null) {
            adPauseView = NumberUtil.inflateView(R.layout.pop_ad_pause, hostContext);
            adPauseViewHolder = new AdPausePopViewHolder(adPauseView);

            // Continue, close and a backdrop tap all dismiss the popup, resume the player and
            // restart the box loop.
            adPauseViewHolder.mTvContinue.setOnClickListener(v -> {
                if (adPausePopup != null) {
                    adPausePopup.dismiss();
                }
                if (getPlayerWidget() != null) {
                    getPlayerWidget().getFragment().setUserVisibleHint(true); // 重新启动播放
                }
                getProgressHandler().removeCallbacksAndMessages(null);
                getProgressHandler().sendEmptyMessageDelayed(1, 1000);
            });

            adPauseViewHolder.mIvClose.setOnClickListener(v -> {
                if (adPausePopup != null) {
                    adPausePopup.dismiss();
                }
                if (getPlayerWidget() != null) {
                    getPlayerWidget().getFragment().setUserVisibleHint(true); // 重新启动播放
                }
                getProgressHandler().removeCallbacksAndMessages(null);
                getProgressHandler().sendEmptyMessageDelayed(1, 1000);
            });
        }
        // Set on every call, outside the one-time block, so the backdrop listener is replaced each
        // time.
        adPauseViewHolder.mClRoot.setOnClickListener(v -> {
            if (adPausePopup != null) {
                adPausePopup.dismiss();
            }
            if (getPlayerWidget() != null) {
                getPlayerWidget().getFragment().setUserVisibleHint(true); // 重新启动播放
            }
            getProgressHandler().removeCallbacksAndMessages(null);
            getProgressHandler().sendEmptyMessageDelayed(1, 1000);
        });
        // Requests a native pause ad with the configured id and name; both load callbacks are
        // empty, so the popup opens whether or not the ad loads.
        if (pauseAd != null) {
            AdManager.getInstance().loadNativeAd(this, pauseAd.getAdid(), pauseAd.getAdname(), "播放详情页", "VideoPage",
                    "DramaDetailPause", 125, 230, new AdManager.NativeLoadCallback() {
                        @Override
                        public void onLoaded() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    });
        }
        // Clears the previous ad's views before the reused popup shows again.
        adPauseViewHolder.mFlAdContain.removeAllViews();
        adPauseViewHolder.mIvPause.setVisibility(View.VISIBLE);
        adPauseViewHolder.viewBg.setVisibility(View.VISIBLE);
        if (getPlayerWidget() != null) {
            getPlayerWidget().getFragment().setUserVisibleHint(false);
        }
        // Stops the box loop while paused; the resume paths reschedule it.
        progressHandler.removeCallbacksAndMessages(null);
        if (adPausePopup == null) {
            adPausePopup = DialogPopupManager.getInstance().create(hostContext, adPauseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false).show(hostContext, adPauseView, Gravity.CENTER, 0, 0, 0);
        } else {
            adPausePopup = DialogPopupManager.getInstance().show(hostContext, adPauseView, Gravity.CENTER, 0, 0, 0);
        }
    }

    /**
     * Bottom panel listing episodes in tabs of 30. It is built once, from the total known at first
     * open; later opens only refresh the lock start and the selected cell.
     */
    public final void showEpisodeChoicePopup() {
        // Nothing to list when the total is 0; this also keeps titles non-empty below.
        if (selectedDrama.getTotal() == 0) {
            return;
        }
        if (choiceDramaView == null) {
            choiceDramaView = NumberUtil.inflateView(R.layout.pop_choice_drama, hostContext);
            choicePopViewHolder = new ChoiceDramaPopViewHolder(choiceDramaView);
            // 按每 30 集分组
            int maxItem = selectedDrama.getTotal() / 30;
            // Total 65 gives 2 full tabs and a remainder of 5, so the tabs are 1-30, 31-60 and
            // 61-65. Total 60 gives two tabs with no remainder, and total 20 gives a single tab,
            // 1-20.
            int lastItem = selectedDrama.getTotal() % 30;
            LogUtil.log(tag, "maxItem:" + maxItem);
            List<ChoiceDramaTitleBean> titles = new ArrayList<>();
            for (int i = 1; i <= maxItem; i++) {
                ChoiceDramaTitleBean bean;
                bean = new ChoiceDramaTitleBean();
                bean.setMin((i - 1) * 30 + 1);
                bean.setMax(Math.min(bean.getMin() + 29, selectedDrama.getTotal()));
                titles.add(bean);
                LogUtil.log(tag, "i:" + i);
            }
            if (lastItem > 0) {
                ChoiceDramaTitleBean bean;
                bean = new ChoiceDramaTitleBean();
                bean.setMin(maxItem * 30 + 1);
                bean.setMax(maxItem * 30 + lastItem);
                titles.add(bean);
            }
            if (!ListUtils.isNullOrEmpty(titles)) {
                // The first tab starts selected, matching the initial content below.
                titles.get(0).setSelect(true); // 初始化选集为第一个
            }
            titleAdapter = new ChoiceDramaTitleAdapter(R.layout.item_drama_choice_title, (List<ChoiceDramaTitleBean>) titles);
            // A tab click moves the selection, rebuilds the grid for that tab's range with
            // currentEpisode marked, and scrolls the panel back to the top.
            titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < titleAdapter.getData().size(); i++) {
                        titleAdapter.getData().get(i).setSelect(i == position);
                    }
                    titleAdapter.notifyDataSetChanged();
                    List<ChoiceDramaContentBean> contentList = new ArrayList<>();
                    for (int i = titleAdapter.getData().get(position).getMin(); i <= titleAdapter.getData().get(position).getMax(); i++) {
                        contentList.add(new ChoiceDramaContentBean(i, i == currentEpisode));
                    }
                    contentAdapter.setNewData(contentList);
                    choicePopViewHolder.mNsContent.scrollTo(0, 0);
                }
            });


            choicePopViewHolder.mRvTitle.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false));
            choicePopViewHolder.mRvTitle.setAdapter(titleAdapter);

            // 初始化content
            List<ChoiceDramaContentBean> contentList = new ArrayList<>();
            // The initial grid is the first tab's range, 1 up to its max.
            for (int i = 1; i <= titles.get(0).getMax(); i++) {
                contentList.add(new ChoiceDramaContentBean(i, i == currentEpisode));
            }

            // The adapter receives the cover, the free count and the unlocked count before the
            // grid is attached.
            contentAdapter = new ChoiceDramaContentAdapter(R.layout.item_drama_choice_content, contentList);
            contentAdapter.setCoverUrl(selectedDrama.getCoverImage());
            contentAdapter.setFreeLimit(baseUnlockCount);
            contentAdapter.setLockStartIndex(unlockedEpisodeCount);
            contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marks the pick so the unlock popup and play logs record the panel as the
                    // scene.
                    isFromChoicePanel = true;
                    requestSwitchEpisode(contentAdapter.getData().get(position).getIndex());
                }
            });
            choicePopViewHolder.mRvContent.setAdapter(contentAdapter);
            choicePopViewHolder.mRvContent.setLayoutManager(new GridLayoutManager(hostContext, 3));
        }
        if (contentAdapter != null) {
            // Refreshed on every open because unlocks raise the count and the playing episode
            // changes.
            contentAdapter.setLockStartIndex(unlockedEpisodeCount);
            for (int i = 0; i < contentAdapter.getData().size(); i++) {
                contentAdapter.getData().get(i).setSelect(contentAdapter.getData().get(i).getIndex() == currentEpisode);
            }
            contentAdapter.notifyDataSetChanged();
        }
        // Created once through BottomPopupManager, then reshown on later calls.
        if (choicePopup == null) {
            choicePopup = BottomPopupManager.getInstance().create(hostContext, choiceDramaView, ViewGroup.LayoutParams.MATCH_PARENT, true).show(hostContext, choiceDramaView, Gravity.BOTTOM, 0, 0, 0);
        } else {
            choicePopup = BottomPopupManager.getInstance().show(hostContext, choiceDramaView, Gravity.BOTTOM, 0, 0, 0);
        }
        if (selectedDrama != null) {
            choicePopViewHolder.mTvTitle.setText(selectedDrama.getTitle());
        } else {
            LogUtil.log(tag, "selectedDramaBean is null");
        }
    }

    /**
     * Shows the lock bar. With a positive countdown, the label shows unlockLabel plus the
     * remaining seconds, and the rewarded video is requested when the countdown ends.
     */
    public final void startLockCountdown() {
        clLock.setVisibility(View.VISIBLE);
        if (lockCountdownSeconds > 0) {
            unlockTimer = new CountDownTimer(lockCountdownSeconds * 1000L, 1000) {
                @Override
                public void onTick(long l) {
                    mTvUnlock.setText(unlockLabel + "(" + l / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    // Resets the shown flag so only this ad's onShown can enable the unlock.
                    isAdRequested = false;
                    AdManager.getInstance().loadRewardVideo(DramaDetailActivity.this, "播放详情页", "VideoPage", "", unlockAdCallback, false, false);
                }
            }.start();
        }
    }

    /**
     * Entry point used by the player callbacks when they hit a locked episode.
     */
    public void reshowUnlockPopup() {
        showUnlockPopup();
    }

    /**
     * Forwards the failing code and message to Umeng as an Error_Event.
     */
    @Override
    public void HttpRequestFailure(String responseCode, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", responseCode);
        map.put("message", msg);
        MobclickAgent.onEventObject(this, "Error_Event", map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drama_detail;
    }

    @Override
    public void initPresenter() {
        presenter = new DramaDetailPresenter(this);
    }

    @Override
    public void initView() {
        sceneName = getIntent().getStringExtra("scene");
        categoryName = getIntent().getStringExtra("categoryName");
        selectedDrama = (SelectedDramaBean) getIntent().getSerializableExtra("dramaData");
        // Without drama data it returns before any listener or request is set up, so the page
        // stays inert.
        if (selectedDrama == null) {
            LogUtil.log(tag, "selectedDramaBean is null");
            return;
        }

        // Taps on the player container open the pause popup.
        flContainer.setClickListener(() -> {
            // 暂停广告
            showPausePopup();
        });
        // 获取功能配置信息
        String json = SpUtil.get("FeatureBean", "");
        // The launch and ad configs are JSON strings nested inside the cached feature bean. Each
        // is parsed in its own try, so a failure in one leaves the other's fields set.
        FeatureListBean featureBean = GsonUtil.getGson().fromJson(json, FeatureListBean.class);
        if (!TextUtils.isEmpty(json) && featureBean != null) {
            try {
                FeatureListBean.LaunchConfig.Data launchConfig = GsonUtil.getGson().fromJson(featureBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                boxRewardConfig = launchConfig.getBoxRewardConfig();
                if (launchConfig.getVideoConfig() != null) {
                    // Config values replace the defaults of 2 episodes and 33 reward.
                    unlockEpisodeNum = launchConfig.getVideoConfig().getVideo_UnlockNumber();
                    unlockRewardValue = launchConfig.getVideoConfig().getVideo_UnlockValue();
                }
                rewardUsers = launchConfig.getRewardUsers();
            } catch (Exception e) {
                LogUtil.log(tag, e.getMessage());
            }
            try {
                FeatureListBean.AdConfig.Data adConfig = GsonUtil.getGson().fromJson(featureBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                unlockPopCloseAd = adConfig.getUnlockPopClose();
                videoReturnAd = adConfig.getVideoreturn();
                pauseAd = adConfig.getPauseAd();
                adConfig.getVideoCash();
                rewardCloseAd = adConfig.getRewardClose();

            } catch (Exception e) {
                LogUtil.log(tag, e.getMessage());
            }
        }
        // 红包奖励配置（奖励控制）
        if (boxRewardConfig != null) {
            // Config replaces the timer defaults; for example, time 10 and number 3 give three
            // 10-second rounds.
            rewardSwitchOn = boxRewardConfig.isRewardSwitch();
            rewardTimeSeconds = boxRewardConfig.getTime();
            autoClickSeconds = boxRewardConfig.getAutoClick();
            totalRounds = boxRewardConfig.getNumber();
            mTvRound.setText("0/" + totalRounds);
        }
        // 点击宝箱（奖励）
        mClCircle.setOnClickListener(view -> {
            if (!isRewardReady) {// 未转满圈数时提示未达成条件
                ToastUtil.show("转满" + totalRounds + "圈,领取大额金币");
                return;
            }
            requestRewardBox();
        });

        // The box and round counter are visible only when the reward switch is on.
        mClCircle.setVisibility(rewardSwitchOn ? View.VISIBLE : View.GONE);
        mLlRound.setVisibility(rewardSwitchOn ? View.VISIBLE : View.GONE);
        // The watch info reply, GetWatchInfoSuccess, sets the unlocked count and builds the
        // player.
        presenter.GetWatchInfo(ApiConfig.baseUrl + "/iap/app/iaa/playlet/queryWatchInfo", RequestParams.buildPlayletParams(selectedDrama.getPlayletId()));
        GlideImageLoader.loadImage(hostContext, mIvCover, selectedDrama.getCoverImage());
        mTvDramaInfo.setText("选集·全" + selectedDrama.getTotal() + "集");
        // The listener is kept by the AdManager singleton and cleared in onDestroy.
        AdManager.getInstance().setDramaListener(new AdManager.DramaUnlockListener() {
            // 短视频开始播放时回调
            @Override
            public void onVideoPlay(Map<String, Object> json) {
                // Reset for each episode so onVideoComplete can tell whether progress was seen.
                isWatchReported = false;
                flContainer.setShouldInterceptClick(true);
                mTvTitle.setText((String) json.get("title"));
                // The map values are cast directly, so index, total and status must be Integers.
                currentEpisode = (int) json.get("index");
                mTvEpisode.setText("第" + currentEpisode + "集");
                mTvEpisodeTop.setText("第" + currentEpisode + "集");
                // Objects.equals compares the boxed total and index by value.
                isLastEpisode = Objects.equals(json.get("total"), json.get("index"));
                // Each play restarts the box loop when the switch is on.
                if (rewardSwitchOn) {
                    getProgressHandler().removeCallbacksAndMessages(null);
                    getProgressHandler().sendEmptyMessageDelayed(1, 1000);
                }
                if (selectedDrama != null) {
                    // A missing cover is filled in from the player's cover_image.
                    if (TextUtils.isEmpty(selectedDrama.getCoverImage())) {
                        selectedDrama.setCoverImage((String) json.get("cover_image"));
                        GlideImageLoader.loadImage(getHostContext(), mIvCover, selectedDrama.getCoverImage());
                    }
                    selectedDrama.setTotal((int) json.get("total"));
                    mTvDramaInfo.setText("选集·全" + selectedDrama.getTotal() + "集");
                    selectedDrama.setTitle((String) json.get("title"));
                }
                // Status 0 means finished; any other value means ongoing.
                if ((int) json.get("status") == 0) {
                    // 剧状态0完结;1未完结
                    mTvStatus.setText("已完结");
                } else {
                    mTvStatus.setText("未完结");
                }
                // For example, with 2 unlocked and index 3, both labels show episode 3, the
                // fragment is removed under the cover and the popup opens; the return skips the
                // play logs.
                if (currentEpisode > unlockedEpisodeCount) {
                    // 未解锁，显示下一个待解锁集数并弹出解锁弹窗
                    mTvEpisode.setText("第" + (unlockedEpisodeCount + 1) + "集");
                    mTvEpisodeTop.setText("第" + (unlockedEpisodeCount + 1) + "集");
                    mIvCover.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().remove(getPlayerWidget().getFragment()).commitAllowingStateLoss();
                    reshowUnlockPopup();
                    getProgressHandler().removeCallbacksAndMessages(null);
                    return;
                }
                // Marks the episode start for the duration reported on completion.
                episodeStartTimeMillis = System.currentTimeMillis();
                // 上报分集开始
                LogBean logBean1 = new LogBean("skits_part_show");
                // The first unlocked play logs the intent's scene; later plays log the panel or a
                // swipe.
                if (lastPlayedEpisode == 0) {
                    logBean1.setScene(sceneName);
                } else {
                    if (isFromChoicePanel) {
                        logBean1.setScene("选集弹窗");
                    } else {
                        logBean1.setScene("播放页面上/下滑");
                    }
                }
                logBean1.setChannel_name((String) json.get("title"));
                if (!TextUtils.isEmpty(categoryName)) {
                    logBean1.setElement_name(categoryName);
                }
                logBean1.setPage_id(selectedDrama.getPlayletId());
                logBean1.setLaunch_params(currentEpisode + "");
                EventBus.getDefault().post(logBean1);
                // 上报短剧开始
                LogBean logBean2 = new LogBean("skits_play_start");
                logBean2.setChannel_name((String) json.get("title"));
                logBean2.setPage_id(selectedDrama.getPlayletId());
                logBean2.setLaunch_params(currentEpisode + "");
                EventBus.getDefault().post(logBean2);
                // Clears the panel flag and records this episode as the return target for the
                // unlock popup's close.
                isFromChoicePanel = false;
                lastPlayedEpisode = currentEpisode;
                mIvCover.setVisibility(View.GONE);
                clLock.setVisibility(View.GONE);
                if (unlockTimer != null) {
                    unlockTimer.cancel();
                }

                // The details-page show event is posted once, and only when the intent carried a
                // scene.
                if (!isShowLogged) {
                    isShowLogged = true;
                    String scene = getIntent().getStringExtra("scene"); // 获取传递的 scene 参数
                    if (!TextUtils.isEmpty(scene)) {
                        if (selectedDrama != null) {
                            LogBean logBean0 = new LogBean("Short Drama Details Page_show'");
                            LogExpandBean expand = new LogExpandBean();
                            expand.setSkits_id(selectedDrama.getPlayletId());// 剧集ID
                            expand.setSkits_name(selectedDrama.getTitle());// 剧集名称
                            expand.setPart_no(String.valueOf(currentEpisode));// 集号
                            expand.setItem_id(scene);// 来源场景标识
                            logBean0.setExpand(expand);
                            EventBus.getDefault().post(logBean0);
                        }
                    }
                }
            }

            // 剧集需解锁时回调
            @Override
            public void onCustomAd(IDJXDramaUnlockListener.CustomAdCallback callback) {
                // Kept so later unlock paths can call onRewardVerify on it.
                customAdCallback = callback;
                customAdCallback.onShow("59");
                mTvEpisode.setText("第" + (unlockedEpisodeCount + 1) + "集");
                mTvEpisodeTop.setText("第" + (unlockedEpisodeCount + 1) + "集");
                getProgressHandler().removeCallbacksAndMessages(null);  // 移除所有计时信息
                // Already covered by the unlocked count, so the lock is released immediately and
                // the lock UI cleared.
                if (unlockedEpisodeCount >= currentEpisode) {// 解锁后播放
                    if (customAdCallback != null) {
                        customAdCallback.onRewardVerify(new DJXRewardAdResult(true, null));
                    }
                    mIvCover.setVisibility(View.GONE);
                    clLock.setVisibility(View.GONE);
                    if (unlockTimer != null) {
                        unlockTimer.cancel();
                    }
                } else {
                    // Otherwise the fragment is removed under the cover and the unlock popup
                    // opens.
                    mIvCover.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().remove(getPlayerWidget().getFragment()).commitAllowingStateLoss();
                    reshowUnlockPopup();
                }
            }

            // 短剧结束
            @Override
            public void onVideoComplete() {
                // watch_playlet is posted on completion only if onVideoProgress has not fired
                // since this episode's onVideoPlay.
                if (!isWatchReported) {
                    EventBus.getDefault().post(new ReportEvent("watch_playlet"));
                }
                if (isLastEpisode) {
                    EventBus.getDefault().post(new ReportEvent("completePlaylet"));
                }
                // 上报短剧结束
                LogBean logBean = new LogBean("skits_play_end");
                logBean.setChannel_name(selectedDrama.getTitle());
                logBean.setPage_id(selectedDrama.getPlayletId());
                logBean.setLaunch_params(currentEpisode + "");
                // The duration is logged in whole seconds; for example, 95,400 ms gives 95.
                long diffTimeMillis = System.currentTimeMillis() - episodeStartTimeMillis;
                logBean.setElement_name((diffTimeMillis / 1000) + "");
                EventBus.getDefault().post(logBean);
            }

            // 播放进度回调，标记已上报
            @Override
            public void onVideoProgress() {
                isWatchReported = true;
            }

            /**
             * 暂停播放回调
             */
            @Override
            public void onVideoPause(Map<String, Object> map) {
                LogUtil.log(tag, "onDJXVideoPause");
                // Click interception stays off while paused and turns back on in onVideoContinue
                // and onVideoPlay.
                flContainer.setShouldInterceptClick(false);
            }

            /**
             * 继续播放回调
             */
            @Override
            public void onVideoContinue() {
                flContainer.setShouldInterceptClick(true);
            }

            @Override
            public void onUnlockInfo(DJXDramaUnlockInfo unlockInfo, IDJXDramaUnlockListener.UnlockCallback callback) {
                DramaDetailActivity.this.unlockInfo = unlockInfo;
                unlockCallback = callback;
            }
        });
        // Coin label from the cached user; refreshUserInfo updates it later.
        UserInfoBean userInfo = SpUtil.getUserInfo();
        mTvCoins.setText(userInfo.getGoldCoinTotal());

        findViewById(R.id.ll_info).setOnClickListener(v -> {
        });

        findViewById(R.id.ll_info_top).setOnClickListener(v -> {
        });

        findViewById(R.id.fl_episode).setOnClickListener(v -> {
            requestEpisodeChoice();
        });
        // The lock bar timer is cancelled even when the click is filtered as too fast.
        mTvUnlock.setOnClickListener(v -> {
            isAdRequested = false;
            if (!NumberUtil.isFastClick()) {
                AdManager.getInstance().loadRewardVideo(DramaDetailActivity.this, "播放详情页", "VideoPage", "", unlockAdCallback, false, false);
            }
            if (unlockTimer != null) {
                unlockTimer.cancel();
            }
        });
        // The VIP button only hides the lock bar and stops its timer.
        mTvVipUnlock.setOnClickListener(v -> {
            clLock.setVisibility(View.GONE);
            if (unlockTimer != null) {
                unlockTimer.cancel();
            }
        });
        // onFailed only shows a toast; the lock stays in place and no countdown restarts.
        unlockAdCallback = new AdManager.AdCallback() {
            @Override
            public void onFailed() {
                ToastUtil.show("广告点太快咯，请过一会再试");
            }

            @Override
            public void onClosed(String codeId, String requestId) {
                // Unlocks only when onShown ran for this request; the ids are kept for the later
                // reportAction.
                if (isAdRequested) {
                    clLock.setVisibility(View.GONE);
                    unlockReportParam1 = codeId;
                    unlockReportParam2 = requestId;
                    // Asks the server to add unlockEpisodeNum episodes; the reply lands in
                    // ModifyUnlockNumSuccess.
                    presenter.ModifyUnlockNum(ApiConfig.baseUrl + "/iap/app/iaa/playlet/modifyUnlockNum", RequestParams.buildUnlockParams(selectedDrama.getPlayletId(), unlockEpisodeNum + ""));
                }
            }

            @Override
            public void onShown() {
                isAdRequested = true;
            }
        };
        // The icon changes before the request, and isFavorite flips regardless of the response,
        // since AddOrDelFavoriteSuccess does nothing.
        mLlFavorite.setOnClickListener(v -> {
            if (isFavorite) {
                mIvFavorite.setImageResource(R.mipmap.clx_wu);
                presenter.AddOrDelFavorite(ApiConfig.baseUrl + "/iap/app/iaa/playlet/delAttention", RequestParams.buildPlayletIdsParams(selectedDrama.getPlayletId()));
            } else {
                mIvFavorite.setImageResource(R.mipmap.clx);
                presenter.AddOrDelFavorite(ApiConfig.baseUrl + "/iap/app/iaa/playlet/addAttention", RequestParams.buildPlayletIdsParams(selectedDrama.getPlayletId()));
            }
            isFavorite = !isFavorite;

        });

        mLlShare.setOnClickListener(v -> {
            ToastUtil.show("功能开发中~");
        });

        mLlThumbsUp.setOnClickListener(v -> {
            ToastUtil.show("功能开发中~");
        });
        findViewById(com.pangrowth.empay.R.id.iv_back).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * 播放视频广告，观看完广告后，触发红包奖励的领取；
     */
    private void requestClaimReward() {
        claimWatchVideoReward();
    }

    private void requestSwitchEpisode(int episode) {
        switchToEpisode(episode);
    }

    private Handler getProgressHandler() {
        return progressHandler;
    }

    private IDJXWidget getPlayerWidget() {
        return playerWidget;
    }

    private IDJXWidget setPlayerWidget(IDJXWidget playerWidget) {
        this.playerWidget = playerWidget;
        return playerWidget;
    }

    private Context getHostContext() {
        return hostContext;
    }

    /**
     * 弹出选集面板
     */
    private void requestEpisodeChoice() {
        showEpisodeChoicePopup();
    }

    /**
     * Final step of both reward flows. It requests a user info refresh over EventBus, then either
     * finishes an unlock (mount the player if needed, close the popup, stop both timers) or
     * resumes a paused player, and in both cases restarts the box loop.
     */
    public void refreshAfterUnlock() {
        EventBus.getDefault().post(new RefreshUserInfoBean());
        if (!TextUtils.isEmpty(pendingAction) && pendingAction.equals("unlockPlaylet")) {
            if (!isPlayerReady) {// 未初始化播放
                // 获取最新的currentIndex并动态解锁到currentIndex分集
                if (playerWidget == null) {
                    // With 4 unlocked and pending 5, the new widget starts at episode 5 using the
                    // unlocked count and the per-ad unlock number.
                    playerWidget = AdManager.getInstance().createDramaWidget(Long.parseLong(selectedDrama.getPlayletId()), pendingEpisode, AdManager.getInstance().buildDramaParams(unlockedEpisodeCount, unlockEpisodeNum));
                    //IDJXWidget 挂载 到 FrameLayout
                    if (playerWidget != null) {
                        mIvCover.setVisibility(View.GONE);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, playerWidget.getFragment()).commitAllowingStateLoss();
                    } else {
                        ToastUtil.show("加载失败，请退出页面后重试");
                    }
                } else {
                    mIvCover.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, playerWidget.getFragment()).commitAllowingStateLoss();
                    // An existing widget is remounted and sent to currentEpisode, which
                    // ModifyUnlockNumSuccess already set to the unlocked target.
                    playerWidget.setCurrentDramaIndex(currentEpisode);
                }
            }
            if (unlockPopupTimer != null) {
                unlockPopupTimer.cancel();
            }
            // 关闭解锁弹窗
            if (adLockPopup != null) {
                adLockPopup.dismiss();
            }
            // 取消解锁栏倒计时
            if (unlockTimer != null) {
                unlockTimer.cancel();
            }
        } else {
            // 恢复播放
            if (playerWidget != null) {
                // Non-unlock rewards, such as the box video, resume the player that the reward
                // dialog or popup paused.
                playerWidget.getFragment().setUserVisibleHint(true);
            }
        }
        // 重置宝箱循环，并开启计时
        getProgressHandler().removeCallbacksAndMessages(null);
        // The loop restarts after either branch, clearing any pending tick first.
        getProgressHandler().sendEmptyMessageDelayed(1, 1000);

    }

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        // Read by the pause handler so no pause popup opens during exit.
        if (videoReturnAd != null) {
            // With a return ad configured, the activity finishes after that ad closes or fails;
            // otherwise the default back handling runs.
            AdManager.getInstance().showInterstitial(DramaDetailActivity.this, videoReturnAd.getAdid(), videoReturnAd.getAdname(), "播放详情页", "VideoPage",
                    videoReturnAd.getProbability(), videoReturnAd.getAdvancenumber(), new AdManager.AdCallback() {
                        @Override
                        public void onFailed() {
                            finish();
                        }

                        @Override
                        public void onClosed(String codeId, String requestId) {
                            finish();
                        }

                        @Override
                        public void onShown() {

                        }
                    }, false);
        } else {
            super.onBackPressed();
        }
        LogUtil.log(tag, "onBackPressed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardCountdownTimer != null) {
            rewardCountdownTimer.cancel();
            rewardCountdownTimer = null;
        }
        // Clears pending box ticks so the Handler does not run against a destroyed activity.
        progressHandler.removeCallbacksAndMessages(null);
        if (unlockTimer != null) {
            unlockTimer.cancel();
        }
        if (unlockPopupTimer != null) {
            unlockPopupTimer.cancel();
        }
        // Detaches the singleton's listener so player callbacks stop reaching this activity.
        AdManager.getInstance().setDramaListener(null);
        CountdownUtil.getInstance().cancel();
        // Saves currentEpisode on the server as the last watched episode.
        presenter.ModifyLastWatch(ApiConfig.baseUrl + "/iap/app/iaa/playlet/modifyLastWatch", RequestParams.buildWatchParams(selectedDrama.getPlayletId(), String.valueOf(currentEpisode)));
        if (playerWidget != null) {
            playerWidget.destroy();
        }
    }

    public boolean isPaused;

    @Override
    public void onPause() {
        super.onPause();
        // Read by the pause handler so no popup opens while the activity is paused.
        isPaused = true;
        LogUtil.log(tag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        // page_view is posted only when the app's current page id is not already VideoPage; the id
        // and title are then set so repeat resumes are skipped.
        if (!MvpApplication.getInstance().getPageId().equals("VideoPage")) {
            // 上报打开新页面
            LogBean logBean6 = new LogBean("page_view");
            logBean6.setPage_id("VideoPage");
            logBean6.setPage_title("播放详情页");
            logBean6.setReferer(MvpApplication.getInstance().getPageTitle());
            logBean6.setResult(MvpApplication.getInstance().getPageId());
            // Scene splits install-day visits from later ones by comparing the stored install date
            // with today's.
            logBean6.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            EventBus.getDefault().post(logBean6);
            MvpApplication.getInstance().setPageTitle("播放详情页");
            MvpApplication.getInstance().setPageId("VideoPage");
        }
        isPaused = false;
        LogUtil.log(tag, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.log(tag, "onStop");
        LogBean logBean6 = new LogBean("page_out");
        logBean6.setPage_id("VideoPage");
        logBean6.setPage_title("播放详情页");
        logBean6.setReferer(MvpApplication.getInstance().getLastPageTitle());
        logBean6.setResult(MvpApplication.getInstance().getLastPageId());
        // Time on page in milliseconds since the last onResume.
        logBean6.setElement_name((System.currentTimeMillis() - resumeTimeMillis) + "");
        EventBus.getDefault().post(logBean6);

        // The last page is updated only while the application still counts running activities.
        if (MvpApplication.getInstance().getActivityCount() != 0) {
            MvpApplication.getInstance().setLastPageId("VideoPage");
            MvpApplication.getInstance().setLastPageTitle("播放详情页");
        }
    }

    @Override
    public void GetOrderInfoSuccess(OrderInfo orderInfo) {
        // payV2 blocks, so it runs on a new thread and hands the result to unlockHandler as
        // message 1.
        final String payInfo = orderInfo.getOrderStr();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(DramaDetailActivity.this);
                // 直接调用支付接口
                Map<String, String> result = payTask.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                unlockHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The unlocked count must be set before the widget is built, because the widget's params are
     * derived from it; playback starts at episode 1.
     */
    @Override
    public void GetWatchInfoSuccess(WatchInfoBean watchInfoBean) {
        unlockedEpisodeCount = baseUnlockCount + watchInfoBean.getUnlockNum();
        playerWidget = AdManager.getInstance().createDramaWidget(Long.parseLong(selectedDrama.getPlayletId()), 1, AdManager.getInstance().buildDramaParams(unlockedEpisodeCount, unlockEpisodeNum));
        //IDJXWidget 挂载 到 FrameLayout
        if (playerWidget != null) {
            mIvCover.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, playerWidget.getFragment()).commitAllowingStateLoss();
        } else {
            ToastUtil.show("加载失败，请退出页面后重试");
        }

        isFavorite = watchInfoBean.isAttention();
        if (watchInfoBean.isAttention()) {
            mIvFavorite.setImageResource(R.mipmap.clx);
        } else {
            mIvFavorite.setImageResource(R.mipmap.clx_wu);
        }

    }

    @Override
    public void AddOrDelFavoriteSuccess() {

    }

    @Override
    public void ModifyLastWatchSuccess() {

    }

    @Override
    public void initData() {
        // Resets the ring to 0.
        mClProgressBar.animateProgress(0, 100);
    }

    /**
     * 点击宝箱（奖励），弹出奖励弹窗
     */
    private void requestRewardBox() {
        showRewardBoxPopup();
    }

    /**
     * With pop switch off, the video is played straight away. Otherwise a dialog is built once,
     * its auto-claim countdown restarts on every show, playback is paused and circle_show is
     * logged.
     */
    public final void showRewardBoxPopup() {
        // 宝箱配置
        if (boxRewardConfig != null && !boxRewardConfig.isPopSwitch()) {
            // 是否弹出弹窗
            claimWatchVideoReward();
            return;
        }
        // The view, listeners, dialog and timer are created on the first show only.
        if (fullScreenDialog == null) {
            circleView = LayoutInflater.from(hostContext).inflate(R.layout.circle_view, null);
            ImageView closeIv = circleView.findViewById(R.id.iv_receive);
            ImageView ivHeadImg = circleView.findViewById(R.id.iv_head_img);
            TextView tvNickName = circleView.findViewById(R.id.tv_nick_name);
            TextView tvEarnings = circleView.findViewById(R.id.tv_earnings);
            if (!ListUtils.isNullOrEmpty(rewardUsers)) {
                // 展示数据
                FeatureListBean.LaunchConfig.RewardUser rewardUser = rewardUsers.get(new Random().nextInt(rewardUsers.size()));
                if (rewardUser != null) {

                    // Stays 500 when popCash is empty, has no dash, or gives an end not above the
                    // start, because the exception is swallowed before the assignment.
                    int popCash = 500;
                    if (boxRewardConfig != null && !TextUtils.isEmpty(boxRewardConfig.getPopCash())) {
                        try {

                            int popCashStart = NumberUtil.toInt(boxRewardConfig.getPopCash().substring(0, boxRewardConfig.getPopCash().indexOf("-")));
                            int popCashEnd = Integer.parseInt(boxRewardConfig.getPopCash().substring(boxRewardConfig.getPopCash().indexOf("-") + 1));
                            // For popCash 100-300, start is 100 and end is 300, so the value lands
                            // in 100 to 299 because nextInt excludes its bound.
                            popCash = popCashStart + new Random().nextInt(popCashEnd - popCashStart);
                        } catch (Exception e) {

                        }
                    }
                    GlideImageLoader.loadCircleImage(hostContext, rewardUser.getUserAvatar(), ivHeadImg);
                    tvNickName.setText(rewardUser.getUserName());
                    tvEarnings.setText("用户" + rewardUser.getUserName() + "成功提现" + popCash + "元送你助力红包！");
                }
            }
            TextView closeNowTv = circleView.findViewById(R.id.tv_close_now);
            closeNowTv.setPaintFlags(closeNowTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            rewardCountdownText = circleView.findViewById(R.id.tv_reward_timer);

            // 设置关闭按钮的点击事件
            closeNowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close resumes the player, stops the countdown, resets the box to round 0,
                    // restarts the loop and logs the choice.
                    if (fullScreenDialog != null) {
                        fullScreenDialog.dismiss();
                    }
                    if (rewardCountdownTimer != null) {
                        rewardCountdownTimer.cancel();
                    }
                    if (getPlayerWidget() != null) {
                        getPlayerWidget().getFragment().setUserVisibleHint(true); // 重新启动播放
                    }
                    // 重置宝箱计时
                    elapsedSeconds = 0;
                    completedRounds = 0;
                    mClProgressBar.setVisibility(View.VISIBLE);
                    mIvFinish.setVisibility(View.GONE);
                    mIvPacket.setVisibility(View.VISIBLE);
                    mTvRound.setText(0 + "/" + totalRounds);
                    // 重新开始计时
                    getProgressHandler().removeCallbacksAndMessages(null);
                    getProgressHandler().sendEmptyMessageDelayed(1, 1000);
                    LogBean logBean1 = new LogBean("circle_click");
                    logBean1.setPage_id(String.valueOf(selectedDrama.getPlayletId()));
                    logBean1.setChannel_name(selectedDrama.getTitle());
                    logBean1.setScene("短剧");
                    logBean1.setResult("关闭");
                    EventBus.getDefault().post(logBean1);
                }
            });
            // 设置图片点击事件
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the countdown so the auto-claim cannot request a second video.
                    if (rewardCountdownTimer != null) {
                        rewardCountdownTimer.cancel();
                    }
                    // 点击图片，全收下，播放激励广告领取奖励
                    requestClaimReward();
                    LogBean logBean1 = new LogBean("circle_click");
                    logBean1.setPage_id(String.valueOf(selectedDrama.getPlayletId()));
                    logBean1.setChannel_name(selectedDrama.getTitle());
                    logBean1.setScene("短剧");
                    logBean1.setResult("全收下");
                    EventBus.getDefault().post(logBean1);

                }
            });

            // 初始化 Dialog
            fullScreenDialog = new FullScreenDialog(hostContext);

            // 初始化倒计时（秒）
            rewardCountdownTimer = new CountDownTimer(autoClickSeconds * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 更新文本为剩余秒数
                    if (rewardCountdownText != null) {
                        // With autoClickSeconds 5, the label counts down and claimReward runs when
                        // the countdown finishes.
                        rewardCountdownText.setText((millisUntilFinished / 1000) + "秒后自动领取");
                    }
                }

                @Override
                public void onFinish() {
                    // 倒计时结束，自动领取奖励
                    requestClaimReward();
                    // 隐藏倒数文本
                    if (rewardCountdownText != null) {
                        rewardCountdownText.setVisibility(View.GONE);
                    }
                }
            };

            // 设置 Dialog 的关闭监听器
            fullScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Stops the notice sound started when the dialog opened.
                    SoundPlayer.getInstance().stop();
                }
            });
        }
        // Restarts from the full duration on every show and makes the label visible again after a
        // previous finish hid it.
        if (rewardCountdownTimer != null) {
            rewardCountdownTimer.cancel();
            rewardCountdownTimer.start();
            // 初始化显示倒数值
            rewardCountdownText.setVisibility(View.VISIBLE);
        }
        // 显示 Dialog
        if (isFinishing()) return;
        Window window = fullScreenDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.DialogFadeAnimationStyle);
        fullScreenDialog.setCancelable(false); // 设置点击屏幕任意位置都不会取消
        // The dialog is shown first and the layout is then set on its window; the dialog is not
        // cancelable.
        fullScreenDialog.show();
        SoundPlayer.getInstance().play(hostContext, R.raw.notice);
        // 将自定义布局文件设置给 Dialog
        window.setContentView(circleView);
        // Paused here and resumed by the close button or refreshAfterUnlock.
        if (getPlayerWidget() != null) {
            getPlayerWidget().getFragment().setUserVisibleHint(false); // 暂停播放
        }
        // 上报宝箱弹窗展示事件
        LogBean logBean1 = new LogBean("circle_show");
        logBean1.setPage_id(selectedDrama.getPlayletId());
        logBean1.setChannel_name(selectedDrama.getTitle());
        logBean1.setScene("短剧");
        EventBus.getDefault().post(logBean1);
    }

    /**
     * 计算进度百分比
     */
    public float calculateProgress(int rewardTime, int currentTime) {
        // Returns 0 for a zero total or zero elapsed time; with total 10 and elapsed 3, it returns
        // 30.0.
        if (rewardTime == 0 || currentTime == 0) return 0;
        return ((float) currentTime / rewardTime) * 100;
    }

    /**
     * EventBus delivers this on the main thread, so the coin label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoSuccessEvent info) {
        UserInfoBean userInfoBean = SpUtil.getUserInfo();
        Double.parseDouble(userInfoBean.getRedPackTotalValue());
        mTvCoins.setText(userInfoBean.getGoldCoinTotal());
    }

    /**
     * ButterKnife.bind in the constructor runs the generated binding class that matches this
     * holder.
     */
    public static class ChoiceDramaPopViewHolder {
        @BindView(com.pangrowth.empay.R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.rv_title)
        public RecyclerView mRvTitle;
        @BindView(R.id.rv_content)
        public RecyclerView mRvContent;
        @BindView(R.id.ns_content)
        public NestedScrollView mNsContent;

        public ChoiceDramaPopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the unlock popup's controls; bound the same way, and created once with the popup view.
     */
    public static class AdLockPopViewHolder {
        @BindView(R.id.tv_close)
        public TextView mTvClose;
        @BindView(R.id.tv_unlock)
        public TextView mTvUnlock;
        @BindView(R.id.tv_reward)
        public TextView mTvReward;
        @BindView(R.id.iv_confirm)
        public ImageView mIvConfirm;

        public AdLockPopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the pause popup's controls, including the container that is cleared before each show.
     */
    public static class AdPausePopViewHolder {
        @BindView(R.id.tv_continue)
        public TextView mTvContinue;
        @BindView(R.id.fl_ad_contain)
        public FrameLayout mFlAdContain;
        @BindView(R.id.iv_pause)
        public ImageView mIvPause;
        @BindView(R.id.viewBg)
        public View viewBg;
        @BindView(com.pangrowth.empay.R.id.iv_close)
        public ImageView mIvClose;
        @BindView(R.id.cl_root)
        public ConstraintLayout mClRoot;

        public AdPausePopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
