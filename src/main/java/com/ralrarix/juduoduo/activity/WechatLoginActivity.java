/*
 * Runs the WeChat login screen. initView reads the cached feature config to fill the button texts,
 * tag image and default agreement state, and wires the login, agreement and link rows; login is
 * refused until the agreement is ticked and otherwise sends a WeChat SendAuth request. When the
 * activity receives a new intent and a WechatOpenId is stored, WechatLoginPresenter fetches the
 * user info: success stores the user, posts LoginSuccessEvent and finishes with RESULT_OK, and
 * failure shows the message. onResume and onStop post page_view and page_out LogBeans through
 * EventBus and update page and ad-slot names held by MvpApplication.
 */
package com.ralrarix.juduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.LoginSuccessEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WechatLoginContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.base.BundleKeys;
import com.ralrarix.juduoduo.mvp.presenter.WechatLoginPresenter;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FeatureGate;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WechatLoginActivity extends BaseActivity implements WechatLoginContract.IV {

    @BindView(R.id.cl_login)
    public ConstraintLayout mClLogin;
    @BindView(R.id.cl_agree)
    public LinearLayout mClAgree;
    @BindView(R.id.iv_select)
    public ImageView mIvSelect;
    @BindView(R.id.tv_user)
    public TextView mTvUser;
    @BindView(R.id.tv_privacy)
    public TextView mTvPrivacy;
    @BindView(R.id.tv_login_tips)
    public TextView mTvLoginTips;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.iv_tag)
    public ImageView mIvTag;


    /**
     * Created in initPresenter; it issues the user-info request and calls back GetUserInfoSuccess
     * or HttpRequestFailure.
     */
    public WechatLoginPresenter presenter;

    /**
     * Whether the user accepted the agreements, and login clicks are refused while it is false. It
     * starts false, may be preset by the remote config in initView, and is flipped by the checkbox
     * row.
     */
    public boolean agreed = false;
    /**
     * 页面开始时间
     */
    public long pageStartTime;

    @Override
    public void initPresenter() {
        presenter = new WechatLoginPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("抱歉", "onNewIntent");
        // The user is fetched only after a WeChat open id has been stored; with none stored, the
        // new intent sends no request.
        if (!TextUtils.isEmpty(SpUtil.get("WechatOpenId", ""))) {
            presenter.GetUserInfo(ApiConfig.SERVER_ADDRESS + "/iap/app/iaa/user/jdd/userInfo", RequestParams.buildWechatParams());
        }
        LogUtil.log("sss");

    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        // No page_view is posted when the recorded reward source is this page's own id,
        // loadingPage.
        if (!MvpApplication.getInstance().getRewardSource().equals("loadingPage")) {
            LogBean bean = new LogBean("page_view");
            bean.setPage_id("loadingPage");
            bean.setPage_title("微信登录页面");
            bean.setReferer(MvpApplication.getInstance().getPageName());
            bean.setResult(MvpApplication.getInstance().getRewardSource());
            // Compares the stored app install day with today's date in the same DateUtils format,
            // labelling the visit as falling on the install day or a later day.
            bean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            // Recording this page's name and id after the bean has read the old ones lets the next
            // page log this page as its referer.
            MvpApplication.getInstance().setPageName("微信登录页面");
            MvpApplication.getInstance().setCurrentPageId("loadingPage");
            EventBus.getDefault().post(bean);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        LogBean bean = new LogBean("page_out");
        bean.setPage_id("loadingPage");
        bean.setPage_title("微信登录页面");
        // Referer and result carry the ad position and slot recorded by the page that last set
        // them, read before this page overwrites them below.
        bean.setReferer(MvpApplication.getInstance().getAdPosition());
        bean.setResult(MvpApplication.getInstance().getAdSlot());
        // Stay time in milliseconds since the last onResume, e.g. resumed at 10000 and stopped at
        // 13500 gives "3500".
        bean.setElement_name(String.valueOf(System.currentTimeMillis() - pageStartTime));
        EventBus.getDefault().post(bean);
        // This page records itself as the current ad slot and position only while MvpApplication's
        // foreground count is non-zero.
        if (MvpApplication.getInstance().getForegroundCount() != 0) {
            MvpApplication.getInstance().setAdSlot("loadingPage");
            MvpApplication.getInstance().setAdPosition("微信登录页面");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechatlogin;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, android.R.color.transparent, true);
        // The config is parsed in two steps: the stored FeatureBean JSON, then the launch config's
        // value string as JSON of its own. An empty or malformed config throws inside the try and
        // is ignored, which leaves the layout's default texts and agreed at false.
        String featureJson = SpUtil.get("FeatureBean", "");
        try {
            FeatureListBean bean = GsonUtil.getGson().fromJson(featureJson, FeatureListBean.class);
            FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(bean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
            FeatureListBean.LaunchConfig.WechatConfig wechatConfig = data.getWechatConfig();
            if (wechatConfig != null) {
                mTvNumber.setText(wechatConfig.getWechatValue());
                mTvLoginTips.setText(wechatConfig.getWechatButton());
                agreed = wechatConfig.isWechatSwitch();
                GlideImageLoader.loadImageFitSize(mContext, wechatConfig.getButtonLinks(), mIvTag);
            }
        } catch (Exception e) {

        }
        // A pre-agreed config disables the checkbox row so the agreement cannot be unticked.
        if (agreed) {
            mClAgree.setEnabled(false);
            mIvSelect.setImageResource(R.drawable.icon_select);
        } else {
            mIvSelect.setImageResource(R.drawable.icon_unselect);
        }

        mClLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While FeatureGate reports enabled for this activity's context, the login click
                // does nothing.
                if (FeatureGate.isEnabled(getActivityContext(WechatLoginActivity.this))) {
                    return;
                }
                if (!agreed) {
                    ToastUtil.show("请阅读并同意《用户协议》和《隐私政策》");
                } else {
                    // wechat_loading is logged before the auth request is sent, so it counts
                    // attempts, not successes.
                    LogBean bean = new LogBean("wechat_loading");
                    bean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
                    EventBus.getDefault().post(bean);
                    // Nothing here waits for WeChat's reply; the follow-up user-info request is
                    // made in onNewIntent once an open id is stored.
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(WechatLoginActivity.this, "YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks WeChat for authorization that covers the user's
                    // profile, not just the base open id.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }
            }
        });
        mClAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is chosen from the old value and agreed is flipped afterwards, so the
                // icon ends up matching the new state.
                if (agreed) {
                    mIvSelect.setImageResource(R.drawable.icon_unselect);
                } else {
                    mIvSelect.setImageResource(R.drawable.icon_select);
                }
                agreed = !agreed;
            }
        });

        mTvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The config is read on each click, so a config stored after initView is still
                // used. The built-in address stays when parsing fails or the config has no user
                // agreement.
                String featureJson = SpUtil.get("FeatureBean", "");
                String user_agreement = "https://static.example/app/android/user-agreement.html";
                try {
                    FeatureListBean bean = GsonUtil.getGson().fromJson(featureJson, FeatureListBean.class);
                    FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(bean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (data.getUserAgreement() != null) {
                        user_agreement = data.getUserAgreement();
                    }
                } catch (Exception e) {

                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.WEB_URL, user_agreement);
                startActivity(WebActivity.class, bundle);
            }
        });

        mTvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lookup as the user agreement link, but for the privacy policy address.
                String featureJson = SpUtil.get("FeatureBean", "");
                String privacy_policy = "https://static.example/app/android/user-agreement.html";
                try {
                    FeatureListBean bean = GsonUtil.getGson().fromJson(featureJson, FeatureListBean.class);
                    FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(bean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (data.getPrivacyPolicy() != null) {
                        privacy_policy = data.getPrivacyPolicy();
                    }
                } catch (Exception e) {

                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.WEB_URL, privacy_policy);
                startActivity(WebActivity.class, bundle);
            }
        });

    }

    @Override
    public void GetUserInfoSuccess(UserInfoBean user) {
        LogBean bean = new LogBean("wechat_success");
        // The install-day label goes into referer here, not into scene as in the page logs.
        bean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        EventBus.getDefault().post(bean);
        // The user is stored as JSON before LoginSuccessEvent is posted, so subscribers that read
        // UserInfo already see the new login.
        SpUtil.put("UserInfo", GsonUtil.toJson(user));
        EventBus.getDefault().post(new LoginSuccessEvent());
        ToastUtil.show("登录成功");
        // RESULT_OK tells a caller that started this screen for a result that login finished.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void HttpRequestFailure(String code, String msg) {
        // Shows the server message and logs wechat_fail with that same message, with the
        // install-day label in referer.
        ToastUtil.show(msg);
        LogBean bean = new LogBean("wechat_fail");
        bean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        bean.setResult(msg);
        EventBus.getDefault().post(bean);
    }

    /**
     * Static accessor for BaseActivity's mContext, used by the login click listener to hand
     * FeatureGate a context.
     */
    public static Context getActivityContext(WechatLoginActivity activity) {
        return activity.mContext;
    }
}
