/*
 * Copies the two entries out of the map once, at construction. A key absent from the map leaves
 * its field null, and later changes to the map are not seen.
 */
package com.example.tinderbox.camper.network.javabean;

import java.util.Map;

/**
 * What PayTask.payV2 hands back: resultStatus ("9000" when paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
