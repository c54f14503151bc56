/*
 * Holds the colors, text sizes and bottom margin used to style the liveness-detection screen, read
 * and overwritten through plain getters and setters. Every default comes from a field initializer,
 * so the values from VersionUtil and UiUtil are fixed when each instance is built.
 * getDefaultUiConfig supplies a CwLiveUiConfig instance as the default configuration.
 */
package cn.lansatec.libproject.config;

import android.graphics.Color;

import cn.lansatec.libproject.VersionUtil;
import cn.lansatec.ui.CwLiveUiConfig;
import cn.lansatec.util.UiUtil;

public class CwBaseUiConfig {

    /**
     * Builds a CwLiveUiConfig through its no-argument constructor by reflection and returns it as
     * the base type. If the class cannot be accessed or instantiated, it returns null, so callers
     * must check the result before using it.
     */
    public static CwBaseUiConfig getDefaultUiConfig() {
        try {
            return (CwBaseUiConfig) CwLiveUiConfig.class.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            return null;
        }

    }
    // 活体检测页面是否显示Actionbar
    public boolean showActionbar = VersionUtil.isShanDongVersion();

    /**
     * Colors in this class are packed ARGB ints; 0xff000000 has alpha byte 0xff, which makes it
     * opaque black.
     */
    private int liveBackgroundColor = 0xff000000;
    private int actionTipsTextSize = 20;
    private int actionTipsTextColor = Color.WHITE;
    // 活体动作，超时时间
    private int timeoutBigTextSize = 18;
    private int timeoutNormalTextSize = 14;
    /**
     * Parsed once per instance from an #AARRGGBB string whose alpha byte is ff, so the color is
     * fully opaque.
     */
    private int timeoutTextBigColor = Color.parseColor("#fffbc400");
    private int timeoutTextNormalColor = Color.WHITE;
    /**
     * Converted from 30 dp to pixels when the instance is built, so the default depends on the
     * screen density at that moment.
     */
    private int timeoutTextMarginBottom = UiUtil.dip2px(30f); // 单位px

    private int btnBackColor = Color.WHITE;

    private int LiveBackgroundColor;

    public int getActionTipsTextColor() {
        return actionTipsTextColor;
    }

    public int getActionTipsTextSize() {
        return actionTipsTextSize;
    }

    public int getBtnBackColor() {
        return btnBackColor;
    }

    public int getLiveBackgroundColor() {
        return liveBackgroundColor;
    }

    public int getTimeoutBigTextSize() {
        return timeoutBigTextSize;
    }

    public int getTimeoutNormalTextSize() {
        return timeoutNormalTextSize;
    }

    public int getTimeoutTextBigColor() {
        return timeoutTextBigColor;
    }

    public int getTimeoutTextMarginBottom() {
        return timeoutTextMarginBottom;
    }

    public int getTimeoutTextNormalColor() {
        return timeoutTextNormalColor;
    }

    public void setActionTipsTextColor(int actionTipsTextColor) {
        this.actionTipsTextColor = actionTipsTextColor;
    }

    public void setActionTipsTextSize(int actionTipsTextSize) {
        this.actionTipsTextSize = actionTipsTextSize;
    }

    public void setBtnBackColor(int btnBackColor) {
        this.btnBackColor = btnBackColor;
    }

    public void setLiveBackgroundColor(int liveBackgroundColor) {
        this.liveBackgroundColor = liveBackgroundColor;
    }

    public void setTimeoutBigTextSize(int timeoutBigTextSize) {
        this.timeoutBigTextSize = timeoutBigTextSize;
    }

    public void setTimeoutNormalTextSize(int timeoutNormalTextSize) {
        this.timeoutNormalTextSize = timeoutNormalTextSize;
    }

    public void setTimeoutTextBigColor(int timeoutTextBigColor) {
        this.timeoutTextBigColor = timeoutTextBigColor;
    }

    /**
     * Stores the value unchanged, so callers must pass pixels, not dp.
     */
    public void setTimeoutTextMarginBottom(int timeoutTextMarginBottom) {
        this.timeoutTextMarginBottom = timeoutTextMarginBottom;
    }

    public void setTimeoutTextNormalColor(int timeoutTextNormalColor) {
        this.timeoutTextNormalColor = timeoutTextNormalColor;
    }


}
