/*
 * Wires the thirteen view fields of MyFragment to the views in an inflated layout and clears them
 * again. bind looks up each field's ID in the source, casts the found view to the field's declared
 * type and stores it on the target. unbind sets the same thirteen fields back to null, so the
 * fragment keeps no view references once its view is torn down. MyFragment's ButterKnife.bind and
 * ButterKnife.unbind calls reach these two methods.
 */
package com.example.tinderbox.camper.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.zoom.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up a view by ID, then casts it to the target field's type,
   * which the cast infers from the assignment. The quoted field description is the text the finder
   * reports when a required view is absent or the cast fails. A layout that lacks any of these IDs
   * therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view = finder.findRequiredView(source, R.id.rb_garage, "field 'rbGarage'");
    target.rbGarage = finder.castView(view, R.id.rb_garage, "field 'rbGarage'");
    view = finder.findRequiredView(source, R.id.rb_leases, "field 'rbLeases'");
    target.rbLeases = finder.castView(view, R.id.rb_leases, "field 'rbLeases'");
    view = finder.findRequiredView(source, R.id.rb_shopping, "field 'rbShopping'");
    target.rbShopping = finder.castView(view, R.id.rb_shopping, "field 'rbShopping'");
    view = finder.findRequiredView(source, R.id.rb_travel, "field 'rbTravel'");
    target.rbTravel = finder.castView(view, R.id.rb_travel, "field 'rbTravel'");
    view = finder.findRequiredView(source, R.id.rl_travels, "field 'rlTravels'");
    target.rlTravels = finder.castView(view, R.id.rl_travels, "field 'rlTravels'");
    view = finder.findRequiredView(source, R.id.rl_copyright_exit, "field 'rlCopyrightExit'");
    target.rlCopyrightExit = finder.castView(view, R.id.rl_copyright_exit, "field 'rlCopyrightExit'");
    view = finder.findRequiredView(source, R.id.rl_setup, "field 'rlSetup'");
    target.rlSetup = finder.castView(view, R.id.rl_setup, "field 'rlSetup'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.rl_collection, "field 'rlCollection'");
    target.rlCollection = finder.castView(view, R.id.rl_collection, "field 'rlCollection'");
    view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet'");
    target.rlWallet = finder.castView(view, R.id.rl_wallet, "field 'rlWallet'");
  }

  /**
   * Nulls every field that bind set, in the same order, so both methods must be kept in step when
   * a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.tvAccount = null;
    target.rlAboutUs = null;
    target.rbGarage = null;
    target.rbLeases = null;
    target.rbShopping = null;
    target.rbTravel = null;
    target.rlTravels = null;
    target.rlCopyrightExit = null;
    target.rlSetup = null;
    target.tvName = null;
    target.ivHeadPortrait = null;
    target.rlCollection = null;
    target.rlWallet = null;
  }
}
