/*
 * Generic envelope: getData returns the payload typed by T, beside status and error.
 */
package com.example.tinderbox.camper.network.javabean;

import com.example.tinderbox.camper.network.HttpResult;

/**
 * An answer whose data is of type T.
 */
public class BaseResult<T> extends HttpResult<T> {
    private T data;

    public T getData() {
        return data;
    }
}
