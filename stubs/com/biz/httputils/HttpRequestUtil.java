// Stand-in for the maker's network library (com.biz.httputils), written from the app's callers.
package com.biz.httputils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestUtil {
    public static String baseUrl;
    public static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The back end's address and the merchant token that goes along with every call. */
    public static void init(String url, String token) {
        baseUrl = url;
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", token).build()))
                .build();
    }

    /** POSTs the params as multipart to baseUrl + module; json is the "data" field, logged. */
    public static void requestFileData(String module, RequestParams params, String json, HttpRequestCallback callback) {
        Log.d("HttpRequestUtil", module + " " + json);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.fields.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : params.files.entrySet()) {
            File f = e.getValue();
            body.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
        }
        Request request = new Request.Builder().url(baseUrl + module).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BizResponse r = new Gson().fromJson(response.body().string(), BizResponse.class);
                MAIN.post(() -> {
                    if (BaseResponse.OK.equals(r.error)) {
                        callback.onSuccess(r);
                    } else if (BaseResponse.SESSION_OVER.equals(r.error)) {
                        callback.goLogin();
                    } else {
                        callback.onFailure(Integer.parseInt(r.error), r.message);
                    }
                });
            }
        });
    }
}
