/*
 * Special image markers for the login page, general use and others, with codes 1, 2 and 3 read
 * through val().
 */
package com.wellebex.udb.enums;

/**
 * 特殊图片标识
 */
public enum UserImageCodeEnum {


    /**
     * 登陆页面图片标识
     */
    LoginImage(1),


    /**
     * 通用图片标识
     */
    CommonImage(2),

    /**
     * 其他图片标识
     */
    OtherImage(3);

    private int code;

    UserImageCodeEnum(int code) {
        this.code = code;
    }

    public int val() {
        return this.code;
    }
}
