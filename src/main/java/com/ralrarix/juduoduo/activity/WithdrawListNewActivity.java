/*
 * Shows the redemption audit progress list. initData requests the audit list from
 * WithdrawListNewPresenter with signed params, and GetDataSuccess hands the returned records to
 * the adapter built in initView. It uses the same WithdrawRecordPage page id as the redemption
 * history screen but its own page title in the page_view and page_out logs from onResume and
 * onStop, which also keep MvpApplication's page and ad-slot names current.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.WithdrawListNewAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.WithdrawListNewBean;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawListNewContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawListNewPresenter;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.pangrowth.empay.R;

import org.greenrobot.eventbus.EventBus;

public class WithdrawListNewActivity extends BaseActivity implements WithdrawListNewContract.IV {
    @BindView(R.id.rv_data)
    public RecyclerView mRvData;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    public WithdrawListNewAdapter adapter;
    public WithdrawListNewPresenter presenter;
    /**
     * 页面开始时间
     */
    public long pageStartTime;

    @Override
    public void initPresenter() {
        presenter = new WithdrawListNewPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        // Skipped when the reward source already equals WithdrawRecordPage, an id the history
        // screen uses as well.
        if (!MvpApplication.getInstance().getRewardSource().equals("WithdrawRecordPage")) {
            LogBean bean = new LogBean("page_view");
            bean.setPage_id("WithdrawRecordPage");
            bean.setPage_title("提现进度");
            bean.setReferer(MvpApplication.getInstance().getPageName());
            bean.setResult(MvpApplication.getInstance().getRewardSource());
            bean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            EventBus.getDefault().post(bean);
            // Set after posting, so this page_view's referer names the page seen before.
            MvpApplication.getInstance().setPageName("提现进度");
            MvpApplication.getInstance().setCurrentPageId("WithdrawRecordPage");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogBean bean = new LogBean("page_out");
        bean.setPage_id("WithdrawRecordPage");
        bean.setPage_title("提现进度");
        bean.setReferer(MvpApplication.getInstance().getAdPosition());
        bean.setResult(MvpApplication.getInstance().getAdSlot());
        // Time on screen in milliseconds, measured from the last onResume.
        bean.setElement_name(String.valueOf(System.currentTimeMillis() - pageStartTime));
        EventBus.getDefault().post(bean);
        // Records this page as ad slot and position only while the foreground count is non-zero.
        if (MvpApplication.getInstance().getForegroundCount() != 0) {
            MvpApplication.getInstance().setAdSlot("WithdrawRecordPage");
            MvpApplication.getInstance().setAdPosition("提现进度");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_list_new;
    }

    @Override
    public void initData() {
        // The reply comes back in GetDataSuccess, which needs the adapter from initView.
        presenter.GetData(ApiConfig.SERVER_ADDRESS + "/iap/app/iaa/redemption/redemptionAuditList", RequestParams.buildSignedParams());
    }

    @Override
    public void initView() {
        // Pads the root by the status bar height so the list starts below it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        mClRoot.setPadding(0, statusBarHeight, 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        // Built with null data; each successful response replaces the list via setNewData.
        adapter = new WithdrawListNewAdapter(R.layout.common_item_withdraw_new, null);
        mRvData.setAdapter(adapter);
    }

    @Override
    public void GetDataSuccess(WithdrawListNewBean data) {
        adapter.setNewData(data.getRecords());
        adapter.notifyDataSetChanged();
    }
}
