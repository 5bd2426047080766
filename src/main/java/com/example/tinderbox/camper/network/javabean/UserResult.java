/*
 * Envelope whose getData returns a UserDataInfo, whatever the type argument T.
 */
package com.example.tinderbox.camper.network.javabean;

import com.example.tinderbox.camper.network.HttpResult;

/**
 * Answer of user/center.
 */
public class UserResult<T> extends HttpResult<T> {
    private UserDataInfo data;

    public UserDataInfo getData() {
        return data;
    }
}
