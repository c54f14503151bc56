/*
 * Lists the face, device and other verification types, each with an integer code and a string
 * value, and maps a numeric code back to its value string.
 */
package com.wellebex.udb.enums;

public enum SecurityVerifyTypeEnum {

    /**
     * 阿里云2.0实名认证
     */
    ALI_YUN_FACE_V2(8,"ALI_YUN_FACE_V2"),


    /**
     * 云从人脸识别
     */
    YC_FACE (7, "YC_FACE"),

    /**
     * 光彩活体人脸识别
     */
    OC_FACE (6, "OC"),

    /**
     * 360设备指纹验证
     */
    DEVICE_360(5, "360_DEVICE"),

    /**
     * 依图人脸识别
     */
    YD_FACE(4, "YD_FACE"),

    /**
     * 依图有源设备指纹验证
     */
    YD_DEVICE(3, "YD_DEVICE"),

    /**
     * 腾讯人脸识别
     */
    TX_FACE(2, "TX_FACE"),

    /**
     * 阿里人脸识别
     */
    ALI_YUN_FACE(1, "ALI_YUN_FACE"),


    /**
     * GJWL认证
     */
    GJWL_AUTH(9, "GJWL_AUTH"),

    /**
     * 无
     */
    NONE(0, "NONE"),


    /**
     * 微信人脸识别
     */
    XIE_HE_WECHAT_FACE(10, "XIE_HE_WECHAT_FACE")
    ;
    /**
     * Codes are distinct across the constants, which getValueForCode relies on, since the first
     * matching branch wins.
     */
    private Integer code;
    /**
     * Mostly equal to the constant name, but OC_FACE holds "OC" and DEVICE_360 holds "360_DEVICE",
     * so name() cannot stand in for val().
     */
    private String value;

    SecurityVerifyTypeEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Only the face and auth codes are matched, so 3 (YD_DEVICE), 5 (DEVICE_360), 0 and any
     * unknown code all return "NONE"; for example 6 returns "OC".
     */
    public static String getValueForCode(int code) {
        if (code == YC_FACE.getCode()) {
            return YC_FACE.val();
        } else if (code == OC_FACE.getCode()) {
            return OC_FACE.val();
        } else if (code == YD_FACE.getCode()) {
            return YD_FACE.val();
        } else if (code == TX_FACE.getCode()) {
            return TX_FACE.val();
        } else if (code == ALI_YUN_FACE.getCode()) {
            return ALI_YUN_FACE.val();
        }else if (code == ALI_YUN_FACE_V2.getCode()) {
            return ALI_YUN_FACE_V2.val();
        } else if(code == GJWL_AUTH.getCode()){
            return GJWL_AUTH.val();
        }else if (code == XIE_HE_WECHAT_FACE.getCode()){
            return XIE_HE_WECHAT_FACE.val();
        }else {
            return NONE.val();
        }
    }

    public Integer getCode() {
        return code;
    }

    public String val() {
        return value;
    }
}
