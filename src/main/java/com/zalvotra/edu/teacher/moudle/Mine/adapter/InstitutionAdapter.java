/*
 * Binds strings to item_student rows; convert sets nothing, so every row shows the layout exactly
 * as inflated.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;

public class InstitutionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InstitutionAdapter() {
        super(R.layout.item_student);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

    }
}
