package com.dorronor.waimaibiz.utils;

import java.text.DecimalFormat;

/**
 * Amounts as shown to the merchant: the currency sign, then two decimals, e.g. "5" gives "¥5.00".
 */
public class NumberFormatUtils {
    private static final NumberFormatUtils INSTANCE = new NumberFormatUtils();

    public static NumberFormatUtils getInstance() {
        return INSTANCE;
    }

    public String format(String price) {
        return "¥" + new DecimalFormat("0.00").format(Utils.parseDouble(price));
    }
}
