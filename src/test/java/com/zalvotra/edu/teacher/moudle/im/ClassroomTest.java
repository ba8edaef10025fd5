/*
 * Robolectric tests of the teacher's whiteboard room for an instant question, driven against the
 * in-process backend. Before each test a teacher signs in, an IM id and signature are stored and
 * then read back for the TIC login, a student and a question image are created, and an EventBus
 * subscriber is registered. Each test starts WhiteBoardActivity with intent extras and then drives
 * it through clicks, dialogs, touch strokes and looper time. The tests check what the activity
 * leaves behind: TRTC room and messages, board stroke counts, stored board state and the
 * stopBordEvent posts it makes.
 */
package com.zalvotra.edu.teacher.moudle.im;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.event.stopBordEvent;
import com.zalvotra.edu.teacher.moudle.im.core.TICManager;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.Files;
import backend.Teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassroomTest extends AppTestBase {
    private Accounts.Teacher teacher;
    private Teaching.Student student;
    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time and
     * only holds events posted during the current test.
     */
    private final List<stopBordEvent> ended = new ArrayList<>();

    /**
     * Inner rather than static, so its handler can add to the enclosing test's ended list.
     */
    public class Ends {
        @Subscribe
        public void on(stopBordEvent e) {
            ended.add(e);
        }
    }

    /**
     * This one instance is registered in signedInTeacher and unregistered in unregister, so no
     * subscriber outlives a test.
     */
    private final Ends ends = new Ends();

    @Before
    public void signedInTeacher() throws Exception {
        teacher = signIn();
        // The id and signature must be saved before the login below, because the login reads them
        // back through LocalDataUtils.
        LocalDataUtils.saveImId("teacher_" + teacher.id);
        LocalDataUtils.saveUserSig("sig_" + teacher.id);
        student = backend.teaching.student("小明", "M", 8);
        // Serves the question picture at question/1.png, the path that image() and
        // acceptedQuestion() point to.
        backend.files.stored.put("question/1.png", Files.poster());
        EventBus.getDefault().register(ends);
        TICManager.getInstance().login(LocalDataUtils.getImid(), LocalDataUtils.getUserSig(), null);
        // Lets the asynchronous TIC login finish before any test opens the room.
        settle();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(ends);
    }

    private String image() {
        // A JSON array holding one URL on the local test server at PORT, the form the activity
        // receives in its img extra and that rejoining restores.
        return "[\"http://127.0.0.1:" + PORT + "/files/question/1.png\"]";
    }

    private static TRTCCloud trtc() {
        return TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the activity's private mBoard field by reflection, so tests can inspect the board
     * controller's stroke count.
     */
    private static TEduBoardController board(Object activity) throws Exception {
        Field f = activity.getClass().getDeclaredField("mBoard");
        f.setAccessible(true);
        return (TEduBoardController) f.get(activity);
    }

    /**
     * A single stroke: down at (10,10), a move to (50,60) after 10 ms, and up at (50,60) after 20
     * ms, all with the same down time.
     */
    private static void stroke(View board) {
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 60, 0));
    }

    /**
     * incomeRoom 0 enters a fresh room, and 1 is used by rejoiningRestoresPageTimerAndImage to
     * resume from the stored board state.
     */
    private WhiteBoardActivity enter(Teaching.Question q, int incomeRoom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhiteBoardActivity.class)
                .putExtra("id", q.id).putExtra("teacherId", teacher.id).putExtra("USERID", student.id)
                .putExtra("img", image()).putExtra("incomeRoom", incomeRoom)
                .putExtra("teacherGender", "F").putExtra("userGender", "M");
        return start(WhiteBoardActivity.class, intent);
    }

    /**
     * Status 2 together with an assigned teacher is the accepted state that the decline test
     * expects to fall back to 1.
     */
    private Teaching.Question acceptedQuestion() {
        Teaching.Question q = backend.teaching.ask(student, 2, "这道题怎么做", "http://127.0.0.1:" + PORT + "/files/question/1.png");
        q.teacher = teacher;
        q.status = 2;
        return q;
    }

    @Test
    public void teachAnInstantQuestion() throws Exception {
        Teaching.Question q = acceptedQuestion();
        backend.teaching.bank.add(new String[]{"已知x+1=3，求x", "x=2", "移项得x=3-1", "一元一次方程"});
        WhiteBoardActivity a = enter(q, 0);
        View root = a.getWindow().getDecorView();
        // The TRTC room is expected to be numbered by the teacher's id.
        assertEquals(teacher.id, trtc().roomId);
        click(root, R.id.ll_examing);
        assertTrue(trtc().sentMessages.get(trtc().sentMessages.size() - 1).contains("开始审题"));
        // Choosing to answer in the review dialog is what later makes the "结束审题" message appear.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvAnswer);
        // The window is on screen, as on a device: the answering clock runs.
        root.dispatchWindowVisibilityChanged(View.VISIBLE);
        settle();
        assertTrue(trtc().sentMessages.toString(), trtc().sentMessages.toString().contains("结束审题"));
        ViewGroup container = a.findViewById(R.id.board_view_container);
        View boardView = container.getChildAt(0);
        stroke(boardView);
        // In draw mode the stroke adds one; after ll_eraser the same stroke over the same points
        // erases it, so the count goes from 1 to 0.
        assertEquals(1, board(a).getStrokeCount());
        click(root, R.id.ll_eraser);
        stroke(boardView);
        assertEquals(0, board(a).getStrokeCount());
        click(root, R.id.iv_right);
        assertEquals("2/2", text(a, R.id.tv_count));
        click(root, R.id.ll_search_board);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        // The search runs asynchronously, so the test waits for both the result view and the
        // backend record.
        waitFor("the search result", () -> a.findViewById(R.id.ll_youdao).getVisibility() == View.VISIBLE);
        waitFor("the search recorded", () -> q.searched);
        // Moves the main looper clock forward by 61 seconds, so the ending event's time can be
        // checked to be at least 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(root, R.id.ll_examing);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        settle();
        // Ending goes through ll_examing and its confirm dialog; exactly one stopBordEvent must be
        // posted, for this question.
        assertEquals(1, ended.size());
        assertEquals(q.id, ended.get(0).getId());
        assertTrue(ended.get(0).getTime() >= 1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void decliningDropsTheQuestionWithNoTime() {
        Teaching.Question q = acceptedQuestion();
        WhiteBoardActivity a = enter(q, 0);
        click(a.getWindow().getDecorView(), R.id.ll_examing);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvNotAnswer);
        waitFor("leaving", a::isFinishing);
        assertTrue(ended.isEmpty());
        // Declining returns the question to status 1 and records who declined it, with no end
        // event.
        assertEquals(1, q.status);
        assertFalse(q.declinedBy.isEmpty());
    }

    @Test
    public void rejoiningRestoresPageTimerAndImage() throws Exception {
        Teaching.Question q = acceptedQuestion();
        LocalDataUtils.saveBoardStatus(1);
        LocalDataUtils.saveBoardPages(2);
        LocalDataUtils.saveBoardList(3);
        LocalDataUtils.saveQuestionImg(image());
        LocalDataUtils.saveQuestionTime(330);
        WhiteBoardActivity a = enter(q, 1);
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        settle();
        // The counter shows the saved page over the saved list size: saveBoardPages(2) and
        // saveBoardList(3) give "2/3".
        assertEquals("2/3", text(a, R.id.tv_count));
        // 330 s are 0 hours, 5 minutes and 30 seconds, and the periodic save keeps 330.
        assertEquals("00:05:30", text(a, R.id.timer));
        // Real time passes before settling, so any periodic save has run before the stored time is
        // read.
        Thread.sleep(300);
        settle();
        assertEquals(330, LocalDataUtils.getQuestionTime());
    }
}
