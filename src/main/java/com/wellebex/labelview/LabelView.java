/*
 * Draws a list of text labels as rounded boxes that flow left to right and wrap onto new rows,
 * with optional HTML colour styling, a drawable after the text and an ellipsis when text is too
 * wide. onMeasure stores the width in viewWidth and gets the height from measureHeight, which uses
 * the same wrapping rule that onDraw later uses to place each box. While the view is interactive,
 * onDraw writes each label's bounds into its LabelItem. onTouchEvent then turns a short press into
 * handleClick, which looks up those bounds to delete, toggle or report the touched label. So a
 * label can only be hit after it has been drawn, and layout depends on a width set by a prior
 * measure pass.
 */
package com.wellebex.labelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 标签view
 */

public class LabelView extends View {

    /**
     * Drawn after truncated text; its width is measured once into ellipsisWidth.
     */
    private final static String ELLIPSIS = "...";

    // 按下与抬起之间判定为点击的最大偏移
    private final static int CLICK_SLOP = 100;

    /**
     * List order is both drawing order and the position passed to the click listener.
     */
    private List<LabelItem> labels;
    /**
     * Set only in onMeasure; before the first measure it is zero, and measureHeight then returns
     * 0.
     */
    private int viewWidth;

    private int bgColor; // 背景颜色
    private int selectedBgColor;
    private int textColor; // 文字颜色
    private int selectedTextColor;
    private Paint textPaint; // 文本paint
    private Paint bgPaint; // 背景paint
    private boolean selectAble; // 是否支持选择（选择后改变背景色）
    private boolean deleteAble; // 是否支持删除
    private boolean isFill; // 画笔类型，true-FILL,false-STROKE
    /**
     * Falls back to isFill when the attribute is absent, so both states share one fill mode by
     * default.
     */
    private boolean isSelectedFill;
    /**
     * Derived from isFill alone in initAttributes: 0 for filled labels, a divider dimension for
     * outlined ones; it also widens layout offsets.
     */
    private int strokeWidth; // 画笔宽度
    private RectF rect; // 画布内文本框
    private int labelHeight; // 文本框高度
    private int spacing; // 远近间距
    private int horizontalPadding; // 左右padding
    private int verticalPadding; // 上下Padding
    private int maxLines = 0; // 最大显示行数，0为显示全部
    private int corner; // 圆角弧度
    private float downX;
    private float downY;
    /**
     * Zero means not yet measured; fitTextLength subtracts it from the room left for text.
     */
    private float ellipsisWidth; // 省略号的宽度
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * When above zero, each label gets an equal width (viewWidth - spacing * (numColumns - 1)) /
     * numColumns, e.g. 360 px, 3 columns, spacing 30 gives 100 px per label.
     */
    private int numColumns; // 一行显示的个数
    private Drawable drawable; // label中文字右侧显示的自定义drawable
    private int drawablePadding = 0; // label中显示的自定义drawable与文字之间的padding值


    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets defaults first so that initAttributes can keep them wherever a layout attribute is
     * missing.
     */
    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        labels = new ArrayList<>();
        this.bgColor = 0x1a31b16c;
        this.selectedBgColor = bgColor;
        this.textColor = 0xff32b16c;
        this.selectedTextColor = textColor;
        this.selectAble = false;
        this.deleteAble = false;
        this.isFill = true;
        this.isSelectedFill = true;
        this.rect = new RectF();

        initAttributes(context, attrs);
    }

    /**
     * 初始化样式
     *
     * @param context context
     * @param attrs   attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Dimension defaults in dp; verticalPadding has no attribute and only matters when the
        // text is taller than labelHeight.
        labelHeight = dpToPx(context, 18);
        spacing = dpToPx(context, 10);
        horizontalPadding = dpToPx(context, 6);
        verticalPadding = dpToPx(context, 2);
        float textSize = dpToPx(context, 12);
        if (null != attrs) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.LabelView);
            labelHeight = array.getDimensionPixelSize(R.styleable.LabelView_labelHeight, labelHeight);
            maxLines = array.getInt(R.styleable.LabelView_maxLines, maxLines);
            textSize = array.getDimension(R.styleable.LabelView_labelTextSize, textSize);
            textColor = array.getColor(R.styleable.LabelView_labelTextColor, textColor);
            bgColor = array.getColor(R.styleable.LabelView_color, bgColor);
            selectedBgColor = array.getColor(R.styleable.LabelView_selectedColor, selectedBgColor);
            selectedTextColor = array.getColor(R.styleable.LabelView_selectedTextColor, selectedTextColor);
            selectAble = array.getBoolean(R.styleable.LabelView_selectAble, selectAble);
            deleteAble = array.getBoolean(R.styleable.LabelView_deleteAble, deleteAble);
            isFill = array.getBoolean(R.styleable.LabelView_isFill, isFill);
            isSelectedFill = array.getBoolean(R.styleable.LabelView_isSelectedFill, isFill);
            spacing = array.getDimensionPixelSize(R.styleable.LabelView_spacing, spacing);
            horizontalPadding = array.getDimensionPixelSize(R.styleable.LabelView_horizontalPadding, horizontalPadding);

            // Defaults to half the label height, which rounds the box ends fully; it uses
            // labelHeight before any growth for the drawable below.
            corner = array.getDimensionPixelSize(R.styleable.LabelView_corner, labelHeight / 2);
            drawablePadding = array.getDimensionPixelSize(R.styleable.LabelView_drawablePadding, drawablePadding);
            drawable = array.getDrawable(R.styleable.LabelView_drawable);
            numColumns = array.getInt(R.styleable.LabelView_numColumns, 0);
            int drawableHeight;
            if (drawable == null) {
                drawableHeight = 0;
            } else {
                drawableHeight = drawable.getIntrinsicHeight();
            }
            // Grows the label so the drawable's intrinsic height fits inside it.
            if (labelHeight < drawableHeight) {
                labelHeight = drawableHeight;
            }
            array.recycle();
        }

        textPaint = new Paint();
        bgPaint = new Paint();
        textPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        bgPaint.setColor(bgColor);
        // Stroke width is chosen once here; a later change of fill mode does not recompute it.
        strokeWidth = isFill ? 0 : getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide);
        bgPaint.setStrokeWidth(strokeWidth);

        // Sets the text size again through the public setter, which also requests a redraw and
        // relayout.
        setTextSize(textSize);
    }

    /**
     * Draws text[0, textEnd) in runs, left to right from startX. Gaps between spans use the
     * paint's starting colour, ForegroundColorSpan runs use their own colour, and any other span
     * type only splits a run. A positive ellipsisWidth asks for "..." after the drawn text. If a
     * span runs past textEnd it is cut there, "..." follows at once, and the method returns with
     * the paint still in that span's colour. Offsets in span and text line up because text is
     * span.toString().
     */
    private void drawStyledText(Paint paint, Canvas canvas, Spanned span, String text, float startX, int textEnd,
                                float baseline, float ellipsisWidth) {
        boolean needEllipsis = false;
        CharacterStyle[] styles = span.getSpans(0, textEnd, CharacterStyle.class);
        // No styles: one plain run, plus the ellipsis if asked for.
        if (styles == null || styles.length == 0) {
            drawTextSegment(paint, canvas, text, startX, 0, textEnd, baseline);
            if (ellipsisWidth > 0) {
                startX += measureText(text, 0, textEnd);
                drawTextSegment(paint, canvas, ELLIPSIS, startX, 0, ELLIPSIS.length(), baseline);
            }
            return;
        }

        // Remembered so unstyled gaps and the tail can return to the label's own colour.
        int baseColor = paint.getColor();
        int spanStart = span.getSpanStart(styles[0]);
        if (spanStart > 0) {
            // 将前面没样式的文字起始位置第一次绘制
            drawTextSegment(paint, canvas, text, startX, 0, spanStart, baseline);
            startX += measureText(text, 0, spanStart);
        }
        int drawnEnd = spanStart;

        for (CharacterStyle style : styles) {
            spanStart = span.getSpanStart(style);
            if (spanStart > drawnEnd) {
                paint.setColor(baseColor);
                drawTextSegment(paint, canvas, text, startX, drawnEnd, spanStart, baseline);
                startX += measureText(text, drawnEnd, spanStart);
                drawnEnd = spanStart;
            }
            // Clamping to drawnEnd keeps overlapping spans from drawing the same characters twice.
            spanStart = Math.max(spanStart, drawnEnd);
            int spanEnd = span.getSpanEnd(style);
            if (spanEnd <= spanStart) {
                continue;
            }
            if (style instanceof ForegroundColorSpan) {
                paint.setColor(((ForegroundColorSpan) style).getForegroundColor());
            }
            // E.g. textEnd 5 and a span over 3..8: characters 3..5 are drawn, then "...", then the
            // method returns.
            needEllipsis = spanEnd > textEnd;
            if (needEllipsis) {
                spanEnd = textEnd;
            }

            drawTextSegment(paint, canvas, text, startX, spanStart, spanEnd, baseline);
            startX += measureText(text, spanStart, spanEnd);
            drawnEnd = spanEnd;
            if (needEllipsis) {
                drawTextSegment(paint, canvas, ELLIPSIS, startX, 0, ELLIPSIS.length(), baseline);
                return;
            }
        }
        // 样式覆盖完后绘制剩余的字符串
        paint.setColor(baseColor);
        spanStart = drawnEnd;
        if (spanStart < textEnd) {
            drawTextSegment(paint, canvas, text, startX, spanStart, textEnd, baseline);
            startX += measureText(text, spanStart, textEnd);
        }
        // Reached when no span crossed textEnd, so the ellipsis, if requested, goes after the
        // tail.
        if (ellipsisWidth > 0) {
            drawTextSegment(paint, canvas, ELLIPSIS, startX, 0, ELLIPSIS.length(), baseline);
        }
    }

    /**
     * textPaint is centre-aligned, so the x passed to drawText is the run's midpoint, startX +
     * width / 2, which makes the run begin at startX. Width is always measured with textPaint.
     */
    private void drawTextSegment(Paint paint, Canvas canvas, String text, float startX, int spanStart, int spanEnd,
                                 float baseline) {
        float width = measureText(text, spanStart, spanEnd);
        float x = startX + width / 2;
        canvas.drawText(text, spanStart, spanEnd, x, baseline, paint);
    }

    /**
     * Integer maths: with top -20 and bottom 5, (25 / 2) - 5 = 7, so the baseline sits 7 px below
     * centre and the glyph box spans roughly centre-13 to centre+12.
     */
    private float centerTextBaseline(Paint paint, float centerY) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        return centerY + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
    }

    /**
     * Drops one character per recursive call until text[0, textLen) plus the ellipsis is strictly
     * narrower than width.
     */
    private int fitTextLength(String text, float width, int textLen) {
        if (measureText(text, 0, textLen) + ellipsisWidth >= width) {
            return fitTextLength(text, width, --textLen);
        }
        return textLen;
    }

    /**
     * Only in this state does onDraw record label bounds and onTouchEvent consume touches.
     */
    private boolean isInteractive() {
        return selectAble || deleteAble || onItemClickListener != null;
    }

    private boolean isListEmpty(List<?> list) {
        return null == list || list.isEmpty();
    }

    /**
     * Mirrors onDraw's wrapping to get the height: one row plus stroke and vertical view padding,
     * then row height + spacing + stroke per wrap. Empty texts are skipped, and HTML is reduced to
     * plain text before measuring. Once the row count passes a nonzero maxLines, counting stops.
     * E.g. width 300, stroke 0, spacing 10, labels 120 wide: x goes 0, 130, 260; the third label
     * needs 380 > 300, so it wraps to a second row.
     */
    private int measureHeight(int viewWidth) {
        if (isListEmpty(labels) || viewWidth == 0) {
            return 0;
        }

        int labelHeight = getPerLabelHeight();
        int viewHeight = labelHeight + strokeWidth + getPaddingTop() + getPaddingBottom();
        // 横向显示
        int x = strokeWidth / 2;
        // 描边画笔会有占用区域，起始位置取其一半宽度
        int count = 1;
        int size = labels.size();
        int drawableWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        for (int i = 0; i < size; i++) {
            LabelItem item = labels.get(i);
            String content = item.getText();
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            content = Html.fromHtml(content).toString();
            int labelWidth = 0;
            if (numColumns > 0) {
                labelWidth = (viewWidth - spacing * (numColumns - 1)) / numColumns;
            } else {
                float contentWidth = measureLabelWidth(content);
                labelWidth = (int) (contentWidth + drawablePadding + drawableWidth + horizontalPadding * 2);
            }

            // 判断是否超出一行显示
            if (x + labelWidth + strokeWidth > viewWidth) {
                x = strokeWidth / 2;
                count++;
                if (maxLines != 0 && count > maxLines) {
                    break;
                }
                viewHeight += labelHeight + spacing + strokeWidth;
            }
            x += labelWidth + spacing + strokeWidth; // 间隔
        }

        return viewHeight;
    }

    private float measureText(String text, int spanStart, int spanEnd) {
        return textPaint.measureText(text, spanStart, spanEnd);
    }

    /**
     * Checks stored bounds in list order and acts on the first hit only. index counts every item,
     * including ones without bounds, so it equals the list position. Delete mode wins over select
     * mode. The listener gets a null parent and the position as both position and id. After a
     * delete, that position refers to the removed item.
     */
    private void handleClick(float x, float y) {
        if (labels == null) {
            return;
        }
        int index = -1;
        boolean hits = false;
        Iterator<LabelItem> iterator = labels.iterator();
        while (iterator.hasNext()) {
            index++;
            LabelItem item = iterator.next();
            Point topLeft = item.getTopLeft();
            Point bottomRight = item.getBottomRight();
            if (topLeft != null && bottomRight != null) {
                if (x >= topLeft.x && y >= topLeft.y && x <= bottomRight.x && y <= bottomRight.y) {
                    if (deleteAble) {
                        iterator.remove();
                    } else if (selectAble) {
                        item.setSelected(!item.isSelected());
                    }

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, this, index, index);
                    }
                    hits = true;
                    break;
                }
            }
        }

        // Redraws only on a hit; a delete also needs a relayout because the height may shrink.
        if (hits) {
            invalidate();
            if (deleteAble) {
                requestLayout();
            }
        }
    }

    /**
     * 计算标签文字的宽度，超出label可用宽度时取可用宽度
     *
     * @param content 标签内容
     * @return float
     */
    public float measureLabelWidth(final String content) {
        // Caps the text width so text, padding and drawable together fit viewWidth; e.g. viewWidth
        // 200, horizontal padding 6, no drawable gives a cap of 200 - 12 = 188.
        float contentWidth = measureText(content, 0, content.length());
        int drawableWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        float maxTextWidth = viewWidth - drawablePadding - drawableWidth - horizontalPadding * 2;
        if (contentWidth > maxTextWidth) {
            contentWidth = maxTextWidth;
        }
        return contentWidth;
    }

    /**
     * 把dp转换成px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds half away from zero: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 获取单行label对象的高度
     */
    public int getPerLabelHeight() {
        // When the font's ascent-to-descent height is over labelHeight, the box uses that height
        // plus vertical padding on both sides; e.g. text 45, labelHeight 40, padding 4 gives 53.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int h = (int) (fontMetrics.descent - fontMetrics.ascent);
        if (h > labelHeight) {
            return h + verticalPadding * 2;
        }
        return labelHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int size = labels == null ? 0 : labels.size();
        if (size == 0) {
            return;
        }

        // 横向显示
        // 描边画笔会有占用区域，起始位置取其一半宽度
        float x = strokeWidth / 2;
        // Starts inside the top padding and half the stroke so the outline is not clipped.
        float y = getPaddingTop() + strokeWidth / 2;
        int labelHeight = getPerLabelHeight();
        int row = 1; // 计算行数
        int drawableWidth = this.drawable == null ? 0 : this.drawable.getIntrinsicWidth();
        int drawableHeight = this.drawable == null ? 0 : this.drawable.getIntrinsicHeight();

        for (int i = 0; i < size; i++) {
            // 获取值
            LabelItem item = labels.get(i);
            String content = item.getText();
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            Spanned stylePipeline = Html.fromHtml(content);
            content = stylePipeline.toString();
            // Capped width, used both to size the box and to place the drawable after the text.
            float contentWidth = measureLabelWidth(content);

            // 计算绘制尺寸
            float perLabelWidth;
            if (numColumns > 0) {
                perLabelWidth = (viewWidth - spacing * (numColumns - 1) * 1.0F) / numColumns;
            } else {
                perLabelWidth = drawablePadding + contentWidth + drawableWidth + horizontalPadding * 2;
            }

            // 判断是否超过一行显示
            if (x + perLabelWidth + strokeWidth > viewWidth) {
                x = strokeWidth / 2;
                row++;
                if (maxLines != 0 && row > maxLines) {
                    break;
                }
                y += labelHeight + spacing + strokeWidth / 2;
            }

            // Bounds are truncated to int view coordinates for handleClick.
            if (isInteractive()) {
                item.setTopLeft((int) x, (int) y);
                item.setBottomRight((int) (x + perLabelWidth), (int) (y + labelHeight));
            }

            // 自定义label的文本颜色
            Integer customTextColor = item.getTextColor();
            if (customTextColor == null) {
                customTextColor = this.textColor;
            }

            // 设置文本颜色
            if (isInteractive() && item.isSelected()) { // 被选中
                bgPaint.setColor(selectedBgColor);
                textPaint.setColor(selectedTextColor);
                bgPaint.setStyle(isSelectedFill ? Paint.Style.FILL : Paint.Style.STROKE);
            } else {
                Integer customBgColor = item.getBgColor();
                bgPaint.setColor((customBgColor != null) ? customBgColor
                        : bgColor);
                textPaint.setColor(customTextColor);
                bgPaint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
            }

            // 绘制边框
            rect.left = x;
            rect.top = y;
            rect.right = x + perLabelWidth;
            rect.bottom = y + labelHeight;
            canvas.drawRoundRect(rect, corner, corner,
                    bgPaint);

            // 文字右侧显示drawable
            if (this.drawable != null) {
                // The drawable sits right after the text width, not at the box edge, and is
                // centred vertically.
                int drawableY = (int) rect.centerY();
                int drawableX = (int) (
                        contentWidth + x + horizontalPadding + drawablePadding
                );
                this.drawable.setBounds(
                        drawableX,
                        drawableY - drawableHeight / 2,
                        drawableX + drawableWidth,
                        drawableY + drawableHeight / 2
                );
                this.drawable.draw(canvas);
            }

            // 去掉左右padding和drawable占用的区域，得到文字绘制区域
            rect.left = rect.left + horizontalPadding;
            rect.right = rect.right - horizontalPadding - drawablePadding - drawableWidth;

            // 绘制文本在padding正中
            float textWidth = measureText(content, 0, content.length());
            float baseline = centerTextBaseline(textPaint, rect.centerY());
            try {
                // Text that fits is centred in the area; text that doesn't is drawn from the left
                // edge, cut short, with an ellipsis.
                float padding = (rect.width() - textWidth) / 2;
                if (textWidth <= rect.width()) {
                    drawStyledText(textPaint, canvas, stylePipeline, content, rect.left + padding, content.length(),
                            baseline, 0);
                } else {
                    // Measured once with the current text size and then reused.
                    if (ellipsisWidth == 0) {
                        ellipsisWidth = measureText(ELLIPSIS, 0, ELLIPSIS.length());
                    }
                    // Starts one character short, since the full text is already known not to fit.
                    int endPos = fitTextLength(content, rect.width(), content.length() - 1);
                    drawStyledText(textPaint, canvas, stylePipeline, content, rect.left, endPos, baseline,
                            ellipsisWidth);
                }
            } catch (Throwable throwable) {
            }

            // 更新偏移量
            x += perLabelWidth + spacing + strokeWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec's size whatever its mode; the height ignores heightMeasureSpec and comes
        // from the labels alone.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 根据 viewWidth 计算高度
        int viewHeight = measureHeight(viewWidth);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not interactive, touches get the default View handling.
        if (!isInteractive()) {
            return super.onTouchEvent(event);
        }

        // Masking removes pointer-index bits so multi-touch actions compare cleanly.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // The larger of the x and y movement counts; down (10,10) and up (60,130) give
                // max(50,120) = 120, which is not a click.
                float offset = Math.max(Math.abs(downX - upX), Math.abs(downY - upY));
                if (offset < CLICK_SLOP) {
                    handleClick(upX, upY);
                }
                break;
            default:
                break;
        }
        // Returns true for every event so the view receives the whole gesture, including the UP
        // that follows DOWN.
        return true;
    }

    /**
     * Colour and flag setters only redraw, because the measured size does not change.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    public void setDeleteAble(boolean deleteAble) {
        this.deleteAble = deleteAble;
        invalidate();
    }

    /**
     * A null maxLines keeps every text.
     */
    public void setLabelTexts(List<String> texts) {
        setLabelTexts2(texts, null);
    }

    public void setLabelTexts2(List<String> texts, Integer maxLines) {
        setLabelTextsWithSelection(texts, maxLines, null);
    }

    /**
     * 提供对每个item的选中态进行设置的功能
     *
     * @param texts    标签文本
     * @param maxLines 最多添加的标签个数，为null时全部添加
     * @param checker  判断当前 index 是否选中
     */
    public void setLabelTextsWithSelection(List<String> texts, Integer maxLines, SelectionChecker checker) {
        labels.clear();
        if (!isListEmpty(texts)) {
            final int size = texts.size();
            // Here maxLines caps the number of labels, not rows: 5 texts with maxLines 3 gives 3
            // labels, with maxLines 8 gives 5; a value of zero or below adds none.
            int itemNum = (maxLines == null || maxLines > size) ? size : maxLines;
            for (int i = 0; i < itemNum; i++) {
                String text = texts.get(i);
                LabelItem item = new LabelItem(text);
                labels.add(item);
                if (checker != null) {
                    item.setSelected(checker.isSelected(i));
                }
            }
        }
        invalidate();
        requestLayout();
    }

    /**
     * Copies the item references into the view's own list, so recorded bounds and selection
     * toggles are written into the caller's objects.
     */
    public <T extends LabelItem> void setLabels(List<T> taskLabels) {
        labels.clear();
        if (!isListEmpty(taskLabels)) {
            labels.addAll(taskLabels);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Relayout is needed because the row limit changes the measured height.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        invalidate();
        requestLayout();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        invalidate();
    }

    public void setSelectAble(boolean selectAble) {
        this.selectAble = selectAble;
        invalidate();
    }

    public void setSelectedBgColor(int selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
        requestLayout();
    }

    /**
     * Called once per added label with its list position, to set its starting selected state.
     */
    public interface SelectionChecker {
        boolean isSelected(int index);
    }

}
