/*
 * Binds the registration screen's views to a RegisterActivity's fields, and later releases them.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * target. unbind sets the same eight fields back to null. bind must run after the layout is set,
 * because every lookup needs the view to exist already.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

/**
 * @see butterknife.ButterKnife
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each pair looks a view up and then casts it. The quoted text names the field in the error
    // ButterKnife raises when the id is absent or the view has the wrong type. A layout missing
    // any of these ids therefore fails here, not later.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_message_code, "field 'tvMessageCode'");
    target.tvMessageCode = finder.castView(view, R.id.tv_message_code, "field 'tvMessageCode'");
    view = finder.findRequiredView(source, R.id.ed_phone_number, "field 'edPhoneNumber'");
    target.edPhoneNumber = finder.castView(view, R.id.ed_phone_number, "field 'edPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ed_verification_code, "field 'edVerificationCode'");
    target.edVerificationCode = finder.castView(view, R.id.ed_verification_code, "field 'edVerificationCode'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.ed_repeat_password, "field 'edRepeatPassword'");
    target.edRepeatPassword = finder.castView(view, R.id.ed_repeat_password, "field 'edRepeatPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
  }

  /**
   * Clearing mirrors bind field for field, which drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.checkBox = null;
    target.ivBack = null;
    target.tvMessageCode = null;
    target.edPhoneNumber = null;
    target.edVerificationCode = null;
    target.edPassword = null;
    target.edRepeatPassword = null;
    target.tvRegister = null;
  }
}
