/*
 * Butter Knife binder for MainActivity: bind looks up each of the five annotated views in the
 * given source by id and stores it in the matching field of the target, and unbind clears those
 * fields again. The activity's call to ButterKnife.bind in onCreate runs bind before any of these
 * fields is read.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is not in the inflated layout, and the description string
   * names the field in that error; castView then narrows the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_homepage, "field 'rbHomepage'");
    target.rbHomepage = finder.castView(view, R.id.rb_homepage, "field 'rbHomepage'");
    view = finder.findRequiredView(source, R.id.rb_riders, "field 'rbRiders'");
    target.rbRiders = finder.castView(view, R.id.rb_riders, "field 'rbRiders'");
    view = finder.findRequiredView(source, R.id.rb_find, "field 'rbFind'");
    target.rbFind = finder.castView(view, R.id.rb_find, "field 'rbFind'");
    view = finder.findRequiredView(source, R.id.rb_my, "field 'rbMy'");
    target.rbMy = finder.castView(view, R.id.rb_my, "field 'rbMy'");
    view = finder.findRequiredView(source, R.id.fml, "field 'fml'");
    target.fml = finder.castView(view, R.id.fml, "field 'fml'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.rbHomepage = null;
    target.rbRiders = null;
    target.rbFind = null;
    target.rbMy = null;
    target.fml = null;
  }
}
