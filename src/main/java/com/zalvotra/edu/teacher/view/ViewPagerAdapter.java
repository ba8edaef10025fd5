/*
 * Backs a ViewPager with a fixed list of prebuilt views. Each position attaches its list view to
 * the container and returns the view itself as the page key, so `isViewFromObject` compares by
 * identity and `destroyItem` detaches that view. A null list yields zero pages.
 */
package com.zalvotra.edu.teacher.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public ViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        if (viewList != null) {
            return viewList.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each view can have only one parent, so a view must not already be attached elsewhere
        // when its page is created.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
