/*
 * Settings screen that routes its rows to other screens. onCreate sets the layout, binds the views
 * and then subscribes click handlers in initClick. Back closes the screen, the user-data row opens
 * PersonalDataActivity and the password row opens ForgetPasswordActivity.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

public class SettingActivity extends AutoLayoutActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_userdata)
    RelativeLayout rlUserdata;
    @Bind(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.tv_clean)
    TextView tvClean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // initClick runs after bind because the click streams read the bound view fields; calling
        // it earlier would hand null views to RxView.
        initClick();
    }

    private void initClick() {
        RxView.clicks(ivBack).subscribe(aVoid -> finish());
        RxView.clicks(rlUserdata).subscribe(aVoid -> {
            Intent intent=new Intent(this,PersonalDataActivity.class);
            startActivity(intent);

        });
        RxView.clicks(rlModifyPassword).subscribe(aVoid -> {
            Intent intent=new Intent(this,ForgetPasswordActivity.class);
            startActivity(intent);

        });
        // The handler resets the size label to 0M and shows a success toast.
        RxView.clicks(rlClearCache).subscribe(aVoid -> {
            tvClean.setText("0M");
            Toast.makeText(this,"缓存清除成功",Toast.LENGTH_LONG).show();

        });


    }
}
