/*
 * Pairs a property name with an ASC or DESC direction, one entry of a page's sort list.
 */
package com.example.tinderbox.camper.network.javabean;

public class SortInfo {

    private SortOrder order;
    private String property;

    public SortInfo(SortOrder order, String property) {
        this.order = order;
        this.property = property;
    }
}
