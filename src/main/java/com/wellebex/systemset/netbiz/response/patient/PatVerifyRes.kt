package com.wellebex.systemset.netbiz.response.patient

/**
 * Flags here are the strings "0"/"1", not Booleans; null means not sent.
 */
class PatVerifyRes {
    /**
     * 手机号，返回时有部分隐藏
     */
    var phoneNo: String? = null

    /**
     * 0:新患，1：老患
     */
    var patNewOldType: String? = null

    /**
     * 能否进行人脸认证，0 不能 1 能,没传时，原流程不变
     */
    var hasCanFaceAuth:String?=null
    /**
     * 用于判断新增就诊人身份证类型,0代表中国身份证,其它可选参考表
     * 参考表：
     * 1 = 身份证-中国
     * 2 = 身份证-中国香港
     * 3 = 身份证-中国澳门
     * 4 = 身份证-中国台湾
     * 5 = 因公出入境证件
     * 6 = 军官证
     * 7 = 港澳居民往来内地通行证
     * 8 = 台湾居民来往大陆通信证
     * 9 = 普通护照
     * 10 = 其它
     */
    var cardNoType:String?=null
    /**
     * Unlike the string flags, this is a Boolean; null means unset.
     */
    var isWhitePat:Boolean? = null
}
