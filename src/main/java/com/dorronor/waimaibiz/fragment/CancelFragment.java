package com.dorronor.waimaibiz.fragment;

/**
 * The order list's 已取消 page.
 */
public class CancelFragment extends WaiMaiOrderListFragment {
    public CancelFragment() {
        setArguments(group("cancel", "l2"));
    }
}
