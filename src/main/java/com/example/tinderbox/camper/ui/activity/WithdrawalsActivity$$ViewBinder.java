/*
 * Fills the back icon and the text view with id reserved in a WithdrawalsActivity, using required
 * lookups and casts that fail on a missing or wrongly typed view. Unbind sets both fields back to
 * null.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawalsActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.reserved, "field 'tvReserved'");
    target.tvReserved = (TextView) finder.castView(view, R.id.reserved, "field 'tvReserved'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvReserved = null;
  }
}
