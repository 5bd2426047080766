/*
 * Stand-in for the Baidu map SDK's initializer, which is not served here: the MapView stand-in
 * draws no map, so there is nothing to initialize or to set the coordinate type for.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Empty; Baidu's sets up its engine.
     */
    public static void initialize(Context appContext) {
    }

    public static void setCoordType(CoordType type) {
    }
}
