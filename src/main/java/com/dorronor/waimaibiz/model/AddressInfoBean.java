/*
 * Holds one address as read-only strings, and is Serializable so it can go into an Intent extra.
 * toString gives the row text: contact and mobile, then address and house on a second line.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

/**
 * A saved delivery address.
 */
public class AddressInfoBean implements Serializable {
    private String addr;
    private String lat;
    private String lng;
    private String contact;
    private String mobile;
    private String house;

    public String getAddr() {
        return addr;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHouse() {
        return house;
    }

    @Override
    public String toString() {
        // Address and house are joined with no separator, so contact A, mobile 1, addr X and house
        // 2 give "A  1\nX2"; a missing field prints null.
        return contact + "  " + mobile + "\n" + addr + house;
    }
}
