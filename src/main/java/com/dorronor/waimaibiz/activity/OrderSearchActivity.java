/*
 * Reads a keyword, sends it to the server and lists the orders that come back. Subclasses change
 * the title, the hint and request, which turns the text into an Observable of orders. search runs
 * that Observable on an io thread and fills the adapter on the main thread. json builds one-field
 * JSON bodies that other screens reuse. The empty view shows 暂无数据 after a success and the error
 * message after a failure.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.OrderBean;
import com.dorronor.waimaibiz.net.ApiService;
import com.dorronor.waimaibiz.net.ApiSubscriber;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the server's orders whose number or phone holds the typed text.
 */
public class OrderSearchActivity extends BaseActivity {
    /**
     * Created with the activity and shared with subclasses for their own requests.
     */
    protected final ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    private EditText etKeyword;
    private TextView tvEmpty;
    private ArrayAdapter<OrderBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_name)).setText(getTitleRes());
        etKeyword = findViewById(R.id.et_keyword);
        etKeyword.setHint(getHintRes());
        tvEmpty = findViewById(R.id.tv_empty);
        ListView listView = findViewById(R.id.lv_list);
        listView.setEmptyView(tvEmpty);
        // Rows show OrderBean.toString.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    protected int getTitleRes() {
        return R.string.搜索;
    }

    protected int getHintRes() {
        return R.string.请输入订单号或手机号;
    }

    /**
     * The orders that match text.
     */
    protected Observable<List<OrderBean>> request(String text) {
        // These maps run on the io thread, because search adds observeOn only after them.
        // ResponseCheck yields the BaseItems, and only its items list is kept.
        return apiService.searchOrder(json("keyword", text))
                .map(new ResponseCheck<>(true))
                .map(items -> items.items);
    }

    /**
     * Builds a one-field object, so json("keyword", "138") gives {"keyword":"138"}. A null value
     * leaves the field out and yields {}.
     */
    static String json(String name, String value) {
        try {
            return new JSONObject().put(name, value).toString();
        } catch (JSONException e) {
            // Rethrown unchecked so callers need no try; with a String value this can come only
            // from a null name.
            throw new IllegalArgumentException(e);
        }
    }

    private void search() {
        // Trimmed so that a keyword of only spaces counts as empty, which shows the hint as a
        // toast instead of sending a request.
        String text = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(this, getString(getHintRes()));
            return;
        }
        request(text).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<OrderBean>>(false) {
                    @Override
                    public void onSuccess(List<OrderBean> orders) {
                        tvEmpty.setText(R.string.暂无数据);
                        // Clearing first makes each search replace the previous results.
                        adapter.clear();
                        adapter.addAll(orders);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Clearing leaves the list empty, so the empty view, now holding the error
                        // message, is shown.
                        tvEmpty.setText(e.getMessage());
                        adapter.clear();
                    }
                });
    }
}
