/*
 * Serializes the message shown when a consultation reaches its ending state. toJsonString writes
 * event and classType at the top level and the ending-screen fields under a nested "data" map.
 * Each JSON key matches its field name exactly. Renaming a Java field leaves the wire key alone,
 * but editing a key string changes the output. Numeric and boolean fields go through typed put
 * calls, and text fields go through the plain put.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 会诊为"结束态"时，申请诊断内容
 *
 */
public class ConsulationEndingMessageEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = -2731783234676135349L;

	/**
	 * 标题
	 */
	private String title;
	/**
	 * The name is used unchanged as the JSON key "abstractxt" in toJsonString.
	 */
	private String abstractxt;
	/**
	 * 结束提示语
	 */
	private String excMsg;
	/**
	 * 需要点赞标记
	 */
	private String needLikeFlag;
	/**
	 * 评论标记
	 */
	private Integer cmtFlag;
	/**
	 * 二级状态
	 */
	private String consStatus;
	/**
	 * 打赏按钮上边的文字
	 */
	private String docMsg;
	/**
	 * 申请Id
	 */
	private Long regId;
	/**
	 * 第二个提示标题
	 */
	private String docExcMsgTitle;
	/**
	 * 第二个提示语
	 */
	private String docExcMsg;
	/**
	 * 保持沟通
	 */
	private Boolean keepOnChat;
	/**
	 * 是否显示底部按钮
	 */
	private Integer showBottomBtn;
	public String getAbstractxt() {
		return abstractxt;
	}
	public Integer getCmtFlag() {
		return cmtFlag;
	}
	public String getConsStatus() {
		return consStatus;
	}
	public String getDocExcMsg() {
		return docExcMsg;
	}
	public String getDocExcMsgTitle() {
		return docExcMsgTitle;
	}
	public String getDocMsg() {
		return docMsg;
	}
	public String getExcMsg() {
		return excMsg;
	}


	/**
	 * @return the keepOnChat
	 */
	public Boolean getKeepOnChat() {
		// The value is a nullable Boolean, so it can be true, false or unset, and all three states
		// are passed to toJsonString.
		return keepOnChat;
	}
	public String getNeedLikeFlag() {
		return needLikeFlag;
	}
	public Long getRegId() {
		return regId;
	}

	/**
	 * @return the showBottomBtn
	 */
	public Integer getShowBottomBtn() {
		return showBottomBtn;
	}

	/**
	 * This class declares its own title field and accessor rather than reading a title from the
	 * base class.
	 */
	public String getTitle() {
		return title;
	}

	public void setAbstractxt(String abstractxt) {
		this.abstractxt = abstractxt;
	}
	public void setCmtFlag(Integer cmtFlag) {
		this.cmtFlag = cmtFlag;
	}
	public void setConsStatus(String consStatus) {
		this.consStatus = consStatus;
	}
	public void setDocExcMsg(String docExcMsg) {
		this.docExcMsg = docExcMsg;
	}
	public void setDocExcMsgTitle(String docExcMsgTitle) {
		this.docExcMsgTitle = docExcMsgTitle;
	}
	public void setDocMsg(String docMsg) {
		this.docMsg = docMsg;
	}
	public void setExcMsg(String excMsg) {
		this.excMsg = excMsg;
	}

	/**
	 * @param keepOnChat the keepOnChat to set
	 */
	public void setKeepOnChat(Boolean keepOnChat) {
		this.keepOnChat = keepOnChat;
	}

	public void setNeedLikeFlag(String needLikeFlag) {
		this.needLikeFlag = needLikeFlag;
	}


	public void setRegId(Long regId) {
		this.regId = regId;
	}

	/**
	 * @param showBottomBtn the showBottomBtn to set
	 */
	public void setShowBottomBtn(Integer showBottomBtn) {
		this.showBottomBtn = showBottomBtn;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toJsonString() {
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		// The keys follow the field declaration order, so a newly added field is easy to match
		// against this list.
		data.put("title", title);
		data.put("abstractxt", abstractxt);
		data.put("excMsg", excMsg);
		data.put("needLikeFlag", needLikeFlag);
		// cmtFlag and showBottomBtn are Integers, so they go through putInteger, while the string
		// flag needLikeFlag uses plain put.
		data.putInteger("cmtFlag", cmtFlag);
		data.put("consStatus", consStatus);
		data.put("docMsg", docMsg);
		data.putLong("regId", regId);
		data.put("docExcMsgTitle", docExcMsgTitle);
		data.put("docExcMsg", docExcMsg);
		// Only keepOnChat is a Boolean, so it is the only value written with putBoolean.
		data.putBoolean("keepOnChat", keepOnChat);
		data.putInteger("showBottomBtn", showBottomBtn);
		obj.put("data", data);
		return obj.toString();
	}

}
