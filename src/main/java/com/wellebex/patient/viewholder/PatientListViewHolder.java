/*
 * Supplies the row view for a list of PatientListRes items on top of ViewHolderBase. Both
 * createView and showData are native, and the static block binds their bodies through
 * fixHelper.fixfunc when the class initialises.
 */
package com.wellebex.patient.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.systemset.netbiz.response.PatientListRes;

/**
 * 描述:就诊人列表adapter viewholder
 */
public class PatientListViewHolder extends ViewHolderBase<PatientListRes> {
    /**
     * These fields are protected so that subclasses such as PatientSelectListViewHolder can reach
     * the row's text views.
     */
    protected TextView patientItemName;
    protected TextView patientItemId;
    protected TextView patientItemStatus;

    // Binds the hot-fix implementations of the native methods
    static {
        fixHelper.fixfunc(new int[]{807, 808, 809});
    }

    public PatientListViewHolder() {
    }

    public native View createView(LayoutInflater inflater);

    public native void showData(final int position, PatientListRes patient, final View view);
}
