// Part of the backend replacement (see Backend): each teacher's wallet. Income records by kind,
// withdrawals and the Alipay payout account; balances are worked out from the records.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Money {
    /** Income kinds, in the order of the wallet's tabs. */
    public static final int QA = 0, LIVE = 1, VIDEO = 2, INVITE = 3, PENALTY = 4;
    static final double DEPOSIT = 5.00;

    public static class Income {
        final int kind;
        final String title;
        final double money;
        final String time;

        Income(int kind, String title, double money) {
            this.kind = kind;
            this.title = title;
            this.money = money;
            this.time = now();
        }
    }

    public static class Withdrawal {
        final double money;
        final String time = now();
        /** 0 under review, 1 paid, 2 refused. */
        int status;

        Withdrawal(double money) {
            this.money = money;
        }
    }

    public static class Wallet {
        final List<Income> incomes = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        String zfbId;
        String zfbName;

        public synchronized void earn(int kind, String title, double money) {
            incomes.add(0, new Income(kind, title, money));
        }

        synchronized double income() {
            double sum = 0;
            for (Income i : incomes) {
                sum += i.money;
            }
            return round(sum);
        }

        synchronized double balance() {
            double sum = income();
            for (Withdrawal w : withdrawals) {
                if (w.status != 2) {
                    sum -= w.money;
                }
            }
            return round(sum);
        }

        /** The balance now: income less withdrawals that were not refused. */
        public double balanceNow() {
            return balance();
        }

        double withdrawable() {
            return Math.max(0, round(balance() - DEPOSIT));
        }
    }

    private final Backend backend;

    Money(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", "/v1/fund/getBalance", this::balance);
        backend.route("GET", "/v1/pay/getZfb", this::zfb);
        backend.route("POST", "/v1/pay/bindZfb", this::bindZfb);
        backend.route("POST", "/v1/fund/withdraw", this::withdraw);
        backend.route("POST", "/v1/fund/teacherWithdrawList", this::withdrawals);
        backend.route("POST", "/v1/teacher/profit", this::profit);
        backend.route("GET", "/v1/fund/getSolveQuestionList", req -> incomes(req, QA));
        backend.route("GET", "/v1/fund/getLiveOrderIncomeList", req -> incomes(req, LIVE));
        backend.route("GET", "/v1/fund/getShortVideoOrderList", req -> incomes(req, VIDEO));
        backend.route("GET", "/v1/fund/getInvitationIncomeList", req -> incomes(req, INVITE));
        backend.route("GET", "/v1/fund/getTeacherPenaltyList", req -> incomes(req, PENALTY));
    }

    private Wallet wallet(Backend.Request req) {
        return backend.accounts.current(req).wallet;
    }

    private Object balance(Backend.Request req) {
        Wallet w = wallet(req);
        double qa = 0, video = 0;
        synchronized (w) {
            for (Income i : w.incomes) {
                qa += i.kind == QA ? i.money : 0;
                video += i.kind == VIDEO ? i.money : 0;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dayiBalance", round(qa));
        m.put("shortVideoBalance", round(video));
        m.put("totalBalance", w.balance());
        m.put("totalIncome", w.income());
        m.put("allowWithdrawBalance", w.withdrawable());
        Map<String, Object> frozen = new LinkedHashMap<>();
        frozen.put("balance", DEPOSIT);
        List<Map<String, Object>> detail = new ArrayList<>();
        detail.add(entry("money", 0.0, "title", "直播冻结"));
        detail.add(entry("money", DEPOSIT, "title", "押金"));
        frozen.put("detail", detail);
        m.put("frozenWithdrawBalance", frozen);
        return m;
    }

    private Object zfb(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        if (t.wallet.zfbId == null) {
            return null;
        }
        return entry("id", t.id, "teacherId", t.id, "zfbId", t.wallet.zfbId, "name", t.wallet.zfbName);
    }

    private Object bindZfb(Backend.Request req) {
        Wallet w = wallet(req);
        String account = req.get("zfbId");
        String name = req.get("name");
        if (account == null || account.trim().isEmpty()) {
            throw new Backend.Refusal("支付宝账号不能为空");
        }
        if (name == null || name.trim().isEmpty()) {
            throw new Backend.Refusal("真实姓名不能为空");
        }
        w.zfbId = account.trim();
        w.zfbName = name.trim();
        return null;
    }

    private Object withdraw(Backend.Request req) {
        Wallet w = wallet(req);
        if (w.zfbId == null) {
            throw new Backend.Refusal("请先绑定支付宝");
        }
        double money;
        try {
            money = Double.parseDouble(req.require("money"));
        } catch (NumberFormatException e) {
            throw new Backend.Refusal("提现金额不正确");
        }
        synchronized (w) {
            if (money <= 0) {
                throw new Backend.Refusal("提现金额不正确");
            }
            if (money > w.withdrawable()) {
                throw new Backend.Refusal("可提现余额不足");
            }
            w.withdrawals.add(0, new Withdrawal(money));
        }
        return null;
    }

    private Object withdrawals(Backend.Request req) {
        Wallet w = wallet(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (w) {
            for (Withdrawal d : w.withdrawals) {
                // The wallet's older list reads a withdrawal as a movement of money (startTime, money, name).
                rows.add(entry("createTime", d.time, "status", d.status, "withdrawAmount", fmt(d.money),
                        "realWithdrawAmount", fmt(d.money * 0.95), "startTime", d.time, "money", fmt(-d.money), "name", "提现"));
            }
        }
        return page(req, rows);
    }

    private Object profit(Backend.Request req) {
        Wallet w = wallet(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (w) {
            for (Income i : w.incomes) {
                rows.add(entry("startTime", i.time, "money", fmt(i.money), "name", i.title));
            }
        }
        return page(req, rows);
    }

    private Object incomes(Backend.Request req, int kind) {
        Wallet w = wallet(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (w) {
            for (Income i : w.incomes) {
                if (i.kind != kind) {
                    continue;
                }
                Map<String, Object> r = entry("createTime", i.time, "title", i.title, "money", i.money);
                r.put("liveName", i.title);
                r.put("shortVideoTitle", i.title);
                r.put("teacherIncome", i.money);
                r.put("remark", i.title);
                r.put("type", i.money >= 0 ? 1 : 2);
                r.put("penalty", Math.abs(i.money));
                rows.add(r);
            }
        }
        return page(req, rows);
    }

    /** One page of rows, with the counters the app reads (pageHeper). */
    static Map<String, Object> page(Backend.Request req, List<?> rows) {
        int num = Math.max(1, req.getInt("pageNum", 1));
        int size = Math.max(1, req.getInt("pageSize", 10));
        int from = Math.min(rows.size(), (num - 1) * size);
        int to = Math.min(rows.size(), from + size);
        int pages = (rows.size() + size - 1) / size;
        Map<String, Object> helper = entry("currentPage", num, "pageSize", size, "totalCount", rows.size(), "totalPage", pages);
        helper.put("lastPage", num >= pages);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageHeper", helper);
        m.put("dataList", new ArrayList<>(rows.subList(from, to)));
        return m;
    }

    static Map<String, Object> entry(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
