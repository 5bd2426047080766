package com.example.tinderbox.camper.network.javabean;

/**
 * Body of the weather call of HealthService2; nothing sends it yet.
 */
public class WeatherInfo {
}
