package cn.lansatec.sdk.entity.ocr;

/**
 * A captured card image and its kind; the recognizers read these. The capture code, text and
 * portrait are not kept.
 */
public class CardInfo {
    private final int cardType;
    private final byte[] cardData;
    private final int cardWidth, cardHeight;

    public CardInfo(int cardType, int code, String text, byte[] cardData, int cardWidth, int cardHeight,
                    byte[] faceData, int faceWidth, int faceHeight) {
        this.cardType = cardType;
        this.cardData = cardData;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

    public int getCardType() {
        return cardType;
    }

    public byte[] getCardData() {
        return cardData;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public int getCardHeight() {
        return cardHeight;
    }
}
