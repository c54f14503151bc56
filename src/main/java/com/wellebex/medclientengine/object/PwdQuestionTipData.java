/*
 * Holds one password security question with its answer for a user, built from a JSON object and
 * written back by getJson under the same five keys the constructor reads.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 密码问题表（包含用户提示信息）
 */
public class PwdQuestionTipData implements Serializable {
    private static final long serialVersionUID = -7570016965241399101L;

    private String usId; // 关联用户的ID
    private String pwdquType; // 问题类序号
    private String question;// 问题
    private String answer;// 答案
    private String pwdquId;// 密保问题编号

    public String getUsId() {
        return usId;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }

    /**
     * Returns pwdquType, the value read from and written to the pwdquType key.
     */
    public String getQuId() {
        return pwdquType;
    }

    public void setQuId(String quId) {
        this.pwdquType = quId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Returns pwdquId, the pwdquId key's value, not usId.
     */
    public String getId() {
        return pwdquId;
    }

    public void setId(String id) {
        this.pwdquId = id;
    }

    /**
     * This is the class's only constructor, so every instance starts from a JSON object.
     */
    public PwdQuestionTipData(JSONObject json) {
        this.usId = JsonUtils.getStr(json, "usId");
        this.pwdquType = JsonUtils.getStr(json, "pwdquType");
        this.question = JsonUtils.getStr(json, "question");
        this.answer = JsonUtils.getStr(json, "answer");
        this.pwdquId = JsonUtils.getStr(json, "pwdquId");
    }

    /**
     * Builds a new JSONObject per call with the same keys the constructor reads, so its output can
     * be passed back to the constructor.
     */
    public JSONObject getJson() {
        JSONObject obj = new JSONObject();
        JsonUtils.put(obj, "usId", this.usId);
        JsonUtils.put(obj, "pwdquType", this.pwdquType);
        JsonUtils.put(obj, "question", this.question);
        JsonUtils.put(obj, "answer", this.answer);
        JsonUtils.put(obj, "pwdquId", this.pwdquId);
        return obj;
    }
}
