/*
 * Extends the patient row holder with click handling: the holder itself is the
 * View.OnClickListener, and it keeps the IPatientListItemListener given to its constructor.
 * createView, showData and onClick are native and are bound by fixHelper.fixfunc at class
 * initialisation, separately from the parent's binding.
 */
package com.wellebex.patient.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.ali.fixHelper;
import com.wellebex.patient.listener.IPatientListItemListener;
import com.wellebex.systemset.netbiz.response.PatientListRes;
import com.wellebex.ui.textview.CustomTextView;

public class PatientSelectListViewHolder extends PatientListViewHolder implements View.OnClickListener {
    private CustomTextView patientItemIdCard;
    private IPatientListItemListener mListener;
    private PatientListRes patientListRes;

    static {
        fixHelper.fixfunc(new int[]{9083, 9084, 9085, 9086});
    }

    public PatientSelectListViewHolder(IPatientListItemListener listener) {
        // The listener is stored exactly as passed, and a null is not rejected here.
        this.mListener = listener;
    }

    public native View createView(LayoutInflater inflater);

    public native void showData(final int position, PatientListRes patient, final View view);

    public native void onClick(View view);
}
