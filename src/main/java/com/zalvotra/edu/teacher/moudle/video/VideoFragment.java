/*
 * Shows the teacher's videos in a two-column grid, switching between a published list (topType 0)
 * and a pending-review list (topType 1), along with a banner carousel, an advert image, a notice
 * bar and a filter popup. loadData builds the views through initView and sends the first video and
 * notice requests, and onResume reloads both banner slots each time the fragment resumes. The
 * presenter reports back through getSucess, getMyVideoSucess, getFail, deleteSucess and
 * getNoticeSucess. The shared fields pageNum, topType and the four filter values decide what each
 * refresh, load-more, tab click, popup search, deletion or returned activity result requests. A
 * copy of the header row (ll_head) is shown once the in-page header has scrolled up to or past the
 * top of the screen.
 */
package com.zalvotra.edu.teacher.moudle.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseFragment;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.WalletActivity;
import com.zalvotra.edu.teacher.moudle.Mine.record.ShareRecordActivity;
import com.zalvotra.edu.teacher.moudle.bean.NoticeBean;
import com.zalvotra.edu.teacher.moudle.search.SearchActivity;
import com.zalvotra.edu.teacher.moudle.video.activity.EditVideoActivity;
import com.zalvotra.edu.teacher.moudle.video.activity.VideoDetailsActivity;
import com.zalvotra.edu.teacher.moudle.video.adapter.ApplyAdapter;
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.zalvotra.edu.teacher.moudle.video.presenter.VideoPresenter;
import com.zalvotra.edu.teacher.moudle.video.presenter.VideoViewer;
import com.zalvotra.edu.teacher.utils.ShareUtils;
import com.zalvotra.edu.teacher.utils.Smartresh;
import com.zalvotra.edu.teacher.utils.selectUtil;
import com.zalvotra.edu.teacher.view.AutoHorizontalScrollTextView;
import com.zalvotra.edu.teacher.view.BannerInfoViewHolder;
import com.zalvotra.edu.teacher.view.RecyclerViewGridDivider;
import com.zalvotra.edu.teacher.view.VideoConditionPopup;
import com.zalvotra.edu.teacher.web.WebViewActivity;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

/**
 * The whole class needs API 23 because View.setOnScrollChangeListener, used on both the grid and
 * the scroll view, only exists from that level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class VideoFragment extends BaseFragment implements VideoViewer, View.OnScrollChangeListener, View.OnClickListener {


    /**
     * Created together with the fragment and given this fragment as its viewer, so it already
     * exists when loadData sends the first requests.
     */
    @PresenterLifeCycle
    VideoPresenter presenter = new VideoPresenter(this);
    private SmartRefreshLayout mMRefreshLayout;

    private NestedScrollView mNestView;
    /**
     * Each tab and filter control comes as a pair, one view with a _head id and one without; both
     * views of a pair share the same click branch, and selectColor or sysType updates both.
     */
    private DelayClickTextView mTvApply;
    private DelayClickTextView mTvUditing;
    private DelayClickTextView mTvUditingHead;
    private DelayClickTextView mTvApplyHead;
    private RecyclerView mRecyView;
    private FrameLayout mFlHead;
    /**
     * Paints of the four tab views, read once in initView so that selectColor can switch fake bold
     * text on and off without looking them up again.
     */
    private TextPaint mTp;
    private TextPaint mTps;
    private TextPaint mTus;
    private TextPaint mTu;
    private int topType = 0; // 0: video list, 1: videos waiting for review

    /**
     * One-based page number of the list currently shown; load-more raises it before requesting,
     * getFail steps it back, and getMyVideoSucess replaces the list only while it is 1. pageSize
     * is used only by the popup search; the other calls pass a literal 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private ApplyAdapter mApplyAdapter;

    private VideoConditionPopup mVideoConditionPopup;
    private FrameLayout flNotice;
    private AutoHorizontalScrollTextView tvNotice;

    private LinearLayout mLlHomeHead;
    private LinearLayout mLlHead;

    private ImageView ivAdvert;
    private MZBannerView mMz_banner;
    private DelayClickTextView mTv01;
    private DelayClickTextView mTv02;
    private DelayClickTextView mTv03;
    private DelayClickTextView mTv04;
    private DelayClickTextView mTv05;
    private DelayClickTextView mTv06;
    private DelayClickTextView mTv07;
    private DelayClickTextView mTv08;
    /**
     * Current filters; null means no filter on that dimension. They are passed to both presenter
     * list calls in the order subject, grade, type, sort.
     */
    private Integer gradeId;
    private Integer subjectId;
    private Integer typeId;
    private Integer sortType;
    /**
     * Becomes true once the notice bar is closed with ivClose, so that a later initView keeps the
     * bar hidden.
     */
    private boolean isOpen = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        initView();
        // First load asks for page 1 of the published list, using whatever filters are stored,
        // which are all null on a fresh fragment.
        presenter.getVideo(1, 10, subjectId, gradeId, typeId, sortType);
        presenter.getNotice(2);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both banner slots are requested again on every resume; getSucess puts slot 1 into the
        // carousel and any other slot into the advert image.
        getBannerList();
    }

    private void getBannerList() {
        presenter.getBanner(1);
        presenter.getBanner(2);
    }


    private void initView() {
        bindView(R.id.ivClose, this);
        tvNotice = bindView(R.id.tvNotice);
        flNotice = bindView(R.id.flNotice);

        if (!isOpen) {
            flNotice.setVisibility(View.VISIBLE);
        } else {
            flNotice.setVisibility(View.GONE);
        }

        mMz_banner = bindView(R.id.mz_banner);
        ivAdvert = bindView(R.id.iv_advert, this);
        bindView(R.id.iv_button, this);
        mMRefreshLayout = bindView(R.id.refeshLayout);
        Smartresh.Smartresh(mMRefreshLayout, getActivity());
        mRecyView = bindView(R.id.rv_apply);
        mLlHomeHead = bindView(R.id.ll_home_head);
        mLlHead = bindView(R.id.ll_head);
        mNestView = bindView(R.id.nsview);
        mFlHead = bindView(R.id.flHead);
        mVTop = bindView(R.id.vTop);
        mTvApply = bindView(R.id.tv_apply, this);
        mTvApplyHead = bindView(R.id.tv_apply_head, this);
        mTvUditing = bindView(R.id.tv_uditing, this);
        mTvUditingHead = bindView(R.id.tv_uditing_head, this);
        // Refresh and load-more both follow topType, so they page through whichever list tab is
        // currently active with the stored filters.
        mMRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if it fails, getFail lowers it again. For
                // example, at page 2 a load-more asks for page 3, and a failure returns pageNum to
                // 2, so the next load-more asks for page 3 again.
                pageNum += 1;
                if (topType == 0) {
                    presenter.getVideo(pageNum, 10, subjectId, gradeId, typeId, sortType);
                } else {
                    presenter.getMyWaitVideo(pageNum, 10, subjectId, gradeId, typeId, sortType);
                }
            }

            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getMyVideoSucess replace the adapter data instead of
                // appending to it.
                pageNum = 1;
                if (topType == 0) {
                    presenter.getVideo(1, 10, subjectId, gradeId, typeId, sortType);
                } else {
                    presenter.getMyWaitVideo(1, 10, subjectId, gradeId, typeId, sortType);
                }
            }
        });

        mTp = mTvApply.getPaint();
        mTps = mTvApplyHead.getPaint();
        mTu = mTvUditing.getPaint();
        mTus = mTvUditingHead.getPaint();
        bindView(R.id.ll_search, this);
        bindView(R.id.ll_search_head, this);
        mTv01 = bindView(R.id.tv_grade, this);
        mTv02 = bindView(R.id.tv_grade_head, this);
        mTv03 = bindView(R.id.tv_subject_head, this);
        mTv04 = bindView(R.id.tv_subject, this);
        mTv05 = bindView(R.id.tv_kind, this);
        mTv06 = bindView(R.id.tv_kind_head, this);
        mTv07 = bindView(R.id.tv_sort, this);
        mTv08 = bindView(R.id.tv_sort_head, this);
        // The published tab starts selected, matching the initial topType of 0.
        selectColor(true, true, false, false);

        /*init RecyclerVIew*/
        mRecyView.addItemDecoration(new RecyclerViewGridDivider(18));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyView.setLayoutManager(manager);
        // The adapter receives the topType value current at creation, which is 0 here.
        mApplyAdapter = new ApplyAdapter(R.layout.item_apply, getActivity(), topType);
        mRecyView.setAdapter(mApplyAdapter);
        mApplyAdapter.setShortVideoClickListener(new ApplyAdapter.ShortVideoClickListener() {
            @Override
            public void LoginVideo(int videoId) {

                // Only published videos open the details screen; tapping a pending video just
                // shows a toast. onActivityResult checks the result code, not this request code 0.
                if (topType == 0) {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("shortVideoId", videoId);
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtils.show(getActivity(), "该视频正在审核中");
                }

            }

            @Override
            public void deleteVideo(int videoId) {
                // After a successful deletion, deleteSucess reloads page 1 of the active list.
                presenter.delete(videoId);

            }
        });


        // Both the grid and the scroll view report to onScrollChange, which shows or hides the
        // header copy.
        mRecyView.setOnScrollChangeListener(this);
        mNestView.setOnScrollChangeListener(this);
        // The popup calls search with the chosen filters and the list tab index; the values are
        // stored so that later refreshes, load-mores and tab switches reuse them.
        mVideoConditionPopup = new VideoConditionPopup(getActivity()) {
            @Override
            public void search(Integer grade, Integer subject, Integer type, Integer sort, int index) {
                gradeId = grade;
                subjectId = subject;
                typeId = type;
                sortType = sort;
                pageNum = 1;

                // A non-null filter writes its label into both views of the pair and marks them
                // selected; a null filter lets sysType deselect them and restore the placeholder
                // text.
                if (grade != null) {
                    mTv01.setText(selectUtil.getLevelClass(grade));
                    mTv02.setText(selectUtil.getLevelClass(grade));
                    sysType(mTv01, mTv02, true, "");
                } else {
                    sysType(mTv01, mTv02, false, "年级");
                }
                if (subject != null) {
                    mTv03.setText(selectUtil.getSub(subject + ""));
                    mTv04.setText(selectUtil.getSub(subject + ""));
                    sysType(mTv03, mTv04, true, "");
                } else {
                    sysType(mTv03, mTv04, false, "科目");
                }
                if (type != null) {
                    mTv05.setText(selectUtil.getKind(type));
                    mTv06.setText(selectUtil.getKind(type));
                    sysType(mTv05, mTv06, true, "");
                } else {
                    sysType(mTv05, mTv06, false, "类型");
                }

                // Sort has no text label, only the selected state on both sort views.
                if (sort != null) {
                    mTv07.setSelected(true);
                    mTv08.setSelected(true);
                } else {
                    mTv07.setSelected(false);
                    mTv08.setSelected(false);
                }

                // Index 0 selects the published list and any other index selects the pending list;
                // both request page 1 with pageSize (10).
                if (index == 0) {
                    topType = 0;
                    selectColor(true, true, false, false);
                    presenter.getVideo(pageNum, pageSize, subject, grade, type, sort);
                } else {
                    topType = 1;
                    selectColor(false, false, true, true);
                    presenter.getMyWaitVideo(pageNum, pageSize,
                            subject, grade, type, sort);
                }
            }

            @Override
            public void setCurrentItem(int tab) {

            }

        };

    }

    /**
     * When b is true, both views are only marked selected and keep the text the caller already
     * set; when b is false, both are deselected and given s1. Callers pass an empty s1 together
     * with true, so it is not used in that case.
     */
    private void sysType(DelayClickTextView tv1, DelayClickTextView tv2, boolean b, String s1) {
        if (b) {
            tv1.setSelected(true);
            tv2.setSelected(true);
        } else {
            tv1.setSelected(false);
            tv2.setSelected(false);
            tv1.setText(s1);
            tv2.setText(s1);
        }
    }

    private float lastY;
    private int mHeadHeight;
    private View mVTop;

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener scrollOnTouchListener = (v, event) -> {

        mHeadHeight = mFlHead.getHeight();
        int[] locationTop = new int[2];
        mVTop.getLocationOnScreen(locationTop);
        int[] locationHead = new int[2];
        mLlHomeHead.getLocationOnScreen(locationHead);
        if (locationHead[1] <= 0) {
            mLlHead.setVisibility(View.VISIBLE);
        } else {
            mLlHead.setVisibility(View.GONE);
        }
        float y = v.getY();
        if (locationTop[1] <= -(mHeadHeight - mLlHead.getHeight())) {
            lastY = y;
            return false;
        } else {
            lastY = y;
            return true;
        }
    };

    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        // The scroll offsets are ignored; only the on-screen y of ll_home_head matters. At -20 the
        // header copy becomes visible, and at 150 it is hidden again.
        int[] locationHead = new int[2];
        mLlHomeHead.getLocationOnScreen(locationHead);
        if (locationHead[1] <= 0) {
            mLlHead.setVisibility(View.VISIBLE);
        } else {
            mLlHead.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_button:
                Intent intent = new Intent(getActivity(), EditVideoActivity.class);
                // The current tab is sent along so that the edit screen can return a "type" extra,
                // which onActivityResult reads.
                intent.putExtra("type", topType);
                getLaunchHelper().startActivityForResult(intent, 1);
                break;
            case R.id.ivClose:
                // Remembered so that initView keeps the bar hidden if the views are built again.
                isOpen = true;
                flNotice.setVisibility(View.GONE);
                break;
            case R.id.iv_advert:
                // Tapping the advert only constructs ShareUtils with the activity; once getSucess
                // has data for slot 2, it replaces this listener with one that follows the
                // banner's redirect type.
                new ShareUtils(getActivity());
                break;
            case R.id.ll_search:
            case R.id.ll_search_head:
                getLaunchHelper().startActivityForResult(SearchActivity.class, 1);
                break;

            case R.id.tv_apply:
            case R.id.tv_apply_head:
                // The page is reset before switching tabs so that the result replaces the other
                // tab's items instead of being appended to them.
                pageNum = 1;
                selectColor(true, true, false, false);
                topType = 0;
                presenter.getVideo(1, 10, subjectId, gradeId, typeId, sortType);
                break;
            case R.id.tv_uditing:
            case R.id.tv_uditing_head:
                pageNum = 1;
                selectColor(false, false, true, true);
                topType = 1;
                presenter.getMyWaitVideo(1, 10, subjectId, gradeId, typeId, sortType);
                break;
            case R.id.tv_sort:
            case R.id.tv_sort_head:
                // Each filter control first scrolls the header to the top, then opens the popup on
                // a panel (0 grade, 1 subject, 2 kind, 3 sort) anchored to ll_head and tells the
                // popup which list tab is active.
                popWindown();
                mVideoConditionPopup.show(mLlHead, 3);
                mVideoConditionPopup.setCurrentTitle(topType);
                break;
            case R.id.tv_grade:
            case R.id.tv_grade_head:
                popWindown();
                mVideoConditionPopup.show(mLlHead, 0);
                mVideoConditionPopup.setCurrentTitle(topType);
                break;
            case R.id.tv_kind:
            case R.id.tv_kind_head:
                popWindown();
                mVideoConditionPopup.show(mLlHead, 2);
                mVideoConditionPopup.setCurrentTitle(topType);
                break;
            case R.id.tv_subject:
            case R.id.tv_subject_head:
                popWindown();
                mVideoConditionPopup.show(mLlHead, 1);
                mVideoConditionPopup.setCurrentTitle(topType);
                break;

            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning screen with result code 0 (Activity.RESULT_CANCELED) and non-null data
        // reloads page 1, whatever the request code was. The "type" extra defaults to 0; any other
        // value, such as 3, selects the pending list.
        if (resultCode == 0 && data != null) {
            int type = data.getIntExtra("type", 0);
            pageNum = 1;
            topType = type == 0 ? 0 : 1;

            if (type == 0) {
                selectColor(true, true, false, false);
                presenter.getVideo(1, 10, subjectId, gradeId, typeId, sortType);
            } else {
                selectColor(false, false, true, true);
                presenter.getMyWaitVideo(1, 10, subjectId, gradeId, typeId, sortType);
            }

        }
    }

    /*条件筛选*/
    private void popWindown() {
        int[] locationHead = new int[2];
        // Scrolls the nested view by the header's y in the window, moving the header to the top:
        // at 400 it scrolls down the content by 400, and at -20 it scrolls back by 20.
        mLlHomeHead.getLocationInWindow(locationHead);
        mNestView.smoothScrollBy(0, locationHead[1]);
    }

    /**
     * Sets the selected state of the four tab views and bolds their text. Every caller passes each
     * pair equal, either (true, true, false, false) or the reverse, so a tab and its head copy
     * always look the same.
     */
    private void selectColor(boolean isApply, boolean isApplying,
                             boolean isReviewing, boolean isReviewingHead) {
        mTvApply.setSelected(isApply);
        mTvApplyHead.setSelected(isApplying);
        mTvUditing.setSelected(isReviewing);
        mTvUditingHead.setSelected(isReviewingHead);

        mTp.setFakeBoldText(isApply); //加粗
        mTps.setFakeBoldText(isApply); //加粗
        mTu.setFakeBoldText(isReviewing); //加粗
        mTus.setFakeBoldText(isReviewingHead); //加粗


    }

    @Override
    public void getSucess(BannerBean bannerBean, int type) {
        // Slot 1 fills the carousel with every returned item, switching pages on a delay of 3000
        // ms with a 500 ms page transition. Any other slot uses only the first item, and is
        // skipped when the data is null or empty.
        if (type == 1) {
            //设置图片轮播
            mMz_banner.setDuration(500);
            mMz_banner.setDelayedTime(3000);
            mMz_banner.setPages(bannerBean.getData(), new MZHolderCreator<BannerInfoViewHolder>() {
                @Override
                public BannerInfoViewHolder createViewHolder() {
                    return new BannerInfoViewHolder();
                }

            });
            mMz_banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else if (bannerBean.getData() != null && !bannerBean.getData().isEmpty()) {
            GlideUtil.loadBanner(ivAdvert, bannerBean.getData().get(0).getImgUrl());
            ivAdvert.setOnClickListener(view -> {
                // The advert click follows the first item's redirect type: "2" opens the share
                // record screen, "5" opens the web view with its URL and description as title, and
                // "6" opens the wallet; any other value does nothing.
                switch (bannerBean.getData().get(0).getRedirectType()) {
                    case "2":
                        getLaunchHelper().startActivity(new Intent(getActivity(), ShareRecordActivity.class));
                        break;
                    case "5": //url
                        Intent intentH5 = new Intent(getActivity(), WebViewActivity.class);
                        intentH5.putExtra("webUrl", bannerBean.getData().get(0).getRedirectUrl());
                        intentH5.putExtra("webTitle", bannerBean.getData().get(0).getDescription());
                        getActivity().startActivity(intentH5);
                        break;
                    case "6":
                        getActivity().startActivity(new Intent(getActivity(), WalletActivity.class));
                        break;
                }


            });

        }


    }

    @Override
    public void getMyVideoSucess(getMyVideoListBean bean) {
        // Both indicators are stopped first, so neither stays spinning whether the page has items
        // or not.
        mMRefreshLayout.finishRefresh();
        mMRefreshLayout.finishLoadMore();
        if (bean.data.dataList != null && bean.data.dataList.size() != 0) {
            // Page 1 replaces the adapter data and any later page is appended, so a refresh or tab
            // switch never mixes two result sets.
            if (pageNum == 1) {
                mApplyAdapter.setNewData(bean.data.dataList);
            } else {
                mApplyAdapter.addData(bean.data.dataList);
            }

            mRecyView.setVisibility(View.VISIBLE);
            bindView(R.id.iv_empty, false);
            bindView(R.id.tv_empty, false);
        } else {
            // An empty result switches to the empty state only when it is page 1 and the server
            // marks it as the last page; an empty later page leaves the current list on screen.
            if (bean.data.pageHeper.lastPage && pageNum == 1) {
                bindView(R.id.iv_empty, true);
                bindView(R.id.tv_empty, true);
                mRecyView.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void getFail() {
        // On failure the refresh and load-more indicators are stopped and a failed later page is
        // asked for again next time; the list is left as it was.
        mMRefreshLayout.finishRefresh();
        mMRefreshLayout.finishLoadMore();
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void deleteSucess() {
        // After a deletion the active list is reloaded from page 1 with the stored filters, so the
        // removed item disappears.
        pageNum = 1;
        if (topType == 0) {
            presenter.getVideo(1, 10, subjectId, gradeId, typeId, sortType);
        } else {
            presenter.getMyWaitVideo(1, 10, subjectId, gradeId, typeId, sortType);
        }

    }

    @Override
    public void getNoticeSucess(NoticeBean bean) {
        // Shows only the first notice title; when there is no data or the list is empty, the
        // notice bar is hidden.
        if (bean.data != null && bean.data.dataList.size() != 0) {
            tvNotice.setText(bean.data.dataList.get(0).noticeTitle);

        } else {
            flNotice.setVisibility(View.GONE);
        }


    }

}
