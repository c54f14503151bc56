package cn.lansatec;

/**
 * Text read from a captured card, filled by the native capture.
 */
public class CardTextResult {
    private String text;

    public String getText() {
        return text;
    }
}
