/*
 * Declares Retrofit POST calls. Each returns an RxJava Observable of a BaseResponse around its
 * payload. Callers build the data string with JSONObject, subscribe on an io thread and map the
 * response through ResponseCheck(true) before use.
 */
package com.dorronor.waimaibiz.net;

import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.model.OrderBean;
import com.dorronor.waimaibiz.model.OrderListBean;
import com.dorronor.waimaibiz.model.ProductInfoBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The back end's modules; every call sends its JSON in the form field "data".
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("biz/waimai/order/yuding/products")
    Observable<BaseResponse<BaseItems<ProductInfoBean>>> requestAdvanceProduct(@Field("data") String json);

    /**
     * The only call whose payload is OrderListBean, which carries the per-tab count map beside the
     * items.
     */
    @FormUrlEncoded
    @POST("biz/waimai/order/order/items")
    Observable<BaseResponse<OrderListBean>> requestOrderList(@Field("data") String json);

    @FormUrlEncoded
    @POST("biz/waimai/order/order/search")
    Observable<BaseResponse<BaseItems<OrderBean>>> searchOrder(@Field("data") String json);

    /**
     * Answers with a single OrderBean, not a list; ScanOrderActivity wraps it in a singleton list.
     */
    @FormUrlEncoded
    @POST("biz/waimai/order/order/ziti")
    Observable<BaseResponse<OrderBean>> requestPickupOrder(@Field("data") String json);

    @FormUrlEncoded
    @POST("biz/sanfang/address/items")
    Observable<BaseResponse<BaseItems<AddressInfoBean>>> requestAddressList(@Field("data") String json);

    /**
     * Each album item is a plain string map; EviAlbumActivity reads its "photo" entry.
     */
    @FormUrlEncoded
    @POST("biz/shop/photo/items")
    Observable<BaseResponse<BaseItems<Map<String, String>>>> requestAlbum(@Field("data") String json);
}
