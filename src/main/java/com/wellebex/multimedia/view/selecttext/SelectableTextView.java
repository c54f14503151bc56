/*
 * Adds long-press selection to a TextView. A long press selects the whole text, highlights it with
 * a BackgroundColorSpan and shows a SelectionPopupWindow with handles and the operations menu.
 * select stores the range, works out window coordinates for the handles and menu, and passes them
 * to the popup. The popup reports back through SelectionListener: a handle drag calls select with
 * a narrower range, a touch down on its layout dismisses it, and dismissal removes the highlight.
 * The popup is created on the first selection and reused after that.
 */
package com.wellebex.multimedia.view.selecttext;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * Text view whose long press selects all its text, with handles to narrow the selection and a menu
 * of operations over it; the selection clears when the menu closes.
 */
public class SelectableTextView extends AppCompatTextView implements SelectionPopupWindow.SelectionListener {

    /**
     * State shared between select and the popup callbacks: the current range and the spannable
     * text that carries the highlight.
     */
    private final SelectionInfo info = new SelectionInfo();
    /**
     * One span instance, so removeSpan finds the earlier highlight and the span can be moved to
     * each new range.
     */
    private final BackgroundColorSpan highlight = new BackgroundColorSpan(0x553D8BF2);
    private List<AudioCallModel> operations;
    private OperationClickListener operationClickListener;
    private SelectionPopupWindow popup;

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            // Returning true consumes the long press, so no further long-click handling follows.
            select(0, getText().length());
            return true;
        });
    }

    public void setOperationList(List<AudioCallModel> operations) {
        this.operations = operations;
        if (popup != null) {
            // The popup exists only after the first selection. Until then, the stored list is used
            // when the popup is created.
            popup.setOperationList(operations);
        }
    }

    public void setOperationClickListener(OperationClickListener listener) {
        this.operationClickListener = listener;
    }

    private void select(int start, int end) {
        // With no layout yet, or an empty or reversed range, nothing is selected and no popup
        // appears.
        if (getLayout() == null || start >= end) {
            return;
        }
        // Text that is not Spannable is wrapped in a SpannableString copy that can hold the
        // highlight.
        info.spannableText = getText() instanceof Spannable ? (Spannable) getText() : new SpannableString(getText());
        info.selectionStart = start;
        info.selectionEnd = end;
        info.spannableText.removeSpan(highlight);
        info.spannableText.setSpan(highlight, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (getText() != info.spannableText) {
            // info is read back from getText after setText, so later removeSpan calls act on the
            // text the view actually displays.
            setText(info.spannableText, BufferType.SPANNABLE);
            info.spannableText = (Spannable) getText();
        }
        if (popup == null) {
            popup = new SelectionPopupWindow(getContext(), operations);
            popup.setSelectionListener(this);
            // The menu is dismissed before the caller's listener is told which operation was
            // chosen.
            popup.setOperationClickListener(node -> {
                popup.dismiss();
                if (operationClickListener != null) {
                    operationClickListener.onOperationClick(node);
                }
            });
        }
        Layout layout = getLayout();
        getLocationInWindow(info.startCoords);
        // Origin of the text in window coordinates: the view's window position plus its total
        // padding, which includes compound drawables.
        int left = info.startCoords[0] + getTotalPaddingLeft(), top = info.startCoords[1] + getTotalPaddingTop();
        int startLine = layout.getLineForOffset(start), endLine = layout.getLineForOffset(end);
        // Each handle point sits at the horizontal position of its offset and at the bottom of its
        // line, so the handles hang below the text. For example, left 40, horizontal position 120,
        // top 200 and line bottom 50 give (160, 250).
        Point startPoint = new Point(left + (int) layout.getPrimaryHorizontal(start), top + layout.getLineBottom(startLine));
        Point endPoint = new Point(left + (int) layout.getPrimaryHorizontal(end), top + layout.getLineBottom(endLine));
        // The selected region spans the view's full width, from the top of the first selected line
        // to the bottom of the last.
        Rect selected = new Rect(left, top + layout.getLineTop(startLine), left + getWidth(), endPoint.y);
        popup.showOperation();
        popup.updateCursor(this, startPoint, endPoint, top + layout.getLineTop(startLine), selected);
    }

    @Override
    public boolean onCursorTouch(boolean isStart, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int[] own = new int[2];
            getLocationInWindow(own);
            // The touch is turned into view-relative coordinates by subtracting the view's window
            // position. It is then moved up by the handle's height, because the handles hang below
            // the line and the finger should map to the text above them.
            int offset = getOffsetForPosition(event.getRawX() - own[0], event.getRawY() - own[1] - view.getHeight());
            // A handle cannot pass the other one. The start moves only while it stays before the
            // end, and the end only while it stays after the start.
            if (isStart && offset < info.selectionEnd) {
                select(offset, info.selectionEnd);
            } else if (!isStart && offset > info.selectionStart) {
                select(info.selectionStart, offset);
            }
        }
        // Every touch on a handle is consumed, including down and up.
        return true;
    }

    @Override
    public boolean onLayoutTouch(View view, MotionEvent event) {
        // A touch going down on the popup's layout closes the popup. Returning false lets the
        // event carry on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            popup.dismiss();
        }
        return false;
    }

    @Override
    public void onPopupDismiss() {
        // This is null before the first selection, when there is no highlight to remove.
        if (info.spannableText != null) {
            info.spannableText.removeSpan(highlight);
        }
    }
}
