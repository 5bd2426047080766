package com.example.tinderbox.camper.network.javabean;

/**
 * Answer of the weather call of HealthService2; nothing reads it yet.
 */
public class WeatherResult<T> {
}
