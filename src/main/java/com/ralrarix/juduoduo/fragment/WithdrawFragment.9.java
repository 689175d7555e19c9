package com.ralrarix.juduoduo.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.GetAliPayBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.event.HideAllGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.RequestLocationPermissionsEvent;
import com.ralrarix.juduoduo.entry.event.ShowGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.ShowSplashEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the withdraw page. It shows coin and red packet totals, float icons and a guide overlay
 * driven by cached feature config, and it takes part in the splash and guide event flow over
 * EventBus.
 */
public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {

    @BindView(R.id.iv_cionse_withdraw)
    public ImageView mIvCoinsWithdraw;
    @BindView(R.id.tv_total_cions)
    public TextView mTvCoinsTotal;
    @BindView(R.id.tv_total_value)
    public TextView mTvCoinsValue;
    @BindView(R.id.tv_red_packet)
    public TextView mTvRedPacket;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.tv_rule_content)
    public TextView mTvRuleContent;
    @BindView(R.id.nl_root)
    public NestedScrollView mNlRoot;
    @BindView(R.id.cl_guide_inside)
    public ConstraintLayout mClGuideInside;
    @BindView(R.id.cl_guide_outside)
    public ConstraintLayout mClGuideOutside;
    @BindView(R.id.iv_guide_dialog)
    public ImageView mIvGuideDialog;
    @BindView(R.id.iv_guide_dir)
    public ImageView mIvGuideDir;
    @BindView(R.id.iv_float1)
    public ImageView mIvFloat1;
    @BindView(R.id.iv_float2)
    public ImageView mIvFloat2;
    @BindView(R.id.iv_float3)
    public ImageView mIvFloat3;
    @BindView(R.id.iv_float4)
    public ImageView mIvFloat4;
    @BindView(R.id.iv_float5)
    public ImageView mIvFloat5;
    /**
     * These config fields keep their Java defaults (0 or null) when the cached config lacks them.
     */
    public int depositAdNumber ;
    public FeatureListBean.LaunchConfig.CashTaskPop cashTaskPop;
    public FeatureListBean.LaunchConfig.CashTip cashTip;
    public List<FeatureListBean.LaunchConfig.IconConfig> iconConfigs;
    public WithdrawPresenter presenter;

    /**
     * dialog
     */
    public FullScreenDialog dialog;
    public FullScreenDialog dialogFirst;
    public FullScreenDialog dialogThird;
    public FullScreenDialog authDialog;
    public FullScreenDialog dialogWithdrawTip;
    public FullScreenDialog dialogSplashExtra;
    public FullScreenDialog ruleDialog;
    public FullScreenDialog coinsDialog;
    public FullScreenDialog animDialog;

    /**
     * This stays empty unless the config has cash rules.
     */
    public String cashRuleJson = "";
    public List<FeatureListBean.CashPage.Data.RedPacketRule> redPacketRules = new ArrayList<>();
    public List<FeatureListBean.LaunchConfig.CashRule> cashRules;
    public String adSlotId;
    public int adTimesLimit;

    /**
     * This is set on the first visible call, so the cached config is parsed once per fragment
     * instance.
     */
    public boolean hasPendingRequest;
    public boolean hasLoaded;
    /**
     * This stays true until the first scroll event.
     */
    public boolean firstShow = true;
    public int retryCount = 0;
    /**
     * The default of 1 keeps the guide moving to step 3 when the config gives no value.
     */
    public int guideStep = 1;
    /**
     * adapter
     */
    public WithdrawFragmentCoinsAdapter coinsAdapter;
    /**
     * data
     */
    public List<WithdrawBean.GoldRedemption> goldRedemptions;

    public boolean animateCoins;
    public boolean coinsInitialized;
    public boolean calendarShow;
    public FeatureListBean.LaunchConfig.CalendarDialog calendarDialog;
    public View guideMaskView;
    public View floatIconView;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestPermissions(RequestLocationPermissionsEvent requestLocationPermissionsEvent) {
        // The coins dialog is closed first so the simulated click on the withdraw icon runs its
        // normal handler with nothing covering the page.
        if (coinsDialog != null && coinsDialog.isShowing()) {
            coinsDialog.dismiss();
        }
        mIvCoinsWithdraw.performClick();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The coin animation runs only while the page is visible to the user.
        animateCoins = isVisibleToUser;
        if (isVisibleToUser) {
            // Page view and page out events are logged only after coinsInitialized is set, so tab
            // switches that happen before that are not tracked.
            if (coinsInitialized) {
                long pageStartTime= System.currentTimeMillis();
                if(SpUtil.get("has_show_guide", false)){
                    LogBean logBean  = new LogBean("page_view");
                    logBean.setPage_id("AccountPage");

                    logBean.setPage_title("提现页面");

                    logBean.setReferer(MvpApplication.getInstance().getPageName());

                    logBean.setResult(MvpApplication.getInstance().getRewardSource());
                    // The scene is "当天" when the stored install date equals today's date, and
                    // "非当天" otherwise.
                    logBean.setScene(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                    EventBus.getDefault().post(logBean);

                    // The calendar prompt is also gated on the guide having been shown, because it
                    // sits inside that check.
                    if(calendarShow){
                        // ask for the calendar reminder at most once per day, and never after it was added
                        if(!SpUtil.get("addCalendar",false)&&!SpUtil.get(DateUtils.getDateWithUnderscore()+"addCalendar",false)){
                            SpUtil.put(DateUtils.getDateWithUnderscore()+"addCalendar",true);
                            showCalendarDialog();

                        }
                    }
                }

                MvpApplication.getInstance().setPageId("AccountPage");
                MvpApplication.getInstance().setPageName("提现页面");
            }

            mTvNickName.setText(SpUtil.getUserInfo().getWxNikeName());

            if (!TextUtils.isEmpty(SpUtil.getUserInfo().getWxAvatarImg())) {
                GlideImageLoader.loadCircleImage(context, SpUtil.getUserInfo().getWxAvatarImg(), mIvHead);
            } else {
                Glide.with(context).asBitmap().load(R.drawable.ic_launcher).into(mIvHead);
            }
            // The float icons are built at most once per fragment instance, and only after the
            // guide has been shown. If the feature JSON fails to parse, iconConfigs stays null and
            // no icon appears.
            if(SpUtil.get("has_show_guide", false)&&!hasLoaded)
            {
                hasLoaded = true;
                String bean = SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(bean, FeatureListBean.class);
                try {
                    FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    iconConfigs = data.getIconConfig();
                }catch (Exception e)
                {

                }
                if(!ListUtils.isNullOrEmpty(iconConfigs)){
                    for(int k = 0 ; k< iconConfigs.size();k++) {
                        // The click listeners capture this copy of k, so each icon opens the
                        // pagTag of its own config.
                        final int index = k;
                        // Each config's number picks one of five slots, and only numbers 1 to 5
                        // are used. A slot fills only while it is still INVISIBLE, so if two
                        // configs share a number, the first one in the list wins.
                        if (iconConfigs.get(k).getNumber() == 1 && mIvFloat1.getVisibility() == View.INVISIBLE){
                            mIvFloat1.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(k).getIconLink()).into(mIvFloat1);
                            mIvFloat1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showNoticeText(WithdrawFragment.this, iconConfigs.get(index).getPagTag());
                                }
                            });
                        }else if (iconConfigs.get(k).getNumber() == 2 && mIvFloat2.getVisibility() == View.INVISIBLE){
                            mIvFloat2.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(index).getIconLink()).into(mIvFloat2);
                            mIvFloat2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showNoticeText(WithdrawFragment.this, iconConfigs.get(index).getPagTag());
                                }
                            });
                        }else if (iconConfigs.get(k).getNumber() == 3 && mIvFloat3.getVisibility() == View.INVISIBLE){
                            mIvFloat3.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(index).getIconLink()).into(mIvFloat3);
                            mIvFloat3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showNoticeText(WithdrawFragment.this, iconConfigs.get(index).getPagTag());
                                }
                            });
                        }else if (iconConfigs.get(k).getNumber() == 4 && mIvFloat4.getVisibility() == View.INVISIBLE){
                            mIvFloat4.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(index).getIconLink()).into(mIvFloat4);
                            mIvFloat4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showNoticeText(WithdrawFragment.this, iconConfigs.get(index).getPagTag());
                                }
                            });
                        }else if (iconConfigs.get(k).getNumber() == 5 && mIvFloat5.getVisibility() == View.INVISIBLE){
                            mIvFloat5.setVisibility(View.VISIBLE);
                            Glide.with(context).asBitmap().load(iconConfigs.get(index).getIconLink()).into(mIvFloat5);
                            mIvFloat5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showNoticeText(WithdrawFragment.this, iconConfigs.get(index).getPagTag());
                                }
                            });
                        }
                    }
                    // View.setOnScrollChangeListener exists only from API 23, so on older devices
                    // the scroll-triggered load and tick never run.
                    if(Build.VERSION.SDK_INT>=23){
                        mNlRoot.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // The first scroll event starts loading withdraw data, and only
                                // once, because firstShow is never set back to true.
                                if(firstShow){
                                    firstShow = false;
                                    loadWithdrawData(WithdrawFragment.this);
                                }
                                // Debounce: each scroll event cancels any pending tick and
                                // reschedules message 1, so it fires only after scrolling has
                                // paused for 300 ms.
                                getTickHandler(WithdrawFragment.this).removeCallbacksAndMessages(null);
                                getTickHandler(WithdrawFragment.this).sendEmptyMessageDelayed(1,300);
                            }
                        });
                    }
                }
            }

            // Cached config is parsed on the first visible call only. Each field read has its own
            // try, so a missing field leaves just that field at its default and the rest still
            // load.
            if(!hasPendingRequest)
            {
                hasPendingRequest = true;
                List<String> rules = new ArrayList<>();
                String bean = SpUtil.get("FeatureBean", "");
                FeatureListBean featureListBean = GsonUtil.getGson().fromJson(bean, FeatureListBean.class);
                FeatureListBean.LaunchConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                try {
                    FeatureListBean.CashPage.Data   data2 = GsonUtil.getGson().fromJson(featureListBean.getRuleConfig().getValue(), FeatureListBean.CashPage.Data.class);
                    rules = data2.getCashRule();

                    redPacketRules= data2.getRedPacketRule();
                }catch (Exception e)
                {

                }

                try {
                    cashTaskPop = data.getCashTaskPop();
                }catch (Exception e )
                {

                }

                try {
                    cashTip = data.getCashTip();
                }catch (Exception e )
                {

                }
                try {
                   depositAdNumber = data.getDepositAdNumber();
                }catch (Exception e)
                {

                }
                // All three reads share one try, so a failure on the ad limit also skips adSlotId
                // and leaves guideStep at its default of 1.
                try {
                    adTimesLimit = data.getCashAdLimit();
                    adSlotId = data.getCashAdLimitJump();
                    guideStep = data.getNewGuideFlow();
                }catch (Exception e)
                {

                }

                StringBuilder sb = new StringBuilder();
                // Every rule ends with a newline, including the last one. With an empty or null
                // list, the rule text view keeps its previous content.
                if (!ListUtils.isNullOrEmpty(rules)) {
                    for (String str : rules) {
                        sb.append(str + "\n");
                    }

                    mTvRuleContent.setText(sb.toString());
                }
                try {
                    cashRules = data.getCashRule();
                    // If the config has no cash rules, cashRuleJson keeps its empty default.
                    if(cashRules!=null){
                        cashRuleJson = GsonUtil.toJson(cashRules);
                    }
                } catch (Exception e) {

                }
            }

            // These four requests go out every time the page becomes visible, not just the first
            // time.
            presenter.GetWithdrawData(ApiConfig.BASE_URL + "/iap/app/iaa/redemption/redemptionInfo", RequestParams.buildSignedParams());
            presenter.GetRecordData(ApiConfig.BASE_URL + "/iap/app/iaa/redemptionRecordRoll", RequestParams.buildSignedParams());
            presenter.GetWithdrawTask(ApiConfig.BASE_URL + "/iap/app/iaa/redemption/task/v2", RequestParams.buildFeatureParams("launchConfig"));
            presenter.GetTenData(ApiConfig.BASE_URL + "/iap/app/iaa/tenActiveTask", RequestParams.buildSignedParams());
            // The totals shown here are the cached values, set before the requests above have
            // answered.
            if(SpUtil.getUserInfo()!=null){
                mTvCoinsTotal.setText(SpUtil.getUserInfo().getGoldCoinTotal());
                mTvCoinsValue.setText(SpUtil.getUserInfo().getGoldCoinTotalValue());
                mTvRedPacket.setText(SpUtil.getUserInfo().getRedPackTotalValue());
            }



        } else {


            if (coinsInitialized) {
                long pageStartTime =  System.currentTimeMillis();
                LogBean logBean = new LogBean("page_out");
                logBean.setPage_id("AccountPage");

                logBean.setPage_title("提现页面");

                logBean.setReferer(MvpApplication.getInstance().getPageName());

                logBean.setResult(MvpApplication.getInstance().getRewardSource());
                logBean.setScene(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                EventBus.getDefault().post(logBean);
                MvpApplication.getInstance().setPageId("AccountPage");
                MvpApplication.getInstance().setPageName("提现页面");
            }


        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuidUi(ShowGuideUiEvent guideUiEvent) {
        // This handles only guide step 2; other steps are ignored here.
        if(guideUiEvent.getStep()==2)
        {
            MvpApplication.getInstance().setFallbackTitle("提现页引导弹窗");
            mIvGuideDialog.setVisibility(View.VISIBLE);
            mIvGuideDir.setVisibility(View.VISIBLE);
            mClGuideInside.setVisibility(View.VISIBLE);
            mClGuideOutside.setVisibility(View.VISIBLE);
            LogBean logBean  = new LogBean("guide_pop");
            logBean.setScene("提现页引导弹窗");
            logBean.setReferer(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
            EventBus.getDefault().post(logBean);
           mClGuideOutside.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mIvGuideDialog.setVisibility(View.GONE);
                   mIvGuideDir.setVisibility(View.GONE);
                   mClGuideInside.setVisibility(View.GONE);
                   mClGuideOutside.setVisibility(View.GONE);
                   LogBean logBean  = new LogBean("guide_click");
                   logBean.setScene("提现页引导弹窗");
                   logBean.setReferer(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                   EventBus.getDefault().post(logBean);
                   // With guideStep 1 or 3 the flow moves on to step 3. Any other value ends the
                   // guide here and records it as shown, which enables the page view logging and
                   // icon setup in setUserVisibleHint.
                   if(guideStep == 1||guideStep == 3)
                   {
                       //show guide 03
                       refreshPocketState(WithdrawFragment.this);

                       EventBus.getDefault().post(new ShowGuideUiEvent(3));
                   }else{
                       EventBus.getDefault().post(new HideAllGuideUiEvent());
                       SpUtil.put("has_show_guide", true);
                   }
               }
           });
            // Tapping inside the guide does the same as tapping outside it.
            mClGuideInside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvGuideDialog.setVisibility(View.GONE);
                    mIvGuideDir.setVisibility(View.GONE);
                    mClGuideInside.setVisibility(View.GONE);
                    mClGuideOutside.setVisibility(View.GONE);
                    LogBean logBean  = new LogBean("guide_click");
                    logBean.setScene("提现页引导弹窗");
                    logBean.setReferer(SpUtil.get("appInstallTime","").equals(DateUtils.getDateWithUnderscore())?"当天":"非当天");
                    EventBus.getDefault().post(logBean);
                    if(guideStep == 1||guideStep == 3)
                    {
                        //show guide 03
                        refreshPocketState(WithdrawFragment.this);
                        EventBus.getDefault().post(new ShowGuideUiEvent(3));
                    }else{
                        EventBus.getDefault().post(new HideAllGuideUiEvent());
                        SpUtil.put("has_show_guide", true);
                    }
                }
            });
        }
    } @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSplashEvent(ShowSplashEvent showSplashEvent) {
       // When the splash opens, the first showing dialog in this fixed order is dismissed and
       // remembered. Only that one is dismissed; any other dialog stays up.
       if(showSplashEvent.isShow()){
           if(dialogFirst!=null&&dialogFirst.isShowing())
           {
               dialogFirst.dismiss();
               ruleDialog  = dialogFirst;
           }
           else if(dialog!=null&&dialog.isShowing())
           {
               dialog.dismiss();
               ruleDialog  = dialog;
           }
           else  if(dialogThird!=null&&dialogThird.isShowing())
           {
               dialogThird.dismiss();
               ruleDialog  = dialogThird;
           }
           else   if(dialogWithdrawTip!=null&&dialogWithdrawTip.isShowing())
           {
               dialogWithdrawTip.dismiss();
               ruleDialog  = dialogWithdrawTip;
           }
           else   if(animDialog!=null&&animDialog.isShowing())
           {
               animDialog.dismiss();
               ruleDialog  = animDialog;
           }
           else if(authDialog!=null&&authDialog.isShowing())
           {
               authDialog.dismiss();
               ruleDialog  = authDialog;
           }
           else if(dialogSplashExtra!=null&&dialogSplashExtra.isShowing())
           {
               dialogSplashExtra.dismiss();
               ruleDialog  = dialogSplashExtra;
           }
           else ruleDialog = null;
       }else{
           // When the splash closes, the remembered dialog is shown again and then cleared, so it
           // is restored only once.
           if(ruleDialog!=null)
           {
               ruleDialog.show();
           }
           ruleDialog = null;
       }
    }

    @Override
    public void GeAliDataSuccess(GetAliPayBean getAliPayBean) {

    }
}
