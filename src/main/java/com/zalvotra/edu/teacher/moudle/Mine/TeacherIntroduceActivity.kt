/*
 * Bar activity whose setView sets no layout and whose loadData does nothing, so it adds no content
 * of its own.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle

import com.zalvotra.edu.teacher.base.BaseBarActivity

class TeacherIntroduceActivity : BaseBarActivity() {
    override fun setView(savedInstanceState: Bundle?) {

    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

}
