/*
 * Shows one relation code per row as its display name from PatientUtils and marks at most one row
 * with a check drawable on the right. The inherited viewType field is compared with the row
 * position, so it acts as the index of the chosen row.
 */
package com.wellebex.patient.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.patient.R;
import com.wellebex.patient.utils.PatientUtils;

public class PatientRelationViewHolder extends ViewHolder<Integer> {
    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.wellebex_item_patient_relation, null);
    }

    @Override
    public void bindData(int position, Integer relation, View view) {
        // A row whose inflated root is not a TextView is left unbound.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(PatientUtils.getRelationName(relation.intValue()));
            if (viewType == position) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_common_choosed, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
