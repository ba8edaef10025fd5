/*
 * Declares the teacher app's HTTP endpoints as a Retrofit service interface: Retrofit turns each
 * annotated method into a request, and the caller gets a Call that it executes or enqueues to
 * receive the body converted into the declared response type. Query arguments go into the URL,
 * Field and FieldMap arguments go into a form-encoded body, and Path arguments replace a segment
 * of the path. Login and account setup, orders and classes, earnings and withdrawals, videos,
 * tasks and sign-in are all reached this way. The interface holds no state of its own.
 */
package com.zalvotra.edu.teacher.api;

import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.base.BaseResp;
import com.zalvotra.edu.teacher.moudle.Mine.bean.BalanceBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ClassDetailDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.CommentListBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.CommentdayiBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.FinishBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDouDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDouLevelDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.FudouBeanDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.GetOrdeBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.GoClassDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.IncomeBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.LessonListDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.OneToOneOrderListDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.OrderDayiListDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.OrderStatusDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ReceiveOrderDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShareBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShareInviteBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShortVideoBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveQuestionBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.TeacherInfoBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.TestVideoBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ToDoListParentDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.WalletBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.takeOrderBean;
import com.zalvotra.edu.teacher.moudle.bean.BindPhoneBean;
import com.zalvotra.edu.teacher.moudle.bean.HotVideoDto;
import com.zalvotra.edu.teacher.moudle.bean.InviteListBean;
import com.zalvotra.edu.teacher.moudle.bean.NoticeBean;
import com.zalvotra.edu.teacher.moudle.bean.OnlineBean;
import com.zalvotra.edu.teacher.moudle.bean.OrderStatusBean;
import com.zalvotra.edu.teacher.moudle.bean.ServiceBean;
import com.zalvotra.edu.teacher.moudle.bean.SignDto;
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean;
import com.zalvotra.edu.teacher.moudle.bean.UpdateBean;
import com.zalvotra.edu.teacher.moudle.bean.WeChatInfoBean;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.moudle.login.bean.LoginBean;
import com.zalvotra.edu.teacher.moudle.login.bean.TokenBean;
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;
import com.zalvotra.edu.teacher.moudle.video.bean.NoDataBean;
import com.zalvotra.edu.teacher.moudle.video.bean.VideoBean;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * By default Retrofit checks a method's annotations the first time that method is called. A Field
 * or FieldMap parameter on a method without FormUrlEncoded is rejected there with an
 * IllegalArgumentException, so any new form endpoint needs both annotations. A returned Call can
 * run only once; clone it to retry. Boxed Integer parameters may be null, and Retrofit then leaves
 * that query or form parameter out, while int parameters are always sent. The online and offline
 * paths are each declared twice, once with no body and once with an id form field, and each
 * version declares its own response type.
 */
public interface IApiService {
    //微信授权
    @GET("/sns/oauth2/access_token")
    Call<Object> getCall(@Query("appid")String appid, @Query("code")String code,
                         @Query("grant_type")String grant_type, @Query("secret")String secret
    );

    //Banner
    @GET("/v1/banner/getBannerList")
    Call<BannerBean> getBanner(@Query("type") Integer type, @Query("adType") int adType);

    /**
     * 获取微信信息
     *
     * @param openId
     * @param userType
     * @param thirdLoginType
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/teacherlogin/thirdLogin")
    Call<WeChatInfoBean> getThirdLogin(@Field("openId") String openId, @Field("registrationId") String registrationId, @Field("thirdLoginType") String thirdLoginType);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("/v1/teacherlogin/password")
    Call<LoginBean> loginByPassword(@Field("phone")String phone, @Field("password")String password, @Field("registrationId")String registrationId, @Field("client")int client);


    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("/v1/teacherlogin/phone")
    Call<LoginBean> loginByPhone(@Field("phone")String phone, @Field("phoneCode")String phoneCode, @Field("registrationId")String registrationId, @Field("client")int client);

    //获取老师信息
    @GET("/v1/teacherlogin/getInfo")
    Call<InfoBean>getInfo();

    //确认学员
    @GET("/v1/teacher/confirmStudent")
    Call<WalletBean>confirmDayi(@Query("classId")int classId);

    //确认预约学员
    @GET("/v1/teacher/confirmStudentAppoint")
    Call<WalletBean>confirmStudentAppoint(@Query("classId")int classId);

    //拒绝学员
    @FormUrlEncoded
    @POST("/v1/teacher/refuseStudent")
    Call<TeacherWithBean>refuseStudent(@Field("classId")int classId);

    //拒绝预约学员
    @FormUrlEncoded
    @POST("/v1/teacher/refuseStudentAppoint")
    Call<TeacherWithBean>refuseStudentAppoint(@Field("classId")int classId);

    //获取验证码
    @FormUrlEncoded
    @POST("/v1/login/getPhoneCode")
    Call<CommonResp>getPhoneCode(@Field("phone") String phone);




    //注册老师
    @FormUrlEncoded
    @POST("/v1/teacherlogin/register")
    Call<CommonResp>register(@Field("phone")String phone, @Field("password")String password, @Field("phoneCode")String phoneCode);

    //填充密码
    @FormUrlEncoded
    @POST("/v1/teacherlogin/fillPassword")
    Call<CommonResp>setPWD(@Field("password")String password);

    // 修改密码
    @FormUrlEncoded
    @POST("/v1/teacherlogin/updatePassword")
    Call<CommonResp>updatePassword(@Field("phone")String phone, @Field("password")String password, @Field("phoneCode")String phoneCode);

    //获取认证申请信息
    @GET("/v1/teacherlogin/getIdentificationApplyInfo")
    Call<GetApplyInfoBean>getIdentityInformation(@Query("id")int id);

    //帮助反馈
    @FormUrlEncoded
    @POST("/v1/feedback/submit")
    Call<CommonResp>feedBack(@Field("typeName")String typeName, @Field("description")String description, @Field("image")String image);

    //获取文件上传token
    @FormUrlEncoded
    @POST("/v1/file/getToken")
    Call<TokenBean> getFileToken(@Field("bucket") String bucket);

    //绑定支付宝
    @FormUrlEncoded
    @POST("/v1/pay/bindZfb")
    Call<CommonResp>bindZFB(@Field("zfbId")String zfbId, @Field("name")String name);


    //绑定手机
    @FormUrlEncoded
    @POST("/v1/teacherlogin/bindPhone")
    Call<BindPhoneBean>bindPhone(@Field("phone") String phone, @Field("phoneCode")String phoneCode);


    //获取支付宝状态
    @GET("/v1/pay/getZfb")
    Call<ZFBBean> getZFB(@Query("id") int id);

    //上传头像
    @FormUrlEncoded
    @POST("/v1/teacherlogin/updatePic")
    Call<CommonResp> updatePic(@Field("pic")String pic);


    //  获取余额
    @GET("/v1/fund/getBalance")
    Call<BalanceBean> getBalance(@Query("id")int id);


    //  收益明细
    @FormUrlEncoded
    @POST("/v1/teacher/profit")
    Call<TeacherWithBean> profit(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize);


    //  获取老师提现记录列表
    @FormUrlEncoded
    @POST("/v1/fund/teacherWithdrawList")
    Call<TeacherWithBean> getTeacherWith(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize);


    //  答疑提现
    @FormUrlEncoded
    @POST("/v1/fund/withdraw")
    Call<CommonResp> dayiWithdraw(@Field("money")String money);

    //  视频提现
    @FormUrlEncoded
    @POST("/v1/fund/shortVideoWithdraw")
    Call<CommonResp> videoWithdraw(@Field("money")String money);

    //  收益明细-答疑
    @GET("/v1/fund/getSolveQuestionList")
    Call<WalletBean> getDayiIncome(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    //  收益明细-直播订单
    @GET("/v1/fund/getLiveOrderIncomeList")
    Call<WalletBean> getSolveQuestion(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    //  收益明细-视频订单收益
    @GET("/v1/fund/getShortVideoOrderList")
    Call<WalletBean> getVideoList(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    //惩罚明细
    @GET("/v1/fund/getTeacherPenaltyList")
    Call<WalletBean> getTeacherPenalty(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);


    //  藕豆明细
    @FormUrlEncoded
    @POST("/V1/api/task/selectTaskDetail")
    Call<FudouBeanDto> getFudouDetail(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize);

    //获取学员评价详情
    @GET("/v1/solvequestion/getMySolveQuestionCommentList")
    Call<SolveCommentListBean> getCommentList(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    //获取学员评价详情
    @GET("/v1/solvequestion/getSolveQuestionCommentList")
    Call<CommentdayiBean> getShortCommentList(@Query("teacherId")int teacherId, @Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    //获取收益信息
    @GET("/v1/teacher/getIncomeInfo")
    Call<IncomeBean> getIncome();

    //获取status
    @GET("/v1/solvequestion/getOrderStatus")
    Call<OrderStatusBean> getOrderStatus(@Query("solveQuestionRecordId")int solveQuestionRecordId);

    //通知列表
    @GET("/v1/newsCenter/getNewsCenterList")
    Call<ServiceBean> getServiceList(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize, @Query("userType")int userType);



    //获取答疑问题
    @GET("/v1/solvequestion/getSolveQuestionInfo")
    Call<SolveQuestionBean> getSolveQuestionInfo(@Query("solveQuestionRecordId")String solveQuestionRecordId);


    //认证
    @FormUrlEncoded
    @POST("/v1/teacherlogin/applyIdentification")
    Call<CommonResp> applyIdentity(@Field("assessVideo01Url")String assessVideo01Url, @Field("assessVideo02Url")String assessVideo02Url, @Field("assessVideo01PicUrl")String assessVideo01PicUrl,
                                   @Field("assessVideo02PicUrl")String assessVideo02PicUrl,@Field("assessQuestionUrl")String assessQuestionUrl, @Field("minorAssessQuestionUrl")String minorAssessQuestionUrl, @Field("auditStatus")String auditStatus);


    //取消派单
    @FormUrlEncoded
    @POST("/v1/teacher/quitAnswer")
    Call<CommonResp> quitAnswer(@Field("solveQuestionId") int solveQuestionId);

    //获取认证题目
    @GET("/v1/teacherlogin/getAssessQuestion")
    Call<TestVideoBean> getAssessQuestion(@Query("gradeId")String gradeId, @Query("subjectId")String subjectId);

    //获取在线状态
    @POST("/v1/login/online")
    Call<OnlineBean> online();

    //老师上线
    @POST("/v1/teacher/online")
    Call<BaseResp> onlineTeacher();

    //老师下线
    @POST("/v1/teacher/offline")
    Call<BaseResp> offLineTeacher();

    //下线
    @FormUrlEncoded
    @POST("/v1/teacher/offline")
    Call<CommonResp> offLine(@Field("id")int id);

    //上线
    @FormUrlEncoded
    @POST("/v1/teacher/online")
    Call<CommonResp> teacherOnline(@Field("id")int id);

    //查询我的待办
    @POST("/v1/solvequestion/selectAllMyDealt")
    Call<ToDoListParentDto> selectAllMyDealt();



    /**
     * Sends each entry of requestMap as one form field, with the value turned into text by the
     * string conversion of the configured converter, which is usually toString. Retrofit throws an
     * IllegalArgumentException when the map, any key or any value is null, so callers must leave
     * out empty entries rather than put null into the map. For example, a map holding x to 7 and y
     * to 2 is sent as the body x=7&y=2, in the map's iteration order. The same rules hold for the
     * three list queries below that also take a FieldMap.
     */
    @FormUrlEncoded
    @POST("/v1/solvequestion/confirmByUserIdForTeacherId")
    Call<BaseResp> confirmByUserIdForTeacherId(@FieldMap Map<String, Object> requestMap);

    //查询全科课程
    @POST("/v1/solvequestion/allClass")
    Call<OrderStatusDto> allClass();

    //查询单个课堂
    @POST("/v1/solvequestion/selectOneClass")
    Call<GoClassDto> selectOneClass();

    //查询班级列表
    @FormUrlEncoded
    @POST("/v1/solvequestion/selectAllClassByTeacherId")
    Call<LessonListDto> selectAllClassByTeacherId(@FieldMap Map<String, Object> requestMap);

    //查询预约答疑列表
    @FormUrlEncoded
    @POST("/v1/solvequestion/selectAppointmentAnswering")
    Call<OrderDayiListDto> selectAppointmentAnswering(@FieldMap Map<String, Object> requestMap);

    //查询预约列表
    @FormUrlEncoded
    @POST("/v1/solvequestion/selectAppointment")
    Call<OneToOneOrderListDto> selectAppointment(@FieldMap Map<String, Object> requestMap);


    //老师退出班级
    @FormUrlEncoded
    @POST("/v1/teacher/teacherQuitClass")
    Call<BaseResp> teacherQuitClass(@Field("classId") int classId);

    //查询班级详情
    @FormUrlEncoded
    @POST("/V1/solvequestion/getClassDeatil")
    Call<ClassDetailDto> getClassDeatil(@Field("classId") int classId, @Field("classType") int classType);


    //退出班级
    @FormUrlEncoded
    @POST("/V1/solvequestion/quitClassByTeacher")
    Call<BaseResp> quitClassByTeacher(@Field("teacherId") int teacherId, @Field("orderId") int orderId, @Field("type") int type);


    //接预约单
    @FormUrlEncoded
    @POST("/v1/teacher/takeOrderAppointment")
    Call<ReceiveOrderDto> takeOrderAppointment(@Field("orderId") int orderId);

    //接答疑单
    @FormUrlEncoded
    @POST("/v1/teacher/takeOrderAnswer")
    Call<ReceiveOrderDto> takeOrderAnswer(@Field("orderId") int orderId);

    //拒绝
    @FormUrlEncoded
    @POST("/v1/solvequestion/rejectOrder")
    Call<CommonResp>reject(@Field("solveQuestionRecordId") Integer solveQuestionRecordId, @Field("status") String status);

    //订单完成
    @FormUrlEncoded
    @POST("/v1/solvequestion/orderFinish")
    Call<CommonResp> orderFinish(@Field("solveQuestionRecordId") Integer solveQuestionRecordId, @Field("time")int time , @Field("sign") String sign);

    //同意仲裁
    @FormUrlEncoded
    @POST("/v1/solvequestion/orderAgreeArbitrate")
    Call<CommonResp> orderAgreeArbitrate(@Field("solveQuestionRecordId") int solveQuestionRecordId);

    //提交结束
    @FormUrlEncoded
    @POST("/v1/solvequestion/questionFinish")
    Call<CommonResp> orderQuestionFinish(@Field("solveQuestionRecordId") Integer solveQuestionRecordId, @Field("time")int time , @Field("sign") String sign);

    //不同意仲裁
    @FormUrlEncoded
    @POST("/v1/solvequestion/orderDisagreeArbitrate")
    Call<CommonResp> orderDisagreeArbitrate(@Field("solveQuestionRecordId") int solveQuestionRecordId);

    //老师搜题
    @FormUrlEncoded
    @POST("/v1/photoSearchQuestion/teacherSearch")
    Call<CommonResp> teacherSearch(@Field("solveQuestionRecordId") String solveQuestionRecordId);

    //处理待办
    @FormUrlEncoded
    @POST("/v1/solvequestion/dealt")
    Call<CommonResp> solvequestionDelat(@Field("id") Integer id);

    //接单
    @FormUrlEncoded
    @POST("/v1/solvequestion/takeOrder")
    Call<takeOrderBean> takeOrder(@Field("id") int id);

    //获取老师详情
    @GET("/v1/teacher/getTeacherInfo")
    Call<TeacherInfoBean> getTeacherInfo(@Query("teacherId") String teacherId);

    //获取邀请记录
    @GET("/v1/teacher/getInvitedStatisticRecord")
    Call<InviteListBean> getInviteList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //邀请收益明细
    @GET("/v1/fund/getInvitationIncomeList")
    Call<WalletBean> getInvitation(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取签到详情
    @GET("/v1/user/getSignRecordTeacher")
    Call<SignDto> getSignRecordTeacher();

    //老师签到
    @POST("/v1/user/teacherSign")
    Call<BaseResp> teacherSign();

    //生成分享二维码
    @GET("/v1/file/generateQRCode")
    Call<ShareBean>share(@Query("userId")String userId, @Query("userType")String userType, @Query("width")Integer  width, @Query("height")Integer  height);

    //个性化邀请分享Data
    @GET("/v1/teacher/getTeacherInvitedInfo")
    Call<ShareInviteBean>getShareInviteList();

    //v1/shortvideo/myShortVideoList 获取视频列表
    @GET("/v1/shortvideo/myShortVideoList")
    Call<getMyVideoListBean> getVideo(@Query("pageNum")Integer pageNum, @Query("pageSize")Integer  pageSize, @Query("subjectId")Integer  subjectId, @Query("gradeId")Integer  gradeId, @Query("typeId")Integer  typeId, @Query("sortType")Integer  sortType);

    //获取待处理视频列表
    @GET("/v1/shortvideo/myWaitShortVideoList")
    Call<getMyVideoListBean> getMyVideo(@Query("pageNum")Integer pageNum, @Query("pageSize")Integer  pageSize, @Query("subjectId")Integer  subjectId, @Query("gradeId")Integer  gradeId, @Query("typeId")Integer  typeId, @Query("sortType")Integer  sortType);

    //获取热门视频
    @GET("/V1/shortvideo/getShortVideoHot")
    Call<HotVideoDto> getShortVideoHot();

    //获取公告
    @GET("/v1/notice/getNotice")
    Call<NoticeBean> getNotice(@Query("noticeType")int noticeType);

    //获取最新版本
    @GET("/v1/version/getLatestVersion")
    Call<UpdateBean> getNewVersion(@Query("version")String version, @Query("type")int type, @Query("deviceType")int deviceType);

    //v1/shortvideo/submitShortVideo 上传老师视频
    @FormUrlEncoded
    @POST("/v1/shortvideo/submitShortVideo")
    Call<NoDataBean> submitVideo(@Field("title")String title, @Field("gradeId")String gradeId, @Field("subjectId")String subjectId, @Field("type")String type, @Field("price")String price, @Field("videoUrl")String videoUrl, @Field("videoPicUrl")String  videoPicUrl, @Field("videoTime")Integer  videoTime, @Field("description")String  description);

    //v1/shortvideo/submitShortVideo 上传老师视频
    @FormUrlEncoded
    @POST("/v1/shortvideo/submitShortVideo")
    Call<NoDataBean> submitVideo2( @Field("title")String title, @Field("gradeId")String gradeId, @Field("type")String type, @Field("videoUrl")String videoUrl, @Field("videoTime")Integer  videoTime, @Field("description")String  description);


    //v1/shortvideo/getOrderShortVideo 获取答题收益视频订单列表
    @GET("/v1/shortvideo/getOrderShortVideo")
    Call<ShortVideoBean>getOrderShortVideo(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    //v1/shortvideo/teacherComment 评价视频
    @FormUrlEncoded
    @POST("/v1/shortvideo/teacherComment")
    Call<CommonResp> videoComment(@Field("shortVideoId")Integer shortVideoId, @Field("score")Integer score, @Field("comment")String comment, @Field("label")String label);

    //v1/shortvideo/getShortVideoDetail 获取视频详情
    @GET("/v1/shortvideo/getShortVideoDetail")
    Call<VideoBean> getVideoDetail(@Query("shortVideoId")int shortVideoId);

    //v1/shortvideo/search 搜索视频
    @GET("/v1/shortvideo/search")
    Call<getMyVideoListBean> search(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize, @Query("keyword")String keyword, @Query("userType")int userType);

    //删除视频
    @HTTP(method = "DELETE", path = "/v1/shortvideo/delete/{id}", hasBody = true)
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CommonResp> delete(@Path("id") Integer id);

    //v1/shortvideo/like 点赞
    @FormUrlEncoded
    @POST("/v1/shortvideo/like")
    Call<CommonResp> likeType(@Field("shortVideoId")int shortVideoId, @Field("likeType")Integer  likeType);

    //v1/shortvideo/collect 收藏去掉收藏
    @FormUrlEncoded
    @POST("/v1/shortvideo/collect")
    Call<CommonResp> collectVideo(@Field("shortVideoId")int shortVideoId, @Field("collectType")int collectType);

    //v1/shortvideo/getCommentList 获取评价列表
    @GET("/v1/shortvideo/getCommentList")
    Call<CommentListBean> getVideoCommentList(@Query("shortVideoId")int shortVideoId, @Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    //开始答疑课堂
    @HTTP(method = "POST", path = "/v1/teacher/startAnswerClass/{id}", hasBody = true)
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<BaseResp> startAnswerClass(@Path("id") String id);

    //开始预约课堂
    @HTTP(method = "POST", path = "/v1/teacher/startAppointClass/{id}", hasBody = true)
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<BaseResp> startAppointClass(@Path("id") String id);

      //获取任务列表
    @GET("/V1/api/task/getTaskList")
    Call<FuDouDto> getTaskList();


      //查询级别
    @GET("/v1/fudou/speed")
    Call<FuDouLevelDto> speed();

    //修改老师简介
    @FormUrlEncoded
    @POST("/v1/teacher/updateTeacherDescription")
    Call<BaseResp> updateTeacherDescription(@Field("description") String description);

    /**
     * Sends the record id as a URL query parameter on a GET. The parameter is a primitive int, so
     * it is always present. A caller holding an Integer that may be null has to unbox it first,
     * and a null throws NullPointerException before any request is built. For example,
     * getOrder(42) requests /v1/solvequestion/getOrder?solveQuestionRecordId=42, and the leading
     * slash resolves the path from the base URL's host root.
     */
    @GET("/v1/solvequestion/getOrder")
    Call<GetOrdeBean> getOrder(@Query("solveQuestionRecordId")int solveQuestionRecordId);

    /**
     * Unlike getOrder, the record id here is a boxed Integer. When it is null, Retrofit omits it
     * and sends only userType, which as an int is always included. Query parameters are appended
     * in parameter order, so getOrderInfo(42, 1) requests
     * getOrderInfo?solveQuestionRecordId=42&userType=1 and getOrderInfo(null, 1) requests
     * getOrderInfo?userType=1. The response body is converted into FinishBean by the client's
     * converter.
     */
    @GET("/v1/solvequestion/getOrderInfo")
    Call<FinishBean>getOrderInfo(@Query("solveQuestionRecordId") Integer solveQuestionRecordId, @Query("userType") int userType);


    //删除历史订单
    @GET("/v1/solvequestion/delHistoryOrder")
    Call<CommonResp> deleteOrder(@Query("userId") int userId, @Query("solveQuestionRecordId") int solveQuestionRecordId, @Query("teacherId") int teacherId);

}
