/*
 * Holds one Bitmap in a public field and nothing else.
 */
package com.example.tinderbox.camper.utils;

import android.graphics.Bitmap;

/**
 * One picked image, as shown and uploaded.
 */
public class ImageItem {
    public Bitmap bitmap;
}
