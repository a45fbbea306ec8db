/*
 * Fetches one album's photo list and adds an ImageView per photo to the LinearLayout, with the
 * title chosen by the type extra. The type extra is the request's only field, built with
 * OrderSearchActivity.json. Each item is a map whose "photo" entry is the image address; it
 * becomes the view's tag and is loaded by Utils.setImg. The empty text is toggled only after a
 * successful response.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.net.ApiService;
import com.dorronor.waimaibiz.net.ApiSubscriber;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One album's photos: the extra "type" is "1" for the merchant album, "2" for the product album.
 */
public class EviAlbumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eviablum);
        String type = getIntent().getStringExtra("type");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_name)).setText("1".equals(type) ? R.string.商家相册 : R.string.产品相册);
        LinearLayout llPhotos = findViewById(R.id.ll_photos);
        // JSONObject.put drops a null value, so a missing type extra sends {} instead of a type
        // field.
        RetrofitClient.getRetrofit().create(ApiService.class).requestAlbum(OrderSearchActivity.json("type", type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseCheck<BaseItems<Map<String, String>>>(true))
                .subscribeWith(new ApiSubscriber<BaseItems<Map<String, String>>>(true) {
                    @Override
                    public void onSuccess(BaseItems<Map<String, String>> photos) {
                        for (Map<String, String> photo : photos.items) {
                            ImageView imageView = new ImageView(EviAlbumActivity.this);
                            // adjustViewBounds lets each picture keep its aspect ratio as it is
                            // scaled.
                            imageView.setAdjustViewBounds(true);
                            imageView.setTag(photo.get("photo"));
                            llPhotos.addView(imageView);
                            Utils.setImg(EviAlbumActivity.this, imageView, photo.get("photo"));
                        }
                        // Runs after the loop; a failure never gets here, so the empty text then
                        // keeps its layout visibility.
                        findViewById(R.id.tv_empty).setVisibility(photos.items.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
