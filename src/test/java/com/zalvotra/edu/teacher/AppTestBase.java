package com.zalvotra.edu.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yu.common.utils.MD5Utils;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend replacement at the address in res/values/settings.xml. */
public abstract class AppTestBase {
    public static final int PORT = 18080;
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start(PORT);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Lets the main thread run, as the app's event loop would, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The last dialog shown that is still up and holds the view. */
    public static android.app.Dialog dialogWith(int viewId) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor("a dialog with its view", () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers a teacher on the backend and stores its token as a login would: the teacher. */
    protected backend.Accounts.Teacher signIn() {
        String token = backend.accounts.signUp("13900000000", MD5Utils.encoderByMd5("secret1"));
        LocalDataUtils.saveToken(token);
        return backend.accounts.byToken(token);
    }

    /** Signs a teacher in as the login screen leaves it: token, id, phone and certification state stored. */
    protected backend.Accounts.Teacher signIn(boolean certified) {
        backend.Accounts.Teacher t = signIn();
        LocalDataUtils.saveID(String.valueOf(t.id));
        LocalDataUtils.savePhone(t.phone);
        LocalDataUtils.saveIdent(certified);
        LocalDataUtils.saveAuditStatus(10);
        return t;
    }

    /** A file as the picture selector hands it back: a small image or video on this machine. */
    public static Intent picked(String name, String mime) throws Exception {
        boolean video = mime.startsWith("video");
        java.io.File f = java.io.File.createTempFile(name, video ? ".mp4" : ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            out.write(video ? new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}
                    : new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setCompressPath(f.getAbsolutePath());
        m.setMimeType(mime);
        List<com.luck.picture.lib.entity.LocalMedia> list = new ArrayList<>();
        list.add(m);
        return com.luck.picture.lib.PictureSelector.putIntentResult(list);
    }

    /** Starts the activity as the app would with this intent, and lets its first requests end. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        }
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** Shows the fragment in a plain host activity and lets its first requests end. */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** The screen that the activity started last (as the system would start it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    /** Waits until the requests in flight have been answered and handled. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text that a visible view under root shows. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Picks the wheel's current entry in the popup that the row opens. */
    public static void pick(View root, int row) {
        click(root, row);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvOk).performClick();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
