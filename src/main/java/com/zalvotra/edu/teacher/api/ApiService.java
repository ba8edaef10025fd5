/*
 * Turns each teacher-app request into a Retrofit Call built from the IApiService taken from an Api
 * object, then hands that Call and the caller's ApiListener to Api.scheduler, which carries out
 * the request. No public method returns a value, so results reach the caller only through the
 * listener. One instance is cached in a static field and created on the first apiService(APP)
 * call, and that constructor also stores the Api in a static field that scheduler reads. Most
 * methods forward their arguments in order, some append fixed values such as 0, 1 or "1", and a
 * few build a TreeMap of query values before the call. Because the constructor is private, obtain
 * the instance through apiService before calling any request method.
 */
package com.zalvotra.edu.teacher.api;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.base.BaseResp;
import com.zalvotra.edu.teacher.moudle.Mine.bean.BalanceBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ClassDetailDto;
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
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShortVideoBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ToDoListParentDto;
import com.zalvotra.edu.teacher.moudle.Mine.bean.VideoListBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.WalletBean;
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
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class ApiService<T extends BaseResp> {

    /**
     * Copied once from the Api during construction; every request method calls one of its methods
     * to build the Call it schedules.
     */
    private IApiService iApiService;
    /**
     * Null until the first apiService call, then reused; later calls return this same object
     * unchanged.
     */
    private static ApiService apiService;
    /**
     * Static and assigned in the constructor, so scheduler depends on an instance having been
     * built; each construction would replace it.
     */
    private static Api api;

    /**
     * api must be assigned before its iApiService is read on the next line; reversing the two
     * would read through a null reference on first construction.
     */
    private ApiService(APP app) {
        api = Api.getInstance(app);
        this.iApiService = api.iApiService;
    }

    /**
     * The app argument matters only on the first call, when it goes to Api.getInstance; later
     * calls ignore it and return the cached instance even if a different APP is passed.
     */
    public static ApiService apiService(APP app) {
        if (apiService == null) {
            apiService = new ApiService<>(app);
        }
        return apiService;
    }

    /**
     * Takes a raw Call and a raw ApiListener, so the compiler does not check that the Call's body
     * type matches the listener's type parameter; each public method keeps the two in step only
     * through its declared listener type.
     */
    private void scheduler(Call call, ApiListener apiListener) {
        api.scheduler(call, apiListener);
    }

    public void getPhoneCode(String phone, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.getPhoneCode(phone), apiListener);
    }

    /**
     * A constant 1 is added after registrationId as the fourth argument; loginByPassword passes
     * the same constant in the same place, so both login paths send the same extra value.
     */
    public void loginByPhone(String phone, String phoneCode, String registrationId, ApiListener<LoginBean> apiListener) {
        scheduler(iApiService.loginByPhone(phone, phoneCode, registrationId, 1), apiListener);
    }

    public void loginByPassword(String phone, String password, String registrationId, ApiListener<LoginBean> apiListener) {
        scheduler(iApiService.loginByPassword(phone, password, registrationId, 1), apiListener);
    }

    public void getInfo(ApiListener<InfoBean> apiListener) {
        scheduler(iApiService.getInfo(), apiListener);
    }

    /**
     * register and updatePassword take phone, password and phoneCode in the same order and forward
     * them unchanged; since all three are Strings, swapping them would still compile.
     */
    public void register(String phone, String password, String phoneCode, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.register(phone, password, phoneCode), apiListener);
    }

    public void updatePassword(String phone, String password, String phoneCode, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.updatePassword(phone, password, phoneCode), apiListener);
    }

    public void setPWD(String password, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.setPWD(password), apiListener);
    }

    /**
     * Both type and adType are forwarded as given; no range is checked here.
     */
    public void getBanner(int type, int adType, ApiListener<BannerBean> apiListener) {
        scheduler(iApiService.getBanner(type, adType), apiListener);
    }

    public void getFileToken(String bucket, ApiListener<TokenBean> apiListener) {
        scheduler(iApiService.getFileToken(bucket), apiListener);
    }

    /**
     * Every argument here is a boxed Integer, so null can be passed. getMyVideo takes the same
     * arguments in the same order.
     */
    public void getVideo(Integer pageNum, Integer pageSize, Integer subjectId, Integer gradeId, Integer typeId, Integer sortType, ApiListener<getMyVideoListBean> apiListener) {
        scheduler(iApiService.getVideo(pageNum, pageSize, subjectId, gradeId, typeId, sortType), apiListener);
    }

    /**
     * The ids, the type and the price go as Strings while videoTime is an int; submitVideo2 below
     * sends a subset, leaving out subjectId, price and videoPicUrl.
     */
    public void submitVideo(String title, String gradeId, String subjectId, String type, String price, String videoUrl, String videoPicUrl, int videoTime, String description, ApiListener<NoDataBean> apiListener) {
        scheduler(iApiService.submitVideo(title, gradeId, subjectId, type, price, videoUrl, videoPicUrl, videoTime, description), apiListener);
    }

    public void submitVideo2(String title, String gradeId, String type, String videoUrl ,int videoTime, String description , ApiListener<NoDataBean> apiListener) {
        scheduler(iApiService.submitVideo2(title, gradeId, type, videoUrl,videoTime,description), apiListener);
    }

    /**
     * Callers supply no argument; the constant 0 is the one sent. getBalance, getZFB and takeOrder
     * do the same with 0.
     */
    public void getIdentityInformation(ApiListener<GetApplyInfoBean> apiListener) {
        scheduler(iApiService.getIdentityInformation(0), apiListener);
    }

    public void getBalance(ApiListener<BalanceBean> apiListener) {
        scheduler(iApiService.getBalance(0), apiListener);
    }

    /**
     * profit has the identical shape and the same TeacherWithBean listener, differing only in
     * which IApiService method builds the Call.
     */
    public void getTeacherWith(int pageNum, int pageSize, ApiListener<TeacherWithBean> apiListener) {
        scheduler(iApiService.getTeacherWith(pageNum, pageSize), apiListener);
    }

    public void profit(int pageNum, int pageSize, ApiListener<TeacherWithBean> apiListener) {
        scheduler(iApiService.profit(pageNum, pageSize), apiListener);
    }

    public void confirmDayi(int classId, ApiListener<BaseResp> apiListener) {
        scheduler(iApiService.confirmDayi(classId), apiListener);
    }

    /**
     * The public name differs from the endpoint: rejectDayi builds its Call from refuseStudent,
     * while confirmDayi keeps the same name on both sides.
     */
    public void rejectDayi(int classId, ApiListener<BaseResp> apiListener) {
        scheduler(iApiService.refuseStudent(classId), apiListener);
    }

    /**
     * confirmAppoint and rejectAppoint map to confirmStudentAppoint and refuseStudentAppoint, both
     * taking the classId unchanged.
     */
    public void confirmAppoint(int classId, ApiListener<BaseResp> apiListener) {
        scheduler(iApiService.confirmStudentAppoint(classId), apiListener);
    }

    public void rejectAppoint(int classId, ApiListener<BaseResp> apiListener) {
        scheduler(iApiService.refuseStudentAppoint(classId), apiListener);
    }

    /**
     * Boxed Integers, so either paging value may be null and is passed on as null.
     */
    public void getVideoList(Integer pageNum, Integer pageSize, ApiListener<VideoListBean> apiListener) {
        scheduler(iApiService.getVideoList(pageNum, pageSize), apiListener);
    }

    public void getZFB(ApiListener<BaseResp> apiListener) {
        scheduler(iApiService.getZFB(0), apiListener);
    }

    public void bindZFB(String zfbId, String name, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.bindZFB(zfbId, name), apiListener);
    }

    public void updatePic(String pic, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.updatePic(pic), apiListener);
    }

    public void getMyVideo(Integer pageNum, Integer pageSize, Integer subjectId, Integer gradeId, Integer typeId, Integer sortType, ApiListener<getMyVideoListBean> apiListener) {
        scheduler(iApiService.getMyVideo(pageNum, pageSize, subjectId, gradeId, typeId, sortType), apiListener);
    }

    /**
     * teacherId is a String here, whereas getShortCommentList takes an int teacherId.
     */
    public void getTeacherInfo(String teacherId, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.getTeacherInfo(teacherId), apiListener);
    }

    public void getCommentList(int pageNum, int pageSize, ApiListener<SolveCommentListBean> apiListener) {
        scheduler(iApiService.getCommentList(pageNum, pageSize), apiListener);
    }

    public void feedBack(String typeName, String description, String image, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.feedBack(typeName, description, image), apiListener);
    }

    public void getVideoDetail(int shortVideoId, ApiListener<VideoBean> apiListener) {
        scheduler(iApiService.getVideoDetail(shortVideoId), apiListener);
    }

    /**
     * collectType is sent as given alongside shortVideoId. Nothing here restricts its values.
     */
    public void collectVideo(int shortVideoId, int collectType, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.collectVideo(shortVideoId, collectType), apiListener);
    }

    /**
     * The shortVideoId comes first and then the paging values, all ints.
     */
    public void getVideoCommentList(int shortVideoId, int pageNum, int pageSize, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.getVideoCommentList(shortVideoId, pageNum, pageSize), apiListener);
    }

    /**
     * All four values are forwarded unchanged; the boxed id and score may be null.
     */
    public void videoComment(Integer shortVideoId, Integer score, String comment, String label, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.videoComment(shortVideoId, score, comment, label), apiListener);
    }

    /**
     * shortVideoId is an int, but likeType is an Integer that may be null.
     */
    public void likeType(int shortVideoId, Integer likeType, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.likeType(shortVideoId, likeType), apiListener);
    }

    public void takeOrder(ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.takeOrder(0), apiListener);
    }

    /**
     * The record id is a String here, but solvequestionDelat takes an Integer and orderFinish an
     * int for a value with a similar name.
     */
    public void getSolveQuestionInfo(String solveQuestionRecordId, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.getSolveQuestionInfo(solveQuestionRecordId), apiListener);
    }

    public void solvequestionDelat(Integer id, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.solvequestionDelat(id), apiListener);
    }

    /**
     * time and sign go along with the solveQuestionRecordId in one request.
     */
    public void orderFinish(int solveQuestionRecordId, int time, String sign, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.orderFinish(solveQuestionRecordId, time, sign), apiListener);
    }

    public void getAssessQuestion(String gradeId, String subjectId, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.getAssessQuestion(gradeId, subjectId), apiListener);
    }

    /**
     * Seven Strings go through positionally: the two video URLs, then their two picture URLs, then
     * the two question URLs and auditStatus; a misordered argument would still compile but send
     * the wrong value.
     */
    public void applyIdentity(String assessVideo01Url, String assessVideo02Url, String assessVideo01PicUrl, String assessVideo02PicUrl, String assessQuestionUrl, String minorAssessQuestionUrl, String auditStatus, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.applyIdentity(assessVideo01Url, assessVideo02Url, assessVideo01PicUrl, assessVideo02PicUrl, assessQuestionUrl, minorAssessQuestionUrl, auditStatus), apiListener);
    }

    /**
     * teacherOnline and offLine each send the constant 1; onlineTeacher and offLineTeacher further
     * down take no argument and use separate IApiService methods.
     */
    public void teacherOnline(ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.teacherOnline(1), apiListener);
    }

    public void offLine(ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.offLine(1), apiListener);
    }

    /**
     * status is a String, passed with the boxed record id as given.
     */
    public void reject(Integer solveQuestionRecordId, String status, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.reject(solveQuestionRecordId, status), apiListener);
    }

    /**
     * The constant 1 is appended after keyword as a fourth argument the caller cannot change.
     */
    public void search(int pageNum, int pageSize, String keyword, ApiListener<getMyVideoListBean> apiListener) {
        scheduler(iApiService.search(pageNum, pageSize, keyword, 1), apiListener);
    }

    public void getIncome(ApiListener<IncomeBean> apiListener) {
        scheduler(iApiService.getIncome(), apiListener);
    }

    public void getOrderShortVideo(int pageNum, int pageSize, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.getOrderShortVideo(pageNum, pageSize), apiListener);
    }

    /**
     * teacherId is an int here and comes before the paging values.
     */
    public void getShortCommentList(int teacherId, int pageNum, int pageSize, ApiListener<ShortVideoBean> apiListener) {
        scheduler(iApiService.getShortCommentList(teacherId, pageNum, pageSize), apiListener);
    }

    /**
     * The money is passed as a String unchanged. Nothing here parses it or checks its range;
     * videoWithdraw does the same.
     */
    public void dayiWithdraw(String money, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.dayiWithdraw(money), apiListener);
    }

    public void videoWithdraw(String amount,ApiListener<CommonResp> apiListener){
        scheduler(iApiService.videoWithdraw(amount),apiListener);
    }

    /**
     * getSolveQuestion, getInvitation and getTeacherPenalty below use the same paging shape and
     * the same WalletBean listener.
     */
    public void getDayiIncome(int pageNum, int pageSize, ApiListener<WalletBean> apiListener) {
        scheduler(iApiService.getDayiIncome(pageNum, pageSize), apiListener);
    }

    public void delete(Integer id, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.delete(id), apiListener);
    }

    /**
     * The userId and userType are Strings and the width and height ints, all passed unchanged.
     */
    public void share(String userId, String userType, int width, int height, ApiListener<ShareBean> apiListener) {
        scheduler(iApiService.share(userId, userType, width, height), apiListener);
    }

    /**
     * userType is forwarded as an int after the record id.
     */
    public void getOrderInfo(int solveQuestionRecordId, int userType, ApiListener<FinishBean> apiListener) {
        scheduler(iApiService.getOrderInfo(solveQuestionRecordId, userType), apiListener);
    }

    public void getOrder(int solveQuestionRecordId, ApiListener<GetOrdeBean> apiListener) {
        scheduler(iApiService.getOrder(solveQuestionRecordId), apiListener);
    }

    /**
     * userId, solveQuestionRecordId and teacherId are all ints in this order. Swapping them still
     * compiles, so keep the order.
     */
    public void deleteOrder(int userId, int solveQuestionRecordId, int teacherId, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.deleteOrder(userId, solveQuestionRecordId, teacherId), apiListener);
    }

    /**
     * The extra value here is the String "1", while the phone and password logins append the int
     * 1.
     */
    public void getThirdLogin(String openId, String registrationId, ApiListener<WeChatInfoBean> apiListener) {
        scheduler(iApiService.getThirdLogin(openId, registrationId, "1"), apiListener);
    }

    public void teacherSearch(String solveQuestionRecordId, ApiListener<CommonResp> apiListener) {
        // String concatenation turns a null solveQuestionRecordId into the text "null", so the
        // endpoint never receives null from here.
        scheduler(iApiService.teacherSearch(solveQuestionRecordId + ""), apiListener);
    }

    /**
     * The version, type and deviceType are passed in this order to the version check.
     */
    public void getNewVersion(String version, int type, int deviceType, ApiListener<UpdateBean> apiListener) {
        scheduler(iApiService.getNewVersion(version, type, deviceType), apiListener);
    }

    /**
     * noticeType is sent unchanged; nothing here limits its value.
     */
    public void getNotice(int noticeType, ApiListener<NoticeBean> apiListener) {
        scheduler(iApiService.getNotice(noticeType), apiListener);
    }

    /**
     * Paging values come first, then userType.
     */
    public void getServiceList(int pageNum, int pageSize, int userType, ApiListener<ServiceBean> apiListener) {
        scheduler(iApiService.getServiceList(pageNum, pageSize, userType), apiListener);
    }

    public void getOrderStatus(int solveQuestionRecordId, ApiListener<OrderStatusBean> apiListener){
        scheduler(iApiService.getOrderStatus(solveQuestionRecordId),apiListener);
    }

    public void getInviteList(int pageNum, int pageSize, ApiListener<InviteListBean> apiListener){
        scheduler(iApiService.getInviteList(pageNum,pageSize),apiListener);
    }

    /**
     * The public name drops the List suffix of the IApiService method it calls; no arguments are
     * sent.
     */
    public void getShareInvite(ApiListener<CommonResp> apiListener){
        scheduler(iApiService.getShareInviteList(),apiListener);
    }

    public void bindPhone(String phone, String code, ApiListener<BindPhoneBean> apiListener){
        scheduler(iApiService.bindPhone(phone,code),apiListener);
    }

    /**
     * Takes a solveQuestionId, not a solveQuestionRecordId like the neighbouring order methods.
     */
    public void quitAnswer(int solveQuestionId,ApiListener<CommonResp> apiListener){
        scheduler(iApiService.quitAnswer(solveQuestionId),apiListener);
    }

    public void getSolveQuestion(int pageNum,int pageSize,ApiListener<WalletBean> apiListener){
        scheduler(iApiService.getSolveQuestion(pageNum,pageSize),apiListener);
    }

    public void getInvitation(int pageNum,int pageSize,ApiListener<WalletBean> apiListener){
        scheduler(iApiService.getInvitation(pageNum,pageSize),apiListener);
    }

    public void getTeacherPenalty(int pageNum,int pageSize,ApiListener<WalletBean> apiListener){
        scheduler(iApiService.getTeacherPenalty(pageNum,pageSize),apiListener);
    }

    public void orderAgreeArbitrate(int solveQuestionRecordId,@NotNull ApiListener<CommonResp> apiListener){
        scheduler(iApiService.orderAgreeArbitrate(solveQuestionRecordId),apiListener);
    }
    /**
     * Same signature as orderFinish, but built from orderQuestionFinish, a separate IApiService
     * method.
     */
    public void orderQuestionFinish(int solveQuestionRecordId, int time, String sign, ApiListener<CommonResp> apiListener) {
        scheduler(iApiService.orderQuestionFinish(solveQuestionRecordId, time, sign), apiListener);
    }
    /**
     * Mirrors orderAgreeArbitrate with the same solveQuestionRecordId. The endpoint name spells
     * Disagree with a lowercase a.
     */
    public void orderDisAgreeArbitrate(int solveQuestionRecordId,@NotNull ApiListener<CommonResp> apiListener){
        scheduler(iApiService.orderDisagreeArbitrate(solveQuestionRecordId),apiListener);
    }
    /**
     * No arguments are sent; the response is typed as a GoClassDto.
     */
    public void selectOneClass(ApiListener<GoClassDto>apiListener){
        scheduler(iApiService.selectOneClass(),apiListener);
    }
    public void selectAllMyDealt(ApiListener<ToDoListParentDto> apiListener){
        scheduler(iApiService.selectAllMyDealt(),apiListener);
    }
    /**
     * -1 stands for no filter, and the map is then sent empty; any other value goes in under
     * "orderStatus", so orderStatus 2 gives {orderStatus=2}.
     */
    public void selectAllClassByTeacherId(int orderStatus,ApiListener<LessonListDto> apiListener){
        // A TreeMap orders its keys alphabetically, so the map's iteration order is stable from
        // call to call.
        Map<String ,Object>map=new TreeMap<>();
        if (orderStatus!=-1){
            map.put("orderStatus",orderStatus);
        }
        scheduler(iApiService.selectAllClassByTeacherId(map),apiListener);
    }
    /**
     * Both paging values are boxed into the map under pageNum and pageSize, which a TreeMap
     * iterates in that alphabetical order; selectAppointment below builds the same map.
     */
    public void selectAppointmentAnswering(int pageNum, int pageSize, ApiListener<OrderDayiListDto> apiListener){
        Map<String,Object>map=new TreeMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        scheduler(iApiService.selectAppointmentAnswering(map),apiListener);
    }
    public void selectAppointment(int pageNum, int pageSize, ApiListener<OneToOneOrderListDto> apiListener){
        Map<String,Object>map=new TreeMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        scheduler(iApiService.selectAppointment(map),apiListener);
    }


    /**
     * Separate from teacherOnline and onlineTeacher; this one takes no argument and is typed with
     * OnlineBean.
     */
    public void online(ApiListener<OnlineBean> onlineBeanApiListener) {
        scheduler(iApiService.online(), onlineBeanApiListener);
    }
    /**
     * takeOrderAnswer and takeOrderAppointment take an int orderId and share the ReceiveOrderDto
     * listener type; only the endpoint differs.
     */
    public void takeOrderAnswer(int orderId, ApiListener<ReceiveOrderDto> apiListener){
        scheduler(iApiService.takeOrderAnswer(orderId),apiListener);
    }
    public void takeOrderAppointment(int orderId, ApiListener<ReceiveOrderDto> apiListener){
        scheduler(iApiService.takeOrderAppointment(orderId),apiListener);
    }
    /**
     * Unlike the map-building methods above, here the caller builds the map, so its keys and
     * values go out exactly as supplied and are not checked here.
     */
    public void confirmByUserIdForTeacherId(Map<String,Object> map, ApiListener<BaseResp> apiListener){
        scheduler(iApiService.confirmByUserIdForTeacherId(map),apiListener);
    }

    public void allClass(ApiListener<OrderStatusDto> apiListener) {
        scheduler(iApiService.allClass(), apiListener);
    }
    public void getShortVideoHot(ApiListener<HotVideoDto> apiListener){
        scheduler(iApiService.getShortVideoHot(),apiListener);
    }
    public void getTaskList(ApiListener<FuDouDto>apiListener){
        scheduler(iApiService.getTaskList(),apiListener);
    }
    /**
     * pageNum and pageSize are forwarded in that order.
     */
    public void getFudouDetail(int pageNum,int pageSize,ApiListener<FudouBeanDto>apiListener){
        scheduler(iApiService.getFudouDetail(pageNum,pageSize),apiListener);
    }
    public void speed(ApiListener<FuDouLevelDto>apiListener){
        scheduler(iApiService.speed(),apiListener);
    }

    /**
     * The description String is sent unchanged; empty text is not rejected here.
     */
    public void updateTeacherDescription(String description,ApiListener<BaseResp>apiListener){
        scheduler(iApiService.updateTeacherDescription(description),apiListener);
    }
    public void onlineTeacher(ApiListener<BaseResp>apiListener){
        scheduler(iApiService.onlineTeacher(),apiListener);
    }
    public void offLineTeacher(ApiListener<BaseResp>apiListener){
        scheduler(iApiService.offLineTeacher(),apiListener);
    }

    /**
     * classId and classType travel together. quitClassByTeacher below also needs the teacherId.
     */
    public void getClassDeatil(int classId,int classType,ApiListener<ClassDetailDto>apiListener){
        scheduler(iApiService.getClassDeatil(classId,classType),apiListener);
    }
    /**
     * teacherId, orderId and type are all ints in that order, so a swap still compiles.
     */
    public void quitClassByTeacher(int teacherId,int orderId,int type,ApiListener<BaseResp>apiListener){
        scheduler(iApiService.quitClassByTeacher(teacherId,orderId,type),apiListener);
    }
    public void teacherSign(ApiListener<BaseResp>apiListener){
        scheduler(iApiService.teacherSign(),apiListener);
    }
    public void getSignRecordTeacher(ApiListener<SignDto>apiListener){
        scheduler(iApiService.getSignRecordTeacher(),apiListener);
    }
    /**
     * startAnswerClass and startAppointClass take the id as a String, while takeOrderAnswer and
     * takeOrderAppointment take an int orderId.
     */
    public void startAnswerClass(String id,ApiListener<BaseResp>apiListener){
        scheduler(iApiService.startAnswerClass(id), apiListener);
    }
    public void startAppointClass(String id,ApiListener<BaseResp>apiListener){
        scheduler(iApiService.startAppointClass(id),apiListener);
    }

}
