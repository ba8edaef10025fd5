/*
 * Renders comment rows for TeachListActivity: avatar, name, comment, order time, and one line
 * joining grade, subject and minutes. The rating bar and integer label codes are handled as below.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.TeachListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.bean.CommentdayiBean;
import com.zalvotra.edu.teacher.utils.selectUtil;
import com.yu.common.utils.MD5Utils;

import java.util.List;

public class TeachListAdapter extends BaseQuickAdapter<CommentdayiBean.DataBean.DataListBean, BaseViewHolder> {

	private Activity mActivity;


	public TeachListAdapter(TeachListActivity context) {
		super(R.layout.item_dayi_list);
		this.mActivity = context;

	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, CommentdayiBean.DataBean.DataListBean item) {
		GlideUtil.loadHead(helper.getView(R.id.iv_head_img), item.userPicUrl);

		helper.setText(R.id.tv_name, item.userName)
				.setText(R.id.tv_content, item.comment)
				.setText(R.id.tvOrderTime, item.completeOrderTime)
				.setGone(R.id.tv_content, item.comment != null)
				.setGone(R.id.ll_type, item.labels != null)
				.setText(R.id.tv_time, item.gradeName + "   " + item.subjectName + "" +
						"    " + item.timeLength + "分钟");

		CBRatingBar cbRatingBar = helper.getView(R.id.rating_bar);
		// The score minus 45 is passed with 5 and 1 to MD5Utils.accuracy. commentScore must be
		// non-null, and the returned string must parse as a float.
		double y = 5;
		double x = item.commentScore.intValue() - 45;
		float progress = Float.parseFloat(MD5Utils.accuracy(x, y, 1));
		cbRatingBar.setStarProgress(progress);

		LinearLayout llType = helper.getView(R.id.ll_type);
		// The container is cleared only when labels is non-null. A recycled row whose new item has
		// no labels still holds the old views, but the setGone call above hides it.
		if (item.labels != null) {
			llType.removeAllViews();
			List<Integer> parseArray = JSONArray.parseArray(item.labels, Integer.class);
			// Each integer code becomes one inflated label view, with its text from
			// selectUtil.getComment.
			for (Integer s : parseArray) {
				View inflate = mActivity.getLayoutInflater().inflate(R.layout.item_label_comment, null);

				TextView textView = inflate.findViewById(R.id.tv_comment);

				textView.setText(selectUtil.getComment(s));
				llType.addView(inflate);
			}
		}
	}
}
