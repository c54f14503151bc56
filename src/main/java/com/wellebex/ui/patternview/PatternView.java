/*
 * Draws a 3x3 pad of circles and records the cells the finger passes over, in order and each at
 * most once. A touch-down clears the previous pattern and starts a new one, and moves add any cell
 * hit near its centre. Lifting the finger reports the whole pattern to the listener or, if no cell
 * was hit, a cleared gesture. Callers mark the result with setDisplayMode, which changes the
 * drawing colour until the next reset.
 */
package com.wellebex.ui.patternview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture pattern pad: the finger joins cells, the listener gets the cells in order.
 */
public class PatternView extends View {

    /**
     * Wrong draws the selected cells and their lines in red; Correct uses the normal colour.
     */
    public enum DisplayMode { Correct, Wrong }

    /**
     * Each list handed to a listener is a fresh copy, so the listener may keep it after the view
     * changes.
     */
    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternProgress(List<Cell> pattern);

        void onPatternComplete(List<Cell> pattern);
    }

    /** One cell of the grid; cells are shared, so lists of cells compare by position. */
    public static final class Cell {
        private static final Cell[] CELLS = new Cell[9];

        static {
            for (int i = 0; i < 9; i++) {
                CELLS[i] = new Cell(i / 3, i % 3);
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Reads the shared table, so the same row and column always give the same object.
         */
        public static Cell of(int row, int column) {
            return CELLS[row * 3 + column];
        }
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * Kept apart from View.isEnabled; touches are handled only while both are true.
     */
    private boolean inputEnabled = true;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void resetPattern() {
        pattern.clear();
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private Cell cellAt(float x, float y) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        int col = (int) (x / w), row = (int) (y / h);
        // A touch past the right or bottom edge gives row or column 3, and so no cell.
        if (row < 0 || row > 2 || col < 0 || col > 2) {
            return null;
        }
        // A touch counts only inside a circle of radius min(w, h) / 3 around the cell centre. In a
        // 300 x 300 view, (150, 150) hits cell (1, 1). (110, 110) lies about 57 px from that
        // centre, beyond the 33 px radius, and hits nothing.
        float dx = x - (col + .5f) * w, dy = y - (row + .5f) * h, r = Math.min(w, h) / 3f;
        return dx * dx + dy * dy <= r * r ? Cell.of(row, col) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it goes on to the parent.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes the last pattern and any Wrong colour before the start
                // callback fires.
                resetPattern();
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCell(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addCell(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    // A gesture that touched no cell is reported as cleared, not as an empty
                    // pattern.
                    if (pattern.isEmpty()) {
                        listener.onPatternCleared();
                    } else {
                        listener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                return true;
            default:
                // Other actions, such as cancel, leave the pattern as it is.
                return super.onTouchEvent(event);
        }
    }

    private void addCell(float x, float y) {
        Cell cell = cellAt(x, y);
        // Only the cell under the finger is added. A cell the finger jumps over between two move
        // events is skipped, and revisiting a cell adds nothing.
        if (cell != null && !pattern.contains(cell)) {
            pattern.add(cell);
            invalidate();
            if (listener != null) {
                listener.onPatternProgress(new ArrayList<>(pattern));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the same geometry as cellAt, so the drawn circles match the hit areas.
        float w = getWidth() / 3f, h = getHeight() / 3f, r = Math.min(w, h) / 3f;
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
        for (int i = 0; i < 9; i++) {
            Cell cell = Cell.of(i / 3, i % 3);
            // Selected cells are filled in the mode colour and the rest are outlined in light
            // grey. The stroke width set in the constructor serves both the outlines and the
            // joining lines.
            paint.setColor(pattern.contains(cell) ? color : Color.LTGRAY);
            paint.setStyle(pattern.contains(cell) ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle((cell.column + .5f) * w, (cell.row + .5f) * h, r, paint);
        }
        paint.setColor(color);
        // Joins consecutive cells in the order they were picked.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine((a.column + .5f) * w, (a.row + .5f) * h, (b.column + .5f) * w, (b.row + .5f) * h, paint);
        }
    }
}
