package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean;

public class WithdrawAdapter extends BaseQuickAdapter<TeacherWithBean.DataBean.DataListBean, BaseViewHolder> {
    public WithdrawAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherWithBean.DataBean.DataListBean item) {
        TextView tvMoney = helper.getView(R.id.tvMoney);
        helper.setText(R.id.tv_time2, item.startTime);
        // money must be a numeric string. A positive amount gets red text with a "+" prefix, so
        // "50" shows "+50". Zero or a negative amount shows as it is in grey text.
        if (Double.valueOf(item.money) > (double) 0) {
            tvMoney.setTextColor(Color.RED);
            tvMoney.setText("+" + item.money);
        } else {
            tvMoney.setTextColor(Color.GRAY);
            tvMoney.setText(item.money);
        }
        helper.setText(R.id.tvType, item.name);
    }
}
