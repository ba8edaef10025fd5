/*
 * Shows a full-screen filter popup for video searches. Four pages (grade, subject, type and sort)
 * sit in a ViewPager, and four header tabs track the visible page. Tapping an option on a page
 * stores a 1-based id in a field. OK and Reset both dismiss the window and pass every id plus
 * `mType` to the subclass's `search`. Two top tabs call `setCurrentTitle`, which hands the type to
 * the subclass's `setCurrentItem` and records it in `mType`.
 */
package com.zalvotra.edu.teacher.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.zalvotra.edu.teacher.R;
import com.yu.common.ui.DelayClickTextView;

public abstract class VideoConditionPopup implements View.OnClickListener {
    /**
     * Indexed by the type passed to `setCurrentTitle`: 0 for the first tab, 1 for the second.
     */
    private DelayClickTextView[] tvTopTabArr;
    private DelayClickTextView tvAttentionTabFix;
    private DelayClickTextView tvRecommendTabFix;

    private Context context;
    private PopupWindow window;

    /**
     * Index order matches the page order added below (grade 0, subject 1, kind 2, sort 3).
     * `onPageSelected` and `show` rely on this order.
     */
    private DelayClickTextView[] tvTabArr;
    private DelayClickTextView llGradeTab;
    private DelayClickTextView llSubjectTab;
    private DelayClickTextView llTypeTab;
    private DelayClickTextView llSortTab;

    private ViewPager vp;

    private CustViewPager mCustViewPager;

    private DelayClickTextView tvReset;
    private DelayClickTextView tvOk;

    private DelayClickTextView[] gradeTvArr;
    private DelayClickTextView[] subjectTvArr;
    private DelayClickTextView[] typeTvArr;

    /**
     * Null means no choice on that page. Otherwise the value is the 1-based position of the tapped
     * button in its array.
     */
    private Integer gradeId;
    private Integer subjectId;
    private Integer typeId;
    private Integer sortId;
    private int mType = 0;

    /**
     * Receives the current selections; any of the four ids may be null.
     */
    public abstract void search(Integer gradeId, Integer subjectId, Integer typeId, Integer sortId, int type);

    public abstract void setCurrentItem(int type);

    public VideoConditionPopup(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.video_condition_popup, null);
        tvAttentionTabFix = contentView.findViewById(R.id.tv_apply_head);

        tvRecommendTabFix = contentView.findViewById(R.id.tv_uditing_head);

        tvTopTabArr = new DelayClickTextView[]{tvAttentionTabFix, tvRecommendTabFix};


        llGradeTab = contentView.findViewById(R.id.tv_grade_head);
        llSubjectTab = contentView.findViewById(R.id.tv_subject_head);
        llTypeTab = contentView.findViewById(R.id.tv_kind_head);
        llSortTab = contentView.findViewById(R.id.tv_sort_head);


        tvTabArr = new DelayClickTextView[]{llGradeTab, llSubjectTab, llTypeTab, llSortTab};

        tvReset = contentView.findViewById(R.id.tvReset);
        tvReset.setOnClickListener(this);
        tvOk = contentView.findViewById(R.id.tvOk);
        // Dismisses first and then searches with whatever ids are set at that moment, including
        // choices from pages the user did not revisit.
        tvOk.setOnClickListener(v -> {
            if (window != null) window.dismiss();
            search(gradeId, subjectId, typeId, sortId, mType);
        });
        // Fills the parent in both directions; a transparent background is set alongside the
        // outside-touch and focus flags.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setFocusable(true);
        View vShade = contentView.findViewById(R.id.vShade);
        // Tapping the shaded area only dismisses the window; no search is run.
        vShade.setOnClickListener(v -> window.dismiss());

        vp = contentView.findViewById(R.id.vp);
        mCustViewPager = new CustViewPager(vp);


        View grade = LayoutInflater.from(context).inflate(R.layout.grade_view, null);
        gradeTvArr = new DelayClickTextView[]{grade.findViewById(R.id.tvGrade01), grade.findViewById(R.id.tvGrade02), grade.findViewById(R.id.tvGrade03),
                grade.findViewById(R.id.tvGrade04), grade.findViewById(R.id.tvGrade05), grade.findViewById(R.id.tvGrade06),
                grade.findViewById(R.id.tvGrade07), grade.findViewById(R.id.tvGrade08), grade.findViewById(R.id.tvGrade09)};
        for (DelayClickTextView tv : gradeTvArr) {
            // Single selection per page, matched by view id, so each button needs a distinct id.
            // Tapping the fourth grade button selects it, deselects the others and sets `gradeId`
            // to 4.
            tv.setOnClickListener(v -> {
                for (int i = 0; i < gradeTvArr.length; i++) {
                    if (v.getId() == gradeTvArr[i].getId()) {
                        gradeTvArr[i].setSelected(true);
                        gradeId = i + 1;
                    } else gradeTvArr[i].setSelected(false);
                }
            });

        }

        // The order of these `addView` calls fixes the page indices used by the header tabs and
        // the Reset branch.
        mCustViewPager.addView(grade);


        View subject = LayoutInflater.from(context).inflate(R.layout.subject_view, null);
        subjectTvArr = new DelayClickTextView[]{subject.findViewById(R.id.tvSubject01), subject.findViewById(R.id.tvSubject02),
                subject.findViewById(R.id.tvSubject03), subject.findViewById(R.id.tvSubject04),
                subject.findViewById(R.id.tvSubject05), subject.findViewById(R.id.tvSubject06)};

        for (DelayClickTextView tv : subjectTvArr) {
            tv.setOnClickListener(v -> {
                for (int i = 0; i < subjectTvArr.length; i++) {
                    if (v.getId() == subjectTvArr[i].getId()) {
                        subjectTvArr[i].setSelected(true);
                        subjectId = i + 1;

                    } else subjectTvArr[i].setSelected(false);
                }
            });
        }


        mCustViewPager.addView(subject);


        View kind = LayoutInflater.from(context).inflate(R.layout.video_type_view, null);
        typeTvArr = new DelayClickTextView[]{kind.findViewById(R.id.tvType01), kind.findViewById(R.id.tvType02)};

        for (DelayClickTextView tv : typeTvArr) {
            tv.setOnClickListener(v -> {
                for (int i = 0; i < typeTvArr.length; i++) {
                    if (v.getId() == typeTvArr[i].getId()) {
                        typeTvArr[i].setSelected(true);
                        typeId = i + 1;
                    } else typeTvArr[i].setSelected(false);
                }
            });
        }

        // Swiping keeps the header tabs in step with the page. `position` must stay below the four
        // entries of `tvTabArr`.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (DelayClickTextView view : tvTabArr) {
                    view.setSelected(false);
                }
                tvTabArr[position].setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mCustViewPager.addView(kind);

        View sort = LayoutInflater.from(context).inflate(R.layout.sort_view, null);
        DelayClickTextView tv_date_near = sort.findViewById(R.id.tv_date_near);
        DelayClickTextView tv_date_far = sort.findViewById(R.id.tv_date_far);
        DelayClickTextView tv_appraise_low = sort.findViewById(R.id.tv_appraise_low);
        DelayClickTextView tv_appraise_high = sort.findViewById(R.id.tv_appraise_high);

        View view_date_near = sort.findViewById(R.id.view_date_near);
        View view_date_far = sort.findViewById(R.id.view_date_far);
        View view_appraise_low = sort.findViewById(R.id.view_appraise_low);
        View view_appraise_high = sort.findViewById(R.id.view_appraise_high);

        // Array order sets `sortId`: far is 1, near is 2, low is 3 and high is 4. `mSortView` is
        // paired with it by index, and each entry's visibility follows its option's selection.
        mSortTextView = new DelayClickTextView[]{tv_date_far, tv_date_near, tv_appraise_low, tv_appraise_high};
        mSortView = new View[]{view_date_far, view_date_near, view_appraise_low, view_appraise_high};

        // Marks the first sort option visually only; `sortId` stays null until a sort option is
        // tapped.
        tv_date_far.setSelected(true);

        for (DelayClickTextView tv : mSortTextView) {
            tv.setOnClickListener(v -> {
                for (int i = 0; i < mSortTextView.length; i++) {
                    if (v.getId() == mSortTextView[i].getId()) {
                        mSortTextView[i].setSelected(true);
                        mSortView[i].setVisibility(View.VISIBLE);
                        sortId = i + 1;
                    } else {
                        mSortTextView[i].setSelected(false);
                        mSortView[i].setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        mCustViewPager.addView(sort);
        // Called once after all four pages have been added.
        mCustViewPager.notifyDataSetChanged();
        tvAttentionTabFix.setOnClickListener((v) -> setCurrentTitle(0));
        tvRecommendTabFix.setOnClickListener((v) -> setCurrentTitle(1));
        llGradeTab.setOnClickListener(this);
        llSubjectTab.setOnClickListener(this);
        llTypeTab.setOnClickListener(this);
        llSortTab.setOnClickListener(this);
    }

    private DelayClickTextView[] mSortTextView;
    private View[] mSortView;

    /**
     * Calls the subclass's `setCurrentItem` before restyling. All top tabs get the default color
     * and only the chosen one is bold and highlighted. `type` must be 0 or 1, because
     * `tvTopTabArr[type]` is indexed directly after `mType` is already stored.
     */
    public void setCurrentTitle(int type) {
        setCurrentItem(type);
        for (DelayClickTextView delayClickTextView : tvTopTabArr)
            delayClickTextView.setTextColor(context.getResources().getColor(R.color.text_color));
        for (int i = 0; i < tvTopTabArr.length; i++) {
            if (type == i) {
                tvTopTabArr[i].getPaint().setFakeBoldText(true);
            } else {
                tvTopTabArr[i].getPaint().setFakeBoldText(false);
            }
        }
        mType = type;
        tvTopTabArr[type].setTextColor(context.getResources().getColor(R.color.btn_select));
    }

    /**
     * Acts as a toggle: it shows the window at the top-left with clipping disabled, or dismisses
     * it if it is already showing. Either way, the header tab and page switch to `index` (0 to 3).
     */
    public void show(View view, int index) {
        if (!window.isShowing()) {
            window.setClippingEnabled(false);
            window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        } else {
            window.dismiss();
        }
        for (int i = 0; i < tvTabArr.length; i++) {
            if (i == index) {
                tvTabArr[i].setSelected(true);

            } else {
                tvTabArr[i].setSelected(false);
            }
        }
        vp.setCurrentItem(index);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_grade_head:
                // Jumps without smooth scrolling; `onPageSelected` then updates the header
                // selection.
                vp.setCurrentItem(0, false);
                break;
            case R.id.tv_subject_head:
                vp.setCurrentItem(1, false);
                break;
            case R.id.tv_kind_head:
                vp.setCurrentItem(2, false);
                break;
            case R.id.tv_sort_head:
                vp.setCurrentItem(3, false);
                break;
            // Clears only the visible page's buttons and id; ids chosen on other pages are kept.
            // For example, resetting on the subject page still searches with the previous
            // `gradeId`. It then dismisses and searches immediately.
            case R.id.tvReset:
                if (vp.getCurrentItem() == 0) {
                    for (DelayClickTextView tv : gradeTvArr) {
                        tv.setSelected(false);
                    }
                    gradeId = null;
                } else if (vp.getCurrentItem() == 1) {
                    for (DelayClickTextView tv : subjectTvArr) {
                        tv.setSelected(false);
                    }
                    subjectId = null;
                } else if (vp.getCurrentItem() == 2) {
                    for (DelayClickTextView tv : typeTvArr) {
                        tv.setSelected(false);
                    }
                    typeId = null;
                } else if (vp.getCurrentItem() == 3){
                    for (DelayClickTextView tv: mSortTextView) {
                        tv.setSelected(false);
                    }
                    sortId = null;
                }
                if (window != null) {
                    window.dismiss();
                }
                search(gradeId, subjectId, typeId, sortId, mType);
                break;
        }
    }
}
