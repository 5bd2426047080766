/*
 * Holds one named group of ImageItem entries and their count.
 */
package com.example.tinderbox.camper.utils;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
