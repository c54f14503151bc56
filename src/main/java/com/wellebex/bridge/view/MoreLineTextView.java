/*
 * Text block that shows at most maxLine lines and animates its height open or closed when its
 * expand bar, or optionally the text, is tapped. Style values come from MoreTextStyle attributes
 * at construction. The child views come from an inflated layout, are built in onFinishInflate or
 * on the first setText, and are styled by applyStyle. setText resets to collapsed and sets
 * pendingCollapse. The next measure pass then fixes the collapsed height and shows the expand bar
 * only for text longer than maxLine.
 */
package com.wellebex.bridge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellebex.bridge.R;
import com.wellebex.bridge.utils.DataMaskUtil;

/**
 * 支持展开、收缩功能的多行文本框
 */
public class MoreLineTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Lines shown while collapsed when the maxLine attribute is absent.
     */
    private static final int DEFAULT_MAX_LINE = 3;
    private static final int DEFAULT_DURATION = 350;
    private AlignTextView contentView;
    private LinearLayout expandLayout;
    private TextView expandText;
    private ImageView expandIcon;

    private boolean expanded = false;
    /**
     * Set by setText so that the next onMeasure, once layout knows the line count, sizes the text
     * to its collapsed height.
     */
    private boolean pendingCollapse;
    private int maxLine;
    private float textSize;
    private int textColor;
    private int durationMillis;
    private Drawable expandDrawable;
    /**
     * When true, taps on the text also toggle, not only taps on the expand bar.
     */
    private boolean clickAll;

    public MoreLineTextView(Context context) {
        this(context, null);
    }

    public MoreLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public MoreLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * 初始化控件属性
     */
    private void initAttrs(AttributeSet attrs) {
        // In the layout editor only a plain TextView is added, and no attributes are read.
        if (isInEditMode()) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(layoutParams);
            addView(textView);
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MoreTextStyle);
            textColor = a.getColor(R.styleable.MoreTextStyle_textColor, getResources().getColor(R.color.wellebex_app_color_87_black));
            // The default is 14sp converted to pixels, because the paint's setTextSize in
            // applyStyle takes pixels.
            textSize = a.getDimension(R.styleable.MoreTextStyle_textSize, DataMaskUtil.spToPx(getContext(), 14.0f));
            maxLine = a.getInt(R.styleable.MoreTextStyle_maxLine, DEFAULT_MAX_LINE);
            expandDrawable = a.getDrawable(R.styleable.MoreTextStyle_expandIcon);
            durationMillis = a.getInt(R.styleable.MoreTextStyle_durationMillis, DEFAULT_DURATION);
            clickAll = a.getBoolean(R.styleable.MoreTextStyle_clickAll, false);
            if (expandDrawable == null) {
                expandDrawable = ContextCompat.getDrawable(getContext(), R.drawable.wellebex_search_voiceresult_explan_icon);
            }
            a.recycle();
        }
    }

    protected void applyStyle() {
        // 设置通用样式
        contentView.setTextColor(textColor);
        contentView.getPaint().setTextSize(textSize);
        // 设置展开、收缩样式
        expandIcon.setImageDrawable(expandDrawable);

        expandLayout.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With this view as root the layout's children are attached here, so the returned view is
        // this container and the lookups below search it.
        View contentView = inflater.inflate(
                R.layout.wellebex_bridge_more_expand_shrink, this);
        this.contentView = contentView.findViewById(R.id.tv_content);
        this.expandLayout = contentView.findViewById(R.id.ll_expand);
        this.expandText = contentView.findViewById(R.id.tv_expand);
        this.expandIcon = contentView.findViewById(R.id.iv_expand);
        if (clickAll) {
            this.contentView.setOnClickListener(this);
        }
        applyStyle();
    }

    public void bindContentClick() {
        this.contentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Text that already fits in maxLine lines has nothing to expand, so taps are ignored.
        if (contentView.getLineCount() <= maxLine) {
            return;
        }
        expanded = !expanded;
        // Clearing any running height animation first means the new one starts from the height the
        // view has now.
        contentView.clearAnimation();
        // 当前高度及高度的变化量
        int height = contentView.getHeight();
        int delta;
        if (expanded) {
            // 需要展开
            delta = contentView.getLineHeight() * contentView.getLineCount() - height;
            RotateAnimation ra = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(durationMillis);
            ra.setFillAfter(true);
            expandIcon.startAnimation(ra);
            expandText.setText(getContext().getString(R.string.wellebex_bridge_voice_contractxt));
        } else {
            // 需要收缩
            delta = contentView.getLineHeight() * maxLine - height;
            RotateAnimation ra = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(durationMillis);
            ra.setFillAfter(true);
            expandIcon.startAnimation(ra);
            expandText.setText(getContext().getString(R.string.wellebex_bridge_voice_explantxt));
        }
        // Each frame sets the height to height + delta × progress, so halfway through the example
        // expansion the height is 160.
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                contentView.setHeight((int) (height + delta * interpolatedTime));
            }
        };
        animation.setDuration(durationMillis);
        contentView.startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // contentView and the expand views are set here, or by setText for a view made in code.
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once per setText; the first super call has already laid out the text, so its line
        // count is known.
        if (pendingCollapse && getVisibility() != View.GONE) {
            pendingCollapse = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The collapsed height is the line height times the smaller of maxLine and the line
            // count; 2 lines with maxLine 3 give 2 line heights.
            contentView.setHeight(contentView.getLineHeight() * (maxLine > contentView.getLineCount() ? contentView.getLineCount() : maxLine));
            // Posted so the expand bar's visibility changes after this measure pass, not during
            // it.
            expandLayout.post(new Runnable() {
                @Override
                public void run() {
                    expandLayout.setVisibility(contentView.getLineCount() > maxLine ? VISIBLE : GONE);
                }
            });
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setText(String text) {
        // Builds the child views for a view made in code, which never gets onFinishInflate.
        if (contentView == null) {
            initViews();
        }
        pendingCollapse = true;
        // Returns the arrow and label to the collapsed state so they match the height the next
        // measure sets.
        if (expanded) {
            expanded = false;
            expandIcon.clearAnimation();
            expandText.setText(getContext().getString(R.string.wellebex_bridge_voice_explantxt));
        }
        contentView.setText(text);
        // Empty text hides the whole view, and pendingCollapse then waits until the view is shown
        // again.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
