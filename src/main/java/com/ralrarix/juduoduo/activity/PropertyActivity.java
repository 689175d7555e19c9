/*
 * Shows the account detail screen: the user's coin totals, today's coin count and a list of
 * transaction records fetched from the gold transaction endpoint through PropertyPresenter.
 * loadData sends the request, and the presenter hands the parsed PropertyBean back to
 * GetDataSuccess, which fills the header texts and replaces the adapter's records. onResume and
 * onStop post page_view and page_out LogBean events over EventBus. They also update page and ad
 * fields kept on the MvpApplication singleton, and onStop uses the start time that onResume
 * stored.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.PropertyAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.PropertyBean;
import com.ralrarix.juduoduo.entry.event.ChangeMainPageWithTag;
import com.ralrarix.juduoduo.mvp.Contrant.PropertyContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.PropertyPresenter;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.pangrowth.empay.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 账户明细
 */
public class PropertyActivity extends BaseActivity implements PropertyContract.IV {

    @BindView(R.id.tv_coins)
    public TextView mTvCoins;
    @BindView(R.id.tv_coins_value)
    public TextView mTvCoinsValue;
    @BindView(R.id.tv_coins_today)
    public TextView mTvCoinsToday;
    @BindView(R.id.rv_data)
    public RecyclerView mRvData;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.tv_more)
    public TextView mTvMore;
    @BindView(R.id.tv_withdraw)
    public TextView mTvWithdraw;

    public PropertyPresenter mPresenter;
    public PropertyAdapter mAdapter;
    /**
     * Wall-clock time in milliseconds of the latest onResume; onStop subtracts it to get how long
     * the page was visible.
     */
    public long mPageStartTime;

    @Override
    public void initPresenter() {
        mPresenter = new PropertyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageStartTime = System.currentTimeMillis();
        // The view event is skipped when the reward source already equals this page's id, and in
        // that case the page name and id below are left untouched too.
        if (!MvpApplication.getInstance().getRewardSource().equals("AccountDetail")) {
            LogBean logBean = new LogBean("page_view");
            logBean.setPage_id("AccountDetail");
            logBean.setPage_title("账户明细");
            logBean.setReferer(MvpApplication.getInstance().getPageName());
            logBean.setResult(MvpApplication.getInstance().getRewardSource());
            // Scene is "当天" only when the stored install date string matches today's date in the
            // same underscore format, and "非当天" otherwise.
            logBean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            EventBus.getDefault().post(logBean);

            // These are set after the log is posted, so the referer above still names the previous
            // page.
            MvpApplication.getInstance().setPageName("账户明细");
            MvpApplication.getInstance().setPageId("AccountDetail");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogBean logBean = new LogBean("page_out");
        logBean.setPage_id("AccountDetail");
        logBean.setPage_title("账户明细");
        // Referer and result carry the ad position and slot as they were before this page
        // overwrites them below.
        logBean.setReferer(MvpApplication.getInstance().getAdPosition());
        logBean.setResult(MvpApplication.getInstance().getAdSlot());
        // Elapsed time since the last onResume, as a string; for example, resuming at 10000 ms and
        // stopping at 13500 ms gives "3500".
        logBean.setElement_name(String.valueOf(System.currentTimeMillis() - mPageStartTime));
        EventBus.getDefault().post(logBean);
        // The ad slot and position are set to this page only while the foreground count is
        // non-zero.
        if (MvpApplication.getInstance().getForegroundCount() != 0) {
            MvpApplication.getInstance().setAdSlot("AccountDetail");
            MvpApplication.getInstance().setAdPosition("账户明细");
        }
    }

    @Override
    public void loadData() {
        // The signed parameter map is built fresh for each request; the reply arrives in
        // GetDataSuccess.
        Map<String, String> params = RequestParams.buildSignedParams();
        String url = ApiConfig.baseUrl + "/iap/app/iaa/goldTransaction";
        mPresenter.GetData(url, params);
    }

    @Override
    public void initView() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Top padding equal to the status bar height keeps the content below the status bar.
        mClRoot.setPadding(0, statusBarHeight, 0, 0);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithdrawListNewActivity.class);
            }
        });

        // The adapter starts with no data; GetDataSuccess supplies the records once the request
        // returns.
        mAdapter = new PropertyAdapter(2131427789, null);
        mRvData.setAdapter(mAdapter);
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons finish this activity first and then post a ChangeMainPageWithTag
                // event, "benefit" here and "withdraw" below.
                finish();
                EventBus.getDefault().post(new ChangeMainPageWithTag("benefit"));
            }
        });
        mTvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new ChangeMainPageWithTag("withdraw"));
            }
        });
    }

    @Override
    public void GetDataSuccess(PropertyBean dataBean) {
        // The coin total and its value come from the locally stored user info, not from the
        // response; with no stored user info these two texts keep what they showed before.
        if (SpUtil.getUserInfo() != null) {
            mTvCoinsValue.setText("我的元宝(约" + SpUtil.getUserInfo().getGoldCoinTotalValue() + "元)");
            mTvCoins.setText(String.valueOf(SpUtil.getUserInfo().getGoldCoinTotal()));
        }
        mTvCoinsToday.setText(String.valueOf(dataBean.getTodayGoldNum()));
        // This replaces the whole list rather than appending, so each load shows only the latest
        // records.
        mAdapter.setNewData(dataBean.getRecord().getRecords());
        mAdapter.notifyDataSetChanged();
    }
}
