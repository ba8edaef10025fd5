/*
 * Binds each MineAdapterItem into an item_personal row, putting title into tv_title and content
 * into tv_content. No listeners are set here, so any click handling comes from outside this class.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.view.MineAdapterItem;

public class PersonalAdapter extends BaseQuickAdapter<MineAdapterItem, BaseViewHolder> {

    public PersonalAdapter() {
        super(R.layout.item_personal);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineAdapterItem item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content);
    }
}
