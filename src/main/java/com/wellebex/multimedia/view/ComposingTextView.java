/*
 * Replaces TextView's line breaking with a per-character one. onMeasure splits the text into
 * TextLine ranges wherever the next character would pass the available width or a newline appears,
 * and onDraw paints those ranges itself. Spanned text is drawn segment by segment, so
 * AbsoluteSizeSpan, ForegroundColorSpan and BackgroundColorSpan can style parts of a line, and the
 * last allowed line gets an ellipsis when there are more lines than maxLines. The lines list,
 * viewWidth and the paints are set while measuring and read while drawing. With lineBreakByChar
 * off, or when custom drawing throws, the stock TextView path runs.
 */
package com.wellebex.multimedia.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

import com.wellebex.multimedia.R;

import java.util.ArrayList;

public class ComposingTextView extends AppCompatTextView {
    private final String ellipsis = "...";
    private boolean lineBreakByChar = true;
    /**
     * Rebuilt by layoutLines on each measure; drawing reads only the first getCanDrawLineCount
     * entries.
     */
    private ArrayList<TextLine> lines = new ArrayList<TextLine>();
    private Context context;
    /**
     * Paint for unstyled text; layoutLines also resizes it per character, so drawing resets it to
     * the default style first.
     */
    private TextPaint textPaint;
    private DisplayMetrics displayMetrics;
    /**
     * Full measured width including padding, used by the ellipsis fit test in drawLine.
     */
    private int viewWidth;
    /**
     * Created on first use and restyled for each span before its segment is drawn.
     */
    private TextPaint spanPaint;

    public ComposingTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ComposingTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init(context, attributeset);
    }

    public ComposingTextView(Context context, AttributeSet attributeset, int defStyle) {
        super(context, attributeset, defStyle);
        init(context, attributeset);
    }

    private TextPaint createTextPaint() {
        TextPaint textPaint = new TextPaint();
        textPaint.set(getPaint());
        textPaint.setColor(getDefaultColor());
        return textPaint;
    }

    /**
     * Fills one BackgroundColorSpan within one line. linePositionTop is the line's baseline y, so
     * subtracting getTextBaseline gives the line's top, and the rectangle covers the full line
     * height. The x start is the left padding plus the width, measured with spanPaint, of the
     * line's text before the span.
     */
    private void drawBackgroundSpan(Canvas canvas, Paint paint, Spanned spanned, CharacterStyle[] spans, int backgroundSpanIndex, TextLine textLine, BackgroundColorSpan backgroundSpan, float linePositionTop) {
        int spanStart = spanned.getSpanStart(backgroundSpan);
        int spanEnd = getSpanEndLimit(spanned, spans, backgroundSpan, backgroundSpanIndex);
        // Also catches the -1 that getSpanEndLimit returns for an out-of-order span, so nothing is
        // painted for it.
        if(spanEnd < spanStart) {
            return;
        }
        paint.setColor(backgroundSpan.getBackgroundColor());
        // Clamping to the line lets a span that crosses line breaks be painted piece by piece on
        // each line.
        int startIndex = Math.max(spanStart, textLine.start);
        int endIndex = Math.min(spanEnd, textLine.end);
        float startPosition = getCompoundPaddingLeft() + getSpanPaint().measureText(spanned, textLine.start, startIndex);
        float backgroundWidth = getSpanPaint().measureText(spanned, startIndex, endIndex);
        float baseLine = getTextBaseline(textLine.height);
        canvas.drawRect(startPosition, linePositionTop - baseLine, startPosition + backgroundWidth, linePositionTop - baseLine + textLine.height, paint);
    }

    /**
     * Backgrounds are painted before any text of the line, so the glyphs stay on top.
     */
    private void drawBackgroundSpans(Canvas canvas, Spanned spanned, CharacterStyle[] spans, TextLine textLine, float linePositionTop) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        for(int backgroundSpanIndex = 0; backgroundSpanIndex < spans.length; backgroundSpanIndex++) {
            CharacterStyle characterStyle = spans[backgroundSpanIndex];
            if(characterStyle instanceof BackgroundColorSpan) {
                BackgroundColorSpan backgroundSpan = (BackgroundColorSpan) characterStyle;
                drawBackgroundSpan(canvas, paint, spanned, spans, backgroundSpanIndex, textLine, backgroundSpan, linePositionTop);
            }
        }
    }

    /**
     * A maxLines of 0 or below is treated as no limit.
     */
    private int getCanDrawLineCount() {
        int maxLines = getMaxLines();
        int lineCount = lines.size();
        if(maxLines <= 0) {
            return lineCount;
        }
        return Math.min(maxLines, lineCount);
    }

    private int getDefaultColor() {
        ColorStateList textColors = getTextColors();
        return textColors.getDefaultColor();
    }

    private TextPaint getSpanPaint() {
        if(spanPaint == null) {
            spanPaint = createTextPaint();
        }
        return spanPaint;
    }

    /**
     * Draws text[lineStart, lineEnd) at x lineOffset on baseline linePositionTop. It returns the
     * next line's baseline: this baseline plus line spacing extra plus this line's height. A
     * linePositionTop of 0 marks the first line, so the baseline is derived from the top padding.
     * When rect is given, its right edge receives the drawn width so callers can advance x.
     */
    private float drawLine(Canvas canvas, TextPaint textPaint, CharSequence text, TextLine textLine, int lineStart, int lineEnd, float lineOffset, float linePositionTop, Rect rect) {
        if(linePositionTop == 0) {
            linePositionTop = getCompoundPaddingTop() + getTextBaseline(textLine.height);
        }
        float textWidth = textPaint.measureText(text, lineStart, lineEnd);
        if(rect != null) {
            rect.set(0, 0, (int)textWidth, 0);
        }
        int maxLines = getMaxLines();
        // The ellipsis goes only on line number maxLines (numbering starts at 1), only when more
        // lines exist than are shown, and only on the segment that reaches the line's end.
        if(maxLines != 0 && lines.size() > maxLines && maxLines == textLine.lineNumber && lineEnd >= textLine.end ) {
            float len = textPaint.measureText(ellipsis, 0, ellipsis.length());
            // If the segment plus the ellipsis fits in viewWidth, the whole segment is kept and
            // the ellipsis follows it.
            if(lineOffset + textWidth + len < viewWidth) {
                canvas.drawText(text, lineStart, lineEnd, lineOffset, linePositionTop, textPaint);
            } else if(textLine.end - textLine.start > ellipsis.length()) {
                int endIndex = lineEnd - findEllipsisCharCount(text, textPaint, lineEnd, len, 1);
                canvas.drawText(text, lineStart, endIndex, lineOffset, linePositionTop, textPaint);
                // Remeasuring makes the ellipsis start right after the shortened text.
                textWidth = textPaint.measureText(text, lineStart, endIndex);
            }
            canvas.drawText(ellipsis, 0, ellipsis.length(), lineOffset + textWidth, linePositionTop, textPaint);
        } else {
            canvas.drawText(text, lineStart, lineEnd, lineOffset, linePositionTop, textPaint);
        }
        return linePositionTop + (getLineSpacingExtra() + textLine.height);
    }

    /**
     * Draws each visible line as alternating plain and styled segments, advancing x by each
     * segment's width through rect.right.
     */
    private void drawSpannedText(Canvas canvas) {
        CharSequence text = getText();
        Rect rect = new Rect();
        int lineOffset = getCompoundPaddingLeft();
        Spanned spanned = (Spanned)text;
        int canDrawLineCount = getCanDrawLineCount();
        float linePositionTop = 0;
        applyDefaultStyle(textPaint);
        for(int index = 0; index < canDrawLineCount; index++) {
            TextLine textLine = lines.get(index);
            int lineStart = textLine.start;
            int lineEnd = textLine.end;
            float length = lineOffset;
            CharacterStyle[] spans = spanned.getSpans(lineStart, lineEnd, CharacterStyle.class);
            // A line with no CharacterStyle is drawn in one piece with the default paint.
            if(spans.length == 0) {
                linePositionTop = drawLine(canvas, textPaint, text, textLine, lineStart, lineEnd, length, linePositionTop, rect);
                continue;
            }
            // The first line has no baseline yet, so it is computed here the same way drawLine
            // does.
            drawBackgroundSpans(canvas, spanned, spans, textLine, linePositionTop == 0 ? getCompoundPaddingTop() + getTextBaseline(textLine.height) : linePositionTop);
            int charIndex = lineStart;
            // all segments of a line share its top; the next line's top is taken after the line is drawn
            float nextLinePositionTop = 0;
            // Example: for line [0,10) with a ForegroundColorSpan on [3,6), 0–3 is drawn plain,
            // 3–6 in the span color and 6–10 plain after the loop, each piece starting where the
            // previous one ended.
            for(int spanIndex = 0; spanIndex < spans.length; spanIndex++) {
                CharacterStyle characterStyle = spans[spanIndex];
                int nextSpanStart = spanned.getSpanStart(characterStyle);
                int spanEnd = getSpanEndLimit(spanned, spans, characterStyle, spanIndex);
                // Spans ending before this line are skipped, and spans that began on an earlier
                // line are clipped to its start.
                if(spanEnd < lineStart) {
                    continue;
                }
                if(nextSpanStart < lineStart) {
                    nextSpanStart = lineStart;
                }
                // Only one attribute is applied per span: a size span keeps the default color, a
                // color span keeps the default size, and any other style draws in the default
                // style.
                if(characterStyle instanceof AbsoluteSizeSpan) {
                    AbsoluteSizeSpan absoluteSizeSpan = (AbsoluteSizeSpan)characterStyle;
                    applySpanStyle(getDefaultColor(), absoluteSizeSpan.getSize());
                } else if(characterStyle instanceof ForegroundColorSpan) {
                    ForegroundColorSpan foregroundColorSpan = (ForegroundColorSpan)characterStyle;
                    applySpanStyle(foregroundColorSpan.getForegroundColor(), getTextSize());
                } else {
                    applyDefaultStyle(getSpanPaint());
                }
                // Plain text between the previous segment and this span is drawn with textPaint.
                if(charIndex < nextSpanStart) {
                    drawLine(canvas, textPaint, text, textLine, charIndex, nextSpanStart, length, linePositionTop, rect);
                    length += rect.right;
                    charIndex = nextSpanStart;
                }
                // spanEnd is already cut by getSpanEndLimit where a later span of the same class
                // begins, and the line end cuts it further.
                int charEndIndex = Math.min(lineEnd, spanEnd);
                if(charIndex <= charEndIndex) {
                    nextLinePositionTop = drawLine(canvas, getSpanPaint(), text, textLine, charIndex, charEndIndex, length, linePositionTop, rect);
                    charIndex = charEndIndex;
                    length += rect.right;
                    // Text between this span and the next one is drawn plain before the next span
                    // is handled.
                    if(spanIndex < spans.length - 1) {
                        int defaultSpanStart = spanned.getSpanStart(spans[spanIndex + 1]);
                        if(charIndex < defaultSpanStart) {
                            nextLinePositionTop = drawLine(canvas, textPaint, text, textLine, charIndex, defaultSpanStart, length,
                                    linePositionTop, rect);
                            charIndex = defaultSpanStart;
                            length += rect.right;
                        }
                    }
                }
            }
            // Text after the last span on the line is drawn plain.
            if(charIndex < lineEnd) {
                nextLinePositionTop = drawLine(canvas, textPaint, text, textLine, charIndex, lineEnd, length, linePositionTop, rect);
            }
            linePositionTop = nextLinePositionTop;
        }
    }

    /**
     * Draws each visible line in one piece at the left padding, taking each baseline from the
     * previous drawLine call.
     */
    private void drawPlainText(Canvas canvas) {
        float length = getCompoundPaddingLeft();
        CharSequence text = getText();
        float linePositionY = 0;
        for(int index = 0; index < getCanDrawLineCount(); index++) {
            TextLine textLine = lines.get(index);
            linePositionY = drawLine(canvas, textPaint, text, textLine, textLine.start, textLine.end, length, linePositionY, null);
        }
    }

    /**
     * Returns how many characters before end to drop so the ellipsis fits. The dropped tail grows
     * by one character while its width stays below ellipsisTextWidth, stopping at the ellipsis
     * length or at end. Example: a 30 px ellipsis and 12 px characters give 12, then 24, both
     * below 30, so three are dropped.
     */
    private int findEllipsisCharCount(CharSequence text, TextPaint textPaint, int end, float ellipsisTextWidth, int startIndex) {
        if(startIndex == ellipsis.length() || end <= startIndex) return startIndex;
        float width = textPaint.measureText(text, end - startIndex, end);
        return width < ellipsisTextWidth ? findEllipsisCharCount(text, textPaint, end, ellipsisTextWidth, startIndex + 1) : startIndex;
    }

    /**
     * Returns the larger of the view's text size and any AbsoluteSizeSpan size over [start, end).
     */
    private float getSpanTextSize(int start, int end) {
        float textSize = getTextSize();
        CharSequence text = getText();
        if(text instanceof Spanned) {
            CharacterStyle[] spans = ((Spanned)text).getSpans(start, end, CharacterStyle.class);
            for(int i = 0; i < spans.length; i++) {
                CharacterStyle characterStyle = spans[i];
                if(characterStyle instanceof AbsoluteSizeSpan) {
                    AbsoluteSizeSpan absoluteSizeSpan = (AbsoluteSizeSpan)characterStyle;
                    textSize = Math.max(textSize, absoluteSizeSpan.getSize());
                }
            }
        }
        return textSize;
    }

    /**
     * Returns where boundSpan's effect stops. That is its own end, cut at the start of any later
     * span of the same class that begins inside it, or -1 when such a later span starts before it.
     * Example: for color spans A [2,8) then B [5,9), A stops at 5 and B's color takes over.
     */
    private int getSpanEndLimit(Spanned spanned, CharacterStyle[] allSpans, CharacterStyle boundSpan, int boundSpanIndex) {
        int spanEnd = spanned.getSpanEnd(boundSpan);
        int spanStartIndex = spanned.getSpanStart(boundSpan);
        int spanEndLimit = spanEnd;
        for(int spanIndex = boundSpanIndex + 1; spanIndex < allSpans.length; spanIndex++) {
            CharacterStyle character = allSpans[spanIndex];
            if(character.getClass() != boundSpan.getClass()) {
                continue;
            }
            int nextSpanStartIndex = spanned.getSpanStart(character);
            if(nextSpanStartIndex < spanStartIndex) {
                return -1;
            }
            if(nextSpanStartIndex < spanEnd) {
                spanEndLimit = Math.min(nextSpanStartIndex, spanEndLimit);
            }
        }
        return spanEndLimit;
    }

    /**
     * Reads lineBreakByChar from XML (default true) and creates the paint and DisplayMetrics that
     * measuring reuses.
     */
    private void init(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray attributes  = context.obtainStyledAttributes(attrs, R.styleable.ComposingTextView);
            lineBreakByChar = attributes.getBoolean(R.styleable.ComposingTextView_lineBreakByChar, true);
            attributes.recycle();
        }
        this.context = context;
        textPaint = createTextPaint();
        displayMetrics = new DisplayMetrics();
    }

    /**
     * Splits the text into TextLine entries for the given content width and returns the height.
     * The height is the padding plus each line's tallest character height, with line spacing
     * between lines. When maxLines is positive, only lines up to maxLines are counted, yet later
     * lines are still stored.
     */
    private int layoutLines(int width) {
        lines.clear();
        float lineSpacingExtra = getLineSpacingExtra();
        int maxLines = getMaxLines();
        int height = getCompoundPaddingTop() + getCompoundPaddingBottom();
        int lineNumber = 0;
        int lineStart = 0;
        int lineEnd = 0;
        int lineWidth = 0;
        float maxLineHeight = 0;
        float[] charWidths = new float[1];
        char[] chars = getText().toString().toCharArray();
        int textLength = chars.length;
        for(int index = 0; index < textLength; index++) {
            char c = chars[index];
            // textPaint takes the largest span size covering this character, so its width and the
            // line height follow styled text.
            textPaint.setTextSize(getSpanTextSize(index, index + 1));
            maxLineHeight = Math.max(maxLineHeight, getTextHeight(textPaint));
            // Despite its name, charWidth is the running line width including this character.
            int charWidth = (int) (lineWidth + measureCharWidth(c, charWidths));
            boolean newLine = charWidth > width;
            boolean enterChar = '\n' == c;
            boolean lastCharIndex = index == textLength -1;
            if(newLine || lastCharIndex || enterChar) {
                lineNumber++;
                // On overflow the line ends one character before the overflowing index but keeps
                // at least one character, while a newline or the last character stays in its line.
                // Example: lineStart 0 and overflow at index 5 give lineEnd 4 and line [0,4);
                // index becomes 4, so scanning resumes at 5 with lineStart 4.
                lineEnd = newLine ? Math.max(index - 1, lineStart + 1) : enterChar || lastCharIndex ? index + 1 : index;
                if(maxLines <= 0 || lineNumber <= maxLines) {
                    height += maxLineHeight;
                    if(lineNumber != 1) {
                        height += lineSpacingExtra;
                    }
                }
                lines.add(new TextLine(lineNumber, lineStart, lineEnd, maxLineHeight));
                // continue scanning from the end of the line just added
                index = lineEnd < index ? lineEnd : lineEnd - 1;
                lineStart = lineEnd;
                maxLineHeight = 0;
                lineWidth = 0;
            } else {
                lineWidth = charWidth;
            }
        }

        // minHeight raises the result; a height of 0 (empty text, no padding) falls back to the
        // previous measured height.
        if(height < getMinHeight()) {
            height = getMinHeight();
        }
        return height == 0 ? getMeasuredHeight() : height;
    }

    private void applySpanStyle(int color, float textSize) {
        Paint paint = getSpanPaint();
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    private void applyDefaultStyle(Paint paint) {
        if(paint == null) return;
        paint.setTextSize(getTextSize());
        paint.setColor(getDefaultColor());
    }

    /**
     * Counts every laid-out line, including those beyond maxLines.
     */
    public int getLines() {
        return lines.size();
    }

    public void drawLines(Canvas canvas) {
        if(lines == null || lines.size() == 0) return;
        // layoutLines leaves textPaint at the last character's size, so the default size and color
        // are restored before drawing.
        applyDefaultStyle(textPaint);
        if(getText() instanceof Spanned) {
            drawSpannedText(canvas);
        } else {
            drawPlainText(canvas);
        }
    }

    /**
     * Returns the distance from a line's top to its baseline that centers the view paint's font
     * box in a line of the given height. Example: top -40, bottom 10 and height 50 give 50/2 - 10
     * + 25 = 40.
     */
    public float getTextBaseline(float height) {
        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        return (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom + height / 2;
    }

    /**
     * Uses textPaint's current size; charWidths is a one-element buffer reused across calls.
     */
    public float measureCharWidth(char ch, float[] charWidths) {
        textPaint.getTextWidths(new char[]{ch}, 0, 1, charWidths);
        return charWidths[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(!lineBreakByChar) {
            super.onDraw(canvas);
            return;
        }
        try {
            drawLines(canvas);
        } catch(Throwable throwable) {
            super.onDraw(canvas);
            return;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(!lineBreakByChar) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST both take the offered size as the full width.
        switch (widthMeasureMode) {
            case  MeasureSpec.EXACTLY:
                viewWidth = widthMeasureSize;
                break;
            case MeasureSpec.AT_MOST:
                viewWidth = widthMeasureSize;
                break;
            default:
                // With no width limit, an Activity context supplies the display width, and other
                // contexts use the spec size.
                if(context instanceof Activity) {
                    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    viewWidth = displayMetrics.widthPixels;
                } else {
                    viewWidth = widthMeasureSize;
                }
                break;
        }
        int maxWidth = getMaxWidth();
        if(maxWidth > 0) {
            viewWidth = Math.min(viewWidth, maxWidth);
        }

        // Lines are broken within the width left after compound padding.
        int width = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = layoutLines(width);
        // Only EXACTLY replaces the laid-out height, still raised to minHeight; in other modes the
        // text height is used as is.
        switch(heightMeasureMode) {
            case MeasureSpec.EXACTLY:
                height = Math.max(heightMeasureSize, getMinHeight());
                break;
            default:
                break;

        }
        setMeasuredDimension(viewWidth, height);

    }

    /**
     * Line height from the paint's font metrics, descent minus ascent, without leading.
     */
    protected float getTextHeight(TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Only invalidates; the lines and size change on the next measure pass.
     */
    public void setLineBreakByChar(boolean byChar) {
        this.lineBreakByChar = byChar;
        invalidate();
    }

    /**
     * One laid-out line: its 1-based number, character range [start, end) and the tallest
     * character height in it.
     */
    class TextLine {
        int lineNumber;
        int start;
        int end;
        float height;
        public TextLine(int lineNumber, int start, int end, float height) {
            this.lineNumber = lineNumber;
            this.start = start;
            this.end = end;
            this.height = height;
        }
    }
}
