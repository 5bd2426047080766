/*
 * Adds a single string data field to the common envelope of status and error.
 */
package com.example.tinderbox.camper.network.javabean;

import com.example.tinderbox.camper.network.HttpResult;

/**
 * Answer of an order call: data is the order's pay string for PayTask.
 */
public class AlipayResult<T> extends HttpResult<T> {
    private String data;

    public String getData() {
        return data;
    }
}
