/*
 * Binds each withdrawal record into one list row; BaseQuickAdapter calls convert once for every
 * row it shows. The row gets the record's createTime, an amount with a minus sign in front, and a
 * status caption, and the status code picks both the caption and the amount colour.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean;

public class WithdrawAdapter2 extends BaseQuickAdapter<TeacherWithBean.DataBean.DataListBean, BaseViewHolder> {

    /**
     * The layout resource id goes straight to BaseQuickAdapter, which inflates it for each row.
     */
    public WithdrawAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherWithBean.DataBean.DataListBean item) {



        TextView tvMoney = helper.getView(R.id.tvMoney);

        helper.setText(R.id.tv_time2,item.createTime);
        //审核状态
        TextView status=helper.getView(R.id.tv_status);
        if(item.status==0){
            tvMoney.setText("-"+item.realWithdrawAmount);

            status.setText("提现审核中");
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_FB4452));
        } else if(item.status==1){
            tvMoney.setText("-"+   item.realWithdrawAmount);

            tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_FB4452));

            status.setText("提现已到账");
        }else if(item.status==2){
            // A rejected withdrawal shows "-0" in the text333 colour instead of its amount; a
            // status other than 0, 1 or 2 sets neither the amount nor the caption.
            tvMoney.setText("-"+"0");
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.text333));
            status.setText("审核未通过");
        }


    }
}
