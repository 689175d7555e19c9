/*
 * Hosts the app's tab pages in a pager and coordinates the first-run popups, ad placements and
 * event logging around them. loadFeatureConfig is the setup entry point: it parses the cached
 * feature JSON into fields, builds the fragments and the bottom menu, then starts one popup in a
 * fixed priority order. The chain continues later through callbacks such as cancelUpdate, the
 * permission results and the dialog listeners, gated by the SpUtil flags showPermission,
 * showNewComerPocket and has_show_guide. Other screens drive this activity through EventBus
 * subscriptions on the main thread, and network results arrive through the presenter's ...Success
 * callbacks. Shared fields such as tabConfigs, menuItems, adData, adPage and adScene are written
 * before ad calls and read later by callbacks, so the order of assignments matters.
 */
package com.ralrarix.juduoduo.activity.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anythink.china.api.ATChinaSDKHandler;
import com.anythink.core.api.ATSDK;
import com.anythink.dlopt.api.ATApkDialogClickListener;
import com.anythink.dlopt.api.ATApkManager;
import com.anythink.nativead.api.ATNativeView;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.ShortCutActivity;
import com.ralrarix.juduoduo.activity.WechatLoginActivity;
import com.ralrarix.juduoduo.activity.common.ActivityStackManager;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.MainGuideAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.AttributionResponseBean;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.MainMenuBean;
import com.ralrarix.juduoduo.entry.NewcomerPocketBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.AddCalendarEvent;
import com.ralrarix.juduoduo.entry.event.AddCalendarSuccessEvent;
import com.ralrarix.juduoduo.entry.event.CancelUpdateEvent;
import com.ralrarix.juduoduo.entry.event.ChangeMainPage;
import com.ralrarix.juduoduo.entry.event.ChangeMainPageWithTag;
import com.ralrarix.juduoduo.entry.event.CheckSignInEvent;
import com.ralrarix.juduoduo.entry.event.CloseCalendarDialogEvent;
import com.ralrarix.juduoduo.entry.event.ContinueVideoEvent;
import com.ralrarix.juduoduo.entry.event.CountDownLoginEvent;
import com.ralrarix.juduoduo.entry.event.GetFeatureSuccessEvent;
import com.ralrarix.juduoduo.entry.event.GuideFinishEvent;
import com.ralrarix.juduoduo.entry.event.HideAllGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.HideBottomEvent;
import com.ralrarix.juduoduo.entry.event.HideGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.LogOutEvent;
import com.ralrarix.juduoduo.entry.event.LoginSuccessEvent;
import com.ralrarix.juduoduo.entry.event.PauseVideoEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ReportEvent;
import com.ralrarix.juduoduo.entry.event.ReportSuccessEvent;
import com.ralrarix.juduoduo.entry.event.RequestLocationPermissionsEvent;
import com.ralrarix.juduoduo.entry.event.ShowGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.ShowNotifyEvent;
import com.ralrarix.juduoduo.entry.event.ShowSplashEvent;
import com.ralrarix.juduoduo.entry.event.SwitchCircleCountdownEvent;
import com.ralrarix.juduoduo.entry.event.UpdateUserLevel;
import com.ralrarix.juduoduo.fragment.AboutFragment;
import com.ralrarix.juduoduo.fragment.DpVideoFragment;
import com.ralrarix.juduoduo.fragment.FavoriteMainFragment;
import com.ralrarix.juduoduo.fragment.HundredFragment;
import com.ralrarix.juduoduo.fragment.MainFragment;
import com.ralrarix.juduoduo.fragment.MainRecommendFragment;
import com.ralrarix.juduoduo.fragment.MyFragment;
import com.ralrarix.juduoduo.fragment.NewSelectedDramaFragment;
import com.ralrarix.juduoduo.fragment.TaskFragment;
import com.ralrarix.juduoduo.fragment.WithdrawFragment;
import com.ralrarix.juduoduo.mvp.Contrant.MainActivityContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.base.MyFragmentAdapter;
import com.ralrarix.juduoduo.mvp.presenter.MainPresenter;
import com.ralrarix.juduoduo.service.ForeSecondService;
import com.ralrarix.juduoduo.service.ForeService;
import com.ralrarix.juduoduo.service.LocalForeSecondGroundService;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.ui.NoScrollerViewPager;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.AppUpdateManager;
import com.ralrarix.juduoduo.util.CalendarUtil;
import com.ralrarix.juduoduo.util.DataUtils;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.DensityUtils;
import com.ralrarix.juduoduo.util.FeatureGate;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.MainMenuFactory;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SoundPlayer;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view, receiving the ...Success callbacks, and as the EasyPermissions
 * callback target, which gets the results forwarded from onRequestPermissionsResult.
 */
public class MainActivity extends BaseActivity implements MainActivityContract.IV, EasyPermissions.PermissionCallbacks {

    /**
     * The views are bound by ButterKnife from R.layout.activity_main, the layout returned by
     * getLayoutId. They are usable only after binding, so the setup code works with them from
     * loadFeatureConfig onward.
     */
    @BindView(R.id.view_pager)
    public NoScrollerViewPager viewPager;
    @BindView(R.id.rvbottom)
    public RecyclerView rvbottom;
    @BindView(R.id.cl_guide)
    public ConstraintLayout mClGuide;
    @BindView(R.id.cl_guide_bottom)
    public ConstraintLayout mClGuideBottom;
    /**
     * The sliding notification banner, driven by notifyHandler together with showNotifyBanner and
     * hideNotifyBanner. Its INVISIBLE state is what onResume checks before restarting the cycle.
     */
    @BindView(R.id.cl_notify)
    public ConstraintLayout mClNotify;
    @BindView(R.id.iv_notify_head)
    public ImageView mIvNotifyHead;
    @BindView(R.id.tv_content)
    public TextView mTvNotifyContent;
    @BindView(R.id.tv_number)
    public TextView mTvNotifyNumber;
    @BindView(R.id.tv_notify_name)
    public TextView mTvNotifyName;
    /**
     * Created in createPresenter. Every server request in this class goes through it, and its
     * answers come back through the ...Success methods below.
     */
    public MainPresenter presenter;
    /**
     * Time of the last exit-hint toast. onKeyDown lets a second back press exit only when it comes
     * within 2000 ms of this value.
     */
    public long lastBackPressTime = 0;
    /**
     * The newcomer reward dialog built by showRewardDialog. showSplashEvent can hide it and show
     * it again, so it is kept even after it is dismissed.
     */
    public AlertDialog rewardDialog;
    public List<Fragment> fragments;
    public List<MainMenuBean> menuItems;
    public MainGuideAdapter guideAdapter;
    /**
     * Tab order from the launch config, starting empty. selectTab and navigateToTag use an index
     * here as a pager position and a menuItems index, so every tag listed must be one that
     * setupFragments turns into a fragment.
     */
    public List<FeatureListBean.LaunchConfig.TabConfig> tabConfigs = new ArrayList<>();
    public MyFragmentAdapter fragmentAdapter;
    /**
     * Non-null only while showSplashEvent has hidden a dialog. While it is set, the reward
     * dialog's dismiss listener skips its cleanup and the guide step.
     */
    public AlertDialog alertDialog;
    public FullScreenDialog permissionDialog;
    public FullScreenDialog redPacketDialog;
    /**
     * Defaults let the newcomer red packet show even if the launch config cannot be parsed.
     * redPacketValue is the number written into the dialog's price text.
     */
    public boolean redPacketSwitch = true;
    public int redPacketValue=100;
    public boolean upgradeSwitch;
    public List<FeatureListBean.LaunchConfig.VersionUpdate> upgradeConfigs;
    public FeatureListBean.LaunchConfig.NewComerPacket newComerPacket;
    public View redPacketView;
    public View rewardView;
    /**
     * Request code for WechatLoginActivity. onActivityResult compares against it to tell login
     * results apart from other results.
     */
    public int loginRequestCode=999;
    public boolean guideSwitch;
    /**
     * Step last set by ShowGuideUiEvent. The bottom guide overlay's click handler reads it to
     * decide whether to advance or end the guide.
     */
    public int guideUiStep;
    /**
     * Seconds before the red packet claims itself. A value of zero or less creates no countdown,
     * and the countdown text is hidden instead.
     */
    public int redPacketTime;
    public CountDownTimer redPacketCountdown;
    public TextView countdownText;
    /**
     * Number of one-second notifyHandler ticks between banners. Zero or less stops the banner
     * cycle from rescheduling itself.
     */
    public int noticeTime;
    public boolean rewardGiven;
    /**
     * Written right before each ad call and passed to AdManager as the page and scene. adPage also
     * forms the per-day counter key, today's date string followed by adPage.
     */
    public String adPage;
    public String adScene;
    public FeatureListBean.AdConfig.Data adData;
    public FeatureListBean.AdConfig.CommonFullScreenAd fullScreenAd;
    public boolean loginAdSwitch;
    public View permissionView;
    /**
     * Runs for 180 s with empty 5 s ticks. When it finishes and FeatureGate allows it, it switches
     * to page 0, wipes all SpUtil data and posts LogOutEvent. It then restarts itself, so it fires
     * every 180 s for as long as the activity lives after loadFeatureConfig starts it.
     */
    public CountDownTimer autoCloseTimer = new CountDownTimer(180 * 1000, 5 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {


        }

        @Override
        public void onFinish() {
            if (FeatureGate.isEnabled(context)){
                EventBus.getDefault().post(new ChangeMainPage(0));
                SpUtil.clear();
                EventBus.getDefault().post(new LogOutEvent());
            }

            // Cancelling before starting makes the next round begin again from the full 180 s.
            autoCloseTimer.cancel();
            autoCloseTimer.start();

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeMainPage(ChangeMainPage event) {
        if (event.isLast()) {
            selectTab(fragmentAdapter.getCount() - 1);//切换到新页面
        } else {
            if (event.getPage() >= fragmentAdapter.getCount()||event.getPage()<0){
                return;
            }
            selectTab(event.getPage());//切换到新页面
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeMainPageWithTag(ChangeMainPageWithTag event) {

        navigateToTag(event.getTag());
    }


    /**
     * Value 1 means the red packet dialog plus reward-video flow. Any other value skips that
     * dialog and opens the reward dialog directly. It stays 1 until the launch config sets it.
     */
    public int redPacketFlow = 1;
    /**
     * The newcomer reward amounts, either the server's TaskStimulate result or built locally from
     * newComerPacket. Both the reward dialog's dismiss listener and showNewcomerPocketReward read
     * it.
     */
    public ReportBean newcomerReport;
    public List<FeatureListBean.LaunchConfig.ShortcutList> shortcutList;
    /**
     * bindService needs a ServiceConnection, but nothing is kept from the binder; both connections
     * exist only to hold the bindings.
     */
    public ServiceConnection foreConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    public ServiceConnection foreSecondConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Launch-config switch for the permission guide and the service start-up branches.
     */
    public boolean permissionsPopEnabled;

    @Override
    public void onDestroy() {
        LogBean logBean = new LogBean("app_end");

        logBean.setScene("2");
        logBean.setResult((System.currentTimeMillis() - MvpApplication.getInstance().getAppStartTime()) / 1000 + "");
        presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(logBean));

        MvpApplication.getInstance().setSdkInitialized(false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideFinish(GuideFinishEvent event) {
        if (tabConfigs != null && !ListUtils.isNullOrEmpty(tabConfigs)) {
            for (int i = 0; i < tabConfigs.size(); i++) {
                if (tabConfigs.get(i).getTag().equals("main")) {
                    selectTab(i);
                    break;
                }
            }
        }
        EventBus.getDefault().post(new SwitchCircleCountdownEvent(true));

    }


    /**
     * Only ever set to true, never back to false, so the install-or-open dialog is offered on the
     * first back press of each activity instance only.
     */
    public boolean backPressedOnce = false; // 用来跟踪第一次按返回键的状态
    public final String logTag="MainActivity";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressedOnce) {
                // 第一次按返回键，显示应用安装或打开弹窗
                backPressedOnce = true;
                showApkDialog();
            } else if (currentTime - lastBackPressTime < 2000L) {
                // 第二次在规定时间内按返回键，执行退出操作
                onBackPressed();
            } else {


                // 超过了规定时间，提示并记录时间
                showToast(R.string.show_toast_exit);
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public ATApkManager apkManager;

    /**
     * apkManager is assigned only at the end of loadFeatureConfig. Before then, the first press
     * shows nothing and only sets backPressedOnce.
     */
    public final void showApkDialog() {

        if (apkManager != null) {
            apkManager.showOpenOrInstallAppDialog(new ATApkDialogClickListener() {

                @Override
                public void onShowResult(int showType) {
                    LogUtil.e("MainActivity", "onShowResult() >>> resultType: " + showType);

                    // Result type 0 is treated like a normal toast, which starts the 2-second exit
                    // window. Other types just log.
                    if (showType == 0) {
                        showToast(R.string.show_toast_exit);
                        lastBackPressTime = System.currentTimeMillis();
                    }
                }

                // Any button click in the SDK dialog also starts the exit window, so the next back
                // press within 2 s leaves the app.
                @Override
                public void onButtonClick(int clickType) {
                    LogUtil.e("MainActivity", "onButtonClick() >>> clickType: " + clickType);

                    showToast(R.string.show_toast_exit);
                    lastBackPressTime = System.currentTimeMillis();
                }
            });
        }

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(logTag, "intent");
        if (!TextUtils.isEmpty(intent.getStringExtra("toPage"))) {
            navigateToTag(intent.getStringExtra("toPage"));

            LogBean value = new LogBean("uninstall");
            value.setScene(intent.getStringExtra("from"));
            value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");

            long installTime = SpUtil.get("installTime", 0L);
            long l = System.currentTimeMillis();
            // 86 400 000 ms. Example: installed 3.5 days ago gives 302 400 000 / 86 400 000, which
            // is 3 after the int cast. If no installTime is stored, 0 is used and the count runs
            // from the epoch.
            long day = 1000 * 3600 * 24L;
            value.setResult(String.valueOf((int) ((l - installTime) / day)));
            // Posted to EventBus rather than sent directly, so it reaches the presenter through
            // UpdateLogSuccess(LogBean).
            EventBus.getDefault().post(value);
        } else {
            LogBean value = new LogBean("backtip_click");
            value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
            if (intent.getIntExtra("requestCode", 0) == 2) {
                value.setResult("");
            } else if (intent.getIntExtra("requestCode", 0) == 1) {
                value.setResult("");
            }
            presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLogSuccess(LogBean event) {
        presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(event));
        if (event.getXwhat().equals("risk")) {
            ActivityStackManager.getInstance().restartApp(context);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideAllGuide(HideAllGuideUiEvent event) {
        mClGuideBottom.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowGuideUi(ShowGuideUiEvent event) {
        guideUiStep = event.getStep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideBottom(HideBottomEvent event) {
        if (event.isHide()) {
            rvbottom.setVisibility(View.GONE);
        } else {
            rvbottom.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCalendar(AddCalendarEvent event) {
        calendarScene = event.getScene();
        requestCalendarPermissions();
    }

    /**
     * Request code 123 is not matched explicitly in the permission callbacks. It lands in
     * onPermissionsGranted's else branch, and a denial for it does nothing.
     */
    public final void requestCalendarPermissions() {
        String[] permissions = {
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        };
        if (EasyPermissions.hasPermissions(context, permissions)) {
            // 已经获得了权限，直接添加日历事件
            addCalendarEvents();
        } else {
            // 请求权限
            EasyPermissions.requestPermissions((Activity) context, getResources().getString(R.string.rationale_calendar_details), 123, permissions);
        }
    }

    public String calendarScene;

    @Override
    public void GetUserInfoSuccess(UserInfoBean result) {
        SpUtil.put("UserInfo", GsonUtil.toJson(result));
        EventBus.getDefault().post(new RefreshUserInfoSuccessEvent());

        if (permissionsPopEnabled && !Build.BRAND.toLowerCase(Locale.ROOT).contains("honor") && !Build.BRAND.toLowerCase(Locale.ROOT).contains("")) {
            Intent serviceIntent = new Intent().setClass(this, ForeSecondService.class);
            bindService(serviceIntent, foreSecondConnection, BIND_AUTO_CREATE);
            // On API 26 and later, a service started for foreground work must go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent); // 开始运行
            } else {
                this.startService(serviceIntent);
            }
        }

    }

    @Override
    public void TaskStimulateSuccess(ReportBean result) {
        newcomerReport = result;
        presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
        SpUtil.put("showNewComerPocket", true);
        LogBean value = new LogBean("coin_change");
        UserInfoBean userInfo = SpUtil.getUserInfo();
        value.setScene("");
        value.setBrowser(userInfo.getRedPackTotal());
        value.setResult(userInfo.getGoldCoinTotal());
        value.setLaunch_params(Integer.parseInt(userInfo.getGoldCoinTotal()) + result.getGoldNum() + "");
        value.setBrowser_version(Integer.parseInt(userInfo.getRedPackTotal()) + result.getRedPacketNum() + "");
        presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
    }

    @Override
    public void QueryNewcomerPocketSuccess(NewcomerPocketBean result) {

    }

    public String reportActionTitle;
    public boolean goldRewardFresh=true;
    public int lastGoldNum;
    @Override
    public void ReportActionSuccess(ReportBean result) {
     EventBus.getDefault().post(new ReportSuccessEvent(result));
        UserInfoBean userInfo = SpUtil.getUserInfo();
        LogBean coin_change = new LogBean("coin_change");
        coin_change.setResult(userInfo.getGoldCoinTotal());
        coin_change.setLaunch_params(Integer.parseInt(userInfo.getGoldCoinTotal()) + result.getGoldNum() + "");
        // The watch-video action has a fixed scene label. Other actions use the title from the
        // last ReportEvent, or the action type when there is no title.
        if (result.getActionType().equals("rewards_watch_videos_for_coins")) {
            coin_change.setScene("看视频赚元宝");
        } else {
            if (!TextUtils.isEmpty(reportActionTitle)) {
                coin_change.setScene(reportActionTitle);
            } else {
                coin_change.setScene(result.getActionType());
            }
        }

        presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(coin_change));
        ReportBean reportBean = new ReportBean();
        reportBean.setActionType(result.getActionType());
        reportBean.setAvailableForWithdrawal(result.getAvailableForWithdrawal());
        reportBean.setGoldShortage(result.getGoldShortage());
        reportBean.setWithdrawalProgress(result.getWithdrawalProgress());
        // After the user picked the video option, the next report adds the previous amount.
        // Example: 100 gold, then video, then a 100-gold double report shows 200.
        if (!goldRewardFresh){
            reportBean.setGoldNum(lastGoldNum+result.getGoldNum());
        } else{
            reportBean.setGoldNum(result.getGoldNum());
        }
        // Only this report's own amount is kept, not the running sum, so at most one earlier
        // reward is added.
        lastGoldNum = result.getGoldNum();
        if (!TextUtils.isEmpty(reportActionTitle)) {
            LogBean value = new LogBean("reward_get_show");
            // Per-install running count of reward popups, persisted so the number survives
            // restarts.
            int reward_get_show_times = SpUtil.get("reward_Get_Show_Times", 0) + 1;
            value.setResult(String.valueOf(reward_get_show_times));
            SpUtil.put("reward_Get_Show_Times", reward_get_show_times);
            value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
            value.setScene(reportActionTitle);
            presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
            MvpApplication.getInstance().setFallbackTitle(reportActionTitle+"");
        }

        // goldRewardFresh is passed so the helper knows whether the amount shown is a combined
        // one.
        AlertDialogHelper.getInstance().showRewardDialog(this,  reportBean,goldRewardFresh,false, () -> {
            goldRewardFresh=true;

            if (!TextUtils.isEmpty(reportActionTitle)) {
                LogBean value = new LogBean("reward_get_click");
                value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
                value.setScene(reportActionTitle);
                value.setResult("");
                presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
            }


        }, () -> {
            // Marks the next ReportActionSuccess as the doubled follow-up and clears rewardGiven
            // until the video's onShown sets it.
            goldRewardFresh = false;
            rewardGiven=false;
            if (!TextUtils.isEmpty(reportActionTitle)) {
                LogBean value = new LogBean("reward_get_click");
                value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
                value.setScene(reportActionTitle);
                value.setResult("");
                presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
            }

            // ad_double is read from the cached ad config. If the cache is empty, Gson yields
            // null, and the resulting NullPointerException inside the try leaves it at 0.
            String featureBean = SpUtil.get("FeatureBean", "");
            FeatureListBean fromJson = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);
            int ad_double = 0;
            try {
                FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                ad_double = data!=null? data.getAd_double():0;
            } catch (Exception e) {
            }
            AdManager.getInstance().showRewardVideo(this, adScene, adPage,"",ad_double, new AdManager.AdCallback() {

                @Override
                public void onShown() {
                    rewardGiven = true;
                }

                @Override
                public void onFailed() {
                    ToastUtil.show("广告点太快咯，请过一会再试");
                    // A failed video also refreshes the user info, so the totals stay current
                    // after a missed reward.
                    presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
                }

                @Override
                public void onClosed(String rewardSource, String rewardType) {
                    presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
                }
            });

        }, () -> {
            MvpApplication.getInstance().setFallbackTitle("");
            // Refreshes only when no doubled follow-up is pending; the video path refreshes on its
            // own close.
            if (goldRewardFresh){
                presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
            }

        });
    }

    @Override
    public void UpdateUserLevelSuccess(String result) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void createPresenter() {
        presenter = new MainPresenter(this);
    }

    @Override
    public void loadDestroyTimes() {
        SpUtil.get("destroyTimes", 0);

    }

    @Override
    public void loadFeatureConfig() {

        presenter.GetFeatureData(ApiConfig.baseUrl + "/ab/app/var/v2/varList", RequestParams.buildFeatureParams("ruleConfig"));
        autoCloseTimer.start();
        // Sends log entries that were queued before the activity was ready.
        MvpApplication.getInstance().flushPendingLogs();
        String featureBean = SpUtil.get("FeatureBean", "");
        List<FeatureListBean.LaunchConfig.TabConfig> tabConfig = new ArrayList<>();
        if (!TextUtils.isEmpty(featureBean)) {
            FeatureListBean fromJson = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);
            // Each setting is parsed in its own try, re-reading the launch config, so a missing or
            // malformed field only logs and leaves that one field at its default.
            try {
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                tabConfig = data.getTabConfig();
                redPacketTime = data.getRedPacketTime();
                redPacketFlow = data.getRedPacketFlow();
                MvpApplication.getInstance().setDebugMode(data.isVideoIntroduction());
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }
            try {
                adData = GsonUtil.getGson().fromJson(fromJson.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                fullScreenAd = adData.getRewardClose();
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }

            // Assigned even when parsing failed, which leaves tabConfigs as the empty list created
            // above.
            tabConfigs = tabConfig;
            try {
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                redPacketSwitch = data.isRedPacketSwitch();
                data.getAutoTime();
                redPacketValue = data.getRedPacketValue();
            } catch (Exception e) {

                LogUtil.e(logTag, e.getMessage());
            }

            try {
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                upgradeSwitch = data.isUpgradeSwitch();
                upgradeConfigs=data.getUpgradeConfig();
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }

            try {
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                newComerPacket=data.getNewComerPacket();
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());

            }

            try {
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                loginAdSwitch = data.isLoginAdSwtich();
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }
            try {
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                noticeTips = data.getNoticeTip();
                noticeTime = data.getNoticeTime();
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());

            }
            try {
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                permissionsPopEnabled = data.isPermissionsPop();
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }
            try {
                // guideSwitch comes from ruleConfig, not launch config. GetFeatureDataSuccess
                // overwrites it when the fresh ruleConfig arrives.
                FeatureListBean.CashPage.Data data = GsonUtil.getGson().fromJson(fromJson.getRuleConfig().getValue(), FeatureListBean.CashPage.Data.class);
                guideSwitch = data.isGuideSwitch();
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }

            try {
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                shortcutList = data.getShortcutList();
            } catch (Exception e) {
                LogUtil.e(logTag, e.getMessage());
            }
        }

        // setupFragments creates fragmentAdapter, which ChangeMainPage needs, and it reads
        // tabConfigs, so it must run after the parsing above.
        setupFragments();


        menuItems = MainMenuFactory.buildMainMenus(tabConfigs);


        // The bottom bar is built unless there is exactly one tab. With one tab it is hidden and
        // guideAdapter stays null, which selectTab allows for.
        if (ListUtils.isNullOrEmpty(tabConfigs) || tabConfigs.size() != 1) {
            guideAdapter = new MainGuideAdapter(R.layout.main_item_guide, menuItems);
            // With ad config present, a tap first requires a logged-in user with a WeChat id, then
            // may show the tab's interstitial, and always ends in selectTab. Without ad config it
            // goes straight to selectTab, which runs the same login checks.
            guideAdapter.setOnItemClickListener((adapter, view, position) -> {

                if (adData!=null){
                    if (SpUtil.getUserInfo() == null) {
                        startActivityForResult(WechatLoginActivity.class, loginRequestCode);
                        return;
                    }

                    //判断是否有微信绑定
                    if (TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {
                        startActivityForResult(WechatLoginActivity.class, loginRequestCode);
                        return;
                    }
                    String tag = tabConfigs.get(position).getTag();
                    switch (tag) {
                        case "main":

                            if (adData.getTabHome() != null) {
                                // The home tab's interstitial is offered only after today's
                                // sign-in popup has been shown, going by the date-keyed flag.
                                boolean isSignShow = SpUtil.get(DateUtils.getDateWithUnderscore() + "_isShowSign", false);
                                if (isSignShow) {
                                    adScene = "";
                                    adPage = "HomePage";
                                    int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                    // A break here leaves only the switch, not the listener, so
                                    // the tab still changes. Example: dayLimit 3 and a count of 3
                                    // means no ad, but the switch still happens.
                                    if (pageCount >= adData.getTabHome().getDayLimit()) {
                                        break;
                                    }
                                    AdManager.getInstance().showInterstitial(this, adData.getTabHome().getAdid(), adData.getTabHome().getAdname(), "", "HomePage", adData.getTabHome().getProbability(), adData.getTabHome().getAdvancenumber(), new LaunchCountCallback(this),false);
                                }
                            }
                            break;
                        case "benefit":
                            if (adData.getTabWelfare() != null) {
                                adScene = "";
                                adPage = "welfarePage";

                                int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                if (pageCount >= adData.getTabWelfare().getDayLimit()) {
                                    break;
                                }
                                AdManager.getInstance().showInterstitial(this, adData.getTabWelfare().getAdid(), adData.getTabWelfare().getAdname(), "短剧推荐页面", "PreviewPage", adData.getTabWelfare().getProbability(), adData.getTabWelfare().getAdvancenumber(), new SecondCountCallback(this),false);

                            }

                            break;
                        case "withdraw":

                            if (adData.getTabCash() != null) {
                                adScene = "";
                                adPage = "AccountPage";

                                int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                if (pageCount >= adData.getTabCash().getDayLimit()) {
                                    break;
                                }
                                AdManager.getInstance().showInterstitial(this, adData.getTabCash().getAdid(), adData.getTabCash().getAdname(), "", "DrawPage", adData.getTabCash().getProbability(), adData.getTabCash().getAdvancenumber(), new ThirdCountCallback(this),false);
                            }

                            break;
                    }
                    // Position 0 posts the sign-in check whatever tag sits there.
                    if (position ==0){
                        EventBus.getDefault().post(new CheckSignInEvent());
                    }
                }
                selectTab(position);
            });

            // The span count equals the number of menu items, so every tab fits on one row.
            rvbottom.setLayoutManager(new GridLayoutManager(context, menuItems.size()));
            rvbottom.setAdapter(guideAdapter);
        } else {
            rvbottom.setVisibility(View.GONE);
        }
        // Page 0 is shown first, so the ad page and scene start out matching the first tab's tag.
        if (!ListUtils.isNullOrEmpty(tabConfigs)) {
            switch (tabConfigs.get(0).getTag()) {
                case "main":
                    adScene = "";
                    adPage = "HomePage";
                    break;
                case "benefit":
                    adScene = "";
                    adPage = "welfarePage";
                    break;
                case "withdraw":
                    adScene = "";
                    adPage = "AccountPage";
                    break;
            }
        }
        // Any step other than 1 ends the guide through HideGuideUiEvent.
        mClGuideBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the welfare tab (step 1) the guide goes on to the withdraw tab's guide.
                if (guideUiStep == 1) {
                    EventBus.getDefault().post(new ChangeMainPageWithTag("withdraw"));
                    EventBus.getDefault().post(new ShowGuideUiEvent(2));
                    return;
                }
                EventBus.getDefault().post(new HideGuideUiEvent());
            }
        });
        // Handles the toPage extra on the intent that created the activity, the same way
        // onNewIntent handles later intents. It is posted 500 ms later through the view's message
        // queue.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("toPage"))){
            mClGuideBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToTag(getIntent().getStringExtra("toPage"));

                    LogBean value = new LogBean("uninstall");
                    value.setScene(getIntent().getStringExtra("from"));
                    value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
                    long installTime = SpUtil.get("installTime", 0L);
                    long l = System.currentTimeMillis();
                    long day = 1000 * 3600 * 24L;
                    value.setResult(String.valueOf((int) ((l - installTime) / day)));
                    EventBus.getDefault().post(value);
                }
            },500);
        }
        ATSDK.integrationChecking(MvpApplication.getContext());
        // Only one branch runs per launch, in this priority: update check, permission guide,
        // newcomer red packet, guide, service start-up. cancelUpdate, the permission callbacks and
        // the dialog listeners pick up the chain from the step that was skipped.
        if (upgradeSwitch&&!ListUtils.isNullOrEmpty(upgradeConfigs)){
            mClGuideBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUpdateManager appUpdateManager = new AppUpdateManager(context);
                    appUpdateManager.checkVersionUpdate(upgradeConfigs);
                }
            }, 1000);

        }else if (!SpUtil.get("showPermission", false) && permissionsPopEnabled){
            showPermissionGuide();
        } else if (redPacketSwitch && !SpUtil.get("showNewComerPocket", false)){

            showRedPacketDialog();
        } else if (!SpUtil.get("has_show_guide", false)) {
            mClGuideBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            }, 500);
        }else if (permissionsPopEnabled){
            Intent serviceIntent = new Intent().setClass(this, ForeSecondService.class);
            Intent serviceIntent1 = new Intent().setClass(this, LocalForeSecondGroundService.class);
            bindService(serviceIntent, foreSecondConnection, BIND_AUTO_CREATE);

            Intent serviceIntent2 = new Intent().setClass(this, ForeService.class);
            bindService(serviceIntent2, foreConnection, BIND_AUTO_CREATE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent2); // 开始运行
                this.startForegroundService(serviceIntent); // 开始运行
                this.startForegroundService(serviceIntent1);
            } else {
                this.startService(serviceIntent2);
                this.startService(serviceIntent);
                this.startService(serviceIntent1);
            }
        }
        // The touch listener returns false, so a tap hides the banner on ACTION_UP and the click
        // listener then calls hideNotifyBanner as well.
        mClNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNotifyBanner();
            }
        });
        mClNotify.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideNotifyBanner();
                }
                return false;
            }

        });
        // apkManager is assigned last, so back presses before this point do not show the
        // install-or-open dialog.
        createDynamicShortcuts();
        apkManager = ATChinaSDKHandler.getATApkManager(this);

    }

    /**
     * Rebuilds the list in place and maps each known tag to one fragment; unknown tags add
     * nothing. With no tab config, the single DpVideoFragment fills the pager. The offscreen limit
     * of size minus 1 keeps every page alive, e.g. 4 tabs give 3.
     */
    public final void setupFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (!ListUtils.isNullOrEmpty(tabConfigs)) {
            for (FeatureListBean.LaunchConfig.TabConfig config : tabConfigs) {
                if (config.getTag().equals("main")) {
                    fragments.add(new MainFragment());
                } else if (config.getTag().equals("drama")) {
                    fragments.add(new NewSelectedDramaFragment());
                } else if (config.getTag().equals("")) {
                    fragments.add(new MyFragment());
                } else if (config.getTag().equals("recommend")) {
                    fragments.add(new MainRecommendFragment());
                } else if (config.getTag().equals("favorite")) {
                    fragments.add(new FavoriteMainFragment());
                } else if (config.getTag().equals("about")) {
                    fragments.add(new AboutFragment());
                } else if (config.getTag().equals("withdraw")) {
                    fragments.add(new WithdrawFragment());
                } else if (config.getTag().equals("hundred")) {
                    fragments.add(new HundredFragment());
                } else if (config.getTag().equals("benefit")) {
                    fragments.add(new TaskFragment());
                }
            }
        } else {
            fragments.add(new DpVideoFragment());
        }
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(fragmentAdapter);
    }

    /**
     * One shortcut per configured entry, with ids dynamic_shortcut_1, _2 and so on. The icon
     * defaults to icon_hundred unless the entry names delete, wechat or packet.
     * setDynamicShortcuts replaces the whole dynamic set, so an empty config removes any earlier
     * ones.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public final void createDynamicShortcuts() {
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        if (!ListUtils.isNullOrEmpty(shortcutList)) {
            int id = 1;
            for (FeatureListBean.LaunchConfig.ShortcutList item : shortcutList) {
                int icon = R.drawable.icon_hundred;

                switch (item.getIcon()) {
                    case "delete":
                        icon = R.drawable.icon_delte;
                        break;
                    case "wechat":
                        icon = R.drawable.icon_wechat;
                        break;
                    case "packet":
                        icon = R.drawable.icon_smallpacket;
                        break;
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClass(this, ShortCutActivity.class);
                // from and toPage are the extras that onNewIntent and loadFeatureConfig read to
                // pick the tab and label the uninstall log.
                intent.putExtra("from", item.getText());
                intent.putExtra("toPage", item.getPage());
                ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "dynamic_shortcut_" + id)
                        .setShortLabel(item.getText())
                        .setLongLabel(item.getText())
                        .setIcon(Icon.createWithResource(this, icon))
                        .setIntent(intent)
                        .build();
                id++;

                shortcuts.add(shortcut);
            }
        }

        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        shortcutManager.setDynamicShortcuts(shortcuts);
    }


    /**
     * The view is inflated once and reused. Its submit button starts and binds the services, sets
     * showPermission, and asks for storage and phone permissions with code 321. Whether they are
     * granted or denied, the callbacks continue to showRedPacketDialog, and already-granted
     * permissions go there at once. That method, not this one, dismisses the dialog.
     */
    public final void showPermissionGuide() {
        if (permissionView == null) {
            permissionView = LayoutInflater.from(context).inflate(R.layout.dialog_detailpermission, null);
            permissionView.findViewById(R.id.tv_permission_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent serviceIntent = new Intent().setClass(MainActivity.this, ForeSecondService.class);
                    Intent serviceIntent1 = new Intent().setClass(MainActivity.this, LocalForeSecondGroundService.class);
                    bindService(serviceIntent, foreSecondConnection, BIND_AUTO_CREATE);

                    Intent serviceIntent2 = new Intent().setClass(MainActivity.this, ForeService.class);
                    bindService(serviceIntent2, foreConnection, BIND_AUTO_CREATE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        MainActivity.this.startForegroundService(serviceIntent2); // 开始运行
                        MainActivity.this.startForegroundService(serviceIntent); // 开始运行
                        MainActivity.this.startForegroundService(serviceIntent1);
                    } else {
                        MainActivity.this.startService(serviceIntent2);
                        MainActivity.this.startService(serviceIntent);
                        MainActivity.this.startService(serviceIntent1);
                    }
                    SpUtil.put("showPermission", true);
                    String[] permissions = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                    };
                    if (EasyPermissions.hasPermissions(MainActivity.this.context, permissions)) {
                        // 已经获得了权限，直接显示红包弹窗

                        showRedPacketDialog();

                    } else {
                        // 请求权限
                        EasyPermissions.requestPermissions((Activity) MainActivity.this.context, getResources().getString(R.string.rationale_calendar_details), 321, permissions);
                    }
                }
            });
        }
        if (permissionDialog == null) {
            permissionDialog = new FullScreenDialog(context);

        }

        if (!isFinishing()) {
            // Pauses the countdown while the dialog covers the screen; guideFinish and the red
            // packet dismiss listener resume it.
            EventBus.getDefault().post(new SwitchCircleCountdownEvent(false));
            Window window = permissionDialog.getWindow();
            window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
            // -1 is MATCH_PARENT, so the dialog window fills the screen.
            window.setLayout(-1, -1);
            window.setWindowAnimations(R.style.transparent_dialog_animation);
            permissionDialog.setCancelable(false);

            permissionDialog.show();
            // FullScreenDialog is assigned to an AlertDialog field in showSplashEvent, so it is an
            // AlertDialog. Its show() installs the dialog's own layout, and setting the content
            // afterwards replaces that layout with permissionView.
            window.setContentView(permissionView);
            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            LogBean value = new LogBean("authorized_show");
            value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
            presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
        }

    }

    /**
     * Selects the first tab whose tag matches, then may show that tab's interstitial. Each
     * interstitial is capped per day by the count stored under today's date plus adPage. An
     * unknown tag does nothing. Example: dayLimit 2 and a count of 1 shows the ad; closing it
     * stores 2, so later visits today show none.
     */
    public void navigateToTag(String tag) {
        if (tabConfigs != null && !ListUtils.isNullOrEmpty(tabConfigs)) {
            for (int i = 0; i < tabConfigs.size(); i++) {
                if (tabConfigs.get(i).getTag().equals(tag)) {
                    selectTab(i);
                    switch (tabConfigs.get(i).getTag()) {
                        case "main":

                            if (adData != null && adData.getTabHome() != null) {
                                adScene = "";
                                adPage = "HomePage";
                                int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                if (pageCount >= adData.getTabHome().getDayLimit()) {
                                    break;
                                }
                                AdManager.getInstance().showInterstitial(this, adData.getTabHome().getAdid(), adData.getTabHome().getAdname(), "", "HomePage", adData.getTabHome().getProbability(), adData.getTabHome().getAdvancenumber(), new AdManager.AdCallback() {
                                    @Override
                                    public void onShown() {

                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                    @Override
                                    public void onClosed(String rewardSource, String rewardType) {
                                        // adPage is read when the ad closes, not when it opened,
                                        // so the counter goes to whichever page was set most
                                        // recently.
                                        int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                        pageCount++;
                                        SpUtil.put(DateUtils.getDateWithUnderscore() + adPage, pageCount);
                                    }
                                },false);
                            }
                            break;
                        case "benefit":
                            if (adData != null && adData.getTabWelfare() != null) {
                                adScene = "";
                                adPage = "welfarePage";
                                int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                if (pageCount >= adData.getTabWelfare().getDayLimit()) {
                                    break;
                                }
                                AdManager.getInstance().showInterstitial(this, adData.getTabWelfare().getAdid(), adData.getTabWelfare().getAdname(), "短剧推荐页面", "PreviewPage", adData.getTabWelfare().getProbability(), adData.getTabWelfare().getAdvancenumber(), new AdManager.AdCallback() {
                                    @Override
                                    public void onShown() {


                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                    @Override
                                    public void onClosed(String rewardSource, String rewardType) {
                                        int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                        pageCount++;
                                        SpUtil.put(DateUtils.getDateWithUnderscore() + adPage, pageCount);
                                    }
                                },false);

                            }
                            break;
                        case "withdraw":
                            if (adData != null && adData.getTabCash() != null) {
                                adScene = "";
                                adPage = "AccountPage";
                                int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                if (pageCount >= adData.getTabCash().getDayLimit()) {
                                    break;
                                }
                                AdManager.getInstance().showInterstitial(this, adData.getTabCash().getAdid(), adData.getTabCash().getAdname(), "", "DrawPage", adData.getTabCash().getProbability(), adData.getTabCash().getAdvancenumber(), new AdManager.AdCallback() {
                                    @Override
                                    public void onShown() {


                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                    @Override
                                    public void onClosed(String rewardSource, String rewardType) {
                                        int pageCount = SpUtil.get(DateUtils.getDateWithUnderscore() + adPage, 0);
                                        pageCount++;
                                        SpUtil.put(DateUtils.getDateWithUnderscore() + adPage, pageCount);
                                    }
                                },false);

                            }
                            break;
                    }

                    // Stops at the first match, so a duplicated tag can only ever reach its first
                    // position.
                    break;
                }
            }
        }
    }

    /**
     * The pager moves only for a logged-in user with a WeChat id; otherwise login opens and the
     * tab stays put. onActivityResult handles the login result.
     */
    public void selectTab(int position) {
        if (SpUtil.getUserInfo() == null) {
            startActivityForResult(WechatLoginActivity.class, loginRequestCode);
            return;
        }

        //判断是否有微信绑定
        if (TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {
            startActivityForResult(WechatLoginActivity.class, loginRequestCode);

            return;
        }
        // Exactly one menu item is marked selected, the one at the pager position, so the bar and
        // the pager stay in step.
        for (int i = 0; i < menuItems.size(); i++) {
            if (i == position) {
                menuItems.get(i).setSelect(true);
            } else {
                menuItems.get(i).setSelect(false);
            }
        }
        // A single configured tab has no tab bar, so no guideAdapter.
        if (guideAdapter != null) {
            guideAdapter.replaceData(menuItems);
            guideAdapter.notifyDataSetChanged();
        }

        viewPager.setCurrentItem(position);

    }

    /**
     * Runs at most until the addCalendar flag is set, and does its calendar work on a new thread.
     * The close event posted after start() does not wait for that work.
     */
    public final void addCalendarEvents() {
        if (!SpUtil.get("addCalendar", false)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int value = 1;
                    // 仅在删除或添加中途出错时才记录已添加日历
                    boolean interrupted = false;
                    try {
                        // Deleting the earlier reminders with the same title first keeps repeated
                        // runs from stacking duplicates.
                        CalendarUtil.deleteEventsByTitle(context, "聚哆哆还有余额未提现");
                        for (int i = 1; i <= 30; i++) {
                            try {
                                // i days ahead, e.g. i = 2 gives 172 800 000 ms. Only the hour and
                                // minute are set, so seconds and milliseconds come from the
                                // current time.
                                long dayOffset = i * 24 * 60 * 60 * 1000L;
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.MINUTE, 30);
                                cal.set(Calendar.HOUR_OF_DAY, 7);
                                long id = CalendarUtil.addEvent(context, "聚哆哆还有余额未提现", "", cal.getTimeInMillis() + dayOffset, 5);
                                // Only the first reminder of each day is checked, and a -1 id
                                // there cancels the success event below.
                                if (id == -1) {
                                    value = 0;
                                }
                                cal = Calendar.getInstance();
                                cal.set(Calendar.HOUR_OF_DAY, 12);
                                cal.set(Calendar.MINUTE, 30);
                                // The remaining reminders are added at 12:30, 16:30 and twice at
                                // 21:30, five calls per day over days 1 to 30.
                                CalendarUtil.addEvent(context, "聚哆哆还有余额未提现", "", cal.getTimeInMillis() + dayOffset, 5);

                                cal = Calendar.getInstance();
                                cal.set(Calendar.MINUTE, 30);
                                cal.set(Calendar.HOUR_OF_DAY, 16);
                                CalendarUtil.addEvent(context, "聚哆哆还有余额未提现", "", cal.getTimeInMillis() + dayOffset, 5);

                                cal = Calendar.getInstance();
                                cal.set(Calendar.HOUR_OF_DAY, 21);
                                cal.set(Calendar.MINUTE, 30);
                                CalendarUtil.addEvent(context, "聚哆哆还有余额未提现", "", cal.getTimeInMillis() + dayOffset, 5);

                                cal = Calendar.getInstance();
                                cal.set(Calendar.MINUTE, 30);
                                cal.set(Calendar.HOUR_OF_DAY, 21);
                                CalendarUtil.addEvent(context, "聚哆哆还有余额未提现", "", cal.getTimeInMillis() + dayOffset, 5);

                            } catch (Exception e) {
                                interrupted = true;
                                break;
                            }

                        }
                    } catch (Exception e) {
                        interrupted = true;
                    }
                    if (interrupted) {
                        SpUtil.put("addCalendar", true);
                    }
                    if (value != 0) {
                        // Posted from the worker thread. The MAIN thread mode on subscribers,
                        // including UpdateLogSuccess for the LogBean, makes EventBus deliver on
                        // the main thread.
                        EventBus.getDefault().post(new AddCalendarSuccessEvent());
                        LogBean value1 = new LogBean("calendar_succe");
                        value1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
                        value1.setScene(calendarScene);
                        EventBus.getDefault().post(value1);
                    }


                }
            }).start();
            EventBus.getDefault().post(new CloseCalendarDialogEvent());
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelUpdate(CancelUpdateEvent event) {
        EventBus.getDefault().post(new ContinueVideoEvent());

        if (!SpUtil.get("showPermission", false) && permissionsPopEnabled) {
            showPermissionGuide();
        } else if (redPacketSwitch && !SpUtil.get("showNewComerPocket", false)) {
            // 用户不同意更新，显示红包弹窗
            showRedPacketDialog();
        } else if (!SpUtil.get("has_show_guide", false)) {
            // 显示引导界面
            showGuide();
        }


    }


    /**
     * Dismisses any open reward or red packet dialog, inflates a fresh reward view, and records
     * its six top and six bottom icons for animationHandler. If all three amounts are zero or
     * less, it returns before any dialog is built. The native ad load is started before that
     * check.
     */
    public void showRewardDialog(Activity activity, ReportBean reportBean) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.dismiss();
        }


        // Target x for the bottom icons' fly-out in animationHandler.
        halfScreenWidth = DensityUtils.getScreenWidth(activity) / 2;
        rewardView = LayoutInflater.from(activity).inflate(R.layout.dialog_task_finish, null);
        ImageView iv_receive_cash_reward = rewardView.findViewById(R.id.iv_receive_cash_reward);
        ImageView iv_animtopOne = rewardView.findViewById(R.id.iv_animtopOne);
        ImageView iv_animtopTwo = rewardView.findViewById(R.id.iv_animtopTwo);
        ImageView iv_animtopThree = rewardView.findViewById(R.id.iv_animtopThree);
        ImageView iv_animtopFour = rewardView.findViewById(R.id.iv_animtopFour);
        ImageView iv_animtopFive = rewardView.findViewById(R.id.iv_animtopFive);
        ImageView iv_animtopSix = rewardView.findViewById(R.id.iv_animtopSix);
        ImageView iv_animbottomOne = rewardView.findViewById(R.id.iv_animbottomOne);
        ImageView iv_animbottomTwo = rewardView.findViewById(R.id.iv_animbottomTwo);
        ImageView iv_animbottomThree = rewardView.findViewById(R.id.iv_animbottomThree);
        ImageView iv_animbottomFour = rewardView.findViewById(R.id.iv_animbottomFour);
        ImageView iv_animbottomFive = rewardView.findViewById(R.id.iv_animbottomFive);
        ImageView iv_animbottomSix = rewardView.findViewById(R.id.iv_animbottomSix);
        ConstraintLayout contentLayout = rewardView.findViewById(R.id.cl_content);
        ATNativeView adContainer = rewardView.findViewById(R.id.ad_container);
        LinearLayout ll_offer_wall_btn = rewardView.findViewById(R.id.ll_offer_wall_btn);
        if (topIcons == null) {
            topIcons = new ArrayList<>();
        } else {
            topIcons.clear();
        }
        topIcons.add(iv_animtopOne);
        topIcons.add(iv_animtopTwo);
        topIcons.add(iv_animtopThree);
        topIcons.add(iv_animtopFour);
        topIcons.add(iv_animtopFive);
        topIcons.add(iv_animtopSix);


        if (bottomIcons == null) {
            bottomIcons = new ArrayList<>();
        } else {
            bottomIcons.clear();
        }

        bottomIcons.add(iv_animbottomOne);
        bottomIcons.add(iv_animbottomTwo);
        bottomIcons.add(iv_animbottomThree);
        bottomIcons.add(iv_animbottomFour);
        bottomIcons.add(iv_animbottomFive);
        bottomIcons.add(iv_animbottomSix);

        // The native ad loads only when the cached ad config has a reward-information entry; a
        // parse failure leaves commonAd null.
        String featureBean = SpUtil.get("FeatureBean", "");
        FeatureListBean.AdConfig.CommonAd commonAd = null;
        try {
            FeatureListBean fromJson = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);
            FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
            commonAd = data.getRewardinformation();
        } catch (Exception e) {
        }


        if (commonAd != null) {
            AdManager.getInstance().loadNativeFeed(activity, commonAd.getAdid(), commonAd.getAdname(), adScene, adPage, commonAd.getProbability(), new RewardNativeLoadCallback(this, adContainer, activity, commonAd), false);
        }
        adContainer.removeCallbacks(null);
        ConstraintLayout cl_sub_g = rewardView.findViewById(R.id.cl_sub_g);
        ConstraintLayout cl_cash_reward = rewardView.findViewById(R.id.cl_cash_reward);
        ConstraintLayout cl_piggyrating_reward = rewardView.findViewById(R.id.cl_piggyrating_reward);
        TextView tv_reward_desc = rewardView.findViewById(R.id.tv_reward_desc);
        TextView tv_cash_reward = rewardView.findViewById(R.id.tv_cash_reward);
        TextView tv_piggyrating_reward = rewardView.findViewById(R.id.tv_piggyrating_reward);
        if (reportBean.getRedPacketNum() <= 0 && reportBean.getGoldNum() <= 0 && reportBean.getPiggyNum() <= 0) {
            return;
        }

        if (reportBean.getPiggyNum() <= 0) {
            cl_piggyrating_reward.setVisibility(View.GONE);
        } else {

            cl_piggyrating_reward.setVisibility(View.VISIBLE);
            // Counts the piggy amount up over 1.5 s, e.g. 30 shows +0 through +30. The end
            // listener writes the exact final value.
            ValueAnimator animator1 = ValueAnimator.ofInt(0, reportBean.getPiggyNum());
            animator1.setDuration(1500); // 设置动画时长为1.5秒
            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 在动画期间更新文本
                    int newValue = (int) animation.getAnimatedValue();
                    tv_piggyrating_reward.setText("+" + newValue);
                }
            });
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // 动画结束时设置最终文本
                    tv_piggyrating_reward.setText("+" + reportBean.getPiggyNum());
                }
            });
            animator1.start();

        }
        if (activity.isFinishing()) return;
        // 创建对话框
        rewardDialog = new AlertDialog.Builder(activity).create();
        Window dialogWindow = rewardDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleanup and the guide step are skipped while alertDialog is set, since then the
                // dismissal came from showSplashEvent and the dialog may be shown again.
                if (alertDialog == null) {
                    SoundPlayer.getInstance().stop();
                    if (adContainer != null) {
                        adContainer.removeCallbacks(null);
                    }
                    // Cancels the pending icon-animation messages so none run against a closed
                    // dialog.
                    animationHandler.removeCallbacksAndMessages(null);
                    if (newcomerReport.getGoldNum() == 0 && newcomerReport.getPiggyNum() == 0 && newcomerReport.getRedPacketNum() == 0) {
                        ToastUtil.show("您已领取过新人红包");

                    }
                    EventBus.getDefault().post(new ContinueVideoEvent());
                    if (!SpUtil.get("has_show_guide", false)) {
                        showGuide();
                    }
                }
            }
        });
        rewardDialog.setOnShowListener(new RewardShowListener(this, reportBean, tv_cash_reward, tv_reward_desc, cl_sub_g, cl_cash_reward));
        rewardDialog.setCancelable(false);
        rewardDialog.show();
        // As with the permission dialog, content set after show() replaces the AlertDialog's
        // built-in layout.
        dialogWindow.setContentView(rewardView);
        SoundPlayer.getInstance().play(activity, R.raw.icon_little_thunder);
        LogBean value1 = new LogBean("reward_show");
        value1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
        value1.setScene("领取新人红包奖励");
        EventBus.getDefault().post(value1);
        iv_receive_cash_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters double taps so the newcomer task is not reported twice.
                if (!NumberUtil.isFastClick()) {
                    LogBean value = new LogBean("reward_click");
                    value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
                    value.setScene("领取新人红包奖励");
                    value.setResult("");
                    EventBus.getDefault().post(value);
                    presenter.TaskStimulate(ApiConfig.baseUrl + "/iap/app/iaa/welfare/reportAction", RequestParams.buildActionParams("newcomer_red_packet"));

                    AdManager.getInstance().showRewardVideo(MainActivity.this, adScene, adPage,"",0, new AdManager.AdCallback() {

                        @Override
                        public void onShown() {
                            rewardGiven = true;
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.show("广告点太快咯，请过一会再试");
                        }

                        @Override
                        public void onClosed(String rewardSource, String rewardType) {
                            // After the video closes, the content fades out over 500 ms while
                            // message 1 starts animationHandler. That sequence ends by dismissing
                            // this dialog.
                            SoundPlayer.getInstance().play(activity, R.raw.icon_cash_coin);
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                            alphaAnimation.setDuration(500L);
                            alphaAnimation.setFillAfter(true);
                            alphaAnimation.setRepeatCount(0);
                            animationHandler.sendEmptyMessage(1);
                            contentLayout.startAnimation(alphaAnimation);
                        }
                    });
                }


            }
        });

        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The 95% width is overridden by the MATCH_PARENT values set just below, so the window
        // ends up full screen.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        android.view.WindowManager.LayoutParams lp = rewardDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        rewardDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        rewardDialog.getWindow().setAttributes(lp);
        rewardDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);//设置对话框背景为透明
        rewardDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * animationHandler animates a row only while its flag is true; both start false.
     */
    public boolean bottomAnimEnabled = false;
    public boolean topAnimEnabled = false;
    public List<ImageView> topIcons = new ArrayList<>();
    public List<ImageView> bottomIcons = new ArrayList<>();
    public int halfScreenWidth;
    public int animIndex = 0;
    @SuppressLint("HandlerLeak")
    public Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (animIndex <= 5) {


                if (topAnimEnabled) {

                    if (!ListUtils.isNullOrEmpty(topIcons) && topIcons.size() > animIndex) {
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(1000);
                        scaleAnimation.setRepeatMode(Animation.REVERSE);
                        scaleAnimation.setRepeatCount(0);
                        ImageView imageView = topIcons.get(animIndex);
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, -imageView.getX(), 0, -imageView.getY());
                        translateAnimation.setRepeatMode(Animation.REVERSE);
                        translateAnimation.setDuration(1000);
                        translateAnimation.setRepeatCount(0);
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(scaleAnimation);
                        animationSet.addAnimation(translateAnimation);

                        imageView.setVisibility(View.VISIBLE);

                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                imageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                imageView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        imageView.startAnimation(animationSet);

                    }

                }
                if (bottomAnimEnabled) {
                    if (!ListUtils.isNullOrEmpty(bottomIcons) && bottomIcons.size() > animIndex) {
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(1000);
                        scaleAnimation.setRepeatMode(Animation.REVERSE);
                        scaleAnimation.setRepeatCount(0);
                        ImageView imageView = bottomIcons.get(animIndex);
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, halfScreenWidth - imageView.getX(), 0, -imageView.getY());
                        translateAnimation.setRepeatMode(Animation.REVERSE);
                        translateAnimation.setDuration(1000);
                        translateAnimation.setRepeatCount(0);
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(scaleAnimation);
                        animationSet.addAnimation(translateAnimation);

                        imageView.setVisibility(View.VISIBLE);
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                imageView.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imageView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        imageView.startAnimation(animationSet);
                    }
                }
                animIndex++;
                // animIndex has just become 6 after the last icon, so the cleanup branch runs
                // after a longer 1000 ms wait.
                animationHandler.sendEmptyMessageDelayed(0, animIndex != 6 ? 150 : 1000);
            } else {

                // Clearing the lists means a stray later message finds no icons to animate.
                if (!ListUtils.isNullOrEmpty(topIcons)) {
                    for (ImageView topIcon : topIcons) {
                        topIcon.clearAnimation();
                    }
                    topIcons.clear();
                }
                if (!ListUtils.isNullOrEmpty(bottomIcons)) {
                    for (ImageView bottomIcon : bottomIcons) {
                        bottomIcon.clearAnimation();

                    }
                    bottomIcons.clear();
                }
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                }
                // Resetting to 0 lets the next reward dialog replay the whole sequence.
                animIndex = 0;
            }

        }
    };

    /**
     * The permission dialog is dismissed here, because the permission flow ends in this method. In
     * flow 1 the view and tap handler are built once and reused. Other flows skip this dialog,
     * check login, pause video and open the reward dialog with locally built amounts.
     */
    public final void showRedPacketDialog() {
        if (permissionDialog!=null&&permissionDialog.isShowing()){
            permissionDialog.dismiss();
        }
        if (redPacketFlow == 1) {
            if (redPacketView == null) {

                redPacketView = LayoutInflater.from(context).inflate(R.layout.dialog_redpacket, null);
                ImageView iv_gface = redPacketView.findViewById(R.id.iv_gface);
                TextView tv_redpacket_price = redPacketView.findViewById(R.id.tv_redpacket_price);
                ImageView iv_let_go = redPacketView.findViewById(R.id.iv_let_go);
                countdownText = redPacketView.findViewById(R.id.tv_countdown);
                startPulseAnimation(iv_let_go);

                tv_redpacket_price.setText(String.valueOf(redPacketValue));
                iv_gface.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling first stops the countdown's onFinish from tapping this button
                        // again.
                        if (redPacketCountdown != null) {
                            redPacketCountdown.cancel();
                        }
                        // Without a logged-in user or a WeChat id, the dialog closes and login
                        // opens. onActivityResult shows it again after a successful login because
                        // showNewComerPocket is still unset.
                        if (SpUtil.getUserInfo() == null) {
                            startActivityForResult(WechatLoginActivity.class, loginRequestCode);
                            if (redPacketDialog != null && redPacketDialog.isShowing()) {
                                redPacketDialog.dismiss();
                            }
                            return;
                        }

                        //判断是否有微信绑定
                        if (TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {
                            startActivityForResult(WechatLoginActivity.class, loginRequestCode);
                            if (redPacketDialog != null && redPacketDialog.isShowing()) {
                                redPacketDialog.dismiss();
                            }
                            return;
                        }
                        LogBean value = new LogBean("new_click");
                        value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
                        presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
                        if (redPacketFlow == 1) {
                            rewardGiven = false;
                            // Reports the newcomer action, whose answer TaskStimulateSuccess
                            // stores as newcomerReport, and plays the reward video.
                            // showNewcomerPocketReward runs when the video closes.
                            presenter.TaskStimulate(ApiConfig.baseUrl + "/iap/app/iaa/welfare/reportAction", RequestParams.buildActionParams("newcomer_red_packet"));
                            String featureBean = SpUtil.get("FeatureBean", "");
                            FeatureListBean fromJson = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);
                            int ad_redenvelope = 0;
                            try {
                                FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(fromJson.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                                ad_redenvelope = data!=null? data.getAd_redenvelope():0;
                            } catch (Exception e) {
                            }
                            AdManager.getInstance().showRewardVideo(MainActivity.this, adScene, adPage,"",ad_redenvelope, new AdManager.AdCallback() {
                                @Override
                                public void onShown() {
                                    rewardGiven = true;

                                }

                                @Override
                                public void onFailed() {
                                    ToastUtil.show("广告点太快咯，请过一会再试");
                                }

                                @Override
                                public void onClosed(String rewardSource, String rewardType) {
                                    showNewcomerPocketReward();
                                }
                            });

                        } else {
                            newcomerReport = new ReportBean();
                            if (newComerPacket != null) {
                                newcomerReport.setGoldNum(newComerPacket.getGoldNum());
                                // The packet amount comes as a string and is parsed to a double.
                                // With no newComerPacket config, 11888 gold and 100.0 are used.
                                newcomerReport.setRedPacketValue(Double.parseDouble(newComerPacket.getPacketNum()));
                            } else {
                                newcomerReport.setGoldNum(11888);
                                newcomerReport.setRedPacketValue(100.0);

                            }
                            showRewardDialog(MainActivity.this, newcomerReport);
                        }

                    }
                });
            }
            if (redPacketDialog == null) {
                redPacketDialog = new FullScreenDialog(context);
            }

            redPacketDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (redPacketCountdown == null && redPacketTime > 0) {
                        // Created once on the first show and reused. It ticks every 100 ms and
                        // shows seconds and tenths: 4370 ms left gives 4370 / 1000 = 4 and 4370 /
                        // 100 % 10 = 3, so "4.3秒后自动领取".
                        redPacketCountdown = new CountDownTimer(1000L * redPacketTime, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (countdownText != null) {
                                    countdownText.setText((millisUntilFinished / 1000) + "." + (millisUntilFinished / 100) % 10 + "秒后自动领取");
                                }

                            }

                            @Override
                            public void onFinish() {
                                // When time runs out, a tap on the claim image is simulated, but
                                // only while the dialog is still showing.
                                if (redPacketView != null) {
                                    if (redPacketDialog != null && redPacketDialog.isShowing()) {
                                        ImageView iv_gface = redPacketView.findViewById(R.id.iv_gface);
                                        iv_gface.performClick();
                                    }


                                }
                            }
                        };
                    }
                    if (redPacketCountdown!=null){
                        // Restarting on every show gives each showing the full redPacketTime.
                        redPacketCountdown.cancel();
                        redPacketCountdown.start();
                    } else{
                        // countdownText was found when the view was inflated, so it exists
                        // whenever this listener runs in flow 1.
                        countdownText.setVisibility(View.GONE);
                    }
                }
            });
            if (!isFinishing()) {
                EventBus.getDefault().post(new SwitchCircleCountdownEvent(false));
                Window window = redPacketDialog.getWindow();
                window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
                window.setLayout(-1, -1);
                window.setWindowAnimations(R.style.transparent_dialog_animation);
                redPacketDialog.setCancelable(false);

                redPacketDialog.show();
                SoundPlayer.getInstance().play(context, R.raw.icon_little_thunder);
                window.setContentView(redPacketView);
                redPacketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SoundPlayer.getInstance().stop();
                        // The circle countdown is resumed here only when the guide is already
                        // done. Otherwise the guide's GuideFinishEvent resumes it through
                        // guideFinish.
                        if (SpUtil.get("has_show_guide", false)) {
                            EventBus.getDefault().post(new SwitchCircleCountdownEvent(true));
                        }
                    }
                });
                LogBean value = new LogBean("new_show");
                value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
                value.setResult(SpUtil.getUserInfo() != null && !TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId()) ? "" : "");
                presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));

            }


        } else {
            if (SpUtil.getUserInfo() == null) {
                startActivityForResult(WechatLoginActivity.class, loginRequestCode);
                if (redPacketDialog != null && redPacketDialog.isShowing()) {
                    redPacketDialog.dismiss();
                }
                return;
            }

            //判断是否有微信绑定
            if (TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {
                startActivityForResult(WechatLoginActivity.class, loginRequestCode);
                if (redPacketDialog != null && redPacketDialog.isShowing()) {
                    redPacketDialog.dismiss();
                }
                return;
            }
            EventBus.getDefault().post(new PauseVideoEvent());
            newcomerReport = new ReportBean();
            if (newComerPacket != null) {
                newcomerReport.setGoldNum(newComerPacket.getGoldNum());
                newcomerReport.setRedPacketValue(Double.parseDouble(newComerPacket.getPacketNum()));
            } else {
                newcomerReport.setGoldNum(11888);
                newcomerReport.setRedPacketValue(100.0);

            }
            showRewardDialog(this, newcomerReport);


        }

    }


    /**
     * Scales the view from 0.8 to 1.1 and back every 1.5 s, repeating forever. The red packet view
     * is inflated only once, so only one pulse runs on it.
     */
    public final void startPulseAnimation(View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.8f, 1.1f, 0.8f);
        animator.setDuration(1500); // 控制动画的持续时间
        animator.setRepeatCount(2);
        animator.setRepeatCount(ValueAnimator.INFINITE); // 设置动画无限循环

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleValue = (float) animation.getAnimatedValue();
                view.setScaleX(scaleValue);
                view.setScaleY(scaleValue);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
    }

    /**
     * Returns quietly if TaskStimulateSuccess has not stored a result yet. Otherwise it closes the
     * red packet dialog, starts the full-screen ad and user refresh, and logs the popup count. A
     * result with all amounts zero means already claimed: a toast is shown and the guide is next.
     * Otherwise the reward dialog is shown, and its third callback leads on to the guide.
     */
    public void showNewcomerPocketReward() {

        if (newcomerReport == null) return;
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.dismiss();
        }

        showFullScreenAdThenRefresh();
        LogBean value = new LogBean("reward_get_show");
        int reward_get_show_times = SpUtil.get("reward_Get_Show_Times", 0) + 1;
        value.setResult(String.valueOf(reward_get_show_times));
        SpUtil.put("reward_Get_Show_Times", reward_get_show_times);
        value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
        value.setScene("");
        presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));


        if (newcomerReport.getGoldNum() == 0 && newcomerReport.getPiggyNum() == 0 && newcomerReport.getRedPacketNum() == 0) {
            ToastUtil.show("您已领取过新人红包");
            if (!SpUtil.get("has_show_guide", false)) {
                showGuide();
            }
        } else {
            MvpApplication.getInstance().setFallbackTitle("新人红包弹窗");
            AlertDialogHelper.getInstance().showRewardDialog(this,   newcomerReport,false,false, () -> {
                LogBean value1 = new LogBean("reward_get_click");
                value1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
                value1.setScene("");
                value1.setResult("");
                presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value1));

            }, () -> {

            }, () -> {
                MvpApplication.getInstance().setFallbackTitle("");
                if (!SpUtil.get("has_show_guide", false)) {
                    showGuide();
                }
            });
        }
    }

    public final void showFullScreenAdThenRefresh() {
        // The reward-close interstitial runs only when its config switch is on. Closing or failing
        // refreshes the user info, and with the switch off the refresh happens at once.
        if (fullScreenAd != null && fullScreenAd.isAdSwitch()) {

            // Resetting the showing flag first lets this interstitial start even if an earlier one
            // left the flag set.
            AdManager.getInstance().setInterstitialShowing(false);
            AdManager.getInstance().showInterstitial(this, fullScreenAd.getAdid(),
                    fullScreenAd.getAdname(), adScene, adPage,
                    fullScreenAd.getProbability(),
                    fullScreenAd.getAdvancenumber(),
                    new AdManager.AdCallback() {
                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onClosed(String rewardSource, String rewardType) {
                            presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());

                        }

                        @Override
                        public void onFailed() {
                            presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
                        }
                    }, false);
        } else {
            presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
        }
    }

    /**
     * notifyHandler uses message 0 for the wait between banners and message 1 for the time a
     * banner stays up. Example with noticeTime 5: five one-second ticks show the banner, and once
     * it has slid in, three more ticks hide it. Hiding then starts message 0 again. With
     * noticeTime 0 the first tick shows a banner, nothing is rescheduled, and the banner stays
     * until tapped.
     */
    public int notifyTickCount = 0;
    public int notifyCycleCount = 0;
    @SuppressLint("HandlerLeak")
    public Handler notifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                notifyTickCount++;
                if (notifyTickCount >= noticeTime) {
                    notifyTickCount = 0;
                    showNotifyBanner();
                } else {

                    notifyHandler.removeCallbacksAndMessages(null);
                    if (noticeTime > 0)
                        notifyHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else if (msg.what == 1) {

                notifyCycleCount++;
                if (notifyCycleCount >= 3) {
                    notifyCycleCount = 0;

                    hideNotifyBanner();
                } else {
                    notifyHandler.removeCallbacksAndMessages(null);
                    if (noticeTime > 0)
                        notifyHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };
    /**
     * Only the first record list is taken, so the banner cycle is started only once from the
     * server's answer.
     */
    public boolean rollRequested;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSplashEvent(ShowSplashEvent event) {
        if (event.isShow()) {
            if (redPacketDialog != null && redPacketDialog.isShowing()) {
                alertDialog = redPacketDialog;
                alertDialog.dismiss();
            } else if (rewardDialog != null && rewardDialog.isShowing()) {
                alertDialog = rewardDialog;
                alertDialog.dismiss();
            } else {
                rewardDialog = null;
            }
        } else {
            if (rewardDialog != null ) {
                rewardDialog.show();
                MvpApplication.getInstance().setFallbackTitle("新人红包弹窗");
            }
            alertDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Report(ReportEvent event) {
        reportActionTitle = event.getActionTitle();
        presenter.ReportAction(ApiConfig.baseUrl + "/iap/app/iaa/welfare/reportAction", RequestParams.buildAdActionParams(event.getAction(), event.getEcpm(),event.getExtraData()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        // Preloads a reward video right after login when the launch config's login-ad switch is
        // on.
        if (loginAdSwitch) {
            AdManager.getInstance().loadRewardVideo(this,"","","",null, true,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoBean event) {
        presenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserLevel(UpdateUserLevel event) {
        presenter.UpdateUserLevel(ApiConfig.baseUrl + "/iap/app/iaa/markUserValue", RequestParams.buildValueParams(event.getValueFlag()));
    }


    /**
     * Needs both redemption records and tips. If either is missing it returns without scheduling
     * anything, so the cycle stops until onResume or a hide restarts it. The record and the tip
     * are picked at random independently, and the banner slides down from one height above its
     * place.
     */
    public final void showNotifyBanner() {
        if (ListUtils.isNullOrEmpty(redemptionRecords) || ListUtils.isNullOrEmpty(noticeTips)) {
            return;
        }
        Random random = new Random();
        int index = random.nextInt(redemptionRecords.size());
        RedemptionRecordRollBean redemptionRecordRollBean = redemptionRecords.get(index);
        if (!TextUtils.isEmpty(redemptionRecordRollBean.getWxAvatarImg())) {
            GlideImageLoader.loadCircleImage(context, redemptionRecordRollBean.getWxAvatarImg(), mIvNotifyHead);
        }
        mTvNotifyName.setText(redemptionRecordRollBean.getUserName());
        int tipIndex = random.nextInt(noticeTips.size());
        FeatureListBean.LaunchConfig.NoticeTip noticeTip = noticeTips.get(tipIndex);
        mTvNotifyContent.setText(noticeTip.getTip());
        mTvNotifyNumber.setText(noticeTip.getAmount());
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -mClNotify.getHeight(), 0);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        mClNotify.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mClNotify.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyHandler.removeCallbacksAndMessages(null);
                // The three-second display count starts only after the slide-in ends.
                notifyHandler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mClNotify.startAnimation(animationSet);

    }

    /**
     * Cancels pending ticks and slides the banner up. The banner ends INVISIBLE rather than GONE
     * because onResume checks for INVISIBLE before restarting the cycle.
     */
    public final void hideNotifyBanner() {
        notifyHandler.removeCallbacksAndMessages(null);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -mClNotify.getHeight());
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mClNotify.setVisibility(View.INVISIBLE);
                notifyHandler.removeCallbacksAndMessages(null);
                if (noticeTime > 0)
                    notifyHandler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mClNotify.startAnimation(animationSet);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNotifyEvent(ShowNotifyEvent event) {
        presenter.GetRecordData(ApiConfig.baseUrl + "/iap/app/iaa/redemptionRecordRoll", RequestParams.buildSignedParams());
    }

    public List<RedemptionRecordRollBean> redemptionRecords;
    public List<FeatureListBean.LaunchConfig.NoticeTip> noticeTips;


    @Override
    public void onStop() {
        super.onStop();
        String featureBean = SpUtil.get("FeatureBean", "");
        notifyHandler.removeCallbacksAndMessages(null);
        notifyTickCount = 0;
        mClNotify.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();


        // The cycle restarts only while the banner is hidden, so a banner still on screen keeps
        // its own message-1 timing.
        if (mClNotify.getVisibility() == View.INVISIBLE) {
            notifyHandler.removeCallbacksAndMessages(null);
            notifyHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void GetFeatureDataSuccess(String result) {
        result = DataUtils.decodeFeature(result);
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(result, FeatureListBean.class);
        if (TextUtils.isEmpty(result) || featureListBean == null) return;
        try {

            String featureBean = SpUtil.get("FeatureBean", "");
            FeatureListBean fromJson = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);
            fromJson.setRuleConfig(featureListBean.getRuleConfig());
            SpUtil.put("FeatureBean", GsonUtil.toJson(fromJson));
            EventBus.getDefault().post(new GetFeatureSuccessEvent());
            LogBean value = new LogBean();
            value.setXwhat("feature_report");
            value.setElement_name("cashPage");
            value.setEvent_duration(1);
            presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
            guideSwitch = GsonUtil.getGson().fromJson(featureListBean.getRuleConfig().getValue(), FeatureListBean.CashPage.Data.class).isGuideSwitch();
        } catch (Exception e) {
            LogUtil.e("MainActivity", e.getMessage());
        }


    }

    @Override
    public void GetAttributionSuccess(String result) {
        try {
            AttributionResponseBean fromJson = GsonUtil.getGson().fromJson(result, AttributionResponseBean.class);
            LogBean value = new LogBean("monitoring");
            value.setReferer(fromJson.getAction_track_url());
            value.setResult(fromJson.getActive_track_url());
            value.setScene(fromJson.getMessage());
            value.setException(String.valueOf(fromJson.getCode()));
            presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));

        } catch (Exception e) {

        }
    }

    @Override
    public void UpdateLogSuccess(String result) {

    }

    @Override
    public void GetRecordDataSuccess(List<RedemptionRecordRollBean> result) {
        if (!rollRequested) {
            rollRequested = true;
            redemptionRecords = result;
            notifyHandler.removeCallbacksAndMessages(null);
            notifyHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
            if (redPacketSwitch && !SpUtil.get("showNewComerPocket", false)) {
                // 登录成功，显示红包弹窗

                showRedPacketDialog();
            } else if (!SpUtil.get("has_show_guide", false)) {
                // 显示引导界面
                showGuide();
            }
        } else {
            if (requestCode == loginRequestCode) {
                // A refused login leaves the guide as it was before its tap.
                mClGuideBottom.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new CountDownLoginEvent());
        }
    }

    public final void showGuide() {


        if (!guideSwitch) {
            SpUtil.put("has_show_guide", true);
            EventBus.getDefault().post(new GuideFinishEvent(false));
            return;
        }
        MvpApplication.getInstance().setFallbackTitle("");

        LogBean value = new LogBean("guide_pop");
        value.setScene("");
        value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
        presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));

        mClGuide.setVisibility(View.VISIBLE);
        mClGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean value = new LogBean("guide_click");
                value.setScene("");
                value.setResult("");
                presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
                mClGuide.setVisibility(View.GONE);
                EventBus.getDefault().post(new ChangeMainPageWithTag("benefit"));
                EventBus.getDefault().post(new ShowGuideUiEvent(1));
                mClGuideBottom.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if (requestCode == 321) {
            showRedPacketDialog();
            LogBean value = new LogBean("authorized_click");
            value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
            value.setResult("");
            presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
        } else if (requestCode == 110) {
            EventBus.getDefault().post(new RequestLocationPermissionsEvent());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


        if (requestCode == 321) {
            showRedPacketDialog();
            LogBean value = new LogBean("authorized_click");
            value.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "" : "");
            value.setResult("");
            presenter.UpdateLog("https://api.log.example/log/app", RequestParams.buildLogJson(value));
        } else if (requestCode == 110) {
            EventBus.getDefault().post(new RequestLocationPermissionsEvent());
        } else {
            addCalendarEvents();
        }
    }
}
