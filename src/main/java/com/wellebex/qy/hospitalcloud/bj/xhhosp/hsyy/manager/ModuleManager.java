/*
 * Maps module view ids from a home screen to feature screens and opens each one through the passed
 * HsBaseActivity. Every launch builds a style with makeStyle (target class, an int, a title and a
 * back button labelled 返回) and hands it to openActivity or openActivityForResult, sometimes with a
 * JSON string payload. clickModels is the entry point: it switches on the id, skips the tap when
 * ToolUtils.isFastDoubleClick returns true, and otherwise calls one of the static helpers below.
 * requestConsult differs from the rest: it builds a server URL from Ioc config values and sends a
 * GET request instead of opening a screen. The class keeps no state, and every method is static
 * and works only on the activity it is given.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor.PatientList;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.UnderConstructionActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.cellsystem.CellSystemEnterValiCardActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DepartClassifyActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.HosptalIntroduceActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnew.SymptomCheckerBackupActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.examine.TjEnterActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.feequery.FeeEnterActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.gravida.AntenatalStartActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healtharchive.HealthArchiveEnterActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia.KnowledgeMainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.HospitalNavigationActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media.MediaArticleList;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media.ServiceActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register.HospitalRegisterIntroActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.ReportEnterActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.satisfaction.SurveyMainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleManager extends HsBaseFragment {

    /**
     * iModels is compared against R.id constants, so it must be a view id rather than a position
     * or index. mParent is dereferenced by every helper, so it must be non-null for any matched
     * id.
     */
    public static void clickModels(int iModels, final HsBaseActivity mParent) {

        switch (iModels) {
            // The medreport, goodbirth, linecell and pay ids all go to requestUnderConstruction
            // rather than to a module screen, even though a requestLineCell helper exists.
            case R.id.mui_module_medreport:
                if (!ToolUtils.isFastDoubleClick()) {
                    ModuleManager.requestUnderConstruction(mParent);
                }
                break;
            case R.id.mui_module_hospital_nav:   //医院导航
                if (!ToolUtils.isFastDoubleClick()) {
                    requestHospitalToNav(mParent);
                }
                break;
            case R.id.mui_module_hospintrduce://医院介绍
                if (!ToolUtils.isFastDoubleClick()) {
                    requestHospitalIntroInfo(mParent);
                }
                break;
            case R.id.mui_module_healthpedia://健康百科
                if (!ToolUtils.isFastDoubleClick()) {
                    requestHealthpedia(mParent);
                }
                break;
            case R.id.mui_module_tj: //体检套餐
                if (!ToolUtils.isFastDoubleClick()) {
                    requestTj(mParent);
                }
                break;
            case R.id.mui_module_goodbirth:
                if (!ToolUtils.isFastDoubleClick()) {
                    ModuleManager.requestUnderConstruction(mParent);
                }
                break;
            case R.id.mui_module_linecell:
                if (!ToolUtils.isFastDoubleClick()) {
                    ModuleManager.requestUnderConstruction(mParent);
                }
                break;
            // This branch opens the department classify screen through requestHospitalIntro.
            case R.id.mui_module_specialdep:
                if (!ToolUtils.isFastDoubleClick()) {
                    requestHospitalIntro(mParent);
                }
                break;
            case R.id.mui_module_pay:
                if (!ToolUtils.isFastDoubleClick()) {
                    ModuleManager.requestUnderConstruction(mParent);
                }
                break;
            case R.id.mui_module_medical_guide:  //服务指南
                if (!ToolUtils.isFastDoubleClick()) {
                    requestMedicalGuide(mParent);
                }
                break;
            // An id not listed above falls through here and nothing opens, with no message to the
            // user.
            default:
                break;
        }
    }

    /**
     * This method is private and is reached only from the mui_module_medical_guide case.
     */
    private static void requestMedicalGuide(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(ServiceActivity.class, 32, "服务指南", "back", "返回", null, null), null);
    }

    private static void requestSatisfaction(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(SurveyMainActivity.class, 24, "满意度调查", "back", "返回", null, null), null);
    }

    /**
     * 预约须知
     */
    public static void requestRegister(HsBaseActivity mParent) {
        // JsonUtils.put is used here, so no checked JSONException has to be handled. The screen
        // receives the payload {"flag":1}.
        JSONObject jsonReq = new JSONObject();
        JsonUtils.put(jsonReq, "flag", 1);
        mParent.openActivity(mParent.makeStyle(HospitalRegisterIntroActivity.class, 2, "预约须知", "back", "返回", null, null), jsonReq.toString());
    }

    /**
     * 健康百科
     */
    public static void requestHealthpedia(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(KnowledgeMainActivity.class, 4, "健康百科", "back", "返回", null, null), null);
    }

    /**
     * 预约挂号（科室分类）
     */
    public static void requestHospitalIntro(HsBaseActivity mParent) {
        // Delegates to the private overload with module value 5. That overload opens
        // DepartClassifyActivity for a result and passes the payload {"type":1}.
        requestRegister(5, mParent);
    }

    /**
     * 健康孕妈
     */
    public static void requestGravida(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(AntenatalStartActivity.class, 7, "健康孕妈", "back", "返回", null, null), null);
    }

    /**
     * 报告查询
     */
    public static void requestGetReport(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(ReportEnterActivity.class, 16, "查报告单", "back", "返回", null, null), null);
    }

    /**
     * 智能导诊
     */
    public static void requestCancer(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(SymptomCheckerBackupActivity.class, 0, "智能导诊", "back", "返回", null, null), null);
    }

    /**
     * 请求科室列表，失败时提示并上报异常
     */
    public static void requestConsult(HsBaseActivity mParent) {
        String hid = null;
        String ip = null;
        String port = null;
        // Reading the config, building the URL and sending the request all sit in one try block. A
        // failure at any of these steps is only printed, and the user sees nothing.
        try {
            hid = Ioc.getIoc().getConfigValue("hospital_id");
            ip = Ioc.getIoc().getConfigValue("server_ip");
            port = Ioc.getIoc().getConfigValue("server_port");
            // hid is appended as it is, so a missing hospital_id becomes the text "null" in the
            // path. For example, if getServerHost returns H and hid is 123, the URL is
            // H/123/sect/v11/listSects.
            final String reqUrl = new StringBuilder(String.valueOf(CloudUtils.getServerHost(ip, port))).append("/").append(hid).
                    append("/sect/v11/listSects").toString();
            // reqUrl is final so the anonymous handler can capture it. The framework calls the two
            // methods below through their @InjectHttpOk and @InjectHttpErr annotations.
            CloudUtils.sendGetRequest(reqUrl, true, mParent, new JsonResultHandler() {
                @InjectHttpOk
                protected void onSuccess(ResponseEntity entity) {
                }

                @InjectHttpErr
                protected void onFailure(ResponseEntity entity) {
                    // On failure the handler shows the request_fail string to the user. It then
                    // sends the URL and the response message to CommonApiUpsendUtils so the error
                    // is reported to the server.
                    MessageUtils.showMessage(mParent, mParent.getResources()
                            .getString(R.string.request_fail));
                    CommonApiUpsendUtils.sendExceptionToServer(mParent, reqUrl, entity.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 就诊叫号
     */
    public static void requestLineCell(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(CellSystemEnterValiCardActivity.class, 17, "就诊叫号", "back", "返回", null, null), null);
    }

    /**
     * 体检套餐
     */
    public static void requestTj(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(TjEnterActivity.class, 19, "体检套餐", "back", "返回", null, null), null);
    }

    /**
     * 特色医技
     */
    public static void requestSpecialDoctor(HsBaseActivity mParent) {
        // put and openActivity share one try block. If put throws, the exception is dropped and
        // the screen is not opened.
        JSONObject jsonData = new JSONObject();
        try {
            // MediaArticleList reads media_name from the payload to choose which article list it
            // shows.
            jsonData.put("media_name", MediaArticleList.MEDIA_NAME_SPECIAL_DOCTOR);
            mParent.openActivity(mParent.makeStyle(MediaArticleList.class, 0, "特色医技", "back", "返回", null, null), jsonData.toString());
        } catch (Exception ex) {

        }
    }

    public static void requestHealthArchive(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(HealthArchiveEnterActivity.class, 20, "健康档案", "back", "返回", null, null), null);
    }

    /**
     * 医院导航
     */
    public static void requestHospitalToNav(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(HospitalNavigationActivity.class, 23, "医院导航", "back", "返回", null, null), null);
    }

    /**
     * 医院充值
     */
    public static void requestRecharge(HsBaseActivity mParent) {
        // Recharge has no screen of its own and forwards to the under-construction screen.
        requestUnderConstruction(mParent);
    }

    /**
     * 费用查询
     */
    public static void requestFee(HsBaseActivity mParent) {
        mParent.openActivity(mParent.makeStyle(FeeEnterActivity.class, 18, "费用查询", "back", "返回", null, null), null);
    }

    /**
     * 治未病
     */
    private static void requestZhi(HsBaseActivity mParent) {
        // This is the only call that fills the last two makeStyle arguments, with "btn_scan" and
        // "扫描". Every other call passes null for both.
        mParent.openActivity(mParent.makeStyle(PatientList.class, 18, "治未病", "back", "返回", "btn_scan", "扫描"), null);
    }

    /**
     * 正在建设中
     */
    public static void requestUnderConstruction(HsBaseActivity mParent) {
        // This one screen is the target for four clickModels ids and for requestRecharge.
        mParent.openActivity(mParent.makeStyle(UnderConstructionActivity.class, 20, "正在建设中", "back", "返回", null, null), null);
    }

    /**
     * module is forwarded unchanged as makeStyle's second argument. The only caller shown passes
     * 5.
     */
    private static void requestRegister(int module, HsBaseActivity mParent) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException from put is printed and the method carries on. The screen still
            // opens, and in that case the payload would be "{}".
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The screen is opened for a result with request code 1, so the result returns to mParent.
        // requestHospitalIntroInfo uses the same code 1.
        mParent.openActivityForResult(1, mParent.makeStyle(DepartClassifyActivity.class, module,
                "预约挂号", "back", "返回", null, null), jsonObject.toString());
    }

    private static void requestHospitalIntroInfo(HsBaseActivity mParent){
        // The screen opens for a result with request code 1, the int -76 and no payload.
        mParent.openActivityForResult(1,mParent.makeStyle(HosptalIntroduceActivity.class, -76,
                "医院介绍", "back", "返回", null,  null), null);
    }
}
