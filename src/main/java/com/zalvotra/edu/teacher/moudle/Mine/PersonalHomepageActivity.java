/*
 * Shows a teacher's profile page with a header of stats and labels and two tabs that swap content
 * inside one FrameLayout: a comment list (type 0) and a two-column short-video grid (type 1).
 * loadData builds the views and the refresh listener, then asks the presenter for the teacher info
 * and the first comment page. The presenter answers through getInfoSucess, getCommentListSucess,
 * getMyVideoSucess and deleteSucess. The two list callbacks share pageNum with the click and
 * refresh handlers: page 1 replaces the list and later pages append to it. The video view and
 * mApplyAdapter exist only after the video tab is first clicked.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.PersonCommentAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.PersonalAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.TeacherInfoBean;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.PersonalHomepagePresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.PersonalHomepageViewer;
import com.zalvotra.edu.teacher.moudle.video.activity.VideoDetailsActivity;
import com.zalvotra.edu.teacher.moudle.video.adapter.ApplyAdapter;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.ShareUtils;
import com.zalvotra.edu.teacher.utils.Smartresh;
import com.zalvotra.edu.teacher.view.MineAdapterItem;
import com.zalvotra.edu.teacher.view.MineLayoutManager;
import com.zalvotra.edu.teacher.view.RecyclerViewGridDivider;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.ui.CircleImageView;
import com.yu.common.ui.DelayClickTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class PersonalHomepageActivity extends BaseBarActivity implements PersonalHomepageViewer, View.OnClickListener {

    private RecyclerView mRvPesrsonal;
    private FrameLayout mFrameLayout;
    private PersonalAdapter mPersonalAdapter;
    @PresenterLifeCycle
    PersonalHomepagePresenter presenter = new PersonalHomepagePresenter(this);
    private RecyclerView mRvComment;
    private DelayClickTextView mTv01;
    private DelayClickTextView mTv02;
    /**
     * Parallel to vlist: tab text i belongs with underline view i, and selectType relies on both
     * lists being filled in the same order.
     */
    private ArrayList<DelayClickTextView> tvlist = new ArrayList<>();
    private ArrayList<View> vlist = new ArrayList<>();
    private View mDayiView;
    private RecyclerView mMRvVideo;
    private View mMVideoView;
    private PersonCommentAdapter mPersonCommentAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private int pageSize = 10;
    /**
     * Page counter shared by both tabs; the list callbacks read it to choose between replacing and
     * appending, so it must be set before each request is sent.
     */
    private int pageNum = 1;
    /**
     * 0 means the comment tab and 1 the video tab; refresh and load-more use it to pick which
     * presenter request to send.
     */
    private int type = 0;
    private ApplyAdapter mApplyAdapter;
    private String mTeacherId;
    /**
     * These three filters are not assigned anywhere in this class, so every getVideo call passes
     * null for each of them.
     */
    private Integer gradeId;
    private Integer subjectId;
    private Integer typeId;
    private CircleImageView mIvHead;
    private TextView mTeacherName;
    private LinearLayout mLltype;
    private ImageView mIvtypeclass;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_homepage_view);
    }

    @Override
    protected void loadData(Bundle bundle) {
        mRvPesrsonal = bindView(R.id.rv_personal);
        mFrameLayout = bindView(R.id.fl_content);
        mSmartRefreshLayout = bindView(R.id.refeshLayout);
        Smartresh.Smartresh(mSmartRefreshLayout,this);
        // Clears the frame so that the comment view is its only child at start, matching the
        // initial type 0.
        mFrameLayout.removeAllViews();
        // Inflated with no parent; the video tab inflates the same layout again, and each copy has
        // its own rv_personal_home list.
        mDayiView = getLayoutInflater().inflate(R.layout.item_dayi, null);
        mRvComment = mDayiView.findViewById(R.id.rv_personal_home);
        mFrameLayout.addView(mDayiView);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mPersonCommentAdapter = new PersonCommentAdapter(this);
        mRvComment.setAdapter(mPersonCommentAdapter);


        mIvHead = bindView(R.id.action_form_profile);
        mTeacherName = bindView(R.id.action_form_name);
        mLltype = bindView(R.id.ll_type);
        mTv01 = bindView(R.id.tvTab01);
        mTv02 = bindView(R.id.tvTab02);
        View mVdayi = bindView(R.id.vTabLine01);
        View mVshortVideo = bindView(R.id.vTabLine02);
        mRvPesrsonal.setLayoutManager(new MineLayoutManager(4));
        mPersonalAdapter = new PersonalAdapter();
        // A header view that is added but set to GONE, so it takes a header slot in the adapter
        // while taking no space on screen.
        View emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_local_video_head, mRvPesrsonal, false);
        emptyView.setVisibility(View.GONE);
        mPersonalAdapter.addHeaderView(emptyView);
        mRvPesrsonal.setAdapter(mPersonalAdapter);
        Intent intent = getIntent();
        mTeacherId = intent.getStringExtra("teacherId");
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises the page before the request, so the callback sees a page above
                // 1 and appends; for example, with page 1 shown the next request asks for page 2
                // with size 10.
                pageNum = pageNum + 1;
                if (type == 0) {
                    presenter.getComentList(pageNum, pageSize);
                } else {
                    presenter.getVideo(pageNum, pageSize, gradeId, subjectId, typeId);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 so that the callback replaces the list instead of
                // adding to it.
                pageNum = 1;
                if (type == 0) {
                    presenter.getComentList(pageNum, pageSize);
                } else {
                    presenter.getVideo(pageNum, pageSize, gradeId, subjectId, typeId);
                }
            }
        });

        tvlist.add(mTv01);
        tvlist.add(mTv02);
        vlist.add(mVdayi);
        vlist.add(mVshortVideo);
        bindView(R.id.action_bar, this);
        bindView(R.id.ll_video, this);
        bindView(R.id.ll_dayi, this);
        bindView(R.id.rl_share, this);
        mIvtypeclass = bindView(R.id.iv_type_class);
        // The info request uses the id stored by LocalDataUtils, turned into a String by
        // concatenation, not the teacherId extra read above.
        int teacherId = LocalDataUtils.getTeacherId();

        presenter.getTeacherInfo(teacherId + "");

        // The first load matches the starting state, with type 0 and page 1, and selectType marks
        // the comment tab to agree with it.
        presenter.getComentList(pageNum,pageSize);
        selectType(mTv01);
    }


    /**
     * Marks the tab passed in as selected and shows its underline; every other tab is deselected
     * and its underline set to INVISIBLE, so the row keeps its layout space.
     */
    private void selectType(DelayClickTextView textView) {
        for (int i = 0; i < tvlist.size(); i++) {
            if (textView.equals(tvlist.get(i))) {
                tvlist.get(i).setSelected(true);
                vlist.get(i).setVisibility(View.VISIBLE);
            } else {
                tvlist.get(i).setSelected(false);
                vlist.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_login_title;
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar:
                finish();
                break;
            case R.id.ll_dayi:
                // The frame is rebuilt only if the video view has ever been added; before that the
                // comment view is still the frame's only child.
                mDayiView.setVisibility(View.VISIBLE);
                if (mMVideoView != null) {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(mDayiView);
                }
                // Page and type are reset before the request, so the callback replaces the comment
                // list instead of appending to the list last shown.
                pageNum = 1;
                selectType(mTv01);
                type = 0;
                presenter.getComentList(pageNum, pageSize);
                break;
            case R.id.ll_video:
                selectType(mTv02);
                mFrameLayout.removeAllViews();
                // Built only on the first video click; later clicks reuse the same view, adapter
                // and listener, so the grid divider is added only once.
                if (mMVideoView == null) {
                    mMVideoView = getLayoutInflater().inflate(R.layout.item_dayi, null);
                    mMRvVideo = mMVideoView.findViewById(R.id.rv_personal_home);
                    GridLayoutManager manager = new GridLayoutManager(this, 2);
                    mMRvVideo.setLayoutManager(manager);
                    mMRvVideo.addItemDecoration(new RecyclerViewGridDivider(18));
                    mApplyAdapter = new ApplyAdapter(R.layout.item_apply, getActivity(), 0);
                    mMRvVideo.setAdapter(mApplyAdapter);
                    mApplyAdapter.setShortVideoClickListener(new ApplyAdapter.ShortVideoClickListener() {
                        @Override
                        public void LoginVideo(int id) {
                            Intent intent = new Intent(PersonalHomepageActivity.this, VideoDetailsActivity.class);
                            intent.putExtra("shortVideoId", id);
                            startActivity(intent);
                        }

                        @Override
                        public void deleteVideo(int id) {
                            // After a successful delete the presenter calls deleteSucess, which
                            // reloads the first video page.
                            presenter.delevideo(id);
                        }
                    });
                }
                mFrameLayout.addView(mMVideoView);
                pageNum = 1;
                type = 1;
                // The literal 1 and 10 match the pageNum and pageSize values in effect here, so
                // the callback treats the result as a first page.
                presenter.getVideo(1, 10, gradeId, subjectId, typeId);
                break;
            case R.id.rl_share:
                new ShareUtils(this);
                break;
        }
    }

    @Override
    public void getInfoSucess(TeacherInfoBean teacherInfoBean) {
        // The whole header update is skipped when the response or its data is null, which leaves
        // the layout's own texts in place.
        if (teacherInfoBean != null && teacherInfoBean.data != null) {
            GlideUtil.loadHead(mIvHead, teacherInfoBean.data.pic);
            bindText(R.id.action_form_name, teacherInfoBean.data.teacherName);
            bindText(R.id.tv_teacher_grade, teacherInfoBean.data.schoolLevelName);
            // A description that is empty or is the literal text "null" is not bound, so the view
            // keeps its layout text.
            if (!TextUtils.isEmpty(teacherInfoBean.data.description) && !teacherInfoBean.data.description.equals("null")) {
                bindText(R.id.tv_description, teacherInfoBean.data.description);
            }
            bindText(R.id.tv_shcool, teacherInfoBean.data.schoolName);
            bindText(R.id.tv_type_teacher, teacherInfoBean.data.levelName);
            ArrayList<MineAdapterItem> mineAdapterItems = new ArrayList<>();
            // The four stats for the grid are answer price, answer count, answer time and video
            // count. Units are appended to the first and third, so a price of 5 shows as "5币/分钟".
            mineAdapterItems.add(MineAdapterItem.init("答疑价格", teacherInfoBean.data.price + "币/分钟"));
            mineAdapterItems.add(MineAdapterItem.init("答疑次数", teacherInfoBean.data.serviceNum + ""));
            mineAdapterItems.add(MineAdapterItem.init("答疑时长", teacherInfoBean.data.answerCountTime + "分"));
            mineAdapterItems.add(MineAdapterItem.init("短视频", teacherInfoBean.data.videoCount + ""));
            // A type of 1 shows the special badge, and any other value shows the power badge.
            if (teacherInfoBean.data.type == 1){
                mIvtypeclass.setImageDrawable(getResources().getDrawable(R.drawable.special));

            }else {
                mIvtypeclass.setImageDrawable(getResources().getDrawable(R.drawable.power));
            }
            mPersonalAdapter.setNewData(mineAdapterItems);
            String label = teacherInfoBean.data.label;
            if (!TextUtils.isEmpty(label)) {
                // label holds a JSON array of strings parsed with fastjson; each entry inflates
                // one label view that is appended to mLltype without clearing it. For example,
                // ["A","B"] adds two labels.
                List<String> strings = JSON.parseArray(label, String.class);
                for (int i = 0; i < strings.size(); i++) {
                    View mLabel = getLayoutInflater().inflate(R.layout.item_label_my, null);
                    TextView mTextView = mLabel.findViewById(R.id.tv_01);
                    mTextView.setText(strings.get(i));
                    mLltype.addView(mLabel);
                }
            }
        }
    }

    @Override
    public void getCommentListSucess(SolveCommentListBean solveCommentListBean) {
        // Both finish calls are made because this callback cannot tell whether a refresh or a
        // load-more started the request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (solveCommentListBean.data != null && solveCommentListBean.data.dataList != null
                && solveCommentListBean.data.dataList.size() != 0) {
            // A first page replaces the list; any later page is appended to it.
            if (pageNum == 1) {
                mPersonCommentAdapter.setNewData(solveCommentListBean.data.dataList);
            } else {
                mPersonCommentAdapter.addData(solveCommentListBean.data.dataList);
            }
        } else {
            // An empty first page shows the empty view; an empty later page leaves the list
            // unchanged, which ends paging without any message.
            if (pageNum == 1) {
                View emptyview = getLayoutInflater().inflate(R.layout.empty_view, null);
                mPersonCommentAdapter.setEmptyView(emptyview);
            }
        }


    }

    @Override
    public void getMyVideoSucess(getMyVideoListBean getMyVideoListBean) {
        // This runs only after the video tab has created mApplyAdapter, because getVideo is first
        // sent from that click.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (getMyVideoListBean != null && getMyVideoListBean.data != null
                && getMyVideoListBean.data.dataList != null && getMyVideoListBean.data.dataList.size() != 0) {
            if (pageNum == 1) {
                mApplyAdapter.setNewData(getMyVideoListBean.data.dataList);
            } else {
                mApplyAdapter.addData(getMyVideoListBean.data.dataList);
            }
        } else {
            if (pageNum == 1) {
                View emptyview = getLayoutInflater().inflate(R.layout.empty_view, null);
                mApplyAdapter.setEmptyView(emptyview);
            }
        }
    }

    @Override
    public void deleteSucess() {
        // Resets to page 1 and reloads, so the grid is rebuilt without the deleted video.
        pageNum = 1;
        presenter.getVideo(1, 10, gradeId, subjectId, typeId);
    }
}
