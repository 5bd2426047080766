/*
 * Drives the JavaScript bridge object that WebViewActivity registers as "contact", calling its
 * methods directly as the page would. Each test opens a page through WebPageTest.open and fetches
 * the bridge with contact. It then checks the toast, the started activity, the URL the WebView
 * last loaded, or the test server's order state. PayTask's paid answer is static, so the After
 * hook resets it to unpaid for the next test.
 */
package com.example.tinderbox.camper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.sdk.app.PayTask;
import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.TestSupport;
import com.example.tinderbox.camper.network.Contact;
import com.example.tinderbox.camper.network.javabean.BillInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page's bridge: date choice and Alipay payments. */
@RunWith(RobolectricTestRunner.class)
public class PayBridgeTest {
    private static final String CAR_ORDERS = "https://m.shop.example/carorder/index.html";

    /**
     * Runs after every test so a paid answer set by one test never carries into another; a test
     * that leaves it alone gets a failed payment.
     */
    @After
    public void unpaid() {
        PayTask.answerPaid(false);
    }

    @Test
    public void chooseDateHandsThePageTheDate() {
        WebViewActivity web = WebPageTest.open(CAR_ORDERS);
        contact(web).chooseDate();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The confirmed date reaches the page as a javascript: URL calling showInfoFromJava. until
        // polls because that load may happen after the click returns.
        TestSupport.until(() -> "javascript:showInfoFromJava('1990-01-01')".equals(shadowOf(web.webView).getLastLoadedUrl()));
    }

    @Test
    public void loggedOutPayAsksForLogin() {
        WebViewActivity web = WebPageTest.open(CAR_ORDERS);
        Contact contact = contact(web);
        Runnable[] calls = {() -> contact.showAlipay("1", "2026-10-01", "2"),
                () -> contact.goAlipay("1", "", "0", "1", "1", ""),
                () -> contact.garagePay("P1"), () -> contact.waitPay("P1"), () -> contact.toPay("G1")};
        for (Runnable call : calls) {
            // Cleared each round so a toast left by the previous call cannot satisfy the
            // assertion. getNextStartedActivity also consumes the intent, so each round checks its
            // own login start.
            ShadowToast.reset();
            call.run();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unpaidReservationFailsAndReloadsOrders() {
        TestSupport.loggedIn((MyApp) RuntimeEnvironment.getApplication(), "abc123");
        WebViewActivity web = WebPageTest.open("https://m.shop.example/garage/detail.html");
        // Nothing set PayTask to paid, so this payment fails: the failure toast appears and the
        // WebView is sent to the car orders page.
        contact(web).showAlipay("1", "2026-10-01", "2");
        TestSupport.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CAR_ORDERS, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void paidOrderIsCheckedWithTheServer() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        TestSupport.loggedIn(app, "abc123");
        String payString = TestSupport.service(app).submitOrder(new BillInfo(1, "2026-10-01", 2)).toBlocking().first().getData();
        // The order code is the first &-separated field with its out_trade_no= prefix cut off,
        // e.g. out_trade_no=X&total=1 gives X.
        String code = payString.split("&")[0].substring("out_trade_no=".length());
        PayTask.answerPaid(true);
        WebViewActivity web = WebPageTest.open(CAR_ORDERS);
        contact(web).toPay(code);
        TestSupport.until(() -> TestSupport.server().orderPaid(code));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    private static Contact contact(WebViewActivity web) {
        return (Contact) shadowOf(web.webView).getJavascriptInterface("contact");
    }
}
