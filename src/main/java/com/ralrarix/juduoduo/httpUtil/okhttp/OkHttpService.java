package com.ralrarix.juduoduo.httpUtil.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.ralrarix.juduoduo.httpUtil.HttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpService;
import com.ralrarix.juduoduo.util.RequestParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HttpManager 的 OkHttp 实现：返回原始响应文本，回调都在主线程执行
 */
public class OkHttpService implements HttpService {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void requestString(String api, String data, HttpCallback callback) {
        Request request = new Request.Builder()
                .url(api)
                .post(RequestBody.create(JSON, data == null ? "" : data))
                .build();
        enqueue(request, callback);
    }

    @Override
    public void get(String api, Map<String, String> params, HttpCallback callback) {
        HttpUrl url = HttpUrl.parse(api);
        if (url == null) {
            deliverFail(callback, "invalid url: " + api);
            return;
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    @Override
    public void post(String api, Map<String, String> params, HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(api).post(body.build()).build(), callback);
    }

    /** Every request names its device, by which the server knows the user. */
    private void enqueue(Request request, final HttpCallback callback) {
        request = request.newBuilder().header("deviceId", RequestParams.getDeviceId()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFail(callback, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    deliverFail(callback, e.getMessage() == null ? e.toString() : e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverFail(callback, "HTTP " + response.code() + " " + body);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(body);
                    }
                });
            }
        });
    }

    private void deliverFail(final HttpCallback callback, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(error);
            }
        });
    }
}
