/*
 * Shows three order pages in a ViewPager under a fixed-mode tab strip whose labels come from
 * titles in page order. onCreateView binds the views with ButterKnife, and initData wires the
 * pager and tabs once the activity exists. Each time the fragment is shown again it posts a
 * RefreshEvent naming the selected tab. A filter picked in FilterActivity comes back through
 * onActivityResult and is passed to every page, and the order-number view opens
 * OrderSearchActivity.
 */
package com.dorronor.waimaibiz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseFragment {
    private OrderListFragmentAdapter mAdapter;
    TabLayout tableLayout;
    ViewPager viewPager;
    int year;
    int month;
    int day;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tags the FilterActivity request; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_CODE_FILTER = 18;
    /**
     * Tab titles, paired by index with the three pages added in initData.
     */
    CharSequence[] titles = {"进行中", "已退款", "已取消"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views bound there are set before initData uses them.
        initData();
    }

    private void initData() {
        // Pages are added once per instance; a recreated view keeps the pages it had, which the
        // child fragment manager holds.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(new ToOrderFragment());
            mFragmentList.add(new CompletedFragment());
            mFragmentList.add(new CancelFragment());
        }
        // The child fragment manager nests the pages inside this fragment.
        mAdapter = new OrderListFragmentAdapter(getChildFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both other pages alive beside the shown one, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // The tabs take their count and labels from the adapter's titles.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            int i = tableLayout.getSelectedTabPosition();
            // The event text is "l" plus the tab index, so the third tab posts "l2".
            EventBus.getDefault().post(new RefreshEvent("l" + i));
        }
    }

    /**
     * The filter chosen in FilterActivity reaches all three lists, which reload with it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled FilterActivity does not return RESULT_OK, so the current filters stay as
        // they are.
        if (requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            for (Fragment fragment : mFragmentList) {
                ((WaiMaiOrderListFragment) fragment).setFilter(data.getStringExtra(FilterActivity.INTENT_PARAM_START_TIME),
                        data.getStringExtra(FilterActivity.INTENT_PARAM_END_TIME),
                        data.getStringExtra(FilterActivity.INTENT_PARAM_ORDER_TYPE));
            }
        }
    }

    public void onClick(View v) {
        // Only the order-number branch uses this intent; the filter branch builds its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_order_num:
                intent.setClass(getActivity(), OrderSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_filter:
                // The result comes back tagged with REQUEST_CODE_FILTER.
                startActivityForResult(new Intent(getContext(), FilterActivity.class), REQUEST_CODE_FILTER);
                break;
            default:
                break;
        }
    }
}
