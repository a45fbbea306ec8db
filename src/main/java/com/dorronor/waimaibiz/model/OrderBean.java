/*
 * Holds an order's fields as public strings plus its products, and builds the multi-line text that
 * the order lists show.
 */
package com.dorronor.waimaibiz.model;

import java.util.List;

/**
 * One order as the server lists it; toString is its row in the order lists.
 */
public class OrderBean {
    public String order_id;
    public String contact;
    public String mobile;
    public String addr;
    public String amount;
    public String yuding_time;
    public List<ProductInfoBean> products;

    @Override
    public String toString() {
        StringBuilder row = new StringBuilder(order_id).append("  ").append(contact).append("  ").append(mobile)
                .append('\n').append(addr).append("\n¥").append(amount);
        // The pre-order time is appended only when present.
        if (yuding_time != null) row.append("  ").append(yuding_time);
        // Adds one line per product as name x number, so a product "Rice" with number 2 gives
        // "Rice x2".
        for (ProductInfoBean p : products) row.append('\n').append(p.product_name).append(" x").append(p.number);
        return row.toString();
    }
}
