/*
 * Runs a live question-answering session with one remote participant. It joins a classroom through
 * TICManager, streams camera and audio with TRTCCloud, hosts a shared drawing board, and swaps
 * small JSON commands with the peer over custom TRTC messages (sendMsg sends them,
 * onRecvCustomCmdMsg reads them). The session switches between two phases, tracked by enam and a
 * board status kept in LocalDataUtils: a review phase, where the question images show in a dialog
 * with a three-minute countdown, and an answering phase with drawing, page flipping and an
 * optional image-search panel in a web view. The stored board status, page and question index let
 * a re-entered room (incomeRoom 1) restore its phase. Elapsed seconds are counted by a repeating
 * handler message and stored in MMKV, and quitClass ends the session, posts the elapsed minutes on
 * EventBus and finishes the activity.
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
import android.view.ViewGroup;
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
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.LogUtil;
import com.shehuan.niv.NiceImageView;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.mmkv.MMKV;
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
import com.zalvotra.edu.teacher.base.BaseResp;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.dialog.DialogFinishLevel;
import com.zalvotra.edu.teacher.dialog.DialogMoneyTip;
import com.zalvotra.edu.teacher.event.AppKillEvent;
import com.zalvotra.edu.teacher.event.NewStopEvent;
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
import com.zalvotra.edu.teacher.utils.QuestionPopup;
import com.zalvotra.edu.teacher.utils.TimeFormat;
import com.zalvotra.edu.teacher.utils.TimeHelper;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for every toolbar view bound in initView, and its own
 * WhiteBoardViewer, so presenter results arrive through getQuestion and getOrderSucess.
 */
public class WhiteBoardActivity2 extends BaseBarActivity implements WhiteBoardViewer, View.OnClickListener,
        Thread.UncaughtExceptionHandler {
    @PresenterLifeCycle
    WhiteBoardPresenter presenter = new WhiteBoardPresenter(this);

    private static final String TAG = "THB";
    /**
     * Camera and audio options. Only mEnableFrontCamera is read here: each startLocalPreview call
     * passes it as the front-camera flag.
     */
    boolean mEnableAudio = true;
    boolean mEnableCamera = true;
    boolean mEnableFrontCamera = true;
    boolean mEnableAudioRouteSpeaker = true;
    /**
     * Kept current by MyBoardCallback's undo and redo status callbacks. Nothing in this class
     * reads them.
     */
    boolean mCanRedo = false;
    boolean mCanUndo = false;
    boolean mCanTime = false;
    private DelayClickImageView tvUserEnter, ivEraser, ivPen, ivQuestion, ivClear;
    private String mUserID, teacherGender;
    /**
     * enam drives the phase buttons: 1 means the examing button starts the review, 0 means it asks
     * to end the session, and the next and search buttons act only at 0. incomeRoom 1 marks a
     * re-entered room whose phase is restored from LocalDataUtils.
     */
    private int mRoomId, mUserID1, mFrom, enam = 3, teduBoardToolTypePen, mI = 0, currentItem, incomeRoom;
    int mId;
    boolean mYoudao = false;
    private List<String> mBoardList;
    private String mBases64, mUserSig, office, text, officeHour;
    private TextView tvCountPage;
    private LinearLayout ll_camera, ll_question;
    private DelayClickImageView mIvTitle, mImgRight, mImgLeft, mIvExaming;
    private FrameLayout mContainer;
    /**
     * 0 until a choice is made in the question dialog; getNotAnswer sets 1 and getAnswer sets 2.
     * initTime's onComplete sends the timed-out end-of-review message only when it is 2.
     */
    private int quitAnswer = 0;
    private QuestionPopup mQuestionPopup;

    private ArrayList<View> viewList = new ArrayList<>();
    RelativeLayout mLlYoudao;
    private ViewPager viewPager;
    /**
     * subjecCount is the 0-based index of the question image now shown, moved by the dialog's
     * arrow callbacks and reset to 0 by getAnswer and the countdown's end. It is also the key of
     * questionMap.
     */
    private int subjecCount = 0, mCurrentTime = 0;
    /**
     * Question image URLs parsed from the JSON array in mUrl. showPic rebuilds it, and saveTopic
     * reloads it from LocalDataUtils on re-entry.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private BridgeWebView mWebView;
    private ImageView ivHead2, ivCamera, ivCamera1, ivCamera2, ivImage4;
    private RelativeLayout rlCamera1, rlCamera2;
    private TXCloudVideoView mTXCloudVideoView01, mTXCloudVideoView02, mTXCloudVideoView03, mTXCloudVideoView04;
    private MyBoardCallback mBoardCallback;
    private String mCurrentBoard, mMsg;
    private MyHandler myHandler;
    private boolean mCameraOpen = false;
    private TextView tvSingle;
    private DialogUtils mImgDialog, mNextDialog, mYoudaoDiglog;
    private DialogFinishLevel mDialogFinishLevel;
    private Chronometer mTimer;
    private TextView tvTime, mTvCount, mTvTime, mNewTime;
    private TEduBoardController.TEduBoardColor mTEduBoardColor;
    private PopupWindow mPopupWindow;
    private String mUserId2;
    private TEduBoardController mBoard;
    private TICManager mTICManager;
    private byte[] mBa;
    private ByteArrayOutputStream mBaos;
    private ImageView mIvQuestion;
    private int mTimeType = 0;
    private ImageView mIvHead02, mIvHead01;
    private DialogMoneyTip mDialogMoneyTip;
    private RxCountDown mCountDown;
    private TRTCCloud mTrtcCloud;
    private String mUrl;
    private Bitmap mBitmap;
    /**
     * Static, so the last image URL received from the peer is shared by every instance of this
     * activity. A message without a string imageURL sets it to null.
     */
    private static String imageUrl = "";
    List<QuestionEntity> list = new ArrayList<>();
    /**
     * Caches one search result per question index, so searching the same question again skips the
     * download and OCR. Cleared when the peer sends a new question image.
     */
    HashMap<Integer, SearchQuestionResult> questionMap = new HashMap<>();
    SearchQuestionResult searchQuestionResult;
    QuestionEntity mQuestionEntity;
    int size = 0;
    /**
     * Chronometer milliseconds saved by pauseTime, so setTimer can restart the chronometer from
     * where it stopped rather than from zero.
     */
    private long recordingTime = 0;
    int count = 0;
    private View mBoardview;
    private OCRParameters mTps;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on while the session runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_white_board_view2);
        // Registered here and unregistered at the end of onDestroy, so the @Subscribe methods
        // receive events only while this activity exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Sends the exit command to the peer so its side leaves the room when this thread dies.
        sendMsg("退出房间", "");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // TICManager is a shared instance; joinClass and quitClass use it to enter and leave the
        // classroom.
        mTICManager = TICManager.getInstance();

        mUserID = LocalDataUtils.getImid();
        mUserSig = LocalDataUtils.getUserSig();

        // Views are bound before the extras are read because loadData fills mIvTitle and
        // tvCountPage right after.
        initView();
        //获取传递过来的值
        mId = getIntent().getIntExtra("id", 0);
        // This int becomes the classroom id in joinClass and the room id for the board in
        // addBoardView.
        mRoomId = getIntent().getIntExtra("teacherId", 0);
        mUserID1 = getIntent().getIntExtra("USERID", 0);

        // A JSON array of question image URLs, parsed here to show the first image and later by
        // showPic to fill the pager.
        mUrl = getIntent().getStringExtra("img");
        mFrom = getIntent().getIntExtra("from", 0);
        incomeRoom = getIntent().getIntExtra("incomeRoom", 0);
        text = getIntent().getStringExtra("text");
        office = getIntent().getStringExtra("officeHour");

        // Parsed with fastjson; the first URL becomes the title image and the label reads "1/N",
        // with the 1 in blue. For three URLs the label shows 1/3.
        List<String> details_pics = JSONArray.parseArray(mUrl, String.class);
        String s = "<font color='#338CFF'>1</font>" + "/" + details_pics.size();
        ImageLoader.getInstance().displayImage(mIvTitle, details_pics.get(0));
        tvCountPage.setText(Html.fromHtml(s));

        // A fresh entry clears the stored board status, so later reads of
        // LocalDataUtils.getBoardStatus() see the review phase as not started.
        if (incomeRoom == 0) {
            LocalDataUtils.saveBoardStatus(0);
        }

        // joinClass must run before initTrtc because the board callback set up there drives
        // addBoardView, while initTrtc may already need the board on re-entry through saveTopic.
        joinClass();
        initTrtc();
        // Asks the presenter for the question details by id; the result reaches getQuestion, which
        // leaves it unused.
        presenter.getSolveQuestion("" + mId);

        initPopup();
        initDialog();
        resetIcon();
        // from 0 reports the session start through startAnswerClass and any other value through
        // startAppointClass. Both calls ignore success and failure.
        if (mFrom == 0) {
            startAnswerClass();
        } else {
            startAppointClass();
        }

    }

    private void startAnswerClass() {
        // Tells the server that the answering session with this id has started. Neither callback
        // acts on the reply.
        ApiService.apiService(APP.getInstance())
                .startAnswerClass("" + mId, new ApiListener<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp resp) {

                    }

                    @Override
                    public void onFailure(BaseResp resp, String msg) {

                    }
                });
    }

    private void startAppointClass() {
        // Same as startAnswerClass but for a booked session, chosen when the from extra is not 0.
        ApiService.apiService(APP.getInstance())
                .startAppointClass("" + mId, new ApiListener<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp resp) {

                    }

                    @Override
                    public void onFailure(BaseResp resp, String msg) {

                    }
                });
    }

    private void initDialog() {
        // The finish-confirm dialog shown by the end and user-enter buttons.
        mDialogFinishLevel = new DialogFinishLevel(this, new DialogFinishLevel.ClickListener() {
            @Override
            public void confirm() {
                // office holds the session start time as a string, turned into epoch milliseconds
                // by TimeHelper.stringToTime.
                long mils = TimeHelper.stringToTime(office);
                // Ending is refused during the first three minutes (180000 ms). For a start two
                // minutes ago, 120000 is below 180000, so only a toast appears; at four minutes
                // quitClass runs.
                if ((System.currentTimeMillis() - mils) < 3 * 60 * 1000) {
                    ToastUtils.show("时间少于三分钟");
                } else {
                    quitClass();
                }
            }
        });
    }

    private void initPopup() {
        // The popup gets the text extra, so initPopup must run after loadData reads it.
        mQuestionPopup = new QuestionPopup(this, text);


    }

    private void joinClass() {
        /**
         * classroomOption 为加入课堂时所需的选项：
         * classId 	    为课堂 ID，房间 ID， 相同的课堂 ID，表示同一个教室内
         * boardInitPara 为白板初始化参数，其中 brushColor 为画笔颜色
         * boardCallback 为白板事件回调
         */
        mBoardCallback = new MyBoardCallback(this);
        // These init parameters only set the default brush colour; addBoardView builds its own
        // parameters for the board it creates.
        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
        param.brushColor = new TEduBoardController.TEduBoardColor(Color.parseColor("#FF6B4C"));
        TICClassroomOption classroomOption = new TICClassroomOption();
        // Peers that join with the same classId share one classroom.
        classroomOption.classId = mRoomId;
        classroomOption.boardCallback = mBoardCallback;
        classroomOption.boardInitPara = param;
        Log.d("board_dev", "classroomOption " + classroomOption.classId);

        // 加入课堂
        mTICManager.joinClassroom(classroomOption, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                String json = new Gson().toJson(data);
                // After joining, getAnswer with type 0 resets subjecCount to 0 and stores that
                // index, so no earlier question index carries over. Its tvTime argument is not
                // read.
                getAnswer(0, tvTime);
                Log.d("board_dev", "onSuccess =" + json);
            }

            @Override
            public void onError(String module, int errId, String errMsg) {
                Log.d("board_dev", "onError =" + errMsg);
            }
        });
    }

    /**
     * Switches the layout back to the review phase: the examing icon, the review-time text in
     * place of the chronometer, and the video area.
     */
    private void nextTopic() {
        bindView(R.id.rl_video, true);
        bindView(R.id.left_video, false);

        mIvExaming.setBackground(getResources().getDrawable(R.drawable.examing));
        mTvTime.setVisibility(View.VISIBLE);
        mTimer.setVisibility(View.GONE);
        // Only a re-entered room recomputes enam here: stored status 0 gives 1, so the next
        // examing tap starts the review, and status 1 gives 0.
        if (incomeRoom == 1) {
            if (LocalDataUtils.getBoardStatus() == 0) {
                enam = 1;
            } else {
                enam = 0;
            }
        }

    }

    /**
     * Switches the layout to the answering phase: hides the search panel, shows the chronometer
     * and turns off drawing on the current board.
     */
    private void saveTopic() {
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

        // Fresh entry: the local preview is stopped and restarted into view 03, and the remote
        // video goes into view 04. mUserId2 is the id last reported by onUserVideoAvailable.
        if (incomeRoom == 0) {
            mTrtcCloud.stopLocalPreview();
            mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView03);
            mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
            mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView04);
        } else {
            // Re-entry builds a new board first. With stored status 1 the review already happened,
            // so enam becomes 0 and the stored images, question index and page counts are
            // restored.
            addBoardView();
            if (LocalDataUtils.getBoardStatus() == 1) {
                enam = 0;
                mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
                mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView04);
                // The stored image list is the JSON array last saved by the next-question-image
                // command.
                urlList = (ArrayList<String>) JSONArray.parseArray(LocalDataUtils.getQuestionImg(), String.class);
                // A missing or out-of-range stored index would throw here; the empty catch leaves
                // the title image unchanged in that case.
                try {
                    ImageLoader.getInstance().displayImage(mIvTitle, urlList.get(LocalDataUtils.getQuestionCount()));
                } catch (Exception e) {
                }

                // The page label is rebuilt from the two stored numbers, saved by the page buttons
                // and the next-question-image command.
                mTvCount.setText(LocalDataUtils.getBoardPages() + "/" + LocalDataUtils.getBoardList());
            } else {
                enam = 1;
                mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
                mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView04);
            }
        }

    }

    /**
     * Sets up the shared TRTCCloud instance, its beauty settings and its listener, then starts
     * local video and audio. On re-entry it restores the phase from the stored board status.
     */
    private void initTrtc() {
        mTrtcCloud = TRTCCloud.sharedInstance(this);
        // Zoom 1 and a 180-degree local view rotation apply to the local preview started below.
        mTrtcCloud.setZoom(1);
        mTrtcCloud.setLocalViewRotation(180);
        mTrtcCloud.isCameraAutoFocusFaceModeSupported();
        mTrtcCloud.isCameraFocusPositionInPreviewSupported();
        mTrtcCloud.isCameraZoomSupported();
        // All four beauty values are set to 6 on the instance's beauty manager.
        TXBeautyManager mBeautyManager = mTrtcCloud.getBeautyManager();
        mBeautyManager.setBeautyLevel(6);
        mBeautyManager.setBeautyStyle(6);
        mBeautyManager.setRuddyLevel(6);
        mBeautyManager.setWhitenessLevel(6);
        mTrtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
        // A QoS parameter with default field values.
        final TRTCCloudDef.TRTCNetworkQosParam param = new TRTCCloudDef.TRTCNetworkQosParam();
        mTrtcCloud.setNetworkQosParam(param);

        // The listener reacts to remote video, network quality, room entry and exit, and custom
        // commands. Its callbacks use the same fields as the click handlers.
        mTrtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onUserVideoAvailable(String s, boolean b) {
                // mUserId2 keeps the last user whose video availability changed; saveTopic and
                // initTime use it to restart remote rendering into view 04. Rendering starts
                // whatever the boolean says.
                mUserId2 = s;
                if (incomeRoom == 1) {
                    if (LocalDataUtils.getBoardStatus() == 1) {
                        mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView04);
                        mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
                    } else {
                        mTrtcCloud.startRemoteView(s, mTXCloudVideoView04);
                        mTrtcCloud.setRemoteViewFillMode(s, TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
                    }
                } else {
                    mTrtcCloud.startRemoteView(s, mTXCloudVideoView04);
                    mTrtcCloud.setRemoteViewFillMode(s, TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
                }

            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                // Quality values above 3 count as poor. Each callback both updates the local
                // banner and sends the good or poor network command, so the peer mirrors this
                // side's state.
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
                Log.d("board_dev", "onRemoteUserLeaveRoom s = " + s + "  || i=" + i);
                // Removing message 1 stops every pending tick of the elapsed-time chain started by
                // saveQuestionTime.
                myHandler.removeMessages(1);
            }

            @Override
            public void onEnterRoom(long l) {
                super.onEnterRoom(l);
                Log.d("board_dev", "onEnterRoom l = " + l);
            }

            @Override
            public void onRemoteUserEnterRoom(String s) {
                super.onRemoteUserEnterRoom(s);
                // Each remote entry starts another one-second tick chain through saveQuestionTime.
                saveQuestionTime();
                Log.d("board_dev", "onRemoteUserEnterRoom s = " + s);
            }

            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                try {
                    // Commands arrive as UTF-8 JSON of the shape sendMsg builds: {"msg": ...,
                    // "imageURL": ...}.
                    mMsg = new String(message, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Map<?, ?> map;
                try {
                    // Malformed JSON, a null result or a non-string msg value makes the message
                    // ignored.
                    map = JSON.parseObject(mMsg, Map.class);
                } catch (RuntimeException e) {
                    Log.d("board_dev", "onRecvCustomCmdMsg parse error: " + e.getMessage());
                    return;
                }
                if (map == null) {
                    return;
                }
                // Only the msg value picks the action; imageURL is read on every command but used
                // only for the next-question image.
                Object msgValue = map.get("msg");
                if (!(msgValue instanceof String)) {
                    return;
                }
                String msg = (String) msgValue;
                Object imageValue = map.get("imageURL");
                imageUrl = imageValue instanceof String ? (String) imageValue : null;
                // A msg not matched by any case is ignored.
                switch (msg) {
                    case "下一题图片":
                        // New question images from the peer: the URL list is stored, the review
                        // start is echoed back with it, search results are dropped, and the board
                        // is wiped before the review dialog opens.
                        LocalDataUtils.saveQuestionImg(imageUrl);
                        sendMsg("开始审题", imageUrl);
                        tvUserEnter.setVisibility(View.VISIBLE);
                        // A new question set makes the cached search results stale, so the map is
                        // cleared and size reset.
                        questionMap.clear();
                        size = 0;
                        mTimeType = 1;
                        // mBoard is set by addBoardView.
                        mBoard.reset();
                        mBoard.clear(true);
                        mUrl = imageUrl;
                        // Type 0 and status 0 show the pager with the countdown, opening at the
                        // first image without the answer buttons.
                        showPic(mUrl, 0, subjecCount, 0);
                        mYoudao = false;

                        // The board was reset, so the page label and the stored counts restart at
                        // 1 of 1.
                        mTvCount.setText(1 + "" + "/" + 1);
                        LocalDataUtils.saveBoardPages(1);
                        LocalDataUtils.saveBoardList(1);
                        break;
                    case "开启摄像头":
                        ivImage4.setVisibility(View.GONE);
                        mTXCloudVideoView04.setVisibility(View.VISIBLE);
                        ivCamera1.setBackground(getResources().getDrawable(R.drawable.camera_close));
                        ivCamera2.setBackground(getResources().getDrawable(R.drawable.camera_close));
                        break;
                    case "关闭摄像头":
                        ivImage4.setVisibility(View.VISIBLE);
                        mTXCloudVideoView04.setVisibility(View.GONE);
                        ivCamera1.setBackground(getResources().getDrawable(R.drawable.camera_open));
                        ivCamera2.setBackground(getResources().getDrawable(R.drawable.camera_open));
                        break;
                    // The peer's exit command, a low-balance notice, a complaint or a cancelled
                    // order all lead to quitClass, except the balance tip, which only shows a
                    // dialog.
                    case "退出房间":
                        quitClass();
                        break;
                    case "余额不足":
                        // The balance tip is shown only once at a time.
                        if (mDialogMoneyTip != null && !mDialogMoneyTip.isShowing()) {
                            mDialogMoneyTip.show();
                        }
                        break;
                    case "学生没钱":
                        ToastUtils.show(WhiteBoardActivity2.this,"尊敬的老师您好，本次答疑由于学生知了币不足，系统强行挂断");
                        quitClass();
                        break;
                    case "投诉":
                        ToastUtils.show(WhiteBoardActivity2.this,"您已经被学生投诉");
                        quitClass();
                        break;
                    case "网络不佳":
                        tvSingle.setVisibility(View.VISIBLE);
                        tvSingle.setText("当前对方网络信号不佳");
                        break;
                    case "网络好了":
                        tvSingle.setVisibility(View.GONE);
                        break;
                }

            }
        });

        // Local preview and audio start for every entry type.
        if (mTrtcCloud != null) {
            if (incomeRoom == 1) {
                if (LocalDataUtils.getBoardStatus() == 1) {  //这道题已经开始审题了
                    mTXCloudVideoView03.setUserId(mUserID);
                } else {
                    mTXCloudVideoView03.setUserId(mUserID);
                }
            } else {
                mTXCloudVideoView03.setUserId(mUserID);
            }
            // Starts the front or back camera preview into view 03, chosen by mEnableFrontCamera.
            startLocalVideo(true);
            enableAudioCapture(true);
        }
        // Re-entry picks the phase from the stored board status: 1 means the review already
        // happened, so saveTopic restores the answering phase, otherwise nextTopic restores the
        // review phase.
        if (incomeRoom == 1) {
            if (LocalDataUtils.getBoardStatus() == 1) {  //这道题已经开始审题了
                saveTopic();
            } else {
                nextTopic();
            }
        }

    }

    /**
     * Sets all four toolbar icons to their dark images, so the caller can then highlight just the
     * chosen tool.
     */
    private void resetIcon() {
        ivQuestion.setImageResource(R.mipmap.icon_question_dark);
        ivEraser.setImageResource(R.mipmap.icon_earser_dark);
        ivClear.setImageResource(R.mipmap.icon_clear_dark);
        ivPen.setImageResource(R.mipmap.icon_pen_dark);
    }

    /**
     * Binds every view the activity uses and wires clicks through bindView(id, this); it also
     * loads the search page into the web view and builds the OCR parameters and balance dialog.
     */
    private void initView() {
        tvUserEnter = bindView(R.id.userEnter, this);
        tvCountPage = bindView(R.id.tvCountPage, this);
        ivEraser = bindView(R.id.iv_eraser);
        ivPen = bindView(R.id.iv_pen);
        ivQuestion = bindView(R.id.iv_question);
        ivClear = bindView(R.id.iv_clear);
        ll_camera = bindView(R.id.ll_camera);
        tvSingle = bindView(R.id.tvSingle);
        mIvHead02 = bindView(R.id.iv_image_02);
        mIvHead01 = bindView(R.id.iv_head_1);
        rlCamera2 = bindView(R.id.rlCamera2);
        rlCamera1 = bindView(R.id.rlCamera1);
        ivCamera2 = bindView(R.id.ivCamera2);
        ivCamera1 = bindView(R.id.ivCamera1);
        ivImage4 = bindView(R.id.iv_image_04);
        ivHead2 = bindView(R.id.iv_head_2);
        ivCamera = bindView(R.id.ivCamera);
        mTXCloudVideoView01 = bindView(R.id.txCloudeVideo01);
        mTXCloudVideoView02 = bindView(R.id.txCloudeVideo02);
        mTXCloudVideoView03 = bindView(R.id.txCloudeVideo03);
        mTXCloudVideoView04 = bindView(R.id.txCloudeVideo04);

        mNewTime = bindView(R.id.tv_timer2);
        mContainer = findViewById(R.id.board_view_container);
        mIvTitle = bindView(R.id.iv_title, this);
        mTvCount = bindView(R.id.tv_count);
        mTimer = bindView(R.id.timer);

        bindView(R.id.iv_pen, this);
        bindView(R.id.ll_eraser, this);
        bindView(R.id.ll_clear, this);
        bindView(R.id.ll_next, this);
        bindView(R.id.ll_examing, this);
        ll_question = bindView(R.id.ll_question, this);
        bindView(R.id.ll_pen, this);
        bindView(R.id.iv_end, this);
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
        // Registers the bridge's default handler for page calls that name no handler.
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The search panel page is loaded from the app's assets; sendDataToJS later calls its
        // getQuestionData handler.
        mWebView.loadUrl("file:///android_asset/dist/index.html");
        ll_camera.setOnClickListener(this);
        // These parameters are reused by every search in getQuestionBitmap; the timeout value is
        // 200000.
        mTps = new OCRParameters.Builder()
                .timeout(200000)
                .packageName(getPackageName())
                .build();
        // The balance tip's confirm just closes it; it is opened from the balance command.
        mDialogMoneyTip = new DialogMoneyTip(this, new DialogMoneyTip.ClickListener() {
            @Override
            public void confirm() {
                mDialogMoneyTip.dismiss();
            }
        });
    }


    /**
     * Both board-status branches start the same preview; only enable false stops it. Nothing
     * happens without a TRTCCloud instance.
     */
    private void startLocalVideo(boolean enable) {
        if (mTrtcCloud != null) {
            if (enable) {
                if (LocalDataUtils.getBoardStatus() == 1) {//这道题已经开始了
                    mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView03);
                } else {
                    mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView03);
                }
            } else {
                mTrtcCloud.stopLocalPreview();
            }
        }
    }

    /**
     * Starts or stops microphone capture and sending; unInitTrtc calls it with false.
     */
    private void enableAudioCapture(boolean enable) {
        if (mTrtcCloud != null) {
            if (enable) {
                mTrtcCloud.startLocalAudio();
            } else {
                mTrtcCloud.stopLocalAudio();
            }
        }
    }

    /**
     * Dispatches every toolbar click. Board actions use mBoard, which addBoardView sets.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_end:
            case R.id.userEnter:
                // The end and user-enter buttons share the finish dialog, whose confirm enforces
                // the three-minute minimum.
                if (mDialogFinishLevel != null && !mDialogFinishLevel.isShowing()) {
                    mDialogFinishLevel.show();
                }
                break;
            case R.id.iv_left:
                // Board ids come from the board in display order, so the index of the current id
                // is its 0-based page number.
                mCurrentBoard = mBoard.getCurrentBoard();
                mBoardList = mBoard.getBoardList();
                mI = mBoardList.indexOf(mCurrentBoard);
                // On the first page there is nothing to go back to, so nothing changes.
                if (mI == 0) {  //第一页
                    return;
                } else if (mI == 1) {
                    mImgLeft.setImageDrawable(getResources().getDrawable(R.drawable.left));
                } else {
                    mImgLeft.setImageDrawable(getResources().getDrawable(R.drawable.left_blue));
                }
                // The label uses the index read before going back, which equals the new 1-based
                // page. From index 2 of 4 it moves to index 1 and shows 2/4.
                mBoard.prevBoard();
                mTvCount.setText(mI + "/" + mBoardList.size());
                mBoardList = mBoard.getBoardList();
                mCurrentBoard = mBoard.getCurrentBoard();
                mI = mBoardList.indexOf(mCurrentBoard);
                // The peer gets the new board id in the image field of the page-turn command.
                sendMsg("翻页", mCurrentBoard);
                LocalDataUtils.saveBoardPages(mI);
                LocalDataUtils.saveBoardList(mBoardList.size());
                mImgRight.setImageDrawable(getResources().getDrawable(R.drawable.right));
                break;
            case R.id.iv_pen:
            case R.id.ll_pen:
                teduBoardToolTypePen = TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN;
                mBoard.setToolType(teduBoardToolTypePen);  //画笔
                resetIcon();
                ivPen.setImageResource(R.mipmap.icon_pen_high);
                showPaintbrush();
                break;
            case R.id.iv_right:
                // Going right stops at index 19, so one session holds at most 20 pages. On the
                // last existing page a new board is added before moving to it.
                mBoardList = mBoard.getBoardList();
                mCurrentBoard = mBoard.getCurrentBoard();
                mI = mBoardList.indexOf(mCurrentBoard);
                if (mI < 19) {
                    // From index 2 of 3 boards, addBoard then nextBoard leaves index 3 of 4, and
                    // the label shows 4/4.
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
                // At index 19 the right arrow switches to its gray image; below that it keeps the
                // normal one.
                if (mI == 19) {
                    mImgRight.setImageDrawable(getResources().getDrawable(R.drawable.right_gray));
                } else {
                    mImgRight.setImageDrawable(getResources().getDrawable(R.drawable.right));
                }

                // The stored page is the 0-based index, while the label shows index + 1.
                LocalDataUtils.saveBoardPages(mI);
                LocalDataUtils.saveBoardList(mBoardList.size());
                mTvCount.setText(mI + 1 + "" + "/" + mBoardList.size());
                break;
            case R.id.iv_right_question:
                if (mLlYoudao.getVisibility() == View.VISIBLE) {
                    mLlYoudao.setVisibility(View.GONE);
                } else {
                    mLlYoudao.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_title:
                // Tells the peer which image is opened, counting from 1, then shows the pager in
                // view-only mode at the current question.
                sendMsg("查看题目", "" + (subjecCount + 1));
                showPic(mUrl, 1, subjecCount, 0);
                break;
            case R.id.ll_camera:
                // mCameraOpen starts false while the preview is already running from initTrtc, so
                // the first tap stops the preview and the second restarts it.
                if (mCameraOpen) {
                    ivCamera.setImageResource(R.mipmap.open_voice);
                    mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView03);
                } else {
                    mTrtcCloud.stopLocalPreview();
                    ivCamera.setImageResource(R.mipmap.close_voice);
                }
                mCameraOpen = !mCameraOpen;
                break;
            case R.id.ll_clear:
                if (mBoard != null) {
                    // reset wipes the current board; the clear icon is then highlighted like a
                    // chosen tool.
                    mBoard.reset();
                }
                resetIcon();
                ivClear.setImageResource(R.mipmap.icon_clear_high);
                break;
            case R.id.ll_eraser:
                resetIcon();
                ivEraser.setImageResource(R.mipmap.icon_earser_high);
                teduBoardToolTypePen = TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_ERASER;
                mBoard.setToolType(teduBoardToolTypePen);  //橡皮擦

                break;
            case R.id.ll_examing:
                // enam 1 starts the review: the peer gets the start command with the question
                // image array, the stored status becomes 1, and the dialog opens with the answer
                // and not-answer buttons and the countdown.
                if (enam == 1) {
                    sendMsg("开始审题", mUrl);
                    LocalDataUtils.saveBoardStatus(1);
                    enam = 0;
                    showPic(mUrl, 0, subjecCount, 1);
                } else if (enam == 0) {
                    // In the answering phase this button asks to confirm the end of the session
                    // instead.
                    getOverDialog();
                }
                break;
            case R.id.ll_next:
                // The next button does nothing until the review has started, that is while enam is
                // 1.
                if (enam == 1) {

                } else if (enam == 0) {
                    mNextDialog = new DialogUtils.Builder(this)
                            .view(R.layout.dialog_next)
                            .cancelable(false)
                            .gravity(Gravity.CENTER)
                            .addViewOnclick(R.id.tv_sure, v -> {
                                if (mNextDialog.isShowing()) {
                                    mNextDialog.dismiss();
                                }
                                // On confirm, the peer gets the next-question command, the board
                                // view is removed and wiped, the chronometer paused, and the
                                // layout returns to the review phase.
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
                            .addViewOnclick(R.id.tv_cancel, v -> {
                                if (mNextDialog.isShowing()) {
                                    mNextDialog.dismiss();
                                }
                            })
                            .style(R.style.Dialog_NoAnimation)
                            .build();
                    mNextDialog.show();
                }
                break;
            case R.id.ll_question:
                // The popup opens under the question button, shifted by 50 and 80 pixels.
                mQuestionPopup.showAsDropDown(ll_question, 50, 80);
                resetIcon();
                ivQuestion.setImageResource(R.mipmap.icon_question_high);
                break;
            case R.id.ll_search_board:
                // Search works only in the answering phase; otherwise the panel is hidden.
                if (enam == 0) {
                    if (!mYoudao) {
                        // With no cached result for this question index, the download-and-search
                        // flow is offered; a cached result is shown from its first question at
                        // once.
                        if (!questionMap.containsKey(subjecCount)) {
                            getSearchSubject();
                        } else {
                            mLlYoudao.setVisibility(View.VISIBLE);
                            list = questionMap.get(subjecCount).getQuestions();
                            mQuestionEntity = list.get(0);
                            sendDataToJS();
                        }
                    } else {
                        // Once a search has succeeded (mYoudao true), a cached hit also toggles
                        // the panel.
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
        }
    }

    /**
     * Confirm dialog for ending the session from the examing button; confirm calls quitClass,
     * cancel just closes it.
     */
    private void getOverDialog() {
        mNextDialog = new DialogUtils.Builder(this)
                .view(R.layout.dialog_next)
                .cancelable(false)
                .gravity(Gravity.CENTER)
                .settext("请确认已完成答疑,并告知对方答疑结束", R.id.dialog_next_content)
                .addViewOnclick(R.id.tv_sure, v -> {
                    if (mNextDialog.isShowing()) {
                        mNextDialog.dismiss();
                    }
                    quitClass();
                })
                .addViewOnclick(R.id.tv_cancel, v -> {
                    if (mNextDialog.isShowing()) {
                        mNextDialog.dismiss();
                    }
                })
                .style(R.style.Dialog_NoAnimation)
                .build();
        mNextDialog.show();
    }

    /**
     * Asks before running an image search; confirm shows the inherited loading dialog and starts
     * the download on a background thread.
     */
    private void getSearchSubject() {
        mYoudaoDiglog = new DialogUtils.Builder(this)
                .view(R.layout.dialog_youdao)
                .style(R.style.Dialog_NoAnimation)
                .gravity(Gravity.CENTER)
                .addViewOnclick(R.id.tv_cancel, v -> {
                    if (mYoudaoDiglog.isShowing()) {
                        mYoudaoDiglog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_sure, v -> {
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
     * Downloads the question image at the given index, compresses it to base64 and sends it to the
     * image-question search, caching the result under that index. The parameter shadows the field,
     * so the cache key stays the index chosen when the search began even if the user pages on
     * meanwhile.
     */
    private void getQuestionBitmap(int subjecCount) {
        // Network and decoding run on a new thread; view updates go through runOnUiThread.
        new Thread(() -> {
            URL url;
            try {
                // A bad index in urlList would throw here before any download.
                url = new URL(urlList.get(subjecCount));
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                url = null;
            }
            try {
                // 利用HttpURLConnection对象,我们可以从网络中获取网页数据.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // The connection is used for reading only.
                conn.setDoInput(true);
                conn.connect();
                // 得到输入流
                InputStream is = conn.getInputStream();
                // BitmapFactory gives null for data it cannot decode, which the null check below
                // treats like a failed download.
                mBitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException | NullPointerException e) {
                // A bad URL leaves url null; both end as a failed download.
                e.printStackTrace();
                mBitmap = null;
            }
            // On failure the loading dialog closes, mYoudao is reset and a toast reports that the
            // image could not load.
            if (mBitmap == null) {
                runOnUiThread(() -> {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    mYoudao = false;
                    ToastUtils.show(WhiteBoardActivity2.this, "题目图片加载失败");
                });
                return;
            }
            // getBitmap fills mBases64 from mBitmap, so it must run before startSearching reads
            // it.
            getBitmap();
            // The search is given the base64 image and the parameters built in initView; its
            // result or error is handled through the listener.
            SearchingImageQuestion.getInstance(mTps).startSearching(mBases64, new OCRListener() {
                @Override
                public void onError(OcrErrorCode ocrErrorCode) {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    runOnUiThread(() -> {
                        mYoudao = false;
                        ToastUtils.show(WhiteBoardActivity2.this, "对不起，没有搜到这道题");
                        mLlYoudao.setVisibility(View.GONE);
                    });

                }

                @Override
                public void onResult(String ocrResult) {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    runOnUiThread(() -> {
                        // A success is also reported to the server by session id through the
                        // presenter.
                        presenter.teacherSearch("" + mId);
                        mLlYoudao.setVisibility(View.VISIBLE);
                        mYoudao = true;
                        Gson gson = new Gson();
                        // The result string is parsed with Gson into SearchQuestionResult, stored
                        // under the index, and its first question is pushed to the web view.
                        searchQuestionResult = gson.fromJson(ocrResult, SearchQuestionResult.class);
                        questionMap.put(subjecCount, searchQuestionResult);
                        list = questionMap.get(subjecCount).getQuestions();
                        mQuestionEntity = list.get(0);
                        sendDataToJS();
                    });
                }
            });
        }).start();
    }

    /**
     * Builds the payload for the web view's getQuestionData handler from the selected question.
     */
    public String getJsonObject() {
        JsonObject object = new JsonObject();
        // With no question selected the result is the empty object "{}".
        if (mQuestionEntity != null) {
            object.addProperty("id", mQuestionEntity.getId());
            object.addProperty("question", mQuestionEntity.getContent());
            object.addProperty("answer", mQuestionEntity.getAnswer());
            // subject and comment are always sent as empty strings.
            object.addProperty("subject", "");
            object.addProperty("comment", "");
            object.addProperty("analysis", mQuestionEntity.getAnalysis());
            object.addProperty("knowledge", mQuestionEntity.getKnowledge());
        }

        return object.toString();
    }

    final void sendDataToJS() {
        // The bridge passes the JSON string to the page's handler; the reply callback does
        // nothing.
        mWebView.callHandler("getQuestionData", getJsonObject(), data -> {

        });
    }

    /**
     * Sends a command to everyone in the room as {"msg": msg, "imageURL": imgUrl} in UTF-8. The
     * image field carries a URL array, a board id, a page number or "" depending on the command.
     */
    private void sendMsg(String msg, String imgUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("msg", msg);
        map.put("imageURL", imgUrl);
        Gson gson = new Gson();
        String jsonstr = gson.toJson(map);
        try {
            // The byte array is kept in mBa and sent right after.
            mBa = jsonstr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Command id 1, sent as reliable and ordered, so the peer gets commands in the order they
        // were sent.
        mTrtcCloud.sendCustomCmdMsg(1, mBa, true, true);
    }

    /**
     * Opens the question pager dialog. type 0 is the timed review from the first image; type 1 is
     * view-only at subjecCount. status 1 replaces the tappable image with answer and not-answer
     * buttons.
     */
    private void showPic(String mUrl, int type, int subjecCount, int status) {
        // A dialog that already exists is left as it is, so calls made while one is open do
        // nothing; getAnswer and the countdown set mImgDialog back to null.
        if (mImgDialog == null) {
            mImgDialog = new DialogUtils.Builder(this)
                    .cancelable(false)
                    .view(R.layout.item_subject)
                    .addViewOnclick(R.id.iv_image, v -> {
                        getAnswer(type, tvTime);
                    })
                    .gravity(Gravity.CENTER)
                    .style(R.style.Dialog_NoAnimation)
                    .build();
            // The dialog is shown before its child views are looked up.
            mImgDialog.show();
            ImageView ivImage = mImgDialog.findViewById(R.id.iv_image);
            tvTime = mImgDialog.findViewById(R.id.tvTime);
            TextView tvAnswer = mImgDialog.findViewById(R.id.tvAnswer);
            TextView textNotAnswer = mImgDialog.findViewById(R.id.tvNotAnswer);
            // status 1 hides the tappable image and shows the two buttons; otherwise tapping the
            // image acts as the answer choice.
            if (status == 1) {
                ivImage.setVisibility(View.GONE);
                textNotAnswer.setVisibility(View.VISIBLE);
                tvAnswer.setVisibility(View.VISIBLE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                textNotAnswer.setVisibility(View.GONE);
                tvAnswer.setVisibility(View.GONE);
            }

            // Declining closes and drops the dialog, then tells the server through getNotAnswer,
            // whose success ends the session.
            textNotAnswer.setOnClickListener(v -> {
                if (mImgDialog.isShowing()) {
                    mImgDialog.dismiss();
                    mImgDialog = null;
                }
                getNotAnswer(mId);
            });
            tvAnswer.setOnClickListener(v -> {
                getAnswer(type, tvTime);
            });
            // Each call re-parses the URL list and rebuilds one page view per image for the pager
            // adapter.
            urlList = (ArrayList<String>) JSONArray.parseArray(mUrl, String.class);
            viewList.clear();
            for (int i = 0; i < urlList.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_subject_content, null);
                viewList.add(view);
            }
            viewPager = mImgDialog.findViewById(R.id.viewPager);
            ViewPagerAdapterImg adapter = new ViewPagerAdapterImg(viewList, urlList);
            viewPager.setAdapter(adapter);

            // The adapter's arrows tell the peer the page moved, update the activity's subjecCount
            // before scrolling, and then scroll one page.
            adapter.setOnItemChcekCheckListener(new ViewPagerAdapterImg.OnItemChcekCheckListener() {
                @Override
                public void scrollLeft() {
                    sendMsg("上一页题目", "");
                    // WhiteBoardActivity2.this is needed because the method parameter of the same
                    // name shadows the field.
                    WhiteBoardActivity2.this.subjecCount--;
                    viewPager.arrowScroll(View.FOCUS_BACKWARD);
                }

                @Override
                public void scrollRight() {
                    sendMsg("下一页题目", "");
                    WhiteBoardActivity2.this.subjecCount++;
                    viewPager.arrowScroll(View.FOCUS_FORWARD);
                }
            });
            // Type 0 starts the three-minute countdown shown in tvTime and switches the layout to
            // the answering look while the dialog is open.
            if (type == 0) {
                viewPager.setCurrentItem(0);
                initTime(tvTime);
                mIvExaming.setBackground(getResources().getDrawable(R.drawable.start_paint));
                mTvTime.setVisibility(View.GONE);
                mTimer.setVisibility(View.VISIBLE);
                bindView(R.id.rl_video, false);
                bindView(R.id.left_video, true);
            } else {
                tvTime.setVisibility(View.GONE);
                // View-only mode opens at the question being answered and refreshes the page label
                // and title image; with a single image the label is hidden.
                viewPager.setCurrentItem(subjecCount);
                currentItem = viewPager.getCurrentItem();

                // For subjecCount 1 of three images, the label reads 2/3 with the 2 in blue.
                if (urlList.size() == 1) {
                    tvCountPage.setVisibility(View.GONE);
                } else {
                    String s = "<font color='#338CFF'>" + (this.subjecCount + 1) + "</font>" + "/" + urlList.size();
                    tvCountPage.setText(Html.fromHtml(s));
                }
                ImageLoader.getInstance().displayImage(mIvTitle, urlList.get(this.subjecCount));
            }
        }
    }

    /**
     * Declining the question: quitAnswer 1 keeps the countdown's end from sending the timed-out
     * command, and the server is told by session id.
     */
    private void getNotAnswer(int id) {
        quitAnswer = 1;
        ApiService.apiService(APP.getInstance()).quitAnswer(id, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                quitClass();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                ToastUtils.show(WhiteBoardActivity2.this, msg);
            }
        });
    }

    /**
     * This closes the image dialog and stops the countdown. type 1 stores the shown question's
     * index (subjecCount), which a re-entered room shows again. Any other type resets it to 0.
     */
    private void getAnswer(int type, TextView tvTime) {
        // Marks that the question was taken, which makes the countdown's onComplete send the
        // timed-out end command.
        quitAnswer = 2;
        if (mImgDialog != null) {
            if (mImgDialog.isShowing()) {
                mImgDialog.dismiss();
            }
            // Clearing the field lets the next showPic call build a new dialog.
            mImgDialog = null;
        }
        if (mCountDown != null) {
            mCountDown.stop();
            mCountDown = null;
        }

        if (type == 1) {
            int temp = subjecCount + 1;

            // For subjecCount 2 of four images the label shows 3/4 and the title image is the
            // third URL.
            String s = "<font color='#338CFF'>" + (temp) + "</font>" + "/" + urlList.size();
            tvCountPage.setText(Html.fromHtml(s));
            ImageLoader.getInstance().displayImage(mIvTitle, urlList.get(subjecCount));
            // The value "2" goes in the image field of the end-of-review command; the countdown
            // sends "1" for a timeout.
            sendMsg("结束审题", "2");
            tvUserEnter.setVisibility(View.GONE);
            LocalDataUtils.saveQuestionCount(subjecCount);
        } else {
            subjecCount = 0;
            LocalDataUtils.saveQuestionCount(subjecCount);
        }

    }


    /**
     * Turns mBitmap into base64 JPEG for the search and lowers the JPEG quality by 10 until the
     * base64 text is at most 512 * 1024 = 524288 characters. A 700000-character result at quality
     * 100 retries at 90, then 80, and so on.
     */
    private void getBitmap() {
        mBaos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mBaos);
        mBases64 = EncryptHelper.getBase64(mBaos.toByteArray());
        int options = 100;
        int length = mBases64.length();
        // Each pass compresses the original bitmap again rather than the previous output, so
        // quality loss does not build up between passes.
        while (length > 512 * 1024) {
            options -= 10;// 每次都减少10
            mBaos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, options, mBaos);// 压缩options%，把压缩后的数据存放到mBaos中
            mBases64 = EncryptHelper.getBase64(mBaos.toByteArray());
            length = mBases64.length();
        }
    }

    /**
     * One tick of the elapsed-seconds counter: reads the stored count for this session, adds one,
     * shows it and writes it back. A stored 59 becomes 60, and re-entering the same session
     * continues from the stored value.
     */
    private void dealTime() {
        int currentTime1 = getCurrentTime();
        if (currentTime1 == -1) {
            mCurrentTime = 0;
        } else {
            mCurrentTime = currentTime1;
        }
        // A stored -1 is treated as 0, so the first tick after it shows 1.
        mCurrentTime++;
        mNewTime.setText(TimeFormat.getTime(mCurrentTime));
        // Writes mCurrentTime under the key office + mId through setTime.
        setCurrentTime();
    }

    /**
     * Saves the chronometer's elapsed milliseconds so setTimer can resume from them.
     */
    private void pauseTime() {
        mTimer.stop();
        recordingTime = SystemClock.elapsedRealtime() - mTimer.getBase();
    }

    /**
     * Restarts the chronometer with its base set back by the time already spent, so it shows total
     * time rather than zero.
     */
    private void setTimer() {
        if (incomeRoom == 1) {
            if (LocalDataUtils.getBoardStatus() == 1) {
                // A re-entered room with the review done takes the stored question time in
                // seconds: a stored 125 moves the base back 125000 ms, so the display resumes at
                // 02:05.
                mTimer.setBase(SystemClock.elapsedRealtime() - LocalDataUtils.getQuestionTime() * 1000);
            }
        } else {
            // A fresh entry resumes from the milliseconds saved by pauseTime.
            mTimer.setBase(SystemClock.elapsedRealtime() - recordingTime);
        }

        // The leading "0" + hours prefix is computed once here, from the elapsed time at start,
        // and does not change while the timer runs.
        if (mTimeType != 1) {
            // Whole hours elapsed at start: under an hour gives 0 and the format "00:%s", so the
            // text reads like "00:12:05", the three-part form getTemp and getTemp1 parse.
            int remain2 = (int) (((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000) / 3600);
            mTimer.setFormat("0" + remain2 + ":%s");
        }
        mTimer.start();
    }

    /**
     * Message 1 reposts itself every 1000 ms, so each call adds another one-second tick chain.
     * onRemoteUserLeaveRoom and onDestroy remove every pending message 1 and so stop all of them.
     */
    private void saveQuestionTime() {
        // A message is only posted when the handler exists; otherwise the handler is built first
        // and then posts the first tick.
        if (myHandler != null) {
            myHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            myHandler = new MyHandler(this) {
                @Override
                public void handleMessage(Message msg) {
                    Log.d("board_dev", "11111");
                    switch (msg.what) {
                        case 1:
                            dealTime();
                            myHandler.sendEmptyMessageDelayed(1, 1000);
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
            myHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }


    /**
     * Turns the chronometer text into total seconds. "01:02:03" gives 3600 + 120 + 3 = 3723, and
     * the two-part "12:05" is read as "0:12:05", giving 725.
     */
    private int getTemp1() {
        String mNewTime = mTimer.getText().toString();
        String[] split = mNewTime.split(":");
        if (split.length == 2) split = new String[]{"0", split[0], split[1]};
        int temp1 = Integer.parseInt(split[0]) * 3600;
        int temp2 = Integer.parseInt(split[1]) * 60;
        int temp3 = Integer.parseInt(split[2]);

        return temp1 + temp2 + temp3;
    }


    /**
     * Counts down three minutes (3 * 60 = 180 seconds) for the review dialog, writing the seconds
     * left into tvTime. At 0 and on completion the dialog closes and the session moves to the
     * answering phase.
     */
    private void initTime(TextView tvTime) {
        mCountDown = new RxCountDown();
        mCountDown.start(3 * 60);
        mCountDown.setCountDownTimeListener(new RxCountDownAdapter() {
            @Override
            public void onNext(Integer time) {
                super.onNext(time);
                // At 0 the dialog is closed and the peer gets the end-of-review command with "1"
                // in the image field.
                if (time == 0) {
                    if (mImgDialog != null && mImgDialog.isShowing()) {
                        mImgDialog.dismiss();
                        mImgDialog = null;
                    }
                    sendMsg("结束审题", "1");
                } else {
                    tvTime.setText(time + "秒");
                }
            }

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
                // At the end the view returns to the first question: subjecCount 0, the label at 1
                // of N, and the first image as the title.
                subjecCount = 0;
                if (urlList.size() == 1) {
                    tvCountPage.setVisibility(View.GONE);
                } else {
                    String s = "<font color='#338CFF'>" + (1) + "</font>" + "/" + urlList.size();
                    tvCountPage.setText(Html.fromHtml(s));
                }
                ImageLoader.getInstance().displayImage(mIvTitle, urlList.get(0));
                // The timed-out command is sent again here only when the question was taken
                // through getAnswer.
                if (quitAnswer == 2) {
                    sendMsg("结束审题", "1");//1 为超时
                }
                // With a board present it is wiped and enabled for drawing, local and remote video
                // restart in views 03 and 04, and a new board is built through addBoardView.
                if (mBoard != null) {
                    mBoard.reset();
                    mBoard.clear(true);
                    mBoard.setDrawEnable(true);
                    mTrtcCloud.stopLocalPreview();
                    mTrtcCloud.startLocalPreview(mEnableFrontCamera, mTXCloudVideoView03);
                    mTrtcCloud.setRemoteViewFillMode(mUserId2, TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
                    mTrtcCloud.startRemoteView(mUserId2, mTXCloudVideoView04);
                    addBoardView();
                }
            }
        });

    }


    /**
     * Shows a colour picker under the pen button; each of the three swatches closes the popup and
     * sets that brush colour on mBoard.
     */
    private void showPaintbrush() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_paint_brush, null);
        NiceImageView ivOrange = inflate.findViewById(R.id.iv_orange);
        NiceImageView ivBlue = inflate.findViewById(R.id.iv_blue);
        NiceImageView ivBlack = inflate.findViewById(R.id.iv_black);

        // A transparent background together with outside-touchable and focusable lets a touch
        // outside dismiss the popup.
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // bindView here only looks up the pen view to anchor the popup, shifted 150 pixels right
        // and 50 up.
        mPopupWindow.showAsDropDown(bindView(R.id.iv_pen), 150, -50);

        ivOrange.setOnClickListener(view -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            // Orange is the same colour joinClass sets as the brush default.
            mTEduBoardColor = new TEduBoardController.TEduBoardColor(Color.parseColor("#FF6B4C"));
            mBoard.setBrushColor(mTEduBoardColor);
        });

        ivBlue.setOnClickListener(view -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mTEduBoardColor = new TEduBoardController.TEduBoardColor(Color.parseColor("#338CFF"));
            mBoard.setBrushColor(mTEduBoardColor);

        });

        ivBlack.setOnClickListener(view -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mTEduBoardColor = new TEduBoardController.TEduBoardColor(Color.parseColor("#333333"));
            mBoard.setBrushColor(mTEduBoardColor);
        });
    }

    /**
     * Called by quitClass to turn the chronometer text into the whole minutes sent in
     * stopBordEvent.
     */
    public int getTemp() {
        String mNewTime = mTimer.getText().toString();
        String[] split = mNewTime.split(":");
        if (split.length == 2) split = new String[]{"0", split[0], split[1]};
        int temp1 = Integer.parseInt(split[0]) * 60;
        int temp2 = Integer.parseInt(split[1]);
        int temp3 = Integer.parseInt(split[2]);
        int temp = 0;

        // The timer text is read as three parts, hours:minutes:seconds. Any leftover seconds count
        // as a whole minute, so "00:12:05" gives 0 * 60 + 12 + 1 = 13 and "00:12:00" gives 12. A
        // text without the hours part ("12:05") counts as 0 hours.
        if (temp3 != 0) {
            temp = temp1 + temp2 + 1;
        } else {
            temp = temp1 + temp2;
        }
        return temp;
    }

    /**
     * Creates a new board controller for the room, signed with the app id, user id and user
     * signature. It sets pen and eraser tools, turns on data sync, wipes the board and makes its
     * render view the only child of the container. Each call replaces mBoard with a new instance.
     */
    private void addBoardView() {
        // 创建白板控制器
        TEduBoardController.TEduBoardAuthParam mTEduBoardAuthParam = new TEduBoardController.TEduBoardAuthParam(Constant.SDKAPPID, mUserID, mUserSig);
        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
        param.timSync = true;
        // Every call creates a new controller, and mBoard and mBoardview then refer to it.
        mBoard = new TEduBoardController(this);
        // 初始化白板并获取渲染视图
        mBoard.init(mTEduBoardAuthParam, mRoomId, param);
        // mBoardview is kept so nextTopic's confirm and the countdown's end can remove this view
        // from the container.
        mBoardview = mBoard.getBoardRenderView();
        // 设置橡皮擦样式
        TEduBoardController.TEduBoardCursorIcon icon = new TEduBoardController.TEduBoardCursorIcon();
        // The eraser cursor uses a custom image loaded from the URL set below.
        icon.cursor = "url"; // 使用自定义图标
        icon.url = "https://assets.example/icons/eraser.png";
        mBoard.setCursorIcon(TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_ERASER, icon);
        mBoard.setToolType(TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN);
        // With data sync on, drawing is shared with the other room member; timSync above sends
        // that sync data through the messaging channel.
        mBoard.setDataSyncEnable(true);
        // The new board starts empty: reset and clear(true) run before the view is attached.
        mBoard.reset();
        mBoard.clear(true);
        FrameLayout.LayoutParams boardViewLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // removeAllViews drops any previous board view, so the container holds one board at a
        // time.
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(mBoardview, boardViewLP);
        }
    }

    /**
     * EventBus delivers these events on the main thread; both handlers only show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(AppKillEvent mEsform) {
        ToastUtils.show(this, "主动杀死");
    }


    @Override
    public void getQuestion(SolveQuestionBean bean) {
    }

    /**
     * Presenter result for the order. Status 5, the case the toast reports as the order cancelled
     * by the student, ends the session.
     */
    @Override
    public void getOrderSucess(GetOrdeBean mBean) {
        // A non-null bean with null data would throw here.
        if (mBean != null && mBean.getData().getOrderStatus() == 5) {
            ToastUtils.show(this, "学生已经取消订单");
            quitClass();
        }

    }

    /**
     * Releases the session's resources: stops the chronometer and tick chain, wipes the board,
     * recycles the downloaded bitmap, stops camera and microphone, stops the countdown and
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) mTimer.stop();
        // Without this the one-second tick chain would keep posting to a destroyed activity.
        if (myHandler != null) myHandler.removeMessages(1);
        // mBoard is set to null here, so the removeBoardView call below finds no board.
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
        // Pairs with the register call in setView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(NewStopEvent mEsform) {
        ToastUtils.show("学生已退出教室");
    }


    /**
     * Receives board events. Most only log; init attaches the board view and the undo and redo
     * callbacks copy their flags into the activity.
     */
    private class MyBoardCallback implements TEduBoardController.TEduBoardCallback {
        /**
         * A weak reference, so the board controller holding this callback does not keep the
         * activity alive.
         */
        WeakReference<WhiteBoardActivity2> mActivityRef;

        MyBoardCallback(WhiteBoardActivity2 activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTEBError(int code, String msg) {
            TXLog.i(TAG, "onTEBError:" + code + "|" + msg);
        }

        @Override
        public void onTEBWarning(int code, String msg) {
            TXLog.i(TAG, "onTEBWarning:" + code + "|" + msg);
        }

        /**
         * Runs when the classroom's board is ready. The stored board status sets enam (1 gives 0,
         * otherwise 1) before addBoardView builds the board used by the toolbar.
         */
        @Override
        public void onTEBInit() {
            Log.d("TAG", "onTEBInit");
            WhiteBoardActivity2 theActivity = mActivityRef.get();
            // enam is written straight through the inner class's link to the activity; only
            // addBoardView goes through the weak reference.
            if (LocalDataUtils.getBoardStatus() == 1) {
                enam = 0;
            } else {
                enam = 1;
            }
            theActivity.addBoardView();
        }

        @Override
        public void onTEBSyncData(String data) {
        }

        @Override
        public void onTEBAddBoard(List<String> boardIds, String fileId) {
            TXLog.i(TAG, "onTEBAddBoard:" + fileId);
        }

        @Override
        public void onTEBDeleteBoard(List<String> boardIds, String fileId) {
            TXLog.i(TAG, "onTEBDeleteBoard:" + fileId + "|" + boardIds);
        }

        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {
            TXLog.i(TAG, "onTEBGotoBoard:" + fileId + "|" + boardId);
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            WhiteBoardActivity2 theActivity = mActivityRef.get();
        }

        @Override
        public void onTEBGotoStep(int boardCount, int curStep) {
            TXLog.i(TAG, "onTEBGotoStep:" + boardCount + "|" + curStep);
        }

        @Override
        public void onTEBRectSelected() {
            TXLog.i(TAG, "onTEBRectSelected:");
        }

        @Override
        public void onTEBRefresh() {
            TXLog.i(TAG, "onTEBRefresh:");
        }

        @Override
        public void onTEBDeleteFile(String s) {

        }

        @Override
        public void onTEBAddTranscodeFile(String s) {
            TXLog.i(TAG, "onTEBAddTranscodeFile:" + s);
        }

        @Override
        public void onTEBSwitchFile(String s) {

        }

        /**
         * The undo and redo flags are copied only while the activity is still reachable.
         */
        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {
            WhiteBoardActivity2 theActivity = mActivityRef.get();
            if (theActivity != null) {
                theActivity.mCanUndo = canUndo;
            }
        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {
            WhiteBoardActivity2 theActivity = mActivityRef.get();
            if (theActivity != null) {
                theActivity.mCanRedo = canRedo;
            }
        }

        @Override
        public void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v) {
            TXLog.i(TAG, "onTEBFileUploadProgress:" + s + " percent:" + v);
        }

        @Override
        public void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardController.TEduBoardTranscodeFileResult teduBoardTranscodeFileResult) {
        }

        @Override
        public void onTEBFileUploadStatus(String s, int i, int i1, String s1) {
            TXLog.i(TAG, "onTEBFileUploadStatus:" + s + " status:" + i);
        }

        @Override
        public void onTEBH5FileStatusChanged(String url, int status) {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int currentPage, String title, String filename) {

        }

        /**
         * A new images file makes the board ask for that file's info.
         */
        @Override
        public void onTEBAddImagesFile(String fileId) {
            android.util.Log.i(TAG, "onTEBAddImagesFile:" + fileId);
            mActivityRef.get().mBoard.getFileInfo(fileId);
        }

        @Override
        public void onTEBVideoStatusChanged(String videoUrl, int status, float fileDuration, float currentTime) {
            android.util.Log.i(TAG, "onTEBVideoStatusChanged:"
                    + videoUrl + " | " + status + "|" + fileDuration);
        }

        @Override
        public void onTEBSnapshot(String src, int resultCode, String resultMsg) {
            android.util.Log.i(TAG, "onTEBSnapshot:" + src + " | " + resultCode + "|" + resultMsg);
        }

        @Override
        public void onTEBImageStatusChanged(String fileId, String url, int status) {
            TXLog.i(TAG, "onTEBImageStatusChanged:" + fileId + "|" + url + "|" + status);
        }

        @Override
        public void onTEBSetBackgroundImage(String url) {
            android.util.Log.i(TAG, "onTEBSetBackgroundImage:" + url);
        }

        @Override
        public void onTEBAddImageElement(String fileId) {
            android.util.Log.i(TAG, "onTEBAddImageElement:" + fileId);
        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {
            android.util.Log.i(TAG, "onTEBBackgroundH5StatusChanged:" + boardId + " url:" + boardId + " status:" + status);
        }
    }

    /**
     * Detaches the current board's render view from the container if both exist.
     */
    private void removeBoardView() {
        if (mBoard != null) {
            View boardView = mBoard.getBoardRenderView();
            if (mContainer != null && boardView != null) {
                mContainer.removeView(boardView);
            }
        }
    }

    /**
     * Stops the local camera preview and microphone; remote views are left as they are.
     */
    private void unInitTrtc() {
        if (mTrtcCloud != null) {
            mTrtcCloud.stopLocalPreview();
            enableAudioCapture(false);
        }
    }

    /**
     * Ends the session: stops the countdown, tells the peer, posts the elapsed minutes on
     * EventBus, then destroys and leaves the classroom. The stored board state is cleared and the
     * activity finished when either of those calls succeeds.
     */
    private void quitClass() {
        if (mCountDown != null) {
            mCountDown.stop();
        }
        sendMsg("退出房间", "");
        // Minutes are read from the chronometer text before anything is torn down; "00:12:05"
        // gives 13.
        int temp = getTemp();
        // Other screens receive the session id and its minutes through this event.
        EventBus.getDefault().post(new stopBordEvent(mId, temp));

        // Success clears the stored image list, status, pages and question time, so the next entry
        // starts fresh, and then finishes the activity.
        mTICManager.destroyClassroom(mRoomId, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                LocalDataUtils.saveQuestionImg("");
                LocalDataUtils.saveBoardStatus(0);
                LocalDataUtils.saveBoardList(1);
                LocalDataUtils.saveBoardPages(1);
                LocalDataUtils.saveQuestionTime(0);
                WhiteBoardActivity2.this.finish();
            }

            @Override
            public void onError(String module, int errId, String errMsg) {

            }
        });
        // Here the activity finishes even on error, so leaving never blocks on a failed quit.
        mTICManager.quitClassroom(true, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                LocalDataUtils.saveQuestionImg("");
                LocalDataUtils.saveBoardStatus(0);
                LocalDataUtils.saveBoardList(1);
                LocalDataUtils.saveBoardPages(1);
                LocalDataUtils.saveQuestionTime(0);
                WhiteBoardActivity2.this.finish();
            }

            @Override
            public void onError(String module, int errId, String errMsg) {
                // The stored board state is not cleared on this path.
                WhiteBoardActivity2.this.finish();
            }
        });
        if (mBoard != null) {
            mBoard.reset();
            mBoard.clear(true);
        }
        // Reports the state to the server through the presenter once the quit has been started.
        presenter.onLine();

    }

    /**
     * Back never finishes directly: it shows the end-session confirm, whose confirm runs
     * quitClass, while cancel keeps the session.
     */
    @Override
    public void onBackPressed() {
        mNextDialog = new DialogUtils.Builder(this)
                .view(R.layout.dialog_next)
                .cancelable(false)
                .gravity(Gravity.CENTER)
                .settext("请确认已完成答疑,并告知对方答疑结束", R.id.dialog_next_content)
                .addViewOnclick(R.id.tv_sure, v -> {
                    if (mNextDialog.isShowing()) {
                        mNextDialog.dismiss();
                    }
                    quitClass();
                })
                .addViewOnclick(R.id.tv_cancel, v -> {
                    if (mNextDialog.isShowing()) {
                        mNextDialog.dismiss();
                    }
                })
                .style(R.style.Dialog_NoAnimation)
                .build();
        mNextDialog.show();
    }

    /**
     * Stores the elapsed-seconds count in the default MMKV store under the office string followed
     * by mId, so each session has its own counter.
     */
    private void setTime(int temp) {
        String timeKey = office + mId;
        LogUtil.e("setTime key =" + timeKey + " || value =" + temp);
        MMKV.defaultMMKV().encode(timeKey,temp);
    }

    /**
     * dealTime reads the count through this; a key never written gives 0.
     */
    private int getCurrentTime() {
        return getTime();
    }

    private void setCurrentTime() {
        int temp =   mCurrentTime;
        setTime(temp);
    }


    /**
     * Reads the elapsed-seconds count under the same office + mId key that setTime writes, with 0
     * when the key is absent.
     */
    private int getTime() {
        String timeKey = office + mId;
        int temp =  MMKV.defaultMMKV().decodeInt(timeKey,0);
        LogUtil.e("setTime key =" + timeKey + " || value =" + temp);
        return temp;
    }

    /**
     * Layout for the base class's action bar.
     */
    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_login_title;
    }


    /**
     * Returning true turns on the base class's immersive bar mode.
     */
    @Override
    public boolean isImmersionBar() {
        return true;
    }
}
