// Stand-in for the private com.yu.common framework: loads an image URL into a view with Glide.
package com.yu.common.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(ImageView view, String url) {
        if (view != null) {
            Glide.with(view).load(url).into(view);
        }
    }
}
