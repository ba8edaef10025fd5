/*
 * Shows the invitation reward screen: each time the screen resumes it asks the presenter for
 * invite statistics, and the presenter answers through getInviteList, which fills the counters and
 * stores the invite link. Tapping the share image takes a bitmap, either the app-wide cached one
 * or one built from the stored link, and opens a bottom dialog with two WeChat targets. Choosing a
 * target logs an event and sends the image with a thumbnail through the app's WeChat API. It then
 * recycles both bitmaps and clears the cache if the cached bitmap was the one sent.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.WalletActivity
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShareInviteBean
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.ShareRecordPresenter
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.ShareRecordViewer
import com.zalvotra.edu.teacher.utils.BitmapUtils
import com.zalvotra.edu.teacher.utils.CustomerTagHandler
import com.zalvotra.edu.teacher.utils.DialogUtils
import com.zalvotra.edu.teacher.utils.HtmlParser
import com.zalvotra.edu.teacher.utils.LocalDataUtils
import com.yu.common.mvp.PresenterLifeCycle
import com.yu.common.ui.DelayClickTextView

import java.util.HashMap

/**
 * 奖励引导页面
 */
class ShareRecordActivity : BaseBarActivity(), ShareRecordViewer,View.OnClickListener {

    //分享弹框
    private lateinit var mShareDialog: DialogUtils


    @PresenterLifeCycle
    private val presenter = ShareRecordPresenter(this)

    /**
     * Each counter is built as an HTML snippet and rendered by HtmlParser with CustomerTagHandler
     * so the number shows in blue; for example invitedCount 3 gives "邀请：<font …>3</font> 人". Safe
     * calls skip any view missing from the layout.
     */
    override fun getInviteList(data: ShareInviteBean) {
        var content: String
        content = "邀请：<font color='#0572FF' size='10'>${data.data.invitedCount}" + "</font> 人"
        findViewById<TextView>(R.id.tvInviteCount)?.text = HtmlParser.buildSpannedText(content, CustomerTagHandler())

        content = "通过：<font color='#0572FF' size='10'>${data.data.invitedPassCount}" + "</font> 人"
        findViewById<TextView>(R.id.tvPassCount)?.text = HtmlParser.buildSpannedText(content, CustomerTagHandler())

        content = "收益 (元)：<font color='#0572FF' size='10'>${data.data.incomeCount}" + "</font> 元"
        findViewById<TextView>(R.id.tvIncomeCount)?.text = HtmlParser.buildSpannedText(content, CustomerTagHandler())

        // The string is already interpolated, so String.format receives no arguments and only
        // passes the text through.
        findViewById<TextView>(R.id.tvShareCount)?.text = String.format("${data.data.willAcquireMoney}元现金奖励")

        findViewById<TextView>(R.id.tvIncome)?.text = "${data.data.incomeCount}      "
        // The saved link is what the share tap falls back to when no cached bitmap exists.
        LocalDataUtils.saveShareBitmap(data.data.invitedLink)
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_share_record_view)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar -> {
                finish()
            }
            // The invite and pass rows open the same list screen.
            R.id.llInvite -> {
                if (getActivity() != null)
                    startActivity(Intent(this, InviteListActivity::class.java))
            }
            R.id.llPass -> {
                if (getActivity() != null)
                    startActivity(Intent(this, InviteListActivity::class.java))
            }
            R.id.llIncome ->
                if (getActivity() != null)
                    startActivity(Intent(this, WalletActivity::class.java))

            // The cached APP.mBitmapShare is preferred; otherwise a bitmap is built from the
            // stored link, and if that yields null the tap does nothing.
            R.id.tvShares -> {
                APP.mBitmapShare?.let {
                    getShareUrl(it)
                }?: run {
                    val bmp = BitmapUtils.returnBitMap(LocalDataUtils.getShareBitmap())
                    bmp?.let {
                        getShareUrl(bmp)
                    }
                }
            }
        }
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // These registrations route taps to onClick; an id that is not bound here never reaches
        // its branch.
        bindView<View>(R.id.action_bar, this)
        bindView<View>(R.id.llIncome, this)
        bindView<View>(R.id.llPass, this)
        bindView<View>(R.id.llInvite, this)
        bindView<View>(R.id.tvShares, this)
        findViewById<DelayClickTextView>(R.id.action_title)?.text = "邀请有礼"
        // The share control is an ImageView that plays a bundled GIF.
        Glide.with(this)
                .asGif()
                .load(R.drawable.share_teacher)
                .into(findViewById<ImageView>(R.id.tvShares))
    }

    //显示分享弹框
    fun getShareUrl( bmp : Bitmap){
        // Every tap builds a new dialog and replaces mShareDialog. The listeners read the field
        // when clicked, so they act on the dialog that is currently shown.
        mShareDialog = DialogUtils.Builder(this)
                .view(R.layout.dialog_share)
                .style(R.style.Dialog_NoAnimation)
                .gravity(Gravity.BOTTOM)//设置dialog样式
                .cancelable(false)//是否禁止掉返回键和点击外面，false禁止，true
                .addViewOnclick(R.id.ivWechat, View.OnClickListener {
                    // The dialog is closed before the WeChat request starts.
                    if (mShareDialog.isShowing)
                        mShareDialog.dismiss()
                    imageShare(bmp,WXSceneSession)
                })
                .addViewOnclick(R.id.ivWechatFriend, View.OnClickListener {
                    if (mShareDialog.isShowing)
                        mShareDialog.dismiss()
                    imageShare(bmp,WXSceneTimeline)
                })
                .addViewOnclick(R.id.tvCancel, View.OnClickListener {
                    if (mShareDialog.isShowing)
                        mShareDialog.dismiss()
                })
                .build()
        mShareDialog.show()
    }

    /**
     * The bitmap is consumed: it is recycled after the request is handed to the WeChat API, so
     * callers must not reuse it.
     */
    fun imageShare(bitmap: Bitmap, sendtype: Int) {
        var map = HashMap<String, String>()
        var id = LocalDataUtils.getID()
        map.put("WXShare", id)
        APP.onEvent(this, "WXShare", map)
        val wxImageObject = WXImageObject(bitmap)
        val wxMediaMessage = com.tencent.mm.opensdk.modelmsg.WXMediaMessage()
        wxMediaMessage.mediaObject = wxImageObject
        // The thumbnail is forced to 200x200 whatever the source aspect ratio.
        val thumpBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true)
        wxMediaMessage.setThumbImage(thumpBmp)
        val req = SendMessageToWX.Req()
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = System.currentTimeMillis().toString()
        req.message = wxMediaMessage
        // Any sendtype other than 0 goes to the timeline, so passing WXSceneTimeline or any other
        // non-zero value gives the same result.
        req.scene = if (sendtype == 0) WXSceneSession else WXSceneTimeline //微信发送场景，0为微信好友，其余为微信朋友圈
        APP.mWxApi.sendReq(req)
        bitmap.recycle()
        // Clearing the cache makes the next share rebuild a bitmap instead of reusing a recycled
        // one.
        if (bitmap == APP.mBitmapShare) APP.mBitmapShare = null
        thumpBmp.recycle()
    }

    /**
     * Statistics are requested again on every resume, so returning from the list or wallet screens
     * shows fresh numbers.
     */
    override fun onResume() {
        super.onResume()
        //获取请求数据
        presenter.getShareInvite()
    }

    override fun getActionBarLayoutId(): Int {
        return R.layout.activity_login_title
    }

    override fun isImmersionBar(): Boolean {
        return true
    }
}
