/*
 * Holds process-wide session state (login flag, current user data, cookie list) that screens and
 * the network layer read and write through plain getters and setters. onCreate initialises the map
 * SDK with BD09LL coordinates before anything uses it, then creates an empty user data object, so
 * getUserDataInfo is non-null after startup unless a caller later sets null.
 */
package com.example.tinderbox.camper;

import android.app.Application;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.example.tinderbox.camper.network.javabean.UserDataInfo;
import com.example.tinderbox.camper.utils.MyLog;

import java.util.List;

import okhttp3.Cookie;

public class MyApp extends Application {
    /**
     * Starts false. Every payment entry point in Contact reads it and sends the user to the login
     * screen while it is false.
     */
    private boolean loginStatus=false;
    public UserDataInfo userDataInfo;
    private List<Cookie> cookies;

    public UserDataInfo getUserDataInfo() {
        return userDataInfo;
    }

    public void setUserDataInfo(UserDataInfo userDataInfo) {
        this.userDataInfo = userDataInfo;
    }

    public void setLoginStatus(boolean b) {
        this.loginStatus=b;
    }
    public boolean getLoginStatus(){
        return loginStatus;
    }
    public List<Cookie> getCookies() {
        return cookies;
    }

    public void setCookies(List<Cookie> cookies) {
        // 只记录数量，不把会话 cookie 写进日志
        MyLog.e("appcle", "cookies: " + (cookies == null ? 0 : cookies.size()));
        this.cookies = cookies;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // 在使用 SDK 各组间之前初始化 context 信息
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        userDataInfo = new UserDataInfo();
    }
}
