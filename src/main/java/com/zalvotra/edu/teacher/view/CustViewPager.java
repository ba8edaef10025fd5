/*
 * Feeds a ViewPager from a plain list of views, each view being its own page and key. After pages
 * are added, notifyDataSetChanged must be called before the pager shows them.
 */
package com.zalvotra.edu.teacher.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Gives a ViewPager a list of page views: addView adds one, notifyDataSetChanged shows them. */
public class CustViewPager {
    private final List<View> pages = new ArrayList<>();
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is also its key, so this is a plain identity check.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view itself, so one view must not be added to the list twice.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public CustViewPager(ViewPager pager) {
        pager.setAdapter(adapter);
    }

    public void addView(View page) {
        pages.add(page);
    }

    public void notifyDataSetChanged() {
        // New pages appear once this runs. Pages already shown stay in place, because the adapter
        // keeps PagerAdapter's default of reporting them unchanged.
        adapter.notifyDataSetChanged();
    }
}
