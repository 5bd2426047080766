/*
 * Holds the base address for the Retrofit client and the page addresses built from it; WEATHER is
 * a separate fixed host.
 */
package com.example.tinderbox.camper.network;

public class UrlContact {

    /**
     * Read once when the class loads; the default ends in a slash, which Retrofit's baseUrl
     * requires and which the concatenations below rely on, so an override needs one too.
     */
    public static final String ADDRESS = System.getProperty("camper.address", "http://m.camper.example/");

    public static final String WEATHER = "http://www.tuling123.com/";

    public static final String MY_ADDRESS = ADDRESS;

    /**
     * Each constant is ADDRESS plus a relative path, joined at class load, so setting the property
     * afterwards changes none of them.
     */
    public static final String CAR_CAMPACTIVITY_ADDRESS = ADDRESS + "campactivities/index.html";
    public static final String CAR_MYACTIVITY_ADDRESS = ADDRESS + "myactivity/index.html";
    public static final String CAR_INVESTMENT_ADDRESS = ADDRESS + "investment/investment.html";
    public static final String CAR_TICKETORDER_ADDRESS = ADDRESS + "ticketorder/index.html";
    public static final String CAR_SCENICSPOTS_ADDRESS = ADDRESS + "scenicspots/index.html";
    public static final String CAR_TOURIST_ROUTE_ADDRESS = ADDRESS + "travel/index.html";
    public static final String CAR_CAMP_ADDRESS = ADDRESS + "camper/list/list.html";
    public static final String CAR_TRAVELNOTES_ADDRESS = ADDRESS + "travelnotes/index.html";
    public static final String CAR_GARAGE_ADDRESS = ADDRESS + "garage/list/list.html";
    public static final String CAR_TRAVELLIST_ADDRESS = ADDRESS + "member/travellist/travellist.html";
    public static final String CAR_SINGIN_ADDRESS = ADDRESS + "signin/index.html";
    public static final String CAR_GROUP_SEARCH_ADDRESS = ADDRESS + "group/search.html";

    public static final String CAR_MARKET_ADDRESS = ADDRESS + "market/index.html";
    public static final String CAR_SHOPPING_ADDRESS = ADDRESS + "market/member/myorders/allorderB.html";//购物车
    public static final String CAR_CARORDER_ADDRESS = ADDRESS + "carorder/index.html";
    public static final String CAR_ABOUTS_ADDRESS = ADDRESS + "member/gohome/aboutus.html";
}
