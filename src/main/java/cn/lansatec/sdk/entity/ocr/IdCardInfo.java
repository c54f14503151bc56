package cn.lansatec.sdk.entity.ocr;

import cn.lansatec.IdCardData;

/**
 * ID card recognition result with the SDK's return code.
 */
public class IdCardInfo {
    public final IdCardData data;
    public final int code;

    public IdCardInfo(IdCardData data, int code) {
        this.data = data;
        this.code = code;
    }
}
