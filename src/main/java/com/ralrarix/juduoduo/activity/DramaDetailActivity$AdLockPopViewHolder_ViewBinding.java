/*
 * ButterKnife loads this generated class by its binary name when the unlock popup holder calls
 * ButterKnife.bind. The constructor then assigns the close text, unlock text, reward text and
 * confirm icon from the inflated popup view. findRequiredViewAsType throws if an id is missing or
 * the view has another type. unbind is empty, so the holder's fields stay assigned.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;

public class DramaDetailActivity$AdLockPopViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public DramaDetailActivity$AdLockPopViewHolder_ViewBinding(DramaDetailActivity.AdLockPopViewHolder target,
      View source) {
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mTvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
