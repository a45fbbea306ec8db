// Stand-in for the maker's network library (com.biz.httputils), written from the app's callers.
package com.biz.httputils.mode;

public class BizResponse extends BaseResponse<BizResponse.Data> {
    public static class Data {
        public String min_pei;
    }
}
