/*
 * Callback interface that hands a picker's selected item as an int.
 */
package com.example.tinderbox.camper.ui.mypicker;

public interface LoopListener {
    void onItemSelect(int item);
}
