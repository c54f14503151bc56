/*
 * Shows a map of tag strings as a wrapped or single-row set of text chips, optionally followed by
 * an input field that turns typed text into a new tag. setTags builds one LinearLayout-wrapped
 * TextView per map entry in insertion order, then the wrapped EditText from createEditText. Every
 * edit, deletion or refresh rebuilds all children from that same shared map. Children are
 * positioned during onMeasure by layoutFlowChildren or layoutSingleLineChildren, which also return
 * the content height. Click and long-click handlers go through updateTagStates, which recolors
 * chips and, when deletion is on, opens a popup whose delete action removes the entry and rebuilds
 * the view.
 */
package com.wellebex.ui.tageditview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.tageditview.R;
import com.wellebex.ui.bubbleview.BubblePopupWindow;
import com.wellebex.ui.edittext.EmojiInputWatcher;

import java.util.LinkedHashMap;

public class TagCloudEditView extends ViewGroup {

    /**
     * Transparent color resource id; it is the default for all four background attributes and
     * clears the input field's background when it loses focus.
     */
    private static final int transparentColor = android.R.color.transparent;
    private static final int defaultBorder = 6;
    private static final int defaultBorderHorizontal = 8;
    private static final int defaultBorderVertical = 5;
    private static final int defaultInset = 0;
    private static final int defaultOffset = 0;
    private static final int unlimitedLength = Integer.MAX_VALUE;
    private static final boolean defaultEditable = false;
    private static final boolean defaultAllowDuplicates = false;
    /**
     * Because this equals 1, tags created from the input field start out selected; it is also
     * stored as each chip's view tag.
     */
    private static final int defaultTagState = 1;
    private static final boolean defaultShowHtml = false;
    /**
     * Marks that no chip has been replaced by the overflow marker yet during single-line layout.
     */
    private static final int noneValue = -1;
    private static final boolean defaultCanEdit = false;
    private static final int unsetValue = -1;
    private static final boolean defaultCanTagClick = false;
    private static final int defaultTextSizeSp = 14;
    /**
     * Default layout resource handed to the bubble popup through setBubbleContent.
     */
    private static final int defaultItemLayout = R.layout.wellebex_popup_view;
    /**
     * Recreated by every showDeletePopup call; the delete handler dismisses whichever popup was
     * shown last.
     */
    private BubblePopupWindow popupWindow;
    public OnEditDoneListener editDoneListener;
    private OnTagClickListener tagClickListener;
    private OnEditChangeListener editChangeListener;
    private OnTagLongClickListener tagLongClickListener;

    /**
     * Tag text mapped to its selected flag. Iteration order is display order and supplies the
     * position reported to listeners. setTags stores the caller's map itself, so tags added or
     * deleted in this view change that map.
     */
    private LinkedHashMap<String, Boolean> tags;
    private SparseArray<Boolean> checkedStates = null;
    private boolean canDelete;
    private boolean canTagClick;
    private boolean showHtml = defaultShowHtml;
    // attrs begin

    private float textSize;
    private final int textColor;
    private final int editTextColor;
    private final int checkedTextColor;
    private final int backgroundRes;
    private final int selectedBackgroundRes;
    private final int editBackgroundRes;
    private final int checkedBackgroundRes;
    private final int border;
    private final int itemBorderHorizontal;
    private final int itemBorderVertical;
    private final boolean singleLine;
    private final boolean itemSingleLine;
    private final int padding;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;
    private final int margin;
    private final int marginLeft;
    private final int marginTop;
    private final int marginRight;
    private final int marginBottom;
    private final boolean canEdit;
    private final String editHint;
    private final int editMaxLength;

    // attrs end
    private EditText editText;
    private Context context;
    /**
     * Spec sizes from the latest onMeasure; width is the wrap threshold used by both layout
     * helpers.
     */
    private int width;
    private int height;
    private final int itemLayout;
    /**
     * Zero means no cap; otherwise the input field is added only while there are fewer tags than
     * this.
     */
    private int maxTagLength;
    private final boolean showDeleteDraw;

    /**
     * Delegates to the attribute constructor with no attributes, so every value falls back to its
     * default.
     */
    public TagCloudEditView(Context context) {
        this(context, null);
        this.context = context;
    }

    public TagCloudEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Reads styled attributes from the theme; anything not set in XML takes the matching default
     * constant.
     */
    public TagCloudEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudEditView, defStyleAttr, defStyleAttr);
        // 14 sp is converted to pixels and truncated to whole pixels; at a scaled density of 2.0
        // this gives 28.
        float defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSizeSp, getResources().getDisplayMetrics());
        textSize = defaultSize;
        // Kept in pixels, which is why chips and the input field apply it with COMPLEX_UNIT_PX.
        textSize = a.getDimension(R.styleable.TagCloudEditView_tcevTextSize, defaultSize);
        textColor = a.getColor(R.styleable.TagCloudEditView_tcevTextColor, -1);
        editTextColor = a.getColor(R.styleable.TagCloudEditView_tcevEditTextColor, -1);
        checkedTextColor = a.getColor(R.styleable.TagCloudEditView_tcevTextCheckedColor, -1);
        backgroundRes = a.getResourceId(R.styleable.TagCloudEditView_tcevBackground, transparentColor);
        selectedBackgroundRes = a.getResourceId(R.styleable.TagCloudEditView_tcevSelectedBackground, transparentColor);
        editBackgroundRes = a.getResourceId(R.styleable.TagCloudEditView_tcevEditBackground, transparentColor);
        checkedBackgroundRes = a.getResourceId(R.styleable.TagCloudEditView_tcevCheckedBackground, transparentColor);
        border = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevBorder, defaultBorder);
        itemBorderHorizontal = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevItemBorderHorizontal, defaultBorderHorizontal);
        itemBorderVertical = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevItemBorderVertical, defaultBorderVertical);
        canTagClick = a.getBoolean(R.styleable.TagCloudEditView_tcevCanTagClick, defaultCanTagClick);
        singleLine = a.getBoolean(R.styleable.TagCloudEditView_tcevSingleLine, false);
        showHtml = a.getBoolean(R.styleable.TagCloudEditView_tcevShowHtml, defaultShowHtml);
        itemSingleLine = a.getBoolean(R.styleable.TagCloudEditView_tcevItemSingleLine, false);
        padding = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevPadding, defaultInset);
        paddingLeft = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevPaddingLeft, defaultInset);
        paddingTop = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevPaddingTop, defaultInset);
        paddingRight = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevPaddingRight, defaultInset);
        paddingBottom = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevPaddingBottom, defaultInset);
        margin = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevMargin, defaultOffset);
        marginLeft = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevMarginLeft, defaultOffset);
        marginTop = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevMarginTop, defaultOffset);
        marginRight = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevMarginRight, defaultOffset);
        marginBottom = a.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevMarginBottom, defaultOffset);

        canEdit = a.getBoolean(R.styleable.TagCloudEditView_tcevCanEdit, defaultCanEdit);
        editHint = a.getString(R.styleable.TagCloudEditView_tcevEditHint);
        itemLayout = a.getResourceId(R.styleable.TagCloudEditView_tcevItemLayout, defaultItemLayout);
        canDelete = a.getBoolean(R.styleable.TagCloudEditView_tcevCanDelete, false);
        // With the default Integer.MAX_VALUE, the length filter in createEditText never truncates
        // input.
        editMaxLength = a.getInteger(R.styleable.TagCloudEditView_tcevEditMaxLength, unlimitedLength);
        showDeleteDraw = a.getBoolean(R.styleable.TagCloudEditView_tcevShowDeleteDraw, false);
        a.recycle();
    }

    /**
     * 添加editText
     */
    @SuppressLint("ResourceAsColor")
    private void createEditText() {
        // Without canEdit no input field exists, editText stays null, and setEditView does
        // nothing.
        if (!canEdit) {
            return;
        }

        try {
            //添加layout
            LinearLayout linearLayout = new LinearLayout(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
            editText = new EditText(context);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setViewMargin(textParams);
            editText.setLayoutParams(textParams);
            editText.setSingleLine();
            setViewPadding(editText);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editText.setTextColor(textColor);
            editText.addTextChangedListener(new EmojiInputWatcher(editText));
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editMaxLength)});
            // The hint color is applied only when a non-empty hint is configured.
            if (editHint != null && !"".equals(editHint)) {
                editText.setHint(editHint);
                editText.setHintTextColor(editTextColor);
            } else {
                editText.setHint("");
            }
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setOnEditorActionListener(editorActionListener);
            editText.setOnFocusChangeListener(focusChangeListener);
            // Reports every change with the field's full current text, not just the changed range.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (editChangeListener != null) {
                        editChangeListener.onEditChange(editText, s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

            });
            linearLayout.addView(editText);
            this.addView(linearLayout);
        } catch (Exception e) {
        }
    }

    public void hideEditView() {
        setEditView(false);
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCanTagClick() {
        return canTagClick;
    }

    public void showEditView() {
        setEditView(true);
    }

    /**
     * On the Done action, turns the trimmed text into a tag and rebuilds the view. Blank input or
     * any other action returns false, so the system handles it as usual.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String inputStr = editText.getText().toString().trim();
                if (inputStr.length() == 0)
                    return false;
                boolean selected = defaultTagState == 1;
                if (tags == null) {
                    tags = new LinkedHashMap<>();
                }
                // A duplicate keeps its old selected flag but is removed and reinserted, which
                // moves it to the end of the LinkedHashMap order; entering "b" into {a, b, c}
                // yields {a, c, b}.
                if (tags.containsKey(inputStr)) {
                    selected = tags.get(inputStr);
                    tags.remove(inputStr);
                }
                tags.put(inputStr, selected);
                // The rebuild replaces the field with a new, empty EditText, so inputStr has to be
                // read before this call.
                refreshTags(tags);
                ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (editDoneListener != null) {
                    editDoneListener.onEditDone(TagCloudEditView.this, inputStr);
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Shows the edit background only while the field has focus.
     */
    View.OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                editText.setBackgroundResource(editBackgroundRes);
            } else {
                editText.setBackgroundResource(transparentColor);
            }
        }
    };

    /**
     * Children are already positioned in onMeasure by the layout helpers, so nothing is done here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * Places children left to right and starts a new row when the next right edge plus margins
     * passes the view width; returns the content height. With defaults (border 6, horizontal 8,
     * vertical 5), a width of 300 and three 100x40 chips: chip 1 spans 14..114, chip 2 spans
     * 120..220, chip 3 gives r=318, so 332>300 wraps it to 14..114 on a row with bottom 91, and
     * the result is 97.
     */
    private int layoutFlowChildren(int l, int t) {
        int r = l;
        int b = t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            r += width + border;
            // The first child sets the first row's bottom, so t only matters when there are no
            // children; then the result is t + border.
            if (i == 0) {
                b = height + border;
            }
            //如果多出一行
            if (itemBorderHorizontal + r + border > this.width && r != (width + border)) {
                b += itemBorderVertical + height;
                r = width + border;
                child.layout(itemBorderHorizontal + border, b - height, r + itemBorderHorizontal, b);
            } else {
                child.layout(r - width + itemBorderHorizontal, b - height, r + itemBorderHorizontal, b);
            }

        }
        return b + border;
    }

    /**
     * Keeps every chip on one row. The first chip past the view width is turned into a "···"
     * marker, and every chip after it is hidden. The result is the bottom of the row plus border.
     */
    private int layoutSingleLineChildren(int l, int t) {
        int r = l;
        int b = t;
        int width;
        int height;

        r += border;
        //超出多少item开始隐藏
        int singleLineHide = noneValue;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
            r += width + border;
            if (i == 0) {
                b = height + border;
            }
            //如果多出一行
            if (singleLineHide == noneValue && this.width != 0 && ((r + itemBorderHorizontal + border) > this.width) && i > 0) {
                LinearLayout linearLayout = (LinearLayout) child;
                TextView c = (TextView) linearLayout.getChildAt(0);
                String text = c.getText().toString();
                // The chip already shows the marker from an earlier pass and still overflows, so
                // the previous chip takes the marker and this one is hidden.
                if ("···".equals(text)) {
                    singleLineHide = i - 1;
                    LinearLayout linearLayout1 = (LinearLayout) getChildAt(singleLineHide);
                    TextView c1 = (TextView) linearLayout1.getChildAt(0);
                    c1.setText("···");
                    child.setVisibility(GONE);
                } else {
                    // The chip text is changed in place; the map is unchanged. This chip is not
                    // laid out in this pass, so its shorter text is placed on a later measure.
                    c.setText("···");
                    singleLineHide = i;
                }
            } else {
                //处理显示隐藏
                if (singleLineHide != noneValue && i > singleLineHide) {
                    child.setVisibility(GONE);
                } else {
                    child.layout(r - width + itemBorderHorizontal, b - height, r + itemBorderHorizontal, b);
                }
            }
        }
        return b + border;
    }

    private void onMeasureHook(int widthMeasureSpec, int heightMeasureSpec) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures children with the parent's specs, then positions them right away. Width is
        // always the spec size. Height is the spec size only for EXACTLY; otherwise it is the
        // content height returned by the layout helper.
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        onMeasureHook(widthMeasureSpec, heightMeasureSpec);
        int c = itemBorderVertical;
        if (singleLine) {
            c = layoutSingleLineChildren(0, itemBorderVertical);
        } else {
            c = layoutFlowChildren(0, itemBorderVertical);
        }
        setMeasuredDimension(width, specMode == MeasureSpec.EXACTLY ? height : c);
    }


    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    public int getTagSize() {
        // Returns 0 when no map has been set.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In single-line mode with tag clicks off, every touch is consumed here, so no chip or
        // input field receives it.
        if (this.canTagClick == false && this.singleLine) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Receives this view and the trimmed chip text after the delete action has run.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, String text);
    }

    public interface OnEditChangeListener {
        void onEditChange(View view, String text);
    }

    public interface OnEditDoneListener {
        void onEditDone(View view, String text);
    }

    /**
     * position is the tag's index in map order at the time setTags built the chip.
     */
    public interface OnTagClickListener {
        void onTagClick(View view, int position, String text);
    }

    public interface OnTagLongClickListener {
        void onTagLongClick(View view, int position, String text);
    }

    /**
     * Takes effect on the next setTags or refreshTags.
     */
    public void setMaxTagLength(int maxTagLength) {
        this.maxTagLength = maxTagLength;
    }

    /**
     * Click listeners are attached when chips are built, so this changes click handling only after
     * the next rebuild.
     */
    public void setmCanTagClick(boolean canTagClick) {
        this.canTagClick = canTagClick;
    }

    /**
     * Long-click wiring and popups depend on this at build time and on each tap, so it takes full
     * effect after the next rebuild.
     */
    public void setmCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setOnEditDoneListener(OnEditDoneListener editDoneListener) {
        this.editDoneListener = editDoneListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setOnEditChangeListener(OnEditChangeListener editChangeListener) {
        this.editChangeListener = editChangeListener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener tagLongClickListener) {
        this.tagLongClickListener = tagLongClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    // dispatch event to the client callback
    private boolean dispatchTagLongClick(String tag, int position, View view) {
        // Recolors chips, and may open the delete popup, before the long-click listener is
        // notified.
        updateTagStates(view, tag);
        if (tagLongClickListener != null) {
            tagLongClickListener.onTagLongClick(this, position, tag);
        }
        // Consumes the long press, so no click follows on release.
        return true;
    }

    // dispatch event to the client callback
    private void dispatchTagClick(String tag, int position, View view) {
        // The same state update as a long click, so with canDelete a plain tap also opens the
        // delete popup.
        updateTagStates(view, tag);
        if (tagClickListener != null) {
            tagClickListener.onTagClick(this, position, tag);
        }
    }

    private OnDeleteClickListener deleteClickListener;

    /**
     * Removes the tag whose trimmed chip text equals a map key. If no key matches, for example a
     * key stored with surrounding spaces or rendered from HTML, nothing is removed, but the
     * listener is still called.
     */
    private void onDeleteClicked(TextView tv, View v) {
        popupWindow.dismiss();
        String text = tv.getText().toString().trim();
        // removeTag rebuilds every chip, so tv is detached from this view afterward.
        removeTag(text);
        if (deleteClickListener != null) {
            deleteClickListener.onDeleteClick(this, text);
        }
    }

    /**
     * Restores a chip after its popup closes. The background follows the map, and a missing key
     * counts as unselected through applyTagBackground's null check. The text color returns to
     * textColor even for selected tags.
     */
    private void onDeletePopupDismissed(TextView tv) {
        String text = tv.getText().toString().trim();
        Boolean selected = tags.get(text);
        applyTagBackground(tv, text, selected);
        tv.setTextColor(textColor);
    }

    private void setDeleteViewPadding(View view) {
        // Same priority as setViewPadding: per-side values win if any is nonzero, then uniform
        // padding, then a fallback of 30,45,30,45 pixels, which is taller than a chip's default.
        if (paddingLeft == 0 && paddingTop == 0 && paddingRight == 0 && paddingBottom == 0) {
            if (padding != 0) {
                view.setPadding(padding, padding, padding, padding);
            } else {
                view.setPadding(30, 45, 30, 45);
            }
        } else {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    private void removeTag(String tag) {
        // The view is rebuilt only when the key exists.
        if (tags.containsKey(tag)) {
            tags.remove(tag);
            refreshTags(tags);
        }
    }

    /**
     * Walks every wrapper. The input field gets its focus-dependent background back, and the
     * touched chip gets checked colors plus the delete popup if canDelete. Other chips are reset
     * to their map state only when canDelete is set, so without it, earlier checked chips stay
     * checked.
     */
    private void updateTagStates(View view, String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout tagLayout = (LinearLayout) child;
                View childrenView = tagLayout.getChildAt(0);
                if (childrenView instanceof EditText) {
                    // editText refers to the field from the latest build, which is the one inside
                    // this wrapper.
                    if (editText.isFocused()) {
                        editText.setBackgroundResource(editBackgroundRes);
                    } else {
                        editText.setBackgroundResource(transparentColor);
                    }
                } else if (childrenView instanceof TextView) {
                    if (childrenView == view) {
                        childrenView.setBackgroundResource(checkedBackgroundRes);
                        ((TextView) childrenView).setTextColor(checkedTextColor);
                        if (canDelete) {
                            showDeletePopup((TextView) childrenView, 0);
                        }
                    } else {
                        if (canDelete) {
                            String childTag = ((TextView) childrenView).getText().toString().trim();
                            applyTagBackground((TextView) childrenView, childTag, tags.get(childTag));
                            ((TextView) childrenView).setTextColor(textColor);
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    private void toggleSelection(View view, int position) {
        if (!canEdit) {
            if (this.checkedStates == null) {
                this.checkedStates = new SparseArray<>();
            }
            Boolean isChecked = this.checkedStates.get(position);
            if (isChecked != null && isChecked) {
                this.checkedStates.put(position, false);
                view.setBackgroundResource(backgroundRes);

            } else {
                this.checkedStates.put(position, true);
                view.setBackgroundResource(selectedBackgroundRes);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(selectedBackgroundRes);
                }
            }
        }
    }

    private void applyTagBackground(TextView tagTextView, String tag, Boolean selected) {
        // A null or false flag gives the unselected background.
        if (selected != null && selected) {
            tagTextView.setBackgroundResource(selectedBackgroundRes);
        } else {
            tagTextView.setBackgroundResource(backgroundRes);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void showDeletePopup(final TextView tagTextView, int delay) {
        // A new popup and label are built on every call, and the popup is anchored above the
        // tapped chip.
        popupWindow = new BubblePopupWindow(context);
        TextView tv = new TextView(context);
        LayoutParams originalParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(originalParams);
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setText("删除");
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(v -> onDeleteClicked(tagTextView, v));
        setDeleteViewPadding(tv);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> onDeletePopupDismissed(tagTextView));
        int offset = 0;
        // Both views are measured unconstrained so their natural widths can be compared before the
        // popup is shown.
        tv.measure(MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        tagTextView.measure(MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        // A 120 px chip and a 60 px label give an offset of 30, which centers the label;
        // leftpadding then becomes 30, half the label.
        int measuredWidth = (tagTextView.getMeasuredWidth() - tv.getMeasuredWidth()) / 2;
        int leftpadding = tagTextView.getMeasuredWidth() / 2;
        int[] location = new int[2];
        tagTextView.getLocationOnScreen(location);
        int right = location[0] + tagTextView.getMeasuredWidth();
        // When the chip's right edge on screen lies left of the label width, for example a chip
        // ending at x=50 with a 60 px label, offset stays 0 and leftpadding stays half the chip
        // width.
        boolean isleft = right < tv.getMeasuredWidth();
        if (!isleft) {
            offset = measuredWidth;
            leftpadding = tv.getMeasuredWidth() / 2;
        }
        popupWindow.setBubbleContent(tv, leftpadding, itemLayout);
        popupWindow.showWithGravity(tagTextView, Gravity.TOP, offset);
    }

    /**
     * Rebuilds all children from the map: one wrapped TextView per key in iteration order, then
     * possibly the input field last.
     */
    public void setTags(LinkedHashMap<String, Boolean> tags) {
        this.tags = tags;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        removeAllViews();

        if (this.tags != null && this.tags.size() > 0) {
            int position = 0;
            for (final String tag : this.tags.keySet()) {
                LinearLayout linearLayout = new LinearLayout(context);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layoutParams);
                final TextView tagTextView = new TextView(context);
                LinearLayout.LayoutParams originalParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                setViewMargin(originalParams);
                tagTextView.setLayoutParams(originalParams);
                if (itemSingleLine) {
                    tagTextView.setSingleLine();
                    tagTextView.setEllipsize(TextUtils.TruncateAt.END);
                }
                setViewPadding(tagTextView);
                // The background follows the map value for this key.
                applyTagBackground(tagTextView, tag, tags.get(tag));
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // With showHtml the key is parsed as HTML, and no text color is set here.
                if (showHtml) {
                    tagTextView.setText(Html.fromHtml(tag));
                } else {
                    // The value is unboxed, so every entry must map to a non-null Boolean when
                    // showHtml is off.
                    if (this.tags.get(tag)) {
                        tagTextView.setTextColor(checkedTextColor);
                    } else {
                        tagTextView.setTextColor(textColor);
                    }
                    tagTextView.setText(tag);
                }

                tagTextView.setTag(defaultTagState);
                //增加清除的图标
                if (showDeleteDraw) {
                    // The clear icon is drawn at its minimum size to the right of the text.
                    Drawable top = getResources().getDrawable(R.drawable.wellebex_app_edittext_clear);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tagTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.hs_dimens_small_space));
                    tagTextView.setCompoundDrawables(null,null,top,null);
                }
                // Position captured by this chip's listeners; it stays fixed until the next
                // rebuild.
                final int index = position;
                // Long-click is wired only when deletion is allowed.
                if (canDelete) {
                    tagTextView.setOnLongClickListener(v -> dispatchTagLongClick(tag, index, v));
                }

                if (canTagClick) {
                    tagTextView.setOnClickListener(v -> {
                        dispatchTagClick(tag, index, v);
                    });
                }
                linearLayout.addView(tagTextView);
                this.addView(linearLayout);
                position++;

            }
        }
        // With maxTagLength 3, two tags still get the field and three do not; a null map with a
        // nonzero cap gets no field.
        if (maxTagLength != 0) {
            if (tags != null && tags.size() < maxTagLength) {
                createEditText();
            }
        } else {
            //可以无限添加EditText
            createEditText();
        }
        this.postInvalidate();
    }

    /**
     * Rebuild entry point used after edits and deletions; setTags stores the map and clears the
     * views again itself.
     */
    public void refreshTags(LinkedHashMap<String, Boolean> tagList) {
        this.tags = tagList;
        this.removeAllViews();
        setTags(tags);
    }

    private void setEditView(boolean isVisible) {
        // editText is null when canEdit is off, so there is nothing to show or hide.
        if (editText == null) {
            return;
        }
        if (isVisible) {
            editText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the field's space in the layout, so chip positions don't shift when
            // it is hidden.
            editText.setVisibility(INVISIBLE);
        }
    }

    private void setViewMargin(LinearLayout.LayoutParams layoutParams) {
        // With all per-side margins 0 and margin 4, every side gets 4. With margin 0 too, the
        // result is 0,10,0,10. With marginTop 2 alone, it is 0,2,0,0.
        if (marginLeft == 0 && marginTop == 0 && marginRight == 0 && marginBottom == 0) {
            if (margin != 0) {
                layoutParams.setMargins(margin, margin, margin, margin);
            } else {
                layoutParams.setMargins(0, 10, 0, 10);
            }
        } else {
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        }
    }

    /**
     * 设置view padding
     *
     * @param view
     */
    private void setViewPadding(View view) {
        // Same rule as the margins, with a fallback of 30,15,30,15; it is used for both the chips
        // and the input field.
        if (paddingLeft == 0 && paddingTop == 0 && paddingRight == 0 && paddingBottom == 0) {
            if (padding != 0) {
                view.setPadding(padding, padding, padding, padding);
            } else {
                view.setPadding(30, 15, 30, 15);
            }
        } else {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

}
