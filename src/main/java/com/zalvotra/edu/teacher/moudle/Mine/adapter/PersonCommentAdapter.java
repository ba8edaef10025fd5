/*
 * Renders a student comment row: avatar, name, comment text, order time, grade, subject and
 * duration in minutes. Each optional view is shown or hidden depending on whether its field is
 * null. Labels arrive as a JSON array of integer codes; each code is mapped to text by
 * selectUtil.getComment and inflated as its own view. The rating bar takes the comment score minus
 * 45, run through MD5Utils.accuracy with 5.0 and 1 and parsed as a float.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.PersonalHomepageActivity;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean;
import com.zalvotra.edu.teacher.utils.selectUtil;
import com.yu.common.utils.MD5Utils;

import java.util.List;

public class PersonCommentAdapter extends BaseQuickAdapter<SolveCommentListBean.DataBean.DataListBean, BaseViewHolder> {
    private Activity context;
    /**
     * Overwritten on every convert call, so these fields only ever refer to the row bound most
     * recently.
     */
    private LinearLayout mLl_type;
    private CBRatingBar mCBRatingBar;
    private List<Integer> mObjects;

    public PersonCommentAdapter(PersonalHomepageActivity context) {
        super(R.layout.item_comment);
        this.context = context;

    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SolveCommentListBean.DataBean.DataListBean item) {
        GlideUtil.loadHead((ImageView) helper.getView(R.id.rivAvatar), item.userPicUrl);
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_title, item.comment)
                .setText(R.id.tvOrderTime, item.completeOrderTime + "")
                .setGone(R.id.tv_title, item.comment != null)
                .setGone(R.id.ll_type, item.labels != null)
                .setText(R.id.tv_grade, item.gradeName + "")
                .setText(R.id.tv_kind, item.subjectName + "")
                .setText(R.id.tvPrice, item.timeLength + "分钟")
                .setGone(R.id.tv_grade, item.gradeName!=null)
                .setGone(R.id.tv_kind, item.subjectName!=null)
                .setGone(R.id.tvPrice, item.timeLength!=null);
        mCBRatingBar = helper.getView(R.id.rating_bar);
        mLl_type = helper.getView(R.id.ll_type);
        // Clearing first stops labels from a recycled row piling up. A null or empty labels string
        // leaves the container empty.
        mLl_type.removeAllViews();
        if (!TextUtils.isEmpty(item.labels)) {
            mObjects = JSON.parseArray(item.labels, Integer.class);
            for (int i = 0; i < mObjects.size(); i++) {
                View inflate = context.getLayoutInflater().inflate(R.layout.item_label_comment, null);

                TextView viewById = inflate.findViewById(R.id.tv_comment);

                viewById.setText(selectUtil.getComment(mObjects.get(i)));
                mLl_type.addView(inflate);
            }
        }

        // commentScore must be non-null, and accuracy must return a numeric string, or parseFloat
        // throws.
        mCBRatingBar.setStarProgress(Float.parseFloat(MD5Utils.accuracy(item.commentScore.intValue() - 45, 5.0, 1)));
    }
}
