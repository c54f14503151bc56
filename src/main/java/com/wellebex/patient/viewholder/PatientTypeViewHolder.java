/*
 * Shows one case history type per row using its text and puts a check drawable on the row whose
 * position equals the inherited viewType field. Every other row has its drawables cleared, so a
 * reused view drops an old check.
 */
package com.wellebex.patient.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.patient.R;

public class PatientTypeViewHolder extends ViewHolder<CaseHistoryEnum> {
    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.wellebex_item_patient_type, null);
    }

    @Override
    public void bindData(int position, CaseHistoryEnum model, View view) {
        // A row whose inflated root is not a TextView is left unbound.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(model.getTxt());
            if (viewType == position) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_common_choosed, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
