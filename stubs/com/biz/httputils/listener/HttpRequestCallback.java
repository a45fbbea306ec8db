// Stand-in for the maker's network library (com.biz.httputils), written from the app's callers.
package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/** Called on the main thread. */
public interface HttpRequestCallback {
    void onSuccess(BizResponse response);

    void onFailure(int errorCode, String msg);

    /** The server said the session is over. */
    void goLogin();
}
