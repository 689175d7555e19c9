/*
 * Binds each view field of MainFragment by looking up a fixed numeric id in the given root view.
 * The layout must contain every one of these ids with a matching view type.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements Unbinder, so the binding object can be handed back to whoever created it.
 */
public class MainFragment_ViewBinding implements Unbinder {

    @UiThread
    public MainFragment_ViewBinding(MainFragment mainFragment, View view) {

        // findRequiredViewAsType looks up the id in the root view and casts it to the given class.
        // The quoted field text is used in its error message when the view is not found or has
        // another type.
        mainFragment.viewPager = Utils.findRequiredViewAsType(view, 2131234159, "field 'viewPager'", ViewPager.class);
        mainFragment.mClRoot = Utils.findRequiredViewAsType(view, 2131231345, "field 'mClRoot'", ConstraintLayout.class);
        mainFragment.mIvCountDown = Utils.findRequiredViewAsType(view, 2131231883, "field 'mIvCountDown'", ImageView.class);
        mainFragment.mTvCountDown = Utils.findRequiredViewAsType(view, 2131233901, "field 'mTvCountDown'", TextView.class);
        mainFragment.mLlSearch = Utils.findRequiredViewAsType(view, 2131232776, "field 'mLlSearch'", LinearLayout.class);
        mainFragment.mTvWithdraw = Utils.findRequiredViewAsType(view, 2131234058, "field 'mTvWithdraw'", TextView.class);
        mainFragment.mTvCoins = Utils.findRequiredViewAsType(view, 2131233994, "field 'mTvCoins'", TextView.class);
        mainFragment.mIvIcon1 = Utils.findRequiredViewAsType(view, 2131232006, "field 'mIvIcon1'", ImageView.class);
        mainFragment.mIvIcon2 = Utils.findRequiredViewAsType(view, 2131232007, "field 'mIvIcon2'", ImageView.class);
        mainFragment.mClCash = Utils.findRequiredViewAsType(view, 2131231312, "field 'mClCash'", ConstraintLayout.class);
        mainFragment.mRvTag = Utils.findRequiredViewAsType(view, 2131233101, "field 'mRvTag'", RecyclerView.class);
    }

    /**
     * The body is empty, so unbinding leaves every field assigned by the constructor unchanged.
     */
    @Override
    public void unbind() {
    }
}
