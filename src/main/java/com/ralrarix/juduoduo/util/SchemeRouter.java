/*
 * Dispatch happens in one pass. For an "app" string the query part is split into a key-value map,
 * then the first matching keyword in a fixed order picks the target; some targets are signalled
 * over EventBus instead of by starting an activity. The caller's extras are used only by the
 * drama-detail branch. The privacy and agreement branches take their address from a stored
 * configuration string, with a built-in default.
 */
package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrarix.juduoduo.activity.AboutActivity;
import com.ralrarix.juduoduo.activity.DramaDetailActivity;
import com.ralrarix.juduoduo.activity.SettingActivity;
import com.ralrarix.juduoduo.activity.SuggestionActivity;
import com.ralrarix.juduoduo.activity.WebActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.entry.event.ChangeMainPage;
import com.ralrarix.juduoduo.mvp.base.BundleKeys;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes a scheme string to a screen. Strings starting with "app" are matched by keyword; anything
 * else is opened as a web address in WebActivity.
 */
public class SchemeRouter {

    public static void startActivity(Context context, String url, Bundle extras) {
        Intent intent = new Intent();
        // A null extras becomes an empty Bundle, so the drama branch can add to it.
        if (extras == null){
            extras = new Bundle();
        }

        // A prefix test: any string starting with these three letters is treated as an app scheme.
        if (url.startsWith("app")){
            Map<String, String> paramusMap = new HashMap<>();
            try {
                // Example: a string ending in ?playId=42&x=1 yields {playId=42, x=1}. A pair
                // without "=" throws inside the loop; the exception is caught and the remaining
                // pairs are dropped. For a=b=c only b is kept.
                if (url.contains("?")) {
                    String[] paramsGrounp = url.substring(url.indexOf("?")+1).split("&");
                    for (String param : paramsGrounp) {
                        String[] param2 = param.split("=");
                        paramusMap.put(param2[0], param2[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Keywords are substring tests checked in this order, so a string containing "my"
            // anywhere lands here even if it also names another screen.
            if (url.contains("my")){
                EventBus.getDefault().post(new ChangeMainPage(true));
            }else if (url.contains("dramaDetail")){
                SelectedDramaBean bean = new SelectedDramaBean();
                bean.setPlayletId(paramusMap.get("playId"));
                extras.putSerializable("dramaData", bean);
                extras.putString("scene", "5");
                intent.putExtras(extras);
                intent.setClass(context, DramaDetailActivity.class);
                context.startActivity(intent);

            }else if (url.contains("main")){
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                // If selectNum is missing or not a number, parseInt throws and position stays 0,
                // so the event carries 0 - 1 = -1; selectNum=2 gives 1.
                int position = 0;
                try {
                    position = Integer.parseInt(paramusMap.get("selectNum"));
                }catch (Exception e){}
                EventBus.getDefault().post(new ChangeMainPage(position - 1));
            }else if (url.contains("feedback")){//意见反馈
                intent.setClass(context,SuggestionActivity.class);
                context.startActivity(intent);
            }else if (url.contains("about")){
                intent.setClass(context,AboutActivity.class);
                context.startActivity(intent);
            }else if (url.contains("setting")){
                intent.setClass(context,SettingActivity.class);
                context.startActivity(intent);
            }else if (url.contains("privacy")){//隐私政策
                String privacyUrl = "https://static.cdn.example/app/jdd/android/user-agreement.html";
                FeatureListBean bean;
                FeatureListBean.LaunchConfig.Data dataBean;
                try {
                    // The stored FeatureBean JSON holds a launch config whose value is itself a
                    // JSON string, parsed a second time. Any failure along the way, including a
                    // missing entry, keeps the default address.
                    String value = SpUtil.get("FeatureBean","");
                    bean = GsonUtil.getGson().fromJson(value, FeatureListBean.class);
                    dataBean = GsonUtil.getGson().fromJson(bean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (dataBean.getPrivacyPolicy() != null) {
                        privacyUrl = dataBean.getPrivacyPolicy();
                    }
                } catch (Exception e) {
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.KEY_URL, privacyUrl);
                intent.setClass(context, WebActivity.class);
                intent.putExtras(bundle);
                // The bundle goes both into the intent's extras and into startActivity's options
                // argument.
                context.startActivity(intent, bundle);
            }else if (url.contains("userAgree")){//用户协议
                FeatureListBean bean;
                FeatureListBean.LaunchConfig.Data dataBean;
                String userAgreeUrl = "https://static.cdn.example/app/jdd/android/user-agreement.html";
                try {
                    String value = SpUtil.get("FeatureBean","");
                    bean = GsonUtil.getGson().fromJson(value, FeatureListBean.class);
                    dataBean = GsonUtil.getGson().fromJson(bean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class);
                    if (dataBean.getUserAgreement() != null) {
                        userAgreeUrl = dataBean.getUserAgreement();
                    }
                } catch (Exception e) {
                }
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.KEY_URL, userAgreeUrl);
                intent.setClass(context, WebActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent, bundle);
            }

        }else{
            // Every other string, including a plain web address, opens in WebActivity under the
            // URL key; the caller's extras are not passed on.
            intent.setClass(context, WebActivity.class);
            intent.putExtra(BundleKeys.KEY_URL, url);
            context.startActivity(intent);
        }

    }
}
