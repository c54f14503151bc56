package cn.lansatec.sdk.entity.ocr;

/**
 * A captured card: its image and, when found, the portrait on it.
 */
public class CardInfo {
    private final int cardType, code;
    private final String text;
    private final byte[] cardData, faceData;
    private final int cardWidth, cardHeight, faceWidth, faceHeight;

    public CardInfo(int cardType, int code, String text, byte[] cardData, int cardWidth, int cardHeight,
                    byte[] faceData, int faceWidth, int faceHeight) {
        this.cardType = cardType;
        this.code = code;
        this.text = text;
        this.cardData = cardData;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.faceData = faceData;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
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
