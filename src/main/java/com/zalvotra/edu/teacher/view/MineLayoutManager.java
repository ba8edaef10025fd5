/*
 * Places items row by row into spanCount equal-width columns, counting only items with a nonzero
 * height toward the next cell. Each row's top is worked out from the current item's own height, so
 * rows line up when all items are equally tall.
 */
package com.zalvotra.edu.teacher.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Lays out the items in rows of spanCount equal cells (no scrolling); an empty item (a hidden header) takes no cell. */
public class MineLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    public MineLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // For example, a width of 1080 with 4 spans gives cells 270 wide; Math.max keeps a span
        // count of 0 from dividing by zero here.
        int cell = getWidth() / Math.max(1, spanCount);
        int n = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View v = recycler.getViewForPosition(i);
            addView(v);
            // Counting the rest of the width as used leaves exactly one cell's width for the
            // child.
            measureChildWithMargins(v, getWidth() - cell, 0);
            int height = getDecoratedMeasuredHeight(v);
            int left = (n % spanCount) * cell;
            int top = (n / spanCount) * height;
            layoutDecorated(v, left, top, left + cell, top + height);
            // A zero-height item takes the current cell spot without advancing n, so the next item
            // is laid out over it in the same cell.
            n += height == 0 ? 0 : 1;
        }
    }
}
