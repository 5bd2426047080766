/*
 * Common envelope that every answer class extends: callers compare status with "1", and on any
 * other status show error.msg to the user.
 */
package com.example.tinderbox.camper.network;

/**
 * The server's answer: status "1" on success, otherwise an error with its message.
 */
public class HttpResult<T> {
    private String status;
    private Error error;

    public String getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    public static class Error {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
