package com.dorronor.waimaibiz.activity;

import com.biz.httputils.net.ResponseCheck;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.OrderBean;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Finds the pickup order of a code. The camera is a device that isn't here: this stand-in for
 * scanning takes the code typed.
 */
public class ScanOrderActivity extends OrderSearchActivity {

    @Override
    protected int getTitleRes() {
        return R.string.扫码取餐;
    }

    @Override
    protected int getHintRes() {
        return R.string.请输入取餐码;
    }

    @Override
    protected Observable<List<OrderBean>> request(String code) {
        return apiService.requestPickupOrder(json("code", code))
                .map(new ResponseCheck<>(true))
                .map(Collections::singletonList);
    }
}
