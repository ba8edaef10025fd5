/*
 * Formats wallet history rows in one of five modes chosen by setType. Modes 0 and 3 show title and
 * money, 1 shows the live name and teacher income, 2 the short-video title and teacher income, and
 * 4 the remark and penalty. The mode defaults to 0, so setType must be called before rows bind. A
 * value outside 0–4 leaves the title and amount views unset.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.Mine.bean.WalletBean;

import java.text.DecimalFormat;

public class WalletDetailAdapter extends BaseQuickAdapter<WalletBean.DataBean.DataListBean, BaseViewHolder> {
    private int type;
    public WalletDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WalletBean.DataBean.DataListBean item) {


        // The pattern always gives two decimals and at least one integer digit. For example, 12.5
        // gives 12.50 and 0.456 gives 0.46 under the default half-even rounding.
        DecimalFormat df = new DecimalFormat("######0.00");

        if (type==0){
            helper.setText(R.id.tvContent,item.title)
                    .setText(2131231727,item.createTime )
                    .setBackgroundRes(R.id.ivUp, R.drawable.up_income)
                    .setText(R.id.tvCount,  "+"+df.format(item.money));
        }else if (type==1){//直播已收益
            helper.setText(R.id.tvContent,item.liveName)
                    .setText(2131231727,item.createTime )
                    .setBackgroundRes(R.id.ivUp, R.drawable.up_income)
                    .setText(R.id.tvCount,  "+"+df.format(item.teacherIncome));
        }else if (type==2){//短视频已收益
            helper.setText(R.id.tvContent,item.shortVideoTitle)
                    .setText(2131231727,item.createTime )
                    .setBackgroundRes(R.id.ivUp, R.drawable.up_income)
                    .setText(R.id.tvCount,  "+"+df.format(item.teacherIncome));
        }else if (type==3){
            helper.setText(R.id.tvContent,item.title)
                    .setText(2131231727, item.createTime)
                    .setBackgroundRes(R.id.ivUp,R.drawable.up_income)
                    .setText(R.id.tvCount, "+"+df.format(item.money));
        }else if (type==4){//罚款
            helper.setText(R.id.tvContent, item.remark)
                    .setText(2131231727,item.createTime );
            // In penalty mode the entry's own type sets the direction. Type 1 shows a plus sign,
            // red text and the income icon; any other value shows a minus sign, green text and the
            // down icon, so a penalty of 20 shows -20.00.
            if (item.type==1){
                helper.setBackgroundRes(R.id.ivUp, R.drawable.up_income)
                        .setTextColor(R.id.tvCount, Color.parseColor("#FFF50000"))
                        .setText(R.id.tvCount,  "+"+df.format(item.penalty));
            }else {
                helper.setTextColor(R.id.tvCount, Color.parseColor("#FF4ECB00"))
                        .setBackgroundRes(R.id.ivUp, R.drawable.income_down)
                        .setText(R.id.tvCount,  "-"+df.format(item.penalty));
            }
        }
    }

    public void setType(int type) {
        this.type=type;
    }
}
