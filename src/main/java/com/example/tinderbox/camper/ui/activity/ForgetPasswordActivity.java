/*
 * Screen that resets an account's password using the phone number and an SMS verification code.
 * onCreate inflates the layout, binds the views and wires three click streams in initClick. The
 * back icon closes the screen. The code button starts a 60-second countdown and requests a code
 * for the typed number. The reset button validates the input, Base64-encodes the password and
 * submits it. On status "1" the activity returns RESULT_OK with the account and the typed,
 * unencoded password as extras; the countdown subscription is kept in a field so onDestroy can end
 * it.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.ForgetPasswordInfo;
import com.example.tinderbox.camper.network.HttpResult;
import com.example.tinderbox.camper.network.NetworkApi;
import com.example.tinderbox.camper.utils.MyLog;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ForgetPasswordActivity extends AutoLayoutActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @Bind(R.id.ed_verification_code)
    EditText edVerificationCode;
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.ed_repeat_password)
    EditText edRepeatPassword;
    @Bind(R.id.tv_reset)
    TextView tvReset;
    @Bind(R.id.tv_message_code)
    TextView tvMessageCode;
    /**
     * Holds the latest countdown started by the code button; each accepted click replaces it, and
     * only the one held is unsubscribed in onDestroy.
     */
    private Subscription countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout; initClick relies on the fields already being set.
        ButterKnife.bind(this);
        initClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, so it no longer holds it or updates its views
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }

    private void initClick() {
        RxView.clicks(ivBack).subscribe(aVoid -> {
            finish();
        });
        // Checks run in order: phone format, password rule, then match of the two passwords. The
        // first failing check shows its toast and nothing is sent.
        RxView.clicks(tvReset).subscribe(aVoid -> {
            String account = edPhoneNumber.getText().toString().trim();
            String pw = edPassword.getText().toString().trim();
            String apw = edRepeatPassword.getText().toString().trim();
            String code = edVerificationCode.getText().toString().trim();


            // Accepts 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8; for example
            // "13812345678" matches and "12812345678" does not.
            String regEx = "^^1[34578]\\d{9}$";

            Pattern pattern = Pattern.compile(regEx);

            Matcher matcher = pattern.matcher(account);

            boolean matched = matcher.matches();

            if (!matched) {
                MyLog.e(TAG, matched + "手机号不正确");
                Toast.makeText(ForgetPasswordActivity.this, "手机号不正确", Toast.LENGTH_LONG).show();
            } else {
                // The lookaheads reject passwords made only of digits, only of letters, or only of
                // other characters, and the length must be 6 to 20. For example "abc123" passes,
                // while "123456" and "abcdef" fail.
                String pwEx = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$";
                pattern = Pattern.compile(pwEx);

                matcher = pattern.matcher(pw);
                matched = matcher.matches();

                if (!matched) {
                    MyLog.e(TAG, matched + "请输入6位密码（字母+数字）");
                    Toast.makeText(ForgetPasswordActivity.this, "请输入6位密码（字母+数字）", Toast.LENGTH_LONG).show();
                } else if (!pw.equals(apw)) {
                    MyLog.e(TAG, matched + "两次输入的密码不正确");
                    Toast.makeText(ForgetPasswordActivity.this, "两次输入的密码不正确", Toast.LENGTH_LONG).show();
                } else {

                    try {
                        // Base64 DEFAULT inserts line breaks, and removing "\n" leaves a single
                        // line; for example "abc123" becomes "YWJjMTIz".
                        pw = new String(Base64.encode(pw.getBytes(), Base64.DEFAULT), "UTF-8").replace("\n", "");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    ForgetPasswordInfo passwordInfo = new ForgetPasswordInfo(account, pw, code);

                    NetworkApi api = NetworkApi.getInstance(this);
                    // The request is subscribed on the io scheduler and observed on the main
                    // thread, so the callbacks can show toasts and read views directly.
                    api.getHealthService()
                            .retrievePassword(passwordInfo)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<HttpResult>() {
                                @Override
                                public void onCompleted() {
                                    MyLog.e(TAG, "onCompleted2");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    MyLog.e(TAG, "onError2: " + e.toString());
                                    // Network or parsing failures show a generic failure toast and
                                    // leave the screen open for another try.
                                    Toast.makeText(ForgetPasswordActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onNext(HttpResult httpResult) {
                                    // Status "1" means success. Any other status shows the
                                    // server's error message and keeps the screen open.
                                    if (httpResult.getStatus().equals("1")) {
                                        Toast.makeText(ForgetPasswordActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                                        MyLog.e(TAG, "onNext: " + httpResult.getStatus());

                                        Intent intent = new Intent();

                                        // These locals shadow the outer ones and re-read the
                                        // fields, so the caller receives the plain password rather
                                        // than the encoded one that was sent.
                                        String account = edPhoneNumber.getText().toString().trim();
                                        String pw = edPassword.getText().toString().trim();

                                        intent.putExtra("account", account);
                                        intent.putExtra("pw", pw);

                                        // The result has to be set before finish so the starting
                                        // activity receives these extras.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        MyLog.e(TAG, "onNext: " + httpResult.getStatus());
                                        Toast.makeText(ForgetPasswordActivity.this, httpResult.getError().getMsg(), Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                }
            }

        });
        // throttleFirst passes one click and drops the rest for 60 seconds, which matches the
        // countdown length; the button is also disabled while counting.
        RxView.clicks(tvMessageCode).throttleFirst(60, TimeUnit.SECONDS).subscribe(
                aVoid -> {//点击事件触发后60秒内不能再次触发
                    //按钮上显示60秒倒计时
                    countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take(61)
                            .map(aLong -> 60 - aLong)
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    //开始倒计时时将按钮设置为暗色，不可用
                                    tvMessageCode.setEnabled(false);
                                    tvMessageCode.setBackgroundColor(Color.GRAY);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                // Fires after 0 has been shown, about 60 seconds in, and restores
                                // the label, colour and button.
                                @Override
                                public void onCompleted() {
                                    //倒计时完毕后恢复按钮文字和颜色
                                    tvMessageCode.setText("获取验证码");
                                    tvMessageCode.setBackgroundColor(Color.parseColor("#FFCF13"));
                                    tvMessageCode.setEnabled(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    //将倒计时赋值显示在按钮上
                                    tvMessageCode.setText(aLong + "");
                                }
                            });
                    // The code request uses the trimmed phone text as it stands, without the
                    // format check used for reset. It runs in parallel with the countdown.
                    NetworkApi api = NetworkApi.getInstance(this);
                    api.getHealthService()
                            .forgetPasswordCode(edPhoneNumber.getText().toString().trim())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<HttpResult>() {
                                @Override
                                public void onCompleted() {
                                    MyLog.e(TAG, "onCompleted2");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Failures are only logged, with no toast, and the countdown
                                    // keeps running.
                                    MyLog.e(TAG, "onError2: " + e.toString());
                                }

                                @Override
                                public void onNext(HttpResult httpResult) {
                                    // Only a status other than "1" is reported, using the server's
                                    // message; success is silent because the countdown already
                                    // shows progress.
                                    if (!httpResult.getStatus().equals("1")) {
                                        MyLog.e(TAG, "onNext: " + httpResult.getStatus());
                                        Toast.makeText(ForgetPasswordActivity.this, httpResult.getError().getMsg(), Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                }
        );
    }
}
