package com.dorronor.waimaibiz.fragment;

/**
 * The order list's 进行中 page.
 */
public class ToOrderFragment extends WaiMaiOrderListFragment {
    public ToOrderFragment() {
        setArguments(group("doing", "l0"));
    }
}
