/*
 * Lists return orders loaded from queryReturnOrder (page 1, size 100) and lets the user file an
 * appeal for one through a bottom popup. Tapping an item's tv_vip_time stores selectedOrderNo and
 * opens the popup. Confirm checks that phone and message are not blank and sends applyOrderRefund.
 * AppealSuccess then shows a dialog whose button closes both the dialog and the popup and reloads
 * the list. popupView and appealHolder are built on the first opening and reused, so any text
 * typed stays in the fields between openings.
 */
package com.ralrarix.juduoduo.activity;

import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.adapter.OrderListAdapter;
import com.ralrarix.juduoduo.entry.OrderBean;
import com.ralrarix.juduoduo.mvp.Contrant.OrderListContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.OrderListPresenter;
import com.ralrarix.juduoduo.util.BottomPopupManager;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderListContract.IV {

    public final String TAG = "OrderListActivity";
    public OrderListPresenter presenter;

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    /**
     * Created in initView with an empty list; GetDataSuccess replaces its whole content with each
     * loaded page.
     */
    public OrderListAdapter adapter;

    /**
     * Stays null until the first showAppealPopup, after which every show call replaces it with the
     * window returned by BottomPopupManager.
     */
    public PopupWindow popupWindow;
    public View popupView;
    public AppealPopViewHolder appealHolder;

    /**
     * Set on each tv_vip_time click, before the popup opens. The popup's confirm handler reads it at
     * click time.
     */
    public String selectedOrderNo;

    @Override
    public void AppealSuccess() {
        showAppealSuccessDialog();
    }

    /**展示申请成功弹框*/
    public void showAppealSuccessDialog() {
        // 创建一个 Dialog
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_appeal_success_pop, null);
        TextView mTvConfirm = view.findViewById(R.id.tv_cancel);

        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        //设置window背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        //设置是否能按返回键取消
        dialog.setCancelable(false);
        //让对话框显示
        dialog.show();
        //设置对话框大小
        dialogWindow.setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 95% of the display width; for example, a 1080 px wide screen gives a 1026
        // px dialog.
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                // Uses the same query as loadData, so the list is refreshed after the appeal.
                presenter.GetData(ApiConfig.baseUrl + "/iap/app/order/queryReturnOrder",
                        RequestParams.buildPageParams(1, 100));
            }
        });

    }

    /**
     * Holds the appeal popup's inputs and buttons. Its fields are filled by the generated binding
     * that ButterKnife.bind runs in the constructor.
     */
    public static class AppealPopViewHolder {
        @BindView(R.id.et_phone)
        public EditText mEtPhone;

        @BindView(R.id.et_message)
        public EditText mEtMessage;

        @BindView(R.id.tv_cancel)
        public TextView mTvCancel;

        @BindView(R.id.tv_confirm)
        public TextView mTvConfirm;

        public AppealPopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public final void showAppealPopup() {
        // The view, holder and both listeners are created only on the first call; later calls
        // reuse them.
        if (popupView == null) {
            popupView = NumberUtil.inflateView(R.layout.layout_appeal_pop, context);
            appealHolder = new AppealPopViewHolder(popupView);
            appealHolder.mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            appealHolder.mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming means input made only of whitespace counts as empty; each check
                    // shows its own toast and stops before any request is sent.
                    if (TextUtils.isEmpty(appealHolder.mEtPhone.getText().toString().trim())) {
                        ToastUtil.show("请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(appealHolder.mEtMessage.getText().toString().trim())) {
                        ToastUtil.show("请输入申诉内容");
                        return;
                    }
                    // selectedOrderNo is read at confirm time, so it names the order whose
                    // tv_vip_time was tapped last. The popup stays open until the success dialog's
                    // button dismisses it.
                    presenter.AppealOrder(ApiConfig.baseUrl + "/iap/app/order/applyOrderRefund",
                            RequestParams.buildOrderParams(selectedOrderNo,
                                    appealHolder.mEtPhone.getText().toString().trim(),
                                    appealHolder.mEtMessage.getText().toString().trim()));
                }
            });
        }
        // The first opening creates the window through the manager and shows it; later openings
        // only call show on the manager with the same popupView.
        if (popupWindow == null) {
            popupWindow = BottomPopupManager.getInstance().create(context, popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                    .show(context, popupView,
                            Gravity.BOTTOM, 0, 0, R.style.BottomPopupAnimation);
        } else {
            popupWindow = BottomPopupManager.getInstance()
                    .show(context, popupView, Gravity.BOTTOM, 0, 0, R.style.BottomPopupAnimation);
        }
    }
    @Override
    public void GetDataSuccess(List<OrderBean> orderBeans, int total) {
        adapter.setNewData(orderBeans);
    }

    @Override
    public void HttpFailure() {
        // A failure only shows a toast; the list keeps its current data.
        ToastUtil.show("请求失败，请重试");
    }

    @Override
    public void initPresenter() {
        presenter = new OrderListPresenter(this);
    }

    @Override
    public void loadData() {
        presenter.GetData(ApiConfig.baseUrl + "/iap/app/order/queryReturnOrder",
                RequestParams.buildPageParams(1, 100));
    }

    @Override
    public void initView() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Pads the root by the status bar height so the list and header start below the status
        // bar.
        mClRoot.setPadding(0, statusBarHeight, 0, 0);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter = new OrderListAdapter(R.layout.layout_list_item_order,
                new ArrayList<OrderBean>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on an item's tv_vip_time child (registered by the adapter) opens
                // the appeal popup.
                if (view.getId() == R.id.tv_vip_time) {
                    // position indexes the adapter's current data, which GetDataSuccess sets, so
                    // the tapped row maps to the order shown in it.
                    OrderBean orderBean = (OrderBean) OrderListActivity.this.adapter.getData().get(position);
                    selectedOrderNo = orderBean.getOrderNo();
                    showAppealPopup();
                }
            }
        });

        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }
}
