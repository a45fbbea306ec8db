/*
 * Checks that when the server answers fadan with an error, the callback gets start, then failure
 * with the server's message, then after, in that order and with no success call.
 */
package com.dorronor.waimaibiz.utils;

import static org.junit.Assert.assertEquals;

import com.dorronor.waimaibiz.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SanfangApiHolderTest extends ServerTest {

    @Test
    public void anErrorAnswerReachesTheFailurePathWithTheServersMessage() throws Exception {
        List<String> calls = new ArrayList<>();
        SanfangApiHolder.getInstance().fadan("{\"mobile\":\"13912345678\"}", new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                calls.add("start");
            }

            @Override
            public void onSuccessResult(String msg) {
                calls.add("success " + msg);
            }

            @Override
            public void onFaluairResult(String msg) {
                calls.add("failure " + msg);
            }

            @Override
            public void afterRequest() {
                calls.add("after");
            }
        });
        // The test waits for after because it is the last callback. By then the list holds every
        // earlier call, and the full comparison fails on any extra success or failure.
        await(() -> calls.contains("after"));
        assertEquals(List.of("start", "failure 请填写联系人、电话和地址", "after"), calls);
    }
}
