package com.ralrarix.juduoduo.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.ralrarix.juduoduo.entry.FeatureListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 广告与内容组件的统一入口。广告 SDK 在此是即时应答的替身：回调都在主线程按顺序发出。
 */
public class AdManager {

    /** 开屏广告回调 */
    public interface SplashCallback {
        void onFailed();

        void onLoaded();

        void onDismissed();
    }

    /**
     * 激励视频 / 插屏回调。激励视频在奖励校验通过时回调 onShown；onClosed 带回本次广告的 ecpm 与流水号
     */
    public interface AdCallback {
        void onShown();

        void onFailed();

        void onClosed(String ecpm, String transId);
    }

    /** 信息流广告加载回调 */
    public interface NativeLoadCallback {
        void onLoaded();

        void onFailed();
    }

    /** 短剧播放页事件 */
    public interface DramaUnlockListener {
        void onVideoPlay(Map<String, Object> map);

        void onCustomAd(IDJXDramaUnlockListener.CustomAdCallback callback);

        void onVideoComplete();

        void onVideoProgress();

        void onVideoPause(Map<String, Object> map);

        void onVideoContinue();

        void onUnlockInfo(DJXDramaUnlockInfo unlockInfo, IDJXDramaUnlockListener.UnlockCallback callback);
    }

    /** 短视频流事件 */
    public interface DpVideoCallback {
        void onPlay(Map<String, Object> map);

        void onPageChange(int position, Map<String, Object> map);

        void onPause(Map<String, Object> map);

        void onContinue(Map<String, Object> map);
    }

    /** 短剧播放页参数：免费集数与每次解锁集数 */
    public static class DramaParams {
        public final int freeSet;
        public final int lockSet;

        public DramaParams(int freeSet, int lockSet) {
            this.freeSet = freeSet;
            this.lockSet = lockSet;
        }
    }

    private static AdManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private boolean interstitialShowing;
    private final List<String> feedCache = new ArrayList<>();
    /** 已播放的激励视频的广告位，按顺序 */
    public final List<String> rewardVideos = new ArrayList<>();
    private DramaUnlockListener dramaListener;
    private DpVideoCallback dpVideoCallback;

    // 远程配置下发的广告设置
    private List<FeatureListBean.AdConfig.CommonCacheAd> rewardCacheAds;
    private List<FeatureListBean.AdConfig.CommonCacheAd> interstitialCacheAds;
    private String placardAdId;
    private String placardAdName;
    private int placardAdvanceNumber;
    private String adLimitTips;
    private int adNumberLimit;
    private int adInterval;
    private boolean adDeductedSwitch;
    private int cashThreshold;
    private FeatureListBean.LaunchConfig.Value launchValue;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    // ---- 开屏 ----
    /**
     * preload 为 true 时只预加载下一次的开屏（二次开屏关闭前调用），不展示
     */
    public void loadSplashAd(Activity activity, String scene, String page, ViewGroup container, final SplashCallback callback, final boolean preload) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded();
                if (!preload) {
                    callback.onDismissed();
                }
            }
        });
    }

    // ---- 激励视频 ----
    /**
     * preload 为 true 时只预加载，不展示
     */
    public void loadRewardVideo(Activity activity, String scene, String page, String placementId, AdCallback callback, boolean preload, boolean continuous) {
        if (preload || callback == null) {
            return;
        }
        rewardVideos.add(placementId);
        playReward(callback);
    }

    public void showRewardVideo(Activity activity, String scene, String page, String placementId, int adTimes, AdCallback callback) {
        if (callback == null) {
            return;
        }
        rewardVideos.add(placementId);
        playReward(callback);
    }

    private void playReward(final AdCallback callback) {
        final String ecpm = "0";
        final String transId = UUID.randomUUID().toString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onShown();
                callback.onClosed(ecpm, transId);
            }
        });
    }

    // ---- 插屏 ----
    public void setInterstitialShowing(boolean showing) {
        interstitialShowing = showing;
    }

    /**
     * 按 probability（百分比）决定是否展示；正在展示插屏时不再叠加
     */
    public void showInterstitial(Activity activity, String adId, String adName, String scene, String page, int probability, int advanceNumber, final AdCallback callback, boolean continuous) {
        if (interstitialShowing || !hit(probability)) {
            return;
        }
        interstitialShowing = true;
        final String transId = UUID.randomUUID().toString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onShown();
                }
                interstitialShowing = false;
                if (callback != null) {
                    callback.onClosed("0", transId);
                }
            }
        });
    }

    private boolean hit(int probability) {
        return probability >= 100 || random.nextInt(100) < probability;
    }

    // ---- 信息流 ----
    public void loadNativeFeed(Activity activity, String adId, String adName, String scene, String page, int probability, NativeLoadCallback callback, boolean continuous) {
        if (!hit(probability)) {
            return;
        }
        loadNative(adId, callback);
    }

    public void loadNativeAd(Activity activity, String adId, String adName, String scene, String page, String tag, int width, int height, NativeLoadCallback callback) {
        loadNative(adId, callback);
    }

    private void loadNative(final String adId, final NativeLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                feedCache.add(adId);
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        });
    }

    /**
     * 把已加载的信息流广告放进容器（ATNativeView / ATNativeAdView）
     */
    public void bindNativeAd(Activity activity, ViewGroup adView, String tag, String adId, String adName, String scene, String page) {
        if (adView != null && feedCache.remove(adId)) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    public void clearFeedCache() {
        feedCache.clear();
    }

    // ---- 短剧 / 短视频组件 ----
    public DramaParams buildDramaParams(int freeSet, int lockSet) {
        return new DramaParams(freeSet, lockSet);
    }

    public IDJXWidget createDramaWidget(long dramaId, int index, DramaParams params) {
        IDJXWidget widget = DJXSdk.createWidget(dramaId, params.freeSet, params.lockSet, new IDJXDramaListener() {
            @Override
            public void onDJXVideoPlay(Map<String, Object> map) {
                if (dramaListener != null) {
                    dramaListener.onVideoPlay(map);
                }
            }
        }, new IDJXDramaUnlockListener() {
            @Override
            public void showCustomAd(IDJXDramaUnlockListener.CustomAdCallback callback) {
                if (dramaListener != null) {
                    dramaListener.onCustomAd(callback);
                }
            }
        });
        widget.setCurrentDramaIndex(index);
        return widget;
    }

    public IDPWidget createDrawWidget() {
        return DPSdk.createWidget(new IDPDrawListener() {
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                if (dpVideoCallback != null) {
                    dpVideoCallback.onPlay(map);
                }
            }

            @Override
            public void onDPPageChange(int position, Map<String, Object> map) {
                if (dpVideoCallback != null) {
                    dpVideoCallback.onPageChange(position, map);
                }
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                if (dpVideoCallback != null) {
                    dpVideoCallback.onPause(map);
                }
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                if (dpVideoCallback != null) {
                    dpVideoCallback.onContinue(map);
                }
            }
        });
    }

    public void setDramaListener(DramaUnlockListener listener) {
        this.dramaListener = listener;
    }

    public void setDpVideoCallback(DpVideoCallback callback) {
        this.dpVideoCallback = callback;
    }

    // ---- 远程配置 ----
    public void setRewardCacheAds(List<FeatureListBean.AdConfig.CommonCacheAd> ads) {
        this.rewardCacheAds = ads;
    }

    public void setInterstitialCacheAds(List<FeatureListBean.AdConfig.CommonCacheAd> ads) {
        this.interstitialCacheAds = ads;
    }

    public void setPlacardAd(String adId, String adName, int advanceNumber) {
        this.placardAdId = adId;
        this.placardAdName = adName;
        this.placardAdvanceNumber = advanceNumber;
    }

    public void setAdLimitTips(String adLimitTips) {
        this.adLimitTips = adLimitTips;
    }

    public void setAdNumberLimit(int adNumberLimit) {
        this.adNumberLimit = adNumberLimit;
    }

    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    public void setAdDeductedSwitch(boolean adDeductedSwitch) {
        this.adDeductedSwitch = adDeductedSwitch;
    }

    public void setCashThreshold(int cashThreshold) {
        this.cashThreshold = cashThreshold;
    }

    public void setLaunchValue(FeatureListBean.LaunchConfig.Value launchValue) {
        this.launchValue = launchValue;
    }
}
