/*
 * Shows a registration form that checks the phone number, password and repeated password. It sends
 * them with a verification code to the server and returns the account to the caller on success.
 * onCreate sets the layout and binds the views, then initClick wires all clicks. A click on the
 * code button starts a 60-second countdown on that button and asks the server to send a code. The
 * countdown's subscription is kept so onDestroy can stop it, and network replies come back on the
 * main thread, where all view changes happen.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.HttpResult;
import com.example.tinderbox.camper.network.NetworkApi;
import com.example.tinderbox.camper.network.javabean.RegisterInfo;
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

public class RegisterActivity extends AutoLayoutActivity {
    private static final String TAG =RegisterActivity.class.getSimpleName();
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_message_code)
    TextView tvMessageCode;
    @Bind(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @Bind(R.id.ed_verification_code)
    EditText edVerificationCode;
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.ed_repeat_password)
    EditText edRepeatPassword;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    /**
     * Holds the latest countdown. Each accepted click on the code button replaces it, and it stays
     * null until the first one.
     */
    private Subscription countdown;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding needs the layout from setContentView, and initClick needs the bound fields, so
        // these three steps must stay in this order.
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
        // The back icon closes the screen without setting a result.
        RxView.clicks(ivBack).subscribe(aVoid -> finish());


        // Checks run in order and stop at the first failure with a toast: phone format, then the
        // password rule, then that both passwords match. The verification code itself is not
        // checked here.
        RxView.clicks(tvRegister).subscribe(aVoid -> {
            String account = edPhoneNumber.getText().toString().trim();
            String password = edPassword.getText().toString().trim();
            String repeatPassword=edRepeatPassword.getText().toString().trim();
            String verificationCode=edVerificationCode.getText().toString().trim();
            // Accepts exactly 11 digits whose first is 1 and second is 3, 4, 5, 7 or 8. So
            // 13812345678 passes, while 12812345678 and 1381234567 fail.
            String regEx="^^1[34578]\\d{9}$";
            Pattern pattern =Pattern.compile(regEx);
            Matcher matcher=pattern.matcher(account);
            boolean isValid=matcher.matches();
            if(!isValid){
                MyLog.e(TAG,isValid+"手机号不正确");
                Toast.makeText(this,"手机号不正确",Toast.LENGTH_LONG).show();
            }else if(isValid){
                // For example, abc123 passes, while 123456, abcdef and abc12 (five characters)
                // fail.
                String pwEx = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$";//密码6到20位，不能全为数字、全为字母或全为符号
                Pattern pattern1=Pattern.compile(pwEx);
                Matcher matcher2=pattern1.matcher(password);
                isValid=matcher2.matches();
                if(!isValid){
                    MyLog.e(TAG,isValid+"请输入6位密码（字母+数字）");
                    Toast.makeText(this,"请输入6位密码（字母+数字）",Toast.LENGTH_LONG).show();
                }else if(isValid){
                    if(!password.equals(repeatPassword)){
                        MyLog.e(TAG,isValid+"两次输入的密码不正确");
                        Toast.makeText(this,"两次输入的密码不正确",Toast.LENGTH_LONG).show();
                    }else if(password.equals(repeatPassword)){
                        try {
                            // Base64.DEFAULT ends its output with a line break, so breaks are
                            // stripped before sending. The server receives this encoded form, and
                            // the catch leaves password unchanged.
                            password = new String(Base64.encode(password.getBytes(), Base64.DEFAULT), "UTF-8").replace("\n", "");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        RegisterInfo registerInfo = new RegisterInfo(account, password,verificationCode);

                        NetworkApi api = NetworkApi.getInstance(this);
                        // The request runs on an IO thread and its callbacks on the main thread,
                        // so the toasts and finish below may touch the UI.
                        api.getHealthService().register(registerInfo)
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
                                        // Network or parsing failures end here with a generic
                                        // toast, and the form stays open for another attempt.
                                        Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onNext(HttpResult httpResult) {
                                        // A status of "1" means success; any other status shows
                                        // the server's own error message and keeps the screen
                                        // open.
                                        if (httpResult.getStatus().equals("1")) {
                                            Toast.makeText(RegisterActivity.this,"注册成功",Toast.LENGTH_LONG).show();
                                            MyLog.e(TAG, "onNext: " + httpResult.getStatus());

                                            Intent intent=new Intent();
                                            // The fields are read again here, so the caller gets
                                            // the typed password, not the Base64 form that was
                                            // sent.
                                            String account = edPhoneNumber.getText().toString().trim();
                                            String password = edPassword.getText().toString().trim();
                                            intent.putExtra("account", account);
                                            intent.putExtra("pw",password);
                                            // RESULT_OK with the account and pw extras hands the
                                            // new credentials to the calling screen once this one
                                            // finishes.
                                            setResult(RESULT_OK, intent);
                                            finish();

                                        } else {
                                            MyLog.e(TAG, "onNext: " + httpResult.getStatus());
                                            Toast.makeText(RegisterActivity.this, httpResult.getError().getMsg(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    }
                }

            }
        });
        // throttleFirst lets one click through and ignores the rest for 60 seconds, the same
        // length as the countdown. At most one code request is sent per minute.
        RxView.clicks(tvMessageCode).throttleFirst(60,TimeUnit.SECONDS)

                .subscribe(aVoid ->  {

                    // 倒计时
                    countdown = Observable.interval(0, 1, TimeUnit.SECONDS).take(61).map(aLong -> 60-aLong).doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // doOnSubscribe runs this before the first tick, greying and disabling
                            // the button while the countdown runs.
                            tvMessageCode.setEnabled(false);
                            tvMessageCode.setBackgroundColor(Color.GRAY);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            // After the 0 tick the sequence completes, and this restores the label
                            // text, the yellow colour and the enabled state.
                            tvMessageCode.setText("获取验证码");
                            tvMessageCode.setBackgroundColor(Color.parseColor("#FFCF13"));
                            tvMessageCode.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // interval emits 0, 1, 2 and so on once per second, starting at once.
                            // take(61) keeps 0 through 60, and map turns them into 60 down to 0.
                            // The label reads 60 at the click and 0 sixty seconds later.
                            tvMessageCode.setText(aLong+"");
                        }
                    });


                    // The code request starts alongside the countdown and sends the trimmed phone
                    // field as typed.
                    NetworkApi api = NetworkApi.getInstance(this);
                    api.getHealthService().verificationCode(edPhoneNumber.getText().toString().trim())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<HttpResult>() {
                                @Override
                                public void onCompleted() {
                                    MyLog.e(TAG, "onCompleted2");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request is only logged, and the countdown keeps
                                    // running.
                                    MyLog.e(TAG, "onError2: " + e.toString());
                                }

                                @Override
                                public void onNext(HttpResult httpResult) {
                                    // Only a status other than "1" is reported, with the server's
                                    // message; success shows nothing.
                                    if (!httpResult.getStatus().equals("1")) {
                                        MyLog.e(TAG, "onNext: " + httpResult.getStatus());
                                        Toast.makeText(RegisterActivity.this, httpResult.getError().getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

        });

    }





}
