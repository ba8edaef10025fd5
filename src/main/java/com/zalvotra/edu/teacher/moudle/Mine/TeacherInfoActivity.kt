/*
 * Displays the teacher's profile. Each onResume asks MyFragmentPresenter for identification data.
 * getApplyInfoSucess then fills the counts, school, major, name, description, avatar and up to
 * three tags. The edit button opens PersonDocumentActivity, and returning from it triggers the
 * reload that refreshes these fields.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSONArray
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseActivity
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyFragmentPresenter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.myViewer
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean
import kotlinx.android.synthetic.main.activity_teacher_info.*

class TeacherInfoActivity : BaseActivity(),myViewer {



    private val mPresenter:MyFragmentPresenter= MyFragmentPresenter(this)

    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_teacher_info)

        iv_back.setOnClickListener {
            finish()
        }

        // Tags stay hidden until getApplyInfoSucess finds labels to show.
        tv_tag1.visibility = View.GONE
        tv_tag2.visibility = View.GONE
        tv_tag3.visibility = View.GONE

        tv_change.setOnClickListener {
            getLaunchHelper().startActivity(PersonDocumentActivity::class.java)

        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getIdentification()
    }

    override fun getTokenSucess() {
    }

    // A null payload leaves every field as it was.
    override fun getApplyInfoSucess(data: InfoBean.DataBean?) {
        if (data != null){
            tv_suns.text = "${data.fansCount}"
            tv_dayi_nums.text = "${data.answerCount}"
            tv_prise.text = "${data.likesCount}"
            tv_school.text = data.schoolName
            tv_major.text = data.major
            tv_name.text = data.teacherName
            tv_introduce.text = data.description
            GlideUtil.loadNetCircleCrop(this,data.pic,iv_header)

            // Tags are hidden again on each callback. Otherwise a tag from an earlier load would
            // stay visible when the new label list is shorter.
            tv_tag1.visibility = View.GONE
            tv_tag2.visibility = View.GONE
            tv_tag3.visibility = View.GONE
            // data.label is parsed as a JSON array of strings. For example, ["a","b"] shows
            // tv_tag1 and tv_tag2 and keeps tv_tag3 hidden. Entries past the third are ignored,
            // and a null result shows no tags.
            val list = JSONArray.parseArray(data.label,String::class.java)
            if (list != null){
                for ((index,value) in list.withIndex()){
                    when(index){
                        0->{
                            tv_tag1.text = value
                            tv_tag1.visibility = View.VISIBLE
                        }

                        1->{
                            tv_tag2.text = value
                            tv_tag2.visibility = View.VISIBLE
                        }
                        2->{
                            tv_tag3.text = value
                            tv_tag3.visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
    }
}
