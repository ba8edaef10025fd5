/*
 * Fills each short-video row. Cover and teacher images load through GlideUtil, and a JSON array of
 * label strings becomes one inflated label view per entry. Text fields take the title, teacher
 * name and two counts, and tapping the row opens VideoDetailsActivity with the video's id. The
 * activity given to the constructor supplies the layout inflater and starts the details screen.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.TeachListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShortVideoBean;
import com.zalvotra.edu.teacher.moudle.video.activity.VideoDetailsActivity;

import java.util.List;

public class LocalVideoAdapter extends BaseQuickAdapter<ShortVideoBean.DataBean.DataListBean, BaseViewHolder> {
    public Activity mActivity;

    public LocalVideoAdapter(int layoutResId, TeachListActivity null_view) {
        super(layoutResId);
        this.mActivity = null_view;

    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShortVideoBean.DataBean.DataListBean item) {
        ImageView viewById = helper.getView(R.id.iv_image);

        GlideUtil.loadRadius(viewById, item.shortVideoPic, 6);

        GlideUtil.loadHead(helper.getView(R.id.iv_head_img), item.teacherPic);
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        // Rows are recycled, so the previous item's labels are removed before new ones are added.
        // A null or empty label string leaves the container empty.
        llRoot.removeAllViews();
        if (!TextUtils.isEmpty(item.shortVideoLabels)) {
            // shortVideoLabels must be a JSON array of strings; for example, ["a","b"] yields two
            // label views.
            List<String> parseArray = JSONArray.parseArray(item.shortVideoLabels, String.class);
            for (String s : parseArray) {
                View inflate = mActivity.getLayoutInflater().inflate(R.layout.item_label_video, null);
                TextView textView = inflate.findViewById(R.id.tv_01);
                textView.setText(s);
                llRoot.addView(inflate);
            }
        }
        helper.setText(R.id.tv_content, item.shortVideoTitle)
                .setText(2131231971, item.teacherName)
                .setText(R.id.tv_attention, item.watchCount + "")
                .setText(R.id.tv_eye, item.likeCount + "");

        helper.getView(R.id.rl_root).setOnClickListener(v ->{
            Intent intent = new Intent(mActivity, VideoDetailsActivity.class);
            intent.putExtra("shortVideoId", item.shortVideoId);

            mActivity.startActivity(intent);

        });

    }
}
