/*
 * Plain holder read through getters only; ScrollingFragment hands these objects to
 * HomePageAdapter, and the values are returned exactly as stored, with no conversion.
 */
package com.example.tinderbox.camper.network.javabean;

/**
 * One camp of camper/list.
 */
public class CamperListData {
    private long id;
    private String title;
    private String address;
    private float grade;
    private String thumb;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public float getGrade() {
        return grade;
    }

    public String getThumb() {
        return thumb;
    }
}
