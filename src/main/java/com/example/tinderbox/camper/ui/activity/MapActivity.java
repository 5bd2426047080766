/*
 * Shows a map screen whose back icon closes the activity. onCreate sets the layout and binds the
 * fields before subscribing to clicks, since ivBack is null until bind. Each resume, pause and
 * destroy of the activity is passed on to the MapView after the activity's own step.
 */
package com.example.tinderbox.camper.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.example.tinderbox.camper.R;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 地图: shows the Baidu map and hands it the activity's lifecycle.
 */
public class MapActivity extends AutoLayoutActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.bmapView)
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        RxView.clicks(ivBack).subscribe(aVoid -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
