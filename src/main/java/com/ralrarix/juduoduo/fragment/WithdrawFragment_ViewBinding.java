/*
 * Binds the views of a WithdrawFragment layout to the fragment's fields in ButterKnife style. The
 * constructor looks up each view by resource id inside source and assigns it, cast to the listed
 * widget class, to the matching field of target. Every lookup uses Utils.findRequiredViewAsType,
 * so a layout lacking one of these ids, or holding a view of another class there, makes
 * construction throw instead of leaving a null field. unbind does nothing, so the fields keep
 * their views afterwards.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.ui.AutoTextView;

public class WithdrawFragment_ViewBinding implements Unbinder {
  /**
   * Must be called on the UI thread after the layout has been inflated into source, with a
   * non-null target whose fields are assigned directly.
   */
  @UiThread
  public WithdrawFragment_ViewBinding(WithdrawFragment target, View source) {
    // Coin section: list, condition text, progress bar with its text, and the watch-ad and
    // withdraw images. The quoted string in each call only names the field in the exception
    // message when the view is missing.
    target.mRvCoins = Utils.findRequiredViewAsType(source, R.id.rv_coins, "field 'mRvCoins'", RecyclerView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mPgCoins = Utils.findRequiredViewAsType(source, R.id.pg_coins, "field 'mPgCoins'", ProgressBar.class);
    target.mTvCoinsProgress = Utils.findRequiredViewAsType(source, R.id.tv_coins_progress, "field 'mTvCoinsProgress'", TextView.class);
    target.mIvCoinsWatchAd = Utils.findRequiredViewAsType(source, R.id.iv_coins_watch_ad, "field 'mIvCoinsWatchAd'", ImageView.class);
    target.mIvCoinsWithdraw = Utils.findRequiredViewAsType(source, R.id.iv_coins_withdraw, "field 'mIvCoinsWithdraw'", ImageView.class);
    // Coin totals and red-packet views; field names mix the Packet and Pocket prefixes
    // (mIvPacketWatchAd, mIvPocketWithdraw), so a rename must follow each id exactly.
    target.mTvCoinsTotal = Utils.findRequiredViewAsType(source, R.id.tv_coins_total, "field 'mTvCoinsTotal'", TextView.class);
    target.mTvCoinsValue = Utils.findRequiredViewAsType(source, R.id.tv_coins_value, "field 'mTvCoinsValue'", TextView.class);
    target.mTvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'mTvRedPacket'", TextView.class);
    target.mIvPacketWatchAd = Utils.findRequiredViewAsType(source, R.id.iv_packet_watch_ad, "field 'mIvPacketWatchAd'", ImageView.class);
    target.mIvPocketWithdraw = Utils.findRequiredViewAsType(source, R.id.iv_pocket_withdraw, "field 'mIvPocketWithdraw'", ImageView.class);
    // Bound as a ConstraintLayout, so the llCoinsCondition field type in WithdrawFragment must
    // accept that class for this assignment to compile.
    target.llCoinsCondition = Utils.findRequiredViewAsType(source, R.id.ll_coins_condition, "field 'llCoinsCondition'", ConstraintLayout.class);
    // Pocket section: list, max and current condition texts, progress text and progress bar.
    target.mRvPocket = Utils.findRequiredViewAsType(source, R.id.rv_pocket, "field 'mRvPocket'", RecyclerView.class);
    target.mTvPacketConditionMax = Utils.findRequiredViewAsType(source, R.id.tv_packet_condition_max, "field 'mTvPacketConditionMax'", TextView.class);
    target.mTvPacketConditionNow = Utils.findRequiredViewAsType(source, R.id.tv_packet_condition_now, "field 'mTvPacketConditionNow'", TextView.class);
    target.mTvPocketProgress = Utils.findRequiredViewAsType(source, R.id.tv_pocket_progress, "field 'mTvPocketProgress'", TextView.class);
    target.mPgPocket = Utils.findRequiredViewAsType(source, R.id.pg_pocket, "field 'mPgPocket'", ProgressBar.class);
    // Guide views; the inside and outside containers come from cl_withdraw_inside and
    // cl_withdraw_outside, ids that do not follow the field names.
    target.mIvGuideDialog = Utils.findRequiredViewAsType(source, R.id.iv_guide_dialog, "field 'mIvGuideDialog'", ImageView.class);
    target.mIvGuideDir = Utils.findRequiredViewAsType(source, R.id.iv_guide_dir, "field 'mIvGuideDir'", ImageView.class);
    target.mClGuideInside = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_inside, "field 'mClGuideInside'", ConstraintLayout.class);
    target.mClGuideOutside = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_outside, "field 'mClGuideOutside'", ConstraintLayout.class);
    // Header views: mTvNickName comes from tv_name and mIvHead from iv_profile, again ids that
    // differ from the field names.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvNickName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'mIvHead'", ImageView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    // Tips, rule text, record, sign and suggestion views, each looked up by an id matching its
    // field name.
    target.mTvPocketConditionTips = Utils.findRequiredViewAsType(source, R.id.tv_pocket_condition_tips, "field 'mTvPocketConditionTips'", TextView.class);
    target.mTvRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'mTvRuleContent'", TextView.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    target.mTvWithdrawSign = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_sign, "field 'mTvWithdrawSign'", TextView.class);
    target.mTvWithdrawPocketTips = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pocket_tips, "field 'mTvWithdrawPocketTips'", TextView.class);
    target.mIvSuggestion = Utils.findRequiredViewAsType(source, R.id.iv_suggestion, "field 'mIvSuggestion'", ImageView.class);
    // mTvRoll is cast to the app's own AutoTextView, so the view at tv_roll in the layout must be
    // of that class.
    target.mClRoll = Utils.findRequiredViewAsType(source, R.id.cl_roll, "field 'mClRoll'", ConstraintLayout.class);
    target.mTvRoll = Utils.findRequiredViewAsType(source, R.id.tv_roll, "field 'mTvRoll'", AutoTextView.class);
    target.mNlRoot = Utils.findRequiredViewAsType(source, R.id.nl_root, "field 'mNlRoot'", NestedScrollView.class);
    // Withdraw task section: progress text, reward text, progress bar and its container.
    target.mTvWithdrawTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_task_progress, "field 'mTvWithdrawTaskProgress'", TextView.class);
    target.mtvWithdrawTaskReward = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_task_reward, "field 'mtvWithdrawTaskReward'", TextView.class);
    target.mPgWithdrawTask = Utils.findRequiredViewAsType(source, R.id.pg_withdraw_task, "field 'mPgWithdrawTask'", ProgressBar.class);
    target.mClWithdrawTask = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_task, "field 'mClWithdrawTask'", ConstraintLayout.class);
    // Reward display views, including a LinearLayout container for the second reward number.
    target.mIvRewardType = Utils.findRequiredViewAsType(source, R.id.iv_reward_type, "field 'mIvRewardType'", ImageView.class);
    target.mTvRewardNumber = Utils.findRequiredViewAsType(source, R.id.tv_reward_number, "field 'mTvRewardNumber'", TextView.class);
    target.mIvRewardWechat = Utils.findRequiredViewAsType(source, R.id.iv_reward_wechat, "field 'mIvRewardWechat'", ImageView.class);
    target.mTvRewardWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_reward_wechat_number, "field 'mTvRewardWechatNumber'", TextView.class);
    target.mLlRewardWechatNumber = Utils.findRequiredViewAsType(source, R.id.ll_reward_wechat_number, "field 'mLlRewardWechatNumber'", LinearLayout.class);
    target.mTvWithdrawProgress = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_progress, "field 'mTvWithdrawProgress'", TextView.class);
    // Five float image views, each with its own id; a sixth needs a new field, a new id and a new
    // line here.
    target.mIvFloat1 = Utils.findRequiredViewAsType(source, R.id.iv_float1, "field 'mIvFloat1'", ImageView.class);
    target.mIvFloat2 = Utils.findRequiredViewAsType(source, R.id.iv_float2, "field 'mIvFloat2'", ImageView.class);
    target.mIvFloat3 = Utils.findRequiredViewAsType(source, R.id.iv_float3, "field 'mIvFloat3'", ImageView.class);
    target.mIvFloat4 = Utils.findRequiredViewAsType(source, R.id.iv_float4, "field 'mIvFloat4'", ImageView.class);
    target.mIvFloat5 = Utils.findRequiredViewAsType(source, R.id.iv_float5, "field 'mIvFloat5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
