/*
 * Lets the user enter a recipient's name, phone, address, house number, note and tip, and shows a
 * delivery amount fetched through SanfangApiHolder. It then submits the order as a JSON string.
 * onCreate binds the views, puts the multi-state view into loading and requests the delivery
 * amount. On success the raw amount is stored as the tag of tvDeliveryAmount, and the tip watcher
 * and picker re-add the tip to that tag to show a total. Address and note come back through
 * onActivityResult into lat, lng and the text views. The create-order click validates the fields
 * through getParameter, sends them with fadan and finishes with RESULT_OK on success.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.SanfangApiHolder;
import com.dorronor.waimaibiz.utils.Utils;
import com.leyish.mapwrapper.AddressChooseActivity;
import com.leyish.mapwrapper.model.AddressModel;

import java.util.ArrayList;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONObject;

public class CreateNewOrderActivity extends AppCompatActivity {

    /**
     * Request codes tell apart the three screens whose results arrive in onActivityResult.
     */
    private static final int REQUEST_CODE_MARK = 18;
    private static final int REQUEST_CODE_ADDRESS = 19;
    private static final int REQUEST_CODE_ADDRESS_LIST = 20;

    public static final String TAG = "CreateNewOrderActivity";

    // views and listeners are bound by CreateNewOrderActivity$$ViewBinder
    ImageView titleBack;
    TextView titleName;
    EditText etReceivePhoneNum;
    EditText etReceiveName;
    TextView tvReceiveAddress;
    TextView tvDeliveryAmount;
    EditText etTipAmount;
    TextView tvCreateOrder;
    TextView tvBeiyongjin;
    SimpleMultiStateView multiStateView;
    View reLoad;
    TextView tvMark;
    EditText etHouseNum;


    /**
     * Tip choices "0" to "50", built lazily by initTipListData.
     */
    private ArrayList<String> tipList;
    /**
     * Coordinates are kept as strings, set only by the address picker or the saved-address list,
     * and null until one of them returns.
     */
    private String lat;
    private String lng;
    /**
     * Cached picker, created on first use by getOptionsPickerView and reused afterwards.
     */
    private OptionsPickerView<String> optionPickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_order);
        // Binding must come before initView and initData, because both read the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Set before initData starts its request. The callbacks later switch to the content or
        // the failure view.
        multiStateView.setViewState(SimpleMultiStateView.STATE_LOADING);
        // the failure view's button reloads the data
        multiStateView.setOnInflateListener((state, view) -> {
            if (state == SimpleMultiStateView.STATE_FAIL) {
                view.findViewById(R.id.button).setOnClickListener((v) -> {
                    // Loading is shown again before the retry so the spinner covers the new
                    // request until a callback switches state.
                    multiStateView.setViewState(SimpleMultiStateView.STATE_LOADING);
                    initData();
                });
            }
        });
    }

    private void initSuccess() {
        multiStateView.setViewState(SimpleMultiStateView.STATE_CONTENT);
    }

    private void initFaluire() {
        multiStateView.setViewState(SimpleMultiStateView.STATE_FAIL);
    }


    private void initData() {
        titleName.setText(R.string.新建订单);
        SanfangApiHolder.getInstance().getOrderDeliveryAmount(new SanfangApiHolder.SanfangResponseResult() {
            @Override
            public void onSuccess(BizResponse response) {
                // An empty amount is treated like a failed request: the failure view with its
                // retry button stays up.
                String min_pei = response.data.min_pei;
                if (TextUtils.isEmpty(min_pei)) {
                    initFaluire();
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }
                initSuccess();
                // The tag keeps the unformatted amount, so tip changes can be added to it without
                // parsing the formatted, spanned text.
                tvDeliveryAmount.setTag(min_pei);
                tvDeliveryAmount.setText(getFormatPrice(min_pei));

                // With min_pei "5" and a tip tag of "3", total is 8.0, and the label reads "8.0"
                // followed by the currency string.
                double total = Utils.parseDouble(min_pei) + Utils.parseDouble((String) etTipAmount.getTag());
                tvBeiyongjin.setText(total + getString(R.string.元));
            }

            @Override
            public void onFaluire(String msg) {
                initFaluire();
                Toast.makeText(CreateNewOrderActivity.this, msg, Toast.LENGTH_SHORT).show();

            }
        });
        // Setting the text fires the tip watcher, which recomputes the total; the tag mirrors the
        // text for the success callback above.
        etTipAmount.setText("0");
        etTipAmount.setTag("0");

    }

    /**
     * Formats through NumberFormatUtils and sets only the first character (span 0 to 1) to 12sp,
     * leaving the rest at the TextView's size; the formatted string must be non-empty, or setSpan
     * throws.
     */
    private SpannableString getFormatPrice(String price) {
        NumberFormatUtils numberFormatUtils = NumberFormatUtils.getInstance();
        String format = numberFormatUtils.format(price);
        SpannableString spannableString = new SpannableString(format);
        // applyDimension converts 12sp to pixels for the current display, and the cast truncates
        // any fraction.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Shared click handler for the views that CreateNewOrderActivity$$ViewBinder wires up, chosen
     * by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_receive_address:
                Intent intent = new Intent(this, AddressChooseActivity.class);
                // The last chosen position is passed only when both coordinates are known, so the
                // picker can open there.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    intent.putExtra("position", new LatLng(Utils.parseDouble(lat), Utils.parseDouble(lng)));
                }
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.tv_create_order:
                createOrder();
                break;

            case R.id.tv_mark:
                startActivityForResult(MarkActivity.buildIntent(this, tvMark.getText().toString()), REQUEST_CODE_MARK);
                break;
            case R.id.tvAddressList:
                startActivityForResult(new Intent(this, AddressListActivity.class), REQUEST_CODE_ADDRESS_LIST);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent, such as a cancelled screen that sets no data, is ignored before
        // any extras are read.
        if (data == null) return;

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MARK:
                    String mark = data.getStringExtra("mark");
                    tvMark.setText(mark);
                    break;
                case REQUEST_CODE_ADDRESS:
                    AddressModel model = (AddressModel) data.getSerializableExtra("address");
                    tvReceiveAddress.setText(model.getAddress());
                    // Numeric coordinates become strings by concatenation, e.g. 30.5 becomes
                    // "30.5".
                    lat = model.getLatitude() + "";
                    lng = model.getLongitude() + "";
                    break;

                case REQUEST_CODE_ADDRESS_LIST:
                    // A saved address fills in contact, phone and house number as well as the
                    // address and coordinates.
                    AddressInfoBean addressInfoBean = (AddressInfoBean) data.getSerializableExtra("addressInfo");
                    tvReceiveAddress.setText(addressInfoBean.getAddr());
                    lat = addressInfoBean.getLat();
                    lng = addressInfoBean.getLng();
                    etReceiveName.setText(addressInfoBean.getContact());
                    etReceivePhoneNum.setText(addressInfoBean.getMobile());
                    etHouseNum.setText(addressInfoBean.getHouse());

                default:
                    break;
            }
        }

    }

    /**
     * Called by the bound TextWatcher on every tip edit; empty text counts as "0". With the
     * delivery tag "5" and typed "2.5", the label shows "7.5" followed by the currency string.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String tag = (String) tvDeliveryAmount.getTag();
        double parseDoubleDelivery;
        double parseDoubleTipAmount;
        String tip = text.toString();
        if (TextUtils.isEmpty(tip)) {
            tip = "0";
        }
        try {
            parseDoubleDelivery = Utils.parseDouble(tag);
            // Text that is not a number, such as a lone ".", throws here and goes to the catch
            // block.
            parseDoubleTipAmount = Double.parseDouble(tip);
        } catch (Exception e) {
            Toast.makeText(this, "格式错误！", Toast.LENGTH_SHORT).show();
            // Resetting the text to "0" runs this method again through the watcher with a valid
            // value, which rewrites the total; that is why this branch returns without setting it.
            etTipAmount.setText("0");
            etTipAmount.setSelection(etTipAmount.getText().toString().length());
            etTipAmount.setTag("0");
            parseDoubleDelivery = Utils.parseDouble(tag);
            parseDoubleTipAmount = Double.parseDouble("0");
            return;
        }
        tvBeiyongjin.setText((parseDoubleDelivery + parseDoubleTipAmount) + getString(R.string.元));
    }


    /**
     * Calling this while the picker is open only closes it. A selection writes the chosen value
     * into the view's text and tag and recomputes the total.
     */
    private void showTipDialog(final TextView view) {
        initTipListData();
        OptionsPickerView<String> pvOptions = getOptionsPickerView();
        if (pvOptions.isShowing()) {
            pvOptions.dismiss();
            return;
        }
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                view.setText(tipList.get(options1));
                view.setTag(tipList.get(options1));
                String tag = (String) tvDeliveryAmount.getTag();
                // Until the delivery request has succeeded the tag is empty, so no total is
                // computed.
                if (TextUtils.isEmpty(tag)) {
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }
                double total = Utils.parseDouble(tag) + Utils.parseDouble(tipList.get(options1));
                tvBeiyongjin.setText(total + getString(R.string.元));
            }
        });
        pvOptions.show();
    }

    /**
     * tipList must already be built, because setPicker receives it only when the picker is first
     * created.
     */
    private OptionsPickerView<String> getOptionsPickerView() {
        if (optionPickerView != null) {
            return optionPickerView;
        }
        OptionsPickerView<String> pvOptions = new OptionsPickerView<>(this);
        pvOptions.setPicker(tipList);
        pvOptions.setLabels(getString(R.string.元));
        pvOptions.setTitle("选择小费");
        pvOptions.setCyclic(true);
        optionPickerView = pvOptions;
        return optionPickerView;
    }

    private void initTipListData() {
        if (tipList == null) {
            // Indexes 0 to 50 hold "0" to "50", so a picker index maps directly to its amount.
            tipList = new ArrayList<>(51);
            for (int i = 0; i < 51; i++) {
                tipList.add(i + "");
            }
        }
    }

    /**
     * A null parameter means validation failed and the toast has already been shown, so no request
     * is sent. On success RESULT_OK lets the caller know an order was created.
     */
    private void createOrder() {
        final String param = getParameter();
        if (TextUtils.isEmpty(param)) return;
        SanfangApiHolder.getInstance().fadan(param, new SanfangApiHolder.SanfangApiResult() {

            @Override
            public void startRequest() {
                ProgressDialogUtil.showProgressDialog(CreateNewOrderActivity.this);
            }

            @Override
            public void onSuccessResult(String msg) {
                Toast.makeText(CreateNewOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                ProgressDialogUtil.dismiss();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFaluairResult(String msg) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(CreateNewOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterRequest() {
                ProgressDialogUtil.dismiss();
            }
        });

    }

    /**
     * Returns the order as a JSON string, or null after a toast. Name, phone, address and house
     * number are required, while note and tip may be empty, and an empty tip is sent as "0".
     */
    public String getParameter() {
        String orderName = etReceiveName.getText().toString();
        String deliveryPhone = etReceivePhoneNum.getText().toString();
        String receiveAddress = tvReceiveAddress.getText().toString();
        String mark = tvMark.getText().toString();
        String tipAmount = etTipAmount.getText().toString();
        String houseNum = etHouseNum.getText().toString();

        if (TextUtils.isEmpty(orderName) || TextUtils.isEmpty(deliveryPhone) || TextUtils.isEmpty(receiveAddress) || TextUtils.isEmpty(houseNum)) {
            Toast.makeText(this, "请将信息填写完整！", Toast.LENGTH_SHORT).show();
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("contact", orderName);
            jsonObject.put("mobile", deliveryPhone);
            // Address and house number are joined with no separator, e.g. "Main Rd 1" and "Room 2"
            // give "Main Rd 1Room 2".
            jsonObject.put("addr", receiveAddress + houseNum);
            // org.json's put removes the key for a null value, so lat and lng are omitted when no
            // address has been chosen.
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
            jsonObject.put("tip", TextUtils.isEmpty(tipAmount) ? "0" : tipAmount);
            jsonObject.put("intro", mark);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "程序出错！", Toast.LENGTH_SHORT).show();
            return null;
        }
        return jsonObject.toString();
    }

}
