/*
 * Request body of a keyword, a region id and paging; the one-argument constructor leaves title and
 * regionId null, which default Gson omits.
 */
package com.example.tinderbox.camper.network.javabean;

public class CamplistInfo {

    private String title; //关键字
    private Long regionId; //城市id
    private PageInfo page;

    public CamplistInfo( String title,Long regionId,PageInfo page) {
        this.title = title;
        this.regionId = regionId;
        this.page = page;
    }

    public CamplistInfo(PageInfo page) {
        this.page = page;
    }
}
