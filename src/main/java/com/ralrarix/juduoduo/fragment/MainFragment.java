/*
 * Runs the home tab: a header with the coin balance, a timed treasure chest and a horizontal tag
 * strip over a ViewPager of drama pages. On view setup it reads the cached "FeatureBean" JSON from
 * SpUtil to decide which header icons, the chest and the category tabs to show, and which ads to
 * use. The chest flow runs in a fixed order: a click plays a reward video, a shown-and-closed ad
 * triggers a report through MainPresenter, and ReportActionSuccess either shows the reward and
 * starts a 150-second lock timer or marks today's chest as used up. Page-view and page-out events
 * are posted on EventBus from the visibility callbacks and use lastViewStartTime to measure how
 * long the page was shown.
 */
package com.ralrarix.juduoduo.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.SearchActivity;
import com.ralrarix.juduoduo.activity.WithdrawNewActivity;
import com.ralrarix.juduoduo.adapter.MainTagAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.MainTagBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.entry.event.SwitchVideoRewardEvent;
import com.ralrarix.juduoduo.mvp.Contrant.MainContract;
import com.ralrarix.juduoduo.mvp.base.MyFragmentAdapter;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.MainPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DataUtils;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页Tab
 */
public class MainFragment extends BaseFragment implements MainContract.IV {
    public final String TAG = "MainFragment";

    public MainPresenter mainPresenter;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.iv_count_down)
    public ImageView mIvCountDown;
    @BindView(R.id.tv_count_down)
    public TextView mTvCountDown;
    @BindView(R.id.ll_search)
    public LinearLayout mLlSearch;
    @BindView(R.id.tv_withdraw)
    public TextView mTvWithdraw;
    @BindView(R.id.tv_balance)
    public TextView mTvCoins;
    @BindView(R.id.iv_icon1)
    public ImageView mIvIcon1;
    @BindView(R.id.iv_icon2)
    public ImageView mIvIcon2;
    @BindView(R.id.cl_cash)
    public ConstraintLayout mClCash;
    @BindView(R.id.rv_tag)
    public RecyclerView mRvTag;

    /**
     * Page list for the ViewPager. Index 0 is always the selected-drama page, and each later index
     * matches the category at the same position in playLetCategories.
     */
    public List<Fragment> fragments;
    public MainTagAdapter tagAdapter;
    public MyFragmentAdapter viewPagerAdapter;

    /**
     * Categories parsed in initView. They must be set before setupTabs runs, because setupTabs
     * builds both the tags and the pages from them.
     */
    public List<FeatureListBean.LaunchConfig.PlayLetCategory> playLetCategories;

    /**
     * Stays false unless the launch config parses and its box switch is on. It controls whether
     * the chest icon and countdown are shown.
     */
    public boolean countDownEnabled;

    public CountDownTimer countDownTimer;

    /**
     * Start time of the current visible stretch in milliseconds. The page_out event subtracts it
     * from the current time to get the dwell time.
     */
    public long lastViewStartTime;

    // 记录当前 Fragment 是否可见
    public boolean pageVisible = true;

    /**
     * Ad settings parsed from the ad config in initView. Each stays null when parsing fails, and
     * the code that uses them checks for null before showing an ad.
     */
    public FeatureListBean.AdConfig.HomePageTag homePageTagAd;
    public FeatureListBean.AdConfig.CommonFullScreenAd homePageCashAd;
    public FeatureListBean.AdConfig.CommonFullScreenAd rewardCloseAd;
    public Handler handler = new Handler();


    /**
     * Set only when the chest's reward video reports onShown. The close callback reports the chest
     * action only when this is true, so an ad that never showed earns nothing.
     */
    public boolean chestRewardPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initPresenter() {
        mainPresenter = new MainPresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null drops every callback and message still queued on this handler, so none of
        // them runs while the page is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Stops the lock countdown so onTick and onFinish no longer touch the views after the
        // fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfoBean userInfoBean = SpUtil.getUserInfo();
        if (userInfoBean != null) {
            // Refreshes the balance from the stored user info each time the page resumes, in the
            // form "coins≈value元".
            mTvCoins.setText(userInfoBean.getGoldCoinTotal() + "≈" + userInfoBean.getGoldCoinTotalValue() + "元");
        }
        if (pageVisible) {
            lastViewStartTime = System.currentTimeMillis();

            // The page_view event is skipped when the reward source is "HomePage". Only visits
            // that come from somewhere else are logged here, and setUserVisibleHint logs its own
            // visits.
            if (!MvpApplication.getInstance().getRewardSource().equals("HomePage")) {
                LogBean logBean2 = new LogBean("page_view");
                logBean2.setPage_id("HomePage");
                logBean2.setPage_title("首页");
                logBean2.setReferer(MvpApplication.getInstance().getPageName());
                logBean2.setResult(MvpApplication.getInstance().getRewardSource());
                // The scene is "当天" only when the stored install date string equals today's date
                // string from the same DateUtils helper.
                logBean2.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                EventBus.getDefault().post(logBean2);
                MvpApplication.getInstance().setCurrentPageId("HomePage");
                MvpApplication.getInstance().setCurrentPageTitle("首页");
            }
        }

    }

    @Override
    public void initData() {


        lastViewStartTime = System.currentTimeMillis();
        // Registers this fragment for EventBus so refreshUserInfo receives
        // RefreshUserInfoSuccessEvent.
        EventBus.getDefault().register(this);


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mTvCountDown.setSelected(true);
        mIvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The per-day flag is stored under today's date plus "openChest". Once
                // ReportActionSuccess sets it, every click that day only shows the limit toast.
                if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "openChest", false)) {

                    LogBean logBean = new LogBean("box_click");
                    logBean.setReferer(String.valueOf(SpUtil.get(DateUtils.getDateWithUnderscore() + "openChestTimes", 1)));
                    EventBus.getDefault().post(logBean);

                    // Counts chest attempts per day, starting at 1. For example, the first click
                    // logs referer "1" and stores 2, and the next click logs "2".
                    SpUtil.put(DateUtils.getDateWithUnderscore() + "openChestTimes", SpUtil.get(DateUtils.getDateWithUnderscore() + "openChestTimes", 1) + 1);

                    // Cleared before each new ad, so a value left from an earlier ad cannot
                    // trigger a report.
                    chestRewardPending = false;

                    // A false event is posted before the reward video loads, and a true one after
                    // it closes or fails, so listeners know when the chest ad is in progress.
                    EventBus.getDefault().post(new SwitchVideoRewardEvent(false));
                    AdManager.getInstance().loadRewardVideo(getActivity(),  "首页","HomePage", "", new AdManager.AdCallback() {
                        @Override
                        public void onFailed() {
                            ToastUtil.show("广告点太快咯，请过一会再试");
                            EventBus.getDefault().post(new SwitchVideoRewardEvent(true));

                        }

                        @Override
                        public void onClosed(String showPage, String adColumn) {
                            EventBus.getDefault().post(new SwitchVideoRewardEvent(true));
                            if (chestRewardPending) {
                                // Reports the "openChest" action with the page and ad column given
                                // by the closed ad. The result comes back through
                                // ReportActionSuccess.
                                mainPresenter.ReportAction(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/reportAction", RequestParams.buildAdActionParams("openChest", showPage, adColumn));
                            }
                        }

                        @Override
                        public void onShown() {
                            // 广告成功显示才能领取
                            chestRewardPending = true;

                        }
                    }, false,false);
                } else {
                    ToastUtil.show("今日宝箱领取次数已达上限");
                }
            }
        });

        // Lock timer of 150000 ms with a tick every 100 ms. It is built here but only started by
        // ReportActionSuccess. Each tick shows mm:ss; for example, 125400 ms left gives minutes
        // 125400/60000 = 2 and seconds (125400 % 60000)/1000 = 5, so the text is "02:05".
        countDownTimer = new CountDownTimer(150000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 使用变量存储格式化后的分钟和秒数
                long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                String minutesString = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                long seconds = (millisUntilFinished % (1000 * 60)) / 1000;
                String secondsString = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
                mTvCountDown.setText(minutesString + ":" + secondsString);

            }

            @Override
            public void onFinish() {
                // When the timer ends, the chest becomes clickable again with the active icon and
                // the text "待领取". This reverses what ReportActionSuccess disabled.
                mTvCountDown.setSelected(true);
                mTvCountDown.setText("待领取");
                mIvCountDown.setClickable(true);
                mIvCountDown.setImageResource(R.drawable.ic_timer);

            }
        };
    }

    @Override
    public void initView() {


        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Top padding equal to the status bar height keeps the header below the status bar.
        mClRoot.setPadding(0, statusBarHeight, 0, 0);
        String json = SpUtil.get("FeatureBean", "");
        if (!TextUtils.isEmpty(json)) {

            try {
                FeatureListBean featureBean = GsonUtil.getGson().fromJson(json, FeatureListBean.class);
                // The launch config value is itself a JSON string, so it is parsed a second time
                // into LaunchConfig.Data. Any failure leaves playLetCategories null and the icon
                // visibility unchanged.
                FeatureListBean.LaunchConfig.Data value = GsonUtil.getGson().fromJson(featureBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                playLetCategories = value.getPlayLetCategory();
                if (value.getActivitySwitch() != null) {
                    mIvIcon1.setVisibility(value.getActivitySwitch().isMobilePhone() ? View.VISIBLE : View.GONE);
                    mIvIcon2.setVisibility(value.getActivitySwitch().isRedEnvelope() ? View.VISIBLE : View.GONE);
                    mClCash.setVisibility(value.getActivitySwitch().isCash() ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                LogUtil.log(TAG, e.getMessage());
            }

            // The ad config is parsed in its own try block, so a broken launch config does not
            // stop the ad settings from loading.
            try {
                FeatureListBean featureBean = GsonUtil.getGson().fromJson(json, FeatureListBean.class);
                FeatureListBean.AdConfig.Data value = GsonUtil.getGson().fromJson(featureBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                if (value != null) {
                    homePageTagAd = value.getHomePageTag();
                    homePageCashAd = value.getHomePageCash();
                    rewardCloseAd = value.getRewardClose();
                }
            } catch (Exception e) {
                LogUtil.log(TAG, e.getMessage());
            }
        }
        FeatureListBean featureBean = GsonUtil.getGson().fromJson(json, FeatureListBean.class);
        try {
            // Any exception here is logged, and countDownEnabled keeps its earlier value, which
            // starts out false.
            countDownEnabled = GsonUtil.getGson().fromJson(featureBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class).isBoxSwitch();
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }

        //首页宝箱是否启用标识
        mIvCountDown.setVisibility(countDownEnabled ? View.VISIBLE : View.GONE);
        mTvCountDown.setVisibility(countDownEnabled ? View.VISIBLE : View.GONE);

        // setupTabs runs after the categories have been parsed, so the tags and pages reflect the
        // cached config.
        setupTabs();
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        mTvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithdrawNewActivity.class);
            }
        });

    }

    /**
     * 监听刷新用户信息数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoSuccessEvent event) {
        UserInfoBean userInfoBean = SpUtil.getUserInfo();
        // Same balance format as in onResume, refreshed whenever another part of the app announces
        // that user info was updated.
        mTvCoins.setText(userInfoBean.getGoldCoinTotal() + "≈" + userInfoBean.getGoldCoinTotalValue() + "元");

    }

    public final void setupTabs() {

        // The list is reused and cleared rather than replaced, so calling setupTabs again rebuilds
        // the pages from scratch.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        fragments.add(new NewSelectedDramaFragment());
        List<MainTagBean> tagList = new ArrayList<>();
        if (!ListUtils.isNullOrEmpty(playLetCategories)) {
            for (FeatureListBean.LaunchConfig.PlayLetCategory category : playLetCategories) {
                tagList.add(new MainTagBean(category.getCategoryName()));
            }
            // "精选" is inserted at position 0 and selected, so tag i lines up with page i. With no
            // categories the tag strip stays empty while the single selected-drama page remains.
            tagList.add(0, new MainTagBean("精选"));
            tagList.get(0).setSelect(true);
        }
        tagAdapter = new MainTagAdapter(R.layout.item_main_tag, tagList);



        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < tagAdapter.getData().size(); i++) {
                    // Exactly one tag is marked selected: the clicked one.
                    tagAdapter.getData().get(i).setSelect(i == position);
                }


                // Every tag click may show the home-tag interstitial. Its probability and count
                // settings are passed on from homePageTagAd.
                if (homePageTagAd != null) {
                    AdManager.getInstance().showInterstitial(getActivity(),  homePageTagAd.getAdid(), homePageTagAd.getAdname(),  "","", homePageTagAd.getProbability(), homePageTagAd.getAdvancenumber(), null, false);

                }

                tagAdapter.notifyDataSetChanged();
                // Switching the page also fires onPageSelected, which marks the same tag as
                // selected again.
                viewPager.setCurrentItem(position);
            }
        });

        mRvTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvTag.setAdapter(tagAdapter);
        if (!ListUtils.isNullOrEmpty(playLetCategories)) {
            for (FeatureListBean.LaunchConfig.PlayLetCategory category : playLetCategories) {
                fragments.add(new CommonDramaFragment(category.getCategoryID(), category.getCategoryName()));
            }
        }

        // Child fragment manager, because these pages are nested inside this fragment.
        viewPagerAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tag strip in step when the user swipes between pages. The highlight
                // moves to the tag with the same index as the new page.
                for (int i = 0; i < tagAdapter.getData().size(); i++) {
                    tagAdapter.getData().get(i).setSelect(i == position);

                }
                tagAdapter.notifyDataSetChanged();
                LogUtil.log(TAG, "onPageSelected position ==>" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Tab 可见状态变化时回调
     *
     * @param isVisibleToUser 当前 Tab 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so onResume logs a page view only while this tab is the visible one.
        pageVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Resets the start of the visit so a later page_out measures only this visit.
            lastViewStartTime = System.currentTimeMillis();

            LogBean logBean = new LogBean("page_view");
            logBean.setPage_id("HomePage");
            logBean.setPage_title("首页");
            logBean.setReferer(MvpApplication.getInstance().getPageName());
            logBean.setResult(MvpApplication.getInstance().getRewardSource());
            logBean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            EventBus.getDefault().post(logBean);
            MvpApplication.getInstance().setCurrentPageId("HomePage");
            MvpApplication.getInstance().setCurrentPageTitle("首页");

        } else {
            LogBean logBean = new LogBean("page_out");
            logBean.setPage_id("HomePage");
            logBean.setPage_title("首页");
            logBean.setReferer(MvpApplication.getInstance().getAdPosition());
            logBean.setResult(MvpApplication.getInstance().getAdSlot());
            // Dwell time in milliseconds sent as element_name. For example, a start at 1000 and a
            // hide at 6000 gives "5000".
            logBean.setElement_name(String.valueOf((System.currentTimeMillis() - lastViewStartTime)));
            EventBus.getDefault().post(logBean);
            // The home page is recorded as the previous page only while the foreground count is
            // not zero.
            if (MvpApplication.getInstance().getForegroundCount() != 0) {
                MvpApplication.getInstance().setPreviousPageId("HomePage");
                MvpApplication.getInstance().setPreviousPageTitle("首页");
            }
        }
    }


    //上报行为成功的结果
    @Override
    public void ReportActionSuccess(ReportBean result) {
        UserInfoBean userInfoBean = SpUtil.getUserInfo();
        LogBean logBean = new LogBean("coin_change");
        logBean.setScene("开宝箱");
        logBean.setBrowser(userInfoBean.getRedPackTotal());
        logBean.setResult(userInfoBean.getGoldCoinTotal());
        // The new totals are computed as the stored totals plus the reward. For example, 300
        // stored coins plus a gold reward of 50 logs launch_params "350".
        logBean.setLaunch_params(String.valueOf((Integer.parseInt(userInfoBean.getGoldCoinTotal()) + result.getGoldNum())));
        logBean.setBrowser_version(String.valueOf((Integer.parseInt(userInfoBean.getRedPackTotal()) + result.getRedPacketNum())));
        EventBus.getDefault().post(logBean);

        String rewardValue = "";
        // Gold takes priority: the red-packet amount is used only when the gold reward is not
        // positive.
        if (result.getGoldNum() > 0) {
            rewardValue = String.valueOf(result.getGoldNum());
        } else if (result.getRedPacketNum() > 0) {
            rewardValue = String.valueOf(result.getRedPacketNum());
        }
        // A positive reward shows the reward dialog, and closing it requests a user-info refresh
        // and then tries the full-screen ad.
        if (!TextUtils.isEmpty(rewardValue)) {
            AlertDialogHelper.getInstance().showRewardDialog(getActivity(), result, true, false, () -> {
                    },
                    () -> {
                    }, new AlertDialogHelper.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            EventBus.getDefault().post(new RefreshUserInfoBean());
                            triggerFullScreenAd(MainFragment.this);
                        }
                    });
            // Greys out and disables the chest, then starts the 150-second timer whose onFinish
            // enables it again.
            mTvCountDown.setSelected(false);
            mIvCountDown.setClickable(false);
            mIvCountDown.setImageResource(R.drawable.ic_timer_unenable);
            countDownTimer.start();
        } else {

            // A report with no reward counts as reaching today's limit, and the flag set here
            // blocks later clicks for the rest of the day.
            SpUtil.put(DateUtils.getDateWithUnderscore() + "openChest", true);
            ToastUtil.show("今日宝箱奖励已达到上限");
        }

    }

    //更新用户状态成功的结果
    @Override
    public void UpdateUserStatusSuccess(String result) {
        LogUtil.log("MainFragment", "success");

    }

    @Override
    public void getActVarSuccess(String result) {
        // Only logs the result after decoding it with DataUtils.decodeFeature.
        LogUtil.log("MainFragment", "data:" + DataUtils.decodeFeature(result));
    }

    //任务成功的结果
    @Override
    public void GetRewardSuccess(TaskStimulateBean result) {

    }


    /**
     * Static entry point used from the reward dialog's dismiss callback. It only forwards to
     * showFullScreenAd on the given fragment.
     */
    public static void triggerFullScreenAd(MainFragment mainFragment) {
        mainFragment.showFullScreenAd();
    }

    public final void showFullScreenAd() {
        if (rewardCloseAd != null && rewardCloseAd.isAdSwitch()) {
            // Resets AdManager's interstitial-showing flag before the request, so an earlier state
            // does not block this ad.
            AdManager.getInstance().setInterstitialShowing(false);
            // Probability and advance number are read from rewardCloseAd itself.
            AdManager.getInstance().showInterstitial(getActivity(), rewardCloseAd.getAdid(), rewardCloseAd.getAdname(),  "首页","HomePage", rewardCloseAd.getProbability(), rewardCloseAd.getAdvancenumber(), new AdManager.AdCallback() {
                @Override
                public void onFailed() {
                }

                @Override
                public void onClosed(String showPage, String adColumn) {
                }

                @Override
                public void onShown() {

                }
            }, false);
        }

    }

}
