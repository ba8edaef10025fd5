/*
 * Shows a teacher's profile, lets them edit a free-text introduction, and lets them replace their
 * avatar. loadData binds the views and starts two requests. The getInfoSucess callback fills the
 * read-only rows and the certificate images, and getApplyInfoSucess fills the editable
 * introduction. Tapping the photo starts an avatar picker, and onActivityResult passes the chosen
 * file to getToken. getToken uploads the file, registers the new URL with the server, and then
 * caches and shows it. The submit button sends the introduction text on its own request, separate
 * from everything else.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.base.BaseResp;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyFragmentPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.PersonDocumentPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.PersonDocumentViewer;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.myViewer;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.PhotoUtils;
import com.zalvotra.edu.teacher.utils.UpImgUtils;
import com.zalvotra.edu.teacher.view.MyOneLineView;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;

import java.util.List;

public class PersonDocumentActivity extends BaseBarActivity implements PersonDocumentViewer, myViewer {
    private MyOneLineView mMain_subject;
    /**
     * Holds the education label worked out in getInfoSucess. It is only assigned for schoolLevel 1
     * to 10, so any other value reuses the label from an earlier call, or null on the first call.
     */
    private String mSchoolLevel;
    /**
     * Scratch slot written by getSub. It doubles as getSub's return value, so it keeps the last
     * subject name that was matched.
     */
    private String mTeachMinorSubjectId;
    private String teachMinorSubjectId;
    private MyOneLineView mSub_subject;
    private MyOneLineView mTeachers_grade;
    private MyOneLineView mAnswering_questions_grade;
    private MyOneLineView mName;
    private MyOneLineView mGende;
    private MyOneLineView mDate;
    private MyOneLineView mClassTime;
    private MyOneLineView mSchool;
    private MyOneLineView mEducation;
    private MyOneLineView mMajor;
    private TextView tv_num;
    private ImageView mIvHead;

    /**
     * Separate presenter from the one below. loadData calls getIdentification on it, while the
     * other presenter handles getInforMation.
     */
    private MyFragmentPresenter mPresenter = new MyFragmentPresenter(this);

    @PresenterLifeCycle
    PersonDocumentPresenter presenter = new PersonDocumentPresenter(this);
    private EditText mEditText;
    private MyOneLineView tearching_grade;
    private MyOneLineView tearching_subsject;
    private MyOneLineView work_util;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Only sets the layout. All view lookups happen later in loadData, so nothing can touch
        // the fields before that runs.
        setContentView(R.layout.activity_person_document_view);

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindText(R.id.action_title, "个人资料");
        mName = bindView(R.id.name);
        mGende = bindView(R.id.gende);
        mDate = bindView(R.id.date);
        mClassTime = bindView(R.id.class_time);
        mSchool = bindView(R.id.school);
        mEducation = bindView(R.id.education);
        mMajor = bindView(R.id.major);
        mEditText = bindView(R.id.et_introduce);
        tv_num = bindView(R.id.tv_num);
        mIvHead = bindView(R.id.iv_photo);
        // The avatar picker is started from here. Its result is handled only in onActivityResult,
        // and only when it arrives with PictureConfig.CHOOSE_REQUEST.
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoUtils.changeAvatar(getActivity(), "");
            }
        });
        // Sends only the introduction. The other profile rows have no edit path on this screen.
        bindView(R.id.tv_submit).setOnClickListener(v -> {
            submitInfo();
        });
        mAnswering_questions_grade = bindView(R.id.answering_questions_grade);
        mTeachers_grade = bindView(R.id.teachers_grade);
        mMain_subject = bindView(R.id.main_subject);
        mSub_subject = bindView(R.id.sub_subject);

        work_util = bindView(R.id.work_util);
        tearching_grade = bindView(R.id.tearching_grade);
        tearching_subsject = bindView(R.id.tearching_subsject);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length of the introduction in UTF-16 units. It
                // updates on every edit, including the setText in getApplyInfoSucess.
                tv_num.setText(mEditText.getText().toString().length() + "");
            }
        });
        // There are two independent requests. getInfoSucess fills the profile rows, and
        // getApplyInfoSucess fills the editable introduction.
        presenter.getInforMation();
        mPresenter.getIdentification();
    }

    /**
     * Does nothing for a null bean, so the rows keep whatever state the layout gave them. Each row
     * is set up the same way: init sets its label, then its right-hand text, and then size,
     * colour, bold and divider styling.
     */
    @Override
    public void getInfoSucess(GetApplyInfoBean.DataBean bean) {
        if (bean != null) {
            // Concatenating with "" turns a null teacherName into the literal text null rather
            // than an empty row.
            mName.init("昵称").setTextRight(bean.teacherName + "");
            mName.tvTextContent.setTextSize(14f);
            mName.setTextRightColor(R.color.color_999);
            mName.dividerBottom.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
            mName.showDivider(false, true);
            mName.tvTextContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Only the exact value "F" picks the first label. Any other gender string, including
            // lower case, picks the second.
            if (bean.gender.equals("F")) {
                mGende.init("性别").setTextRight("女");
            } else {
                mGende.init("性别").setTextRight("男");
            }
            mGende.tvTextContent.setTextSize(14f);
            mGende.setTextRightColor(R.color.color_999);
            mGende.tvTextContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mGende.dividerBottom.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
            mGende.showDivider(false, true);

            mDate.init("出生日期").setTextRight(bean.birthday);
            mDate.setVisibility(View.GONE);

            // Only type 2 gives the first class label. Type 1 and every other value give the
            // second. This row is then hidden.
            mClassTime.init("班次").setTextRight(bean.type == 2 ? "活力老师" : "专业老师");
            mClassTime.setVisibility(View.GONE);

            mSchool.init("毕业院校").setTextRight(bean.schoolName);
            mSchool.dividerBottom.setVisibility(View.VISIBLE);
            mSchool.dividerBottom.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
            mSchool.tvTextContent.setTextSize(14f);
            mSchool.showDivider(false, true);
            mSchool.setTextRightColor(R.color.color_999);
            mSchool.tvTextContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Maps the numeric schoolLevel to a label, for example 5 gives 研一 and 9 gives 研究生.
            if (bean.schoolLevel == 1) {
                mSchoolLevel = "大一";
            } else if (bean.schoolLevel == 2) {
                mSchoolLevel = "大二";
            } else if (bean.schoolLevel == 3) {
                mSchoolLevel = "大三";
            } else if (bean.schoolLevel == 4) {
                mSchoolLevel = "大四";
            } else if (bean.schoolLevel == 5) {
                mSchoolLevel = "研一";
            } else if (bean.schoolLevel == 6) {
                mSchoolLevel = "研二";
            } else if (bean.schoolLevel == 7) {
                mSchoolLevel = "研三";
            } else if (bean.schoolLevel == 8) {
                mSchoolLevel = "本科";
            } else if (bean.schoolLevel == 9) {
                mSchoolLevel = "研究生";
            } else if (bean.schoolLevel == 10) {
                mSchoolLevel = "博士研究生";
            }
            mEducation.init("学历").setTextRight(mSchoolLevel);
            mEducation.dividerBottom.setVisibility(View.VISIBLE);
            mEducation.setTextRightColor(R.color.color_999);
            mEducation.dividerBottom.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
            mEducation.tvTextContent.setTextSize(14f);
            mEducation.showDivider(false, true);
            mEducation.tvTextContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mMajor.init("专业").setTextRight(bean.major);
            mMajor.tvTextContent.setTextSize(14f);
            mMajor.showDivider(false, true);
            mMajor.setTextRightColor(R.color.color_999);
            mMajor.tvTextContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mMajor.dividerBottom.setVisibility(View.VISIBLE);
            mMajor.dividerBottom.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));

            // solveQuestionPhase 1 picks the first grade label, and every other value picks the
            // second.
            if (bean.solveQuestionPhase == 1) {
                mAnswering_questions_grade.init("答疑年级").setTextRight("小学");
            } else {
                mAnswering_questions_grade.init("答疑年级").setTextRight("初中");
            }
            mAnswering_questions_grade.setVisibility(View.GONE);

            // The teacher level is read from data stored on the device through LocalDataUtils, not
            // from the bean.
            mTeachers_grade.init("教师等级").setTextRight(LocalDataUtils.getLevelName());
            mTeachers_grade.setVisibility(View.GONE);

            mMain_subject.init("答疑主科目").setTextRight(getSub(bean.solveSubject01Id));
            mMain_subject.setVisibility(View.GONE);

            // The secondary subject is filled only when its id is non-null and non-zero. Whichever
            // branch runs, the next statement hides the row.
            if (bean.solveSubject02Id != null) {
                if (bean.solveSubject02Id != 0) {
                    mSub_subject.init("答疑副科目").setTextRight(getSub(bean.solveSubject02Id));
                } else {
                    mSub_subject.setVisibility(View.GONE);
                }
            } else {
                mSub_subject.setVisibility(View.GONE);
            }
            mSub_subject.setVisibility(View.GONE);
            // This skips a missing description and the four-character text "null".
            if (bean.description != null && !bean.description.equals("null")) {
                bindText(R.id.tv_synopsis, bean.description);
            }

            // The avatar and both sides of the ID card load straight from the bean's URLs.
            GlideUtil.loadHead(bindView(R.id.iv_photo), bean.pic);
            GlideUtil.load(bindView(R.id.iv_idCard_1), bean.idcardFront);
            GlideUtil.load(bindView(R.id.iv_idCard_2), bean.idcardReverse);

            // Type 1 shows a diploma image and fills the teaching rows. Any other type shows the
            // student card and hides those rows.
            if (bean.type == 1) {
                bindText(R.id.tv_type_crad, "毕业证");
                GlideUtil.load(bindView(R.id.iv_student), bean.diploma);
                work_util.setVisibility(View.VISIBLE);
                tearching_grade.setVisibility(View.VISIBLE);

                MyOneLineView init = tearching_grade.init("教学年级");
                tearching_subsject.setVisibility(View.GONE);
                // teachPhase 2 gives the second label. Phase 1 and any other value fall back to
                // the first label.
                switch (bean.teachPhase) {
                    case 1:
                        init.setTextRight("小学");
                        break;
                    case 2:
                        init.setTextRight("初中");
                        break;
                    default:
                        init.setTextRight("小学");
                        break;
                }

                init.setVisibility(View.GONE);


                // When a minor subject id is present, both names are joined with a space. For
                // example, teachSubjectId 2 and teachMinorSubjectId 3 give 数学 英语. Because getSub
                // keeps its last match, a minor id outside 1 to 6 repeats the main subject's name.
                if (bean.teachMinorSubjectId != null) {
                    tearching_subsject.init("教学科目").setTextRight(getSub(bean.teachSubjectId) + " " + getSub(bean.teachMinorSubjectId));
                } else {
                    tearching_subsject.init("教学科目").setTextRight(getSub(bean.teachSubjectId));
                }
                tearching_subsject.setVisibility(View.GONE);

                work_util.init("工作单位").setTextRight(bean.workUnit);
                work_util.setVisibility(View.GONE);

            } else {
                work_util.setVisibility(View.GONE);
                tearching_grade.setVisibility(View.GONE);
                tearching_subsject.setVisibility(View.GONE);

                bindText(R.id.tv_type_crad, "学生证");
                GlideUtil.load(bindView(R.id.iv_student), bean.studentCard);
            }
            work_util.setVisibility(View.GONE);

            // The teacher card image is loaded only when its URL is non-null.
            if (bean.teacherCard != null) {
                bindView(R.id.ll_teacher, false);
                GlideUtil.load(bindView(R.id.iv_teacher), bean.teacherCard);
            } else {
                bindView(R.id.ll_teacher, false);
            }

            if (!TextUtils.isEmpty(bean.otherCard)) {
                bindView(R.id.ll_other, false);
            } else {
                bindView(R.id.ll_other, false);
            }

        }
    }


    // Unknown ids keep the previously resolved subject name
    private String getSub(Integer teachSubjectId) {
        // Ids 1 to 6 each map to one subject name. The name is stored in mTeachMinorSubjectId, and
        // that same field is returned.
        switch (teachSubjectId) {
            case 1:
                mTeachMinorSubjectId = "语文";
                break;
            case 2:
                mTeachMinorSubjectId = "数学";
                break;
            case 3:
                mTeachMinorSubjectId = "英语";
                break;
            case 4:
                mTeachMinorSubjectId = "物理";
                break;
            case 5:
                mTeachMinorSubjectId = "化学";
                break;
            case 6:
                mTeachMinorSubjectId = "生物";
                break;
            default:
                break;
        }
        return mTeachMinorSubjectId;
    }

    public void submitInfo() {
        // An empty introduction is rejected with a toast before any request is made.
        // Whitespace-only text still passes this check.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtils.show("请输入介绍");
            return;
        }
        // Sends the text as typed. Success and failure each show a toast, and nothing on screen or
        // in local storage is changed.
        ApiService.apiService(APP.getInstance()).updateTeacherDescription(mEditText.getText().toString(), new ApiListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                ToastUtils.show("修改成功");
            }

            @Override
            public void onFailure(BaseResp baseResp, String error) {
                ToastUtils.show("修改失败");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled or failed results and any request code other than the picture
        // chooser's.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // Uses only the first selected item's real path, even if the result holds several
                // items.
                getToken(localMedias.get(0).getRealPath());
            }
        }

    }

    /**
     * Chains two async steps: upload the file under the "cert" key, then send the returned picture
     * URL to updatePic.
     */
    private void getToken(String filePath) {
        new UpImgUtils() {
            @Override
            public void uploadSuccess(String pic, String time) {
                ApiService.apiService(APP.getInstance()).updatePic(pic, new ApiListener<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp commonResp) {
                        // The new URL is cached locally and shown only after the server accepts
                        // it. A failure at either step leaves the old avatar with no message.
                        LocalDataUtils.savePic(pic);
                        GlideUtil.loadHead(mIvHead, pic);
                    }

                    @Override
                    public void onFailure(CommonResp commonResp, String error) {
                    }
                });
            }

            @Override
            public void uploadFail() {
            }
        }.upload(filePath, "cert");
    }


    @Override
    public void getApplyInfoSucess(InfoBean.DataBean bean) {
        // Replaces the whole field with the server's description. The text watcher then refreshes
        // the character counter from that text.
        mEditText.setText(bean.description);
    }

    @Override
    public void getTokenSucess() {

    }
}
