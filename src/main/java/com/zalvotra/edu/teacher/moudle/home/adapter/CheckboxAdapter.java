/*
 * Adapter for the item_check_box layout over MineAdapterItem rows. It keeps a per-position Boolean
 * map and an item-check listener.
 */
package com.zalvotra.edu.teacher.moudle.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.view.MineAdapterItem;

import java.util.HashMap;
import java.util.List;

public class CheckboxAdapter extends BaseQuickAdapter<MineAdapterItem, BaseViewHolder> {

    /**
     * Keys are row positions. Each starts as false in the constructor.
     */
    private HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    /**
     * The list is used only for its size to seed the map. It is not handed to BaseQuickAdapter as
     * data.
     */
    public CheckboxAdapter(List list) {
        super(R.layout.item_check_box);
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MineAdapterItem mineAdapterItem) {
        // The position is read but not used, and no views are bound.
        holder.getLayoutPosition();
    }

    CheckboxAdapter.OnItemChcekCheckListener onItemChcekCheckListener;

    public void setOnItemChcekCheckListener(CheckboxAdapter.OnItemChcekCheckListener onItemChcekCheckListener) {
        this.onItemChcekCheckListener = onItemChcekCheckListener;
    }

    public interface OnItemChcekCheckListener {
        void setOnItemChcekCheckClick();
    }

}
