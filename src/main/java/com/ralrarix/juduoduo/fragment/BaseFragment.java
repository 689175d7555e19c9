/*
 * Base for screens that inflate a layout once, bind views, attach an optional presenter and run
 * setup hooks. When the fragment's view is recreated, it reuses the same root view. Subclasses
 * supply the layout id and the initPresenter, initView and initData hooks, which run in that order
 * on first creation. The startActivity helpers build an explicit intent and launch it only if the
 * package manager can resolve it; the plain variant also redirects users without a token to
 * WechatLoginActivity.
 */
package com.ralrarix.juduoduo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ralrarix.juduoduo.activity.WechatLoginActivity;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.SpUtil;

import io.reactivex.annotations.Nullable;

/**
 * Fragment基类
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    /**
     * Set to the host activity on the first onCreateView; the launch helpers use it, so they only
     * work after the view has been created.
     */
    public Context context;
    public View rootView;
    public Bundle extras;
    public T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root is cached, so the hooks run only on first creation; later calls just reattach
        // the presenter that onDestroyView detached.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), getLayoutId(), null);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Views are bound and context is set before the hooks, because subclass initView code
            // uses both.
            ButterKnife.bind(this, rootView);
            context = getActivity();
            // initPresenter must run before initView, since subclasses such as CommonDramaFragment
            // send their first request from initView.
            initPresenter();
            if(presenter!=null){
                presenter.attachView((V) this);
            }
            initView();
            initData();
        } else if (presenter != null) {
            presenter.attachView((V) this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void startActivity(Class<?> targetActivity) {
        startActivity(targetActivity, null);
    }

    public void startActivityForResult(Class<?> targetActivity, int requestCode) {
        startActivityForResult(targetActivity, null, requestCode);
    }

    public void startActivity(Class<?> targetActivity, @Nullable Bundle bundle) {
        // Without a token, any target except WechatLoginActivity is replaced by it and the bundle
        // is dropped; the recursive call passes this check because of the class name.
        if (SpUtil.getToken() == null&&!targetActivity.getSimpleName().equals("WechatLoginActivity")) {
            startActivity(WechatLoginActivity.class);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Launches only when an activity resolves for the intent; otherwise it logs a warning and
        // does nothing.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent);
        } else {
            LogUtil.w("activity not found for " + targetActivity.getSimpleName());
        }
    }

    /**
     * Unlike startActivity, this path does no token check.
     */
    public void startActivityForResult(Class<?> targetActivity, @Nullable Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            LogUtil.w("activity not found for " + targetActivity.getSimpleName());
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initPresenter();
}
