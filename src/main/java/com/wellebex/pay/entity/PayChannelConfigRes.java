/*
 * Pairs a payment channel's enum name with Android resource ids for its logo and display name, as
 * a plain holder with no logic.
 */
package com.wellebex.pay.entity;

/**
 * 缓存的本地配置的方式
 */

public class PayChannelConfigRes {

    private String channelEnumName;
    /**
     * Unset ints stay 0, which is never a valid resource id, so loading an unset logo or name
     * throws Resources.NotFoundException.
     */
    private int channelLogoResId;
    private int channelNameResId;

    public String getChannelEnumName() {
        return channelEnumName;
    }

    public int getChannelLogoResId() {
        return channelLogoResId;
    }

    public int getChannelNameResId() {
        return channelNameResId;
    }

    public void setChannelEnumName(String channelEnumName) {
        this.channelEnumName = channelEnumName;
    }

    public void setChannelLogoResId(int channelLogoResId) {
        this.channelLogoResId = channelLogoResId;
    }

    public void setChannelNameResId(int channelNameResId) {
        this.channelNameResId = channelNameResId;
    }
}
