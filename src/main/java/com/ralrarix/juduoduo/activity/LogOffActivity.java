/*
 * Shows the account cancellation screen. It lists rules taken from the cached "FeatureBean" JSON
 * and, after a confirmation dialog, sends a signOut request through LogOffPresenter. When that
 * request succeeds, UpdateUserStatusSuccess shows a toast and posts an ExitAppEvent on EventBus
 * for other parts of the app to act on.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.event.ExitAppEvent;
import com.ralrarix.juduoduo.mvp.Contrant.LogOffContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.LogOffPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LogOffActivity extends BaseActivity implements LogOffContract.IV {

    public LogOffPresenter presenter;
    @BindView(R.id.tv_log_off)
    public TextView mTvLogOff;

    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    @BindView(R.id.tv_content)
    public TextView mTvContent;

    @Override
    public void UpdateUserStatusSuccess(String message) {
        // The server message is not shown; the toast text is fixed.
        ToastUtil.show("申请注销成功");
        EventBus.getDefault().post(new ExitAppEvent());
    }

    @Override
    public void initPresenter() {
        presenter = new LogOffPresenter(this);
    }

    @Override
    public void initView() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Top padding equal to the status bar height keeps the content from sitting under the
        // status bar.
        mClRoot.setPadding(0, statusBarHeight, 0, 0);

        mTvLogOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first lambda runs on confirm and sends the signed signOut request; the
                // second, empty lambda means cancelling only closes the dialog.
                AlertDialogHelper.getInstance().showLogoutConfirmDialog(LogOffActivity.this, () -> {
                    presenter.UpdateUserStatus(ApiConfig.baseUrl + "/iap/app/iaa/welfare/signOut", RequestParams.buildSignedParams());
                }, () -> {}, false);
            }
        });

        // Falls back to "" when nothing is cached; Gson turns an empty string into null, so the
        // call on savedBean inside the try fails and is caught.
        String savedJsonStr = SpUtil.get("FeatureBean", "");

        List<String> cancellationRule = new ArrayList<>();
        FeatureListBean savedBean = GsonUtil.getGson().fromJson(savedJsonStr, FeatureListBean.class);
        // Any failure while reading the nested rule JSON leaves cancellationRule as the empty
        // list, so the content view keeps its layout text.
        try {
            FeatureListBean.CashPage.Data savedData =
                    GsonUtil.getGson().fromJson(savedBean.getRuleConfig().getValue(), FeatureListBean.CashPage.Data.class);
            cancellationRule = savedData.getCancellationRule();
        } catch (Exception e) {

        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!ListUtils.isNullOrEmpty(cancellationRule)) {
            // Each rule is followed by a newline; for example, ["a", "b"] becomes "a\nb\n".
            for (String rule : cancellationRule) {
                stringBuilder.append(rule);
                stringBuilder.append("\n");
            }
            mTvContent.setText(stringBuilder.toString());
        }

        // The back arrow is looked up directly rather than bound, and it is wired after the rule
        // text so every run of initView reaches it.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_off;
    }
}
