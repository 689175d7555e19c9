/*
 * Runs the daily sign-in page: a 7-column grid of sign-in days and a list of sign-in tasks. Both
 * are filled by GetTaskSuccess after presenter.GetTask requests the userTask endpoint. Signing in
 * and claiming a task each play a rewarded video. The shared rewardUnlocked flag, set in onShown,
 * decides in onClosed whether presenter.Sign or presenter.CompletedTask is called. Their success
 * callbacks show a reward dialog and request the task list again so the page refreshes. Lifecycle
 * hooks post page_view and page_out events through EventBus and update the page and ad-slot names
 * stored in MvpApplication.
 */
package com.ralrarix.juduoduo.activity;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.SignDataAdapter;
import com.ralrarix.juduoduo.adapter.SignInTaskAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.CompletedSignBean;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.mvp.Contrant.SignInContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WelfarePresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SoundPlayer;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到页面
 */

public class SignInActivity extends BaseActivity implements SignInContract.IV {
    @BindView(R.id.rv_data)
    public RecyclerView mRvData;
    @BindView(R.id.tv_sign_in)
    public TextView mTvSignIn;
    @BindView(R.id.tv_sign_day)
    public TextView mTvSignDay;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.rv_sign_data)
    public RecyclerView mRvSignData;
    /**
     * Created in initPresenter. initData calls GetTask on it straight away, so it must be set
     * before initData runs.
     */
    public WelfarePresenter presenter;
    /**
     * The empty list first handed to taskAdapter. GetTaskSuccess swaps in server data with
     * setNewData, so the click and close handlers read tasks from taskAdapter.getData() rather
     * than from this field.
     */
    public List<TaskBean.Task> taskList;
    public SignInTaskAdapter taskAdapter;
    public SignDataAdapter signDataAdapter;
    /**
     * Set true only by an ad's onShown. Reset to false before each ad. Read in onClosed to
     * decide whether a reward is requested.
     */
    public boolean rewardUnlocked;

    /**
     * Title of the most recently clicked task. CompletedTaskSuccess uses it as the scene of its
     * reward_get_show and reward_get_click events.
     */
    public String currentTaskTitle;
    /**
     * Rebuilt, together with rulesView, on every call to showSignRuleDialog. The cancel button
     * only dismisses it while it is showing.
     */
    public FullScreenDialog rulesDialog;
    public View rulesView;
    /**
     * Set on every onResume. onStop subtracts it from the current time, so the page_out duration
     * covers only the latest resume, e.g. resumed at 10000 ms and stopped at 13500 ms reports
     * "3500".
     */
    public long pageStartTime;

    @Override
    public int getLayoutId() {
        return 2131427374;
    }

    @Override
    public void initPresenter() {
        presenter = new WelfarePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        // page_view is skipped when the reward source is "AccountPage". Otherwise this page
        // records itself as the current page name and title before posting, so later screens see
        // it as their referer.
        if (!MvpApplication.getInstance().getRewardSource().equals("AccountPage")) {
            LogBean logBean = new LogBean("page_view");
            logBean.setPage_id("DrawPage");
            logBean.setPage_title("签到");
            logBean.setReferer(MvpApplication.getInstance().getPageName());
            logBean.setResult(MvpApplication.getInstance().getRewardSource());
            // "当天" when the stored install date equals today, otherwise "非当天". An empty stored
            // value gives "非当天" unless getDateWithUnderscore() returns "".
            logBean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            MvpApplication.getInstance().setPageName("DrawPage");
            MvpApplication.getInstance().setPageTitle("签到");
            EventBus.getDefault().post(logBean);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogBean logBean = new LogBean("page_out");
        logBean.setPage_id("DrawPage");
        logBean.setPage_title("签到");
        // Referer and result carry the ad position and slot as they stand before this page
        // overwrites them below.
        logBean.setReferer(MvpApplication.getInstance().getAdPosition());
        logBean.setResult(MvpApplication.getInstance().getAdSlot());
        logBean.setElement_name(String.valueOf(System.currentTimeMillis() - pageStartTime));
        EventBus.getDefault().post(logBean);
        // The slot and position are set to this page only when MvpApplication's foreground count
        // is non-zero. At zero, the earlier values stay.
        if (MvpApplication.getInstance().getForegroundCount() != 0) {
            MvpApplication.getInstance().setAdSlot("DrawPage");
            MvpApplication.getInstance().setAdPosition("签到");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String mResult = SpUtil.get("FeatureBean", "");
        List<String> signRules = new ArrayList<>();
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(mResult, FeatureListBean.class);
        // Any exception here, for example a null featureListBean when no FeatureBean string is
        // stored, is ignored and leaves signRules as the empty list. The rules dialog then shows
        // no rule text.
        try {
            signRules = GsonUtil.getGson().fromJson(featureListBean.getRuleConfig().getValue(), FeatureListBean.CashPage.Data.class).getSignRule();

        } catch (Exception ignored) {
        }
        // signRules is reassigned above, so it is copied into this local, which never changes, to
        // let the click listener capture it.
        List<String> rules = signRules;
        findViewById(R.id.btn_day_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignRuleDialog(rules);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        int sbh = StatusBarUtils.getStatusBarHeight(context);
        // Pads the root by the status bar height so the content starts below the status bar.
        mClRoot.setPadding(0, sbh, 0, 0);
        taskList = new ArrayList<>();
        taskAdapter = new SignInTaskAdapter(2131427804, taskList);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogBean logBean = new LogBean("sign_task_click");
                logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                currentTaskTitle = taskAdapter.getData().get(position).getTitle();
                logBean.setScene(currentTaskTitle);
                EventBus.getDefault().post(logBean);
                // Cleared before each ad so that an earlier ad's onShown cannot unlock the reward
                // for this one.
                rewardUnlocked = false;
                String adId = "";
                // Task positions 0 to 3 each get their own placement id. A task at position 4 or
                // later loads the ad with an empty id.
                if (position == 0) {
                    adId = "YOUR_TASK_AD_PLACEMENT_ID_1";
                } else if (position == 1) {
                    adId = "YOUR_TASK_AD_PLACEMENT_ID_2";
                } else if (position == 2) {
                    adId = "YOUR_TASK_AD_PLACEMENT_ID_3";
                } else if (position == 3) {
                    adId = "YOUR_TASK_AD_PLACEMENT_ID_4";
                }
                AdManager.getInstance().loadRewardVideo(SignInActivity.this, "签到", "DrawPage", adId, new AdManager.AdCallback() {

                    @Override
                    public void onFailed() {
                        ToastUtil.show("广告点太快咯，请过一会再试");
                    }

                    @Override
                    public void onShown() {
                        rewardUnlocked = true;
                    }

                    @Override
                    public void onClosed(String taskCode, String taskName) {
                        // The position captured at click time is looked up again when the ad
                        // closes. A reward is requested only when that task's completionStatus is
                        // 1 and the ad reached onShown.
                        if (taskAdapter.getData().get(position).getCompletionStatus() == 1) {
                            if (rewardUnlocked) {
                                presenter.CompletedTask(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/completedSignTask", RequestParams.buildTaskParams(taskAdapter.getData().get(position).getTaskCode()));
                            } else {
                                ToastUtil.show("完整观看完广告后才能获得奖励");
                            }
                        } else {
                            ToastUtil.show("未达到完成标准，不能领取");
                        }
                    }
                }, false, false);
            }
        });
        mRvData.setAdapter(taskAdapter);
        mRvData.setLayoutManager(new LinearLayoutManager(context));

        // Starts with no data. GetTaskSuccess supplies the sign-in days and tells the adapter
        // which day is today and how many are signed.
        signDataAdapter = new SignDataAdapter(2131427805, null);
        mRvSignData.setAdapter(signDataAdapter);
        // Seven columns, so each grid row holds seven sign-in days.
        GridLayoutManager signDataLayoutManager = new GridLayoutManager(context, 7);
        mRvSignData.setLayoutManager(signDataLayoutManager);

        presenter.GetTask(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/userTask", RequestParams.buildSignedParams());
        SignBean info = (SignBean) getIntent().getSerializableExtra("signData");
        // When the activity is started with a "signData" extra, its reward is shown at once in the
        // same dialog that SignSuccess uses.
        if (info != null) {
            ReportBean reportBean = new ReportBean();
            reportBean.setRedPacketNum(info.getRedPacketNum());
            reportBean.setGoldNum(info.getGoldNum());
            reportBean.setRedPacketValue(info.getRedPacketValue());
            LogBean logBean = new LogBean("reward_get_show");
            // The reward_get_show counter is kept in SpUtil and incremented before logging, e.g. a
            // stored 4 is posted as "5" and saved as 5.
            int times = SpUtil.get("reward_Get_Show_Times", 0) + 1;
            logBean.setResult(String.valueOf(times));
            SpUtil.put("reward_Get_Show_Times", times);
            logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            logBean.setScene("签到按钮");
            EventBus.getDefault().post(logBean);
            MvpApplication.getInstance().setFallbackTitle("签到按钮领取奖励弹窗");
            // The three callbacks are confirm, cancel and dismiss in that order. Confirm logs
            // "领取奖励", cancel logs "看广告翻倍", and dismiss clears the fallback title set just above.
            AlertDialogHelper.getInstance().showWithdrawProgressDialog(SignInActivity.this, reportBean, false, () -> {
                LogBean logBean1 = new LogBean("reward_get_click");
                logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                logBean1.setScene("签到按钮");
                logBean1.setResult("领取奖励");
                EventBus.getDefault().post(logBean1);
            }, () -> {
                LogBean logBean1 = new LogBean("reward_get_click");
                logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                logBean1.setScene("签到按钮");
                logBean1.setResult("看广告翻倍");
                EventBus.getDefault().post(logBean1);
            }, () -> {
                MvpApplication.getInstance().setFallbackTitle("");
            });
        }
    }

    @Override
    public void HttpFailure(String msg) {

    }

    @Override
    public void GetTaskSuccess(TaskBean bean) {
        // Replaces the task list with the server's signTaskDTOS. This runs on the first load and
        // again after every sign-in or task claim.
        taskAdapter.setNewData(bean.getSign().getSignTaskDTOS());
        taskAdapter.notifyDataSetChanged();
        // If today is already signed, the button is shown as deselected and its listener removed,
        // so it cannot start another sign-in ad. Otherwise it is selected and given the ad flow
        // below.
        if (bean.getSign().isCompleteToday()) {
            mTvSignIn.setText("已签到");
            mTvSignIn.setSelected(false);
            mTvSignIn.setOnClickListener(null);
        } else {
            mTvSignIn.setText("签到");
            mTvSignIn.setSelected(true);
            mTvSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogBean logBean = new LogBean("sign_click");
                    logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                    EventBus.getDefault().post(logBean);
                    String mResult = SpUtil.get("FeatureBean", "");
                    FeatureListBean featureListBean = GsonUtil.getGson().fromJson(mResult, FeatureListBean.class);
                    // The ad_guide value from the stored AdConfig is passed to showRewardVideo. It
                    // stays 0 when the config is missing, fails to parse or parses to null.
                    int position = 0;
                    try {
                        FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                        if (data != null) {
                            position = data.getAd_guide();
                        }
                    } catch (Exception ignored) {
                    }
                    rewardUnlocked = false;
                    AdManager.getInstance().showRewardVideo(SignInActivity.this, "签到", "DrawPage", "YOUR_SIGN_AD_PLACEMENT_ID", position, new AdManager.AdCallback() {

                        @Override
                        public void onFailed() {
                            ToastUtil.show("广告点太快咯，请过一会再试");
                        }

                        @Override
                        public void onShown() {
                            rewardUnlocked = true;
                        }

                        @Override
                        public void onClosed(String taskCode, String taskName) {
                            if (rewardUnlocked) {
                                // The taskCode reported by the ad callback is sent as the only
                                // sign-in parameter.
                                presenter.Sign(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/sign", RequestParams.buildEcpmOnlyParams(taskCode));
                            } else {
                                ToastUtil.show("完整观看完广告后才能获得奖励");
                            }
                        }
                    });
                }
            });
        }
        mTvSignDay.setText(String.valueOf(bean.getSign().getCompleteNum()));
        // Today's grid day is completeNum when already signed, otherwise the next day. For
        // example, with 3 days done and today unsigned, today is 4; after signing, completeNum
        // becomes 4 and today stays 4.
        if (bean.getSign().isCompleteToday()) {
            signDataAdapter.setToday(bean.getSign().getCompleteNum());
        } else {
            signDataAdapter.setToday((bean.getSign().getCompleteNum() + 1));
        }
        signDataAdapter.setSignedDays(bean.getSign().getCompleteNum());
        signDataAdapter.setNewData(bean.getSign().getJddRuleInfos());
        signDataAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates a fresh view on every call and fills it with the rules, then opens it in a
     * full-screen dialog with a sound playing. Returning early on a destroyed activity skips the
     * dialog, the fallback title and the sound.
     */
    public final void showSignRuleDialog(List<String> n) {
        rulesView = LayoutInflater.from(context).inflate(2131427626, null);
        TextView tvCancel = rulesView.findViewById(R.id.tv_cancel);
        TextView tvContent = rulesView.findViewById(R.id.tv_content);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rulesDialog != null && rulesDialog.isShowing()) {
                    rulesDialog.dismiss();
                }
            }
        });
        // 使TextView可点击
        tvContent.setMovementMethod(LinkMovementMethod.getInstance()) ;
        StringBuilder sc = new StringBuilder();
        // Each rule is followed by a newline. A null or empty list leaves tv_content with the text
        // from its layout.
        if (!ListUtils.isNullOrEmpty(n)) {
            for (String rule : n) {
                sc.append(rule);
                sc.append("\n");
            }
            tvContent.setText(sc.toString());
        }
        if (isDestroyed()) {
            return;
        }
        // Set while the rules dialog is open and cleared in onDismiss below.
        MvpApplication.getInstance().setFallbackTitle("签到规则弹窗");
        rulesDialog = new FullScreenDialog(context);
        Window window = rulesDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(-1, -1);
        // Not cancelable, so the back key does not close it; tv_cancel is the only way to dismiss
        // it.
        rulesDialog.setCancelable(false);
        rulesDialog.show();
        window.setContentView(rulesView);
        // Dismissing the dialog clears the fallback title and stops the sound started below.
        rulesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
                SoundPlayer.getInstance().stop();
            }
        });
        SoundPlayer.getInstance().play(context, 2131689479);
    }

    @Override
    public void SignSuccess(SignBean bean) {
        // The first coin_change and sign_success events carry only the install-day referer. A
        // second coin_change below adds the balances.
        LogBean logBean = new LogBean("coin_change");
        logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        EventBus.getDefault().post(logBean);
        LogBean logBean1 = new LogBean("sign_success");
        logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        EventBus.getDefault().post(logBean1);
        ReportBean reportBean = new ReportBean();
        reportBean.setRedPacketNum(bean.getRedPacketNum());
        reportBean.setGoldNum(bean.getGoldNum());
        reportBean.setRedPacketValue(bean.getRedPacketValue());
        // 上报用户钱数变化值
        UserInfoBean info = SpUtil.getUserInfo();
        // Browser and result hold the stored red-packet and gold totals before this sign-in. The
        // other two fields add this sign-in's amounts, e.g. a gold total of "120" plus goldNum 30
        // gives "150". Both totals must parse as integers.
        LogBean logBean2 = new LogBean("coin_change");
        logBean2.setScene("签到");
        logBean2.setBrowser(info.getRedPackTotal());
        logBean2.setResult(info.getGoldCoinTotal());
        logBean2.setLaunch_params(String.valueOf(Integer.parseInt(info.getGoldCoinTotal()) + bean.getGoldNum()));
        logBean2.setBrowser_version(String.valueOf(Integer.parseInt(info.getRedPackTotal()) + bean.getRedPacketNum()));
        EventBus.getDefault().post(logBean2);

        LogBean logBean3 = new LogBean("reward_get_show");
        int times = SpUtil.get("reward_Get_Show_Times", 0) + 1;
        logBean3.setResult(String.valueOf(times));
        SpUtil.put("reward_Get_Show_Times", times);
        logBean3.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        logBean3.setScene("签到按钮");
        EventBus.getDefault().post(logBean3);
        MvpApplication.getInstance().setFallbackTitle("签到按钮领取奖励弹窗");
        AlertDialogHelper.getInstance().showWithdrawProgressDialog(SignInActivity.this, reportBean, false, () -> {
            LogBean clickLogBean = new LogBean("reward_get_click");
            clickLogBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            clickLogBean.setScene("签到按钮");
            clickLogBean.setResult("领取奖励");
            EventBus.getDefault().post(clickLogBean);
        }, () -> {
            LogBean clickLogBean = new LogBean("reward_get_click");
            clickLogBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            clickLogBean.setScene("签到按钮");
            clickLogBean.setResult("看广告翻倍");
            EventBus.getDefault().post(clickLogBean);
        }, () -> {
            MvpApplication.getInstance().setFallbackTitle("");
        });
        // Requests the task list again so that GetTaskSuccess switches the button to "已签到" and
        // moves today's marker.
        presenter.GetTask(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/userTask", RequestParams.buildSignedParams());
    }

    @Override
    public void GetForecastValueSuccess(ForecastBean bean) {

    }

    @Override
    public void CompletedTaskSuccess(CompletedSignBean info) {
        UserInfoBean userInfo = SpUtil.getUserInfo();
        LogBean logBean = new LogBean("coin_change");
        logBean.setScene("签到");
        logBean.setBrowser(userInfo.getRedPackTotal());
        logBean.setResult(userInfo.getGoldCoinTotal());
        // Here the gold after-value is the stored gold total as it is. Only the red-packet value
        // adds the task's getRedPackageNum.
        logBean.setLaunch_params(String.valueOf(Integer.parseInt(userInfo.getGoldCoinTotal())));
        logBean.setBrowser_version(String.valueOf(Integer.parseInt(userInfo.getRedPackTotal()) + info.getRedPackageNum()));
        EventBus.getDefault().post(logBean);
        presenter.GetTask(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/userTask", RequestParams.buildSignedParams());
        ReportBean reportBean = new ReportBean();
        reportBean.setRedPacketNum(info.getRedPackageNum());
        reportBean.setGoldNum(info.getGoldNum());
        reportBean.setRedPacketValue(info.getRedPackageValue());
        // Lets other EventBus subscribers know that the user's balances have changed.
        EventBus.getDefault().post(new RefreshUserInfoBean());
        LogBean logBean1 = new LogBean("reward_get_show");
        int times = SpUtil.get("reward_Get_Show_Times", 0) + 1;
        logBean1.setResult(String.valueOf(times));
        SpUtil.put("reward_Get_Show_Times", times);
        logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        // The scene is the title stored when the task was clicked, not a value taken from the
        // response.
        logBean1.setScene(currentTaskTitle);
        EventBus.getDefault().post(logBean1);
        MvpApplication.getInstance().setFallbackTitle("签到任务领取奖励弹窗");
        AlertDialogHelper.getInstance().showWithdrawProgressDialog(SignInActivity.this, reportBean, false, new AlertDialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                LogBean logBean1 = new LogBean("reward_get_click");
                logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                logBean1.setScene(currentTaskTitle);
                logBean1.setResult("领取奖励");
                EventBus.getDefault().post(logBean1);
            }
        }, new AlertDialogHelper.CancelCallback() {
            @Override
            public void onCancel() {
                LogBean logBean1 = new LogBean("reward_get_click");
                logBean1.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                logBean1.setScene(currentTaskTitle);
                logBean1.setResult("看广告翻倍");
                EventBus.getDefault().post(logBean1);
            }
        }, new AlertDialogHelper.DismissCallback() {
            @Override
            public void onDismiss() {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });
    }
}
