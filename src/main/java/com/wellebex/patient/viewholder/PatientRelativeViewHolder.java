/*
 * Row holder for a ViewHolderBase list whose items are plain Integer values. Its only instance
 * methods, createView and showData, are native and are bound through fixHelper.fixfunc when the
 * class initialises.
 */
package com.wellebex.patient.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;

public class PatientRelativeViewHolder extends ViewHolderBase<Integer> {
    static {
        fixHelper.fixfunc(new int[]{845, 846, 847});
    }

    public PatientRelativeViewHolder() {
    }

    public native View createView(LayoutInflater inflater);

    public native void showData(final int position, Integer relative, final View view);
}
