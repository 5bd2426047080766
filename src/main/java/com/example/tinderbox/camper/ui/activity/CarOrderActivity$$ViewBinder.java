/*
 * Copies each view in a CarOrderActivity's layout into the matching field of that activity, and
 * later clears those same fields. bind must run after the content view is set, because every
 * lookup goes through the finder against the given source. unbind sets each field back to null so
 * the activity no longer holds its views.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

/**
 * Typed on T so that one binder serves CarOrderActivity and any subclass, writing straight into
 * its package-visible fields.
 */
public class CarOrderActivity$$ViewBinder<T extends CarOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the eleven ids is looked up with findRequiredView, which fails with the quoted field
   * description if the id is absent from source. castView then casts the view to the field's
   * declared type, so a changed id or view class in the layout fails here at bind time rather than
   * later in a click handler.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_driver_day, "field 'rlDriverDay'");
    target.rlDriverDay = finder.castView(view, R.id.rl_driver_day, "field 'rlDriverDay'");
    view = finder.findRequiredView(source, R.id.rl_return_day, "field 'rlReturnDay'");
    target.rlReturnDay = finder.castView(view, R.id.rl_return_day, "field 'rlReturnDay'");
    view = finder.findRequiredView(source, R.id.tv_infomation_day, "field 'tvInfomationDay'");
    target.tvInfomationDay = finder.castView(view, R.id.tv_infomation_day, "field 'tvInfomationDay'");
    view = finder.findRequiredView(source, R.id.tv_return_day, "field 'tvReturnDay'");
    target.tvReturnDay = finder.castView(view, R.id.tv_return_day, "field 'tvReturnDay'");
    view = finder.findRequiredView(source, R.id.rl_driver_obtain, "field 'rlDriverObtain'");
    target.rlDriverObtain = finder.castView(view, R.id.rl_driver_obtain, "field 'rlDriverObtain'");
    view = finder.findRequiredView(source, R.id.tv_infomation_obtain, "field 'tvInfomationObtain'");
    target.tvInfomationObtain = finder.castView(view, R.id.tv_infomation_obtain, "field 'tvInfomationObtain'");
    view = finder.findRequiredView(source, R.id.tv_infomation_payment, "field 'tvInfomationPayment'");
    target.tvInfomationPayment = finder.castView(view, R.id.tv_infomation_payment, "field 'tvInfomationPayment'");
    view = finder.findRequiredView(source, R.id.rl_driver_payment, "field 'rlDriverPayment'");
    target.rlDriverPayment = finder.castView(view, R.id.rl_driver_payment, "field 'rlDriverPayment'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
    target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view = finder.findRequiredView(source, R.id.tv_day_number, "field 'tvDayNumber'");
    target.tvDayNumber = finder.castView(view, R.id.tv_day_number, "field 'tvDayNumber'");
  }

  /**
   * Nulls exactly the fields that bind set; any field added to bind needs a matching line here, or
   * the target keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlDriverDay = null;
    target.rlReturnDay = null;
    target.tvInfomationDay = null;
    target.tvReturnDay = null;
    target.rlDriverObtain = null;
    target.tvInfomationObtain = null;
    target.tvInfomationPayment = null;
    target.rlDriverPayment = null;
    target.tvPayment = null;
    target.tvDayNumber = null;
  }
}
