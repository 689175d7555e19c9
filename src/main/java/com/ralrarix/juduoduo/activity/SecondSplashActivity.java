/*
 * Shows a full-screen splash ad in a container and then either an interstitial or closes itself.
 * initViews posts a page-view log, reads the cached feature JSON to pick the ad slot and the
 * continuousAd retry flag for sleep or stay mode, then loads the splash ad. Dismissal, failure and
 * a SplashRenderFailureEvent from the bus all take the same branch: while continuousAd is set it
 * is cleared and the ad is loaded again, otherwise the manager is called once more with true and
 * showAdOrFinish runs, which the adShown flag limits to a single pass. onResume and onStop time
 * the visit for a page_out log.
 */
package com.ralrarix.juduoduo.activity;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.event.SplashRenderFailureEvent;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.SpUtil;
import com.pangrowth.empay.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondSplashActivity extends BaseActivity {
    @BindView(R.id.container)
    public ConstraintLayout mSplashContainer;
    public long resumeTime;
    public final String tag = "SecondSplashActivity";
    public String sleepAdId, adName;
    public boolean sleepMode, continuousAd; // 是否为睡眠模式拉起广告，是否展示完自动跳转广告
    /**
     * Filled only in sleep mode; when it stays null showAdOrFinish finishes right away.
     */
    public FeatureListBean.AdConfig.CommonFullScreenAd fullScreenAd;
    /**
     * Shared by loadSplashAd and the render-failure subscriber, so every path out of a splash
     * attempt lands in the same two branches.
     */
    public AdManager.SplashCallback adListener = new AdManager.SplashCallback() {
        @Override
        public void onLoaded() {
        }

        @Override
        public void onDismissed() {
            // Clearing the flag before reloading means a second dismissal or failure takes the
            // else branch, giving at most one retry.
            if (continuousAd) {
                // 自动跳转广告，失败后再请求一次
                continuousAd = false;
                loadSplashAd();
            } else {
                // Passes this callback itself and true, then moves on to showAdOrFinish without
                // waiting for it.
                AdManager.getInstance().loadSplashAd(SecondSplashActivity.this,"开屏页面","",mSplashContainer,this,
                        true);
                showAdOrFinish();
            }
        }

        @Override
        public void onFailed() {
            if (continuousAd) {
                // 自动跳转广告，失败后再请求一次
                continuousAd = false;
                loadSplashAd();
            } else {
                AdManager.getInstance().loadSplashAd(SecondSplashActivity.this,"开屏页面","",mSplashContainer,this,
                        true);
                showAdOrFinish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_splash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Start of the visit timer that onStop subtracts from.
        resumeTime=System.currentTimeMillis();
    }
    @Override
    public void onStop() {
        super.onStop();
        LogBean logBean = new LogBean("page_out");
        logBean.setPage_id("ScreenPage");
        logBean.setPage_title("开屏页面");
        String prevPage_id=MvpApplication.getInstance().getPageOutReferer();
        logBean.setReferer(prevPage_id);
        String prevPage_title=MvpApplication.getInstance().getPageOutResult();
        logBean.setResult(prevPage_title);
        // Dwell time in milliseconds, sent as text: resumed at 1000 and stopped at 4500 gives
        // "3500".
        logBean.setElement_name(String.valueOf(System.currentTimeMillis() - resumeTime));
        EventBus.getDefault().post(logBean);
        // The page-out referer is handed on only while the application still counts open
        // activities.
        if (MvpApplication.getInstance().getActivityCount() != 0) {
            MvpApplication.getInstance().setPageOutReferer("ScreenPage");
            MvpApplication.getInstance().setPageOutResult("开屏页面");
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Passes false, whereas every fallback path calls the manager with true.
     */
    public void loadSplashAd() {
        AdManager.getInstance().loadSplashAd(this, "开屏页面", "", mSplashContainer, adListener, false);
    }

    @Override
    public void initViews() {
        //log日志
        LogBean logBean = new LogBean("page_view");
        logBean.setPage_id("ScreenPage");
        logBean.setPage_title("开屏页面");
        logBean.setPage_type("1");
        String prevPage_id=MvpApplication.getInstance().getPageViewReferer();
        logBean.setReferer(prevPage_id);//上一页面
        String prevPage_title=MvpApplication.getInstance().getPageViewResult();
        logBean.setResult(prevPage_title);//上一页面
        // Scene depends on whether the stored install date string equals today's date in
        // DateUtils' underscore format.
        logBean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        EventBus.getDefault().post(logBean);


        String result = SpUtil.get("FeatureBean", "");
        // The isSleep extra picks the slot, and defaults to the stay slot when absent.
        sleepMode = getIntent().getBooleanExtra("isSleep", false);
        FeatureListBean featureBean = GsonUtil.getGson().fromJson(result, FeatureListBean.class);
        // The ad config's value is itself a JSON string and is parsed a second time into Data.
        if (!TextUtils.isEmpty(result) && featureBean != null && featureBean.getAdConfig() != null) {
            FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(featureBean.getAdConfig().getValue(),
                    FeatureListBean.AdConfig.Data.class);
            if (sleepMode) {
                // 唤醒广告位
                if (data != null && data.getSleepAd() != null) {
                    sleepAdId = data.getSleepAd().getAdid();
                    adName = data.getSleepAd().getAdname();
                    continuousAd = data.getSleepAd().isContinuousAd();
                    fullScreenAd = data.getSleepFullScreen();
                }
            } else {
                if (data != null && data.getStayAd() != null) {
                    sleepAdId = data.getStayAd().getAdid();
                    adName = data.getStayAd().getAdname();
                    continuousAd = data.getStayAd().isContinuousAd();
                }
            }
        }

        // Runs even when the cached config is missing, with continuousAd false so the first
        // failure goes straight to the fallback.
        loadSplashAd();
    }

    /**
     * Delivered on the main thread and handled exactly like the listener's dismiss and failure
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashRenderFailure(SplashRenderFailureEvent event) {
        if (continuousAd) {
            // 自动跳转广告，失败后再请求一次
            continuousAd = false;
            loadSplashAd();
        } else {
            AdManager.getInstance().loadSplashAd(this,"开屏页面","",mSplashContainer, adListener, true);
            showAdOrFinish();
        }
    }

    /**
     * Set on the first call of showAdOrFinish and never reset, so later callbacks cannot show a
     * second interstitial or finish twice.
     */
    public boolean adShown = false;

    public final void showAdOrFinish() {
        if (adShown) return;
        adShown = true;
        // The interstitial is tried only when the config supplied one and its switch is on.
        if (fullScreenAd != null && fullScreenAd.isAdSwitch()) {
            // Resets the manager's showing state before asking for a new interstitial.
            AdManager.getInstance().setInterstitialShowing(false);
            AdManager.getInstance().showInterstitial(SecondSplashActivity.this,
                    fullScreenAd.getAdid(),
                    fullScreenAd.getAdname(),
                    "开屏页面",
                    "",
                    fullScreenAd.getProbability(),
                    fullScreenAd.getAdvancenumber(),
                    new AdManager.AdCallback() {
                        @Override
                        public void onShown() {

                        }

                        @Override
                        public void onClosed(String result, String msg) {
                            // Closing and failing both end the activity, so it finishes whatever
                            // the interstitial outcome.
                            finish();
                        }

                        @Override
                        public void onFailed() {
                            finish();
                        }
                    },false);
        } else {
            finish();
        }
    }


}
