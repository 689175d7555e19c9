/*
 * Binds the six views SearchResultActivity reads to their layout ids and clears them again. The
 * constructor looks up each id in source and writes the typed view straight into the activity's
 * public fields; unbind nulls those fields and can run only once.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    public SearchResultActivity target;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so a layout change that removes a view fails here at bind time.
        target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
        target.mRvSearchRecommend = Utils.findRequiredViewAsType(source, R.id.rv_search_recommend, "field 'mRvSearchRecommend'", RecyclerView.class);
        target.mClRecommend = Utils.findRequiredViewAsType(source, R.id.cl_recommend, "field 'mClRecommend'", ConstraintLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the activity is no longer held by this binding.
        this.target = null;

        target.mRvSearchResult = null;
        target.mRvSearchRecommend = null;
        target.mClRecommend = null;
        target.mEtSearch = null;
        target.mClRoot = null;
        target.mRlEmpty = null;
    }
}
