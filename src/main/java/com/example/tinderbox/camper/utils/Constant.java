/*
 * Shared keys and request codes for login and user info, image cache path names, and int codes for
 * five content categories. The category codes are all distinct, so each one identifies a single
 * category.
 */
package com.example.tinderbox.camper.utils;

public class Constant {
    public static final String LOGIN_SUCCESS = "loginSuccess";
    public static final String USER_INFO = "userinfo";
    public static final int USER_INFO_CODE = 2000;
    public static final int LOGIN_SUCCESS_CODE = 100;
    public static final int EXIT_LOGIN = 101;

    public static final String IMAGE_CACHDIR = "/camper/imgCache";
    public static final String IMAGE_HEAD = "camper_head.jpg";

    public static final int SCENICSPOTS = 10000;
    public static final int CAR_CAMP = 10086;
    public static final int GARAGE = 10010;
    public static final int TRAVELNOTES = 12580;
    public static final int TOURIST_ROUTE = 12306;
}
