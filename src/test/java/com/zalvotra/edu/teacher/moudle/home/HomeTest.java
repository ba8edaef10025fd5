/*
 * Tests the home screen of a signed-in teacher: tab switching, logging out from the home dialog,
 * and the live order flow that reaches the app through a RabbitMQ queue. listening() starts home
 * and waits until the broker on this machine reports one consumer on the teacher's queue.
 * Questions asked through backend.teaching after that point arrive as dialogs. The tests then
 * reject, ignore or accept an order, or answer a complaint or a rejoin prompt. They check the
 * backend's Question record (declinedBy and teacher) and the activity the app starts.
 */
package com.zalvotra.edu.teacher.moudle.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.comment.CommentActivity;
import com.zalvotra.edu.teacher.moudle.im.WhiteBoardActivity;
import com.zalvotra.edu.teacher.moudle.login.LoginActivity;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Accounts;
import backend.Teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /** The device's player takes the order sound (assets/order.m4a) as one second of audio. */
    @org.junit.Before
    public void mediaPlayer() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void certifiedTeacherSwitchesTabs() {
        Accounts.Teacher t = signIn(true);
        // The advertising place has no banner today: the screens go on without it.
        backend.videos.noBanner.add("2");
        HomePageActivity home = start(HomePageActivity.class);
        ViewPager pager = home.findViewById(R.id.vp);
        // Tab ids map to pager pages: llTab03 to page 3 and llTab01 to page 1.
        click(home.getWindow().getDecorView(), R.id.llTab03);
        assertEquals(3, pager.getCurrentItem());
        click(home.getWindow().getDecorView(), R.id.llTab01);
        assertEquals(1, pager.getCurrentItem());
        // The wait holds until the locally saved teacher name matches the backend's.
        waitFor("the profile", () -> t.teacherName.equals(LocalDataUtils.getTeacherName()));
    }

    @Test
    public void logOutFromTheHomeDialog() {
        // The teacher is marked online first so the test can see logging out take them off duty;
        // tv_sure in the home dialog logs out.
        Accounts.Teacher t = signIn(false);
        t.online = true;
        HomePageActivity home = start(HomePageActivity.class);
        click(dialogWith(R.id.tv_sure).getWindow().getDecorView(), R.id.tv_sure);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Logging out leaves the token null or empty, opens LoginActivity and finishes home.
        assertTrue(LocalDataUtils.getToken() == null || LocalDataUtils.getToken().isEmpty());
        waitFor("off duty", () -> !t.online);
    }

    /** The broker's view of the teacher's queue: how many consumers listen on it. */
    private static long consumers(Accounts.Teacher t) {
        // A ConnectionFactory with default settings reaches the broker on this machine; any
        // failure becomes an AssertionError naming that broker.
        ConnectionFactory f = new ConnectionFactory();
        try (Connection c = f.newConnection(); Channel ch = c.createChannel()) {
            // The queue name is app_teacher_queue_ followed by the teacher id, for example
            // app_teacher_queue_7 for id 7.
            return ch.consumerCount("app_teacher_queue_" + t.id);
        } catch (Exception e) {
            throw new AssertionError("the RabbitMQ broker of this machine", e);
        }
    }

    /** Home with the app listening on the teacher's queue. */
    private HomePageActivity listening(Accounts.Teacher t) {
        HomePageActivity home = start(HomePageActivity.class);
        // Waiting for exactly one consumer keeps the first question from being published before
        // the app has subscribed.
        waitFor("the app on its queue", () -> consumers(t) == 1);
        return home;
    }

    @Test
    public void unansweredOrderTimesOut() {
        Accounts.Teacher t = signIn(true);
        t.online = true;
        listening(t);
        Teaching.Question q = backend.teaching.ask(backend.teaching.student("小明", "男", 7), 1, "", "http://127.0.0.1/q.png");
        Dialog help = dialogWith(R.id.tv_rejuce);
        // After 31 seconds on the looper with no answer, the app rejects the order itself; the
        // backend then lists the teacher in declinedBy and the dialog is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor("the automatic rejection", () -> q.declinedBy.contains(t.id));
        assertFalse(help.isShowing());
    }

    /** A complaint pushed to the teacher offers the complaint screen of that question. */
    @Test
    public void complaintPushOpensTheComplaint() {
        Accounts.Teacher t = signIn(true);
        HomePageActivity home = listening(t);
        Teaching.Question q = backend.teaching.ask(backend.teaching.student("小红", "女", 8), 2, "", "http://127.0.0.1/q.png");
        // The question is assigned to this teacher with status 3 before the complaint; tv_ident in
        // the resulting dialog opens CommentActivity with the question id.
        q.teacher = t;
        q.status = 3;
        backend.teaching.complain(q, "讲得太快", "[2]");
        click(dialogWith(R.id.tv_ident).getWindow().getDecorView(), R.id.tv_ident);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(q.id, next.getIntExtra("id", 0));
    }

    /** A class left unfinished is offered again on the home screen and rejoined. */
    @Test
    public void rejoinAnUnfinishedClass() {
        Accounts.Teacher t = signIn(true);
        Teaching.Question q = backend.teaching.ask(backend.teaching.student("小明", "男", 7), 2, "", "http://127.0.0.1/q.png");
        q.teacher = t;
        // Status 2 with the teacher set leaves the class unfinished, so home offers tvEnterRoom,
        // which starts WhiteBoardActivity with the question id and incomeRoom 1.
        q.status = 2;
        HomePageActivity home = start(HomePageActivity.class);
        click(dialogWith(R.id.tvEnterRoom).getWindow().getDecorView(), R.id.tvEnterRoom);
        waitFor("the classroom", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(WhiteBoardActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(q.id, room.getIntExtra("id", 0));
        assertEquals(1, room.getIntExtra("incomeRoom", 0));
    }

    /** An instant question pushed over RabbitMQ: rejected, then a second one accepted into the classroom. */
    @Test
    public void orderPushIsRejectedOrAccepted() {
        Accounts.Teacher t = signIn(true);
        t.online = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        HomePageActivity home = listening(t);
        Teaching.Student s = backend.teaching.student("小明", "男", 7);

        Teaching.Question first = backend.teaching.ask(s, 2, "第二题不会", "http://127.0.0.1:" + PORT + "/files/q1.png");
        Dialog help = dialogWith(R.id.tv_rejuce);
        // Subject 2 shows as 数学, and the question text appears in tvContent.
        assertEquals("数学", ((TextView) help.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("第二题不会", ((TextView) help.findViewById(R.id.tvContent)).getText().toString());
        click(help.getWindow().getDecorView(), R.id.tv_rejuce);
        assertFalse(help.isShowing());
        waitFor("the rejection", () -> first.declinedBy.contains(t.id));
        // A rejected order stays unassigned.
        assertNull(first.teacher);

        Teaching.Question second = backend.teaching.ask(s, 3, "", "http://127.0.0.1:" + PORT + "/files/q2.png");
        // The wait needs a showing dialog that is not the rejected one.
        waitFor("the second order", () -> ShadowDialog.getLatestDialog() != help && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_help);
        // ll_help leads to a confirm dialog, and tv_sure in it accepts the order.
        click(dialogWith(R.id.tv_cancle).getWindow().getDecorView(), R.id.tv_sure);
        waitFor("the classroom", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(WhiteBoardActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(second.id, room.getIntExtra("id", 0));
        assertSame(t, second.teacher);
        // After accepting, the backend holds this teacher on the question and the hidden flag is
        // set in local storage.
        assertTrue(LocalDataUtils.getHidden());
    }
}
