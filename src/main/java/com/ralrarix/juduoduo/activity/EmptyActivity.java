/*
 * Acts as a pass-through screen that starts another activity and finishes at once. If the
 * application reports the SDK as initialized, it opens MainActivity and posts a "launch" LogBean
 * with referer "3" on EventBus. Otherwise it stores a channel and scene code "3" in MvpApplication
 * and opens SplashActivity.
 */
package com.ralrarix.juduoduo.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.LogBean;
import com.pangrowth.empay.R;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class EmptyActivity extends BaseActivity {

    /**
     * Reads the framework Activity's private mReferrer field through reflection. It returns ""
     * when the field does not exist or cannot be read, and returns whatever the field holds
     * otherwise, which may be null.
     */
    public final String readReferrer() {
        Activity activity = this;
        String referrer = "";
        Field field;
        try {
            field = Activity.class.getDeclaredField("mReferrer");
            field.setAccessible(true);
            referrer = (String) field.get(activity);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return referrer;
    }
    @Override
    public void initView() {
        if (MvpApplication.getInstance().isSdkInitialized()) {
            startActivity(MainActivity.class);
            LogBean logBean = new LogBean("launch");
            logBean.setReferer("3");
            EventBus.getDefault().post(logBean);
        } else {
            // A channel that is already set is kept; the referrer is used only when the stored
            // channel is empty or null.
            if (TextUtils.isEmpty(MvpApplication.getInstance().getChannel())) {
                MvpApplication.getInstance().setChannel(readReferrer());
            }
            MvpApplication.getInstance().setSceneCode("3");
            startActivity(SplashActivity.class);
        }
        // Finishing here keeps this screen out of the back stack, so going back from the next
        // screen does not land on it.
        finish();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }
}
