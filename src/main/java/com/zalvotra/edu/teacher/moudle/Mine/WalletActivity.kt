/*
 * Runs the teacher wallet screen, where two panels take turns inside the flContent frame. One
 * panel has five tabbed TotalFragment pages. The other has a pull-to-refresh, paged list of
 * withdrawal records and a breakdown of amounts that cannot yet be withdrawn. onResume asks
 * WalletPresenter for the balance and the bound Alipay account, and the getBalanceSucess and
 * getZfbSucess callbacks store formatted strings and flags that the click handlers read later. The
 * refresh listener, the llBalance click and the record callbacks share the paging state in pageNum
 * and isRefresh, and llBalance.isSelected decides how the two header texts are laid out.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.base.Constant
import com.zalvotra.edu.teacher.moudle.Mine.adapter.TotalAdapter
import com.zalvotra.edu.teacher.moudle.Mine.adapter.WithdrawAdapter
import com.zalvotra.edu.teacher.moudle.Mine.bean.BalanceBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletPresenter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletViewer
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean
import com.zalvotra.edu.teacher.utils.Smartresh
import com.zalvotra.edu.teacher.web.WebViewActivity
import com.yu.common.mvp.PresenterLifeCycle
import com.yu.common.toast.ToastUtils
import com.yu.common.ui.DelayClickTextView

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * Acts as its own WalletViewer, so WalletPresenter reports results through the overrides at the
 * end. It is also the single click listener for the menu, header and button views registered in
 * loadData.
 */
class WalletActivity : BaseBarActivity(), WalletViewer, View.OnClickListener {
    /**
     * True means the next getTeacherWithSucess replaces the list with a first page; false means it
     * appends a load-more page. It is set before every getTeacherWith call.
     */
    private var isRefresh: Boolean = true
    /**
     * Holds the page requested last. It starts at 1, is reset to 1 on refresh or when the balance
     * panel opens, goes up on load-more, and is stepped back by getTeacherFailure when that
     * load-more fails.
     */
    private var pageNum = 1
    private var pageSize = 10
    /**
     * Null until the first balance response, then either frozenWithdrawBalance.balance from the
     * response or 0.00. tvNoWithdraw shows it through string templating, so it uses Double's own
     * formatting: 0.00 prints as 0.0 rather than in the two-decimal form of the other amounts.
     */
    private var frozenWithdrawBalance: Double? = null
    private lateinit var notDataView: View
    private lateinit var withdrawAdapter: WithdrawAdapter
    private var mDayiBalance: String? = null
    private var mShortVideoBalance: String? = null
    /**
     * allowWithdraw, totalBalance and totalIncome are set in getBalanceSucess; allowWithdraw read
     * before the first balance response throws UninitializedPropertyAccessException, and the two
     * totals are empty until then.
     */
    private lateinit var allowWithdraw: String
    /**
     * Only getZfbSucess with non-null data sets this to true, and it gates the withdrawal button.
     */
    private var isEnable = false
    /**
     * mDeposit and mLive hold the second and first frozen-detail amounts, or "0.00", from
     * getBalanceSucess. The ll02 tap copies them into views, so tapping it before the first
     * balance response throws because both are lateinit.
     */
    private lateinit var mDeposit: String
    private lateinit var mLive: String
    private var totalBalance: String = ""
    private lateinit var mName: String
    private lateinit var mZfbId: String
    private lateinit var mSmartRefresh: SmartRefreshLayout
    private var totalIncome: String = ""
    /**
     * inviteCount and registerCount hold HTML snippets for the two header TextViews, and which
     * view gets which snippet depends on the selected panel.
     */
    private lateinit var inviteCount: String
    private lateinit var registerCount: String
    /**
     * viewTotal and viewBalance are inflated once in initFrame. The llTotal and llBalance clicks
     * then swap them in and out of flContent, so list contents and the selected tab survive
     * switching.
     */
    private lateinit var viewTotal: View
    private lateinit var viewBalance: View
     private var mIntent: Intent? = null
    /**
     * Holds one TotalFragment per entry of mTitle, in the same order, for TotalAdapter. It must
     * exist before initFrame fills it.
     */
    private lateinit var mView: ArrayList<Fragment>
    /**
     * Built with this activity as its viewer, so its results come back through the get…Sucess and
     * get…Failure overrides below.
     */
    @PresenterLifeCycle
    var presenter: WalletPresenter = WalletPresenter(this)


    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_wallet_view)
    }

    /**
     * Holds the five tab titles; each title's index also becomes its tab tag and its TotalFragment
     * constructor argument.
     */
    private val mTitle = arrayOf("答疑", "直播", "短视频", "邀请", "奖罚记录")

    /**
     * Sets up the title bar, the rules menu and the click targets, then builds both panels.
     * llTotal starts selected and llBalance does not, which matches initFrame showing the total
     * panel first; onClick and getBalanceSucess both branch on llBalance.isSelected. notDataView
     * is inflated once and reused as the record list's empty view.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        bindText(com.yu.common.R.id.action_title, "钱包")
        val view = bindView(R.id.right_menu, true)as DelayClickTextView
        view.text = "提现规则 "
        view.setTextColor(Color.parseColor("#FF888888"))
        view.setOnClickListener(this)
        mView = ArrayList()
        bindView<View>(R.id.llBalance, this)
        bindView<View>(R.id.llTotal, this)
        val btnBalance = findViewById<LinearLayout>(R.id.llBalance)
        btnBalance.isSelected = false
        val btnTotal = findViewById<LinearLayout>(R.id.llTotal)
        btnTotal.isSelected = true
        bindView<View>(R.id.tvWithdrawal, this)
        bindView<View>(R.id.tvZFB, this)
        notDataView = View.inflate(this, R.layout.layout_no_data, null)
        // initFrame adds fragments to mView, so this call must come after mView is created above.
        initFrame()
    }
    private lateinit var tvWithdraw :TextView
    private lateinit var tvNoWithdraw :TextView
    private lateinit var mRvcycle :RecyclerView
    /**
     * Inflates the balance panel and wires its list, its refresh listener and its two sub-tabs. It
     * then inflates the total panel with its tabs and pager, and leaves only the total panel in
     * flContent.
     */
    private fun initFrame(){
        val flContent = findViewById<FrameLayout>(R.id.flContent)
        flContent.removeAllViews()

               viewBalance = View.inflate(this, R.layout.view_balance, null)

        val ll01 = viewBalance.findViewById<LinearLayout>(R.id.ll_01)
        val llNoDeposit = viewBalance.findViewById<LinearLayout>(R.id.llNoDeposit)
        val llview01 = viewBalance.findViewById<View>(R.id.view01)
        val tv01 = viewBalance.findViewById<TextView>(R.id.tv_01)
        val ll02 = viewBalance.findViewById<LinearLayout>(R.id.ll_02)
        val tv02 = viewBalance.findViewById<TextView>(R.id.tv_02)
        val llview02 = viewBalance.findViewById<View>(R.id.view02)
        mRvcycle = viewBalance.findViewById(R.id.mRvcycle)
        mSmartRefresh = viewBalance.findViewById(R.id.mSmartRefresh)
        tvWithdraw = viewBalance.findViewById(R.id.tvWithdraw)
        tvNoWithdraw = viewBalance.findViewById(R.id.tvNoWithdraw)
        val tvLive = viewBalance.findViewById<TextView>(R.id.tvLive)
        val tvDeposit = viewBalance.findViewById<TextView>(R.id.tvDeposit)
        mSmartRefresh =viewBalance.findViewById(R.id.mSmartRefresh)
        Smartresh.Smartresh(mSmartRefresh, this)
        // Pull-down reloads from page 1 and replaces the list, while pull-up asks for the next
        // page and appends it. For example, with pages 1 and 2 shown, load-more requests page 3;
        // if that fails, getTeacherFailure returns pageNum to 2, so the next pull-up asks for page
        // 3 again.
        mSmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                pageNum++
                presenter.getTeacherWith(pageNum, pageSize)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                pageNum = 1
                presenter.getTeacherWith(pageNum, pageSize)
            }
        })
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRvcycle.layoutManager = manager
        mRvcycle.hasFixedSize()
        withdrawAdapter = WithdrawAdapter(R.layout.view_withdraw)
        mRvcycle.adapter = withdrawAdapter
        // ll01 and ll02 are sub-tabs inside the balance panel. ll01 shows the record list and
        // hides the frozen breakdown, and its text colour and underline mark it as active.
        ll01.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tv01.setTextColor(Color.parseColor("#ff147aff"))
                tv02.setTextColor(Color.parseColor("#3c3c3c"))

                llview01.visibility = View.VISIBLE
                llNoDeposit.visibility = View.GONE
                mSmartRefresh.visibility = View.VISIBLE
                llview02.visibility = View.INVISIBLE
            }

        })

        // ll02 shows the frozen breakdown in place of the list, filling tvLive and tvDeposit at
        // tap time from the last balance response.
        ll02.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View?) {
                tvLive.text = mLive
                tvDeposit.text = mDeposit
                tv02.setTextColor(Color.parseColor("#ff147aff"))
                tv01.setTextColor(Color.parseColor("#3c3c3c"))
                llview01.visibility = View.INVISIBLE
                llNoDeposit.visibility = View.VISIBLE
                mSmartRefresh.visibility = View.GONE
                llview02.visibility = View.VISIBLE
            }

        })

        viewTotal = View.inflate(this, R.layout.view_total, null)

        val mTab = viewTotal.findViewById<TabLayout>(R.id.mTab)
        val mViewpager = viewTotal.findViewById<ViewPager>(R.id.mViewpager)
        // Each page gets a tab whose tag and fragment argument is its index, so tab i and fragment
        // i match.
        for (i in mTitle.indices) {
            val tab = mTab.newTab()
            tab.tag = i
            tab.text = mTitle[i]
            mTab.addTab(tab)

            val fragment = TotalFragment(i)
            mView.add(fragment)
        }
        mViewpager.adapter = TotalAdapter(supportFragmentManager, mView, mTitle, this)
        // setupWithViewPager rebuilds the tabs from TotalAdapter's page titles and keeps the
        // selected tab and the shown page in step.
        mTab.setupWithViewPager(mViewpager)
        val flContent1 = findViewById<FrameLayout>(R.id.flContent)
        flContent1.addView(viewTotal)

    }

    /**
     * Reloads the balance and the Alipay binding on every resume, so returning from
     * WithdrawalActivity or MyZhifubaoActivity shows current amounts and the current withdrawal
     * permission.
     */
    override fun onResume() {
        super.onResume()
        presenter.getBalace()
        presenter.getZFB()
    }

    override fun onClick(view: View) {
        when (view.id) {


            // Opening the balance panel always reloads its record list from page 1 and swaps the
            // icons and selection state. It also rewrites the header so tvTotal shows total income
            // and tvBalance shows the balance; before the first balance response both amounts are
            // empty strings.
            R.id.llBalance -> {
                pageNum = 1
                isRefresh = true
                presenter.getTeacherWith(pageNum, pageSize)

                val ivBalance = findViewById<ImageView>(R.id.ivBalance)
                ivBalance.setBackgroundResource(R.drawable.balance_nor)
                val ivTotal = findViewById<ImageView>(R.id.ivTotal)
                ivTotal.setBackgroundResource(R.drawable.total_nor)
                val btnBalance = findViewById<LinearLayout>(R.id.llBalance)
                btnBalance.isSelected = true
                val btnTotal = findViewById<LinearLayout>(R.id.llTotal)
                btnTotal.isSelected = false
                inviteCount = "<font color='#454545'>总收益：</font>" + "<font color='#0572FF'>" + totalIncome + "</font> "
                registerCount = "<font color='#ffffff'>余额：" + totalBalance + "</font> "
                val tvTotal = findViewById<TextView>(R.id.tvTotal)
                tvTotal.text = Html.fromHtml(inviteCount)
                val tvBalance = findViewById<TextView>(R.id.tvBalance)
                tvBalance.text = Html.fromHtml(registerCount)
                val tvtotal = findViewById<TextView>(R.id.tvBalance)
                tvtotal.setTextColor(Color.RED)
                val flViewpage = findViewById<FrameLayout>(R.id.flContent)
                flViewpage.removeAllViews()
                val flContent = findViewById<FrameLayout>(R.id.flContent)
               flContent.addView(viewBalance)

            }
            // Switches back to the tabbed panel and swaps the header, so tvBalance shows the
            // balance and tvTotal shows total income. The record list is not reloaded here.
            R.id.llTotal -> {
                val btnBalance = findViewById<LinearLayout>(R.id.llBalance)
                btnBalance.isSelected = false
                val btnTotal = findViewById<LinearLayout>(R.id.llTotal)
                btnTotal.isSelected = true
                val ivBalance = findViewById<ImageView>(R.id.ivBalance)
                ivBalance.setBackgroundResource(R.drawable.balance)
                val ivTotal = findViewById<ImageView>(R.id.ivTotal)
                ivTotal.setBackgroundResource(R.drawable.total)

                inviteCount = "<font color='#454545'>余额：</font>" + "<font color='#0572FF'>" + totalBalance + "</font> "
                registerCount = "<font color='#ffffff'>总收益：" + totalIncome + "</font> "

                val tvTotal = findViewById<TextView>(R.id.tvTotal)
                tvTotal.text = Html.fromHtml(registerCount)
                val tvBalance = findViewById<TextView>(R.id.tvBalance)
                tvBalance.text = Html.fromHtml(inviteCount)
                val tvtotal = findViewById<TextView>(R.id.tvTotal)
                tvtotal.setTextColor(Color.RED)
                val flViewpage = findViewById<FrameLayout>(R.id.flContent)
                flViewpage.removeAllViews()
                val flContent = findViewById<FrameLayout>(R.id.flContent)
                flContent.addView(viewTotal)

            }
            // Opens the withdrawal rules page in WebViewActivity, using Constant.webUrl plus a
            // fixed path.
            R.id.right_menu -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("webUrl",  Constant.webUrl+ "protocol/teacher/teacherWithdraw.html")
                intent.putExtra("webTitle",  "提现规则")
                launchHelper.startActivity(intent)


            }
            R.id.tvWithdrawal -> {
                // isEnable is true only after getZfbSucess returned data, which is also the only
                // place mName and mZfbId are set.
                if (isEnable) {

                    // Passes the two-decimal allowed amount and the bound account's name and zfbId
                    // as strings. allowWithdraw must already have been set by a balance response.
                    mIntent = Intent(this, WithdrawalActivity::class.java)
                    mIntent!!.putExtra("money", allowWithdraw)
                    mIntent!!.putExtra("name", mName)
                    mIntent!!.putExtra("count", mZfbId)
                    launchHelper.startActivity(mIntent)
                } else {
                    ToastUtils.show(this, "请先绑定支付宝")
                }

            }
            R.id.tvZFB -> {

                mIntent = Intent(this, MyZhifubaoActivity::class.java)
                launchHelper.startActivity(mIntent)
            }
        }
    }

    override fun getBalanceSucess(balanceBean: BalanceBean) {
        // The pattern gives at least one integer digit and exactly two decimals, so 12.5 becomes
        // "12.50" and 0 becomes "0.00".
        val df = DecimalFormat("######0.00")
        mShortVideoBalance = df.format(balanceBean.data.shortVideoBalance)
        mDayiBalance = df.format(balanceBean.data.dayiBalance)
        totalBalance = df.format(balanceBean.data.totalBalance)
       totalIncome = df.format(balanceBean.data.totalIncome)
        allowWithdraw =  df.format(balanceBean.data.allowWithdrawBalance)
        // When frozen data is present, its detail list must have at least two entries, or the
        // indexing throws: index 0 feeds mLive and index 1 feeds mDeposit. Without frozen data,
        // all three values fall back to zero.
        if(balanceBean.data.frozenWithdrawBalance != null){
            frozenWithdrawBalance = balanceBean.data.frozenWithdrawBalance.balance
           mLive = df.format(balanceBean.data.frozenWithdrawBalance.detail[0].money)
            mDeposit = df.format(balanceBean.data.frozenWithdrawBalance.detail[1].money)

        }else{
            frozenWithdrawBalance = 0.00
            mLive = "0.00"
            mDeposit = "0.00"
        }
        tvWithdraw.text =  "可提现金额: ${allowWithdraw}元"
        tvNoWithdraw.text =  "不可提现金额: ${frozenWithdrawBalance}元"
        // Rebuilds the same header layouts as the llBalance and llTotal clicks, chosen by which
        // panel is selected, so a balance reload updates the figures but keeps the current layout.
        val btnBalance = findViewById<LinearLayout>(R.id.llBalance)
        if (btnBalance.isSelected) {
            inviteCount = "<font color='#454545'>总收益：</font>" + "<font color='#0572FF'>" + totalIncome + "</font> "
            registerCount = "<font color='#ffffff'>余额：" + totalBalance + "</font> "
            val tvTotal = findViewById<TextView>(R.id.tvTotal)
            tvTotal.text = Html.fromHtml(inviteCount)
            val tvBalance = findViewById<TextView>(R.id.tvBalance)
            tvBalance.text = Html.fromHtml(registerCount)
        }else{
            inviteCount = "<font color='#454545'>余额：</font>" + "<font color='#0572FF'>" + totalBalance + "</font> "
            registerCount = "<font color='#ffffff'>总收益：" + totalIncome + "</font> "
            val tvTotal = findViewById<TextView>(R.id.tvTotal)
            tvTotal.text = Html.fromHtml(registerCount)
            val tvBalance = findViewById<TextView>(R.id.tvBalance)
            tvBalance.text = Html.fromHtml(inviteCount)
        }
    }

    /**
     * For a refresh, the page replaces the list, and an empty page also installs notDataView. For
     * a load-more, a non-empty page is appended, while an empty one tells SmartRefreshLayout there
     * is no more data; pageNum then stays on that empty page until the next refresh resets it.
     */
    override fun getTeacherWithSucess(walletBean: TeacherWithBean) {
        if(isRefresh){
            mSmartRefresh.finishRefresh()
            if (walletBean.data.dataList.isNotEmpty()) {


                withdrawAdapter.setNewData(walletBean.data.dataList)
            } else {
                withdrawAdapter.setNewData(walletBean.data.dataList)
                withdrawAdapter.setEmptyView(notDataView)
            }
        }else{
            if (walletBean.data.dataList.isNotEmpty()) {

                withdrawAdapter.addData(walletBean.data.dataList)
                mSmartRefresh.finishLoadMore()
            } else {
                mSmartRefresh.finishLoadMoreWithNoMoreData()
            }
        }


    }

    /**
     * Stops whichever indicator is running. A failed load-more steps pageNum back so the same page
     * is requested next time, and a failed refresh leaves the list as it was.
     */
    override fun getTeacherFailure(balanceBean: TeacherWithBean) {
        mSmartRefresh.finishLoadMore()
        mSmartRefresh.finishRefresh()
        if (!isRefresh) pageNum--
    }

    /**
     * Non-null data marks an account as bound and stores its name and id for the withdrawal
     * intent. Null data disables withdrawal but leaves any earlier mName and mZfbId in place.
     */
    override fun getZfbSucess(baseResp: ZFBBean) {
        if(baseResp.data != null){
            isEnable = true
            mName = baseResp.data.name
            mZfbId = baseResp.data.zfbId
        }else{
            isEnable = false
        }
    }

    /**
     * A failed lookup disables withdrawal until a later lookup succeeds.
     */
    override fun getZfbFailure() {
        isEnable = false
    }
}
