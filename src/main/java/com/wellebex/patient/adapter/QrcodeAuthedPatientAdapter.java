/*
 * Renders the authorized patients of the QR-code list, one row per patient with its name and
 * status description. The list passed in must not be null, because getCount and getItem use it
 * directly. Views are reused through a holder kept in each row's tag.
 */
package com.wellebex.patient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import java.util.List;

public class QrcodeAuthedPatientAdapter extends BaseAdapter {
    private List<Patient> patients;
    private Context context;


    public QrcodeAuthedPatientAdapter(Context context, List<Patient> patients) {
        this.context = context;
        this.patients = patients;
    }


    @Override
    public int getCount() {
        // No null check, so a null list makes this call throw.
        return patients.size();
    }

    @Override
    public Patient getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AuthedPatientViewHolder holder;
        int viewId = R.layout.wellebex_item_patient_qrcode_authed;
        // Inflates and looks up views only for new rows; recycled rows read the holder back from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context, viewId, null);
            holder = new AuthedPatientViewHolder();
            holder.chooseImg = convertView.findViewById(R.id.patChooseImg);
            holder.nameView = convertView.findViewById(R.id.patNameTV);
            holder.authView = convertView.findViewById(R.id.patAuthedTV);
            holder.authedLayout = convertView.findViewById(R.id.qrCodeAuthedLayout);
            convertView.setTag(holder);
        } else {
            holder = (AuthedPatientViewHolder) convertView.getTag();
        }
        Patient p = patients.get(position);
        if (p != null) {
            // A blank name is shown as empty text instead of the raw value.
            holder.nameView.setText(StringUtils2.isBlank(p.getPatName()) ? "" : p.getPatName());
            // The status description is prefixed with a single space to separate it from the name.
            holder.authView.setText(" " + p.getAuthStatusDesc());

        }
        return convertView;
    }

    public class AuthedPatientViewHolder {
        private ImageView chooseImg;
        private TextView nameView;
        private TextView authView;
        private RelativeLayout authedLayout;
    }
}
