/*
 * Binds the settings screen's views to SettingActivity's fields and clears them again. bind finds
 * each required id in source, casts the view to the field's type and stores it. A missing id or
 * wrong type makes ButterKnife throw with the quoted field name. unbind nulls the same five fields
 * so the activity no longer holds its views.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

/**
 * @see butterknife.ButterKnife
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_userdata, "field 'rlUserdata'");
    target.rlUserdata = finder.castView(view, R.id.rl_userdata, "field 'rlUserdata'");
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword'");
    target.rlModifyPassword = finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tvClean'");
    target.tvClean = finder.castView(view, R.id.tv_clean, "field 'tvClean'");
  }

  /**
   * Clearing mirrors bind field for field, so a field added to one method needs the other too.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlUserdata = null;
    target.rlModifyPassword = null;
    target.rlClearCache = null;
    target.tvClean = null;
  }
}
