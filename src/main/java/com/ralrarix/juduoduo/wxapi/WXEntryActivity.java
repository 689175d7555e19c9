/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand each incoming intent to the IWXAPI,
 * which calls back onReq or onResp here. onResp posts EventBus log beans for failures and for
 * successes of type 19. For a successful SendAuth response it starts an HTTP chain through
 * ResultHandler: message 1 trades the code for a token, and message 4 fetches the profile. The
 * activity finishes right after dispatch, so the handler holds it only weakly. The profile step
 * saves the openid, nickname and avatar URL through SpUtil before opening WechatLoginActivity.
 */
package com.ralrarix.juduoduo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralrarix.juduoduo.activity.WechatLoginActivity;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.event.BindWechatSuccessEvent;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;
    /**
     * One per activity instance; it receives the HTTP replies tagged 1 and 4 and is also passed to
     * the avatar download tagged 5.
     */
    public ResultHandler resultHandler;

    /**
     * Alias for detectCharset, used by the profile step to choose how the nickname is re-encoded.
     */
    public static String getCharset(String text) {
        return detectCharset(text);
    }

    // 检测字符串可无损往返转换的编码
    public static String detectCharset(String text) {
        // Order decides ties: the first charset that round-trips wins, so plain ASCII such as
        // "Tom" returns GB2312. A null text throws inside the try on every pass and ends with the
        // empty fallback.
        String[] charsets = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (String charset : charsets) {
            try {
                // A charset passes only when encoding and then decoding gives back the same text;
                // characters it cannot map turn into replacement bytes and fail the equals check.
                if (text.equals(new String(text.getBytes(charset), charset))) {
                    return charset;
                }
            } catch (Exception e) {
                // 尝试下一个编码
            }
        }
        // 如果没有找到匹配的编码，返回空字符串
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Created before handleIntent, because onResp can run during that call and passes
        // resultHandler to the token request.
        resultHandler = new ResultHandler(this);
        try {
            Intent intent = getIntent();
            // If dispatch throws, the exception is only printed, and since onResp never runs the
            // activity is not finished.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        req.getType();
        // Any request coming from WeChat just closes the activity.
        WXEntryActivity.this.finish();
    }

    //每次打开微信登录 微信返回通知
    //微信登录的响应码
    @Override
    public void onResp(BaseResp baseResp) {
        // Stays empty for codes the switch does not list, so those failures are logged with an
        // empty message.
        String errMsg = "";
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errMsg = "用户取消授权";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                errMsg = "未知错误";
                break;
            case BaseResp.ErrCode.ERR_BAN:
                errMsg = "被封禁";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errMsg = "认证被否决";
                break;
        }

        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            // Failures of type 19 log as authorization_finsh, with the failure result and the
            // message as scene. Every other type logs as wechat_fail, with the message as result.
            if (baseResp.getType() == 19) {
                LogBean Log2 = new LogBean("authorization_finsh");
                String date2 = "";
                // The referer records whether the stored install date equals today's date in the
                // underscore format; a missing install time falls back to the empty default.
                String date1 = SpUtil.get("appInstallTime", "");
                if (date1.equals(DateUtils.getDateWithUnderscore())) {
                    date2 = "当天";
                } else {
                    date2 = "非当天";
                }
                Log2.setReferer(date2);
                Log2.setResult("失败");
                Log2.setScene(errMsg);
                EventBus.getDefault().post(Log2);
            } else {
                LogBean Log = new LogBean("wechat_fail");
                String date2 = "";
                String date1 = SpUtil.get("appInstallTime", "");
                if (date1.equals(DateUtils.getDateWithUnderscore())) {
                    date2 = "当天";
                } else {
                    date2 = "非当天";
                }
                Log.setReferer(date2);
                Log.setResult(errMsg);
                EventBus.getDefault().post(Log);
            }
        }

        // Success for type 19 first posts BindWechatSuccessEvent and then logs a success with the
        // same-day referer.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp.getType() == 19) {
            EventBus.getDefault().post(new BindWechatSuccessEvent());
            LogBean Log = new LogBean("authorization_finsh");
            String date2 = "";
            String date1 = SpUtil.get("appInstallTime", "");
            if (date1.equals(DateUtils.getDateWithUnderscore())) {
                date2 = "当天";
            } else {
                date2 = "非当天";
            }
            Log.setReferer(date2);
            Log.setResult("成功");
            EventBus.getDefault().post(Log);
        }

        // Checked independently of the type-19 branch above; the cast to SendAuth.Resp relies on
        // the type being COMMAND_SENDAUTH.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code1 = ((SendAuth.Resp) baseResp).code;
            //第一步：获取code成功，进入第二步，通过code获取access_token
            String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code1);
            // Trades the one-time code for an access token; the reply comes back to resultHandler
            // tagged 1.
            RequestUtils.sendGetRequest(resultHandler, url, 1);
        }
        // Runs on every response, success or not, before the HTTP replies arrive, so the handler
        // cannot count on the activity still being there.
        WXEntryActivity.this.finish();
    }

    /**
     * Static, so it holds no strong link to the activity; the weak reference lets the finished
     * activity be collected while requests are in flight.
     */
    public static class ResultHandler extends Handler {
        public final WeakReference<WXEntryActivity> activityRef;
        public ResultHandler(WXEntryActivity loginByWeChat) {
            activityRef = new WeakReference<>(loginByWeChat);
        }
        @Override
        public void handleMessage(Message msg) {
            // what picks the step: 1 is the token reply and 4 the profile reply. Other codes,
            // including 5 from the avatar download, match no case.
            int type = msg.what;
            Bundle bundle = msg.getData();
            switch (type) {
                case 1:
                    try {
                        LogUtil.log("抱歉", "GET_TOKEN");
                        // A reply missing openid, access_token, refresh_token or scope throws
                        // JSONException, which is only logged and ends the chain.
                        JSONObject json = new JSONObject(bundle.getString("result"));
                        String openid = json.getString("openid");
                        String token = json.getString("access_token");
                        String refresh = json.getString("refresh_token");
                        String scope = json.getString("scope");
                        // 存储openid
                        SpUtil.put("WechatOpenId", openid);
                        // The openid is already saved at this point, so it stays stored even if
                        // the profile request fails; that reply returns to this handler tagged 4.
                        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", token, openid);
                        RequestUtils.sendGetRequest(this, url, 4);
                    } catch (JSONException e) {
                        LogUtil.log("抱歉", "GET_TOKEN_FAIL " + e.getMessage());
                    }
                    break;
                case 4:
                    try {
                        JSONObject json = new JSONObject(bundle.getString("result"));
                        String headimgurl = json.getString("headimgurl");
                        // 请求头像图片
                        RequestUtils.downloadImage(this, headimgurl, 5);
                        // The nickname is re-encoded with the detected charset and decoded as
                        // UTF-8 when saved below. An ASCII nickname such as "Tom" comes out
                        // unchanged, since its bytes are identical in both.
                        String detectedEncoding = WXEntryActivity.getCharset(json.getString("nickname"));
                        RequestUtils.downloadImage(this, headimgurl, 5);
                        String country = "country: " + json.optString("country");
                        // 存储用户昵称、头像
                        SpUtil.put("WechatNickName", new String(json.getString("nickname").getBytes(detectedEncoding), "utf-8"));
                        SpUtil.put("WechatHeadImg", headimgurl);
                        // 活动仍存在时启动WechatLoginActivity
                        if (activityRef.get() != null){
                            Intent in = new Intent(activityRef.get(), WechatLoginActivity.class);
                            activityRef.get().startActivity(in);
                            LogUtil.log("抱歉", "GET_INFO");
                        }

                        break;
                    } catch (JSONException | UnsupportedEncodingException e) {
                        // Reached on a missing field or a rejected charset name. Nothing from this
                        // step is saved then, but if headimgurl was read, the avatar download has
                        // already started.
                        LogUtil.log("抱歉", "GET_INFO_FAIL " + e.getMessage());
                    }
                    break;
            }
        }
    }

}
