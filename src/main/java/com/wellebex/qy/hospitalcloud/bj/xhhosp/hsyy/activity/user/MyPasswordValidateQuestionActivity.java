/*
 * Second step of password recovery: shows a security question, lets the user load a different one,
 * and checks the typed answer with the server. renderContentView reads the phone, code, user id
 * and a question from the launch data, shows that question, then requests one from the server. The
 * loaded question is kept in data2, which is the state the answer check submits, so checking does
 * nothing until a request has succeeded. A correct answer opens MyPasswordValidatePasswordActivity
 * with the phone, code and user id, then closes this screen.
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
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PwdQuestionTipData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码第二步
 */

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_mypasswdvalidate)
public class MyPasswordValidateQuestionActivity extends HsBaseActivity {

    //保护题目
    private String defaultQuestion;

    /**
     * Views are injected from the layout; both buttons call click.
     */
    @InjectAll
    Views vs;
    private String strPhone;
    private String strCode;
    private String usID;
    /**
     * Latest question from the server; null until the first fetch succeeds and replaced each time
     * "change question" succeeds.
     */
    private PwdQuestionTipData data2;


    /**
     * The change button fetches a new question; the commit button checks the answer against the
     * question currently in data2.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.changequestion_button://更换问题
                getValidateQuestion(1);
                break;
            case R.id.user_quesion_commit_button://验证保护问题答案是否正确
                checkVerifyQuestionTip(strPhone, strCode);
                break;

            default:
                break;
        }
    }

    // 获取密保问题，type为1时显示获取到的问题
    private void getValidateQuestion(final int type) {
        // The URL holds only usId; if put fails, the trace is printed and the URL is built without
        // it.
        final JSONObject urlParam = new JSONObject();    //请求Url路径值
        try {
            urlParam.put("usId", usID);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The request URL is built for the endpoint that returns a random security question.
        final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_GETRANDOMPWDQUE, urlParam);
        try {

            CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
                // 接口通信成功
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    if (entity.isSuccessResult()) {
                        JSONObject jsonObject = entity.getResponse();
                        // encStatus decides whether rtnObj is decrypted with the "keyvalue"
                        // preference before parsing, or parsed as it is.
                        boolean encStatus = JsonUtils.getBoolean(jsonObject, "encStatus");     //用于判断对应的加密，未加密和加密处理
                        String rtnObj = JsonUtils.getStr(jsonObject, "rtnObj");         //json返回数据
                        String key = PreferUtils.getPrefString(mThis, "keyvalue", "");      //获取des秘钥


                        if (encStatus) {
                            // The decrypting branch catches any Exception; the plain branch below
                            // catches only JSONException.
                            String keyConfig = HsMedDes.decDes(rtnObj, key); //解密
                            try {
                                jsonObject = new JSONObject(keyConfig);
                                // data2 is replaced before the type check, so a call with a type
                                // other than 1 updates the question silently without changing the
                                // text shown.
                                data2 = new PwdQuestionTipData(jsonObject);
                                if (1 == type)
                                    vs.question_content.setText(data2.getQuestion());
                            } catch (Exception e) {
                                e.printStackTrace();
                                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                            }
                        } else {
                            try {
                                jsonObject = new JSONObject(rtnObj);
                                data2 = new PwdQuestionTipData(jsonObject);
                                if (1 == type)
                                    vs.question_content.setText(data2.getQuestion());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                            }
                        }

                    } else {
                        // A rejected request leaves data2 and the shown question as they were.
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }
                }

                // 接口通信失败
                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    // A failed request is shown as a generic message and reported with its URL.
                    MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while sending the request are only reported; the user sees no
            // message.
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
        }
    }

    /**
     * 验证用户输入的答案是否和数据库中的内容一致
     * 成功回到第三步
     *
     * @param strPhone 手机号
     * @param strCode  验证码
     */
    private void checkVerifyQuestionTip(final String strPhone, final String strCode) {
        // The answer is not trimmed, so an answer made only of spaces passes the empty check.
        String answerStr = vs.user_passwordquestion_edit.getText().toString();
        if (TextUtils.isEmpty(answerStr)) {
            MessageUtils.showMessage(mThis, "你输入答案！");
            return;
        }
        //拼接Url
        final JSONObject urlParam = new JSONObject();    //请求Url路径值
        try {
            urlParam.put("usId", usID);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_CHECKRANDOMPWDQUE, urlParam);
        try {
            // With no question loaded, the check returns without a message.
            if (data2 == null) {
                return;
            } else {
                JSONObject jsonObject = new JSONObject();
                // The body repeats the ids and text of the question in data2, so the answer is
                // checked against that question and not against the text first passed in.
                jsonObject.put("pwdquId", data2.getId());// 保护问题 主键id
                jsonObject.put("usId", data2.getUsId());
                jsonObject.put("pwdquType", data2.getQuId());// 问题类型
                jsonObject.put("question", data2.getQuestion());
                // The answer is passed through HsMedDes.encDes before it is sent.
                jsonObject.put("answer", HsMedDes.encDes(answerStr, "PLACEHOLDER_DES_KEY"));

                CloudUtils.sendPostRequest(reqUrl, jsonObject, false, mThis, new JsonResultHandler() {
                    // 接口通信成功
                    @InjectHttpOk
                    private void success(ResponseEntity entity) {
                        System.out.println(entity);
                        if (entity.isSuccessResult()) {
                            try {
                                JSONObject jsonData = new JSONObject();
                                // These keys are the ones MyPasswordValidatePasswordActivity
                                // reads; usId comes from the loaded question, not from the usID
                                // field.
                                jsonData.put("phoneNo", strPhone);
                                jsonData.put("vcode", strCode);
                                jsonData.put("usId", data2.getUsId());
                                // finish after opening the next step takes this screen off the
                                // back stack, so going back from the password screen skips the
                                // question step.
                                openActivity(makeStyle(MyPasswordValidatePasswordActivity.class, mModuleType, "忘记密码", "back", "返回", null, null), jsonData.toString());
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Any result that is not a success is shown as a wrong answer.
                            MessageUtils.showMessage(mThis, "你输入的问题答案错误，请重新输入！");
                        }
                    }

                    // 接口通信失败
                    @InjectHttpErr
                    private void fail(ResponseEntity entity) {
                        MessageUtils.showMessage(mThis, "网络请求失败");
                        CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
                    }
                });
            }

        } catch (Exception e) {
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
        }
    }

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject result) {
        // The launch data holds phoneNo, vcode, usId and question, as read below.
        JSONObject jsonObject = CommonManager.parseToData(result);
        strPhone = JsonUtils.getStr(jsonObject, "phoneNo");
        strCode = JsonUtils.getStr(jsonObject, "vcode");
        usID = JsonUtils.getStr(jsonObject, "usId");
        defaultQuestion = JsonUtils.getStr(jsonObject, "question");
        vs.question_content.setText(defaultQuestion);
        getValidateQuestion(1); // the question it then checks (one at random) replaces the one passed in
    }


    /**
     * Injected view holder; the field names match the layout ids.
     */
    class Views {

        public TextView answerinput_tip;
        public TextView question_content;              //问题
        public ClearEditText user_passwordquestion_edit; //答案

        @InjectBinder(listeners = OnClick.class, method = "click")
        public Button changequestion_button;                 //更换问题
        @InjectBinder(listeners = OnClick.class, method = "click")
        public Button user_quesion_commit_button;

    }

}
