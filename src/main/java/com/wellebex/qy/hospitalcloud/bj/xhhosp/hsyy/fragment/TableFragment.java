/*
 * Builds a bordered grid in code from a TableAdapter. Row -1 is the title row, filled from
 * getTitle; rows 0 to getRows()-1 are filled from getValue. The border comes from painting the
 * TableLayout in the border colour and giving each cell a top and left margin of the border width,
 * so that colour shows between the cells. Every setter rebuilds the whole table, and fill waits
 * until both the view and an adapter exist, so the setters may come before or after onCreateView.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.TableAdapter;

/** A table drawn from a TableAdapter: a title row, then the rows; taps on enabled cells go to the listener. */
public class TableFragment extends Fragment {
    public interface OnCellClickListener {
        void onCellClick(View cellView, int row, int column);
    }

    private TableLayout table;
    private TableAdapter adapter;
    private OnCellClickListener listener;
    private int borderWidth = 1;
    private int borderColor = Color.LTGRAY;
    private int cellBackground;
    private int cellTextColor = Color.BLACK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        table = new TableLayout(getActivity());
        table.setStretchAllColumns(true);
        // Draws the table right away if the adapter was set before the view existed.
        fill();
        return table;
    }

    /** Border width in pixels and its colour (0: light grey). */
    public void setBorderStyle(int width, int color) {
        borderWidth = width;
        borderColor = color == 0 ? Color.LTGRAY : color;
        fill();
    }

    /** Background drawable and text colour of the enabled cells. */
    public void setCellTextStyle(int backgroundRes, int textColor) {
        cellBackground = backgroundRes;
        cellTextColor = textColor;
        fill();
    }

    public void setTableAdapter(TableAdapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.listener = listener;
    }

    private void fill() {
        if (table == null || adapter == null) {
            return;
        }
        table.removeAllViews();
        table.setBackgroundColor(borderColor);
        // Starting at -1 puts the title row first. With 3 data rows the loop draws rows -1, 0, 1
        // and 2, which is four TableRows.
        for (int row = -1; row < adapter.getRows(); row++) {
            TableRow tr = new TableRow(getActivity());
            for (int col = 0; col < adapter.getColumns(); col++) {
                tr.addView(cell(row, col));
            }
            table.addView(tr);
        }
    }

    private TextView cell(final int row, final int col) {
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(8, 16, 8, 16);
        tv.setText(row < 0 ? adapter.getTitle(col) : adapter.getValue(row, col));
        // The title row takes getRowHighlight(-1), and a data cell takes its column's highlight. A
        // value of 0 means no highlight and falls back to white.
        int highlight = row < 0 ? adapter.getRowHighlight(row) : adapter.getColumnHighlight(col);
        tv.setBackgroundColor(highlight != 0 ? highlight : Color.WHITE);
        TableRow.LayoutParams lp = new TableRow.LayoutParams();
        // Only the top and left margins are set; the table's border-coloured background shows
        // through these gaps.
        lp.setMargins(borderWidth, borderWidth, 0, 0);
        tv.setLayoutParams(lp);
        // Only data cells that the adapter enables get the cell styling and the tap handler; title
        // cells and disabled cells stay plain. If cellBackground is 0, the cell keeps its
        // highlight colour.
        if (row >= 0 && adapter.isCellEnable(row, col)) {
            if (cellBackground != 0) {
                tv.setBackgroundResource(cellBackground);
            }
            tv.setTextColor(cellTextColor);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after fill still
                    // receives the taps.
                    if (listener != null) {
                        listener.onCellClick(v, row, col);
                    }
                }
            });
        }
        return tv;
    }
}
