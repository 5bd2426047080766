/*
 * Shows the recharge layout and binds its reserved text view; a click on that view shows a long
 * toast reporting a failed recharge and then finishes the activity.
 */
package com.example.tinderbox.camper.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

public class RechargeActivity extends AutoLayoutActivity {
    @Bind(R.id.reserved)
    TextView reserved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // finish runs right after the toast is shown, and the toast stays on screen after the
        // activity closes.
        RxView.clicks(reserved).subscribe(aVoid -> {
            Toast.makeText(this, "充值失败", Toast.LENGTH_LONG).show();
            finish();
        });
    }
}
