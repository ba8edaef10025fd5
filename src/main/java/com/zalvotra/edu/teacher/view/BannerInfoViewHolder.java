/*
 * Supplies the banner library with one page view per banner item and loads the item's image into
 * it.
 */
package com.zalvotra.edu.teacher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/** One banner page: its image. */
public class BannerInfoViewHolder implements MZViewHolder<BannerBean.DataBean> {
    private ImageView image;

    @Override
    public View createView(Context context) {
        // createView keeps the view, so onBind loads into the page this holder created.
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    @Override
    public void onBind(Context context, int position, BannerBean.DataBean data) {
        // Only imgUrl is used; the other fields are not read by this holder.
        GlideUtil.loadBanner(image, data.getImgUrl());
    }
}
