/*
 * Shows one short video's details to a teacher: video info, star rating, tags, teacher profile and
 * a paged list of evaluations, with like, collect, evaluate, share, download and delete actions.
 * loadData reads the video id from the intent, wires views and adapters, then asks the presenter
 * for the details and the first comment page; the presenter answers through the VideoDetailsViewer
 * callbacks further down. Like and collect state live in islike and iscollect, seeded by
 * getVideoSucess and flipped by the success callbacks. Paging state is shared by pageNum,
 * isRefresh and the refresh listener, and getCommentListSucess picks replace or append by checking
 * pageNum.
 */
package com.zalvotra.edu.teacher.moudle.video.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cb.ratingbar.CBRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.bean.CommentListBean;
import com.zalvotra.edu.teacher.moudle.video.activity.presenter.VideoDetailsPresenter;
import com.zalvotra.edu.teacher.moudle.video.activity.presenter.VideoDetailsViewer;
import com.zalvotra.edu.teacher.moudle.video.adapter.EvaluationAdapter;
import com.zalvotra.edu.teacher.moudle.video.adapter.LabelAdapter;
import com.zalvotra.edu.teacher.moudle.video.bean.VideoBean;
import com.zalvotra.edu.teacher.pop.EvaluationDialog;
import com.zalvotra.edu.teacher.utils.AndroidDownloadManager;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.utils.FileUtilS;
import com.zalvotra.edu.teacher.utils.ShareUtils;
import com.zalvotra.edu.teacher.utils.Smartresh;
import com.yu.common.glide.ImageLoader;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.navigation.StatusBarFontColorUtil;
import com.yu.common.toast.ToastUtils;
import com.yu.common.utils.MD5Utils;

import java.io.File;
import java.util.List;

public class VideoDetailsActivity extends BaseBarActivity implements VideoDetailsViewer, View.OnClickListener {
    @PresenterLifeCycle
    VideoDetailsPresenter presenter = new VideoDetailsPresenter(this);
    /**
     * Both flags hold 1 when the video is not collected (iscollect) or not liked (islike), as set
     * from the negated bean fields in getVideoSucess; the value is passed as the second argument
     * to presenter.collect or presenter.star, and the success callbacks flip it between 0 and 1.
     */
    private int iscollect = 0;
    private int islike = 0;
    private TextView mTvPrice;//课程价格
    private TextView cbOpenIntro;//展开关闭简介
    private RecyclerView mRvComment;//评论列表
    private RecyclerView mRvLabel;//标签列表
    private TextView mTvDetail;//详情文字
    private TextView mTvCommentNum;//评价文字
    /**
     * Defaults to 0 when the starting intent carries no "shortVideoId" extra, and that 0 is then
     * sent in every presenter request.
     */
    private int mShortVideoId;//视频ID
    private String mVideoUrl;
    private EvaluationAdapter mEvaluationAdapter;//评价列表adapter
    private LabelAdapter mLabelAdapter;//标签列表adapter
    /**
     * Starts at 1 and grows by one per load-more; getCommentListSucess replaces the adapter data
     * only when it is 1, so every path that reloads from the top must reset it first.
     */
    private int pageNum = 1;//评价接口参数
    private int pageSize = 10;//评价接口参数
    /**
     * True only after a non-empty comment page that is not the last one; an empty response leaves
     * it as it was.
     */
    private boolean isRefresh = false;//是否还能加载更多
    private SmartRefreshLayout mRefreshLayout;//刷新/加载
    private EvaluationDialog mEvaluationDialog;//评论弹窗
    private DialogUtils mShareDialog;//分享弹窗

    private NestedScrollView mNestedScrollView;//scrollview
    private ImageView mIvStar;//点赞
    private ImageView mIvattention;//是否收藏
    private CheckBox mMCheckBox;
    private TextView mTvVideoIntro;
    private ImageView ivImg;

    private VideoBean.DataBean.TeacherInfoBean mTeacherInfo;//老师简介
    private VideoBean.DataBean.ShortVideoInfoBean mShortVideoInfo;//视频简介
    private LinearLayout mLlType;//老师标签

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_login_title;
    }

    @Override
    protected void setView(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_video_details_view);
    }

    @Override
    protected void loadData(Bundle bundle) {
        mShortVideoId = getIntent().getIntExtra("shortVideoId", 0);//获取id
        bindView(R.id.ll_check, this);
        bindView(R.id.ivBack, this);
        bindView(R.id.llQuestion, this);
        bindView(R.id.ll_evaluation, this);
        bindView(R.id.ll_detail, this);
        mIvStar = bindView(R.id.ivFavour, this);
        mIvattention = bindView(R.id.ivAttention, this);
        bindView(R.id.ivShare, this);
        bindView(R.id.iv_download, this);
        bindView(R.id.iv_share, this);
        mTvDetail = bindView(R.id.tv_detail);
        mTvPrice = bindView(R.id.tvPrice);
        mTvCommentNum = bindView(R.id.tvCommentNum);
        ivImg = bindView(R.id.ivImg);
        mNestedScrollView = bindView(R.id.nestscroll);
        mMCheckBox = bindView(R.id.iv_show);
        bindView(R.id.rating_bar);
        mTvVideoIntro = bindView(R.id.tvVideoIntro);
        cbOpenIntro = bindView(R.id.cbOpenIntro);
        bindView(R.id.videoView);
        StatusBarFontColorUtil.setStatusBarWhiteFontMode(this);
        mRefreshLayout = bindView(R.id.refeshLayout);
        Smartresh.Smartresh(mRefreshLayout, this);
        //刷新加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A request for the next page is sent only while isRefresh is true, and the last
                // comment response sets that flag; otherwise the footer is simply stopped.
                if (isRefresh) {
                    pageNum = pageNum + 1;
                    presenter.getCommentList(mShortVideoId, pageNum, pageSize);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                pageNum = 1;
                presenter.getCommentList(mShortVideoId, pageNum, pageSize);
            }
        });
        mLlType = bindView(R.id.ll_type);
        mRvLabel = bindView(R.id.rvLabel);
        // Tags sit in one sideways-scrolling row, hence the horizontal layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvLabel.setLayoutManager(linearLayoutManager);
        mLabelAdapter = new LabelAdapter();
        mRvLabel.setAdapter(mLabelAdapter);

        mRvComment = bindView(R.id.rvComment);
        mEvaluationAdapter = new EvaluationAdapter(this);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mRvComment.setAdapter(mEvaluationAdapter);
        // Both requests go out last because their callbacks write into the adapters and views
        // bound above, so those must exist first.
        presenter.getVedio(mShortVideoId);
        presenter.getCommentList(mShortVideoId, pageNum, pageSize);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                //返回
                finish();
                break;
            case R.id.llQuestion:
                //评价
                mEvaluationDialog = new EvaluationDialog(this) {
                    @Override
                    public void submit(int totalScore, String comment, String picture5) {
                        presenter.comment(totalScore, mShortVideoId, picture5, comment);
                    }
                };
                mEvaluationDialog.show();
                break;
            case R.id.ll_evaluation:
                //评论
                mNestedScrollView.smoothScrollTo(0, 0);
                bindView(R.id.ll_detail_title, false);
                bindView(R.id.view_detail, false);
                bindView(R.id.view_evaluation, true);
                mTvCommentNum.setTextColor(Color.parseColor("#338CFF"));
                mTvDetail.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.ll_detail:
                //详情
                mNestedScrollView.smoothScrollTo(0, 0);
                bindView(R.id.ll_detail_title, true);
                bindView(R.id.view_detail, true);
                bindView(R.id.view_evaluation, false);
                mTvDetail.setTextColor(Color.parseColor("#338CFF"));
                mTvCommentNum.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.ivFavour:
                //点赞
                if (islike == 1) {
                    presenter.star(mShortVideoId, 1);
                } else {
                    presenter.star(mShortVideoId, 0);
                }
                break;
            case R.id.ivAttention:
                //收藏
                if (iscollect == 1) {
                    presenter.collect(mShortVideoId, 1);
                } else {
                    presenter.collect(mShortVideoId, 0);
                }

                break;
            case R.id.ivShare:
            case R.id.iv_share:
                //分享
                getDialog(mVideoUrl, mShortVideoId);
                break;
            case R.id.iv_download:
                //下载
                if (mVideoUrl != null) {
                    loadDialog.show();
                    downLoadVideo(mVideoUrl);
                }
                break;
            case R.id.ll_check:
                //简介展开/收起
                if (mMCheckBox.isChecked()) {
                    mMCheckBox.setChecked(false);
                    mTvVideoIntro.setVisibility(View.GONE);
                    cbOpenIntro.setText("展开简介");
                } else {
                    mMCheckBox.setChecked(true);
                    mTvVideoIntro.setVisibility(View.VISIBLE);
                    cbOpenIntro.setText("收起简介");
                }
                break;
        }
    }

    /**
     * 分享/删除弹窗
     *
     * @param videoUrl
     * @param shortVideoId
     */
    private void getDialog(String videoUrl, int shortVideoId) {
        // The dialog is rebuilt on each call with cancelable(false), and every button handler
        // dismisses it itself before acting; delete ends in deleteSucess, and download reuses
        // downLoadVideo with the URL captured when the dialog was built.
        mShareDialog = new DialogUtils.Builder(this)
                .gravity(Gravity.BOTTOM).cancelable(false)
                .view(R.layout.dialog_share_video)
                .addViewOnclick(R.id.tv_delete, v -> {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                    presenter.delete(shortVideoId);
                })
                .addViewOnclick(R.id.tv_download, v -> {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }

                    loadDialog.show();
                    downLoadVideo(videoUrl);
                })
                .addViewOnclick(R.id.tvShare, v -> {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                    new ShareUtils(this);
                })
                .addViewOnclick(R.id.tvCancel, v -> {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                })
                .style(R.style.Dialog_NoAnimation)
                .build();
        mShareDialog.show();
    }

    //获取详情返回
    @Override
    public void getVideoSucess(VideoBean bean) {
        // A null response or missing data leaves every view and field untouched.
        if (bean == null || bean.data == null) {
            return;
        }
        mTeacherInfo = bean.data.teacherInfo;
        mShortVideoInfo = bean.data.shortVideoInfo;
        // Video fields are applied only when shortVideoInfo is present; teacher fields are handled
        // separately below, so either part can render without the other.
        if (mShortVideoInfo != null) {
            //视频地址
            mVideoUrl = bean.data.shortVideoInfo.videoUrl;
            ImageView ivPic = bindView(R.id.ivPic);
            CBRatingBar mCBRatingBar = bindView(R.id.rating_bar);
            // The star progress is the float parse of the string MD5Utils.accuracy returns for the
            // adjusted averageScore; parseFloat throws NumberFormatException if that string is not
            // numeric.
            float averageScore = Float.parseFloat(MD5Utils.accuracy(
                    bean.data.shortVideoInfo.averageScore - 45, 5.0, 1));
            mCBRatingBar.setStarProgress(averageScore);

            if (bean.data.shortVideoInfo.label != null) {
                //标签列表
                List<String> list = JSONArray.parseArray(bean.data.shortVideoInfo.label, String.class);
                mLabelAdapter.setNewData(list);
            }
            //加载详情图片
            ImageLoader.getInstance().displayImage(ivPic, mShortVideoInfo.pic);
            //详情顶部文件 标题/评论人数
            bindText(R.id.tvTitle, mShortVideoInfo.title);
            bindText(R.id.tv_comment_count, "共" + bean.data.shortVideoInfo.commentCount + "人评价");
            //详情顶部点赞
            if (!mShortVideoInfo.like) {
                islike = 1;
                mIvStar.setBackground(getResources().getDrawable(R.drawable.start_small));
            } else {
                islike = 0;
                mIvStar.setBackground(getResources().getDrawable(R.drawable.star_big));
            }
            //详情顶部收藏
            if (!mShortVideoInfo.collect) {
                iscollect = 1;
                mIvattention.setBackground(getResources().getDrawable(R.drawable.attention));
            } else {
                iscollect = 0;
                mIvattention.setBackground(getResources().getDrawable(R.drawable.no_attention));
            }
            if (mShortVideoInfo.label != null) {
                mRvLabel.setVisibility(View.VISIBLE);
            } else {
                mRvLabel.setVisibility(View.GONE);
            }
            mTvPrice.setText(mShortVideoInfo.price + " 知了币");//价格
            //视频简介
            bindText(R.id.tvVideoIntro, mShortVideoInfo.description);
            //评论数量
            bindText(R.id.tvCommentNum, "评价(" + mShortVideoInfo.commentCount + ")");
            //视频底部 访问量
            bindText(R.id.tvViewNum, mShortVideoInfo.watchCount + "");
            //视频底部 点赞
            bindText(R.id.tvLoveNum, mShortVideoInfo.likeCount + "");
            //视频底部 收藏
            bindText(R.id.tvFavourNum, mShortVideoInfo.collectCount + "");
            //视频底部 评分
            bindText(R.id.tvAverageScore, (mShortVideoInfo.averageScore / 10) + "");
        }


        // Without teacher info the method stops here, after the video part has already been
        // applied.
        if (mTeacherInfo == null) {
            return;
        }
        //老师等级
        bindText(R.id.tvTeacherTypeName, mTeacherInfo.levelName);
        //老师姓名
        bindText(R.id.tvTeacherName, mTeacherInfo.nickname);
        //老师头像
        GlideUtil.loadHead((ImageView) bindView(R.id.ivTeacherPic), mTeacherInfo.pic);
        //老师权威讲师图标
        ivImg.setBackgroundResource(mTeacherInfo.type == 2 ? R.drawable.power : R.drawable.special);
        //老师发布视频数量
        bindText(R.id.tv_count, "已经发布了  " + mTeacherInfo.videoCount + "  条视频");
        //老师标签
        if (mTeacherInfo.label != null) {
            // Old tag views are cleared first, since getVideoSucess runs again after each
            // successful evaluation and would otherwise stack duplicates.
            mLlType.removeAllViews();
            for (String str : JSON.parseArray(mTeacherInfo.label, String.class)) {
                View view = getLayoutInflater().inflate(R.layout.item_label_video_detail, null);
                TextView textView = view.findViewById(R.id.tv_01);
                textView.setText(str);
                mLlType.addView(view);
            }
        }

    }


    /**
     * 下载视频
     */
    private void downLoadVideo(String videoUrl) {

        // A new thread builds an AndroidDownloadManager for the URL, attaches the listener and
        // starts the download; both onSuccess and onFailed close the loading dialog the caller
        // opened.
        new Thread(() -> new AndroidDownloadManager(VideoDetailsActivity.this, videoUrl).setListener(new AndroidDownloadManager.AndroidDownloadManagerListener() {
            @Override
            public void onSuccess(String filepath) {
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                ToastUtils.show(getActivity(), "视频下载成功,请到相册观看");
                // After the toast, the downloaded file at filepath is passed to
                // FileUtilS.saveVideo.
                FileUtilS.saveVideo(VideoDetailsActivity.this, new File(filepath));
            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onFailed(Throwable e) {
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                ToastUtils.show(getActivity(), "视频下载失败");
            }
        }).download()).start();
    }

    //收藏
    @Override
    public void getCollectSucess() {
        // Runs after the server accepted a collect request; the flag and icon move to the opposite
        // state, keeping the pairing from getVideoSucess (0 with no_attention, 1 with attention).
        if (iscollect == 1) {
            iscollect = 0;
            mIvattention.setBackground(getResources().getDrawable(R.drawable.no_attention));
        } else {
            iscollect = 1;
            mIvattention.setBackground(getResources().getDrawable(R.drawable.attention));
        }
    }


    //点赞
    @Override
    public void getLikeSucess() {
        // Same flip for likes: 1 becomes 0 with star_big, 0 becomes 1 with start_small.
        if (islike == 1) {
            islike = 0;
            mIvStar.setBackground(getResources().getDrawable(R.drawable.star_big));
        } else {
            islike = 1;
            mIvStar.setBackground(getResources().getDrawable(R.drawable.start_small));
        }
    }

    //评价成功
    @Override
    public void getCommentSucess() {
        ToastUtils.show(this, "评价成功");
        // The evaluation dialog is closed only if one was opened and is still visible.
        if (mEvaluationDialog != null && mEvaluationDialog.isShowing()) {
            mEvaluationDialog.cancel();
        }
        // After a new evaluation the details are fetched again, refreshing count and score, and
        // the comment list restarts at page 1 with size 10 so the response replaces the list.
        presenter.getVedio(mShortVideoId);
        pageNum = 1;
        presenter.getCommentList(mShortVideoId, 1, 10);

    }

    //获取评价列表
    @Override
    public void getCommentListSucess(CommentListBean data) {
        // Both indicators are stopped at once, because this one handler serves the first load,
        // pull-to-refresh and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // An empty or missing page returns here, leaving isRefresh, the no-more-data state and the
        // adapter unchanged.
        if (data == null || data.data.dataList == null || data.data.dataList.size() == 0) {
            return;
        }
        // On the last page the header ends in the no-more-data state and isRefresh becomes false,
        // so the next pull-up only stops the footer. Example with pageSize 10: page 1 not last
        // sets isRefresh true, a pull-up requests page 2, and its rows are appended because
        // pageNum is 2.
        if (!data.data.pageHeper.lastPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishRefreshWithNoMoreData();
        }

        if (data.data.pageHeper.lastPage) {
            isRefresh = false;
        } else {
            isRefresh = true;
        }

        if (pageNum == 1) {
            mEvaluationAdapter.setNewData(data.data.dataList);
        } else {
            mEvaluationAdapter.addData(data.data.dataList);
        }
    }

    //请求失败
    @Override
    public void getFailure() {
        // Failure only stops the indicators; pageNum keeps any increment onLoadMore already made.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    //删除成功
    @Override
    public void deleteSucess() {
        ToastUtils.show(APP.getInstance(), "删除成功");
        // The caller gets result code 0 with extra "type" set to 0, and the page closes.
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        setResult(0, intent);
        finish();
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }
}
