// Stand-in for the maker's network library (com.biz.httputils), written from the app's callers.
package com.biz.httputils.mode;

/** The one answer of the back end: {"error":"0","message":"…","data":{…}}. */
public class BaseResponse<T> {
    public static final String OK = "0";
    public static final String SESSION_OVER = "101";

    public String error;
    public String message;
    public T data;
}
