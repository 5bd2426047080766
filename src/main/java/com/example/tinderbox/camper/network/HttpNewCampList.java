package com.example.tinderbox.camper.network;

/**
 * Answer of garage/new/list; the app reads nothing of it yet.
 */
public class HttpNewCampList<T> extends HttpResult<T> {
}
