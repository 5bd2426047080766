/*
 * Writes a bitmap into the app's image cache folder on external storage, creating the folder
 * first. Failures are logged through MyLog, not thrown.
 */
package com.example.tinderbox.camper.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the app on external storage.
 */
public class FileUtils {

    /** Saves the bitmap as a JPEG named name in the image cache folder, replacing an older one. */
    public static void saveBitmapHead(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory() + Constant.IMAGE_CACHDIR);
        // The result is ignored; if the folder cannot be made, opening the stream throws and the
        // error is logged.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Quality 100; try-with-resources closes the stream even when compress fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            MyLog.e("FileUtils", e.toString());
        }
    }
}
