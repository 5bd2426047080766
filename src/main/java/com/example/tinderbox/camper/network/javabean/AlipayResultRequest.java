/*
 * Carries one result string, stored as given, in a field named result.
 */
package com.example.tinderbox.camper.network.javabean;

public class AlipayResultRequest {
    private String result;

    public AlipayResultRequest(String result) {
        this.result = result;
    }
}
