// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served by any registry here): a ViewPager
// of banner pages that turns to the next page every delayedTime ms.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delayedTime = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter a = pager.getAdapter();
            if (a != null && a.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % a.getCount());
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The duration argument is ignored and nothing changes in this stub, unlike MZBannerView,
     * where setDuration sets how long the scroll from one page to the next takes.
     */
    public void setDuration(int duration) {
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void setPages(List<T> data, MZHolderCreator creator) {
        final List<T> pages = data == null ? new ArrayList<>() : data;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        start();
    }

    public void start() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delayedTime);
    }

    public void pause() {
        handler.removeCallbacks(turn);
    }
}
