package cn.lansatec.sdk.entity.ocr;

import cn.lansatec.BankCardData;

/**
 * Bank card recognition result with the SDK's return code and the card image it was read from.
 */
public class BankCardInfo {
    public final BankCardData data;
    public final int code;
    public final byte[] cardImage;

    public BankCardInfo(BankCardData data, int code, byte[] cardImage) {
        this.data = data;
        this.code = code;
        this.cardImage = cardImage;
    }
}
