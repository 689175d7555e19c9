/*
 * Binds fifty-two views of CollectCardActivity by id from a root view and releases them in unbind.
 * The constructor resolves every field in one pass, so the activity can use them only between
 * construction and unbind. Unbind clears the stored target first and then nulls each field in the
 * same order the constructor set them. Any id missing from the layout, or a view whose class does
 * not match its field, fails the whole bind with an IllegalStateException naming that field.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.ui.AutoTextView;
import com.pangrowth.empay.R;

public class CollectCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it becomes null on unbind, which is how a repeated unbind is
   * detected.
   */
  public CollectCardActivity target;

  /**
   * Marked for the UI thread, since it reads the view hierarchy and writes the activity's view
   * fields.
   */
  @UiThread
  public CollectCardActivity_ViewBinding(CollectCardActivity target, View source) {
    this.target = target;

    // The description string appears only in the exception message when the lookup fails.
    target.mIvGiveUp = Utils.findRequiredViewAsType(source, R.id.mIvGiveUp, "field 'mIvGiveUp'", ImageView.class);
    // Nine card number labels follow, one per id from mTvCardNumber1 to mTvCardNumber9, each cast
    // to TextView.
    target.mTvCardNumber1 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber1, "field 'mTvCardNumber1'", TextView.class);
    target.mTvCardNumber2 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber2, "field 'mTvCardNumber2'", TextView.class);
    target.mTvCardNumber3 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber3, "field 'mTvCardNumber3'", TextView.class);
    target.mTvCardNumber4 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber4, "field 'mTvCardNumber4'", TextView.class);
    target.mTvCardNumber5 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber5, "field 'mTvCardNumber5'", TextView.class);
    target.mTvCardNumber6 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber6, "field 'mTvCardNumber6'", TextView.class);
    target.mTvCardNumber7 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber7, "field 'mTvCardNumber7'", TextView.class);
    target.mTvCardNumber8 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber8, "field 'mTvCardNumber8'", TextView.class);
    target.mTvCardNumber9 = Utils.findRequiredViewAsType(source, R.id.mTvCardNumber9, "field 'mTvCardNumber9'", TextView.class);
    target.mIvExchangeReward = Utils.findRequiredViewAsType(source, R.id.mIvExchangeReward, "field 'mIvExchangeReward'", ImageView.class);
    // The video task row is bound as three TextViews: label, reward label and button.
    target.mTvTaskVideo = Utils.findRequiredViewAsType(source, R.id.mTvTaskVideo, "field 'mTvTaskVideo'", TextView.class);
    target.mTvTaskVideoReward = Utils.findRequiredViewAsType(source, R.id.mTvTaskVideoReward, "field 'mTvTaskVideoReward'", TextView.class);
    target.mTvVideoButton = Utils.findRequiredViewAsType(source, R.id.mTvVideoButton, "field 'mTvVideoButton'", TextView.class);
    // The sign task row has the same three-TextView shape as the video task row.
    target.mTvTaskSign = Utils.findRequiredViewAsType(source, R.id.mTvTaskSign, "field 'mTvTaskSign'", TextView.class);
    target.mTvTaskSignReward = Utils.findRequiredViewAsType(source, R.id.mTvTaskSignReward, "field 'mTvTaskSignReward'", TextView.class);
    target.mTvSignButton = Utils.findRequiredViewAsType(source, R.id.mTvSignButton, "field 'mTvSignButton'", TextView.class);
    target.mIvCharge = Utils.findRequiredViewAsType(source, R.id.mIvCharge, "field 'mIvCharge'", ImageView.class);
    // The field named progress is bound as a ProgressBar; the text beside it is a separate
    // TextView bound next.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mTvChargeProgress = Utils.findRequiredViewAsType(source, R.id.mTvChargeProgress, "field 'mTvChargeProgress'", TextView.class);
    target.mTvUniversalNumber = Utils.findRequiredViewAsType(source, R.id.mTvUniversalNumber, "field 'mTvUniversalNumber'", TextView.class);
    // Nine jigsaw images in id order 1 to 9, the same count as the card number labels above.
    target.mIvJigsaw1 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw1, "field 'mIvJigsaw1'", ImageView.class);
    target.mIvJigsaw2 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw2, "field 'mIvJigsaw2'", ImageView.class);
    target.mIvJigsaw3 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw3, "field 'mIvJigsaw3'", ImageView.class);
    target.mIvJigsaw4 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw4, "field 'mIvJigsaw4'", ImageView.class);
    target.mIvJigsaw5 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw5, "field 'mIvJigsaw5'", ImageView.class);
    target.mIvJigsaw6 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw6, "field 'mIvJigsaw6'", ImageView.class);
    target.mIvJigsaw7 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw7, "field 'mIvJigsaw7'", ImageView.class);
    target.mIvJigsaw8 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw8, "field 'mIvJigsaw8'", ImageView.class);
    target.mIvJigsaw9 = Utils.findRequiredViewAsType(source, R.id.mIvJigsaw9, "field 'mIvJigsaw9'", ImageView.class);
    // Nine numbered exchange images, followed by the unnumbered mIvExchange, which is a separate
    // id.
    target.mIvExchange1 = Utils.findRequiredViewAsType(source, R.id.mIvExchange1, "field 'mIvExchange1'", ImageView.class);
    target.mIvExchange2 = Utils.findRequiredViewAsType(source, R.id.mIvExchange2, "field 'mIvExchange2'", ImageView.class);
    target.mIvExchange3 = Utils.findRequiredViewAsType(source, R.id.mIvExchange3, "field 'mIvExchange3'", ImageView.class);
    target.mIvExchange4 = Utils.findRequiredViewAsType(source, R.id.mIvExchange4, "field 'mIvExchange4'", ImageView.class);
    target.mIvExchange5 = Utils.findRequiredViewAsType(source, R.id.mIvExchange5, "field 'mIvExchange5'", ImageView.class);
    target.mIvExchange6 = Utils.findRequiredViewAsType(source, R.id.mIvExchange6, "field 'mIvExchange6'", ImageView.class);
    target.mIvExchange7 = Utils.findRequiredViewAsType(source, R.id.mIvExchange7, "field 'mIvExchange7'", ImageView.class);
    target.mIvExchange8 = Utils.findRequiredViewAsType(source, R.id.mIvExchange8, "field 'mIvExchange8'", ImageView.class);
    target.mIvExchange9 = Utils.findRequiredViewAsType(source, R.id.mIvExchange9, "field 'mIvExchange9'", ImageView.class);
    target.mIvExchange = Utils.findRequiredViewAsType(source, R.id.mIvExchange, "field 'mIvExchange'", ImageView.class);
    target.mIvReward = Utils.findRequiredViewAsType(source, R.id.mIvReward, "field 'mIvReward'", ImageView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.mTvRemind, "field 'mTvRemind'", TextView.class);
    target.mIvGuide1 = Utils.findRequiredViewAsType(source, R.id.mIvGuide1, "field 'mIvGuide1'", ImageView.class);
    target.mIvGuide2 = Utils.findRequiredViewAsType(source, R.id.mIvGuide2, "field 'mIvGuide2'", ImageView.class);
    target.mIvGuide3 = Utils.findRequiredViewAsType(source, R.id.mIvGuide3, "field 'mIvGuide3'", ImageView.class);
    // The three guide views use findRequiredView without a type, so any view class is accepted for
    // these ids.
    target.mViewGuide1 = Utils.findRequiredView(source, R.id.mViewGuide1, "field 'mViewGuide1'");
    target.mViewGuide2 = Utils.findRequiredView(source, R.id.mViewGuide2, "field 'mViewGuide2'");
    target.mViewGuide3 = Utils.findRequiredView(source, R.id.mViewGuide3, "field 'mViewGuide3'");
    // The root must be a NestedScrollView in the layout; any other container type fails the cast.
    target.mNsRoot = Utils.findRequiredViewAsType(source, R.id.mNsRoot, "field 'mNsRoot'", NestedScrollView.class);
    target.mIvCenter = Utils.findRequiredViewAsType(source, R.id.mIvCenter, "field 'mIvCenter'", ImageView.class);
    target.mIvBottom = Utils.findRequiredViewAsType(source, R.id.mIvBottom, "field 'mIvBottom'", ImageView.class);
    // The search text uses the app's own AutoTextView class, so the layout must declare that type
    // or a subclass of it.
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.mTvSearch, "field 'mTvSearch'", AutoTextView.class);
  }

  /**
   * Releases the view references so the activity holds no views after unbinding.
   */
  @Override
  public void unbind() {
    CollectCardActivity target = this.target;
    // Throws on a second call instead of silently nulling fields of an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call reaches the check above and throws.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other, or the activity keeps that view after unbind.
    target.mIvGiveUp = null;
    target.mTvCardNumber1 = null;
    target.mTvCardNumber2 = null;
    target.mTvCardNumber3 = null;
    target.mTvCardNumber4 = null;
    target.mTvCardNumber5 = null;
    target.mTvCardNumber6 = null;
    target.mTvCardNumber7 = null;
    target.mTvCardNumber8 = null;
    target.mTvCardNumber9 = null;
    target.mIvExchangeReward = null;
    target.mTvTaskVideo = null;
    target.mTvTaskVideoReward = null;
    target.mTvVideoButton = null;
    target.mTvTaskSign = null;
    target.mTvTaskSignReward = null;
    target.mTvSignButton = null;
    target.mIvCharge = null;
    target.progress = null;
    target.mTvChargeProgress = null;
    target.mTvUniversalNumber = null;
    target.mIvJigsaw1 = null;
    target.mIvJigsaw2 = null;
    target.mIvJigsaw3 = null;
    target.mIvJigsaw4 = null;
    target.mIvJigsaw5 = null;
    target.mIvJigsaw6 = null;
    target.mIvJigsaw7 = null;
    target.mIvJigsaw8 = null;
    target.mIvJigsaw9 = null;
    target.mIvExchange1 = null;
    target.mIvExchange2 = null;
    target.mIvExchange3 = null;
    target.mIvExchange4 = null;
    target.mIvExchange5 = null;
    target.mIvExchange6 = null;
    target.mIvExchange7 = null;
    target.mIvExchange8 = null;
    target.mIvExchange9 = null;
    target.mIvExchange = null;
    target.mIvReward = null;
    target.mTvRemind = null;
    target.mIvGuide1 = null;
    target.mIvGuide2 = null;
    target.mIvGuide3 = null;
    // The untyped guide views are nulled just like the typed ones.
    target.mViewGuide1 = null;
    target.mViewGuide2 = null;
    target.mViewGuide3 = null;
    target.mNsRoot = null;
    target.mIvCenter = null;
    target.mIvBottom = null;
    target.mTvSearch = null;
  }
}
