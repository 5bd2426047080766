/*
 * Stand-in for the Baidu map SDK's MapView, which is not served here: a plain view that shows a
 * solid placeholder where the map would be drawn. It holds no map, so the lifecycle calls of its
 * activity have nothing to start, stop or release.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xC8, 0xE6, 0xC9));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
