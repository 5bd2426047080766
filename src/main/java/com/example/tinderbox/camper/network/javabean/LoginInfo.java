/*
 * Both fields are set only by the constructor; the class has no getters or setters.
 */
package com.example.tinderbox.camper.network.javabean;

/**
 * Body of login/check: account and password, each in Base64.
 */
public class LoginInfo {
    private String account;
    private String password;

    public LoginInfo(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
