/*
 * Shows one doctor's profile. renderContentView reads the section, department and
 * hospital-district ids, a flag and the doctor id from the launch bundle, then initData fetches
 * the doctor's details by docId and fills the injected views. The fetched DoctorDataNew is kept in
 * doctorDataNew and shared with the header's right button, which adds the doctor to or removes the
 * doctor from the user's stored doctors according to its usStoreupFlag, and flips that flag on
 * success. clickRightButton and click both read doctorDataNew, so they assume a detail response
 * has already succeeded.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DoctorDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.FlagImageView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**科室主页的专家信息
 * @proName: 专家详情
 */

@InjectLayer(value = R.layout.activity_expert_detail, parent = R.id.layout_main)
public class ExpertDetailActivity extends HsBaseActivity {

    private final static String TAG = ExpertDetailActivity.class.getName();

    class Views {
        private TextView expert_detail_name;
        private TextView expert_detail_title;
        private TextView expert_detail_dep;
        private TextView expert_detail_resume_text;
        private TextView expert_detail_goodat_text;
        private FlagImageView expert_detail_head_photo;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private Button expert_detail_btn;

    }

    @InjectAll
    Views vs;
    /**
     * Stays null until the detail request succeeds; it is replaced on every successful response.
     */
    private DoctorDataNew doctorDataNew;
    private String secId,depId,docId,hosDistId;
    /**
     * Read with JsonUtils.getInt; only the value 1 makes click copy hosDistId and depId into the
     * doctor JSON.
     */
    private int flag;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject buddle) {

        // docId is not read as a plain key here but taken from a DoctorDataNew built from the same
        // parsed data.
        JSONObject data = CommonManager.parseToData(buddle);
        secId = JsonUtils.getStr(data, "secId");
        depId = JsonUtils.getStr(data,"depId");
        hosDistId = JsonUtils.getStr(data,"hosDistId");
        flag = JsonUtils.getInt(data,"flag");

        DoctorDataNew d = new DoctorDataNew(data);
        docId = d.getDocId();

        // Runs last because the request URL is built from docId.
        initData();
    }

    private void initData() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "docId", docId);
        String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_HOSPITAL_EXPERT_DETAIL, json);
        CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {

            @InjectHttpOk
            private void success(ResponseEntity entity) {
                if (entity.isSuccessResult()) {
                    JSONObject json = entity.getResponse();

                    doctorDataNew = new DoctorDataNew(json);
                    vs.expert_detail_name.setText(doctorDataNew.getName());
                    // Null parts become empty strings so the label never shows "null"; title "A"
                    // with a null mediLevel gives "A ".
                    String title = doctorDataNew.getTitle() == null ? "" : doctorDataNew.getTitle();
                    String mediLevel = doctorDataNew.getMediLevel() == null ? "" : doctorDataNew.getMediLevel();
                    vs.expert_detail_title.setText(title + " " + mediLevel);
                    vs.expert_detail_dep.setText(doctorDataNew.getSectName());
                    vs.expert_detail_goodat_text.setText(doctorDataNew.getGoodAt());
                    vs.expert_detail_resume_text.setText(doctorDataNew.getResume());
                    // Any non-zero isExpert turns the flag on.
                    vs.expert_detail_head_photo.setFlag((doctorDataNew.getIsExpert()!=0));
                    ImageUtils.loadImage2(mThis, doctorDataNew.getHeadPhoto(), 5, vs.expert_detail_head_photo);
                    // Only the exact value "Y" counts as stored; null or any other value selects
                    // the other button.
                    if ("Y".equals(doctorDataNew.getUsStoreupFlag())) {
                        setRightButton("uikit_header_favorite", "关注");
                    } else {
                        setRightButton("uikit_header_unfavorite", "取消关注");
                    }
                } else {
                    // Server-side failure: the response's own message is shown, while fail below
                    // shows a generic string for a failed request.
                    MessageUtils.showMessage(mThis, entity.getMessage());
                }
            }

            @InjectHttpErr
            private void fail(ResponseEntity entity) {
                MessageUtils.showMessage(mThis, ExpertDetailActivity.this.getResources().getString(R.string.request_fail));
            }
        });

    }

    /**
     * Copies the doctor JSON and adds sectId in every case; with flag 1 it adds the real district
     * and department ids, otherwise empty strings under the same keys.
     */
    private void click(View v) {
        if (v == vs.expert_detail_btn) {
            JSONObject json = doctorDataNew.toJson();
            if(flag==1){
                JsonUtils.put(json, "hosDistId", hosDistId);
                JsonUtils.put(json, "deptId", depId);
            }else{
                JsonUtils.put(json, "hosDistId", "");
                JsonUtils.put(json, "deptId","");
            }

            JsonUtils.put(json, "sectId", secId);
        }
    }

    @Override
    protected void clickRightButton(View v) {
        super.clickRightButton(v);
        final JSONObject json = new JSONObject();
        // The same "id" parameter is used whether the doctor is removed or added.
        JsonUtils.put(json, "id", docId);
        // "Y" sends a DELETE; anything else sends a POST whose body is the doctor JSON.
        if ("Y".equals(doctorDataNew.getUsStoreupFlag())) {
            String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MY_DR_STORES_DEL, json);
            CloudUtils.sendDeleteRequest(reqUrl, true, mThis, new JsonResultHandler() {

                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    if (entity.isSuccessResult()) {
                        MessageUtils.showMessage(mThis, "取消关注成功！");
                        // Updating the flag after success makes the next tap take the opposite
                        // branch.
                        doctorDataNew.setUsStoreupFlag("N");
                        setRightButton("uikit_header_unfavorite", "取消关注");
                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, ExpertDetailActivity.this.getResources().getString(R.string.request_fail));
                }
            });
        } else {
            String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MY_DR_STORES_ADD, json);
            CloudUtils.sendPostRequest(reqUrl, doctorDataNew.toJson(), true, mThis, new JsonResultHandler() {

                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    if (entity.isSuccessResult()) {
                        MessageUtils.showMessage(mThis, "添加关注成功！");
                        setRightButton("uikit_header_favorite", "关注");
                        doctorDataNew.setUsStoreupFlag("Y");
                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }

                }

                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, ExpertDetailActivity.this.getResources().getString(R.string.request_fail));
                }
            });
        }

    }
}
