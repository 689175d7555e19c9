/*
 * Shows playlet search results for a keyword passed in the launching intent, with an optional
 * recommendation list above them, and lets the user search again from the text field. initViews
 * fills both lists from intent extras, wires the keyboard Done action and the search button to the
 * same presenter request, and posts a page-show log event. initPresenter must have set presenter
 * before either trigger fires. The presenter answers through GetPlayData, which saves the typed
 * text to search history and replaces the result grid's rows. Tapping a row in either list copies
 * its fields into a SelectedDramaBean and opens DramaDetailActivity, with scene "6" for
 * recommendations and "7" for results.
 */
package com.ralrarix.juduoduo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.SearchRecommendAdapter;
import com.ralrarix.juduoduo.adapter.SearchResultAdapter;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.LogOnlySceneBean;
import com.ralrarix.juduoduo.entry.MainPlayletBean;
import com.ralrarix.juduoduo.entry.SearchRecommendBean;
import com.ralrarix.juduoduo.entry.SearchRecommendListBean;
import com.ralrarix.juduoduo.entry.SearchResultListBean;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.mvp.Contrant.SearchResultContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.SearchPresenter2;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity implements SearchResultContract.IV {

    @BindView(R.id.rv_search_result)
    public RecyclerView mRvSearchResult;
    @BindView(R.id.rv_search_recommend)
    public RecyclerView mRvSearchRecommend;
    @BindView(R.id.cl_recommend)
    public ConstraintLayout mClRecommend;
    @BindView(R.id.et_search)
    public EditText mEtSearch;

    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.rl_empty)
    public RelativeLayout mRlEmpty;

    public SearchRecommendAdapter recommendAdapter;
    /**
     * Created in initViews and shared by the Done handler, the search button and GetPlayData,
     * which all push the keyword or new rows into it.
     */
    public SearchResultAdapter resultAdapter;
    /**
     * Set in initPresenter with this activity as its view, so search answers come back to
     * GetPlayData here.
     */
    public SearchPresenter2 presenter;
    public final String tag = "SearchResultActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Moves the content down by the status bar's height.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        mClRoot.setPadding(0, statusBarHeight, 0, 0);
        String result = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(result, FeatureListBean.class);
        TextUtils.isEmpty(result);
        String keyWord = getIntent().getStringExtra("keyWord");
        mEtSearch.setText(keyWord);
        // Puts the cursor after the prefilled keyword so further typing appends to it.
        mEtSearch.setSelection(mEtSearch.getText().length());
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a search; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // The adapter gets the new keyword before the request goes out, so it already
                    // holds that text when GetPlayData swaps in the answer.
                    resultAdapter.setKeyword(mEtSearch.getText().toString());
                    // Sends the current text with 1 as the second parameter to the query endpoint;
                    // the result list arrives asynchronously in GetPlayData.
                    presenter.SearchPlayData(ApiConfig.BASE_URL + "/iap/app/iaa/playlet/queryPlaylet", RequestParams.buildSearchParams(mEtSearch.getText().toString(), 1));
                    return true;
                }
                return false;
            }
        });
        // An unchecked cast of the serializable extra; a null or empty list takes the else branch
        // and hides the whole recommendation block.
        List<SearchRecommendListBean> searchRecommend = (List<SearchRecommendListBean>) getIntent().getSerializableExtra("recommendData");
        if (!ListUtils.isNullOrEmpty(searchRecommend)) {
            // Entries whose inner SearchRecommendBean is null are dropped and each kept one is
            // rewrapped, so 3 entries with one null inner bean give 2 rows.
            List<SearchRecommendListBean> search = new ArrayList<>();
            for (SearchRecommendListBean searchRecommendListBean : searchRecommend) {
                if (searchRecommendListBean.getSearchRecommendBean() != null) {
                    SearchRecommendListBean item = new SearchRecommendListBean(searchRecommendListBean.getSearchRecommendBean());
                    search.add(item);
                }
            }
            recommendAdapter = new SearchRecommendAdapter(search);
            recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                // position indexes the adapter's filtered list, so entries dropped above never
                // shift which bean is opened.
                SearchRecommendListBean searchRecommendListBean = recommendAdapter.getData().get(position);
                SearchRecommendBean searchRecommendBean = searchRecommendListBean.getSearchRecommendBean();
                SelectedDramaBean bean = new SelectedDramaBean();
                bean.setStatus(searchRecommendBean.getStatus());
                bean.setTotal(searchRecommendBean.getTotal());
                bean.setTitle(searchRecommendBean.getTitle());
                bean.setPlayletId(searchRecommendBean.getPlayletId());
                bean.setDesc(searchRecommendBean.getDesc());
                bean.setCategoryName(searchRecommendBean.getCategoryName());
                bean.setId(searchRecommendBean.getId());
                bean.setCoverImage(searchRecommendBean.getCoverImage());

                // bundle is an inherited field and is replaced on every click, so no extras carry
                // over from an earlier tap.
                bundle = new Bundle();
                bundle.putSerializable("dramaData", bean);
                bundle.putString("scene", "6");
                startActivity(DramaDetailActivity.class, bundle);
                LogUtil.log(tag, "onItemChildClick");
            });
            mRvSearchRecommend.setAdapter(recommendAdapter);
            mRvSearchRecommend.setLayoutManager(new LinearLayoutManager(context));
        } else {
            mClRecommend.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Same request as the Done action, but the soft keyboard is left open.
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultAdapter.setKeyword(mEtSearch.getText().toString());
                presenter.SearchPlayData(ApiConfig.BASE_URL + "/iap/app/iaa/playlet/queryPlaylet", RequestParams.buildSearchParams(mEtSearch.getText().toString(), 1));
            }
        });

        List<MainPlayletBean> mainPlayletBeans = (List<MainPlayletBean>) getIntent().getSerializableExtra("searchResult");
        // Always a non-null list, empty when the extra is missing, so the adapter is created with
        // data either way.
        List<SearchResultListBean> search = new ArrayList<>();
        if (!ListUtils.isNullOrEmpty(mainPlayletBeans)) {
            for (MainPlayletBean mainPlayletBean : mainPlayletBeans) {
                SearchResultListBean item = new SearchResultListBean(mainPlayletBean);
                search.add(item);
            }
        }
        resultAdapter = new SearchResultAdapter(search);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectedDramaBean bean = new SelectedDramaBean();
                // Six fields are copied from the clicked row's MainPlayletBean; description and id
                // are not set here, unlike the recommendation handler.
                bean.setCoverImage(resultAdapter.getData().get(position).getMainPlayletBean().getCoverImage());
                bean.setTitle(resultAdapter.getData().get(position).getMainPlayletBean().getTitle());
                bean.setCategoryName(resultAdapter.getData().get(position).getMainPlayletBean().getCategoryName());
                bean.setTotal(resultAdapter.getData().get(position).getMainPlayletBean().getTotal());
                bean.setPlayletId(resultAdapter.getData().get(position).getMainPlayletBean().getPlayletId());
                bean.setStatus(resultAdapter.getData().get(position).getMainPlayletBean().getStatus());
                bundle = new Bundle();
                bundle.putSerializable("dramaData", bean);
                bundle.putString("scene", "7");
                startActivity(DramaDetailActivity.class, bundle);
                LogUtil.log(tag, "onItemChildClick");
            }
        });
        // The intent keyword is used for the initial rows and can be null when the extra is
        // absent.
        resultAdapter.setKeyword(keyWord);
        mRvSearchResult.setAdapter(resultAdapter);
        // Results are laid out three to a row.
        mRvSearchResult.setLayoutManager(new GridLayoutManager(context, 3));
        // The show event carries scene "1" and goes out on the default EventBus for whichever
        // subscriber logs it.
        LogBean logBean = new LogBean("search_resultpage_show");
        LogOnlySceneBean scene = new LogOnlySceneBean("1");
        logBean.setExpand(scene);
        EventBus.getDefault().post(logBean);

        // Only shows the empty view; GetPlayData is where it is hidden again once rows arrive.
        if (resultAdapter.getData().size() == 0){
            mRlEmpty.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenter2(this);
    }
    @Override
    public void GetPlayData(List<MainPlayletBean> mainPlayletBeans, int totalPage) {
        // Saves the field's text as it stands when the answer arrives, which differs from the
        // searched text if the user typed in between.
        SpUtil.saveSearchHistory(context, mEtSearch.getText().toString());
        List<SearchResultListBean> search = new ArrayList<>();
        if (!ListUtils.isNullOrEmpty(mainPlayletBeans)) {
            for (MainPlayletBean mainPlayletBean : mainPlayletBeans) {
                SearchResultListBean item = new SearchResultListBean(mainPlayletBean);
                search.add(item);
            }
            resultAdapter.setNewData(search);
        } else {
            // A null or empty answer still replaces the data, so the grid clears instead of
            // keeping the previous rows.
            resultAdapter.setNewData(new ArrayList<>());
        }
        // Unlike initViews, this toggles the empty view both ways so it tracks every new answer.
        if (resultAdapter.getData().size() == 0){
            mRlEmpty.setVisibility(View.VISIBLE);
        }else {
            mRlEmpty.setVisibility(View.GONE);
        }
        resultAdapter.notifyDataSetChanged();
    }
}
