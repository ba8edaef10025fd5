/*
 * Binds a teacher's short-video list items into rows: cover and teacher images, watch count,
 * formatted duration, title, name, and a row of label chips parsed from a JSON array string. Each
 * row has an action overlay (ll_bg) that the share icon opens and the delete, share and download
 * buttons close. Content and delete clicks go to an optional ShortVideoClickListener with the
 * video id. Download runs inside the adapter on a background thread.
 */
package com.zalvotra.edu.teacher.moudle.video.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.zalvotra.edu.teacher.utils.AndroidDownloadManager;
import com.zalvotra.edu.teacher.utils.DateUtils;
import com.zalvotra.edu.teacher.utils.FileUtilS;
import com.zalvotra.edu.teacher.utils.ShareUtils;
import com.yu.common.toast.ToastUtils;

import java.io.File;
import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<getMyVideoListBean.DataBean.DataListBean, BaseViewHolder> {
    /**
     * mLlType and mStrings hold values only for the row currently being bound; each convert call
     * overwrites them.
     */
    private  LinearLayout mLlType;
    /**
     * Set once in the constructor; 1 hides the share icon in every row.
     */
    private int type;
    private  List<String> mStrings;
    private ShortVideoClickListener shortVideoClickListener;
    Activity mActivity;
    public ApplyAdapter(int layoutId, FragmentActivity activity,int type) {
        super(layoutId);
        mActivity=activity;
        this.type=type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, getMyVideoListBean.DataBean.DataListBean item) {
        GlideUtil.loadRadiusTop(((ImageView) holder.getView(R.id.iv_image)), item.shortVideoPic, 6);
        GlideUtil.load(((ImageView) holder.getView(R.id.iv_teacher)), item.teacherPic);
        mLlType = holder.getView(R.id.ll_type);
        // Appending "" turns counts and fields into strings, so a null title shows as the text
        // null.
        holder.setText(R.id.tv_attention, item.watchCount+"")
                .setText(R.id.tv_time,DateUtils.secondsToTimeStr(item.shortVideoTime)+"")
                .setText(R.id.tv_title, item.shortVideoTitle + "")
                .setText(R.id.tv_name, item.teacherName+"");
        // Recycled rows keep their earlier chips, so the container is cleared before this item's
        // labels are added. An empty or null label string leaves it empty.
        mLlType.removeAllViews();
        if (!TextUtils.isEmpty(item.shortVideoLabels)){
            //转为集合标签
            mStrings = JSONArray.parseArray(item.shortVideoLabels, String.class);
            for (String mString : mStrings) {
                View itemView = mActivity.getLayoutInflater().inflate(R.layout.item_label_video, null);
                TextView textView = itemView.findViewById(R.id.tv_01);
                textView.setText(mString);
                mLlType.addView(itemView);
            }
        }
        // type never changes after construction, so every row takes the same branch and no else is
        // needed to restore the icon.
        if (type==1){
            holder.setGone(R.id.iv_share,false);
        }
        holder.getView(R.id.ll_content).setOnClickListener(v -> {
            if (shortVideoClickListener != null) {
                shortVideoClickListener.LoginVideo(item.shortVideoId);
            }
        });
        // Delete closes the overlay first and then reports the id; the listener decides whether to
        // remove the item.
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            holder.setVisible(R.id.ll_bg,false);
            if (shortVideoClickListener != null) {
                shortVideoClickListener.deleteVideo(item.shortVideoId);
            }
        });
        // Tapping the overlay itself toggles it, so a tap on the open overlay dismisses it.
        holder.getView(R.id.ll_bg).setOnClickListener(v->{
            if (holder.getView(R.id.ll_bg).getVisibility()==View.VISIBLE){
                holder.setVisible(R.id.ll_bg,false);
            }else {
                holder.setVisible(R.id.ll_bg,true);
            }
        });
        holder.getView(R.id.iv_share).setOnClickListener(v->{
            holder.setVisible(R.id.ll_bg,true);
        });
        holder.getView(R.id.tv_share).setOnClickListener(v->{
            //分享
            holder.setVisible(R.id.ll_bg,false);
            ShareUtils shareUtils = new ShareUtils(mActivity);
        });
        holder.getView(R.id.tv_down).setOnClickListener(v->{
            holder.setVisible(R.id.ll_bg,false);
            //下载
            downLoad(item.videoUrl);
        });
    }
    public void setShortVideoClickListener(ShortVideoClickListener shortVideoClickListener){
        this.shortVideoClickListener=shortVideoClickListener;
    }
    /**
     * 下载文件
     * @param url
     */
    public void downLoad(String url){
        // Builds and starts an AndroidDownloadManager on a new thread for each call. On success it
        // shows the toast and saves the file at the returned path to the gallery via
        // FileUtilS.saveVideo. Preparation and failure do nothing.
        new Thread(()->{
            AndroidDownloadManager androidDownloadManager=new AndroidDownloadManager(mActivity,url);
            androidDownloadManager.setListener(new AndroidDownloadManager.AndroidDownloadManagerListener() {
                @Override
                public void onPrepare() {

                }
                @Override
                public void onSuccess(String path) {
                    ToastUtils.show(mActivity,"视频下载成功,请到相册观看");
                    //保存到相册
                    FileUtilS.saveVideo(mActivity, new File(path));
                }

                @Override
                public void onFailed(Throwable e) {

                }
            });
            androidDownloadManager.download();
        }).start();
    }

    /**
     * Both methods receive the tapped item's shortVideoId.
     */
    public interface ShortVideoClickListener{
        public void LoginVideo(int shortVideoId);
        public void deleteVideo(int shortVideoId);
    }
}
