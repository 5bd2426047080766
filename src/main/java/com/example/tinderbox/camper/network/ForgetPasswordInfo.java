/*
 * Holds three strings that only the constructor sets; nothing else in the class changes or exposes
 * them.
 */
package com.example.tinderbox.camper.network;

/**
 * Body of retrievePassword: the phone, the new password in Base64 and the SMS code.
 */
public class ForgetPasswordInfo {
    private String phone;
    private String password;
    private String verificationCode;

    public ForgetPasswordInfo(String phone, String password, String verificationCode) {
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
    }
}
