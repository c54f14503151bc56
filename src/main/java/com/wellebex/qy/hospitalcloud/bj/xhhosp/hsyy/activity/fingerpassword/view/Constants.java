/*
 * Holds shared string settings and three integer state codes for pattern points as static
 * constants, with no behavior.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view;

/**
 * Constants used for whole application.
 */
public class Constants {

    /**
     * 应用ID
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 图片本地缓存目录
     */
    public static final String IMAGE_CACHE_DIR = "gfan/.cache";

    public static final String ROOT_DIR = "gfan";

    /**
     * The codes 0, 1 and 2 match the numbers DotView uses for its normal, touched and error
     * states.
     */
    public static final int POINT_STATE_NORMAL = 0;
    public static final int POINT_STATE_SELECTED = 1;
    public static final int POINT_STATE_WRONG = 2;
}
