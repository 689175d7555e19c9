/*
 * Runs the card-collecting screen. It asks the presenter for the activity detail and draws nine
 * jigsaw slots (owned count against required count), the daily video and sign-in tasks, the charge
 * progress and the universal-card balance. User actions such as reward-video ads, opening the gift
 * box, charging, exchanging and claiming send presenter requests. Most of their success callbacks
 * ask for the detail again, so GetDataSuccess redraws the whole page. Server states 2 and 3, the
 * NoActive callback and the early-end flow all lead to full-screen dialogs that end in picking a
 * prize and creating a new activity. The handlers share selectedPrize, exchangeMode,
 * changeableCardNum, rewardSource and adWatched, and each posts LogBean analytics events through
 * EventBus.
 */
package com.ralrarix.juduoduo.activity;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.CollectBean;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.OpenBoxBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.mvp.Contrant.CollectContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.CollectPresenter;
import com.ralrarix.juduoduo.ui.AlertDialogHelper;
import com.ralrarix.juduoduo.ui.AutoTextView;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.CountdownUtil;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.FullScreenDialog;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.NumberUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side of CollectContract: the presenter sends network results back through the
 * overridden callbacks below, each of which runs a dialog or a redraw.
 */
public class CollectCardActivity extends BaseActivity implements CollectContract.IV {
    /**
     * Set in createPresenter. Every request on this screen goes through it, and its answers come
     * back through this activity's callbacks.
     */
    public CollectPresenter presenter;
    @BindView(R.id.mIvGiveUp)
    public ImageView mIvGiveUp;
    @BindView(R.id.mTvRemind)
    public TextView mTvRemind;
    @BindView(R.id.mTvSearch)
    public AutoTextView mTvSearch;
    @BindView(R.id.mIvJigsaw1)
    public ImageView mIvJigsaw1;
    @BindView(R.id.mIvJigsaw2)
    public ImageView mIvJigsaw2;
    @BindView(R.id.mIvJigsaw3)
    public ImageView mIvJigsaw3;
    @BindView(R.id.mIvJigsaw4)
    public ImageView mIvJigsaw4;
    @BindView(R.id.mIvJigsaw5)
    public ImageView mIvJigsaw5;
    @BindView(R.id.mIvJigsaw6)
    public ImageView mIvJigsaw6;
    @BindView(R.id.mIvJigsaw7)
    public ImageView mIvJigsaw7;
    @BindView(R.id.mIvJigsaw8)
    public ImageView mIvJigsaw8;
    @BindView(R.id.mIvJigsaw9)
    public ImageView mIvJigsaw9;
    @BindView(R.id.mTvCardNumber1)
    public TextView mTvCardNumber1;
    @BindView(R.id.mTvCardNumber2)
    public TextView mTvCardNumber2;
    @BindView(R.id.mTvCardNumber3)
    public TextView mTvCardNumber3;
    @BindView(R.id.mTvCardNumber4)
    public TextView mTvCardNumber4;
    @BindView(R.id.mTvCardNumber5)
    public TextView mTvCardNumber5;
    @BindView(R.id.mTvCardNumber6)
    public TextView mTvCardNumber6;
    @BindView(R.id.mTvCardNumber7)
    public TextView mTvCardNumber7;
    @BindView(R.id.mTvCardNumber8)
    public TextView mTvCardNumber8;
    @BindView(R.id.mTvCardNumber9)
    public TextView mTvCardNumber9;
    @BindView(R.id.mTvTaskVideoReward)
    public TextView mTvTaskVideoReward;
    @BindView(R.id.mTvTaskVideo)
    public TextView mTvTaskVideo;
    @BindView(R.id.mTvTaskSignReward)
    public TextView mTvTaskSignReward;
    @BindView(R.id.mTvTaskSign)
    public TextView mTvTaskSign;
    @BindView(R.id.mTvVideoButton)
    public TextView mTvVideoButton;
    @BindView(R.id.mTvSignButton)
    public TextView mTvSignButton;
    @BindView(R.id.mIvCharge)
    public ImageView mIvCharge;
    @BindView(R.id.mTvChargeProgress)
    public TextView mTvChargeProgress;
    @BindView(R.id.mTvUniversalNumber)
    public TextView mTvUniversalNumber;
    @BindView(R.id.mIvExchange)
    public ImageView mIvExchange;
    @BindView(R.id.mIvBottom)
    public ImageView mIvBottom;
    @BindView(R.id.mIvCenter)
    public ImageView mIvCenter;
    @BindView(R.id.mIvExchange1)
    public ImageView mIvExchange1;
    @BindView(R.id.mIvExchange2)
    public ImageView mIvExchange2;
    @BindView(R.id.mIvExchange3)
    public ImageView mIvExchange3;
    @BindView(R.id.mIvExchange4)
    public ImageView mIvExchange4;
    @BindView(R.id.mIvExchange5)
    public ImageView mIvExchange5;
    @BindView(R.id.mIvExchange6)
    public ImageView mIvExchange6;
    @BindView(R.id.mIvExchange7)
    public ImageView mIvExchange7;
    @BindView(R.id.mIvExchange8)
    public ImageView mIvExchange8;
    @BindView(R.id.mIvExchange9)
    public ImageView mIvExchange9;
    @BindView(R.id.mIvExchangeReward)
    public ImageView mIvExchangeReward;
    @BindView(R.id.mNsRoot)
    public NestedScrollView mNsRoot;
    @BindView(R.id.mIvReward)
    public ImageView mIvReward;
    @BindView(R.id.mIvGuide1)
    public ImageView mIvGuide1;
    @BindView(R.id.mIvGuide2)
    public ImageView mIvGuide2;
    @BindView(R.id.mIvGuide3)
    public ImageView mIvGuide3;
    @BindView(R.id.mViewGuide1)
    public View mViewGuide1;
    @BindView(R.id.mViewGuide2)
    public View mViewGuide2;
    @BindView(R.id.mViewGuide3)
    public View mViewGuide3;
    @BindView(R.id.progress)
    public ProgressBar progress;
    /**
     * Reset on every onResume and read in onStop, so the logged duration covers only the latest
     * visible span.
     */
    public long pageStartTime;
    /**
     * Counts down to the end of the activity. It is rebuilt on each detail load and cancelled in
     * onDestroy so it stops updating the label.
     */
    public CountDownTimer remindTimer;
    /**
     * Cleared before each ad load and set by onShown. onClosed sends the reward request only when
     * it is true, so closing an ad that never reported being shown gives only a toast.
     */
    public boolean adWatched;
    /**
     * Analytics scene label for the reward dialog. The handlers that claim a card (sign-in, video,
     * gift box) set it before the request.
     */
    public String rewardSource;
    /**
     * Slot number of the last tap in exchange mode. ExchangeCardSuccess reads it to show which
     * card was gained.
     */
    public int exchangeIndex;
    public String currentTip;
    /**
     * Starts empty. bindListeners may replace it with the tips from the stored feature config
     * before the rotation starts.
     */
    public List<String> rewardTips = new ArrayList<>();
    public int tipIntervalSeconds = 5; // 轮播间隔(秒)
    /**
     * Created while the activity is constructed on the main thread, so the tip runnable it posts
     * runs on the UI thread and can touch views.
     */
    public Handler handler = new Handler();
    /**
     * Grows without bound and is reduced modulo the list size on use. For example, with 3 tips an
     * index of 4 picks tip 4 % 3 = 1.
     */
    public int tipIndex = 0; // 当前索引

    /**
     * Does nothing when there are no tips. Clearing every pending callback first keeps repeated
     * calls from running several rotation loops at once.
     */
    public final void startTipRotation() {
        if (!ListUtils.isNullOrEmpty(rewardTips)) {
            handler.removeCallbacksAndMessages(null);
            // 立即开始第一次展示
            handler.postDelayed(tipRunnable, 0);
        }
    }

    /**
     * 切换到下一条提示语
     */

    public Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this, tipIntervalSeconds * 1000L); // 循环间隔
                mTvSearch.next();
                // Cycles through the list. For example, with 3 tips the shown sequence is 0, 1, 2,
                // 0, 1, ….
                currentTip = rewardTips.get(tipIndex % rewardTips.size()); // 循环播放
                mTvSearch.setText(currentTip);
                tipIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Toggled by the exchange button and cleared after a successful exchange. While it is on, a
     * tap on a jigsaw slot sends an exchange request.
     */
    public boolean exchangeMode = false; // 兑换模式开关
    /**
     * Each dialog is kept in a field so its own buttons and later network callbacks can dismiss
     * it. Each show method replaces the field with a new dialog.
     */
    public FullScreenDialog rewardDialog, prizeDialog, synthesisFailDialog, createActiveDialog, earlyEndDialog;
    /**
     * Prize choice 1 to 3. It is set by a tap in the creation dialog or from the server bean id,
     * and it is sent with almost every request on this screen.
     */
    public int selectedPrize = 1;
    /**
     * Remaining universal cards, computed as total minus used in GetDataSuccess. When it is zero,
     * exchange mode cannot be turned on.
     */
    public int changeableCardNum = 0; //万能卡数量
    /**
     * Goes from 0 to 3 through advanceGuide. At 3 or above, further guide taps do nothing.
     */
    public int guideStep = 0; //引导步骤
    /**
     * Set just before opening the sign-in screen so that onResume reloads the detail once on
     * return and then clears it.
     */
    public boolean returnedFromSignIn = false;
    /**
     * True once charge progress reaches 100. It decides whether the charge button claims a card or
     * plays an ad.
     */
    public boolean chargeReady = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_card;
    }

    @Override
    public void createPresenter() {
        presenter = new CollectPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != remindTimer) {
            remindTimer.cancel();
            remindTimer = null;
        }
        handler.removeCallbacks(tipRunnable);
    }

    @Override
    public void onResume() { //当从签到返回时需要刷新
        super.onResume();
        if (returnedFromSignIn) {
            returnedFromSignIn = false; // 重置标志
            presenter.GetData(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/detail", RequestParams.buildSignedParams());
        }
        // Resets the start time on every resume, so a stop and resume cycle starts a new duration.
        pageStartTime = System.currentTimeMillis();
        if (!MvpApplication.getInstance().getRewardSource().equals("CollectPage")) {
            LogBean log = new LogBean("page_view");
            log.setPage_id("CollectPage");
            log.setPage_title("集卡页");
            log.setReferer(MvpApplication.getInstance().getPageName());
            log.setResult(MvpApplication.getInstance().getRewardSource());
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            // The scene is "当天" when the stored install date string equals today's
            // underscore-formatted date, and "非当天" otherwise. Every referer computed this way in
            // this class follows the same rule.
            log.setScene(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            MvpApplication.getInstance().setPageName("集卡页");
            MvpApplication.getInstance().setActivityName("CollectPage");
            EventBus.getDefault().post(log);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogBean log = new LogBean("page_out");
        log.setPage_id("CollectPage");
        log.setPage_title("集卡页");
        log.setReferer(MvpApplication.getInstance().getAdPosition());
        log.setResult(MvpApplication.getInstance().getAdSlot());
        long pageEndTime = System.currentTimeMillis();
        long totalDuration = pageEndTime - pageStartTime;
        log.setElement_name(String.valueOf(totalDuration));
        EventBus.getDefault().post(log);
        // A foreground count of zero means the app went to the background, so the ad slot is left
        // alone. Otherwise this page is recorded as the current ad slot and position.
        if (0 == MvpApplication.getInstance().getForegroundCount()) {
            //如果处于后台 则什么都不用干 保留原状
        } else {
            MvpApplication.getInstance().setAdSlot("CollectPage");
            MvpApplication.getInstance().setAdPosition("集卡页");
        }
    }

    @Override
    public void onPageShow() {
        presenter.GetData(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/detail", RequestParams.buildSignedParams());
        LogBean log = new LogBean("sedcard_page_show");
        String currentDate = SpUtil.get("appInstallTime", "");
        String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
        log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
        int count = SpUtil.get(DateUtils.getDateWithUnderscore() + "colllectShowTimes", 0);
        count = count + 1;
        log.setResult(String.valueOf(count)); //显示次数
        SpUtil.put(DateUtils.getDateWithUnderscore() + "colllectShowTimes", count);
        EventBus.getDefault().post(log);
    }

    @Override
    public void bindListeners() {
        mIvGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEarlyEndDialog();
                LogBean log = new LogBean("sedcard_button_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("提前结束");
                EventBus.getDefault().post(log);
            }
        });
        mIvExchangeReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("仍有卡片未收集，请完成任务后获得卡片");
            }
        });
        // Logs the click, then plays a reward video. Only a fully shown ad leads to the
        // open-gift-box request, and its result is handled in OpenGiftBoxSuccess.
        findViewById(R.id.iv_gift_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean log = new LogBean("sedcard_button_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("拆礼盒");
                EventBus.getDefault().post(log);
                adWatched = false;
                AdManager.getInstance().loadRewardVideo(CollectCardActivity.this, "集卡页", "CollectPage", "YOUR_AD_PLACEMENT_ID", new AdManager.AdCallback() {
                    @Override
                    public void onFailed() {
                        ToastUtil.show("广告点太快咯，请过一会再试");
                    }

                    @Override
                    public void onShown() {
                        adWatched = true;
                    }

                    // Runs when the ad closes. The flag set in onShown decides between sending the
                    // request and showing a toast.
                    @Override
                    public void onClosed(String txId, String adn) {
                        if (adWatched) {
                            presenter.OpenGiftBox(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/openGiftBox", RequestParams.buildIdParams(selectedPrize));
                        } else {
                            ToastUtil.show("完整观看完广告后才能获得奖励");
                        }
                    }
                }, false, false);
            }
        });
        mIvCharge.setOnClickListener(new View.OnClickListener() {
            // When charging is complete, this claims a card directly through GetCard with card 0
            // and type 3. Otherwise it plays an ad and reports a charge, and ChargeSuccess then
            // reloads the detail to show the new percentage.
            @Override
            public void onClick(View v) {
                LogBean log = new LogBean("sedcard_button_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                if (chargeReady) {
                    log.setScene("充电领取");
                    presenter.GetCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/getCard", RequestParams.buildCardTypeParams(selectedPrize, 0, 3));
                } else {
                    log.setScene("充电去完成");
                    adWatched = false;
                    AdManager.getInstance().loadRewardVideo(CollectCardActivity.this, "集卡页", "CollectPage", "YOUR_AD_PLACEMENT_ID", new AdManager.AdCallback() {
                        @Override
                        public void onFailed() {
                            ToastUtil.show("广告点太快咯，请过一会再试");
                        }

                        @Override
                        public void onShown() {
                            adWatched = true;
                        }

                        @Override
                        public void onClosed(String txId, String adn) {
                            if (adWatched) {
                                presenter.Charge(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/charge", RequestParams.buildIdParams(selectedPrize));
                            } else {
                                ToastUtil.show("完整观看完广告后才能获得奖励");
                            }
                        }
                    }, false, false);
                }
                // Posted after the branch so the scene records which path ran.
                EventBus.getDefault().post(log);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mIvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exchange mode cannot be entered with no universal card left. Each tap
                // otherwise toggles the mode.
                if (changeableCardNum == 0) {
                    ToastUtil.show("万能卡数量为0，请充电后重试");
                } else {
                    exchangeMode = !exchangeMode;
                    refreshExchangeMode();
                }
            }
        });
        // In exchange mode, a tap on slot n records n and asks the server to exchange a universal
        // card for card n. Outside exchange mode the tap does nothing. The eight handlers below
        // follow the same pattern for their slot numbers.
        mIvJigsaw1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 1;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 1));
                }
            }
        });
        mIvJigsaw2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 2;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 2));
                }
            }
        });
        mIvJigsaw3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 3;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 3));
                }
            }
        });
        mIvJigsaw4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 4;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 4));
                }
            }
        });
        mIvJigsaw5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 5;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 5));
                }
            }
        });
        mIvJigsaw6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 6;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 6));
                }
            }
        });
        mIvJigsaw7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 7;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 7));
                }
            }
        });
        mIvJigsaw8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 8;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 8));
                }
            }
        });
        mIvJigsaw9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchangeMode) {
                    exchangeIndex = 9;
                    presenter.ExchangeCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/exchange", RequestParams.buildCardParams(selectedPrize, 9));
                }
            }
        });
        // Opens the prize dialog, which only has a close button.
        mIvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrizeDialog();
            }
        });
        // Reads the feature config saved as JSON and then parses the activities config value
        // inside it as a second JSON document. Any failure along the way is swallowed, and
        // rewardTips keeps its empty starting list.
        String featureRespJson = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(featureRespJson, FeatureListBean.class);
        try {
            FeatureListBean.ActivitiesConfig.Data data = GsonUtil.getGson().fromJson(featureListBean.getActivitiesConfig().getValue(), FeatureListBean.ActivitiesConfig.Data.class);
            if (null != data) {
                rewardTips = data.getRewardTips();
            }
        } catch (Exception e) {
        }
        // 启动轮播
        startTipRotation();
    }

    /**
     * 刷新兑换模式状态
     */
    public final void refreshExchangeMode() {
        if (exchangeMode) {
            mTvCardNumber1.setVisibility(View.GONE);
            mTvCardNumber2.setVisibility(View.GONE);
            mTvCardNumber3.setVisibility(View.GONE);
            mTvCardNumber4.setVisibility(View.GONE);
            mTvCardNumber5.setVisibility(View.GONE);
            mTvCardNumber6.setVisibility(View.GONE);
            mTvCardNumber7.setVisibility(View.GONE);
            mTvCardNumber8.setVisibility(View.GONE);
            mTvCardNumber9.setVisibility(View.GONE);
            mIvExchange1.setVisibility(View.VISIBLE);
            mIvExchange2.setVisibility(View.VISIBLE);
            mIvExchange3.setVisibility(View.VISIBLE);
            mIvExchange4.setVisibility(View.VISIBLE);
            mIvExchange5.setVisibility(View.VISIBLE);
            mIvExchange6.setVisibility(View.VISIBLE);
            mIvExchange7.setVisibility(View.VISIBLE);
            mIvExchange8.setVisibility(View.VISIBLE);
            mIvExchange9.setVisibility(View.VISIBLE);
        } else {
            mTvCardNumber1.setVisibility(View.VISIBLE);
            mTvCardNumber2.setVisibility(View.VISIBLE);
            mTvCardNumber3.setVisibility(View.VISIBLE);
            mTvCardNumber4.setVisibility(View.VISIBLE);
            mTvCardNumber5.setVisibility(View.VISIBLE);
            mTvCardNumber6.setVisibility(View.VISIBLE);
            mTvCardNumber7.setVisibility(View.VISIBLE);
            mTvCardNumber8.setVisibility(View.VISIBLE);
            mTvCardNumber9.setVisibility(View.VISIBLE);
            mIvExchange1.setVisibility(View.GONE);
            mIvExchange2.setVisibility(View.GONE);
            mIvExchange3.setVisibility(View.GONE);
            mIvExchange4.setVisibility(View.GONE);
            mIvExchange5.setVisibility(View.GONE);
            mIvExchange6.setVisibility(View.GONE);
            mIvExchange7.setVisibility(View.GONE);
            mIvExchange8.setVisibility(View.GONE);
            mIvExchange9.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the prize-picking dialog that starts a new activity. A prize tap moves the selection
     * mark and sets selectedPrize. Start sends CreateActive, and the dialog stays open until
     * GetDataSuccess dismisses it after the reload. Close dismisses it and leaves the page through
     * onBackPressed. It is not cancelable, so the back key cannot skip the choice.
     */
    public final void showCreateActiveDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_collect_prize, null);
        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != createActiveDialog && createActiveDialog.isShowing()) {
                    createActiveDialog.dismiss();
                }
                onBackPressed();
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("我的奖品弹窗");
                log.setResult("关闭");
                EventBus.getDefault().post(log);
            }
        });
        ImageView iv_prize1 = popupView.findViewById(R.id.iv_prize1);
        ImageView iv_prize2 = popupView.findViewById(R.id.iv_prize2);
        ImageView iv_prize3 = popupView.findViewById(R.id.iv_prize3);
        ImageView iv_prize1_select = popupView.findViewById(R.id.iv_prize1_select);
        ImageView iv_prize2_select = popupView.findViewById(R.id.iv_prize2_select);
        ImageView iv_prize3_select = popupView.findViewById(R.id.iv_prize3_select);
        // Until a prize is tapped, the request sends whatever selectedPrize already holds.
        ImageView iv_start = popupView.findViewById(R.id.iv_start);
        iv_prize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_prize1_select.setVisibility(View.VISIBLE);
                iv_prize2_select.setVisibility(View.GONE);
                iv_prize3_select.setVisibility(View.GONE);
                selectedPrize = 1;
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("我的奖品弹窗");
                log.setResult("奖品1");
                EventBus.getDefault().post(log);
            }
        });
        iv_prize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_prize1_select.setVisibility(View.GONE);
                iv_prize2_select.setVisibility(View.VISIBLE);
                iv_prize3_select.setVisibility(View.GONE);
                selectedPrize = 2;
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("我的奖品弹窗");
                log.setResult("奖品2");
                EventBus.getDefault().post(log);
            }
        });
        iv_prize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_prize1_select.setVisibility(View.GONE);
                iv_prize2_select.setVisibility(View.GONE);
                iv_prize3_select.setVisibility(View.VISIBLE);
                selectedPrize = 3;
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("我的奖品弹窗");
                log.setResult("奖品3");
                EventBus.getDefault().post(log);
            }
        });
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("我的奖品弹窗");
                log.setResult("开启按钮");
                EventBus.getDefault().post(log);
                presenter.CreateActive(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/createActive", RequestParams.buildRewardParams(selectedPrize));
            }
        });
        // Network callbacks can arrive after the activity is gone, so the dialog is built and
        // shown only while it still exists. The same guard appears in every show method here.
        if (!isDestroyed()) {
            createActiveDialog = new FullScreenDialog(context);
            createActiveDialog.setCancelable(false);
            Window windowDialog = createActiveDialog.getWindow();
            windowDialog.setBackgroundDrawableResource(R.color.transparent);
            windowDialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            createActiveDialog.show();
            windowDialog.setContentView(popupView);
            LogBean log = new LogBean("sedcard_pop_show");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("创建活动弹窗");
            EventBus.getDefault().post(log);
        }
    }

    /**
     * Shown when the server reports status 2. It shows the chosen prize's name and picture. Both
     * the close and the start button dismiss it and open the creation dialog, so the user is
     * always led to a new round.
     */
    public final void showSynthesisFailDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_synthesis_fail, null);
        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != synthesisFailDialog && synthesisFailDialog.isShowing()) {
                    synthesisFailDialog.dismiss();
                }
                showCreateActiveDialog();
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("合成失败弹窗");
                log.setResult("关闭");
                EventBus.getDefault().post(log);
            }
        });
        ImageView ivPrize = popupView.findViewById(R.id.iv_prize);
        TextView prizeName = popupView.findViewById(R.id.prize_name);
        // A selectedPrize outside 1 to 3 leaves the layout's default name and picture.
        if (selectedPrize == 1) {
            prizeName.setText("iPhone15");
            ivPrize.setImageResource(R.mipmap.icon_collect_prize_1);
        } else if (selectedPrize == 2) {
            prizeName.setText("iPad pro");
            ivPrize.setImageResource(R.mipmap.icon_collect_prize_2);
        } else if (selectedPrize == 3) {
            prizeName.setText("九阳烤箱");
            ivPrize.setImageResource(R.mipmap.icon_collect_prize_3);
        }
        popupView.findViewById(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != synthesisFailDialog && synthesisFailDialog.isShowing()) {
                    synthesisFailDialog.dismiss();
                }
                showCreateActiveDialog();
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("合成失败弹窗");
                log.setResult("选择新一轮奖品");
                EventBus.getDefault().post(log);
            }
        });
        if (!isDestroyed()) {
            synthesisFailDialog = new FullScreenDialog(context);
            synthesisFailDialog.setCancelable(false);
            Window windowDialog = synthesisFailDialog.getWindow();
            windowDialog.setBackgroundDrawableResource(R.color.transparent);
            windowDialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            synthesisFailDialog.show();
            windowDialog.setContentView(popupView);
            LogBean log = new LogBean("sedcard_pop_show");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("合成失败");
            EventBus.getDefault().post(log);
        }
    }

    /**
     * Element 0 means a universal piece, and 1 to 9 name a card slot, each with its own picture.
     * For any other value the picture keeps the layout default while the title still reads "卡片"
     * plus the number. Analytics use the scene "万能卡" for 0 and rewardSource otherwise.
     */
    public final void showRewardDialog(final int element) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_reward, null);
        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != rewardDialog && rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                }
                LogBean log = new LogBean("sedcard_get_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                if (element == 0) {
                    log.setScene("万能卡");
                } else {
                    log.setScene(rewardSource);
                }
                log.setResult("关闭");
                EventBus.getDefault().post(log);
            }
        });
        TextView prizeName = popupView.findViewById(R.id.tv_title);
        TextView popText = popupView.findViewById(R.id.prize_name);
        // Fills in the name of the prize being built, chosen by selectedPrize.
        if (selectedPrize == 1) {
            popText.setText("iPhone15");
        } else if (selectedPrize == 2) {
            popText.setText("iPad pro");
        } else if (selectedPrize == 3) {
            popText.setText("九阳烤箱");
        }
        ImageView ivPrize = popupView.findViewById(R.id.iv_prize);
        if (element == 0) {
            prizeName.setText("恭喜您获得万能碎片");
        } else {
            prizeName.setText("恭喜您获得卡片" + element);
        }
        switch (element) {
            case 1:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw1);
                break;
            case 2:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw2);
                break;
            case 3:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw3);
                break;
            case 4:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw4);
                break;
            case 5:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw5);
                break;
            case 6:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw6);
                break;
            case 7:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw7);
                break;
            case 8:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw8);
                break;
            case 9:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw9);
                break;
            case 0:
                ivPrize.setImageResource(R.mipmap.icon_jigsaw_universal);
        }
        popupView.findViewById(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != rewardDialog && rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                }
                LogBean log = new LogBean("sedcard_get_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                if (element == 0) {
                    log.setScene("万能卡");
                } else {
                    log.setScene(rewardSource);
                }
                log.setResult("我知道了");
                EventBus.getDefault().post(log);
            }
        });
        // The show event is posted before the dialog is built, and only when the activity still
        // exists.
        if (!isDestroyed()) {
            LogBean log = new LogBean("sedcard_get_show");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            if (element == 0) {
                log.setScene("万能卡");
            } else {
                log.setScene(rewardSource);
            }
            log.setResult("卡片");
            EventBus.getDefault().post(log);

            rewardDialog = new FullScreenDialog(context);
            rewardDialog.setCancelable(false);
            Window windowDialog = rewardDialog.getWindow();
            windowDialog.setBackgroundDrawableResource(R.color.transparent);
            windowDialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rewardDialog.show();
            windowDialog.setContentView(popupView);
        }
    }

    /**
     * Opens the prize overview dialog. It only has a close button and sends no request.
     */
    public final void showPrizeDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_prize, null);
        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != prizeDialog && prizeDialog.isShowing()) {
                    prizeDialog.dismiss();
                }
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("我的奖品弹窗");
                log.setResult("关闭");
                EventBus.getDefault().post(log);
            }
        });
        if (!isDestroyed()) {
            prizeDialog = new FullScreenDialog(context);
            prizeDialog.setCancelable(false);
            Window windowDialog = prizeDialog.getWindow();
            windowDialog.setBackgroundDrawableResource(R.color.transparent);
            windowDialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            prizeDialog.show();
            windowDialog.setContentView(popupView);
            LogBean log = new LogBean("sedcard_pop_show");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("我的奖品弹窗");
            EventBus.getDefault().post(log);
        }
    }

    /**
     * 结束活动弹窗
     */
    public final void showEarlyEndDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_early_end, null);
        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != earlyEndDialog && earlyEndDialog.isShowing()) {
                    earlyEndDialog.dismiss();
                }
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("提前结束弹窗");
                log.setResult("关闭");
                EventBus.getDefault().post(log);
            }
        });
        ImageView iv_start = popupView.findViewById(R.id.iv_start);
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBean log = new LogBean("sedcard_pop_click");
                String currentDate = SpUtil.get("appInstallTime", "");
                String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                log.setScene("提前结束弹窗");
                log.setResult("确认提前结束");
                EventBus.getDefault().post(log);
                presenter.CancelActive(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/close", RequestParams.buildIdParams(selectedPrize));
            }
        });
        if (!isDestroyed()) {
            earlyEndDialog = new FullScreenDialog(context);
            earlyEndDialog.setCancelable(false);
            Window windowDialog = earlyEndDialog.getWindow();
            windowDialog.setBackgroundDrawableResource(R.color.transparent);
            windowDialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            earlyEndDialog.show();
            windowDialog.setContentView(popupView);
            LogBean log = new LogBean("sedcard_pop_show");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("提前结束弹窗");
            EventBus.getDefault().post(log);
        }
    }

    @Override
    public void GetDataSuccess(CollectBean bean) {
        if (null != createActiveDialog && createActiveDialog.isShowing()) {
            createActiveDialog.dismiss();
        }
        if (null != remindTimer) {
            remindTimer.cancel();
            remindTimer = null;
        }
        // Ticks every 1000 ms from the remaining milliseconds the server reports. It starts before
        // the status check, so the countdown runs even when a dialog covers the page.
        remindTimer = new CountDownTimer(bean.getRemindTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != mTvRemind) {
                    mTvRemind.setText("活动剩余:" + CountdownUtil.formatDuration(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {

            }
        };
        remindTimer.start();
        if (bean.getStatus() == 2) {
            showSynthesisFailDialog();
            return;
        } else if (bean.getStatus() == 3) {
            showCreateActiveDialog();
            return;
        }
        // The server's id replaces the local prize choice. The balance is total minus used, for
        // example 5 − 2 = 3.
        selectedPrize = bean.getId();
        changeableCardNum = bean.getChangeableCardNum() - bean.getChangeableCardUseNum();
        //拼图状况
        Map<String, Integer> cardMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(bean.getCardContent());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                int value = jsonObject.getInt(key);
                cardMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //拼图总需量
        Map<String, Integer> cardTotalMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(bean.getActiveCardDO().getCardConfig());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                int value = jsonObject.getInt(key);
                cardTotalMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //渲染拼图
        mTvCardNumber1.setText(cardMap.get("1") + "/" + cardTotalMap.get("1"));
        mTvCardNumber2.setText(cardMap.get("2") + "/" + cardTotalMap.get("2"));
        mTvCardNumber3.setText(cardMap.get("3") + "/" + cardTotalMap.get("3"));
        mTvCardNumber4.setText(cardMap.get("4") + "/" + cardTotalMap.get("4"));
        mTvCardNumber5.setText(cardMap.get("5") + "/" + cardTotalMap.get("5"));
        mTvCardNumber6.setText(cardMap.get("6") + "/" + cardTotalMap.get("6"));
        mTvCardNumber7.setText(cardMap.get("7") + "/" + cardTotalMap.get("7"));
        mTvCardNumber8.setText(cardMap.get("8") + "/" + cardTotalMap.get("8"));
        mTvCardNumber9.setText(cardMap.get("9") + "/" + cardTotalMap.get("9"));
        // A slot with zero owned shows the "_0" locked picture, and any other count shows the
        // collected picture.
        mIvJigsaw1.setImageResource(cardMap.get("1") == 0 ? R.mipmap.icon_jigsaw1_0 : R.mipmap.icon_jigsaw1);
        mIvJigsaw2.setImageResource(cardMap.get("2") == 0 ? R.mipmap.icon_jigsaw2_0 : R.mipmap.icon_jigsaw2);
        mIvJigsaw3.setImageResource(cardMap.get("3") == 0 ? R.mipmap.icon_jigsaw3_0 : R.mipmap.icon_jigsaw3);
        mIvJigsaw4.setImageResource(cardMap.get("4") == 0 ? R.mipmap.icon_jigsaw4_0 : R.mipmap.icon_jigsaw4);
        mIvJigsaw5.setImageResource(cardMap.get("5") == 0 ? R.mipmap.icon_jigsaw5_0 : R.mipmap.icon_jigsaw5);
        mIvJigsaw6.setImageResource(cardMap.get("6") == 0 ? R.mipmap.icon_jigsaw6_0 : R.mipmap.icon_jigsaw6);
        mIvJigsaw7.setImageResource(cardMap.get("7") == 0 ? R.mipmap.icon_jigsaw7_0 : R.mipmap.icon_jigsaw7);
        mIvJigsaw8.setImageResource(cardMap.get("8") == 0 ? R.mipmap.icon_jigsaw8_0 : R.mipmap.icon_jigsaw8);
        mIvJigsaw9.setImageResource(cardMap.get("9") == 0 ? R.mipmap.icon_jigsaw9_0 : R.mipmap.icon_jigsaw9);
        //每日任务
        mTvTaskVideoReward.setText("必得卡片" + bean.getActiveCardDO().getVideoCard());
        mTvTaskSignReward.setText("必得卡片" + bean.getActiveCardDO().getSignCard());
        mTvTaskVideo.setText("看视频:" + "(" + bean.getVideoCount() + "/" + bean.getActiveCardDO().getVideoNum() + ")");
        //任务按钮渲染
        mTvVideoButton.setSelected(true);
        // Not signed in today: the button opens the sign-in screen and sets the flag so onResume
        // reloads on return. Signed in and signCardStatus "0": the button claims the sign-in card
        // through GetCard with type 4. Signed in otherwise: the button shows done and is
        // unselected.
        if (bean.getTodaySign() == 0) {
            mTvTaskSign.setText("签到:" + "(0/1)");
            mTvSignButton.setSelected(true);
            mTvSignButton.setText("去完成");
            mTvSignButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogBean log = new LogBean("sedcard_button_click");
                    String currentDate = SpUtil.get("appInstallTime", "");
                    String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                    log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                    log.setScene("签到去完成");
                    EventBus.getDefault().post(log);
                    returnedFromSignIn = true;//回来后刷新集卡详情
                    startActivity(SignInActivity.class);
                }
            });
        } else {
            mTvTaskSign.setText("签到:" + "(1/1)");
            if (bean.getSignCardStatus().equals("0")) { //任务已达成 可领取了
                mTvSignButton.setText("领取奖励");
                mTvSignButton.setSelected(true);
                mTvSignButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogBean log = new LogBean("sedcard_button_click");
                        String currentDate = SpUtil.get("appInstallTime", "");
                        String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                        log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                        log.setScene("签到领取");
                        EventBus.getDefault().post(log);
                        rewardSource = "签到";
                        presenter.GetCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/getCard", RequestParams.buildCardTypeParams(selectedPrize, bean.getActiveCardDO().getSignCard(), 4));
                    }
                });
            } else {
                mTvSignButton.setText("已完成");
                mTvSignButton.setSelected(false);
            }
        }
        //看视频任务达成了
        if (bean.getVideoCount() >= bean.getActiveCardDO().getVideoNum()) {
            mTvVideoButton.setText("领取奖励");
            mTvVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogBean log = new LogBean("sedcard_button_click");
                    String currentDate = SpUtil.get("appInstallTime", "");
                    String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                    log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                    log.setScene("看视频任务领取");
                    EventBus.getDefault().post(log);
                    rewardSource = "看视频";
                    presenter.GetCard(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/getCard", RequestParams.buildCardTypeParams(selectedPrize, bean.getActiveCardDO().getVideoCard(), 2));
                }
            });
        } else {
            mTvVideoButton.setText("去完成");
            mTvVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogBean log = new LogBean("sedcard_button_click");
                    String currentDate = SpUtil.get("appInstallTime", "");
                    String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
                    log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
                    log.setScene("看视频任务去完成");
                    EventBus.getDefault().post(log);
                    adWatched = false;
                    AdManager.getInstance().loadRewardVideo(CollectCardActivity.this, "集卡页", "CollectPage", "YOUR_AD_PLACEMENT_ID", new AdManager.AdCallback() {
                        @Override
                        public void onFailed() {
                            ToastUtil.show("广告点太快咯，请过一会再试");
                        }

                        @Override
                        public void onShown() {
                            adWatched = true;
                        }

                        @Override
                        public void onClosed(String txId, String adn) {
                            if (adWatched) {
                                presenter.VideoReport(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/videoReport", RequestParams.buildIdParams(selectedPrize));
                            } else {
                                ToastUtil.show("完整观看完广告后才能获得奖励");
                            }
                        }
                    }, false, false);
                }
            });
        }
        //充电
        mTvChargeProgress.setText(bean.getChargeVideoPercent() + "%");
        progress.setProgress((int) bean.getChargeVideoPercent());
        if (bean.getChargeVideoPercent() >= 100) {
            mIvCharge.setImageResource(R.mipmap.icon_charge_gift_box);
            chargeReady = true;
        } else {
            chargeReady = false;
            mIvCharge.setImageResource(R.mipmap.icon_charge);
        }
        //万能卡数量
        mTvUniversalNumber.setText("万能卡:" + (bean.getChangeableCardNum() - bean.getChangeableCardUseNum()));

        //新手引导
        if (!SpUtil.get("collect_guide", false)) {
            mIvReward.setVisibility(View.GONE);
            //埋点
            LogBean log = new LogBean("sedcard_guide_show");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("合成奖励引导");
            EventBus.getDefault().post(log);
            //引导
            mIvGuide1.setVisibility(View.VISIBLE);
            mIvGuide2.setVisibility(View.GONE);
            mIvGuide3.setVisibility(View.GONE);
            mViewGuide1.setVisibility(View.VISIBLE);
            mViewGuide2.setVisibility(View.VISIBLE);
            mViewGuide3.setVisibility(View.VISIBLE);
            mViewGuide1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    advanceGuide();
                }
            });
            mViewGuide2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    advanceGuide();
                }
            });
            mViewGuide3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    advanceGuide();
                }
            });
        }
    }

    /**
     * Each call moves one step. Step 0 shows the second picture and scrolls to the centre image.
     * Step 1 shows the third picture and scrolls to the bottom. Step 2 hides every guide view,
     * shows the reward button again, scrolls to the top and stores the flag so the guide never
     * starts again. Each step logs a click for the step left and a show for the step entered.
     */
    public final void advanceGuide() {
        if (guideStep == 0) { //第一步
            LogBean log = new LogBean("sedcard_guide_click");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("合成奖励引导");
            EventBus.getDefault().post(log);

            mIvGuide1.setVisibility(View.GONE);
            mIvGuide2.setVisibility(View.VISIBLE);

            Rect rect = new Rect();
            int top = 0;
            // The top of the centre image's visible rectangle is used as the vertical scroll
            // offset so that area comes into view.
            mIvCenter.getGlobalVisibleRect(rect);
            top = rect.top;
            mNsRoot.scrollTo(0, top);
            guideStep++;

            LogBean logStep2 = new LogBean("sedcard_guide_show");
            String currentDateStep2 = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrentStep2 = DateUtils.getDateWithUnderscore();
            logStep2.setReferer(currentDateStep2.equals(dateNotSplitCurrentStep2) ? "当天" : "非当天");
            logStep2.setScene("拆礼盒引导");
            EventBus.getDefault().post(logStep2);

        } else if (guideStep == 1) {
            LogBean log = new LogBean("sedcard_guide_click");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("拆礼盒引导");
            EventBus.getDefault().post(log);
            mIvGuide2.setVisibility(View.GONE);
            mIvGuide3.setVisibility(View.VISIBLE);
            guideStep++;
            mNsRoot.fullScroll(View.FOCUS_DOWN);


            LogBean logStep2 = new LogBean("sedcard_guide_show");
            String currentDateStep2 = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrentStep2 = DateUtils.getDateWithUnderscore();
            logStep2.setReferer(currentDateStep2.equals(dateNotSplitCurrentStep2) ? "当天" : "非当天");
            logStep2.setScene("充电引导");
            EventBus.getDefault().post(logStep2);

        } else if (guideStep == 2) {
            LogBean log = new LogBean("sedcard_guide_click");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("充电引导");
            EventBus.getDefault().post(log);
            mIvGuide3.setVisibility(View.GONE);
            mViewGuide1.setVisibility(View.GONE);
            mViewGuide2.setVisibility(View.GONE);
            mViewGuide3.setVisibility(View.GONE);
            mIvReward.setVisibility(View.VISIBLE);
            guideStep++;
            mNsRoot.fullScroll(View.FOCUS_UP);
            SpUtil.put("collect_guide", true);
        }
    }

    @Override
    public void ChargeSuccess(String elementsCount) {
        presenter.GetData(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/detail", RequestParams.buildSignedParams());
    }

    @Override
    public void CancelActiveSuccess() {
        if (null != earlyEndDialog && earlyEndDialog.isShowing()) {
            earlyEndDialog.dismiss();
        }
        showCreateActiveDialog();
    }

    @Override
    public void CreateActiveSuccess(String s) {
        presenter.GetData(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/detail", RequestParams.buildSignedParams());
    }

    @Override
    public void HttpFailure(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void VideoReportSuccess() {
        presenter.GetData(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/detail", RequestParams.buildSignedParams());
    }

    @Override
    public void OpenGiftBoxSuccess(OpenBoxBean response) {
        if (response.getType() == 1) {
            LogBean log = new LogBean("sedcard_get_show");
            String currentDate = SpUtil.get("appInstallTime", "");
            String dateNotSplitCurrent = DateUtils.getDateWithUnderscore();
            log.setReferer(currentDate.equals(dateNotSplitCurrent) ? "当天" : "非当天");
            log.setScene("拆礼盒");
            log.setResult("元宝");
            EventBus.getDefault().post(log);

            ReportBean step1 = new ReportBean();
            step1.setGoldNum(NumberUtil.toInt(response.getGoldNum()));
            AlertDialogHelper.getInstance().showWithdrawProgressDialog(CollectCardActivity.this, step1, false,
                    new AlertDialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                        }
                    }, new AlertDialogHelper.CancelCallback() {
                        @Override
                        public void onCancel() {
                        }
                    }, new AlertDialogHelper.DismissCallback() {
                        @Override
                        public void onDismiss() {
                        }
                    });
        } else {
            rewardSource = "拆礼盒";
            showRewardDialog(NumberUtil.toInt(response.getCardNo()));
            presenter.GetData(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/detail", RequestParams.buildSignedParams());
        }
    }

    @Override
    public void ExchangeCardSuccess() {
        showRewardDialog(exchangeIndex);
        exchangeMode = false;
        refreshExchangeMode();
        presenter.GetData(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/detail", RequestParams.buildSignedParams());
    }

    @Override
    public void GetCardSuccess(String cardNo) {
        showRewardDialog(NumberUtil.toInt(cardNo));
        presenter.GetData(ApiConfig.BASE_HTTP + "/iap/app/iaa/card/detail", RequestParams.buildSignedParams());
    }

    @Override
    public void NoActive() {
        showCreateActiveDialog();
    }
}
