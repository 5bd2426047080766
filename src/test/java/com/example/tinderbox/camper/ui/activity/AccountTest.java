/*
 * Drives the login, register, password reset, my tab, settings and wallet screens under
 * Robolectric, with real requests to the shared CamperServer. Every test makes its own phone
 * number, so accounts never collide. Outcomes are read from toasts, started intents, result codes,
 * the userinfo SharedPreferences and MyApp's login state. Replies from the server arrive off the
 * main thread, so they are awaited with TestSupport.until or waitToast, never read straight after
 * a click.
 */
package com.example.tinderbox.camper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.TestSupport;
import com.example.tinderbox.camper.network.javabean.LoginInfo;
import com.example.tinderbox.camper.network.javabean.UserDataInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private MyApp app;

    @Before
    public void setUp() {
        TestSupport.server();
        // The cast holds only while the test application is MyApp.
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    /**
     * The preferences file where the app stores the account and password it logs in with.
     */
    private SharedPreferences userinfo() {
        return app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls see each launch
        // once and in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean loginWorks(String phone, String password) {
        // Asks the server directly, without the UI; a status of "1" counts as a successful login.
        return "1".equals(TestSupport.service(app).login(new LoginInfo(TestSupport.base64(phone), TestSupport.base64(password)))
                .toBlocking().first().getStatus());
    }

    private static void waitToast(String before) {
        // Waits until the latest toast differs from before, so a new toast with the same text as
        // before would not end the wait.
        TestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(before));
    }

    @Test
    public void loginChecksThenLogsInAndFetchesUser() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.register(app, phone, "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds a phone, a password and the toast expected for it. They are checked right
        // after the click without waiting, so these checks happen before any request. The phone
        // cases are nine digits and a number starting with 169. The password cases are digits
        // only, letters only and four characters.
        String[][] refused = {{"1234567890", "abc123", "手机号不正确"}, {"16912345678", "abc123", "手机号不正确"},
                {phone, "123456", "请输入6位密码（字母+数字）"}, {phone, "abcdef", "请输入6位密码（字母+数字）"},
                {phone, "ab12", "请输入6位密码（字母+数字）"}};
        for (String[] tried : refused) {
            login.edAccount.setText(tried[0]);
            login.edPassword.setText(tried[1]);
            login.tvLogin.performClick();
            assertEquals(tried[0] + "/" + tried[1], tried[2], ShadowToast.getTextOfLatestToast());
        }

        // A well-formed but wrong password reaches the server, so its toast has to be awaited.
        login.edPassword.setText("abc124");
        login.tvLogin.performClick();
        waitToast("请输入6位密码（字母+数字）");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(app.getLoginStatus());

        login.edPassword.setText("abc123");
        login.tvLogin.performClick();
        TestSupport.until(login::isFinishing);
        // Success finishes with result code 100; going back gives 101, as loginLinksAndBack shows.
        assertEquals(100, shadowOf(login).getResultCode());
        assertTrue(app.getLoginStatus());
        assertEquals(phone, app.getUserDataInfo().getPhone());
        // Both credentials are stored Base64 encoded, exactly as sent to the server.
        assertEquals(TestSupport.base64(phone), userinfo().getString("account", ""));
        assertEquals(TestSupport.base64("abc123"), userinfo().getString("pw", ""));

        // A later response that sets only another cookie keeps the session
        Object handler = Proxy.getInvocationHandler(TestSupport.service(app));
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        HttpUrl address = HttpUrl.get(TestSupport.server().address());
        ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).cookieJar()
                .saveFromResponse(address, Collections.singletonList(Cookie.parse(address, "theme=dark")));
        // userCenter still returning this user shows that saving an unrelated cookie left the
        // session cookie in place.
        assertEquals(phone, TestSupport.service(app).userCenter().toBlocking().first().getData().getPhone());
    }

    @Test
    public void loginLinksAndBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.tvRegister.performClick();
        assertEquals(RegisterActivity.class.getName(), started(login));
        login.tvForgetPassword.performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), started(login));
        login.ivBack.performClick();
        // The back arrow gives result code 101 and finishes.
        assertEquals(101, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void startWithStoredAccountLogsIn() {
        String phone = TestSupport.newPhone();
        TestSupport.register(app, phone, "abc123");
        // commit writes at once, so MainActivity finds the credentials when it starts.
        userinfo().edit().putString("account", TestSupport.base64(phone)).putString("pw", TestSupport.base64("abc123")).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity logs in with the stored credentials in the background, so the test waits
        // for MyApp's user data to change.
        TestSupport.until(() -> phone.equals(app.getUserDataInfo().getPhone()));
        assertTrue(app.getLoginStatus());
    }

    @Test
    public void registerWithTheSmsCode() {
        String phone = TestSupport.newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.edPhoneNumber.setText(phone);
        register.tvMessageCode.performClick();
        // Waits for both the server to record a code and the code button's text to turn into a
        // number.
        TestSupport.until(() -> TestSupport.server().lastCode(phone) != null && register.tvMessageCode.getText().toString().matches("\\d+"));
        register.edPassword.setText("abc123");
        // A mismatch between the two passwords is caught without a request, so its toast can be
        // checked at once.
        register.edRepeatPassword.setText("abc321");
        register.tvRegister.performClick();
        assertEquals("两次输入的密码不正确", ShadowToast.getTextOfLatestToast());

        register.edRepeatPassword.setText("abc123");
        // The leading x makes sure the code is wrong.
        register.edVerificationCode.setText("x" + TestSupport.server().lastCode(phone));
        register.tvRegister.performClick();
        waitToast("两次输入的密码不正确");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // A refused registration must not have created the account.
        assertFalse(loginWorks(phone, "abc123"));

        register.edVerificationCode.setText(TestSupport.server().lastCode(phone));
        register.tvRegister.performClick();
        TestSupport.until(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(loginWorks(phone, "abc123"));

        // Asking for a code for a phone already registered is refused at the SMS step.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        again.edPhoneNumber.setText(phone);
        again.tvMessageCode.performClick();
        waitToast("注册成功");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordWithTheSmsCode() {
        String phone = TestSupport.newPhone();
        TestSupport.register(app, phone, "abc123");
        // Kept so the wait below can tell when the reset screen's new code has arrived.
        String registerCode = TestSupport.server().lastCode(phone);
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        reset.edPhoneNumber.setText(phone);
        reset.tvMessageCode.performClick();
        TestSupport.until(() -> !registerCode.equals(TestSupport.server().lastCode(phone)));
        reset.edVerificationCode.setText(TestSupport.server().lastCode(phone));
        reset.edPassword.setText("xyz789");
        reset.edRepeatPassword.setText("xyz789");
        reset.tvReset.performClick();
        TestSupport.until(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(loginWorks(phone, "xyz789"));
        assertFalse(loginWorks(phone, "abc123"));
    }

    @Test
    public void myTabShowsUserAndOpensItsPages() {
        String phone = TestSupport.loggedIn(app, "abc123");
        // The profile is changed on the server and MyApp is refreshed before MainActivity is
        // built, so the tab shows the new name.
        TestSupport.service(app).upUserCenter(new UserDataInfo("小营", "男", "1990-01-01", "a@b.cn")).toBlocking().first();
        app.setUserDataInfo(TestSupport.service(app).userCenter().toBlocking().first().getData());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rbMy.performClick();
        // Runs pending main-thread work so the my tab's views are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone, ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("小营", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        // rows and pages are parallel arrays; the garage and about-us rows both open
        // WebViewActivity.
        int[] rows = {R.id.rb_leases, R.id.rl_wallet, R.id.rl_setup, R.id.rb_garage, R.id.rl_about_us};
        Class<?>[] pages = {CarOrderActivity.class, WalletActivity.class, SettingActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), started(main));
        }

        // Credentials are stored first so the test can see the exit row clear them.
        userinfo().edit().putString("account", TestSupport.base64(phone)).putString("pw", TestSupport.base64("abc123")).commit();
        main.findViewById(R.id.rl_copyright_exit).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        assertFalse(app.getLoginStatus());
        // Exit leaves the keys holding "", not removed; a removed key would return the null
        // default.
        assertEquals("", userinfo().getString("account", null));
        assertEquals("", userinfo().getString("pw", null));
    }

    @Test
    public void settingsRows() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.rlUserdata.performClick();
        assertEquals(PersonalDataActivity.class.getName(), started(settings));
        settings.rlModifyPassword.performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), started(settings));
        settings.rlClearCache.performClick();
        // After clearing, the cache size shows as 0M and a toast confirms it.
        assertEquals("0M", settings.tvClean.getText().toString());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletScreensReportFailureAndClose() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.rlRecharge.performClick();
        assertEquals(RechargeActivity.class.getName(), started(wallet));
        wallet.rlReflect.performClick();
        assertEquals(WithdrawalsActivity.class.getName(), started(wallet));

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Both recharge and withdrawal report failure in a toast and close their screen.
        recharge.reserved.performClick();
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
        WithdrawalsActivity withdraw = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
        withdraw.tvReserved.performClick();
        assertEquals("提现失败", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
    }
}
