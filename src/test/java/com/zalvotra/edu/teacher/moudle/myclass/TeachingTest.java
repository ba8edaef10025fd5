/*
 * Robolectric tests of the teacher's work flows against the in-process backend: the duty switch
 * and task home, the class schedule, claiming from the task hall, appointment orders, spoken
 * practice, daily sign-in, to-do items and answering complaints. Before each test a teacher signs
 * in and a student is created. Lessons are booked at times relative to now through at(), and
 * order() builds the intent for the order screens. The tests drive the screens with clicks and
 * dialogs, then wait until the backend objects (status codes, teacher, wallet, sign days, to-dos)
 * show the change, or check which activity was started next.
 */
package com.zalvotra.edu.teacher.moudle.myclass;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.comment.CommentActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.NewSignActivity;
import com.zalvotra.edu.teacher.moudle.home.fragment.TaskHomeFragment;
import com.zalvotra.edu.teacher.moudle.im.WhiteBoardActivity2;
import com.zalvotra.edu.teacher.moudle.im.core.TICManager;
import com.zalvotra.edu.teacher.moudle.mytodo.MyToDoActivity;
import com.zalvotra.edu.teacher.moudle.mytodo.MyToDoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.Accounts;
import backend.Teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeachingTest extends AppTestBase {
    private Accounts.Teacher teacher;
    private Teaching.Student student;

    @Before
    public void teacherAndStudent() {
        teacher = signIn();
        student = backend.teaching.student("小红", "F", 7);
    }

    /**
     * Formats now plus an offset as "yyyy-MM-dd HH:mm:ss"; at(3600_000) is one hour ahead and
     * at(-5 * 60_000) is five minutes ago.
     */
    private static String at(long fromNowMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + fromNowMs));
    }

    /**
     * Every order screen here gets the lesson id, the order type and teacher_id 0.
     */
    private static Intent order(Class<?> cls, int id, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id).putExtra("type", type).putExtra("teacher_id", 0);
    }

    private Teaching.Lesson booked(int orderType, String when) {
        Teaching.Lesson l = backend.teaching.book(student, orderType, 2, when, "英语口语", teacher);
        // Forces status 7, the same status the accept step in
        // appointmentOrderConfirmCancelAndEnter waits for.
        l.status = 7;
        return l;
    }

    @Test
    public void dutySwitchAndTaskHome() {
        booked(1, at(3600_000));
        TaskHomeFragment f = show(new TaskHomeFragment());
        View root = f.getView();
        ((CheckBox) root.findViewById(R.id.switch_button)).setChecked(true);
        // Turning the switch on shows a notice dialog that must be dismissed.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_know);
        waitFor("on duty", () -> teacher.online);
        ((CheckBox) root.findViewById(R.id.switch_button)).setChecked(false);
        waitFor("off duty", () -> !teacher.online);
        // The fragment is resumed again so that it reloads its counts after the booking.
        f.onResume();
        settle();
        assertTrue(texts(root).toString(), texts(root).contains("1人"));
        root.findViewById(R.id.ll_order_lesson).performClick();
        Intent card = shadowOf(f.requireActivity()).getNextStartedActivity();
        // The order-lesson entry opens the Q&A order screen.
        assertEquals(ActivityOrderDayi.class.getName(), card.getComponent().getClassName());
    }

    @Test
    public void classScheduleOpensAClass() {
        Teaching.Lesson l = booked(2, at(86400_000));
        MyClassActivity a = start(MyClassActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertTrue(texts(rv).toString(), texts(rv).contains("英语口语"));
        rv.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // A type-2 booking opens the spoken-practice screen, carrying the lesson id.
        assertEquals(MyClassSpokenPractice.class.getName(), open.getComponent().getClassName());
        assertEquals(l.id, open.getIntExtra("id", 0));

        // A Q&A class about to start is entered, also when its room was made by an earlier tap.
        Teaching.Lesson live = booked(1, at(60_000));
        com.zalvotra.edu.teacher.utils.LocalDataUtils.saveImId("teacher_" + teacher.id);
        com.zalvotra.edu.teacher.utils.LocalDataUtils.saveUserSig("sig_" + teacher.id);
        TICManager.getInstance().login("teacher_" + teacher.id, "sig_" + teacher.id, null);
        settle();
        // Creates the room for this teacher's id before the schedule opens, so the entry has to
        // cope with a room that already exists.
        TICManager.getInstance().createClassroom(teacher.id, 0, null);
        settle();
        a = start(MyClassActivity.class);
        rv = a.findViewById(R.id.rv);
        // Clicks every row whose live-status entry is shown, since the row order of the two
        // lessons is not fixed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View enter = rv.getChildAt(i).findViewById(R.id.tv_live_status);
            if (enter.getVisibility() == View.VISIBLE) enter.performClick();
        }
        settle();
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(WhiteBoardActivity2.class.getName(), room.getComponent().getClassName());
        assertEquals(live.id, room.getIntExtra("id", 0));
    }

    @Test
    public void claimFromTheTaskHallAndSeeAConflict() {
        String when = at(7200_000);
        // Two unclaimed Q&A lessons at the same time for different students, so claiming one makes
        // the other a time conflict.
        Teaching.Lesson qa = backend.teaching.book(student, 1, 0, when, "数学答疑", null);
        Teaching.Lesson same = backend.teaching.book(backend.teaching.student("小刚", "M", 7), 1, 0, when, "物理答疑", null);
        OrderDayiFragment f = show(new OrderDayiFragment());
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.receive_dayi).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_receive);
        // Either lesson may be listed first, so the wait accepts a claim on either one.
        waitFor("the claim", () -> qa.teacher == teacher || same.teacher == teacher);
        settle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_my_know);
        settle();
        // The claimed lesson leaves the hall, leaving only the conflicting one.
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.receive_dayi).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_receive);
        waitFor("the conflict", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("时间冲突"));
    }

    @Test
    public void appointmentOrderConfirmCancelAndEnter() {
        Teaching.Lesson asked = backend.teaching.book(student, 1, 0, at(86400_000), "几何答疑", teacher);
        student.schoolName = "第二中学";
        teacher.teacherType = "1";
        ActivityOrderDayi a = start(ActivityOrderDayi.class, order(ActivityOrderDayi.class, asked.id, 1));
        assertEquals("第二中学", text(a, R.id.tv_student_school));
        // The expected label for teacherType "1".
        assertEquals("母语外教40知了币/分钟", text(a, R.id.tv_teacher_type));
        click(a.getWindow().getDecorView(), R.id.tv_accept);
        // Accepting moves the order to status 7.
        waitFor("the confirm", () -> asked.status == 7);

        ActivityOrderDayi c = start(ActivityOrderDayi.class, order(ActivityOrderDayi.class, asked.id, 1));
        click(c.getWindow().getDecorView(), R.id.tv_opera);
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertTrue(texts(cancel.getWindow().getDecorView()).toString().contains("扣除您5元"));
        click(cancel.getWindow().getDecorView(), R.id.tv_cancel_class);
        waitFor("the cancel", () -> asked.status == 1);
        // Cancelling returns the order to status 1 and takes 5 from the teacher's balance, the
        // amount named in the dialog, so a starting balance of 0 becomes -5.0.
        assertEquals(-5.0, teacher.wallet.balanceNow(), 0.001);

        Teaching.Lesson soon = booked(1, at(60_000));
        soon.questionImageUrl = "[\"http://127.0.0.1:" + PORT + "/files/question/1.png\"]";
        com.zalvotra.edu.teacher.utils.LocalDataUtils.saveImId("teacher_" + teacher.id);
        com.zalvotra.edu.teacher.utils.LocalDataUtils.saveUserSig("sig_" + teacher.id);
        // Camera and microphone are granted before entering, so the live room can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        ActivityOrderDayi e = start(ActivityOrderDayi.class, order(ActivityOrderDayi.class, soon.id, 1));
        click(e.getWindow().getDecorView(), R.id.tv_enter_live_room);
        WhiteBoardActivity2 room = follow(e, WhiteBoardActivity2.class);
        // Entering the room marks the lesson as started, status 12.
        waitFor("the class started", () -> soon.status == 12);
        // Leaving within three minutes of the class time is refused.
        click(room.getWindow().getDecorView(), R.id.iv_end);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_finish);
        waitForToast("时间少于三分钟");
        assertFalse(room.isFinishing());

        // officeHour five minutes in the past puts this room beyond the three-minute limit that
        // refused the first exit.
        Intent late = new Intent(RuntimeEnvironment.getApplication(), WhiteBoardActivity2.class).putExtra("id", soon.id)
                .putExtra("teacherId", teacher.id).putExtra("officeHour", at(-5 * 60_000)).putExtra("text", "几何答疑").putExtra("img", soon.questionImageUrl);
        // The home page is started before the room, so the wait for status 3 below can be met.
        start(com.zalvotra.edu.teacher.moudle.home.HomePageActivity.class);
        WhiteBoardActivity2 ending = start(WhiteBoardActivity2.class, late);
        click(ending.getWindow().getDecorView(), R.id.iv_end);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_finish);
        waitFor("the class ended", ending::isFinishing);
        // Home ends the order on the server, as it ends an instant question.
        waitFor("the lesson finished", () -> soon.status == 3);
    }

    @Test
    public void spokenPracticeClaimAndReject() {
        // An unclaimed spoken-practice lesson (type 2) that the teacher claims from its detail
        // screen.
        Teaching.Lesson open = backend.teaching.book(student, 2, 2, at(86400_000), "口语对练", null);
        MyClassSpokenPractice a = start(MyClassSpokenPractice.class, order(MyClassSpokenPractice.class, open.id, 2));
        click(a.getWindow().getDecorView(), R.id.rl_receive_task);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_receive);
        waitFor("the claim", () -> open.teacher == teacher);
        Teaching.Lesson asked = backend.teaching.book(student, 2, 2, at(90000_000), "口语对练", teacher);
        MyClassSpokenPractice r = start(MyClassSpokenPractice.class, order(MyClassSpokenPractice.class, asked.id, 2));
        click(r.getWindow().getDecorView(), R.id.tv_reject_appointment);
        // Refusing an appointment sets status 11.
        waitFor("the refusal", () -> asked.status == 11);
    }

    @Test
    public void signInOncePerDay() {
        NewSignActivity a = start(NewSignActivity.class);
        click(a.getWindow().getDecorView(), R.id.tv_sign);
        // One tap records one sign-in day.
        waitFor("the sign-in", () -> teacher.signDays.size() == 1);
        settle();
        assertEquals("已签到", text(a, R.id.tv_sign));
        click(a.getWindow().getDecorView(), R.id.tv_sign);
        waitForToast("今日已签到");
        // A second tap on the same day only shows a toast and adds no day.
        assertEquals(1, teacher.signDays.size());
    }

    @Test
    public void toDoItemsAreReadAndLeadToTheCourse() {
        Teaching.Lesson l = backend.teaching.book(student, 1, 0, at(86400_000), "函数答疑", null);
        l.teacher = teacher;
        l.status = 2;
        // The student's confirmation creates the to-do item that the list shows.
        backend.teaching.confirmByStudent(l);
        MyToDoActivity a = start(MyToDoActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertTrue(texts(rv).toString().contains("学生已确认课程：函数答疑"));
        rv.getChildAt(0).performClick();
        // Opening the item marks it read on the backend as dealtStatus "1".
        waitFor("marked read", () -> "1".equals(teacher.todos.get(0).get("dealtStatus")));
        MyToDoDetailActivity d = follow(a, MyToDoDetailActivity.class);
        click(d.getWindow().getDecorView(), R.id.toCourse);
        Intent course = shadowOf(d).getNextStartedActivity();
        assertEquals(ActivityOrderDayi.class.getName(), course.getComponent().getClassName());
    }

    @Test
    public void answerAComplaint() {
        Teaching.Question q = backend.teaching.ask(student, 2, "题目");
        q.teacher = teacher;
        // The complaint is filed against a question in status 3.
        q.status = 3;
        backend.teaching.complain(q, "讲错了", "[\"1\"]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("id", q.id);
        CommentActivity a = start(CommentActivity.class, intent);
        assertEquals("讲错了", text(a, R.id.tvComment));
        click(a.getWindow().getDecorView(), R.id.tvDisAgree);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_ident);
        waitFor("the screen to close", a::isFinishing);
        // Disagreeing and confirming sets the question to status 8 and closes the screen.
        assertEquals(8, q.status);
    }
}
