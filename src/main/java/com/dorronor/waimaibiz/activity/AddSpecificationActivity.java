/*
 * Lets the user create a new product specification or edit an existing one, then submits it as a
 * multipart request. The launching Intent's "type" extra decides the mode: "add" reads a product
 * id, and any other value reads a serialized Item and pre-fills the form. onClick handles every
 * bound view by id. The two stock options toggle each other's enabled state, and getStoreType
 * later reads that state back. A picked image goes through CropActivity, and request attaches the
 * cropped path kept in myPhotopath; on success it broadcasts a RefreshEvent and closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AddSpecificationActivity extends BaseActivity {

    /**
     * Each request code must differ from the others so onActivityResult can tell which launched
     * activity is answering.
     */
    static int REQUEST_IMAGE = 273;//选择图片的请求码
    static int CAPTURE_IMAGE = 291;//相机拍照的请求码
    static int REQUEST_CROP = 305;//裁剪图片的请求码

    /**
     * These values are sent as sale_type, and in edit mode they are matched against the parsed
     * item.sale_type, where 0 means unlimited stock.
     */
    private static final int INFINITY_STORE = 0;//无限库存
    private static final int CUSTOM_STORE = 1;//自定义

    /**
     * Set once in initData; "add" selects create mode everywhere on this screen, and any other
     * value selects edit mode.
     */
    private String speType;
    private String productId;
    private Item item;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);

        // bind must run after setContentView so the views exist, and before initData, which uses
        // the bound fields.
        ButterKnife.bind(this);

        initData();
    }


    private void initData() {
        titleName.setText(R.string.添加新规格);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        Intent intent = getIntent();
        speType = intent.getStringExtra("type");
        if ("add".equals(speType)) {
            productId = intent.getStringExtra("product_id");
        } else {
            item = (Item) intent.getSerializableExtra("item");
            Utils.setImg(this,ivAddPhoto,item.spec_photo+"");
            etProductName.setText(item.spec_name);
            // A sale_type that is missing or not an integer falls back to 0 and so shows unlimited
            // stock; for example "1" or "2" select custom stock and "abc" selects unlimited.
            int sale_type = 0;
            try {
                sale_type = Integer.parseInt(item.sale_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // processTextViewState only reads the id, so a throwaway View carrying the right id
            // reuses the same toggle as a real click.
            View view = new View(this);
            if (sale_type==0) {
                view.setId(R.id.tv_infinity_store);
            } else {
                view.setId(R.id.tv_customer_store);
                etKuNum.setText(item.sale_sku);
            }
            processTextViewState(view);
            etPrice.setText(item.price);
            etGroupPrice.setText(item.package_price);

        }
    }

    /**
     * Single handler for every clickable view bound in the ViewBinder, dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:  //返回
                finish();
                break;

            //自定义库存
            //无限库存
            case R.id.tv_customer_store:
            case R.id.tv_infinity_store:
                processTextViewState(view);
                break;

            case R.id.iv_add_photo: //选择图片
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_IMAGE);
                break;

            case R.id.right_tv: //添加完成
                String prodName = etProductName.getText().toString().trim();
                String kuNum = etKuNum.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                String groupPrice = etGroupPrice.getText().toString().trim();
                // The stock count is required only when custom stock is selected; with unlimited
                // stock an empty count passes.
                if (getStoreType() == CUSTOM_STORE && TextUtils.isEmpty(kuNum)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }

                if (TextUtils.isEmpty(prodName) || TextUtils.isEmpty(price) || TextUtils.isEmpty(groupPrice)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }

                // Argument order follows request's parameters: name, package price, stock, price.
                request(prodName, groupPrice, kuNum, price);
                break;
        }
    }

    /**
     * The selected option is shown disabled and the other enabled, and only custom stock shows the
     * count field; any other id changes nothing.
     */
    private void processTextViewState(View view) {
        if (view.getId() == R.id.tv_customer_store) { //自定义库存
            tvCustomerStore.setEnabled(false);
            tvInfinityStore.setEnabled(true);
            etKuNum.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_infinity_store) { //无限库存
            tvCustomerStore.setEnabled(true);
            tvInfinityStore.setEnabled(false);
            etKuNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a result without data, leaves the current photo untouched.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_IMAGE) {
            // The picked image URI goes to CropActivity, whose result comes back under
            // REQUEST_CROP.
            startActivityForResult(new Intent(this, CropActivity.class).setData(data.getData()), REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            // the cropped picture becomes the photo that request() uploads
            String path = data.getStringExtra("path");
            // Clearing first keeps at most one path, so request uploads the most recent crop.
            myPhotopath.clear();
            myPhotopath.add(path);
            Utils.setImg(this, ivAddPhoto, path);
        }
    }

    /**
     * 返回选择的类型
     */
    private int getStoreType() {
        // A disabled custom option means custom stock; otherwise, including in add mode before any
        // choice, the enabled states from the layout decide, and both enabled reads as unlimited.
        return !tvCustomerStore.isEnabled() ? CUSTOM_STORE : INFINITY_STORE;
    }


    /**
     * Builds the JSON payload and sends it both as the form part "data" and as the separate
     * postJson argument. The photo is attached only after a crop on this screen, so an edit
     * without a new picture sends no spec_photo.
     */
    public void request(String spec_name, String package_price, String sku, String price) {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // Create mode identifies the parent product, and edit mode identifies the
            // specification being changed.
            if ("add".equals(speType)) {
                jsonObject.put("product_id", productId);

            } else {
                jsonObject.put("spec_id", item.spec_id);
            }
            jsonObject.put("package_price", package_price);
            jsonObject.put("spec_name", spec_name);
            jsonObject.put("sale_type", getStoreType());
            // sale_sku is sent only for custom stock, read straight from the count field.
            if (getStoreType() == CUSTOM_STORE) {
                jsonObject.put("sale_sku", etKuNum.getText().toString());
            }
            jsonObject.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postJson = jsonObject.toString();

        requestParams.addFormDataPart("data", postJson);
        if (myPhotopath.size() != 0) {
            String path = myPhotopath.get(0);
            Log.e("myPhotopath", "request: " + myPhotopath);
            requestParams.addFormDataPart("spec_photo", new File(path));
        }
        String module;
        if ("add".equals(speType)) {
            module = "biz/waimai/product/product/spec/create"; //添加规格
        } else {
            module = "biz/waimai/product/product/spec/update"; //更新规格
        }
        // The dialog shown here is dismissed in onSuccess and in onFailure.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(module, requestParams, postJson, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Posted before finish so registered EventBus subscribers can reload the
                // specifications.
                EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                if ("add".equals(speType)) {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.添加成功));

                } else {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.修改成功));

                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddSpecificationActivity.this);
            }
        });

    }

    /**
     * Filled only by onActivityResult after a crop, and holds at most one path.
     */
    List<String> myPhotopath = new ArrayList<>();
    TextView titleName;
    TextView titleRight;
    ImageView ivAddPhoto;
    EditText etProductName;
    EditText etKuNum;
    EditText etPrice;
    EditText etGroupPrice;
    TextView tvCustomerStore;
    TextView tvInfinityStore;
}
