package com.zalvotra.edu.teacher.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid that shows all its rows (no scrolling of its own), for a grid inside a page. */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
