/*
 * Wires the details screen's views into a CarRentalDetailsActivity instance for ButterKnife: bind
 * resolves each layout id through the Finder and stores the cast view in the activity's matching
 * package-private field, and unbind sets those same fields back to null. Every lookup goes through
 * findRequiredView, so a layout lacking any of the ids makes bind fail, using the quoted field
 * description in its message.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

public class CarRentalDetailsActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.CarRentalDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView converts it to the declared type of the
    // field it is stored in, so a view whose type does not match its field also fails with that
    // field's description.
    View view;
    view = finder.findRequiredView(source, R.id.roll_pager_detail, "field 'mRollViewPager'");
    target.mRollViewPager = finder.castView(view, R.id.roll_pager_detail, "field 'mRollViewPager'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.car_rental_list, "field 'carRentalList'");
    target.carRentalList = finder.castView(view, R.id.car_rental_list, "field 'carRentalList'");
    view = finder.findRequiredView(source, R.id.reserved, "field 'reserved'");
    target.reserved = finder.castView(view, R.id.reserved, "field 'reserved'");
    view = finder.findRequiredView(source, R.id.rb_configuration_parameter, "field 'rbConfigurationParameter'");
    target.rbConfigurationParameter = finder.castView(view, R.id.rb_configuration_parameter, "field 'rbConfigurationParameter'");
    view = finder.findRequiredView(source, R.id.rb_collect_car, "field 'rbCollectCar'");
    target.rbCollectCar = finder.castView(view, R.id.rb_collect_car, "field 'rbCollectCar'");
    view = finder.findRequiredView(source, R.id.rb_let_car, "field 'rbLetCar'");
    target.rbLetCar = finder.castView(view, R.id.rb_let_car, "field 'rbLetCar'");
    view = finder.findRequiredView(source, R.id.rb_comment, "field 'rbComment'");
    target.rbComment = finder.castView(view, R.id.rb_comment, "field 'rbComment'");
  }

  @Override
  public void unbind(T target) {
    target.mRollViewPager = null;
    target.ivBack = null;
    target.carRentalList = null;
    target.reserved = null;
    target.rbConfigurationParameter = null;
    target.rbCollectCar = null;
    target.rbLetCar = null;
    target.rbComment = null;
  }
}
