/*
 * Drives the main screen of a teacher app: four tab fragments in a ViewPager, a RabbitMQ consumer
 * that turns queued messages into on-screen dialogs, and the flow from an incoming help request to
 * the whiteboard classroom. onResume builds the connection factory and starts a background thread
 * that binds and consumes the per-user queue. Each delivery is acknowledged and handed as a JSON
 * string to a main-thread Handler, which dispatches on its type field to presenter calls.
 * Presenter callbacks then chain the steps: getOrderSucess shows the request with a countdown,
 * accepting checks four permissions, and getReject logs into TICManager, creates the classroom and
 * starts WhiteBoardActivity. The static isShow flag, mOrder, mId and imgCount carry state between
 * these steps, and LocalDataUtils carries identity, gender, camera and image values to the
 * classroom screen.
 */
package com.zalvotra.edu.teacher.moudle.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.photoview.PhotoView;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.event.AppKillEvent;
import com.zalvotra.edu.teacher.event.HomeEvent;
import com.zalvotra.edu.teacher.event.LineEvent;
import com.zalvotra.edu.teacher.event.LoginEvent;
import com.zalvotra.edu.teacher.event.NewStopEvent;
import com.zalvotra.edu.teacher.event.TakeOrderEvent;
import com.zalvotra.edu.teacher.event.stopBordEvent;
import com.zalvotra.edu.teacher.moudle.Mine.MyFragment;
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDouLevel;
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDouLevelDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShareInviteBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.takeOrderBean;
import com.zalvotra.edu.teacher.moudle.adapter.PageAdapter;
import com.zalvotra.edu.teacher.moudle.bean.OrderStatusBean;
import com.zalvotra.edu.teacher.moudle.comment.CommentActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.AuthenticationInformationActivity;
import com.zalvotra.edu.teacher.moudle.home.fragment.HomeFragment;
import com.zalvotra.edu.teacher.moudle.home.fragment.TaskHomeFragment;
import com.zalvotra.edu.teacher.moudle.home.presenter.HomePagePresenter;
import com.zalvotra.edu.teacher.moudle.home.presenter.HomePageViewer;
import com.zalvotra.edu.teacher.moudle.im.WhiteBoardActivity;
import com.zalvotra.edu.teacher.moudle.im.core.TICManager;
import com.zalvotra.edu.teacher.moudle.login.LoginActivity;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.moudle.video.NewVideoFragment;
import com.zalvotra.edu.teacher.moudle.video.VideoFragment;
import com.zalvotra.edu.teacher.utils.AlbumNotifyHelper;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.ViewUtil;
import com.zalvotra.edu.teacher.utils.permissions.MorePermissionsCallBack;
import com.zalvotra.edu.teacher.utils.permissions.PermissionManager;
import com.zalvotra.edu.teacher.utils.selectUtil;
import com.yu.common.countdown.RxCountDown;
import com.yu.common.countdown.RxCountDownAdapter;
import com.yu.common.glide.ImageLoader;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.CircleImageView;
import com.yu.common.ui.DelayClickTextView;
import com.yu.common.utils.PressHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's HomePageViewer, receiving order status, reject and profile results, and
 * as the click listener for the four bottom tabs.
 */
public class HomePageActivity extends BaseBarActivity implements HomePageViewer, View.OnClickListener {


    @PresenterLifeCycle
    HomePagePresenter presenter = new HomePagePresenter(this);
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    /**
     * Created on the consumer thread in basicConsume and used inside handleDelivery to acknowledge
     * each message.
     */
    private Channel mChannel;
    /**
     * Id of the order shown in the help dialog; the timeout reject, the camera choice and
     * getReject's enterRoom call all read it.
     */
    private int mId;
    /**
     * Id of the student who sent the current request; launchClassManagerActivity passes it as the
     * USERID extra.
     */
    private int mUserId;
    /**
     * Subject label for the help dialog, chosen from subjectId in getOrderSucess; ids outside 1 to
     * 6 leave the previous value in place.
     */
    private String mSubject;
    /**
     * Last message parsed by the Handler; getOrderSucess(OrderStatusBean) reuses it once the
     * status check returns, so a newer message that arrives before then replaces it.
     */
    private takeOrderBean mDataInfo;
    /**
     * Filled from LocalDataUtils only once all permissions are granted, and passed by getReject to
     * enterRoom as the classroom owner.
     */
    private int mTeacherId;
    /**
     * Camera choice for the next classroom; saved with saveHide and read back as the hidden extra
     * through LocalDataUtils.getHidden.
     */
    private boolean mHidden;
    /**
     * 定义碎片管理器
     */
    private FragmentManager mFm;

    /**
     * Hosts the four fragments in mFragments through PageAdapter; page index i lines up with index
     * i of spList, tvList and mLlList.
     */
    private ViewPager mViewPager;
    /**
     * 定义碎片列表
     */
    private List<Fragment> mFragments;
    /**
     * 定义碎片当前页面的下标
     */
    private int mPosition;
    /**
     * Created in loadData and also added to the pager; changeFragment only creates a new one when
     * the field is null.
     */
    private MyFragment mMyFragment;
    private VideoFragment mVideoFragment;
    private HomeFragment mHomeFragment;
    private TaskHomeFragment mTaskHomeFragment;
    private NewVideoFragment mNewVideoFragment;
    /**
     * Bundle received in setView and kept for the activity's lifetime.
     */
    private Bundle mSavedInstanceState1;


    /**
     * Container of the four tab layouts; the per-tab views below are also gathered into
     * index-aligned lists in loadData.
     */
    private LinearLayout mLlTab;
    private LinearLayout mllTab00;//首页
    private LinearLayout mllTab01;
    private LinearLayout mllTab02;
    private LinearLayout mllTab03;//我的
    private ImageView mIvTab0;
    private ImageView mIvTab1;
    private ImageView mIvTab2;
    private ImageView mIvTab3;
    private TextView mBtn00;
    private TextView mBtn01;
    private TextView mBtn02;
    private TextView mBtn03;
    /**
     * Identity prompt built anew by each getIdent call.
     */
    private DialogUtils mIdentityDialog;
    private DialogUtils mSelectDialog;
    private DialogUtils orderDialog;
    private DialogUtils mHelpDialog;
    /**
     * Notification prompt built by getNotification; its buttons check isShowing before dismissing.
     */
    private DialogUtils mNotificaTion;
    /**
     * Enlarged image dialog from getViewBig; the help countdown's onComplete closes it together
     * with the help dialog.
     */
    private DialogUtils mViewDialog;
    // 是否在前台运行
    public static boolean isForeground = false;
    /**
     * Constant that the code shown never reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * Sent unchanged as the isIdent extra by getloginAuthen.
     */
    private int isIdent = 2;
    /**
     * Sent as the isTeacher extra; selectIdentity sets 2 for the ll_student choice and 1 for the
     * ll_teacher choice, and 2 is also the default.
     */
    private int isTeacher = 2;
    /**
     * Review dialog from reViewDialog, shown for audit status 0, 6 or 7.
     */
    private DialogUtils mMReViewDialog;//审核中
    /**
     * Countdown of the help dialog, started with 30; rejecting stops and clears it, and onDestroy
     * stops it.
     */
    private RxCountDown mRxCountDown;

    /**
     * Permission dialog; it is built only while this field is null and is cleared on dismiss, so
     * at most one is open at a time.
     */
    private DialogUtils mAuthorizeDialog;//权限
    /**
     * Reassigned on every setTypeMater pass; only the last set is kept here.
     */
    private ObjectAnimator mTransAnimator;
    private ObjectAnimator mScaleXAnimator;
    private ObjectAnimator mScaleYAnimator;
    /**
     * Tab icons in pager order; setTypeMater matches the selected tab by its position in this
     * list.
     */
    private ArrayList<ImageView> spList = new ArrayList<>();
    /**
     * Fragments added by changeFragment to fl_content; hideFragment hides exactly these before
     * each switch.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private ArrayList<TextView> tvList = new ArrayList<>();
    private ArrayList<LinearLayout> mLlList = new ArrayList<>();
    /**
     * Decides in onBackPressed whether a back press is consumed or ends the process.
     */
    private PressHandle pressHandle = new PressHandle(this);
    /**
     * Rebuilt in every onResume; basicConsume reads it only when no connection exists yet.
     */
    private ConnectionFactory mFactory;
    /**
     * Opened once by basicConsume; later resumes skip connecting while it is non-null, and
     * onDestroy closes it if it is open.
     */
    private Connection mConnection;
    /**
     * Camera consent dialog from getBoolenImg; it is cleared on dismiss so the next order builds a
     * fresh one.
     */
    private DialogUtils mBuild;
    /**
     * Resume-classroom dialog; it stays non-null after the first build, so showIncomeRoom shows it
     * at most once per activity instance.
     */
    private DialogUtils inComeRoom;
    /**
     * Profile whose last order has orderStatus 2; getRoom reads its lastSolveQuestionInfo, so
     * getRoom depends on this having been set first.
     */
    private InfoBean infoBean1;
    /**
     * Five-step countdown of the resume-classroom dialog, separate from mRxCountDown.
     */
    private RxCountDown rxCountDown;
    private DialogUtils mCommentDialog;
    /**
     * 1 while a help request waits for an answer and 0 once it is accepted or rejected; the
     * countdown rejects automatically only while it is 1.
     */
    private int mOrder;
    // The camera flag of the order that the help dialog shows.
    private int mEnableCloseCamera;
    /**
     * Static so other screens can read the levels that getLevel stores on each resume.
     */
    public static List<FuDouLevel> mFudouLevelList = new ArrayList<>();
    /**
     * Static gate that allows one help dialog at a time: getOrderSucess clears it when it shows
     * one, and reject, timeout and permission grant set it again.
     */
    public static boolean isShow = true;
    /**
     * One-based index of the shown image, i.e. imgCount + 1, used for the "count/total" label.
     */
    private int count;
    /**
     * HTML label such as "2/3" with the current number colored, rendered through Html.fromHtml.
     */
    private String indexCount;
    /**
     * Views of the help dialog, assigned after it is shown; the arrow click lambdas read these
     * fields when clicked, not when built.
     */
    private ImageView ivProduct, ivLeft, ivRight;
    /**
     * Raw JSON array text of the question images; it is saved to LocalDataUtils and later sent to
     * the classroom as the img extra.
     */
    private String imageUrl;
    /**
     * Views of the enlarged image dialog, assigned after getViewBig shows it and updated together
     * with the help dialog's arrows.
     */
    private PhotoView ivDialog;
    private ImageView ivLefts;
    private ImageView ivRights;
    private TextView tvNum;
    private TextView tvNums;
    /**
     * Genders from the current order, saved to LocalDataUtils so both classroom launch paths can
     * pass them on.
     */
    private String userGender;
    private String teacherGender;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Keeps the display on while this screen is visible, so it stays awake while waiting for
        // incoming requests.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_home_page_view);
        // Kept in a field for later use.
        mSavedInstanceState1 = savedInstanceState;
    }

    /**
     * Image URLs parsed from imageUrl; imgCount indexes into it and stays within 0 to size - 1
     * through the arrow handlers.
     */
    private ArrayList<String> questionImageUrl = new ArrayList<>();
    /**
     * Index of the image shown in both image dialogs; reset to 0 when a request is rejected, times
     * out or is accepted.
     */
    int imgCount = 0;
    /**
     * Counts permission grants in checkPermission; getBoolenImg goes on only when it is exactly 4,
     * and a rationale or rejection resets it to 0.
     */
    private int mAuthorize = 0;

    @SuppressLint("HandlerLeak")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void loadData(Bundle savedInstanceState) {

        // Registers the @Subscribe methods below; onDestroy unregisters only if registration is
        // still active.
        EventBus.getDefault().register(this);
        mFragments = new ArrayList<>();
        mViewPager = findViewById(R.id.vp);
        mllTab00 = bindView(R.id.llTab00, this);
        mllTab01 = bindView(R.id.llTab01, this);
        mllTab02 = bindView(R.id.llTab02, this);
        mllTab03 = bindView(R.id.llTab03, this);
        mLlTab = bindView(R.id.llTab);

        mBtn00 = bindView(R.id.btn00);
        mBtn01 = bindView(R.id.btn01);
        mBtn02 = bindView(R.id.btn02);
        mBtn03 = bindView(R.id.btn03);

        mIvTab0 = bindView(R.id.iv_tab0);
        mIvTab1 = bindView(R.id.iv_tab1);
        mIvTab2 = bindView(R.id.iv_tab2);
        mIvTab3 = bindView(R.id.iv_tab3);
        // The three lists are filled in the same tab order 0 to 3, so one index addresses a tab's
        // icon, label and layout together.
        spList.add(mIvTab0);
        spList.add(mIvTab1);
        spList.add(mIvTab2);
        spList.add(mIvTab3);
        tvList.add(mBtn00);
        tvList.add(mBtn01);
        tvList.add(mBtn02);
        tvList.add(mBtn03);
        mLlList.add(mllTab00);
        mLlList.add(mllTab01);
        mLlList.add(mllTab02);
        mLlList.add(mllTab03);
        // Fetches the profile; the result comes back through getInfoSucess, which caches it and
        // logs into the IM service.
        presenter.getInfo();

        mNewVideoFragment = new NewVideoFragment();
        mTaskHomeFragment = new TaskHomeFragment();
        mHomeFragment = new HomeFragment();
        mVideoFragment = new VideoFragment();
        mMyFragment = new MyFragment();
        // Pager order is home, task home, new video and mine, matching tabs 0 to 3 and the indexes
        // used by onPageSelected.
        mFragments.add(mHomeFragment);
        mFragments.add(mTaskHomeFragment);
        mFragments.add(mNewVideoFragment);
        mFragments.add(mMyFragment);
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), mFragments);
        // A limit of 4 with four pages keeps every fragment alive, so switching tabs does not
        // rebuild their views.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        // Also runs the fl_content fragment transaction for position 1, separate from the
        // ViewPager pages.
        changeFragment(1);
        // Asks only while the stored notification flag is 0 and notifications are off;
        // getNotification stores 1 first, so the prompt does not repeat while that value persists.
        if (LocalDataUtils.getNotification() == 0) {
            boolean result = NotificationManagerCompat.from(APP.getInstance()).areNotificationsEnabled();
            if (!result) {
                getNotification();
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping to page i animates and highlights tab i, in the same way as a click.
                setTypeMater(spList.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mViewPager.setCurrentItem(0);
        // Highlights the first tab straight away instead of relying on a page-change callback.
        setTypeMater(spList.get(0));
        // Created on the main thread inside loadData, so handleMessage runs there even though
        // basicConsume sends from the consumer thread.
        mIncomingMessageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String received = msg.getData().getString("msg");
                // The text is parsed to a JSONObject, written back out as a string and parsed
                // again into takeOrderBean; a body that is not JSON fails here.
                JSONObject json = JSON.parseObject(received);
                String jsonString = json.toJSONString();
                mDataInfo = JSON.parseObject(jsonString, takeOrderBean.class);
                Log.i("THB", "handleMessage: " + mDataInfo.toString());
                // call and take check the order status first, exit_teacher reloads the profile,
                // disconnect_teacher asks the presenter to go online again, comment_notice_teacher
                // opens the comment prompt and notice_teacher_exit posts NewStopEvent; any other
                // type is ignored.
                if (mDataInfo.type.equals("call") || mDataInfo.type.equals("take")) {
                    presenter.getOrderStatus(mDataInfo.Data.id);
                } else if (mDataInfo.type.equals("exit_teacher")) {
                    presenter.getInfo();
                } else if (mDataInfo.type.equals("disconnect_teacher")) {
                    presenter.online();
                } else if (mDataInfo.type.equals("comment_notice_teacher")) {
                    commentDialog(mDataInfo.Data.solveQuestionRecordId);
                } else if (mDataInfo.type.equals("notice_teacher_exit")) {
                    EventBus.getDefault().post(new NewStopEvent());
                }
            }
        };

        //获取认证信息
        ApiService.apiService(APP.getInstance()).getIdentityInformation(new ApiListener<GetApplyInfoBean>() {
            @Override
            public void onSuccess(GetApplyInfoBean bean) {
                // Audit status 1 stores true; 0, 3, 4, 5, 6, 7 and missing data store false, and
                // any other status leaves the stored value as it was.
                if (bean.data != null) {
                    if (bean.data.auditStatus == 1) {
                        LocalDataUtils.saveIdent(true);
                    } else if (bean.data.auditStatus == 0 || bean.data.auditStatus == 6 || bean.data.auditStatus == 7) {
                        LocalDataUtils.saveIdent(false);
                    } else if (bean.data.auditStatus == 3) {
                        LocalDataUtils.saveIdent(false);
                    } else if (bean.data.auditStatus == 4) {
                        LocalDataUtils.saveIdent(false);
                    } else if (bean.data.auditStatus == 5) {
                        LocalDataUtils.saveIdent(false);
                    }
                } else {
                    LocalDataUtils.saveIdent(false);
                }
            }

            @Override
            public void onFailure(GetApplyInfoBean bean, String msg) {
                // Failures only show the message; the stored identity flag is left unchanged.
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
        // Reads the stored flag at once, so it may still hold the value from before the request
        // above returns.
        if (!LocalDataUtils.getIdentity()) {
            getIdent();
        }
    }

    /**
     * Builds a new prompt on each call; the tv_ident button closes it and opens CommentActivity
     * with the record id, while tv_sure only closes it.
     */
    private void commentDialog(int id) {
        mCommentDialog = new DialogUtils.Builder(this)
                .style(R.style.Dialog_NoAnimation)
                .gravity(Gravity.CENTER)
                .view(R.layout.dialog_message)
                .build();
        mCommentDialog.show();
        DelayClickTextView sure = mCommentDialog.findViewById(R.id.tv_sure);
        DelayClickTextView cancle = mCommentDialog.findViewById(R.id.tv_ident);
        cancle.setOnClickListener(view -> {
            if (mCommentDialog != null) {
                mCommentDialog.dismiss();
            }
            //评论
            Intent intent = new Intent(HomePageActivity.this, CommentActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });
        sure.setOnClickListener(view -> {
            if (mCommentDialog != null) {
                mCommentDialog.dismiss();
            }
        });
    }

    private void getNotification() {
        // Stores 1 before showing, so even dismissing the dialog counts as having asked.
        LocalDataUtils.saveNotification(1);
        mNotificaTion = new DialogUtils.Builder(HomePageActivity.this)
                .cancelable(false)
                .view(R.layout.item_notification)
                .gravity(Gravity.CENTER)
                .style(R.style.Dialog_NoAnimation)
                .addViewOnclick(R.id.tv_sure, view -> {
                    if (mNotificaTion.isShowing()) {
                        mNotificaTion.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_ident, view -> {
                    if (mNotificaTion.isShowing()) {
                        mNotificaTion.dismiss();
                    }
                    // The second button closes the prompt and opens this app's system settings
                    // through AlbumNotifyHelper.
                    AlbumNotifyHelper.startAppSetting(
                            HomePageActivity.this, 1);
                })
                .build();
        mNotificaTion.show();
    }

    /**
     * Assigned in loadData; onPause and the LineEvent handler clear its queued messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mIncomingMessageHandler;

    /*创建连接*/
    private void setupConnectionFactory() {
        // Host, port and credentials come from resources and the virtual host from APP.MQHOST.
        mFactory = new ConnectionFactory();
        mFactory.setHost(getString(R.string.mq_host));
        mFactory.setVirtualHost(APP.MQHOST);
        mFactory.setPort(getResources().getInteger(R.integer.mq_port));
        mFactory.setUsername(getString(R.string.mq_username));
        mFactory.setPassword(getString(R.string.mq_password));
/*自动重连*/
        mFactory.setAutomaticRecoveryEnabled(true);
        // Runs on every resume, so the profile and IM login are refreshed each time the screen
        // returns.
        presenter.getInfo();
    }

    /*获取消息*/
    private void basicConsume(final Handler handler) {
        // Runs on a worker thread from onResume because opening a connection and channel is
        // blocking network I/O.
        try {
            // Connects only the first time; later calls while mConnection is set do nothing, even
            // though a new factory was built.
            if (mConnection == null) {
                mConnection = mFactory.newConnection();
                mChannel = mConnection.createChannel();
                // Without a stored ID no queue is bound or consumed, and the opened connection
                // stays idle.
                if (LocalDataUtils.getID() != null) {
                    // Binds the per-ID queue to the built-in direct exchange with an empty routing
                    // key before consuming from it.
                    mChannel.queueBind("app_teacher_queue_" + LocalDataUtils.getID(), "amq.direct", "");
                    // autoAck is false, so each message stays unacknowledged until handleDelivery
                    // calls basicAck.
                    mChannel.basicConsume("app_teacher_queue_" + LocalDataUtils.getID(), false, new DefaultConsumer(mChannel) {
                        @Override
                        public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                            super.handleDelivery(consumerTag, envelope, properties, body);
                            String msg = new String(body);
                            long deliveryTag = envelope.getDeliveryTag();
                            // Acknowledges before the message is handled, with multiple set to
                            // true, which also confirms every earlier unacknowledged tag on this
                            // channel.
                            mChannel.basicAck(deliveryTag, true);
                            // Passes the body as a string under the key msg to the main-thread
                            // Handler, which reads that same key.
                            Message message = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", msg);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    });
                }
            }
        } catch (IOException | TimeoutException e) {
            e.printStackTrace();
        }
    }

    /**
     * Another login ending this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LineEvent event) {
        try {
            // The close does network I/O on the main thread, so the thread policy is loosened
            // first to let it run.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            if (mConnection != null) {
                mConnection.close();
            }
            // Runs after the close so messages already queued for the Handler are not shown after
            // logout.
            mIncomingMessageHandler.removeCallbacksAndMessages(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void subscribe(HomeEvent event) {
        changeFragment(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(stopBordEvent event) {
        // Ends the order through the presenter and shows a confirmation dialog.
        showOrder(event.getId(), event.getTime());
    }

    /**
     * 结束订单并弹出提示
     *
     * @param id
     * @param time
     */

    private void showOrder(int id, int time) {
        // The presenter call starts first and the dialog opens without waiting for its result.
        presenter.orderFinish(id, time);
        orderDialog = new DialogUtils.Builder(HomePageActivity.this)
                .view(R.layout.dialog_order_comment)
                .addViewOnclick(R.id.tvSure, view -> {
                    if (orderDialog != null) {
                        orderDialog.dismiss();
                    }
                })
                .gravity(Gravity.CENTER)
                .style(R.style.Dialog_NoAnimation)
                .build();
        orderDialog.show();
    }


    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("position", mPosition);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads 0 if the key is missing, which selects the video fragment.
        int position = savedInstanceState.getInt("position");
        changeFragment(position);
    }


    @Override
    protected void onResume() {
        // Marks the activity as foreground, rebuilds the queue factory, starts consuming on a new
        // thread and refreshes levels and the share link.
        super.onResume();
        isForeground = true;
        setupConnectionFactory();
        // A new thread is started on every resume, but basicConsume only connects when no
        // connection exists.
        new Thread(() -> basicConsume(mIncomingMessageHandler)).start();
        getLevel();
        getShare();
    }

    private void getShare() {
        ApiService.apiService(APP.getInstance()).getShareInvite(
                new ApiListener<ShareInviteBean>() {
                    @Override
                    public void onSuccess(ShareInviteBean shareInviteBean) {
                        // Stores the invite link; failures are ignored and keep the previous
                        // value.
                        LocalDataUtils.saveShareBitmap(shareInviteBean.data.invitedLink);
                    }

                    @Override
                    public void onFailure(ShareInviteBean shareInviteBean, String msg) {
                    }
                });
    }

    /**
     * 获取level
     */
    private void getLevel() {
        ApiService.apiService(APP.getInstance()).speed(new ApiListener<FuDouLevelDto>() {
            @Override
            public void onSuccess(FuDouLevelDto bean) {
                // Replaces the static level list with the server data on each resume; a failure
                // keeps the old list.
                mFudouLevelList = bean.data;
            }

            @Override
            public void onFailure(FuDouLevelDto bean, String msg) {

            }
        });
    }

    @Override
    protected void onPause() {
        // Only messages already queued are dropped; the consumer keeps acknowledging and
        // forwarding new ones while paused.
        super.onPause();
        isForeground = false;
        if (mIncomingMessageHandler != null) {
            mIncomingMessageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters events, closes the queue connection if open, stops the help countdown and
        // posts AppKillEvent.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            if (mConnection != null && mConnection.isOpen()) {
                mConnection.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mRxCountDown != null) {
            mRxCountDown.stop();
        }
        // Posted after this activity has unregistered, so only other subscribers receive it.
        EventBus.getDefault().post(new AppKillEvent());
    }


    /**
     * 用于选择fragment
     *
     * @param position 要变化的position
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void changeFragment(int position) {
        // Position 0 is the video fragment, 1 home and 2 mine; any other value, such as 3, only
        // hides the fragments in list.
        mPosition = position;
        mFm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = mFm.beginTransaction();
        // Hides every fragment added earlier so only the chosen one stays visible.
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (mVideoFragment == null) {
                    mVideoFragment = new VideoFragment();
                    // A fragment is added and recorded in list only when its field is null;
                    // otherwise the existing instance is shown.
                    transaction.add(R.id.fl_content, mVideoFragment, "videoFragment");
                    list.add(mVideoFragment);
                } else {
                    transaction.show(mVideoFragment);
                }
                break;
            case 1:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, mHomeFragment, "homeFragment");
                    list.add(mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                break;

            case 2:

                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    transaction.add(R.id.fl_content, mMyFragment, "myFragment");
                    list.add(mMyFragment);
                } else {
                    transaction.show(mMyFragment);
                }
                break;
            default:
                break;
        }
        // 提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * 用于隐藏fragment
     */
    private void hideFragment(FragmentTransaction transaction) {

        // Iterates list, which only holds fragments that changeFragment itself added.
        for (Fragment fragment : list) {
            transaction.hide(fragment);
        }
    }

    /**
     * 点击事件
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        // Each tab releases any playing video (except tab 2), moves the pager, then animates the
        // tab if identity is stored or shows the identity prompt.
        switch (v.getId()) {
            case R.id.llTab00:
                JzvdStd.releaseAllVideos();
                mViewPager.setCurrentItem(0);
                if (LocalDataUtils.getIdentity()) {
                    setTypeMater(mIvTab0);
                } else {
                    getIdent();
                }
                break;
            case R.id.llTab01:
                JzvdStd.releaseAllVideos();
                mViewPager.setCurrentItem(1);
                if (LocalDataUtils.getIdentity()) {
                    setTypeMater(mIvTab1);
                } else {
                    getIdent();
                }
                break;
            case R.id.llTab02:
                // Tab 2 moves to the new video page without releasing videos first.
                mViewPager.setCurrentItem(2);
                if (LocalDataUtils.getIdentity()) {
                    setTypeMater(mIvTab2);
                } else {
                    getIdent();
                }
                break;
            case R.id.llTab03:
                JzvdStd.releaseAllVideos();
                mViewPager.setCurrentItem(3);
                if (LocalDataUtils.getIdentity()) {
                    setTypeMater(mIvTab3);
                } else {
                    getIdent();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds a non-cancelable identity prompt; tv_sure logs out and returns to login, tv_ident
     * moves on to authentication.
     */
    private void getIdent() {
        //身份认证提示
        mIdentityDialog = new DialogUtils.Builder(HomePageActivity.this)
                .view(R.layout.dialog_ident)
                .gravity(Gravity.CENTER)
                .cancelable(false)
                .addViewOnclick(R.id.tv_sure, view -> {
                    if (mIdentityDialog.isShowing()) {
                        mIdentityDialog.dismiss();
                    }
                    // Closes the queue connection first through the LineEvent handler, then logs
                    // out of the IM service.
                    EventBus.getDefault().post(new LineEvent());
                    final TIMManager timManager = TIMManager.getInstance();
                    timManager.logout(new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    LocalDataUtils.saveID("");
                    presenter.offline();
                    // Clears all app preferences after the ID has been blanked and the presenter
                    // told to go offline.
                    APP.SP.edit().clear().apply();
                    Intent intent = new Intent(APP.getInstance(), LoginActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    APP.getInstance().startActivity(intent);
                    finish();
                })
                .addViewOnclick(R.id.tv_ident, view -> {
                    if (mIdentityDialog.isShowing()) {
                        mIdentityDialog.dismiss();
                    }
                    // Status 10 asks for a role first, 0, 6 or 7 shows the review dialog, and any
                    // other value opens the authentication form.
                    int auditStatus = LocalDataUtils.getAuditStatus();
                    if (auditStatus == 10) {
                        selectIdentity();
                    } else if (auditStatus == 0 || auditStatus == 6 || auditStatus == 7) {
                        reViewDialog();
                    } else {
                        getloginAuthen();
                    }
                })
                .style(R.style.Dialog_NoAnimation)
                .build();
        mIdentityDialog.show();
    }

    /**
     * Shows a non-cancelable role picker; each choice sets isTeacher and opens the authentication
     * form.
     */
    public void selectIdentity() {
        mSelectDialog = new DialogUtils.Builder(getActivity())
                .view(R.layout.dialog_select_identity)
                .cancelable(false)
                .gravity(Gravity.CENTER)
                .style(R.style.Dialog_NoAnimation)
                .build();
        mSelectDialog.show();
        mSelectDialog.findViewById(R.id.ll_student).setOnClickListener(v -> {
            if (mSelectDialog.isShowing()) {
                mSelectDialog.dismiss();
            }
            isTeacher = 2;
            getloginAuthen();
        });
        mSelectDialog.findViewById(R.id.ll_teacher).setOnClickListener(v -> {
            if (mSelectDialog.isShowing()) {
                mSelectDialog.dismiss();
            }
            isTeacher = 1;
            getloginAuthen();
        });
    }

    /**
     * Walks the tab icons in order; the matching one bounces, grows to 1.2, turns selected and
     * disabled, and all others go back to scale 1, enabled and unselected.
     */
    private void setTypeMater(ImageView imageView) {
        for (int i = 0; i < spList.size(); i++) {
            ImageView imageView1 = spList.get(i);
            // Compares with equals on the view, so the argument must be one of the four icons in
            // spList.
            if (imageView1.equals(imageView)) {
                // Bounces between 10 and -10 pixels of vertical offset over 1000 ms.
                mTransAnimator = ObjectAnimator.ofFloat(imageView1, "translationY", 10f, -10f, 10f, -10f);
                mScaleXAnimator = ObjectAnimator.ofFloat(imageView1, "scaleX", 1.2f);
                mScaleYAnimator = ObjectAnimator.ofFloat(imageView1, "scaleY", 1.2f);

                mTransAnimator.setDuration(1000);
                mTransAnimator.start();
                mLlList.get(i).setSelected(true);
                // Disabling the selected tab keeps a second tap on it from firing onClick again.
                mLlList.get(i).setEnabled(false);
                tvList.get(i).setTextColor(getResources().getColor(R.color.btn_select));

            } else {
                mLlList.get(i).setEnabled(true);
                mLlList.get(i).setSelected(false);
                tvList.get(i).setTextColor(getResources().getColor(R.color.btn_unselect));

                mScaleXAnimator = ObjectAnimator.ofFloat(imageView1, "scaleX", 1f);
                mScaleYAnimator = ObjectAnimator.ofFloat(imageView1, "scaleY", 1f);
            }
            // Starts the scale animators of each tab in turn, reaching either 1.2 or 1 depending
            // on the branch above.
            mScaleXAnimator.start();
            mScaleYAnimator.start();
        }
    }

    /**
     * 退出应用
     */
    @Override
    public void onBackPressed() {
        // When pressHandle does not consume the back key, the whole process ends through
        // System.exit.
        if (!pressHandle.handlePress(KeyEvent.KEYCODE_BACK)) {
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to every fragment in the manager so a fragment that started the request
        // receives it.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Shows the help request only if the activity is not finishing, no other request is showing
     * and the bean is non-null; a null or empty image list skips everything.
     */
    public void getOrderSucess(takeOrderBean bean) {
        if (!isFinishing() && isShow && bean != null) {
            imageUrl = bean.Data.questionImageUrl;
            LocalDataUtils.saveQuestionImg(imageUrl);
            // The image field is a JSON array text; parsing it yields the URL list that imgCount
            // walks through.
            questionImageUrl = (ArrayList<String>) JSONArray.parseArray(imageUrl, String.class);
            if (questionImageUrl != null) {
                if (questionImageUrl.size() != 0) {
                    String tip;
                    // One image gives the single-question tip and more than one the multi-question
                    // tip, each before the student's name.
                    if (questionImageUrl.size() == 1) {
                        tip = "<font color='#ED1800'>【单题】</font>" + bean.Data.userName + "同学正在向您寻求帮助";
                    } else {
                        tip = "<font color='#ED1800'>【多题】</font>" + bean.Data.userName + "同学正在向您寻求帮助";
                    }
                    // From here on this order owns the dialog: isShow blocks new requests and
                    // mOrder = 1 arms the timeout reject.
                    isShow = false;
                    mOrder = 1;
                    mId = bean.Data.id;
                    mEnableCloseCamera = bean.Data.enableCloseCamera;
                    userGender = bean.Data.userGender;
                    teacherGender = bean.Data.teacherGender;
                    LocalDataUtils.saveUserGender(userGender);
                    LocalDataUtils.saveTeacherGender(teacherGender);
                    mUserId = bean.Data.userId;
                    // Plays order.m4a from assets as an alert; a failure to open it is only logged
                    // and the dialog still shows.
                    MediaPlayer mp = new MediaPlayer();
                    AssetManager assets = getResources().getAssets();
                    try {
                        AssetFileDescriptor assetFileDescriptor = assets.openFd("order.m4a");
                        mp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                        mp.prepare();
                        mp.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Maps subject ids 1 to 6 to display names; other ids keep the earlier
                    // mSubject.
                    switch (bean.Data.subjectId) {
                        case 1:
                            mSubject = "语文";
                            break;
                        case 2:
                            mSubject = "数学";
                            break;
                        case 3:
                            mSubject = "英语";
                            break;
                        case 4:
                            mSubject = "物理 ";
                            break;
                        case 5:
                            mSubject = "化学";
                            break;
                        case 6:
                            mSubject = "生物";
                            break;
                        default:
                            break;
                    }
                    // The help dialog is not cancelable, so it closes only through accept, reject
                    // or the countdown.
                    mHelpDialog = new DialogUtils.Builder(this)
                            .view(R.layout.dialog_help)
                            .cancelable(false)
                            .settext(mSubject, R.id.tv_subject)
                            .settext(bean.Data.description, R.id.tvContent)
                            .settext("" + selectUtil.getLevelClass(bean.Data.gradeId), R.id.tv_level)
                            .style(R.style.Dialog_NoAnimation)
                            .gravity(Gravity.CENTER)
                            .addViewOnclick(R.id.ll_help, view -> {
                                // Accepting leads through the permission check to getBoolenImg.
                                checkPermission();
                            })
                            .addViewOnclick(R.id.tv_rejuce, view -> {
                                // Rejecting closes the dialog, resets the gate and index, stops
                                // the countdown, tells the presenter with (id, null, 0) and posts
                                // TakeOrderEvent(0).
                                if (mHelpDialog.isShowing()) {
                                    mHelpDialog.dismiss();
                                }
                                isShow = true;
                                imgCount = 0;
                                mOrder = 0;
                                if (mRxCountDown != null) {
                                    mRxCountDown.stop();
                                    mRxCountDown = null;
                                }
                                presenter.reject(bean.Data.id, null, 0);
                                EventBus.getDefault().post(new TakeOrderEvent(0));
                            })
                            .addViewOnclick(R.id.ivRight, view -> {
                                //点击右边按钮
                                if (imgCount < questionImageUrl.size() - 1) {
                                    // With 3 images and imgCount 1, a right tap makes it 2, which
                                    // equals size - 1, so the right arrow turns gray and the label
                                    // reads 3/3.
                                    imgCount++;
                                    if (imgCount == questionImageUrl.size() - 1) {
                                        ivRight.setBackgroundResource(R.drawable.right_gray);
                                    } else {
                                        ivRight.setBackgroundResource(R.drawable.right);
                                    }
                                }
                                // Runs even when already on the last image, so the label and image
                                // are simply redrawn.
                                count = imgCount + 1;
                                indexCount = "<font color='#338CFF'>" + count + "</font>/" + questionImageUrl.size();
                                tvNum.setText(Html.fromHtml(indexCount));
                                ivLeft.setBackgroundResource(R.drawable.left_blue);
                                ImageLoader.getInstance().displayImage(ivProduct, "" + questionImageUrl.get(imgCount));
                            })
                            .addViewOnclick(R.id.ivLeft, view -> {
                                //点击左边按钮
                                if (imgCount >= 1) {
                                    // From imgCount 1 a left tap reaches 0 and the left arrow
                                    // switches to its start drawable; from 2 it reaches 1 and
                                    // keeps the blue one.
                                    imgCount--;
                                    if (imgCount == 0) {
                                        ivLeft.setBackgroundResource(R.drawable.left);
                                    } else {
                                        ivLeft.setBackgroundResource(R.drawable.left_blue);
                                    }
                                }
                                count = imgCount + 1;
                                indexCount = "<font color='#338CFF'>" + count + "</font>/" + questionImageUrl.size();
                                tvNum.setText(Html.fromHtml(indexCount));
                                ivRight.setBackgroundResource(R.drawable.right);
                                ImageLoader.getInstance().displayImage(ivProduct, "" + questionImageUrl.get(imgCount));
                            })
                            .addViewOnclick(R.id.iv_product, view -> {
                                // Opens the enlarged view, which pages through the same imgCount.
                                getViewBig();
                            })
                            .build();
                    mHelpDialog.show();
                    // Views are looked up after show(), and the arrow handlers above use these
                    // fields only when clicked.
                    TextView tvRemind = mHelpDialog.findViewById(R.id.tvRemind);
                    TextView tvDesc = mHelpDialog.findViewById(R.id.tvDesc);
                    CircleImageView CircleImageView = mHelpDialog.findViewById(R.id.iv_header);
                    ivProduct = mHelpDialog.findViewById(R.id.iv_product);
                    ivLeft = mHelpDialog.findViewById(R.id.ivLeft);
                    ivRight = mHelpDialog.findViewById(R.id.ivRight);
                    tvNum = mHelpDialog.findViewById(R.id.tvNums);
                    TextView head = mHelpDialog.findViewById(R.id.tv_head);
                    head.setText(Html.fromHtml(tip));
                    // Starts the label at imgCount + 1 over the total, e.g. 1/3 for a fresh
                    // request.
                    count = imgCount + 1;
                    indexCount = "<font color='#338CFF'>" + count + "</font>/" + questionImageUrl.size();
                    tvNum.setText(Html.fromHtml(indexCount));
                    LinearLayout llDescrition = mHelpDialog.findViewById(R.id.llDescrition);
                    // An empty description hides its whole block.
                    if (TextUtils.isEmpty(bean.Data.description)) {
                        llDescrition.setVisibility(View.GONE);
                    }
                    TextView tvTime = mHelpDialog.findViewById(R.id.tv_time);
                    // Starts a 30-step countdown; the tick with 0 auto-rejects if still pending
                    // and later ticks show the remaining seconds.
                    mRxCountDown = new RxCountDown();
                    mRxCountDown.start(30);
                    mRxCountDown.setCountDownTimeListener(new RxCountDownAdapter() {
                        @Override
                        public void onNext(Integer number) {
                            super.onNext(number);
                            if (number == 0) {
                                // Rejects only while mOrder is still 1; after accept or reject it
                                // is 0 and nothing is sent.
                                if (mOrder == 1) {
                                    //关闭弹窗
                                    EventBus.getDefault().post(new TakeOrderEvent(0));
                                    presenter.reject(mId, null, 0);
                                }
                            } else {
                                tvTime.setText("(" + number + "S)");
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // When the countdown finishes, both image dialogs close and the gate
                            // and index reset, but only if the help dialog is still showing.
                            if (mHelpDialog.isShowing()) {
                                mHelpDialog.dismiss();
                                if (mViewDialog != null && mViewDialog.isShowing()) {
                                    mViewDialog.dismiss();
                                }
                                isShow = true;
                                imgCount = 0;
                            }
                        }
                    });
                    ImageLoader.getInstance().displayImage(CircleImageView, "" + bean.Data.userPicUrl);
                    // Shows the first image; questionImageUrl is non-empty here because of the
                    // size check above.
                    ImageLoader.getInstance().displayImage(ivProduct, "" + questionImageUrl.get(0));
                    tvRemind.setVisibility(View.VISIBLE);

                    // The camera flag is the one of the order this dialog shows.
                    if (mEnableCloseCamera == 0) {
                        // Flag 0 shows a short heading with the extra description, any other value
                        // the network reminder without it.
                        tvRemind.setText("  提示");
                        tvDesc.setVisibility(View.VISIBLE);
                    } else {
                        tvRemind.setText("  提示：请您确保网络良好，否则可能会影响使用");
                        tvDesc.setVisibility(View.GONE);
                    }
                    // Arrows and counter appear only for more than one image.
                    if (questionImageUrl.size() > 1) {
                        ivLeft.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        tvNum.setVisibility(View.VISIBLE);
                    } else {
                        ivLeft.setVisibility(View.GONE);
                        ivRight.setVisibility(View.GONE);
                        tvNum.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Requests camera, storage, phone state and audio; getBoolenImg runs only after the grant
     * counter reaches 4.
     */
    private void checkPermission() {
        PermissionManager.getInstance(HomePageActivity.this).checkMorePermission(new MorePermissionsCallBack() {
            @Override
            protected void permissionGranted(String... permissionNames) {
                // Each grant callback adds one; four grants are needed before getBoolenImg moves
                // on.
                mAuthorize++;
                // Reads the names at indexes 0 to 3, so it expects the four permissions in the
                // requested order.
                if (permissionNames[0].equals(Manifest.permission.CAMERA)
                        && permissionNames[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && permissionNames[2].equals(Manifest.permission.READ_PHONE_STATE)
                        && permissionNames[3].equals(Manifest.permission.RECORD_AUDIO)) {
                    // Resets the request state and takes the teacher id before going on to the
                    // classroom step.
                    imgCount = 0;
                    isShow = true;
                    mOrder = 0;
                    mTeacherId = LocalDataUtils.getTeacherId();
                    getBoolenImg();
                }
            }

            @Override
            protected void permissionShouldShowRequestPermissionRationale(Permission permission) {
                // A rationale case clears the counter, so the next accept starts counting from
                // zero.
                mAuthorize = 0;
            }

            @Override
            protected void permissionRejected(Permission permission) {
                // A rejection opens the settings prompt and clears the counter.
                showAuthorize();
                mAuthorize = 0;
            }
        }, Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.RECORD_AUDIO
        );
    }

    private void showAuthorize() {
        // Builds and shows only when no prompt is open, since the field is cleared on every
        // dismiss.
        if (mAuthorizeDialog == null) {
            mAuthorizeDialog = new DialogUtils.Builder(HomePageActivity.this)
                    .view(R.layout.dialog_authorize)
                    .style(R.style.Dialog_NoAnimation)
                    .addViewOnclick(R.id.tv_sure, view -> {
                        // Opens this app's detail settings page before dismissing.
                        ViewUtil.Companion.getAppDetailSettingIntent(HomePageActivity.this);
                        if (mAuthorizeDialog.isShowing()) {
                            mAuthorizeDialog.dismiss();
                            mAuthorizeDialog = null;
                        }
                    })
                    .addViewOnclick(R.id.tvReject, view -> {
                        if (mAuthorizeDialog.isShowing()) {
                            mAuthorizeDialog.dismiss();
                            mAuthorizeDialog = null;
                        }
                    })
                    .cancelable(false)
                    .cancelTouchout(false)
                    .gravity(Gravity.CENTER)
                    .build();
            mAuthorizeDialog.show();
        }
    }

    /**
     * Shows the current image enlarged with its own arrows; each tap updates both this dialog and
     * the help dialog so their index, arrows and label stay in step.
     */
    private void getViewBig() {
        mViewDialog = new DialogUtils.Builder(HomePageActivity.this)
                .view(R.layout.dialog_view)
                .style(R.style.Dialog)
                .gravity(Gravity.CENTER)
                .cancelable(true)
                .cancelTouchout(true)
                .addViewOnclick(R.id.ivLeft, view -> {
                    //点击左边按钮
                    if (imgCount >= 1) {
                        // Lowering from 1 to 0 switches both left arrows to the start drawable,
                        // and both right arrows return to the normal one.
                        imgCount--;
                        if (imgCount == 0) {
                            ivLeft.setBackgroundResource(R.drawable.left);
                            ivLefts.setBackgroundResource(R.drawable.left);
                        } else {
                            ivLeft.setBackgroundResource(R.drawable.left_blue);
                            ivLefts.setBackgroundResource(R.drawable.left_blue);
                        }
                    }
                    count = imgCount + 1;
                    indexCount = "<font color='#338CFF'>" + count + "</font>/" + questionImageUrl.size();
                    tvNums.setText(Html.fromHtml(indexCount));
                    tvNum.setText(Html.fromHtml(indexCount));
                    ivRight.setBackgroundResource(R.drawable.right);
                    ivRights.setBackgroundResource(R.drawable.right);
                    ImageLoader.getInstance().displayImage(ivDialog, "" + questionImageUrl.get(imgCount));
                    ImageLoader.getInstance().displayImage(ivProduct, "" + questionImageUrl.get(imgCount));
                })
                .addViewOnclick(R.id.ivRight, view -> {
                    //点击右边按钮
                    if (imgCount < questionImageUrl.size() - 1) {
                        // Moving onto the last image turns both right arrows gray; the left arrows
                        // turn blue because a previous image now exists.
                        imgCount++;
                        if (imgCount == questionImageUrl.size() - 1) {
                            ivRight.setBackgroundResource(R.drawable.right_gray);
                            ivRights.setBackgroundResource(R.drawable.right_gray);
                        } else {
                            ivRight.setBackgroundResource(R.drawable.right);
                            ivRights.setBackgroundResource(R.drawable.right);
                        }
                    }
                    count = imgCount + 1;
                    indexCount = "<font color='#338CFF'>" + count + "</font>/" + questionImageUrl.size();
                    tvNums.setText(Html.fromHtml(indexCount));
                    tvNum.setText(Html.fromHtml(indexCount));
                    ivLeft.setBackgroundResource(R.drawable.left_blue);
                    ivLefts.setBackgroundResource(R.drawable.left_blue);
                    ImageLoader.getInstance().displayImage(ivDialog, "" + questionImageUrl.get(imgCount));
                    ImageLoader.getInstance().displayImage(ivProduct, "" + questionImageUrl.get(imgCount));
                })
                .build();
        mViewDialog.show();
        // These views exist only after show(), and the arrow lambdas above read them only when
        // clicked.
        ivDialog = mViewDialog.findViewById(R.id.ivDialog);
        ivLefts = mViewDialog.findViewById(R.id.ivLeft);
        ivRights = mViewDialog.findViewById(R.id.ivRight);
        tvNums = mViewDialog.findViewById(R.id.tvNum);
        // Sets the arrows for the current position: last image gives gray right and blue left,
        // first gives plain left and normal right, any middle one blue left and normal right.
        if (imgCount == questionImageUrl.size() - 1) {
            ivRights.setBackgroundResource(R.drawable.right_gray);
            ivLefts.setBackgroundResource(R.drawable.left_blue);
        } else {
            if (imgCount == 0) {
                ivRights.setBackgroundResource(R.drawable.right);
                ivLefts.setBackgroundResource(R.drawable.left);
            } else {
                ivLefts.setBackgroundResource(R.drawable.left_blue);
                ivRights.setBackgroundResource(R.drawable.right);
            }
        }
        if (questionImageUrl.size() > 1) {
            ivLefts.setVisibility(View.VISIBLE);
            ivRights.setVisibility(View.VISIBLE);
            tvNums.setVisibility(View.VISIBLE);
        } else {
            ivLefts.setVisibility(View.GONE);
            ivRights.setVisibility(View.GONE);
            tvNums.setVisibility(View.GONE);
        }
        // With a single image the counter is hidden but still filled, e.g. 1/1.
        count = imgCount + 1;
        indexCount = "<font color='#338CFF'>" + count + "</font>/" + questionImageUrl.size();
        tvNums.setText(Html.fromHtml(indexCount));
        tvNum.setText(Html.fromHtml(indexCount));
        ImageLoader.getInstance().displayImage(ivDialog, "" + questionImageUrl.get(imgCount));
    }

    /**
     * Closes the help dialog and, once all four permissions counted, either asks about the camera
     * or goes straight to the presenter call whose getReject callback enters the room.
     */
    private void getBoolenImg() {

        if (mHelpDialog.isShowing()) {
            mHelpDialog.dismiss();
        }
        // Any count other than 4 does nothing beyond closing the dialog.
        if (mAuthorize == 4) {
            mAuthorize = 0;
            // Flag 0 skips the question and stores hidden as true; other values ask the teacher to
            // agree or decline.
            if (mEnableCloseCamera == 0) {
                mHidden = true;
                LocalDataUtils.saveHide(mHidden);
                presenter.reject(mId, "1", 1);
            } else {
                // The consent dialog is built only when none is open, since both buttons clear the
                // field.
                if (mBuild == null) {
                    mBuild = new DialogUtils.Builder(HomePageActivity.this)
                            .view(R.layout.dialog_distribution)
                            .gravity(Gravity.CENTER)
                            .style(R.style.Dialog_NoAnimation)
                            .settext("温馨提示", R.id.tv_title)
                            .settext("是否同意打开摄像头?", R.id.tv_content)
                            .settext("拒绝", R.id.tv_cancle)
                            .settext("同意", R.id.tv_sure)
                            .addViewOnclick(R.id.tv_sure, view -> {
                                if (mBuild.isShowing()) {
                                    mBuild.dismiss();
                                    mBuild = null;
                                }
                                // Agree stores hidden as true and calls the presenter with (mId,
                                // "1", 1); getReject then enters the room.
                                mHidden = true;
                                LocalDataUtils.saveHide(mHidden);
                                presenter.reject(mId, "1", 1);
                            })
                            .addViewOnclick(R.id.tv_cancle, view -> {
                                if (mBuild.isShowing()) {
                                    mBuild.dismiss();
                                    mBuild = null;
                                }
                                // Decline stores hidden as false but makes the same presenter
                                // call, so the room is entered either way.
                                mHidden = false;
                                LocalDataUtils.saveHide(mHidden);
                                presenter.reject(mId, "1", 1);

                            }).cancelable(false)
                            .build();
                    mBuild.show();
                }
            }


        }
    }

    @Override
    public void getReject(CommonResp commonResp) {
        // Every reject response enters the room for mId with mTeacherId, including the plain
        // rejects from the dialog and countdown.
        enterRoom(mId, mTeacherId);

    }

    @Override
    public void getOrderSucess(OrderStatusBean bean) {
        // Status 1 or 7 lets the request through unless LocalDataUtils.getIsOpen is set; any other
        // status shows a toast.
        if (bean != null) {
            if (bean.data.status == 1 || bean.data.status == 7) {
                if (!LocalDataUtils.getIsOpen()) {
                    // Calls the takeOrderBean overload with the last parsed message, not with data
                    // from this response.
                    getOrderSucess(mDataInfo);
                }
            } else {
                ToastUtils.show(this, "订单被抢走");
            }
        }
    }


    @Override
    public void getInfoSucess(InfoBean bean) {
        // Caches the profile, offers to resume a classroom when the last order has orderStatus 2,
        // and logs into the IM service.
        InfoBean infoBean = bean;
        if (infoBean != null && infoBean.data != null) {
            if (infoBean.data.lastSolveQuestionInfo != null) {
                // Only here is infoBean1 set, which getRoom needs before it can start the
                // classroom.
                if (infoBean.data.lastSolveQuestionInfo.orderStatus == 2) {
                    infoBean1 = infoBean;
                    showIncomeRoom(infoBean1);
                }
            }
            InfoBean.DataBean data = infoBean.data;
            // These values are saved before the IM login, which reads imId and userSig directly
            // from the response.
            LocalDataUtils.savePhone(data.phone);
            LocalDataUtils.saveSchoolName(data.schoolName);
            LocalDataUtils.setTeacherName(data.teacherName);
            LocalDataUtils.setTeacherLevel(data.level);
            LocalDataUtils.saveLevelName(data.levelName);
            LocalDataUtils.saveTypeName(data.typeName);
            LocalDataUtils.saveSchoolLevelName(data.schoolLevelName);
            LocalDataUtils.saveImId(data.imId);
            LocalDataUtils.saveUserSig(data.userSig);
            LocalDataUtils.saveTeacherInfo(data.id);
            LocalDataUtils.saveShare(data.qrCodeUrl);
            LocalDataUtils.saveStatus(bean.data.status);
            // Log-in results are ignored; the concatenation turns imId and userSig into strings.
            final TIMManager timManager = TIMManager.getInstance();
            timManager.login(data.imId + "", data.userSig + "", new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }

    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_login_title;
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }

    private void showIncomeRoom(InfoBean infoBean) {
        // Builds only when the field is null and never clears it, so the prompt appears once even
        // though getInfoSucess runs on each resume.
        if (inComeRoom == null) {
            inComeRoom = new DialogUtils.Builder(this)
                    .style(R.style.Dialog_NoAnimation)
                    .view(R.layout.dialog_income_home)
                    .gravity(Gravity.CENTER)
                    .build();
            inComeRoom.show();
            TextView tvEnterRoom = inComeRoom.findViewById(R.id.tvEnterRoom);
            tvEnterRoom.setOnClickListener(view -> {
                if (inComeRoom.isShowing()) {
                    inComeRoom.dismiss();
                }
                // Stops the five-step countdown first so its 0 tick cannot call getRoom a second
                // time.
                if (rxCountDown != null) {
                    rxCountDown.stop();
                    rxCountDown = null;
                }
                // Logs in, then creates the classroom for the stored teacher id; success or error
                // code 10025 or 10021 on either step opens the room, and other errors only show a
                // toast.
                mTicManager = TICManager.getInstance();
                mTicManager.login(LocalDataUtils.getImid(), LocalDataUtils.getUserSig(), new TICManager.TICCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        mTicManager.createClassroom(LocalDataUtils.getTeacherId(), 0, new TICManager.TICCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                getRoom();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                if (errCode == 10025 || errCode == 10021) {
                                    getRoom();
                                } else {
                                    ToastUtils.show(HomePageActivity.this, errMsg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        if (errCode == 10025 || errCode == 10021) {
                            getRoom();
                        } else {
                            ToastUtils.show(HomePageActivity.this, errMsg);
                        }
                    }

                });
            });


            // Starts the countdown that updates the button label and enters the room by itself at
            // 0.
            handlerCountDown(tvEnterRoom, inComeRoom);
        }
    }

    /**
     * Counts 5 steps, shows the remaining number on the button, calls getRoom at 0 and closes the
     * dialog on completion or error.
     */
    public void handlerCountDown(TextView tvEnterRoom, DialogUtils dialogUtils) {
        rxCountDown = new RxCountDown();
        rxCountDown.start(5);
        rxCountDown.setCountDownTimeListener(new RxCountDownAdapter() {
            @Override
            public void onNext(Integer number) {
                super.onNext(number);
                tvEnterRoom.setText("进入房间" + "(" + number + "s)");
                // Enters the room directly, without the TICManager login used by the button.
                if (number == 0) {
                    getRoom();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Closes the dialog on error as well as on completion, only if it is still
                // showing.
                if (dialogUtils.isShowing()) {
                    dialogUtils.dismiss();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (dialogUtils.isShowing()) {
                    dialogUtils.dismiss();
                }
            }

        });
    }


    /**
     * Set in enterRoom and in the resume button before use; both login paths call it through this
     * field.
     */
    TICManager mTicManager;

    /**
     * 进行房间
     */
    final void getRoom() {
        // Rejoins the earlier classroom using infoBean1's last order, so infoBean1 must be set by
        // getInfoSucess first.
        Intent intent = new Intent(getActivity(), WhiteBoardActivity.class);
        intent.putExtra("USER_ID", LocalDataUtils.getImid());
        intent.putExtra("USER_SIG", LocalDataUtils.getUserSig());
        // Student, teacher and order ids come from the last order in the profile, not from the
        // current help request.
        intent.putExtra("USERID", infoBean1.data.lastSolveQuestionInfo.userId);
        intent.putExtra("teacherId", infoBean1.data.lastSolveQuestionInfo.teacherId);
        intent.putExtra("id", infoBean1.data.lastSolveQuestionInfo.idX);
        intent.putExtra("hidden", LocalDataUtils.getHidden());
        intent.putExtra("img", LocalDataUtils.getQuestionImg());
        intent.putExtra("teacherGender", LocalDataUtils.getTeacherGender());
        intent.putExtra("userGender", LocalDataUtils.getUserGender());
        // incomeRoom 1 marks a rejoin; launchClassManagerActivity sends 0 for a new order.
        intent.putExtra("incomeRoom", 1);
        getLaunchHelper().startActivity(intent);
    }

    /**
     * 进入房间
     *
     * @param id
     * @param teacherId
     */
    private void enterRoom(int id, int teacherId) {
        String imid = LocalDataUtils.getImid();
        String userSig = LocalDataUtils.getUserSig();
        // Logs in only with a non-empty IM id and signature; otherwise it shows a toast and no
        // room opens.
        if (!TextUtils.isEmpty(imid) && !TextUtils.isEmpty(userSig)) {
            mTicManager = TICManager.getInstance();
            getLogin(imid, userSig, id, teacherId);
        } else {
            ToastUtils.show(HomePageActivity.this, "请检查账号信息是否正确");
        }
    }

    /**
     * Logs into TICManager, then creates the classroom under teacherId with 0 as the second
     * argument; creation success or error code 10025 or 10021 leads on to the classroom.
     */
    private void getLogin(String imid, String userSig, int id, int teacherId) {
        mTicManager.login(imid, userSig, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object o) {
                mTicManager.createClassroom(teacherId, 0, new TICManager.TICCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        launchClassManagerActivity(id, teacherId);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        if (errCode == 10025 || errCode == 10021) {
                            launchClassManagerActivity(id, teacherId);
                        } else {
                            ToastUtils.show(HomePageActivity.this, errMsg);
                        }
                    }
                });
            }

            @Override
            public void onError(String module, final int errCode, String errMsg) {
                // A failed login only shows its message; no classroom is created.
                ToastUtils.show(APP.getInstance(), errMsg);
            }
        });
    }

    /**
     * 进入教室
     *
     * @param id
     * @param teacherId
     */
    private void launchClassManagerActivity(int id, int teacherId) {
        // Starts the classroom for the order just accepted, reading the camera flag, images and
        // genders that earlier steps saved to LocalDataUtils.
        Intent intent = new Intent(getActivity(), WhiteBoardActivity.class);
        intent.putExtra("USER_ID", LocalDataUtils.getImid());
        intent.putExtra("USER_SIG", LocalDataUtils.getUserSig());
        // mUserId comes from the takeOrderBean shown in getOrderSucess.
        intent.putExtra("USERID", mUserId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("id", id);
        intent.putExtra("hidden", LocalDataUtils.getHidden());
        intent.putExtra("img", LocalDataUtils.getQuestionImg());
        intent.putExtra("teacherGender", LocalDataUtils.getTeacherGender());
        intent.putExtra("userGender", LocalDataUtils.getUserGender());
        intent.putExtra("incomeRoom", 0);
        getLaunchHelper().startActivity(intent);
    }


    /**
     * 身份验证
     */
    public void getloginAuthen() {
        // Opens the authentication form with the current role and ident values.
        Intent intent = new Intent(getActivity(), AuthenticationInformationActivity.class);
        intent.putExtra("isTeacher", isTeacher);
        intent.putExtra("isIdent", isIdent);
        startActivity(intent);
    }


    /**
     * 审核中
     */
    public void reViewDialog() {
        // Builds a new cancelable review dialog on each call; its button only dismisses it.
        mMReViewDialog = new DialogUtils.Builder(getActivity())
                .view(R.layout.dialog_review)
                .cancelable(true)
                .gravity(Gravity.CENTER)
                .style(R.style.Dialog_NoAnimation)
                .addViewOnclick(R.id.tv_sure, view -> {
                    // isShowing is called before the null check, so the field must still be set
                    // when the button is tapped.
                    if (mMReViewDialog.isShowing()) {
                        if (mMReViewDialog != null) {
                            mMReViewDialog.dismiss();
                        }
                    }
                })
                .build();
        mMReViewDialog.show();
    }
}
