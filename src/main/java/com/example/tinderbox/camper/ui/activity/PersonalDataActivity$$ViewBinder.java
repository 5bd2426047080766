/*
 * Wires each view field of PersonalDataActivity to its view in a layout, and releases those views
 * again. bind looks up every id in source through the Finder and casts the view into the matching
 * field. unbind nulls the same thirteen fields so the activity stops holding its views. bind must
 * run before any field is read, and unbind undoes it field for field.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.zoom.CircleImageView;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local is reused for every field: each pair finds the view by id, then casts it to the
   * field's declared type. A view of a different class under that id fails at the cast, and the
   * quoted description names the field in the error raised when the id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ed_nick_name, "field 'edNickName'");
    target.edNickName = finder.castView(view, R.id.ed_nick_name, "field 'edNickName'");
    view = finder.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName'");
    target.rlNickName = finder.castView(view, R.id.rl_nick_name, "field 'rlNickName'");
    // The layout id is spelled ed_emali and is bound to edEmail; a rename on either side must keep
    // the two matched.
    view = finder.findRequiredView(source, R.id.ed_emali, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.ed_emali, "field 'edEmail'");
    view = finder.findRequiredView(source, R.id.rl_email, "field 'rlEmail'");
    target.rlEmail = finder.castView(view, R.id.rl_email, "field 'rlEmail'");
    view = finder.findRequiredView(source, R.id.rl_head_portrait, "field 'rlHeadPortrait'");
    target.rlHeadPortrait = finder.castView(view, R.id.rl_head_portrait, "field 'rlHeadPortrait'");
    view = finder.findRequiredView(source, R.id.civ_photo, "field 'civPhoto'");
    target.civPhoto = finder.castView(view, R.id.civ_photo, "field 'civPhoto'");
    view = finder.findRequiredView(source, R.id.tv_sex_value, "field 'tvSexValue'");
    target.tvSexValue = finder.castView(view, R.id.tv_sex_value, "field 'tvSexValue'");
    view = finder.findRequiredView(source, R.id.tv_phone_number_value, "field 'tvPhoneNumberValue'");
    target.tvPhoneNumberValue = finder.castView(view, R.id.tv_phone_number_value, "field 'tvPhoneNumberValue'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday_s, "field 'tvBirthdayS'");
    target.tvBirthdayS = finder.castView(view, R.id.tv_birthday_s, "field 'tvBirthdayS'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    view = finder.findRequiredView(source, R.id.tv_modify_information, "field 'tvModifyInformation'");
    target.tvModifyInformation = finder.castView(view, R.id.tv_modify_information, "field 'tvModifyInformation'");
  }

  /**
   * This must list the same fields as bind; any field left out here keeps its view referenced
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.edNickName = null;
    target.rlNickName = null;
    target.edEmail = null;
    target.rlEmail = null;
    target.rlHeadPortrait = null;
    target.civPhoto = null;
    target.tvSexValue = null;
    target.tvPhoneNumberValue = null;
    target.rlSex = null;
    target.tvBirthdayS = null;
    target.rlBirthday = null;
    target.tvModifyInformation = null;
  }
}
