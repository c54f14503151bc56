/*
 * Shows a block of text that can be clipped to a set number of lines and animates its own height
 * when the toggle child, or optionally the text itself, is clicked. setText or bindExpandState
 * sets needsRemeasure, and the next onMeasure measures the text with no line limit, records its
 * full height, applies the line limit when expanded is true, and records the clipped height.
 * onClick flips expanded, updates the toggle's label or icon and runs ExpandViewAnimation between
 * the current height and one of those recorded heights, blocking touches until it ends. The text
 * and toggle children are picked up in onFinishInflate, so setText needs inflation to have
 * finished first.
 */
package com.wellebex.ui.expandabletextview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellebex.R;

public class ExpandableV2TextView extends FrameLayout implements View.OnClickListener {

  /**
   * Used when the layout gives no maxCollapsedLines attribute.
   */
  private static final int DEFAULT_MAX_COLLAPSED_LINES = 8;

  private static final int DEFAULT_ANIM_DURATION = 300;

  private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

  protected TextView textView;

  protected View toggleView;

  /**
   * While true, onMeasure limits the text to maxCollapsedLines and the toggle shows expandText or
   * expandDrawable.
   */
  private boolean expanded = true;
  /**
   * Read only in findChildViews, so it has to be set through the layout attribute to make text
   * clicks toggle the state.
   */
  private boolean textClickable = false;
  /**
   * When false, the view can leave the clipped state once, and then the toggle is hidden and
   * further clicks are ignored.
   */
  private boolean collapsible = true;

  /**
   * True from a click until the animation ends, and onInterceptTouchEvent uses it to keep touches
   * from the children.
   */
  private boolean animating;

  /**
   * Set by setText and cleared by the next onMeasure, so the two-pass measurement runs once per
   * text change.
   */
  private boolean needsRemeasure;

  private int maxCollapsedLines;

  /**
   * Container height minus text height, which is the space taken by the toggle and padding; the
   * animation subtracts it so the text's max height follows the container.
   */
  private int heightOffset;

  /**
   * Measured height with the line limit applied, used as the end height when expanded becomes
   * true.
   */
  private int expandedHeight;
  /**
   * Full height of the unclipped text, filled in by onMeasure.
   */
  private int textHeight;
  /**
   * When not zero, this is the end height used when expanded becomes false instead of the computed
   * full height.
   */
  private int maxHeight;

  private int animDuration;

  private float animAlphaStart;

  /**
   * Key under which the state is stored in expandStates.
   */
  private int position;

  private SparseBooleanArray expandStates;

  private Drawable expandDrawable;
  private Drawable collapseDrawable;
  private String expandText;
  private String  collapseText;

  private ExpandStateListener expandStateListener;

  /**
   * 设置状态监听器接口
   */
  public interface ExpandStateListener {
    /**
     * isExpanded is passed as the negation of the field, so it is true when the text is shown in
     * full.
     */
    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }

  public ExpandableV2TextView(Context context) {
    this(context, null);
  }

  public ExpandableV2TextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public ExpandableV2TextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs);
  }

  /**
   * 根据版本设置View的透明度
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private static void setViewAlpha(View view, float alpha) {
    // On Honeycomb and later alpha is set directly; older systems use a zero-length AlphaAnimation
    // with fill-after to hold that alpha.
    if (hasHoneycomb()) {
      view.setAlpha(alpha);
    } else {
      AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
      alphaAnimation.setDuration(0);
      alphaAnimation.setFillAfter(true);
      view.startAnimation(alphaAnimation);
    }
  }

  /**
   * 第一个子View作为文本，第二个子View作为展开/收起按钮
   */
  private void findChildViews() {
    // The text is taken only when the first child is a TextView; setText and onMeasure use it
    // without a null check.
    if ((getChildCount() > 0) && (getChildAt(0) instanceof TextView)) {
      textView = (TextView) getChildAt(0);
      if (textClickable) {
        textView.setOnClickListener(this);
      }
    }
    if ((getChildCount() > 1)) {
      toggleView = getChildAt(1);
      // The toggle's initial label or icon matches the current value of expanded.
      if (toggleView instanceof TextView) {
        ((TextView) toggleView).setText(expanded ? expandText : collapseText);
      } else if (toggleView instanceof ImageButton) {
        ((ImageButton) toggleView).setImageDrawable(expanded ? expandDrawable : collapseDrawable);
      }
      toggleView.setOnClickListener(this);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
    final Resources res = context.getResources();
    if (isLollipopOrLater()) {
      return res.getDrawable(id, context.getTheme());
    } else {
      return res.getDrawable(id);
    }
  }

  /**
   * Adds the bottom of the last line to the compound paddings, for example 10 lines of 20 px with
   * 4 px top and bottom padding gives 200 + 4 + 4 = 208. This needs a layout, so it is only called
   * after measuring.
   */
  private static int getTextHeight(@NonNull TextView textView) {
    Layout layout = textView.getLayout();
    return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView
            .getCompoundPaddingBottom();
  }

  /**
   * 初始化一些属性参数值
   */
  private void initAttributes(AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
    maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
    animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
    animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
    expandDrawable = a.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
    collapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);

    // Zero means no fixed height for the unclipped state.
    maxHeight = a.getDimensionPixelSize(R.styleable.ExpandableTextView_maxHeight, 0);
    textClickable = a.getBoolean(R.styleable.ExpandableTextView_cantextclick, false);
    collapsible = a.getBoolean(R.styleable.ExpandableTextView_cancollapse, true);
    expandText = a.getString(R.styleable.ExpandableTextView_expandText);
    collapseText = a.getString(R.styleable.ExpandableTextView_collapseText);

    if (expandDrawable == null) {
      expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_small_holo_light);
    }
    if (collapseDrawable == null) {
      collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_collapse_small_holo_light);
    }

    a.recycle();
    // Stays hidden until setText receives non-empty text.
    setVisibility(View.GONE);
  }

  /**
   * 系统版本是否不低于3.0
   */
  private static boolean hasHoneycomb() {
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
  }

  private static boolean isLollipopOrLater() {
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
  }

  public
  @Nullable
  CharSequence getText() {
    // Returns an empty string instead of null before the text child is found.
    if (textView == null) {
      return "";
    }
    return textView.getText();
  }

  public TextView getmTv() {
    return textView;
  }

  @Override
  public void onClick(View view) {
    // onMeasure leaves the toggle GONE when the text fits in maxCollapsedLines, so there is
    // nothing to toggle and the click is ignored.
    if (toggleView.getVisibility() != View.VISIBLE) {
      return;
    }

    // A non-collapsible view already showing the full text ignores clicks.
    if (!expanded && !collapsible) {
      return;
    }

    expanded = !expanded;

    if (toggleView instanceof TextView) {
      ((TextView) toggleView).setText(expanded ? expandText : collapseText);
    } else if (toggleView instanceof ImageButton) {
      ((ImageButton) toggleView).setImageDrawable(expanded ? expandDrawable : collapseDrawable);
    }

    // After a non-collapsible view moves to the full text, the toggle disappears so it cannot clip
    // again.
    if (!expanded && !collapsible) {
      toggleView.setVisibility(View.GONE);
    }

    // Stores the new state so a recycled row can restore it through bindExpandState.
    if (expandStates != null) {
      expandStates.put(position, expanded);
    }

    animating = true;

    Animation animation;
    if (expanded) {
      // Shrinks from the current height back to the clipped height recorded in onMeasure.
      animation = new ExpandViewAnimation(this, getHeight(), expandedHeight);
    } else {
      // Current height plus the text's missing height, for example 300 + (500 + 40 - 260) = 580
      // with a 500 px full text, a 40 px toggle and a 260 px clipped text.
      int startHeight = maxHeight == 0 ? getHeight() + (textHeight + toggleView.getHeight() - textView.getHeight()) : maxHeight;
      animation = new ExpandViewAnimation(this, getHeight(), startHeight);
    }

    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // The text starts at the reduced alpha and fades back in as the animation runs.
        ExpandableV2TextView.setViewAlpha(textView, animAlphaStart);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Removes the fill-after transformation, while the last height written to the layout
        // params stays in place.
        clearAnimation();
        animating = false;

        if (expandStateListener != null) {
          expandStateListener.onExpandStateChanged(textView, !expanded);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    // Cancels any animation still running so only one drives the height.
    clearAnimation();
    startAnimation(animation);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    findChildViews();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Swallows every touch while animating so the children cannot start another toggle
    // mid-animation.
    return animating;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Without a pending text change, or while hidden, a plain measure keeps the current line
    // limit.
    if (!needsRemeasure || getVisibility() == GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    needsRemeasure = false;

    // Hides the toggle and lifts the line limit so the first pass measures the whole text.
    toggleView.setVisibility(GONE);
    textView.setMaxLines(Integer.MAX_VALUE);

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Short text stays unclipped with the toggle GONE, and onClick then ignores clicks.
    if (textView.getLineCount() <= maxCollapsedLines) {
      return;
    }

    textHeight = getTextHeight(textView);

    if (expanded) {
      textView.setMaxLines(maxCollapsedLines);
    }

    // The second pass measures with the toggle visible and, when expanded is true, with the text
    // clipped.
    toggleView.setVisibility(VISIBLE);

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (expanded) {
      // Posted because the actual heights are only known after this layout pass finishes.
      textView.post(new Runnable() {
        @Override
        public void run() {
          heightOffset = getHeight() - textView.getHeight();
        }
      });

      // Taken from the second pass, so it includes the clipped text and the visible toggle.
      expandedHeight = getMeasuredHeight();
    }
  }

  public void bindExpandState(@Nullable CharSequence text, @NonNull SparseBooleanArray expandStates, int position) {
    this.expandStates = expandStates;
    this.position = position;

    // Positions never stored default to true, which is the clipped state.
    boolean isExpandStates = expandStates.get(position, true);

    clearAnimation();
    expanded = isExpandStates;

    if (toggleView instanceof TextView) {
      ((TextView) toggleView).setText(isExpandStates ? expandText : collapseText);
    } else if (toggleView instanceof ImageButton) {
      ((ImageButton) toggleView).setImageDrawable(isExpandStates ? expandDrawable : collapseDrawable);
    }

    setText(text);
    // Clears any fixed height left by an earlier animation on a recycled view, so the new text can
    // size itself; layout params must already be set.
    getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;

    requestLayout();
  }

  public void setOnExpandStateChangeListener(@Nullable ExpandStateListener listener) {
    expandStateListener = listener;
  }

  public void setText(@Nullable CharSequence text) {
    // The text child must exist, so this requires inflation to have finished.
    needsRemeasure = true;

    textView.setText(text);

    setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
  }

  /**
   * Changes the container height linearly from startHeight to endHeight over animDuration.
   */
  class ExpandViewAnimation extends Animation {

    private final int startHeight;
    private final int endHeight;
    private final View view;

    public ExpandViewAnimation(View v, int startHeight, int endHeight) {
      view = v;
      this.startHeight = startHeight;
      this.endHeight = endHeight;
      setDuration(animDuration);
    }

    @Override
    protected void applyTransformation(float Factor, Transformation t) {
      // For example, going from 200 to 600 at a factor of 0.5 gives 200 + 400 * 0.5 = 400.
      int newHeight = (int) (startHeight + (endHeight - startHeight) * Factor);

      textView.setMaxHeight(newHeight - heightOffset);

      // Alpha rises linearly from animAlphaStart to 1, and is left alone when the start is already
      // 1.
      if (Float.compare(animAlphaStart, 1.0f) != 0) {
        ExpandableV2TextView.setViewAlpha(textView, animAlphaStart + (Factor * (1.0f - animAlphaStart)));
      }

      // The height goes through the layout params each frame, so the parent lays out the view at
      // the new size.
      view.getLayoutParams().height = newHeight;
      view.requestLayout();
    }

    public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
      return true;
    }
  }
}
