/*
 * Extends TextView so callers can show plain, HTML, phone or ID-card text. The ID-card and phone
 * setters fill in default flags and pass the value to applyText, which hands it to IdCardMasker or
 * PhoneFormatHelper. HTML goes through applyHtml and Html.fromHtml instead. Both paths record the
 * raw input in the text field before changing it, and getText returns that stored value rather
 * than what is displayed.
 */
package com.wellebex.ui.textview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    private static final String TAG = CustomTextView.class.getSimpleName();
    /**
     * Raw value last passed to applyText or applyHtml, before masking or parsing. It stays null
     * until one of them runs, and a null input is stored as an empty string.
     */
    private CharSequence text;

    private enum ContentType {
        TEXT, HTML, PHONE, IDCARD
    }

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null or empty input throws inside the try, so no masking runs. The exception is swallowed,
     * and the finally block still calls setText with masked, which is then the original argument
     * and may be null. showLast2 is only read for ID cards.
     */
    private void applyText(CharSequence text, boolean needMask, boolean needSpace, Boolean showLast2, ContentType type) {
        CharSequence masked = text;
        try {
            if (text == null) {
                text = "";
            }
            this.text = text;
            if (text == null || text.length() == 0) {
                throw new Exception("Text Is Null");
            }
            if (type == ContentType.PHONE) {
                masked = PhoneFormatHelper.maskPhone(masked, needMask, needSpace);
            } else if (type == ContentType.IDCARD) {
                masked = IdCardMasker.maskIdCardDetailed(masked, needMask, needSpace, showLast2);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Because this runs on every path, the view receives either the masked value or the
            // unchanged one.
            super.setText(masked);
        }
    }

    /**
     * If parsing fails or the input is empty, the unparsed argument is shown as it is.
     */
    public void applyHtml(CharSequence html, Html.ImageGetter imgGetter, Html.TagHandler tagHandler) {
        CharSequence text = html;
        try {
            if (html == null) {
                html = "";
            }
            this.text = html;
            if (html == null || html.length() == 0) {
                throw new Exception("Text Is Null");
            }
            // "<br>" is rewritten before newlines are turned into "<br/>", so both forms end up
            // the same. Four spaces become four &nbsp; so the indentation is not collapsed as HTML
            // whitespace, and each "<p>" becomes that same indent.
            html = html.toString()
                       .replaceAll("<br>", "<br/>")
                       .replaceAll("\\n", "<br/>")
                       .replaceAll("\\r", "")
                       .replaceAll("</p>", "")
                       .replaceAll("<p>", "&nbsp;&nbsp;&nbsp;&nbsp;")
                       .replaceAll("    ", "&nbsp;&nbsp;&nbsp;&nbsp;");
            if (imgGetter != null || tagHandler != null) {
                text = Html.fromHtml(html.toString(), imgGetter, tagHandler);
            } else {
                text = Html.fromHtml(html.toString());
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            super.setText(text);
        }
    }

    public void setHtmlText(CharSequence text) {
        applyHtml(text, null, null);
    }

    /**
     * The chain below supplies the defaults: no stars, spaces between segments, and showLast2
     * true.
     */
    public void setIdCardText(CharSequence idCard) {
        setIdCardMasked(idCard, false);
    }

    public void setPhoneText(CharSequence phone) {
        setPhoneMasked(phone, false);
    }

    public void setIdCardMasked(CharSequence idCard, boolean enable) {
        setIdCardMaskedFlagged(idCard, enable, true);
    }

    public void setIdCardMaskedFlagged(CharSequence idCard, boolean enable, boolean needSpace) {
        setIdCardMaskedOptions(idCard, enable, needSpace, true);
    }

    /**
     * For 18-character numbers, showLast2 true keeps the first six characters, while false keeps
     * the first eight.
     */
    public void setIdCardMaskedOptions(CharSequence idCard, boolean enable, boolean needSpace, boolean showLast2) {
        applyText(idCard, enable, needSpace, showLast2, ContentType.IDCARD);
    }

    public void setPhoneMasked(CharSequence phone, boolean enable) {
        setPhoneMaskedOptions(phone, enable, true);
    }

    /**
     * Phone input has no showLast2 option, so null is passed for it.
     */
    public void setPhoneMaskedOptions(CharSequence phone, boolean enable, boolean needSpace) {
        applyText(phone, enable, needSpace, null, ContentType.PHONE);
    }

    /**
     * Returns the stored raw input, not the masked or parsed text on screen. It falls back to
     * TextView's own text only while nothing has been set through this class.
     */
    @Override
    public CharSequence getText() {
        if (text != null) {
            return text;
        } else {
            return super.getText();
        }
    }

}
