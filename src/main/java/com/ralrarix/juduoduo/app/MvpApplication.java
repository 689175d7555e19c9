package com.ralrarix.juduoduo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.ralrarix.juduoduo.activity.SecondSplashActivity;
import com.ralrarix.juduoduo.activity.SplashActivity;

import com.ralrarix.juduoduo.activity.common.ActivityStackManager;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.event.ExitAppEvent;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.httpUtil.okhttp.OkHttpService;
import com.ralrarix.juduoduo.service.NotifyWorker;
import com.ralrarix.juduoduo.util.DjxSdkHelper;
import com.ralrarix.juduoduo.util.DpSdkInitializer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 应用入口：全局实例、页面埋点字段、前后台计数、广告与风控配置。
 */
public class MvpApplication extends Application implements Configuration.Provider {

    private static MvpApplication instance;

    // 页面埋点：当前页 id/标题，上一页 id/标题，当前弹窗
    private String currentPageId = "";
    private String currentPageTitle = "";
    private String lastPageId = "";
    private String lastPageTitle = "";
    private String currentDialog = "";

    private int activityCount;
    private int foregroundCount;
    // 最近一次进入后台的时间（elapsedRealtime，0 表示还没进过后台），以及当时屏幕是否已熄灭
    private long backgroundAt;
    private boolean backgroundAsleep;

    private String channel = "";
    private String sceneCode = "";
    private long appStartTime;
    private boolean splashLoading;
    private boolean debugMode;
    private boolean sdkInitialized;
    // 没有订阅者时暂存的日志
    private final List<LogBean> pendingLogs = new ArrayList<>();

    // 广告配置
    private int sleepAdWaitTime;
    private int stayAdRemainTime;
    private boolean sleepAdContinuous;
    private boolean stayAdContinuous;
    private boolean downloadSwitch;
    private int startTime;
    private FeatureListBean.AdConfig.RewardAutoDownload csjDownload;
    private FeatureListBean.AdConfig.RewardAutoDownload bdDownload;
    private FeatureListBean.AdConfig.RewardAutoDownload ksDownload;
    private FeatureListBean.AdConfig.RewardAutoDownload ylhDownload;
    private FeatureListBean.AdConfig.RewardAutoDownload sigmobDownload;
    private List<String> keyWords;
    // 风控配置
    private boolean riskDevelopers;
    private boolean riskSimLack;
    private boolean riskUsbDebug;
    private boolean riskSimulator;

    public static MvpApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appStartTime = System.currentTimeMillis();
        HttpManager.setDelegate(new OkHttpService());
        EventBus.getDefault().register(this);
        // 余额通知：周期性拉起各个前台通知服务
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("NotifyWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(NotifyWorker.class, 15, TimeUnit.MINUTES).build());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (foregroundCount++ == 0 && backgroundAt > 0) {
                    showWarmStartAd(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--foregroundCount == 0) {
                    backgroundAt = SystemClock.elapsedRealtime();
                    backgroundAsleep = !((PowerManager) getSystemService(POWER_SERVICE)).isInteractive();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityCount--;
            }
        });
    }

    // WorkManager 按需初始化（清单里没有 work-runtime 的初始化 provider）
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * 热启动：回到前台时拉起二次开屏。熄屏离开满 sleepAdWaitTime 秒为唤醒广告（isSleep），切走离开满
     * stayAdRemainTime 秒为停留广告；开屏页自己回到前台时不拉起。
     */
    private void showWarmStartAd(Activity activity) {
        if (activity instanceof SplashActivity || activity instanceof SecondSplashActivity) {
            return;
        }
        long awaySeconds = (SystemClock.elapsedRealtime() - backgroundAt) / 1000;
        if (awaySeconds >= (backgroundAsleep ? sleepAdWaitTime : stayAdRemainTime)) {
            Intent intent = new Intent(activity, SecondSplashActivity.class);
            intent.putExtra("isSleep", backgroundAsleep);
            activity.startActivity(intent);
        }
    }

    /**
     * 初始化短剧内容 SDK，启动结果由各自的 StartListener 回写 sdkInitialized。
     */
    public void initSdk() {
        DjxSdkHelper.initSdk(this);
        DpSdkInitializer.init(this);
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public void setSdkInitialized(boolean sdkInitialized) {
        this.sdkInitialized = sdkInitialized;
    }

    // 日志事件没有订阅者时先存下，等页面就绪后再发
    @Subscribe
    public void onNoSubscriber(NoSubscriberEvent event) {
        if (event.originalEvent instanceof LogBean) {
            pendingLogs.add((LogBean) event.originalEvent);
        }
    }

    // 注销后退出应用：关闭所有页面
    @Subscribe
    public void onExitApp(ExitAppEvent event) {
        ActivityStackManager.getInstance().finishAll();
    }

    public void flushPendingLogs() {
        List<LogBean> logs = new ArrayList<>(pendingLogs);
        pendingLogs.clear();
        for (LogBean logBean : logs) {
            EventBus.getDefault().post(logBean);
        }
    }

    public void onBaseInfoReady() {
        flushPendingLogs();
    }

    public void setSplashLoading(boolean splashLoading) {
        this.splashLoading = splashLoading;
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    // ---- 前后台计数 ----
    public int getActivityCount() {
        return activityCount;
    }

    public int getForegroundCount() {
        return foregroundCount;
    }

    public int getAccountPageState() {
        return foregroundCount;
    }

    // ---- 启动来源 ----
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLaunchReferrer() {
        return channel;
    }

    public void setLaunchReferrer(String referrer) {
        this.channel = referrer;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getLaunchScene() {
        return sceneCode;
    }

    // ---- 当前页 id ----
    public String getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(String pageId) {
        this.currentPageId = pageId;
    }

    public String getPageId() {
        return currentPageId;
    }

    public void setPageId(String pageId) {
        this.currentPageId = pageId;
    }

    public String getRewardSource() {
        return currentPageId;
    }

    public String getPageViewReferer() {
        return currentPageId;
    }

    public void setPageViewReferer(String pageId) {
        this.currentPageId = pageId;
    }

    public String getPageReferer() {
        return currentPageId;
    }

    public void setActivityName(String pageId) {
        this.currentPageId = pageId;
    }

    // ---- 当前页标题 ----
    public String getCurrentPageTitle() {
        return currentPageTitle;
    }

    public void setCurrentPageTitle(String title) {
        this.currentPageTitle = title;
    }

    public String getPageTitle() {
        return currentPageTitle;
    }

    public void setPageTitle(String title) {
        this.currentPageTitle = title;
    }

    public String getPageName() {
        return currentPageTitle;
    }

    public void setPageName(String title) {
        this.currentPageTitle = title;
    }

    public String getPageViewResult() {
        return currentPageTitle;
    }

    public void setPageViewResult(String title) {
        this.currentPageTitle = title;
    }

    public String getPageResult() {
        return currentPageTitle;
    }

    // ---- 上一页 id ----
    public String getLastPageId() {
        return lastPageId;
    }

    public void setLastPageId(String pageId) {
        this.lastPageId = pageId;
    }

    public String getAdSlot() {
        return lastPageId;
    }

    public void setAdSlot(String pageId) {
        this.lastPageId = pageId;
    }

    public String getPageOutReferer() {
        return lastPageId;
    }

    public void setPageOutReferer(String pageId) {
        this.lastPageId = pageId;
    }

    public void setPreviousPageId(String pageId) {
        this.lastPageId = pageId;
    }

    // ---- 上一页标题 ----
    public String getLastPageTitle() {
        return lastPageTitle;
    }

    public void setLastPageTitle(String title) {
        this.lastPageTitle = title;
    }

    public String getAdPosition() {
        return lastPageTitle;
    }

    public void setAdPosition(String title) {
        this.lastPageTitle = title;
    }

    public String getPageOutResult() {
        return lastPageTitle;
    }

    public void setPageOutResult(String title) {
        this.lastPageTitle = title;
    }

    public void setPreviousPageTitle(String title) {
        this.lastPageTitle = title;
    }

    // ---- 当前弹窗 ----
    public String getFallbackTitle() {
        return currentDialog;
    }

    public void setFallbackTitle(String dialog) {
        this.currentDialog = dialog;
    }

    public void setCurrentDialog(String dialog) {
        this.currentDialog = dialog;
    }

    // ---- 广告配置 ----
    public void setSleepAdWaitTime(int sleepAdWaitTime) {
        this.sleepAdWaitTime = sleepAdWaitTime;
    }

    public void setStayAdRemainTime(int stayAdRemainTime) {
        this.stayAdRemainTime = stayAdRemainTime;
    }

    public void setSleepAdContinuous(boolean sleepAdContinuous) {
        this.sleepAdContinuous = sleepAdContinuous;
    }

    public void setStayAdContinuous(boolean stayAdContinuous) {
        this.stayAdContinuous = stayAdContinuous;
    }

    public void setDownloadSwitch(boolean downloadSwitch) {
        this.downloadSwitch = downloadSwitch;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setCsjDownload(FeatureListBean.AdConfig.RewardAutoDownload csjDownload) {
        this.csjDownload = csjDownload;
    }

    public void setBdDownload(FeatureListBean.AdConfig.RewardAutoDownload bdDownload) {
        this.bdDownload = bdDownload;
    }

    public void setKsDownload(FeatureListBean.AdConfig.RewardAutoDownload ksDownload) {
        this.ksDownload = ksDownload;
    }

    public void setYlhDownload(FeatureListBean.AdConfig.RewardAutoDownload ylhDownload) {
        this.ylhDownload = ylhDownload;
    }

    public void setSigmobDownload(FeatureListBean.AdConfig.RewardAutoDownload sigmobDownload) {
        this.sigmobDownload = sigmobDownload;
    }

    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
    }

    // ---- 风控配置 ----
    public void setRiskDevelopers(boolean riskDevelopers) {
        this.riskDevelopers = riskDevelopers;
    }

    public void setRiskSimLack(boolean riskSimLack) {
        this.riskSimLack = riskSimLack;
    }

    public void setRiskUsbDebug(boolean riskUsbDebug) {
        this.riskUsbDebug = riskUsbDebug;
    }

    public void setRiskSimulator(boolean riskSimulator) {
        this.riskSimulator = riskSimulator;
    }
}
