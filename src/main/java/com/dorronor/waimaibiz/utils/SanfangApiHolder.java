/*
 * Wraps calls to the third-party delivery endpoints over HttpRequestUtil. The private request
 * sends a json string to a module path and maps the library callback onto SanfangResponseResult; a
 * failure with an error code and a goLogin answer both become onFaluire with a message.
 * getOrderDeliveryAmount passes the raw BizResponse on. fadan adds SanfangApiResult on top,
 * calling startRequest before sending and afterRequest after either outcome. The single instance
 * keeps no state of its own.
 */
package com.dorronor.waimaibiz.utils;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.App;
import com.dorronor.waimaibiz.R;

/**
 * Calls of the third-party delivery service: its base amount and sending a delivery order.
 */
public class SanfangApiHolder {
    private static final SanfangApiHolder INSTANCE = new SanfangApiHolder();

    public static SanfangApiHolder getInstance() {
        return INSTANCE;
    }

    public interface SanfangResponseResult {
        void onSuccess(BizResponse response);

        void onFaluire(String msg);
    }

    public interface SanfangApiResult {
        void startRequest();

        void onSuccessResult(String msg);

        void onFaluairResult(String msg);

        void afterRequest();
    }

    /**
     * The answer's data.min_pei is the base amount.
     */
    public void getOrderDeliveryAmount(SanfangResponseResult result) {
        request("biz/sanfang/peisong/amount", "{}", result);
    }

    /**
     * Sends the delivery order json; success and failure hand on the server's message.
     */
    public void fadan(String json, SanfangApiResult result) {
        // startRequest runs synchronously before anything is sent, and afterRequest comes after
        // onSuccessResult or onFaluairResult, so a caller's teardown follows the handling of the
        // message.
        result.startRequest();
        request("biz/sanfang/peisong/fadan", json, new SanfangResponseResult() {
            @Override
            public void onSuccess(BizResponse response) {
                result.onSuccessResult(response.message);
                result.afterRequest();
            }

            @Override
            public void onFaluire(String msg) {
                result.onFaluairResult(msg);
                result.afterRequest();
            }
        });
    }

    /**
     * The json is passed twice: as the form part "data" and as the separate json argument of
     * requestFileData.
     */
    private void request(String module, String json, SanfangResponseResult result) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("data", json);
        HttpRequestUtil.requestFileData(module, params, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                result.onSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                result.onFaluire(msg);
            }

            @Override
            public void goLogin() {
                // An expired session reaches callers as an ordinary failure whose message is the
                // 请重新登录 string, so they need no separate sign-in branch.
                result.onFaluire(App.getInstance().getString(R.string.请重新登录));
            }
        });
    }
}
