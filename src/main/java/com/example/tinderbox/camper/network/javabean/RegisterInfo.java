/*
 * Holds three strings that only the constructor sets; the class has no getters or setters, so they
 * cannot be read back or changed.
 */
package com.example.tinderbox.camper.network.javabean;

/**
 * Body of doRegister: the phone, the password in Base64 and the SMS code.
 */
public class RegisterInfo {
    private String phone;
    private String password;
    private String verificationCode;

    public RegisterInfo(String phone, String password, String verificationCode) {
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
    }
}
