/*
 * Holds the fields shared by custom IM chat messages: message and session identity, patient, order
 * and prescription references, delivery and read state, the event code and display flags. It is a
 * mutable holder. Each field has one plain getter and setter, with no validation, copying or
 * syncing between related fields, so callers must keep pairs such as patId and patIdStr consistent
 * themselves. MultimediaChatAVChatEntity and MultimediaChatTipEntity extend it with their own
 * fields.
 */
package com.wellebex.multimedia.entity.im.base;

import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;

import java.util.Map;

/**
 * Only the implicit no-argument constructor exists, so every reference field starts null and every
 * numeric field starts at 0 until a setter runs.
 */
public class BaseCustomMessageEntity {

    /**
     * 1:多媒体消息
     */
    protected int chatType;
    /**
     * STRING:文本
     * AV_CHAT:音视频
     * PRESCRIPTION:处方
     * TEXT_IMAGE:图文混排
     * REPORT:报告
     * MARKDOWN:markdown
     * WITHDRAW:撤回消息
     * ALERT:警告
     * SYSTEM:系统消息
     */
    protected String classType;

    /*显示在聊天列表中的概要信息*/
    protected String content;
    /*处方单据id*/
    protected String dcbId;
    /*处方项目集合*/
    protected String dctPrdCode;
    /*是否过时,0--表示最新   1--表示已过时*/
    protected Integer deprecated;
    /*event.
     0-新消息； 112-询问报到 113-报到成功 114-已经回复超时
     400-专业团队组建 401-专业团队结束 404-服务结束 1-接诊提醒
     12-问诊单生成 13-向患者发消息提示 17-回复问题提醒
     -997到 -977保留给服药中的各种状态 -976-服药提醒发起
     36.在线续方   -999预留           884.检验检查咨询 885.报告解读有回复
     883.在线续方审核通过              882.在线续方审核不通过 19. 报告咨询 194.心理动态评估
    886.等待回复超时799.开启护理,1300校验插件， 1301 F5代理专用。
    1999-加号结束通知  1998-加号开始通知*/
    protected int event;
    /*true - 是发送的消息 false - 是收到的消息*/
    protected boolean isSend;
    /**
     * Null until setMessageSourceType is called. MultimediaChatTipEntity keeps a separate
     * realSourceType beside it, and nothing keeps the two in step.
     */
    protected MessageSourceType messageSourceType;
    /*消息id*/
    protected String msgId;
    /*消息投递状态
    UNKNOWN(-1),SUCCESS(0),SENDING(1),FAIL(2),OTHER(3);*/
    protected ChatMsgStatusEnum msgStatus;
    /*true 开启多端登录 (已读消息同步给im所有登录端的消息)*/
    protected boolean isRemoteRead;
    /*订单id*/
    protected String orderId;
    /*患者id*/
    protected long patId;
    /**
     * 患者ID字符串，区别于long类型的patId
     */
    protected String patIdStr;
    /*是否需要im消息服务器发送ack已收到回调*/
    protected boolean needMsgAck;
    /*患者名称*/
    protected String patName;
    /**
     * 开方项目集合
     */
    protected String prdCodes;
    /*推送标题*/
    protected String pushTitle;
    /**
     * The getter returns this same map instance and the setter stores the caller's map, so a
     * change made through either reference is seen by the entity. It is null when never set.
     */
    protected Map<String, Object> remoteExtension;
    /*撤回的msgId*/
    protected String revokeId;
    /*聊天会话id*/
    protected String sessionId;
    /*展示类型 0-前端展示 1-有填健康问卷入口 2-上传诊疗信息入口 4-预问诊按钮 5-问卷按钮 6-满意度评价按钮 9:看诊诊断*/
    protected String showType;
    protected String subConsType;
    /**
     * 标记名
     */
    private String tagName;
    /*群组id*/
    protected String teamId;
    /*发起方计算的当前时间*/
    protected long time;
    /**
     * setUnAckCount accepts any int, including negatives, and nothing in this class increments or
     * resets the count.
     */
    protected int unAckCount;

    /**
     * Starts false and is read through hasSendAck() rather than through a get or is accessor.
     */
    protected boolean hasSendAck;
    /**
     * This is the only field with a non-default initial value: a new entity shows a notification
     * until setShowNotification(false) is called.
     */
    protected boolean showNotification = true;
    /*@标记：true：有人@医生，false：没人@医生*/
    protected boolean isAtDoc;
    /*判断是否已选择*/
    private boolean isSelected;
    /*是否显示患者名称*/
    private boolean isShowPat;

    public int getChatType() {
        return chatType;
    }

    public String getClassType() {
        return classType;
    }

    public String getContent() {
        return content;
    }

    public String getDcbId() {
        return dcbId;
    }

    public String getDctPrdCode() {
        return dctPrdCode;
    }

    /**
     * May return null, because deprecated is a boxed Integer with no initial value. Unboxing it,
     * for example with getDeprecated() == 0, throws NullPointerException in that case.
     */
    public Integer getDeprecated() {
        return deprecated;
    }

    public int getEvent() {
        return event;
    }

    public boolean getIsSend() {
        return isSend;
    }

    public MessageSourceType getMessageSourceType() {
        return messageSourceType;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Null on a fresh entity rather than UNKNOWN, so checking the status against an enum constant
     * needs a null case as well.
     */
    public ChatMsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPatId() {
        return patId;
    }

    public String getPatIdStr() {
        return patIdStr;
    }

    public String getPatName() {
        return patName;
    }

    public String getPrdCodes() {
        return prdCodes;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public String getRevokeId() {
        return revokeId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShowType() {
        return showType;
    }

    public String getSubConsType() {
        return subConsType;
    }

    /**
     * tagName, isSelected and isShowPat are private, unlike the other fields, so subclasses can
     * reach them only through these accessors.
     */
    public String getTagName() {
        return tagName;
    }

    public String getTeamId() {
        return teamId;
    }

    public long getTime() {
        return time;
    }

    public int getUnAckCount() {
        return unAckCount;
    }

    /**
     * Like needMsgAck(), this accessor has no get or is prefix, so tools that find properties by
     * JavaBeans naming will not treat either one as a getter.
     */
    public boolean hasSendAck() {
        return hasSendAck;
    }

    public boolean isAtDoc() {
        return isAtDoc;
    }

    public boolean isRemoteRead() {
        return isRemoteRead;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isShowPat() {
        return isShowPat;
    }

    public boolean needMsgAck() {
        return needMsgAck;
    }

    public void setAtDoc(boolean atDoc) {
        isAtDoc = atDoc;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDcbId(String dcbId) {
        this.dcbId = dcbId;
    }

    public void setDctPrdCode(String dctPrdCode) {
        this.dctPrdCode = dctPrdCode;
    }

    public void setDeprecated(Integer deprecated) {
        this.deprecated = deprecated;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setHasSendAck(boolean hasSendAck) {
        this.hasSendAck = hasSendAck;
    }

    public void setIsSend(boolean send) {
        isSend = send;
    }

    public void setMessageSourceType(MessageSourceType messageSourceType) {
        this.messageSourceType = messageSourceType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgStatus(ChatMsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setNeedMsgAck(boolean needMsgAck) {
        this.needMsgAck = needMsgAck;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * patId and patIdStr are stored independently and neither setter updates the other. A patId of
     * 0 may therefore just mean that only the string form was filled.
     */
    public void setPatId(long patId) {
        this.patId = patId;
    }

    public void setPatIdStr(String patIdStr) {
        this.patIdStr = patIdStr;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPrdCodes(String prdCodes) {
        this.prdCodes = prdCodes;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public void setRemoteRead(boolean remoteRead) {
        isRemoteRead = remoteRead;
    }

    public void setRevokeId(String revokeId) {
        this.revokeId = revokeId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setShowPat(boolean showPat) {
        isShowPat = showPat;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSubConsType(String subConsType) {
        this.subConsType = subConsType;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnAckCount(int unAckCount) {
        this.unAckCount = unAckCount;
    }

    /**
     * Returns null in this class, and neither MultimediaChatAVChatEntity nor
     * MultimediaChatTipEntity overrides it, so callers must handle a null result.
     */
    public String toJsonString() {
        return null;
    }
}
