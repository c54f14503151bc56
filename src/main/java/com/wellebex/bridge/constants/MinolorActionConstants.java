package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Each constant's value is "<package>.minolor.<Activity>". It is built once from the running
 * package name when the enum first loads.
 */
public enum MinolorActionConstants {
    /**特病动态->专病-->医生列表*/
    ACTION_MINOLOR_DOCLIST("MinolorDoctorListActivity"),
    /**阅读中心-->专病答疑列表*/
    ACTION_MINOLOR_READCENTER_SPECIALDISLIST("ReadCenterMinolorListActivity"),
    /**消息列表--> 专病消息列表*/
    ACTION_MINOLOR_MSG_NEWS_LIST("MinolorMsgNewsListActivity"),
    /**阅读中心--> 专病消息列表*/
    ACTION_MINOLOR_NEWS_LIST("MinolorNewsListActivity"),
    /**阅读中心--> 文章详情*/
    ACTION_MINOLOR_DETAIL("MinolorDetailActivity"),
    /**阅读中心--> 专病分组列表*/
    ACTION_MINOLOR_SECT_LIST("MinolorSectListActivity"),
    /**阅读中心-->专病列表*/
    ACTION_MINOLOR_LIST("MinolorListActivity");

    private static final String MODULE_PATH = "minolor";

    private String actionName;

    /**
     * The application must already be registered with AppManager before any constant here is first
     * touched.
     */
    MinolorActionConstants(String activity){
        actionName = (new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".").append(MODULE_PATH).append(".").append(activity)).toString();
    }

    public String val(){
        return actionName;
    }

}
