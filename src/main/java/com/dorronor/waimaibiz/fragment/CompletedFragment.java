package com.dorronor.waimaibiz.fragment;

/**
 * The order list's 已退款 page.
 */
public class CompletedFragment extends WaiMaiOrderListFragment {
    public CompletedFragment() {
        setArguments(group("refunded", "l1"));
    }
}
