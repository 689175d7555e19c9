/*
 * Shows the user's redemption history. initData asks WithdrawListPresenter for the redemption
 * record with signed params, and GetWithdrawRecordSuccess fills the list adapter and the total
 * amount text; that callback depends on initView having created the adapter. onResume and onStop
 * post page_view and page_out logs and update the page and ad-slot names shared through
 * MvpApplication.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.WithdrawListAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.WithdrawListBean;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawListContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawListPresenter;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.pangrowth.empay.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WithdrawListActivity extends BaseActivity implements WithdrawListContract.IV {
    @BindView(R.id.rv_data)
    public RecyclerView mRvData;
    @BindView(R.id.tv_withdraw_number)
    public TextView mTvWithdrawNumber;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    /**
     * Starts with an empty list and is replaced wholesale by each successful response.
     */
    public WithdrawListAdapter adapter;
    public WithdrawListPresenter presenter;
    /**
     * 页面开始时间
     */
    public long pageStartTime;

    @Override
    public void initPresenter() {
        presenter = new WithdrawListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        // No page_view is posted when the reward source is already WithdrawRecordPage.
        if (!MvpApplication.getInstance().getRewardSource().equals("WithdrawRecordPage")) {
            LogBean bean = new LogBean("page_view");
            bean.setPage_id("WithdrawRecordPage");
            bean.setPage_title("提现记录页面");
            bean.setReferer(MvpApplication.getInstance().getPageName());
            bean.setResult(MvpApplication.getInstance().getRewardSource());
            bean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            EventBus.getDefault().post(bean);
            // Page name and id are set after posting, so this bean's referer holds the previous
            // page.
            MvpApplication.getInstance().setPageName("提现记录页面");
            MvpApplication.getInstance().setCurrentPageId("WithdrawRecordPage");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogBean bean = new LogBean("page_out");
        bean.setPage_id("WithdrawRecordPage");
        bean.setPage_title("提现记录页面");
        bean.setReferer(MvpApplication.getInstance().getAdPosition());
        bean.setResult(MvpApplication.getInstance().getAdSlot());
        // Milliseconds between the last onResume and this stop, e.g. 2000 to 9000 gives "7000".
        bean.setElement_name(String.valueOf(System.currentTimeMillis() - pageStartTime));
        EventBus.getDefault().post(bean);
        // With a non-zero foreground count, this page becomes the ad slot and position that the
        // next page_out reports.
        if (MvpApplication.getInstance().getForegroundCount() != 0) {
            MvpApplication.getInstance().setAdSlot("WithdrawRecordPage");
            MvpApplication.getInstance().setAdPosition("提现记录页面");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    public void initData() {
        // The reply arrives in GetWithdrawRecordSuccess or HttpFailure.
        presenter.GetWithdrawRecord(ApiConfig.SERVER_ADDRESS + "/iap/app/iaa/redemption/redemptionRecord", RequestParams.buildSignedParams());
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, android.R.color.transparent, true);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Top padding equal to the status bar height keeps content below the transparent status
        // bar.
        mClRoot.setPadding(0, statusBarHeight, 0, 0);
        adapter = new WithdrawListAdapter(R.layout.common_item_withdraw, new ArrayList<>());
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * A failed request leaves the list and total as they were.
     */
    @Override
    public void HttpFailure() {

    }

    @Override
    public void GetWithdrawRecordSuccess(WithdrawListBean data) {
        // Replaces the list with the server's records, then shows the server's total amount string
        // as given.
        adapter.setNewData(data.getRedemptionRecord());
        adapter.notifyDataSetChanged();
        mTvWithdrawNumber.setText(data.getAmountTotal());
    }
}
