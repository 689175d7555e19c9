/*
 * Plugs Sigmob interstitial ads into the AnyThink mediation layer as a custom network. A plain
 * load enters through loadCustomNetworkAd and a client-side bid through startBiddingRequest. Both
 * take placementId from the unit_id entry and build a WindNewInterstitialAd, whose listener
 * forwards Sigmob events to the load, impression and bidding callbacks. The shared interstitialAd
 * field is then used by isAdReady, show and destory, so show does nothing until a load has
 * finished, and destory clears the field.
 */
package com.ralrarix.juduoduo.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CustomInterstitialAdapter extends com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter {
    /**
     * Payload string from the server extras, stored when present but not passed into the request
     * built below.
     */
    public String payload;
    /**
     * The single live Sigmob ad. Each load replaces it, and isAdReady, show and destory act on
     * whichever instance was built last.
     */
    public WindNewInterstitialAd interstitialAd;
    public String placementId;
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Without unit_id no ad is built and only the load listener is told. A payload is copied
        // only when unit_id is present.
        if (serverExtra.containsKey("unit_id")){
            placementId = (String) serverExtra.get("unit_id");
            if (serverExtra.containsKey("payload")) {
                payload = serverExtra.get("payload").toString();
            }
            loadInterstitialAd(context);
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError("", "sdkkey is empty.");
        }
}

    public final void loadInterstitialAd(Context context) {
        // The request is built from placementId, with the other arguments an empty string and
        // null, so placementId must be set before this runs.
        WindNewInterstitialAdRequest currentRequest = new WindNewInterstitialAdRequest(placementId, "", null);
        interstitialAd = new WindNewInterstitialAd(currentRequest);
        interstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {

            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {

            }

            // Load success is reported as a cached ad. Preload results and show errors are not
            // forwarded in this path.
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                if ( mLoadListener != null){
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                if (mLoadListener != null){
                    mLoadListener.onAdLoadError(String.valueOf(windAdError.getErrorCode()),windAdError.getMessage());
                }
            }

            @Override
            public void onInterstitialAdShowError(WindAdError windAdError, String s) {

            }

            @Override
            public void onInterstitialAdShow(String s) {
                if (mImpressListener != null){
                    mImpressListener.onInterstitialAdShow();
                }

            }

            @Override
            public void onInterstitialAdClicked(String s) {
                if (mImpressListener != null){
                    mImpressListener.onInterstitialAdClicked();
                }

            }

            @Override
            public void onInterstitialAdClosed(String s) {
                if (mImpressListener != null){
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });
        // The listener is attached before loadAd, so the load result reaches it.
        if (interstitialAd != null){
            interstitialAd.loadAd();
        }
    }

    /**
     * Follows the same flow as loadInterstitialAd, but a successful load becomes a bid result for
     * biddingListener instead of a cache-loaded call.
     */
    public final void loadBiddingAd(Context context, ATBiddingListener biddingListener) {
        WindNewInterstitialAdRequest currentRequest = new WindNewInterstitialAdRequest(placementId, "", null);
        interstitialAd = new WindNewInterstitialAd(currentRequest);
        interstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {

            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {

            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                // The bid price is the ad's bid floor. Currency defaults to USD and switches to
                // RMB only when the SDK reports exactly "RMB".
                double bidPrice = interstitialAd.getBidFloor();
                ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
                String currencyType = interstitialAd.getCurrency();
                if (currencyType.equals("RMB")) {
                    currency = ATAdConst.CURRENCY.RMB;
                }

                // A fresh random UUID serves as the bid token for each successful result.
                String token = UUID.randomUUID().toString();

                // The notice object supplies the win, loss and display hooks for this bid; the ad
                // passed in is not kept.
                SigmobBiddingNotice sigmobBiddingNotice = new SigmobBiddingNotice(interstitialAd);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bidPrice, token, sigmobBiddingNotice, currency), null);
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                // Load errors in the bidding path go to biddingListener and to mLoadListener.
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(windAdError.getErrorCode() + ": " + windAdError.getMessage()), null);
                }
                if (mLoadListener != null){
                    mLoadListener.onAdLoadError(String.valueOf(windAdError.getErrorCode()),windAdError.getMessage());
                }
            }

            @Override
            public void onInterstitialAdShowError(WindAdError windAdError, String s) {

            }

            @Override
            public void onInterstitialAdShow(String s) {
                if (mImpressListener != null){
                    mImpressListener.onInterstitialAdShow();
                }

            }

            @Override
            public void onInterstitialAdClicked(String s) {
                if (mImpressListener != null){
                    mImpressListener.onInterstitialAdClicked();
                }

            }

            @Override
            public void onInterstitialAdClosed(String s) {
                if (mImpressListener != null){
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });
        if (interstitialAd != null){
            interstitialAd.loadAd();
        }

    }

    @Override
    public boolean isAdReady() {
        // False before any load, after destory, and until the SDK reports the ad ready.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void show(Activity activity) {
        // Shows only a ready ad, passing fixed scene id and description strings. Any exception is
        // printed and swallowed.
        try {
            if (interstitialAd != null && interstitialAd.isReady()){
                HashMap<String,String> map = new HashMap<>();
                map.put("scene_id","场景ID");
                map.put("scene_desc","场景描述");
                interstitialAd.show(map);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void destory() {
        try {
            // Detaches the load listener before destroying, then nulls the field so isAdReady
            // returns false. Exceptions here are ignored.
            if (interstitialAd != null){
                interstitialAd.setAdLoadListener(null);
                interstitialAd.destroy();
                interstitialAd = null;
            }
        }catch (Exception e){

        }
    }

    @Override
    public String getNetworkName() {
        return "Sigmob";
    }

    @Override
    public String getNetworkSDKVersion() {
        // Reports the version of the linked Sigmob SDK.
        return WindAds.getVersion();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean b, boolean b1) {
        return false;
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, ATBiddingListener atBiddingListener) {
        // If map lacks unit_id, placementId keeps its previous value, which is null on a fresh
        // adapter.
        if (map.containsKey("unit_id")){
            placementId = (String) map.get("unit_id");
        }

        WindNewInterstitialAdRequest currentRequest = new WindNewInterstitialAdRequest(placementId, "", null);
        interstitialAd = new WindNewInterstitialAd(currentRequest);
        // loadBiddingAd builds a fresh request and ad of its own, so the instance made just before
        // is replaced. Returning true reports that the bid started; its outcome arrives later
        // through atBiddingListener.
        loadBiddingAd(context,atBiddingListener);
        return true;
    }

    @Override
    public String getNetworkPlacementId() {
        // Returns the last unit_id seen, or null before any request.
        return placementId;
    }

    /**
     * Bid notice handed back with each successful bid. Its win, loss and display hooks have empty
     * bodies, and it reports a null currency.
     */
    public class SigmobBiddingNotice implements ATBiddingNotice {

        public SigmobBiddingNotice(WindNewInterstitialAd ks) {

        }

        @Override
        public void notifyBidLoss(String winUnitid, double winPrice, Map<String, Object> expand) {

        }

        @Override
        public void notifyBidWin(double secondPrice, double loseBidPrice, Map<String, Object> expand) {

        }

        @Override
        public void notifyBidDisplay(boolean isWin, double winPrice) {

        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            return null;
        }
    }
}
