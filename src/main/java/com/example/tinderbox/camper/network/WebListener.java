/*
 * Declares one callback that receives a chosen date as a plain string.
 */
package com.example.tinderbox.camper.network;

/*网页与本地的监听*/
public interface WebListener {
    void onChooseDate(String date);
}
