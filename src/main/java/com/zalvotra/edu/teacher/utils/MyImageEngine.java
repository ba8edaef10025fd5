/*
 * Plugs the app's Glide helper into the picture selector. Every ImageEngine callback, whether a
 * grid thumbnail, folder cover, GIF or full preview, passes only the url and ImageView to
 * GlideUtil.load.
 */
package com.zalvotra.edu.teacher.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.zalvotra.edu.teacher.glide.GlideUtil;

/**
 * PhotoUtils passes a new instance to each of the four pickers it opens.
 */
public class MyImageEngine implements ImageEngine {
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        GlideUtil.load(imageView,url);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        GlideUtil.load(imageView, url);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        GlideUtil.load(imageView, url);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        GlideUtil.load(imageView, url);
    }

    /**
     * GIFs take the same call as still images, so any animation depends on what GlideUtil.load
     * does with the url.
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        GlideUtil.load(imageView, url);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        GlideUtil.load(imageView, url);
    }
}
