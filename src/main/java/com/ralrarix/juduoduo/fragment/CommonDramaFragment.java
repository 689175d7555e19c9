/*
 * Shows one category of dramas in a three-column grid, with paged loading and pull-to-refresh.
 * initView reads an optional interstitial ad setting from the cached feature JSON, wires up the
 * adapter and sends the first request. CommonDramaPresenter answers through GetDataSuccess, which
 * converts the results, replaces or appends them according to pageIndex, and advances the page.
 * Tapping an item opens the drama page after the ad fails or closes, or at once when no ad is
 * configured.
 */
package com.ralrarix.juduoduo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.DramaDetailActivity;
import com.ralrarix.juduoduo.activity.DramaIntroductionActivity;
import com.ralrarix.juduoduo.adapter.CommonDramaAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.MainPlayletBean;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.mvp.Contrant.CommonDramaContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.CommonDramaPresenter;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class CommonDramaFragment extends BaseFragment implements CommonDramaContract.IV {
    @BindView(R.id.rv_drama)
    public RecyclerView mRvDrama;
    @BindView(R.id.sr_refresh)
    public SmartRefreshLayout mRefresh;

    /**
     * Kept in its own field, so BaseFragment's presenter stays null and the base class does not
     * attach or detach it.
     */
    public CommonDramaPresenter dramaPresenter;
    public String categoryId = "";
    public String categoryName = "";
    public final String logTag = "CommonDramaFragment";
    /**
     * Stays null unless the feature JSON has an ad config with a video show entry; when null,
     * items open without an ad.
     */
    public FeatureListBean.AdConfig.CommonFullScreenAd fullScreenAd;
    /**
     * Next page to request, starting at 1; it advances only after a successful response, so a
     * failed request repeats the same page.
     */
    public int pageIndex = 1;
    /**
     * Load-more is requested when the list is within this many items of its end.
     */
    public int preloadNumber = 1;

    /**
     * Category arguments are set only through the constructor; the no-argument form leaves both
     * empty, so requests then carry an empty category id.
     */
    public CommonDramaFragment(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public CommonDramaFragment() {
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_common_drama;
    }


    public CommonDramaAdapter adapter;
    /**
     * Item count at which paging stops; it starts at 20 and is replaced by the server total on
     * each success.
     */
    public int total = 20;

    @Override
    public void initView() {

        final String featureBeanString = SpUtil.get("FeatureBean", "");


        // With no cached JSON the ad stays null; any parse failure below is caught and has the
        // same effect.
        if (!TextUtils.isEmpty(featureBeanString)) {
            FeatureListBean featureBean;
            try {
                featureBean = GsonUtil.getGson().fromJson(featureBeanString, FeatureListBean.class);
            } catch (Exception e) {
                LogUtil.d(logTag, e.getMessage());
            }
            try {
                FeatureListBean featureBean2 = GsonUtil.getGson().fromJson(featureBeanString, FeatureListBean.class);

                // The ad config value is a JSON string of its own, so it is parsed a second time
                // into Data.
                FeatureListBean.AdConfig.Data adConfig4Launch =
                        GsonUtil.getGson().fromJson(featureBean2.getAdConfig().getValue(), FeatureListBean.AdConfig.Data.class);
                if (adConfig4Launch != null) {
                    this.fullScreenAd = adConfig4Launch.getVideoShow();
                }
            } catch (Exception e) {
            }
        }

        adapter = new CommonDramaAdapter(R.layout.item_common_drama, new ArrayList<>());

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                LogUtil.d(logTag, "onLoadMoreRequested");
                // Counts loaded items, not pages, and compares them with the item total: with a
                // total of 45, having 40 items loads page 3, while having 45 ends paging.
                int pageCount = adapter.getData().size();
                if (pageCount < total) {
                    loadData();
                } else {
                    adapter.loadMoreEnd();

                }

            }
        }, mRvDrama);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                if (CommonDramaFragment.this.adapter.getData().get(position) != null) {
                    if (fullScreenAd != null && !TextUtils.isEmpty(fullScreenAd.getAdid())) {

                        // The drama page opens from onFailed or onClosed, so it appears only after
                        // the ad flow ends; onShown opens nothing. Because position is final, the
                        // later callbacks open the tapped item.
                        AdManager.getInstance().showInterstitial(getActivity(), fullScreenAd.getAdid(), fullScreenAd.getAdname(), "首页", "HomePage",
                                fullScreenAd.getProbability(), fullScreenAd.getAdvancenumber(), new AdManager.AdCallback() {
                                    @Override
                                    public void onFailed() {
                                        openDramaPage(CommonDramaFragment.this.adapter.getData().get(position));

                                    }

                                    @Override
                                    public void onClosed(String errorMsg, String adName) {
                                        openDramaPage(CommonDramaFragment.this.adapter.getData().get(position));

                                    }

                                    @Override
                                    public void onShown() {
                                    }
                                }, false);
                    } else {

                        openDramaPage(CommonDramaFragment.this.adapter.getData().get(position));
                    }
                }

            }
        });

        adapter.setPreLoadNumber(preloadNumber);

        mRvDrama.setLayoutManager(new GridLayoutManager(context, 3));
        mRvDrama.setAdapter(adapter);

        mRefresh.setRefreshHeader(new ClassicsHeader(context));
        mRefresh.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context));
        // SmartRefresh's own load-more stays off, so only the adapter's listener fetches further
        // pages while pull-to-refresh stays on.
        mRefresh.setEnableLoadMore(false);

        initRefresh();

        //没数据自动加载
        loadData();
    }


    private void loadData() {
        // Requests page pageIndex of categoryId with 20 items per page; the answer arrives in
        // GetDataSuccess, which moves pageIndex on.
        dramaPresenter.GetData(ApiConfig.BASE_URL + "/iap/app/iaa/playlet/queryPlaylet",
                RequestParams.buildCategoryParams(pageIndex, categoryId, 20));
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(2000) closes the header after a 2000 ms delay. Resetting pageIndex to
            // 1 makes the next success replace the list instead of appending to it.
            mRefresh.finishRefresh(2000);
            pageIndex = 1;
            loadData();

        });

    }


    @Override
    public void initData() {


    }

    @Override
    public void GetDataSuccess(List<MainPlayletBean> history, int total) {

        this.total = total;
        mRefresh.finishRefresh();

        List<SelectedDramaBean> selectedDramaBeans = new ArrayList<>();
        // Copies each result into the adapter's bean type; an empty list yields no new items but
        // still advances pageIndex.
        for (int i = 0; i < history.size(); i++) {
            SelectedDramaBean dramaBean = new SelectedDramaBean();
            dramaBean.setCoverImage(history.get(i).getCoverImage());
            dramaBean.setTitle(history.get(i).getTitle());
            dramaBean.setCategoryName(history.get(i).getCategoryName());
            dramaBean.setTotal(history.get(i).getTotal());
            dramaBean.setPlayletId(history.get(i).getPlayletId());
            dramaBean.setStatus(history.get(i).getStatus());
            dramaBean.setDesc(history.get(i).getPlayletDesc());
            selectedDramaBeans.add(dramaBean);
        }
        // Page 1 replaces all data, as on first load or refresh, and later pages append. For
        // example, a refresh sets pageIndex to 1, the success replaces the list, and pageIndex
        // becomes 2.
        if (pageIndex == 1) {
            adapter.setNewData(selectedDramaBeans);
        } else {
            adapter.addData(selectedDramaBeans);
        }

        // Ends the adapter's loading state so the next scroll to the end can request again.
        adapter.loadMoreComplete();
        pageIndex++;


        LogUtil.d(logTag, "GetDataSuccess");
    }


    @Override
    public void initPresenter() {

        dramaPresenter = new CommonDramaPresenter(this);

    }

    private void openDramaPage(SelectedDramaBean dramaBean){
        // Reuses the inherited extras field, which is replaced on each tap.
        extras = new Bundle();
        extras.putSerializable("dramaData", dramaBean);
        extras.putString("scene", "首页");
        extras.putString("categoryName", categoryName);

        // Debug mode opens the introduction screen, otherwise the detail screen; both go through
        // the token check in BaseFragment.startActivity.
        if (MvpApplication.getInstance().isDebugMode()) {
            startActivity(DramaIntroductionActivity.class, extras);
        } else {
            startActivity(DramaDetailActivity.class, extras);
        }
        LogUtil.d(logTag, "onItemChildClick");

    }

}
