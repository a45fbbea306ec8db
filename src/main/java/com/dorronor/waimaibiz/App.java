/*
 * Keeps the running Application in a static field for getInstance and sets up HttpRequestUtil from
 * the base_url and token string resources at process start.
 */
package com.dorronor.waimaibiz;

import android.app.Application;

import com.biz.httputils.HttpRequestUtil;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpRequestUtil.init(getString(R.string.base_url), getString(R.string.token));
    }
}
