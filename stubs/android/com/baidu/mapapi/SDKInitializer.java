/*
 * Stand-in for the Baidu map SDK's initializer, which is not served here: it keeps the context
 * and the coordinate type that the app hands it, for the MapView stand-in.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
