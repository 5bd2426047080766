/*
 * Fills the five view fields of a WebViewActivity from its layout and clears them on unbind. Each
 * id is looked up as a required view and then cast to the field type. Field names need not match
 * ids, for example id web fills webView. A missing id or a wrong view class stops binding with an
 * error naming the field.
 */
package com.example.tinderbox.camper.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

// Generated code from Butter Knife. Do not modify!
public class WebViewActivity$$ViewBinder<T extends com.example.tinderbox.camper.ui.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.web, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.web, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The cast is to the support library Toolbar, so the layout must declare that class under this
    // id or binding fails here.
    view = (View) finder.findRequiredView(source, R.id.find_toolbar, "field 'findToolbar'");
    target.findToolbar = (Toolbar) finder.castView(view, R.id.find_toolbar, "field 'findToolbar'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.iv_corner, "field 'ivCorner'");
    target.ivCorner = (ImageView) finder.castView(view, R.id.iv_corner, "field 'ivCorner'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.tvTitle = null;
    target.findToolbar = null;
    target.ivBack = null;
    target.ivCorner = null;
  }
}
