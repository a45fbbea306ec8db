/*
 * Shows orders from requestOrderList in a plain list and reloads on request. The request body
 * merges the filter set by setFilter with the type, date, soon and group fields from the
 * arguments. On success the adapter's rows are replaced and the response's count map is posted on
 * EventBus. The fragment is registered on EventBus from onCreate to onDestroy, and onRefresh
 * reloads only when a RefreshEvent's key matches the key argument. onCreateView loads once; later
 * reloads from onRefresh or setFilter wait until it has made the adapter.
 */
package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.OrderBean;
import com.dorronor.waimaibiz.model.OrderListBean;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.net.ApiService;
import com.dorronor.waimaibiz.net.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list of the server's orders. Its arguments are the request's fields (type 18 to 23, date,
 * soon, group) and the RefreshEvent key that reloads it.
 */
public class WaiMaiOrderListFragment extends BaseFragment {
    /**
     * Kept across reloads; refreshNewOrder copies it, so the argument fields are never stored in
     * it.
     */
    private final JSONObject filter = new JSONObject();
    private ArrayAdapter<OrderBean> adapter;

    /**
     * type 18 to 22 are the order-management pages, whose key is the page index; 23 lists
     * pre-orders, of one date or due soon (soon 1).
     */
    public static WaiMaiOrderListFragment newInstance(int type, String date, Integer soon) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("date", date);
        // soon is left out when null, so the request then has no soon field.
        if (soon != null) args.putInt("soon", soon);
        // Type 20 gets key "2". Type 23 gets no key, so a RefreshEvent never reloads it.
        if (type < 23) args.putString("key", String.valueOf(type - 18));
        WaiMaiOrderListFragment fragment = new WaiMaiOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments of the order-list pages: an order group and its key.
     */
    static Bundle group(String group, String key) {
        Bundle args = new Bundle();
        args.putString("group", group);
        args.putString("key", key);
        return args;
    }

    public String getDate() {
        // Null for pages built by group, which set no date.
        return getArguments().getString("date");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events reach the fragment for its whole
        // lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        ListView listView = view.findViewById(R.id.lv_list);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        refreshNewOrder();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // A missing key argument never matches. adapter is null before onCreateView, so events
        // that arrive earlier are ignored.
        if (event.key.equals(getArguments().getString("key")) && adapter != null) {
            refreshNewOrder();
        }
    }

    /**
     * The order list's filter: dates yyyy-MM-dd and the order type, each null for any.
     */
    public void setFilter(String startTime, String endTime, String orderType) {
        try {
            // put with a null value removes that field, so passing null clears that part of the
            // filter.
            filter.put("start", startTime).put("end", endTime).put("order_type", orderType);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (adapter != null) refreshNewOrder();
    }

    /**
     * Reloads the list from the server and posts the order counts on EventBus.
     */
    public void refreshNewOrder() {
        String json;
        try {
            // Parsing the filter's string gives a fresh copy, so adding argument fields leaves
            // filter unchanged.
            JSONObject params = new JSONObject(filter.toString());
            Bundle args = getArguments();
            for (String name : new String[]{"type", "date", "soon", "group"}) {
                // putOpt skips nulls, so absent arguments are omitted. With an empty filter,
                // group("doing", "l0") gives {"group":"doing"}.
                params.putOpt(name, args.get(name));
            }
            json = params.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        RetrofitClient.getRetrofit().create(ApiService.class).requestOrderList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseCheck<OrderListBean>(true))
                .subscribeWith(new ApiSubscriber<OrderListBean>(true) {
                    @Override
                    public void onSuccess(OrderListBean bean) {
                        // Clearing first makes the new page replace the old rows instead of being
                        // appended to them.
                        adapter.clear();
                        adapter.addAll(bean.items);
                        // Posts the HashMap itself; EventBus delivers it to subscribers whose
                        // parameter type accepts a HashMap.
                        EventBus.getDefault().post(bean.count);
                    }

                    // A failure leaves the previous rows in place.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
