/*
 * Collects what one payment task needs: business and resource type, order and resource ids, total
 * fee and cost ids, the chosen channel and a separate zero-fee channel, hospital, branch and
 * patient ids, the installment stage, a countdown and whether the business creates the order. The
 * channel enum and display name are not stored but worked out on demand from the chosen
 * PayChannelRes. Most fields are boxed and read null until set; stage, countDown and
 * bizCreateOrder are primitives that start at 0 or false.
 */
package com.wellebex.pay.entity;

import android.text.TextUtils;

import com.wellebex.core.app.AppManager;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.response.PayChannelRes;

import org.json.JSONArray;

/**
 * 支付任务实体类
 */
public class PayTaskInfo {

    /**
     * Null until set; nothing here checks it against resourceType.
     */
    private PayBizType bizType;
    private PayResourceType resourceType;

    /**
     * 就诊卡id
     */
    private Long pcId;
    /**
     * 订单cpUseId
     */
    private String cpUseId;

    /**
     * 收费任务cpUseId/申请单/处方ID
     */
    private String resourceId;
    /**
     * 支付总费用
     */
    private Double totalFee;

    /**
     * 费用id
     */
    private JSONArray costIds;
    /**
     * 选中的支付管道
     */
    private PayChannelRes channelRes;
    /**
     * 0元支付的管道
     */
    private PayChannelRes zeroFeeChannel;
    /**
     * 医院分院id
     */
    private Long districtId;
    /**
     * 医院Id
     */
    private Long hosId;

    /**
     * Boxed like hosId, so an unset patient id is null and unboxing it throws.
     */
    private Long patId;

    /**
     * 分期
     */
    private int stage;

    /**
     * 倒计时时间
     */
    private long countDown;

    /**
     * 是否需要业务生成订单
     */
    private boolean bizCreateOrder;

    /**
     * No Chinese comment explains this id; it is only stored and returned.
     */
    private Long usId;

    public PayBizType getBizType() {
        return bizType;
    }

    public void setBizType(PayBizType bizType) {
        this.bizType = bizType;
    }

    public PayResourceType getResourceType() {
        return resourceType;
    }

    public void setResourceType(PayResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public Long getPcId() {
        return pcId;
    }

    public void setPcId(Long pcId) {
        this.pcId = pcId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Null when no channel is chosen; otherwise whatever getChannelByValue returns for the product
     * value. Only channelRes is read here, never zeroFeeChannel.
     */
    public PayChannel getPayChannel() {
        return channelRes == null ? null : PayChannel.getChannelByValue(channelRes.getChannelProduct());
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * 获取支付方式名称（先从接口取，若没有则自动从枚举类中获取）
     */
    public String getPayChannelName() {
        // The name comes from the response title first; if the title is empty it falls back to the
        // enum's string resource, and returns null when no channel is chosen or the product value
        // maps to no enum. A title "Card" returns "Card" even if the product is unknown.
        if (channelRes == null) return null;
        String payChannelName = channelRes.getTitle();
        if (TextUtils.isEmpty(payChannelName)) {
            PayChannel channel = PayChannel.getChannelByValue(channelRes.getChannelProduct());
            if (channel == null) return null;
            // Reads the string through the application held by AppManager, so no Activity is
            // needed here.
            payChannelName = AppManager.getInstance().getApplication().getString(channel.getNameResId());
        }
        return payChannelName;
    }

    public PayChannelRes getChannelRes() {
        return channelRes;
    }

    public void setChannelRes(PayChannelRes channelRes) {
        this.channelRes = channelRes;
    }

    /**
     * Kept apart from channelRes; neither getPayChannel nor getPayChannelName looks at it.
     */
    public PayChannelRes getZeroFeeChannel() {
        return zeroFeeChannel;
    }

    public void setZeroFeeChannel(PayChannelRes zeroFeeChannel) {
        this.zeroFeeChannel = zeroFeeChannel;
    }

    /**
     * Boxed, so an unset fee is null rather than 0.
     */
    public Double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Returns the stored JSONArray itself, so caller changes affect this task.
     */
    public JSONArray getCostIds() {
        return costIds;
    }

    public void setCostIds(JSONArray costIds) {
        this.costIds = costIds;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public Long getHosId() {
        return hosId;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    /**
     * Starts at 0 when never set.
     */
    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getCpUseId() {
        return cpUseId;
    }

    public void setCpUseId(String cpUseId) {
        this.cpUseId = cpUseId;
    }

    public Long getPatId() {
        return patId;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    /**
     * False until set, so by default the business is not asked to create the order.
     */
    public boolean isBizCreateOrder() {
        return bizCreateOrder;
    }

    public void setBizCreateOrder(boolean bizCreateOrder) {
        this.bizCreateOrder = bizCreateOrder;
    }

    public Long getUsId() {
        return usId;
    }

    public void setUsId(Long usId) {
        this.usId = usId;
    }
}
