/*
 * Shows the about screen: a back button, a fixed version label, a check-update row that only shows
 * a toast, and two rows that open WebActivity with the user agreement or the privacy policy
 * address. Both addresses come from the JSON saved under the "FeatureBean" key, whose launch
 * config holds a second JSON string that is parsed again. Any failure along that path falls back
 * to one fixed address, so a row always opens the web screen. Views are injected through
 * @BindView, and initView attaches every listener.
 */
package com.ralrarix.juduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.mvp.base.BundleKeys;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

public class AboutActivity extends BaseActivity {

    /**
     * Tag passed to LogUtil when parsing the saved config fails.
     */
    public final String TAG = "AboutActivity";

    @BindView(R.id.ll_agreement)
    public LinearLayout    llAgreement;
    @BindView(R.id.ll_privacy)
    public LinearLayout    llPrivacy;
    @BindView(R.id.ll_check_update)
    public LinearLayout    llCheckUpdate;
    @BindView(R.id.mClRoot)
    public ConstraintLayout mClRoot;
    @BindView(R.id.mTvVersion)
    public TextView         mTvVersion;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    /**
     * Pads the root by the status bar height so content starts below the bar, then wires the click
     * handlers.
     */
    @Override
    public void initView() {
        int height = StatusBarUtils.getStatusBarHeight(mContext);
        mClRoot.setPadding(0, height, 0, 0);
        // The back arrow is not a bound field, so it is looked up here; clicking it behaves like
        // the system back key.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        llAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An absent key yields "", which Gson turns into a null bean, so the next lines
                // throw a NullPointerException that the catch turns into the fallback address.
                String json = SpUtil.get("FeatureBean", "");
                String userAgreement;
                try {
                    FeatureListBean featureListBean = GsonUtil.getGson().fromJson(json, FeatureListBean.class);
                    // The launch config value is itself a JSON string, so it is parsed a second
                    // time into Data.
                    FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    // A missing field yields null here without an exception, so the fallback is
                    // applied explicitly.
                    userAgreement = data.getUserAgreement();
                    if (userAgreement == null) {
                        userAgreement = "www.baidu.com";
                    }
                } catch (Exception e) {
                    // Only the exception message is logged; the web screen still opens with the
                    // fallback.
                    LogUtil.log(TAG, e.getMessage());
                    userAgreement = "www.baidu.com";
                }

                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.URL, userAgreement);
                startActivity(WebActivity.class, bundle);
            }
        });
        llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-step parse as the agreement handler, reading the privacy policy field
                // instead.
                String json = SpUtil.get("FeatureBean", "");
                String privacyPolicy;
                try {
                    FeatureListBean featureListBean = GsonUtil.getGson().fromJson(json, FeatureListBean.class);
                    FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    privacyPolicy = data.getPrivacyPolicy();
                    if (privacyPolicy == null) {
                        privacyPolicy = "www.baidu.com";
                    }
                } catch (Exception e) {
                    privacyPolicy = "www.baidu.com";
                    LogUtil.log(TAG, e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.URL, privacyPolicy);
                startActivity(WebActivity.class, bundle);
            }
        });
        llCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made; the row always shows this fixed "already the latest version"
                // message.
                ToastUtil.show("已是最新版本!");
            }
        });
        // The version label is a literal string, not read from the installed package.
        mTvVersion.setText("V1.0.0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
