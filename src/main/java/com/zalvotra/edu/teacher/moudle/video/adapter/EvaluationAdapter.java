/*
 * Binds video comments into rows: author name and avatar, label chips, comment text, time and a
 * star rating. A comment with no userId is shown as the teacher's, otherwise as the user's. Labels
 * arrive as a JSON array of integers, and selectUtil.getComments turns each one into chip text.
 */
package com.zalvotra.edu.teacher.moudle.video.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.Mine.bean.CommentListBean;
import com.zalvotra.edu.teacher.utils.selectUtil;
import com.yu.common.glide.ImageLoader;
import com.yu.common.utils.MD5Utils;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<CommentListBean.DataBean.DataListBean, BaseViewHolder> {

    private ImageView mIvhead;
    private Activity mActivity;

    public EvaluationAdapter(Activity ctx) {
        super(R.layout.item_evaluation);
        mActivity = ctx;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentListBean.DataBean.DataListBean item) {
        mIvhead = holder.getView(R.id.iv_head);
        // A null userId selects the teacher fields; any non-null id, including 0, selects the user
        // fields.
        if (item.userId==null){
            holder.setText(R.id.tv_name,item.teacherName);
            ImageLoader.getInstance().displayImage(mIvhead, item.teacherPicUrl);
        }else {
            holder.setText(R.id.tv_name,item.userName);
            ImageLoader.getInstance().displayImage(mIvhead, item.userPicUrl);
        }

        LinearLayout mLlType = holder.getView(R.id.ll_type);
        // Cleared first because recycled rows still hold the previous comment's chips.
        mLlType.removeAllViews();
        if (!TextUtils.isEmpty(item.label)){
            List<Integer> mListType = JSONArray.parseArray(item.label, Integer.class);
            for (Integer s :  mListType) {
                //转为集合标签
                View itemView = mActivity.getLayoutInflater().inflate(R.layout.item_label_comment, null);
                TextView textView = itemView.findViewById(R.id.tv_comment);
                textView.setText(selectUtil.getComments(s));
                mLlType.addView(itemView);
            }
        }

        holder.setText(R.id.tv_title, item.comment)
                .setText(R.id.tv_time, item.createTime);
        CBRatingBar ratingBar=holder.getView(R.id.rating_bar);
        // The rating is score minus 45, passed through MD5Utils.accuracy with 5 and 1, then parsed
        // back to a float. For example, a score of 49 gives 4 before that call. A returned string
        // that is not a number would make Float.parseFloat throw NumberFormatException.
        double star = item.score-45;
        String score = MD5Utils.accuracy(star, 5, 1);
        ratingBar.setStarProgress(Float.parseFloat(score));
    }
}
