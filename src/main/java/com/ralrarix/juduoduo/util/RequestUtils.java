package com.ralrarix.juduoduo.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直接请求第三方地址（微信授权），结果以 Message 交给 Handler：what 为调用方给的值，
 * 数据在 Bundle 的 "result"（文本）或 "imgdata"（图片字节）中
 */
public class RequestUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static void sendGetRequest(final Handler handler, String url, final int what) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("RequestUtils", "get failed: " + e.getMessage());
                Bundle bundle = new Bundle();
                bundle.putString("result", "");
                send(handler, what, bundle);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bundle bundle = new Bundle();
                try {
                    // 未声明字符集的文本按 HTTP 默认的 ISO-8859-1 读出（微信昵称由调用方再转回 UTF-8）
                    MediaType type = response.body() != null ? response.body().contentType() : null;
                    bundle.putString("result", response.body() != null ? new String(response.body().bytes(),
                            type != null ? type.charset(StandardCharsets.ISO_8859_1) : StandardCharsets.ISO_8859_1) : "");
                } finally {
                    response.close();
                }
                send(handler, what, bundle);
            }
        });
    }

    public static void downloadImage(final Handler handler, String url, final int what) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("RequestUtils", "download failed: " + e.getMessage());
                Bundle bundle = new Bundle();
                bundle.putByteArray("imgdata", new byte[0]);
                send(handler, what, bundle);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bundle bundle = new Bundle();
                try {
                    bundle.putByteArray("imgdata", response.body() != null ? response.body().bytes() : new byte[0]);
                } finally {
                    response.close();
                }
                send(handler, what, bundle);
            }
        });
    }

    private static void send(Handler handler, int what, Bundle bundle) {
        Message message = handler.obtainMessage(what);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
