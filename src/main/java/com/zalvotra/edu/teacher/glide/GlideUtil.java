/*
 * Static helpers that load a URL into an ImageView through Glide, each showing a placeholder
 * drawable until the image arrives. Heads use the head placeholder with a circle crop; other
 * images use the image placeholder, some center-cropped and with corners rounded by a radius given
 * in dp.
 */
package com.zalvotra.edu.teacher.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalvotra.edu.teacher.R;

/** Image loading for the screens: plain, round (heads), rounded corners (dp), banners. */
public class GlideUtil {

    private static int px(ImageView view, int dp) {
        // Converts dp to pixels by screen density, with a minimum of 1: 8 dp at density 2.75 gives
        // 22, and 0 dp gives 1, since RoundedCorners needs a positive radius.
        return Math.max(1, (int) (dp * view.getResources().getDisplayMetrics().density));
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.placeholder_image).into(view);
    }

    public static void loadHead(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.placeholder_head).transform(new CircleCrop()).into(view);
    }

    public static void loadident(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.placeholder_image).into(view);
    }

    public static void loadBanner(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.placeholder_image).centerCrop().into(view);
    }

    public static void loadRadius(ImageView view, String url, int radiusDp) {
        // CenterCrop runs first so the corners are cut on the cropped image that fills the view.
        Glide.with(view).load(url).placeholder(R.drawable.placeholder_image).transform(new CenterCrop(), new RoundedCorners(px(view, radiusDp))).into(view);
    }

    public static void loadRadiusTop(ImageView view, String url, int radiusDp) {
        float r = px(view, radiusDp);
        // The arguments go top-left, top-right, bottom-right, bottom-left, so only the top corners
        // are rounded.
        Glide.with(view).load(url).placeholder(R.drawable.placeholder_image).transform(new CenterCrop(), new GranularRoundedCorners(r, r, 0, 0)).into(view);
    }

    public static void loadNetCorner(Context context, String url, ImageView view, int radiusDp) {
        // The request follows the given context's lifecycle instead of the view's; the radius
        // still uses the view's density.
        Glide.with(context).load(url).placeholder(R.drawable.placeholder_image).transform(new CenterCrop(), new RoundedCorners(px(view, radiusDp))).into(view);
    }

    public static void loadNetCircleCrop(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.placeholder_head).transform(new CircleCrop()).into(view);
    }
}
