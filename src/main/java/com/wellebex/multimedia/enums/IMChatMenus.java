/*
 * Toolbox menu entries, each with a numeric id, a dashed code string and a newFlag.
 * getNewFlagForCode walks the constants in declaration order and returns the flag of the first
 * entry whose code equals the given string.
 */
package com.wellebex.multimedia.enums;

/**
 * 多媒体IM的聊天工具箱的菜单
 * 添加了这里的菜单，务必要在调用的模块合并数据模块进行加载
 */
public enum IMChatMenus {
    /**
     * Ids do not follow declaration order from DOCUMENT onward (DOCUMENT has id 9 but ordinal 4),
     * so use getId() rather than ordinal().
     */
    IMAGE(0, "4-0-0", false),//图片
    CAMERA(1, "4-0-1", false),//相机
    PHOTO(2, "4-0-20", false),//相册
    COMMWORDS(3, "4-0-4", false),//常用语
    DOCUMENT(9, "4-0-22", false),//文档
    LOCATION(10, "4-0-21", false),//位置
    UPLOADPRESCRIPTION(11, "4-0-7", false),//拍照开方
    SENDPRESCRIPTION(12, "4-0-23", true),//处方发送
    PSYCHOL(13, "4-0-51", true),//心理评估
    HANDLE_OPINION(15, "4-0-118", true),//处理意见
    SENDREPORT(14, "4-0-52", true);//发送报告

    private int id;
    private String code;
    private boolean newFlag;

    IMChatMenus(int id, String code, boolean newFlag) {
        this.id = id;
        this.code = code;
        this.newFlag = newFlag;
    }

    public static boolean getNewFlagForCode(String code) {
        boolean newFlag = false;
        for (IMChatMenus menu : IMChatMenus.values()) {
            // Every constant's code is non-null, so a null argument simply matches nothing.
            // Unknown or null codes therefore give false.
            if (menu.code.equals(code)) {
                newFlag = menu.newFlag;
                break;
            }
        }
        return newFlag;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }
}
