/*
 * Shows a paged, pull-to-refresh grid of short dramas and opens a drama's page when one is tapped.
 * initData pads the root below the status bar, asks the presenter for the first page, and builds
 * the adapter and a three-column grid. The presenter answers through GetDataSuccess, which turns
 * each MainPlayletBean into a SelectedDramaBean, tags it with an item type and appends it. Only a
 * successful response advances page. page, rowCounter and total are shared by the refresh and
 * load-more listeners: refresh resets them and asks for page 1 again, and load-more asks for the
 * next page until the adapter holds total items.
 */
package com.ralrarix.juduoduo.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.DramaDetailActivity;
import com.ralrarix.juduoduo.activity.DramaIntroductionActivity;
import com.ralrarix.juduoduo.adapter.NewSelectedDramaAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.MainPlayletBean;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.entry.SelectedDramaListBean;
import com.ralrarix.juduoduo.mvp.Contrant.SelectedContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.SelectedDramaPresenter;
import com.ralrarix.juduoduo.ui.LoadingHeader;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class NewSelectedDramaFragment extends BaseFragment implements SelectedContract.IV {
    @BindView(R.id.rv_drama)
    public RecyclerView mRvDrama;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.cl_root)
    public LinearLayout mClRoot;
    public NewSelectedDramaAdapter adapter;
    public String sourceTag;

    public final String logTag = "SelectedDramaFragment";
    public int page = 1; // 当前页码
    /**
     * Stays at 20 until the first response overwrites it with the server's count.
     */
    public int total = 20; // 总条目数
    public int pageSize = 18; // 每页数据条数

    public List<SelectedDramaListBean> dataList = new ArrayList<>(); // 数据集合
    public SelectedDramaPresenter selectedDramaPresenter; // Presenter 实例



    // 加载下一页数据
    public static void triggerLoad(NewSelectedDramaFragment fragment) {
        fragment.requestData();
    }

    // 加载数据成功
    @Override
    public void GetDataSuccess(List<MainPlayletBean> dataList_, int total) {
        // Each response replaces total, so the load-more check always uses the latest count.
        this.total = total; // 总条目数
        List<SelectedDramaBean> list = new ArrayList<>();

        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // When the first page arrives after a refresh, the old rows from firstIndex to the end are
        // dropped, so the new page replaces the list instead of being appended to it. With
        // firstIndex at 0, that is every row.
        if (page == 1 && adapter.getData().size() > 0) {
            adapter.notifyItemRangeRemoved(firstIndex, adapter.getData().size());
            adapter.getData().subList(firstIndex, adapter.getData().size()).clear();
        }

        // 转换数据
        for (int i = 0; i < dataList_.size(); i++) {
            SelectedDramaBean bean = new SelectedDramaBean();
            bean.setCoverImage(dataList_.get(i).getCoverImage());
            bean.setTitle(dataList_.get(i).getTitle());
            bean.setCategoryName(dataList_.get(i).getCategoryName());
            bean.setTotal(dataList_.get(i).getTotal());
            bean.setPlayletId(dataList_.get(i).getPlayletId());
            bean.setStatus(dataList_.get(i).getStatus());
            bean.setTagimgUrl(dataList_.get(i).getTagimgUrl());
            bean.setTagUrl(dataList_.get(i).getTagUrl());
            bean.setDesc(dataList_.get(i).getPlayletDesc());
            list.add(bean);
        }


        List<SelectedDramaListBean> dataList1 = new ArrayList<>();
        // rowCounter lives on across pages, so the pattern runs over the whole list. From -1, item
        // 0 gets type 1 and resets the counter to 0, items 1 to 9 get type 2 and raise it to 9,
        // and item 10 gets type 1 again. With 18 items a page, page 1 ends with the counter at 7,
        // and page 2's third item (overall index 20) is the next type 1.
        for (int i = 0; i < list.size(); i++) {
            if (rowCounter != -1 && rowCounter != 9) {
                dataList1.add(new SelectedDramaListBean(list.get(i), 2));
                rowCounter++;
            } else { // 每10个item中插入一个类型1
                dataList1.add(new SelectedDramaListBean(list.get(i), 1));
                rowCounter = 0; // 重置计数器
            }
        }
        // 更新数据列表
        adapter.loadMoreComplete();
        adapter.addData(dataList1);

        // Only a successful response moves to the next page, so a failed request is repeated with
        // the same page number.
        page++; // 更新页码
        LogUtil.log(logTag, "GetDataSuccess");
    }

    // 初始化 Presenter
    @Override
    public void initPresenter() {
        selectedDramaPresenter = new SelectedDramaPresenter(this);
    }

    // 初始化数据
    @Override
    public void initData() {
        // Pads the root by the status bar height so the content starts below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        mClRoot.setPadding(0, statusBarHeight, 0, 0);

        requestData(); // 请求数据
        String json = SpUtil.get("FeatureBean", "");
        FeatureListBean bean = GsonUtil.getGson().fromJson(json, FeatureListBean.class);
        // 配置适配器
        adapter = new NewSelectedDramaAdapter(dataList);
        adapter.setSourceTag(sourceTag);
        adapter.setOnItemChildClickListener((mAdapter, view1, position) -> {
            // Taps on rows without a SelectedDramaBean are ignored. The bean and the "首页" scene
            // are passed in the Bundle.
            if (adapter.getData().get(position).getSelectedDramaBean() != null) {
                extras = new Bundle();
                extras.putSerializable("dramaData", adapter.getData().get(position).getSelectedDramaBean()); // 传递短剧数据
                extras.putString("scene", "首页"); // 传递场景信息
                if (MvpApplication.getInstance().isDebugMode()) {
                    startActivity(DramaIntroductionActivity.class, extras); // 跳转到简介页
                } else {
                    startActivity(DramaDetailActivity.class, extras); // 跳转到详情页
                }
                LogUtil.log(logTag, "onItemChildClick");
            }
        });

        mRvDrama.setAdapter(adapter); // 设置适配器

        // A pool limit of 0 for view types 0 to 6 means off-screen holders of these types are not
        // kept, so each row gets a newly created holder.
        mRvDrama.getRecycledViewPool().setMaxRecycledViews(0, 0);
        mRvDrama.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mRvDrama.getRecycledViewPool().setMaxRecycledViews(2, 0);
        mRvDrama.getRecycledViewPool().setMaxRecycledViews(3, 0);
        mRvDrama.getRecycledViewPool().setMaxRecycledViews(4, 0);
        mRvDrama.getRecycledViewPool().setMaxRecycledViews(5, 0);
        mRvDrama.getRecycledViewPool().setMaxRecycledViews(6, 0);

        adapter.setActivity(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions at or past the end of the data list span the full width.
                int itemCount = adapter.getData().size();
                if (position >= itemCount) {
                    return 3; // 对越界的位置返回默认值 3
                }
                int viewType = adapter.getData().get(position).getItemType();
                // Types 0, 1, 3, 4, 5 and 6 fill all three columns, and any other type, such as 2,
                // takes one column. A type 1 row therefore stands alone, and the type 2 rows after
                // it sit three to a line.
                return (viewType == 0 || viewType == 1 || viewType == 3 || viewType == 4 || viewType == 5 || viewType == 6) ? 3 : 1; // Set span size for each viewType
            }
        });


        mRvDrama.setLayoutManager(layoutManager); // 设置 LayoutManager
    }

    public final void requestData() {
        // Uses selectedDramaPresenter, so initPresenter must have run before any request. Each request asks
        // for pageSize (18) items of the current page.
        selectedDramaPresenter.GetData(ApiConfig.baseUrl + "/iap/app/iaa/playlet/queryPlaylet", RequestParams.buildCategoryParams(page, "", pageSize)); // 请求数据
    }

    /**
     * Starting at 0, a page-1 response clears the whole list.
     */
    public int firstIndex = 0; // 第一页刷新时清除数据的起始位置
    /**
     * -1 makes the first converted item of a fresh list type 1.
     */
    public int rowCounter = -1; // 类型计数器，初始为-1

    // 初始化视图
    @Override
    public void initView() {
        mRefresh.setRefreshHeader(new LoadingHeader(context)); // 下拉刷新头部
        mRefresh.setRefreshFooter(new ClassicsFooter(context)); // 上拉加载更多
        setRefreshListeners(); // 设置刷新监听
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selected_drama;
    }

    // 设置刷新监听器
    public final void setRefreshListeners() {
        mRefresh.setOnRefreshListener(refreshLayout -> { // 刷新监听
            // Closes the refresh header after 2000 ms, even if no response has come back by then.
            mRefresh.finishRefresh(2000);
            // Resetting page and rowCounter makes the next response count as a first page, with a
            // fresh type pattern. Load-more is turned back on because the end of the list may have
            // turned it off. The feed ad cache is also cleared.
            page = 1;
            rowCounter = -1;
            mRefresh.setEnableLoadMore(true);
            AdManager.getInstance().clearFeedCache();

            // 下拉刷新数据
            requestData();
        });
        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with total 20: after page 1 the adapter holds 18, which is below 20, so
                // page 2 is requested. If that brings 2 more, the next pull finds 20 and turns
                // load-more off.
                if (adapter.getData().size() < total) {
                    triggerLoad(NewSelectedDramaFragment.this); // 加载更多数据
                } else {
                    mRefresh.setEnableLoadMore(false); // 数据已全部加载
                }
            }
        });

    }
}
