/*
 * Runs the home screen of the teacher side of the app. loadData binds the layout and asks
 * HomePresenter for the notice, banners, identification status, income and version info, and the
 * HomeViewer callbacks then write the results into views bound there. The audit status reported by
 * getApplyInfoSucess is kept in mAuditStatus and decides what the accept-order button does in
 * onClick. A stored timestamp brings back a seven-day reminder dialog. The update dialog downloads
 * a package whose install is started from onActivityResult, with isUpdate blocking a second
 * download while one is in progress.
 */
package com.zalvotra.edu.teacher.moudle.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.Permission;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseFragment;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.WalletActivity;
import com.zalvotra.edu.teacher.moudle.Mine.bean.IncomeBean;
import com.zalvotra.edu.teacher.moudle.Mine.record.ShareRecordActivity;
import com.zalvotra.edu.teacher.moudle.bean.NoticeBean;
import com.zalvotra.edu.teacher.moudle.bean.UpdateBean;
import com.zalvotra.edu.teacher.moudle.home.activity.AuthenticationInformationActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.CommonQuestionActivity;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.zalvotra.edu.teacher.moudle.video.activity.presenter.HomePresenter;
import com.zalvotra.edu.teacher.moudle.video.activity.presenter.HomeViewer;
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;
import com.zalvotra.edu.teacher.utils.CheckVersionCodeUtils;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.utils.DownLoadUtils;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.Smartresh;
import com.zalvotra.edu.teacher.utils.permissions.MorePermissionsCallBack;
import com.zalvotra.edu.teacher.utils.permissions.PermissionManager;
import com.zalvotra.edu.teacher.view.AutoHorizontalScrollTextView;
import com.zalvotra.edu.teacher.view.BannerInfoViewHolder;
import com.zalvotra.edu.teacher.view.JZMediaExo;
import com.zalvotra.edu.teacher.web.WebViewActivity;
import com.yu.common.countdown.RxCountDown;
import com.yu.common.countdown.RxCountDownAdapter;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickImageView;
import com.zhouwei.mzbanner.MZBannerView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeViewer {
    private JzvdStd mVideo1;
    private JzvdStd mVideo2;
    private TextView mTv_01;
    private TextView mTv_02;
    private TextView mTv_03;
    private TextView mTv_04;
    /**
     * Holds the four level labels in the order tv_01 to tv_04; syseType relies on this order to
     * select a prefix of them.
     */
    private ArrayList<TextView> tvList = new ArrayList<>();
    private HomePresenter presenter = new HomePresenter(this);
    private DialogUtils sevenDialog;
    private LinearLayout mLlNocertfi;
    private LinearLayout mLlNocertfiHome;
    private LinearLayout mLlIscertfiHome;
    private RelativeLayout mRlService;
    /**
     * Passed to the authentication page as an extra; getApplyInfoSucess resets it to 2 when
     * application data exists and sets it to 1 when there is none.
     */
    private int isIdent = 2;
    /**
     * Passed to the authentication page as an extra; it is overwritten by the server's type field
     * or by the choice made in the identity dialog (1 for the teacher row, 2 for the student row).
     */
    private int isTeacher = 2;
    private DialogUtils mSelectDialog;
    private ImageView mIvButton;
    private MarqueeView mView_quee;
    private AutoHorizontalScrollTextView tvNotice;
    /**
     * Set once the notice bar is closed, so a later run of loadData on the same instance keeps the
     * bar hidden.
     */
    private boolean isOpen = false;
    private RxCountDown rxCountDown;
    private SmartRefreshLayout mRefreshLayout;
    private MZBannerView mMzBannerView;
    private ImageView ivAdvertising;
    private DialogUtils mMReViewDialog;
    /**
     * Defaults to 0 until getApplyInfoSucess runs, so a click before the first response opens the
     * review dialog; 10 is set locally when the server returns no application data.
     */
    private int mAuditStatus;
    private FrameLayout flNotice;
    /**
     * Created only when storage permission is granted; onActivityResult reads its Uri to start the
     * install.
     */
    DownLoadUtils downloadUtils;

    @Override
    protected void loadData() {
        // Runs first, so the weekly reminder can appear before any network result comes back.
        showDialogSeven();
        //消息
        DelayClickImageView view = bindView(R.id.ivClose, this);
        tvNotice = bindView(R.id.tvNotice);
        flNotice = bindView(R.id.flNotice);
        // Keeps the notice bar hidden if the user already closed it in this fragment instance.
        if (!isOpen) {
            flNotice.setVisibility(View.VISIBLE);
        } else {
            flNotice.setVisibility(View.GONE);
        }
        // getNoticeSucess later either fills tvNotice with the first title or hides the bar.
        presenter.getNotice(2);
        mRefreshLayout = bindView(R.id.refeshLayout);
        mMzBannerView = bindView(R.id.banner);
        Smartresh.Smartresh(mRefreshLayout, getActivity());
        // Only pull-to-refresh is used, so the load-more callback below is left empty.
        mRefreshLayout.setEnableLoadMore(false);
        bindView(R.id.iv_home_title,this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads both banner kinds, the identification status and the
                // income; getApplyInfoSucess and getApplyInfoFail end the refresh animation, and
                // the banner and income callbacks do not.
                presenter.getBanner(APP.getInstance(), 4, 1);
                presenter.getBanner(APP.getInstance(), 4, 2);
                presenter.getIdentification();
                presenter.getIncome();
            }
        });

        //视频
        mVideo1 = bindView(R.id.video1);
        mVideo2 = bindView(R.id.video2);
        //等级
        mTv_01 = bindView(R.id.tv_01);
        mTv_02 = bindView(R.id.tv_02);
        mTv_03 = bindView(R.id.tv_03);
        mTv_04 = bindView(R.id.tv_04);

        // The add order sets which label syseType selects first.
        tvList.add(mTv_01);
        tvList.add(mTv_02);
        tvList.add(mTv_03);
        tvList.add(mTv_04);

        mLlNocertfi = bindView(R.id.ll_no_certification);
        mLlNocertfiHome = bindView(R.id.ll_certification_home);
        mLlIscertfiHome = bindView(R.id.ll_is_certification);
        mRlService = bindView(R.id.rl_service);
        //接单按钮
        mIvButton = bindView(R.id.iv_button, this);
        mView_quee = bindView(R.id.marqueeView, this);
        ivAdvertising = bindView(R.id.ivAdvertising, this);
        // The marquee cycles the fixed local message list; no server data feeds it.
        mView_quee.startWithList(Arrays.asList(marqueeList));
        // Both demo videos and their posters are built from Constant.webUrl plus fixed paths,
        // played through the JZMediaExo engine, with posters drawn with a corner radius of 2.
        mVideo1.setUp(Constant.webUrl + "standard/video01.mp4", "", 0, JZMediaExo.class);
        GlideUtil.loadRadius(mVideo1.posterImageView, Constant.webUrl + "standard/pic01.png", 2);
        mVideo2.setUp(Constant.webUrl + "standard/video02.mp4", "", 0, JZMediaExo.class);
        GlideUtil.loadRadius(mVideo2.posterImageView, Constant.webUrl + "standard/pic02.png", 2);
        // Income is requested here and on pull-to-refresh only, not in onResume.
        presenter.getIncome();
        presenter.getNewVersion(CheckVersionCodeUtils.getVerName(getActivity()), 1, 0);
    }

    private void showDialogSeven() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar instance = Calendar.getInstance();

        // An empty stored value means the reminder was never scheduled, so it is shown right away.
        String currentTime = LocalDataUtils.getCurrentTime();
        if (currentTime.isEmpty()) {
            // Adds 604800 seconds (7 × 24 × 60 × 60); Calendar's default lenient mode rolls the
            // overflow into minutes, hours and days, so the saved time is exactly seven days from
            // now.
            instance.set(Calendar.SECOND, instance.get(Calendar.SECOND) + 7 * 24 * 60 * 60);//秒
            LocalDataUtils.saveCurrentTime(sdf.format(instance.getTime()));
            showDialog();
        } else {
            Date date = null;
            try {
                date = sdf.parse(LocalDataUtils.getCurrentTime());
                long time2 = date.getTime();
                // Once the saved deadline has passed, the dialog is shown again and the next
                // deadline is pushed seven days from the current moment, not from the old
                // deadline.
                if (System.currentTimeMillis() > time2) {
                    instance.set(Calendar.SECOND, instance.get(Calendar.SECOND) + 7 * 24 * 60 * 60);//秒
                    LocalDataUtils.saveCurrentTime(sdf.format(instance.getTime()));
                    showDialog();
                }
            } catch (ParseException e) {
                // A stored value that does not parse with the yyyy-MM-dd HH:mm:ss pattern is only
                // logged; no dialog is shown and the value stays, so the same path repeats on
                // every load.
                e.printStackTrace();
            }
        }
    }

    /**
     * 每七天 会显示这个弹窗
     */
    private void showDialog() {
        // The dialog cannot be cancelled with back or an outside touch, so tv_check is the only
        // way to close it, and the countdown below keeps that button disabled at first.
        sevenDialog = new DialogUtils.Builder(getActivity())
                .view(R.layout.dialog_seven)
                .style(R.style.Dialog_NoAnimation)
                .addViewOnclick(R.id.tv_check, view -> {
                    if (sevenDialog.isShowing()) {
                        sevenDialog.dismiss();
                    }
                })
                .gravity(Gravity.CENTER)
                .cancelable(false)
                .cancelTouchout(false)
                .build();
        sevenDialog.show();
        TextView tvContent = sevenDialog.findViewById(R.id.tvContent);
        TextView mBtCheck = sevenDialog.findViewById(R.id.tv_check);

        tvContent.setText(
                Html.fromHtml("<font color='#666666' size='12'>为了您可以正常使用大知小问答疑功能，帮助学生解决问题赚取佣金，请您确保自己的</font> <font color='#FF0000' size ='12'>网络处于良好状态</font> <font color='#666666' size='12'> " +
                        "并且允许</font></font> <font color='#FF0000' size ='12'>麦克风、相机和相册</font> <font color='#666666' size='12'>等权限，否则可能会影响您和学生使用的体验(如果在网络不好的情况下接单，可能会遭受</font>  <font color='#FF0000' size ='12'>平台处罚</font></font> <font color='#666666' size='12'>)</font>")

        );

        // Kept in a field so onDestroy can stop the countdown if the fragment goes away while the
        // dialog is still open.
        rxCountDown = new RxCountDown();
        rxCountDown.start(3);
        rxCountDown.setCountDownTimeListener(new RxCountDownAdapter() {
            @Override
            public void onNext(Integer integer) {
                // Each tick with a nonzero value shows the seconds left in the label and keeps the
                // button disabled; a value of 0 enables it and shows the plain label.
                if (integer == 0) {
                    mBtCheck.setEnabled(true);
                    mBtCheck.setText("我已知晓");
                } else {
                    mBtCheck.setEnabled(false);
                    mBtCheck.setText("我已知晓" + "(" + integer + "s)");
                }
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_button:
                // Audit statuses 0, 6 and 7 show the review notice, 2 to 5 open the authentication
                // page, 10 (no application data) asks for an identity first, and only 1 toggles
                // taking orders; any other value does nothing.
                if (mAuditStatus==0||mAuditStatus==6||mAuditStatus==7){
                    reViewDialog();
                }else if (mAuditStatus==2){
                    getloginAuthen();
                }else if (mAuditStatus==3){
                    getloginAuthen();
                }else if (mAuditStatus==4){
                    getloginAuthen();
                }else if (mAuditStatus==5){
                    getloginAuthen();
                }else if (mAuditStatus==10){
                    selectIdentity();
                }else if (mAuditStatus == 1){
                    // A stored status above 0 means orders are being taken, so this click goes
                    // offline and stores -1; anything else goes online and stores 1. The static
                    // image and the animated gif mark the two states, and getApplyInfoSucess
                    // redraws the same image from this stored value.
                    if (LocalDataUtils.getStatus() > 0) {  //开始接单 暂停在线状态
                        LocalDataUtils.saveStatus(-1);
                        presenter.offline();//修改后台在线状态
                        ToastUtils.show(getActivity(),"暂停接单");
                        Glide.with(this).load(R.drawable.accept_order).into(mIvButton);
                    } else {//暂停接单 上线
                        LocalDataUtils.saveStatus(1);
                        ToastUtils.show(getActivity(),"开始接单中");
                        presenter.online();//修改后台在线状态
                        Glide.with(this).asGif().load(R.drawable.accept_order_1).into(mIvButton);
                    }
                }

                break;
            case R.id.ivClose:
                // Remembers the close so loadData does not show the bar again on this instance.
                isOpen = true;
                flNotice.setVisibility(View.GONE);
                break;
            case R.id.iv_home_title:
                getLaunchHelper().startActivity(CommonQuestionActivity.class);
                break;

        }
    }

    /**
     * 跳转认证信息页面
     */
    public void getloginAuthen() {
        // Sends the current isTeacher and isIdent values, so callers set those fields before
        // calling.
        Intent intent = new Intent(getActivity(), AuthenticationInformationActivity.class);
        intent.putExtra("isTeacher", isTeacher);
        intent.putExtra("isIdent", isIdent);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the banners and audit status stay current after
        // the user leaves the authentication page.
        presenter.getBanner(APP.getInstance(), 4, 1);
        presenter.getBanner(APP.getInstance(), 4, 2);
        presenter.getIdentification();
    }

    /**
     * 审核提示弹窗
     */
    public void reViewDialog() {
        // The builder is assigned before show, so the tv_sure handler reads the built dialog.
        mMReViewDialog = new DialogUtils.Builder(getActivity())
                .view(R.layout.dialog_review)
                .cancelable(true)
                .gravity(Gravity.CENTER)
                .style(R.style.Dialog_NoAnimation)
                .addViewOnclick(R.id.tv_sure, view -> {
                    if (mMReViewDialog.isShowing()) {
                        if (mMReViewDialog != null) {
                            mMReViewDialog.dismiss();
                        }
                    }
                })
                .build();
        mMReViewDialog.show();
    }

    public void selectIdentity() {
        mSelectDialog = new DialogUtils.Builder(getActivity())
                .view(R.layout.dialog_select_identity)
                .cancelable(false)
                .gravity(Gravity.CENTER)
                .style(R.style.Dialog_NoAnimation)
                .build();
        mSelectDialog.show();
        mSelectDialog.findViewById(R.id.ll_student).setOnClickListener(v -> {
            if (mSelectDialog.isShowing()) {
                mSelectDialog.dismiss();
            }
            // Each row closes the dialog and stores its identity code before opening the
            // authentication page, which reads isTeacher.
            isTeacher = 2;
            getloginAuthen();
        });
        mSelectDialog.findViewById(R.id.ll_teacher).setOnClickListener(v -> {
            if (mSelectDialog.isShowing()) {
                mSelectDialog.dismiss();
            }
            isTeacher = 1;
            getloginAuthen();
        });
    }

    private String[] marqueeList = new String[]{
            "李老师成功拉新一名老师，获得10元奖励",
            "张老师成功拉新一名老师，获得10元奖励",
            "王老师成功拉新一名老师，获得10元奖励",
            "求老师成功拉新一名老师，获得10元奖励",
            "求老师成功答疑一次，获得10元佣金",
            "吴老师成功答疑一次，获得10元佣金",
            "杨老师成功答疑一次，获得10元佣金",
            "李老师成功答疑一次，获得10元佣金",
            "李老师成功发布一个短视频，一起来发布吧",
            "孙老师成功发布一个短视频，一起来发布吧",
            "刘老师成功发布一个短视频，一起来发布吧",
            "司老师成功发布一个短视频，一起来发布吧",


    };


    @Override
    public void getApplyInfoSucess(GetApplyInfoBean.DataBean data) {
        // Ends a pull-to-refresh whether or not application data came back.
        mRefreshLayout.finishRefresh();

        if (data != null) {
            LocalDataUtils.savePic(data.pic);
            // The pic and audit status are saved locally before the views change, so other screens
            // see the latest values.
            LocalDataUtils.saveAuditStatus(data.auditStatus);
            isIdent = 2;
            isTeacher = data.type;
            // Status 1 shows the certified layout and restores the button image from the stored
            // online status; it does not change the level labels.
            if (data.auditStatus == 1) {// 已认证
                LocalDataUtils.saveIdent(true);
                mLlNocertfi.setVisibility(View.GONE);
                mLlNocertfiHome.setVisibility(View.GONE);
                mLlIscertfiHome.setVisibility(View.VISIBLE);
                mRlService.setVisibility(View.VISIBLE);
                if (LocalDataUtils.getStatus() > 0) {  //开始接单 暂停在线状态
                    Glide.with(this).asGif().load(R.drawable.accept_order_1).into(mIvButton);
                } else {//暂停接单 上线
                    Glide.with(this).load(R.drawable.accept_order).into(mIvButton);
                }
            } else if (data.auditStatus == 0 || data.auditStatus == 6 || data.auditStatus == 7) {
                LocalDataUtils.saveIdent(false);
                // The number passed is how many level labels, from the first, are selected: 0, 6
                // and 7 select all four, 3 selects one, 4 selects two and 5 selects three. Other
                // statuses, such as 2, leave the labels as they were.
                syseType(4);
            } else if (data.auditStatus == 3) {
                LocalDataUtils.saveIdent(false);
                syseType(1);
            } else if (data.auditStatus == 4) {
                LocalDataUtils.saveIdent(false);
                syseType(2);
            } else if (data.auditStatus == 5) {
                LocalDataUtils.saveIdent(false);
                syseType(3);
            }
            // Assigned after the branches, so onClick always acts on the status of the latest
            // response.
            mAuditStatus = data.auditStatus;
        } else {
            // No application data means the user never applied: one label is selected, the
            // uncertified layout is shown, and status 10 makes the button open identity selection.
            syseType(1);
            isIdent = 1;
            mAuditStatus = 10;
            LocalDataUtils.saveIdent(false);
            mLlNocertfi.setVisibility(View.VISIBLE);
            mLlNocertfiHome.setVisibility(View.VISIBLE);
            mLlIscertfiHome.setVisibility(View.GONE);
            mRlService.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players and stops the reminder countdown, then clears the field so the
        // check is not repeated.
        JzvdStd.releaseAllVideos();
        if (rxCountDown != null) {
            rxCountDown.stop();
            rxCountDown = null;
        }
    }

    @Override
    public void getSucess(BannerBean bean, int type) {
        // Type 1 fills the auto-scrolling carousel with a 500 ms page animation and a 3000 ms
        // delay between pages; any other type fills the single advertising image.
        if (type==1){
            mMzBannerView.setDuration(500);
            mMzBannerView.setDelayedTime(3000);
            mMzBannerView.setPages(bean.getData(), BannerInfoViewHolder::new);
            // This listener does nothing, and a new one is added on each type-1 response.
            mMzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }
                @Override
                public void onPageSelected(int i) {
                }
                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }else if (bean.getData() != null && !bean.getData().isEmpty()) {
            // Only the first item is used, for both the image and the click target.
            GlideUtil.loadBanner(ivAdvertising,bean.getData().get(0).getImgUrl());
            ivAdvertising.setOnClickListener(view -> {
            // Clicks do nothing unless the stored identity flag is true; redirect type "2" opens
            // the share record, "5" opens its URL in the web view with the description as title,
            // "6" opens the wallet, and other values are ignored.
            if (LocalDataUtils.getIdentity()) {
                switch (bean.getData().get(0).getRedirectType()) {
                case "2":
                    getLaunchHelper().startActivity(new Intent(getActivity(), ShareRecordActivity.class));
                break;
                case "5":
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("webUrl", bean.getData().get(0).getRedirectUrl());
                    intent.putExtra("webTitle", bean.getData().get(0).getDescription());
                    getActivity().startActivity(intent);
                break;
                case "6":
                    getActivity().startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            }
        }
                        });
        }
    }

    @Override
    public void getIncome(IncomeBean incomeBean) {
        // Does nothing when data is null, so the income views keep their earlier text.
        if (incomeBean.data != null) {
            bindText(R.id.tv_dayi_time, incomeBean.data.todaySolveQuestionCount + "");
            bindText(R.id.tv_history_dayi, incomeBean.data.solveQuestionTotalCount + "");
            // Today's income shows the short-video income plus the question income; both go
            // through their string forms into BigDecimal, so "1.5" and "2.25" show as 3.75 with no
            // binary rounding.
            bindText(R.id.tv_income_today, "" + new BigDecimal(incomeBean.data.todayShortVideoIncome + "").add(new BigDecimal(incomeBean.data.todaySolveQuestionIncome + "")));
            bindText(R.id.tv_income_histroy, "" + new BigDecimal(incomeBean.data.shortVideoTotalIncome + "").add(new BigDecimal(incomeBean.data.solveQuestionTotalIncome + "")));
            bindText(R.id.tv_level, LocalDataUtils.getLevelName());
        }
    }

    @Override
    public void getApplyInfoFail() {
        // Only ends the refresh; the views and mAuditStatus keep their earlier state.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getUpdateInfo(UpdateBean upDateBean) {
        if (upDateBean != null) {
            UpdateBean.DataBean data = upDateBean.data;
                    String curVertionName = CheckVersionCodeUtils.getVerName(getActivity());
                    // A result below 0 means the installed version name is lower than the server's
                    // version.
                    int compareTo = CheckVersionCodeUtils.compareVersion(curVertionName, data.version);//-1 是需要提示

                    // The dialog appears only when the server marks the update as open and the
                    // installed version is lower; in every other case the stored flag is cleared.
                    if (data.isOpen == 1) {
                        if (compareTo < 0) {
                            showVersionDialog(data.downloadUrl, data.content, data.forcedUpdate);
                        } else {
                            LocalDataUtils.saveIsOpen(false);
                        }

                    } else {
                        LocalDataUtils.saveIsOpen(false);
                    }
                }
    }

    @Override
    public void getNoticeSucess(NoticeBean bean) {
        // The null check on data runs first, so a missing list is never read; an empty list also
        // hides the bar.
        if (bean.data==null||bean.data.dataList.size()==0){
            flNotice.setVisibility(View.GONE);
        }else {
            tvNotice.setText(bean.data.dataList.get(0).noticeTitle);
        }
    }

    /**
     * Blocks repeated download starts from the update button; it is cleared when permission is
     * refused and again when the install intent is started.
     */
    private boolean isUpdate = false;
    DialogUtils mUpdateDialog;
    /**
     * Builds the update dialog. When forcedUpdate is true the close icon is hidden, so the
     * non-cancelable dialog cannot be dismissed.
     */
    private void showVersionDialog(String url, String content,boolean forcedUpdate) {
        mUpdateDialog = new DialogUtils.Builder(getActivity())
                .gravity(Gravity.CENTER)
                .view(R.layout.dialog_update)
                .addViewOnclick(R.id.tvUpdate, view -> {
                    ToastUtils.show("正在更新中...");
                    // A second tap while a download is in progress only shows the "downloading,
                    // try later" toast.
                    if (!isUpdate) {
                        isUpdate = true;
                        // Permission is requested only when external storage is mounted; otherwise
                        // a toast is shown and isUpdate stays true.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            PermissionManager.getInstance(getActivity())
                                    .checkMorePermission(new MorePermissionsCallBack() {
                                                             @Override
                                                             protected void permissionGranted(String... permission) {
                                                                 // Downloads only when the first granted permission
                                                                 // is the storage write permission; the downloader
                                                                 // gets the dialog and saves under a fixed file name.
                                                                 if (permission[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                                     downloadUtils = new DownLoadUtils(getActivity(), mUpdateDialog);
                                                                     downloadUtils.downloadAPK(url,
                                                                             "dzxw.apk");
                                                                 }
                                                             }

                                                             @Override
                                                             protected void permissionShouldShowRequestPermissionRationale(Permission permission) {
                                                                 ToastUtils.show(getActivity(), "请打开您的手机存储权限,以方便下载");
                                                                 // Both refusal paths clear isUpdate so the user can
                                                                 // tap update again after granting permission.
                                                                 isUpdate = false;
                                                             }

                                                             @Override
                                                             protected void permissionRejected(Permission permission) {
                                                                 ToastUtils.show(getActivity(), "您已拒绝手机存储权限,若需要进行下载,请先开启权限");
                                                                 isUpdate = false;
                                                             }
                                                         },
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            Toast.makeText(getActivity(), "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtils.show("正在下载中...请稍后再试");
                    }
                })
                .addViewOnclick(R.id.iv_close, view -> {
                    if (mUpdateDialog.isShowing()) {
                        mUpdateDialog.dismiss();
                    }
                })
                .settext(content, R.id.tv_content)
                .cancelable(false)
                .style(R.style.Dialog_NoAnimation)
                .build();
        mUpdateDialog.show();
        ImageView ivClose = mUpdateDialog.findViewById(R.id.iv_close);
        // The forced-update flag is saved locally, while the other paths in getUpdateInfo save
        // false.
        LocalDataUtils.saveIsOpen(forcedUpdate);
        if (forcedUpdate){
            ivClose.setVisibility(View.GONE);
        }else {
            ivClose.setVisibility(View.VISIBLE);
        }
    }

    private void syseType(int type) {
        // Selects the first type labels and clears the rest; for example, type 2 selects tv_01 and
        // tv_02 and clears tv_03 and tv_04, and a type of 4 or more selects all four.
        for (int i = 0; i < tvList.size(); i++) {
            if (i < type) {
                tvList.get(i).setSelected(true);
            } else {
                tvList.get(i).setSelected(false);
            }
        }

    }

    @Override
    protected int getContentViewId() {
        // The layout holding every view id that loadData binds.
        return R.layout.fragment_home;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 10001; a resultCode of 0 starts the install, and any other
        // code shows a toast asking the user to allow installs from unknown sources.
        if(requestCode == 10001){
            if (resultCode == 0){
                Uri uri = downloadUtils.getUri();
                // A null Uri does nothing, and isUpdate stays set.
                if (uri != null) {
                    isUpdate = false;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    //	将这个标记加到intent中，告诉系统，系统将帮我们启动新的Activiity
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Grants the installer read access to the content Uri, and the package-archive
                    // MIME type routes the intent to the system installer.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(intent);
                }
            }else {
                ToastUtils.show(getActivity(),"未打开'安装未知来源'开关,无法安装,请打开后重试");
            }

        }

    }
}
