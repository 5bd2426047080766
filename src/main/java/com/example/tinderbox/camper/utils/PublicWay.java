/*
 * Static mutable state shared app-wide: an Activity list and an adjustable image limit.
 */
package com.example.tinderbox.camper.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
    public static List<Activity> activityList=new ArrayList<Activity>();
    /**
     * 最多选择图片的个数
     */
    public static int num = 9;
}
