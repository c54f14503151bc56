/*
 * Builds a rounded CardView button whose single child is a TextView configured from XML
 * attributes: title text, size, colour, side drawables and vertical padding. The card background
 * switches between normal, pressed and disabled colours. An optional titleDrawable behind the text
 * gets state arrays that match those changes. onTouchEvent and setEnabled drive the switching, and
 * every touch event is still passed on to CardView for click handling. A colour of 0 means unset,
 * so for that state the card background is left as it is.
 */
package com.wellebex.base.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.wellebex.base.R;

public class RoundCornerButton extends CardView {
    /**
     * Only child of the card, created in applyAttributes.
     */
    private TextView buttonTextView;

    private int normalColor = 0;//0：无颜色渐变
    private int pressedColor = 0;
    private int disabledColor = 0;

    /**
     * Set by setDrawableBounds when any of the four side drawables exists; titleDrawable does not
     * count.
     */
    private boolean hasDrawables = false;

    /**
     * Drawn as the text view's background, not as an icon, and its state follows presses and
     * enabling.
     */
    private Drawable titleDrawable;
    private Drawable titleDrawableTop;
    private Drawable titleDrawableBottom;
    private Drawable titleDrawableLeft;
    private Drawable titleDrawableRight;

    public RoundCornerButton(Context context) {
        this(context,null);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyAttributes(AttributeSet attrs) {
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornerButton);
        final Resources res = getResources();
        final DisplayMetrics metrics = res.getDisplayMetrics();

        ColorStateList textColor = ta.getColorStateList(R.styleable.RoundCornerButton_titleColor);
        // Default text size: 12 sp converted to pixels and truncated, for example 12 × scaled
        // density 2.0 = 24 px. It is used when titleSize is absent.
        int defautSize =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics);
        // getDimension returns pixels, which is why setTextSize below uses COMPLEX_UNIT_PX.
        float textSize = ta.getDimension(R.styleable.RoundCornerButton_titleSize, defautSize);
        String title = ta.getString(R.styleable.RoundCornerButton_titleText);
        titleDrawable = ta.getDrawable(R.styleable.RoundCornerButton_titleDrawable);
        titleDrawableTop = ta.getDrawable(R.styleable.RoundCornerButton_titleDrawableTop);
        titleDrawableBottom = ta.getDrawable(R.styleable.RoundCornerButton_titleDrawableBottom);
        titleDrawableLeft = ta.getDrawable(R.styleable.RoundCornerButton_titleDrawableLeft);
        titleDrawableRight = ta.getDrawable(R.styleable.RoundCornerButton_titleDrawableRight);
        int textDrawablePadding = ta.getDimensionPixelSize(R.styleable.RoundCornerButton_titleDrawablePadding, 0);
        normalColor = ta.getColor(R.styleable.RoundCornerButton_btnNormalColor, 0);
        pressedColor = ta.getColor(R.styleable.RoundCornerButton_btnPressedColor, 0);
        disabledColor = ta.getColor(R.styleable.RoundCornerButton_btnDisEnableColor, 0);
        int radius = ta.getDimensionPixelSize(R.styleable.RoundCornerButton_btnCornerRadius, 0);
        int elevation = ta.getDimensionPixelSize(R.styleable.RoundCornerButton_btnElevation, 0);
        int titlePaddingTop = ta.getDimensionPixelSize(R.styleable.RoundCornerButton_titlePaddingTop, 0);
        int titlePaddingBottom = ta.getDimensionPixelSize(R.styleable.RoundCornerButton_titlePaddingBottom, 0);

        // No attribute is read after this point, so the array can be recycled here.
        ta.recycle();

        // Corner-overlap prevention and compat padding keep the content inside the rounded corners
        // and leave room for the shadow.
        setPreventCornerOverlap(true);
        setUseCompatPadding(true);

        // Must run before the hasDrawables check below, because it sets that flag.
        setDrawableBounds(titleDrawableTop, titleDrawableBottom, titleDrawableLeft, titleDrawableRight);

        buttonTextView = new TextView(getContext());
        // 处理下渐变色
        if (titleDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                buttonTextView.setBackground(titleDrawable);
            } else {
                buttonTextView.setBackgroundDrawable(titleDrawable);
            }
            // Starts the background in the enabled, not-pressed state, the same array used on
            // release.
            titleDrawable.setState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed});
        }
        if (textColor != null) {
            buttonTextView.setTextColor(textColor);
        }
        if (normalColor != 0) {
            setCardBackgroundColor(normalColor);
        }
        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        buttonTextView.setText(title);
        buttonTextView.setPadding(0, titlePaddingTop, 0, titlePaddingBottom);
        buttonTextView.setGravity(Gravity.CENTER);
        // setCompoundDrawables uses each drawable's current bounds, which setDrawableBounds set
        // from its minimum size.
        buttonTextView.setCompoundDrawables(titleDrawableLeft, titleDrawableTop, titleDrawableRight, titleDrawableBottom);
        buttonTextView.setCompoundDrawablePadding(textDrawablePadding);
        // With drawables, the wrapped and centred text keeps the icons beside the text. Without
        // them, the text spans the card, centred also where the card is taller than the text.
        if (hasDrawables) {
            addView(buttonTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            addView(buttonTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }

        // 0 keeps CardView's default radius.
        if (radius != 0) {
            setRadius(radius);
        }

        if (elevation != 0) {
            // The card's own elevation draws a shadow on every API level.
            setCardElevation(elevation);
        }

        invalidate();
    }

    /**
     * Each non-null drawable gets bounds (0, 0, minimum width, minimum height), so a 24×24 icon
     * gets 0, 0, 24, 24. Any one non-null drawable sets hasDrawables.
     */
    private void setDrawableBounds(Drawable drawableTop, Drawable drawableBottom, Drawable drawableLeft, Drawable drawableRight) {
        if (drawableTop != null) {
            hasDrawables = true;
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        }

        if (drawableBottom != null) {
            hasDrawables = true;
            drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
        }

        if (drawableLeft != null) {
            hasDrawables = true;
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }

        if (drawableRight != null) {
            hasDrawables = true;
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
    }

    public TextView getButtonTextView() {
        return buttonTextView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button skips the colour changes but still passes the event to CardView.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (pressedColor != 0) {
                        setCardBackgroundColor(pressedColor);
                    }
                    if (titleDrawable != null) {
                        titleDrawable.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Within the view's own width and height, the pressed look stays. For example,
                    // with width 200, x = 250 switches back to normal while the finger is still
                    // down.
                    if (event.getX() >= 0 && event.getX() <= getRight() - getLeft() && event.getY() <= (getBottom() - getTop()) && event.getY() >= 0) {
                        if (pressedColor != 0) {
                            setCardBackgroundColor(pressedColor);
                        }
                        if (titleDrawable != null) {
                            titleDrawable.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
                        }
                    } else {
                        if (normalColor != 0) {
                            setCardBackgroundColor(normalColor);
                        }
                        if (titleDrawable != null) {
                            titleDrawable.setState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed});
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (normalColor != 0) {
                        setCardBackgroundColor(normalColor);
                    }
                    if (titleDrawable != null) {
                        titleDrawable.setState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed});
                    }
                    break;
                // Any other action, such as cancel, restores the normal look.
                default:
                    if (normalColor != 0) {
                        setCardBackgroundColor(normalColor);
                    }
                    if (titleDrawable != null) {
                        titleDrawable.setState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed});
                    }
                    break;
            }
        }
        // Returning super's result keeps CardView's click and press handling.
        return super.onTouchEvent(event);
    }

    public void setButtonText(String text) {
        buttonTextView.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling while normalColor is 0, or disabling while disabledColor is 0, changes neither
        // the card colour nor titleDrawable. Only the enabled flag changes.
        if (enabled && normalColor != 0) {
            setCardBackgroundColor(normalColor);
            if (titleDrawable != null) {
                titleDrawable.setState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed});
            }
        } else if (!enabled && disabledColor != 0) {
            setCardBackgroundColor(disabledColor);
            if (titleDrawable != null) {
                titleDrawable.setState(new int[]{-android.R.attr.state_enabled});
            }
        }
        super.setEnabled(enabled);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // buttonTextView is created only inside applyAttributes, which also runs without
        // attributes so that setButtonText and getButtonTextView always have a text view.
        applyAttributes(attrs);
    }


}
