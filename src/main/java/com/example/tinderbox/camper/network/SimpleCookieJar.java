/*
 * Holds every cookie the server sets, for the life of this jar, and returns those whose matches
 * accepts a request's url. Saving goes through replaceByName under the jar's lock, so at most one
 * cookie per name is kept, whatever its domain or path.
 */
package com.example.tinderbox.camper.network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of the session in memory; a newer cookie replaces the one of the same name.
 */
public class SimpleCookieJar implements CookieJar {
    private final List<Cookie> allCookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        replaceByName(allCookies, cookies);
    }

    /** Adds the cookies to the store; each replaces the stored one of the same name. */
    static void replaceByName(List<Cookie> store, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Walking backwards keeps the indexes still to visit valid after a removal; e.g. store
            // [a=1, b=2] with incoming [a=3] becomes [b=2, a=3].
            for (int i = store.size() - 1; i >= 0; i--) {
                if (store.get(i).name().equals(cookie.name())) {
                    store.remove(i);
                }
            }
            store.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : allCookies) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
