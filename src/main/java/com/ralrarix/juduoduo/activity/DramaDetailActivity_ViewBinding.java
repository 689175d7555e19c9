/*
 * Binds twenty-four views of DramaDetailActivity by id from a root view and nulls them again on
 * unbind. Most fields are plain platform widgets, but flContainer and mClProgressBar must be the
 * app's own ClickInterceptFrameLayout and CircleProgressBarView classes. A missing id or a
 * mismatched class stops the bind with an IllegalStateException that names the field, so the
 * layout and this class must be changed together.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.ui.CircleProgressBarView;
import com.ralrarix.juduoduo.ui.ClickInterceptFrameLayout;
import com.pangrowth.empay.R;

public class DramaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null.
   */
  public DramaDetailActivity target;

  @UiThread
  public DramaDetailActivity_ViewBinding(DramaDetailActivity target, View source) {
    this.target = target;

    // Each lookup both finds the id in source and casts it to the given class.
    target.mLlBlockView = Utils.findRequiredViewAsType(source, R.id.mLlBlockView, "field 'mLlBlockView'", LinearLayout.class);
    target.mTvDramaInfo = Utils.findRequiredViewAsType(source, R.id.mTvDramaInfo, "field 'mTvDramaInfo'", TextView.class);
    // The field mTvTitle is bound to the id tv_title, not to an id named after the field; renaming
    // either side breaks the bind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEpisode = Utils.findRequiredViewAsType(source, R.id.mTvEpisode, "field 'mTvEpisode'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.clLock = Utils.findRequiredViewAsType(source, R.id.clLock, "field 'clLock'", ConstraintLayout.class);
    target.mTvUnlock = Utils.findRequiredViewAsType(source, R.id.mTvUnlock, "field 'mTvUnlock'", TextView.class);
    // flContainer is bound to the id fl_container and must be a ClickInterceptFrameLayout.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", ClickInterceptFrameLayout.class);
    target.mIvFavorite = Utils.findRequiredViewAsType(source, R.id.mIvFavorite, "field 'mIvFavorite'", ImageView.class);
    target.mLlFavorite = Utils.findRequiredViewAsType(source, R.id.mLlFavorite, "field 'mLlFavorite'", LinearLayout.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.mLlShare, "field 'mLlShare'", LinearLayout.class);
    target.mLlThumbsUp = Utils.findRequiredViewAsType(source, R.id.mLlThumbsUp, "field 'mLlThumbsUp'", LinearLayout.class);
    target.mTvVipUnlock = Utils.findRequiredViewAsType(source, R.id.mTvVipUnlock, "field 'mTvVipUnlock'", TextView.class);
    target.mClCircle = Utils.findRequiredViewAsType(source, R.id.mClCircle, "field 'mClCircle'", ConstraintLayout.class);
    target.mLlRound = Utils.findRequiredViewAsType(source, R.id.mLlRound, "field 'mLlRound'", LinearLayout.class);
    target.mTvRound = Utils.findRequiredViewAsType(source, R.id.mTvRound, "field 'mTvRound'", TextView.class);
    target.mTvEpisodeTop = Utils.findRequiredViewAsType(source, R.id.mTvEpisodeTop, "field 'mTvEpisodeTop'", TextView.class);
    target.mTvLockTips = Utils.findRequiredViewAsType(source, R.id.mTvLockTips, "field 'mTvLockTips'", TextView.class);
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.mTvCoins, "field 'mTvCoins'", TextView.class);
    target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.mIvFinish, "field 'mIvFinish'", ImageView.class);
    // The view with this id is cast to CircleProgressBarView, so the layout must declare that
    // class.
    target.mClProgressBar = Utils.findRequiredViewAsType(source, R.id.mClProgressBar, "field 'mClProgressBar'", CircleProgressBarView.class);
    target.mIvPacket = Utils.findRequiredViewAsType(source, R.id.mIvPacket, "field 'mIvPacket'", ImageView.class);
  }

  @Override
  public void unbind() {
    DramaDetailActivity target = this.target;
    // A second unbind throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call reaches the check above.
    this.target = null;

    // Each field set in the constructor is nulled in the same order, leaving the activity with no
    // view references.
    target.mLlBlockView = null;
    target.mTvDramaInfo = null;
    target.mTvTitle = null;
    target.mTvEpisode = null;
    target.mTvStatus = null;
    target.mIvVip = null;
    target.mIvCover = null;
    target.clLock = null;
    target.mTvUnlock = null;
    target.flContainer = null;
    target.mIvFavorite = null;
    target.mLlFavorite = null;
    target.mLlShare = null;
    target.mLlThumbsUp = null;
    target.mTvVipUnlock = null;
    target.mClCircle = null;
    target.mLlRound = null;
    target.mTvRound = null;
    target.mTvEpisodeTop = null;
    target.mTvLockTips = null;
    target.mTvCoins = null;
    target.mIvFinish = null;
    target.mClProgressBar = null;
    target.mIvPacket = null;
  }
}
