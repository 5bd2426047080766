/*
 * Lets a user sign in with a mobile number and password. onCreate inflates the layout, binds the
 * view fields and wires click streams, and the login button runs login. login checks both inputs
 * by regex, Base64-encodes them into the account and password fields and posts them. On a status
 * of "1" it sets the success result, stores the encoded pair, marks the app logged in and calls
 * getUserInfo, which finishes the screen on success or reverts the login status on failure. Both
 * network calls run on the io scheduler and deliver on the main thread, so toasts and setResult
 * run on the UI thread.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.Hospital;
import com.example.tinderbox.camper.network.HttpResult;
import com.example.tinderbox.camper.network.NetworkApi;
import com.example.tinderbox.camper.network.javabean.LoginInfo;
import com.example.tinderbox.camper.network.javabean.UserResult;
import com.example.tinderbox.camper.utils.Constant;
import com.example.tinderbox.camper.utils.MyLog;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends AutoLayoutActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * These hold the trimmed input at first and its Base64 form after validation; saveUser reads
     * them, so it only stores encoded values when called after login has encoded them.
     */
    private String account;
    private String password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the views exist, and must precede initClick, which
        // subscribes to these view fields.
        ButterKnife.bind(this);
        initClick();
    }

    /**
     * 点击事件
     */
    private void initClick() {
        // Back reports EXIT_LOGIN to the caller before closing the screen.
        RxView.clicks(ivBack).subscribe(a -> {
            Intent intent=new Intent();
            setResult(Constant.EXIT_LOGIN,intent);
            finish();
        });
        RxView.clicks(tvLogin).subscribe(a -> login());
        RxView.clicks(tvForgetPassword).subscribe(a -> {
            Intent intent=new Intent(this,ForgetPasswordActivity.class);
            startActivityForResult(intent,2);
        });
        RxView.clicks(ivWbLogin).subscribe(a -> {
        });
        RxView.clicks(tvRegister).subscribe(a -> {
            Intent intent=new Intent(this,RegisterActivity.class);
            startActivityForResult(intent,2);
        });

    }

    /**
     *登陆
     */
    private void login() {
        account = edAccount.getText().toString().trim();
        password = edPassword.getText().toString().trim();
        // Requires exactly 11 digits, starting with 1 and followed by 3, 4, 5, 7 or 8; for example
        // 13800000000 passes, while 12800000000 or a 10-digit number fails.
        String regEx="^^1[34578]\\d{9}$";
        Pattern pattern=Pattern.compile(regEx);
        Matcher matcher=pattern.matcher(account);
        boolean matches=matcher.matches();
        if (!matches){
            MyLog.e(TAG,matches+"手机号不正确");
            Toast.makeText(this,"手机号不正确",Toast.LENGTH_LONG).show();
        }else {
            // The lookaheads reject passwords made only of digits, only of letters or only of
            // other characters, and the length must be 6 to 20; for example abc123 passes, while
            // 123456 and abcdef fail.
            String pwEx="^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$";
            pattern=Pattern.compile(pwEx);
            matcher=pattern.matcher(password);
            matches=matcher.matches();
            if (!matches){
                MyLog.e(TAG,matches+"请输入6位密码（字母+数字）");
                Toast.makeText(this,"请输入6位密码（字母+数字）",Toast.LENGTH_LONG).show();
            }else {
                try {
                    // Base64.DEFAULT inserts line breaks into its output, so they are stripped
                    // before sending; getBytes uses the platform default charset.
                    account = new String(Base64.encode((account).getBytes(), Base64.DEFAULT),"UTF-8").replace("\n","");
                    password =new String(Base64.encode((password).getBytes(),Base64.DEFAULT),"UTF-8").replace("\n","");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                LoginInfo loginInfo=new LoginInfo(account, password);
                NetworkApi networkApi=NetworkApi.getInstance(getApplicationContext());
                networkApi
                        .getHealthService()
                        .login(loginInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HttpResult<Hospital>>() {
                            @Override
                            public void onCompleted() {
                                MyLog.e(TAG,"onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLog.e(TAG,"onError: "+e.toString());
                                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onNext(HttpResult<Hospital> hospitalHttpResult) {
                                // Only a status of exactly "1" counts as success; any other value
                                // shows the server's error message instead.
                                if (hospitalHttpResult.getStatus().equals("1")){
                                    Intent intent=new Intent();
                                    // The success result is set now, but the screen only finishes
                                    // once getUserInfo receives data; saveUser then stores the
                                    // Base64 values, not the typed text.
                                    setResult(Constant.LOGIN_SUCCESS_CODE,intent);
                                    saveUser();
                                    getApp().setLoginStatus(true);
                                    getUserInfo();
                                }else {
                                    Toast.makeText(LoginActivity.this,hospitalHttpResult.getError().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        }

    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        NetworkApi api=NetworkApi.getInstance(this);
        api.getHealthService()
                .userCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResult<Hospital>>() {
                    @Override
                    public void onCompleted() {
                        MyLog.e(TAG,"onCompleted2");
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.e(TAG,"onError2");
                        // Without the user's data the app is not logged in, and leaving goes back home
                        getApp().setLoginStatus(false);
                        // Replaces the LOGIN_SUCCESS_CODE set by login's onNext; the screen is not
                        // finished here.
                        setResult(Constant.EXIT_LOGIN, new Intent());
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(UserResult<Hospital> userResult) {
                        MyLog.e(TAG,"onNext2");
                        getApp().setUserDataInfo(userResult.getData());
                        // Finishing here hands the caller the LOGIN_SUCCESS_CODE result set in
                        // login's onNext.
                        finish();
                    }
                });
    }

    public void saveUser(){
        // Constant.USER_INFO_CODE is passed as the mode, and commit writes synchronously on the
        // calling thread, here the main thread.
        SharedPreferences pref=getSharedPreferences(Constant.USER_INFO,Constant.USER_INFO_CODE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString("pw",password);
        editor.putString("account",account);
        editor.commit();
    }


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ed_account)
    EditText edAccount;
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @Bind(R.id.iv_wb_login)
    ImageView ivWbLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;

    public MyApp getApp(){
        // The cast succeeds only when the application object is a MyApp.
        return (MyApp) getApplicationContext();
    }
}
