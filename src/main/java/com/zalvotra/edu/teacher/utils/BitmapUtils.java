package com.zalvotra.edu.teacher.utils;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;

public class BitmapUtils {
    /** Downloads and decodes the image at the URL, waiting for it; null if that fails. */
    public static Bitmap returnBitMap(String url) throws ExecutionException, InterruptedException {
        return new SubTask().execute(url).get();
    }
}
