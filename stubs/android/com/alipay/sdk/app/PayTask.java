/*
 * Billing stand-in for the Alipay SDK's PayTask, which is not served here and is not rebuilt: it
 * takes no payment. It answers that the user did not pay, unless a test's own call to
 * answerPaid(true) makes it answer paid, with the trade number taken from the order's pay string.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether later payV2 calls answer paid. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /**
     * Answers at once, shows nothing and ignores showLoading; Alipay's payV2 opens its payment
     * flow and blocks until the user leaves it.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", "out_trade_no=" + tradeNumber(orderInfo) + "&trade_status=TRADE_SUCCESS");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    private static String tradeNumber(String orderInfo) {
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                return pair.substring("out_trade_no=".length());
            }
        }
        return "";
    }
}
