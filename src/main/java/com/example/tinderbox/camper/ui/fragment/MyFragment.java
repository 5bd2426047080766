/*
 * Builds the account screen. It inflates the layout, binds its views and fills in the signed-in
 * user's phone, nickname and avatar from the application object. It then attaches a click handler
 * to each row and button. Most handlers open WebViewActivity with a page address under the "url"
 * extra; the others open native screens, show a message or log the user out. The view fields exist
 * only between onCreateView and onDestroyView, where ButterKnife binds and unbinds them.
 */
package com.example.tinderbox.camper.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.ui.activity.LoginActivity;
import com.example.tinderbox.camper.ui.activity.CarOrderActivity;
import com.example.tinderbox.camper.ui.activity.SettingActivity;
import com.example.tinderbox.camper.ui.activity.WalletActivity;
import com.example.tinderbox.camper.ui.activity.WebViewActivity;
import com.example.tinderbox.camper.utils.Constant;
import com.example.tinderbox.camper.zoom.CircleImageView;
import com.jakewharton.rxbinding.view.RxView;

public class MyFragment extends Fragment {
    /**
     * Filled by the generated binder during ButterKnife.bind. This and every bound field below are
     * null outside the bound view's lifetime.
     */
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.rb_garage)
    RadioButton rbGarage;
    @Bind(R.id.rb_leases)
    RadioButton rbLeases;
    @Bind(R.id.rb_shopping)
    RadioButton rbShopping;
    @Bind(R.id.rb_travel)
    RadioButton rbTravel;
    @Bind(R.id.rl_travels)
    RelativeLayout rlTravels;
    @Bind(R.id.rl_copyright_exit)
    RelativeLayout rlCopyrightExit;

    @Bind(R.id.rl_setup)
    RelativeLayout rlSetup;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_head_portrait)
    CircleImageView ivHeadPortrait;
    @Bind(R.id.rl_collection)
    RelativeLayout rlCollection;
    @Bind(R.id.rl_wallet)
    RelativeLayout rlWallet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);

        // Must run before the setText and Glide calls, which would otherwise dereference null
        // fields.
        ButterKnife.bind(this, view);

        tvAccount.setText(getApp().getUserDataInfo().getPhone());
        tvName.setText(getApp().getUserDataInfo().getNickName());
        // The avatar URL is the fixed picture path with the stored avatar value appended.
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this)
                .load("http://m.camper.example/load/picture/" + getApp().getUserDataInfo().getAvatar())
                .into(ivHeadPortrait);
//        点击事件
        initClick();
        return view;
    }

    private void initClick() {
        // Each click the view emits runs the handler once. Repeated taps therefore start one
        // activity per tap, since nothing filters them.
        RxView.clicks(rlAboutUs).subscribe(aVoid -> {
            Intent startintent = new Intent(getActivity(), WebViewActivity.class);
            startintent.putExtra("url", "https://m.camper.example/member/gohome/aboutus.html");
            startActivity(startintent);
        });
        RxView.clicks(rlCollection).subscribe(aVoid -> {
            Toast.makeText(getActivity(), "暂无收藏", Toast.LENGTH_LONG).show();
        });
        RxView.clicks(rbLeases).subscribe(aVoid -> {
            Intent startintent = new Intent(getActivity(), CarOrderActivity.class);
            startintent.putExtra("url", "https://m.camper.example/member/gohome/aboutus.html");
            startActivity(startintent);
        });
        RxView.clicks(rbGarage).subscribe(aVoid -> {

            Intent startintent = new Intent(getActivity(), WebViewActivity.class);
            startintent.putExtra("url", "https://m.camper.example/carorder/index.html");
            startActivity(startintent);
        });
        RxView.clicks(rbShopping).subscribe(aVoid -> {

            Intent startintent = new Intent(getActivity(), WebViewActivity.class);
            startintent.putExtra("url", "https://m.camper.example/market/member/myorders/allorderB.html");
            startActivity(startintent);
        });
        RxView.clicks(rbTravel).subscribe(aVoid -> {

            Intent startintent = new Intent(getActivity(), WebViewActivity.class);
            startintent.putExtra("url", "https://m.camper.example/ticketorder/index.html");
            startActivity(startintent);
        });
        RxView.clicks(rlTravels).subscribe(aVoid -> {
            Intent startintent = new Intent(getActivity(), WebViewActivity.class);
            startintent.putExtra("url", "https://m.camper.example/myactivity/index.html");
            startActivity(startintent);
        });
        // Logout writes empty strings over the stored password and account and saves them
        // synchronously with commit before the login screen starts. It then opens LoginActivity
        // with request code 2 and clears the application's login flag.
        RxView.clicks(rlCopyrightExit).subscribe(aVoid -> {
            SharedPreferences pref = getActivity().getSharedPreferences(Constant.USER_INFO, Constant.USER_INFO_CODE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("pw", "");
            editor.putString("account", "");
            editor.commit();
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 2);
            getApp().setLoginStatus(false);
        });
        RxView.clicks(rlWallet).subscribe(aVoid -> startActivity(new Intent(getActivity(), WalletActivity.class)));
        RxView.clicks(rlSetup).subscribe(aVoid -> {

            Intent startintent = new Intent(getActivity(), SettingActivity.class);
            startActivity(startintent);
        });
    }
    /**
     * Casts the application context to MyApp. It only works while the fragment is attached to an
     * activity and the app's Application class is MyApp.
     */
    public MyApp getApp() {
        return (MyApp) getActivity().getApplicationContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references after the superclass has torn down the view, so the fragment
        // holds no views past their lifetime.
        ButterKnife.unbind(this);
    }
}
