/*
 * Shows text cut to a line limit with a clickable suffix that switches between the cut form and
 * the full text. setOriginalText stores the text, resets to the closed state and calls show. show
 * lays the text out with StaticLayout at the width given to initWidth and compares its line count
 * with the limit from setMaxLines. Over the limit, show builds a spannable ending in the open or
 * close suffix. That suffix's ClickableSpan flips opened and calls show again. Setters called
 * after setOriginalText take effect only on the next show.
 */
package com.wellebex.multimedia.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text cut to its maximum lines with an "展开" (open) suffix; opened, the whole text with a "收起"
 * (close) suffix, on a line of its own if asked. Opening and closing are not animated.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Line limit for the closed state. Integer.MAX_VALUE means the text is never cut.
     */
    private int maxLinesCollapsed;
    /**
     * The TextView constructor can call the overridden setMaxLines, for example from the XML
     * maxLines attribute, before these subclass constructors run. This flag keeps that value from
     * being overwritten with Integer.MAX_VALUE.
     */
    private boolean maxLinesSet;
    /**
     * Layout width in pixels. It stays 0 until initWidth is called, and show then lays the text
     * out at 1 pixel.
     */
    private int width;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.BLUE, closeSuffixColor = Color.BLUE;
    private CharSequence originalText;
    private boolean opened;

    public ExpandableTextView(Context context) {
        super(context);
        if (!maxLinesSet) {
            maxLinesCollapsed = Integer.MAX_VALUE;
        }
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!maxLinesSet) {
            maxLinesCollapsed = Integer.MAX_VALUE;
        }
    }

    /** Width the text is laid out in, needed before the view has been measured. */
    public void initWidth(int width) {
        this.width = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // super is not called, so TextView itself never limits the lines. The limit is applied
        // only by the cutting in show.
        maxLinesCollapsed = maxLines;
        maxLinesSet = true;
    }

    public void setHasAnimation(boolean hasAnimation) {
        // opening and closing are never animated here
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        // Null becomes an empty string, so StaticLayout and subSequence in show always get a
        // non-null text.
        originalText = text == null ? "" : text;
        opened = false;
        // LinkMovementMethod delivers taps to the suffix's ClickableSpan. Without it, the suffix
        // would not toggle.
        setMovementMethod(LinkMovementMethod.getInstance());
        show();
    }

    private void show() {
        // The line count at the view's width decides whether cutting is needed. Math.max keeps the
        // layout width at least 1 before initWidth is called.
        Layout layout = new StaticLayout(originalText, getPaint(), Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // If the text fits, it is set plainly with no suffix, and opened has no effect.
        if (layout.getLineCount() <= maxLinesCollapsed) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (opened) {
            // With closeInNewLine, a newline puts 收起 on its own line; otherwise the suffix follows
            // the last character.
            text.append(originalText).append(closeInNewLine ? "\n" : "");
            appendSuffix(text, "收起", closeSuffixColor);
        } else {
            String suffix = "...展开";
            // end starts at the end of the last allowed line and steps back one character at a
            // time. It stops when that line's left edge plus the width from the line start to end
            // fits in room. For example, with width 300 and a suffix 60 wide, room is 240, and a
            // last line measuring 270 loses characters until it measures 240 or less.
            int end = layout.getLineEnd(maxLinesCollapsed - 1);
            float room = width - getPaint().measureText(suffix);
            while (end > 0 && layout.getLineLeft(maxLinesCollapsed - 1)
                    + getPaint().measureText(originalText, layout.getLineStart(maxLinesCollapsed - 1), end) > room) {
                end--;
            }
            // The dots are plain text; only 展开 gets the clickable span.
            text.append(originalText.subSequence(0, end)).append("...");
            appendSuffix(text, "展开", openSuffixColor);
        }
        setText(text);
    }

    private void appendSuffix(SpannableStringBuilder text, String suffix, int color) {
        // The span covers only the characters just appended, from start to the new length.
        int start = text.length();
        text.append(suffix);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each tap flips the state and rebuilds the whole spannable from the stored
                // original text.
                opened = !opened;
                show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The colour captured when the suffix was appended is drawn without a link
                // underline. A new suffix colour shows only after the next show.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
