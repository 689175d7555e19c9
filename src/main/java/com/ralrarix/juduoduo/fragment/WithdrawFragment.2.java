package com.ralrarix.juduoduo.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.CollectCardActivity;
import com.ralrarix.juduoduo.activity.SuggestionActivity;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.WithdrawTaskBean;
import com.ralrarix.juduoduo.entry.event.ChangeMainPageWithTag;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {

    @BindView(R.id.iv_coins_withdraw) public ImageView mIvCoinsWithdraw;
    @BindView(R.id.tv_reward_wechat_number) public TextView mTvRewardWechatNumber;
    @BindView(R.id.ll_reward_wechat_number) public LinearLayout mLlRewardWechatNumber;
    @BindView(R.id.iv_reward_wechat) public ImageView mIvRewardWechat;
    @BindView(R.id.tv_reward_number) public TextView mTvRewardNumber;
    @BindView(R.id.iv_reward_type) public ImageView mIvRewardType;
    @BindView(R.id.pg_withdraw_task) public ProgressBar mPgWithdrawTask;
    @BindView(R.id.cl_withdraw_task) public ConstraintLayout mClWithdrawTask;
    @BindView(R.id.cl_roll) public ConstraintLayout mClRoll;
    @BindView(R.id.iv_float_1) public ImageView mIvFloat1;
    @BindView(R.id.iv_float_3) public ImageView mIvFloat3;
    @BindView(R.id.iv_float_5) public ImageView mIvFloat5;
    @BindView(R.id.iv_float_2) public ImageView mIvFloat2;
    @BindView(R.id.iv_float_4) public ImageView mIvFloat4;
    @BindView(R.id.mtv_withdraw_task_reward) public TextView mtvWithdrawTaskReward;
    @BindView(R.id.tv_pocket_condition_tips) public TextView mTvPocketConditionTips;
    @BindView(R.id.tv_withdraw_progress) public TextView mTvWithdrawProgress;
    @BindView(R.id.tv_withdraw_task_progress) public TextView mTvWithdrawTaskProgress;
    public int pageType;
    public List<WithdrawBean.GoldRedemption> goldRedemptions;
    public List<WithdrawBean.RedPacketRedemption> redPacketRedemptions;
    public String redemptionTaskCode;
    public WithdrawTaskBean currentTask;
    public WithdrawTaskBean pendingTask;
    public WithdrawBean.LevelInfo levelInfo;
    public int currentPage;
    public List<FeatureListBean.CashPage.Data.RedPacketRule> redPacketRules = new ArrayList<>();
    public WithdrawFragmentCoinsAdapter coinsAdapter;
    public WithdrawFragmentPacketAdapter packetAdapter;
    public int coinPosition;
    public String coinsJump;
    public String bindCode;
    public int coinsAdLimit;
    public List<FeatureListBean.LaunchConfig.CashRule> cashRules;
    public int selectedPacketIndex;
    public int permissionIntervalSeconds = 0;
    public FeatureListBean.LaunchConfig.CashTip cashTip;
    public FullScreenDialog ruleDialog;
    public boolean hasLoaded;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WithdrawFragment.onTickTimeout(WithdrawFragment.this);
        }
    };
    public FullScreenDialog dialogFirst;
    public FullScreenDialog depositDialog;
    public boolean firstShow = true;
    public View depositView;
    public String[] locationPermissions2 = {Manifest.permission.ACCESS_FINE_LOCATION};
    public String[] coarseLocationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    public List<String> rollMessages = new ArrayList<>();
    public Handler delayHandler = new Handler();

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
            for (int i = 0; i < redPacketRedemptions.size(); i++) {
                redPacketRedemptions.get(i).setPosition(i);
            }
        }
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

    @Override
    public void GetWithdrawTaskSuccess(final WithdrawTaskBean data) {
        // A task whose actionNum already exceeds needNum hides the panel and leaves currentTask
        // and pendingTask unchanged. Equal counts still pass and show a full bar.
        if (data.getActionNum() > data.getNeedNum()) {
            mClWithdrawTask.setVisibility(View.GONE);
            return;
        }
        // This rebases both counts on preNeedNum and changes data itself. For need 10, preNeed 4
        // and action 6, the view shows need 6, action 2, "4" remaining and "2/6".
        data.setNeedNum(data.getNeedNum() - data.getPreNeedNum());
        data.setActionNum(data.getActionNum() - data.getPreNeedNum());
        redemptionTaskCode = data.getRedemptionTaskCode();
        // pendingTask always holds the latest response. The same-task animation copies it into
        // currentTask when it ends, so a response that arrives mid-animation is the one kept.
        pendingTask = data;
        // The first response after the fragment is created has nothing to animate from, so the bar
        // is set directly.
        if (currentTask == null) {
            currentTask = data;
            // Max and progress are ten times the action counts so the 1500 ms animations have
            // in-between steps. With need 6 and action 2, max is 60 and progress is 20.
            mPgWithdrawTask.setMax(data.getNeedNum() * 10);
            mPgWithdrawTask.setProgress(data.getActionNum() * 10);
            mClWithdrawTask.setVisibility(View.VISIBLE);
            mTvWithdrawTaskProgress.setText(String.valueOf(data.getNeedNum() - data.getActionNum()));
            mTvWithdrawProgress.setText(data.getActionNum() + "/" + data.getNeedNum());
            // Any rewardType other than 1 or 2 falls to the last branch, which uses the wechat
            // views.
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
                    // currentTask is updated only once the animation finishes, so a response
                    // during the animation still compares against the old task.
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
                    // The new task's max is applied only after the old bar has filled. Changing it
                    // earlier would rescale the old fill animation.
                    mPgWithdrawTask.setMax(data.getNeedNum() * 10);
                    mPgWithdrawTask.setProgress(data.getActionNum() * 10);
                    // currentTask is still the old task here, so the reward animation receives the
                    // old reward and then the new task's remaining count and reward.
                    startRewardAnimation(WithdrawFragment.this, currentTask.getRewardType(), currentTask.getRewardValue(), data.getNeedNum() - data.getActionNum(),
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
        ToastUtil.showToast(errorMsg);
    }


    // Asks for location permission again once the configured interval since the last request has passed.
    public boolean isPermissionValid() {
        // The stored time defaults to 0, so the first check counts as past the interval for any
        // interval below the current epoch time. This method reads the time but never writes it.
        long previousTimestamp = SpUtil.getLong("lastPermissionTime", 0L);
        long duration = System.currentTimeMillis() - previousTimestamp;
        // The cast to long comes before the multiplication. Without it an interval of 3,000,000
        // seconds times 1000 would overflow int.
        if (duration > (long) permissionIntervalSeconds * 1000) {
            // The dialog opens only when neither fine nor coarse location is granted. Holding
            // either one returns true.
            if (!EasyPermissions.hasPermissions(context, locationPermissions2) && !EasyPermissions.hasPermissions(context, coarseLocationPermissions)) {
                showLocationPermissionDialog();
                return false;
            }
        }
        return true;
    }


    /**
     * Unknown types do nothing. A null type throws, because a switch on a String calls its
     * hashCode.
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

    public final void playFloatAnimations() {
        // This runs before any view check, so the animation counts as played even if no float icon
        // is visible.
        firstShow = false;
        // The shift is three quarters of mIvFloat1's width, with integer division, so a 100 px
        // icon moves 75 px. The width is read now, so an icon not yet laid out has width 0 and
        // does not move.
        TranslateAnimation leftAnimation = new TranslateAnimation(0f, -(mIvFloat1.getWidth() * 3 / 4), 0f,
                0f);
        leftAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        leftAnimation.setDuration(500);
        // With a repeat count of 0 each set plays once, and fillAfter keeps the icons at the
        // shifted position afterward.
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
        // Icons 2 and 4 share one set and move left, and icons 1, 3 and 5 share the other and move
        // right.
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

    public final void showRollView() {
        // With no messages the roll view keeps its current visibility and no loop is started.
        if (!ListUtils.isNullOrEmpty(rollMessages)) {
            mClRoll.setVisibility(View.VISIBLE);
            // Clearing every pending callback first keeps more than one roll loop from running
            // when this is called again.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(rollRunnable, 0);
        }
    }

    public final void navigateToMainPage(String pageTag) {
        // A null or empty tag falls back to "main".
        if (TextUtils.isEmpty(pageTag)) {
            pageTag = "main";
        }
        EventBus.getDefault().post(new ChangeMainPageWithTag(pageTag));
    }

    /**
     * This is delivered on the main thread because it updates views and dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoSuccessEvent event) {
        refreshCoins();
        if (dialogFirst != null && dialogFirst.isShowing()) {
            // If the first dialog is open when user info refreshes, it is closed and the withdraw
            // click is replayed against the refreshed data.
            dialogFirst.dismiss();
            mIvCoinsWithdraw.performClick();
        }
        // The deposit dialog switches to its next-day state only when it is showing, its view has
        // been inflated, and enablePiggyNum from the stored user info is 0.
        if (depositDialog != null && depositDialog.isShowing() && depositView != null
                && SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
            TextView tv_title = depositView.findViewById(R.id.tv_deposit_title);
            TextView tv_content = depositView.findViewById(R.id.tv_deposit_content);
            tv_title.setBackground(context.getDrawable(2131558757));
            tv_content.setText(SpUtil.getUserInfo().getPiggyBankTotal() + "≈" + SpUtil.getUserInfo().getPiggyBankTotalValue() + "元");
            tv_title.setText("明日领取");
        }
    }
}
