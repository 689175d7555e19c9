/*
 * Shows the user's watch history as a paged list, with header rows for "今天" and "更早", opens a
 * drama's detail screen on tap, and lets a row's tv_favorite child follow that drama. Requests go
 * through DramaHistoryPresenter, which calls back GetHistoryDataSuccess; that callback builds the
 * rows, replaces the adapter data for page 1 or appends for later pages, and advances pageIndex.
 * initData, setUserVisibleHint and the adapter's load-more listener all lead to loadHistory, which
 * asks for the page at pageIndex with 20 items.
 */
package com.ralrarix.juduoduo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.activity.DramaDetailActivity;
import com.ralrarix.juduoduo.adapter.HistoryDramaListAdapter;
import com.ralrarix.juduoduo.entry.HistoryDramaBean;
import com.ralrarix.juduoduo.entry.HistoryDramaListBean;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.mvp.Contrant.DramaHistoryContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.DramaHistoryPresenter;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ListUtils;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryFragment extends BaseFragment implements DramaHistoryContract.IV {

    @BindView(R.id.rv_my_history)
    public RecyclerView mRvHistory;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    public HistoryDramaListAdapter adapter;
    public DramaHistoryPresenter historyPresenter;
    /**
     * Next page to request, 1-based; reset to 1 for a fresh load and incremented only when a page
     * arrives.
     */
    public int pageIndex = 1;
    /**
     * Server-reported total of history items, compared with the adapter's drama row count to
     * decide whether more pages exist.
     */
    public int totalCount = 0;
    public boolean earlierAdded = false; // 标志变量，用于跟踪“更早”是否已添加

    @Override
    public int getLayoutId() {
        return 2131427698;
    }

    @Override
    public void initPresenter() {
        this.historyPresenter = new DramaHistoryPresenter(this);
    }

    @Override
    public void initData() {
        pageIndex = 1;
        loadHistory();
    }

    @Override
    public void initView() {
        adapter = new HistoryDramaListAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry no HistoryDramaBean, so tapping them does nothing; a drama row
                // is copied into a SelectedDramaBean and passed to the detail screen.
                if (HistoryFragment.this.adapter.getData().get(position).getHistoryDramaBean() != null) {
                    HistoryDramaBean historyDramaBean = HistoryFragment.this.adapter.getData().get(position).getHistoryDramaBean();
                    SelectedDramaBean selectedDramaBean = new SelectedDramaBean();
                    selectedDramaBean.setTotal(historyDramaBean.getTotal());
                    selectedDramaBean.setTitle(historyDramaBean.getTitle());
                    selectedDramaBean.setPlayletId(historyDramaBean.getPlayletId());
                    selectedDramaBean.setDesc(historyDramaBean.getPlayletDesc());
                    selectedDramaBean.setCategoryName(historyDramaBean.getCategoryName());
                    selectedDramaBean.setCoverImage(historyDramaBean.getCoverImage());
                    extras = new Bundle();
                    extras.putSerializable("dramaData", selectedDramaBean);
                    extras.putString("scene", "3");
                    startActivity(DramaDetailActivity.class, extras);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_favorite) {
                    // 更新本地数据
                    HistoryFragment.this.adapter.getData().get(position).getHistoryDramaBean().setFavorite(1);
                    ToastUtil.show("追剧成功");
                    historyPresenter.AddOrDelFavorite(ApiConfig.DOMAIN + "/iap/app/iaa/playlet/addAttention", RequestParams.buildPlayletIdsParams(HistoryFragment.this.adapter.getData().get(position).getHistoryDramaBean().getPlayletId()));
                    HistoryFragment.this.adapter.notifyItemChanged(position);
                }
            }
        });

        // 设置加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging stops once the adapter holds totalCount drama rows (header rows are not
                // counted). Otherwise the page at pageIndex is requested.
                if (adapter.getDramaCount() < totalCount) {
                    // 加载更多数据
                    loadMore(HistoryFragment.this);
                } else {
                    // 没有更多数据
                    adapter.loadMoreEnd();
                }
            }
        }, mRvHistory);

        mRvHistory.setAdapter(adapter);
        mRvHistory.setLayoutManager(new LinearLayoutManager(context));
    }

    // 加载更多方法
    public static void loadMore(HistoryFragment fragment) {
        fragment.loadHistory();
    }

    public final void loadHistory() {
        if (historyPresenter != null) {
            // Does nothing until initPresenter has created the presenter.
            historyPresenter.GetHistoryData(ApiConfig.DOMAIN + "/iap/app/iaa/playlet/queryLatelyWatch", RequestParams.buildPageParams(pageIndex, 20));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, shown or hidden, and always restarts from page 1.
        pageIndex = 1;
        loadHistory();
    }

    @Override
    public void AddOrDelFavoriteSuccess() {

    }

    @Override
    public void GetHistoryDataSuccess(List<HistoryDramaBean> historyDramaBeans, int totalCount) {
        this.totalCount = totalCount;

        List<HistoryDramaListBean> formattedBeans = new ArrayList<>();
        // Local midnight today with seconds zeroed; items watched after it count as today, items
        // at or before it as earlier.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        long todayTimeInMillis = todayCalendar.getTimeInMillis();

        if (pageIndex == 1) {
            // 重新加载第一页时“更早”需要重新添加
            earlierAdded = false;
        }

        if(!ListUtils.isNullOrEmpty(historyDramaBeans)){
            // Only page 1 can get the "今天" header, and only when its first item is after midnight.
            // Example: page 1 with 10:00 today, 09:00 today and 23:00 yesterday yields 今天, item,
            // item, 更早, item.
            if(pageIndex==1&&historyDramaBeans.get(0).getWatchTime()>todayTimeInMillis){
                formattedBeans.add(new HistoryDramaListBean("今天"));
            }
            for (HistoryDramaBean historyDramaBean : historyDramaBeans) {
                // earlierAdded carries over between pages, so "更早" is inserted once, before the
                // first older item, even if that item only arrives on page 3.
                if (!earlierAdded && historyDramaBean.getWatchTime() <= todayTimeInMillis) {
                    formattedBeans.add(new HistoryDramaListBean("更早"));
                    earlierAdded = true; // 标记“更早”已经添加
                }

                formattedBeans.add(new HistoryDramaListBean(historyDramaBean));
            }

        }

        if (pageIndex == 1) {
            // Page 1 replaces all rows, so a reload drops previously loaded pages; any other page
            // is appended.
            adapter.setNewData(formattedBeans); // 设置数据
        } else {
            adapter.addData(formattedBeans); // 加载更多时添加数据
        }

        adapter.loadMoreComplete(); // 完成加载更多
        // Incremented on every success, including one that returned an empty list.
        pageIndex++;


    }

}
