/*
 * Shows the addresses that requestAddressList returns in a plain list and hands the tapped one
 * back to the caller as the activity result. The adapter starts empty. The request runs on an io
 * thread, ResponseCheck turns the response into its BaseItems on the main thread, and onSuccess
 * fills the adapter. Until then the empty view shows, and it stays if the request fails.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.net.ApiService;
import com.dorronor.waimaibiz.net.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The server's saved addresses; a tap returns that one as the extra "addressInfo".
 */
public class AddressListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_name)).setText(R.string.常用地址);
        ListView listView = findViewById(R.id.lv_list);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        // simple_list_item_1 shows each item's toString, so a row reads contact and mobile, then
        // address and house on a second line.
        ArrayAdapter<AddressInfoBean> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // AddressInfoBean is Serializable, so the bean itself can travel as the Intent extra.
            setResult(RESULT_OK, new Intent().putExtra("addressInfo", adapter.getItem(position)));
            finish();
        });
        // The body is the empty JSON object, so no filter fields are sent.
        RetrofitClient.getRetrofit().create(ApiService.class).requestAddressList("{}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseCheck<BaseItems<AddressInfoBean>>(true))
                .subscribeWith(new ApiSubscriber<BaseItems<AddressInfoBean>>(true) {
                    @Override
                    public void onSuccess(BaseItems<AddressInfoBean> items) {
                        adapter.addAll(items.items);
                    }

                    // A failure adds nothing, so the empty view stays visible.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
