/*
 * Builds form parameters for API calls, plus JSON bodies for attribution and event logging. Most
 * map builders start from buildBaseParams, add their own fields and finish with signParams, which
 * signs every entry present at that moment and adds the result under sign. The two larger JSON
 * builders read campaign, device and launch data stored in SpUtil, often under keys prefixed with
 * today's date, and fall back to "-1" when a value is absent. Device identity comes from
 * getAndroidId and getDeviceId, each cached in SpUtil after its first use.
 */
package com.ralrarix.juduoduo.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.AttributionRequestBean;
import com.ralrarix.juduoduo.entry.BaseInfoBean;
import com.ralrarix.juduoduo.entry.BindAliBean;
import com.ralrarix.juduoduo.entry.BindWechatBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.VarListAttributes;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    /**
     * Stored nickname, avatar and open id each default to an empty string when nothing was saved,
     * and those empty values are still signed and sent.
     */
    public static Map<String, String> buildWechatParams() {
        Map<String, String> map = buildBaseParams();
        map.put("wxNikeName", SpUtil.get("WechatNickName", ""));
        map.put("wxAvatarImg", SpUtil.get("WechatHeadImg", ""));
        map.put("wxOpenId", SpUtil.get("WechatOpenId", ""));
        signParams(map,false);

        return map;
    }

    /**
     * featureCodes is passed through unchanged, and the whole attributes JSON travels as one
     * string field that is included in the signed content.
     */
    public static Map<String, String> buildFeatureParams(String s) {
        Map<String, String> map = buildBaseParams();
        map.put("featureCodes", s);

        String sourceData = buildAttributesJson();
        map.put("attributesStr", sourceData);

        signParams(map,false);

        return map;
    }

    public static Map<String, String> buildPlayletParams(String s) {
        Map<String, String> map = buildBaseParams();
        map.put("playletId", s);
        signParams(map,false);

        return map;
    }

    /**
     * Every builder gets its own new HashMap, so changing one request's map never touches
     * another's.
     */
    public static Map<String, String> buildBaseParams() {
        Map<String, String> map = new HashMap<>();
        String s = String.valueOf(System.currentTimeMillis() );
        // Seconds are made by cutting the last three digits off the millisecond text rather than
        // dividing, so a 13-digit value becomes its first 10 digits, truncated and not rounded.
        map.put("timestamp", s.substring(0, s.length() - 3) );
        return map;
    }

    public static Map<String, String> buildValueParams(int value) {
        Map<String, String> map = buildBaseParams();
        map.put("value", String.valueOf(value));
        signParams(map,false);

        return map;
    }

    public static Map<String, String> buildWatchParams(String s, String s1) {
        Map<String, String> map = buildBaseParams();
        map.put("playletId", s);
        map.put("lastWatchNum", s1);
        signParams(map,false);

        return map;
    }

    /**
     * Same shape as buildWatchParams, but the count goes under unlockNum instead of lastWatchNum.
     */
    public static Map<String, String> buildUnlockParams(String s, String s1) {
        Map<String, String> map = buildBaseParams();
        map.put("playletId", s);
        map.put("unlockNum", s1);
        signParams(map,false);

        return map;
    }

    /**
     * Phone and message text are sent as given and are covered by the sign.
     */
    public static Map<String, String> buildSmsParams(String s, String s1) {
        Map<String, String> map = buildBaseParams();
        map.put("phone", s);
        map.put("msg", s1);
        signParams(map,false);

        return map;
    }

    /**
     * Page size is fixed at 20; only the title and page number change between calls.
     */
    public static Map<String, String> buildSearchParams(String s, int pageNo) {
        Map<String, String> map = buildBaseParams();
        map.put("title", s);
        map.put("pageNum", String.valueOf(pageNo));
        map.put("pageSize", "20");
        signParams(map,false);

        return map;
    }

    /**
     * Delegates to buildLogString, so a null bean is replaced and a non-null one is changed in
     * place.
     */
    public static String buildLogJson(LogBean o) {
        String logJson = buildLogString(o);
        return logJson;
    }

    /**
     * The numeric id is turned into text before signing, while ecpm arrives already as a string.
     */
    public static Map<String, String> buildEcpmParams(int id, String s) {
        Map<String, String> map = buildBaseParams();
        map.put("id", String.valueOf(id));
        map.put("ecpm", s);
        signParams(map,false);
        return map;
    }

    /**
     * The three values are signed together with the timestamp exactly as passed in.
     */
    public static Map<String, String> buildWithdrawParams(String applyType, String payAccount,String payType) {
        Map<String, String> map = buildBaseParams();
        map.put("applyType", applyType);
        map.put("payAccount", payAccount);
        map.put("payType", payType);
        signParams(map,false);
        return map;
    }

    public static Map<String, String> buildRewardParams(int rewardType) {
        Map<String, String> map = buildBaseParams();
        map.put("rewardType", String.valueOf(rewardType));
        signParams(map,false);
        return map;
    }

    /**
     * buildCardTypeParams below sends the same id and cardNo pair and adds cardType.
     */
    public static Map<String, String> buildCardParams(int id, int card_no) {
        Map<String, String> map = buildBaseParams();
        map.put("id", String.valueOf(id));
        map.put("cardNo", String.valueOf(card_no));
        signParams(map,false);
        return map;
    }

    /**
     * Unlike most builders, this map comes back unsigned, its timestamp is replaced with the full
     * millisecond clock, and the app id and auth code are sent as plain fields.
     */
    public static Map<String, String> buildBindAliParams(String authCode) {
        Map<String, String> map = buildBaseParams();
        map.put("comKey", "YOUR_COM_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        BindAliBean bindAliBean = new BindAliBean();
        bindAliBean.setApp_id("YOUR_ALIPAY_APP_ID");
        bindAliBean.setAuth_code(authCode);
        String s = Base64Util.encode(GsonUtil.toJson(bindAliBean));
        String json = GsonUtil.toJson(bindAliBean);
        map.put("app_id", "YOUR_ALIPAY_APP_ID");
        map.put("auth_code", authCode);

        return map;
    }

    /**
     * Serialises the android id, the package name and the platform label with the shared Gson
     * instance; getAndroidId may read the system setting and cache it the first time.
     */
    public static String buildAttributionJson() {
        AttributionRequestBean bean = new AttributionRequestBean();
        bean.setAndroid_id(getAndroidId());
        bean.setPackage_name("com.ralrarix.juduoduo");
        bean.setPlatform("android");

        Gson gson = GsonUtil.getGson();

        return gson.toJson(bean);
    }

    public static Map<String, String> buildCardTypeParams(int id, int card_no,int cardType) {
        Map<String, String> map = buildBaseParams();
        map.put("id", String.valueOf(id));
        map.put("cardNo", String.valueOf(card_no));
        map.put("cardType", String.valueOf(cardType));
        signParams(map,false);
        return map;
    }

    /**
     * Combines three sources: fixed values, the device info JSON stored under device_baseInfo, and
     * today's date-prefixed campaign and source keys. When the stored JSON is absent or fails to
     * parse, every device-derived field is left unset.
     */
    public static String buildAttributesJson() {
        VarListAttributes attributes = new VarListAttributes();
        BaseInfoBean baseInfoBean = null;
        if (!TextUtils.isEmpty(SpUtil.get("device_baseInfo", ""))) {
            try {
                baseInfoBean = GsonUtil.getGson().fromJson(SpUtil.get("device_baseInfo", ""), BaseInfoBean.class);
            }catch (Exception e){
                // malformed stored data: continue without base info
            }
        }

        attributes.setApp_version("1.0.0");
        attributes.setAd_click_interval("-1");

        attributes.setAd_show_interval("-1");
        attributes.setDevice_id(getDeviceId());
        attributes.setAd_video_interval("-1");
        attributes.setPage_source("启动页");
        attributes.setInstalled_app_pkg(true);
        // city and first_city both take the stored city, and source_pkg takes the stored from_app
        // value.
        if (baseInfoBean!=null) {
            attributes.setBrand(baseInfoBean.getBrand());
            attributes.setChannel_campaign_id(baseInfoBean.getChannel_campaign_id());
            attributes.setIcon_state(baseInfoBean.getIcon_state());
            attributes.setCity(baseInfoBean.getCity());
            attributes.setUtm_medium(baseInfoBean.getUtm_medium());
            attributes.setUtm_campaign(baseInfoBean.getUtm_campaign());
            attributes.setSource_pkg(baseInfoBean.getFrom_app());
            attributes.setChannel_ad_id(baseInfoBean.getChannel_ad_id());
            attributes.setChannel_media_id(baseInfoBean.getChannel_media_id());
            attributes.setFirst_city(baseInfoBean.getCity());
            attributes.setUtm_source(baseInfoBean.getUtm_source());
        }
        // Keys look like "<yyyy_MM_dd>campaign", so a value saved on an earlier day is not found
        // and the field falls back to "-1".
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "campaign", "").equals("")) {
            attributes.setFirst_utm_campaign(SpUtil.get(DateUtils.getDateWithUnderscore() + "campaign", ""));
        } else {
            attributes.setFirst_utm_campaign("-1");
        }
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "source", "").equals("")) {
            attributes.setFirst_utm_source(SpUtil.get(DateUtils.getDateWithUnderscore() + "source", ""));
        } else {
            attributes.setFirst_utm_source("-1");
        }

        attributes.setPage_level(2);
        attributes.setFrom_promotion("-1");
        attributes.setDuration_launch_num(3);
        attributes.setComplain(0);
        attributes.setHas_sim(true);

        String json = GsonUtil.toJson(attributes);

        return json;
    }

    /**
     * Like buildBindAliParams, this map is unsigned and its timestamp is in milliseconds; the
     * account is the hashed device id, and the bean's JSON, encoded by Base64Util, goes under
     * data.
     */
    public static Map<String, String> buildBindWechatParams() {
        Map<String, String> map = buildBaseParams();
        map.put("comKey", "YOUR_COM_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis() ) );

        BindWechatBean wechatBean = new BindWechatBean();
        wechatBean.setMerchant_id("YOUR_MERCHANT_ID");
        wechatBean.setAppid("YOUR_WECHAT_APP_ID");
        wechatBean.setAccount(getDeviceId());

        String encode = Base64Util.encode(GsonUtil.toJson(wechatBean));

        map.put("data", encode);

        return map;
    }

    /**
     * Signs only the timestamp, for calls that need no other fields.
     */
    public static Map<String, String> buildSignedParams() {
        Map<String, String> map = buildBaseParams();
        signParams(map,false);
        return map;
    }

    public static Map<String, String> buildEcpmOnlyParams(String s) {
        Map<String, String> map = buildBaseParams();
        map.put("ecpm", s);
        signParams(map,false);
        return map;
    }


    /**
     * Sends the action type with a count field fixed at "1".
     */
    public static Map<String, String> buildActionParams(String s) {
        Map<String, String> map = buildBaseParams();
        map.put("actionType", s);
        map.put("number ", "1");
        signParams(map,false);
        return map;
    }

    /**
     * ecpm is added only when non-empty; a non-empty hashId is sent with adType 1, otherwise the
     * fixed hashId "tydTest" is sent with adType 2.
     */
    public static Map<String, String> buildAdActionParams(String actionType, String str, String str2) {
        Map<String, String> map = buildBaseParams();
        map.put("actionType", actionType);
        if (!TextUtils.isEmpty(str)) {
            map.put("ecpm", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            map.put("hashId", str2);
            map.put("adType", "1");
        } else {
            map.put("hashId", "tydTest");
            map.put("adType", "2");
        }

        // The stored average reward ecpm defaults to "0", and the attributes JSON travels with the
        // request as in buildFeatureParams.
        map.put("avgEcpm", SpUtil.get("avgRewardEcpm", "0"));
        map.put("number ", "1");
        map.put("featureCodes", "launchConfig");

        String buildAttributesJson = buildAttributesJson();
        map.put("attributesStr", buildAttributesJson);

        signParams(map,false);
        return map;
    }

    public static Map<String, String> buildIdParams(int id) {
        Map<String, String> map = buildBaseParams();
        map.put("id", String.valueOf(id));
        signParams(map,false);
        return map;

    }

    public static Map<String, String> buildTaskParams(String s) {
        Map<String, String> map = buildBaseParams();
        map.put("taskCode", s);
        signParams(map,false);
        return map;

    }

    /**
     * The task code and the audit rule are optional and left out when empty, while the code,
     * channel and type are always put.
     */
    public static Map<String, String> buildRedemptionParams(String str, String str2, String str3, String str4, String str5) {
        Map<String, String> map = buildBaseParams();
        if (!TextUtils.isEmpty(str)) {
            map.put("redemptionTaskCode", str);
        }
        map.put("redemptionCode", str2);
        map.put("applyChannel", str3);
        map.put("redemptionType", str4);
        if (!TextUtils.isEmpty(str5)) {
            map.put("ecpmAuditRule", str5);
        }
        // totalEcpm is read with an int default of 0, and deliveryId uses the utm_campaign key
        // without the date prefix, defaulting to "-1".
        map.put("totalEcpm", String.valueOf(SpUtil.get("EcpmTotal", 0)));
        map.put("deliveryId", SpUtil.get("utm_campaign", "-1"));
        map.put("featureCodes", "launchConfig");
        String buildAttributesJson = buildAttributesJson();
        map.put("attributesStr", buildAttributesJson);
        signParams(map, false);
        return map;
    }

    /**
     * Amount 10, source 4 and the audit message are fixed, so only the timestamp and sign change
     * from call to call.
     */
    public static Map<String, String> buildWithdrawAuditParams() {
        Map<String, String> map = buildBaseParams();
        map.put("amount", "10");
        map.put("redemptionSource", "4");
        map.put("auditMessage", "提现审核中，请耐心等待");
        signParams(map,false);

        return map;
    }

    public static Map<String, String> buildPlayletIdsParams(String s) {
        Map<String, String> map = buildBaseParams();
        map.put("playletIds", s);
        signParams(map,false);

        return map;
    }

    /**
     * The name argument is sent under msg, and applyChannel is fixed at "0".
     */
    public static Map<String, String> buildOrderParams(String s, String phone, String name) {
        Map<String, String> map = buildBaseParams();
        map.put("orderNo", s);
        map.put("phone", phone);
        map.put("msg", name);
        map.put("applyChannel", "0");
        signParams(map,false);

        return map;
    }

    /**
     * Returns the cached value when one is stored; otherwise reads Settings.Secure.ANDROID_ID and
     * caches it for next time.
     */
    public static String getAndroidId() {
        if (!TextUtils.isEmpty(SpUtil.get("androidId",""))){
            return SpUtil.get("androidId","");
        }
        String ANDROID_ID = Settings.Secure.getString(MvpApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        StringBuilder resultIMEI= new StringBuilder();
        // Appending a null String to a StringBuilder writes the text "null", and that text is what
        // gets cached and returned.
        resultIMEI.append(ANDROID_ID);
        SpUtil.put("androidId",resultIMEI.toString());
        return resultIMEI.toString();
    }
    /**
     * Hashes the android id once with the MD5 hasher and then serves the cached result, so the id
     * stays the same for as long as the stored preferences survive.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(SpUtil.get("deviceId",""))){
            return SpUtil.get("deviceId","");
        }

        String md5 = com.ralrarix.juduoduo.util.MD5.Md5Hasher.md5(getAndroidId());
        SpUtil.put("deviceId",md5);
        return md5;
    }

    /**
     * Unlike buildSearchParams, the page size here comes from the caller.
     */
    public static Map<String, String> buildPageParams(int i, int i1) {
        Map<String, String> map = buildBaseParams();
        map.put("pageNum", String.valueOf(i));
        map.put("pageSize", String.valueOf(i1));

        signParams(map,false);

        return map;
    }

    /**
     * Fills a log event from stored campaign data, device info, launch times and fixed values,
     * then returns it as JSON with the expand fields lifted to the top level.
     */
    public static String buildLogString(LogBean logBean) {
        // A null bean is replaced with a fresh one; a bean passed in by the caller is changed in
        // place.
        if (logBean == null) {
            logBean = new LogBean();
        }
        Map<String, String> map = new HashMap<>();
        // These six channel and UTM fields first come from today's date-prefixed keys or "-1", and
        // when device info exists, the block below overwrites all six with its values, nulls
        // included.
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_ad_id", "").equals("")) {
            logBean.setChannel_ad_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_ad_id", ""));
        } else {
            logBean.setChannel_ad_id("-1");
        }
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_campaign_id", "").equals("")) {
            logBean.setChannel_campaign_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_campaign_id", ""));
        } else {
            logBean.setChannel_campaign_id("-1");
        }
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "utm_campaign", "").equals("")) {
            logBean.setUtm_campaign(SpUtil.get(DateUtils.getDateWithUnderscore() + "utm_campaign", ""));
        } else {
            logBean.setUtm_campaign("-1");
        }
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "utm_medium", "").equals("")) {
            logBean.setUtm_medium(SpUtil.get(DateUtils.getDateWithUnderscore() + "utm_medium", ""));
        } else {
            logBean.setUtm_medium("-1");
        }
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "utm_source", "").equals("")) {
            logBean.setUtm_source(SpUtil.get(DateUtils.getDateWithUnderscore() + "utm_source", ""));
        } else {
            logBean.setUtm_source("-1");
        }
        if (!SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_adgroup_id", "").equals("")) {
            logBean.setChannel_adgroup_id(SpUtil.get(DateUtils.getDateWithUnderscore() + "channel_adgroup_id", ""));
        } else {
            logBean.setChannel_adgroup_id("-1");
        }
        BaseInfoBean baseInfoBean = null;
        if (!TextUtils.isEmpty(SpUtil.get("device_baseInfo", ""))) {
            try {
                baseInfoBean = GsonUtil.getGson().fromJson(SpUtil.get("device_baseInfo", ""), BaseInfoBean.class);
            }catch (Exception e){
                // Unlike buildAttributesJson, a parse failure here produces an empty bean, so the
                // block below still runs and overwrites the fields with whatever the empty bean's
                // getters return.
                baseInfoBean = new BaseInfoBean();
            }
        }
        if (baseInfoBean != null) {
            logBean.setCountry(baseInfoBean.getCountry());
            logBean.setIcon_state(baseInfoBean.getIcon_state());
            logBean.setUtm_medium(baseInfoBean.getUtm_medium());
            logBean.setChannel_campaign_id(baseInfoBean.getChannel_campaign_id());
            logBean.setScreen_height(baseInfoBean.getScreen_height());
            logBean.setScreen_width(baseInfoBean.getScreen_width());
            logBean.setProvince(baseInfoBean.getProvince());
            logBean.setModel(baseInfoBean.getModel());
            logBean.setBrand(baseInfoBean.getBrand());
            logBean.setUtm_campaign(baseInfoBean.getUtm_campaign());
            logBean.setIp(baseInfoBean.getIp());
            logBean.setChannel_media_id(baseInfoBean.getChannel_media_id());
            logBean.setChannel_click_id(baseInfoBean.getChannel_click_id());
            logBean.setUtm_source(baseInfoBean.getUtm_source());
            logBean.setChannel_adgroup_id(baseInfoBean.getChannel_adgroup_id());
            logBean.setCity(baseInfoBean.getCity());
            logBean.setPlatform(baseInfoBean.getPlatform());
            logBean.setNetwork(baseInfoBean.getNetwork());
            logBean.setCarrier_name(baseInfoBean.getCarrier_name());
            logBean.setOs(baseInfoBean.getOs());
            logBean.setOs_version(baseInfoBean.getOs_version());
            logBean.setSession_id(baseInfoBean.getSession_id());
            logBean.setChannel_ad_id(baseInfoBean.getChannel_ad_id());
        }
        logBean.setFrom_promotion("-1");
        logBean.setSource_pkg(MvpApplication.getInstance().getChannel());
        // url_path, launch_source, scene and launch_type keep any value the caller set and receive
        // defaults only when empty.
        if (TextUtils.isEmpty(logBean.getUrl_path())) {
            logBean.setUrl_path("main");
        }
        logBean.setUser_agent( SpUtil.get("ua", "-1"));
        logBean.setOaid(SpUtil.get("oaid", "-1"));
        logBean.setFirst_launch_num(SpUtil.get(DateUtils.getDateWithUnderscore() + "launch", 1));
        logBean.setHas_sim(true);
        logBean.setAutoClick(false);
        if (TextUtils.isEmpty(logBean.getLaunch_source())) {
            logBean.setLaunch_source("other");
        }
        // Used only when the caller left the duration at 0: LaunchTime minus LastLaunchTime, cast
        // to int, so times stored 90,000 ms apart give 90000. Both reads default to now, so with
        // neither value stored the result is about 0.
        long longValue = SpUtil.get("LastLaunchTime", System.currentTimeMillis());
        long longValue2 = SpUtil.get("LaunchTime", System.currentTimeMillis());
        if (logBean.getEvent_duration() == 0) {
            logBean.setEvent_duration((int) (longValue2 - longValue));
        }
        logBean.setDuration_launch_num(1);
        String md5 = com.ralrarix.juduoduo.util.MD5.Md5Hasher.md5(getDeviceId());
        int parseInt = Integer.parseInt(md5.substring(md5.length() - 2), 16) % 16;
        logBean.setFlow_bucket(String.valueOf(parseInt));
        logBean.setFlow_bucket(String.valueOf(0));
        logBean.setDevice_id(getDeviceId());
        logBean.setInstalled_app_pkg(true);
        logBean.setPlatform_version("");
        logBean.setChannel_link_type("非推广");
        logBean.setInstalled_black_pkg(true);
        logBean.setDevice_type("phone");
        if (TextUtils.isEmpty(logBean.getScene())) {
            logBean.setScene("other");
        }
        if (TextUtils.isEmpty(logBean.getLaunch_type())) {
            logBean.setLaunch_type("-1");
        }
        logBean.setIs_login(1);
        logBean.setMenubar_state(1);
        logBean.setApp_version("1.0.0");
        // xwho repeats the device id, and xwhen is the current millisecond time as text.
        logBean.setXwho(getDeviceId());
        logBean.setXwhen(String.valueOf(System.currentTimeMillis()));
        String str5 = "";
        // expand is serialised on its own and then cleared on the bean, so the main JSON carries
        // no nested expand object.
        if (logBean.getExpand() != null) {
            str5 = GsonUtil.toJson(logBean.getExpand());
        }
        logBean.setExpand(null);
        String json = GsonUtil.toJson(logBean);
        // merge the expand object's fields into the top-level JSON object
        if (!TextUtils.isEmpty(str5)) {
            // The main object loses its closing brace and the expand JSON loses its opening brace,
            // so {"a":1} and {"b":2} become {"a":1,"b":2}.
            return json.substring(0, json.length() - 1) + "," + str5.substring(1);
        }
        return json;
    }

    /**
     * Sends the ip, oaid and user agent together with the package name as app.
     */
    public static Map<String, String> buildAppParams(String ip, String oaid, String userAgent) {
        Map<String, String> map = buildBaseParams();
        map.put("ip",ip);
        map.put("oaid",oaid);
        map.put("userAgent",userAgent);
        map.put("app","com.ralrarix.juduoduo");
        signParams(map,false);

        return map;
    }

    /**
     * categoryId is left out when the category is null or empty, so the request carries only the
     * paging fields.
     */
    public static Map<String, String> buildCategoryParams(int page, String category, int pageSize) {
        Map<String, String> map = buildBaseParams();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(category)){
            map.put("categoryId", category);
        }
        signParams(map,false);

        return map;
    }

    /**
     * Signs the map as it stands with NumberUtil.sign and ApiConfig.signKey, then puts the sign
     * into that same map and returns it; any field added afterwards is not covered by the sign.
     */
    public static Map<String, String> signParams(Map<String, String> param,boolean flag) {
        String sign = NumberUtil.sign(param, ApiConfig.signKey);
        param.put("sign",sign);


        LogUtil.log("param","传递的参数==>"+param.toString());
        return param;
    }
}
