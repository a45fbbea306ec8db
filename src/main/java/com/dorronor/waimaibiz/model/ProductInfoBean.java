/*
 * One product line of an order: its name and how many were ordered.
 */
package com.dorronor.waimaibiz.model;

public class ProductInfoBean {
    public String product_name;
    public int number;
}
