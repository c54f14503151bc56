/*
 * Grid adapter with a single row type that inflates doctor_grid_item for each cell without binding
 * any data to it. The item count comes straight from the list it was given, and clicks are allowed
 * only below the count that TypedAdapter itself reports.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.TypedAdapter;

import java.util.List;

public abstract class DoctorGridAdapter<T> extends TypedAdapter<T> {

    private GridView mGridView;
    /**
     * Same list reference that is handed to the superclass; getCount sizes the grid from it.
     */
    private List<T> ds;

    public DoctorGridAdapter(GridView gridView, List<T> ds) {
        super(ds);
        this.mGridView = gridView;
        this.ds = ds;
    }

    @Override
    public int getCount() {
        int count = ds.size();
        int numColumn = mGridView.getNumColumns();

        return count;
    }

    @Override
    protected int getType(int position) {
        return 0;
    }

    @Override
    protected int getTypeCount() {
        return 1;
    }

    @Override
    protected View getTypedView(int position, int type, ViewGroup parent) {
        View v= LayoutInflater.from(parent.getContext()).
                inflate(R.layout.doctor_grid_item,parent, false);
        return v;
    }

    @Override
    public boolean isEnabled (int position) {
        // Calls the superclass count rather than this class's getCount, so positions at or beyond
        // TypedAdapter's own count are not clickable.
        return position < super.getCount();
    }
}
