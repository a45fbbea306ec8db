/*
 * Shows pre-orders in nine tabs, each a WaiMaiOrderListFragment built with 23 and one of three
 * settings: no date, the extra value 1, or one of the next seven dates. initData builds the tab
 * labels and the fragment list in the same order, so index i of titles matches index i of
 * mFragmentList, then hands both to the pager adapter. The top-right text opens
 * AdvanceProductActivity for the date of the current tab's fragment. It is hidden while tab 1 is
 * selected.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AdvanceOrderActivity extends BaseActivity {
    private String[] titles;
    private OrderListFragmentAdapter mAdapter;
    private List<Fragment> mFragmentList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);

        // bind must come first because initData and the lines after it use the bound views.
        ButterKnife.bind(this);
        initData();
        tvRight.setText(R.string.预订单商品);
        tvRight.setOnClickListener(v -> {
            int i = viewPage.getCurrentItem();
            // Guards against a pager index outside the fragment list; every entry is a
            // WaiMaiOrderListFragment, so the cast holds.
            if (i < mFragmentList.size()) {

                String date = ((WaiMaiOrderListFragment) mFragmentList.get(i)).getDate();
                Intent intent=new Intent(this,AdvanceProductActivity.class);
                intent.putExtra("date",date);
                startActivity(intent);
            }
        });
        tvRight.setVisibility(View.VISIBLE);
    }
    private void initData() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTime(new Date());
        titles = new String[9];
        titles[0] = getString(R.string.全部);
        titles[1] = getString(R.string.即将到时);
        // Jumps to today+2 before the loop because indices 2 and 3 use fixed labels; indices 4 to
        // 8 then show the day of month for today+2 through today+6.
        calendar.add(Calendar.DATE, 2);
        for (int i = 2; i < 9; i++) {
            if (i == 2) {
                titles[i] = getString(R.string.今日);
            } else if (i == 3) {
                titles[i] = getString(R.string.明日);
            } else {
                titles[i] = getString(R.string.day_format,calendar.get(Calendar.DATE));
                calendar.add(Calendar.DATE, 1);
            }
        }

        // Fragment dates are computed in GMT+08:00, the same zone as the tab labels.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        c.setTime(new Date());
        mFragmentList = new ArrayList<>();
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null, null));
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null, 1));
        // The formatter uses the calendar's zone so each date matches its label; indices 2 to 8
        // get today through today+6, e.g. index 4 gets today+2, whose day of month is tab 4's
        // label.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        simpleDateFormat.setTimeZone(c.getTimeZone());
        for (int i = 0; i < 7; i++) {
            String date = simpleDateFormat.format(c.getTime());
            Log.e(TAG, date);
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, date, null));
            c.add(Calendar.DATE, 1);
        }

        titleName.setText(R.string.预订单);
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPage.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        viewPage.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPage);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the second tab; only selection changes fire this, so the text
                // stays visible on the initial tab 0.
                tvRight.setVisibility(tab.getPosition()==1?View.GONE:View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private static final String TAG = AdvanceOrderActivity.class.getSimpleName();
    public void onClick() {
        finish();
    }

    TextView titleName;
    TabLayout tabLayout;
    ViewPager viewPage;
    TextView tvRight;
}
