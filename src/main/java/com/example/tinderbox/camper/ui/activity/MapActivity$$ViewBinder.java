/*
 * Connects MapActivity's two view fields to the layout: bind looks each id up in source and casts
 * the view to the field's type, and unbind sets the same fields back to null.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.example.tinderbox.camper.R;

// Generated code from Butter Knife. Do not modify!
public class MapActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both ids.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.bmapView, "field 'mapView'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.mapView = null;
  }
}
