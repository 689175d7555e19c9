package com.ralrarix.juduoduo.util;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 广告与内容组件的统一入口。广告经 AnyThink SDK 加载与展示，回调都在主线程发出。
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

    private static final String TAG = "AdManager";
    /** 当天已播放的激励视频数，存于 SpUtil，键前加日期 */
    private static final String REWARD_TIMES = "rewardAdTimes";

    private static AdManager instance;

    private final Random random = new Random();

    private boolean interstitialShowing;
    /** 已加载、等放进容器的信息流广告，按广告位 */
    private final Map<String, List<NativeAd>> feedCache = new HashMap<>();
    /** 已播放的激励视频的广告位，按顺序 */
    public final List<String> rewardVideos = new ArrayList<>();
    /** 各广告位的激励视频与插屏；一条关闭后即加载下一条备用 */
    private final Map<String, ATRewardVideoAd> rewardAds = new HashMap<>();
    private final Map<String, ATInterstitial> interstitialAds = new HashMap<>();
    /** 预加载的下一次开屏 */
    private SplashRequest nextSplash;
    /** 上一条激励视频关闭时的 elapsedRealtime */
    private long lastRewardClosed;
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

    private static String firstAdId(List<FeatureListBean.AdConfig.CommonCacheAd> ads) {
        return ads == null || ads.isEmpty() ? "" : ads.get(0).getAdid();
    }

    // ---- 开屏 ----
    /**
     * preload 为 true 时只预加载下一次的开屏（二次开屏关闭前调用），不展示。
     * 开屏广告位是启动页交来的 splashAd 列表（setInterstitialCacheAds）的第一个
     */
    public void loadSplashAd(Activity activity, String scene, String page, ViewGroup container, final SplashCallback callback, final boolean preload) {
        if (callback == null) {
            return;
        }
        SplashRequest request;
        if (!preload && nextSplash != null) {
            // 预加载过的开屏再次 loadAd 时由缓存回调 onAdLoaded
            request = nextSplash;
            nextSplash = null;
            request.activity = activity;
            request.container = container;
            request.callback = callback;
            request.show = true;
        } else {
            request = new SplashRequest(activity, container, callback, !preload);
            request.ad = new ATSplashAd(activity, firstAdId(interstitialCacheAds), request);
            if (preload) {
                nextSplash = request;
            }
        }
        request.ad.loadAd();
    }

    private static class SplashRequest implements ATSplashAdListener {
        ATSplashAd ad;
        Activity activity;
        ViewGroup container;
        SplashCallback callback;
        boolean show;

        SplashRequest(Activity activity, ViewGroup container, SplashCallback callback, boolean show) {
            this.activity = activity;
            this.container = container;
            this.callback = callback;
            this.show = show;
        }

        @Override
        public void onAdLoaded(boolean isTimeout) {
            callback.onLoaded();
            if (show) {
                ad.show(activity, container);
            }
        }

        @Override
        public void onNoAdError(AdError adError) {
            LogUtil.e(TAG, adError.getFullErrorInfo());
            callback.onFailed();
        }

        @Override
        public void onAdShow(ATAdInfo adInfo) {
        }

        @Override
        public void onAdDismiss(ATAdInfo adInfo) {
            callback.onDismissed();
        }
    }

    // ---- 激励视频 ----
    /**
     * preload 为 true 时只预加载，不展示
     */
    public void loadRewardVideo(Activity activity, String scene, String page, String placementId, AdCallback callback, boolean preload, boolean continuous) {
        if (preload) {
            ATRewardVideoAd ad = rewardAd(placementId);
            if (!ad.isAdReady()) {
                ad.load();
            }
            return;
        }
        if (callback == null) {
            return;
        }
        playReward(activity, placementId, callback);
    }

    public void showRewardVideo(Activity activity, String scene, String page, String placementId, int adTimes, AdCallback callback) {
        if (callback == null) {
            return;
        }
        playReward(activity, placementId, callback);
    }

    private static String rewardTimesKey() {
        return DateUtils.getDateWithUnderscore() + REWARD_TIMES;
    }

    /** 调用方没给广告位时用远程配置的第一个激励视频广告位 */
    private ATRewardVideoAd rewardAd(String placementId) {
        String id = TextUtils.isEmpty(placementId) ? firstAdId(rewardCacheAds) : placementId;
        ATRewardVideoAd ad = rewardAds.get(id);
        if (ad == null) {
            ad = new ATRewardVideoAd(MvpApplication.getContext(), id);
            rewardAds.put(id, ad);
        }
        return ad;
    }

    /**
     * 当天激励视频达到 adNumberLimit（大于 0 时）后提示 adLimitTips 并回调 onFailed；
     * 距上一条关闭不足 adInterval 秒也回调 onFailed
     */
    private void playReward(Activity activity, String placementId, AdCallback callback) {
        if (adNumberLimit > 0 && SpUtil.get(rewardTimesKey(), 0) >= adNumberLimit) {
            ToastUtil.show(adLimitTips);
            callback.onFailed();
            return;
        }
        if (adInterval > 0 && lastRewardClosed > 0 && SystemClock.elapsedRealtime() - lastRewardClosed < adInterval * 1000L) {
            callback.onFailed();
            return;
        }
        rewardVideos.add(placementId);
        ATRewardVideoAd ad = rewardAd(placementId);
        RewardListener listener = new RewardListener(activity, ad, callback);
        ad.setAdListener(listener);
        if (ad.isAdReady()) {
            listener.waiting = false;
            ad.show(activity);
        } else {
            ad.load();
        }
    }

    /** 激励视频在奖励校验通过时回调 onShown，关闭时带回 ecpm 与展示 id */
    private class RewardListener implements ATRewardVideoListener {
        private final Activity activity;
        private final ATRewardVideoAd ad;
        private final AdCallback callback;
        /** 还在等加载完成后展示 */
        boolean waiting = true;

        RewardListener(Activity activity, ATRewardVideoAd ad, AdCallback callback) {
            this.activity = activity;
            this.ad = ad;
            this.callback = callback;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            if (waiting) {
                waiting = false;
                ad.show(activity);
            }
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            LogUtil.e(TAG, adError.getFullErrorInfo());
            if (waiting) {
                waiting = false;
                callback.onFailed();
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            SpUtil.put(rewardTimesKey(), SpUtil.get(rewardTimesKey(), 0) + 1);
        }

        @Override
        public void onReward(ATAdInfo adInfo) {
            callback.onShown();
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            lastRewardClosed = SystemClock.elapsedRealtime();
            callback.onClosed(String.valueOf(adInfo.getEcpm()), adInfo.getShowId());
            ad.load();
        }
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
        ATInterstitial ad = interstitialAd(adId);
        InterstitialListener listener = new InterstitialListener(activity, ad, callback);
        ad.setAdListener(listener);
        if (ad.isAdReady()) {
            listener.waiting = false;
            ad.show(activity);
        } else {
            ad.load();
        }
    }

    private ATInterstitial interstitialAd(String adId) {
        ATInterstitial ad = interstitialAds.get(adId);
        if (ad == null) {
            ad = new ATInterstitial(MvpApplication.getContext(), adId);
            interstitialAds.put(adId, ad);
        }
        return ad;
    }

    private class InterstitialListener implements ATInterstitialListener {
        private final Activity activity;
        private final ATInterstitial ad;
        private final AdCallback callback;
        boolean waiting = true;

        InterstitialListener(Activity activity, ATInterstitial ad, AdCallback callback) {
            this.activity = activity;
            this.ad = ad;
            this.callback = callback;
        }

        @Override
        public void onInterstitialAdLoaded() {
            if (waiting) {
                waiting = false;
                ad.show(activity);
            }
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            LogUtil.e(TAG, adError.getFullErrorInfo());
            if (waiting) {
                waiting = false;
                interstitialShowing = false;
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo adInfo) {
            if (callback != null) {
                callback.onShown();
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo adInfo) {
            interstitialShowing = false;
            if (callback != null) {
                callback.onClosed(String.valueOf(adInfo.getEcpm()), adInfo.getShowId());
            }
            ad.load();
        }
    }

    private boolean hit(int probability) {
        return probability >= 100 || random.nextInt(100) < probability;
    }

    // ---- 信息流 ----
    public void loadNativeFeed(Activity activity, String adId, String adName, String scene, String page, int probability, NativeLoadCallback callback, boolean continuous) {
        if (!hit(probability)) {
            return;
        }
        loadNative(activity, adId, callback);
    }

    public void loadNativeAd(Activity activity, String adId, String adName, String scene, String page, String tag, int width, int height, NativeLoadCallback callback) {
        loadNative(activity, adId, callback);
    }

    private void loadNative(Activity activity, final String adId, final NativeLoadCallback callback) {
        final ATNative[] request = new ATNative[1];
        request[0] = new ATNative(activity, adId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd ad = request[0].getNativeAd();
                if (ad == null) {
                    return;
                }
                List<NativeAd> ads = feedCache.get(adId);
                if (ads == null) {
                    ads = new ArrayList<>();
                    feedCache.put(adId, ads);
                }
                ads.add(ad);
                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtil.e(TAG, adError.getFullErrorInfo());
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
        request[0].makeAdRequest();
    }

    /**
     * 把已加载的信息流广告放进容器（ATNativeView / ATNativeAdView）
     */
    public void bindNativeAd(Activity activity, ViewGroup adView, String tag, String adId, String adName, String scene, String page) {
        List<NativeAd> ads = feedCache.get(adId);
        if (adView instanceof ATNativeView && ads != null && !ads.isEmpty()) {
            adView.setVisibility(View.VISIBLE);
            ads.remove(0).renderAdContainer((ATNativeView) adView, null);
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
    /** 存下并预加载各激励视频缓存广告位 */
    public void setRewardCacheAds(List<FeatureListBean.AdConfig.CommonCacheAd> ads) {
        this.rewardCacheAds = ads;
        if (ads == null) {
            return;
        }
        for (FeatureListBean.AdConfig.CommonCacheAd ad : ads) {
            if (!TextUtils.isEmpty(ad.getAdid())) {
                loadRewardVideo(null, "", "", ad.getAdid(), null, true, false);
            }
        }
    }

    /** 存下并预加载各插屏缓存广告位 */
    public void setInterstitialCacheAds(List<FeatureListBean.AdConfig.CommonCacheAd> ads) {
        this.interstitialCacheAds = ads;
        if (ads == null) {
            return;
        }
        for (FeatureListBean.AdConfig.CommonCacheAd ad : ads) {
            if (!TextUtils.isEmpty(ad.getAdid()) && !interstitialAd(ad.getAdid()).isAdReady()) {
                interstitialAd(ad.getAdid()).load();
            }
        }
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
