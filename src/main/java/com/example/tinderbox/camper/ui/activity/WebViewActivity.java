/*
 * Hosts a web page whose start address comes from the url intent extra and links that page to
 * native code. onCreate binds the views, wires the back and corner icons, and enables JavaScript
 * and DOM storage. It then exposes a Contact object to page scripts as contact, copies the app's
 * HTTP cookies into the WebView and loads the page. Page titles and link checks decide whether the
 * corner icon shows, and whether a link stays inside, closes the screen, shows a toast or opens in
 * the browser. Dates from the bridge return through onChooseDate and are pushed into the page by a
 * script call.
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.Contact;
import com.example.tinderbox.camper.network.WebListener;
import com.example.tinderbox.camper.utils.MyLog;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WebViewActivity extends AutoLayoutActivity implements WebListener {
    @Bind(R.id.web)
    WebView webView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.find_toolbar)
    Toolbar findToolbar;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_corner)
    ImageView ivCorner;
    private CookieManager cookieManager;
    private Contact contact;
    /**
     * The start address is read by the back icon handler and by syncCookie when each cookie is
     * stored.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // This runs before url is assigned below, which works because the click lambdas read the
        // field only when a tap happens.
        initClick();
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportZoom(false);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);// 开启本地DOM存储
        webView.setHapticFeedbackEnabled(false);//关闭触感反馈

        Contact contact = new Contact(this, webView);
        contact.setOnItemClickListener(this);//设置WebListener监听
        // Page scripts reach this object as contact. It is added before loadUrl so the first page
        // can already use it.
        webView.addJavascriptInterface(contact, "contact");

        // The extra is required: without it url is null and the next line throws.
        url = getIntent().getStringExtra("url");
        // For either of these start addresses the native toolbar is hidden; any other address
        // keeps it.
        if (url.contains("203.0.113.10:8081")) {
            findToolbar.setVisibility(View.GONE);
        }
        if (url.contains("http://m.market-site.example/market/index.html")) {
            findToolbar.setVisibility(View.GONE);
        }
        // This must come after url is set, because cookies are stored under that address. It must
        // also come before loadUrl so the first request carries them.
        syncCookie();
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Once a title with this text shows the corner icon, nothing hides the icon again,
                // even on later pages.
                if (title.contains("晒游记")) {
                    ivCorner.setVisibility(View.VISIBLE);
                }
                tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("bbbbb"," url:" + url + "拦截成功");
                // The first matching branch wins; for example, a URL with both exit/index.html and
                // trust only finishes. Returning true stops the WebView from loading the URL
                // itself. Only the exit branch returns false, so that page still loads while the
                // activity closes.
                boolean result = false;
                if (url.contains("exit/index.html")) {
                    finish();
                } else if (url.contains("reserve/formdata") || url.contains("/virtual/pay2/index") ||
                        url.contains("virtual/pay1/index.html") || url.contains("virtual/pay/index")) {
                    Log.e("bbbbb"," url:" + url + "禁止跳转");
                    result = true;
                } else if (url.equals("http://203.0.113.10:8081/index.html") ||
                        url.contains("member/usercenter/usercenter.html")) {
                    finish();
                    result = true;
                } else if (url.contains("trust")) {
                    Toast.makeText(WebViewActivity.this, "等待系统审核", Toast.LENGTH_SHORT).show();
                    result = true;
                } else if (url.contains("joingroup")) {
                    Toast.makeText(WebViewActivity.this, "等待群主审核", Toast.LENGTH_SHORT).show();
                    result = true;
                } else if (!url.startsWith("https://" + Uri.parse(String.valueOf(view.getUrl())).getHost() + "/")) {
                    // A link off the https host of the page in view opens in the browser, out of reach of the contact bridge
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    result = true;
                }else {
                    Log.e("bbbbb"," url:" + url + "成功跳转了");
                    view.loadUrl(url);
                    result = true;
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.getCookie(url);
            }
        });
    }

    private void syncCookie() {
        // CookieSyncManager must exist before its getInstance().sync() call below. Clearing first
        // leaves only the app's cookies in the WebView store.
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        List<Cookie> cookies = getApp().getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // Every cookie is stored under the start address in OkHttp's Set-Cookie text form,
                // so its own domain and path attributes go with it.
                cookieManager.setCookie(url, cookie.toString());
            }
            // A null list skips the loop and the sync, which leaves the store empty after the
            // clears above.
            CookieSyncManager.getInstance().sync();
        }
    }

    private void initClick() {
        RxView.clicks(ivBack).subscribe(aVoid -> {
            if (webView.getUrl().contains(url)) {
                finish();
            } else {
                webView.goBack();
            }
        });
        RxView.clicks(ivCorner).subscribe(aVoid -> startActivity(new Intent(this, PublishActivity.class)));
    }

    @Override
    public void onChooseDate(String chooseDate) {
        // A zero-second timer observed on the main thread moves the script call onto the UI
        // thread, where WebView calls must run, whatever thread the callback came from.
        Observable.timer(0, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The page must define showInfoFromJava; the date is passed as a single-quoted
                    // string literal.
                    webView.loadUrl("javascript:showInfoFromJava('" + chooseDate + "')");
                });
        MyLog.e("1111111", chooseDate);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This applies only when there is history. A URL containing index closes the screen, any
        // other goes back, and the key counts as handled. Without history the default back
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (webView.getUrl().contains("index")) {
                this.finish();
            } else {
                webView.goBack();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    public MyApp getApp() {
        // The application object must be a MyApp, or this cast throws ClassCastException.
        return (MyApp) getApplicationContext();
    }
}
