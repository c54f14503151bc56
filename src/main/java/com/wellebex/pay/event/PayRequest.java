package com.wellebex.pay.event;

import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;

/**
 * Mutable request built in steps: constructors set only subject and flags, and setters fill the
 * rest.
 */
public class PayRequest {
    private String orderNumber;
    private long createdAt;
    private long expiresAt;
    private String subject;
    private PayResourceType resourceType;
    private PayChannel channel;
    private boolean testMode;
    private boolean retryable;

    /**
     * Order number, channel and resource type stay null, and both timestamps stay 0, until their
     * setters are called.
     */
    public PayRequest(String subject,  boolean testMode, boolean retryable) {
        this.subject = subject;
        this.testMode = testMode;
        this.retryable = retryable;
    }

    /**
     * Leaves retryable false.
     */
    public PayRequest(String subject, boolean testMode) {
        this.subject = subject;
        this.testMode = testMode;
    }

    /**
     * 获取过期时间
     *
     * @return 时间戳
     */
    public long getExpiresAt() {
        // Reads 0 if setExpiresAt was never called.
        return expiresAt;
    }

    /**
     * 获取创建时间
     *
     * @return 时间戳
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * 获取订单简短描述
     *
     * @return 简短描述
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 获取支付渠道，详情参见 {@link PayChannel}
     *
     * @return 支付渠道
     */
    public PayChannel getChannel() {
        return channel;
    }

    /**
     * 获取订单号
     *
     * @return 订单号
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * 获取支付资源类型
     *
     * @return 支付类型
     */
    public PayResourceType getResourceType() {
        return resourceType;
    }

    /**
     * 是否为调试模式
     *
     * @return 调试模式
     */
    public boolean isTestMode() {
        return testMode;
    }

    /**
     * 是否允许重试
     *
     * @return 允许重试
     */
    public boolean isRetryable() {
        return retryable;
    }

    /**
     * 设置到期时间戳
     *
     * @param expiresAt 时间戳
     */
    public void setExpiresAt(long expiresAt) {
        // Not checked against createdAt, so an expiry earlier than creation is accepted.
        this.expiresAt = expiresAt;
    }

    /**
     * 设置创建时间戳
     *
     * @param createdAt 时间戳
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 设置简短描述
     *
     * @param subject 简短描述
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * 设置支付渠道，详情参见 {@link PayChannel}
     *
     * @param channel 支付渠道
     */
    public void setChannel(PayChannel channel) {
        this.channel = channel;
    }

    /**
     * 设置订单号
     *
     * @param orderNumber 订单号
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 设置支付资源类型
     *
     * @param resourceType 支付资源类型
     */
    public void setResourceType(PayResourceType resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * 设置调试模式
     *
     * @param testMode 调试模式
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * 设置重试模式
     *
     * @param retryable 重试模式
     */
    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

}
