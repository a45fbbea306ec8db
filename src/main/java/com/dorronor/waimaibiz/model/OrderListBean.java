package com.dorronor.waimaibiz.model;

import com.biz.httputils.mode.BaseItems;

import java.util.HashMap;

/**
 * A page of orders with the counts of every order-management tab.
 */
public class OrderListBean extends BaseItems<OrderBean> {
    public HashMap<String, String> count;
}
