/*
 * ButterKnife binder for CarRentalListActivity: bind looks up each required view by id and casts
 * it into the matching activity field, failing with the quoted description when an id is missing
 * or the view type differs; unbind nulls the same fields.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

public class CarRentalListActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.CarRentalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.drawerLayout = null;
    target.cancel = null;
    target.confirm = null;
  }
}
