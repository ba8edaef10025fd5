/*
 * Robolectric tests of the Mine tab and the screens reached from it, each run against the backend
 * replacement that AppTestBase starts fresh for every test. A test puts teacher, student and
 * content state on the backend, signs in through local storage, starts a screen, clicks views,
 * then checks the shown texts or the next intent that was started. The opened and clickAndPeek
 * helpers take a started intent off the queue without launching it, while follow launches the next
 * screen for real. The level tests first start HomePageActivity so that its static level list is
 * filled before the screens that read it.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.LevelIntroduceAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.record.DayiListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.record.InviteListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.record.VideoListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.setting.MineSettingActivity;
import com.zalvotra.edu.teacher.moudle.Mine.setting.ServiceActivity;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.NewSignActivity;
import com.zalvotra.edu.teacher.moudle.login.LoginActivity;
import com.zalvotra.edu.teacher.moudle.comment.CommentActivity;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import backend.Accounts;
import backend.Teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric, so activities, dialogs, toasts and WebViews are simulated on the JVM, and
 * started intents are recorded rather than launched.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends AppTestBase {

    /**
     * Each call takes the newest started intent off the queue, so it sees only what this click
     * started; if nothing started, next is null and the test fails with an exception.
     */
    private static Class<?> opened(Activity from, View root, int row) {
        click(root, row);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every row of the Mine tab opens its screen. */
    @Test
    public void mineRowsOpenTheirScreens() {
        // Saves the token, id, phone and a certified state locally before any screen reads them.
        signIn(true);
        HomePageActivity home = start(HomePageActivity.class);
        View root = home.getWindow().getDecorView();
        // Switches to the third tab first so that its rows are the ones clicked.
        click(root, R.id.llTab03);
        // Home stays in front through all these checks, because the queued intents are only read
        // and never launched.
        assertEquals(DayiListActivity.class, opened(home, root, R.id.rlDayi));
        assertEquals(VideoListActivity.class, opened(home, root, R.id.rlVideo));
        assertEquals(InviteListActivity.class, opened(home, root, R.id.rlInvite));
        assertEquals(LocalVideoActivity.class, opened(home, root, R.id.local_video));
        assertEquals(StudentListActivity.class, opened(home, root, R.id.student));
        assertEquals(OrderStatusActivity.class, opened(home, root, R.id.tv_order_status));
        assertEquals(FudouActivity.class, opened(home, root, R.id.rl_fudou));
        assertEquals(LevelIntroduceActivity.class, opened(home, root, R.id.ll_level));
        assertEquals(ServiceActivity.class, opened(home, root, R.id.iv_service));
        assertEquals(MineSettingActivity.class, opened(home, root, R.id.iv_setting));
    }

    /** The Mine tab shows the teacher's name, counters, balance, level and growth progress; the homepage shares its QR code. */
    @Test
    public void mineTabShowsTheProfileSummary() {
        Accounts.Teacher t = signIn(true);
        // Wrapped in a HashMap because Map.of gives an immutable map, which the backend could not
        // change later.
        t.application = new java.util.HashMap<>(java.util.Map.of("schoolLevel", 8, "auditStatus", 1));
        // An income of 128.5 is expected back on the balance view as "128.50".
        t.wallet.earn(1, "答疑收入", 128.5);
        t.earnBeans("每日签到", 5);
        t.invited("李老师", true);
        t.reviewed("小明", "讲得好", 5, "数学", "初二", 10);
        t.reviewed("小明", "很清楚", 5, "数学", "初二", 8);
        t.labels.add("优秀教师");
        // Twelve notices are added, so the count view is expected to read "12".
        for (int i = 0; i < 12; i++) {
            t.notices.add(new java.util.HashMap<>(java.util.Map.of("id", i, "title", "系统通知", "text", "通知" + i, "status", 0, "type", 1)));
        }
        // The video is approved so that it counts toward the video counter, which is expected to
        // read "1".
        backend.Videos.Video v = backend.videos.submitFor(t, "勾股定理", "http://127.0.0.1:" + PORT + "/files/video/1.mp4");
        backend.videos.approve(v.id);
        HomePageActivity home = start(HomePageActivity.class);
        View root = home.getWindow().getDecorView();
        click(root, R.id.llTab03);
        // The balance is the signal that the summary request has returned; the other fields are
        // checked only after it arrives.
        waitFor("the summary", () -> "128.50".equals(text(home, R.id.tv_money_rest)));
        assertEquals(t.teacherName, text(home, R.id.textview_head_104));
        assertEquals("5", text(home, R.id.tv_fudou));
        assertEquals("1", text(home, R.id.tv_invite_count));
        assertEquals(t.levelName, text(home, R.id.iv_type_teacher));
        assertEquals("1", text(home, R.id.tv_dayi_count));
        assertEquals("1", text(home, R.id.tv_video_count));
        assertEquals("本科", text(home, R.id.tv_grade));
        assertEquals("12", text(home, R.id.iv_coupon_show_bottom));
        assertEquals("优秀教师", text(home, R.id.tv_tag1));

        // Opening the homepage, then sharing to WeChat friends, should close the share dialog.
        click(root, R.id.my_home);
        PersonalHomepageActivity page = follow(home, PersonalHomepageActivity.class);
        click(page.getWindow().getDecorView(), R.id.rl_share);
        android.app.Dialog share = dialogWith(R.id.ivWechatFriend);
        click(share.getWindow().getDecorView(), R.id.ivWechatFriend);
        assertTrue(!share.isShowing());
    }

    @Test
    public void logOutFromSettings() {
        Accounts.Teacher t = signIn(true);
        // Set to online so that logging out can be seen flipping it back on the backend.
        t.online = true;
        MineSettingActivity a = start(MineSettingActivity.class);
        click(a.getWindow().getDecorView(), R.id.tv_exit);
        follow(a, LoginActivity.class);
        // Proves the app told the backend it is off duty, not just that it cleared its local
        // state.
        waitFor("off duty", () -> !t.online);
        // Either a null or an empty token counts as logged out.
        assertTrue(LocalDataUtils.getToken() == null || LocalDataUtils.getToken().isEmpty());
    }

    @Test
    public void settingsClearTheCacheAndOpenNoticeAndPrivacyPages() throws Exception {
        signIn(true);
        MineSettingActivity a = start(MineSettingActivity.class);
        // Puts 4096 bytes in the cache so that the shown size is above zero.
        try (FileOutputStream out = new FileOutputStream(new File(a.getCacheDir(), "cached.bin"))) {
            out.write(new byte[4096]);
        }
        File kept = new File(a.getFilesDir(), "kept.bin");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write(new byte[4096]);
        }
        // Started again because the cache size is read when the screen starts, after the files
        // above were written.
        a = start(MineSettingActivity.class);
        View root = a.getWindow().getDecorView();
        assertNotEquals("0kB", text(a, R.id.tv_clear_cache_size));
        click(root, R.id.rl_clear_cache);
        waitForToast("缓存清除成功");
        // The toast marks the end of the clearing; after it, the size must read "0kB".
        assertEquals("0kB", text(a, R.id.tv_clear_cache_size));
        // The app's own files are no cache: they stay.
        assertTrue(kept.exists());

        // The notification switch should open the system app-details settings; the intent is only
        // checked, never launched.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, clickAndPeek(a, R.id.cbNotice).getAction());

        click(root, R.id.rl_private_set);
        PrivateSettingActivity privacy = follow(a, PrivateSettingActivity.class);
        click(privacy.getWindow().getDecorView(), R.id.rl_private1);
        PrivateContentActivity content = follow(privacy, PrivateContentActivity.class);
        click(content.getWindow().getDecorView(), R.id.rl_private2);
        WebViewActivity page = follow(content, WebViewActivity.class);
        // Robolectric's WebView records the last URL it was asked to load, without fetching the
        // page.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The privacy page must come from the test backend's port, which shows that the app's base
        // address points at the replacement backend.
        assertEquals("http://127.0.0.1:" + PORT + "/html/protocol/privacy.html", url);
    }

    /**
     * Takes the started intent off the queue, so a later follow or peek does not see it.
     */
    private static Intent clickAndPeek(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
        return shadowOf(a).getNextStartedActivity();
    }

    /** A complaint notice in the message centre opens the complaint screen of its question. */
    @Test
    public void messageCentreComplaintOpensTheComplaint() {
        Accounts.Teacher t = signIn(true);
        Teaching.Student s = backend.teaching.student("小红", "女", 8);
        Teaching.Question q = backend.teaching.ask(s, 2, "", "http://127.0.0.1/q.png");
        // The question is given to the signed-in teacher so that the complaint reaches this
        // teacher's message centre.
        q.teacher = t;
        backend.teaching.complain(q, "讲得太快", "[2]");
        ServiceActivity a = start(ServiceActivity.class);
        RecyclerView list = a.findViewById(R.id.rvService);
        // Waits for the adapter to exist and hold exactly the one notice; settle then lets the
        // rows finish binding before their texts are read.
        waitFor("the notice", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        settle();
        assertTrue(texts(list).contains("学生小红投诉了您的答疑：讲得太快"));
        // Clicking the first row's root should start CommentActivity with the question's id as the
        // "id" extra.
        list.getChildAt(0).findViewById(R.id.llRoot).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(q.id, next.getIntExtra("id", 0));
    }

    /** The growth-bean tasks: the first one opens the daily sign-in. */
    @Test
    public void growthBeanTasksOpenTheSignIn() {
        signIn(true);
        // Starting home fills the static HomePageActivity.mFudouLevelList that the growth-bean
        // screen uses.
        start(HomePageActivity.class);
        waitFor("the levels", () -> !HomePageActivity.mFudouLevelList.isEmpty());
        FudouActivity a = start(FudouActivity.class);
        RecyclerView list = a.findViewById(R.id.rv);
        // Two tasks are expected, the first being the daily sign-in.
        waitFor("the tasks", () -> list.getAdapter().getItemCount() == 2);
        settle();
        assertTrue(texts(list).contains("每日签到"));
        list.getChildAt(0).findViewById(R.id.tv_complete).performClick();
        assertEquals(NewSignActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The level table marks the level that the teacher's beans reach. */
    @Test
    public void levelTableShowsTheCurrentLevel() {
        Accounts.Teacher t = signIn(true);
        start(HomePageActivity.class);
        waitFor("the levels", () -> !HomePageActivity.mFudouLevelList.isEmpty());
        // Earns exactly the bean count of the level at index 1, so the table should mark index 1
        // as current and show that count.
        t.earnBeans("完成一次答疑", HomePageActivity.mFudouLevelList.get(1).getFuDou());
        LevelIntroduceActivity a = start(LevelIntroduceActivity.class);
        RecyclerView list = a.findViewById(R.id.rv);
        waitFor("the level", () -> ((LevelIntroduceAdapter) list.getAdapter()).getMCurrent() == 1);
        assertEquals(String.valueOf(HomePageActivity.mFudouLevelList.get(1).getFuDou()), text(a, R.id.tv_fudou_value));
    }

    @Test
    public void orderStatusListsTheTeachersClasses() {
        Accounts.Teacher t = signIn(true);
        Teaching.Student s = backend.teaching.student("小刚", "男", 9);
        // The class start time is expected back in the row reformatted as month, day and time
        // followed by the start label.
        backend.teaching.book(s, 2, 1, "2026-12-20 19:00:00", "函数复习", t);
        OrderStatusActivity a = start(OrderStatusActivity.class);
        RecyclerView list = a.findViewById(R.id.rv);
        waitFor("the class", () -> list.getAdapter().getItemCount() == 1);
        settle();
        assertTrue(texts(list).contains("12月20日 19:00开课"));
    }
}
