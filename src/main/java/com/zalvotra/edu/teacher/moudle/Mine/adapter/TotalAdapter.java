/*
 * Backs a ViewPager with a list of fragments and a parallel title array. The page count is the
 * list size, and position i returns the i-th fragment and the i-th title, so the array needs at
 * least as many entries as the list. Both are stored by reference, not copied.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TotalAdapter  extends FragmentPagerAdapter {
    private ArrayList<Fragment> mList;
    private String[] mTitle;
    private Context mContext;

    public TotalAdapter(FragmentManager supportFragmentManager, ArrayList mList, String[] mTitle,
                         Activity activity) {
        super(supportFragmentManager);
        this.mList = mList;
        this.mTitle = mTitle;
        this.mContext = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];

    }

    public void setData(ArrayList objects) {
    }


}
