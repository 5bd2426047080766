/*
 * Shows the wallet screen and routes its taps: the back icon closes it, the recharge row opens
 * RechargeActivity and the withdraw row opens WithdrawalsActivity.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 我的钱包
 */
public class WalletActivity extends AutoLayoutActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_recharge)
    RelativeLayout rlRecharge;
    @Bind(R.id.rl_balance)
    RelativeLayout rlBalance;
    @Bind(R.id.rl_reflect)
    RelativeLayout rlReflect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // This must follow setContentView, because binding finds the views in the layout just set,
        // and the click subscriptions below need these fields to be non-null.
        ButterKnife.bind(this);
        RxView.clicks(ivBack).subscribe(aVoid -> finish());
        // Each tap starts a new activity on top of this one, so the wallet stays on the back stack
        // and returns when that activity closes.
        RxView.clicks(rlRecharge).subscribe(aVoid -> {
            Intent intent = new Intent(this, RechargeActivity.class);
            startActivity(intent);
        });
        RxView.clicks(rlReflect).subscribe(aVoid -> {
            Intent intent = new Intent(this, WithdrawalsActivity.class);
            startActivity(intent);
        });
    }
}
