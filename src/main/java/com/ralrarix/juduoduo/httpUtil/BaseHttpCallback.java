/*
 * Turns raw HTTP response strings into typed results for subclasses. onSuccess closes any loading
 * dialog, parses the body as a BaseBean and dispatches on its code to onDataReceived,
 * onMessageReceived or onRequestError. The Result type is read at run time from the subclass's
 * generic superclass, so a subclass must fix Result for typed parsing. onFail closes the dialog
 * and forwards the error to onRequestError with a null code.
 */
package com.ralrarix.juduoduo.httpUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ralrarix.juduoduo.activity.common.ActivityStackManager;
import com.ralrarix.juduoduo.entry.BaseBean;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.httpUtil.okhttp.ParameterizedTypeImpl;
import com.ralrarix.juduoduo.ui.LoadingDialog;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseHttpCallback<Result> implements HttpCallback {

    public LoadingDialog dialog;
    public Activity activity;

    public BaseHttpCallback() {
        super();
        // This constructor never creates a dialog, so dismissDialog does nothing for it.
        activity = ActivityStackManager.getInstance().top();
    }
    public BaseHttpCallback(boolean show) {
        super();
        // activity has no initializer, so it is null here and this branch always runs.
        if(activity==null){
            activity=ActivityStackManager.getInstance().top();
            if (show) {
                // A dialog is shown only when show is true and the top activity exists and is not
                // destroyed; otherwise the request runs without one.
                if(dialog==null
                        && null!=activity
                        && !activity.isDestroyed()){
                    dialog = new LoadingDialog(activity, 2131821158);
                    dialog.show();
                }
            }
        }
    }

    public abstract void onDataReceived(Result data, int total);
    public abstract void onMessageReceived(String msg);
    public abstract void onRequestError(String code, String message);

    /**
     * 关闭loading
     */
    @SuppressLint("NewApi")
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                // Unwraps the dialog's context to reach its activity, and skips dismiss when that
                // activity is finishing or destroyed.
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
            // Cleared whether or not it was dismissed, so repeated calls from onFail and onSuccess
            // do nothing.
            dialog = null;
        }
    }

    @Override
    public void onFail(String error) {
        dismissDialog();
        LogUtil.error("####### onError：" + error);
        // Server code 0002 also arrives with a null code, so subclasses cannot tell it from a
        // transport failure by code alone.
        onRequestError(null, error);
    }

    @Override
    public void onSuccess(String data) {
        dismissDialog();
        LogUtil.info("####### onSuccess：" + data);
        BaseBean<Result> baseBean = null;
        // 1. json异常
        try {
            // This first, untyped parse is only used to read code, msg and whether data is
            // present.
            baseBean = GsonUtil.fromJson(data, BaseBean.class);
        } catch (JsonSyntaxException e) {
            // onFail calls onRequestError. An error LogBean carrying the raw body is then posted,
            // and baseBean stays null, so the method returns below.
            onFail("网络繁忙，请稍后重试");
            LogBean logBean = new LogBean("error_log");
            logBean.setScene("http请求");
            logBean.setReferer("json异常");
            logBean.setPage_title("http请求");
            logBean.setException(data);
            EventBus.getDefault().post(logBean);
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
                // Example: for a subclass declared as extends BaseHttpCallback<X>, the superclass
                // is parameterized, and the body is parsed again as BaseBean<X>.
                if(type instanceof ParameterizedType){
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    BaseBean<Result> resultBaseBean = GsonUtil.getGson().fromJson(data, new ParameterizedTypeImpl(BaseBean.class, new Type[]{actualTypeArguments[0]}));

                    // 3.2 data为空，说明返回的没有具体的数据列表，只是返回200，需要单独的提示
                    if (baseBean.getData() == null) {
                        // The null check reads the untyped parse, while msg and data are taken
                        // from the typed one.
                        onMessageReceived(resultBaseBean.getMsg());
                    } else {
                        onDataReceived(resultBaseBean.getData(), resultBaseBean.getTotal());
                    }
                }else{
                    // Without a type argument, msg is passed as Result through an unchecked cast,
                    // which only works when Result is String.
                    BaseBean<String> resultBaseBean = GsonUtil.getGson().fromJson(data,BaseBean.class);
                    onDataReceived((Result)resultBaseBean.getMsg(), resultBaseBean.getTotal());
                }


                break;
            case "0002":
                onRequestError(null, baseBean.getMsg());
                break;
            case "0003":
                onRequestError(baseBean.getCode(), baseBean.getMsg());
                break;
            // Code "0" hands the whole raw body to onMessageReceived, not just msg.
            case "0":
                onMessageReceived(data);
                break;
            // Uses the raw body when msg is null or empty.
            default:
                // 其他都算是请求异常
                onRequestError(baseBean.getCode(), !TextUtils.isEmpty(baseBean.getMsg()) ? baseBean.getMsg() : data);
        }
    }
}
