/*
 * Shows the teacher's account page. Menu rows and header icons share one click handler that opens
 * the matching screen, and a presenter supplies the profile whose fields fill the counters, tags,
 * grade and balance. Each profile response also writes the share link, id, avatar URL and level
 * name to LocalDataUtils. Its fudou count drives the growth-level icons and progress bar through
 * FuDouUtils and the level list held by HomePageActivity. A picked image that reaches
 * onActivityResult is uploaded first and then sent as the new avatar, and the head view and local
 * copy change only after the server accepts it.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.base.BaseFragment;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDouLevel;
import com.zalvotra.edu.teacher.moudle.Mine.feedback.PlatformFeedbackActivity;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyFragmentPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.myViewer;
import com.zalvotra.edu.teacher.moudle.Mine.record.DayiListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.record.InviteListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.record.ShareRecordActivity;
import com.zalvotra.edu.teacher.moudle.Mine.record.VideoListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.setting.MineSettingActivity;
import com.zalvotra.edu.teacher.moudle.Mine.setting.ServiceActivity;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.moudle.mytodo.MyToDoActivity;
import com.zalvotra.edu.teacher.utils.FuDouUtils;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.UpImgUtils;
import com.zalvotra.edu.teacher.view.MyOneLineView;
import com.yu.common.glide.ImageLoader;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Tab listing the teacher's profile, counters, growth level and menu entries. Views are bound once
 * in loadData; the profile is fetched again on every resume and drawn in getApplyInfoSucess.
 */
public class MyFragment extends BaseFragment implements myViewer, View.OnClickListener {
    /**
     * Created with this fragment as its viewer, so profile and success results come back through
     * the myViewer overrides below.
     */
    private MyFragmentPresenter mPresenter = new MyFragmentPresenter(this);
    private ImageView mTypeClass;
    private ProgressBar mProgressBar;
    private TextView mTvTeacher;
    private LinearLayout mLlType;
    private MyOneLineView mMsgDocument, mShare, mWallet, mMyHome, mlocalVideo, mclassSetting, school, student, contractSign, feedBack;
    private TextView mFudouProgress;
    private TextView tv_tag1, tv_tag2, tv_tag3;
    private InfoBean.DataBean data;
    private ImageView iv_new_setting;
    private TextView mIv_coupon_show_bottom;
    private String mSchoolLevel;
    private CircleImageView mIvHead;
    /**
     * Teacher id from the latest profile, passed to the homepage screen; it stays 0 until a
     * profile has arrived.
     */
    private int mTeacherId;
    private ImageView mIvLevel;
    private ImageView lvLeft;
    private ImageView lvRight;
    private LinearLayout llLevel;
    /**
     * Latest fudou count, copied from the profile just before showTeacherLevel reads it.
     */
    private int mFuDouNums;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        // Rows and header icons bound with this fragment as listener all end up in onClick; the
        // level strip below gets its own listener instead.
        mMsgDocument = bindView(R.id.msg_document, this);
        mShare = bindView(R.id.share, this);
        mFudouProgress = bindView(R.id.tvFudouProgress);
        mProgressBar = bindView(R.id.progressBar);
        mIvLevel = bindView(R.id.ivLevel);
        mTvTeacher = bindView(R.id.iv_type_teacher);
        mIv_coupon_show_bottom = bindView(R.id.iv_coupon_show_bottom);
        mTypeClass = bindView(R.id.iv_type_class);
        mWallet = bindView(R.id.wallet, this);
        mMyHome = bindView(R.id.my_home, this);
        mlocalVideo = bindView(R.id.local_video, this);
        mclassSetting = bindView(R.id.class_setting, this);
        school = bindView(R.id.school, this);
        student = bindView(R.id.student, this);
        tv_tag1 = bindView(R.id.tv_tag1);
        tv_tag2 = bindView(R.id.tv_tag2);
        tv_tag3 = bindView(R.id.tv_tag3);
        contractSign = bindView(R.id.contract_sign, this);
        feedBack = bindView(R.id.feed_back, this);
        lvLeft = bindView(R.id.lvLeft);
        lvRight = bindView(R.id.lvRight);

        llLevel = bindView(R.id.ll_level);
        llLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLaunchHelper().startActivity(LevelIntroduceActivity.class);
            }

        });

        // The three tag views start hidden and become visible only for labels present in a profile
        // response.
        tv_tag1.setVisibility(View.GONE);
        tv_tag2.setVisibility(View.GONE);
        tv_tag3.setVisibility(View.GONE);


        bindView(R.id.iv_setting, this);
        bindView(R.id.iv_service, this);
        bindView(R.id.rlDayi, this);
        bindView(R.id.rlVideo, this);
        bindView(R.id.rlInvite, this);
        bindView(R.id.iv_new_setting, this);
        bindView(R.id.iv_message_new, this);
        bindView(R.id.tv_invite_gift, this);
        bindView(R.id.iv_todo, this);
        bindView(R.id.tv_order_status, this);
        bindView(R.id.rl_money_rest, this);
        bindView(R.id.rl_fudou, this);
        mIvHead = bindView(R.id.iv_head, this);
        // Each menu row gets its title here and its left icon below; the same two flags are passed
        // for every row.
        mMsgDocument.init("个人资料", true, true);
        mShare.init("邀请有礼", true, true);
        mWallet.init("钱包", true, true);
        mMyHome.init("我的主页", true, true);
        mlocalVideo.init("本地视频", true, true);
        mclassSetting.init("年级设置", true, true);
        school.init("教学记录", true, true);
        student.init("机构学生", true, true);
        contractSign.init("签约", true, true);
        feedBack.init("反馈", true, true);

        mMsgDocument.setLeftIcon(R.drawable.msgdocument);
        mWallet.setLeftIcon(R.drawable.wallet);
        mMyHome.setLeftIcon(R.drawable.myhome);
        mlocalVideo.setLeftIcon(R.drawable.localcvideo);
        mclassSetting.setLeftIcon(R.drawable.class_setting);
        school.setLeftIcon(R.drawable.school);
        student.setLeftIcon(R.drawable.student);
        contractSign.setLeftIcon(R.drawable.contract_sign);
        feedBack.setLeftIcon(R.drawable.feedback);
        mShare.setLeftIcon(R.drawable.share_my);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is requested again on each resume, so returning from a sub-screen shows
        // current counters. The cached avatar is drawn at once, so the head is not empty while
        // that request is pending.
        mPresenter.getIdentification();
        //头像
        if (!TextUtils.isEmpty(LocalDataUtils.getPic())) {
            ImageLoader.getInstance().displayImage(mIvHead, LocalDataUtils.getPic());
        }
    }

    @Override
    public void onClick(View v) {
        // Several ids share a target: the settings icon and the new-settings icon, the head image
        // and the profile row, the wallet row and the balance block, the share row and the
        // invite-gift text. Ids not listed do nothing.
        switch (v.getId()) {
            case R.id.iv_service:
                getLaunchHelper().startActivity(ServiceActivity.class);
                break;
            case R.id.iv_setting:
            case R.id.iv_new_setting:
                getLaunchHelper().startActivity(MineSettingActivity.class);
                break;
            case R.id.iv_message_new:
                getLaunchHelper().startActivity(TeacherInfoActivity.class);
                break;
            case R.id.feed_back:
                getLaunchHelper().startActivity(PlatformFeedbackActivity.class);
                break;
            case R.id.msg_document:
            case R.id.iv_head:
                getLaunchHelper().startActivity(PersonDocumentActivity.class);
                break;
            case R.id.wallet:
            case R.id.rl_money_rest:
                DecimalFormat df = new DecimalFormat("######0.00");
                startActivity((new Intent(getActivity(), NewWalletActivity.class)));
                break;
            case R.id.my_home:
                Intent intentHome = new Intent(getActivity(), PersonalHomepageActivity.class);
                // The id goes out as a String extra, e.g. 42 becomes "42"; before the first
                // profile it is "0".
                intentHome.putExtra("teacherId", "" + mTeacherId);
                getLaunchHelper().startActivity(intentHome);
                break;
            case R.id.local_video:
                getLaunchHelper().startActivity(LocalVideoActivity.class);
                break;
            case R.id.school:
                getLaunchHelper().startActivity(TeachListActivity.class);
                break;
            case R.id.student:
                getLaunchHelper().startActivity(StudentListActivity.class);
                break;
            case R.id.share:
            case R.id.tv_invite_gift:
                getLaunchHelper().startActivity(ShareRecordActivity.class);

                break;
            case R.id.iv_todo:
                getLaunchHelper().startActivity(MyToDoActivity.class);
                break;
            case R.id.rlDayi:
                getLaunchHelper().startActivity(DayiListActivity.class);
                break;
            case R.id.rlVideo:
                getLaunchHelper().startActivity(VideoListActivity.class);
                break;
            case R.id.rlInvite:
                getLaunchHelper().startActivity(InviteListActivity.class);
                break;
            case R.id.tv_order_status:
                getLaunchHelper().startActivity(OrderStatusActivity.class);
                break;

            case R.id.rl_fudou:
                // After starting the screen this case continues into default, which only breaks.
                Intent intentFudou = new Intent(getActivity(), FudouActivity.class);
                getLaunchHelper().startActivity(intentFudou);
            default:
                break;
        }
    }

    @Override
    public void getTokenSucess() {
        // Confirmation toast for a successful change reported by the presenter.
        ToastUtils.show(getActivity(), "修改成功");
    }

    @Override
    public void getApplyInfoSucess(InfoBean.DataBean data) {
        this.data = data;
        // Unread badge: hidden at 0, exact count below 100, fixed text at 100 or more. For example
        // 42 shows "42" and 150 shows "99+".
        if (data.messageNotReadCount != 0) {
            mIv_coupon_show_bottom.setVisibility(View.VISIBLE);
            if (data.messageNotReadCount >= 100) {
                mIv_coupon_show_bottom.setText("99+");
            } else {
                mIv_coupon_show_bottom.setText("" + data.messageNotReadCount);
            }
        } else {
            mIv_coupon_show_bottom.setVisibility(View.GONE);
        }
//        分享链接
        LocalDataUtils.saveShare(data.qrCodeUrl);
        LocalDataUtils.saveID("" + data.id);
//        大易收获量
        bindText(R.id.tv_dayi_count, "" + data.serviceNum);
//        视频数量
        bindText(R.id.tv_video_count, "" + data.videoCount);
//        邀请有礼
        bindText(R.id.tv_invite_count, "" + data.inviteCount);
//        所属学校显示
        bindText(R.id.tv_school_name, "" + data.schoolName);
//        粉丝、解答、获赞量
        bindText(R.id.tv_fans, "" + data.fansCount);
        bindText(R.id.tv_answers, "" + data.answerCount);
        bindText(R.id.tv_likes, "" + data.likesCount);
//        福豆值
        bindText(R.id.tv_fudou, "" + data.fuDouNums);
        bindText(R.id.tv_fudou_rest, "" + data.fuDouNums);
        //等级信息
        mFuDouNums = data.fuDouNums;
        showTeacherLevel();
//        余额
        bindText(R.id.tv_money_rest, "" + new DecimalFormat("######0.00").format(data.totalBalance));
        mTeacherId = data.id;
        GlideUtil.loadHead(mIvHead, data.pic);
        // The URL is stored so the next onResume can draw the avatar before the profile returns.
        LocalDataUtils.savePic(data.pic);
        bindText(R.id.textview_head_104, data.teacherName);
        // Maps schoolLevel 1 to 10 onto a grade label; any other value leaves mSchoolLevel as an
        // earlier response set it.
        if (data.schoolLevel == 1) {
            mSchoolLevel = "大一";
        } else if (data.schoolLevel == 2) {
            mSchoolLevel = "大二";
        } else if (data.schoolLevel == 3) {
            mSchoolLevel = "大三";
        } else if (data.schoolLevel == 4) {
            mSchoolLevel = "大四";
        } else if (data.schoolLevel == 5) {
            mSchoolLevel = "研一";
        } else if (data.schoolLevel == 6) {
            mSchoolLevel = "研二";
        } else if (data.schoolLevel == 7) {
            mSchoolLevel = "研三";
        } else if (data.schoolLevel == 8) {
            mSchoolLevel = "本科";
        } else if (data.schoolLevel == 9) {
            mSchoolLevel = "研究生";
        } else if (data.schoolLevel == 10) {
            mSchoolLevel = "博士研究生";
        }
        LocalDataUtils.saveLevelName(data.levelName);
        mTvTeacher.setText(data.levelName);
        bindText(R.id.tv_grade, "" + mSchoolLevel);
        // The label container is cleared before one chip is inflated per label, so repeated
        // resumes replace the chips instead of adding to them.
        mLlType = bindView(R.id.ll_type);
        if (data.label != null) {
            mLlType.removeAllViews();
            for (String item : JSONArray.parseArray(data.label, String.class)) {
                View v = getActivity().getLayoutInflater().inflate(R.layout.item_label_home, null);
                TextView tv = v.findViewById(R.id.tv_01);
                tv.setText(item);
                mLlType.addView(v);
            }
        }

        // Type 2 selects the power badge; every other type, including 0, shows the special badge.
        if (data.type == 2) {
            mTypeClass.setBackground(getResources().getDrawable(R.drawable.power));
        } else {
            mTypeClass.setBackground(getResources().getDrawable(R.drawable.special));
        }
        bindText(R.id.tv_school, data.schoolName);
        // The label JSON is parsed again to fill the three fixed tag views. Entries after the
        // third are ignored, and a null list leaves all three as they were.
        List<String> list = JSONArray.parseArray(data.label, String.class);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tv_tag1.setVisibility(View.VISIBLE);
                    tv_tag1.setText(list.get(i));
                } else if (i == 1) {
                    tv_tag2.setVisibility(View.VISIBLE);
                    tv_tag2.setText(list.get(i));
                } else if (i == 2) {
                    tv_tag3.setVisibility(View.VISIBLE);
                    tv_tag3.setText(list.get(i));
                }
            }

        }
    }

    /**
     * Finds the level index for the current fudou count, shows that level's target, and sets the
     * bar to the percentage reached using integer division. For example 250 fudou against a 500
     * target gives 250*100/500 = 50. HomePageActivity.mFudouLevelList must already hold an entry
     * at the computed index.
     */
    private void showTeacherLevel() {
        int fudouLevelIndex = FuDouUtils.INSTANCE.getFudouLevelIndex(mFuDouNums);
        FuDouLevel fuDouLevel = HomePageActivity.mFudouLevelList.get(fudouLevelIndex);
        mFudouProgress.setText("成长值需达到" + fuDouLevel.getFuDou() + "福豆");
        int value = mFuDouNums * 100 / fuDouLevel.getFuDou();
        // Each case shows the current badge, with the left and right icons as this level and the
        // next. Index 4 shows level_5 on both sides. Any other index leaves the icons as they
        // were.
        switch (fudouLevelIndex) {
            case 0:
                mIvLevel.setImageResource(R.drawable.level_1);
                lvLeft.setImageResource(R.drawable.level_1);
                lvRight.setImageResource(R.drawable.level_2);
                break;
            case 1:
                mIvLevel.setImageResource(R.drawable.level_2);
                lvLeft.setImageResource(R.drawable.level_2);
                lvRight.setImageResource(R.drawable.level_3);
                break;
            case 2:
                mIvLevel.setImageResource(R.drawable.level_3);
                lvLeft.setImageResource(R.drawable.level_3);
                lvRight.setImageResource(R.drawable.level_4);
                break;
            case 3:
                mIvLevel.setImageResource(R.drawable.level_4);
                lvLeft.setImageResource(R.drawable.level_4);
                lvRight.setImageResource(R.drawable.level_5);
                break;
            case 4:
                mIvLevel.setImageResource(R.drawable.level_5);
                lvLeft.setImageResource(R.drawable.level_5);
                lvRight.setImageResource(R.drawable.level_5);
                break;
        }
        mProgressBar.setProgress(value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果，上传为新头像
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            getToken(selectList.get(0).getRealPath());
        }
    }

    /**
     * Uploads the file at path with the "cert" argument. On upload success the returned URL is
     * sent to updatePic, and only when that call succeeds is the URL cached and shown. Either
     * failure leaves the current avatar in place and shows no message.
     */
    private void getToken(String path) {

        new UpImgUtils() {
            @Override
            public void uploadSuccess(String url, String key) {
                ApiService.apiService(APP.getInstance()).updatePic(url, new ApiListener<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp data) {
                        LocalDataUtils.savePic(url);
                        GlideUtil.loadHead(mIvHead, url);
                    }

                    @Override
                    public void onFailure(CommonResp response, String errMsg) {

                    }

                });

            }

            @Override
            public void uploadFail() {

            }
        }.upload(path, "cert");

    }
}
