/*
 * Connects the activity's @BindView fields to views inside source, one field per view id, and
 * unbind later clears them. findRequiredViewAsType fails at bind time when an id is missing from
 * the layout or the view has a different class, and its message names the quoted field. The
 * activity's initView reads these fields, so binding has to finish before that code runs.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class DramaIntroductionActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; while it is null, unbind treats the bindings
     * as already released.
     */
    public DramaIntroductionActivity target;

    @UiThread
    public DramaIntroductionActivity_ViewBinding(DramaIntroductionActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
        target.mTvInstructContent = Utils.findRequiredViewAsType(source, R.id.tv_instruct_content, "field 'mTvInstructContent'", TextView.class);
        // mClFavorite is the touch area that initView uses to toggle following, so it must be a
        // ConstraintLayout in the layout.
        target.mClFavorite = Utils.findRequiredViewAsType(source, R.id.cl_favorite, "field 'mClFavorite'",
                ConstraintLayout.class);
        target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field is cleared before the views are nulled, so a
        // second unbind call reaches the null check and throws instead of running twice.
        DramaIntroductionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mIvCover = null;
        target.mTvTitle = null;
        target.mTvTag = null;
        target.mTvStatus = null;
        target.mTvTotal = null;
        target.mTvNumber = null;
        target.mTvScore = null;
        target.mTvFavorite = null;
        target.mTvInstructContent = null;
        target.mClFavorite = null;
        target.mIvStart = null;
        target.mIvBg = null;
    }
}
