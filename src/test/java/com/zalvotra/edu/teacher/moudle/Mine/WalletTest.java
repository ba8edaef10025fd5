/*
 * Checks the wallet screens under Robolectric against the in-process backend: balances, binding an
 * Alipay account, withdrawing, records, income lists, the deposit screen and the withdrawal rules
 * page. The @Before method signs in and books three entries, 300.00 from questions, a 20.50 invite
 * reward and a -5.00 penalty. From these the wallet is expected to show 310.50 withdrawable and
 * 5.00 deposit. bindAlipay is the shared step for tests that need an account, and a withdrawal
 * opens only after it has run. The withdrawal tests then check that 95% of the amount arrives
 * while the balance drops by the full amount.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.List;

import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.Money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestBase {
    private Accounts.Teacher teacher;

    @Before
    public void teacherWithIncome() {
        teacher = signIn();
        teacher.wallet.earn(Money.QA, "答疑收益", 300.00);
        teacher.wallet.earn(Money.INVITE, "邀请奖励", 20.50);
        teacher.wallet.earn(Money.PENALTY, "超时扣款", -5.00);
    }

    /**
     * Goes from My Alipay to the bind screen, fills in the account and name and submits; success
     * shows as the bind screen starting another activity and finishing. The bind button is visible
     * while no account is bound and is GONE afterwards, as bindAlipayThenSeeItBound checks.
     */
    private void bindAlipay(String account, String name) {
        MyZhifubaoActivity my = start(MyZhifubaoActivity.class);
        assertEquals(View.VISIBLE, my.findViewById(R.id.bind_zhifubao).getVisibility());
        click(my.getWindow().getDecorView(), R.id.bind_zhifubao);
        BindZhifubaoActivity bind = follow(my, BindZhifubaoActivity.class);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.et_zhifubao_account, account);
        type(root, R.id.et_zhifubao_name, name);
        click(root, R.id.tv_bind);
        waitFor("bind success", () -> shadowOf(bind).getNextStartedActivity() != null);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void walletShowsWithdrawableAndDepositAndNeedsAnAccountToWithdraw() {
        NewWalletActivity wallet = start(NewWalletActivity.class);
        assertEquals("310.50", text(wallet, R.id.tv_get_out_value));
        assertEquals("5.00", text(wallet, R.id.tv_yajin_value));
        // Without a bound account the withdraw button only toasts and starts no activity.
        click(wallet.getWindow().getDecorView(), R.id.tv_get_money);
        waitForToast("请先绑定支付宝");
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void bindAlipayThenSeeItBound() {
        bindAlipay("pay@example.com", "张三");
        MyZhifubaoActivity my = start(MyZhifubaoActivity.class);
        assertEquals("pay@example.com", text(my, R.id.tv_zhifubao_code));
        assertEquals(View.GONE, my.findViewById(R.id.bind_zhifubao).getVisibility());
    }

    @Test
    public void withdrawShowsArrivalAmountAndLowersTheBalance() {
        bindAlipay("pay@example.com", "张三");
        NewWalletActivity wallet = start(NewWalletActivity.class);
        click(wallet.getWindow().getDecorView(), R.id.tv_get_money);
        WithdrawalActivity w = follow(wallet, WithdrawalActivity.class);
        assertEquals("张三", text(w, R.id.tv_name));
        assertEquals("pay@example.com", text(w, R.id.tv_count));
        View root = w.getWindow().getDecorView();
        type(root, R.id.et_withdraw, "200");
        // 200 is within the 310.50 balance, so the withdraw button is enabled.
        assertTrue(w.findViewById(R.id.tv_withdraw).isEnabled());
        click(root, R.id.tv_withdraw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the amount that arrives: 200 yields 190.00, which is 95%, the
        // same ratio that lists a 100 withdrawal as -95.00 in the records.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("190.00元"));
        click(dialog.getWindow().getDecorView(), R.id.tv_sure);
        waitForToast("提现已提交审核");
        GetMoneySuccessActivity done = follow(w, GetMoneySuccessActivity.class);
        assertEquals("200", text(done, R.id.tv_right1));
        // The balance drops by the full 200, not the 190 that arrives: 310.50 - 200 = 110.50.
        assertEquals("110.50", start(NewWalletActivity.class).<android.widget.TextView>findViewById(R.id.tv_get_out_value).getText().toString());
    }

    @Test
    public void anAmountAboveTheBalanceShowsTheNoteAndKeepsTheButtonOff() {
        // The extras carry the balance, holder name and account, so the withdrawal screen is
        // opened directly without going through the wallet.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WithdrawalActivity.class)
                .putExtra("money", "310.50").putExtra("name", "张三").putExtra("count", "pay@example.com");
        WithdrawalActivity w = start(WithdrawalActivity.class, intent);
        // 311 exceeds 310.50, so the over-balance note shows and the button is disabled; 310 is
        // within the balance and restores both.
        type(w.getWindow().getDecorView(), R.id.et_withdraw, "311");
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_beyond).getVisibility());
        assertFalse(w.findViewById(R.id.tv_withdraw).isEnabled());
        type(w.getWindow().getDecorView(), R.id.et_withdraw, "310");
        assertEquals(View.GONE, w.findViewById(R.id.tv_beyond).getVisibility());
        assertTrue(w.findViewById(R.id.tv_withdraw).isEnabled());
    }

    @Test
    public void withdrawalRecordsShowTheirState() {
        bindAlipay("pay@example.com", "张三");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WithdrawalActivity.class)
                .putExtra("money", "310.50").putExtra("name", "张三").putExtra("count", "pay@example.com");
        WithdrawalActivity w = start(WithdrawalActivity.class, intent);
        type(w.getWindow().getDecorView(), R.id.et_withdraw, "100");
        click(w.getWindow().getDecorView(), R.id.tv_withdraw);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        waitForToast("提现已提交审核");
        GetDetailActivity records = start(GetDetailActivity.class);
        // The pending 100 withdrawal is listed as under review with -95.00, while the wallet's
        // balance tab lists it as -100.00.
        assertTrue(texts(records.findViewById(R.id.rv)).contains("提现审核中"));
        assertTrue(texts(records.findViewById(R.id.rv)).contains("-95.00"));
        WalletActivity wallet = start(WalletActivity.class);
        click(wallet.getWindow().getDecorView(), R.id.llBalance);
        settle();
        assertTrue(texts(wallet.findViewById(R.id.flContent)).contains("提现"));
        // Money out shows its amount too.
        assertTrue(texts(wallet.findViewById(R.id.flContent)).contains("-100.00"));
    }

    @Test
    public void incomeDetailsListEachIncome() {
        BenefitDetailActivity a = start(BenefitDetailActivity.class);
        assertTrue(texts(a.findViewById(R.id.rv)).toString(), texts(a.findViewById(R.id.rv)).contains("+300.00"));
        assertTrue(texts(a.findViewById(R.id.rv)).contains("邀请奖励"));
    }

    @Test
    public void depositScreenTellsHowToGetTheDepositBack() {
        YajinActivity a = start(YajinActivity.class);
        // tv_tui only toasts an instruction to contact customer service to get the deposit back.
        click(a.getWindow().getDecorView(), R.id.tv_tui);
        waitForToast("联系客服退取押金");
    }

    @Test
    public void incomeByCategoryAndTheWithdrawalRules() {
        WalletActivity a = start(WalletActivity.class);
        // settle lets the first page of flContent load before its rows are read.
        settle();
        List<String> all = texts(a.findViewById(R.id.flContent));
        assertTrue(all.toString(), all.contains("+300.00"));
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.mViewpager);
        // Page 4 of the pager is where the -5.00 penalty is listed.
        pager.setCurrentItem(4);
        settle();
        assertTrue(texts(a.findViewById(R.id.flContent)).contains("-5.00"));
        // right_menu opens the withdrawal rules as a web page.
        click(a.getWindow().getDecorView(), R.id.right_menu);
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("webUrl").endsWith("h5/protocol/teacher/teacherWithdraw.html"));
    }
}
