package com.example.tinderbox.camper.network;

/**
 * Type argument of the server's results; the app reads nothing of it.
 */
public class Hospital {
}
