package com.zalvotra.edu.teacher.moudle.home;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends AppTestBase {

    private static Intent step1(int isTeacher, int isIdent) {
        return new Intent(RuntimeEnvironment.getApplication(), AuthenticationInformationActivity.class)
                .putExtra("isTeacher", isTeacher).putExtra("isIdent", isIdent);
    }

    @Test
    public void emptyStepOneIsRefused() {
        signIn();
        AuthenticationInformationActivity a = start(AuthenticationInformationActivity.class, step1(1, 0));
        click(a.getWindow().getDecorView(), R.id.tv_next);
        waitForToast("头像不能为空");
    }

    /** The student branch needs the student card on step 2. */
    @Test
    public void studentTeacherNeedsAStudentCard() {
        signIn();
        InformaticaBean bean = new InformaticaBean();
        bean.setIdcardFront("http://127.0.0.1/cert/front.png");
        bean.setIdcardReverse("http://127.0.0.1/cert/back.png");
        bean.setDiploma("http://127.0.0.1/cert/diploma.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenInformationActivity.class)
                .putExtra("isTeacher", 2).putExtra("information", bean);
        AuthenInformationActivity a = start(AuthenInformationActivity.class, intent);
        click(a.getWindow().getDecorView(), R.id.tv_next);
        waitForToast("学生证不能为空");
    }

    /** A sent application comes back filled and goes through every step again, test video included. */
    @Test
    public void reopenedApplicationGoesThroughEveryStep() throws Exception {
        Accounts.Teacher t = signIn();
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("pic", "http://127.0.0.1:" + PORT + "/files/cert/pic.png");
        sent.put("teacherName", "张老师");
        sent.put("gender", "F");
        sent.put("birthday", "1990-01-01");
        sent.put("type", 1);
        sent.put("schoolName", "师范大学");
        sent.put("schoolLevel", 6);
        sent.put("major", "数学");
        sent.put("solveQuestionPhase", 1);
        sent.put("solveSubject01Id", 2);
        sent.put("teachPhase", 1);
        sent.put("description", "十年教龄");
        sent.put("idcardFront", "http://127.0.0.1:" + PORT + "/files/cert/front.png");
        sent.put("idcardReverse", "http://127.0.0.1:" + PORT + "/files/cert/back.png");
        sent.put("diploma", "http://127.0.0.1:" + PORT + "/files/cert/diploma.png");
        sent.put("auditStatus", 4);
        t.application = sent;

        AuthenticationInformationActivity a = start(AuthenticationInformationActivity.class, step1(1, 2));
        assertEquals("张老师", text(a, R.id.et_name));
        assertEquals("师范大学", text(a, R.id.et_school));
        click(a.getWindow().getDecorView(), R.id.tv_next);
        waitForToast("专业不能为空");
        type(a.getWindow().getDecorView(), R.id.et_major, "数学教育");
        click(a.getWindow().getDecorView(), R.id.tv_next);
        AuthenInformationActivity cards = follow(a, AuthenInformationActivity.class);
        click(cards.getWindow().getDecorView(), R.id.tv_next);
        SpecificationActivity spec = follow(cards, SpecificationActivity.class);
        assertEquals(3, t.application.get("auditStatus"));
        assertEquals("张老师", t.application.get("teacherName"));
        assertEquals(sent.get("diploma"), t.application.get("diploma"));
        assertEquals("数学教育", t.application.get("major"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        click(spec.getWindow().getDecorView(), R.id.tv_next);
        ApplyTestVideoActivity video = follow(spec, ApplyTestVideoActivity.class);
        assertEquals(5, t.application.get("auditStatus"));

        View root = video.getWindow().getDecorView();
        click(root, R.id.tv_save);
        waitForToast("视频不能为空");
        click(root, R.id.iv_video);
        shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivity(), Activity.RESULT_OK, picked("test", "video/mp4"));
        waitFor("the video upload", () -> backend.files.stored.size() == 1);
        settle();
        click(root, R.id.tv_save);
        follow(video, HomePageActivity.class);
        assertEquals(0, t.application.get("auditStatus"));
        assertTrue(((String) t.application.get("assessVideo01Url")).contains(backend.files.stored.keySet().iterator().next()));
        assertTrue(((String) t.application.get("assessQuestionUrl")).endsWith("/files/assess/1_2.png"));
    }
}
