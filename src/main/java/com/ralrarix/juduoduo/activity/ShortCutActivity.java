/*
 * Forwards a launch from a shortcut to the right screen and then finishes itself. The "from" and
 * "toPage" extras are copied into the inherited bundle, which is passed on whichever way the
 * launch goes. If the SDK is already initialized it opens MainActivity and posts a "launch"
 * LogBean with referer "3". Otherwise it sets scene code "3", fills in a missing channel from
 * readReferrerField(), and opens SplashActivity.
 */
package com.ralrarix.juduoduo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.LogBean;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class ShortCutActivity extends BaseActivity {
    @Override
    public void initData() {
        String from = getIntent().getStringExtra("from");
        String toPage = getIntent().getStringExtra("toPage");
        bundle = new Bundle();
        bundle.putString("from",from);
        bundle.putString("toPage",toPage);
        // The two branches differ only in their target screen and setup. Channel and scene code
        // are written to MvpApplication before SplashActivity starts, so they are already set when
        // that screen runs.
        if (MvpApplication.getInstance().isSdkInitialized()) {
            startActivity(MainActivity.class, bundle);
            LogBean logBean = new LogBean("launch");
            logBean.setReferer("3");
            EventBus.getDefault().post(logBean);
        } else {
            if (TextUtils.isEmpty(MvpApplication.getInstance().getChannel())) {
                MvpApplication.getInstance().setChannel(readReferrerField()); // 兜底
            }
            // 从快捷方式启动
            MvpApplication.getInstance().setSceneCode("3");
            startActivity(SplashActivity.class, bundle);
        }
        finish();
    }

    /**
     * Reads Activity's private mReferrer field by reflection and returns its value as a String. It
     * returns "" when the field does not exist or cannot be accessed, and the stack trace is
     * printed in both of those cases.
     */
    public final String readReferrerField() {
        Field referrerField = null;
        try {
            referrerField = Activity.class.getDeclaredField("mReferrer");
            referrerField.setAccessible(true);
            Object referrerVal = referrerField.get(this);
            return (String)referrerVal;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return 2131427379;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
