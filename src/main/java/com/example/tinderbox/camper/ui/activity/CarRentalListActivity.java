/*
 * Shows a list of cars with a filter drawer on the end edge: onCreate binds views, configures the
 * drawer, wires the click streams and then fills the RecyclerView with ten generated names. The
 * activity registers itself as the adapter's CarItemListener, so row taps come back to
 * onItemClick, which opens CarRentalDetailsActivity. The drawer listener switches the lock mode on
 * each open and close, so the drawer is opened through the filter view rather than by swiping.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.utils.Adapter.CarRentalListAdapter;
import com.example.tinderbox.camper.utils.CarItemListener;
import com.example.tinderbox.camper.utils.Constant;
import com.example.tinderbox.camper.utils.MyLog;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

public class CarRentalListActivity extends AutoLayoutActivity implements CarItemListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.confirm)
    TextView confirm;

    private LinearLayoutManager mLinearLayoutManager;
    private CarRentalListAdapter mCarRentalListAdapter;
    private List<String> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrental_list);
        ButterKnife.bind(this);
        initDrawerLayout();
        initClick();
        initList();
    }

    private void initList() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add("梦幻之车" + i);
        }
        // The list is not a bound field; it is looked up here, and a layout without this id would
        // make the next line throw a NullPointerException.
        RecyclerView carRentalList = (RecyclerView) findViewById(R.id.car_rental_list);
        carRentalList.setLayoutManager(mLinearLayoutManager);
        mCarRentalListAdapter = new CarRentalListAdapter(this, datas);
        carRentalList.setAdapter(mCarRentalListAdapter);
        // Called only after the adapter is created, since setListener dereferences
        // mCarRentalListAdapter.
        setListener();
    }

    private void initClick() {
        RxView.clicks(ivBack)
                .subscribe(aVoid -> {
                    finish();
                });
        // The filter view is looked up directly rather than bound; Gravity.END opens the drawer
        // attached to the end edge.
        RxView.clicks(findViewById(R.id.tv_filter))
                .subscribe(aVoid -> drawerLayout.openDrawer(Gravity.END));
        RxView.clicks(cancel)
                .subscribe(aVoid -> {
                    drawerLayout.closeDrawer(Gravity.END);
                });
        RxView.clicks(confirm)
                .subscribe(aVoid -> {
                    drawerLayout.closeDrawer(Gravity.END);
                });
    }

    private void initDrawerLayout() {
        // Reassigns the field with the same view ButterKnife already bound to R.id.drawer_layout.
        drawerLayout = (DrawerLayout) super.findViewById(R.id.drawer_layout);
        // A scrim colour of 0 is fully transparent, so the content behind the open drawer is not
        // dimmed.
        drawerLayout.setScrimColor(0);
        // The drawer can only be swiped while it is open
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    private void setListener() {
        mCarRentalListAdapter.setOnItemClickListener(this);
    }

    /**
     * Every position opens the same screen; position is only logged, so tapping row 3 logs
     * "position3" and starts CarRentalDetailsActivity with "a" set to Constant.GARAGE.
     */
    @Override
    public void onItemClick(View view, int position) {
        MyLog.e("aaaaa", "position" + position);
        Intent intent = new Intent(CarRentalListActivity.this, CarRentalDetailsActivity.class);
        intent.putExtra("a", Constant.GARAGE);
        startActivity(intent);
    }
}
