/*
 * Wires the thirteen view fields of CarRentalActivity to the views with matching ids in a given
 * source, and clears them again. bind runs through ButterKnife.bind, which CarRentalActivity calls
 * in onCreate after setContentView, so each lookup searches the already inflated layout. unbind
 * sets every one of those fields back to null.
 */
package com.example.tinderbox.camper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;

@SuppressWarnings("unchecked")
public class CarRentalActivity$$ViewBinder<T extends CarRentalActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two steps. findRequiredView looks the id up in source and throws if it is
     * absent, quoting the field description in the message. castView then converts the found view
     * to the field's declared type. One missing id fails the whole bind, so no field is left
     * silently null.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for every lookup. Each found view is stored in its field before
        // the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_pick_up_time, "field 'tvPickUpTime'");
        // If the view at tv_pick_up_time is not a TextView, the declared type of tvPickUpTime, the
        // cast fails and the message quotes the same field description.
        target.tvPickUpTime =  finder.castView(view, R.id.tv_pick_up_time, "field 'tvPickUpTime'");
        view = finder.findRequiredView(source, R.id.tv_give_up_time, "field 'tvGiveUpTime'");
        target.tvGiveUpTime =  finder.castView(view, R.id.tv_give_up_time, "field 'tvGiveUpTime'");
        view = finder.findRequiredView(source, R.id.collect_city_partition, "field 'collectCityPartition'");
        target.collectCityPartition =  finder.castView(view, R.id.collect_city_partition, "field 'collectCityPartition'");
        view = finder.findRequiredView(source, R.id.return_city_partition, "field 'returnCityPartition'");
        target.returnCityPartition =  finder.castView(view, R.id.return_city_partition, "field 'returnCityPartition'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack =  finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.collect_city, "field 'collectCity'");
        target.collectCity =  finder.castView(view, R.id.collect_city, "field 'collectCity'");
        view = finder.findRequiredView(source, R.id.rl_pick_up, "field 'rlPickUp'");
        target.rlPickUp =  finder.castView(view, R.id.rl_pick_up, "field 'rlPickUp'");
        view = finder.findRequiredView(source, R.id.return_city, "field 'returnCity'");
        target.returnCity =  finder.castView(view, R.id.return_city, "field 'returnCity'");
        view = finder.findRequiredView(source, R.id.rl_give_back, "field 'rlGiveBack'");
        target.rlGiveBack =  finder.castView(view, R.id.rl_give_back, "field 'rlGiveBack'");
        view = finder.findRequiredView(source, R.id.tv_number_of_days, "field 'tvNumberOfDays'");
        target.tvNumberOfDays =  finder.castView(view, R.id.tv_number_of_days, "field 'tvNumberOfDays'");
        view = finder.findRequiredView(source, R.id.ll_pick_up_time, "field 'llPickUpTime'");
        target.llPickUpTime =  finder.castView(view, R.id.ll_pick_up_time, "field 'llPickUpTime'");
        view = finder.findRequiredView(source, R.id.ll_give_up_time, "field 'llGiveUpTime'");
        target.llGiveUpTime =  finder.castView(view, R.id.ll_give_up_time, "field 'llGiveUpTime'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch =  finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    }

    /**
     * Clears the same thirteen fields that bind fills, so the target no longer holds references to
     * those views.
     */
    @Override
    public void unbind(T target) {
        target.tvPickUpTime = null;
        target.tvGiveUpTime = null;
        target.collectCityPartition = null;
        target.returnCityPartition = null;
        target.ivBack = null;
        target.collectCity = null;
        target.rlPickUp = null;
        target.returnCity = null;
        target.rlGiveBack = null;
        target.tvNumberOfDays = null;
        target.llPickUpTime = null;
        target.llGiveUpTime = null;
        target.tvSearch = null;
    }
}
