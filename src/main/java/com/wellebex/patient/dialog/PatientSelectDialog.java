/*
 * Dialog with a ListView of patients backed by ChoosePatientAdapter, with the row at selectedIndex
 * marked checked. A tap passes the adapter's item and its position to the PatientIndexCallback.
 * The dialog stays open afterwards, so closing it is left to the caller.
 */
package com.wellebex.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.wellebex.patient.adapter.ChoosePatientAdapter;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import java.util.List;

import patient.callback.PatientIndexCallback;

/** Lists the patients with the current one checked; a tapped row goes to the callback with its position. */
public class PatientSelectDialog extends Dialog {
    private PatientIndexCallback callback;

    public PatientSelectDialog(Context context, List<Patient> patients, int selectedIndex) {
        super(context);
        ChoosePatientAdapter adapter = new ChoosePatientAdapter(context, patients);
        adapter.setCheckedPosition(selectedIndex);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The callback is read at tap time, so it can be set after construction. If none is
            // set, taps do nothing.
            if (callback != null) {
                callback.onPatientIndexChanged(adapter.getItem(position), position);
            }
        });
        setContentView(listView);
    }

    public void setOnPatientSelectCallback(PatientIndexCallback callback) {
        this.callback = callback;
    }
}
