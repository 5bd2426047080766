/*
 * Wires the login screen's views into a LoginActivity. bind looks up each required view in source
 * by its layout id and casts it into the matching field, and unbind clears those same eight
 * fields. ButterKnife calls bind once the layout is set and unbind when the views are released.
 * Both lists must therefore name the same fields and stay in step with the @Bind fields declared
 * in LoginActivity.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from source, so every id listed here must exist
     * in the inflated layout; the quoted description names the field in that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.ed_account, "field 'edAccount'");
        target.edAccount = finder.castView(view, R.id.ed_account, "field 'edAccount'");
        view = finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'");
        target.edPassword = finder.castView(view, R.id.ed_password, "field 'edPassword'");
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin'");
        target.ivWxLogin = finder.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'");
        view = finder.findRequiredView(source, R.id.iv_wb_login, "field 'ivWbLogin'");
        target.ivWbLogin = finder.castView(view, R.id.iv_wb_login, "field 'ivWbLogin'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    }

    /**
     * Nulling every field drops the activity's references to its views, so the fields read null
     * until bind runs again.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.edAccount = null;
        target.edPassword = null;
        target.tvForgetPassword = null;
        target.tvLogin = null;
        target.ivWxLogin = null;
        target.ivWbLogin = null;
        target.tvRegister = null;
    }
}
