/*
 * Runs the launch screen, from the agreement dialogs through the data requests to the jump into
 * MainActivity. On first launch the user must accept the agreement first; later launches go
 * straight to requireSomePermission. That method starts the presenter chain: IP info, then
 * attribution, then either the attribution result or the monitor-log fallback builds and stores
 * the device base info, and both paths end in the feature-config request. GetDataSuccess applies
 * the ad and launch settings, starts the progress animation and countdown, and either jumps
 * directly or loads a splash ad whose callbacks lead to the jump. The shared flags (featureLoaded,
 * dataLoaded, adShowing, adFinished, jumped, permissionsGranted) decide when jumpToMain may run,
 * and the jumped flag lets it run at most once.
 */
package com.ralrarix.juduoduo.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.common.ActivityStackManager;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.AttributionResponseBean;
import com.ralrarix.juduoduo.entry.BaseInfoBean;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.IpBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.MonitorLogBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.SdkInitSuccess;
import com.ralrarix.juduoduo.mvp.Contrant.SplashContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.base.BundleKeys;
import com.ralrarix.juduoduo.mvp.presenter.SplashPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DataUtils;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.DensityUtils;
import com.ralrarix.juduoduo.util.FeatureGate;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ResourceUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements SplashContract.IV, EasyPermissions.PermissionCallbacks { // 启动页

    public final String TAG = "SplashActivity";
    public SplashPresenter presenter; // mvp
    /**
     * Never reset, so when restartLoading starts a new timer the count carries on from the earlier
     * cycle.
     */
    public int elapsedTicks = 0; // 倒计时已走过的秒数
    /**
     * In seconds. It can be overwritten by the cached config in initData, by adLoadingTime when
     * the agreement was already accepted, and by the fresh config's adLoading value in
     * GetDataSuccess.
     */
    public int minLoadingTime = 3; // 最小加载时间
    /**
     * In seconds; sets both the animation duration and the countdown length. For example, 5 gives
     * a 5000 ms timer that ticks every 1000 ms.
     */
    public int maxLoadingTime = 5; // 最大加载时间
    /**
     * Read from the cached launch config; it becomes minLoadingTime only when no agreement dialog
     * is needed.
     */
    public int adLoadingTime = 3;
    public String loadingTip = "正在飞快加载中！"; // 提示加载中
    public String timeoutTip = "网络拥挤，正在加速，请稍后~"; // 加载超时提示
    /**
     * Filled from the first splashAd entry of the ad config, and only when that list is non-empty.
     */
    public String splashAdId, splashAdName; // 开屏id
    /**
     * Set from startAd's continuous flag. The first failure or dismissal after that loads one more
     * splash ad and clears the flag, so the next callback ends the chain and allows the jump.
     */
    public boolean startAdPending; // 当次开屏结束后是否立即加载下一个开屏
    public long startTime, resumeTime;
    /**
     * onFailed and onDismissed share the same logic: chain one more ad or mark the ad finished and
     * try to jump. onLoaded only sets adShowing, which stops the countdown in onTick from jumping
     * while an ad is on screen.
     */
    public AdManager.SplashCallback adCallback = new AdManager.SplashCallback() {
        @Override
        public void onFailed() {
            // The reloaded ad reuses this same callback, so its outcome comes back here with the
            // flag now false.
            if (startAdPending) {
                startAdPending = false;
                AdManager.getInstance().loadSplashAd(SplashActivity.this, "启动页", "StarPage", mSplashContainer, SplashActivity.this.adCallback, false);
            } else {
                // adFinished also lets the countdown's onFinish jump once the feature data has
                // loaded.
                adFinished = true;
                jumpWhenReady(SplashActivity.this);
            }
        }

        @Override
        public void onLoaded() {
            // Stays true once set; nothing in this class clears it.
            adShowing = true;
        }

        @Override
        public void onDismissed() {
            if (startAdPending) {
                startAdPending = false;
                AdManager.getInstance().loadSplashAd(SplashActivity.this, "启动页", "StarPage", mSplashContainer, SplashActivity.this.adCallback, false);
            } else {
                adFinished = true;
                jumpWhenReady(SplashActivity.this);
            }
        }
    };
    public CountDownTimer cdt; // 倒计时
    public ObjectAnimator mAnimator; // 进度条动画
    @BindView(R.id.progress)
    public ProgressBar progressBar; // 进度条

    @BindView(R.id.tv_tips)
    public TextView mTvTips; // 提示文字

    @BindView(R.id.container)
    public ConstraintLayout mSplashContainer;
    public boolean adShowing;
    /**
     * jumped makes jumpToMain run only once. permissionsGranted holds the FeatureGate.isEnabled
     * result, and while it is true jumpToMain does nothing.
     */
    public boolean jumped, permissionsGranted; // 防止多次跳转
    /**
     * featureLoaded is set on feature success even if parsing fails later; adFinished is set when
     * the splash ad fails or is dismissed with no follow-up ad pending.
     */
    public boolean featureLoaded, adFinished; // 标记开屏广告结束和feature加载结束
    public int userInfocount = 1;
    /**
     * Set by GetIpInfoSuccess; read when building the base info and inside the OAID callback.
     */
    public IpBean ipInfo;
    /**
     * Set together with featureLoaded in GetDataSuccess; onTick jumps only after it is true.
     */
    public boolean dataLoaded;
    /**
     * True only when the agreement dialog was shown on this launch. GetDataSuccess then skips the
     * splash ad unless the screen-ad switch is on.
     */
    public boolean agreementShown; // 是否已显示协议弹窗

    public SplashActivity() {
    }

    @Override
    public void recordStartTime() {
        // Launch logs report now minus this value; for example, a start at 1000 ms and a success
        // at 3500 ms gives a result of "2500".
        startTime = System.currentTimeMillis();
    }

    /**
     * 同意协议后初始化并请求启动所需数据
     */
    @AfterPermissionGranted(123)
    private void requireSomePermission() {

        // Called from the agreement accept callbacks, directly for returning users, or by
        // EasyPermissions after a grant. The SDK is initialized before any request is sent.
        MvpApplication.getInstance().initSdk();

        // Head of the attribution chain: GetIpInfoSuccess stores the IP and then requests
        // attribution.
        presenter.GetIpInfo(ApiConfig.baseUrl + "/user/geo/ipInfo", RequestParams.buildSignedParams());

        // A stored user info picks the user-info request; otherwise the activation-time request
        // runs. Both callbacks post a "launch" log.
        if (SpUtil.getUserInfo() != null) {
            presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
        } else {
            presenter.GetActivateTime(ApiConfig.baseUrl + "/iap/app/iaa/user/activateTime", RequestParams.buildSignedParams());
        }

        LogBean logBean = new LogBean("page_view");
        logBean.setPage_id("StarPage");
        logBean.setPage_title("启动页");
        logBean.setReferer(MvpApplication.getInstance().getPageReferer());
        logBean.setResult(MvpApplication.getInstance().getPageResult());
        // The scene is "当天" when the stored install date equals today's date string, and "非当天"
        // otherwise, including when no install date is stored.
        logBean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(logBean));

        // Records this page as the current one for logs sent later.
        MvpApplication.getInstance().setCurrentPageTitle("启动页");
        MvpApplication.getInstance().setCurrentPageId("StarPage");

    }

    /**
     * Maps 0, 1 and 2 to the labels shown; any other flag is returned as its number in text, so 5
     * gives "5".
     */
    public String valueLevelName(int valueFlag) {
        switch (valueFlag) {
            case 0:
                return "高价值";
            case 1:
                return "低价值";
            case 2:
                return "普通";
            default:
                return String.valueOf(valueFlag);
        }
    }

    public final void jumpToMain() { // 跳转到首页
        LogUtil.log("CBQTest", "jumpPage");
        // All three conditions must hold at once. If the feature data hasn't arrived, a later
        // trigger (ad callback, tick or onFinish) has to call this again.
        if (featureLoaded && !jumped && !permissionsGranted) {
            jumped = true;
            Bundle bundle = null;
            // The incoming toPage and from extras are passed on only when toPage is non-empty;
            // otherwise MainActivity gets a null bundle.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("toPage"))) {
                bundle = new Bundle();
                bundle.putString("toPage", getIntent().getStringExtra("toPage"));
                bundle.putString("from", getIntent().getStringExtra("from"));
            }
            startActivity(MainActivity.class, bundle);
            // Finishing removes the splash screen from the back stack.
            finish();
        }
    }

    /**
     * Static entry point used by the ad callback and the timer; it only forwards to jumpToMain.
     */
    public static void jumpWhenReady(final SplashActivity activity) {
        activity.jumpToMain();
    }

    @Override
    public void GetActivateTimeSuccess(String data) { // 获取激活时间成功

        // The install event is sent at most once, because the flag is stored as TRUE before the
        // log is posted.
        if (!SpUtil.get(BundleKeys.INSTALL_LOGGED, Boolean.FALSE)) {

            SpUtil.put(BundleKeys.INSTALL_LOGGED, Boolean.TRUE);

            LogBean logBean = new LogBean("appinstall");
            logBean.setAd_interact_type(SpUtil.get("appInstallTimeString", ""));
            // Keeps the server's activation time; GetUserInfoSuccess later overwrites it with the
            // user's create time.
            SpUtil.put("appInstallTimeServiceString", data);
            logBean.setLaunch_type(data);
            presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(logBean));

        }

        // Unlike the install event, the launch event is posted every time activation time arrives.
        LogBean logBean = new LogBean("launch");
        logBean.setAd_interact_type(SpUtil.get("appInstallTimeString", ""));
        logBean.setLaunch_type(data);
        logBean.setScene(MvpApplication.getInstance().getLaunchScene());
        logBean.setResult(String.valueOf(System.currentTimeMillis() - startTime));
        logBean.setReferer("1");
        presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(logBean));

    }

    /**
     * Reads Activity's private mReferrer through reflection. It returns the field's value, which
     * can be null, or "" when the field is missing or cannot be read.
     */
    public final String getReferrerString() {
        try {
            Field referrer = Activity.class.getDeclaredField("mReferrer");
            referrer.setAccessible(true);
            return (String) referrer.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only the code-0 path builds the base info and requests the feature config itself. Every
     * other outcome falls back to the monitor-log request, which reaches the same point through
     * GetMonitorLogSuccess.
     */
    @Override
    public void GetAttributionSuccess(String data) { // 获取归因结果

        LogUtil.log("CBQTest", "GetAttributionSuccess");

        LogUtil.log(TAG, "");

        AttributionResponseBean attributionResponseBean;
        Uri uri = null;
        // Bad JSON or a null track URL makes Uri.parse throw; the catch then clears the bean, so
        // the else branch logs without a message or code.
        try {
            attributionResponseBean = GsonUtil.getGson().fromJson(data, AttributionResponseBean.class);
            uri = Uri.parse(attributionResponseBean.getAction_track_url());
        } catch (Exception e) {
            attributionResponseBean = null;
        }

        if (uri != null && attributionResponseBean != null && attributionResponseBean.getCode() == 0) {

            BaseInfoBean baseInfoBean = new BaseInfoBean();

            baseInfoBean.setPlatform("android");
            baseInfoBean.setPlatform_version("");
            baseInfoBean.setOs("android");
            // Dots are stripped, so "1.0.0" is sent as "100".
            baseInfoBean.setApp_version("1.0.0".replace(".", ""));
            baseInfoBean.setScreen_width(DensityUtils.getScreenWidth(this));
            baseInfoBean.setScreen_height(DensityUtils.getScreenHeight(this));
            baseInfoBean.setBrand(Build.BRAND.toLowerCase(Locale.ROOT));
            baseInfoBean.setModel(Build.MODEL);
            baseInfoBean.setDevice_id(RequestParams.getDeviceId());
            baseInfoBean.setDevice_type("phone");

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Wi-Fi is checked first; the telephony type below is used only when network is still
            // empty.
            if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                baseInfoBean.setNetwork("WIFI");
            }

            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                //没赋值网络
                if (TextUtils.isEmpty(baseInfoBean.getNetwork())) {
                    try {
                        //获取网络类型
                        int networkTypeInt = telephonyManager.getNetworkType();
                        // Type codes not listed leave network empty. Any exception from
                        // getNetworkType is swallowed with the same result.
                        switch (networkTypeInt) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                baseInfoBean.setNetwork("2G");
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                baseInfoBean.setNetwork("3G");
                                break;
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                                baseInfoBean.setNetwork("4G");
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                baseInfoBean.setNetwork("5G");
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
                // The carrier comes from the telephony operator name; the IP lookup's carrier
                // fills it only when that name is empty.
                baseInfoBean.setCarrier_name(telephonyManager.getNetworkOperatorName());
            }

            if (ipInfo != null) {
                baseInfoBean.setIp(ipInfo.getIp());
                baseInfoBean.setCity(ipInfo.getCity());
                baseInfoBean.setProvince(ipInfo.getProvince());
                baseInfoBean.setCountry(ipInfo.getCountry());
                if (TextUtils.isEmpty(baseInfoBean.getCarrier_name())) {
                    baseInfoBean.setCarrier_name(ipInfo.getCarrierName());
                }
            }

            baseInfoBean.setIs_login(1);
            baseInfoBean.setIcon_state(1);
            baseInfoBean.setMenubar_state("1");
            baseInfoBean.setSession_id("1");
            // UTM values come from the track URL's query parameters; a missing parameter gives
            // null.
            baseInfoBean.setUtm_medium(uri.getQueryParameter("utm_medium"));
            baseInfoBean.setUtm_campaign(uri.getQueryParameter("utm_campaign"));
            baseInfoBean.setUtm_source(uri.getQueryParameter("utm_source"));
            baseInfoBean.setChannel_ad_id(attributionResponseBean.getCid());
            baseInfoBean.setChannel_campaign_id(attributionResponseBean.getPromotion_id());
            baseInfoBean.setChannel_adgroup_id(attributionResponseBean.getProject_id());
            baseInfoBean.setChannel_click_id(attributionResponseBean.getCallback_url());
            baseInfoBean.setChannel_media_id("-1");

            // First-touch values are kept per day under keys prefixed with today's date, and the
            // first value stored wins. For example, if the day's first attribution has campaign
            // "a" and a later launch that day has "b", utm_campaign is "b" but first_utm_campaign
            // stays "a".
            if (SpUtil.get(DateUtils.getDateWithUnderscore() + "campaign", "").equals("")) {
                SpUtil.put(DateUtils.getDateWithUnderscore() + "campaign", uri.getQueryParameter("utm_campaign"));
            }
            baseInfoBean.setFirst_utm_campaign(SpUtil.get(DateUtils.getDateWithUnderscore() + "campaign", ""));

            if (SpUtil.get(DateUtils.getDateWithUnderscore() + "medium", "").equals("")) {
                SpUtil.put(DateUtils.getDateWithUnderscore() + "medium", uri.getQueryParameter("utm_medium"));
            }
            baseInfoBean.setFirst_utm_medium(SpUtil.get(DateUtils.getDateWithUnderscore() + "medium", ""));

            if (SpUtil.get(DateUtils.getDateWithUnderscore() + "source", "").equals("")) {
                SpUtil.put(DateUtils.getDateWithUnderscore() + "source", uri.getQueryParameter("utm_source"));
            }
            baseInfoBean.setFirst_utm_source(SpUtil.get(DateUtils.getDateWithUnderscore() + "source", ""));

            if (SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_ad_id", "").equals("")) {
                SpUtil.put(DateUtils.getDateWithUnderscore() + "channel_ad_id", attributionResponseBean.getCid());
            }
            baseInfoBean.setFirst_channel_ad_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_ad_id", ""));

            if (SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_campaign_id", "").equals("")) {
                SpUtil.put(DateUtils.getDateWithUnderscore() + "channel_campaign_id", attributionResponseBean.getPromotion_id());
            }
            baseInfoBean.setFirst_channel_campaign_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_campaign_id", ""));

            if (SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_adgroup_id", "").equals("")) {
                SpUtil.put(DateUtils.getDateWithUnderscore() + "channel_adgroup_id", attributionResponseBean.getProject_id());
            }
            baseInfoBean.setFirst_channel_adgroup_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_adgroup_id", ""));

            baseInfoBean.setFrom_app("com.fq.fanqiequkan");

            // Stored as JSON under device_baseInfo, and the same object is logged below.
            SpUtil.put("device_baseInfo", GsonUtil.toJson(baseInfoBean));

            SpUtil.put("utm_campaign", baseInfoBean.getUtm_campaign());

            LogUtil.log(TAG, "baseInfo===>" + GsonUtil.toJson(baseInfoBean));

            // Clears the loading flag that initData set, before notifying the application that
            // base info is ready.
            MvpApplication.getInstance().setSplashLoading(false);
            MvpApplication.getInstance().onBaseInfoReady();

            // Requests both config groups; the reply goes to GetDataSuccess.
            presenter.GetData(ApiConfig.baseUrl + "/ab/app/var/v2/varList", RequestParams.buildFeatureParams("launchConfig,adConfig"));

            // Reports the attribution outcome with the server's message and code.
            LogBean logBean = new LogBean("callback");
            logBean.setResult("巨量引擎");
            logBean.setScene(attributionResponseBean.getMessage());
            logBean.setException(String.valueOf(attributionResponseBean.getCode()));
            presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(logBean));

        } else {
            // Failure path: logs the interface result and, when the reply parsed, its message and
            // code.
            LogBean logBean = new LogBean("callback");
            logBean.setResult("监测链接接口");
            if (attributionResponseBean != null) {
                logBean.setScene(attributionResponseBean.getMessage());
                logBean.setException(String.valueOf(attributionResponseBean.getCode()));
            }
            presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(logBean));

            // The returned value is discarded.
            System.getProperty("http.agent");
            // The user agent is stored and also sent with the monitor-log request.
            String userAgent = WebSettings.getDefaultUserAgent(this);
            SpUtil.put("ua", userAgent);
            // Asynchronous. When the OAID arrives it is stored and the monitor-log request is
            // sent; GetMonitorLogSuccess then continues the chain.
            UMConfigure.getOaid(context, new OnGetOaidListener() {  //获取OAID后请求监测日志
                @Override
                public void onGetOaid(String oaid) {
                    SpUtil.put("oaid", oaid);
                    presenter.GetMonitorLog("https://monitor.log-service.example/monitor/app/log/getMonitorLog", RequestParams.buildAppParams(ipInfo.getIp(), oaid, userAgent));
                }
            });

        }

    }

    @Override
    public void GetDataSuccess(String data) { // 获取feature成功

        LogUtil.log("CBQTest", "GetDataSuccess");

        // Both flags are set before parsing, so the countdown and jumpToMain can proceed even if
        // the config below fails to parse.
        dataLoaded = true;

        // The decoded string is what gets cached and parsed; initData reads this cache on the next
        // launch.
        String dataString = DataUtils.decodeFeature(data);

        SpUtil.put("FeatureBean", dataString);
        featureLoaded = true;

        //拿到广告配置数据
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(dataString, FeatureListBean.class);
        boolean isSplashOpened = false;
        // Everything runs inside one catch. An exception such as a null sub-config skips the
        // remaining settings, while isSplashOpened keeps its last value (false if the launch
        // config wasn't reached).
        if (!TextUtils.isEmpty(dataString) && featureListBean != null) {
            try {
                String launchConfig = featureListBean.getLaunchConfig().getName();
                String adConfig = featureListBean.getAdConfig().getName();

                // Reports which config variant names were received.
                LogBean featurelLog = new LogBean();
                featurelLog.setXwhat("feature_report");
                featurelLog.setElement_name("launchConfig,adConfig");
                featurelLog.setEvent_duration(1);
                featurelLog.setResult(launchConfig + "," + adConfig);
                presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(featurelLog));

                //广告
                FeatureListBean.AdConfig.Data data1 = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                // A reward-ad list is needed to apply this block. Null sleepAd, stayAd or startAd
                // entries throw into the catch and skip the rest.
                if (data1 != null && data1.getRewardVideoAd() != null) {
                    AdManager.getInstance().setRewardCacheAds(data1.getRewardVideoAd());
                    MvpApplication.getInstance().setSleepAdWaitTime(data1.getSleepAd().getWaittime());
                    MvpApplication.getInstance().setStayAdRemainTime(data1.getStayAd().getRemaintime());
                    MvpApplication.getInstance().setSleepAdContinuous(data1.getSleepAd().isContinuousAd());
                    MvpApplication.getInstance().setStayAdContinuous(data1.getStayAd().isContinuousAd());
                    AdManager.getInstance().setInterstitialCacheAds(data1.getSplashAd());
                    // Only the first splash ad entry is remembered.
                    if (!ListUtils.isNullOrEmpty(data1.getSplashAd())) {
                        splashAdId = data1.getSplashAd().get(0).getAdid();
                        splashAdName = data1.getSplashAd().get(0).getAdname();
                    }
                    // Decides whether the ad callback chains a second splash ad.
                    startAdPending = data1.getStartAd().isContinuousAd();
                }
                // Download switches and keywords are applied whenever the ad config parsed, even
                // without reward ads.
                if (data1 != null) {
                    MvpApplication.getInstance().setDownloadSwitch(data1.isDownloadSwitch());
                    MvpApplication.getInstance().setStartTime(data1.getStartTime());
                    MvpApplication.getInstance().setCsjDownload(data1.getCsjDownload());
                    MvpApplication.getInstance().setBdDownload(data1.getBdDownload());
                    MvpApplication.getInstance().setKsDownload(data1.getKsDownload());
                    MvpApplication.getInstance().setYlhDownload(data1.getYlhDownload());
                    MvpApplication.getInstance().setSigmobDownload(data1.getSigmobDownload());
                    MvpApplication.getInstance().setKeyWords(data1.getKeyWords());
                }

                // The placard ad is configured only when its entry is present.
                if (data1 != null && data1.getPlacard_adid() != null) {
                    AdManager.getInstance().setPlacardAd(data1.getPlacard_adid().getAdid(), data1.getPlacard_adid().getAdname(), data1.getPlacard_adid().getAdvancenumber());
                }

                //启动信息

                FeatureListBean.LaunchConfig.Data data2 = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                // Parsed from the launch config's value JSON; null skips every launch setting,
                // including the screen-ad switch.
                if (data2 != null) {
                    // 最小加载时间，单位是s
                    minLoadingTime = data2.getAdLoading();

                    // The risk flags are copied only when the risk config exists; otherwise the
                    // application keeps its previous values.
                    if (data2.getRiskConfig() != null) {
                        MvpApplication.getInstance().setRiskDevelopers(data2.getRiskConfig().isDevelopers());
                        MvpApplication.getInstance().setRiskSimLack(data2.getRiskConfig().isSimLack());
                        MvpApplication.getInstance().setRiskUsbDebug(data2.getRiskConfig().isUsbdebug());
                        MvpApplication.getInstance().setRiskSimulator(data2.getRiskConfig().isSimulator());
                    }
                    // Ad limits, intervals and the cash threshold are handed to AdManager; the
                    // reward-close countdown goes to the dialog helper.
                    AdManager.getInstance().setAdLimitTips(data2.getAdLimitTips());
                    AdManager.getInstance().setAdNumberLimit(data2.getAdNumberLimit());
                    AdManager.getInstance().setAdInterval(data2.getAdInterval());
                    AdManager.getInstance().setAdDeductedSwitch(data2.isAdDeductedSwitch());
                    AdManager.getInstance().setCashThreshold(data2.getCashThreshold());
                    AdManager.getInstance().setLaunchValue(data2.getValue());
                    AlertDialogHelper.getInstance().setCountdownEnabled(data2.isRewardCloseSwitch());
                    AlertDialogHelper.getInstance().setCountdownSeconds(data2.getRewardCloseTime());
                    // Decides below whether a first-launch user sees a splash ad.
                    isSplashOpened = data2.isScreenAdSwitch();
                }
            } catch (Exception e) {
                LogUtil.log("SplashActivity", e.getMessage());
            }
        }

        // When the gate reports true, jumpToMain does nothing on every path.
        permissionsGranted = FeatureGate.isEnabled(context);

        // The progress bar and countdown start only here, after the feature data arrives.
        startLoading();

        // On the agreement launch with the screen ad switched off, adShowing is set so onTick
        // won't jump as well, and the jump happens at once. Otherwise a splash ad loads and its
        // callbacks lead to the jump.
        if (agreementShown && !isSplashOpened) {
            adShowing = true;
            jumpToMain();
        } else {
            AdManager.getInstance().loadSplashAd(this, "启动页", "StarPage", mSplashContainer, adCallback, false);
        }

        LogUtil.log(TAG, "GetDataSuccess dataString==>" + dataString);

    }

    /**
     * Sets no flags and starts no timer, since startLoading is called only from GetDataSuccess.
     */
    @Override
    public void GetDataFailure() { // 获取feature失败

    }

    @Override
    public void GetIpInfoSuccess(IpBean data) { // 获取ip成功

        LogUtil.log("CBQTest", "GetIpInfoSuccess");

        // Stored before the attribution request so that the base info built later can use it.
        ipInfo = data;

        LogUtil.log(TAG, "success");

        // Also reached again when onFinish retries the IP request after a timeout.
        presenter.GetAttribution("https://analytics.oceanengine.com/sdk/app/attribution", RequestParams.buildAttributionJson());

    }

    @Override
    public void createPresenter() { // 创建mvp
        this.presenter = new SplashPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void initData() {

        // Uses the config cached by the previous run to set loading times and tips before any
        // network reply arrives.
        String dataString = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(dataString, FeatureListBean.class);
        if (!TextUtils.isEmpty(dataString) && featureListBean != null && featureListBean.getLaunchConfig() != null) {
            FeatureListBean.LaunchConfig.Data data2 = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
            if (data2 != null) {
                // 最大最小加载时间，单位是s
                minLoadingTime = data2.getLoadingTimeMin() == 0 ? minLoadingTime : data2.getLoadingTimeMin();
                maxLoadingTime = data2.getLoadingTimeMax() == 0 ? maxLoadingTime : data2.getLoadingTimeMax();
                // Both tips are replaced whenever the cached launch config parsed.
                timeoutTip = data2.getPromptTimeOut();
                loadingTip = data2.getPrompt();
                adLoadingTime = data2.getAdLoading();
            }
        }

        // The result is discarded; the call below is what stores the referrer.
        getReferrerString();

        // The referrer is stored only if the application has none yet.
        if (TextUtils.isEmpty(MvpApplication.getInstance().getLaunchReferrer())) {
            MvpApplication.getInstance().setLaunchReferrer(getReferrerString());
        }

        // Cleared again when base info is ready in either attribution path.
        MvpApplication.getInstance().setSplashLoading(true);

        LogUtil.log(TAG, "initData minLoadingTime" + minLoadingTime + " maxLoadingTime:" + maxLoadingTime);
        mTvTips.setText(loadingTip);
        // True (the default) means the agreement has not been accepted yet; accepting stores
        // FALSE, so later launches take the else branch.
        if (SpUtil.get(BundleKeys.AGREEMENT_ACCEPTED, Boolean.TRUE)) {
            agreementShown = true;
            // Agree stores the install dates and starts the requests. The other button opens
            // showPrivacyDialog, which asks again.
            AlertDialogHelper.getInstance().showServiceAgreementDialog(this, ResourceUtils.getString(R.string.disagree), ResourceUtils.getString(R.string.security_tips), ResourceUtils.getString(R.string.change), ResourceUtils.getString(R.string.agree), () -> {
                SpUtil.put("appInstallTime", DateUtils.getDateWithUnderscore());
                SpUtil.put("appInstallTimeString", DateUtils.getDateCompact());
                Calendar calendar = Calendar.getInstance();
                // Only the hour is reset, so minutes and seconds stay: 14:25:30 becomes 00:25:30
                // today.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                SpUtil.put("installTime", calendar.getTime().getTime());
                SpUtil.put(BundleKeys.AGREEMENT_ACCEPTED, Boolean.FALSE);
                requireSomePermission();
            }, this::showPrivacyDialog, false);
        } else {
            // Returning users wait the ad loading time instead of the default minimum.
            minLoadingTime = adLoadingTime;
            requireSomePermission();
        }

        // Per-day launch counter keyed by today's date, starting from 0.
        int launch = SpUtil.get(DateUtils.getDateWithUnderscore() + "launch", 0);
        SpUtil.put(DateUtils.getDateWithUnderscore() + "launch", launch + 1);

        long l = System.currentTimeMillis();
        // Keeps the previous launch time; on the very first run both values equal now.
        SpUtil.put("LastLaunchTime", SpUtil.get("LaunchTime", l));
        SpUtil.put("LaunchTime", l);

    }

    public final void startLoading() {
        // Animates the bar from 1 to 100 over maxLoadingTime seconds, slowing near the end.
        mAnimator = ObjectAnimator.ofInt(progressBar, "progress", 1, 100);
        mAnimator.setDuration(maxLoadingTime * 1000L);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.start();
        cdt = new CountDownTimer(maxLoadingTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedTicks += 1;
                // For example, with minLoadingTime 3, data loaded and no ad showing, the jump is
                // tried on the third tick. Cancelling stops further ticks but not onFinish's
                // restart logic.
                if (elapsedTicks >= minLoadingTime && dataLoaded && !adShowing) { // 达到最小加载时间且没有展示广告时跳转
                    jumpWhenReady(SplashActivity.this);
                    cdt.cancel();
                }
                LogUtil.log(TAG, "onTick nowTime:" + elapsedTicks + "minLoadingTime" + minLoadingTime + " maxLoadingTime:" + maxLoadingTime);
            }

            @Override
            public void onFinish() { // 超时：feature未加载则重新请求，否则广告结束后跳转
                // When the config hasn't arrived, the bar is set full and the whole IP chain is
                // sent again. Otherwise the jump happens only once the ad has finished.
                if (!featureLoaded) {
                    mAnimator.cancel();
                    progressBar.setProgress(100);
                    presenter.GetIpInfo(ApiConfig.baseUrl + "/user/geo/ipInfo", RequestParams.buildSignedParams());
                    LogUtil.log(TAG, "onTick onFinish");
                } else if (adFinished) {
                    jumpWhenReady(SplashActivity.this);
                }
                // Runs on every timeout, so a new animator and timer start each cycle until the
                // activity is destroyed.
                restartLoading(SplashActivity.this);
            }
        };
        cdt.start();
    }

    public static void restartLoading(final SplashActivity activity) {
        activity.startLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it takes effect for this window.
        setTheme(com.pangrowth.empay.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // 被带到前台的实例直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The intent is checked only after super.onCreate has run.
            finish();
        }
    }

    /**
     * Second chance after the first dialog's other button: agree runs the same steps as the first
     * dialog, and the other choice finishes the activity.
     */
    public final void showPrivacyDialog() {
        AlertDialogHelper.getInstance().showAgreementDialog(this, ResourceUtils.getString(R.string.agreement_title), ResourceUtils.getString(R.string.agreement_content), ResourceUtils.getString(R.string.i_agree), () -> {
            SpUtil.put("appInstallTime", DateUtils.getDateWithUnderscore());
            SpUtil.put("appInstallTimeString", DateUtils.getDateCompact());
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            SpUtil.put("installTime", calendar.getTime().getTime());
            SpUtil.put(BundleKeys.AGREEMENT_ACCEPTED, Boolean.FALSE);
            requireSomePermission();
        }, this::finish, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SdkInitSuccess(SdkInitSuccess bean) {
        // Loads a splash ad as soon as the SDK-init event arrives, independent of the load in
        // GetDataSuccess.
        AdManager.getInstance().loadSplashAd(this, "启动页", "StarPage", mSplashContainer, adCallback, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLogSuccess(LogBean logBean) {
        // Only ad show, click, apply, fill and risk events are sent on to the log service; others
        // are ignored.
        if (logBean != null && (logBean.getXwhat().equals("advertising_show") || logBean.getXwhat().equals("ad_click") || logBean.getXwhat().equals("advertising_apply") || logBean.getXwhat().equals("advertising_fill") || logBean.getXwhat().equals("risk"))) {

            presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(logBean));
            if (logBean.getXwhat().equals("risk")) {
                // A risk event also removes this activity from the stack manager.
                ActivityStackManager.getInstance().remove(this);
            }
        }

    }

    @Override
    public void GetUserInfoSuccess(UserInfoBean data) {

        LogUtil.log("CBQTest", "GetUserInfoSuccess");

        // Replaces the stored user info and the install-time string with the server's values.
        SpUtil.put("UserInfo", GsonUtil.toJson(data));
        SpUtil.put("appInstallTimeServiceString", data.getCreateTime());

        LogBean logBean = new LogBean("launch");
        logBean.setScene("1");
        logBean.setResult(String.valueOf(System.currentTimeMillis() - startTime));
        logBean.setReferer("1");
        int rewardTimes = SpUtil.get("rewardTimes", 0);
        // Average reward eCPM uses integer division: a total of 250 over 3 rewards gives "83".
        // With no rewards "0" is sent, which avoids dividing by zero.
        if (rewardTimes > 0) {
            logBean.setElement_name(String.valueOf(SpUtil.get("rewardEcpmTotal", 0) / rewardTimes));
        } else {
            logBean.setElement_name("0");
        }

        int loginTimes = SpUtil.get("loginTimes", 0);
        // The login count rises at most once per day, guarded by a date-keyed flag.
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "isLogin", Boolean.FALSE)) {
            loginTimes += 1;
            SpUtil.put(DateUtils.getDateWithUnderscore() + "isLogin", Boolean.TRUE);
            SpUtil.put("loginTimes", loginTimes);
        }
        logBean.setAd_type(String.valueOf(loginTimes));
        logBean.setAd_style(valueLevelName(data.getValueFlag()));
        logBean.setAd_interact_type(SpUtil.get("appInstallTimeString", ""));
        logBean.setLaunch_type(data.getCreateTime());

        presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(logBean));

        LogUtil.log(TAG, "GetUserInfoSuccess");
        userInfocount += 1;

    }

    /**
     * Fallback for when attribution failed. It builds the same base info, but the UTM and channel
     * fields (including media id) come from the monitor data, and it ends with the same feature
     * request.
     */
    @Override
    public void GetMonitorLogSuccess(MonitorLogBean data) {
        LogUtil.log("CBQTest", "GetMonitorLogSuccess");

        BaseInfoBean baseInfoBean = new BaseInfoBean();

        baseInfoBean.setPlatform("android");
        baseInfoBean.setPlatform_version("");
        baseInfoBean.setOs("android");
        baseInfoBean.setApp_version("1.0.0".replace(".", ""));
        baseInfoBean.setScreen_width(DensityUtils.getScreenWidth(this));
        baseInfoBean.setScreen_height(DensityUtils.getScreenHeight(this));
        baseInfoBean.setBrand(Build.BRAND.toLowerCase(Locale.ROOT));
        baseInfoBean.setModel(Build.MODEL);
        baseInfoBean.setDevice_id(RequestParams.getDeviceId());
        baseInfoBean.setDevice_type("phone");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
            baseInfoBean.setNetwork("WIFI");
        }

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            //没赋值网络
            if (TextUtils.isEmpty(baseInfoBean.getNetwork())) {
                try {
                    //获取网络类型
                    int networkTypeInt = telephonyManager.getNetworkType();
                    switch (networkTypeInt) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            baseInfoBean.setNetwork("2G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            baseInfoBean.setNetwork("3G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            baseInfoBean.setNetwork("4G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            baseInfoBean.setNetwork("5G");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
            baseInfoBean.setCarrier_name(telephonyManager.getNetworkOperatorName());
        }

        if (ipInfo != null) {
            baseInfoBean.setIp(ipInfo.getIp());
            baseInfoBean.setCity(ipInfo.getCity());
            baseInfoBean.setProvince(ipInfo.getProvince());
            baseInfoBean.setCountry(ipInfo.getCountry());
            if (TextUtils.isEmpty(baseInfoBean.getCarrier_name())) {
                baseInfoBean.setCarrier_name(ipInfo.getCarrierName());
            }
        }

        baseInfoBean.setIs_login(1);
        baseInfoBean.setIcon_state(1);
        baseInfoBean.setMenubar_state("1");
        baseInfoBean.setSession_id("1");
        baseInfoBean.setUtm_medium(data.getUtmMedium());
        baseInfoBean.setUtm_campaign(data.getUtmCampaign());
        baseInfoBean.setUtm_source(data.getUtmSource());
        baseInfoBean.setChannel_ad_id(data.getChannelAdId());
        baseInfoBean.setChannel_campaign_id(data.getChannelCampaignId());
        baseInfoBean.setChannel_adgroup_id(data.getChannelAdgroupId());
        baseInfoBean.setChannel_click_id(data.getChannelClickId());
        baseInfoBean.setChannel_media_id(data.getChannelMediaId());

        // Same per-day first-touch rule as the attribution path: the day's first stored value is
        // kept.
        if (SpUtil.get(DateUtils.getDateWithUnderscore() + "campaign", "").equals("")) {
            SpUtil.put(DateUtils.getDateWithUnderscore() + "campaign", data.getUtmCampaign());
        }
        baseInfoBean.setFirst_utm_campaign(SpUtil.get(DateUtils.getDateWithUnderscore() + "campaign", ""));

        if (SpUtil.get(DateUtils.getDateWithUnderscore() + "medium", "").equals("")) {
            SpUtil.put(DateUtils.getDateWithUnderscore() + "medium", data.getUtmMedium());
        }
        baseInfoBean.setFirst_utm_medium(SpUtil.get(DateUtils.getDateWithUnderscore() + "medium", ""));

        if (SpUtil.get(DateUtils.getDateWithUnderscore() + "source", "").equals("")) {
            SpUtil.put(DateUtils.getDateWithUnderscore() + "source", data.getUtmSource());
        }
        baseInfoBean.setFirst_utm_source(SpUtil.get(DateUtils.getDateWithUnderscore() + "source", ""));

        if (SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_ad_id", "").equals("")) {
            SpUtil.put(DateUtils.getDateWithUnderscore() + "channel_ad_id", data.getChannelAdId());
        }
        baseInfoBean.setFirst_channel_ad_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_ad_id", ""));

        if (SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_campaign_id", "").equals("")) {
            SpUtil.put(DateUtils.getDateWithUnderscore() + "channel_campaign_id", data.getChannelCampaignId());
        }
        baseInfoBean.setFirst_channel_campaign_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_campaign_id", ""));

        if (SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_adgroup_id", "").equals("")) {
            SpUtil.put(DateUtils.getDateWithUnderscore() + "channel_adgroup_id", data.getChannelAdgroupId());
        }
        baseInfoBean.setFirst_channel_adgroup_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_adgroup_id", ""));

        baseInfoBean.setFrom_app("com.fq.fanqiequkan");

        SpUtil.put("device_baseInfo", GsonUtil.toJson(baseInfoBean));

        SpUtil.put("utm_campaign", baseInfoBean.getUtm_campaign());

        LogUtil.log(TAG, "baseInfo===>" + GsonUtil.toJson(baseInfoBean));

        // Same completion steps as the attribution path, so GetDataSuccess runs whichever path
        // succeeded.
        MvpApplication.getInstance().setSplashLoading(false);
        MvpApplication.getInstance().onBaseInfoReady();

        presenter.GetData(ApiConfig.baseUrl + "/ab/app/var/v2/varList", RequestParams.buildFeatureParams("launchConfig,adConfig"));

    }

    /**
     * Log replies need no handling.
     */
    @Override
    public void UpdateLogSuccess(String data) {
    }

    @Override
    public void HttpRequestFailure(String code, String data) {
        // Each failed request is reported to Umeng as Error_Event with its code and message;
        // nothing is retried here.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("message", data);
        MobclickAgent.onEventObject(this, "Error_Event", map);
    }

    @Override
    public void onResume() {
        // resumeTime is the start point for the stay duration that onStop reports.
        super.onResume();
        //页面出现-------------------------------------------------------------------------------------------------------------
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        //页面消失-------------------------------------------------------------------------------------------------------------
        if (!SpUtil.get(BundleKeys.AGREEMENT_ACCEPTED, Boolean.TRUE)) {
            LogBean logBean = new LogBean("page_out");
            logBean.setPage_id("StarPage");
            logBean.setPage_title("启动页");
            logBean.setReferer("");
            logBean.setResult("");
            logBean.setElement_name(String.valueOf(System.currentTimeMillis() - resumeTime));
            presenter.UpdateLog("https://api.log-service.example/log/app", RequestParams.buildLogJson(logBean));

            // A non-zero account page state records the account page as the last page.
            if (MvpApplication.getInstance().getAccountPageState() != 0) {
                MvpApplication.getInstance().setLastPageId("AccountPage");
                MvpApplication.getInstance().setLastPageTitle("提现页面");
            }
        }

    }

    @Override
    public void onDestroy() {
        // The counter increments before super.onDestroy.
        SpUtil.put("destroyTimes", SpUtil.get("destroyTimes", 0) + 1);
        super.onDestroy();
        // Stops the animator and the current timer so their callbacks can't jump or send requests
        // after destroy.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (cdt != null) {
            cdt.cancel();
        }

        // Later pages see the splash screen as their previous page.
        MvpApplication.getInstance().setLastPageId("StarPage");
        MvpApplication.getInstance().setLastPageTitle("启动页");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied and
        // reruns the methods marked @AfterPermissionGranted for that code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A toast is shown first, then a dialog whose confirm button opens the system
        // app-management screen; both buttons remove this activity from the stack manager.
        showMessage(R.string.required_permission_error_tips);

        AlertDialogHelper.getInstance().showResourceDialog(context, R.string.permission_error, R.string.goto_authorisation, () -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);//设置启动动作
            intent.setClassName("com.android.settings", "com.android.settings.ManageApplications");//设置启动包名与类名
            startActivity(intent);
            ActivityStackManager.getInstance().remove(this);
        }, () -> ActivityStackManager.getInstance().remove(this), false);
    }

    /**
     * Empty because requireSomePermission is rerun through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

}
