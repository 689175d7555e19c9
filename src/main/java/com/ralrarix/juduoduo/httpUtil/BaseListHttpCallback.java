/*
 * List counterpart of BaseHttpCallback: onSuccess parses the body as a BaseListBean. On code "200"
 * it parses again with the subclass's type argument, so onListReceived gets a List of Result;
 * every other code goes to onRequestError. dismissDialog works as in BaseHttpCallback, but no
 * constructor here creates a dialog, so dialog is non-null only if something else assigns it.
 */
package com.ralrarix.juduoduo.httpUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.JsonSyntaxException;
import com.ralrarix.juduoduo.activity.common.ActivityStackManager;
import com.ralrarix.juduoduo.entry.BaseListBean;
import com.ralrarix.juduoduo.httpUtil.okhttp.ParameterizedTypeImpl;
import com.ralrarix.juduoduo.ui.LoadingDialog;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseListHttpCallback<Result> implements HttpCallback {


    public Activity activity;
    public LoadingDialog dialog;

    public BaseListHttpCallback() {
        super();
        activity = ActivityStackManager.getInstance().top();
    }

    /**
     * 关闭loading
     */
    @SuppressLint("NewApi")
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
            dialog = null;
        }
    }

    @Override
    public void onFail(String error) {
        dismissDialog();
        LogUtil.error("####### onError：" + error);
        onRequestError(null, error);
    }

    @Override
    public void onSuccess(String data) {
        dismissDialog();
        LogUtil.info("####### onSuccess：" + data);
        BaseListBean<Result> baseBean = null;
        // 1. json异常
        try {
            baseBean = GsonUtil.fromJson(data, BaseListBean.class);
        } catch (JsonSyntaxException e) {
            // No LogBean is posted here. baseBean stays null, so the method returns at the next
            // check.
            onFail("json异常==");
        }

        if (baseBean == null) {
            return;
        }
        // 2. 按服务器返回的code处理
        switch (baseBean.getCode()) {
            case "200":
                // 3. 服务器返回成功
                // 3.1判断泛型类型
                Type type = this.getClass().getGenericSuperclass();
                // 这里只处理list集合对象
                if(type instanceof ParameterizedType){
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    BaseListBean<Result> resultBaseBean = GsonUtil.getGson().fromJson(data, new ParameterizedTypeImpl(BaseListBean.class, new Type[]{actualTypeArguments[0]}));

                    // 3.2 data为空，说明返回的没有具体的数据列表，只是返回200，需要单独的提示
                    if (baseBean.getData() == null) {
                        // The message is toasted and onListReceived is still called, so subclasses
                        // must accept a null list.
                        ToastUtil.show(baseBean.getMessage());
                    }
                    onListReceived(resultBaseBean.getData());
                }else{
                    // Without a type argument the untyped list is passed on, and Gson fills it
                    // with its default types, such as maps, instead of Result objects.
                    onListReceived(baseBean.getData());
                }

                break;
            // "0002" drops the code and "0003" keeps it. There is no "0" case and no raw-body
            // fallback, unlike BaseHttpCallback.
            case "0002":
                onRequestError(null, baseBean.getMessage());
                break;
            case "0003":
                onRequestError(baseBean.getCode(), baseBean.getMessage());
                break;
            default:
                // 其他都算是请求异常
                onRequestError(baseBean.getCode(), baseBean.getMessage());
        }
    }

    /**
     * Called for every "200" response; the list is null when the response carries no data.
     */
    public abstract void onListReceived(List<Result> list);

    public abstract void onRequestError(String code, String message);
}
