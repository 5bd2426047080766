/*
 * Builds one HealthService through Retrofit on an OkHttp client that logs every call and keeps
 * cookies in memory per host. Each response's cookies are merged into that host's stored list,
 * copied to the application object and sent back on later requests to the same host. getInstance
 * creates the instance on its first call and returns it afterwards, so the Context from that first
 * call is the one kept.
 */
package com.example.tinderbox.camper.network;

import android.content.Context;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkApi {

    private static final String TAG = NetworkApi.class.getSimpleName();

    private HealthService mHealthService;

    /**
     * Keyed only by host name, so scheme, port and path never split entries; both jar methods are
     * synchronized on the jar object while they touch this map.
     */
    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

    private static NetworkApi mNetworkApi;

    private NetworkApi(final Context context) {
        // BODY level writes the headers and full bodies of every request and response to the info
        // log.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> MyLog.i(TAG, message))
                .setLevel(HttpLoggingInterceptor.Level.BODY);

        // Keeps cookies per host in memory and hands them to the application as well
        CookieJar cookieJar = new SimpleCookieJar() {


            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                super.saveFromResponse(url, cookies);
                // The host's cookies that this response doesn't set again stay, the session cookie among them
                List<Cookie> kept = new ArrayList<>(loadForRequest(url));
                replaceByName(kept, cookies);
                cookies = kept;
                cookieStore.put(url.host(), cookies);


                ((MyApp)context.getApplicationContext()).setCookies(cookies);
                MyLog.e("MyFragment", "拦截的" + cookies.toString());
            }

            @Override
            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookieStore.get(url.host());
                // An unknown host gets a new empty list, never null.
                return cookies != null ? cookies : new ArrayList<>();
            }
        };


        OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(cookieJar).addInterceptor(httpLoggingInterceptor).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlContact.ADDRESS)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())//创建用于 Gson 对象转化的转化器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        mHealthService = retrofit.create(HealthService.class);
    }

    public HealthService getHealthService() {
        return mHealthService;
    }


    public static NetworkApi getInstance(Context context){
        if (mNetworkApi == null){
            mNetworkApi = new NetworkApi(context);
        }

        return mNetworkApi;

    }
}
