/*
 * Shows five order lists in a pager, switched by five tab rows, under a title bar whose scan icon
 * and second right-hand text open other screens. onCreateView binds the views and registers on the
 * default EventBus. initData, run from onActivityCreated, builds the pages and uses checked to
 * keep the selected row in step with the page. Count maps posted on the bus update each row's
 * badge and show a dot for a positive yuding value, and being shown again posts a RefreshEvent
 * with the current page. onDestroyView unregisters and unbinds.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderMangerFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder bind;
    private OrderFragmentAdapter mFragmentAdapter;
    LinearLayout llReceiveOrder;
    LinearLayout llSendOrder;
    LinearLayout llTakeOrder;
    LinearLayout llReminderOrder;
    LinearLayout llBackOrder;
    NoSlideViewPager viewPage;
    TextView titleName;
    ImageView ivScan;
    TextView rightTv;
    TextView rightSecondTv;

    TextView tvReceiveNum;
    TextView tvSendOrderNum;
    TextView tvTakeOrderNum;
    TextView tvReminderOrderNum;
    TextView tvBackOrderNum;
    ImageView ivReadPoint;
    /**
     * Index of the shown page, kept by the page-change listener and posted when the fragment is
     * shown again.
     */
    int selectedPage = 0;
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Returns the live list, so changes made by callers affect the pages that refreshNewOrder and
     * initData see.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_manager, null);
        bind = ButterKnife.bind(this, v);
        // Registered per view and unregistered in onDestroyView, so counts only arrive while the
        // count labels are bound.
        EventBus.getDefault().register(this);
        return v;
    }

    /**
     * 处理订单数量的变化
     */
    @Subscribe
    public void onOrderCountChange(HashMap<String, String> map) {
        // EventBus matches on the event's class, so any HashMap posted to the default bus lands
        // here; a key missing from the map shows as "0".
        tvReceiveNum.setText(validateOrderCount(map.get("wait_jiedan")));
        tvSendOrderNum.setText(validateOrderCount(map.get("wait_pei")));
        tvTakeOrderNum.setText(validateOrderCount(map.get("wait_ziti")));
        tvReminderOrderNum.setText(validateOrderCount(map.get("cui")));
        tvBackOrderNum.setText(validateOrderCount(map.get("refund")));
        // Only whether yuding parses above zero matters: a count parsed as 3 shows the dot, and 0
        // hides it with GONE.
        int yuding = Utils.parseInt(map.get("yuding"));
        ivReadPoint.setVisibility(yuding > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty becomes "0"; any other text, such as "12", passes through unchanged.
     */
    private String validateOrderCount(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);

        // Page order fixes the meaning of tab indexes 0 to 4. The int arguments are passed through
        // unchanged. A recreated view keeps the pages it had, which the child fragment manager holds.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(18,  null,  null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(19,  null,  null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(20,  null,  null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(21,  null,  null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(22,  null,  null));
        }

        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // A limit of 4 keeps all five pages alive, so switching rows does not rebuild the lists.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so onHiddenChanged can post which page is shown.
                selectedPage = position;
                checked(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On a fresh adapter page 0 is already current, so the listener may not fire; checked(0)
        // marks the first row directly.
        viewPage.setCurrentItem(0, false);
        checked(0);
    }

    /**
     * Exactly one row is selected for positions 0 to 4; any other value clears all five.
     */
    public void checked(int position) {
        llReceiveOrder.setSelected(position == 0);
        llSendOrder.setSelected(position == 1);
        llTakeOrder.setSelected(position == 2);
        llReminderOrder.setSelected(position == 3);
        llBackOrder.setSelected(position == 4);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posts the page index as text, so page 3 posts "3".
            EventBus.getDefault().post(new RefreshEvent(selectedPage + ""));
        }
    }

    public void onClick( View v) {
        // Only the scan and advance-order branches use this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_receive_order:
                // Switches without animation, and checked runs here too, so the row updates even
                // when the page is already current.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;

            case R.id.ll_back_order:
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            case R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.right_second_tv:
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no count event reaches the labels once they are
        // nulled.
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    public void refreshNewOrder() {
        // Requires initData to have filled the list; on an empty list get(0) throws
        // IndexOutOfBoundsException.
        Fragment fragment = mFragmentList.get(0);
        if (fragment != null && fragment instanceof WaiMaiOrderListFragment) {
            ((WaiMaiOrderListFragment) fragment).refreshNewOrder();
        }
    }
}
