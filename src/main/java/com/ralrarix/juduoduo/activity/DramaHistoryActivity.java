/*
 * Shows the user's watch history in a paged list split under "today" and "earlier" headers, and
 * opens the detail screen for a tapped entry. initData requests the first page through the
 * presenter created in initPresenter, so initPresenter must run first. The presenter reports back
 * through GetHistoryDataSuccess, which turns each page into header and entry rows, replaces or
 * appends the adapter data and advances page. The load-more listener asks for the next page until
 * the adapter's entry count reaches the total from the last response.
 */
package com.ralrarix.juduoduo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.HistoryDramaListAdapter;
import com.ralrarix.juduoduo.entry.HistoryDramaBean;
import com.ralrarix.juduoduo.entry.HistoryDramaListBean;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.mvp.Contrant.DramaHistoryContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.DramaHistoryPresenter;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DramaHistoryActivity extends BaseActivity implements DramaHistoryContract.IV{
    public final String TAG = "DramaHistoryActivity";

    @BindView(R.id.mRvHistory)
    public RecyclerView mRvHistory;

    @BindView(R.id.mClRoot)
    public ConstraintLayout mClRoot;
    public DramaHistoryPresenter presenter;
    /**
     * Next page to request, starting at 1; it rises after each response handled here, and page 1
     * is the one that replaces the list.
     */
    public int page = 1;
    /**
     * Total entry count from the last response, compared with the adapter's entry count to decide
     * whether more pages exist.
     */
    public int totalCount = 0;
    /**
     * Set once the "earlier" header has been added, so later pages don't add it again.
     */
    public boolean hasShownEarlier = false;
    public HistoryDramaListAdapter adapter;

    @Override
    public void initPresenter() {
        presenter = new DramaHistoryPresenter(this);
    }

    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    public void initView() {
        int height = StatusBarUtils.getStatusBarHeight(mContext);
        mClRoot.setPadding(0, height, 0, 0);
        List<HistoryDramaListBean> list = new ArrayList<>();

        adapter = new HistoryDramaListAdapter(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only rows that carry an entry open the detail screen; a row with no entry is
                // ignored.
                if (adapter.getData().get(position).getHistoryDramaBean()!=null){
                    HistoryDramaBean historyDramaBean = adapter.getData().get(position).getHistoryDramaBean();
                    // The history entry is copied field by field into a SelectedDramaBean, which
                    // is passed under the key "dramaData".
                    SelectedDramaBean dramaListBean = new SelectedDramaBean();
                    dramaListBean.setTotal(historyDramaBean.getTotal());
                    dramaListBean.setTitle(historyDramaBean.getTitle());
                    dramaListBean.setPlayletId(historyDramaBean.getPlayletId());
                    dramaListBean.setDesc(historyDramaBean.getPlayletDesc());
                    dramaListBean.setCategoryName(historyDramaBean.getCategoryName());
                    dramaListBean.setCoverImage(historyDramaBean.getCoverImage());
                    // Assigns the inherited bundle field rather than a local variable.
                    bundle = new Bundle();
                    bundle.putSerializable("dramaData",dramaListBean);
                    // The scene is passed as the string "3", not as an int.
                    bundle.putString("scene",3+"");
                    startActivity(DramaDetailActivity.class,bundle);
                    LogUtil.log(TAG,"onItemChildClick");
                }

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtil.log(TAG,"onLoadMoreRequested");
                // getData() includes the header rows, so only rows that carry an entry are
                // counted when compared with totalCount.
                if (adapter.getDramaCount() < totalCount){
                    // Example: with totalCount 45 and pages of 20, two pages give 40 entries and
                    // 40 < 45, so page 3 is requested; once the count reaches 45, the next trigger
                    // ends loading.
                    loadHistory();
                }else {
                    adapter.loadMoreEnd();
                }
            }
        },mRvHistory);
        mRvHistory.setAdapter(adapter);

        mRvHistory.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void loadHistory(){
        String url = ApiConfig.baseUrl+"/iap/app/iaa/playlet/queryLatelyWatch";
        // Each request asks for the current page with a page size of 20.
        presenter.GetHistoryData(url,RequestParams.buildPageParams(page,20));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drama_history;
    }


    @Override
    public void AddOrDelFavoriteSuccess() {

    }

    @Override
    public void GetHistoryDataSuccess(List<HistoryDramaBean> historyDramaBeans,int totalCount) {
        // Replaced on every response, so the load-more check always uses the latest total.
        this.totalCount = totalCount;
        List<HistoryDramaListBean> historyDramaListBeans = new ArrayList<>();
        // Start of today; entries at or before it go under the "earlier" header
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfDay = calendar.getTimeInMillis();
        // A null or empty page adds no rows, yet the code below still replaces or appends and
        // advances page.
        if (!ListUtils.isNullOrEmpty(historyDramaBeans)){
            // The "today" header is considered only on the first page, and only when its first
            // entry is later than the start of today; watch times are compared directly with that
            // millisecond value.
            if (page == 1 && historyDramaBeans.get(0).getWatchTime() > startOfDay) {
                historyDramaListBeans.add(new HistoryDramaListBean("今天"));
            }

            for (HistoryDramaBean historyDramaBean : historyDramaBeans) {
                // Example: on page 1 with one entry from today and one from yesterday, the rows
                // become "today", today's entry, "earlier", yesterday's entry; later pages skip
                // the header because the flag stays true.
                if (!hasShownEarlier && historyDramaBean.getWatchTime() <= startOfDay) {
                    hasShownEarlier = true;
                    historyDramaListBeans.add(new HistoryDramaListBean("更早"));
                }
                historyDramaListBeans.add(new HistoryDramaListBean(historyDramaBean));
            }
        }

        // Page 1 replaces the whole list; later pages append after the rows already shown.
        if (page == 1)
            adapter.setNewData(historyDramaListBeans);
        else
            adapter.addData(historyDramaListBeans);

        // Ends the current load so the adapter can fire the load-more listener again.
        adapter.loadMoreComplete();

        // Advanced after each response handled here, so the next load asks for the following page.
        page++;
    }

}
