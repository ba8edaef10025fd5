/*
 * Shows the teacher's wallet. Each onResume asks WalletPresenter for balances and the bound payout
 * account, and asks MyFragmentPresenter for identity info. The presenters then call back into the
 * WalletViewer and myViewer overrides here. getBalanceSucess formats the amounts and fills the
 * withdrawable and deposit labels. getZfbSucess and getZfbFailure decide whether the withdrawal
 * button opens WithdrawalActivity or shows a toast. The other buttons only launch detail screens.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.content.Intent
import android.os.Bundle

import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.bean.BalanceBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyFragmentPresenter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletPresenter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletViewer
import com.zalvotra.edu.teacher.moudle.Mine.presenter.myViewer
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean
import com.yu.common.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_new_wallet.*

import java.text.DecimalFormat

/**
 * Wallet screen: balances come from WalletPresenter, the bound payout account from getZfbSucess, and
 * identity info through MyFragmentPresenter.
 */
class NewWalletActivity : BaseBarActivity(), WalletViewer,myViewer{


    /**
     * These hold strings already formatted by getBalanceSucess and stay unassigned until the first
     * balance callback. Only allowWithdraw is read outside that method, by the withdrawal click.
     */
    private lateinit var mDayiBalance:String
    private lateinit var mShortVideoBalance:String
    private lateinit var totalBalance:String
    private lateinit var totalIncome:String
    private lateinit var allowWithdraw:String
    /**
     * The numeric deposit total is null until the first balance callback. After that it is either
     * the server value or 0.00.
     */
    private var frozenWithdrawBalance:Double? = null
    private lateinit var mDeposit:String
    private lateinit var mLive:String
    private lateinit var mName:String
    private lateinit var mZfbId:String
    /**
     * Set true only when getZfbSucess receives non-null data, so mName and mZfbId are assigned
     * whenever the withdrawal click reads them.
     */
    private var isEnable:Boolean = false

    /**
     * Both presenters take this activity as their viewer, so their results arrive through the
     * override methods below.
     */
    var presenter:WalletPresenter = WalletPresenter(this)
    private  val mPresenter: MyFragmentPresenter = MyFragmentPresenter(this)
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_new_wallet)
        this!!.bindText(com.yu.common.R.id.action_title, "钱包")

        // The extras "money", "name" and "count" carry the formatted withdrawable amount, the
        // account holder name and the account id to WithdrawalActivity.
        tv_get_money.setOnClickListener{
            if (isEnable){
                val intent = Intent(this@NewWalletActivity,WithdrawalActivity::class.java)
                intent.putExtra("money",allowWithdraw)
                intent.putExtra("name",mName)
                intent.putExtra("count",mZfbId)
                getLaunchHelper().startActivity(intent)
            }else
                ToastUtils.show(this,"请先绑定支付宝")



        }
        // Opens the account binding screen. On return, onResume requests the account again, so
        // isEnable follows any new binding.
        tv_get_money_count.setOnClickListener {
            val intent = Intent(this@NewWalletActivity,MyZhifubaoActivity::class.java)
            getLaunchHelper().startActivity(intent)
        }

        tv_yajin.setOnClickListener {
            getLaunchHelper().startActivity(Intent(this@NewWalletActivity,YajinActivity::class.java))

        }

        tv_get_out_detail.setOnClickListener {
            getLaunchHelper().startActivity(Intent(this@NewWalletActivity,GetDetailActivity::class.java))

        }

        tv_get_detail.setOnClickListener {
            getLaunchHelper().startActivity(Intent(this@NewWalletActivity,BenefitDetailActivity::class.java))

        }
    }
    /**
     * Requests run again on every resume, so balances and the binding state refresh after the user
     * comes back from withdrawal, binding or detail screens.
     */
    override fun onResume() {
        super.onResume()
        super.onResume()
        presenter.getBalace()
        presenter.getZFB()
        mPresenter.getIdentification()
    }

    override fun loadData(savedInstanceState: Bundle?) {

    }

    override fun getBalanceSucess(balanceBean: BalanceBean) {
        // The pattern always gives two decimals and at least one integer digit. For example, 12.5
        // becomes "12.50" and 0.4 becomes "0.40".
        val df = DecimalFormat("######0.00")
        mShortVideoBalance = df.format(balanceBean.data.shortVideoBalance)
        mDayiBalance = df.format(balanceBean.data.dayiBalance)
        totalBalance = df.format(balanceBean.data.totalBalance)
        totalIncome = df.format(balanceBean.data.totalIncome)
        allowWithdraw = df.format(balanceBean.data.allowWithdrawBalance)

        // With a frozen block, its balance becomes the deposit total, detail[0] fills mLive and
        // detail[1] fills mDeposit. Without one, all three fall back to zero.
        if (balanceBean.data.frozenWithdrawBalance != null){
            frozenWithdrawBalance = balanceBean.data.frozenWithdrawBalance.balance
            mLive = df.format(balanceBean.data.frozenWithdrawBalance.detail[0].money)
            mDeposit = df.format(balanceBean.data.frozenWithdrawBalance.detail[1].money)





        }else{
            frozenWithdrawBalance = 0.00
            mLive = "0.00"
            mDeposit = "0.00"
        }

        // The label shows the same allowWithdraw string that the withdrawal click later sends as
        // "money". The frozen total is kept as a Double, so it is formatted here.
        tv_get_out_value.text = allowWithdraw
        tv_yajin_value.text = df.format(frozenWithdrawBalance)
    }

    override fun getTeacherWithSucess(balanceBean: TeacherWithBean?) {
    }

    override fun getTeacherFailure(balanceBean: TeacherWithBean?) {
    }

    /**
     * Null data means no account is bound, so withdrawal stays blocked and mName and mZfbId keep
     * their earlier state.
     */
    override fun getZfbSucess(baseResp: ZFBBean) {
        if (baseResp.data != null){
            isEnable = true
            mName = baseResp.data.name
            mZfbId = baseResp.data.zfbId
        }else{
            isEnable = false
        }

    }

    /**
     * A failed request also blocks withdrawal, even if an earlier response had enabled it.
     */
    override fun getZfbFailure() {
        isEnable = false
    }

    override fun getApplyInfoSucess(infoBean: InfoBean.DataBean?) {
    }

    override fun getTokenSucess() {
    }


}
