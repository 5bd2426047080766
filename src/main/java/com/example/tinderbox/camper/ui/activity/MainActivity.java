/*
 * Hosts the app's bottom tab bar: onCreate inflates the layout, binds the radio buttons and the
 * container fml, wires the click handlers, shows the home tab and starts a background login from
 * saved credentials. The home, find and my tabs are fragments kept in fields, each added once to
 * fml and then hidden or shown by setTabSelection; the riders button opens a web page instead. The
 * my tab needs the login flag held by the MyApp application object, otherwise LoginActivity is
 * started and onActivityResult picks the tab from its result code. autoLogin and getUserInfo run
 * on the io scheduler and report on the main thread, updating that flag and the user data stored
 * in MyApp.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.Hospital;
import com.example.tinderbox.camper.network.HttpResult;
import com.example.tinderbox.camper.network.NetworkApi;
import com.example.tinderbox.camper.network.javabean.LoginInfo;
import com.example.tinderbox.camper.network.javabean.UserDataInfo;
import com.example.tinderbox.camper.network.javabean.UserResult;
import com.example.tinderbox.camper.ui.fragment.FindFragment;
import com.example.tinderbox.camper.ui.fragment.MyFragment;
import com.example.tinderbox.camper.ui.fragment.ScrollingFragment;
import com.example.tinderbox.camper.utils.Constant;
import com.example.tinderbox.camper.utils.MyLog;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends AutoLayoutActivity {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind, which assigns them
     * directly, so they cannot be private.
     */
    @Bind(R.id.rb_homepage)
    RadioButton rbHomepage;
    @Bind(R.id.rb_riders)
    RadioButton rbRiders;
    @Bind(R.id.rb_find)
    RadioButton rbFind;
    @Bind(R.id.rb_my)
    RadioButton rbMy;
    @Bind(R.id.fml)
    FrameLayout fml;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Tab indexes accepted by setTabSelection; any other value only hides every tab.
     */
    public static final int HOME_PAGE = 1;
    public static final int TOURINGCAR_TAB = 2;
    public static final int FIND_TAB = 3;
    public static final int MY_TAB = 4;
    /**
     * Each tab fragment is created on its first selection and reused afterwards; null means it has
     * not been added yet.
     */
    private ScrollingFragment scrollingFragment;
    private FindFragment findFragment;
    private MyFragment myFragment;


    private String TAG = "MainActivity";
    /**
     * Request code used when LoginActivity is started for the my tab; onActivityResult reads only
     * the result code.
     */
    final int REQUEST_CODE = 7558;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initClicks, which subscribes to the bound buttons and would
        // otherwise get null views.
        ButterKnife.bind(this);
        initClicks();
        // setTabSelection uses fragmentManager, which initClicks sets, so this order is needed.
        setTabSelection(HOME_PAGE);
        // The login runs asynchronously; the home tab is already showing, and the my tab opens
        // directly only once the login flag is set.
        autoLogin();

    }

    private void initClicks() {
        fragmentManager = getSupportFragmentManager();
        // After recreation the manager holds the restored tabs: take them back, so they are hidden and not added twice
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ScrollingFragment) {
                scrollingFragment = (ScrollingFragment) fragment;
            } else if (fragment instanceof FindFragment) {
                findFragment = (FindFragment) fragment;
            } else if (fragment instanceof MyFragment) {
                myFragment = (MyFragment) fragment;
            }
        }
        // Each RxView stream emits once per click on its button; the subscriptions are not kept in
        // fields.
        RxView.clicks(rbHomepage).subscribe(aVoid -> {
            //切换主页
            setTabSelection(HOME_PAGE);
        });
        RxView.clicks(rbRiders).subscribe(aVoid -> {
            //跳转骑行团
            Log.e(TAG, "rbRiders");
            // The riders button switches no fragment: it opens WebViewActivity with the page
            // address in the url extra, and the fragment shown before stays as it was.
            Intent startIntent = new Intent(this, WebViewActivity.class);
            startIntent.putExtra("url", "https://m.tourgroup.example/group/search.html");
            startActivity(startIntent);
        });
        RxView.clicks(rbFind).subscribe(aVoid -> {
            //切换到旅游-游车
            Log.e(TAG, "点击成功rbAttractinvestment");
            setTabSelection(FIND_TAB);
        });
        RxView.clicks(rbMy).subscribe(aVoid -> {
            //切换到我的
            if (getApp().getLoginStatus() == true)
                setTabSelection(MY_TAB);
            else {
                // When not logged in the tab is not switched here; LoginActivity is started for a
                // result and onActivityResult switches to MY_TAB on success.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * 此方法用于切换fragment
     */
    public void setTabSelection(int index) {

        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 每次选中之前先清楚掉上次的选中状态
        hideFragments(transaction);
        // Hiding all tabs first and then showing or adding the chosen one leaves one tab visible;
        // going from home to my hides scrollingFragment and adds myFragment on the first visit,
        // later only shows it.
        switch (index) {
            case HOME_PAGE:
                // 如果主页fragment为空，则创建一个并添加到界面上
                if (scrollingFragment == null) {
                    // The fragment is added rather than replaced, so it keeps its view and state
                    // while hidden.
                    scrollingFragment = new ScrollingFragment();
                    transaction.add(R.id.fml, scrollingFragment);
                } else {
                    // 如果主页fragment不为空，则直接将它显示出来
                    transaction.show(scrollingFragment);
                }
                break;
            // This shares findFragment with FIND_TAB, so both indexes show the same instance.
            case TOURINGCAR_TAB:
                //旅行车
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.fml, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                break;
            case FIND_TAB:
                //旅游
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.fml, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                break;
            case MY_TAB:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fml, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch run even after the activity's state has been
        // saved, for example when called from onActivityResult, at the cost of the change being
        // lost if the activity is then restored.
        transaction.commitAllowingStateLoss();

    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param fragmentTransaction 用于对Fragment执行操作的事务
     */

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Tabs never created are skipped, since only existing fragments can be hidden.
        if (scrollingFragment != null) {
            fragmentTransaction.hide(scrollingFragment);
        }
        if (findFragment != null) {
            fragmentTransaction.hide(findFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
    }

    public MyApp getApp() {
        // The cast throws ClassCastException unless the application object is a MyApp.
        return (MyApp) getApplicationContext();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code alone picks the action: a successful login shows the my tab, and the
        // exit code returns to home and checks its radio button so the bar matches the shown tab.
        switch (resultCode) {
            //判断登录结果
            case Constant.LOGIN_SUCCESS_CODE:
                setTabSelection(MY_TAB);
                break;
            case Constant.EXIT_LOGIN:
                setTabSelection(HOME_PAGE);
                rbHomepage.setChecked(true);
                break;
        }
    }

    private void autoLogin() {
        // Credentials come from the private userinfo preferences; the keys pw and account default
        // to empty when absent.
        SharedPreferences pref = getSharedPreferences("userinfo", MODE_PRIVATE);
        String pw = pref.getString("pw", "");
        String account = pref.getString("account", "");
        // A request is sent when at least one of the two values is non-empty; with both empty no
        // request is made.
        if (!pw.equals("") || !account.equals("")) {
            LoginInfo userInfo = new LoginInfo(account, pw);
            NetworkApi request = NetworkApi.getInstance(this);
            // The login call runs on the io scheduler and delivers to the main thread, so the
            // callbacks can show toasts and update MyApp.
            request.getHealthService().login(userInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult>() {
                        @Override
                        public void onCompleted() {
                            MyLog.e(TAG, "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is only logged and the login flag is left
                            // unchanged.
                            MyLog.e(TAG, "onError: " + e.toString());
                        }

                        @Override
                        public void onNext(HttpResult httpResult) {
                            //判断登录是否成功，成功则为true 否则错误信息
                            if (httpResult.getStatus().equals("1")) {
                                Log.e(TAG, "onNext: " + httpResult.getStatus());
                                getApp().setLoginStatus(true);
                                getUserInfo();
                            } else {
                                // Any other status shows the message from the result's error
                                // object as a long toast.
                                Toast.makeText(MainActivity.this, httpResult.getError().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    private void getUserInfo() {
        NetworkApi request = NetworkApi.getInstance(this);
        // Called only after a successful login; it runs on the same schedulers as the login call.
        request.getHealthService().userCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResult<Hospital>>() {
                    @Override
                    public void onCompleted() {
                        MyLog.e(TAG, "onCompleted2");
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.e(TAG, "onError2" + e);
                        // Without the user's data the My tab can't show, so the app is not logged in
                        getApp().setLoginStatus(false);
                    }

                    @Override
                    public void onNext(UserResult<Hospital> userResult) {
                        MyLog.e(TAG, "onNext2");
                        UserDataInfo userDataInfo = userResult.getData();
                        // The result's data is passed to MyApp as received, and the login flag
                        // stays true.
                        getApp().setUserDataInfo(userDataInfo);
                    }
                });
    }
}
