/*
 * Gives a FragmentPagerAdapter a caller-supplied list of fragments, so each page position maps
 * directly to the same list index.
 */
package com.zalvotra.edu.teacher.moudle.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PageAdapter(private val mFm: FragmentManager, val mFragment: List<Fragment>): FragmentPagerAdapter(mFm) {
    override fun getCount(): Int { return mFragment.size }

    override fun getItem(position: Int): Fragment { return mFragment[position] }

}
