package com.ralrarix.juduoduo.push;

import android.content.Intent;
import android.text.TextUtils;

import com.ralrarix.juduoduo.activity.SplashActivity;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.util.LogUtil;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知栏点击后激活的Activity
 */
public class MipushActivity extends BaseActivity {

    public final UmengNotifyClick notifyClickListener = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage msg) {
            String body = msg.getRaw().toString();
            LogUtil.log("MipushActivity", "body: " + body);

            if (!TextUtils.isEmpty(body)) {
                if (MvpApplication.getInstance().isSdkInitialized()) {
                    startActivity(MainActivity.class);
                    LogBean logBean = new LogBean("launch");
                    logBean.setReferer("3");
                    EventBus.getDefault().post(logBean);
                } else {
                    MvpApplication.getInstance().setSceneCode("3");
                    startActivity(SplashActivity.class);
                }
                finish();
            }
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notifyClickListener.onNewIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427379;
    }

    @Override
    public void initPushHandler() {
        notifyClickListener.onCreate(this, getIntent());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }
}
