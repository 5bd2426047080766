/*
 * Plain holder of six profile strings, exposed through getters only. The empty constructor leaves
 * every field null. The four-argument one fills the editable fields and leaves phone and avatar
 * null, so an object built that way carries neither.
 */
package com.example.tinderbox.camper.network.javabean;

/**
 * The user's profile from user/center, and the body of user/persistent.
 */
public class UserDataInfo {
    private String nickName;
    private String sex;
    private String birthDay;
    private String email;
    private String phone;
    private String avatar;

    public UserDataInfo() {
    }

    public UserDataInfo(String nickName, String sex, String birthDay, String email) {
        this.nickName = nickName;
        this.sex = sex;
        this.birthDay = birthDay;
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
