/*
 * Runs a ViewFlipper that loops through the views a caller supplies, advancing every `interval`
 * milliseconds with horizontal in and out animations loaded from resources. `setViews` replaces
 * the children, wires each one to report its index and view to the registered listener, then
 * starts flipping.
 */
package com.zalvotra.edu.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.zalvotra.edu.teacher.R;

import java.util.List;

public class UPMarqueeHorizontalView extends ViewFlipper {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private boolean isSetAnimDuration = false;
    private int interval = 5000;
    private int animDuration = 800;

    public UPMarqueeHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Runs once from the constructor. The duration override is applied only when
     * `isSetAnimDuration` is already true at that point.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_horizontal_in);
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_horizontal_out);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    public void setViews(final List<View> views) {
        // A null or empty list returns early, leaving the current children and flipping state
        // untouched.
        if (views == null || views.size() == 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {

            // Copied into a final local so each listener reports its own index, for example 2 for
            // the third view.
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, views.get(position));
                    }
                }
            });
            // A view can be added to only one parent, so any existing parent is cleared before
            // `addView`. Otherwise Android throws IllegalStateException.
            ViewGroup viewGroup = (ViewGroup) views.get(i).getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            addView(views.get(i));

        }
        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
