/*
 * Shows the withdrawal screen, where the back icon closes it and a tap on the reserved text shows
 * a failure toast and then closes the screen.
 */
package com.example.tinderbox.camper.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 钱包提现
 */
public class WithdrawalsActivity extends AutoLayoutActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.reserved)
    TextView tvReserved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        RxView.clicks(ivBack).subscribe(aVoid -> finish());
        // The long toast is shown before finish and stays visible after the activity closes,
        // because a toast is not part of the activity window.
        RxView.clicks(tvReserved).subscribe(aVoid -> {
            Toast.makeText(this, "提现失败", Toast.LENGTH_LONG).show();
            finish();
        });
    }
}
