/*
 * Builds a form map from an InformaticaBean and posts it to the identity-application endpoint. It
 * calls AuthenInformationViewer.applySucess after a successful response. The type argument decides
 * which document fields are sent: 2 sends only the student card, and any other value sends the
 * teacher fields that are present. Common profile fields and a fixed audit status are then added.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import android.text.TextUtils;

import com.xuexiang.xhttp2.XHttp;
import com.zalvotra.edu.teacher.http.subscriber.TipRequestSubscriber;
import com.zalvotra.edu.teacher.moudle.bean.InformaticaBean;
import com.zalvotra.edu.teacher.moudle.login.bean.IdentityBean;
import com.yu.common.framework.BaseViewPresenter;

import java.util.HashMap;

public class AuthenInformationPresenter extends BaseViewPresenter<AuthenInformationViewer> {

    public AuthenInformationPresenter(AuthenInformationViewer viewer) {
        super(viewer);
    }
     //身份认证  身份和学校信息提交
    public void updateId(InformaticaBean bean,int type){
        // The map is raw, so keys and values are not type-checked. Each put below becomes a
        // request parameter.
        HashMap map = new HashMap<>();
        // Example: type 2 adds only studentCard. Type 1 adds diploma, teacherCard and
        // teachMinorSubjectId, but each only when present.
        if(type==2){
            map.put("studentCard",""+bean.getStudentCard());
        }else {
            if (bean.getDiploma()!=null){
                map.put("diploma",""+bean.getDiploma());
            }
            if (bean.getTeacherCard()!=null&&!TextUtils.isEmpty(bean.getTeacherCard())){
                map.put("teacherCard",bean.getTeacherCard());
            }
            if(bean.getTeachMinorSubjectId()!=null){//辅修专业id
                map.put("teachMinorSubjectId",bean.getTeachMinorSubjectId()+"");
            }
        }
        // Concatenating with "" turns a null getter result into the text "null" rather than
        // leaving the key out.
        map.put("teacherName",bean.getTeacherName()+"");//真实名字
        map.put("type",type+"");//1是老师  2是学生
        map.put("gender",bean.getGender()+"");
        map.put("pic",bean.getPic()+"");
        map.put("description",bean.getDescription()+"");
        map.put("birthday",bean.getBirthday()+"");
        map.put("schoolLevel",bean.getSchoolLevel()+"");
        map.put("schoolName",bean.getSchoolName()+"");
        map.put("idcardFront",bean.getIdcardFront()+"");
        map.put("idcardReverse",bean.getIdcardReverse()+"");
        // Only this field and the earlier guarded ones are omitted when null; the solveSubject02Id
        // value is put as-is.
        if (bean.getSolveSubject02Id()!=null)map.put("solveSubject02Id",bean.getSolveSubject02Id());
        // The audit status is always sent as "3", whatever the bean holds.
        map.put("auditStatus","3");
        map.put("major",bean.getMajor());//学校信息
        XHttp.post("/teacherlogin/newApplyIdentification")
                .params(map)
                .execute(IdentityBean.class)
                .subscribe(new TipRequestSubscriber<IdentityBean>() {
                    @Override
                    protected void onSuccess(IdentityBean response) {
                        // Any exception thrown by the viewer, for example after its screen is
                        // gone, is caught and dropped.
                        try {
                            viewer.applySucess();
                        }catch (Exception e){

                        }
                    }
                });
    }
}
