/*
 * Shows two rows that open WebViewActivity with protocol pages. Each page address is built by
 * appending a page path to the R.string.html_url base.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.content.Intent
import android.os.Bundle

import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.web.WebViewActivity
import kotlinx.android.synthetic.main.activity_private.*

class PrivateContentActivity : BaseBarActivity() {
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_private)
        this!!.bindText(com.yu.common.R.id.action_title, "隐私协议")

        // The page path is appended directly, so html_url must end with a separator for the
        // address to resolve.
        rl_private1.setOnClickListener{
            jump(getString(R.string.html_url) + "protocol/server.html","用户协议")

        }

        rl_private2.setOnClickListener {
            jump(getString(R.string.html_url) + "protocol/privacy.html","隐私政策")
        }
    }

    // Passes the address and title under the "webUrl" and "webTitle" extras, and starts the
    // activity directly rather than through getLaunchHelper.
    private fun jump(url:String,title:String){
        val intent = Intent(this,WebViewActivity::class.java)
        intent.putExtra("webUrl",url)
        intent.putExtra("webTitle",title)
        startActivity(intent)
    }
    override fun loadData(savedInstanceState: Bundle?) {
    }

}
