/*
 * Home screen fragment that lists camps and opens car rental. onCreateView binds the views,
 * attaches HomePageAdapter to the datas list, wires the rental click and requests the camps once.
 * The answer arrives on the main thread and replaces datas in place, so the adapter, which holds
 * that same list, shows it. onDestroyView unbinds the views.
 */
package com.example.tinderbox.camper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.Hospital;
import com.example.tinderbox.camper.network.HttpResultList;
import com.example.tinderbox.camper.network.NetworkApi;
import com.example.tinderbox.camper.network.javabean.CamperListData;
import com.example.tinderbox.camper.network.javabean.CamplistInfo;
import com.example.tinderbox.camper.network.javabean.PageInfo;
import com.example.tinderbox.camper.network.javabean.SortInfo;
import com.example.tinderbox.camper.network.javabean.SortOrder;
import com.example.tinderbox.camper.ui.activity.CarRentalActivity;
import com.example.tinderbox.camper.utils.Adapter.HomePageAdapter;
import com.example.tinderbox.camper.utils.MyLog;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页: camps of the server, best grade first, and the car rental entry.
 */
public class ScrollingFragment extends Fragment {
    @Bind(R.id.tv_car_rental)
    TextView tvCarRental;
    @Bind(R.id.rv_camper_list)
    RecyclerView rvCamperList;

    private String TAG = "ScrollingFragment";
    /**
     * The adapter keeps this exact list, so updates go through clear and addAll; assigning a new
     * list would leave the adapter showing the old one.
     */
    private ArrayList<CamperListData> datas = new ArrayList<>();
    private HomePageAdapter mHomePageAdapter;

    public ScrollingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scrolling, container, false);
        // Binding must come before any use of tvCarRental or rvCamperList, which are null until
        // here.
        ButterKnife.bind(this, view);
        rvCamperList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomePageAdapter = new HomePageAdapter(getActivity(), datas);
        rvCamperList.setAdapter(mHomePageAdapter);
        RxView.clicks(tvCarRental).subscribe(aVoid -> {
            Intent intent = new Intent(getActivity(), CarRentalActivity.class);
            startActivity(intent);
        });
        // Called on every view creation, so returning to the fragment asks the server again and
        // refills the list.
        getCamperList();
        return view;
    }

    private void getCamperList() {
        List<SortInfo> sorts = new ArrayList<>();
        // One sort key, grade descending, so the best-graded camps come first.
        sorts.add(new SortInfo(SortOrder.DESC, "grade"));
        // The request is built with PageInfo(1, 10, sorts) and only this request is made, so no
        // further pages are fetched.
        CamplistInfo camplistInfo = new CamplistInfo(new PageInfo(1, 10, sorts));
        NetworkApi.getInstance(getActivity()).getHealthService().camperList(camplistInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResultList<Hospital>>() {
                    @Override
                    public void onCompleted() {
                        MyLog.e(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list keeps whatever it showed before.
                        MyLog.e(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(HttpResultList<Hospital> result) {
                        // Comparing from the constant side sends a null status to the else branch
                        // instead of throwing here.
                        if ("1".equals(result.getStatus())) {
                            datas.clear();
                            // Replaces rather than appends, so a repeated request does not
                            // duplicate camps.
                            datas.addAll(result.getData());
                            mHomePageAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), result.getError().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the camps in datas survive for the next onCreateView.
        ButterKnife.unbind(this);
    }
}
