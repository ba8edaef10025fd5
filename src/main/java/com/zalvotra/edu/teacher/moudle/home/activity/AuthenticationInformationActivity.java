/*
 * Runs the teacher certification form: avatar upload, name, gender, birthday, school, major,
 * education level, question-answering phase and subjects, teaching grade, up to two teaching
 * subjects, and a short description. Each input writes straight into one InformaticaBean as the
 * user types, picks from a popup or finishes an upload. When launched with isIdent 2, the
 * presenter fetches the earlier application and getApplyInfoSucess fills both the bean and the
 * widgets. The next button checks the required fields in a fixed order and then hands the bean and
 * isTeacher to AuthenInformationActivity. EventBus registration in loadData is paired with
 * unregistration in onDestroy, and any QuestionEvent closes the screen.
 */
package com.zalvotra.edu.teacher.moudle.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.enums.GenderEnum;
import com.zalvotra.edu.teacher.event.QuestionEvent;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.bean.InformaticaBean;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.AuthenticationInformationPresenter;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.AuthenticationInformationViewer;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.zalvotra.edu.teacher.pop.BasePopup;
import com.zalvotra.edu.teacher.pop.GenderPopup;
import com.zalvotra.edu.teacher.pop.GradePopup;
import com.zalvotra.edu.teacher.pop.YmdPopup;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.PhotoUtils;
import com.zalvotra.edu.teacher.utils.UpImgUtils;
import com.zalvotra.edu.teacher.utils.selectUtil;
import com.yu.common.glide.ImageLoader;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its presenter's viewer, which receives getApplyInfoSucess. It is also the click
 * listener for every row that loadData binds with this.
 */
public class AuthenticationInformationActivity extends BaseBarActivity implements AuthenticationInformationViewer, View.OnClickListener {
    /**
     * Built with this activity as its viewer. getIdent is called on it only when isIdent is 2.
     */
    @PresenterLifeCycle
    AuthenticationInformationPresenter presenter = new AuthenticationInformationPresenter(this);

    private BasePopup mClassMainPopup;
    /**
     * Shared option list for every BasePopup opened in onClick. It is cleared and refilled before
     * each popup, so entries from one picker never carry into the next.
     */
    private ArrayList TeachClassList = new ArrayList();
    private LinearLayout mLlBack;
    private TextView mtvSchoolRecord;
    private YmdPopup mYmdPopup;
    /**
     * Read from the isTeacher extra, defaulting to 0. A value of 2 switches the education picker
     * to year-of-study entries, and the value is forwarded unchanged to the next screen.
     */
    private int mIsTeacher;
    private GenderPopup mGenderPopup;
    private TextView mTvBirthday;
    private EditText mEtName, mEtContent, mErSchool, mEtwork, et_major;
    /**
     * Collects every answer on the form. It is written by the text watchers, popup callbacks, the
     * upload callback and the prefill, and is sent as the information extra on the next step.
     */
    private InformaticaBean mInformaticaBean;
    private GradePopup mGradePopup;
    private CircleImageView mIvHeadImg;
    /**
     * Teaching-subject boxes. Their position in mCheckBoxes gives the stored subject number as
     * index plus one.
     */
    private CheckBox mRb01, mRb02, mRb03, mRb04, mRb05, mRb06;
    /**
     * Despite the names, these hold subject display names and are used only to label the prefilled
     * form.
     */
    private String solveSubject01Id, solveSubject02Id;
    private CheckBox[] mCheckBoxes;
    /**
     * Number of ticked subject boxes as counted by the click listener. The prefill overwrites it
     * because programmatic ticks never reach that listener.
     */
    private int checkCount = 0;
    private DialogUtils mFailDialog;


    /**
     * Read from the isIdent extra. Only 2 triggers fetching the earlier application.
     */
    private int mIsIdent;
    private LinearLayout mLl01, mLl02;
    /**
     * Ticked subject boxes in the order they were ticked. It is kept by the change listener, so
     * both user ticks and setChecked calls land here.
     */
    private List<CheckBox> checkList = new ArrayList<>();
    /**
     * Display labels derived from the numeric codes during prefill.
     */
    private String mSchoolLevel, mSolveQuestionPhase;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_authentication_information_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Created before initEdit attaches the watchers that write into it, and before getIdent
        // can return data into it.
        mInformaticaBean = new InformaticaBean();
        mIsTeacher = getIntent().getIntExtra("isTeacher", 0);
        mIsIdent = getIntent().getIntExtra("isIdent", 0);
        // Needed for subscribe to receive QuestionEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        et_major = bindView(R.id.et_major);
        mLl01 = bindView(R.id.ll_01);
        mLl02 = bindView(R.id.ll_02);


        mRb01 = bindView(R.id.rb01);
        mRb02 = bindView(R.id.rb02);
        mRb03 = bindView(R.id.rb03);
        mRb04 = bindView(R.id.rb04);
        mRb05 = bindView(R.id.rb05);
        mRb06 = bindView(R.id.rb06);
        // The array order fixes the subject numbering: mRb01 is 1, and so on through mRb06, which
        // is 6.
        mCheckBoxes = new CheckBox[]{mRb01, mRb02, mRb03, mRb04, mRb05, mRb06};


        // 教课科目最多选两个
        for (CheckBox box : mCheckBoxes) {
            // Fires for clicks and for setChecked calls alike, including the revert below and the
            // prefill ticks. This keeps checkList equal to the set of ticked boxes.
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkList.add(box);
                } else {
                    checkList.remove(box);
                }
            });
            // Runs after the box has already toggled, so isChecked is the new state. Example:
            // ticking mRb01 and then mRb03 brings checkCount to 2. A third tick then shows the
            // toast and is undone, and undoing it removes the box from checkList again.
            box.setOnClickListener(v -> {
                // Below the limit, a tick adds one and an untick subtracts one.
                if (checkCount < 2) {
                    if (box.isChecked()) {
                        checkCount++;
                    } else {
                        checkCount--;
                    }
                } else {
                    if (box.isChecked()) {
                        ToastUtils.show(this, "最多只可以选择两个科目");
                        box.setChecked(false);
                    } else {
                        // At the limit, only unticking is allowed, which brings the count back to
                        // 1.
                        checkCount--;
                    }
                }

            });
        }
        mIvHeadImg = bindView(R.id.iv_head_img);
        bindText(R.id.action_title, "认证信息");
        // Each of these rows routes its taps to onClick, which switches on the view id.
        bindView(R.id.rl_head, this);
        bindView(R.id.rl_gender, this);//性别
        bindView(R.id.rl_date, this);//日期出生
        bindView(R.id.rl_teach_class, this);//教课班级
        bindView(R.id.rl_dayi_class, this);//答疑班级
        bindView(R.id.rl_dayi_mian, this);//答疑主科目
        bindView(R.id.rl_dayi_sub, this);//答疑副属科目
        bindView(R.id.tv_next, this);//下一步
        mTvBirthday = bindView(R.id.tv_date);
        // Used as the anchor view for every popup shown from onClick.
        mLlBack = bindView(R.id.action_bar_left_actions);
        // The back arrow does not close the screen directly. It asks for confirmation first.
        bindView(R.id.action_back).setOnClickListener(v -> {
            showIdFailDialog();
        });
        mEtName = bindView(R.id.et_name);
        mEtContent = bindView(R.id.et_content);
        mErSchool = bindView(R.id.et_school);
        mtvSchoolRecord = bindView(R.id.et_schooling_record, this);
        mEtwork = bindView(R.id.et_work);

        // Must run after the edit fields are bound, because the watchers read them.
        initEdit();
        // The fetched data arrives later in getApplyInfoSucess, which fills the form.
        if (mIsIdent == 2) {


            presenter.getIdent();
        }

    }

    /**
     * Builds a new dialog on every call and keeps it in mFailDialog so the button lambdas can
     * reach it. Cancel only dismisses the dialog; confirm dismisses it and finishes the activity.
     */
    private void showIdFailDialog() {
        mFailDialog = new DialogUtils.Builder(this).cancelable(false)
                .view(R.layout.dialog_id_failture).addViewOnclick(R.id.btn_cancel, v -> {
                    //关闭弹窗
                    if (mFailDialog.isShowing()) {
                        mFailDialog.dismiss();
                    }
                }).addViewOnclick(R.id.tv_sure, v -> {
                    //退出当前页面
                    if (mFailDialog.isShowing()) {
                        mFailDialog.dismiss();
                    }
                    finish();
                }).gravity(Gravity.CENTER).style(R.style.Dialog_NoAnimation).build();
        mFailDialog.show();
    }

    /**
     * Each watcher copies the field's text into the bean on every change. The name, school and
     * work-unit watchers skip empty text, so clearing one of those fields leaves its last
     * non-empty value in the bean.
     */
    private void initEdit() {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    String teacherName = mEtName.getText().toString();
                    mInformaticaBean.setTeacherName(teacherName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of 1 to 80 characters is stored, and the counter shows its length; for
                // example, 35 characters shows "35/80". Empty text, or text over 80 characters,
                // shows "0/80" and leaves the stored description as it was.
                if (s.length() != 0 && s.length() <= 80) {
                    String content = mEtContent.getText().toString();
                    mInformaticaBean.setDescription(content);
                    bindText(R.id.tv_et_num, s.length() + "/80");

                } else {
                    bindText(R.id.tv_et_num, "0/80");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mErSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {

                    String schoolName = mErSchool.getText().toString();


                    mInformaticaBean.setSchoolName(schoolName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtwork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The value is read from the field rather than from s, but the two hold the same
                // text here.
                String workUnit = mEtwork.getText().toString();
                if (!TextUtils.isEmpty(workUnit)) {
                    mInformaticaBean.setWorkUnit(workUnit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Education level. The chosen name is turned into a stored code by
            // selectUtil.selectLevel, and the name itself is what the row shows.
            case R.id.et_schooling_record://学历
                TeachClassList.clear();
                // With isTeacher 2 the picker offers eight year-of-study entries. Any other value
                // offers three degree levels.
                if (mIsTeacher == 2) {
                    TeachClassList.add("大一");
                    TeachClassList.add("大二");
                    TeachClassList.add("大三");
                    TeachClassList.add("大四");
                    TeachClassList.add("研一");
                    TeachClassList.add("研二");
                    TeachClassList.add("研三");
                    TeachClassList.add("博士研究生");
                } else {
                    TeachClassList.add("本科");
                    TeachClassList.add("硕士研究生");
                    TeachClassList.add("博士研究生");
                }

                // Every tap creates a new popup and overwrites the reference. onDestroy therefore
                // dismisses only the most recent one.
                mClassMainPopup = new BasePopup(AuthenticationInformationActivity.this, "请选择学历", TeachClassList) {
                    @Override
                    public void selectText(String name, int id) {
                        mtvSchoolRecord.setText(name);
                        mInformaticaBean.setSchoolLevel(selectUtil.selectLevel(name) + "");
                    }
                };
                mClassMainPopup.show(mLlBack);
                break;
            case R.id.rl_date://出生日期
                mYmdPopup = new YmdPopup(this) {
                    @Override
                    public void selectYmd(String y, String m, String d) {
                        // The parts are joined with hyphens exactly as the popup supplies them;
                        // for example, "1995", "6" and "1" give "1995-6-1".
                        String date = y + "-" + m + "-" + d;
                        mInformaticaBean.setBirthday(date);
                        mTvBirthday.setText(date);
                    }


                };
                mYmdPopup.show(mLlBack);
                break;
            case R.id.rl_dayi_class://答疑班级（学段）
                TeachClassList.clear();
                TeachClassList.add("小学");
                TeachClassList.add("初中");
                mClassMainPopup = new BasePopup(AuthenticationInformationActivity.this, "选择答疑年级", TeachClassList) {
                    @Override
                    public void selectText(String name, int id) {
                        bindText(R.id.tv_dayi_class, name);
                        // The popup's id is stored as a string with no name mapping, so the stored
                        // code follows whatever ids BasePopup hands back.
                        mInformaticaBean.setSolveQuestionPhase(id + "");
                    }
                };
                mClassMainPopup.show(mLlBack);
                break;
            case R.id.rl_dayi_mian://答疑主科目
                TeachClassList.clear();
                TeachClassList.add("语文");
                TeachClassList.add("数学");
                TeachClassList.add("英语");
                TeachClassList.add("物理");
                TeachClassList.add("化学");
                TeachClassList.add("生物");

                mClassMainPopup = new BasePopup(AuthenticationInformationActivity.this, "选择答疑主科目", TeachClassList) {
                    @Override
                    public void selectText(String name, int id) {


                        // Stored the same way as the phase: the popup id as a string, with the
                        // chosen name shown on the row.
                        mInformaticaBean.setSolveSubject01Id(id + "");

                        bindText(R.id.tv_dayi_main, name);


                    }
                };
                mClassMainPopup.show(mLlBack);
                break;
            case R.id.rl_dayi_sub://答疑副属科目
                TeachClassList.clear();
                TeachClassList.add("无");
                TeachClassList.add("语文");
                TeachClassList.add("数学");
                TeachClassList.add("英语");
                TeachClassList.add("物理");
                TeachClassList.add("化学");
                TeachClassList.add("生物");
                mClassMainPopup = new BasePopup(AuthenticationInformationActivity.this, "选择答疑副科目", TeachClassList) {
                    @Override
                    public void selectText(String name, int id) {
                        // Shifts the id down by one to account for the leading 无 entry. Both
                        // branches store the shifted value, and choosing 无 only blanks the row
                        // label.
                        id = id - 1;
                        if (name.equals("无")) {

                            mInformaticaBean.setSolveSubject02Id(id + "");
                            bindText(R.id.tv_dayi_sub, "");

                        } else {
                            mInformaticaBean.setSolveSubject02Id(id + "");
                            bindText(R.id.tv_dayi_sub, name);
                        }
                    }
                };
                mClassMainPopup.show(mLlBack);
                break;
            case R.id.rl_gender://性别
                mGenderPopup = new GenderPopup(AuthenticationInformationActivity.this) {
                    @Override
                    public void selectGender(String genderName) {
                        bindText(R.id.tvGender, genderName);
                        // Only an exact match with the female label stores FEMALE. Any other name
                        // is stored as MAN.
                        if (genderName.equals(GenderEnum.FEMALE.genderName)) {
                            mInformaticaBean.setGender(GenderEnum.FEMALE.gender);

                        } else {
                            mInformaticaBean.setGender(GenderEnum.MAN.gender);

                        }
                    }
                };
                mGenderPopup.show(mLlBack);
                break;
            case R.id.rl_head:
                // The chosen image comes back through onActivityResult, which previews it, uploads
                // it and sets the bean's pic.
                PhotoUtils.changeAvatar(this, "");
                break;
            case R.id.rl_teach_class://教课年级
                mGradePopup = new GradePopup(this) {
                    @Override
                    public void selectGrade(String gradeName, int gradeIndex) {
                        // Stores the grade index handed back by GradePopup, and the row shows the
                        // grade name.
                        mInformaticaBean.setTeachPhase(gradeIndex + "");
                        bindText(R.id.tv_teacher_grade, gradeName);
                    }
                };
                mGradePopup.show(mLlBack);
                break;
            // Checks run in this order, and the first null field shows its toast and stops the
            // step. The checks test for null only, so a prefilled value passes even when the
            // matching field is empty.
            case R.id.tv_next://下一步
                int teacherType = mIsTeacher;
                if (mInformaticaBean.getPic() == null) {
                    ToastUtils.show(this, "头像不能为空");
                    return;
                }
                if (mInformaticaBean.getTeacherName() == null) {
                    ToastUtils.show(this, "教师昵称不能为空");
                    return;
                }
                if (mInformaticaBean.getGender() == null) {
                    ToastUtils.show(this, "性别不能为空");
                    return;
                }
                if (mInformaticaBean.getBirthday() == null) {
                    ToastUtils.show(this, "出生日期不能为空");
                    return;
                }
                if (mInformaticaBean.getSchoolName() == null) {
                    ToastUtils.show(this, "学校名称不能为空");
                    return;
                }
                // Major has no watcher, so it is read and checked directly from the field and only
                // copied into the bean after it passes.
                if (TextUtils.isEmpty(et_major.getText().toString())) {
                    ToastUtils.show(this, "专业不能为空");
                    return;
                }
                mInformaticaBean.setMajor(et_major.getText().toString());
                if (mInformaticaBean.getSchoolLevel() == null) {
                    ToastUtils.show(this, "学历不能为空");
                    return;
                }
                // The ticked subjects go into the bean in tick order, the first as the main one.
                if (checkList.size() > 0) mInformaticaBean.setTeachSubjectId(Arrays.asList(mCheckBoxes).indexOf(checkList.get(0)) + 1 + "");
                // Example: ticking mRb04 and then mRb02 stores teach subject "4" and minor subject
                // "2". With nothing ticked, any subject ids already in the bean are left as they
                // are.
                if (checkList.size() > 1) mInformaticaBean.setTeachMinorSubjectId(Arrays.asList(mCheckBoxes).indexOf(checkList.get(1)) + 1 + "");
                // Defaults the description to an empty string so the next screen never receives
                // null for it.
                if (mInformaticaBean.getDescription() == null) {
                    mInformaticaBean.setDescription("");
                }
                Intent intent = new Intent(this, AuthenInformationActivity.class);
                intent.putExtra("isTeacher", mIsTeacher);
                // The whole bean travels as an extra. This activity stays open underneath and is
                // closed later by a QuestionEvent.
                intent.putExtra("information", mInformaticaBean);


                getLaunchHelper().startActivity(intent);

                break;

        }
    }

    /**
     * Delivered on the main thread. Any QuestionEvent posted while this screen is registered
     * finishes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(QuestionEvent event) {
        finish();
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picture picker is handled. Cancelled results and other
        // request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调

                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    // Shows the first chosen image at once from its real path, before the upload
                    // finishes.
                    ImageLoader.getInstance().displayImage(mIvHeadImg, localMediaList.get(0).getRealPath());
                    UpImgUtils mUpImgUtils = new UpImgUtils() {

                        @Override
                        public void uploadSuccess(String s, String path) {
                            //图片地址
                            ImageLoader.getInstance().displayImage(mIvHeadImg, s);
                            // Replaces the local preview with the uploaded address, which becomes
                            // the bean's pic. On failure nothing changes, so if no pic was set
                            // before, the next step stays blocked at the avatar check.
                            mInformaticaBean.setPic(s);
                        }

                        @Override
                        public void uploadFail() {

                        }
                    };

                    // Uploads the compressed copy of the first chosen image under the "cert" tag.
                    mUpImgUtils.upload(localMediaList.get(0).getCompressPath(), "cert");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses whichever popups were last created, then drops the EventBus registration made
        // in loadData.
        if (mClassMainPopup != null) {
            mClassMainPopup.dissmiss();
        }
        if (mGenderPopup != null) {
            mGenderPopup.dissmiss();
        }
        if (mYmdPopup != null) {
            mYmdPopup.dissmiss();
        }
        if (mGradePopup != null) {
            mGradePopup.dissmiss();
        }

        EventBus.getDefault().unregister(this);
    }


    /**
     * Prefills the form from the earlier application. A null dataBean changes nothing.
     */
    @Override
    public void getApplyInfoSucess(GetApplyInfoBean.DataBean dataBean) {

        if (dataBean != null) {

            // Called before the null check on pic, so a null pic is passed through as it is.
            LocalDataUtils.savePic(dataBean.pic);
            // Nullable fields are copied only when present, so the bean keeps its current values
            // for missing ones.
            if (dataBean.pic != null) {
                mInformaticaBean.setPic(dataBean.pic);
            }
            if (dataBean.gender != null) {
                mInformaticaBean.setGender(dataBean.gender);

            }
            if (dataBean.teacherName != null) {
                mInformaticaBean.setTeacherName(dataBean.teacherName);
            }
            if (dataBean.birthday != null) {
                mInformaticaBean.setBirthday(dataBean.birthday);

            }
            if (dataBean.schoolName != null) {
                mInformaticaBean.setSchoolName(dataBean.schoolName);

            }
            // These codes are concatenated without a null check, unlike the fields above.
            mInformaticaBean.setSchoolLevel(dataBean.schoolLevel + "");//学历
            mInformaticaBean.setSolveQuestionPhase(dataBean.solveQuestionPhase + "");//答疑学段

            if (dataBean.solveSubject02Id != null) {
                mInformaticaBean.setSolveSubject02Id(dataBean.solveSubject02Id + "");//答疑副科目

            }
            if (dataBean.workUnit != null) {
                mInformaticaBean.setWorkUnit(dataBean.workUnit + "");//工作单位

            }
            if (dataBean.major != null) {
                mInformaticaBean.setMajor(dataBean.major);//专业

            }
            // The strings "null" and "n" are treated like a missing description and stored as
            // empty.
            if (dataBean.description == null || dataBean.description.equals("null") | dataBean.description.equals("n")) {
                mInformaticaBean.setDescription("");
            } else {
                mInformaticaBean.setDescription(dataBean.description + "");//个人简介

            }
            if (dataBean.otherCard != null) {
                mInformaticaBean.setOtherCard(dataBean.otherCard + "");
            }
            if (dataBean.studentCard != null) {
                mInformaticaBean.setStudentCard(dataBean.studentCard + "");//学生证照片
            }
            if (dataBean.teacherCard != null) {
                mInformaticaBean.setTeacherCard(dataBean.teacherCard + "");
            }
            if (dataBean.diploma != null) {
                mInformaticaBean.setDiploma(dataBean.diploma + "");
            }
            if (dataBean.idcardFront != null) {
                mInformaticaBean.setIdcardFront(dataBean.idcardFront + "");
            }
            if (dataBean.idcardReverse != null) {
                mInformaticaBean.setIdcardReverse(dataBean.idcardReverse + "");
            }
            mInformaticaBean.setTeachPhase(dataBean.teachPhase + "");//教课师段

            if (dataBean.teachSubjectId != null) {
                mInformaticaBean.setTeachSubjectId(dataBean.teachSubjectId + "");

            }
            if (dataBean.teachMinorSubjectId != null) {
                mInformaticaBean.setTeachMinorSubjectId(dataBean.teachMinorSubjectId + "");
            }
            // The main answer subject is copied unconditionally, just as the phase and level codes
            // are.
            mInformaticaBean.setSolveSubject01Id(dataBean.solveSubject01Id + "");


            LocalDataUtils.saveTeacherInfo(dataBean.teacherId);
            GlideUtil.loadHead(mIvHeadImg, dataBean.pic);
            // Only "F" shows the female label. Any other value, including null, shows the male
            // label.
            if ("F".equals(dataBean.gender)) {
                bindText(R.id.tvGender, "女");
            } else {
                bindText(R.id.tvGender, "男");
            }
            bindText(R.id.et_name, dataBean.teacherName);
            bindText(R.id.tv_date, dataBean.birthday);
            bindText(R.id.et_school, dataBean.schoolName);
            // Maps the stored level code to its label; for example, 6 shows 研二. A code outside 1
            // to 10 leaves mSchoolLevel unchanged, which is null on the first load.
            switch (dataBean.schoolLevel) {
                case 1:
                    mSchoolLevel = "大一";
                    break;
                case 2:
                    mSchoolLevel = "大二";
                    break;
                case 3:
                    mSchoolLevel = "大三";
                    break;
                case 4:
                    mSchoolLevel = "大四";
                    break;
                case 5:
                    mSchoolLevel = "研一";
                    break;
                case 6:
                    mSchoolLevel = "研二";
                    break;
                case 7:
                    mSchoolLevel = "研三";
                    break;
                case 8:
                    mSchoolLevel = "本科";
                    break;
                case 9:
                    mSchoolLevel = "研究生";
                    break;
                case 10:
                    mSchoolLevel = "博士研究生";
                    break;

            }
            bindText(R.id.et_schooling_record, mSchoolLevel);
            // Phase 1 shows 小学 and phase 2 shows 初中, matching the order of the phase popup's
            // entries.
            switch (dataBean.solveQuestionPhase) {
                case 1:
                    mSolveQuestionPhase = "小学";
                    break;
                case 2:
                    mSolveQuestionPhase = "初中";
                    break;

            }


            // Codes 1 to 6 follow the same subject order as the main-subject popup list.
            switch (dataBean.solveSubject01Id) {
                case 1:
                    solveSubject01Id = "语文";
                    break;
                case 2:
                    solveSubject01Id = "数学";
                    break;
                case 3:
                    solveSubject01Id = "英语";
                    break;
                case 4:
                    solveSubject01Id = "物理";
                    break;
                case 5:
                    solveSubject01Id = "化学";
                    break;
                case 6:
                    solveSubject01Id = "生物";
                    break;


            }
            // The sub subject is optional. When it is absent, the sub row is bound with whatever
            // solveSubject02Id already holds.
            if (dataBean.solveSubject02Id != null) {
                switch (dataBean.solveSubject02Id) {
                    case 1:
                        solveSubject02Id = "语文";
                        break;
                    case 2:
                        solveSubject02Id = "数学";
                        break;
                    case 3:
                        solveSubject02Id = "英语";
                        break;
                    case 4:
                        solveSubject02Id = "物理";
                        break;
                    case 5:
                        solveSubject02Id = "化学";
                        break;
                    case 6:
                        solveSubject02Id = "生物";
                        break;


                }
            }
            bindText(R.id.tv_dayi_class, mSolveQuestionPhase);
            bindText(R.id.tv_dayi_main, solveSubject01Id);
            bindText(R.id.tv_dayi_sub, solveSubject02Id);
            // The grade label comes from selectUtil.getLevelClass applied to the stored
            // teachPhase.
            bindText(R.id.tv_teacher_grade, selectUtil.getLevelClass(dataBean.teachPhase));
            bindText(R.id.et_work, dataBean.workUnit == null ? "" : dataBean.workUnit);
            // Uses the same rule as the bean copy above: empty, "null" or "n" shows an empty box
            // and a "0/80" counter.
            if (!TextUtils.isEmpty(dataBean.description) && !dataBean.description.equals("null") && !dataBean.description.equals("n")) {

                bindText(R.id.et_content, dataBean.description);

                bindText(R.id.tv_et_num, dataBean.description.length() + "/80");
            } else {
                bindText(R.id.et_content, "");
                bindText(R.id.tv_et_num, "0/80");
            }
            if (dataBean.teachSubjectId != null) {
                // Expects an id from 1 to 6. For example, 3 ticks mRb03. The change listener then
                // adds the box to checkList, ahead of any minor box ticked below.
                mCheckBoxes[dataBean.teachSubjectId - 1].setChecked(true);

            }
            if (dataBean.teachMinorSubjectId != null) {

                mCheckBoxes[dataBean.teachMinorSubjectId - 1].setChecked(true);
                // setChecked does not trigger the click listener, so checkCount is set here to
                // match the number of boxes just ticked: 2 with a minor subject, 1 with only a
                // main subject, otherwise 0.
                checkCount = 2;

            } else {
                checkCount = dataBean.teachSubjectId != null ? 1 : 0;
            }


        }
    }
}
