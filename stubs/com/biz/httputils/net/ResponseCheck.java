// Stand-in for the maker's network library (com.biz.httputils), written from the app's callers.
package com.biz.httputils.net;

import com.biz.httputils.mode.BaseResponse;

import io.reactivex.functions.Function;

/** Gives an answer's data, or fails with the server's message when its error isn't "0". */
public class ResponseCheck<T> implements Function<BaseResponse<T>, T> {
    private final boolean needData;

    /** needData: an answer without data is a failure too. */
    public ResponseCheck(boolean needData) {
        this.needData = needData;
    }

    @Override
    public T apply(BaseResponse<T> response) throws Exception {
        if (!BaseResponse.OK.equals(response.error) || (needData && response.data == null)) {
            throw new Exception(response.message);
        }
        return response.data;
    }
}
