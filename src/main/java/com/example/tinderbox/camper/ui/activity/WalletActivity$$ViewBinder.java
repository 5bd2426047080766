/*
 * Fills the four view fields of a WalletActivity from its layout when ButterKnife.bind runs, and
 * clears them again on unbind. Each id is first looked up as a required view and then cast to the
 * field's declared type. A missing id or a view of the wrong type stops binding with an error that
 * names the field, so layout and fields must stay in step.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

// Generated code from Butter Knife. Do not modify!
public class WalletActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.rl_recharge, "field 'rlRecharge'");
    target.rlRecharge = (RelativeLayout) finder.castView(view, R.id.rl_recharge, "field 'rlRecharge'");
    view = (View) finder.findRequiredView(source, R.id.rl_balance, "field 'rlBalance'");
    target.rlBalance = (RelativeLayout) finder.castView(view, R.id.rl_balance, "field 'rlBalance'");
    view = (View) finder.findRequiredView(source, R.id.rl_reflect, "field 'rlReflect'");
    target.rlReflect = (RelativeLayout) finder.castView(view, R.id.rl_reflect, "field 'rlReflect'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rlRecharge = null;
    target.rlBalance = null;
    target.rlReflect = null;
  }
}
