/*
 * Gives each cell a share of the gap based on its column, so that every cell in a row gives up the
 * same total width. Each cell also gets the full gap below it.
 */
package com.zalvotra.edu.teacher.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps of space px between the cells of a grid. */
public class RecyclerViewGridDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public RecyclerViewGridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layouts other than GridLayoutManager count as one column, which gives each cell a left
        // and right offset of 0.
        int spans = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spans;
        // With 3 spans and a gap of 30, columns 0, 1 and 2 get left/right offsets of 0/20, 10/10
        // and 20/0: every cell loses 20, and each gap between cells is 30.
        outRect.left = space * column / spans;
        outRect.right = space - space * (column + 1) / spans;
        outRect.bottom = space;
    }
}
