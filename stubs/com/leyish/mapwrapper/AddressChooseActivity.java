// Stand-in for the mapwrapper AddressChooseActivity, written from the app's callers: a plain form, no map.
package com.leyish.mapwrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.amap.api.maps.model.LatLng;
import com.leyish.mapwrapper.model.AddressModel;

/**
 * Builds a code-only form for address, latitude and longitude, prefilled from a "position" extra;
 * confirm returns an AddressModel as "address" with RESULT_OK, else shows a toast.
 */
public class AddressChooseActivity extends Activity {
    private EditText address, lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int num = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        address = field(root, "address", "地址", InputType.TYPE_CLASS_TEXT);
        lat = field(root, "lat", "纬度", num);
        lng = field(root, "lng", "经度", num);
        LatLng p = getIntent().getParcelableExtra("position");
        if (p != null) {
            lat.setText(String.valueOf(p.latitude));
            lng.setText(String.valueOf(p.longitude));
        }
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setTag("confirm");
        ok.setOnClickListener(v -> confirm());
        root.addView(ok);
        setContentView(root);
    }

    private EditText field(LinearLayout root, String tag, String hint, int type) {
        EditText e = new EditText(this);
        e.setTag(tag);
        e.setHint(hint);
        e.setInputType(type);
        root.addView(e);
        return e;
    }

    private void confirm() {
        String a = address.getText().toString().trim();
        try {
            double la = Double.parseDouble(lat.getText().toString()), ln = Double.parseDouble(lng.getText().toString());
            if (!a.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra("address", new AddressModel(a, la, ln)));
                finish();
                return;
            }
        } catch (NumberFormatException ignored) {
        }
        Toast.makeText(this, "请填写地址和经纬度", Toast.LENGTH_SHORT).show();
    }
}
