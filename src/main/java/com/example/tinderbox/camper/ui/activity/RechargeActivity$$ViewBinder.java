/*
 * Butter Knife binder for RechargeActivity: bind finds the view with id reserved in the source and
 * stores it in the target's reserved field, failing if the layout lacks it, and unbind sets that
 * field back to null.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

// Generated code from Butter Knife. Do not modify!
public class RechargeActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reserved, "field 'reserved'");
    target.reserved = finder.castView(view, R.id.reserved, "field 'reserved'");
  }

  @Override public void unbind(T target) {
    target.reserved = null;
  }
}
