/*
 * Copies an asset into memory in 4 KB reads and decodes it once at the end, so multi-byte UTF-8
 * characters split across reads are not broken.
 */
package com.example.tinderbox.camper.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file of the app's assets.
 */
public class JsonFileReader {

    /** The whole asset as UTF-8 text; empty if it can't be read. */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding the whole byte array at once is what keeps characters split over two reads
            // intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            MyLog.e("JsonFileReader", e.toString());
            // A missing asset and an empty file both give "", so callers cannot tell them apart.
            return "";
        }
    }
}
