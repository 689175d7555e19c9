/*
 * Runs the search screen: a keyword box, the stored search history and three recommendation lists.
 * initView restores history from SpUtil, prefills the box from the search_word intent extra, and
 * asks SearchPresenter for recommendations, which come back in GetRecommendDataSuccess. A search
 * starts from a history tap, the search button or the keyboard's done action, and each goes
 * through requestSearch. The presenter returns matches to GetPlayData, which saves the keyword to
 * history and opens SearchResultActivity with the results. onResume rebuilds the history list, so
 * a keyword saved during the last search shows on return.
 */
package com.ralrarix.juduoduo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.SearchHistoryAdapter;
import com.ralrarix.juduoduo.adapter.SearchRecommendFirstAdapter;
import com.ralrarix.juduoduo.entry.MainPlayletBean;
import com.ralrarix.juduoduo.entry.SearchRecommendAllBean;
import com.ralrarix.juduoduo.mvp.Contrant.SearchContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.SearchPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements SearchContract.IV {

    @BindView(R.id.rv_search_history)
    public RecyclerView mRvSearchHistory;
    @BindView(R.id.cl_search_history)
    public ConstraintLayout mClSearchHistory;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.fl_ad_contain)
    public FrameLayout mFlAdContain;
    @BindView(R.id.rv_recommend1)
    public RecyclerView mRvRecommend1;
    @BindView(R.id.rv_recommend2)
    public RecyclerView mRvRecommend2;
    @BindView(R.id.rv_recommend3)
    public RecyclerView mRvRecommend3;

    public SearchPresenter mPresenter;

    /**
     * Created in initView; refreshSearchHistory reads it, so it must exist before that method
     * runs.
     */
    public SearchHistoryAdapter mHistoryAdapter;
    public final String tag = "SearchActivity";

    @Override
    public void initPresenter() {
        mPresenter = new SearchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_search;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSearchHistory();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        mClRoot.setPadding(0, statusBarHeight, 0, 0);

        List<String> searchHistoryList = SpUtil.getSearchHistory(mContext);
        // The history block is hidden when the stored list is null or empty and shown otherwise;
        // refreshSearchHistory applies the same rule.
        if (ListUtils.isNullOrEmpty(searchHistoryList)) {
            mClSearchHistory.setVisibility(View.GONE);
        } else {
            mClSearchHistory.setVisibility(View.VISIBLE);
        }
        // A missing extra gives null, which leaves the box empty.
        String searchWord = getIntent().getStringExtra("search_word");
        etSearch.setText(searchWord);
        etSearch.requestFocus();
        mHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history, searchHistoryList);
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped history entry into the box and moves the cursor to its end,
                // then searches with it.
                etSearch.setText((CharSequence) mHistoryAdapter.getData().get(position));
                etSearch.setSelection(etSearch.getText().length());
                requestSearch();
            }
        });
        mRvSearchHistory.setAdapter(mHistoryAdapter);
        // History entries are laid out by a Flexbox manager instead of a single column; the three
        // integers set its direction, wrapping and item alignment.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(4);
        mRvSearchHistory.setLayoutManager(layoutManager);

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button refuses an empty box with a toast and searches only when text is
                // present.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    ToastUtil.show("请输入搜索词");
                } else {
                    requestSearch();
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored history is cleared only after the user confirms the dialog, and the list
                // is then reread from storage.
                AlertDialogHelper.getInstance().showCloseableDialog(SearchActivity.this, new AlertDialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        SpUtil.clearSearchHistory(mContext);
                        refreshSearchHistory();
                    }
                }, false);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是完成键
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before searching; returning true marks the done
                    // action as handled, while other actions return false and keep their default
                    // handling.
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    requestSearch();
                    return true;
                }
                return false;
            }
        });
        String url = ApiConfig.baseUrl + "/iap/app/iaa/playlet/queryRecommendPlaylet";
        Map<String, String> params = RequestParams.buildSignedParams();
        // Recommendations are requested once, in initView, not again on each resume.
        mPresenter.GetRecommendData(url, params);
    }

    public final void refreshSearchHistory() {
        List<String> searchHistoryList = SpUtil.getSearchHistory(mContext);
        if (ListUtils.isNullOrEmpty(searchHistoryList)) {
            mClSearchHistory.setVisibility(View.GONE);
        } else {
            mClSearchHistory.setVisibility(View.VISIBLE);
        }
        mHistoryAdapter.setNewData(searchHistoryList);
        mHistoryAdapter.notifyDataSetChanged();
    }

    public final void requestSearch() {
        String url = ApiConfig.baseUrl + "/iap/app/iaa/playlet/queryPlaylet";
        // Searches the box's current text and always asks for page 1.
        mPresenter.SearchPlayData(url, RequestParams.buildSearchParams(etSearch.getText().toString(), 1));
    }

    @Override
    public void GetPlayData(List<MainPlayletBean> searchResult, int id) {
        // The keyword is saved before the finishing check, so it is recorded even when no result
        // screen opens.
        SpUtil.saveSearchHistory(mContext, etSearch.getText().toString());
        if (isFinishing()) {
            return;
        }
        // The results travel as a Serializable extra, so the cast succeeds only when the presenter
        // returns a list type that is Serializable, such as ArrayList; the keyword is passed
        // alongside it.
        bundle = new Bundle();
        bundle.putSerializable("searchResult", (Serializable) searchResult);
        bundle.putString("keyWord", etSearch.getText().toString());
        startActivity(SearchResultActivity.class, bundle);
    }

    @Override
    public void GetRecommendDataSuccess(SearchRecommendAllBean searchRecommendAllBean, int id) {
        // Nested scrolling is turned off on all three lists before they are filled.
        mRvRecommend1.setNestedScrollingEnabled(false);
        mRvRecommend2.setNestedScrollingEnabled(false);
        mRvRecommend3.setNestedScrollingEnabled(false);
        // Each list gets its own adapter and item layout over one category of the response: word
        // of mouth, popular and hot search, in that order.
        SearchRecommendFirstAdapter adapter1 = new SearchRecommendFirstAdapter(2131427795, searchRecommendAllBean.getWordOfMouth());
        SearchRecommendFirstAdapter adapter2 = new SearchRecommendFirstAdapter(2131427796, searchRecommendAllBean.getPopular());
        SearchRecommendFirstAdapter adapter3 = new SearchRecommendFirstAdapter(2131427797, searchRecommendAllBean.getHotSearch());
        mRvRecommend1.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRecommend2.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRecommend3.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRecommend1.setAdapter(adapter1);
        mRvRecommend2.setAdapter(adapter2);
        mRvRecommend3.setAdapter(adapter3);
    }

    /**
     * A failed search is ignored: nothing is shown and no history is saved.
     */
    @Override
    public void SearchFailure(String error) {
    }
}
