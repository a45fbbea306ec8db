/*
 * Shows the album management menu and opens EviAlbumActivity from either row, passing "type" as
 * "1" for the merchant album or "2" for the product album.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

public class AlbumManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ablum);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.相册管理);
    }

    public void onClick(View view) {
        // One Intent is prepared up front, and only the two album branches give it a target class
        // before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_evi_album: //商家相册
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_product_album: //产品相册
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;


        }
    }

    TextView titleName;
}
