/*
 * Adds the list of camps to the envelope; ScrollingFragment copies getData into its adapter's list
 * when status is "1".
 */
package com.example.tinderbox.camper.network;

import com.example.tinderbox.camper.network.javabean.CamperListData;

import java.util.ArrayList;

/**
 * One page of camps from camper/list.
 */
public class HttpResultList<T> extends HttpResult<T> {
    private ArrayList<CamperListData> data;

    public ArrayList<CamperListData> getData() {
        return data;
    }
}
