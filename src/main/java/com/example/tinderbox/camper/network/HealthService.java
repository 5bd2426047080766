/*
 * Declares the Retrofit endpoints for accounts, camp and camper lists, user profile, uploads and
 * orders. Each path is relative to the base URL of the Retrofit instance that creates the service.
 * Path values fill the {code} placeholders, and body objects or multipart bodies are sent as the
 * request body. Every call returns an RxJava Observable. Callers such as Contact subscribe on the
 * io scheduler and observe on the main thread.
 */
package com.example.tinderbox.camper.network;

import com.example.tinderbox.camper.network.javabean.AlipayResult;
import com.example.tinderbox.camper.network.javabean.AlipayResultRequest;
import com.example.tinderbox.camper.network.javabean.BaseResult;
import com.example.tinderbox.camper.network.javabean.BillInfo;
import com.example.tinderbox.camper.network.javabean.CamplistInfo;
import com.example.tinderbox.camper.network.javabean.LoginInfo;
import com.example.tinderbox.camper.network.javabean.MailOrderInfo;
import com.example.tinderbox.camper.network.javabean.RegisterInfo;
import com.example.tinderbox.camper.network.javabean.UserDataInfo;
import com.example.tinderbox.camper.network.javabean.UserResult;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface HealthService {
    @POST("register/phone/{code}/verificationCode")
    Observable<HttpResult<Hospital>> verificationCode(@Path("code") String code);

    @POST("doRegister")
    Observable<HttpResult<Hospital>> register(@Body RegisterInfo registerInfo);

    @POST("login/check")
    Observable<HttpResult<Hospital>> login(@Body LoginInfo loginInfo);

    @POST("forgetPassword/phone/{code}/verificationCode")
    Observable<HttpResult<Hospital>> forgetPasswordCode(@Path("code") String code);

    @POST("retrievePassword")
    Observable<HttpResult<Hospital>> retrievePassword(@Body ForgetPasswordInfo passwordInfo);

    @POST("garage/new/list")
    Observable<HttpNewCampList<Hospital>> newCamper(@Body CamplistInfo  camplistInfo);

    /**
     * Used by Contact.payV2; a result with status "1" carries the order string passed to PayTask.
     */
    @POST("garageOrder/garage/doReserve")
    Observable<AlipayResult<Hospital>> submitOrder(@Body BillInfo billInfo);

    @GET("user/center")
    Observable<UserResult<Hospital>> userCenter();

    @POST("user/persistent")
    Observable<HttpResult<Hospital>> upUserCenter(@Body UserDataInfo userDataInfo);

    /**
     * The body is sent as multipart form data, as it is for publishTravelNote.
     */
    @POST("user/avatar")
    Observable<HttpResult<Hospital>> upUserAvatar(@Body MultipartBody partBody);

    @POST("travelnotes/publish")
    Observable<HttpResult<Hospital>> publishTravelNote(@Body MultipartBody partBody);

    @POST("camper/list")
    Observable<HttpResultList<Hospital>> camperList(@Body CamplistInfo campInfo);

    @POST("productOrder/doReserve")
    Observable<AlipayResult<Hospital>> mailOrder(@Body MailOrderInfo mailOrderInfo);

    /**
     * Sends the synchronous pay result string; the Boolean data is read by Contact's pay handler.
     */
    @POST("alipay/order/sync/check")
    Observable<BaseResult<Boolean>> orderSyncCheck(@Body AlipayResultRequest alipayResultRequest);

    /**
     * Pays an existing product order by code, used by garagePay and waitPay; carWaitOrder below
     * serves toPay.
     */
    @POST("productOrder/doPay/{code}")
    Observable<AlipayResult<Hospital>> mailWaitOrder(@Path("code") String code);

    @POST("garageOrder/garage/doPay/{code}")
    Observable<AlipayResult<Hospital>> carWaitOrder(@Path("code") String code);
}
