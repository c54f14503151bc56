/*
 * Lets the user set up to three security question answers. renderContentView decrypts any signup
 * info passed in the launch data, then fetches the list of questions and shows the first three in
 * numbered labels. A click requires at least one answer, then submitQuestionList posts one entry
 * for each filled answer, pairing it with the question at the same index in data2 and with the
 * label text. The user id comes from the logged-in user, or else from the decrypted signup info,
 * and success closes the screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PwdQuestionTipData;
import com.wellebex.medclientengine.object.SignUpInfoData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密保问题
 */
@InjectLayer(R.layout.activity_passwordquestion)
public class PasswordQuestionActivity extends HsBaseActivity {

    /**
     * Injected views; the submit button is bound to click.
     */
    @InjectAll
    Views vs;
    /**
     * Set only when the launch data has a non-empty rtnObj that decrypts to valid JSON, and null
     * otherwise.
     */
    private SignUpInfoData signUpInfoData;     //注册信息返回对象
    /**
     * Questions from the server, in display order; index 0 to 2 match answer fields one to three.
     */
    private List<PwdQuestionTipData> data2;   //保护问题

    /**
     * The answer check runs before the id switch, so it applies to any view bound to click.
     */
    public void click(View v) {
        List<String> pwdQuestionTips = new ArrayList<String>();
        pwdQuestionTips.add(vs.user_passwordquestionone_edit.getText().toString().trim());
        pwdQuestionTips.add(vs.user_passwordquestiontwo_edit.getText().toString().trim());
        pwdQuestionTips.add(vs.user_passwordquestionthree_edit.getText().toString().trim());
        // The joined string is empty only if all three trimmed answers are empty; for example "",
        // "cat", "" joins to "cat" and passes.
        if (TextUtils.isEmpty(TextUtils.join("", pwdQuestionTips))) {
            MessageUtils.showMessage(this, "请至少设置一个密保问题!");
            vs.user_passwordquestionone_edit.requestFocus();
            return;
        } else {
            switch (v.getId()) {
                case R.id.user_find_commit_button:           //提交

                    submitQuestionList();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject result) {
        JSONObject jsonObject = CommonManager.parseToData(result);
        String key = PreferUtils.getPrefString(mThis, "keyvalue", "");      //获取des秘钥
        String rtnObj = JsonUtils.getStr(jsonObject, "rtnObj");
        // This rtnObj is always decrypted, with no encStatus check; when it is empty,
        // signUpInfoData stays null.
        if (!TextUtils.isEmpty(rtnObj)) {
            String keyConfig = HsMedDes.decDes(rtnObj, key); //解密
            try {
                jsonObject = new JSONObject(keyConfig);
                signUpInfoData = new SignUpInfoData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject urlParam = new JSONObject();
        // The question-list request takes no URL parameters.
        final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_LOGING_LISTPWDQUES, urlParam);
        try {
            CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {

                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    if (entity.isSuccessResult()) {
                        JSONObject jsonObject = entity.getResponse();
                        boolean encStatus = JsonUtils.getBoolean(jsonObject, "encStatus");     //用于判断对应的加密，未加密和加密处理
                        String rtnObj = JsonUtils.getStr(jsonObject, "rtnObj");         //json返回数据


                        String keyConfig;
                        // The list response is decrypted only when encStatus is true; otherwise
                        // rtnObj is used as it is.
                        if (encStatus) {
                            keyConfig = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis, "keyvalue", "")); //用des秘钥解密
                        } else {
                            keyConfig = rtnObj;
                        }
                        Gson g1 = new Gson();
                        if (!TextUtils.isEmpty(keyConfig)) {
                            // Gson parses the text into a list, and indexes 0 to 2 are read next,
                            // so the server must return at least three questions or get throws
                            // IndexOutOfBoundsException.
                            data2 = g1.fromJson(keyConfig, new TypeToken<List<PwdQuestionTipData>>() {
                            }.getType());
                            // The labels carry a "1.", "2." or "3." prefix, and submitQuestionList
                            // sends the label text, so question "X" is sent as "1.X".
                            vs.user_passwordquestionone_txt.setText("1." + data2.get(0).getQuestion());
                            vs.user_passwordquestiontwo_txt.setText("2." + data2.get(1).getQuestion());
                            vs.user_passwordquestionthree_txt.setText("3." + data2.get(2).getQuestion());
                        }
                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }
                }


                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                    // Reports the generic failure string rather than the message in entity.
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, getResources().getString(R.string.request_fail));
                }
            });
        } catch (Exception e) {
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
        }


    }


    /**
     * 提交网络
     */
    private void submitQuestionList() {
        // The submit request also takes no URL parameters.
        JSONObject urlParam = new JSONObject();
        final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_LOGING_SUBMITLISTPWDQUES, urlParam);
        try {
            //获取相关问题
            JSONArray jsonArray = new JSONArray();
            String pwdQuestionOne = vs.user_passwordquestionone_txt.getText().toString();
            String pwdQuestionTwo = vs.user_passwordquestiontwo_txt.getText().toString();
            String pwdQuestionThree = vs.user_passwordquestionthree_txt.getText().toString();
            String usID;
            // A non-empty logged-in id wins; otherwise the id comes from signUpInfoData, which
            // must have been decoded in renderContentView.
            if (!TextUtils.isEmpty(UserManager.getUserId(mThis))) {
                usID = UserManager.getUserId(mThis);
            } else {
                usID = signUpInfoData.getUsId();
            }
            // Unlike the check in click, this text is not trimmed, so an answer of only spaces
            // still adds an entry.
            if (!TextUtils.isEmpty(vs.user_passwordquestionone_edit.getText().toString())) {
                JSONObject jobj = new JSONObject();
                // The question's own usId is used when present, and the id chosen above is used
                // when it is null.
                jobj.put("usId", data2.get(0).getUsId() == null ? usID : data2.get(0).getUsId());
                jobj.put("pwdquType", data2.get(0).getQuId());
                jobj.put("question", pwdQuestionOne);
                // Each answer is passed through HsMedDes.encDes before it is added.
                jobj.put("answer", HsMedDes.encDes(vs.user_passwordquestionone_edit.getText().toString(), "PLACEHOLDER_DES_KEY"));
                jsonArray.put(jobj);
            }
            if (!TextUtils.isEmpty(vs.user_passwordquestiontwo_edit.getText().toString())) {
                JSONObject jobj = new JSONObject();
                jobj.put("usId", data2.get(1).getUsId() == null ? usID : data2.get(1).getUsId());
                jobj.put("pwdquType", data2.get(1).getQuId());
                jobj.put("question", pwdQuestionTwo);
                jobj.put("answer", HsMedDes.encDes(vs.user_passwordquestiontwo_edit.getText().toString(), "PLACEHOLDER_DES_KEY"));
                jsonArray.put(jobj);
            }
            if (!TextUtils.isEmpty(vs.user_passwordquestionthree_edit.getText().toString())) {
                JSONObject jobj = new JSONObject();
                jobj.put("usId", data2.get(2).getUsId() == null ? usID : data2.get(2).getUsId());
                jobj.put("pwdquType", data2.get(2).getQuId());
                jobj.put("question", pwdQuestionThree);
                jobj.put("answer", HsMedDes.encDes(vs.user_passwordquestionthree_edit.getText().toString(), "PLACEHOLDER_DES_KEY"));
                jsonArray.put(jobj);
            }

            // The request wraps the user id and the array of answered questions, which can hold
            // one to three entries.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("usId", usID);
            jsonObj.put("pwdqus", jsonArray);
            CloudUtils.sendPostRequest(reqUrl, jsonObj, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    System.out.println(entity);
                    if (entity.isSuccessResult()) {
                        MessageUtils.showMessage(PasswordQuestionActivity.this, "密保问题设置成功！");
                        finish();
                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }
                }

                // 接口通信失败
                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request, such as data2 still being null
            // because the list has not loaded, is only reported to the server; the user sees no
            // message.
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
        }
    }

    /**
     * The right-hand title button closes the screen without submitting.
     */
    @Override
    public void clickRightButton(View v) {
        finish();
    }

    class Views {

        public TextView user_passwordquestionone_txt;       //第1个问题
        public ClearEditText user_passwordquestionone_edit;    //第1个答案
        public TextView user_passwordquestiontwo_txt;       //第2个问题
        public ClearEditText user_passwordquestiontwo_edit;    //第2个答案
        public TextView user_passwordquestionthree_txt;     //第3个问题
        public ClearEditText user_passwordquestionthree_edit;  //第3个答案

        @InjectBinder(listeners = OnClick.class, method = "click")
        public Button user_find_commit_button;  //提交

    }

}
