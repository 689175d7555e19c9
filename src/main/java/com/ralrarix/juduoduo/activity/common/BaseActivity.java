package com.ralrarix.juduoduo.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.juduoduo.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public Context mContext;
    public Context hostContext;
    public Bundle bundle;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().push(this);
        context = this;
        mContext = this;
        hostContext = this;
        recordStartTime();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        createPresenter();
        initPresenter();
        initView();
        initViews();
        bindListeners();
        initListener();
        initPushHandler();
        loadFeatureConfig();
        initData();
        loadData();
        loadDestroyTimes();
        onPageShow();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStackManager.getInstance().remove(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    // EventBus 只注册带 @Subscribe 方法的页面，否则 register 会抛异常
    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public abstract int getLayoutId();

    public void recordStartTime() {
    }

    public void createPresenter() {
    }

    public void initPresenter() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void bindListeners() {
    }

    public void initListener() {
    }

    public void initPushHandler() {
    }

    public void loadFeatureConfig() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void loadDestroyTimes() {
    }

    public void onPageShow() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void showToast(int resId) {
        ToastUtil.show(getString(resId));
    }

    public void showMessage(int resId) {
        ToastUtil.show(getString(resId));
    }
}
