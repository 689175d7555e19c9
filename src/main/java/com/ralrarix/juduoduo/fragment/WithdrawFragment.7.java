package com.ralrarix.juduoduo.fragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentCoinsAdapter;
import com.ralrarix.juduoduo.adapter.WithdrawFragmentPacketAdapter;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.event.HideAllGuideUiEvent;
import com.ralrarix.juduoduo.entry.event.LoginSuccessEvent;
import com.ralrarix.juduoduo.entry.event.ReportEvent;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.WithdrawPresenter;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.ralrarix.juduoduo.util.SoundPlayer;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.SpUtil;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawFragment extends BaseFragment implements WithdrawContract.IV {
    public String pageResult;
    public String adSlotId;
    /**
     * Daily cap on ads watched from this page's coin path. A value of 0 or less means no cap.
     */
    public int adTimesLimit;
    public View popupView;
    public boolean animateCoins;
    public WithdrawPresenter presenter9;
    public WithdrawFragmentCoinsAdapter coinsAdapter;
    public WithdrawFragmentPacketAdapter packetAdapter;
    public List<WithdrawBean.RedPacketRedemption> redPacketRedemptions;
    public boolean allConditionsMet = true;
    public boolean animEnabled = true;
    public int selectedPacketIndex;
    public int coinPosition;
    public FullScreenDialog dialog;
    public View challengeView;
    public boolean dataLoaded;
    public int currentIndex = 0;
    public boolean adFailed = false;



    /**
     * Reloads the withdraw data on the main thread after a login, using signed params.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        presenter9.GetWithdrawData(ApiConfig.BASE_URL + "/iap/app/iaa/redemption/redemptionInfo", RequestParams.buildSignedParams());
    }

    @Override
    public void initPresenter() {
        presenter9 = new WithdrawPresenter(this);
    }

    /**
     * Shows the full-screen conditions popup for the selected redemption item, based on its first
     * relevant condition, and logs conditions_pop_show.
     */
    public final void showConditionPopup(int type) {
        // Type 1 checks the coin list against coinPosition, and other types check the red packet
        // list against selectedPacketIndex. An empty list or an index past its end returns without
        // a popup.
        if (type == 1) {
            if (coinsAdapter.p().size() == 0) return;
            if (coinPosition >= coinsAdapter.p().size()) return;
        } else {
            if (packetAdapter.p().size() == 0) return;
            if (selectedPacketIndex >= packetAdapter.p().size()) return;
        }


        // Closes a popup left open before the field is replaced by the new dialog below. Otherwise
        // the old one would stay on screen with no reference left to close it.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }

        popupView = LayoutInflater.from(context)
                .inflate(R.layout.popup_conditions, null);

        ImageView iv_close = popupView.findViewById(com.pangrowth.empay.R.id.iv_close);
        TextView tv_complete = popupView.findViewById(R.id.tv_complete);
        TextView tv_title = popupView.findViewById(R.id.tv_title);

        final ConstraintLayout contrainlayout = popupView.findViewById(R.id.contrain_curl);
        final ImageView curlview = popupView.findViewById(R.id.curlview);
        final ImageView curlhandview = popupView.findViewById(R.id.curlhandview);
        // The guide overlay shows until has_show_guide is stored. Every guide tap or action button
        // stores it and posts HideAllGuideUiEvent.
        if (!SpUtil.get("has_show_guide", false)){
            contrainlayout.setVisibility(View.VISIBLE);
            curlview.setVisibility(View.VISIBLE);
            curlhandview.setVisibility(View.VISIBLE);
        }
        contrainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contrainlayout.setVisibility(View.GONE);
                curlview.setVisibility(View.GONE);
                curlhandview.setVisibility(View.GONE);
                EventBus.getDefault().post(new HideAllGuideUiEvent());
                SpUtil.put("has_show_guide", true);
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        TextView tv_button = popupView.findViewById(R.id.tv_button);
        TextView tv_reward = popupView.findViewById(R.id.tv_reward);
        ConstraintLayout cl_complete = popupView.findViewById(R.id.cl_complete);


        // Default placement. The remind conditions below switch it to placement 2.
        String adId = "YOUR_AD_PLACEMENT_ID_1";

        // Type 0 builds the popup from the coin item at coinPosition. Any other type uses the red
        // packet item at selectedPacketIndex.
        if (type ==0){
            for (WithdrawBean.GoldRedemption.RedemptionConditions condition : coinsAdapter.p().get(coinPosition).redemptionConditions) {
                // Conditions other than ad-video and gold_remind_ge only set texts and then
                // continue, so they never end the loop. A later condition can overwrite the texts
                // they wrote.
                if (!condition.getConditionCode().startsWith("day_ad_video") && !condition.getConditionCode().startsWith("gold_remind_ge")) {
                    if (condition.getConditionCode().contains("open_charset")) {
                        tv_complete.setText("累计登录开宝箱" + condition.getNum() + "/" + condition.getActionNum());
                        tv_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogBean logBean = new LogBean("conditions_pop_click");
                                String installTime = SpUtil.get("appInstallTime", "");
                                String today = DateUtils.getDateWithUnderscore();
                                // The stored install date is compared with today's date in
                                // underscore format, so both strings must use that format to
                                // match.
                                String scene = installTime.equals(today) ? "当天" : "非当天";
                                logBean.setReferer(scene);
                                logBean.setResult(pageResult);
                                EventBus.getDefault().post(logBean);

                                contrainlayout.setVisibility(View.GONE);
                                curlview.setVisibility(View.GONE);
                                curlhandview.setVisibility(View.GONE);
                                EventBus.getDefault().post(new HideAllGuideUiEvent());
                                SpUtil.put("has_show_guide", true);
                                if (dialog!=null&&dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                        });
                    }else if (condition.getConditionCode().contains("total_login")) {
                        tv_reward.setText("达到累计登录天数立即提现到账");
                        tv_complete.setText("（累计登录天数：" + condition.getNum() + "/" + condition.getActionNum() + "）");
                        tv_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogBean logBean = new LogBean("conditions_pop_click");
                                String installTime = SpUtil.get("appInstallTime", "");
                                String today = DateUtils.getDateWithUnderscore();
                                String scene = installTime.equals(today) ? "当天" : "非当天";
                                logBean.setReferer(scene);
                                logBean.setResult(pageResult);
                                EventBus.getDefault().post(logBean);

                                if (dialog!=null&&dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                    continue;
                }

                // The loop stops at the first ad-video or gold_remind_ge condition whose num is
                // still below actionNum. Only that condition sets the titles and the ad action.
                if (condition.getActionNum() > condition.getNum()) {
                    String adCount;
                    String reward;
                    String title;
                    if (condition.getConditionCode().startsWith("day_ad_video")) {
                        adCount = "（观看广告" + condition.getNum() + "/" + condition.getActionNum() + "）";
                        tv_button.setText("立即打卡");
                        tv_complete.setVisibility(View.VISIBLE);
                        reward = "完成打卡任务即可提现";
                        title = "马上就能提现啦";
                    }else {
                        tv_button.setText("立即领元宝");
                        tv_complete.setVisibility(View.GONE);
                        reward = "完成任务即可获得更多元宝";
                        adId = "YOUR_AD_PLACEMENT_ID_2";
                        title = "余额不足";
                        adCount = "";
                    }
                    tv_title.setText(title);
                    tv_reward.setText(reward);
                    tv_complete.setText(adCount);
                    // adId may be reassigned above, so the listener cannot capture it directly.
                    // This copy holds the placement chosen for this condition: placement 2 for
                    // gold_remind_ge, placement 1 otherwise.
                    String finalAdId = adId;
                    cl_complete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contrainlayout.setVisibility(View.GONE);
                            curlview.setVisibility(View.GONE);
                            curlhandview.setVisibility(View.GONE);
                            EventBus.getDefault().post(new HideAllGuideUiEvent());
                            SpUtil.put("has_show_guide", true);
                            // Cleared before every ad so that onClosed counts a view only when
                            // onShown fired for this ad. Closing an ad that never showed gives the
                            // toast and adds no count.
                            adFailed=false;
                            LogBean logBean = new LogBean("conditions_pop_click");
                            String installTime = SpUtil.get("appInstallTime", "");
                            String today = DateUtils.getDateWithUnderscore();
                            String scene = installTime.equals(today) ? "当天" : "非当天";
                            logBean.setReferer(scene);
                            logBean.setResult(pageResult);
                            EventBus.getDefault().post(logBean);

                            // The counter key starts with today's date, so each day reads a new
                            // count that defaults to 0. A limit of 0 or less disables the cap.
                            // Once today's count reaches the limit, applyPacketText runs instead
                            // of an ad and the popup closes.
                            if (adTimesLimit > 0 && SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) >= adTimesLimit) {
                                // 已达到观看上限
                                applyPacketText(WithdrawFragment.this,adSlotId);
                                if (dialog!=null&&dialog.isShowing()){
                                    dialog.dismiss();
                                }
                                return;
                            }
                            //播放广告
                            String featureBeanStr = SpUtil.get("FeatureBean", "");
                            FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureBeanStr, FeatureListBean.class);
                            // Stays 0 when any step inside the try throws, for example when the
                            // stored feature config has no ad config or its value does not parse
                            // as Data.
                            int ad_reachFail = 0;
                            try {
                                String reachFail = featureListBean.getAdConfig().getValue();
                                FeatureListBean.AdConfig.Data data = GsonUtil.getGson().fromJson(reachFail, FeatureListBean.AdConfig.Data.class);
                                if(data != null) {
                                    ad_reachFail = data.getAd_reachFail();
                                }
                            } catch (Exception ignore) {}
                            AdManager.getInstance().showRewardVideo(getActivity(), "提现页面","AccountPage",finalAdId, ad_reachFail,new AdManager.AdCallback() {
                                @Override
                                public void onFailed() {
                                    ToastUtil.show("广告点太快咯，请过一会再试");
                                }

                                @Override
                                public void onClosed(String adSlot, String rewardId) {
                                    if (adFailed) {
                                        // Only ads that were shown add to today's counter, which
                                        // the cap check above reads.
                                        SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                        EventBus.getDefault().post(new ReportEvent("watch_videos_for_coins", adSlot, rewardId,"提现条件未满足"));
                                    } else {
                                        ToastUtil.show("完整观看完广告后才能获得奖励");
                                    }
                                }

                                @Override
                                public void onShown() {
                                    adFailed = true;
                                }
                            });
                        }
                    });
                    // Marks that a coin condition is unmet. The field starts true and nothing here
                    // sets it back.
                    allConditionsMet = false;
                    break;
                }
            }
        }else {
            tv_title.setText("完成任务即可获得更多红包噢");
            tv_button.setText("直接领红包");
            for (WithdrawBean.RedPacketRedemption.RedemptionConditions condition : packetAdapter.p().get(selectedPacketIndex).redemptionConditions) {
                // In the red packet list, open_charset and total_login end the loop at once
                // whatever their progress. Ad-video and packet_remind_ge end it only while still
                // unmet.
                if (condition.getConditionCode().startsWith("day_ad_video") || condition.getConditionCode().startsWith("packet_remind_ge")) {
                    if (condition.getActionNum() > condition.getNum()) {
                        String adCount;
                        String reward;
                        String title;
                        if (condition.getConditionCode().startsWith("day_ad_video")) {
                            adCount = "（观看广告" + condition.getNum() + "/" + condition.getActionNum() + "）";
                            tv_button.setText("立即打卡");
                            tv_complete.setVisibility(View.VISIBLE);
                            reward = "完成打卡任务即可提现";
                            title = "马上就能提现啦";
                        }else {
                            tv_button.setText("立即领红包");
                            tv_complete.setVisibility(View.GONE);
                            reward = "完成任务即可获得更多红包";
                            adId = "YOUR_AD_PLACEMENT_ID_2";
                            title = "余额不足";
                            adCount = "";
                        }
                        tv_title.setText(title);
                        tv_reward.setText(reward);
                        tv_complete.setText(adCount);
                        String finalAdId = adId;
                        tv_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogBean logBean = new LogBean("conditions_pop_click");
                                String installTime = SpUtil.get("appInstallTime", "");
                                String today = DateUtils.getDateWithUnderscore();
                                String scene = installTime.equals(today) ? "当天" : "非当天";
                                logBean.setReferer(scene);
                                logBean.setResult(pageResult);
                                EventBus.getDefault().post(logBean);

                                contrainlayout.setVisibility(View.GONE);
                                curlview.setVisibility(View.GONE);
                                curlhandview.setVisibility(View.GONE);
                                EventBus.getDefault().post(new HideAllGuideUiEvent());
                                SpUtil.put("has_show_guide", true);
                                //播放广告
                                adFailed = false;
                                // The red packet path calls loadRewardVideo rather than
                                // showRewardVideo and does no daily cap check. Its shown ads still
                                // add to the same daily counter.
                                AdManager.getInstance().loadRewardVideo(getActivity(), "提现页面","AccountPage",finalAdId, new AdManager.AdCallback() {
                                    @Override
                                    public void onFailed() {
                                        ToastUtil.show("广告点太快咯，请过一会再试");
                                    }

                                    @Override
                                    public void onClosed(String adSlot, String rewardId) {
                                        if (adFailed) {
                                            SpUtil.put(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", SpUtil.get(DateUtils.getDateWithUnderscore() + "withdrawAdTimes", 0) + 1);
                                            EventBus.getDefault().post(new ReportEvent("watch_videos_for_redPacket", adSlot, rewardId));
                                        } else {
                                            ToastUtil.show("完整观看完广告后才能获得奖励");
                                        }
                                    }

                                    @Override
                                    public void onShown() {
                                        adFailed = true;
                                    }
                                }, false,false);
                            }
                        });
                        // Cleared when an unmet red packet ad condition is found. Nothing here
                        // sets it back to true.
                        animEnabled = false;
                        break;
                    }
                }else if (condition.getConditionCode().contains("open_charset")){
                    tv_complete.setText("累计登录开宝箱" + condition.getNum() + "/" + condition.getActionNum());
                    tv_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogBean logBean = new LogBean("conditions_pop_click");
                            String installTime = SpUtil.get("appInstallTime", "");
                            String today = DateUtils.getDateWithUnderscore();
                            String scene = installTime.equals(today) ? "当天" : "非当天";
                            logBean.setReferer(scene);
                            logBean.setResult(pageResult);
                            EventBus.getDefault().post(logBean);

                            contrainlayout.setVisibility(View.GONE);
                            curlview.setVisibility(View.GONE);
                            curlhandview.setVisibility(View.GONE);
                            EventBus.getDefault().post(new HideAllGuideUiEvent());
                            SpUtil.put("has_show_guide", true);
                            if (dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    });
                    break;
                }else if (condition.getConditionCode().contains("total_login")){
                    tv_reward.setText("达到累计登录天数立即提现到账");
                    tv_complete.setText("（累计登录天数：" + condition.getNum() + "/" + condition.getActionNum() + "）");
                    tv_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogBean logBean = new LogBean("conditions_pop_click");
                            String installTime = SpUtil.get("appInstallTime", "");
                            String today = DateUtils.getDateWithUnderscore();
                            String scene = installTime.equals(today) ? "当天" : "非当天";
                            logBean.setReferer(scene);
                            logBean.setResult(pageResult);
                            EventBus.getDefault().post(logBean);

                            if (dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }

                            if (!SpUtil.get("addCalendar", false)) refreshRollInfo(WithdrawFragment.this);

                        }
                    });
                    // Until addCalendar is stored as true, the button offers a reminder and its
                    // click calls refreshRollInfo. After that the click only logs and dismisses.
                    if (!SpUtil.get("addCalendar", false)){
                        tv_button.setText("设置提醒");
                    }else {
                        tv_button.setText("明天再来");
                    }
                    break;
                }
            }


        }

        // Logs the close with the result "关闭" rather than pageResult, then dismisses the current
        // dialog.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean logBean = new LogBean("conditions_pop_click");
                logBean.setResult("关闭");
                EventBus.getDefault().post(logBean);
                dialog.dismiss();
            }
        });
        // Created after the listeners above. They read the dialog field when clicked, so they act
        // on whichever popup is current at that time.
        dialog = new FullScreenDialog(context);
        MvpApplication.getInstance().setFallbackTitle("提现条件提示弹窗");
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(com.pangrowth.empay.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Back press does not close it. Only the buttons, the close icon and the guide overlay
        // dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        // Clears the fallback title set above and stops the popup sound on every dismissal path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MvpApplication.getInstance().setFallbackTitle("");
                SoundPlayer.getInstance().stop();
            }
        });
        window.setContentView(popupView);
        SoundPlayer.getInstance().play(context, R.raw.popup_show);

        LogBean logBean = new LogBean("conditions_pop_show");
        String installTime = SpUtil.get("appInstallTime", "");
        String today = DateUtils.getDateWithUnderscore();
        String scene = installTime.equals(today) ? "当天" : "非当天";
        logBean.setReferer(scene);
        logBean.setResult(pageResult);
        EventBus.getDefault().post(logBean);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Page tracking runs only when animateCoins is set and the reward source is not
        // welfarePage. The page_view log is sent only once the guide has been seen.
        if (animateCoins) {
            System.currentTimeMillis();
            if (!MvpApplication.getInstance().getRewardSource().equals("welfarePage")) {
                if (SpUtil.get("has_show_guide", false)) {
                    LogBean logBean2 = new LogBean("page_view");
                    logBean2.setPage_id("AccountPage");
                    logBean2.setPage_title("提现页面");
                    logBean2.setReferer(MvpApplication.getInstance().getPageName());
                    logBean2.setResult(MvpApplication.getInstance().getRewardSource());
                    String installTime = SpUtil.get("appInstallTime", "");
                    String today = DateUtils.getDateWithUnderscore();
                    String scene = installTime.equals(today) ? "当天" : "非当天";
                    logBean2.setScene(scene);
                    EventBus.getDefault().post(logBean2);
                }

                MvpApplication.getInstance().setPageId("AccountPage");
                MvpApplication.getInstance().setPageName("提现页面");
            }
        }
    }
}
