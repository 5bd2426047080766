/*
 * Shows a "find" screen with a toolbar and five tappable rows, each of which opens another screen.
 * onCreateView inflates the layout, lets ButterKnife fill the @Bind fields, and then has initClick
 * subscribe to clicks on each row. Four rows open WebViewActivity with a page address under the
 * "url" extra; the map row opens MapActivity. onDestroyView unbinds, which nulls the fields again.
 */
package com.example.tinderbox.camper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.ui.activity.MapActivity;
import com.example.tinderbox.camper.ui.activity.WebViewActivity;
import com.jakewharton.rxbinding.view.RxView;

public class FindFragment extends Fragment {
    /**
     * The bound fields are set by ButterKnife.bind in onCreateView and nulled in onDestroyView, so
     * they are usable only between those two calls.
     */
    @Bind(R.id.rl_travels)
    RelativeLayout rlTravels;
    @Bind(R.id.rl_tourism_bureau)
    RelativeLayout rlTourismBureau;
    @Bind(R.id.rl_investment_bureau)
    RelativeLayout rlInvestmentBureau;
    @Bind(R.id.rl_map)
    RelativeLayout rlMap;
    @Bind(R.id.rl_campaign)
    RelativeLayout rlCampaign;
    @Bind(R.id.find_toolbar)
    Toolbar findToolbar;
    /**
     * The empty public constructor is what the Fragment framework uses to re-create the fragment
     * by itself.
     */
    public FindFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =inflater.inflate(R.layout.fragment_find,container,false);
        // This has to come before initClick, because RxView.clicks needs the row fields to be
        // non-null.
        ButterKnife.bind(this,view);
        initClick();
        return view;
    }

    private void initClick() {

        // Each click emits one event, and the handler builds an Intent from the host activity and
        // starts it from this fragment.
        RxView.clicks(rlTravels)
                .subscribe(click ->{
                    Intent intent =new Intent(getActivity(), WebViewActivity.class);
                    // The page to show goes under the key "url". The other web rows use the same
                    // key with different pages.
                    intent.putExtra("url","https://m.campsite.example/travelnotes/index.html");
                    startActivity(intent);
                });
        RxView.clicks(rlTourismBureau)
                .subscribe(click->{
                    Intent intent =new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url","https://m.campsite.example/member/travellist/travellist.html");
                    startActivity(intent);
                });
        RxView.clicks(rlInvestmentBureau)
                .subscribe(click->{
                    Intent intent =new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url","https://m.campsite.example/investment/investment.html");
                    startActivity(intent);
                });
        RxView.clicks(rlMap)
                .subscribe(click->{
                    // The map row is the only one that passes no extra and opens a different
                    // activity.
                    Intent intent =new Intent(getActivity(), MapActivity.class);
                    startActivity(intent);
                });
        RxView.clicks(rlCampaign)
                .subscribe(click->{
                    Intent intent =new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url","https://m.campsite.example/campactivities/index.html");
                    startActivity(intent);
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so unbinding here drops its references to the
        // destroyed views.
        ButterKnife.unbind(this);
    }


}
