/*
 * Robolectric tests of the teacher app's video screens, run against the in-process backend that
 * the base class provides. Before each test a teacher is signed in, and the inherited helpers
 * start or show a screen, type, click and wait on the UI. Each test seeds videos or comments
 * directly in backend state, drives one screen, then checks both the rendered list texts and what
 * the backend now holds.
 */
package com.zalvotra.edu.teacher.moudle.video;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.search.SearchActivity;
import com.zalvotra.edu.teacher.moudle.video.activity.EditVideoActivity;
import com.zalvotra.edu.teacher.moudle.video.activity.HotVideoActivity;
import com.zalvotra.edu.teacher.moudle.video.activity.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import java.util.HashMap;
import java.util.Map;
import backend.Accounts;
import backend.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestBase {
    /**
     * Set before every test; the like check later looks for this teacher's id in a video's likes.
     */
    private Accounts.Teacher teacher;

    @Before
    public void teacher() {
        teacher = signIn();
        // Storage and camera are granted to the application up front, so screens that check these
        // permissions find them already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A video uploaded and published through the backend, as the upload screen leaves it. */
    private int published(String title) {
        // The file store is seeded under "video/<title>", the key the next line's URL reaches
        // through the backend's /files path.
        backend.files.stored.put("video/" + title, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Submitted for the signed-in teacher and approved at once, so the video counts as
        // published; its id is what detail intents carry.
        Videos.Video v = backend.videos.submitFor(teacher, title, "http://127.0.0.1:" + PORT + "/files/video/" + title);
        backend.videos.approve(v.id);
        return v.id;
    }

    @Test
    public void myPublishedVideosPageByTen() {
        // Twelve videos make a full first page of ten and a second page of two, as the counts
        // below expect.
        for (int i = 1; i <= 12; i++) {
            published("视频" + i);
        }
        MyVideoFragment f = show(new MyVideoFragment());
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) f.getView().findViewById(R.id.refresh)).autoLoadMore();
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 12);
        // Once the videos are gone, a refresh shows none of them.
        backend.videos.all.clear();
        ((SmartRefreshLayout) f.getView().findViewById(R.id.refresh)).autoRefresh();
        waitFor("the emptied list", () -> !texts(rv).contains("视频12"));
    }

    @Test
    public void uploadAVideoThenSeeItUnderReview() throws Exception {
        EditVideoActivity a = start(EditVideoActivity.class);
        View root = a.getWindow().getDecorView();
        // An empty name is submitted first, so the name check shows its toast before any file is
        // picked.
        type(root, R.id.et_name, "");
        click(root, R.id.tv_apply);
        waitForToast("请输入视频名称");
        type(root, R.id.et_name, "二次函数的图像");
        type(root, R.id.et_content, "三分钟看懂抛物线");
        click(root, R.id.iv_video);
        // Clicking the video image started a picker; that intent is answered as if a clip of type
        // video/mp4 had been chosen.
        Intent picker = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked("clip", "video/mp4"));
        // Picking alone uploads the file, so this waits until the store holds some key under
        // "video/" before the form is submitted.
        waitFor("the video upload", () -> backend.files.stored.keySet().stream().anyMatch(k -> k.startsWith("video/")));
        settle();
        pick(root, R.id.rl_kind);
        // Kind, class and the checkbox are all set before the second submit, which is expected to
        // succeed and finish the activity.
        pick(root, R.id.rl_class);
        ((android.widget.CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(root, R.id.tv_apply);
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
        Videos.Video v = backend.videos.all.get(0);
        assertEquals("二次函数的图像", v.title);
        // Nothing approves this upload, unlike published(), so its auditStatus stays 0 and it must
        // appear in the check fragment's list.
        assertEquals(0, v.auditStatus);

        VideoCheckFragment check = show(new VideoCheckFragment());
        assertTrue(texts(check.getView().findViewById(R.id.rv)).contains("二次函数的图像"));
    }

    @Test
    public void hotVideosOpenTheirDetails() {
        int id = published("最受欢迎");
        HotVideoActivity a = start(HotVideoActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertTrue(texts(rv).contains("最受欢迎"));
        // Clicking the first row must start the details screen with the video id in the
        // "shortVideoId" extra.
        rv.getChildAt(0).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getIntExtra("shortVideoId", 0));
    }

    @Test
    public void videoDetailsLikeRateAndDelete() {
        int id = published("因式分解");
        Videos.Video v = backend.videos.all.get(0);
        // Twelve seeded comments give a first comment page of ten and, after loading more, all
        // twelve.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> c = new HashMap<>();
            c.put("comment", "评论" + i);
            c.put("score", 50);
            c.put("teacherName", "李老师");
            v.comments.add(c);
        }
        // Built by hand with the same "shortVideoId" extra that the hot list puts on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("shortVideoId", id);
        VideoDetailsActivity a = start(VideoDetailsActivity.class, intent);
        View root = a.getWindow().getDecorView();
        assertEquals("因式分解", text(a, R.id.tvTitle));
        // Comments come ten to a page; pulling up adds the rest below them.
        RecyclerView comments = a.findViewById(R.id.rvComment);
        assertEquals(10, comments.getAdapter().getItemCount());
        ((SmartRefreshLayout) a.findViewById(R.id.refeshLayout)).autoLoadMore();
        waitFor("page 2", () -> comments.getAdapter().getItemCount() == 12);
        click(root, R.id.ivFavour);
        // A like is recorded in the backend as the teacher's id in the video's likes.
        waitFor("the like", () -> v.likes.contains(teacher.id));
        click(root, R.id.llQuestion);
        Dialog rate = ShadowDialog.getLatestDialog();
        View dialog = rate.getWindow().getDecorView();
        // Submitted empty first to get the content check's toast; the text and one label are then
        // filled in.
        click(dialog, R.id.tv_submit);
        waitForToast("请输入内容");
        type(dialog, R.id.et_evaluation, "讲得很清楚");
        ((android.widget.CheckBox) dialog.findViewById(R.id.cbLabel01)).setChecked(true);
        click(dialog, R.id.tv_submit);
        waitFor("the comment", () -> !v.comments.isEmpty());
        settle();
        assertTrue(texts(a.findViewById(R.id.rvComment)).contains("讲得很清楚"));
        click(root, R.id.iv_share);
        // The share button opens a dialog whose delete action removes the video from the backend.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_delete);
        waitFor("the delete", () -> backend.videos.all.isEmpty());
    }

    @Test
    public void searchByKeywordAndOpenAResult() {
        int id = published("勾股定理");
        published("分数加法");
        SearchActivity a = start(SearchActivity.class);
        android.widget.EditText box = a.findViewById(R.id.tv_search);
        box.setText("勾股");
        // The search runs on the keyboard's search action, not on typing, so the action is fired
        // after setting the text.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView rv = a.findViewById(R.id.rvsearch);
        waitFor("a result", () -> texts(rv).contains("勾股定理"));
        // Only the title containing the keyword may be listed; the other published video must not
        // be.
        assertFalse(texts(rv).contains("分数加法"));
    }
}
