/*
 * Binds the fragment's car rental text and camp list to their ids in the inflated view, and
 * unbinds them by nulling both fields; ScrollingFragment reaches unbind through ButterKnife.unbind
 * in onDestroyView.
 */
package com.example.tinderbox.camper.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

public class ScrollingFragment$$ViewBinder<T extends ScrollingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_car_rental, "field 'tvCarRental'");
    target.tvCarRental = finder.castView(view, R.id.tv_car_rental, "field 'tvCarRental'");
    view = finder.findRequiredView(source, R.id.rv_camper_list, "field 'rvCamperList'");
    target.rvCamperList = finder.castView(view, R.id.rv_camper_list, "field 'rvCamperList'");
  }

  @Override public void unbind(T target) {
    target.tvCarRental = null;
    target.rvCamperList = null;
  }
}
