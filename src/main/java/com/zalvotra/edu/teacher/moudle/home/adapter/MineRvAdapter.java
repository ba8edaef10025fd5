/*
 * Shows InfoBean rows whose tap toggles selection, with at most two items selected at a time. The
 * adapter counts selections over the list given to its constructor, not over BaseQuickAdapter's
 * own data, because that list is not passed to super. After each toggle it recomputes is_ok, which
 * is true when exactly two items are selected, and reports the position and whole list to the
 * listener. When rows are rebound, is_ok greys the unselected ones.
 */
package com.zalvotra.edu.teacher.moudle.home.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;

import java.util.List;

public class MineRvAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {
    private List<InfoBean> list;

    public MineRvAdapter(int layoutResId, List<InfoBean> data) {
        super(layoutResId);
        this.list = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InfoBean item) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        TextView tv = (TextView) holder.getView(R.id.tv);
        LinearLayout ll_root = (LinearLayout) holder.getView(R.id.ll_root);
        // The position is captured when the row is bound and is reported by the click even if the
        // row later moves.
        final int pos = holder.getLayoutPosition();
        tv.setText(item.title);
        // The icon and colour are set before the flag flips, so each branch shows the state the
        // tap is moving into.
        ll_root.setOnClickListener(v -> {
            if (item.is_select) {
                iv.setImageResource(R.drawable.subject_check_u);
                tv.setTextColor(Color.parseColor("#333333"));
            } else {
                // at most two items may be selected
                if (initData() > 1) return;
                iv.setImageResource(R.drawable.round_home_1);
                tv.setTextColor(Color.parseColor("#338CFF"));
            }
            item.is_select = !item.is_select;
            // No rebind is requested here, so other rows pick up a changed is_ok only when they
            // are next bound.
            init();
            if (onItemChcekCheckListener != null) {
                onItemChcekCheckListener.setOnItemChcekCheckClick(pos, list);
            }
        });

        // When two are selected, unselected rows get #999999 text instead of #333333. Selected
        // rows look the same in both cases.
        if (is_ok) {
            if (item.is_select) {
                iv.setImageResource(R.drawable.round_home_1);
                tv.setTextColor(Color.parseColor("#338CFF"));
            } else {
                iv.setImageResource(R.drawable.subject_check_u);
                tv.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            if (item.is_select) {
                iv.setImageResource(R.drawable.round_home_1);
                tv.setTextColor(Color.parseColor("#338CFF"));
            } else {
                iv.setImageResource(R.drawable.subject_check_u);
                tv.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * True only while exactly two items in list are selected; it is updated by init after each
     * tap.
     */
    private Boolean is_ok = false;

    private void init() {
        int data = initData();
        is_ok = data == 2;

    }

    /**
     * Counts the selected items in list by one full pass on every call.
     */
    private int initData() {
        int mC = 0;
        for (InfoBean item : list) {
            if (item.is_select) {
                mC++;
            }
        }
        return mC;
    }

    OnItemChcekCheckListener onItemChcekCheckListener;

    public void setOnItemChcekCheckListener(OnItemChcekCheckListener onItemChcekCheckListener) {
        this.onItemChcekCheckListener = onItemChcekCheckListener;
    }

    public interface OnItemChcekCheckListener {
        void setOnItemChcekCheckClick(int pos, List<InfoBean> list);
    }
}
