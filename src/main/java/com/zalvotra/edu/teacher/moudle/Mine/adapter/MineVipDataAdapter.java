/*
 * Binds each MineAdapterItem into an item_mine_content_top row. content goes to the view with id
 * tv_count and title to the view with id tv_content, so the layout decides which one appears as
 * the figure.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.view.MineAdapterItem;

public class MineVipDataAdapter extends BaseQuickAdapter<MineAdapterItem, BaseViewHolder> {

    public MineVipDataAdapter() {
        super(R.layout.item_mine_content_top);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineAdapterItem item) {
        helper.setText(R.id.tv_count, item.content)
                .setText(R.id.tv_content, item.title);
    }
}
