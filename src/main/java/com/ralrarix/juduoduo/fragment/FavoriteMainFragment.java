/*
 * Hosts a two-page ViewPager of MyFavoriteFragment and HistoryFragment under a tab header, and
 * swaps that header for a selection toolbar while favorites are being edited. initView pads the
 * root for the status bar, registers on the default EventBus and builds the pager. The toolbar
 * buttons post EditFavoriteEvent codes, and editFavorite receives EditFavoriteMainEvent codes and
 * updates the same views. allSelected is shared by the select-all button and the event handler, so
 * the label and the flag stay in step whichever side changes them.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralrarix.juduoduo.entry.event.EditFavoriteEvent;
import com.ralrarix.juduoduo.entry.event.EditFavoriteMainEvent;
import com.ralrarix.juduoduo.mvp.base.MyFragmentAdapter;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteMainFragment extends BaseFragment {

    @BindView(R.id.ll_top)
    public LinearLayout mLlTop;
    @BindView(R.id.tv_favorite)
    public TextView mTvFavorite;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    public MyFragmentAdapter pagerAdapter;
    public List<Fragment> fragments;
    @BindView(R.id.tv_history)
    public TextView mTvHistory;
    @BindView(R.id.tv_select_all)
    public TextView mTvSelectAll;
    @BindView(R.id.tv_select_finish)
    public TextView mTvSelectFinish;
    @BindView(R.id.tv_select_title)
    public TextView mTvSelectTitle;
    /**
     * Reset to false whenever edit mode is entered or finished, so each editing session starts in
     * the "全选" state.
     */
    public boolean allSelected = false;

    @Override
    public int getLayoutId() {
        return 2131427697;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Top padding equal to the status bar height keeps the header from being covered by the
        // status bar.
        mClRoot.setPadding(0,statusBarHeight,0,0);

        // Must run before any EditFavoriteMainEvent is posted or editFavorite misses it; MAIN
        // thread mode lets the handler touch views directly.
        EventBus.getDefault().register(this);
        setupViewPager();
        mTvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first and the label and code follow the new value: from
                // false, a click shows "取消全选" and posts 3, and the next click shows "全选" and posts
                // 4.
                allSelected = !allSelected;
                if(allSelected){
                    mTvSelectAll.setText("取消全选");
                    EventBus.getDefault().post(new EditFavoriteEvent(3));
                }else{
                    mTvSelectAll.setText("全选");
                    EventBus.getDefault().post(new EditFavoriteEvent(4));
                }
            }
        });
        mTvSelectFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts 2 and shows the tab header again, hiding the three selection views, which
                // undoes what state 1 in editFavorite does.
                EventBus.getDefault().post(new EditFavoriteEvent(2));
                mLlTop.setVisibility(View.VISIBLE);
                mTvSelectAll.setVisibility(View.GONE);
                mTvSelectFinish.setVisibility(View.GONE);
                mTvSelectTitle.setVisibility(View.GONE);
                allSelected = false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editFavorite(EditFavoriteMainEvent event) {
        // State 1 swaps the tab header for the selection toolbar; 3 and 4 only mirror the
        // select-all state into the flag and label without posting anything back; 2 and unknown
        // codes change nothing.
        switch (event.getState()){
            case 1:
                // 处理编辑事件
                mLlTop.setVisibility(View.GONE);
                mTvSelectAll.setVisibility(View.VISIBLE);
                mTvSelectFinish.setVisibility(View.VISIBLE);
                mTvSelectTitle.setVisibility(View.VISIBLE);
                allSelected = false;
                break;
            case 3:
                allSelected = true;
                mTvSelectAll.setText("取消全选");
                break;
            case 4:
                allSelected = false;
                mTvSelectAll.setText("全选");
                break;
            case 2:
            default:
                break;
        }

    }

    public final void setupViewPager() {
        // 初始化 Fragment 列表
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // Insertion order fixes the page indices: 0 is favorites and 1 is history, as used by
        // onPageSelected and the two tab click handlers.
        fragments.add(new MyFavoriteFragment());
        fragments.add(new HistoryFragment());

        this.pagerAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);
        // With two pages the limit is 1, so the page not on screen stays created while swiping.
        viewPager.setOffscreenPageLimit(fragments.size() - 1); // 设置 offscreenPageLimit
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab is drawn at 24sp and the other at 14sp; any index other than 0
                // is treated as the history page.
                if (i == 0) {
                    // 选中第一页时放大第一个 TextView 的字号
                    mTvFavorite.setTextSize(24);
                    mTvHistory.setTextSize(14);
                } else {
                    // 选中第二页时放大第二个 TextView 的字号
                    mTvFavorite.setTextSize(14);
                    mTvHistory.setTextSize(24);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 设置点击事件
        mTvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到第一个 Fragment
                viewPager.setCurrentItem(0);

            }
        });

        mTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到第二个 Fragment
                viewPager.setCurrentItem(1);
            }
        });
    }
}
