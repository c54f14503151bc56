/*
 * Extends the patient row with a masked card number, a detail button labelled in Chinese or
 * English according to the constructor flag, and a tappable select area. Binding stores the
 * patient before it hands off to the base class. Both click targets forward that stored patient to
 * the listener given at construction.
 */
package com.wellebex.patient.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import patient.callback.PatientActionListener;

import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.ui.textview.CustomTextView;

public class PatientSelectViewHolder extends PatientViewHolder implements View.OnClickListener{
    private PatientActionListener listener;
    private CustomTextView idCardView;
    private boolean chinese;
    /**
     * Last bound patient. onClick reads it, so a reused view reports the data it was most recently
     * bound to.
     */
    private Patient patient;

    public PatientSelectViewHolder(boolean chinese ,PatientActionListener listener){
        super();
        this.listener = listener;
        this.chinese = chinese;
    }

    @Override
    public View createView(LayoutInflater inflater){
        View view = inflater.inflate(R.layout.wellebex_item_patient_select_list, null);
        nameView = view.findViewById(R.id.patientItemName);
        idView = view.findViewById(R.id.patientItemId);
        statusView = view.findViewById(R.id.patientItemStatus);
        idCardView = view.findViewById(R.id.patientItemIdCard);
        detailButton = view.findViewById(R.id.patientItemDetailBtn);
        detailButton.setOnClickListener(this);
        // The holder handles clicks on both the detail button and the select area, and onClick
        // tells them apart by view id.
        view.findViewById(R.id.selectView).setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData(int position, Patient model, View convertView) {
        this.patient = model;
        super.bindData(position, model, convertView);
        detailButton.setText(LanguageUtils.pickInternational(chinese, R.string.wellebex_patient_list_detail_btn, R.string.wellebex_patient_list_detail_btn_en));
        idCardView.setText(DataMaskUtil.maskCardNo(patient.getCardNo()));
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every click is ignored.
        if(null == listener){
            return;
        }
        if(v.getId() == R.id.patientItemDetailBtn){
            listener.onPatientRemoved(patient);
        }else if(v.getId() == R.id.selectView){
            listener.onPatientSelected(patient);
        }
    }

}
