// Stand-in for the maker's network library (com.biz.httputils), written from the app's callers.
package com.biz.httputils.net;

import com.biz.httputils.HttpRequestUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;

    /** Built on first use from what HttpRequestUtil.init was given. */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpRequestUtil.baseUrl)
                    .client(HttpRequestUtil.client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
