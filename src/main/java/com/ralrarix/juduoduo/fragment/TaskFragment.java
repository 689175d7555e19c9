/*
 * Task tab screen: it shows the welfare task list, a seven-column sign-in grid and the coin
 * balance, and it runs the claim, sign-in and reward-video flows. TaskPresenter answers requests
 * through GetTaskSuccess, CompletedTaskSuccess, SignSuccess and ReportActionSuccess. Tasks are
 * fetched from onResume and setUserVisibleHint, and a day not yet signed triggers an automatic
 * sign request. Every ad flow here shares adRewardGranted: it is reset before an ad, set in
 * onShown and read in onClosed. Daily counters and flags live in SpUtil under keys prefixed with
 * today's date.
 */
package com.ralrarix.juduoduo.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.activity.WithdrawNewActivity;
import com.ralrarix.juduoduo.adapter.BenefitAdapter;
import com.ralrarix.juduoduo.adapter.TaskSignDataAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.AddCalendarEvent;
import com.ralrarix.juduoduo.entry.event.AddCalendarSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ChangeMainPage;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.ReportEvent;
import com.ralrarix.juduoduo.mvp.Contrant.TaskContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.TaskPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Package com.ralrarix.juduoduo.fragment
 * @Description: 任务
 */
public class TaskFragment extends BaseFragment implements TaskContract.IV {
    //广告奖励是否已达成
    public boolean adRewardGranted =false;
    //奖励金币
    public int bonusGold = 0;
    //任务列表
    @BindView(R.id.rv_task)
    public RecyclerView mRvTask;
    //签到列表
    @BindView(R.id.rv_sign)
    public RecyclerView mRvSign;
    /**
     * Root layout; initView sets its top padding to the status bar height.
     */
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    //加入日历
    @BindView(R.id.iv_calendar)
    public ImageView mIvCalendar;
    //签到提醒，加入日历后隐藏
    @BindView(R.id.cl_sign_tips)
    public ConstraintLayout mClSignTips;
    //金币数
    @BindView(R.id.tv_coins)
    public TextView mTvCoins;
    //可提现数额
    @BindView(R.id.tv_withdraw_number)
    public TextView mTvWithdrawNumber;
    //任务提现入口
    @BindView(R.id.iv_withdraw)
    public ImageView mIvWithdraw;
    //任务列表
    public BenefitAdapter taskAdapter;
    /**
     * Backing list handed to the adapter when it is created; later data arrives through
     * setNewData.
     */
    public List<TaskBean.Task> taskList;
    //签到列表适配器
    public TaskSignDataAdapter signAdapter;
    //签到成功dialog
    public FullScreenDialog signDialog;
    /**
     * Inflated content of signDialog, kept so that later calls can update the reward text.
     */
    public View signDialogView;
    /**
     * Created in initPresenter and used for the task, claim and sign requests.
     */
    public TaskPresenter presenter;
    //用户可见
    public boolean userVisible;
    //任务奖励翻倍开关
    public boolean doubleRewardOn;
    //每日翻倍次数上限
    public int doubleRewardLimit;
    //视图准备
    public boolean viewReady;

    @Override
    public void initPresenter() {
        //初始化
        presenter = new TaskPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while the tab is visible to the user, so a hidden tab does not request on
        // resume.
        if (userVisible) {
            //当前页面可见，请求数据
            presenter.GetTask(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/userTask", RequestParams.buildSignedParams());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initData() {
        // Reads the cached feature config. If the JSON is missing, taskReward is absent or any
        // parse step throws, the double-reward fields keep their defaults of false and 0, and
        // CompletedTaskSuccess then passes needAD false.
        String featureJson = SpUtil.get("FeatureBean", "");
        if (!TextUtils.isEmpty(featureJson)) {
            try {
                FeatureListBean featureBean = GsonUtil.getGson().fromJson(featureJson, FeatureListBean.class);
                String benefitData = featureBean.getLaunchConfig().getValue();
                // The launch config's value is itself a JSON string, so it is parsed a second
                // time.
                FeatureListBean.LaunchConfig.Data dataBean = GsonUtil.getGson().fromJson(benefitData, FeatureListBean.LaunchConfig.Data.class);
                boolean isBenefitCoinPop = dataBean.isBenefitCoinPop();
                if (dataBean.getTaskReward() != null) {
                    doubleRewardOn = dataBean.getTaskReward().isDoubleSwitch();
                    doubleRewardLimit = dataBean.getTaskReward().getLimit();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void initView() {
        // Registered here so that addCalendarSuccess can receive events once the views are bound.
        EventBus.getDefault().register(this);
        int heightOfStatus = StatusBarUtils.getStatusBarHeight(context);
        //顶部留出状态栏高度
        mClRoot.setPadding(0, heightOfStatus, 0, 0);
        // Marks the views as usable; setUserVisibleHint checks this before touching them or
        // requesting data.
        viewReady = true;
        taskList = new ArrayList<>();
        taskAdapter = new BenefitAdapter(R.layout.item_task, taskList);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 1 claims the reward and status 0 starts the task; any other status does
                // nothing.
                if (taskAdapter.getData().get(position).getCompletionStatus() == 1) {
                    //任务已完成，领取奖励
                    presenter.CompletedTask(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/completedTask", RequestParams.buildTaskParams(taskAdapter.getData().get(position).getTaskCode()));
                } else if (taskAdapter.getData().get(position).getCompletionStatus() == 0) {
                    //未完成：看广告任务播放广告，其余切换主页面
                    if (taskAdapter.getData().get(position).getTaskCode().startsWith("watch_ad")) {
                        // Uses the report key of the first completion entry together with an empty
                        // ad unit id.
                        showWelfareAd(taskAdapter.getData().get(position).getCompletionInfo().get(0).getReportKey(), "");
                    } else {
                        EventBus.getDefault().post(new ChangeMainPage(0));
                    }
                }
            }
        });
        mRvTask.setAdapter(taskAdapter);
        mRvTask.setLayoutManager(new LinearLayoutManager(context));
        // Created with no data; GetTaskSuccess supplies the sign rows, which are laid out seven to
        // a row.
        signAdapter = new TaskSignDataAdapter(R.layout.gride_item_check_new, null);
        mRvSign.setAdapter(signAdapter);
        mRvSign.setLayoutManager(new GridLayoutManager(context, 7));
        mIvCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the event is posted, so further taps on the same day
                // post nothing; because the key changes with the date, taps work again the next
                // day.
                if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "addCalendar", false)) {
                    SpUtil.put(DateUtils.getDateWithUnderscore() + "addCalendar", true);
                    EventBus.getDefault().post(new AddCalendarEvent("任务界面"));
                }
            }
        });
        // Hides the reminder at startup when the calendar was already added today.
        if (SpUtil.get(DateUtils.getDateWithUnderscore() + "addCalendar", false)) {
            mClSignTips.setVisibility(View.GONE);
        }
        //跳转提现页面
        mIvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithdrawNewActivity.class);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onResume reads this flag. The fetch and balance update below wait for viewReady, because
        // the views are only bound in initView.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            //视图已初始化时刷新任务
            if (viewReady) {
                presenter.GetTask(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/userTask", RequestParams.buildSignedParams());
            }
            UserInfoBean userInfoBean = SpUtil.getUserInfo();
            // Skips the balance update when no cached user info is returned.
            if (viewReady && userInfoBean != null) {
                mTvCoins.setText(userInfoBean.getGoldCoinTotal());
                mTvWithdrawNumber.setText(userInfoBean.getGoldCoinTotalValue());
            }
        }
    }

    @Override
    public void GetTaskSuccess(TaskBean taskBean) {
        // The task list is replaced only when sign data exists and the task list is non-empty;
        // sign data alone still updates the grid below.
        if (taskBean.getSign() != null && !ListUtils.isNullOrEmpty(taskBean.getTask())) {
            // Overrides the displayed rewards of the first four tasks, and the size check keeps
            // index 3 in range. For example, with 3 tasks none are changed, and with 5 tasks only
            // the first four are.
            if (taskBean.getTask().size() > 3) {
                taskBean.getTask().get(0).setReward("66666");
                taskBean.getTask().get(1).setReward("36666");
                taskBean.getTask().get(2).setReward("36666");
                taskBean.getTask().get(3).setReward("5元");
            }
            taskAdapter.setNewData(taskBean.getTask());
            taskAdapter.notifyDataSetChanged();
        }
        if (taskBean.getSign() != null) {
            signAdapter.setSignedDays(taskBean.getSign().getCompleteNum());
            signAdapter.setNewData(taskBean.getSign().getJddRuleInfos());
            //今日未签到时自动签到
            if (!taskBean.getSign().isCompleteToday()) {
                // On success, SignSuccess opens the sign dialog with the returned gold amount.
                presenter.Sign(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/sign", RequestParams.buildSignedParams());
            }
        }
    }

    @Override
    public void CompletedTaskSuccess(TaskStimulateBean tasksBean) {
        boolean needAD = false;
        // The double-reward ad is offered only when the switch is on and today's count is below
        // the limit; for example, a limit of 3 with 3 already used gives false.
        if (doubleRewardOn) {
            needAD = SpUtil.get(DateUtils.getDateWithUnderscore() + "doubleRewardTimes", 0) < doubleRewardLimit;
        }
        ReportBean reportBean = new ReportBean();
        reportBean.setGoldNum(NumberUtil.toInt(tasksBean.getRewardValue()));
        NumberUtil.toInt(tasksBean.getRewardValue());
        // Passes three callbacks in order: a balance refresh, the double-reward video, and
        // clearing the application's fallback title.
        AlertDialogHelper.getInstance().showRewardDialog(getActivity(), reportBean, needAD, false,
                //更新余额信息
                () -> EventBus.getDefault().post(new RefreshUserInfoBean()),
                () -> {
                    // Reset before the double-reward video. Its callback is given this fragment,
                    // since this inside a lambda is the enclosing instance.
                    adRewardGranted = false;
                    //播放翻倍奖励激励视频
                    String featureJson = SpUtil.get("FeatureBean", "");
                    FeatureListBean featureBean = GsonUtil.getGson().fromJson(featureJson, FeatureListBean.class);
                    // The ad value stays 0 when the ad config is missing or fails to parse.
                    int ad_tast = 0;
                    try {
                        FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(featureBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                        if (data != null) {
                            ad_tast = data.getAd_double();
                        }
                    } catch (Exception ignored) {
                    }
                    AdManager.getInstance().showRewardVideo(getActivity(), "", "", "YOUR_DOUBLE_REWARD_PLACEMENT_ID", ad_tast, new TaskRewardCallback(this));
                },
                () -> MvpApplication.getInstance().setFallbackTitle(""));

    }

    @Override
    public void ReportActionSuccess(ReportBean reportBean) {
        // 翻倍奖励已发放，计入当日翻倍次数
        SpUtil.put(DateUtils.getDateWithUnderscore() + "doubleRewardTimes", SpUtil.get(DateUtils.getDateWithUnderscore() + "doubleRewardTimes", 0) + 1);
        ReportBean resultBean = new ReportBean();
        // The shown amount adds bonusGold to the reported gold; for example, 100 with a bonusGold
        // of 50 shows 150.
        resultBean.setGoldNum(reportBean.getGoldNum() + bonusGold);
        // No further ad is offered here (needAD false), and only the last callback refreshes the
        // balance.
        AlertDialogHelper.getInstance().showRewardDialog(getActivity(), resultBean, false, false,
                () -> {
                },
                () -> {
                },
                //更新余额信息
                () -> EventBus.getDefault().post(new RefreshUserInfoBean()));
    }

    /**
     * 签到成功后弹窗
     *
     * @param signBean
     */
    @Override
    public void SignSuccess(SignBean signBean) {
        // Converts the gold number to text for the dialog's reward field.
        showSignDialog(String.valueOf(signBean.getGoldNum()));
    }

    //签到成功弹窗
    public final void showSignDialog(String rewardText) {
        // The dialog and its view are built once and then reused, so the click listeners are
        // attached only on that first call.
        if (null == signDialog) {
            signDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_tip, null);
            TextView mKnow;
            TextView mReward;
            mKnow = signDialogView.findViewById(R.id.tv_know);
            mReward = signDialogView.findViewById(R.id.tv_number);
            ImageView ivDialog = signDialogView.findViewById(R.id.iv_dialog);
            ivDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signDialog.dismiss();
                    // Tapping the image closes the dialog and loads a reward video; the flag is
                    // reset first so that only this ad's onShown can set it.
                    adRewardGranted = false;
                    AdManager.getInstance().loadRewardVideo(getActivity(), "任务页面", "CashPage", "",
                            new AdManager.AdCallback() {
                                @Override
                                public void onFailed() {
                                    ToastUtil.FailedToast("广告点太快咯，请过一会再试");
                                    EventBus.getDefault().post(new RefreshUserInfoBean());
                                }

                                @Override
                                public void onClosed(String placementId, String ecpm) {
                                    if (adRewardGranted) {
                                        EventBus.getDefault().post(new ReportEvent("incentive_video_not_reward"));
                                    } else {
                                        EventBus.getDefault().post(new RefreshUserInfoBean());
                                    }
                                }

                                @Override
                                public void onShown() {
                                    adRewardGranted = true;
                                }
                            }, false, false);
                }
            });
            // The text is also set again after this block on every call, so a reused dialog shows
            // the newest amount.
            mReward.setText(rewardText);
            mKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing with this button logs a close and refreshes the balance without
                    // playing an ad.
                    signDialog.dismiss();
                    adRewardGranted = false;
                    LogBean logBean = new LogBean("sign_click");
                    logBean.setResult("关闭");
                    EventBus.getDefault().post(logBean);
                    EventBus.getDefault().post(new RefreshUserInfoBean());
                }
            });
            signDialog = new FullScreenDialog(context);
        }
        ((TextView) signDialogView.findViewById(R.id.tv_number)).setText(rewardText);
        Window window = signDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        window.setLayout(-1, -1);
        window.setWindowAnimations(R.style.dialog_transparent);
        // Not cancelable, so back presses and outside taps do not close it; only the two click
        // handlers above dismiss it.
        signDialog.setCancelable(false);
        signDialog.show();
        window.setContentView(signDialogView);
    }

    @Override
    public void GetForecastValueSuccess(ForecastBean forecastBean) {

    }

    /**
     * Request failures are ignored, and the list and balance keep their current contents.
     */
    @Override
    public void HttpFailure(String s) {

    }

    /**
     * 加入日历成功后隐藏签到提醒
     *
     * @param addCalendarSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCalendarSuccess(AddCalendarSuccessEvent addCalendarSuccessEvent) {
        // Runs on the main thread (ThreadMode.MAIN), so the view can be changed directly.
        mClSignTips.setVisibility(View.GONE);
    }

    /**
     * 福利广告必须完整看完
     */
    public void showWelfareAd(String reportKey, String adUnitId) {
        String featureJson = SpUtil.get("FeatureBean", "");
        FeatureListBean featureBean = GsonUtil.getGson().fromJson(featureJson, FeatureListBean.class);
        // The ad value comes from ad_videoReceive for the watch-videos-for-coins key and from
        // ad_welfareTask for any other key. It stays 0 if the config is missing or any step
        // throws.
        int ad_tast = 0;
        try {
            if (reportKey.equals("rewards_watch_videos_for_coins")) {
                FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(featureBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                if (data != null) {
                    ad_tast = data.getAd_videoReceive();
                }
            } else {
                FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(featureBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                if (data != null) {
                    ad_tast = data.getAd_welfareTask();
                }
            }
        } catch (Exception ignored) {

        }
        // Reset so that only this ad's onShown lets onClosed report the reward.
        adRewardGranted = false;
        AdManager.getInstance().showRewardVideo(getActivity(), "福利", "welfarePage", adUnitId, ad_tast,
                new AdManager.AdCallback() {
                    @Override
                    public void onFailed() {
                        ToastUtil.FailedToast("广告点太快咯，请过一会再试");
                    }

                    @Override
                    public void onClosed(String placementId, String ecpm) {
                        if (adRewardGranted) {
                            // The report carries the task's key along with the placement id and
                            // ecpm passed to onClosed.
                            EventBus.getDefault().post(new ReportEvent(reportKey, placementId, ecpm, ""));
                        } else {
                            ToastUtil.FailedToast("完整观看完广告后才能获得奖励");
                        }
                    }

                    @Override
                    public void onShown() {
                        adRewardGranted = true;
                    }
                });
    }
}
