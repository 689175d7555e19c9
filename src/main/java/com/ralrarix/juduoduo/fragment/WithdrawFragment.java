package com.ralrarix.juduoduo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.GetWechatBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TenBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.WithdrawTaskBean;
import com.ralrarix.juduoduo.entry.event.BindWechatSuccessEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.ui.AutoTextView;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {
    public CountDownTimer countDownTimer;
    public WithdrawFragmentCoinsAdapter coinsAdapter;
    public int currentPage;
    public WithdrawFragmentPacketAdapter packetAdapter;
    public TextView countdownTextView;
    public WithdrawBean.LevelInfo levelInfo;
    public List<WithdrawBean.RedPacketRedemption> redPacketRedemptions;
    public FullScreenDialog coinsDialog;
    public boolean bindPending;
    public View coinsView;
    public boolean hasLoaded;
    public FullScreenDialog goldFlyDialog;
    public boolean coinsInitialized;
    public View goldFlyView;
    public boolean firstShow;
    public int adTimesLimit;
    public int flyTargetX;
    public int depositAdNumber;
    public String bindCode;
    public String adSlotId;
    public int coinsAdLimit;
    public String coinsJump;
    public FeatureListBean.AdConfig.CommonFullAd commonFullAd;
    public FullScreenDialog depositDialog;
    public FeatureListBean.LaunchConfig.CashTaskPop cashTaskPop;
    public View depositView;
    public FullScreenDialog cashTaskDialog;
    public List<FeatureListBean.LaunchConfig.IconConfig> iconConfigs;
    public FeatureListBean.LaunchConfig.CashTip cashTip;
    public List<FeatureListBean.LaunchConfig.CashRule> cashRules;
    public String rollText;
    public FeatureListBean.LaunchConfig.CalendarDialog calendarDialog;
    public FullScreenDialog calendarPopDialog;
    public WithdrawTaskBean currentTask;
    public View calendarView;
    public String redemptionTaskCode;
    public WithdrawTaskBean pendingTask;
    public boolean taskAnimated;
    public TenBean tenBean;
    public FullScreenDialog tenDialog;
    public View tenView;
    public FullScreenDialog packetFlyDialog;
    public boolean isRolling;
    public View packetFlyView;
    public FullScreenDialog locationDialog;
    public View locationView;
    @BindView(R.id.cl_coins_condition)
    public ConstraintLayout llCoinsCondition;
    public FullScreenDialog ruleDialog;
    @BindView(R.id.cl_guide_inside)
    public ConstraintLayout mClGuideInside;
    @BindView(R.id.cl_guide_outside)
    public ConstraintLayout mClGuideOutside;
    @BindView(R.id.cl_roll)
    public ConstraintLayout mClRoll;
    @BindView(R.id.cl_withdraw_task)
    public ConstraintLayout mClWithdrawTask;
    @BindView(R.id.iv_coins_watch_ad)
    public ImageView mIvCoinsWatchAd;
    @BindView(R.id.iv_coins_withdraw)
    public ImageView mIvCoinsWithdraw;
    @BindView(R.id.iv_float1)
    public ImageView mIvFloat1;
    @BindView(R.id.iv_float2)
    public ImageView mIvFloat2;
    @BindView(R.id.iv_float3)
    public ImageView mIvFloat3;
    @BindView(R.id.iv_float4)
    public ImageView mIvFloat4;
    @BindView(R.id.iv_float5)
    public ImageView mIvFloat5;
    @BindView(R.id.iv_guide_dialog)
    public ImageView mIvGuideDialog;
    @BindView(R.id.iv_guide_dir)
    public ImageView mIvGuideDir;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.iv_pocket_watch_ad)
    public ImageView mIvPacketWatchAd;
    @BindView(R.id.iv_pocket_withdraw)
    public ImageView mIvPocketWithdraw;
    @BindView(R.id.iv_record)
    public ImageView mIvRecord;
    @BindView(R.id.iv_reward_type)
    public ImageView mIvRewardType;
    @BindView(R.id.iv_reward_wechat)
    public ImageView mIvRewardWechat;
    @BindView(R.id.iv_setting)
    public ImageView mIvSetting;
    @BindView(R.id.iv_suggestion)
    public ImageView mIvSuggestion;
    @BindView(R.id.ll_reward_wechat_number)
    public LinearLayout mLlRewardWechatNumber;
    @BindView(R.id.nl_root)
    public NestedScrollView mNlRoot;
    @BindView(R.id.pg_coins)
    public ProgressBar mPgCoins;
    @BindView(R.id.pg_pocket)
    public ProgressBar mPgPocket;
    @BindView(R.id.pg_withdraw_task)
    public ProgressBar mPgWithdrawTask;
    @BindView(R.id.rv_coins)
    public RecyclerView mRvCoins;
    @BindView(R.id.rv_pocket)
    public RecyclerView mRvPocket;
    @BindView(R.id.tv_coins_progress)
    public TextView mTvCoinsProgress;
    @BindView(R.id.tv_coins_total)
    public TextView mTvCoinsTotal;
    @BindView(R.id.tv_coins_value)
    public TextView mTvCoinsValue;
    @BindView(R.id.tv_condition)
    public TextView mTvCondition;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.tv_packet_condition_max)
    public TextView mTvPacketConditionMax;
    @BindView(R.id.tv_packet_condition_now)
    public TextView mTvPacketConditionNow;
    @BindView(R.id.tv_pocket_condition_tips)
    public TextView mTvPocketConditionTips;
    @BindView(R.id.tv_pocket_progress)
    public TextView mTvPocketProgress;
    @BindView(R.id.tv_red_packet)
    public TextView mTvRedPacket;
    @BindView(R.id.tv_reward_number)
    public TextView mTvRewardNumber;
    @BindView(R.id.tv_reward_wechat_number)
    public TextView mTvRewardWechatNumber;
    @BindView(R.id.tv_roll)
    public AutoTextView mTvRoll;
    @BindView(R.id.tv_rule_content)
    public TextView mTvRuleContent;
    @BindView(R.id.tv_withdraw_pocket_tips)
    public TextView mTvWithdrawPocketTips;
    @BindView(R.id.tv_withdraw_progress)
    public TextView mTvWithdrawProgress;
    @BindView(R.id.tv_withdraw_sign)
    public TextView mTvWithdrawSign;
    @BindView(R.id.tv_withdraw_task_progress)
    public TextView mTvWithdrawTaskProgress;
    @BindView(R.id.mtv_withdraw_task_reward)
    public TextView mtvWithdrawTaskReward;
    public View ruleView;
    public int coinPosition;
    public FullScreenDialog authDialog;
    public View authView;
    public WithdrawPresenter presenter9;
    public FullScreenDialog successDialog;
    public List<WithdrawBean.GoldRedemption> goldRedemptions;
    public View successView;
    public int coinsIndex;
    public FullScreenDialog conditionDialog;
    public View conditionView;
    public int selectedPacketIndex;
    public FullScreenDialog withdrawTipDialog;
    public String pageResult;
    public View withdrawTipView;
    public boolean adSkipped;
    public boolean animateCoins;
    public int pageType;
    public boolean showCoins;
    public boolean allConditionsMet = true;
    public boolean guideShown = true;
    public boolean animEnabled = true;
    public List<FeatureListBean.CashPage.Data.RedPacketRule> redPacketRules = new ArrayList<>();
    public int redeemLimit = 0;
    public int guideStep = 1;
    public String cashRuleJson = "";
    public boolean calendarShow = false;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            WithdrawFragment.accessStartFloatAnimation(WithdrawFragment.this);
        }
    };
    public boolean enableRoll = true;
    public String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public String[] locationPermissions2 = {"android.permission.ACCESS_FINE_LOCATION"};
    public String[] coarseLocationPermissions = {"android.permission.ACCESS_COARSE_LOCATION"};
    public int completedCount = 0;
    public boolean bindFlag = true;
    public int flyIndex = 0;
    public List<ImageView> flyViews = new ArrayList<>();
    // Flies the reward icons one after another toward the balance, then clears them and closes the reward dialogs.
    @SuppressLint("HandlerLeak")
    public Handler flyHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            WithdrawFragment fragment = WithdrawFragment.this;
            // Runs once per message for flyIndex 0 to 5, six steps in all; the message sent once
            // flyIndex reaches 6 falls through to the cleanup branch below.
            if (fragment.flyIndex <= 5) {
                boolean empty = ListUtils.isEmpty(fragment.flyViews);
                long lastDelay = 1000L;
                if (!empty) {
                    int size = WithdrawFragment.this.flyViews.size();
                    WithdrawFragment fragment1 = WithdrawFragment.this;
                    int index = fragment1.flyIndex;
                    // An index past the end of flyViews starts no animation but still advances
                    // flyIndex, so fewer than six icons still reach the cleanup step on time.
                    if (size > index) {
                        ImageView flyView = fragment1.flyViews.get(index);
                        // Shrinks to 20% around the icon's own centre (type 1 is relative to self)
                        // while it moves.
                        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.2F, 1.0F, 0.2F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(1000L);
                        animation.setRepeatMode(2);
                        animation.setRepeatCount(0);
                        // Offsets are relative to the icon's current spot: a dx of flyTargetX
                        // minus its x and a dy of minus its y land it at x = flyTargetX at the top
                        // edge.
                        TranslateAnimation translate = new TranslateAnimation(0.0F,
                                WithdrawFragment.this.flyTargetX - flyView.getX(), 0.0F, -flyView.getY());
                        translate.setRepeatMode(2);
                        translate.setDuration(1000L);
                        translate.setRepeatCount(0);
                        AnimationSet set = new AnimationSet(true);
                        set.addAnimation(animation);
                        set.addAnimation(translate);
                        flyView.setVisibility(0);
                        set.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation2) {
                                flyView.setVisibility(8);
                            }

                            @Override
                            public void onAnimationStart(Animation animation2) {
                                flyView.setVisibility(0);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {}
                        });
                        flyView.startAnimation(set);
                    }
                }
                WithdrawFragment fragment1 = WithdrawFragment.this;
                fragment1.flyIndex++;
                // Icons start 150 ms apart, and after the sixth the handler waits the full 1000 ms
                // animation before cleanup. Starts fall at 0, 150, 300, 450, 600 and 750 ms, and
                // cleanup runs at 1750 ms, just as the last flight ends.
                WithdrawFragment.accessFlyHandler(fragment1).sendEmptyMessageDelayed(0, WithdrawFragment.this.flyIndex != 6 ? 150L : lastDelay);
            } else {
                // Animations are cleared and the list emptied before the dialogs close, so the
                // next run starts with no stale views.
                if (!ListUtils.isEmpty(fragment.flyViews)) {
                    for (ImageView view : WithdrawFragment.this.flyViews) {
                        view.clearAnimation();
                    }
                    WithdrawFragment.this.flyViews.clear();
                }
                Dialog dialog = WithdrawFragment.this.goldFlyDialog;
                if (dialog != null && dialog.isShowing()) {
                    WithdrawFragment.this.goldFlyDialog.dismiss();
                }
                Dialog packetDialog = WithdrawFragment.this.packetFlyDialog;
                if (packetDialog != null && packetDialog.isShowing()) {
                    WithdrawFragment.this.packetFlyDialog.dismiss();
                }
                // Resetting to 0 lets the next burst start from the first icon.
                WithdrawFragment.this.flyIndex = 0;
            }
        }
    };
    public boolean canShowPopup = true;
    public int packetIndex = 0;
    public int coinsCount = 0;
    public double balance = 0.0;
    public int redeemCount = 0;
    public List<String> rollMessages = new ArrayList<>();
    public int rollIntervalSec = 5;
    public Handler delayHandler = new Handler();
    public int rollIndex = 0;
    // Shows the next withdrawal message in the ticker and reschedules itself.
    public Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The next run is posted before any work, so an exception below, such as a modulo
                // by zero when rollMessages is empty, is swallowed and the ticker keeps polling
                // every rollIntervalSec seconds (5 gives 5000 ms).
                WithdrawFragment.accessDelayHandler(WithdrawFragment.this).postDelayed(this, WithdrawFragment.this.rollIntervalSec * 1000L);
                WithdrawFragment.this.mTvRoll.next();
                // The modulo cycles through the list: with 3 messages, rollIndex 4 shows message
                // 1.
                WithdrawFragment.this.rollText = WithdrawFragment.this.rollMessages.get(WithdrawFragment.this.rollIndex
                        % WithdrawFragment.this.rollMessages.size());
                WithdrawFragment.this.mTvRoll.setText(WithdrawFragment.this.rollText);
                WithdrawFragment.this.rollIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Static pass-through methods that give inner classes and callbacks access to the fragment's
     * own methods and handlers.
     */
    public static void accessShowPacketRewardDialog(WithdrawFragment fragment, String text) {
        fragment.showPacketRewardDialog(text);
    }

    public static Handler accessHandler(WithdrawFragment fragment) {
        return fragment.handler;
    }

    public static Handler accessFlyHandler(WithdrawFragment fragment) {
        return fragment.flyHandler;
    }

    public static void accessWithdrawPacket(WithdrawFragment fragment, int value) {
        fragment.withdrawPacket(value);
    }

    public static void accessApplyAdSlot(WithdrawFragment fragment, String text) {
        fragment.applyAdSlot(text);
    }

    public static void accessPlayFloatAnimations(WithdrawFragment fragment) {
        fragment.playFloatAnimations();
    }

    public static void accessUpdateGoldCondition(WithdrawFragment fragment, int value) {
        fragment.updateGoldCondition(value);
    }

    public static void accessShowGuide(WithdrawFragment fragment, boolean flag) {
        fragment.showGuide(flag);
    }

    public static void accessWithdrawCoins(WithdrawFragment fragment, int value) {
        fragment.withdrawCoins(value);
    }

    public static void accessApplyBindCode(WithdrawFragment fragment, String text) {
        fragment.applyBindCode(text);
    }

    public static void accessRefreshPage(WithdrawFragment fragment) {
        fragment.refreshPage();
    }

    public static void accessStartFloatAnimation(WithdrawFragment fragment) {
        fragment.startFloatAnimation();
    }

    public static void accessShowCalendarDialog(WithdrawFragment fragment) {
        fragment.showCalendarDialog();
    }

    public static void accessShowWechatBindDialog(WithdrawFragment fragment, boolean flag) {
        fragment.showWechatBindDialog(flag);
    }

    public static void accessStartWithdraw(WithdrawFragment fragment) {
        fragment.startWithdraw();
    }

    public static void accessShowCommonFullAd(WithdrawFragment fragment) {
        fragment.showCommonFullAd();
    }

    public static Handler accessDelayHandler(WithdrawFragment fragment) {
        return fragment.delayHandler;
    }

    public static void accessShowRewardDialog(WithdrawFragment fragment, int type, String value, int first, int second, String extra) {
        fragment.showRewardDialog(type, value, first, second, extra);
    }

    @Override
    public void BindAccountSuccess(String result) {
        // Clears bindFlag once the server accepts the account binding.
        bindFlag = false;
        LogBean bean = new LogBean("authorization_server");
        // The referer marks whether the stored install date equals today's date, which splits
        // events from the install day from later ones.
        bean.setReferer(((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "\u5f53\u5929" : "\u975e\u5f53\u5929");
        bean.setResult("\u6210\u529f");
        EventBus.getDefault().post(bean);
        // Asks for fresh user info so the balances shown reflect the newly bound account.
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    @Override
    public void BindFailure(String message) {
        ToastUtil.show("\u7ed1\u5b9a\u8d26\u53f7\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        LogBean bean = new LogBean("authorization_server");
        bean.setReferer(((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "\u5f53\u5929" : "\u975e\u5f53\u5929");
        bean.setResult("\u5931\u8d25");
        EventBus.getDefault().post(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindWechatSuccess(BindWechatSuccessEvent event) {
        // The bind request goes out only when a bind was started from this screen. This event is
        // also posted by GetWechatDataSuccess when WeChat is already authorized.
        if (bindPending) {
            presenter9.BindAccount(ApiConfig.baseUrl + "/iap/app/iaa/welfare/bindApply", RequestParams.buildWithdrawParams("1", RequestParams.getUserId(), "1"));
        }
    }

    @Override
    public void DrawPiggySuccess() {
        UserInfoBean bean = SpUtil.getUserInfo();
        ReportBean bean1 = new ReportBean();
        bean1.setGoldNum(bean.getEnablePiggyNum());
        // The show counter is read, incremented and stored only when there is something to
        // collect. The dialog below is shown either way.
        if (bean.getEnablePiggyNum() > 0) {
            LogBean bean2 = new LogBean("reward_get_show");
            // The count persists in SpUtil across launches, so each event carries the running
            // total, for example 3 on the third display.
            int showTimes = SpUtil.get("reward_Get_Show_Times", 0).intValue() + 1;
            bean2.setResult(String.valueOf(showTimes));
            SpUtil.put("reward_Get_Show_Times", showTimes);
            bean2.setReferer(((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "\u5f53\u5929" : "\u975e\u5f53\u5929");
            bean2.setScene("\u5b58\u94b1\u7f50");
            EventBus.getDefault().post(bean2);
        }
        AlertDialogHelper.getInstance().showGoldRewardDialog(getActivity(), bean1, false, false, () -> {}, () -> {}, () -> {});
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    @Override
    public void GetEmptyWithdrawTask() {
        WithdrawTaskBean task = currentTask;
        // taskAnimated makes the completion animation run at most once. Later calls, or calls with
        // no current task, only hide the task panel.
        if (task != null && !taskAnimated) {
            taskAnimated = true;
            // Progress is scaled by 10 so the animation has finer steps. With actionNum 3 and
            // needNum 5, the bar runs from 30 to 50 on a max of 50 over 1.5 s.
            mPgWithdrawTask.setMax(task.getNeedNum().intValue() * 10);
            ValueAnimator animator = ValueAnimator.ofInt(currentTask.getActionNum().intValue() * 10,
                    currentTask.getNeedNum().intValue() * 10);
            animator.setDuration(1500L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int intValue = (Integer) animator.getAnimatedValue();
                    WithdrawFragment.this.mPgWithdrawTask.setProgress(intValue);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Reward type 7 splits two ways. With distribute flag 0 it shows the packet
                    // reward dialog; otherwise it starts a withdrawal with pageType 0 and the
                    // reward value as the result. Every other type goes to the generic reward
                    // dialog.
                    if (WithdrawFragment.this.currentTask.getRewardDistributeFlag().intValue() == 0
                            && WithdrawFragment.this.currentTask.getRewardType().intValue() == 7) {
                        WithdrawFragment fragment = WithdrawFragment.this;
                        WithdrawFragment.accessShowPacketRewardDialog(fragment, fragment.currentTask.getRewardValue());
                    } else if (WithdrawFragment.this.currentTask.getRewardType().intValue() == 7) {
                        WithdrawFragment fragment = WithdrawFragment.this;
                        fragment.pageType = 0;
                        fragment.pageResult = fragment.currentTask.getRewardValue();
                        WithdrawFragment.accessStartWithdraw(WithdrawFragment.this);
                    } else {
                        WithdrawFragment fragment = WithdrawFragment.this;
                        WithdrawFragment.accessShowRewardDialog(fragment, fragment.currentTask.getRewardType(),
                                WithdrawFragment.this.currentTask.getRewardValue(), 0, 0, "");
                    }
                    // The task panel is hidden only after the reward step, whichever branch ran.
                    WithdrawFragment.this.mClWithdrawTask.setVisibility(8);
                }
            });
            animator.start();
        } else {
            mClWithdrawTask.setVisibility(8);
        }
    }

    @Override
    public void GetRecordDataSuccess(List<RedemptionRecordRollBean> list) {
        // Records are appended to whatever rollMessages already holds, and the ticker is then
        // started over the whole list.
        for (RedemptionRecordRollBean bean : list) {
            rollMessages.add(bean.getUserName() + "\u63d0\u73b0" + bean.getActualAmount() + "\u5143\u5230\u8d26~");
        }
        showRollView();
    }

    @Override
    public void GetTenDataSuccess(TenBean bean) {
        tenBean = bean;
    }

    @Override
    public void GetUserInfoSuccess(UserInfoBean bean) {
        // The cached user info is read before it is overwritten, so the old and new red-packet and
        // coin totals can both be set on the event.
        UserInfoBean bean1 = SpUtil.getUserInfo();
        LogBean bean2 = new LogBean("coin_change");
        bean2.setScene("\u63d0\u73b0");
        bean2.setBrowser(bean1.getRedPackTotal());
        bean2.setBrowser_version(bean.getRedPackTotal());
        bean2.setResult(bean1.getGoldCoinTotal());
        bean2.setLaunch_params(bean.getGoldCoinTotal());
        // The new info is saved before the success event is posted, so subscribers reading SpUtil
        // see the updated values.
        SpUtil.put("UserInfo", GsonUtil.toJson(bean));
        EventBus.getDefault().post(new RefreshUserInfoSuccessEvent());
    }

    @Override
    public void GetWechatDataFailure(String error) {
        ToastUtil.show("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        LogBean bean = new LogBean("authorization_began");
        bean.setReferer(((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "\u5f53\u5929" : "\u975e\u5f53\u5929");
        bean.setResult("\u5931\u8d25");
        bean.setScene(error);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void GetWechatDataSuccess(GetWechatBean bean) {
        int is_auth = bean.getIs_auth();
        String today = "\u5f53\u5929";
        // is_auth 1 means WeChat is already authorized. The mini program is skipped and
        // BindWechatSuccessEvent is posted straight away, which starts the bind request when
        // bindPending is set.
        if (is_auth == 1) {
            LogBean bean1 = new LogBean("authorization_began");
            bean1.setReferer(!((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "\u975e\u5f53\u5929" : today);
            bean1.setResult("\u6210\u529f(\u5df2\u6388\u6743)");
            EventBus.getDefault().post(bean1);
            EventBus.getDefault().post(new BindWechatSuccessEvent());
            return;
        }
        LogBean bean1 = new LogBean("authorization_began");
        bean1.setReferer(!((String) SpUtil.get("appInstallTime", "")).equals(DateUtils.getDateWithUnderscore()) ? "\u975e\u5f53\u5929" : today);
        bean1.setResult("\u6210\u529f");
        EventBus.getDefault().post(bean1);
        // Not yet authorized: open the WeChat mini program to authorize
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = bean.getGh_id();
        // The mini program path is built as path, then "?", then the query returned with the
        // WeChat data.
        req.path = bean.getPath() + "?" + bean.getQuery();
        // Type 0 opens the release build of the mini program.
        req.miniprogramType = 0;
        iwxapi.sendReq(req);
    }
}
