/*
 * Connects the six views of a FindFragment layout to its fields and later clears them, following
 * ButterKnife's ViewBinder contract. bind looks up each id in the source through the Finder and
 * casts the view into the matching field. unbind nulls those same six fields. bind must run before
 * the fields are used, and unbind only after the views are no longer needed.
 */
package com.example.tinderbox.camper.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id and casts it to the field's type. The quoted
   * text names the field in the error raised when the lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_toolbar, "field 'findToolbar'");
    target.findToolbar = finder.castView(view, R.id.find_toolbar, "field 'findToolbar'");
    view = finder.findRequiredView(source, R.id.rl_travels, "field 'rlTravels'");
    target.rlTravels = finder.castView(view, R.id.rl_travels, "field 'rlTravels'");
    view = finder.findRequiredView(source, R.id.rl_tourism_bureau, "field 'rlTourismBureau'");
    target.rlTourismBureau = finder.castView(view, R.id.rl_tourism_bureau, "field 'rlTourismBureau'");
    view = finder.findRequiredView(source, R.id.rl_investment_bureau, "field 'rlInvestmentBureau'");
    target.rlInvestmentBureau = finder.castView(view, R.id.rl_investment_bureau, "field 'rlInvestmentBureau'");
    view = finder.findRequiredView(source, R.id.rl_map, "field 'rlMap'");
    target.rlMap = finder.castView(view, R.id.rl_map, "field 'rlMap'");
    view = finder.findRequiredView(source, R.id.rl_campaign, "field 'rlCampaign'");
    target.rlCampaign = finder.castView(view, R.id.rl_campaign, "field 'rlCampaign'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer refers to the old view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.findToolbar = null;
    target.rlTravels = null;
    target.rlTourismBureau = null;
    target.rlInvestmentBureau = null;
    target.rlMap = null;
    target.rlCampaign = null;
  }
}
