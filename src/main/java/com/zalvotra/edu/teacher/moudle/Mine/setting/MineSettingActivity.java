/*
 * Settings screen whose rows open other screens, clear the cache, track the notification setting
 * and log out. setView inflates the layout and wires the RelativeLayout rows. loadData binds the
 * MyOneLineView rows, the notice checkbox and the exit button, then reads the notification state
 * and the cache size. On every resume presenter2 queries the ZFB binding, and its callbacks set
 * bindStatus, which toJump forwards to BindZhifubaoActivity. Cache clearing runs on a worker
 * thread and reports to a handler, which shows a toast and recomputes the size shown in two
 * places. Logout runs the TIMManager logout, calls presenter.offline, wipes local data, posts
 * events and returns to LoginActivity.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.event.LineEvent;
import com.zalvotra.edu.teacher.event.LoginEvent;
import com.zalvotra.edu.teacher.moudle.Mine.BindZhifubaoActivity;
import com.zalvotra.edu.teacher.moudle.Mine.PrivateSettingActivity;
import com.zalvotra.edu.teacher.moudle.Mine.TeachListActivity;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean;
import com.zalvotra.edu.teacher.moudle.Mine.feedback.PlatformFeedbackActivity;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MineSettingPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MineSettingViewer;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyZhifubaoPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyZhifubaoViewer;
import com.zalvotra.edu.teacher.moudle.login.LoginActivity;
import com.zalvotra.edu.teacher.utils.AlbumNotifyHelper;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.MyHandler;
import com.zalvotra.edu.teacher.view.MyOneLineView;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the viewer for two presenters: MineSettingPresenter for going offline and
 * MyZhifubaoPresenter for the ZFB lookup.
 */
public class MineSettingActivity extends BaseBarActivity implements MineSettingViewer, MyZhifubaoViewer, View.OnClickListener {
    private MyOneLineView msgLoginPwd;
    private MyOneLineView mMsgCleanCache;
    private MyOneLineView mMsgAbout;
    private RelativeLayout mChangePWD;
    private RelativeLayout mBindZFB;
    private RelativeLayout mTeachRecord;
    private RelativeLayout mFeedBack;
    private RelativeLayout mFeedBackProgress;
    private RelativeLayout mClearCache;
    private RelativeLayout mAbout;
    private RelativeLayout mPrivateSet;
    private CheckBox mCkNotice;
    private TextView mTv;


    @PresenterLifeCycle
    MineSettingPresenter presenter = new MineSettingPresenter(this);
    @PresenterLifeCycle
    MyZhifubaoPresenter presenter2 = new MyZhifubaoPresenter(this);
    // "isBind" 表示已绑定支付宝，"Bind" 表示未绑定
    private String bindStatus = "Bind";

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_setting_view);
        // Must run after setContentView, because the findViewById calls need the inflated layout.
        initView();
    }

    private void initView() {
        mChangePWD = findViewById(R.id.rl_change_pwd);
        mBindZFB = findViewById(R.id.rl_band_zfb);
        mTeachRecord = findViewById(R.id.rl_teach_record);
        mFeedBack = findViewById(R.id.rl_feed_back);
        mFeedBackProgress = findViewById(R.id.rl_feed_back_progress);
        mClearCache = findViewById(R.id.rl_clear_cache);
        mAbout = findViewById(R.id.rl_about);
        mPrivateSet = findViewById(R.id.rl_private_set);
        mTv = findViewById(R.id.tv_clear_cache_size);

        mChangePWD.setOnClickListener(this);
        mBindZFB.setOnClickListener(this);
        mTeachRecord.setOnClickListener(this);
        mFeedBack.setOnClickListener(this);
        mFeedBackProgress.setOnClickListener(this);
        mClearCache.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mPrivateSet.setOnClickListener(this);

        findViewById(R.id.rl_teach_record).setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        bindText(com.yu.common.R.id.action_title, "设置");
        mMsgAbout = bindView(R.id.msg_about, this);
        mMsgCleanCache = bindView(R.id.msg_clean_cache, this);
        msgLoginPwd = bindView(R.id.msg_login_pwd, this);
        // Tapping the checkbox opens the system app settings instead of relying on the toggle. On
        // return, onActivityResult resets the checkbox from the real notification state.
        mCkNotice = bindView(R.id.cbNotice, this);
        bindView(R.id.tv_exit, this);


        mMsgAbout.init("关于我们", true);
        mMsgCleanCache.init("清除缓存", true);
        msgLoginPwd.init("登录密码", true);

        getNotice();

        // Fills both the row's right-hand text and mTv with the same size string.
        getcache();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from BindZhifubaoActivity refreshes bindStatus.
        presenter2.getZFB();
    }


    private void getNotice() {
        // The checkbox mirrors whether the system allows notifications for this app.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {//未开启通知
            mCkNotice.setChecked(false);
        } else {
            mCkNotice.setChecked(true);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value 1 matches the request code passed to AlbumNotifyHelper.startAppSetting in the
        // cbNotice case.
        if (requestCode == 1) {
            getNotice();
        }
    }

    @Override
    public void onClick(View v) {
        // Several cases accept two ids, a RelativeLayout row and a MyOneLineView row, so either
        // view leads to the same action.
        switch (v.getId()) {
            case R.id.rl_about:
            case R.id.msg_about: {
                getLaunchHelper().startActivity(AboutActivity.class);
                break;
            }
            case R.id.rl_private_set:
                getLaunchHelper().startActivity(PrivateSettingActivity.class);
                break;
            case R.id.rl_change_pwd:
            case R.id.msg_login_pwd: {
                getLaunchHelper().startActivity(SetLoginPwdActivity.class);
                break;
            }
            case R.id.cbNotice:
                AlbumNotifyHelper.startAppSetting(this, 1);
                break;
            case R.id.msg_clean_cache:
            case R.id.rl_clear_cache:
                cleanCache();
                break;

            case R.id.rl_teach_record:
                getLaunchHelper().startActivity(TeachListActivity.class);
                break;
            case R.id.tv_exit: {
                // Both IM callbacks are empty, and the local logout below goes on without waiting
                // for or checking the IM result.
                TIMManager.getInstance().logout(new TIMCallBack() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
                presenter.offline();
                LocalDataUtils.saveShare("");
                LocalDataUtils.saveID("");

                // These events let subscribers in other screens react to the logout.
                EventBus.getDefault().post(new LoginEvent());
                EventBus.getDefault().post(new LineEvent());

                APP.SP.edit().clear().apply();

                Intent intent = new Intent(this, LoginActivity.class);
                getLaunchHelper().startActivity(intent);
                // Finishing removes the settings screen, so Back from the login screen does not
                // return here.
                finish();
                break;
            }
            // Java matches case labels regardless of their order, so the cases after default are
            // still reached.
            default:
                break;

            case R.id.rl_band_zfb:
                toJump();
                break;
            case R.id.rl_feed_back:
                getLaunchHelper().startActivity(PlatformFeedbackActivity.class);
                break;


        }
    }

    private void toJump() {

        Intent intent = new Intent(this, BindZhifubaoActivity.class);
        // Sends the current bindStatus under the "isBind" key. If the ZFB query has not answered
        // yet, the value is "Bind".
        intent.putExtra("isBind", bindStatus);
        getLaunchHelper().startActivity(intent);

    }


    /**
     * Adds the internal cache and the external cache together. A total of zero shows "0kB", and
     * anything else goes through formatFileSize, e.g. 1536 bytes gives "1.50KB".
     */
    private void getcache() {
        long cacheSize = 0;

        File cacheDir = getCacheDir();
        cacheSize += getDirSize(cacheDir);
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = getExternalCacheDir(getActivity());
            cacheSize += getDirSize(externalCacheDir);
        }
        String cacheSizeStr = "0kB";

        if (cacheSize > 0) {
            cacheSizeStr = formatFileSize(cacheSize);
        }
        mMsgCleanCache.setTextRight("" + cacheSizeStr);
        mTv.setText("" + cacheSizeStr);
    }

    private void cleanCache() {
        // The worker thread only sends a message to this handler, and the toast and size refresh
        // happen in handleMessage. A message with what 1 means success.
        final MyHandler handler = new MyHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ToastUtils.show(MineSettingActivity.this, "缓存清除成功");
                    getcache();
                } else {
                    ToastUtils.show(MineSettingActivity.this, "缓存清除失败");

                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    clearAppCache();
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown by clearAppCache becomes what -1, which shows the
                    // failure toast.
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    public void clearAppCache() {

        // Each WebView database name is deleted separately, together with its -shm and -wal
        // companion files.
        this.deleteDatabase("webview.db");
        this.deleteDatabase("webview.db-shm");
        this.deleteDatabase("webview.db-wal");

        this.deleteDatabase("webviewCache.db");
        this.deleteDatabase("webviewCache.db-shm");
        this.deleteDatabase("webviewCache.db-wal");

        // The current time is the cutoff, so every cache entry last modified before this call is
        // deleted.
        clearCacheFolder(getCacheDir(), System.currentTimeMillis());
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            clearCacheFolder(getExternalCacheDir(this), System.currentTimeMillis());
        }
    }

    /**
     * 获取缓存目录的大小
     *
     * @param dir 要统计的目录
     * @return 返回统计后的结果
     */
    public static long getDirSize(File dir) {
        // A null or non-directory argument counts as 0 bytes.
        if (dir == null) {
            return 0L;
        }
        if (!dir.isDirectory()) {
            return 0L;
        }
        long dirSize = 0L;
        File[] files = dir.listFiles();
        // Adds each file's length and recurses into subdirectories, also adding each subdirectory
        // entry's own length.
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    /**
     * @param versionCode 需要的最低系统版本
     * @return 当前系统版本是否大于等于该版本
     */
    public static boolean isMethodsCompat(int versionCode) {
        int currentVersion = Build.VERSION.SDK_INT;
        // Returns true when the running SDK level is at least the given one, e.g. 30 >= 8.
        return currentVersion >= versionCode;
    }

    /**
     * 获取外部缓存目录
     *
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDir(Context context) {
        // Returns the context's external cache directory unchanged, which may be null, and
        // getDirSize counts null as 0.
        return context.getExternalCacheDir();
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        // "#.00" always prints two decimals. The thresholds are 1024, 1024² and 1024³, so
        // 5,242,880 becomes "5.00MB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }


    /**
     * 清除缓存的原理
     * 例如getCacheDir()目录下面有很多文件目录，同时也包含很多文件
     * 先要获取该目录下面的文件，比较他们的修改时间，
     * 例如，我准备在App中加一个清空缓存的按钮，那么，在我点击这个按钮的时 候，就把此操作的时间now保存起来，
     * 然后，判断getCacheDir()里面的每个目录或者文件的修改时间比现在早的话，就删除掉。
     * 所以，理论上，你在缓存目录下创建的任何一个目录或者文件存在的时间都不应该比当前的清空动作的时间晚；
     *
     * @param dir      要清空的目录
     * @param numDays  时间戳（毫秒），修改时间早于它的文件会被删除
     * @return 删除了多少个文件
     */
    private int clearCacheFolder(File dir, long numDays) {
        int deletedFiles = 0;
        if (dir != null) {
            try {
                if (dir.isDirectory()) {
                    File[] children = dir.listFiles();
                    // 先删除子目录
                    for (File child : children) {
                        if (child.isDirectory()) {
                            deletedFiles += clearCacheFolder(child, numDays);
                        }
                        // 再删除文件
                        if (child.lastModified() < numDays) {
                            if (child.delete()) {
                                deletedFiles++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return deletedFiles;
            }
        }
        return deletedFiles;
    }

    @Override
    public void getZfbSucess(ZFBBean bean) {
        // Any success callback marks the account as bound, whatever the bean holds.
        bindStatus = "isBind";
    }

    @Override
    public void getZfbFailure() {
        bindStatus = "Bind";
    }
}
