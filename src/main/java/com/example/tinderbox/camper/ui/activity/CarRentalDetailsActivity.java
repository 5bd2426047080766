/*
 * Sets up a car details screen: onCreate inflates the layout, lets ButterKnife fill the annotated
 * view fields, then configures the banner, the click handlers and the list, in that order. Clicks
 * are observed as RxView streams; the back arrow ends the activity and the reserve text forwards
 * an extra under key "a". The list is backed by an in-memory string list handed to
 * CarDetailsCommentAdapter.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.utils.Adapter.CarDetailsCommentAdapter;
import com.example.tinderbox.camper.utils.Constant;
import com.jakewharton.rxbinding.view.RxView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;

/**
 * Car detail screen with an auto-playing image banner, a vertical RecyclerView list and a reserve
 * button that opens CarOrderActivity.
 */
public class CarRentalDetailsActivity extends AutoLayoutActivity {

    /**
     * Package-private so the generated ViewBinder can assign it; null until ButterKnife.bind runs
     * in onCreate.
     */
    @Bind(R.id.roll_pager_detail)
    RollPagerView mRollViewPager;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.car_rental_list)
    RecyclerView carRentalList;
    private ArrayList<String> datas;

    private LinearLayoutManager mLinearLayoutManager;
    private CarDetailsCommentAdapter mCarDetailsCommentAdapter;
    @Bind(R.id.reserved)
    TextView reserved;
    @Bind(R.id.rb_configuration_parameter)
    RadioButton rbConfigurationParameter;
    @Bind(R.id.rb_collect_car)
    RadioButton rbCollectCar;
    @Bind(R.id.rb_let_car)
    RadioButton rbLetCar;
    @Bind(R.id.rb_comment)
    RadioButton rbComment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_details);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and must precede the three setup calls that dereference the bound fields.
        ButterKnife.bind(this);
        setBanner();
        initClick();
        initList();
    }

    /**
     * The list always holds ten fixed entries, "张0" through "张9", shown through
     * CarDetailsCommentAdapter.
     */
    private void initList() {
        datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add("张" + i);
        }
        // A default LinearLayoutManager lays rows out vertically, one per element of datas.
        mLinearLayoutManager = new LinearLayoutManager(this);
        carRentalList.setLayoutManager(mLinearLayoutManager);
        mCarDetailsCommentAdapter = new CarDetailsCommentAdapter(this, datas);
        carRentalList.setAdapter(mCarDetailsCommentAdapter);
    }

    private void initClick() {
        RxView.clicks(ivBack).subscribe(aVoid -> {
            finish();
        });
        RxView.clicks(reserved).subscribe(aVoid -> {
            Intent intent = new Intent(CarRentalDetailsActivity.this, CarOrderActivity.class);
            // Same key and value that CarRentalListActivity puts when it opens this screen, passed
            // on to CarOrderActivity.
            intent.putExtra("a", Constant.GARAGE);
            startActivity(intent);
        });

        RxView.clicks(rbCollectCar).subscribe(aVoid -> {
        });
        RxView.clicks(rbComment).subscribe(aVoid -> {
        });
        RxView.clicks(rbConfigurationParameter).subscribe(aVoid -> {
        });
        RxView.clicks(rbLetCar).subscribe(aVoid -> {
        });

    }


    private void setBanner() {
        //设置播放时间间隔
        mRollViewPager.setPlayDelay(1000);
        //设置动画时长
        mRollViewPager.setAnimationDurtion(500);
        //设置适配器
        mRollViewPager.setAdapter(new TestNormalAdapter());

        // Draws the page indicator dots, with the current page in blue and the others in white.
        mRollViewPager.setHintView(new ColorPointHintView(this, Color.BLUE, Color.WHITE));
    }
}
