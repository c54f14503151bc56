/*
 * Describes one navigation jump as a plain bean: a native action string, a web action string, a
 * single parameter string and a flag saying whether a permission check is needed. The flag starts
 * false and the strings start null, and no setter checks its input.
 */
package com.wellebex.main.entity.config;

/**
 * 导航APP跳转的动作实体类
 */

public class NaviActionEntity {

    //原生动作
    private String nativeAction;

    //H5动作
    private String webAction;

    //参数
    private String param;

    //是否需要权限判断
    private boolean needPower;

    public String getNativeAction() {
        return nativeAction;
    }

    public String getParam() {
        return param;
    }

    public String getWebAction() {
        return webAction;
    }

    public boolean isNeedPower() {
        return needPower;
    }

    public void setNativeAction(String nativeAction) {
        this.nativeAction = nativeAction;
    }

    public void setNeedPower(boolean needPower) {
        this.needPower = needPower;
    }

    /**
     * The parameter is one opaque string, and any structure inside it is left to whoever reads it.
     */
    public void setParam(String param) {
        this.param = param;
    }

    public void setWebAction(String webAction) {
        this.webAction = webAction;
    }
}
