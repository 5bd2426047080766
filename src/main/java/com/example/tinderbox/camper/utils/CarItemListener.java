/*
 * Callback that gives the clicked row's view and its position.
 */
package com.example.tinderbox.camper.utils;

import android.view.View;

public interface CarItemListener {
    void onItemClick(View view,int position);
}
