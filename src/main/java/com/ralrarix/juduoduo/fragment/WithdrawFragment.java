/*
 * Runs the withdraw tab of the main screen. Each time the tab becomes visible, setUserVisibleHint
 * reads the cached FeatureBean config and asks WithdrawPresenter for tiers, ticker records, the
 * withdraw task and ten-yuan data. The presenter answers through the IV methods, which fill the
 * two grids, the condition views and the task bar. A withdraw click passes a fixed chain of checks
 * before Withdraw is sent, and its success leads through an optional ad, the success popup and an
 * optional rebate popup back to fresh requests. Reward ads share the adShown flag, daily caps are
 * SpUtil counters keyed by today's date, and initData registers the EventBus subscribers that
 * onDestroy unregisters.
 */
package com.ralrarix.juduoduo.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.OpenAuthTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.CollectCardActivity;
import com.ralrarix.juduoduo.activity.PropertyActivity;
import com.ralrarix.juduoduo.activity.SettingActivity;
import com.ralrarix.juduoduo.activity.SuggestionActivity;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.GetAliPayBean;
import com.ralrarix.juduoduo.entry.GetWechatBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TenBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.WithdrawSuccessBean;
import com.ralrarix.juduoduo.entry.WithdrawTaskBean;
import com.ralrarix.juduoduo.entry.event.AddCalendarEvent;
import com.ralrarix.juduoduo.entry.event.BindWechatSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ChangeMainPageWithTag;
import com.ralrarix.juduoduo.entry.event.GuideFinishEvent;
import com.ralrarix.juduoduo.entry.event.HideAllGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.HideGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.LoginSuccessEvent;
import com.ralrarix.juduoduo.entry.event.RefreshProcessSuccessEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ReportEvent;
import com.ralrarix.juduoduo.entry.event.ReportSuccessEvent;
import com.ralrarix.juduoduo.entry.event.RequestLocationPermissionsEvent;
import com.ralrarix.juduoduo.entry.event.ShowGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.ShowSplashEvent;
import com.ralrarix.juduoduo.entry.event.SwitchCircleCountdownEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.ui.AutoTextView;
import com.ralrarix.juduoduo.ui.VerticalProgressBar;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.DensityUtils;
import com.ralrarix.juduoduo.util.FeatureGate;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ResourceUtils;
import com.ralrarix.juduoduo.util.SoundPlayer;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Withdrawal page view. Gold-coin tiers live in coinsAdapter and red-packet tiers in
 * packetAdapter, and the presenter reports results back through the WithdrawContract.IV callbacks
 * below.
 *
 * This is the withdraw page. It builds full-screen dialogs for account binding, the calendar
 * reminder, the first-task guide with a rewarded ad and the location permission prompt, and posts
 * a funnel LogBean for each show and click.
 *
 * Withdraw screen that shows the piggy-bank, ten-yuan challenge, withdraw-condition and
 * withdraw-success dialogs, and receives results through WithdrawContract.IV.
 *
 * This is the withdraw page. It shows the reward popups and the guide overlay, and sends log
 * events through EventBus.
 *
 * This is the withdraw page. It shows coin and red packet totals, float icons and a guide overlay
 * driven by cached feature config, and it takes part in the splash and guide event flow over
 * EventBus.
 */
public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {
    /**
     * Created on the first show of the task guide dialog, from coinsIndex seconds with a 100 ms
     * tick, and only while it is still null; each later show of that dialog restarts the same
     * timer from its full length. Both guide buttons and the dialog's dismiss listener cancel it,
     * so a tap or a dismissed guide stops the automatic click that onFinish would perform.
     */
    public CountDownTimer countDownTimer;
    /**
     * Gold tier grid, built empty in initView and filled by GetWithdrawDataSuccess. The gold
     * handlers read the selected tier at coinPosition, and updateGoldCondition and
     * showConditionPopup check that index against the data size before reading.
     */
    public WithdrawFragmentCoinsAdapter coinsAdapter;
    /**
     * Daily cap on red packet reward ads, read from getCashRedNumber in initData. A value of 0 or
     * less disables it; once the date-keyed redAdTimes counter reaches it, the red packet ad
     * button calls navigateToMainPage with bindCode and plays no ad.
     */
    public int currentPage;
    public WithdrawFragmentPacketAdapter packetAdapter;
    /**
     * Level info from the last redemption reply. updateGoldCondition writes its level and ad
     * counts into the packet tip once the day_ad_video condition is met, and leaves the tip
     * unchanged while this is still null.
     */
    public WithdrawBean.LevelInfo levelInfo;
    public List<WithdrawBean.RedPacketRedemption> redPacketRedemptions;
    /**
     * Hosts the location permission layout. It is created once and then reused for every prompt;
     * the RequestLocationPermissionsEvent handler dismisses it before repeating the gold withdraw
     * click.
     */
    public FullScreenDialog coinsDialog;
    /**
     * Set right before the bind dialog requests the WeChat auth config. BindWechatSuccess sends
     * the bind request only while this is true and clears it first, so a repeated success event
     * cannot start a second bind.
     */
    public boolean bindPending;
    public View coinsView;
    /**
     * Makes the float icon setup in setUserVisibleHint run once. It is set only when
     * has_show_guide is already stored, so the icons stay hidden until the guide has finished.
     */
    public boolean hasLoaded;
    public boolean coinsInitialized;
    /**
     * True while the float icons sit in place. The first scroll event tucks them away through
     * playFloatAnimations and clears it, and startFloatAnimation sets it again when the icons
     * slide back.
     */
    public boolean firstShow = true;
    /**
     * Daily cap on all withdraw page reward ads, read from getCashAdLimit and compared with the
     * date-keyed withdrawAdTimes counter. A value of 0 or less disables it; once the counter
     * reaches it, both ad buttons and the gold condition popup call navigateToMainPage with
     * adSlotId instead of playing an ad.
     */
    public int adTimesLimit;
    /**
     * Horizontal goal of the flying reward icons: each icon moves by flyTargetX minus its own x.
     * With 0, an icon at x 240 travels 240 pixels to the left.
     */
    public int flyTargetX;
    /**
     * Number of ads the user must watch today before the piggy bank can be claimed.
     * showDepositDialog compares it with the date-keyed piggyAdTimes counter to pick the button
     * text.
     */
    public int depositAdNumber;
    /**
     * Page tag from getCashRedJump, passed to navigateToMainPage when the red packet ad cap in
     * currentPage has been reached.
     */
    public String bindCode;
    /**
     * Page tag from getCashAdLimitJump, the destination once the shared withdrawAdTimes count
     * reaches adTimesLimit.
     */
    public String adSlotId;
    /**
     * Daily cap on gold reward ads, from getCashCoinNumber and compared with the date-keyed
     * coinsAdTimes counter. It is checked before the shared cap, and a value of 0 or less disables
     * it.
     */
    public int coinsAdLimit;
    /**
     * Page tag from getCashCoinJump, where the gold ad button sends the user once coinsAdLimit has
     * been reached.
     */
    public String coinsJump;
    /**
     * Interstitial settings from the rebate entry of the ad config. When the rebate popup closes,
     * showInterstitial runs with its id, name, probability and advance number; while this is null
     * no interstitial is attempted.
     */
    public FeatureListBean.AdConfig.CommonFullAd commonFullAd;
    public FullScreenDialog depositDialog;
    /**
     * Ranges for the pending-review dialog. Entries 0 and 1 of the queue number list and of the
     * pass rate list are passed as bounds to NumberUtil.randomInRange, so each list must hold at
     * least two entries.
     */
    public FeatureListBean.LaunchConfig.CashTaskPop cashTaskPop;
    /**
     * Content of the open piggy bank dialog, kept so RefreshUserInfo can switch its texts to the
     * next-day state without rebuilding the dialog.
     */
    public View depositView;
    public FullScreenDialog cashTaskDialog;
    public List<FeatureListBean.LaunchConfig.IconConfig> iconConfigs;
    /**
     * Three prompt lines for the withdraw success popup. While this is null the popup keeps the
     * texts from its layout.
     */
    public FeatureListBean.LaunchConfig.CashTip cashTip;
    /**
     * Cash rules from the launch config. When present they are serialized once into cashRuleJson,
     * which each gold and red packet redemption request carries.
     */
    public List<FeatureListBean.LaunchConfig.CashRule> cashRules;
    public String rollText;
    /**
     * Title and content of the calendar reminder, parsed again from the cache by each
     * showCalendarDialog. A failed parse keeps the previous value, and a null value leaves the
     * layout's default texts.
     */
    public FeatureListBean.LaunchConfig.CalendarDialog calendarDialog;
    /**
     * The task whose progress the bar currently draws. It is replaced by pendingTask only after
     * the animation or popup for the old task is done, which is how GetWithdrawTaskSuccess tells
     * an update of the same task from a replacement.
     */
    public WithdrawTaskBean currentTask;
    public View calendarView;
    /**
     * Code of the latest withdraw task, sent with every gold and red packet redemption request. It
     * stays null until the first task reply arrives.
     */
    public String redemptionTaskCode;
    /**
     * Latest task from the server, already rebased by preNeedNum. currentTask takes it when the
     * same-task animation ends, when a non-cash reward popup is confirmed, when a cash reward
     * leads to the success popup, or when the pending-review dialog closes.
     */
    public WithdrawTaskBean pendingTask;
    /**
     * Lets GetEmptyWithdrawTask run the finishing animation for the current task at most once.
     * Later empty replies only hide the task panel.
     */
    public boolean taskAnimated;
    /**
     * Ten-yuan challenge data. Null means no reply has arrived yet, and showChallengeDialog then
     * shows only a waiting toast; WithdrawSuccess clears it before it asks for new data.
     */
    public TenBean tenBean;
    public boolean isRolling;
    /**
     * Location permission layout, inflated on the first prompt and reused. Because of this, its
     * grant button listener is attached only once.
     */
    public View locationView;
    @BindView(R.id.ll_coins_condition)
    public ConstraintLayout llCoinsCondition;
    /**
     * Dialog hidden by showSplashEvent while the splash is up, shown again when the splash ends.
     * It is null when nothing was hidden.
     */
    public FullScreenDialog ruleDialog;
    /**
     * The inner and outer parts of the page guide overlay. showGuidUi shows them for step 2, and a
     * tap on either part hides all four guide views and moves the guide on.
     */
    @BindView(R.id.cl_withdraw_inside)
    public ConstraintLayout mClGuideInside;
    @BindView(R.id.cl_withdraw_outside)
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
    @BindView(R.id.iv_profile)
    public ImageView mIvHead;
    @BindView(R.id.iv_packet_watch_ad)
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
    @BindView(R.id.tv_name)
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
    @BindView(R.id.tv_withdraw_task_reward)
    public TextView mtvWithdrawTaskReward;
    public View ruleView;
    /**
     * Index of the selected gold tier. It outlives data refreshes: GetWithdrawDataSuccess marks
     * the same index selected again when the new list is still long enough.
     */
    public int coinPosition;
    /**
     * Dialog that hosts the ten-yuan challenge view. WithdrawTenSuccess dismisses it before it
     * opens the pending-review dialog.
     */
    public FullScreenDialog authDialog;
    public View authView;
    public WithdrawPresenter withdrawPresenter;
    public List<WithdrawBean.GoldRedemption> goldRedemptions;
    public View successView;
    /**
     * Seconds of the task guide countdown, from getGuideTime. At 0 or below no timer is created
     * and the countdown text is hidden, so the guide waits for a tap.
     */
    public int coinsIndex;
    public View conditionView;
    /**
     * Index of the selected red packet tier. It also selects the matching entry of redPacketRules
     * for the tips view.
     */
    public int selectedPacketIndex;
    /**
     * Redemption text of the tier being withdrawn. The success popup shows it as the amount and
     * most withdraw and popup logs send it as their result; cash task rewards overwrite it with
     * the reward value.
     */
    public String pageResult;
    /**
     * Set when the guide ad closes without being shown and by every ReportActionSuccess.
     * refreshProcess clears needDelay only while this is true.
     */
    public boolean adSkipped;
    /**
     * Copies the visibility flag from setUserVisibleHint. refreshCoins animates the totals only
     * while it is true, and onResume records the page only then.
     */
    public boolean animateCoins;
    /**
     * Rebate amount for the rebate popup. It is set from the gold tier's rebate golds before a
     * gold withdraw and forced to 0 for cash task rewards, so the success popup's button opens the
     * rebate popup only when it is positive.
     */
    public int pageType;
    public boolean showCoins;
    /**
     * Result of the last updateGoldCondition. False means some condition of the selected gold tier
     * has a done count below its target, and the gold withdraw click then opens the condition
     * popup instead of withdrawing.
     */
    public boolean allConditionsMet = true;
    /**
     * Chooses the withdraw account. True requires a WeChat account and sends "1" with the
     * redemption; false requires an Alipay account for gold withdraws and sends "0".
     */
    public boolean guideShown = true;
    /**
     * Red packet counterpart of allConditionsMet: updatePacketCondition sets it true and then
     * false at the first unmet condition, and the packet branch of showConditionPopup clears it
     * when it sets up an ad.
     */
    public boolean animEnabled = true;
    /**
     * Per-tier rule texts for red packets from the rule config. Entry i belongs to tier i, and the
     * lines of the selected entry fill the packet tips view.
     */
    public List<FeatureListBean.CashPage.Data.RedPacketRule> redPacketRules = new ArrayList<>();
    public int redeemLimit = 0;
    /**
     * Guide flow number from the launch config. Flows 1 and 3 open the task guide dialog after the
     * page guide, other values end the guide there, and flow 3 also makes ReportActionSuccess show
     * the double-reward dialog.
     */
    public int guideStep = 1;
    /**
     * JSON of cashRules sent with each redemption request. It stays empty until the launch config
     * provides cash rules.
     */
    public String cashRuleJson = "";
    /**
     * Whether the page may offer the calendar reminder when it becomes visible, from
     * isCalendarShow in the launch config.
     */
    public boolean calendarShow = false;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            WithdrawFragment.accessStartFloatAnimation(WithdrawFragment.this);
        }
    };
    /**
     * True means the next guide reward dialog shows only the amounts of that report, and closing
     * the dialog ends the guide. It is set false just before the double-reward ad, so the
     * following report adds the stored amounts, and set true again when the reward is taken.
     */
    public boolean enableRoll = true;
    public String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * isPermissionValid checks these two single-permission arrays one by one, so holding either
     * fine or coarse location alone counts as granted.
     */
    public String[] locationPermissions2 = {"android.permission.ACCESS_FINE_LOCATION"};
    public String[] coarseLocationPermissions = {"android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Days of the ten-yuan challenge counted as done. It is reset to 0 each time the challenge
     * dialog opens and rebuilt from tenBean.
     */
    public int completedCount = 0;
    public boolean bindFlag = true;
    /**
     * Current step of the flyHandler sequence. Steps 0 to 5 each animate one icon, and step 6
     * cleans up and sets it back to 0.
     */
    public int flyIndex = 0;
    /**
     * The six icons of the reward popup shown last. Each animating popup clears the list and adds
     * its own icons, so the fly sequence moves the newest popup's icons.
     */
    public List<ImageView> flyViews = new ArrayList<>();
    // Flies the reward icons one after another toward the balance, then clears them and closes the reward dialogs.
    @SuppressLint("HandlerLeak")
    public Handler flyHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            WithdrawFragment fragment = WithdrawFragment.this;
            // The message content is never read; each message advances flyIndex, so six animation
            // steps run before the seventh message takes the cleanup branch.
            if (fragment.flyIndex <= 5) {
                boolean empty = ListUtils.isNullOrEmpty(fragment.flyViews);
                // Wait before the cleanup step. The gaps between icons are 150 ms, so from the
                // first icon to the cleanup takes 5 × 150 + 1000 = 1750 ms.
                long lastDelay = 1000L;
                if (!empty) {
                    int size = WithdrawFragment.this.flyViews.size();
                    WithdrawFragment fragment1 = WithdrawFragment.this;
                    int index = fragment1.flyIndex;
                    // An index beyond the list, for example after the cleanup emptied it, skips
                    // the animation but still moves the sequence on, so the dialogs are dismissed
                    // anyway.
                    if (size > index) {
                        ImageView flyView = fragment1.flyViews.get(index);
                        // Shrinks the icon to 20% around its own centre, since type 1 is relative
                        // to self, while the translation added below runs at the same time.
                        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.2F, 1.0F, 0.2F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(1000L);
                        animation.setRepeatMode(2);
                        animation.setRepeatCount(0);
                        // Moves the icon from its place to flyTargetX horizontally and to the top
                        // edge of its parent vertically, because the y change is minus its current
                        // y.
                        TranslateAnimation translate = new TranslateAnimation(0.0F,
                                WithdrawFragment.this.flyTargetX - flyView.getX(), 0.0F, -flyView.getY());
                        translate.setRepeatMode(2);
                        translate.setDuration(1000L);
                        translate.setRepeatCount(0);
                        AnimationSet set = new AnimationSet(true);
                        set.addAnimation(animation);
                        set.addAnimation(translate);
                        flyView.setVisibility(View.VISIBLE);
                        set.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation2) {
                                flyView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animation animation2) {
                                flyView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {}
                        });
                        flyView.startAnimation(set);
                    }
                }
                WithdrawFragment fragment1 = WithdrawFragment.this;
                fragment1.flyIndex++;
                // After the increment, a flyIndex of 6 means the last icon has just started, so
                // the wait before cleanup grows to one second to let it land.
                WithdrawFragment.accessFlyHandler(fragment1).sendEmptyMessageDelayed(0, WithdrawFragment.this.flyIndex != 6 ? 150L : lastDelay);
            } else {
                // Clearing the animations and emptying the list means a later message with no new
                // popup runs its steps with nothing to fly.
                if (!ListUtils.isNullOrEmpty(fragment.flyViews)) {
                    for (ImageView view : WithdrawFragment.this.flyViews) {
                        view.clearAnimation();
                    }
                    WithdrawFragment.this.flyViews.clear();
                }
                // Dismissing these dialogs runs their dismiss listeners, which stop the sound and
                // request fresh user info.
                Dialog dialog = WithdrawFragment.this.animDialog;
                if (dialog != null && dialog.isShowing()) {
                    WithdrawFragment.this.animDialog.dismiss();
                }
                Dialog packetDialog = WithdrawFragment.this.cashSuccessDialog;
                if (packetDialog != null && packetDialog.isShowing()) {
                    WithdrawFragment.this.cashSuccessDialog.dismiss();
                }
                // Reset so the next popup's sequence starts with its first icon.
                WithdrawFragment.this.flyIndex = 0;
            }
        }
    };
    public boolean canShowPopup = true;
    /**
     * packetIndex, coinsCount, redeemCount and balance hold the gold count, red packet count,
     * piggy count and red packet value of the last ReportActionSuccess. When enableRoll is false,
     * the next report adds them to its own amounts for the doubled reward dialog.
     */
    public int packetIndex = 0;
    public int coinsCount = 0;
    public double balance = 0.0;
    public int redeemCount = 0;
    public List<String> rollMessages = new ArrayList<>();
    /**
     * Seconds between ticker messages; rollRunnable multiplies it by 1000 for postDelayed.
     */
    public int rollIntervalSec = 5;
    /**
     * Carries only the ticker runnable; showRollView and onDestroy clear everything queued on it.
     */
    public Handler delayHandler = new Handler();
    /**
     * Grows by one per tick and is taken modulo the message count, so with 3 messages ticks 0 to 5
     * show messages 0, 1, 2, 0, 1, 2.
     */
    public int rollIndex = 0;
    // Shows the next withdrawal message in the ticker and reschedules itself.
    public Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Rescheduling first keeps the ticker running even when the steps below throw,
                // because the catch only prints the error.
                WithdrawFragment.accessDelayHandler(WithdrawFragment.this).postDelayed(this, WithdrawFragment.this.rollIntervalSec * 1000L);
                WithdrawFragment.this.mTvRoll.next();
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
     * True for a red packet withdraw and false for gold. It only picks the referer of the success
     * and failure logs.
     */
    public boolean isPacket;
    public int selectedCoinsIndex;
    public boolean isAutoPopupShown;
    // onShown 中置为 true，onClosed 中据此决定是否计入奖励
    public boolean adShown = false;
    public int tabIndex = 0;
    /**
     * Content of the account bind dialog, rebuilt by each showWechatBindDialog. The Alipay branch
     * passes it to alipayAuth.
     */
    public View mViewGoldBg;
    /**
     * Countdown label inside the task guide dialog, rewritten every 100 ms by countDownTimer.
     */
    public TextView countdownText;
    public View firstGuideView;
    public View guideView;
    /**
     * Account bind dialog. When user info reloads while it is still open, RefreshUserInfo
     * dismisses it and clicks the gold withdraw button again, so a finished binding continues
     * straight into the withdraw.
     */
    public FullScreenDialog mDialogFirst;
    /**
     * Task guide dialog from showGuideDialog. Its dismiss listener cancels the countdown and
     * clears the fallback title.
     */
    public FullScreenDialog dialogThird;
    /**
     * Calendar reminder dialog. Its dismiss listener restarts the fly sequence.
     */
    public FullScreenDialog calendarDialog2;
    public int type;
    /**
     * Shows the server's condition message when a withdraw fails with code 20031.
     */
    public FullScreenDialog cashDialog;
    /**
     * Pending-review dialog from showWithdrawSuccessDialog. Its dismiss listener moves currentTask
     * to pendingTask.
     */
    public FullScreenDialog dialogSplashExtra;
    public View challengeView;
    public int counter = 0;
    public boolean firstLoad = true;

    /**
     * SpUtil key of the install date. Comparing it with today's underscore date picks the TODAY or
     * NOT_TODAY label that most logs carry.
     */
    private static final String APP_INSTALL_TIME = "appInstallTime";
    private static final String APP_INSTALL_TIME_STRING = "appInstallTimeString";

    private static final String CASH_RED_PACKET = "红包";
    private static final String TODAY = "当天";
    private static final String NOT_TODAY = "非当天";

    /**
     * Task reward popup and rebate popup. The fly sequence's cleanup dismisses whichever of them
     * is showing.
     */
    public FullScreenDialog cashSuccessDialog;
    public FullScreenDialog animDialog;
    public View cashSuccessView;
    /**
     * Withdraw success popup from showWithdrawSuccessPopup; showSplashEvent may hide it and show
     * it again.
     */
    public FullScreenDialog dialogWithdrawTip;
    public View guideMaskView;
    public int dialogWidth;
    public View floatIconView;
    public int guideIndex = 0;
    public View popupView;
    /**
     * Condition popup from showConditionPopup. A new popup dismisses the old one first, and
     * reportSuccessEvent closes it when needShowWebView is set.
     */
    public FullScreenDialog dialog;
    public boolean dataLoaded;
    public int currentIndex = 0;
    /**
     * When true, a ReportSuccessEvent reloads the tiers and closes the condition popup; while
     * false that event changes nothing here.
     */
    public boolean needShowWebView;
    /**
     * Seconds that must pass after the last tap on the location grant button before
     * isPermissionValid checks and prompts again, from getPositionRequestTime.
     */
    public int positionRequestTime = 0;
    public boolean needShowGuideUI;
    /**
     * Set by initView. setUserVisibleHint logs page view and page out only once it is true, since
     * visibility can change before the views exist.
     */
    public boolean viewInitialized;
    public boolean needDelay;
    /**
     * Makes the config parsing in setUserVisibleHint run on the first visible call only; the
     * network requests after it run on every visible call.
     */
    public boolean hasPendingRequest;
    public int retryCount = 0;

    /**
     * Each static helper below only forwards to the named member of the given fragment; the
     * anonymous listeners in this class call them with WithdrawFragment.this.
     */
    public static void accessShowPacketRewardDialog(WithdrawFragment fragment, String text) {
        fragment.showWithdrawSuccessDialog(text);
    }

    public static Handler accessHandler(WithdrawFragment fragment) {
        return fragment.handler;
    }

    public static Handler accessFlyHandler(WithdrawFragment fragment) {
        return fragment.flyHandler;
    }

    public static void accessPlayFloatAnimations(WithdrawFragment fragment) {
        fragment.playFloatAnimations();
    }

    public static void accessUpdateGoldCondition(WithdrawFragment fragment, int value) {
        fragment.updateGoldCondition(value);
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

    /**
     * Opens the withdraw success popup with the current pageResult and pageType; it sends no
     * request.
     */
    public static void accessStartWithdraw(WithdrawFragment fragment) {
        fragment.showWithdrawSuccessPopup();
    }

    public static Handler accessDelayHandler(WithdrawFragment fragment) {
        return fragment.delayHandler;
    }

    /**
     * Forwards to showCashSuccessPopup: first is the remaining withdraw count, second the next
     * reward type and extra the next reward value. GetWithdrawTaskSuccess fills all three for a
     * replaced task, while GetEmptyWithdrawTask passes 0, 0 and an empty string.
     */
    public static void accessShowRewardDialog(WithdrawFragment fragment, int type, String value, int first, int second, String extra) {
        fragment.showCashSuccessPopup(type, value, first, second, extra);
    }

    /**
     * Bind reply from the presenter. Clearing bindFlag makes the next WithdrawSuccess skip its
     * reward ad once, and the posted RefreshUserInfoBean asks for the user info to be loaded
     * again.
     */
    @Override
    public void BindAccountSuccess(String result) {
        bindFlag = false;
        LogBean bean = new LogBean("authorization_server");
        // The referer is an install-day label chosen by whether the stored install date equals
        // today's underscore date.
        bean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "\u5f53\u5929" : "\u975e\u5f53\u5929");
        bean.setResult("\u6210\u529f");
        EventBus.getDefault().post(bean);
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    @Override
    public void BindFailure(String message) {
        ToastUtil.show("\u7ed1\u5b9a\u8d26\u53f7\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        LogBean bean = new LogBean("authorization_server");
        bean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "\u5f53\u5929" : "\u975e\u5f53\u5929");
        bean.setResult("\u5931\u8d25");
        EventBus.getDefault().post(bean);
    }

    /**
     * Second half of the WeChat binding. An already authorized account reaches here through
     * GetWechatDataSuccess, and the bind request goes out only when this page started the flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindWechatSuccess(BindWechatSuccessEvent event) {
        if (bindPending) {
            bindPending = false;
            withdrawPresenter.BindAccount(ApiConfig.baseUrl + "/iap/app/iaa/welfare/bindApply", RequestParams.buildWithdrawParams("1", RequestParams.getDeviceId(), "1"));
        }
    }

    @Override
    public void DrawPiggySuccess() {
        // The piggy count comes from the cached user info before the refresh posted at the end, so
        // the dialog shows the amount the cache held when the draw succeeded.
        UserInfoBean bean = SpUtil.getUserInfo();
        ReportBean bean1 = new ReportBean();
        bean1.setGoldNum(bean.getEnablePiggyNum());
        if (bean.getEnablePiggyNum() > 0) {
            LogBean bean2 = new LogBean("reward_get_show");
            // The show counter persists across sessions, so the first reward dialog ever logs 1,
            // the next 2, and so on. It advances only for a positive piggy count, while the dialog
            // opens either way.
            int showTimes = SpUtil.get("reward_Get_Show_Times", 0).intValue() + 1;
            bean2.setResult(String.valueOf(showTimes));
            SpUtil.put("reward_Get_Show_Times", showTimes);
            bean2.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "\u5f53\u5929" : "\u975e\u5f53\u5929");
            bean2.setScene("\u5b58\u94b1\u7f50");
            EventBus.getDefault().post(bean2);
        }
        AlertDialogHelper.getInstance().showRewardDialog(getActivity(), bean1, false, false, () -> {}, () -> {}, () -> {});
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    /**
     * No task came back, so the current task is treated as finished. Its bar animates from done to
     * needed, both times 10 for finer steps: 3 of 5 runs from 30 to 50 over 1.5 s. The reward
     * follows at the end. With no current task, or once this has run, the panel is only hidden.
     */
    @Override
    public void GetEmptyWithdrawTask() {
        WithdrawTaskBean task = currentTask;
        if (task != null && !taskAnimated) {
            taskAnimated = true;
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
                    // Reward type 7 is cash: distribute flag 0 opens the pending-review dialog
                    // with the reward value, any other flag opens the success popup with pageType
                    // 0 so no rebate follows. Other types open the task reward popup with a
                    // remaining count of 0, which hides its next-reward line.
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
                    WithdrawFragment.this.mClWithdrawTask.setVisibility(View.GONE);
                }
            });
            animator.start();
        } else {
            mClWithdrawTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void GetRecordDataSuccess(List<RedemptionRecordRollBean> list) {
        // rollMessages is refilled from these records, and the ticker is then started over the
        // whole list.
        rollMessages.clear();
        for (RedemptionRecordRollBean bean : list) {
            rollMessages.add(bean.getUserName() + "\u63d0\u73b0" + bean.getActualAmount() + "\u5143\u5230\u8d26~");
        }
        showRollView();
    }

    @Override
    public void GetTenDataSuccess(TenBean bean) {
        tenBean = bean;
    }

    /**
     * The change log reads the cached totals before the new user info overwrites the cache, so
     * these steps must keep this order. The RefreshUserInfoSuccessEvent then reaches
     * RefreshUserInfo in this fragment, which redraws the totals.
     */
    @Override
    public void GetUserInfoSuccess(UserInfoBean bean) {
        UserInfoBean bean1 = SpUtil.getUserInfo();
        LogBean bean2 = new LogBean("coin_change");
        bean2.setScene("\u63d0\u73b0");
        bean2.setBrowser(bean1.getRedPackTotal());
        bean2.setBrowser_version(bean.getRedPackTotal());
        bean2.setResult(bean1.getGoldCoinTotal());
        bean2.setLaunch_params(bean.getGoldCoinTotal());
        EventBus.getDefault().post(bean2);
        SpUtil.put("UserInfo", GsonUtil.toJson(bean));
        EventBus.getDefault().post(new RefreshUserInfoSuccessEvent());
    }

    /**
     * Shows a busy toast and logs the failed start of authorization with the error text as its
     * scene.
     */
    @Override
    public void GetWechatDataFailure(String error) {
        ToastUtil.show("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        LogBean bean = new LogBean("authorization_began");
        bean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "\u5f53\u5929" : "\u975e\u5f53\u5929");
        bean.setResult("\u5931\u8d25");
        bean.setScene(error);
        EventBus.getDefault().post(bean);
    }

    /**
     * is_auth 1 means WeChat already authorized this user: the mini program is skipped and
     * BindWechatSuccessEvent is posted, which BindWechatSuccess turns into the bind request while
     * bindPending is set.
     */
    @Override
    public void GetWechatDataSuccess(GetWechatBean bean) {
        int is_auth = bean.getIs_auth();
        String today = "\u5f53\u5929";
        if (is_auth == 1) {
            LogBean bean1 = new LogBean("authorization_began");
            bean1.setReferer(!SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "\u975e\u5f53\u5929" : today);
            bean1.setResult("\u6210\u529f(\u5df2\u6388\u6743)");
            EventBus.getDefault().post(bean1);
            EventBus.getDefault().post(new BindWechatSuccessEvent());
            return;
        }
        LogBean bean1 = new LogBean("authorization_began");
        bean1.setReferer(!SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "\u975e\u5f53\u5929" : today);
        bean1.setResult("\u6210\u529f");
        EventBus.getDefault().post(bean1);
        // Not yet authorized: open the WeChat mini program to authorize
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The mini program is addressed by the gh_id from the server, and its path carries the
        // server's query after a question mark; type 0 is the release version in the WeChat SDK.
        req.userName = bean.getGh_id();
        req.path = bean.getPath() + "?" + bean.getQuery();
        req.miniprogramType = 0;
        iwxapi.sendReq(req);
    }

    /**
     * Refreshes both tier lists. The saved selections are marked again by index, so a selection
     * beyond a shorter new list marks nothing, and the condition updates below then return early
     * without redrawing.
     */
    @Override
    public void GetWithdrawDataSuccess(WithdrawBean data) {
        levelInfo = data.getLevelInfo();
        goldRedemptions = data.getGoldRedemption();
        if (!ListUtils.isNullOrEmpty(goldRedemptions)) {
            if (coinPosition < goldRedemptions.size()) {
                goldRedemptions.get(coinPosition).setSelect(true);
            }
        }
        coinsAdapter.setNewData(goldRedemptions);
        coinsAdapter.notifyDataSetChanged();
        updateGoldCondition(coinPosition);
        redPacketRedemptions = data.getRedPacketRedemption();
        if (!ListUtils.isNullOrEmpty(redPacketRedemptions)) {
            if (selectedPacketIndex < redPacketRedemptions.size()) {
                redPacketRedemptions.get(selectedPacketIndex).setSelect(true);
            }
        }
        if (!ListUtils.isNullOrEmpty(redPacketRedemptions)) {
            // Each packet tier records its own list index.
            for (int i = 0; i < redPacketRedemptions.size(); i++) {
                redPacketRedemptions.get(i).setPosition(i);
            }
        }
        // The rule tips follow the selected packet tier; when redPacketRules is shorter than that
        // index, the tips keep their previous text and visibility.
        if (!ListUtils.isNullOrEmpty(redPacketRules)) {
            if (selectedPacketIndex < redPacketRules.size()) {
                StringBuilder builder = new StringBuilder();
                if (!ListUtils.isNullOrEmpty(redPacketRules.get(selectedPacketIndex).getRule())) {
                    for (String s : redPacketRules.get(selectedPacketIndex).getRule()) {
                        builder.append(s).append("\n");
                    }
                    mTvPocketConditionTips.setVisibility(View.VISIBLE);
                    mTvPocketConditionTips.setText(builder.toString());
                } else {
                    mTvPocketConditionTips.setVisibility(View.GONE);
                }
            }
        }
        packetAdapter.setNewData(redPacketRedemptions);
        packetAdapter.notifyDataSetChanged();
        updatePacketCondition(selectedPacketIndex);
    }

    /**
     * Task progress reply. A task whose done count already exceeds its need hides the panel, and
     * nothing else changes.
     */
    @Override
    public void GetWithdrawTaskSuccess(final WithdrawTaskBean data) {
        if (data.getActionNum() > data.getNeedNum()) {
            mClWithdrawTask.setVisibility(View.GONE);
            return;
        }
        // Counts are rebased by preNeedNum so the bar covers only this stage: need 10, pre 5 and
        // done 7 become done 2 of 5, drawn as 2/5 with 3 remaining.
        data.setNeedNum(data.getNeedNum() - data.getPreNeedNum());
        data.setActionNum(data.getActionNum() - data.getPreNeedNum());
        redemptionTaskCode = data.getRedemptionTaskCode();
        pendingTask = data;
        // Three cases follow: with no task drawn yet this one is drawn at once; the same task code
        // animates the bar from the old count; a new code first fills the old bar and shows its
        // reward.
        if (currentTask == null) {
            currentTask = data;
            mPgWithdrawTask.setMax(data.getNeedNum() * 10);
            mPgWithdrawTask.setProgress(data.getActionNum() * 10);
            mClWithdrawTask.setVisibility(View.VISIBLE);
            mTvWithdrawTaskProgress.setText(String.valueOf(data.getNeedNum() - data.getActionNum()));
            mTvWithdrawProgress.setText(data.getActionNum() + "/" + data.getNeedNum());
            // Types 1 and 2 show the reward number with a type icon and the gold or red packet
            // wording; any other type shows the cash layout with the WeChat icon.
            if (data.getRewardType() == 1) {
                mIvRewardType.setVisibility(View.VISIBLE);
                mTvRewardNumber.setVisibility(View.VISIBLE);
                mTvRewardNumber.setText(data.getRewardValue());
                mIvRewardWechat.setVisibility(View.GONE);
                mIvRewardType.setImageResource(2131558603);
                mLlRewardWechatNumber.setVisibility(View.GONE);
                mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "元宝");
            } else if (data.getRewardType() == 2) {
                mIvRewardType.setVisibility(View.VISIBLE);
                mTvRewardNumber.setVisibility(View.VISIBLE);
                mTvRewardNumber.setText(data.getRewardValue());
                mIvRewardType.setImageResource(2131558605);
                mIvRewardWechat.setVisibility(View.GONE);
                mLlRewardWechatNumber.setVisibility(View.GONE);
                mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "红包");
            } else {
                mIvRewardType.setVisibility(View.GONE);
                mTvRewardNumber.setVisibility(View.GONE);
                mIvRewardWechat.setVisibility(View.VISIBLE);
                mLlRewardWechatNumber.setVisibility(View.VISIBLE);
                mTvRewardWechatNumber.setText(data.getRewardValue());
                mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "元现金");
            }
        } else if (currentTask.getRedemptionTaskCode().equals(data.getRedemptionTaskCode())) {
            mClWithdrawTask.setVisibility(View.VISIBLE);
            mTvWithdrawTaskProgress.setText(String.valueOf(data.getNeedNum() - data.getActionNum()));
            mTvWithdrawProgress.setText(data.getActionNum() + "/" + data.getNeedNum());
            if (data.getRewardType() == 1) {
                mIvRewardType.setVisibility(View.VISIBLE);
                mTvRewardNumber.setVisibility(View.VISIBLE);
                mTvRewardNumber.setText(data.getRewardValue());
                mIvRewardWechat.setVisibility(View.GONE);
                mIvRewardType.setImageResource(2131558603);
                mLlRewardWechatNumber.setVisibility(View.GONE);
                mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "元宝");
            } else if (data.getRewardType() == 2) {
                mIvRewardType.setVisibility(View.VISIBLE);
                mTvRewardNumber.setVisibility(View.VISIBLE);
                mTvRewardNumber.setText(data.getRewardValue());
                mIvRewardType.setImageResource(2131558605);
                mIvRewardWechat.setVisibility(View.GONE);
                mLlRewardWechatNumber.setVisibility(View.GONE);
                mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "红包");
            } else {
                mIvRewardType.setVisibility(View.GONE);
                mTvRewardNumber.setVisibility(View.GONE);
                mIvRewardWechat.setVisibility(View.VISIBLE);
                mLlRewardWechatNumber.setVisibility(View.VISIBLE);
                mTvRewardWechatNumber.setText(data.getRewardValue());
                mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "元现金");
            }
            mPgWithdrawTask.setMax(data.getNeedNum() * 10);
            // Animates from the old done count to the new one, both scaled by 10. currentTask
            // becomes pendingTask only at the end, so a reply arriving during the animation still
            // compares with the old task's code.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(currentTask.getActionNum() * 10,
                    data.getActionNum() * 10);
            valueAnimator.setDuration(1500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mPgWithdrawTask.setProgress(value);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    currentTask = pendingTask;
                }
            });
            valueAnimator.start();
        } else {
            // A new task replaced the old one: fill the old bar first, then show the new task.
            mPgWithdrawTask.setMax(currentTask.getNeedNum() * 10);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(currentTask.getActionNum() * 10,
                    currentTask.getNeedNum() * 10);
            valueAnimator.setDuration(1500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mPgWithdrawTask.setProgress(value);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Once the old bar is full, the bar switches to the new task's scale and the
                    // old task's reward popup opens with the new task's remaining count and reward
                    // for its next-reward line. currentTask stays the old task until that popup or
                    // a later dialog hands it over.
                    mPgWithdrawTask.setMax(data.getNeedNum() * 10);
                    mPgWithdrawTask.setProgress(data.getActionNum() * 10);
                    accessShowRewardDialog(WithdrawFragment.this, currentTask.getRewardType(), currentTask.getRewardValue(), data.getNeedNum() - data.getActionNum(),
                            data.getRewardType(), data.getRewardValue());
                    mClWithdrawTask.setVisibility(View.VISIBLE);
                    mTvWithdrawTaskProgress.setText(String.valueOf(data.getNeedNum() - data.getActionNum()));
                    mTvWithdrawProgress.setText(data.getActionNum() + "/" + data.getNeedNum());
                    if (data.getRewardType() == 1) {
                        mIvRewardType.setVisibility(View.VISIBLE);
                        mTvRewardNumber.setVisibility(View.VISIBLE);
                        mTvRewardNumber.setText(data.getRewardValue());
                        mIvRewardWechat.setVisibility(View.GONE);
                        mIvRewardType.setImageResource(2131558603);
                        mLlRewardWechatNumber.setVisibility(View.GONE);
                        mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "元宝");
                    } else if (data.getRewardType() == 2) {
                        mIvRewardType.setVisibility(View.VISIBLE);
                        mTvRewardNumber.setVisibility(View.VISIBLE);
                        mTvRewardNumber.setText(data.getRewardValue());
                        mIvRewardType.setImageResource(2131558605);
                        mIvRewardWechat.setVisibility(View.GONE);
                        mLlRewardWechatNumber.setVisibility(View.GONE);
                        mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "红包");
                    } else {
                        mIvRewardType.setVisibility(View.GONE);
                        mTvRewardNumber.setVisibility(View.GONE);
                        mIvRewardWechat.setVisibility(View.VISIBLE);
                        mLlRewardWechatNumber.setVisibility(View.VISIBLE);
                        mTvRewardWechatNumber.setText(data.getRewardValue());
                        mtvWithdrawTaskReward.setText("次可额外获得" + data.getRewardValue() + "元现金");
                    }
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public void HttpFailure(String errorMsg) {
        ToastUtil.show(errorMsg);
    }


    // Asks for location permission again once the configured interval since the last request has passed.
    public boolean isPermissionValid() {
        long previousTimestamp = SpUtil.get("lastPermissionTime", 0L);
        long duration = System.currentTimeMillis() - previousTimestamp;
        // positionRequestTime is in seconds: with 3600, a grant tap 10 minutes ago skips the
        // permission check and returns true.
        if (duration > (long) positionRequestTime * 1000) {
            // Either fine or coarse location alone is enough. Only when both are missing does the
            // prompt open and the withdraw stop by the false result.
            if (!EasyPermissions.hasPermissions(context, locationPermissions2) && !EasyPermissions.hasPermissions(context, coarseLocationPermissions)) {
                showLocationPermissionDialog();
                return false;
            }
        }
        return true;
    }


    /**
     * Float icon destinations: three tags switch the main page over EventBus, two open activities
     * and two open dialogs on this page. Any other tag does nothing.
     */
    public final void jumpToPage(String type) {
        switch (type) {
            case "main":
                EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                break;
            case "benefit":
                EventBus.getDefault().post(new ChangeMainPageWithTag("benefit"));
                break;
            case "hundred":
                EventBus.getDefault().post(new ChangeMainPageWithTag("hundred"));
                break;
            case "suggestion":
                startActivity(SuggestionActivity.class);
                break;
            case "collect":
                startActivity(CollectCardActivity.class);
                break;
            case "piggy":
                showDepositDialog();
                break;
            case "ten":
                showChallengeDialog();
                break;
        }
    }

    /**
     * Slides the visible float icons three quarters of mIvFloat1's width outward, 2 and 4 to the
     * left and 1, 3 and 5 to the right, and keeps them there with fillAfter. With an 80 px width
     * the shift is 60 px.
     */
    public final void playFloatAnimations() {
        firstShow = false;
        TranslateAnimation leftAnimation = new TranslateAnimation(0f, -(mIvFloat1.getWidth() * 3 / 4), 0f,
                0f);
        leftAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        leftAnimation.setDuration(500);
        leftAnimation.setRepeatCount(0);
        AnimationSet leftAnimationSet = new AnimationSet(true);
        leftAnimationSet.addAnimation(leftAnimation);
        leftAnimationSet.setFillAfter(true);
        TranslateAnimation rightAnimation = new TranslateAnimation(0f, (mIvFloat1.getWidth() * 3 / 4), 0f,
                0f);
        rightAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        rightAnimation.setDuration(500);
        rightAnimation.setRepeatCount(0);
        AnimationSet rightAnimationSet = new AnimationSet(true);
        rightAnimationSet.addAnimation(rightAnimation);
        rightAnimationSet.setFillAfter(true);
        if (mIvFloat2.getVisibility() == View.VISIBLE) {
            mIvFloat2.startAnimation(leftAnimationSet);
        }
        if (mIvFloat4.getVisibility() == View.VISIBLE) {
            mIvFloat4.startAnimation(leftAnimationSet);
        }
        if (mIvFloat1.getVisibility() == View.VISIBLE) {
            mIvFloat1.startAnimation(rightAnimationSet);
        }
        if (mIvFloat3.getVisibility() == View.VISIBLE) {
            mIvFloat3.startAnimation(rightAnimationSet);
        }
        if (mIvFloat5.getVisibility() == View.VISIBLE) {
            mIvFloat5.startAnimation(rightAnimationSet);
        }
    }

    /**
     * Clearing the handler first leaves a single ticker chain when records arrive again, and a 0
     * ms post shows the first message at once. An empty list leaves the ticker as it was.
     */
    public final void showRollView() {
        if (!ListUtils.isNullOrEmpty(rollMessages)) {
            mClRoll.setVisibility(View.VISIBLE);
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(rollRunnable, 0);
        }
    }

    /**
     * An empty tag falls back to the main page.
     */
    public final void navigateToMainPage(String pageTag) {
        if (TextUtils.isEmpty(pageTag)) {
            pageTag = "main";
        }
        EventBus.getDefault().post(new ChangeMainPageWithTag(pageTag));
    }

    /**
     * User info was reloaded. An open bind dialog means binding has just completed, so it closes
     * and the gold withdraw click is repeated. An open piggy dialog switches to the next-day state
     * once nothing is left to claim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoSuccessEvent event) {
        refreshCoins();
        if (mDialogFirst != null && mDialogFirst.isShowing()) {
            mDialogFirst.dismiss();
            mIvCoinsWithdraw.performClick();
        }
        if (depositDialog != null && depositDialog.isShowing() && depositView != null
                && SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
            TextView tv_title = depositView.findViewById(R.id.tv_deposit_title);
            TextView tv_content = depositView.findViewById(R.id.tv_deposit_content);
            tv_title.setBackground(context.getDrawable(2131558757));
            tv_content.setText(SpUtil.getUserInfo().getPiggyBankTotal() + "≈" + SpUtil.getUserInfo().getPiggyBankTotalValue() + "元");
            tv_title.setText("明日领取");
        }
    }

    /**
     * Reward report reply from the guide ad or the double-reward ad. A report with enableRoll true
     * shows its own amounts; the report after a doubling ad adds the stored ones, so 100 gold
     * reported twice shows 200.
     */
    @Override
    public void ReportActionSuccess(ReportBean bean) {
        adSkipped = true;
        ReportBean reportBean = new ReportBean();
        reportBean.setActionType(bean.getActionType());
        reportBean.setAvailableForWithdrawal(bean.getAvailableForWithdrawal());
        reportBean.setGoldShortage(bean.getGoldShortage());
        reportBean.setWithdrawalProgress(bean.getWithdrawalProgress());
        if (!enableRoll) {
            reportBean.setGoldNum(packetIndex + bean.getGoldNum());
            reportBean.setRedPacketNum(coinsCount + bean.getRedPacketNum());
            reportBean.setPiggyNum(redeemCount + bean.getPiggyNum());
            reportBean.setRedPacketValue(balance + bean.getRedPacketValue());
        } else {
            reportBean.setGoldNum(bean.getGoldNum());
            reportBean.setRedPacketNum(bean.getRedPacketNum());
            reportBean.setPiggyNum(bean.getPiggyNum());
            reportBean.setRedPacketValue(bean.getRedPacketValue());
        }
        // The stored amounts are overwritten with this report's own numbers, not with the sums, so
        // the doubling adds exactly one earlier report.
        balance = bean.getRedPacketValue();
        packetIndex = bean.getGoldNum();
        coinsCount = bean.getRedPacketNum();
        redeemCount = bean.getPiggyNum();
        // Only guide flow 3 shows the dialog here; the three lambdas are taking the reward,
        // watching the ad to double it, and the dismiss callback.
        if (guideStep == 3) {
            LogBean logBean = new LogBean("reward_show");
            logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            logBean.setScene("新手引导看广告奖励弹窗");
            EventBus.getDefault().post(logBean);
            
            // 显示奖励弹窗
            AlertDialogHelper.getInstance().showRewardDialog(
                    getActivity(),
                    reportBean,
                    enableRoll,
                    false,
                    // 领取奖励回调
                    () -> {
                        enableRoll = true;
                        LogBean clickLog = new LogBean("reward_get_click");
                        clickLog.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                        clickLog.setScene("新手引导看广告奖励弹窗");
                        clickLog.setResult("领取奖励");
                        EventBus.getDefault().post(clickLog);
                    },
                    // 看广告回调
                    () -> {
                        LogBean clickLog = new LogBean("reward_get_click");
                        clickLog.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                        clickLog.setScene("新手引导看广告奖励弹窗");
                        clickLog.setResult("看广告翻倍");
                        EventBus.getDefault().post(clickLog);
                        
                        // Cleared before the ad plays, so the next ReportActionSuccess sums with
                        // the stored amounts and dismissing this dialog does not leave the guide.
                        // onShown sets adShown back to true.
                        enableRoll = false;
                        adShown = false;
                        
                        String featureString = SpUtil.get("FeatureBean", "");
                        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureString, FeatureListBean.class);
                        FeatureListBean.AdConfig.Data configData;
                        int ad_double = 0;
                        try {
                            configData = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                            ad_double = configData != null ? configData.getAd_double() : 0;
                        } catch (Exception e) {
                            // 忽略异常，使用默认值
                        }
                        
                        AdManager.getInstance().showRewardVideo(getActivity(), "首页", "HomePage", "YOUR_HOME_PAGE_PLACEMENT_ID", ad_double, new WithdrawRewardCallback(this, bean));
                    },
                    // 关闭回调
                    new AlertDialogHelper.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            // 不翻倍
                            if (enableRoll) {
                                EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                                EventBus.getDefault().post(new GuideFinishEvent(false));
                            }
                        }
                    }
            );
        }
        
        // Logs the cached totals and the totals after adding this reward; the cached totals must
        // parse as whole numbers for these sums.
        UserInfoBean infoBean = SpUtil.getUserInfo();
        LogBean logBean = new LogBean("coin_change");
        logBean.setScene("引导弹窗-激励视频");
        logBean.setBrowser(infoBean.getRedPackTotal());
        logBean.setResult(infoBean.getGoldCoinTotal());
        logBean.setLaunch_params(String.valueOf(Integer.parseInt(infoBean.getGoldCoinTotal()) + bean.getGoldNum()));
        logBean.setBrowser_version(String.valueOf(Integer.parseInt(infoBean.getRedPackTotal()) + bean.getRedPacketNum()));
        EventBus.getDefault().post(logBean);
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }

    /**
     * Moves on to showWechatBindDialog only after the ad is closed. A load failure only shows a toast.
     */
    public final void showWithdrawAd(boolean check) {
         AdManager.getInstance().loadRewardVideo(getActivity(), "提现页面", "AccountPage", "YOUR_ACCOUNT_PAGE_PLACEMENT_ID", new AdManager.AdCallback() {
            @Override
            public void onFailed() {
                ToastUtil.show("广告点太快咯，请过一会再试");
            }

            @Override
            public void onClosed(String adId, String adSource) {
                WithdrawFragment.accessShowWechatBindDialog(WithdrawFragment.this, check);
            }
            
            @Override
            public void onShown() {
                adShown = true;
            }
        }, false, false);
    }

    /**
     * Redraws the totals from cached user info. While the page is visible, the gold count and its
     * value count from the shown text to the cached figure over one second; otherwise both are set
     * at once.
     */
    public void refreshCoins() {
        if (animateCoins) {
            int goldcountAnim = 0;
            int goldcountNew;
            // a failed parse leaves the new value at 0
            try {
                goldcountAnim = Integer.parseInt(mTvCoinsTotal.getText().toString());
                goldcountNew = Integer.parseInt(SpUtil.getUserInfo().getGoldCoinTotal());
            } catch (Exception ignored) {
                goldcountNew = 0;
            }
            if (goldcountAnim != goldcountNew) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(goldcountAnim, goldcountNew);
                valueAnimator.setDuration(1000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        mTvCoinsTotal.setText(String.valueOf(animatedValue));
                    }
                });
                valueAnimator.start();
            }
            float goldcountValueNew = 0;
            float goldcountValueAnim = 0;
            try {
                goldcountValueAnim = Float.parseFloat(mTvCoinsValue.getText().toString());
                goldcountValueNew = Float.parseFloat(SpUtil.getUserInfo().getGoldCoinTotalValue());
            } catch (Exception ignored) {

            }
            if (goldcountValueAnim != goldcountValueNew) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(goldcountValueAnim, goldcountValueNew);
                valueAnimator.setDuration(1000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation.getAnimatedValue();
                        // The value is drawn with two decimals, so 1.5 appears as 1.50.
                        mTvCoinsValue.setText(String.format(Locale.getDefault(), "%.2f", animatedValue));
                    }
                });
                valueAnimator.start();
            }
        } else {
            mTvCoinsTotal.setText(SpUtil.getUserInfo().getGoldCoinTotal());
            mTvCoinsValue.setText(SpUtil.getUserInfo().getGoldCoinTotalValue());
        }
        // The red packet total is set directly in both cases.
        mTvRedPacket.setText(SpUtil.getUserInfo().getRedPackTotalValue());
    }

    /**
     * Starts Alipay account authorization. The callback reads auth_code from the returned bundle
     * and sends it to the presenter's GetAliData only while the activity is still reachable
     * through the weak reference and the code is not empty.
     */
    public void alipayAuth(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        WeakReference<Context> weakContext = new WeakReference<>(getActivity());
        OpenAuthTask authTask = new OpenAuthTask(getActivity());
        authTask.execute("ninxiangleshua", OpenAuthTask.BizType.AccountAuth, params, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String back_url, Bundle bundle) {
                Context context = weakContext.get();
                if (context != null && !TextUtils.isEmpty((String) bundle.get("auth_code"))) {
                    withdrawPresenter.GetAliData("https://api.example/api/ali/alipayAuthNotify", RequestParams.buildBindAliParams((String) bundle.get("auth_code")));
                }
            }
        }, true);

    }

    /**
     * Rebuilds the gold condition views for one tier. Every condition is visited, and
     * gold_remind_ge and total_login write the same progress views, so the later of them in the
     * list wins. allConditionsMet ends false when any condition's done count is below its target.
     */
    public final void updateGoldCondition(int index) {
        if (index >= coinsAdapter.getData().size()){
            return;
        }
        allConditionsMet = true;
        List<WithdrawBean.GoldRedemption.RedemptionConditions> redemptionConditions = coinsAdapter.getData().get(index).redemptionConditions;
        WithdrawBean.GoldRedemption.RedemptionConditions condition = null;
        for (WithdrawBean.GoldRedemption.RedemptionConditions redempCondition : redemptionConditions) {
            condition = redempCondition;
            if (redempCondition.getConditionCode().startsWith("gold_remind_ge")) {
                mTvCondition.setText("到达" + redempCondition.getActionNum() + "元宝可提现，当前有" + SpUtil.getUserInfo().getGoldCoinTotal() + "元宝");
                mPgCoins.setMax(redempCondition.getActionNum());
                mPgCoins.setProgress(redempCondition.getNum());
                mTvCoinsProgress.setText(redempCondition.getNum() + "/" + redempCondition.getActionNum());
                llCoinsCondition.setVisibility(View.VISIBLE);
            }
            if (redempCondition.getConditionCode().startsWith("day_ad_video")) {
                // An unmet ad condition shows its watch count, such as 2/5, on the sign and in the
                // packet tip. When met, the sign hides and the tip shows the level line instead.
                if (redempCondition.getActionNum() > redempCondition.getNum()) {
                    mTvWithdrawSign.setVisibility(View.VISIBLE);
                    mTvWithdrawSign.setText("观看广告" + redempCondition.getNum() + "/" + redempCondition.getActionNum());
                    mTvWithdrawPocketTips.setText("今日未打卡，观看广告" + redempCondition.getNum() + "/" + redempCondition.getActionNum());
                } else {
                    mTvWithdrawSign.setText("");
                    mTvWithdrawSign.setVisibility(View.GONE);
                    if (levelInfo != null) {
                        mTvWithdrawPocketTips.setText("Lv." + levelInfo.getLevel() + "(观看广告" + levelInfo.getActionNumber() + "/" + levelInfo.getNecessaryActionNumber() + ")");
                    }
                }
            }
            if (redempCondition.getConditionCode().startsWith("total_login")) {
                mTvCondition.setText("累计登录" + redempCondition.getActionNum() + "天立即提现到账");
                mPgCoins.setMax(redempCondition.getActionNum());
                mPgCoins.setProgress(redempCondition.getNum());
                mTvCoinsProgress.setText(redempCondition.getNum() + "/" + redempCondition.getActionNum());
                llCoinsCondition.setVisibility(View.VISIBLE);
            }
            if (redempCondition.getActionNum() > redempCondition.getNum()) {
                allConditionsMet = false;
            }
        }
        // The progress box hides only when every condition is met and the list held at least one;
        // an empty list leaves it as it was.
        if (allConditionsMet && condition != null) {
            llCoinsCondition.setVisibility(View.GONE);
        }
    }

    /**
     * Code 20031 carries a condition message and opens the condition dialog. Other codes are
     * logged with the amount from pageResult and shown as a toast, which is skipped when the
     * activity is gone.
     */
    @Override
    public void WithdrawFailure(String errorCode, String message) {
        if (errorCode.equals("20031")) {
            showConditionDialog(message);
        } else {
            LogBean logBean = new LogBean("withdrawal_fail");
            logBean.setReferer(isPacket ? "红包" : "金币");
            logBean.setPay_amount(NumberUtil.toInt(pageResult));
            if (SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())) {
                logBean.setScene("当天");
            } else {
                logBean.setScene("非当天");
            }
            logBean.setElement_name(message);
            EventBus.getDefault().post(logBean);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            ToastUtil.show(message);
        }
    }

    /**
     * tenBean is cleared before the new request, so the challenge dialog waits for data that
     * reflects this withdraw.
     */
    @Override
    public void WithdrawSuccess(WithdrawSuccessBean bean) {
        tenBean = null;
        withdrawPresenter.GetTenData(ApiConfig.BASE_URL + "/iap/app/iaa/tenActiveTask", RequestParams.buildSignedParams());
        LogBean logBean = new LogBean("withdrawal_success");
        logBean.setReferer(isPacket ? "红包" : "金币");
        logBean.setResult(String.valueOf(bean.getRedemptionAmount()));
        logBean.setAd_interact_type(SpUtil.get("appInstallTimeString", ""));
        logBean.setPage_type(bean.getStatus() == 0 ? "免审核" : "待审核");
        logBean.setUtm_term(bean.getAuditReason());
        logBean.setElement_name("提现档位");
        // Two counters advance, one keyed by today's date and one for all time, and both are
        // stored back before the log is posted.
        int i = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", 0).intValue();
        int j = SpUtil.get("withdrawSuccessTimes", 0).intValue();
        i++;
        j++;
        logBean.setAd_style(String.valueOf(i));
        logBean.setAd_style(String.valueOf(j));
        SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", i);
        SpUtil.put("withdrawSuccessTimes", j);
        if (SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore())) {
            logBean.setScene("当天");
        } else {
            logBean.setScene("非当天");
        }
        EventBus.getDefault().post(logBean);
        // With bindFlag true, an ad plays and showWithdrawSuccessPopup runs when it closes. With it false,
        // the ad is skipped once and the flag resets, so the next success shows the ad again.
        if (bindFlag) {
            AdManager.getInstance().loadRewardVideo(getActivity(), "提现页面", "AccountPage", "YOUR_ACCOUNT_PAGE_PLACEMENT_ID", new AdManager.AdCallback() {
               
                @Override
                public void onFailed() {
                    ToastUtil.show("广告点太快咯，请过一会再试");
                }

                @Override
                public void onClosed(String adId, String adSource) {
                    WithdrawFragment.accessStartWithdraw(WithdrawFragment.this);
                }
                
                @Override
                public void onShown() {
                    adShown = true;
                }
            }, false, false);
        } else {
            bindFlag = true;
            showWithdrawSuccessPopup();
        }
    }

    /**
     * The ten-yuan reward was redeemed: the challenge dialog closes, the pending-review dialog
     * shows 10 and the challenge data is fetched again.
     */
    @Override
    public void WithdrawTenSuccess() {
        if (authDialog != null && authDialog.isShowing()) {
            authDialog.dismiss();
        }
        showWithdrawSuccessDialog("10");
        withdrawPresenter.GetTenData(ApiConfig.BASE_URL + "/iap/app/iaa/tenActiveTask", RequestParams.buildSignedParams());
    }
    
    /**
     * Redraws the red packet target, balance and progress for the selected tier and clears
     * animEnabled at the first unmet condition. The size check uses index while the amount views
     * read selectedPacketIndex; both shown callers pass that same index.
     */
    public final void updatePacketCondition(int index) {
        if (index >= packetAdapter.getData().size()){
            return;
        }
        mTvPacketConditionMax.setText(String.valueOf(packetAdapter.getData().get(selectedPacketIndex).getRedemptionText()));
        mTvPacketConditionNow.setText(SpUtil.getUserInfo().getRedPackTotalValue());
        animEnabled = true;
        mPgPocket.setMax(packetAdapter.getData().get(selectedPacketIndex).getRedemptionText());
        // Progress is the balance text converted by NumberUtil.toInt against the tier amount as
        // maximum.
        mPgPocket.setProgress(NumberUtil.toInt(SpUtil.getUserInfo().getRedPackTotalValue()));
        mTvPocketProgress.setText(SpUtil.getUserInfo().getRedPackTotalValue() + "/" + packetAdapter.getData().get(selectedPacketIndex).getRedemptionText());
        List<WithdrawBean.RedPacketRedemption.RedemptionConditions> redemptionConditions = packetAdapter.getData().get(index).redemptionConditions;
        for (WithdrawBean.RedPacketRedemption.RedemptionConditions redempCondition : redemptionConditions) {
            if (redempCondition.getActionNum() > redempCondition.getNum()) {
                animEnabled = false;
                break;
            }
        }
    }

    /**
     * Account bind dialog. With auth true, its button marks bindPending and asks for the WeChat
     * auth config, which leads to GetWechatDataSuccess; with false it starts the Alipay flow. An
     * open bind dialog is closed first.
     */
    public final void showWechatBindDialog(boolean auth) {
        if (mDialogFirst != null && mDialogFirst.isShowing()) {
            mDialogFirst.dismiss();
        }
        mViewGoldBg = LayoutInflater.from(context).inflate(R.layout.view_weixin_binder, null);
        ImageView mIvClose = mViewGoldBg.findViewById(R.id.iv_close);
        ImageView mIvWeChat = mViewGoldBg.findViewById(R.id.iv_wechat);
        ImageView mIvGoldIcon = mViewGoldBg.findViewById(R.id.iv_gold_icon);
        TextView mTvWxName = mViewGoldBg.findViewById(R.id.tv_wx_name);

        if (!TextUtils.isEmpty(SpUtil.getUserInfo().getWxAvatarImg())) {
            GlideImageLoader.loadCircleImage(context, SpUtil.getUserInfo().getWxAvatarImg(), mIvGoldIcon);
        } else {
            Glide.with(context).asBitmap().load(R.mipmap.lingqian_icon).into(mIvGoldIcon);
        }
        mTvWxName.setText(SpUtil.getUserInfo().getWxNikeName());

        mIvWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 漏斗埋点

                LogBean logBean = new LogBean("withdrawal_tip_click");
                boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                logBean.setReferer(sameDay ? "当天" : "非当天");
                logBean.setResult("绑定账号");
                EventBus.getDefault().post(logBean);

                if (auth) {
                    LogBean logBean1 = new LogBean("authorization_began");
                    boolean sameDay1 = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                    logBean1.setReferer(sameDay1 ? "当天" : "非当天");
                    logBean1.setResult("发起请求");
                    EventBus.getDefault().post(logBean1);
                    bindPending = true;
                    withdrawPresenter.GetWechatData("https://pay.example/api/getOauthConfig", RequestParams.buildBindWechatParams());
                } else {
                    alipayAuth(mViewGoldBg);
                }


            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogFirst.dismiss();

                // 漏斗埋点
                LogBean logBean = new LogBean("withdrawal_tip_click");
                boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                logBean.setReferer(sameDay ? "当天" : "非当天");
                logBean.setResult("关闭");
                EventBus.getDefault().post(logBean);
            }
        });

        // The fallback title names this dialog while it is open and is cleared by its dismiss
        // listener.
        MvpApplication.getInstance().setFallbackTitle("提现账号绑定弹窗");
        mDialogFirst = new FullScreenDialog(context);
        mDialogFirst.setOnDismissListener(dialog -> {
            MvpApplication.getInstance().setFallbackTitle("");
        });
        Window window = mDialogFirst.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialogFirst.setCancelable(false);
        // The window gets a transparent background and full-screen size before show, and its
        // content is set after show.
        mDialogFirst.show();
        window.setContentView(mViewGoldBg);

        // 漏斗埋点
        LogBean logBean = new LogBean("withdrawal_tip_show");

        boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
        logBean.setReferer(sameDay ? "当天" : "非当天");
        EventBus.getDefault().post(logBean);
    }

    /**
     * Calendar reminder dialog. Both buttons log and close it, and the add button also posts
     * AddCalendarEvent with the page name. Closing it in any way restarts the fly sequence.
     */
    public final void showCalendarDialog() {
        if (calendarDialog2 != null && calendarDialog2.isShowing()) {
            calendarDialog2.dismiss();
        }
        calendarView = LayoutInflater.from(context).inflate(R.layout.view_calendar_dialog, null);
        String featureBeanStr = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBeanStr, FeatureListBean.class);
        try {
            FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson()
                    .fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
            calendarDialog = data.getCalendarDialog();
        } catch (Exception er) {
        }

        if (calendarDialog != null) {
            TextView mTvText = calendarView.findViewById(R.id.tv_text);
            TextView mTvTip = calendarView.findViewById(R.id.tv_tip);
            mTvText.setText(calendarDialog.getTitle());
            mTvTip.setText(calendarDialog.getContent());

        }
        TextView mTvCancel = calendarView.findViewById(R.id.tv_cancel);
        TextView mTvAdd = calendarView.findViewById(R.id.tv_add);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogBean logBean = new LogBean("calendar_pop_click");
                boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                logBean.setReferer(sameDay ? "当天" : "非当天");
                logBean.setScene("提现页面");
                logBean.setResult("取消");
                EventBus.getDefault().post(logBean);

                if (calendarDialog2 != null && calendarDialog2.isShowing()) {
                    calendarDialog2.dismiss();
                }

                if (calendarDialog2 != null && calendarDialog2.isShowing()) {
                    calendarDialog2.dismiss();
                }

            }
        });

        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("calendar_pop_click");
                boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                logBean.setReferer(sameDay ? "当天" : "非当天");
                logBean.setScene("提现页面");
                logBean.setResult("确定");
                EventBus.getDefault().post(logBean);


                if (calendarDialog2 != null && calendarDialog2.isShowing()) {
                    calendarDialog2.dismiss();
                }
                if (calendarDialog2 != null && calendarDialog2.isShowing()) {
                    calendarDialog2.dismiss();
                }


                EventBus.getDefault().post(new AddCalendarEvent("提现页面"));
            }
        });

        calendarDialog2 = new FullScreenDialog(context);
        Window window = calendarDialog2.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        calendarDialog2.setCancelable(false);
        calendarDialog2.show();
        window.setContentView(calendarView);

        calendarDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The fly sequence resumes from the current flyIndex and, when it ends, dismisses
                // any reward popup still showing.
                accessFlyHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
                accessFlyHandler(WithdrawFragment.this).sendEmptyMessage(1);
            }
        });

        // 漏斗埋点
        LogBean logBean = new LogBean("calendar_pop_show");
        boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
        logBean.setReferer(sameDay ? "当天" : "非当天");
        logBean.setScene("提现页面");
        EventBus.getDefault().post(logBean);
    }

    /**
     * Reverse of playFloatAnimations: the icons start at the tucked offset and end in place.
     * firstShow is set again so the next scroll tucks them.
     */
    public final void startFloatAnimation() {

        firstShow = true;
        TranslateAnimation mTransAnim = new TranslateAnimation(-(mIvFloat1.getWidth() * 3 / 4), 0, 0, 0);
        mTransAnim.setRepeatMode(Animation.REVERSE);
        mTransAnim.setDuration(500);
        mTransAnim.setRepeatCount(0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(mTransAnim);
        animationSet.setFillAfter(true);
        TranslateAnimation mTransAnim2 = new TranslateAnimation(mIvFloat1.getWidth() * 3 / 4, 0, 0, 0);
        mTransAnim2.setRepeatMode(Animation.REVERSE);
        mTransAnim2.setDuration(500);
        mTransAnim2.setRepeatCount(0);
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.addAnimation(mTransAnim2);
        animationSet2.setFillAfter(true);

        if (mIvFloat2.getVisibility() == View.VISIBLE) {
            mIvFloat2.startAnimation(animationSet);
        }
        if (mIvFloat4.getVisibility() == View.VISIBLE) {
            mIvFloat4.startAnimation(animationSet);
        }
        if (mIvFloat1.getVisibility() == View.VISIBLE) {
            mIvFloat1.startAnimation(animationSet2);
        }

        if (mIvFloat3.getVisibility() == View.VISIBLE) {
            mIvFloat3.startAnimation(animationSet2);
        }
        if (mIvFloat5.getVisibility() == View.VISIBLE) {
            mIvFloat5.startAnimation(animationSet2);
        }
    }


    /**
     * Task guide dialog with two exits. The coin area ends the guide without an ad; the check area
     * plays a reward ad whose close ends the guide, or in flow 3 leaves the end to the reward
     * dialog of ReportActionSuccess. The countdown taps the check area when it runs out.
     */
    public final void showGuideDialog() {

        guideView = LayoutInflater.from(context).inflate(R.layout.view_first_guide_layout, null);
        ConstraintLayout guideCoinContainer = guideView.findViewById(R.id.constraintLayoutStart);
        ImageView guideHandLaunchTaskTop = guideView.findViewById(R.id.iv_finish_task_hand_top);
        ImageView guideHandLaunchTask = guideView.findViewById(R.id.iv_finish_task_hand);
        countdownText = guideView.findViewById(R.id.tv_count_down);

        guideCoinContainer.setVisibility(View.VISIBLE);
        guideHandLaunchTaskTop.setVisibility(View.VISIBLE);
        guideHandLaunchTask.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);

        guideCoinContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                guideCoinContainer.setVisibility(View.GONE);
                guideHandLaunchTaskTop.setVisibility(View.GONE);
                guideHandLaunchTask.setVisibility(View.GONE);
                EventBus.getDefault().post(new HideAllGuideUiEvent());
                SpUtil.put("has_show_guide", true);
                if (dialogThird != null && dialogThird.isShowing()) {
                    dialogThird.dismiss();
                }

                LogBean logBean = new LogBean("guide_click");
                logBean.setScene("完成任务引导弹窗");
                logBean.setResult("下一步");
                EventBus.getDefault().post(logBean);

                EventBus.getDefault().post(new ChangeMainPageWithTag("main"));

                EventBus.getDefault().post(new GuideFinishEvent());
            }
        });

        // The page's own condition label is set to the guide's watch text while the guide is open.
        mTvCondition.setText("观看广告0/6");

        ConstraintLayout mClCheck = guideView.findViewById(R.id.cl_check);

        mClCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                LogBean logBean = new LogBean("guide_click");
                logBean.setScene("完成任务引导弹窗");
                logBean.setResult("立即完成");
                EventBus.getDefault().post(logBean);

                String featureBeanStr = SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBeanStr, FeatureListBean.class);
                int ad_guide = 0;
                try {
                    FeatureListBean.AdConfig.Data data = GsonUtil.getGson()
                            .fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                    if (data != null) {
                        ad_guide = data.getAd_guide();
                    }
                } catch (Exception er) {
                }

                // adShown is set to true only in onShown, so it is cleared before each ad to
                // keep an earlier reward from counting for this one.
                adShown = false;
                AdManager.getInstance().showRewardVideo(getActivity(), "提现页面", "AccountPage", "YOUR_PLACEMENT_ID", ad_guide, new AdManager.AdCallback() {
                    @Override
                    public void onFailed() {
                        guideCoinContainer.setVisibility(View.GONE);
                        guideHandLaunchTaskTop.setVisibility(View.GONE);
                        guideHandLaunchTask.setVisibility(View.GONE);
                        EventBus.getDefault().post(new HideAllGuideUiEvent());
                        SpUtil.put("has_show_guide", true);
                        if (dialogThird != null && dialogThird.isShowing()) {
                            dialogThird.dismiss();
                        }
                        EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                        EventBus.getDefault().post(new GuideFinishEvent());
                        ToastUtil.show("广告点太快咯，请过一会再试");
                    }


                    @Override
                    public void onClosed(String codeId, String landingType) {

                        // This branch runs only when onShown fired during this ad. It adds one to
                        // today's ad counter and reports the watch action.
                        if (adShown) {
                            SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes",
                                    SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                            isRolling = true;
                            withdrawPresenter.ReportAction(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/reportAction",
                                    RequestParams.buildAdActionParams("watch_videos_for_coins", codeId, landingType));
                            // In flow 3 the guide end is posted later, by the dismiss callback of
                            // the reward dialog that ReportActionSuccess opens.
                            if (guideStep != 3) {
                                EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                                EventBus.getDefault().post(new GuideFinishEvent(adShown));
                            }

                        } else {
                            // The ad closed without being shown, so the guide ends with no report
                            // and the ad counter stays as it was.
                            adSkipped = true;
                            EventBus.getDefault().post(new ChangeMainPageWithTag("main"));
                            EventBus.getDefault().post(new GuideFinishEvent(adShown));
                        }

                        guideCoinContainer.setVisibility(View.GONE);
                        guideHandLaunchTaskTop.setVisibility(View.GONE);
                        guideHandLaunchTask.setVisibility(View.GONE);
                        EventBus.getDefault().post(new HideAllGuideUiEvent());
                        SpUtil.put("has_show_guide", true);
                        if (dialogThird != null && dialogThird.isShowing()) {
                            dialogThird.dismiss();
                        }
                    }

                    @Override
                    public void onShown() {
                        adShown = true;
                    }
                });
            }
        });

        dialogThird = new FullScreenDialog(context);
        dialogThird.setOnDismissListener(dialog -> {

            MvpApplication.getInstance().setFallbackTitle("");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });

        // The timer is built on the first show only and restarted on every show. With coinsIndex 5
        // it runs 5000 ms, and at 4900 ms left the label reads 4.9.
        dialogThird.setOnShowListener(d -> {

            if (countDownTimer == null && coinsIndex > 0) {
                countDownTimer = new CountDownTimer(1000L * coinsIndex, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (countdownText != null) {

                            // Seconds and tenths come from integer division, so 4950 ms left is
                            // also shown as 4.9.
                            long displaySeconds = millisUntilFinished / 1000;
                            long tenths = (millisUntilFinished / 100) % 10;
                            countdownText.setText(displaySeconds + "." + tenths + "秒后自动领取");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The automatic tap happens only while the dialog is still open, so a
                        // dismissed guide does not start an ad.
                        if (guideView != null && dialogThird != null && dialogThird.isShowing()) {
                            View mClCheck = guideView.findViewById(R.id.cl_check);
                            mClCheck.performClick();
                        }
                    }
                };
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            } else {
                countdownText.setVisibility(View.GONE);
            }
        });
        Window window = dialogThird.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogThird.setCancelable(false);
        dialogThird.show();
        window.setContentView(guideView);

        MvpApplication.getInstance().setFallbackTitle("完成任务引导");

        // 漏斗埋点
        LogBean logBean = new LogBean("guide_pop");
        logBean.setScene("完成任务引导弹窗");

        boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
        logBean.setReferer(sameDay ? "当天" : "非当天");
        EventBus.getDefault().post(logBean);
    }

    /**
     * Location prompt. The grant button stores the tap time, which restarts the interval in
     * isPermissionValid, and asks for fine and coarse location together. Each time the prompt
     * shows, SwitchCircleCountdownEvent(false) is posted first.
     */
    public final void showLocationPermissionDialog() {
        if (locationView == null) {
            locationView = LayoutInflater.from(context).inflate(R.layout.view_location_rights, null);
            TextView tvJurisdiction = locationView.findViewById(R.id.tv_jurisdiction);
            tvJurisdiction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION};

                    LogBean logBean = new LogBean("loca_authorized_click");
                    boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
                    logBean.setReferer(sameDay ? "当天" : "非当天");
                    EventBus.getDefault().post(logBean);
                    SpUtil.put("lastPermissionTime", System.currentTimeMillis());
                    EasyPermissions.requestPermissions((Activity) context,
                            getResources().getString(R.string.app_location),
                            110, perms);
                }
            });
        }
        if (coinsDialog == null) {
            coinsDialog = new FullScreenDialog(context);
        }
        if (!getActivity().isFinishing()) {
            EventBus.getDefault().post(new SwitchCircleCountdownEvent(false));
            Window window = coinsDialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.BottomTransScaleDialogAnimation);
            coinsDialog.setCancelable(false);
            coinsDialog.show();

            window.setContentView(locationView);
            coinsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });

            LogBean logBean = new LogBean("loca_authorized_show");
            boolean sameDay = SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore());
            logBean.setReferer(sameDay ? "当天" : "非当天");
            EventBus.getDefault().post(logBean);
        }
    }

    /**
     * Piggy bank dialog. Without a WeChat open id the layout texts remain. With nothing to claim
     * it shows the total and the next-day text; otherwise the button shows either the ad progress
     * or the claim text.
     */
    public final void showDepositDialog() {
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        depositView = LayoutInflater.from(context).inflate(2131427609, null);
        ImageView ivClose = depositView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView tvMoney = depositView.findViewById(2131233967);
        TextView tvContent = depositView.findViewById(2131234039);
        TextView tvDeposit = depositView.findViewById(2131233927);
        if (SpUtil.getUserInfo() != null) {
            if (!TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {
                if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
                    tvDeposit.setBackground(context.getDrawable(2131558757));
                    tvMoney.setText(SpUtil.getUserInfo().getPiggyBankTotal() + "≈" + SpUtil.getUserInfo().getPiggyBankTotalValue() + "元");
                    tvDeposit.setText("明日领取");
                } else {
                    tvDeposit.setBackground(context.getDrawable(2131558756));
                    // With depositAdNumber 3 and 1 ad today, the button shows the required count
                    // and (1/3); with 3 or more ads it shows the claim text.
                    if (depositAdNumber > SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0)) {
                        tvDeposit.setText("完成" + depositAdNumber
                                + "次打卡后领取\n(" + SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0) + "/" + depositAdNumber + ")");
                    } else {
                        tvDeposit.setText("立即领取");
                    }
                    tvMoney.setText(SpUtil.getUserInfo().getEnablePiggyNum() + "≈" + SpUtil.getUserInfo().getEnablePiggyValue() + "元");
                }
            }
        }
        // Colors the first occurrence of two phrases in the layout text; the lengths 2 and 3 are
        // the lengths of those phrases.
        String text = tvContent.getText().toString();
        int start = text.indexOf("额外");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131035045)), start, start + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        start = text.indexOf("一次性");
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131035045)), start, start + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("depositClick");
                logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                logBean.setResult("关闭按钮");
                EventBus.getDefault().post(logBean);
                if (depositDialog != null && depositDialog.isShowing()) {
                    depositDialog.dismiss();
                }
                // The fly sequence restarts one second after closing. The calendar prompt follows
                // when calendar permission is missing; with permission the event adds the reminder
                // directly.
                accessFlyHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
                accessFlyHandler(WithdrawFragment.this).sendEmptyMessageDelayed(1, 1000L);
                boolean hasCalendarPermissions = EasyPermissions.hasPermissions(context, new String[]{
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                });
                if (!hasCalendarPermissions) {
                    accessShowCalendarDialog(WithdrawFragment.this);
                } else {
                    EventBus.getDefault().post(new AddCalendarEvent("存钱罐"));
                }
            }
        });
        tvDeposit.setOnClickListener(new PiggyBankClickListener(this, tvDeposit, tvMoney));
        MvpApplication.getInstance().setFallbackTitle("存钱罐弹窗");
        depositDialog = new FullScreenDialog(context);
        depositDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });

        depositDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Pending fly steps are dropped while the piggy dialog is open.
                accessFlyHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
            }
        });
        Window window = depositDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        depositDialog.setCancelable(false);
        depositDialog.show();
        window.setContentView(depositView);
        LogBean logBean = new LogBean("depositShow");
        logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        EventBus.getDefault().post(logBean);

    }

    /**
     * Ten-yuan challenge dialog over three items, one per day. todayFlag 1 marks today's item:
     * unfinished shows the challenge button and its target, finished counts the day. An earlier
     * item counts when done, and item 0 counts whenever it is not today's. RedemptionFlag 1 marks
     * all three done and claimed.
     */
    public final void showChallengeDialog() {
        if (authDialog != null && authDialog.isShowing()) {
            authDialog.dismiss();
        }
        if (tenBean == null) {
            ToastUtil.show("正在获取活动数据，请稍后");
            return;
        }
        challengeView = LayoutInflater.from(context).inflate(2131427621, null);
        ImageView iv_mission1 = challengeView.findViewById(2131231995);
        ImageView iv_mission2 = challengeView.findViewById(2131231992);
        ImageView iv_mission3 = challengeView.findViewById(2131231996);
        ImageView iv_mission1_left = challengeView.findViewById(com.pangrowth.empay.R.id.iv_left);
        ImageView iv_mission2_left = challengeView.findViewById(2131231873);
        ImageView iv_mission3_left = challengeView.findViewById(com.pangrowth.empay.R.id.iv_right);
        TextView tv_fully = challengeView.findViewById(2131233897);
        TextView tv_coins = challengeView.findViewById(2131234029);
        LinearLayout moneyLayout = challengeView.findViewById(2131232780);
        TextView images_txt = challengeView.findViewById(2131233924);
        View line1_2 = challengeView.findViewById(2131234123);
        View line2_1 = challengeView.findViewById(2131234148);
        View line2_2 = challengeView.findViewById(2131234151);
        completedCount = 0;
        tv_fully.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authDialog != null && authDialog.isShowing()) {
                    authDialog.dismiss();
                }
                LogBean logBean = new LogBean("activities_challenge_click");
                logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                logBean.setResult("立即挑战");
                EventBus.getDefault().post(logBean);
            }
        });
        if (tenBean.getRedemptionFlag() == 1) {
            completedCount = 3;
            iv_mission3_left.setImageResource(2131558742);
            iv_mission2_left.setImageResource(2131558742);
            iv_mission1_left.setImageResource(2131558742);
            tv_fully.setSelected(true);
            tv_fully.setText("奖励已领取");
            line1_2.setSelected(true);
            line2_1.setSelected(true);
            line2_2.setSelected(true);

        } else if (!ListUtils.isNullOrEmpty(tenBean.getItems()) && tenBean.getItems().size() >= 3) {
            if (tenBean.getItems().get(0).getTodayFlag() == 1) {
                if (tenBean.getItems().get(0).getNum() > tenBean.getItems().get(0).getActionNum()) {
                    iv_mission1_left.setImageResource(2131558744);
                    iv_mission1.setVisibility(View.VISIBLE);
                    iv_mission1.setImageResource(2131558465);
                    tv_fully.setText("立即挑战");
                    tv_fully.setSelected(false);
                    tv_coins.setText(String.valueOf(tenBean.getItems().get(0).getNum()));
                } else {
                    completedCount++;
                    iv_mission1_left.setImageResource(2131558742);
                    iv_mission1.setVisibility(View.VISIBLE);
                    iv_mission1.setImageResource(2131558464);
                    tv_fully.setText("今日挑战已完成");
                    tv_fully.setSelected(true);

                }
            } else {
                line1_2.setSelected(true);
                completedCount++;
                iv_mission1_left.setImageResource(2131558742);
            }
            if (tenBean.getItems().get(1).getTodayFlag() == 1) {
                if (tenBean.getItems().get(1).getNum() > tenBean.getItems().get(1).getActionNum()) {
                    iv_mission2_left.setImageResource(2131558744);
                    iv_mission2.setVisibility(View.VISIBLE);
                    iv_mission2.setImageResource(2131558465);
                    tv_fully.setText("立即挑战");
                    tv_fully.setSelected(false);
                    tv_coins.setText(String.valueOf(tenBean.getItems().get(1).getNum()));
                } else {
                    completedCount++;
                    iv_mission2_left.setImageResource(2131558742);
                    iv_mission2.setVisibility(View.VISIBLE);
                    iv_mission2.setImageResource(2131558464);
                    tv_fully.setText("今日挑战已完成");
                    tv_fully.setSelected(true);
                }
            } else {
                if (tenBean.getItems().get(1).getNum() > tenBean.getItems().get(1).getActionNum()) {
                    iv_mission2_left.setImageResource(2131558745);
                } else {
                    completedCount++;
                    iv_mission2_left.setImageResource(2131558742);
                    line2_1.setSelected(true);
                }
            }
            if (tenBean.getItems().get(2).getTodayFlag() == 1) {
                if (tenBean.getItems().get(2).getNum() > tenBean.getItems().get(2).getActionNum()) {
                    iv_mission3_left.setImageResource(2131558744);
                    iv_mission3.setVisibility(View.VISIBLE);
                    iv_mission3.setImageResource(2131558465);
                    tv_fully.setText("立即挑战");
                    tv_fully.setSelected(false);
                    tv_coins.setText(String.valueOf(tenBean.getItems().get(2).getNum()));
                } else {
                    completedCount++;
                    iv_mission3_left.setImageResource(2131558742);
                    iv_mission3.setVisibility(View.VISIBLE);
                    iv_mission3.setImageResource(2131558464);
                    tv_fully.setText("领取奖励");
                    tv_fully.setSelected(true);
                    line2_2.setSelected(true);
                    // Only when today's item is the third and is finished does the button send the
                    // redemption; in every other state its click only logs and closes the dialog.
                    tv_fully.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogBean logBean = new LogBean("activities_challenge_click");
                            logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                            logBean.setResult("领取奖励");
                            EventBus.getDefault().post(logBean);
                            String individualUrl = ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionAudit";
                            withdrawPresenter.WithdrawTen(individualUrl, RequestParams.buildWithdrawAuditParams());
                        }
                    });
                }
            } else {
                if (tenBean.getItems().get(2).getNum() > tenBean.getItems().get(2).getActionNum()) {
                    iv_mission3_left.setImageResource(2131558745);
                } else {
                    completedCount++;
                    line1_2.setSelected(true);
                    line2_1.setSelected(true);
                    line2_2.setSelected(true);
                    iv_mission3_left.setImageResource(2131558742);
                }
            }
        }
        // With 2 days the text gets a span from just after the two-character done word to the day
        // word, coloring the space, the 2 and the following space.
        String text = "累计完成 " + completedCount + " 天";
        int start = text.indexOf("完成");
        int end = text.indexOf("天");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131035244)), start + 2, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        images_txt.setText(spannableString);
        MvpApplication.getInstance().setFallbackTitle("十元挑战弹窗");
        authDialog = new FullScreenDialog(context);
        authDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
            }
        });

        authDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                accessFlyHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
            }
        });
        Window window = authDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        authDialog.setCancelable(false);
        authDialog.show();
        window.setContentView(challengeView);

    }

    public final void showConditionDialog(String conditionText) {
        if (cashDialog != null && cashDialog.isShowing()) {
            cashDialog.dismiss();
        }
        conditionView = LayoutInflater.from(context).inflate(2131427623, null);
        ConstraintLayout items = conditionView.findViewById(2131231317);
        ImageView ivClose = conditionView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView tvContent = conditionView.findViewById(2131231421);
        tvContent.setText(conditionText);
        // Tapping the items area or the close icon dismisses the dialog; it cannot be cancelled
        // any other way.
        items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashDialog != null && cashDialog.isShowing()) {
                    cashDialog.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashDialog != null && cashDialog.isShowing()) {
                    cashDialog.dismiss();
                }
            }
        });
        cashDialog = new FullScreenDialog(context);
        MvpApplication.getInstance().setFallbackTitle("提现条件提示弹窗");
        Window window = cashDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cashDialog.setCancelable(false);
        cashDialog.show();
        window.setContentView(conditionView);
    }

    /**
     * Pending-review dialog for a cash amount. With cashTaskPop set, the queue size and pass rate
     * are random values within its ranges, and the withdraw count line draws from the pass rate
     * range as well.
     */
    public final void showWithdrawSuccessDialog(String amount) {
        successView = LayoutInflater.from(context).inflate(2131427624, null);
        TextView tvOut = successView.findViewById(2131234080);
        tvOut.setText("排队人数：5021，通过率98%");
        TextView tvMoney = successView.findViewById(2131233956);
        tvMoney.setText(amount + "元");
        TextView tvCash = successView.findViewById(2131234039);
        TextView tvName = successView.findViewById(2131233843);
        if (SpUtil.getUserInfo() != null) {
            tvName.setText(SpUtil.getUserInfo().getWxNikeName());
        }
        if (cashTaskPop != null) {
            String queueNumberStr = String.valueOf(NumberUtil.randomInRange(cashTaskPop.getQueuesNumber().get(0), cashTaskPop.getQueuesNumber().get(1)));
            String passRate = String.valueOf(NumberUtil.randomInRange(cashTaskPop.getPassRate().get(0), cashTaskPop.getPassRate().get(1)));
            tvOut.setText("排队人数：" + queueNumberStr + "，通过率" + passRate + "%");
            String cashString = "累计提现 " + NumberUtil.randomInRange(cashTaskPop.getPassRate().get(0), cashTaskPop.getPassRate().get(1)) + " 次可免审核\n无需判断用户是否作弊";
            tvCash.setText(cashString);
        }
        TextView tvMyOut = successView.findViewById(2131233897);
        tvMyOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogSplashExtra != null && dialogSplashExtra.isShowing()) {
                    dialogSplashExtra.dismiss();
                }
            }
        });
        ImageView imageViewOut = successView.findViewById(2131231953);
        ImageView imageViewCheck = successView.findViewById(2131231954);
        ImageView imageViewIn = successView.findViewById(2131231955);
        VerticalProgressBar progressBarOut = successView.findViewById(2131233045);
        VerticalProgressBar progressBarCheck = successView.findViewById(2131233046);
        VerticalProgressBar progressBarIn = successView.findViewById(2131233047);
        progressBarOut.setCurrMode(1);
        progressBarCheck.setCurrMode(1);
        progressBarIn.setCurrMode(1);

        // The first bar fills from 0 to 100 in 1.5 s.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int progress = (int) animator.getAnimatedValue();
                progressBarOut.setProgress(progress);
            }
        });
        // the remaining bars are animated one after another once the first finishes
        valueAnimator.addListener(new ProgressAnimationStarter(this, imageViewOut, progressBarCheck, imageViewCheck, progressBarIn, imageViewIn));
        valueAnimator.start();

        dialogSplashExtra = new FullScreenDialog(context);
        Window window = dialogSplashExtra.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(2131820768);
        dialogSplashExtra.setCancelable(false);
        MvpApplication.getInstance().setFallbackTitle("提现成功弹窗");
        dialogSplashExtra.show();

        // 设置弹窗关闭监听器
        dialogSplashExtra.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
                // Closing it completes the task handoff that began when a task reward was shown.
                currentTask = pendingTask;
            }
        });

        window.setContentView(successView);
    }

    /**
     * Rebate popup for pageType. OK starts the fly sequence, fades the root over 0.5 s and reloads
     * the tiers. The sequence end dismisses the popup, whose listener then reloads user info and
     * the task and may show an interstitial.
     */
    public final void showReadRebatePopup() {
        floatIconView = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_anim_coins, null);
        dialogWidth = DensityUtils.getScreenWidth(context) / 2;
        ImageView icon1 = floatIconView.findViewById(R.id.icon1);
        ImageView icon2 = floatIconView.findViewById(R.id.icon2);
        ImageView icon3 = floatIconView.findViewById(R.id.icon3);
        ImageView icon4 = floatIconView.findViewById(R.id.icon4);
        ImageView icon5 = floatIconView.findViewById(R.id.icon5);
        ImageView icon6 = floatIconView.findViewById(R.id.icon6);
        ConstraintLayout rootView = floatIconView.findViewById(R.id.top_layout);
        if (flyViews == null) {
            flyViews = new ArrayList<>();
        } else {
            flyViews.clear();
        }
        flyViews.add(icon1);
        flyViews.add(icon2);
        flyViews.add(icon3);
        flyViews.add(icon4);
        flyViews.add(icon5);
        flyViews.add(icon6);

        TextView tvMoney = floatIconView.findViewById(R.id.tv_cash_size);
        TextView tvBtnOk = floatIconView.findViewById(R.id.btn_ok);
        tvMoney.setText(String.valueOf(pageType));
        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NumberUtil.isFastClick reports are ignored, so the sequence and the
                // reload start only once.
                if (NumberUtil.isFastClick()) {
                    return;
                }
                //点击埋点
                LogBean logBean = new LogBean("rebate_pop_click");
                String string = SpUtil.get(APP_INSTALL_TIME, "");
                logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
                logBean.setResult(pageResult);
                EventBus.getDefault().post(logBean);

                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setRepeatCount(0);
                accessFlyHandler(WithdrawFragment.this).sendEmptyMessage(1);
                rootView.startAnimation(alphaAnimation);
                withdrawPresenter.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo",
                        RequestParams.buildSignedParams());
            }
        });
        MvpApplication.getInstance().setFallbackTitle("提现返利弹窗");

        animDialog = new FullScreenDialog(context);
        animDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoundPlayer.getInstance().stop();
                MvpApplication.getInstance().setFallbackTitle("");
                withdrawPresenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo",
                        RequestParams.buildWechatParams());
                withdrawPresenter.GetWithdrawTask(ApiConfig.baseUrl + "/iap/app/iaa/redemption/task/v2",
                        RequestParams.buildFeatureParams("launchConfig"));
                if (commonFullAd != null) {
                    AdManager.getInstance().showInterstitial(getActivity(), commonFullAd.getAdid(), commonFullAd.getAdname(), "提现页面", "AccountPage", commonFullAd.getProbability(), commonFullAd.getAdvancenumber(), null, false);
                }
            }
        });
        Window window = animDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogAnim);
        animDialog.setCancelable(false);
        animDialog.show();
        SoundPlayer.getInstance().play(context, R.raw.raw_coins);
        window.setContentView(floatIconView);
        //曝光埋点
        LogBean logBean = new LogBean("rebate_pop_show");
        String string = SpUtil.get(APP_INSTALL_TIME, "");
        logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
        logBean.setResult(pageResult);
        EventBus.getDefault().post(logBean);
    }

    /**
     * Page guide tap, handled only while the page is visible. It hides the overlay and then either
     * opens the task guide for flows 1 and 3 or ends the guide and stores has_show_guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideGuidUi(HideGuideUiEvent event) {
        if (getUserVisibleHint()) {
            mIvGuideDir.setVisibility(View.GONE);
            mIvGuideDialog.setVisibility(View.GONE);
            mClGuideInside.setVisibility(View.GONE);
            mClGuideOutside.setVisibility(View.GONE);
            LogBean logBean = new LogBean("guide_click");
            logBean.setScene("提现页引导弹窗");
            String string = SpUtil.get(APP_INSTALL_TIME, "");
            logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
            EventBus.getDefault().post(logBean);
            int step = guideStep;
            if (step != 1 && step != 3) {
                // 隐藏全部引导层并记录已展示过引导
                EventBus.getDefault().post(new HideAllGuideUiEvent());
                SpUtil.put("has_show_guide", Boolean.TRUE);
            } else {
                showGuideDialog();
                EventBus.getDefault().post(new ShowGuideUiEvent(3));
            }
        }
    }

    /**
     * Success popup for pageResult with the cashTip prompts. OK closes it and then either opens
     * the rebate popup or reloads user info, tiers and the task.
     */
    public final void showWithdrawSuccessPopup() {
        guideMaskView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_success, null);
        TextView tvTitle = guideMaskView.findViewById(R.id.tv_cash_size);
        TextView tvOK = guideMaskView.findViewById(R.id.btn_ok);
        TextView tvContent1 = guideMaskView.findViewById(R.id.tv_content1);
        TextView tvContent2 = guideMaskView.findViewById(R.id.tv_content2);
        TextView tvContent3 = guideMaskView.findViewById(R.id.tv_content3);
        if (cashTip != null) {
            tvContent1.setText(cashTip.getPrompt_1());
            tvContent2.setText(cashTip.getPrompt_2());
            tvContent3.setText(cashTip.getPrompt_3());
        }
        TextView userName = guideMaskView.findViewById(R.id.tv_cash_username);
        userName.setText(SpUtil.getUserInfo().getWxNikeName());
        tvTitle.setText(pageResult);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean1 = new LogBean("withdrawal_pop_click");
                String string = SpUtil.get(APP_INSTALL_TIME, "");
                logBean1.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
                logBean1.setResult(pageResult);
                EventBus.getDefault().post(logBean1);
                if (dialogWithdrawTip != null && dialogWithdrawTip.isShowing()) {
                    dialogWithdrawTip.dismiss();
                }
                // When pageType is positive the rebate popup follows. Otherwise user info,
                // withdraw data and the withdraw task are all requested again.
                if (pageType > 0) {
                    showReadRebatePopup();
                } else {
                    // 更新用户信息
                    withdrawPresenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo",
                            RequestParams.buildWechatParams());
                    // 更新提现额度信息
                    withdrawPresenter.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo",
                            RequestParams.buildSignedParams());
                    withdrawPresenter.GetWithdrawTask(ApiConfig.baseUrl + "/iap/app/iaa/redemption/task/v2",
                            RequestParams.buildFeatureParams("launchConfig"));
                }
            }
        });
        dialogWithdrawTip = new FullScreenDialog(context);
        Window window = dialogWithdrawTip.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogAnim);
        dialogWithdrawTip.setCancelable(false);
        MvpApplication.getInstance().setFallbackTitle("提现成功弹窗");
        dialogWithdrawTip.show();
        dialogWithdrawTip.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
                SoundPlayer.getInstance().stop();
            }
        });
        SoundPlayer.getInstance().play(context, R.raw.raw_coins);
        window.setContentView(guideMaskView);
        LogBean logBean = new LogBean("withdrawal_pop_show");
        String string = SpUtil.get(APP_INSTALL_TIME, "");
        logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
        logBean.setResult(pageResult);
        logBean.setAd_interact_type(SpUtil.get(APP_INSTALL_TIME_STRING, ""));
        EventBus.getDefault().post(logBean);
    }

    /**
     * Task reward popup. A nextTimes above 0 shows the next-reward line, with the amount word
     * chosen by the next reward type (1 gold, 2 red packet, else cash); 0 hides it. Type 2 swaps
     * all icons to coins, and type 7 turns the button into a withdraw button.
     */
    public final void showCashSuccessPopup(int rewardType, String reward, int nextTimes, int autoWithdrawFlagAll, String autoWithdrawAmount) {
        cashSuccessView = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_anim_coins, null);
        dialogWidth = DensityUtils.getScreenWidth(context) / 2;
        TextView tvBtnOk = cashSuccessView.findViewById(R.id.btn_ok);
        TextView tvnext = cashSuccessView.findViewById(R.id.tv_next);
        if (nextTimes > 0) {
            String content = "";
            if (autoWithdrawFlagAll == 1) {
                content = "再提现" + nextTimes + "次，可额外获得" + autoWithdrawAmount + "元宝";
            } else if (autoWithdrawFlagAll == 2) {
                content = "再提现" + nextTimes + "次，可额外获得" + autoWithdrawAmount + "红包";
            } else {
                content = "再提现" + nextTimes + "次，可额外获得" + autoWithdrawAmount + "现金";
            }
            // With 2 and 0.3 for cash, the line gets two spans: index 3, just after the
            // three-character prefix, up to the count word colors the 2, and from after the
            // five-character reward phrase to length minus 2 colors the 0.3 before the
            // two-character unit.
            SpannableString spannableString = new SpannableString(content);
            int indexMax = content.indexOf("次");
            int indexMin = content.indexOf("可额外获得");
            if (indexMax >= 0)
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff8b)), 3, indexMax, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (indexMin >= 0)
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff8b)), indexMin + 5, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvnext.setText(spannableString);
        } else {
            tvnext.setVisibility(View.GONE);
        }
        TextView tvBVip = cashSuccessView.findViewById(com.pangrowth.empay.R.id.tv_title);
        tvBVip.setText("提现任务奖励");
        ImageView icon1 = cashSuccessView.findViewById(R.id.icon1);
        ImageView icon2 = cashSuccessView.findViewById(R.id.icon2);
        ImageView icon3 = cashSuccessView.findViewById(R.id.icon3);
        ImageView icon4 = cashSuccessView.findViewById(R.id.icon4);
        ImageView icon5 = cashSuccessView.findViewById(R.id.icon5);
        ImageView icon6 = cashSuccessView.findViewById(R.id.icon6);
        ImageView ivIcon = cashSuccessView.findViewById(com.pangrowth.empay.R.id.iv_icon);
        if (rewardType == 2) {
            ivIcon.setImageResource(R.drawable.ic_big_coins);
            icon1.setImageResource(R.drawable.ic_big_coins);
            icon2.setImageResource(R.drawable.ic_big_coins);
            icon3.setImageResource(R.drawable.ic_big_coins);
            icon4.setImageResource(R.drawable.ic_big_coins);
            icon5.setImageResource(R.drawable.ic_big_coins);
            icon6.setImageResource(R.drawable.ic_big_coins);
        } else if (rewardType == 7) {
            tvBtnOk.setText("立即提现");
            ivIcon.setImageResource(R.drawable.withdraw_red_packet_view);

        }
        ConstraintLayout rootView = cashSuccessView.findViewById(R.id.top_layout);
        if (flyViews == null) {
            flyViews = new ArrayList<>();
        } else {
            flyViews.clear();
        }
        flyViews.add(icon1);
        flyViews.add(icon2);
        flyViews.add(icon3);
        flyViews.add(icon4);
        flyViews.add(icon5);
        flyViews.add(icon6);

        TextView tvMoney = cashSuccessView.findViewById(R.id.tv_cash_size);
        TextView tvTaskTv = cashSuccessView.findViewById(R.id.btn_ok);
        tvMoney.setText(String.valueOf(reward));
        tvTaskTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NumberUtil.isFastClick()) {
                    return;
                }
                //点击埋点
                LogBean logBean = new LogBean("rebate_pop_click");
                String string = SpUtil.get(APP_INSTALL_TIME, "");
                logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
                logBean.setResult(pageResult);
                EventBus.getDefault().post(logBean);

                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setRepeatCount(0);
                // Non-cash rewards hand over the task and fly. Cash rewards close the popup and,
                // by the current task's distribute flag, open the pending-review dialog for flag 0
                // or the success popup otherwise, logging the withdraw in both cases.
                if (rewardType != 7) {
                    currentTask = pendingTask;
                    accessFlyHandler(WithdrawFragment.this).sendEmptyMessage(1);
                    rootView.startAnimation(alphaAnimation);
                } else {
                    if (cashSuccessDialog != null && cashSuccessDialog.isShowing()) {
                        cashSuccessDialog.dismiss();
                    }
                    if (currentTask.getRewardDistributeFlag() == 0
                            && currentTask.getRewardType() == 7) {
                        accessShowPacketRewardDialog(WithdrawFragment.this, currentTask.getRewardValue());
                        LogBean logBean2 = new LogBean("withdrawal_success");
                        logBean2.setResult(currentTask.getRewardValue());
                        logBean2.setAd_interact_type(SpUtil.get(APP_INSTALL_TIME_STRING, ""));
                        logBean2.setPage_type("待审核");
                        logBean2.setElement_name("提现任务奖励");
                        int todayCount = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", 0);
                        int totalCount = SpUtil.get("withdrawSuccessTimes", 0);
                        todayCount++;
                        totalCount++;
                        logBean2.setAd_style(String.valueOf(todayCount));
                        logBean2.setAd_style(String.valueOf(totalCount));
                        SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", todayCount);
                        SpUtil.put("withdrawSuccessTimes", totalCount);

                        String string2 = SpUtil.get(APP_INSTALL_TIME, "");
                        if (string2.equals(DateUtils.getDateWithUnderscore())) {
                            logBean2.setScene(TODAY);
                        } else {
                            logBean2.setScene(NOT_TODAY);
                        }
                        EventBus.getDefault().post(logBean2);
                    } else {
                        if (currentTask.getRewardType() == 7) {
                            // Setting pageType to 0 makes the OK button in
                            // showWithdrawSuccessPopup take the refresh branch rather than
                            // showReadRebatePopup.
                            pageType = 0;
                            pageResult = currentTask.getRewardValue();
                            currentTask = pendingTask;
                            accessStartWithdraw(WithdrawFragment.this);
                            LogBean logBean1 = new LogBean("withdrawal_success");
                            logBean1.setResult(pageResult);
                            logBean1.setElement_name("提现任务奖励");
                            logBean1.setAd_interact_type(SpUtil.get(APP_INSTALL_TIME_STRING, ""));
                            logBean1.setPage_type("免审核");
                            int todayCount = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", 0);
                            int totalCount = SpUtil.get("withdrawSuccessTimes", 0);
                            todayCount++;
                            totalCount++;
                            logBean1.setAd_style(String.valueOf(todayCount));
                            logBean1.setAd_style(String.valueOf(totalCount));
                            SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawSuccessTimes", todayCount);
                            SpUtil.put("withdrawSuccessTimes", totalCount);

                            String string1 = SpUtil.get(APP_INSTALL_TIME, "");
                            if (string1.equals(DateUtils.getDateWithUnderscore())) {
                                logBean1.setScene(TODAY);
                            } else {
                                logBean1.setScene(NOT_TODAY);
                            }
                            EventBus.getDefault().post(logBean1);
                        }
                    }
                }
                // The tiers are reloaded after every tap that passes the fast-click check.
                withdrawPresenter.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo",
                        RequestParams.buildSignedParams());
            }
        });
        MvpApplication.getInstance().setFallbackTitle("提现返利弹窗");
        cashSuccessDialog = new FullScreenDialog(context);
        // Closing reloads user info; the fly cleanup or the cash branch closes it.
        cashSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoundPlayer.getInstance().stop();
                MvpApplication.getInstance().setFallbackTitle("");
                withdrawPresenter.GetUserInfo(ApiConfig.baseUrl + "/iap/app/iaa/user/jdd/userInfo",
                        RequestParams.buildWechatParams());
            }
        });
        Window window = cashSuccessDialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogAnim);
        cashSuccessDialog.setCancelable(false);
        cashSuccessDialog.show();
        SoundPlayer.getInstance().play(context, R.raw.raw_coins);
        window.setContentView(cashSuccessView);
        //曝光埋点
        LogBean logBean = new LogBean("cashsucce_pop_show");
        String string = SpUtil.get(APP_INSTALL_TIME, "");
        logBean.setReferer(string.equals(DateUtils.getDateWithUnderscore()) ? TODAY : NOT_TODAY);
        int totalCount = SpUtil.get("cashsucce_pop_show_times", 0);
        totalCount++;
        logBean.setResult(String.valueOf(totalCount));
        SpUtil.put("cashsucce_pop_show_times", totalCount);
        // Scene word for the show log: type 1 is gold, 2 is red packet and anything else is cash.
        String cashNumber = CASH_RED_PACKET;
        if (rewardType == 1) {
            cashNumber = "元宝";
        } else if (rewardType == 2) {
            cashNumber = CASH_RED_PACKET;
        } else {
            cashNumber = "现金";
        }
        logBean.setScene(cashNumber);
        EventBus.getDefault().post(logBean);
    }

    /**
     * A successful login reloads the tiers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        withdrawPresenter.GetWithdrawData(ApiConfig.BASE_URL + "/iap/app/iaa/redemption/redemptionInfo", RequestParams.buildSignedParams());
    }

    @Override
    public void initPresenter() {
        withdrawPresenter = new WithdrawPresenter(this);
    }

    public final void showConditionPopup(int type) {
        // Type 0 checks the coin list against coinPosition, and other types check the red packet
        // list against selectedPacketIndex. An empty list or an index past its end returns without
        // a popup.
        if (type == 0) {
            if (coinsAdapter.getData().size() == 0) return;
            if (coinPosition >= coinsAdapter.getData().size()) return;
        } else {
            if (packetAdapter.getData().size() == 0) return;
            if (selectedPacketIndex >= packetAdapter.getData().size()) return;
        }


        // Only one condition popup exists at a time; an open one is closed before the new one is
        // built.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }

        popupView = LayoutInflater.from(context)
                .inflate(R.layout.popup_conditions, null);

        ImageView iv_close = popupView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView tv_complete = popupView.findViewById(R.id.tv_complete);
        TextView tv_title = popupView.findViewById(R.id.tv_title);

        final ConstraintLayout contrainlayout = popupView.findViewById(R.id.contrain_curl);
        final ImageView curlview = popupView.findViewById(R.id.curlview);
        final ImageView curlhandview = popupView.findViewById(R.id.curlhandview);
        // The curl guide overlay shows until has_show_guide is stored; tapping it, the ad area or
        // the box button stores it.
        if (!SpUtil.get("has_show_guide", false)){
            contrainlayout.setVisibility(View.VISIBLE);
            curlview.setVisibility(View.VISIBLE);
            curlhandview.setVisibility(View.VISIBLE);
        }
        contrainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contrainlayout.setVisibility(View.GONE);
                curlview.setVisibility(View.GONE);
                curlhandview.setVisibility(View.GONE);
                EventBus.getDefault().post(new HideAllGuideUiEvent());
                SpUtil.put("has_show_guide", true);
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        TextView tv_button = popupView.findViewById(R.id.tv_button);
        TextView tv_reward = popupView.findViewById(R.id.tv_reward);
        ConstraintLayout cl_complete = popupView.findViewById(R.id.cl_complete);


        String adId = "YOUR_AD_PLACEMENT_ID_1";

        // Gold tiers: login and box conditions only fill texts and the search goes on; the first
        // unmet ad or gold condition sets up the ad on cl_complete and stops the search.
        if (type ==0){
            for (WithdrawBean.GoldRedemption.RedemptionConditions condition : coinsAdapter.getData().get(coinPosition).redemptionConditions) {
                if (!condition.getConditionCode().startsWith("day_ad_video") && !condition.getConditionCode().startsWith("gold_remind_ge")) {
                    if (condition.getConditionCode().contains("open_charset")) {
                        tv_complete.setText("累计登录开宝箱" + condition.getNum() + "/" + condition.getActionNum());
                        tv_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogBean logBean = new LogBean("conditions_pop_click");
                                String installTime = SpUtil.get("appInstallTime", "");
                                String today = DateUtils.getDateWithUnderscore();
                                String scene = installTime.equals(today) ? "当天" : "非当天";
                                logBean.setReferer(scene);
                                logBean.setResult(pageResult);
                                EventBus.getDefault().post(logBean);

                                contrainlayout.setVisibility(View.GONE);
                                curlview.setVisibility(View.GONE);
                                curlhandview.setVisibility(View.GONE);
                                EventBus.getDefault().post(new HideAllGuideUiEvent());
                                SpUtil.put("has_show_guide", true);
                                if (dialog!=null&&dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                        });
                    }else if (condition.getConditionCode().contains("total_login")) {
                        tv_reward.setText("达到累计登录天数立即提现到账");
                        tv_complete.setText("（累计登录天数：" + condition.getNum() + "/" + condition.getActionNum() + "）");
                        tv_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogBean logBean = new LogBean("conditions_pop_click");
                                String installTime = SpUtil.get("appInstallTime", "");
                                String today = DateUtils.getDateWithUnderscore();
                                String scene = installTime.equals(today) ? "当天" : "非当天";
                                logBean.setReferer(scene);
                                logBean.setResult(pageResult);
                                EventBus.getDefault().post(logBean);

                                if (dialog!=null&&dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                    continue;
                }

                if (condition.getActionNum() > condition.getNum()) {
                    String adCount;
                    String reward;
                    String title;
                    if (condition.getConditionCode().startsWith("day_ad_video")) {
                        adCount = "（观看广告" + condition.getNum() + "/" + condition.getActionNum() + "）";
                        tv_button.setText("立即打卡");
                        tv_complete.setVisibility(View.VISIBLE);
                        reward = "完成打卡任务即可提现";
                        title = "马上就能提现啦";
                    }else {
                        tv_button.setText("立即领元宝");
                        tv_complete.setVisibility(View.GONE);
                        reward = "完成任务即可获得更多元宝";
                        // A balance shortfall uses the second placement; finalAdId fixes the
                        // choice for the click listener.
                        adId = "YOUR_AD_PLACEMENT_ID_2";
                        title = "余额不足";
                        adCount = "";
                    }
                    tv_title.setText(title);
                    tv_reward.setText(reward);
                    tv_complete.setText(adCount);
                    String finalAdId = adId;
                    cl_complete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contrainlayout.setVisibility(View.GONE);
                            curlview.setVisibility(View.GONE);
                            curlhandview.setVisibility(View.GONE);
                            EventBus.getDefault().post(new HideAllGuideUiEvent());
                            SpUtil.put("has_show_guide", true);
                            adShown=false;
                            LogBean logBean = new LogBean("conditions_pop_click");
                            String installTime = SpUtil.get("appInstallTime", "");
                            String today = DateUtils.getDateWithUnderscore();
                            String scene = installTime.equals(today) ? "当天" : "非当天";
                            logBean.setReferer(scene);
                            logBean.setResult(pageResult);
                            EventBus.getDefault().post(logBean);

                            // The counter key starts with today's date, so each day reads a new
                            // count that defaults to 0. A limit of 0 or less disables the cap.
                            // Once today's count reaches the limit, navigateToMainPage runs instead
                            // of an ad and the popup closes.
                            if (adTimesLimit > 0 && SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) >= adTimesLimit) {
                                // 已达到观看上限
                                navigateToMainPage(adSlotId);
                                if (dialog!=null&&dialog.isShowing()){
                                    dialog.dismiss();
                                }
                                return;
                            }
                            //播放广告
                            String featureBeanStr = SpUtil.get("FeatureBean", "");
                            FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBeanStr, FeatureListBean.class);
                            int ad_reachFail = 0;
                            try {
                                String reachFail = featureListBean.getAdConfig().getValue();
                                FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(reachFail, FeatureListBean.AdConfig.Data.class);
                                if(data != null) {
                                    ad_reachFail = data.getAd_reachFail();
                                }
                            } catch (Exception ignore) {}
                            // A shown ad adds one to today's withdrawAdTimes and posts a
                            // ReportEvent; an ad closed without being shown only shows a toast.
                            AdManager.getInstance().showRewardVideo(getActivity(), "提现页面","AccountPage",finalAdId, ad_reachFail,new AdManager.AdCallback() {
                                @Override
                                public void onFailed() {
                                    ToastUtil.show("广告点太快咯，请过一会再试");
                                }

                                @Override
                                public void onClosed(String adSlot, String rewardId) {
                                    if (adShown) {
                                        SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                        EventBus.getDefault().post(new ReportEvent("watch_videos_for_coins", adSlot, rewardId,"提现条件未满足"));
                                    } else {
                                        ToastUtil.show("完整观看完广告后才能获得奖励");
                                    }
                                }

                                @Override
                                public void onShown() {
                                    adShown = true;
                                }
                            });
                        }
                    });
                    allConditionsMet = false;
                    break;
                }
            }
        }else {
            tv_title.setText("完成任务即可获得更多红包噢");
            tv_button.setText("直接领红包");
            for (WithdrawBean.RedPacketRedemption.RedemptionConditions condition : packetAdapter.getData().get(selectedPacketIndex).redemptionConditions) {
                if (condition.getConditionCode().startsWith("day_ad_video") || condition.getConditionCode().startsWith("packet_remind_ge")) {
                    if (condition.getActionNum() > condition.getNum()) {
                        String adCount;
                        String reward;
                        String title;
                        if (condition.getConditionCode().startsWith("day_ad_video")) {
                            adCount = "（观看广告" + condition.getNum() + "/" + condition.getActionNum() + "）";
                            tv_button.setText("立即打卡");
                            tv_complete.setVisibility(View.VISIBLE);
                            reward = "完成打卡任务即可提现";
                            title = "马上就能提现啦";
                        }else {
                            tv_button.setText("立即领红包");
                            tv_complete.setVisibility(View.GONE);
                            reward = "完成任务即可获得更多红包";
                            adId = "YOUR_AD_PLACEMENT_ID_2";
                            title = "余额不足";
                            adCount = "";
                        }
                        tv_title.setText(title);
                        tv_reward.setText(reward);
                        tv_complete.setText(adCount);
                        String finalAdId = adId;
                        tv_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogBean logBean = new LogBean("conditions_pop_click");
                                String installTime = SpUtil.get("appInstallTime", "");
                                String today = DateUtils.getDateWithUnderscore();
                                String scene = installTime.equals(today) ? "当天" : "非当天";
                                logBean.setReferer(scene);
                                logBean.setResult(pageResult);
                                EventBus.getDefault().post(logBean);

                                contrainlayout.setVisibility(View.GONE);
                                curlview.setVisibility(View.GONE);
                                curlhandview.setVisibility(View.GONE);
                                EventBus.getDefault().post(new HideAllGuideUiEvent());
                                SpUtil.put("has_show_guide", true);
                                //播放广告
                                adShown = false;
                                // This branch uses loadRewardVideo and checks no ad cap before
                                // playing.
                                AdManager.getInstance().loadRewardVideo(getActivity(), "提现页面","AccountPage",finalAdId, new AdManager.AdCallback() {
                                    @Override
                                    public void onFailed() {
                                        ToastUtil.show("广告点太快咯，请过一会再试");
                                    }

                                    @Override
                                    public void onClosed(String adSlot, String rewardId) {
                                        if (adShown) {
                                            SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                            EventBus.getDefault().post(new ReportEvent("watch_videos_for_redPacket", adSlot, rewardId));
                                        } else {
                                            ToastUtil.show("完整观看完广告后才能获得奖励");
                                        }
                                    }

                                    @Override
                                    public void onShown() {
                                        adShown = true;
                                    }
                                }, false,false);
                            }
                        });
                        animEnabled = false;
                        break;
                    }
                }else if (condition.getConditionCode().contains("open_charset")){
                    tv_complete.setText("累计登录开宝箱" + condition.getNum() + "/" + condition.getActionNum());
                    tv_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogBean logBean = new LogBean("conditions_pop_click");
                            String installTime = SpUtil.get("appInstallTime", "");
                            String today = DateUtils.getDateWithUnderscore();
                            String scene = installTime.equals(today) ? "当天" : "非当天";
                            logBean.setReferer(scene);
                            logBean.setResult(pageResult);
                            EventBus.getDefault().post(logBean);

                            contrainlayout.setVisibility(View.GONE);
                            curlview.setVisibility(View.GONE);
                            curlhandview.setVisibility(View.GONE);
                            EventBus.getDefault().post(new HideAllGuideUiEvent());
                            SpUtil.put("has_show_guide", true);
                            if (dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    });
                    break;
                }else if (condition.getConditionCode().contains("total_login")){
                    tv_reward.setText("达到累计登录天数立即提现到账");
                    tv_complete.setText("（累计登录天数：" + condition.getNum() + "/" + condition.getActionNum() + "）");
                    tv_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogBean logBean = new LogBean("conditions_pop_click");
                            String installTime = SpUtil.get("appInstallTime", "");
                            String today = DateUtils.getDateWithUnderscore();
                            String scene = installTime.equals(today) ? "当天" : "非当天";
                            logBean.setReferer(scene);
                            logBean.setResult(pageResult);
                            EventBus.getDefault().post(logBean);

                            if (dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }

                            // The tap asks for the calendar reminder only until addCalendar has
                            // been stored.
                            if (!SpUtil.get("addCalendar", false)) accessShowCalendarDialog(WithdrawFragment.this);

                        }
                    });
                    // Until addCalendar is stored as true, the button offers a reminder and its
                    // click calls showCalendarDialog. After that the click only logs and dismisses.
                    if (!SpUtil.get("addCalendar", false)){
                        tv_button.setText("设置提醒");
                    }else {
                        tv_button.setText("明天再来");
                    }
                    break;
                }
            }


        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("conditions_pop_click");
                logBean.setResult("关闭");
                EventBus.getDefault().post(logBean);
                dialog.dismiss();
            }
        });
        // The popup is created after its views are wired, then shown, then given its content; its
        // sound stops on dismiss.
        dialog = new FullScreenDialog(context);
        MvpApplication.getInstance().setFallbackTitle("提现条件提示弹窗");
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
                SoundPlayer.getInstance().stop();
            }
        });
        window.setContentView(popupView);
        SoundPlayer.getInstance().play(context, R.raw.popup_show);

        LogBean logBean = new LogBean("conditions_pop_show");
        String installTime = SpUtil.get("appInstallTime", "");
        String today = DateUtils.getDateWithUnderscore();
        String scene = installTime.equals(today) ? "当天" : "非当天";
        logBean.setReferer(scene);
        logBean.setResult(pageResult);
        EventBus.getDefault().post(logBean);
    }


    /**
     * While the page is visible, coming back to it records it as the current page unless the
     * reward source is welfarePage; the page view log waits for has_show_guide.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (animateCoins) {
            System.currentTimeMillis();
            if (!MvpApplication.getInstance().getRewardSource().equals("welfarePage")) {
                if (SpUtil.get("has_show_guide", false)) {
                    LogBean logBean2 = new LogBean("page_view");
                    logBean2.setPage_id("AccountPage");
                    logBean2.setPage_title("提现页面");
                    logBean2.setReferer(MvpApplication.getInstance().getPageName());
                    logBean2.setResult(MvpApplication.getInstance().getRewardSource());
                    String installTime = SpUtil.get("appInstallTime", "");
                    String today = DateUtils.getDateWithUnderscore();
                    String scene = installTime.equals(today) ? "当天" : "非当天";
                    logBean2.setScene(scene);
                    EventBus.getDefault().post(logBean2);
                }

                MvpApplication.getInstance().setPageId("AccountPage");
                MvpApplication.getInstance().setPageName("提现页面");
            }
        }
    }

    /**
     * Registers the EventBus subscribers, which onDestroy unregisters, and reads the cached
     * config. Each parse has its own try, so a missing part leaves only its fields at their
     * defaults. Tiers are fetched here only for a user with a WeChat open id.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        String featureBean = SpUtil.get("FeatureBean", "");

        if (!TextUtils.isEmpty(featureBean)) {
            FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);


            try {
                FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                commonFullAd = data.getRebate();
            } catch (Exception e) {

            }
            try {
                FeatureListBean.LaunchConfig.Data data1 = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                coinsIndex = data1.getGuideTime();
                coinsAdLimit = data1.getCashCoinNumber();
                currentPage = data1.getCashRedNumber();
                coinsJump = data1.getCashCoinJump();
                bindCode = data1.getCashRedJump();
                positionRequestTime = data1.getPositionRequestTime();
            } catch (Exception e) {

            }
            // Parsed again on its own so calendarShow is set even when a getter in the block above
            // throws.
            try {
                FeatureListBean.LaunchConfig.Data data1 = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                calendarShow = data1.isCalendarShow();
            } catch (Exception e) {

            }

        }

        if (SpUtil.getUserInfo() != null && !TextUtils.isEmpty(SpUtil.getUserInfo().getWxOpenId())) {

            withdrawPresenter.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo", RequestParams.buildSignedParams());
        }


    }

    /**
     * Builds the two three-column tier grids and wires the ad, withdraw, setting, record and
     * suggestion buttons.
     */
    @Override
    public void initView() {
        viewInitialized = true;
        coinsAdapter = new WithdrawFragmentCoinsAdapter(R.layout.item_coins_left, null);
        mRvCoins.setAdapter(coinsAdapter);
        mRvCoins.setLayoutManager(new GridLayoutManager(context, 3));
        coinsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the clicked tier stays selected; all others are cleared before the
                // conditions are redrawn.
                for (int i = 0; i < coinsAdapter.getData().size(); i++) {
                    coinsAdapter.getData().get(i).setSelect(i == position);
                }
                coinPosition = position;
                accessUpdateGoldCondition(WithdrawFragment.this, position);
                coinsAdapter.notifyDataSetChanged();
            }
        });



        mIvCoinsWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查元宝广告次数上限
                int coinsAdTimes = SpUtil.get(DateUtils.getDateWithUnderscore() + "coinsAdTimes", 0);
                if (coinsAdLimit > 0 && coinsAdTimes >= coinsAdLimit) {
                    navigateToMainPage(coinsJump);
                    return;
                }

                // 检查总限制次数
                if (adTimesLimit > 0) {
                    int totalTimes = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0);
                    if (totalTimes >= adTimesLimit) {
                        navigateToMainPage(adSlotId);
                        return;
                    }
                }

                String featureBean = SpUtil.get("FeatureBean", "");

                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);

                int ad_receiveCoin = 0;
                try {
                    FeatureListBean.AdConfig.Data data = GsonUtil.getGson()
                            .fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                    ad_receiveCoin = data != null ? data.getAd_receiveCoin() : 0;
                } catch (Exception e) {
                    ad_receiveCoin = 0;
                }

                adShown = false;
                AdManager.getInstance().showRewardVideo(
                        getActivity(),
                        "提现页面",
                        "AccountPage",
                        "YOUR_AD_PLACEMENT_ID_COINS",
                        ad_receiveCoin,
                        new AdManager.AdCallback() {
                            @Override
                            public void onFailed() {
                                ToastUtil.show("广告点太快咯，请过一会再试");
                            }

                            @Override
                            public void onClosed(String featureId,String title) {
                                // Both counters move only for a shown ad, so an ad closed early
                                // neither counts toward a cap nor sends a report.
                                if (adShown) {
                                    // 单一来源累计总广告次数
                                    SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes",
                                            SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                    EventBus.getDefault().post(new ReportEvent("watch_videos_for_coins", featureId,title,"立即领元宝"));
                                    int coinsTimes = SpUtil.get(DateUtils.getDateWithUnderscore() + "coinsAdTimes", 0) + 1;
                                    SpUtil.put(DateUtils.getDateWithUnderscore() + "coinsAdTimes", coinsTimes);
                                } else {
                                    ToastUtil.show("完整观看完广告后才能获得奖励");
                                }
                            }

                            @Override
                            public void onShown() {
                                adShown = true;
                            }
                        }
                );
            }
        });



        mIvCoinsWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the page guide is on screen, the first tap acts as the guide step and does
                // not withdraw.
                if (mIvGuideDialog.getVisibility() == View.VISIBLE) {
                    mIvGuideDialog.setVisibility(View.GONE);
                    mIvGuideDir.setVisibility(View.GONE);
                    mClGuideInside.setVisibility(View.GONE);
                    mClGuideOutside.setVisibility(View.GONE);
                    if (guideStep == 1 || guideStep == 3) {
                        showGuideDialog();
                        EventBus.getDefault().post(new ShowGuideUiEvent(3));
                    } else {
                        EventBus.getDefault().post(new HideAllGuideUiEvent());
                        SpUtil.put("has_show_guide", true);
                    }
                    return;
                }

                LogBean logBean = new LogBean("cash_click");
                logBean.setResult("金币提现");

                String appInstallTime = SpUtil.get("appInstallTime", "");

                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    logBean.setReferer("当天");
                } else {
                    logBean.setReferer("非当天");
                }
                EventBus.getDefault().post(logBean);
                // The chain stops at the first failing check: FeatureGate, empty tiers, unmet
                // conditions, a missing account, location permission, then the tier's allow flag.
                if (FeatureGate.isEnabled(context)) return;
                if (ListUtils.isNullOrEmpty(coinsAdapter.getData())) return;
                pageResult = coinsAdapter.getData().get(coinPosition).getRedemptionText();
                if (!allConditionsMet) {
                    showConditionPopup(0);
                    return;
                }
                UserInfoBean userInfo = SpUtil.getUserInfo();
                // guideShown picks the account that must be bound: WechatAccount when true,
                // AliAccount when false. If that account is empty, showWithdrawAd gets the matching
                // flag and the withdrawal stops.
                if (guideShown && TextUtils.isEmpty(userInfo.getWechatAccount())) {
                    showWithdrawAd(true);
                    return;
                } else if (!guideShown && TextUtils.isEmpty(userInfo.getAliAccount())) {
                    showWithdrawAd(false);
                    return;
                }
                if (!isPermissionValid()) return;
                // A tier whose RedemptionAllow is not 1 only shows the quota toast.
                if (coinsAdapter.getData().get(coinPosition).getRedemptionAllow() != 1) {
                    ToastUtil.show("每天30个名额，今日名额已满");

                } else {
                    isAutoPopupShown = false;
                    isPacket = false;
                    // pageType is saved for the success popup, which opens the rebate popup only
                    // when it is positive.
                    pageType = coinsAdapter.getData().get(coinPosition).getRebateGolds();
                    withdrawPresenter.Withdraw(ApiConfig.baseUrl + "/iap/app/iaa/welfare/redemption",
                            RequestParams.buildRedemptionParams(redemptionTaskCode, coinsAdapter.getData().get(coinPosition).getRedemptionCode(), guideShown ? "1" : "0","0",cashRuleJson));
                }
            }
        });


        packetAdapter = new WithdrawFragmentPacketAdapter(R.layout.item_coins_right, null);
        mRvPocket.setAdapter(packetAdapter);
        mRvPocket.setLayoutManager(new GridLayoutManager(context, 3));
        packetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < packetAdapter.getData().size(); i++) {
                    packetAdapter.getData().get(i).setSelect(i == position);
                }
                selectedPacketIndex = position;
                updatePacketCondition(position);
                packetAdapter.notifyDataSetChanged();

                // Rule tips follow the clicked tier; a tier whose rule list is empty keeps the old
                // tips, and a tier past the end of redPacketRules hides them.
                if (!ListUtils.isNullOrEmpty(redPacketRules) && position < redPacketRules.size()) {
                    StringBuilder ruleContent = new StringBuilder();
                    if (!ListUtils.isNullOrEmpty(redPacketRules.get(position).getRule())) {
                        for (String s : redPacketRules.get(position).getRule()) {
                            ruleContent.append(s).append("\n"); // 每条规则换行
                        }
                        mTvPocketConditionTips.setVisibility(View.VISIBLE);
                        mTvPocketConditionTips.setText(ruleContent.toString()); // 一次性设置全部内容
                    }
                } else {
                    mTvPocketConditionTips.setVisibility(View.GONE);
                }
            }
        });



        mIvPacketWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 检查红包广告次数上限
                int redAdTimes = SpUtil.get(DateUtils.getDateWithUnderscore() + "redAdTimes", 0);
                // The red packet cap is checked first, leading to bindCode, and then the shared
                // cap, leading to adSlotId.
                if (currentPage > 0 && redAdTimes >= currentPage) {
                    navigateToMainPage(bindCode);
                    return;
                }

                // 检查总限制次数
                if (adTimesLimit > 0) {
                    int totalTimes = SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0);
                    if (totalTimes >= adTimesLimit) {
                        navigateToMainPage(adSlotId);
                        return;
                    }
                }

                String featureBean = SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBean, FeatureListBean.class);
                int ad_receiveRed = 0;
                try {
                    FeatureListBean.AdConfig.Data data = GsonUtil.getGson()
                            .fromJson(featureListBean.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                    ad_receiveRed = data != null ? data.getAd_receiveRed() : 0;
                } catch (Exception e) {
                    ad_receiveRed = 0;
                }

                adShown = false;
                AdManager.getInstance().showRewardVideo(
                        getActivity(),
                        "提现页面",
                        "AccountPage",
                        "YOUR_AD_PLACEMENT_ID_RED",
                        ad_receiveRed,
                        new AdManager.AdCallback() {
                            @Override
                            public void onFailed() {
                                ToastUtil.show("广告点太快咯，请过一会再试");
                            }

                            @Override
                            public void onClosed(String featureId,String title) {
                                if (adShown) {
                                    // 单一来源累计总广告次数
                                    SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes",
                                            SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                    EventBus.getDefault().post(new ReportEvent("watch_videos_for_redPacket", featureId,title,"立即领红包"));
                                    int redAdTimes = SpUtil.get(DateUtils.getDateWithUnderscore() + "redAdTimes", 0) + 1;
                                    SpUtil.put(DateUtils.getDateWithUnderscore() + "redAdTimes", redAdTimes);
                                } else {
                                    ToastUtil.show("完整观看完广告后才能获得奖励");
                                }
                            }

                            @Override
                            public void onShown() {
                                adShown = true;
                            }
                        }
                );
            }
        });


        mIvPocketWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("cash_click");
                logBean.setResult("红包提现");
                String appInstallTime = SpUtil.get("appInstallTime", "");
                if (appInstallTime.equals(DateUtils.getDateWithUnderscore())) {
                    logBean.setReferer("当天");
                } else {
                    logBean.setReferer("非当天");
                }
                EventBus.getDefault().post(logBean);

                // The red packet path checks FeatureGate, tiers, conditions and the WeChat account
                // only; it makes no location check and has no Alipay branch.
                if (FeatureGate.isEnabled(context)) return;
                if (ListUtils.isNullOrEmpty(packetAdapter.getData())) {
                    return;
                }
                pageResult = String.valueOf(packetAdapter.getData().get(selectedPacketIndex).getRedemptionText());
                if (!animEnabled) {
                    showConditionPopup(1);
                    return;
                }
                UserInfoBean userInfo = SpUtil.getUserInfo();
                if (guideShown && TextUtils.isEmpty(userInfo.getWechatAccount())) {
                    showWithdrawAd(true);
                    return;
                }
                if (packetAdapter.getData().get(selectedPacketIndex).getRedemptionAllow() != 1) {
                    ToastUtil.show("每天30个名额，今日名额已满");

                } else {
                    isAutoPopupShown = false;
                    isPacket = true;
                    withdrawPresenter.Withdraw(ApiConfig.baseUrl + "/iap/app/iaa/welfare/redemption",
                            RequestParams.buildRedemptionParams(redemptionTaskCode, packetAdapter.getData().get(selectedPacketIndex).getRedemptionCode(), guideShown ? "1" : "0","0",cashRuleJson));
                }
            }
        });

        // Totals are drawn from the cache at once, before any network reply.
        if (SpUtil.getUserInfo() != null) {
            mTvCoinsTotal.setText(SpUtil.getUserInfo().getGoldCoinTotal());
            mTvCoinsValue.setText(SpUtil.getUserInfo().getGoldCoinTotalValue());
            mTvRedPacket.setText(SpUtil.getUserInfo().getRedPackTotalValue());
        }
        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingActivity.class);
            }
        });

        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PropertyActivity.class);
            }
        });
        mIvSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SuggestionActivity.class);
            }
        });



    }





    /**
     * Clears needDelay only when both it and adSkipped are set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProcess(RefreshProcessSuccessEvent event) {
        if (needDelay && adSkipped) {
            needDelay = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportSuccessEvent(ReportSuccessEvent event) {
        if (needShowWebView) {
            // 重新拉取提现信息
            withdrawPresenter.GetWithdrawData(ApiConfig.baseUrl + "/iap/app/iaa/redemption/redemptionInfo", RequestParams.buildSignedParams());
            // 关闭弹窗
            Dialog shownDialog = dialog;
            if (shownDialog != null && shownDialog.isShowing()) {

                dialog.dismiss();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    /**
     * Drops the EventBus registration and all queued handler work, so no ticker, fly or float step
     * runs on this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        flyHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Closes the location prompt and repeats the gold withdraw click, which runs the whole check
     * chain again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestPermissions(RequestLocationPermissionsEvent requestLocationPermissionsEvent) {
        if (coinsDialog != null && coinsDialog.isShowing()) {
            coinsDialog.dismiss();
        }
        mIvCoinsWithdraw.performClick();

    }

    /**
     * Entering the tab logs the view, sets up the icons and parses the config once, then requests
     * tiers, ticker records, the task and challenge data every time. Leaving the tab logs
     * page_out.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        animateCoins = isVisibleToUser;
        if (isVisibleToUser) {
            // Page view and page out events are logged only after initView has run, so tab
            // switches that happen before that are not tracked.
            if (viewInitialized) {
                long pageStartTime= System.currentTimeMillis();
                if(SpUtil.get("has_show_guide", false)){
                    LogBean logBean  = new LogBean("page_view");
                    logBean.setPage_id("AccountPage");

                    logBean.setPage_title("提现页面");

                    logBean.setReferer(MvpApplication.getInstance().getPageName());

                    logBean.setResult(MvpApplication.getInstance().getRewardSource());
                    logBean.setScene(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                    EventBus.getDefault().post(logBean);

                    if(calendarShow){
                        // ask for the calendar reminder at most once per day, and never after it was added
                        if(!SpUtil.get("addCalendar",false)&&!SpUtil.get(DateUtils.getDateWithUnderscore()+"addCalendar",false)){
                            SpUtil.put(DateUtils.getDateWithUnderscore()+"addCalendar",true);
                            showCalendarDialog();

                        }
                    }
                }

                MvpApplication.getInstance().setPageId("AccountPage");
                MvpApplication.getInstance().setPageName("提现页面");
            }

            mTvNickName.setText(SpUtil.getUserInfo().getWxNikeName());

            if (!TextUtils.isEmpty(SpUtil.getUserInfo().getWxAvatarImg())) {
                GlideImageLoader.loadCircleImage(context, SpUtil.getUserInfo().getWxAvatarImg(), mIvHead);
            } else {
                Glide.with(context).asBitmap().load(R.drawable.ic_launcher).into(mIvHead);
            }
            // Icon number 1 to 5 chooses the float view. A view is filled only while it is still
            // INVISIBLE, so a second config entry with the same number is ignored.
            if(SpUtil.get("has_show_guide", false)&&!hasLoaded)
            {
                hasLoaded = true;
                String bean = SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(bean, FeatureListBean.class);
                try {
                    FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    iconConfigs = data.getIconConfig();
                }catch (Exception e)
                {

                }
                if(!ListUtils.isNullOrEmpty(iconConfigs)){
                    for(int k = 0 ; k< iconConfigs.size();k++) {
                        // index is a final copy of k, so each listener reads its own config entry.
                        final int index = k;
                        if (iconConfigs.get(k).getNumber() == 1 && mIvFloat1.getVisibility() == View.INVISIBLE){
                            mIvFloat1.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(k).getIconLink()).into(mIvFloat1);
                            mIvFloat1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpToPage(iconConfigs.get(index).getPagTag());
                                }
                            });
                        }else if (iconConfigs.get(k).getNumber() == 2 && mIvFloat2.getVisibility() == View.INVISIBLE){
                            mIvFloat2.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(index).getIconLink()).into(mIvFloat2);
                            mIvFloat2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpToPage(iconConfigs.get(index).getPagTag());
                                }
                            });
                        }else if (iconConfigs.get(k).getNumber() == 3 && mIvFloat3.getVisibility() == View.INVISIBLE){
                            mIvFloat3.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(index).getIconLink()).into(mIvFloat3);
                            mIvFloat3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpToPage(iconConfigs.get(index).getPagTag());
                                }
                            });
                        }else if (iconConfigs.get(k).getNumber() == 4 && mIvFloat4.getVisibility() == View.INVISIBLE){
                            mIvFloat4.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(index).getIconLink()).into(mIvFloat4);
                            mIvFloat4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpToPage(iconConfigs.get(index).getPagTag());
                                }
                            });
                        }else if (iconConfigs.get(k).getNumber() == 5 && mIvFloat5.getVisibility() == View.INVISIBLE){
                            mIvFloat5.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(index).getIconLink()).into(mIvFloat5);
                            mIvFloat5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpToPage(iconConfigs.get(index).getPagTag());
                                }
                            });
                        }
                    }
                    // The scroll listener needs API 23. Each scroll tucks the icons on the first
                    // event and moves their return 300 ms further out.
                    if(Build.VERSION.SDK_INT>=23){
                        mNlRoot.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                if(firstShow){
                                    firstShow = false;
                                    accessPlayFloatAnimations(WithdrawFragment.this);
                                }
                                accessHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
                                accessHandler(WithdrawFragment.this).sendEmptyMessageDelayed(1,300);
                            }
                        });
                    }
                }
            }

            if(!hasPendingRequest)
            {
                hasPendingRequest = true;
                List<String> rules = new ArrayList<>();
                String bean = SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(bean, FeatureListBean.class);
                FeatureListBean.LaunchConfig.Data data = null;
                try {
                    data = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                }catch (Exception e)
                {

                }
                // The rule config supplies the cash rule lines for the rules view and
                // redPacketRules; a failed parse leaves both unchanged.
                try {
                    FeatureListBean.CashPage.Data   data2 = GsonUtil.getGson().fromJson(featureListBean.getRuleConfig().getValue(), FeatureListBean.CashPage.Data.class);
                    rules = data2.getCashRule();

                    redPacketRules= data2.getRedPacketRule();
                }catch (Exception e)
                {

                }

                // data is null when the launch config failed to parse; each try then leaves its
                // field at its previous value.
                try {
                    cashTaskPop = data.getCashTaskPop();
                }catch (Exception e )
                {

                }

                try {
                    cashTip = data.getCashTip();
                }catch (Exception e )
                {

                }
                try {
                   depositAdNumber = data.getDepositAdNumber();
                }catch (Exception e)
                {

                }
                // One try sets three fields, so a failure on the first getter also leaves adSlotId
                // and guideStep unchanged, guideStep at its default of 1.
                try {
                    adTimesLimit = data.getCashAdLimit();
                    adSlotId = data.getCashAdLimitJump();
                    guideStep = data.getNewGuideFlow();
                }catch (Exception e)
                {

                }

                StringBuilder sb = new StringBuilder();
                if (!ListUtils.isNullOrEmpty(rules)) {
                    for (String str : rules) {
                        sb.append(str + "\n");
                    }

                    mTvRuleContent.setText(sb.toString());
                }
                try {
                    cashRules = data.getCashRule();
                    if(cashRules!=null){
                        cashRuleJson = GsonUtil.toJson(cashRules);
                    }
                } catch (Exception e) {

                }
            }

            // These four requests run on every visible call, after the one-time config parsing
            // above.
            withdrawPresenter.GetWithdrawData(ApiConfig.BASE_URL + "/iap/app/iaa/redemption/redemptionInfo", RequestParams.buildSignedParams());
            withdrawPresenter.GetRecordData(ApiConfig.BASE_URL + "/iap/app/iaa/redemptionRecordRoll", RequestParams.buildSignedParams());
            withdrawPresenter.GetWithdrawTask(ApiConfig.BASE_URL + "/iap/app/iaa/redemption/task/v2", RequestParams.buildFeatureParams("launchConfig"));
            withdrawPresenter.GetTenData(ApiConfig.BASE_URL + "/iap/app/iaa/tenActiveTask", RequestParams.buildSignedParams());
            if(SpUtil.getUserInfo()!=null){
                mTvCoinsTotal.setText(SpUtil.getUserInfo().getGoldCoinTotal());
                mTvCoinsValue.setText(SpUtil.getUserInfo().getGoldCoinTotalValue());
                mTvRedPacket.setText(SpUtil.getUserInfo().getRedPackTotalValue());
            }



        } else {


            if (viewInitialized) {
                long pageStartTime =  System.currentTimeMillis();
                LogBean logBean = new LogBean("page_out");
                logBean.setPage_id("AccountPage");

                logBean.setPage_title("提现页面");

                logBean.setReferer(MvpApplication.getInstance().getPageName());

                logBean.setResult(MvpApplication.getInstance().getRewardSource());
                logBean.setScene(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                EventBus.getDefault().post(logBean);
                MvpApplication.getInstance().setPageId("AccountPage");
                MvpApplication.getInstance().setPageName("提现页面");
            }


        }
    }




    /**
     * Page guide overlay. Only step 2 shows it; both halves hide it on tap and continue the same
     * way as hideGuidUi.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuidUi(ShowGuideUiEvent guideUiEvent) {
        if(guideUiEvent.getStep()==2)
        {
            MvpApplication.getInstance().setFallbackTitle("提现页引导弹窗");
            mIvGuideDialog.setVisibility(View.VISIBLE);
            mIvGuideDir.setVisibility(View.VISIBLE);
            mClGuideInside.setVisibility(View.VISIBLE);
            mClGuideOutside.setVisibility(View.VISIBLE);
            LogBean logBean  = new LogBean("guide_pop");
            logBean.setScene("提现页引导弹窗");
            logBean.setReferer(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
            EventBus.getDefault().post(logBean);
           mClGuideOutside.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mIvGuideDialog.setVisibility(View.GONE);
                   mIvGuideDir.setVisibility(View.GONE);
                   mClGuideInside.setVisibility(View.GONE);
                   mClGuideOutside.setVisibility(View.GONE);
                   LogBean logBean  = new LogBean("guide_click");
                   logBean.setScene("提现页引导弹窗");
                   logBean.setReferer(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                   EventBus.getDefault().post(logBean);
                   if(guideStep == 1||guideStep == 3)
                   {
                       //show guide 03
                       showGuideDialog();

                       EventBus.getDefault().post(new ShowGuideUiEvent(3));
                   }else{
                       EventBus.getDefault().post(new HideAllGuideUiEvent());
                       SpUtil.put("has_show_guide", true);
                   }
               }
           });
            mClGuideInside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvGuideDialog.setVisibility(View.GONE);
                    mIvGuideDir.setVisibility(View.GONE);
                    mClGuideInside.setVisibility(View.GONE);
                    mClGuideOutside.setVisibility(View.GONE);
                    LogBean logBean  = new LogBean("guide_click");
                    logBean.setScene("提现页引导弹窗");
                    logBean.setReferer(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                    EventBus.getDefault().post(logBean);
                    if(guideStep == 1||guideStep == 3)
                    {
                        //show guide 03
                        showGuideDialog();
                        EventBus.getDefault().post(new ShowGuideUiEvent(3));
                    }else{
                        EventBus.getDefault().post(new HideAllGuideUiEvent());
                        SpUtil.put("has_show_guide", true);
                    }
                }
            });
        }
    } @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSplashEvent(ShowSplashEvent showSplashEvent) {
       // Splash start hides the first open dialog in this order: bind, condition, guide, success,
       // rebate, challenge, pending-review; only that one is remembered. Dismissing runs its
       // listeners, so a hidden rebate popup triggers its reloads. Splash end shows it again and
       // forgets it, and a shown guide restarts its countdown.
       if(showSplashEvent.isShow()){
           if(mDialogFirst!=null&&mDialogFirst.isShowing())
           {
               mDialogFirst.dismiss();
               ruleDialog  = mDialogFirst;
           }
           else if(dialog!=null&&dialog.isShowing())
           {
               dialog.dismiss();
               ruleDialog  = dialog;
           }
           else  if(dialogThird!=null&&dialogThird.isShowing())
           {
               dialogThird.dismiss();
               ruleDialog  = dialogThird;
           }
           else   if(dialogWithdrawTip!=null&&dialogWithdrawTip.isShowing())
           {
               dialogWithdrawTip.dismiss();
               ruleDialog  = dialogWithdrawTip;
           }
           else   if(animDialog!=null&&animDialog.isShowing())
           {
               animDialog.dismiss();
               ruleDialog  = animDialog;
           }
           else if(authDialog!=null&&authDialog.isShowing())
           {
               authDialog.dismiss();
               ruleDialog  = authDialog;
           }
           else if(dialogSplashExtra!=null&&dialogSplashExtra.isShowing())
           {
               dialogSplashExtra.dismiss();
               ruleDialog  = dialogSplashExtra;
           }
           else ruleDialog = null;
       }else{
           if(ruleDialog!=null)
           {
               ruleDialog.show();
           }
           ruleDialog = null;
       }
    }

    @Override
    public void GeAliDataSuccess(GetAliPayBean getAliPayBean) {

    }
}
