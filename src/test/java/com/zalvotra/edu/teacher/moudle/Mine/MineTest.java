/*
 * Drives the teacher's own-profile screens under Robolectric against the in-process backend that
 * AppTestBase exposes. The screens covered are feedback, password change, the about page, profile
 * editing, the teacher card, invites, the public homepage, teaching records and bean history. Each
 * test signs in through the @Before method and seeds the backend's teacher or video records
 * directly. It then starts one activity, acts through click and type, and checks either the
 * screen's text or what the backend received. Uploads are driven by answering the picker intent
 * with receiveResult and waiting on backend.files.stored, so the feedback and avatar tests submit
 * only after the storage map has grown.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.yu.common.utils.MD5Utils;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.Mine.feedback.FeedSucessActivity;
import com.zalvotra.edu.teacher.moudle.Mine.feedback.PlatformFeedbackActivity;
import com.zalvotra.edu.teacher.moudle.Mine.record.InviteListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.record.ShareRecordActivity;
import com.zalvotra.edu.teacher.moudle.Mine.setting.AboutActivity;
import com.zalvotra.edu.teacher.moudle.Mine.setting.SetLoginPwdActivity;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestBase {
    /**
     * The signed-in account returned by signIn; tests set its fields to seed what the screens
     * load, and read them back to see what the app sent.
     */
    private Accounts.Teacher teacher;

    @Before
    public void teacher() {
        teacher = signIn();
        // Grants storage and camera permissions to the application before each test, since the
        // feedback and avatar tests pick photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A certification application as the certification screens send it. */
    private static Map<String, Object> application() {
        // Keys follow the fields the certification screens send; editTheIntroductionAndTheAvatar
        // installs this map as teacher.application, with auditStatus 0, before it opens the
        // profile editor.
        Map<String, Object> m = new java.util.HashMap<>();
        m.put("teacherName", "张老师");
        m.put("gender", "F");
        m.put("birthday", "1990-01-01");
        m.put("type", 1);
        m.put("schoolName", "师范大学");
        m.put("schoolLevel", 6);
        m.put("major", "数学");
        m.put("solveQuestionPhase", 1);
        m.put("solveSubject01Id", 1);
        m.put("teachPhase", 1);
        m.put("teachSubjectId", 1);
        m.put("workUnit", "第一中学");
        m.put("description", "认证时的介绍");
        m.put("auditStatus", 0);
        return m;
    }

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        PlatformFeedbackActivity a = start(PlatformFeedbackActivity.class);
        View root = a.getWindow().getDecorView();
        // An empty form is refused on the feedback type first, and only after the type is chosen
        // from the popup on the description, so the two toasts are checked in that order.
        click(root, R.id.tv_apply);
        waitForToast("反馈类型不能为空");
        click(root, R.id.rl_feedback);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_platform).performClick();
        click(root, R.id.tv_apply);
        waitForToast("反馈描述不能为空");
        // Typing 130 characters leaves 120 in the field, so the description input holds at most
        // 120 characters.
        type(root, R.id.et_content, "长".repeat(130));
        assertEquals(120, text(a, R.id.et_content).length());
        type(root, R.id.et_content, "上课时画面卡住");
        androidx.recyclerview.widget.RecyclerView grid = a.findViewById(R.id.gv_photo);
        // The first grid cell opens the picker, whose result is answered with a picked PNG; the
        // test waits for exactly one stored file before submitting.
        grid.getChildAt(0).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked("photo", "image/png"));
        waitFor("the photo upload", () -> backend.files.stored.size() == 1);
        settle();
        click(root, R.id.tv_apply);
        follow(a, FeedSucessActivity.class);
        // The backend keeps each submitted feedback form; choosing tv_platform in the popup is
        // sent as the type name 平台卡顿.
        Map<String, String> sent = backend.profile.feedback.get(0);
        assertEquals("平台卡顿", sent.get("typeName"));
        assertEquals("上课时画面卡住", sent.get("description"));
        String key = backend.files.stored.keySet().iterator().next();
        // The image field is a brace-wrapped list of quoted full URLs, each being APP.IMGURL
        // followed by the stored key, for example {"<IMGURL><key>"} for the single photo here.
        assertEquals("{\"" + APP.IMGURL + key + "\"}", sent.get("image"));
    }

    @Test
    public void changeThePasswordWithAnSmsCode() {
        // The password screen takes the phone number from local storage, so it is saved before the
        // activity starts; the SMS code is then read back from the backend.
        LocalDataUtils.savePhone(teacher.phone);
        SetLoginPwdActivity a = start(SetLoginPwdActivity.class);
        View root = a.getWindow().getDecorView();
        click(root, R.id.tv_code);
        waitFor("the code", () -> backend.lastCode(teacher.phone) != null);
        type(root, R.id.et_code, backend.lastCode(teacher.phone));
        type(root, R.id.et_pwd, "newpass1");
        // A mismatched confirmation must be refused with a toast before the matching one is
        // accepted.
        type(root, R.id.et_check_pwd, "newpass2");
        click(root, R.id.tv_apply);
        waitForToast("两次输入密码不一致");
        type(root, R.id.et_check_pwd, "newpass1");
        click(root, R.id.tv_apply);
        waitForToast("修改成功");
        // The backend stores the MD5 of the new password, so the teacher's password equals
        // MD5Utils.encoderByMd5 of the typed value.
        assertEquals(MD5Utils.encoderByMd5("newpass1"), teacher.password);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForAnUpdate() {
        AboutActivity a = start(AboutActivity.class);
        // The label reads "V " followed by the app version, 1.0.0, which is the version the update
        // check compares against.
        assertEquals("V 1.0.0", text(a, R.id.tv_app_version));
        // Versions compare part by part: 0.9.10 is older than 1.0.0.
        backend.profile.latestVersion = "0.9.10";
        click(a.getWindow().getDecorView(), R.id.msg_update);
        waitForToast("当前为最新版本");
        // A newer version with release notes makes the check show a dialog carrying those notes
        // instead of the up-to-date toast.
        backend.profile.latestVersion = "1.0.1";
        backend.profile.latestContent = "修复了若干问题";
        click(a.getWindow().getDecorView(), R.id.msg_update);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修复了若干问题"));
        click(a.getWindow().getDecorView(), R.id.msg_privacy);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The privacy entry opens WebViewActivity with a webUrl ending in the privacy page path.
        assertTrue(page.getStringExtra("webUrl").endsWith("/h5/protocol/privacy.html"));
    }

    @Test
    public void editTheIntroductionAndTheAvatar() throws Exception {
        // The editor loads the certification record and the description; the old description must
        // show before it is replaced.
        teacher.application = application();
        teacher.description = "旧的介绍";
        PersonDocumentActivity a = start(PersonDocumentActivity.class);
        View root = a.getWindow().getDecorView();
        assertEquals("旧的介绍", text(a, R.id.et_introduce));
        type(root, R.id.et_introduce, "十年数学教学经验");
        click(root, R.id.tv_submit);
        waitForToast("修改成功");
        assertEquals("十年数学教学经验", teacher.description);
        click(root, R.id.iv_photo);
        // tv_top in the photo dialog leads to a picker intent, which the test answers with a PNG.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_top);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked("photo", "image/png"));
        waitFor("the new avatar", () -> teacher.pic != null);
        // The new avatar is stored under the cert/ prefix of APP.IMGURL and, after settling, is
        // also saved locally as the picture.
        assertTrue(teacher.pic.startsWith(APP.IMGURL + "cert/"));
        settle();
        assertEquals(teacher.pic, LocalDataUtils.getPic());
    }

    @Test
    public void ownTeacherCard() {
        teacher.schoolName = "第一中学";
        teacher.description = "擅长几何";
        // With one review, one published video, two likes and one collect, the card expects 1 and
        // 1 in its first two counters and 2 in tv_prise, so the collect does not add to that
        // count.
        teacher.reviewed("小明", "讲得很耐心", 5, "数学", "初二", 12);
        publishedVideo("圆的面积");
        backend.Videos.Video v = backend.videos.all.get(0);
        v.likes.add(7);
        v.likes.add(8);
        v.collects.add(7);
        TeacherInfoActivity a = start(TeacherInfoActivity.class);
        assertEquals("1", text(a, R.id.tv_suns));
        assertEquals("1", text(a, R.id.tv_dayi_nums));
        assertEquals("2", text(a, R.id.tv_prise));
        assertEquals(teacher.teacherName, text(a, R.id.tv_name));
        assertEquals("第一中学", text(a, R.id.tv_school));
        assertEquals("擅长几何", text(a, R.id.tv_introduce));
        // tv_change on the card opens the profile editor.
        click(a.getWindow().getDecorView(), R.id.tv_change);
        assertEquals(PersonDocumentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteRewardsAndSharingThePoster() {
        // One passed invite and one that did not pass give 2 invited and 1 passed on the record
        // screen.
        teacher.invited("王老师", true);
        teacher.invited("李老师", false);
        ShareRecordActivity a = start(ShareRecordActivity.class);
        assertEquals("邀请：2 人", text(a, R.id.tvInviteCount));
        assertEquals("通过：1 人", text(a, R.id.tvPassCount));
        click(a.getWindow().getDecorView(), R.id.tvShares);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Choosing WeChat in the share dialog closes it.
        click(share.getWindow().getDecorView(), R.id.ivWechat);
        assertFalse(share.isShowing());
        click(a.getWindow().getDecorView(), R.id.llInvite);
        assertEquals(InviteListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteRecordsListTheInvitedTeachers() {
        for (int i = 0; i < 12; i++) {
            teacher.invited("王老师", true);
        }
        InviteListActivity a = start(InviteListActivity.class);
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertTrue(texts(rv).contains("王老师"));
        // Ten to a page; coming back to the screen lists them once, from the first page.
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.SmartRefresh)).autoLoadMore();
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 12);
        // Pausing and then resuming the activity is how the test leaves the screen and comes back;
        // the list must drop from 12 rows back to 10.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    /** A video the teacher uploaded that the platform's review passed. */
    private int publishedVideo(String title) {
        // The file is stored under video/<title>, and the video's URL points at that path under
        // /files on the backend's PORT; approval passes the review, and the id is returned so
        // tests can match it in intents.
        backend.files.stored.put("video/" + title, new byte[]{1});
        backend.Videos.Video v = backend.videos.submitFor(teacher, title, "http://127.0.0.1:" + PORT + "/files/video/" + title);
        backend.videos.approve(v.id);
        return v.id;
    }

    @Test
    public void publicHomepageCommentsVideosAndDelete() {
        teacher.reviewed("小明", "讲得很耐心", 4, "数学", "初二", 12);
        publishedVideo("平行四边形");
        PersonalHomepageActivity a = start(PersonalHomepageActivity.class);
        View root = a.getWindow().getDecorView();
        assertEquals(teacher.teacherName, text(a, R.id.action_form_name));
        // Reviews fill fl_content first; tapping ll_video switches the same container to the
        // videos, where tv_delete removes the only one.
        assertTrue(texts(a.findViewById(R.id.fl_content)).contains("讲得很耐心"));
        // Four stars fill four fifths of the bar.
        assertEquals(80f, ((com.cb.ratingbar.CBRatingBar) a.findViewById(R.id.fl_content).findViewById(R.id.rating_bar)).getStarProgress(), 0.01f);
        click(root, R.id.ll_video);
        settle();
        assertTrue(texts(a.findViewById(R.id.fl_content)).contains("平行四边形"));
        click(a.findViewById(R.id.fl_content), R.id.tv_delete);
        waitFor("the delete", () -> backend.videos.all.isEmpty());
    }

    @Test
    public void teachingRecordsReviewsAndMicroCourses() {
        teacher.reviewed("小红", "思路清晰", 4, "英语", "初一", 8);
        int video = publishedVideo("一般过去时");
        TeachListActivity a = start(TeachListActivity.class);
        assertTrue(texts(a.findViewById(R.id.rv_detail)).contains("思路清晰"));
        // tvTab02 switches rv_detail from reviews to micro courses; tapping a row opens details
        // whose shortVideoId equals the id publishedVideo returned.
        click(a.getWindow().getDecorView(), R.id.tvTab02);
        settle();
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.rv_detail);
        assertTrue(texts(rv).contains("一般过去时"));
        rv.getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(video, details.getIntExtra("shortVideoId", 0));
    }

    @Test
    public void growthBeanHistory() {
        // The single earned entry must appear by its label in the bean list; the row texts serve
        // as the failure message.
        teacher.earnBeans("每日签到", 5);
        FudouDetailActivity a = start(FudouDetailActivity.class);
        List<String> rows = texts(a.findViewById(R.id.rv));
        assertTrue(rows.toString(), rows.contains("每日签到"));
    }
}
