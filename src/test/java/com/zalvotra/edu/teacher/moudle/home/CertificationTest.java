/*
 * Exercises the teacher certification flow through four screens: step 1 for personal details
 * (AuthenticationInformationActivity), step 2 for identity cards (AuthenInformationActivity), the
 * specification screen and the test-video upload. Step 1 is started with the isTeacher and isIdent
 * extras, and step 2 receives an InformaticaBean under "information". Each photo goes through
 * photo(), which answers the picker and waits for backend.files.stored to grow by one. After each
 * step the test checks the backend's application record, whose auditStatus becomes 3 after step 2,
 * 5 after the specification screen and 0 once the video is saved. A reopened application fills
 * step 1 from that record, and an expired token sends the teacher to login until a valid token is
 * back.
 */
package com.zalvotra.edu.teacher.moudle.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.bean.InformaticaBean;
import com.zalvotra.edu.teacher.moudle.home.activity.ApplyTestVideoActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.AuthenInformationActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.AuthenticationInformationActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.SpecificationActivity;
import com.zalvotra.edu.teacher.moudle.login.LoginActivity;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends AppTestBase {

    /**
     * isTeacher selects the role branch and isIdent the mode; these tests use 0 for a fresh form
     * and 2 for a reopened application.
     */
    private static Intent step1(int isTeacher, int isIdent) {
        return new Intent(RuntimeEnvironment.getApplication(), AuthenticationInformationActivity.class)
                .putExtra("isTeacher", isTeacher).putExtra("isIdent", isIdent);
    }

    @Test
    public void emptyStepOneIsRefused() {
        signIn();
        AuthenticationInformationActivity a = start(AuthenticationInformationActivity.class, step1(1, 0));
        click(a.getWindow().getDecorView(), R.id.tv_next);
        // With every field empty, the first check that fails is the avatar.
        waitForToast("头像不能为空");
    }

    /** The student branch needs the student card on step 2. */
    @Test
    public void studentTeacherNeedsAStudentCard() {
        signIn();
        InformaticaBean bean = new InformaticaBean();
        // Both ID cards and a diploma are set, but with isTeacher 2 the third card must be a
        // student card, so the diploma does not satisfy step 2.
        bean.setIdcardFront("http://127.0.0.1/cert/front.png");
        bean.setIdcardReverse("http://127.0.0.1/cert/back.png");
        bean.setDiploma("http://127.0.0.1/cert/diploma.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenInformationActivity.class)
                .putExtra("isTeacher", 2).putExtra("information", bean);
        AuthenInformationActivity a = start(AuthenInformationActivity.class, intent);
        click(a.getWindow().getDecorView(), R.id.tv_next);
        waitForToast("学生证不能为空");
    }

    /** Picks a photo from the gallery for the slot, as the photo dialog offers it, and waits for its upload. */
    private void photo(Activity a, int slot) throws Exception {
        // The store size before opening is the baseline; the wait ends when exactly one new file
        // has been stored.
        int before = backend.files.stored.size();
        Thread.sleep(800); // the picker takes an opening within 800 ms of the last for a double tap
        click(a.getWindow().getDecorView(), slot);
        // dialogWith finds the dialog holding tv_top, the gallery option of the photo dialog.
        click(dialogWith(R.id.tv_top).getWindow().getDecorView(), R.id.tv_top);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked("card", "image/png"));
        waitFor("the upload", () -> backend.files.stored.size() == before + 1);
        settle();
    }

    /** A new applicant goes from the home screen's identity gate through the four steps, every picker used once. */
    @Test
    public void freshApplicantGoesThroughEveryStep() throws Exception {
        // signIn(false) gives an account for which home opens the dialog holding tv_ident, the
        // entrance to certification.
        Accounts.Teacher t = signIn(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomePageActivity home = start(HomePageActivity.class);
        click(dialogWith(R.id.tv_ident).getWindow().getDecorView(), R.id.tv_ident);
        click(dialogWith(R.id.ll_teacher).getWindow().getDecorView(), R.id.ll_teacher);
        AuthenticationInformationActivity a = follow(home, AuthenticationInformationActivity.class);
        View root = a.getWindow().getDecorView();
        photo(a, R.id.rl_head);
        type(root, R.id.et_name, "王老师");
        type(root, R.id.et_school, "师范大学");
        type(root, R.id.et_major, "数学");
        // pick sets each row, and the assertions after the loop check the values the rows end up
        // with: 男, 本科, 一年级, 小学 and 语文.
        for (int row : new int[]{R.id.rl_gender, R.id.rl_date, R.id.et_schooling_record, R.id.rl_teach_class,
                R.id.rl_dayi_class, R.id.rl_dayi_mian, R.id.rl_dayi_sub}) {
            pick(root, row);
        }
        assertEquals("男", text(a, R.id.tvGender));
        assertEquals("本科", text(a, R.id.et_schooling_record));
        assertEquals("一年级", text(a, R.id.tv_teacher_grade));
        assertEquals("小学", text(a, R.id.tv_dayi_class));
        assertEquals("语文", text(a, R.id.tv_dayi_main));
        // The chosen date is read back so it can be compared with the birthday the backend
        // receives.
        String birthday = text(a, R.id.tv_date);
        click(root, R.id.tv_next);

        AuthenInformationActivity cards = follow(a, AuthenInformationActivity.class);
        // The third card follows the role picked: a student card for a student, else a diploma.
        for (int role : new int[]{R.id.rl_student, R.id.rl_teacher}) {
            click(cards.getWindow().getDecorView(), R.id.rl_select_id);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(role).performClick();
            assertEquals(role == R.id.rl_student ? "学生证" : "毕业证", text(cards, R.id.tv_student));
        }
        // Before any card is uploaded, step 2 refuses first on the front of the ID card.
        click(cards.getWindow().getDecorView(), R.id.tv_next);
        waitForToast("身份证正面不能为空");
        photo(cards, R.id.iv_idCard_1);
        photo(cards, R.id.iv_idCard_2);
        // The last role chosen was teacher, so this third slot holds the diploma, whose URL is
        // checked in the record below.
        photo(cards, R.id.iv_student);
        click(cards.getWindow().getDecorView(), R.id.tv_next);
        SpecificationActivity spec = follow(cards, SpecificationActivity.class);
        // After step 2 the record holds auditStatus 3 and the typed name; 男 is sent as M, and the
        // diploma URL points under /files/cert/ on the local backend.
        assertEquals(3, t.application.get("auditStatus"));
        assertEquals("王老师", t.application.get("teacherName"));
        assertEquals(birthday, t.application.get("birthday"));
        assertEquals("M", t.application.get("gender"));
        assertTrue(((String) t.application.get("diploma")).startsWith("http://127.0.0.1:" + PORT + "/files/cert/"));

        // The main looper is advanced 12 seconds on the specification screen before tv_next is
        // tapped, and the test relies on that time having passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        click(spec.getWindow().getDecorView(), R.id.tv_next);
        ApplyTestVideoActivity video = follow(spec, ApplyTestVideoActivity.class);
        assertEquals(5, t.application.get("auditStatus"));

        View page = video.getWindow().getDecorView();
        click(page, R.id.tv_save);
        waitForToast("视频不能为空");
        click(page, R.id.iv_video);
        shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivity(), Activity.RESULT_OK, picked("test", "video/mp4"));
        // Five stored files: the avatar, the three cards and this video.
        waitFor("the video upload", () -> backend.files.stored.size() == 5);
        settle();
        click(page, R.id.tv_save);
        follow(video, HomePageActivity.class);
        // Saving the video returns to home with auditStatus 0 and an assessment question URL
        // ending in /files/assess/1_1.png.
        assertEquals(0, t.application.get("auditStatus"));
        assertTrue(((String) t.application.get("assessQuestionUrl")).endsWith("/files/assess/1_1.png"));
        // One video: its cover is a frame of it, and there is no second cover.
        assertEquals(t.application.get("assessVideo01Url") + "?vframe/jpg/offset/1", t.application.get("assessVideo01PicUrl"));
        assertNull(t.application.get("assessVideo02PicUrl"));
    }

    /** A sent application comes back filled into step 1, and its cards pass step 2 unchanged. */
    @Test
    public void reopenedApplicationIsFilledIn() {
        Accounts.Teacher t = signIn();
        Map<String, Object> sent = new LinkedHashMap<>();
        // The record a reopened application holds has auditStatus 4 and answer subject 4, with no
        // major, work unit or teaching subject.
        sent.put("pic", "http://127.0.0.1:" + PORT + "/files/cert/pic.png");
        sent.put("teacherName", "张老师");
        sent.put("gender", "F");
        sent.put("birthday", "1990-01-01");
        sent.put("type", 1);
        sent.put("schoolName", "师范大学");
        sent.put("schoolLevel", 6);
        sent.put("idcardFront", "http://127.0.0.1:" + PORT + "/files/cert/front.png");
        sent.put("idcardReverse", "http://127.0.0.1:" + PORT + "/files/cert/back.png");
        sent.put("diploma", "http://127.0.0.1:" + PORT + "/files/cert/diploma.png");
        sent.put("auditStatus", 4);
        sent.put("solveSubject01Id", 4);
        t.application = sent;

        // isIdent 2 opens step 1 over the reopened record.
        AuthenticationInformationActivity a = start(AuthenticationInformationActivity.class, step1(1, 2));
        assertEquals("张老师", text(a, R.id.et_name));
        assertEquals("师范大学", text(a, R.id.et_school));
        // Subject 4 is physics, as the subject picker lists it; no work unit leaves the field empty.
        assertEquals("物理", text(a, R.id.tv_dayi_main));
        assertEquals("", text(a, R.id.et_work));
        // With no teaching subject saved, two may be ticked, and they go on to the next step.
        click(a.getWindow().getDecorView(), R.id.rb01);
        click(a.getWindow().getDecorView(), R.id.rb02);
        click(a.getWindow().getDecorView(), R.id.tv_next);
        // The record has no major, so step 1 refuses until one is typed.
        waitForToast("专业不能为空");
        type(a.getWindow().getDecorView(), R.id.et_major, "数学教育");
        click(a.getWindow().getDecorView(), R.id.tv_next);
        AuthenInformationActivity cards = follow(a, AuthenInformationActivity.class);
        InformaticaBean passed = (InformaticaBean) cards.getIntent().getSerializableExtra("information");
        // The two ticked boxes are passed on as teaching subject 1 and minor subject 2.
        assertEquals("1", passed.getTeachSubjectId());
        assertEquals("2", passed.getTeachMinorSubjectId());
        // A login that ran out sends the teacher to the login screen, in a task of its own.
        String token = LocalDataUtils.getToken();
        // Saving a bad token makes the next submit take the expired-login path; the real token is
        // kept so it can be restored.
        LocalDataUtils.saveToken("expired");
        click(cards.getWindow().getDecorView(), R.id.tv_next);
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        settle();
        // Drains every activity started so far, so the follow below sees only the screen after the
        // retried submit.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // a retried request may open it once more
        }
        // With the real token back, the same submit goes through; the diploma is kept from the
        // record and the typed major is sent.
        LocalDataUtils.saveToken(token);
        click(cards.getWindow().getDecorView(), R.id.tv_next);
        follow(cards, SpecificationActivity.class);
        assertEquals(3, t.application.get("auditStatus"));
        assertEquals(sent.get("diploma"), t.application.get("diploma"));
        assertEquals("数学教育", t.application.get("major"));
    }
}
