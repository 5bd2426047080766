/*
 * A separate Retrofit interface with one POST endpoint that sends a WeatherInfo body and emits a
 * WeatherResult Observable; it can be bound to its own base URL.
 */
package com.example.tinderbox.camper.network;

import com.example.tinderbox.camper.network.javabean.WeatherInfo;
import com.example.tinderbox.camper.network.javabean.WeatherResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface HealthService2 {
    @POST("openapi/api")
    Observable<WeatherResult<Hospital>> weather(@Body  WeatherInfo weatherInfo);
}
