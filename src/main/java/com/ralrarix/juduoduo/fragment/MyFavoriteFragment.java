/*
 * Shows the user's favorited dramas in a three-column grid with an edit mode for picking and
 * deleting several at once. It also decides whether a shared empty block is shown, based on both
 * the favorite list and the recent-watch list. onResume asks MyFavoritePresenter for favorites and
 * history when the page is visible, and the presenter answers through GetFavoriteDataSuccess,
 * GetHistoryDataSuccess and DeleteFavoriteDataSuccess. Edit mode is driven by the edit button,
 * item taps and EditFavoriteEvent from the bus, and all three keep editMode, selectedCount and
 * each item's select flag in step. Changes of mode and selection go out as HideBottomEvent and
 * EditFavoriteMainEvent for other screens to react to.
 */
package com.ralrarix.juduoduo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.DramaDetailActivity;
import com.ralrarix.juduoduo.adapter.MyFavoriteAdapter;
import com.ralrarix.juduoduo.entry.HistoryDramaBean;
import com.ralrarix.juduoduo.entry.MyFavoriteBean;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.entry.event.ChangeMainPage;
import com.ralrarix.juduoduo.entry.event.EditFavoriteEvent;
import com.ralrarix.juduoduo.entry.event.EditFavoriteMainEvent;
import com.ralrarix.juduoduo.entry.event.HideBottomEvent;
import com.ralrarix.juduoduo.mvp.Contrant.MyFavoriteContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.MyFavoritePresenter;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoriteFragment extends BaseFragment implements MyFavoriteContract.IV {
   /**
    * Holds the MyFavoriteBean list; each bean's select flag is its selection in edit mode, and the
    * click handlers read and change getData() directly.
    */
   public MyFavoriteAdapter adapter;
    @BindView(R.id.cl_root)
   public ConstraintLayout mClRoot;
    @BindView(R.id.rv_favorite)
    public RecyclerView mRvFavorite;
    @BindView(R.id.cl_empty)
    public ConstraintLayout mClEmpty;
    @BindView(R.id.tv_favorite_edit)
    public TextView mTvFavoriteEdit;
    public MyFavoritePresenter myFavoritePresenter;
    @BindView(R.id.tv_add_favorite)
    public TextView mTvAddFavorite;
    @BindView(R.id.cl_favorite)
    public ConstraintLayout mClFavorite;
    @BindView(R.id.tv_favorite_number)
    public TextView mTvFavoriteNumber;
    @BindView(R.id.cl_del)
    public ConstraintLayout mClDel;
    @BindView(R.id.tv_select_num)
    public TextView mTvSelectNum;

    /**
     * Set only by setUserVisibleHint; while it is false, which is its initial value, onResume
     * loads nothing.
     */
    public boolean userVisible;
    /**
     * True while items are selectable; in that state a tap toggles selection instead of opening
     * the detail page.
     */
    public boolean editMode;

    public final String tag = "MyFavoriteFragment";
    /**
     * Number of items whose select flag is true; each path that changes the flags updates or
     * resets it, and it drives the selection label and the all-selected test.
     */
    public int selectedCount = 0;
    /**
     * The page loadFavoriteData asks for: each response replaces the whole list, so it stays 1.
     */
    public int pageNum = 1;
    /**
     * Emptiness of the last history and favorite responses; the empty block is shown only when
     * both are true, so neither response alone can show it.
     */
    public boolean historyEmpty;
    public boolean favoriteEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_favorite;
    }

    @Override
    public void initPresenter() {
        myFavoritePresenter = new MyFavoritePresenter(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查用户是否可见，如果不可见则不进行数据加载
        if (!userVisible) {
            return;
        }
        // Favorites and history are requested one after the other, and GetHistoryDataSuccess reads
        // favoriteEmpty, so the empty block is judged on whatever favorite result has arrived by
        // then. History asks for page 1 with 20 items.
        loadFavoriteData();
        //加载最近观看
        String requestUrl6 = ApiConfig.BASE_URL + "/iap/app/iaa/playlet/queryLatelyWatch";
        myFavoritePresenter.GetHistoryData(requestUrl6, RequestParams.buildPageParams(1, 20));
    }

    @Override
    public void initView() {
        // Registration lets editFavorite receive EditFavoriteEvent on the main thread.
        EventBus.getDefault().register(this);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Pads the root by the status bar height so the content starts below the bar.
        mClRoot.setPadding(0, statusBarHeight, 0, 0);
        //我的收藏
        adapter=new MyFavoriteAdapter(R.layout.item_my_favorite,new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap in edit mode flips the item's flag and moves selectedCount by one in the
                // same direction, so the count keeps matching the flags.
                if(editMode) {
                    if (MyFavoriteFragment.this.adapter.getData().get(position).isSelect()) {
                        selectedCount--;
                        MyFavoriteFragment.this.adapter.getData().get(position).setSelect(false);
                    } else {
                        selectedCount++;
                        MyFavoriteFragment.this.adapter.getData().get(position).setSelect(true);
                    }
                    MyFavoriteFragment.this.adapter.notifyItemChanged(position);
                    mTvSelectNum.setText("已选择" + selectedCount + "个");
                    // Tells listeners whether everything is selected: with 3 items, the third
                    // selection makes the count 3 and posts 3, and deselecting one brings it to 2
                    // and posts 4.
                    if (selectedCount == MyFavoriteFragment.this.adapter.getData().size()) {
                        EventBus.getDefault().post(new EditFavoriteMainEvent(3));
                    } else {
                        EventBus.getDefault().post(new EditFavoriteMainEvent(4));
                    }

                    int currentCount = selectedCount;
                }else {
                    // Outside edit mode the detail page gets a bean carrying only the playlet id,
                    // under the key dramaData, with scene 4.
                    SelectedDramaBean selectedDramaBean = new SelectedDramaBean();
                    selectedDramaBean.setPlayletId(MyFavoriteFragment.this.adapter.getData().get(position).getPlayletId());
                    extras = new Bundle();
                    extras.putSerializable("dramaData", selectedDramaBean);
                    extras.putString("scene","4");
                    startActivity(DramaDetailActivity.class, extras);
                    LogUtil.log(tag,"onItemChildClick");

                }
            }
        });
        // Empty view the adapter shows when the list has no items; its button posts
        // ChangeMainPage(0), as mTvAddFavorite does.
        View header= LayoutInflater.from(context).inflate(R.layout.empty_favorite_permission_layout,null);
               header.findViewById(R.id.tv_add_favorite).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChangeMainPage(0));
            }
        });
        // A view can have only one parent, so any current parent is dropped before the adapter
        // adopts the view.
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        adapter.setEmptyView(header);
        mRvFavorite.setLayoutManager(new GridLayoutManager(context,3));
        mRvFavorite.setAdapter(adapter);

        mTvFavoriteEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch tests the old editMode, and the flag flips after the branch.
                // Entering hides the bottom bar, posts EditFavoriteMainEvent(1) and swaps the
                // count label for the selection label and delete bar.
                if(editMode){
                    EventBus.getDefault().post(new HideBottomEvent(false));
                    adapter.setEditMode(false);
                    adapter.notifyDataSetChanged();
                    mTvFavoriteNumber.setVisibility(View.VISIBLE);
                    mTvSelectNum.setVisibility(View.GONE);
                    mClDel.setVisibility(View.GONE);
                    selectedCount = 0;

                }else {
                    EventBus.getDefault().post(new HideBottomEvent(true));
                    EventBus.getDefault().post(new EditFavoriteMainEvent(1));
                    adapter.setEditMode(true);
                    adapter.notifyDataSetChanged();
                    mTvFavoriteEdit.setVisibility(View.GONE);
                    mClDel.setVisibility(View.VISIBLE);
                    mTvFavoriteNumber.setVisibility(View.GONE);
                    mTvSelectNum.setVisibility(View.VISIBLE);
                }
                editMode=!editMode;


            }
        });
        mClDel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // With nothing selected, a toast is shown and no request is sent.
                if(selectedCount==0){
                    ToastUtil.show("请选择要删除的短剧");
                    return ;
                }
                // Joins the ids of the selected items with commas and then drops the trailing one:
                // ids 12 and 40 give 12,40, and then 12,40. DeleteFavoriteDataSuccess then
                // refreshes the list and leaves edit mode.
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < MyFavoriteFragment.this.adapter.getData().size(); i++) {
                    if (MyFavoriteFragment.this.adapter.getData().get(i).isSelect()) {
                        ids.append(MyFavoriteFragment.this.adapter.getData().get(i).getPlayletId());
                        ids.append(",");
                    }
                }
                if (ids.length() > 0) {
                    ids.deleteCharAt(ids.length() - 1);
                }
                String deleteUrl = ApiConfig.BASE_URL + "/iap/app/iaa/playlet/delAttention";
                myFavoritePresenter.DeleteFavoriteData(deleteUrl, RequestParams.buildPlayletIdsParams(ids.toString()));
            }
        });
        mTvAddFavorite.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChangeMainPage(0));
            }
        });

    }
    /**
     * Handles selection commands from the bus. State 2 leaves edit mode and clears every flag, 3
     * selects all, 4 clears all, and other states are ignored. Case 3 skips the loop when the
     * count already equals the list size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editFavorite(EditFavoriteEvent editFavoriteEvent) {
        switch (editFavoriteEvent.getState()) {
            case 2:
                editMode = false;
                EventBus.getDefault().post(new HideBottomEvent(false));
                adapter.setEditMode(false);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                mTvFavoriteNumber.setVisibility(View.VISIBLE);
                mTvSelectNum.setVisibility(View.GONE);
                mClDel.setVisibility(View.GONE);
                // The selections and the count are both cleared here.
                selectedCount = 0;
                mTvFavoriteEdit.setVisibility(View.VISIBLE);
                break;
            case 3:
                /**
                 * 全选
                 */
                if (selectedCount < adapter.getData().size()) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    selectedCount = adapter.getData().size();
                }
                mTvSelectNum.setText("已选择" + selectedCount + "个");
                break;
            case 4:
                /**
                 * 取消全选
                 */
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                selectedCount = 0;
                mTvSelectNum.setText("已选择" + selectedCount + "个");
                break;
        }

    }
    /**
     * Does nothing until initPresenter has created myFavoritePresenter. Each call asks for page pageNum, 20
     * items per page.
     */
    public final void loadFavoriteData() {
        if(myFavoritePresenter!=null){
            String favoriteUrl = ApiConfig.BASE_URL + "/iap/app/iaa/playlet/queryAttention";
            myFavoritePresenter.GetFavoriteData(favoriteUrl, RequestParams.buildPageParams(pageNum, 20));
        }

    }




    /**
     * Replaces the grid with the response and shows attentionNum as the total rather than the list
     * size. A non-empty list hides the empty block; an empty one only records favoriteEmpty and
     * leaves the decision to GetHistoryDataSuccess.
     */
    @Override
    public void GetFavoriteDataSuccess(List<MyFavoriteBean> attentionDramas, int attentionNum) {

        if(!ListUtils.isNullOrEmpty(attentionDramas)) {
            mClEmpty.setVisibility(View.GONE);
            favoriteEmpty=false;
        }else {
           favoriteEmpty=true;
        }
        mTvFavoriteNumber.setText("共" + attentionNum + "个");
        adapter.setNewData(attentionDramas);
        adapter.loadMoreComplete();

        LogUtil.log(tag,"GetFavoriteDataSuccess");
    }



    /**
     * Runs after a delete succeeds. It requests the list again and returns the screen to normal
     * mode the way editFavorite state 2 does. When the reload arrives, setNewData replaces the
     * beans that carried the old select flags.
     */
    @Override
    public void DeleteFavoriteDataSuccess() {
        loadFavoriteData();
        EventBus.getDefault().post(new HideBottomEvent(false));
        EventBus.getDefault().post(new EditFavoriteMainEvent(1));
        selectedCount = 0;
        editMode = false;
        mTvFavoriteEdit.setVisibility(View.VISIBLE);
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        mTvFavoriteNumber.setVisibility(View.VISIBLE);
        mTvSelectNum.setVisibility(View.GONE);
        mClDel.setVisibility(View.GONE);
        selectedCount = 0;
        ToastUtil.show("删除成功");
        LogUtil.log(tag,"DeleteFavoriteDataSuccess");
    }

    /**
     * Shows the empty block only when both the last favorite response and this history response
     * were empty; the history records are not displayed here.
     */
    @Override
    public void GetHistoryDataSuccess(List<HistoryDramaBean> records, int total) {
        if(!ListUtils.isNullOrEmpty(records)) {
            mClEmpty.setVisibility(View.GONE);
            historyEmpty=false;
        }else {
            historyEmpty=true;
        }
        if(favoriteEmpty&&historyEmpty){
            mClEmpty.setVisibility(View.VISIBLE);
        }else {
            mClEmpty.setVisibility(View.GONE);
        }

    }


    /**
     * Feeds userVisible, which onResume checks before loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible=isVisibleToUser;
        LogUtil.log(tag,"setUserVisibleHint");
    }
}
