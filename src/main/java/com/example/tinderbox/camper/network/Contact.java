/*
 * Exposes methods to JavaScript in a WebView for a date picker and for payments. Each payment
 * entry first checks the login flag in MyApp. It then asks the server for a payment order string,
 * using a new booking, a new product order or an existing order code. That string goes into
 * orderInfo, and payRunnable hands it to PayTask on a background thread. The result comes back
 * through mHandler, which shows a toast, reports successful results to the server, and reloads the
 * WebView. The page it reloads depends on the show code that the entry point set.
 */
package com.example.tinderbox.camper.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.network.javabean.AlipayResult;
import com.example.tinderbox.camper.network.javabean.AlipayResultRequest;
import com.example.tinderbox.camper.network.javabean.BaseResult;
import com.example.tinderbox.camper.network.javabean.BillInfo;
import com.example.tinderbox.camper.network.javabean.MailOrderInfo;
import com.example.tinderbox.camper.network.javabean.PayResult;
import com.example.tinderbox.camper.ui.activity.LoginActivity;
import com.example.tinderbox.camper.ui.mypicker.DatePickerDialog;
import com.example.tinderbox.camper.ui.mypicker.DateUtil;
import com.example.tinderbox.camper.utils.MyLog;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 提供接口给Web端使用的对象
 */

public class Contact {

    /**
     * Eagerly built with the private no-arg constructor, so this shared instance has no context,
     * WebView or listener set.
     */
    private static final Contact single = new Contact();
    private Context mContext;
    /**
     * These codes are stored in show to pick the page reloaded after payment. The starting value
     * 1000 matches none of them, so nothing is reloaded until an entry point sets one.
     */
    private final int GOALIPAY = 1003;
    private final int SHOWALIPAY = 1001;
    private final int TOPAY = 1002;
    private final int WAITPAY=1004;
    private int show = 1000;
    private WebView mWebView;
    private String orderInfo;
    /**
     * The what value that payRunnable uses to tag the pay result message; handleMessage ignores
     * any other value.
     */
    private static final int SDK_PAY_FLAG = 1;


    private WebListener mWebListener;

    private Dialog dateDialog;

    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that created this Contact. The toasts and loadUrl calls therefore run there, not on
     * the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that payRunnable posted, which is why this
                    // unchecked cast holds.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // A status of "9000" is taken as success. Any other status, or a missing one,
                    // goes to the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    MyLog.e("resultInfo", resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the synchronous result string is sent to the server with
                        // orderSyncCheck, so the server can confirm it. Failures of that call are
                        // only logged.
                        NetworkApi api = NetworkApi.getInstance(mContext);
                        AlipayResultRequest alipayResultRequest = new AlipayResultRequest(resultInfo);
                        api.getHealthService().orderSyncCheck(alipayResultRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResult>() {
                            @Override
                            public void onCompleted() {
                                MyLog.e("Contact", "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLog.e("Contact", "onError: " + e.toString());
                            }

                            @Override
                            public void onNext(BaseResult httpResult) {
                                MyLog.e("Contact", "onNext" + httpResult.getData());
                                // Data is unboxed as the Boolean declared for orderSyncCheck; true
                                // only adds another log line.
                                if ((Boolean) httpResult.getData()) {
                                    MyLog.e("Contact", "onNext" + httpResult.getData());
                                }
                            }
                        });
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both success and failure. SHOWALIPAY and TOPAY reload the car
                    // order page, GOALIPAY and WAITPAY reload the all-orders page, and any other
                    // value leaves the page as it is.
                    switch (show) {
                        case SHOWALIPAY:
                            mWebView.loadUrl("https://m.shop.example/carorder/index.html");
                            break;
                        case GOALIPAY:
                            mWebView.loadUrl("https://m.shop.example/market/member/myorders/allorder.html");
                            break;
                        case TOPAY:
                            mWebView.loadUrl("https://m.shop.example/carorder/index.html");
                            break;
                        case WAITPAY:
                            mWebView.loadUrl("https://m.shop.example/market/member/myorders/allorder.html");
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The context must be an Activity, because payRunnable casts it for PayTask. It also supplies
     * the MyApp login flag and the toasts. The WebView is the one reloaded after payment.
     */
    public Contact(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    private Contact() {

    }

    public static Contact getInstance() {
        return single;
    }

    public void setOnItemClickListener(WebListener listener) {
        mWebListener = listener;
    }

    /**
     * Opens the date picker preset from 1990-01-01; the chosen date reaches the page through
     * mWebListener.onChooseDate.
     */
    @JavascriptInterface
    public void chooseDate() {
        MyLog.e("contact", "时间选择");
        showDateDialog(DateUtil.getDateForString("1990-01-01"));
    }

    /**
     * Arguments arrive as strings from the page. garageId is trimmed and parsed to long and
     * arrivalDay to Integer, so non-numeric text throws NumberFormatException before any request
     * is made.
     */
    @JavascriptInterface
    public void showAlipay(String garageId, String arrivalDate, String arrivalDay) {
        MyLog.e("paypay", "showAlipay");
        // Same login gate as every payment entry: a toast, then LoginActivity, and no request or
        // change to show.
        if (!((MyApp) mContext.getApplicationContext()).getLoginStatus()) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            show = SHOWALIPAY;
            MyLog.e("showAlipay", garageId + "---" + arrivalDate + "---" + arrivalDay);
            payV2(Long.parseLong(garageId.trim()), arrivalDate, Integer.valueOf(arrivalDay));
        }
    }


    /**
     * Sets show to GOALIPAY, then passes the six fields unchanged to payV3 to create a product
     * order.
     */
    @JavascriptInterface
    public void goAlipay(String cartId, String orderCode, String shippingFee, String merchantInventoryId, String memberAddressId, String _remark) {
        MyLog.e("paypay", "goAlipay");
        if (!((MyApp) mContext.getApplicationContext()).getLoginStatus()) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            show = GOALIPAY;
            payV3(cartId, orderCode, shippingFee, merchantInventoryId, memberAddressId, _remark);
        }
    }

    /**
     * Pays an existing order by code with mailWaitOrder. It leaves show unchanged, so the page
     * reloaded afterwards follows whichever entry point last set it.
     */
    @JavascriptInterface
    public void garagePay(String code) {
        MyLog.e("paypay", "garagePay");
        if (!((MyApp) mContext.getApplicationContext()).getLoginStatus()) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            NetworkApi api = NetworkApi.getInstance(mContext);
            api.getHealthService().mailWaitOrder(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AlipayResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    MyLog.e("Alipayerror", e.toString());
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(AlipayResult httpResult) {
                    MyLog.e("AlipayonNext", httpResult.getStatus());
                    // Only status "1" carries an order string. Any other status ends the flow
                    // silently, with no toast and no pay thread.
                    if (httpResult.getStatus().equals("1")) {
                        orderInfo = httpResult.getData();
                        MyLog.e("orderInfo", orderInfo);
                        // PayTask.payV2 blocks until the payment finishes, so it runs on a new
                        // thread instead of this main-thread callback.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            });
        }
    }

    /**
     * Same flow as garagePay, using mailWaitOrder, but sets show to WAITPAY so the all-orders page
     * is reloaded afterwards.
     */
    @JavascriptInterface
    public void waitPay(String code) {
        MyLog.e("paypay", "waitPay");
        if (!((MyApp) mContext.getApplicationContext()).getLoginStatus()) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            show = WAITPAY;
            NetworkApi api = NetworkApi.getInstance(mContext);
            api.getHealthService().mailWaitOrder(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AlipayResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    MyLog.e("Alipayerror", e.toString());
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(AlipayResult httpResult) {
                    MyLog.e("AlipayonNext", httpResult.getStatus());
                    if (httpResult.getStatus().equals("1")) {
                        orderInfo = httpResult.getData();
                        MyLog.e("orderInfo", orderInfo);
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            });
        }
    }

    /**
     * Shared by every entry point. It reads the orderInfo field when it runs, so it pays whichever
     * order string was stored last.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // Throws ClassCastException if this Contact was built with a non-Activity context.
            PayTask alipay = new PayTask((Activity) mContext);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());

            // Posts the result map to mHandler instead of touching the UI here, because this code
            // runs on the pay thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Pays an existing car order by code with carWaitOrder and sets show to TOPAY, so the car
     * order page is reloaded afterwards.
     */
    @JavascriptInterface
    public void toPay(String code) {
        MyLog.e("paypay", "toPay");
        if (!((MyApp) mContext.getApplicationContext()).getLoginStatus()) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            show = TOPAY;
            NetworkApi api = NetworkApi.getInstance(mContext);
            api.getHealthService().carWaitOrder(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AlipayResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    MyLog.e("Alipayerror", e.toString());
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(AlipayResult httpResult) {
                    MyLog.e("AlipayonNext", httpResult.getStatus());
                    if (httpResult.getStatus().equals("1")) {
                        orderInfo = httpResult.getData();
                        MyLog.e("orderInfo", orderInfo);
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            });
        }
    }

    /**
     * date is a list of year, month and day from DateUtil. Each preset value is passed to the
     * builder minus one. The maximums are set from today, so later dates cannot be picked.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(mContext);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dateArray) {
                // Pads month and day to two digits: year 1990, month 3 and day 12 give
                // "1990-03-12". mWebListener is called without a null check, so
                // setOnItemClickListener must have been called first.
                mWebListener.onChooseDate(dateArray[0] + "-" + (dateArray[1] > 9 ? dateArray[1] : "0" + dateArray[1]) + "-" + (dateArray[2] > 9 ? dateArray[2] : "0" + dateArray[2]));
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        // Today's date is parsed twice, once for the month and once for the day.
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));



        // The dialog is kept in dateDialog after showing.
        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Creates a booking from garageId, arrival date and day count with submitOrder. On status "1"
     * it stores the returned order string and starts payRunnable, and on errors it shows the
     * failure toast.
     */
    public void payV2(long garageId, String arrivalDate, int arrivalDay) {
        NetworkApi api = NetworkApi.getInstance(mContext);
        BillInfo billInfo = new BillInfo(garageId, arrivalDate, arrivalDay);
        api.getHealthService().submitOrder(billInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AlipayResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyLog.e("Alipayerror", e.toString());
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(AlipayResult httpResult) {
                MyLog.e("AlipayonNext", httpResult.getStatus());
                if (httpResult.getStatus().equals("1")) {
                    orderInfo = httpResult.getData();
                    MyLog.e("orderInfo", orderInfo);
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }

    /**
     * Same flow as payV2, but it sends a MailOrderInfo built from the six cart fields to
     * mailOrder.
     */
    public void payV3(String cartId, String orderCode, String shippingFee, String merchantInventoryId, String memberAddressId, String _remark) {
        NetworkApi api = NetworkApi.getInstance(mContext);
        MailOrderInfo mailOrderInfo = new MailOrderInfo(cartId, orderCode, shippingFee, merchantInventoryId, memberAddressId, _remark);
        api.getHealthService().mailOrder(mailOrderInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AlipayResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyLog.e("Alipayerror", e.toString());
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(AlipayResult httpResult) {
                MyLog.e("AlipayonNext", httpResult.getStatus());
                if (httpResult.getStatus().equals("1")) {
                    orderInfo = httpResult.getData();
                    MyLog.e("orderInfo", orderInfo);
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }
}
