/*
 * Drives a paged image gallery whose page count comes from the string list `mlist`. Each page
 * reuses the prebuilt view at the same index in `viewList`, so `viewList` needs at least as many
 * entries as `mlist`. Creating a page loads the image from its string, picks arrow drawables by
 * position, sets a counter and wires the arrows to the listener.
 */
package com.zalvotra.edu.teacher.view;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.photoview.PhotoView;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.glide.GlideUtil;

import java.util.ArrayList;

public class ViewPagerAdapterImg extends PagerAdapter {

    private ArrayList<View> viewList;
    private ArrayList<String> mlist;
    /**
     * Null until `setOnItemChcekCheckListener` is called; arrow taps do nothing before then.
     */
    OnItemChcekCheckListener onItemChcekCheckListener;

    public ViewPagerAdapterImg(ArrayList viewList, ArrayList mlist) {
        this.viewList = viewList;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view by position from `viewList`, not through the passed object.
        container.removeView(viewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        PhotoView iv_product = view.findViewById(R.id.iv_product);
        ImageView ivLeft = view.findViewById(R.id.ivLeft);
        ImageView ivRight = view.findViewById(R.id.ivRight);
        TextView tvNums = view.findViewById(R.id.tvNums);
        GlideUtil.loadBanner(iv_product, mlist.get(position));
        // With one image the arrows and counter are hidden. Position 0 still falls into the first
        // drawable branch below.
        if (mlist.size() == 1) {
            ivLeft.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            tvNums.setVisibility(View.GONE);
        }

        // First page gets `left`/`right`, last gets `left_blue`/`right_gray` and middle pages get
        // `left_blue`/`right`. With three images: positions 0, 2 and 1 respectively.
        if (position == 0) {
            ivLeft.setBackgroundResource(R.drawable.left);
            ivRight.setBackgroundResource(R.drawable.right);
        } else if (position == mlist.size()-1) {
            ivLeft.setBackgroundResource(R.drawable.left_blue);
            ivRight.setBackgroundResource(R.drawable.right_gray);
        } else {
            ivLeft.setBackgroundResource(R.drawable.left_blue);
            ivRight.setBackgroundResource(R.drawable.right);
        }

        ivLeft.setOnClickListener((v) -> {
            // The left arrow is inert on the first page and the right arrow on the last, so the
            // listener is called only when a neighbour exists.
            if (position == 0) return;
            else if (onItemChcekCheckListener != null) {
                onItemChcekCheckListener.scrollLeft();
            }
        });
        ivRight.setOnClickListener((v) -> {
            if (position == mlist.size()-1) return;
            else if (onItemChcekCheckListener != null) {
                onItemChcekCheckListener.scrollRight();
            }
        });
        // Shows a 1-based position in color over the total; the third of five images reads 3/5.
        tvNums.setText(Html.fromHtml("<font color='#338CFF'>" + (position + 1) + "</font>/" + mlist.size()));
        container.addView(view);
        return view;
    }

    public void setOnItemChcekCheckListener(OnItemChcekCheckListener onItemChcekCheckListener) {
        this.onItemChcekCheckListener = onItemChcekCheckListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnItemChcekCheckListener {
        void scrollLeft();

        void scrollRight();
    }
}
