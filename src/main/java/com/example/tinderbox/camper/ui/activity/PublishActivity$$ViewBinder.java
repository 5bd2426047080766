/*
 * Fills the five view fields of PublishActivity from the layout and clears them again. bind looks
 * each id up in source, fails when one is missing, and casts the view to the field's type. unbind
 * nulls the same five fields, so the activity no longer points at its views.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

// Generated code from Butter Knife. Do not modify!
public class PublishActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
    target.tvPublish = (TextView) finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    // The field and its id share the name noScrollgridview; renaming the field means changing this
    // binder as well.
    view = (View) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = (GridView) finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = (View) finder.findRequiredView(source, R.id.tv_add_photo, "field 'tvAddPhoto'");
    target.tvAddPhoto = (TextView) finder.castView(view, R.id.tv_add_photo, "field 'tvAddPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvPublish = null;
    target.etContent = null;
    target.noScrollgridview = null;
    target.tvAddPhoto = null;
  }
}
