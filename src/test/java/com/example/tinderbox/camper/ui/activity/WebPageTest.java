/*
 * Covers WebViewActivity and the find tab that launches it: which page each find row opens, the
 * map screen's back button, a logged-in user's cookies reaching the WebView, and how the
 * WebViewClient handles each kind of URL. The static open helper builds a WebViewActivity with its
 * url extra and is shared with PayBridgeTest. Many assertions read the shadow WebView's last
 * loaded URL, so an intercepted URL shows as that value staying unchanged.
 */
package com.example.tinderbox.camper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.TestSupport;
import com.example.tinderbox.camper.network.NetworkApi;

import java.lang.reflect.Field;

import okhttp3.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The find tab and map, and the web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String NOTES = "https://m.campsite.example/travelnotes/index.html";

    @Test
    public void findRowsStartTheirPagesAndMapCloses() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rbFind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // rows and pages are read in pairs by index, so both arrays must keep the same length and
        // order.
        int[] rows = {R.id.rl_travels, R.id.rl_tourism_bureau, R.id.rl_investment_bureau, R.id.rl_campaign};
        String[] pages = {NOTES, "https://m.campsite.example/member/travellist/travellist.html",
                "https://m.campsite.example/investment/investment.html", "https://m.campsite.example/campactivities/index.html"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getStringExtra("url"));
        }
        main.findViewById(R.id.rl_map).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());

        // The map intent is replayed into a real MapActivity so its back button can be clicked.
        MapActivity mapActivity = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        mapActivity.ivBack.performClick();
        assertTrue(mapActivity.isFinishing());
    }

    @Test
    public void pageLoadsWithLoginCookiesAndCornerPublishes() throws Exception {
        // The app has one MyApp, but each test has its own: hand the cookies to this test's.
        Field single = NetworkApi.class.getDeclaredField("mNetworkApi");
        single.setAccessible(true);
        single.set(null, null);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        TestSupport.loggedIn(app, "abc123");
        WebViewActivity web = open(NOTES);
        assertEquals(NOTES, shadowOf(web.webView).getLastLoadedUrl());
        Cookie session = app.getCookies().get(0);
        // The first login cookie must appear in CookieManager's cookie string for the page as
        // name=value.
        assertTrue(CookieManager.getInstance().getCookie(NOTES).contains(session.name() + "=" + session.value()));

        // The corner button starts hidden; it is clicked only after the title arrives through the
        // WebChromeClient.
        assertEquals(View.GONE, web.ivCorner.getVisibility());
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "晒游记");
        assertEquals("晒游记", web.tvTitle.getText().toString());
        web.ivCorner.performClick();
        assertEquals(PublishActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        assertEquals(View.GONE, open("http://m.market-site.example/market/index.html").findToolbar.getVisibility());
    }

    @Test
    public void urlRulesAndBack() {
        WebViewActivity web = open(NOTES);
        WebView view = web.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();

        // These paths are handled in the app. Two only show a review toast, and the third loads
        // nothing, so the last loaded URL stays the notes page.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://m.campsite.example/trust/apply.html"));
        assertEquals("等待系统审核", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://m.campsite.example/joingroup/1"));
        assertEquals("等待群主审核", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://m.campsite.example/reserve/formdata"));
        assertEquals(NOTES, shadowOf(view).getLastLoadedUrl());
        assertFalse(web.isFinishing());

        String detail = "https://m.campsite.example/travelnotes/detail.html?id=3";
        // A page on the same host over https is loaded inside the WebView.
        assertTrue(client.shouldOverrideUrlLoading(view, detail));
        assertEquals(detail, shadowOf(view).getLastLoadedUrl());
        // Another host, or the same host over plain http, goes out through ACTION_VIEW while the
        // WebView keeps its page.
        for (String away : new String[] {"https://ads.example/page.html", "http://m.campsite.example/travelnotes/detail.html?id=4"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, away));
            Intent browser = shadowOf(web).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(away, browser.getDataString());
        }
        assertEquals(detail, shadowOf(view).getLastLoadedUrl());
        // With history, both the toolbar back button and the back key step back in the WebView
        // instead of closing, and onKeyDown reports the key as handled.
        shadowOf(view).setCanGoBack(true);
        web.ivBack.performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // Without history, back finishes the activity.
        web = open(NOTES);
        web.ivBack.performClick();
        assertTrue(web.isFinishing());
        web = open(NOTES);
        // The user centre URL is consumed and closes the page. The exit URL is left to the WebView
        // but still finishes the activity.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://m.campsite.example/member/usercenter/usercenter.html"));
        assertTrue(web.isFinishing());
        web = open(NOTES);
        assertFalse(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://m.campsite.example/exit/index.html"));
        assertTrue(web.isFinishing());
    }

    /**
     * setup runs the full create-to-resume lifecycle, so the page has already started loading when
     * this returns.
     */
    static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
