/*
 * Two sort directions; default Gson writes them by constant name.
 */
package com.example.tinderbox.camper.network.javabean;

public enum SortOrder {
    //排序规则
    ASC, DESC
}
