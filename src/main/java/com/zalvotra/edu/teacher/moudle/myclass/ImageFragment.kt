/*
 * Shows the image at url, loading it through GlideUtil into the layout's ImageView when setView
 * runs.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.os.Bundle
import android.widget.ImageView
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseFragment
import com.zalvotra.edu.teacher.glide.GlideUtil

class ImageFragment : BaseFragment() {
    /**
     * Must be assigned before setView runs, because it is read only there.
     */
    var url:String = ""
    override fun setView(savedInstanceState: Bundle?) {
        GlideUtil.load(view!!.findViewById<ImageView>(R.id.iv),url)
    }

    override fun getContentViewId()=R.layout.fragment_image

    override fun loadData() {
    }

}
