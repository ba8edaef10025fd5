/*
 * Shows each string in the list as the text of tv_01 in an item_label row; the adapter holds no
 * other state.
 */
package com.zalvotra.edu.teacher.moudle.video.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;

public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LabelAdapter(){
        super(R.layout.item_label);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
      helper.setText(R.id.tv_01,item);
    }
}
