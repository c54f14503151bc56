package com.wellebex.medical.insurance.constants;

/**
 * 就医跳转常量
 */
public class MedInsRouteConstants {

    /**
     * 就医主界面
     */
    public static final String MAIN_ACTIVITY_ROUTE = "/medins/MedInsMainActivity";
    /**
     * 北京页面
     */
    public static final String BJ_FRAGMENT_ROUTE = "/medins/MedInsBJFragment";
}
