/*
 * Shows a screen that opens the user agreement or the privacy policy in WebActivity, answers an
 * update check with a fixed message and prints a fixed version. The two link handlers read the
 * cached feature JSON from SpUtil and parse it twice: first the outer bean, then its launch config
 * value string. When anything fails, they fall back to a fixed address. Navigation goes through
 * BaseFragment.startActivity, so a user without a login token is sent to WechatLoginActivity
 * instead.
 */
package com.ralrarix.juduoduo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.WebActivity;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.mvp.base.BundleKeys;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;

public class AboutFragment extends BaseFragment {
    public final String logTag = "AboutFragment";

    @BindView(R.id.ll_agreement)
    public LinearLayout llAgreement;
    @BindView(R.id.ll_privacy)
    public LinearLayout llPrivacy;
    @BindView(R.id.ll_check_update)
    public LinearLayout llCheckUpdate;

    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView() {

        // Pads the root by the status bar height so content starts below it; BaseFragment sets
        // context before initView runs.
        int top = StatusBarUtils.getStatusBarHeight(context);
        mClRoot.setPadding(0, top, 0, 0);

        llAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the empty default, Gson yields a null featureBean, so the next call throws
                // and the catch keeps the fallback address.
                final String featureBeanString = SpUtil.get("FeatureBean", "");
                String URL = "www.baidu.com";
                try {
                    FeatureListBean featureBean = GsonUtil.getGson().fromJson(featureBeanString, FeatureListBean.class);

                    // The launch config value is itself a JSON string, so it needs a second parse
                    // into the Data type.
                    FeatureListBean.LaunchConfig.Data launchParams =
                            GsonUtil.getGson().fromJson(featureBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    // Only a non-null agreement address replaces the fallback; an empty string
                    // would still be used as is.
                    if (launchParams.getUserAgreement() != null) {
                        URL = launchParams.getUserAgreement();
                    }
                } catch (Exception e) {

                    LogUtil.d("AboutFragment",e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.KEY_URL, URL);
                // The address travels under KEY_URL; startActivity checks the token and that
                // WebActivity resolves before launching.
                startActivity(WebActivity.class, bundle);
            }
        });

        // Does the same lookup as the agreement handler but reads the privacy policy address.
        llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String featureBeanString = SpUtil.get("FeatureBean", "");
                String URL = "www.baidu.com";
                try {
                    FeatureListBean featureBean = GsonUtil.getGson().fromJson(featureBeanString, FeatureListBean.class);

                    FeatureListBean.LaunchConfig.Data launchParams =
                            GsonUtil.getGson().fromJson(featureBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (launchParams.getPrivacyPolicy() != null) {
                        URL = launchParams.getPrivacyPolicy();
                    }
                } catch (Exception e) {

                    LogUtil.d("AboutFragment",e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.KEY_URL, URL);
                startActivity(WebActivity.class, bundle);
            }
        });

        llCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fixed message without checking anything remotely.
                ToastUtil.show("已是最新版本!");
            }
        });


        // The version text is fixed here, not read from the installed package.
        mTvVersion.setText("V1.0.0");

    }

    @Override
    public void initData() {

    }

    /**
     * Leaves presenter null, so BaseFragment attaches and detaches nothing for this screen.
     */
    @Override
    public void initPresenter() {

    }
}
