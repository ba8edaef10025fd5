/*
 * Runs the teacher's side of a one-to-one tutoring session: a shared drawing board, two-way video
 * and audio, a question-image viewer with a review countdown, and an OCR search of the current
 * question whose result is shown in an embedded web page. loadData reads the intent extras, joins
 * the classroom and sets up the video engine. After that, control is driven by button clicks, text
 * commands exchanged with the student through sendMsg and onRecvCustomCmdMsg, board callbacks and
 * countdown ticks. The field enam holds the session phase, and LocalDataUtils keeps the board
 * status, page counters, question images and elapsed seconds so a re-entered room (incomeRoom 1)
 * can restore them. quitClass is the path that leaves the classroom and calls finish.
 */
package com.zalvotra.edu.teacher.moudle.im;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shehuan.niv.NiceImageView;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.event.AppKillEvent;
import com.zalvotra.edu.teacher.event.NewStopEvent;
import com.zalvotra.edu.teacher.event.TakeOrderEvent;
import com.zalvotra.edu.teacher.event.stopBordEvent;
import com.zalvotra.edu.teacher.moudle.Mine.bean.GetOrdeBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveQuestionBean;
import com.zalvotra.edu.teacher.moudle.bean.QuestionEntity;
import com.zalvotra.edu.teacher.moudle.bean.SearchQuestionResult;
import com.zalvotra.edu.teacher.moudle.im.core.TICClassroomOption;
import com.zalvotra.edu.teacher.moudle.im.core.TICManager;
import com.zalvotra.edu.teacher.moudle.im.presenter.WhiteBoardPresenter;
import com.zalvotra.edu.teacher.moudle.im.presenter.WhiteBoardViewer;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.MyHandler;
import com.zalvotra.edu.teacher.view.ViewPagerAdapterImg;
import com.youdao.ocr.question.OCRListener;
import com.youdao.ocr.question.OCRParameters;
import com.youdao.ocr.question.OcrErrorCode;
import com.youdao.ocr.question.SearchingImageQuestion;
import com.youdao.sdk.app.EncryptHelper;
import com.yu.common.countdown.RxCountDown;
import com.yu.common.countdown.RxCountDownAdapter;
import com.yu.common.glide.ImageLoader;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：白板页面
 */
public class WhiteBoardActivity extends BaseBarActivity implements WhiteBoardViewer, View.OnClickListener, Thread.UncaughtExceptionHandler {
    /**
     * Log tag for the board callback messages written through TXLog and Log.
     */
    private static final String TAG = "THB";
    /**
     * Presenter for the order and question calls: getSolveQuestion on load, teacherSearch after a
     * successful OCR search, and deleteOrder and onLine from quitClass.
     */
    @PresenterLifeCycle
    WhiteBoardPresenter presenter = new WhiteBoardPresenter(this);
    boolean mEnableAudio = true;
    boolean mEnableCamera = true;
    /**
     * Passed as the front-camera argument to each startLocalPreview call in this class.
     */
    boolean mEnableFrontCamera = true;
    boolean mEnableAudioRouteSpeaker = true;
    /**
     * Board controller; null until addBoardView creates it, and set back to null in onDestroy. The
     * page, pen, eraser and next-question handlers call it directly, so the board must exist
     * before those buttons are used.
     */
    private TEduBoardController mBoard;
    /**
     * Handed to the classroom in joinClass; its onTEBInit sets the phase and calls addBoardView.
     */
    private MyBoardCallback mBoardCallback;

    /**
     * Placeholder avatars picked by gender in loadData. mIvHead01 and mIvHead02 are the teacher's;
     * ivHead2 and ivImage4 are the student's and swap with remote views 02 and 04 on the camera
     * off/on commands.
     */
    private ImageView mIvHead01, mIvHead02, ivHead2;

    private ImageView mIvQuestion;
    private DelayClickImageView tvUserEnter;
    private ImageView ivImage4;
    RelativeLayout mLlYoudao;
    private ImageView ivCamera1;
    private RelativeLayout rlCamera1;
    private RelativeLayout rlCamera2;
    private ImageView ivCamera2;
    private BridgeWebView mWebView;
    /**
     * Built once in initView and reused for every SearchingImageQuestion search.
     */
    private OCRParameters mTps;//youdao
    /**
     * Mirrors the board's undo and redo availability, set from onTEBUndoStatusChanged and
     * onTEBRedoStatusChanged.
     */
    boolean mCanRedo = false;
    boolean mCanUndo = false;
    boolean mCanTime = false;
    /**
     * Last custom command received from the peer, decoded from UTF-8 bytes into JSON text.
     */
    private String mMsg;
    private TEduBoardController.TEduBoardColor mTEduBoardColor;
    /**
     * Current board tool id, 1 for pen and 2 for eraser as set in onClick; addBoardView also
     * starts with tool 1 and gives tool 2 the custom cursor.
     */
    private int teduBoardToolTypePen;
    /**
     * Session phase. With 1 the review has not started: the examine button starts it, next does
     * nothing and back shows a hint. With 0 it is running: examine, next and back each open a
     * confirm dialog. The initial 3 matches neither branch, so those three controls do nothing
     * until nextTopic, saveTopic or onTEBInit sets 0 or 1.
     */
    private int enam = 3;

    /**
     * Review countdown created by initTime; stopped by getAnswer, quitClass and onDestroy.
     */
    private RxCountDown mCountDown;
    /**
     * Question image downloaded by getQuestionBitmap on a worker thread and compressed by
     * getBitmap; recycled in onDestroy.
     */
    private Bitmap mBitmap;

    /**
     * 白板列表
     */
    private List<String> mBoardList;
    /**
     * Zero-based index of the current board within mBoardList, re-read before and after each page
     * turn.
     */
    private int mI = 0;
    /**
     * True once an OCR search has succeeded; decides whether the search button just opens the
     * result panel (false) or toggles it (true).
     */
    boolean mYoudao = false;

    //名师指导直播间
    private TRTCCloud mTrtcCloud;

    /**
     * Confirm dialog for the next-question, end-session and back-press flows; each flow builds a
     * fresh one before showing it.
     */
    private DialogUtils mNextDialog;
    /**
     * Countdown label inside the question dialog, found in showPic and written on each tick by
     * initTime.
     */
    private TextView tvTime;
    /**
     * Render view of the current board; addBoardView adds it to mContainer, and ending a question
     * or the countdown removes it.
     */
    private View mBoardview;
    private FrameLayout mContainer;
    /**
     * Order id from the "id" extra; sent with getSolveQuestion, teacherSearch, quitAnswer,
     * deleteOrder and stopBordEvent.
     */
    int mId;
    /**
     * 房间号
     */
    private int mRoomId;
    /**
     * userID
     */
    private String mUserID;
    /**
     * Value of the "USERID" extra, passed only to presenter.deleteOrder.
     */
    private int mUserID1;
    /**
     * 视频播放
     */
    private TXCloudVideoView mTXCloudVideoView01;
    /**
     * Views 01 and 02 carry the local and remote streams before the board is on screen; 03 and 04
     * carry them next to the board once the board status is 1.
     */
    private TXCloudVideoView mTXCloudVideoView02;
    private TXCloudVideoView mTXCloudVideoView03;
    private TXCloudVideoView mTXCloudVideoView04;

    /**
     * Classroom manager singleton: joinClassroom in joinClass, destroyClassroom and quitClassroom
     * in quitClass.
     */
    private TICManager mTICManager;
    private String mUserSig;
    /**
     * Remote user id recorded in onUserVideoAvailable; the startRemoteView calls in saveTopic and
     * initTime route the student's stream with it, so it is null until that callback has run.
     */
    private String mUserId2;
    /**
     * Board page counter text in the form "page/total".
     */
    private TextView mTvCount;
    private PopupWindow mPopupWindow;
    private DelayClickImageView ivEraser;
    private DelayClickImageView ivPen;
    /**
     * From the "hidden" extra; when true the teacher's avatars are hidden in favour of local views
     * 01 and 03, and a newly entered peer is sent "1" for the camera state.
     */
    private boolean mHidden;
    private TextView tvSingle;
    private DialogUtils mImgDialog;
    private DelayClickImageView mIvTitle;
    private DelayClickImageView mIvExaming;
    private DelayClickImageView mImgRight;
    private DelayClickImageView mImgLeft;
    private TextView mTvTime;
    private ArrayList<View> viewList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Question image URLs parsed from the JSON array text in mUrl or in the stored question image;
     * indexed by subjecCount.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Zero-based index of the question image in view. The pager arrows move it, the end of a
     * review resets it to 0, and it is the key into questionMap and the index stored by
     * saveQuestionCount.
     */
    private int subjecCount = 0;
    /**
     * 1 once the teacher declines the question and 2 once answering is chosen; only 2 is checked,
     * in the countdown's onComplete.
     */
    private int quitAnswer = 0;
    private int currentItem;
    /**
     * Set to 1 when the student sends a new question image; setTimer then leaves the chronometer
     * format as it was.
     */
    private int mTimeType = 0;
    QuestionEntity mQuestionEntity;
    List<QuestionEntity> list = new ArrayList<>();
    /**
     * OCR results per question index, so repeated searches for the same image reuse the stored
     * answer; cleared when a new question image arrives.
     */
    HashMap<Integer, SearchQuestionResult> questionMap = new HashMap<>();
    SearchQuestionResult searchQuestionResult;
    /**
     * JSON array text of question image URLs, from the "img" extra or the latest "下一题图片" command;
     * showPic parses it into urlList.
     */
    private String mUrl;
    private TextView tvCountPage;
    int size = 0;
    /**
     * Answer timer. getTemp reads its text for the minutes reported in quitClass, and getTemp1
     * reads it for the periodic save.
     */
    private Chronometer mTimer;
    /**
     * Elapsed milliseconds captured by pauseTime; setTimer uses it on a fresh entry to continue
     * the count.
     */
    private long recordingTime;
    private String teacherGender;
    private String userGender;
    /**
     * 0 for a fresh entry and 1 when re-entering a room. Re-entry restores the board, video
     * layout, question images and timer from LocalDataUtils.
     */
    private int incomeRoom;
    /**
     * Created by saveQuestionTime together with mSaveTimer, whose task posts to it.
     */
    private MyHandler myHandler;
    /**
     * Cancelled before saveQuestionTime replaces it and again in onDestroy.
     */
    private Timer mSaveTimer;
    /**
     * Board id on screen, read before and after a page turn; its new value is what the peer
     * receives with "翻页".
     */
    private String mCurrentBoard;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on for the whole session so video and drawing are not interrupted by
        // the display sleeping.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_white_board_view);
        // Registers the AppKillEvent and NewStopEvent subscribers; onDestroy unregisters at its
        // end.
        EventBus.getDefault().register(this);

    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // When used as a thread's uncaught-exception handler, sends the leave-room command so the
        // student side learns the session ended.
        sendMsg("退出房间", "");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The stored user id and signature authorize the board in addBoardView and become the
        // local video user id in initTrtc.
        mTICManager = TICManager.getInstance();
        mUserID = LocalDataUtils.getImid();
        mUserSig = LocalDataUtils.getUserSig();
        // Views are bound first because the visibility changes below and initTrtc both write into
        // them.
        initView();
        mId = getIntent().getIntExtra("id", 0);
        mRoomId = getIntent().getIntExtra("teacherId", 0);
        mUserID1 = getIntent().getIntExtra("USERID", 0);
        mHidden = getIntent().getBooleanExtra("hidden", false);
        mUrl = getIntent().getStringExtra("img");
        teacherGender = getIntent().getStringExtra("teacherGender");
        userGender = getIntent().getStringExtra("userGender");
        incomeRoom = getIntent().getIntExtra("incomeRoom", 0);
        ToastUtils.show(this, LocalDataUtils.getBoardStatus() + "-----" + incomeRoom);
        // A fresh entry clears the board status left by an earlier session, so initTrtc and
        // startLocalVideo pick the pre-board views.
        if (incomeRoom == 0) {
            LocalDataUtils.saveBoardStatus(0);
        }
        // The classroom is joined before the video engine is set up; on re-entry initTrtc ends by
        // restoring the phase through saveTopic or nextTopic.
        joinClass();
        initTrtc();
        // Gender "M" selects the male artwork; any other value, null included, selects the female
        // artwork.
        mIvHead01.setBackgroundResource("M".equals(teacherGender) ? R.drawable.manteacher : R.drawable.famaleteacher);
        mIvHead02.setBackgroundResource("M".equals(teacherGender) ? R.drawable.man_teacher : R.drawable.famel_teacher);
        ivHead2.setBackgroundResource("M".equals(userGender) ? R.drawable.manstudent : R.drawable.famalestudent);
        ivImage4.setBackgroundResource("M".equals(userGender) ? R.drawable.man_student : R.drawable.famel_student);
        // Hidden mode shows local views 01 and 03 instead of the teacher avatars; otherwise the
        // avatars stand in for them.
        if (mHidden) {
            mIvHead01.setVisibility(View.GONE);
            mIvHead02.setVisibility(View.GONE);
            mTXCloudVideoView01.setVisibility(View.VISIBLE);
            mTXCloudVideoView03.setVisibility(View.VISIBLE);
        } else {
            mIvHead01.setVisibility(View.VISIBLE);
            mIvHead02.setVisibility(View.VISIBLE);
            mTXCloudVideoView01.setVisibility(View.GONE);
            mTXCloudVideoView03.setVisibility(View.GONE);
        }
        // Requests the order's question details; the viewer callback getQuestion leaves the result
        // unused.
        presenter.getSolveQuestion(mId + "");
    }

    /**
     * Joins the classroom numbered mRoomId, passing the board callback and an initial brush color
     * of #FF6B4C, the same orange the brush picker offers. Both result callbacks are empty.
     */
    private void joinClass() {
        mBoardCallback = new MyBoardCallback(WhiteBoardActivity.this);
        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
        param.brushColor = new TEduBoardController.TEduBoardColor(Color.parseColor("#FF6B4C"));
        TICClassroomOption option = new TICClassroomOption();
        option.classId = mRoomId;
        option.boardCallback = mBoardCallback;
        option.boardInitPara = param;
        mTICManager.joinClassroom(option, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }


    /**
     * Puts the screen into the waiting state between questions: toggles the two video containers
     * through bindView, shows the examine icon and its label, and hides the timer. On re-entry the
     * phase follows the stored status: status 0 gives enam 1 and status 1 gives enam 0.
     */
    private void nextTopic() {
        bindView(R.id.rl_video, true);
        bindView(R.id.left_video, false);
        mIvExaming.setBackground(getResources().getDrawable(R.drawable.examing));
        mTvTime.setVisibility(View.VISIBLE);
        mTimer.setVisibility(View.GONE);
        if (incomeRoom == 1) {
            if (LocalDataUtils.getBoardStatus() == 0) {
                enam = 1;
            } else {
                enam = 0;
            }
        }
    }

    /**
     * 进入答疑状态
     **/
    private void saveTopic() {
        // Enters the answering layout: hides the OCR panel, clears the search flag, shows the
        // running timer and the start-paint icon, and disables drawing on any existing board until
        // a new one is created.
        mLlYoudao.setVisibility(View.GONE);
        mYoudao = false;
        bindView(R.id.rl_video, false);
        bindView(R.id.left_video, true);
        mIvExaming.setBackground(getResources().getDrawable(R.drawable.start_paint));
        mTvTime.setVisibility(View.GONE);
        mTimer.setVisibility(View.VISIBLE);
        if (mBoard != null) {
            mBoard.setDrawEnable(false);
        }
        // Fresh entry: restarts the local preview in view 01 and shows the student in view 02, the
        // views used before the board appears.
        if (incomeRoom == 0) {
            mTrtcCloud.stopLocalPreview();
            //启动本地视频预览
            mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView01);
            mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
            mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView02);
        } else {
            // Re-entry: creates a new board first, then restores either the running answer (status
            // 1) or the waiting state.
            addBoardView();
            if (LocalDataUtils.getBoardStatus() == 1) {
                // Running answer: resumes the timer from the saved seconds, routes the student to
                // view 04 beside the board, reloads the stored image list, shows the image at the
                // saved index, and restores the page counter from the saved values.
                enam = 0;
                setTimer();
                mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView04);
                String questionImg = LocalDataUtils.getQuestionImg();
                urlList = (ArrayList<String>) JSONArray.parseArray(questionImg, String.class);
                try {
                    // If the stored list is missing or shorter than the saved index, the exception
                    // is caught and no title image is shown.
                    ImageLoader.getInstance().displayImage(mIvTitle, urlList.get(LocalDataUtils.getQuestionCount()));
                } catch (Exception e) {
                }
                mTvCount.setText(LocalDataUtils.getBoardPages() + "/" + LocalDataUtils.getBoardList());
            } else {
                enam = 1;
                mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView02);
            }
        }

    }

    /**
     * Configures the shared video engine (zoom 1, local view rotated 180, level 6 for beauty,
     * style, ruddy and whiteness, fill rendering), installs the listener that routes remote video
     * and handles peer commands, then starts the camera and microphone. On re-entry it ends by
     * restoring the phase.
     */
    private void initTrtc() {
        mTrtcCloud = TRTCCloud.sharedInstance(this);
        mTrtcCloud.setZoom(1);
        mTrtcCloud.setLocalViewRotation(180);
        mTrtcCloud.isCameraAutoFocusFaceModeSupported();
        mTrtcCloud.isCameraFocusPositionInPreviewSupported();
        mTrtcCloud.isCameraZoomSupported();
        TXBeautyManager manager = mTrtcCloud.getBeautyManager();
        manager.setBeautyLevel(6);
        manager.setBeautyStyle(6);
        manager.setRuddyLevel(6);
        manager.setWhitenessLevel(6);
        //设置本地画面填充模式
        mTrtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        // 2、音视频质量设置
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        // The QoS object is applied with its default field values.
        mTrtcCloud.setNetworkQosParam(qosParam);
        // 3、监听回调设置
        mTrtcCloud.setListener(new TRTCCloudListener() {

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // Stores the sender's id for later routing. On re-entry with status 1 the stream
                // goes to view 04 beside the board; in every other case it goes to view 02.
                mUserId2 = userId;
                if (incomeRoom == 1) {
                    if (LocalDataUtils.getBoardStatus() == 1) {
                        mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView04);
                        mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    } else {
                        mTrtcCloud.startRemoteView(userId, mTXCloudVideoView02);
                        mTrtcCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    }
                } else {
                    mTrtcCloud.startRemoteView(userId, mTXCloudVideoView02);
                    mTrtcCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                // A local quality value above 3 shows the banner and sends "网络不佳" to the peer;
                // anything else hides it and sends "网络好了". A command goes out on every quality
                // report, even when the state has not changed.
                if (localQuality.quality > 3) {
                    sendMsg("网络不佳", "");
                    tvSingle.setVisibility(View.VISIBLE);
                    tvSingle.setText("当前网络信号不佳");
                } else {
                    sendMsg("网络好了", "");
                    tvSingle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String s, int i) {
                super.onRemoteUserLeaveRoom(s, i);
                // Reason 0 is shown as a voluntary leave and 1 as an abnormal exit; any other
                // reason shows nothing.
                if (i == 0) {
                    ToastUtils.show(WhiteBoardActivity.this, "学生已经主动离开房间");
                } else if (i == 1) {
                    ToastUtils.show(WhiteBoardActivity.this, "学生异常退出房间");
                }
            }


            /**
             * 远端用户进入房间时告知对方本地摄像头状态
             */
            @Override
            public void onRemoteUserEnterRoom(String s) {
                super.onRemoteUserEnterRoom(s);
                // Sends "1" with "摄像头" in hidden mode and "0" otherwise, so the student knows
                // which view to expect.
                if (mHidden) {
                    sendMsg("摄像头", "1");
                } else {
                    sendMsg("摄像头", "0");
                }
            }

            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                // Commands arrive as UTF-8 JSON with "msg" and "imageURL" keys, the same shape
                // sendMsg builds. The imageURL value goes into the static imageUrl field for the
                // cases below.
                try {
                    mMsg = new String(message, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Parsed with fastjson into a plain map; a "msg" value that no case lists is
                // ignored.
                Map map = JSON.parseObject(mMsg, Map.class);
                String evtMsg = (String) map.get("msg");
                imageUrl = (String) map.get("imageURL");
                /**
                 * 判断不同消息
                 */
                switch (evtMsg) {
                    // Camera off shows the student's placeholders and hides remote views 02 and
                    // 04; camera on does the reverse. Both flip the two camera icons.
                    case "关闭摄像头":
                        ivHead2.setVisibility(View.VISIBLE);
                        ivImage4.setVisibility(View.VISIBLE);
                        mTXCloudVideoView02.setVisibility(View.GONE);
                        mTXCloudVideoView04.setVisibility(View.GONE);
                        ivCamera1.setBackground(getResources().getDrawable(R.drawable.camera_open));
                        ivCamera2.setBackground(getResources().getDrawable(R.drawable.camera_open));
                        break;
                    case "开启摄像头":
                        ivHead2.setVisibility(View.GONE);
                        ivImage4.setVisibility(View.GONE);
                        mTXCloudVideoView02.setVisibility(View.VISIBLE);
                        mTXCloudVideoView04.setVisibility(View.VISIBLE);
                        ivCamera1.setBackground(getResources().getDrawable(R.drawable.camera_close));
                        ivCamera2.setBackground(getResources().getDrawable(R.drawable.camera_close));
                        break;
                    // New question from the student: stores the URL list, echoes "开始审题" with it,
                    // shows the end button, drops cached OCR results, resets and clears the board,
                    // sets the counter to 1/1, and opens the question dialog as a new question
                    // (imgAll 0), which starts the review countdown.
                    case "下一题图片":
                        LocalDataUtils.saveQuestionImg(imageUrl);
                        sendMsg("开始审题", imageUrl);
                        tvUserEnter.setVisibility(View.VISIBLE);
                        questionMap.clear();
                        size = 0;
                        mTimeType = 1;
                        mBoard.reset();
                        mBoard.clear(true);
                        mUrl = imageUrl;
                        showPic(mUrl, 0, subjecCount, 0);
                        mYoudao = false;
                        mTvCount.setText("1/1");
                        LocalDataUtils.saveBoardPages(1);
                        LocalDataUtils.saveBoardList(1);
                        break;
                    // Leave, complaint and insufficient balance all end the session through
                    // quitClass; the complaint and balance cases show a toast first.
                    case "退出房间":
                        quitClass();
                        break;
                    case "投诉":
                        ToastUtils.show(WhiteBoardActivity.this, "您已经被学生投诉");
                        quitClass();
                        break;
                    // The peer's network state only toggles the banner and is not relayed back.
                    case "网络不佳":
                        tvSingle.setVisibility(View.VISIBLE);
                        tvSingle.setText("当前对方网络信号不佳");
                        break;
                    case "网络好了":
                        tvSingle.setVisibility(View.GONE);
                        break;
                    case "余额不足":
                        ToastUtils.show(WhiteBoardActivity.this, "尊敬的老师您好，本次答疑由于学生知了币不足，系统强行挂断");
                        quitClass();
                        break;
                }
            }
        });
        // The local view tagged with the user id matches the one startLocalVideo previews into:
        // view 03 when the board status is 1 on re-entry, view 01 otherwise. A fresh entry has
        // status 0 after loadData, so both pick view 01.
        if (mTrtcCloud != null) {
            if (incomeRoom == 1) {
                if (LocalDataUtils.getBoardStatus() == 1) {
                    mTXCloudVideoView03.setUserId(mUserID);
                } else {
                    mTXCloudVideoView01.setUserId(mUserID);
                }
            } else {
                mTXCloudVideoView01.setUserId(mUserID);
            }
            // Camera and microphone start right after setup; unInitTrtc stops both in onDestroy.
            startLocalVideo(true);
            enableAudioCapture(true);
        }
        // Only a re-entered room restores the phase here; a fresh entry waits for the board's
        // onTEBInit and the student's commands.
        if (incomeRoom == 1) {
            if (LocalDataUtils.getBoardStatus() == 1) {
                saveTopic();
            } else {
                nextTopic();
            }
        }
    }

    /**
     * Binds the views; those passed this are the ones onClick switches on. It also loads the
     * bundled web page that displays OCR results and builds the OCR parameters.
     */
    private void initView() {
        tvUserEnter = bindView(R.id.userEnter, this);
        tvCountPage = bindView(R.id.tvCountPage, this);
        ivEraser = bindView(R.id.iv_eraser);
        ivPen = bindView(R.id.iv_pen);
        tvSingle = bindView(R.id.tvSingle);
        mIvHead02 = bindView(R.id.iv_image_02);
        mIvHead01 = bindView(R.id.iv_head_1);
        rlCamera2 = bindView(R.id.rlCamera2);
        rlCamera1 = bindView(R.id.rlCamera1);
        ivCamera2 = bindView(R.id.ivCamera2);
        ivCamera1 = bindView(R.id.ivCamera1);
        ivImage4 = bindView(R.id.iv_image_04);
        ivHead2 = bindView(R.id.iv_head_2);
        mTXCloudVideoView01 = bindView(R.id.txCloudeVideo01);
        mTXCloudVideoView02 = bindView(R.id.txCloudeVideo02);
        mTXCloudVideoView03 = bindView(R.id.txCloudeVideo03);
        mTXCloudVideoView04 = bindView(R.id.txCloudeVideo04);
        mContainer = findViewById(R.id.board_view_container);
        mIvTitle = bindView(R.id.iv_title, this);
        mTvCount = bindView(R.id.tv_count);
        mTimer = bindView(R.id.timer);
        bindView(R.id.iv_pen, this);
        bindView(R.id.ll_eraser, this);
        bindView(R.id.ll_next, this);
        bindView(R.id.ll_examing, this);
        mIvExaming = bindView(R.id.iv_examing);
        bindView(R.id.rl_right, this);
        mImgRight = bindView(R.id.iv_right, this);
        bindView(R.id.rl_left, this);
        bindView(R.id.ll_search_board, this);
        mImgLeft = bindView(R.id.iv_left, this);
        mTvTime = bindView(R.id.tv_time_exam);
        mLlYoudao = bindView(R.id.ll_youdao);
        mWebView = bindView(R.id.webView);
        mIvQuestion = bindView(R.id.iv_right_question, this);
        // The page receives question data through the "getQuestionData" handler called in
        // sendDataToJS.
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        mWebView.loadUrl("file:///android_asset/dist/index.html");
        mTps = new OCRParameters.Builder().timeout(200000).packageName(getPackageName()).build();
    }

    /**
     * 启动视频流
     *
     * @param isFrontCamera 是否开启本地预览
     */
    private void startLocalVideo(boolean isFrontCamera) {
        if (mTrtcCloud == null) return;
        // true previews into view 03 when the board status is 1 and into view 01 otherwise; false
        // stops the preview. Before initTrtc creates the engine the method does nothing.
        if (isFrontCamera) {
            if (LocalDataUtils.getBoardStatus() == 1) {
                mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView03);
            } else {
                //启动本地视频预览
                mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView01);
            }
        } else {
            mTrtcCloud.stopLocalPreview();
        }
    }

    /**
     * 启动音频流
     *
     * @param enableMic 是否开启麦克风
     */
    private void enableAudioCapture(boolean enableMic) {
        // Does nothing before initTrtc creates the engine; true starts and false stops microphone
        // capture.
        if (mTrtcCloud == null) return;
        if (enableMic) {
            mTrtcCloud.startLocalAudio();
        } else {
            mTrtcCloud.stopLocalAudio();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Previous page. At index 0 nothing happens. Moving from index 1 to the first page
            // switches the left arrow to its plain icon, otherwise to the blue one. Example: list
            // [a, b, c] at c gives mI 2, prevBoard moves to b, and the counter shows "2/3", which
            // is the old index read as the new 1-based page.
            case R.id.iv_left://上一页
                mCurrentBoard = mBoard.getCurrentBoard();
                mBoardList = mBoard.getBoardList();
                mI = mBoardList.indexOf(mCurrentBoard);
                if (mI == 0) {
                    return;
                }
                if (mI == 1) {
                    mImgLeft.setImageDrawable(getResources().getDrawable(R.drawable.left));
                } else {
                    mImgLeft.setImageDrawable(getResources().getDrawable(R.drawable.left_blue));
                }
                mBoard.prevBoard();
                mTvCount.setText(mI + "/" + mBoardList.size());
                // Re-reads the index after the move so the peer receives the new board id and the
                // stored page is the new zero-based index (1 in the example).
                mBoardList = mBoard.getBoardList();
                mCurrentBoard = mBoard.getCurrentBoard();
                mI = mBoardList.indexOf(mCurrentBoard);
                sendMsg("翻页", mCurrentBoard);
                LocalDataUtils.saveBoardPages(mI);
                LocalDataUtils.saveBoardList(mBoardList.size());
                // After moving back there is at least one page to the right, so the right arrow
                // returns to its active icon.
                mImgRight.setImageDrawable(getResources().getDrawable(R.drawable.right));
                break;
            // Selects tool 1, marks the pen icon as active and the eraser as inactive, and opens
            // the color picker.
            case R.id.iv_pen:
                teduBoardToolTypePen = 1;
                mBoard.setToolType(teduBoardToolTypePen);
                ivEraser.setBackgroundResource(R.drawable.eraser);
                ivPen.setBackgroundResource(R.drawable.pen_sure);
                showPaintbrush();
                break;
            // Marks the eraser as active and selects tool 2, whose cursor addBoardView set up.
            case R.id.ll_eraser:
                ivEraser.setBackgroundResource(R.drawable.eraser_sure);
                ivPen.setBackgroundResource(R.drawable.pen);
                teduBoardToolTypePen = 2;
                mBoard.setToolType(teduBoardToolTypePen);
                break;
            // Next page, up to 20 boards (indexes 0 to 19). Moves to a later board if one exists,
            // otherwise appends a board and moves to it. Example: 19 boards at index 18 adds a
            // 20th board and moves to index 19; the arrow turns gray and the counter shows
            // "20/20". A further tap at 19 adds nothing.
            case R.id.iv_right://下一页，最多20页
                mBoardList = mBoard.getBoardList();
                mCurrentBoard = mBoard.getCurrentBoard();
                mI = mBoardList.indexOf(mCurrentBoard);
                if (mI < 19) {
                    if (mI < mBoardList.size() - 1) {
                        mBoard.nextBoard();
                    } else {
                        mBoard.addBoard(null);
                        mBoard.nextBoard();
                    }
                }
                mImgLeft.setImageDrawable(getResources().getDrawable(R.drawable.left_blue));
                mBoardList = mBoard.getBoardList();
                mI = mBoardList.indexOf(mBoard.getCurrentBoard());
                if (mI == 19) {
                    mImgRight.setImageDrawable(getResources().getDrawable(R.drawable.right_gray));
                } else {
                    mImgRight.setImageDrawable(getResources().getDrawable(R.drawable.right));
                }
                // Stores the zero-based index and the board count; the counter shows index + 1.
                LocalDataUtils.saveBoardPages(mI);
                LocalDataUtils.saveBoardList(mBoardList.size());
                mTvCount.setText(mI + 1 + "/" + mBoardList.size());
                break;
            // Toggles the OCR result panel without searching.
            case R.id.iv_right_question:
                if (mLlYoudao.getVisibility() == View.VISIBLE) {
                    mLlYoudao.setVisibility(View.GONE);
                } else {
                    mLlYoudao.setVisibility(View.VISIBLE);
                }
                break;
            // Tells the peer which question is viewed (1-based) and reopens the images in view
            // mode at the current index.
            case R.id.iv_title://重新弹出题目
                sendMsg("查看题目", (subjecCount + 1) + "");
                showPic(mUrl, 1, subjecCount, 0);
                break;
            // With enam 1 this starts the review: the peer gets the image list, board status 1 is
            // stored, and the dialog opens with the answer and decline buttons in place of the
            // image (isOrtiexam 1). With enam 0 the same button asks to end the session.
            case R.id.ll_examing: // 开始审题
                if (enam == 1) {
                    sendMsg("开始审题", mUrl);
                    LocalDataUtils.saveBoardStatus(1);
                    enam = 0;
                    showPic(mUrl, 0, subjecCount, 1);
                } else if (enam == 0) {
                    // 结束审题
                    getOverDialog();
                }
                break;
            // Acts only while the session runs (enam 0); confirmation is needed because the
            // current board is wiped.
            case R.id.ll_next: //下一题
                if (enam == 1) {
                    // 暂未答疑，不能点击
                } else if (enam == 0) {
                    // 正在答疑，弹框提示是否结束答疑
                    mNextDialog = new DialogUtils.Builder(WhiteBoardActivity.this)
                            .view(R.layout.dialog_next)
                            .cancelable(false)
                            .gravity(Gravity.CENTER)
                            .addViewOnclick(R.id.tv_sure, view -> {
                                if (mNextDialog.isShowing()) {
                                    mNextDialog.dismiss();
                                }
                                // Confirming stores board status 1, tells the peer, removes and
                                // wipes the board, and pauses the timer so setTimer can later
                                // resume from recordingTime.
                                LocalDataUtils.saveBoardStatus(1);
                                sendMsg("下一题", "");
                                if (mContainer != null) {
                                    mContainer.removeView(mBoardview);
                                }
                                mBoard.reset();
                                mBoard.clear(true);
                                pauseTime();
                                nextTopic();
                            })
                            .addViewOnclick(R.id.tv_cancel, view -> {
                                if (mNextDialog.isShowing()) {
                                    mNextDialog.dismiss();
                                }
                            }).style(R.style.Dialog_NoAnimation)
                            .build();
                    mNextDialog.show();
                }
                break;
            // Runs only while answering (enam 0). Results are cached per question index in
            // questionMap: a hit sends the first stored question to the web page, a miss asks for
            // confirmation and runs the OCR search. Before any successful search the panel is
            // opened; after one the button toggles it.
            case R.id.ll_search_board:// 查找题目
                if (enam == 0) {
                    if (!mYoudao) {
                        if (!questionMap.containsKey(subjecCount)) {
                            getSearchSubject();
                        } else {
                            mLlYoudao.setVisibility(View.VISIBLE);
                            list = questionMap.get(subjecCount).getQuestions();
                            mQuestionEntity = list.get(0);
                            sendDataToJS();

                        }

                    } else {
                        if (!questionMap.containsKey(subjecCount)) {
                            getSearchSubject();
                        } else {
                            list = questionMap.get(subjecCount).getQuestions();
                            mQuestionEntity = list.get(0);
                            sendDataToJS();
                            if (mLlYoudao.getVisibility() == View.VISIBLE) {
                                mLlYoudao.setVisibility(View.GONE);
                            } else {
                                mLlYoudao.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    mLlYoudao.setVisibility(View.GONE);
                }

                break;
            case R.id.userEnter://用户退出
                getOverDialog();
                break;
        }
    }

    /**
     * Confirm dialog for ending the session; confirming runs quitClass, cancelling only dismisses
     * it.
     */
    private void getOverDialog() {
        mNextDialog = new DialogUtils.Builder(WhiteBoardActivity.this)
                .view(R.layout.dialog_next)
                .cancelable(false)
                .gravity(Gravity.CENTER)
                .settext("请确认已完成答疑,并告知对方答疑结束", R.id.dialog_next_content)
                .addViewOnclick(R.id.tv_sure, view -> {
                    if (mNextDialog.isShowing()) {
                        mNextDialog.dismiss();
                    }
                    quitClass();
                })
                .addViewOnclick(R.id.tv_cancel, view -> {
                    if (mNextDialog.isShowing()) {
                        mNextDialog.dismiss();
                    }
                }).style(R.style.Dialog_NoAnimation)
                .build();
        mNextDialog.show();
    }

    /**
     * Asks before an OCR search; confirming shows the loading dialog and downloads the image at
     * the current index subjecCount.
     */
    private void getSearchSubject() {
        mYoudaoDiglog = new DialogUtils.Builder(WhiteBoardActivity.this)
                .view(R.layout.dialog_youdao)
                .style(R.style.Dialog_NoAnimation)
                .gravity(Gravity.CENTER)
                .addViewOnclick(R.id.tv_cancel, view -> {
                    if (mYoudaoDiglog.isShowing()) {
                        mYoudaoDiglog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_sure, view -> {
                    if (mYoudaoDiglog.isShowing()) {
                        mYoudaoDiglog.dismiss();
                    }
                    loadDialog.show();
                    getQuestionBitmap(subjecCount);
                })
                .build();
        mYoudaoDiglog.show();
    }

    /**
     * Downloads and searches off the main thread, posting UI changes back with runOnUiThread.
     * position is fixed when the call is made, so the result is cached under the index that was
     * searched even if subjecCount changes meanwhile.
     */
    private void getQuestionBitmap(int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                URL myFileUrl = null;

                try {
                    myFileUrl = new URL(urlList.get(position));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    mBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException | NullPointerException e) {
                    // A bad URL leaves myFileUrl null; both end as a failed download.
                    e.printStackTrace();
                    mBitmap = null;
                }
                // A failed download ends here: the loading dialog closes, the search flag is
                // cleared, and a toast reports it.
                if (mBitmap == null) {
                    runOnUiThread(() -> {
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        mYoudao = false;
                        ToastUtils.show(WhiteBoardActivity.this, "题目图片加载失败");
                    });
                    return;
                }
                // Fills mBases64 with the compressed image, which the search then uses as its
                // input.
                getBitmap();
                SearchingImageQuestion.getInstance(mTps).startSearching(mBases64, new OCRListener() {
                    @Override
                    public void onError(OcrErrorCode error) {
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        runOnUiThread(() -> {
                            mYoudao = false;
                            ToastUtils.show(WhiteBoardActivity.this, "对不起，没有搜到这道题");
                            mLlYoudao.setVisibility(View.GONE);
                        });

                    }

                    // On success the result JSON is parsed with Gson, cached under position, the
                    // panel is shown, the flag set, and the first question sent to the web page;
                    // the presenter is also told a search was made.
                    @Override
                    public void onResult(String s) {
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        runOnUiThread(() -> {
                            presenter.teacherSearch(mId + "");
                            mLlYoudao.setVisibility(View.VISIBLE);
                            mYoudao = true;
                            Gson gson = new Gson();
                            searchQuestionResult = gson.fromJson(s, SearchQuestionResult.class);
                            questionMap.put(position, searchQuestionResult);
                            list = questionMap.get(position).getQuestions();
                            mQuestionEntity = list.get(0);
                            sendDataToJS();
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the payload for the web page from mQuestionEntity; with no entity the result is "{}".
     * The subject and comment entries are empty strings.
     */
    public String getJsonObject() {
        JsonObject jsonObject = new JsonObject();
        if (mQuestionEntity != null) {
            jsonObject.addProperty("id", mQuestionEntity.getId());
            jsonObject.addProperty("question", mQuestionEntity.getContent());
            jsonObject.addProperty("answer", mQuestionEntity.getAnswer());
            jsonObject.addProperty("subject", "");
            jsonObject.addProperty("comment", "");
            jsonObject.addProperty("analysis", mQuestionEntity.getAnalysis()); //试题答案解析
            jsonObject.addProperty("knowledge", mQuestionEntity.getKnowledge()); //考点
        }
        return jsonObject.toString();
    }

    /**
     * Calls the page's "getQuestionData" handler with the JSON from getJsonObject; the reply is
     * ignored.
     */
    final void sendDataToJS() {

        mWebView.callHandler("getQuestionData", getJsonObject(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Sends a command to the peer: the first argument goes under "msg" and the second under
     * "imageURL", encoded as UTF-8 JSON and sent as custom command 1. Example: sendMsg("摄像头", "1")
     * sends an object with msg 摄像头 and imageURL 1. The video engine must exist, so calls rely on
     * initTrtc having run.
     */
    private void sendMsg(String imgUrl, String content) {
        Map map = new HashMap();
        map.put("msg", imgUrl);
        map.put("imageURL", content);
        Gson gson = new Gson();
        String jsonxxs = gson.toJson(map);
        try {
            mBa = jsonxxs.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mTrtcCloud.sendCustomCmdMsg(1, mBa, true, true);

    }

    /**
     * Confirmation dialog for an OCR search, rebuilt on each call to getSearchSubject.
     */
    private DialogUtils mYoudaoDiglog;

    /**
     * @param url        url
     * @param imgAll     1查看 0 新题
     * @param page       当前第几题
     * @param isOrtiexam 是否开始审题 1 开始 0未开始
     */
    private void showPic(String url, int imgAll, int page, int isOrtiexam) {
        // Does nothing while a question dialog is already open. The closing paths set mImgDialog
        // to null so a later call can build a new one. The dialog's listeners keep the imgAll of
        // the call that built it.
        if (mImgDialog == null) {
            mImgDialog = new DialogUtils.Builder(WhiteBoardActivity.this)
                    .cancelable(false)
                    .view(R.layout.item_subject)
                    .addViewOnclick(R.id.iv_image, v -> getAnswer(imgAll, tvTime))
                    .gravity(Gravity.CENTER).style(R.style.Dialog_NoAnimation)
                    .build();
            mImgDialog.show();
            ImageView ivImage = mImgDialog.findViewById(R.id.iv_image);
            tvTime = mImgDialog.findViewById(R.id.tvTime);
            TextView tvAnswer = mImgDialog.findViewById(R.id.tvAnswer);
            TextView tvNotAnswer = mImgDialog.findViewById(R.id.tvNotAnswer);
            // When the review starts (isOrtiexam 1) the image is hidden and the answer and decline
            // buttons are shown; otherwise the image is shown, and tapping it acts like answering.
            if (isOrtiexam == 1) {
                ivImage.setVisibility(View.GONE);
                tvNotAnswer.setVisibility(View.VISIBLE);
                tvAnswer.setVisibility(View.VISIBLE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                tvNotAnswer.setVisibility(View.GONE);
                tvAnswer.setVisibility(View.GONE);
            }
            // Declining closes the dialog and asks the server to cancel; the session ends only if
            // that request succeeds.
            tvNotAnswer.setOnClickListener(v -> {
                if (mImgDialog.isShowing()) {
                    mImgDialog.dismiss();
                    mImgDialog = null;
                }
                getNotAnswer(mId);
            });

            tvAnswer.setOnClickListener(v -> getAnswer(imgAll, tvTime));
            // url is a JSON array of image URLs; one pager page is inflated for each URL.
            urlList = (ArrayList<String>) JSONArray.parseArray(url, String.class);
            viewList.clear();
            for (int i = 0; i < urlList.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_subject_content, null);
                viewList.add(view);
            }
            viewPager = mImgDialog.findViewById(R.id.viewPager);
            ViewPagerAdapterImg adapter = new ViewPagerAdapterImg(viewList, urlList);
            viewPager.setAdapter(adapter);
            // The pager arrows move subjecCount with the page and send the matching page command
            // to the peer.
            adapter.setOnItemChcekCheckListener(new ViewPagerAdapterImg.OnItemChcekCheckListener() {
                @Override
                public void scrollLeft() {
                    sendMsg("上一页题目", "");
                    subjecCount = subjecCount - 1;
                    viewPager.arrowScroll(View.FOCUS_BACKWARD);
                }

                @Override
                public void scrollRight() {
                    sendMsg("下一页题目", "");
                    subjecCount = subjecCount + 1;
                    viewPager.arrowScroll(View.FOCUS_FORWARD);
                }
            });
            // New question: starts at the first image, starts the countdown and switches to the
            // running layout. View mode: opens the requested page, hides the countdown, and
            // updates the title image and the "n/total" counter, which is hidden when there is
            // only one image.
            if (imgAll == 0) {
                viewPager.setCurrentItem(0);
                initTime(tvTime);
                mIvExaming.setBackground(getResources().getDrawable(R.drawable.start_paint));
                mTvTime.setVisibility(View.GONE);
                mTimer.setVisibility(View.VISIBLE);
                bindView(R.id.rl_video, false);
                bindView(R.id.left_video, true);
            } else {
                tvTime.setVisibility(View.GONE);
                viewPager.setCurrentItem(page);
                currentItem = viewPager.getCurrentItem();
                if (urlList.size() == 1) {
                    tvCountPage.setVisibility(View.GONE);

                } else {
                    String value = "<font color='#338CFF'>" + (subjecCount + 1) + "</font>/" + urlList.size();
                    tvCountPage.setText(Html.fromHtml(value));
                }
                ImageLoader.getInstance().displayImage(mIvTitle, urlList.get(subjecCount));
            }
        }
    }

    /**
     * quitAnswer 1 marks the decline. A successful server call ends the session; a failure shows
     * the server message and the session continues.
     */
    private void getNotAnswer(int mId) {
        quitAnswer = 1;
        ApiService.apiService(APP.getInstance())
                .quitAnswer(mId, new ApiListener<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp resp) {
                        quitClass();
                    }

                    @Override
                    public void onFailure(CommonResp resp, String message) {
                        ToastUtils.show(WhiteBoardActivity.this, message);
                    }
                });
    }

    /**
     * Closes the question dialog and stops the countdown. With searchType 1 (view mode) it updates
     * the counter and title image for the chosen question, sends "结束审题" with "2", hides the end
     * button and stores the index. In any other case the index returns to 0 and is stored.
     */
    private void getAnswer(int searchType, TextView timeView) {
        // quitAnswer 2 makes the countdown's onComplete send "结束审题" and start the timer.
        quitAnswer = 2;
        if (mImgDialog.isShowing()) {
            mImgDialog.dismiss();
            mImgDialog = null;
        }
        if (mCountDown != null) {
            mCountDown.stop();
            mCountDown = null;
        }
        if (searchType == 1) {
            int i = subjecCount + 1;
            String value = "<font color='#338CFF'>" + i + "</font>/" + urlList.size();
            tvCountPage.setText(Html.fromHtml(value));
            ImageLoader.getInstance().displayImage(mIvTitle, urlList.get(subjecCount));
            sendMsg("结束审题", "2");
            tvUserEnter.setVisibility(View.GONE);
            LocalDataUtils.saveQuestionCount(subjecCount);
        } else {
            subjecCount = 0;
            LocalDataUtils.saveQuestionCount(subjecCount);
        }
    }

    /**
     * Last JPEG encoding and its Base64 text; mBases64 is the input to the OCR search.
     */
    private ByteArrayOutputStream mBaos;
    private String mBases64;

    /**
     * Encodes mBitmap as JPEG at quality 100, then lowers the quality by 10 per pass until the
     * Base64 text is at most 524,288 characters (1024 * 512). Base64 uses 4 characters for every 3
     * bytes, so that limit means a JPEG of about 393,216 bytes. Example: 600,000 characters at
     * quality 100 leads to a pass at 90, then 80, and so on until one fits.
     */
    private void getBitmap() {
        mBaos = new ByteArrayOutputStream();
        int options = 100;
        mBitmap.compress(Bitmap.CompressFormat.JPEG, options, mBaos);
        mBases64 = EncryptHelper.getBase64(mBaos.toByteArray());
        long length = mBases64.length();
        while (true) {
            if (length <= 1024 * 512) {
                break;
            }
            options -= 10;
            mBaos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, options, mBaos);
            mBases64 = EncryptHelper.getBase64(mBaos.toByteArray());
            length = mBases64.length();
        }
    }

    /**
     * Stops the chronometer and records the elapsed milliseconds. Example: a pause after 90 s
     * stores 90000; setTimer on a fresh entry then sets the base to now - 90000, and the display
     * continues from 01:30.
     */
    private void pauseTime() {
        mTimer.stop();
        recordingTime = SystemClock.elapsedRealtime() - mTimer.getBase();
    }

    /**
     * Re-entry with board status 1 rebuilds the base from the saved seconds: 330 becomes now -
     * 330000, which shows 05:30. Re-entry with any other status leaves the base unchanged.
     */
    private void setTimer() {
        if (incomeRoom == 1) {
            if (LocalDataUtils.getBoardStatus() == 1) {
                mTimer.setBase(SystemClock.elapsedRealtime() - LocalDataUtils.getQuestionTime() * 1000);
            }
        } else {
            long time = SystemClock.elapsedRealtime() - recordingTime;
            mTimer.setBase(time);
        }
        //开始计时
        if (mTimeType != 1) {
            // The hour prefix is computed once from the elapsed time when the clock starts and is
            // not updated while it runs. With 0 hours elapsed the format becomes "00:%s", giving
            // text such as "00:05:30".
            long mTimes = SystemClock.elapsedRealtime() - mTimer.getBase();
            int hour = (int) (mTimes / 1000 / 3600);
            mTimer.setFormat("0" + hour + ":%s");
        }
        // Starts counting and then starts the periodic save that a later re-entry resumes from.
        mTimer.start();
        saveQuestionTime();

    }

    /**
     * Every 10,000 ms a timer thread posts what=1 to a main-thread handler. The handler stores the
     * chronometer reading in seconds so a re-entered room can resume the clock. Each call creates
     * a new Timer, stopping the one before, and a new handler.
     */
    private void saveQuestionTime() {
        myHandler = new MyHandler(WhiteBoardActivity.this) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    LocalDataUtils.saveQuestionTime(getTemp1());
                }
                super.handleMessage(msg);
            }
        };

        if (mSaveTimer != null) {
            mSaveTimer.cancel();
        }
        mSaveTimer = new Timer();
        mSaveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        }, 0, 10000);
    }

    /**
     * Returns seconds for the periodic save. For "00:05:30" this gives 0*3600 + 5*60 + 30 = 330;
     * a text without the hour prefix ("05:30") counts as 0 hours. setTimer later turns the saved
     * value back into a chronometer base by multiplying by 1000.
     */
    private int getTemp1() {
        String time = mTimer.getText().toString();
        String[] split = time.split(":");
        if (split.length == 2) split = new String[]{"0", split[0], split[1]};
        return Integer.parseInt(split[0]) * 3600 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
    }

    /**
     * Starts a countdown of 180 shown in the dialog label with a seconds suffix. When it reaches 0
     * the dialog closes, the peer gets "结束审题" with "1", and the timer starts.
     */
    private void initTime(TextView tvTime) {
        mCountDown = new RxCountDown();
        mCountDown.start(180);
        mCountDown.setCountDownTimeListener(new RxCountDownAdapter() {

            @Override
            public void onNext(Integer time) {
                super.onNext(time);
                if (time == 0) {
                    if (mImgDialog != null && mImgDialog.isShowing()) {
                        mImgDialog.dismiss();
                        mImgDialog = null;
                    }
                    sendMsg("结束审题", "1");
                    setTimer();
                } else {
                    tvTime.setText(time + "秒");
                }
            }

            // On completion the dialog and old board view are removed, and the index and counter
            // return to the first image. If answering was chosen (quitAnswer 2) the end message is
            // sent and the timer started. If a board exists it is wiped with drawing enabled,
            // local video moves to view 03 and the student to view 04, and addBoardView installs a
            // new board.
            @Override
            public void onComplete() {
                super.onComplete();
                if (mImgDialog != null && mImgDialog.isShowing()) {
                    mImgDialog.dismiss();
                    mImgDialog = null;
                }
                if (mContainer != null) {
                    mContainer.removeView(mBoardview);
                }
                subjecCount = 0;
                if (urlList.size() == 1) {
                    tvCountPage.setVisibility(View.GONE);
                } else {
                    String value = "<font color='#338CFF'>1</font>/" + urlList.size();
                    tvCountPage.setText(Html.fromHtml(value));
                }
                ImageLoader.getInstance().displayImage(mIvTitle, urlList.get(0));
                if (quitAnswer == 2) {
                    sendMsg("结束审题", "1");
                    setTimer();
                }
                if (mBoard != null) {
                    mBoard.reset();
                    mBoard.clear(true);
                    mBoard.setDrawEnable(true);
                    mTrtcCloud.stopLocalPreview();
                    //启动本地视频预览
                    mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView03);
                    mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView04);
                    addBoardView();
                }
            }
        });
    }


    /**
     * 选取画笔弹出框
     */
    private void showPaintbrush() {
        // A new popup is built on every pen tap, anchored below ll_right at offsets 200 and 100.
        // Picking orange, blue or dark gray closes it and applies that brush color; the orange is
        // the same one joinClass sets initially.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_paint_brush, null);
        NiceImageView ivOrange = contentView.findViewById(R.id.iv_orange);
        NiceImageView ivBlue = contentView.findViewById(R.id.iv_blue);
        NiceImageView ivBlack = contentView.findViewById(R.id.iv_black);
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(bindView(R.id.ll_right), 200, 100);
        ivOrange.setOnClickListener(v -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mTEduBoardColor = new TEduBoardController.TEduBoardColor(Color.parseColor("#FF6B4C"));
            mBoard.setBrushColor(mTEduBoardColor);
        });
        ivBlue.setOnClickListener(v -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mTEduBoardColor = new TEduBoardController.TEduBoardColor(Color.parseColor("#338CFF"));
            mBoard.setBrushColor(mTEduBoardColor);
        });
        ivBlack.setOnClickListener(v -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mTEduBoardColor = new TEduBoardController.TEduBoardColor(Color.parseColor("#333333"));
            mBoard.setBrushColor(mTEduBoardColor);
        });

    }

    /**
     * Bytes of the last command encoded by sendMsg.
     */
    private byte[] mBa;
    /**
     * imageURL value of the last received command; static, so it is shared across instances of
     * this activity.
     */
    private static String imageUrl = "";

    /**
     * Reads the chronometer text as "hh:mm:ss" and returns whole minutes, rounded up. For
     * "00:05:30" that is 0*60 + 5 = 5, and the non-zero seconds make it 6. For "00:05:00" it
     * returns 5. quitClass treats 0 as "no time was spent". A text without the hour prefix that
     * setTimer adds ("05:30") counts as 0 hours.
     */
    public int getTemp() {
        String time = mTimer.getText().toString();
        String[] split = time.split(":");
        if (split.length == 2) split = new String[]{"0", split[0], split[1]};
        int secondTemp = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
        int aInt = Integer.parseInt(split[2]);
        if (aInt != 0) {
            secondTemp++;
        }
        return secondTemp;
    }

    /**
     * 创建白板并添加到容器中
     */
    private void addBoardView() {
        // Each call creates a new controller, authenticated with the app id, user id and signature
        // and bound to mRoomId, with timSync set and data sync enabled. The eraser (tool 2) gets a
        // custom cursor image and the pen (tool 1) is selected.
        TEduBoardController.TEduBoardAuthParam authParam = new TEduBoardController.TEduBoardAuthParam(Constant.SDKAPPID, mUserID, mUserSig);
        TEduBoardController.TEduBoardInitParam initParam = new TEduBoardController.TEduBoardInitParam();
        initParam.timSync = true;
        mBoard = new TEduBoardController(this);
        mBoard.init(authParam, mRoomId, initParam);
        mBoardview = mBoard.getBoardRenderView();
        TEduBoardController.TEduBoardCursorIcon icon = new TEduBoardController.TEduBoardCursorIcon();
        icon.cursor = "url";
        icon.url = "https://assets.example/icons/eraser.png";
        //橡皮擦光标
        mBoard.setCursorIcon(2, icon);
        mBoard.setToolType(1);
        mBoard.setDataSyncEnable(true);
        // A fresh entry wipes the board; re-entry keeps the synced content so earlier drawing
        // reappears.
        if (incomeRoom == 0) {
            mBoard.reset();
            mBoard.clear(true);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Clears the container first so it holds only this new board view.
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(mBoardview, layoutParams);
        }
    }

    /**
     * 监听白板
     */
    private class MyBoardCallback implements TEduBoardController.TEduBoardCallback {
        /**
         * Weak reference to the activity; the undo and redo callbacks return early once it has
         * been collected.
         */
        WeakReference<WhiteBoardActivity> mActivityRef;

        MyBoardCallback(WhiteBoardActivity activity) {
            this.mActivityRef = new WeakReference<WhiteBoardActivity>(activity);
        }

        /**
         * 添加转码文件的回调
         *
         * @param url 文件标识
         */
        @Override
        public void onTEBAddTranscodeFile(String url) {
            TXLog.i(TAG, "onTEBAddTranscodeFile:" + url);
        }

        /**
         * 错误回调
         */
        @Override
        public void onTEBError(int code, String msg) {
            TXLog.i(TAG, "onTEBError:" + code + "|" + msg);
        }

        /**
         * 警告回调notice
         */
        @Override
        public void onTEBWarning(int code, String msg) {
            TXLog.i(TAG, "onTEBWarning:" + code + "|" + msg);
        }

        /**
         * 画板准备就绪的回调
         */
        @Override
        public void onTEBInit() {
            // Once the board is ready, the phase follows the stored status (status 1 gives enam 0,
            // anything else gives enam 1), and a board view is added to the container.
            WhiteBoardActivity activity = mActivityRef.get();
            if (LocalDataUtils.getBoardStatus() == 1) {
                enam = 0;
            } else {
                enam = 1;
            }
            activity.addBoardView();
        }

        /**
         * 历史数据同步的完成回调
         */
        @Override
        public void onTEBHistroyDataSyncCompleted() {
            WhiteBoardActivity activity = mActivityRef.get();
        }

        /**
         * 添加白板的回调
         *
         * @param boardList    白板列表
         * @param addedBoardId 新增的白板Id
         */
        @Override
        public void onTEBAddBoard(List<String> boardList, String addedBoardId) {
            TXLog.i(TAG, "onTEBAddBoard:" + addedBoardId);
        }

        /**
         * 删除白板的回调
         *
         * @param boardIdList  白板列表
         * @param deleteBoardId 删除的白板Id
         */
        @Override
        public void onTEBDeleteBoard(List<String> boardIdList, String deleteBoardId) {
            TXLog.i(TAG, "onTEBDeleteBoard:" + deleteBoardId + "|" + boardIdList);
        }

        /**
         * 切换到指定白板的回调
         *
         * @param boardId       当前白板id
         * @param fileId      当前白板所属文件id
         */
        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {
            TXLog.i(TAG, "onTEBGotoBoard:" + fileId + "|" + boardId);

        }

        /**
         * 跳转到指定步骤回调
         *
         * @param currentStep 当前步骤
         * @param totalStep   总步骤
         */
        @Override
        public void onTEBGotoStep(int currentStep, int totalStep) {
            TXLog.i(TAG, "onTEBGotoStep:" + currentStep + "|" + totalStep);
        }

        /**
         * 框选完成回调
         */
        @Override
        public void onTEBRectSelected() {
            TXLog.i(TAG, "onTEBRectSelected:");
        }

        /**
         * 刷新白板的回调
         */
        @Override
        public void onTEBRefresh() {
            TXLog.i(TAG, "onTEBRefresh:");

        }

        /**
         * 撤销还原的按钮状态改变时的回调
         *
         * @param status 是否可撤销
         */
        @Override
        public void onTEBUndoStatusChanged(boolean status) {
            WhiteBoardActivity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            activity.mCanUndo = status;
        }

        /**
         * 恢复撤销的按钮状态改变时的回调
         *
         * @param status 是否可恢复撤销
         */
        @Override
        public void onTEBRedoStatusChanged(boolean status) {
            WhiteBoardActivity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            activity.mCanRedo = status;
        }

        /**
         * 文件上传过程中的进度变化回调
         *
         */
        @Override
        public void onTEBFileUploadProgress(String filePath, int uploadedBytes, int totalBytes, int fileType, float currentTime) {
            TXLog.i(TAG, "onTEBFileUploadProgress:" + filePath + " percent:" + currentTime);
        }

        /**
         * 文件上传结果的回调
         *
         */
        @Override
        public void onTEBFileUploadStatus(String filePath, int status, int code, String message) {
            TXLog.i(TAG, "onTEBFileUploadStatus:" + filePath + " status:" + status);
        }

        /**
         * 图片文件上传成功的回调
         *
         * @param imageId 唯一标识
         */
        @Override
        public void onTEBAddImagesFile(String imageId) {
            Log.i(TAG, "onTEBAddImagesFile:" + imageId);
            // Asks the board for information on the uploaded image.
            mActivityRef.get().mBoard.getFileInfo(imageId);
        }

        /**
         * 视频的播放状态发生变化时回调
         */
        @Override
        public void onTEBVideoStatusChanged(String file, int code, float currentTime, float totalTime) {
            Log.i(TAG, "onTEBVideoStatusChanged:" + file + " | " + code + "|" + currentTime);
        }

        /**
         * 截图结果回调
         */
        @Override
        public void onTEBSnapshot(String path, int module, String drawingId) {
            Log.i(TAG, "onTEBSnapshot:" + path + " | " + module + "|" + drawingId);
        }

        /**
         * 图片状态变化的回调
         *
         */
        @Override
        public void onTEBImageStatusChanged(String operationtype, String file, int code) {
            TXLog.i(TAG, "onTEBImageStatusChanged:" + operationtype + "|" + file + "|" + code);
        }

        /**
         * URL背景图片加载成功的回调
         *
         * @param url 背景图url
         */
        @Override
        public void onTEBSetBackgroundImage(String url) {
            Log.i(TAG, "onTEBSetBackgroundImage:" + url);
        }

        /**
         * 添加背景图片元素事件
         *
         * @param param 参数详情
         */
        @Override
        public void onTEBAddImageElement(String param) {
            Log.i(TAG, "onTEBAddImageElement:" + param);

        }

        /**
         * H5背景状态变化的回调
         *
         * @param requestId 请求id
         * @param url       url
         * @param code      状态
         */
        @Override
        public void onTEBBackgroundH5StatusChanged(String requestId, String url, int code) {
            Log.i(TAG, "onTEBBackgroundH5StatusChanged:" + requestId + " url:" + url + " status:" + code);
        }

        @Override
        public void onTEBDeleteFile(String fileId) {

        }

        @Override
        public void onTEBFileTranscodeProgress(String message, String currentPage, String totalPages, TEduBoardController.TEduBoardTranscodeFileResult result) {

        }

        @Override
        public void onTEBH5FileStatusChanged(String message, int code) {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int code, String message, String totalPages) {

        }

        @Override
        public void onTEBSwitchFile(String message) {

        }

        @Override
        public void onTEBSyncData(String data) {
        }

    }

    /**
     * Order status 5 is treated as a cancellation by the student, which shows a toast and ends the
     * session.
     */
    @Override
    public void getOrderSucess(GetOrdeBean getOrdeBean) {
        if (getOrdeBean != null) {
            if (getOrdeBean.getData().getOrderStatus() == 5) {
                ToastUtils.show(this, "学生已经取消订单");
                quitClass();
            }
        }
    }

    /**
     * Ends the session when AppKillEvent is posted; runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(AppKillEvent appKillEvent) {
        ToastUtils.show(this, "主动杀死");
        quitClass();
    }

    @Override
    protected void onDestroy() {
        // Calls quitClass so the peer and server are told even when the activity is destroyed
        // without the end dialog. It then stops both timers, wipes and drops the board, frees the
        // bitmap, stops camera and microphone, stops the countdown, and unregisters from EventBus.
        super.onDestroy();
        quitClass();
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mSaveTimer != null) {
            mSaveTimer.cancel();
        }
        if (mBoard != null) {
            mContainer.removeAllViews();
            mBoard.reset();
            mBoard.clear(true);
            mBoard = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        unInitTrtc();
        removeBoardView();
        if (mCountDown != null) {
            mCountDown.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Number of quitClass calls made with time on the clock. quitClass can run from dialogs,
     * events and onDestroy, and the stopBordEvent is posted only on the first of those calls.
     */
    int count = 0;

    /**
     * Ends the session when NewStopEvent is posted; runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(NewStopEvent event) {
        quitClass();
    }

    /**
     * 移除白板视图
     */
    private void removeBoardView() {
        if (mBoard != null) {
            View view = mBoard.getBoardRenderView();
            if (mContainer != null && view != null) {
                mContainer.removeView(view);
            }
        }
    }

    /**
     * 停止本地预览和音频采集
     */
    private void unInitTrtc() {
        if (mTrtcCloud != null) {
            mTrtcCloud.stopLocalPreview();
            enableAudioCapture(false);
        }
    }

    /**
     * Ends the session. Minutes come from getTemp: a non-zero value posts stopBordEvent with the
     * order id and minutes, and zero posts TakeOrderEvent(0) and deletes the order. Both classroom
     * exits reset the stored board state and finish on success, and quitClassroom also finishes on
     * error. The board is then wiped and presenter.onLine is called.
     */
    private void quitClass() {
        if (mCountDown != null) {
            mCountDown.stop();
        }
        // The peer is told first, before the classroom is left.
        sendMsg("退出房间", "");
        int temp = getTemp();
        if (temp != 0) {
            if (count == 0) {
                EventBus.getDefault().post(new stopBordEvent(mId, temp));
            }
            count = count + 1;
        } else {
            EventBus.getDefault().post(new TakeOrderEvent(0));
            presenter.deleteOrder(mUserID1, mId, mRoomId);
        }
        mTICManager.destroyClassroom(mRoomId, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                LocalDataUtils.saveQuestionImg("");
                LocalDataUtils.saveBoardStatus(0);
                LocalDataUtils.saveBoardList(1);
                LocalDataUtils.saveBoardPages(1);
                LocalDataUtils.saveQuestionTime(0);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        mTICManager.quitClassroom(true, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                LocalDataUtils.saveQuestionImg("");
                LocalDataUtils.saveBoardStatus(0);
                LocalDataUtils.saveBoardList(1);
                LocalDataUtils.saveBoardPages(1);
                LocalDataUtils.saveQuestionTime(0);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                finish();
            }
        });
        if (null != mBoard) {
            mBoard.reset();
            mBoard.clear(true);
        }
        presenter.onLine();
    }

    /**
     * Back never reaches super. While waiting (enam 1) it shows a hint; while running (enam 0) it
     * asks for confirmation and quits through quitClass; with enam still 3 it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (enam == 1) {
            ToastUtils.show(WhiteBoardActivity.this, "答疑还未开始，请耐心等待");
        } else if (enam == 0) {
            mNextDialog = new DialogUtils.Builder(WhiteBoardActivity.this)
                    .view(R.layout.dialog_next)
                    .cancelable(false)
                    .gravity(Gravity.CENTER)
                    .settext("请确认已完成答疑,并告知对方答疑结束", R.id.dialog_next_content)
                    .addViewOnclick(R.id.tv_sure, view -> {
                        if (mNextDialog.isShowing()) {
                            mNextDialog.dismiss();
                        }
                        quitClass();
                    })
                    .addViewOnclick(R.id.tv_cancel, view -> {
                        if (mNextDialog.isShowing()) {
                            mNextDialog.dismiss();
                        }
                    }).style(R.style.Dialog_NoAnimation)
                    .build();
            mNextDialog.show();
        }

    }


    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_login_title;
    }

    /**
     * The solve-question result requested in loadData is left unused here.
     */
    @Override
    public void getQuestion(SolveQuestionBean solveQuestionBean) {

    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }
}
