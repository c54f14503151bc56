/*
 * Base list row for a patient. createView caches the name, id and status text views from the
 * inflated layout, and bindData fills them, so createView must run first. Subclasses reuse these
 * protected fields and may also set detailButton.
 */
package com.wellebex.patient.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;

public class PatientViewHolder extends ViewHolder<Patient> {
    protected TextView nameView;
    protected TextView idView;
    protected TextView statusView;
    protected TextView detailButton;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.wellebex_item_patient_list, null);
        nameView = view.findViewById(R.id.patientItemName);
        idView = view.findViewById(R.id.patientItemId);
        statusView = view.findViewById(R.id.patientItemStatus);
        return view;
    }

    @Override
    public void bindData(final int position, Patient patient, final View view) {
        // A null patient leaves the row with whatever text it showed before.
        if (patient == null) {
            return;
        }
        nameView.setText(patient.getPatName());
        String accessPatId = patient.getAccessPatId();
        // An empty access id clears and hides the id line. Otherwise the id is formatted into a
        // prefixed string resource and the line is shown again.
        if (TextUtils.isEmpty(accessPatId)) {
            idView.setText("");
            idView.setVisibility(View.GONE);
        } else {
            idView.setText(view.getContext().getString(R.string.wellebex_patient_list_patient_id_prefix, accessPatId));
            idView.setVisibility(View.VISIBLE);
        }
    }
}
