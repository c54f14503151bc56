/*
 * Renders patients as choosable rows showing a check mark, name, masked ID card number, an
 * optional access id and an authorization badge. The caller stores a single checked index through
 * setCheckedPosition. Rows pick up that index only when the list redraws them. An empty list gives
 * a count of zero and a null item.
 */
package com.wellebex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.util.ListUtils;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import java.util.List;

public class ChoosePatientAdapter extends BaseAdapter {
    private List<Patient> patients;
    private Context context;

    /**
     * -1 matches no row position, so no row is checked until the caller sets an index.
     */
    private int checkedPosition = -1;

    public ChoosePatientAdapter(Context context, List<Patient> patients) {
        this.context = context;
        this.patients = patients;
    }

    public void setCheckedPosition(final int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public int getCount() {
        // Guards the size call, so an empty list reports zero rows.
        return ListUtils.isEmpty(patients) ? 0 : patients.size();
    }

    @Override
    public Patient getItem(int position) {
        // Returns null when the list is empty; otherwise position must be within the list's
        // bounds.
        return ListUtils.isEmpty(patients) ? null : patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChoosePatientViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.wellebex_item_patient_choose_authed, null);
            holder = new ChoosePatientViewHolder();
            holder.chooseImg = convertView.findViewById(R.id.patChooseImg);
            holder.nameView = convertView.findViewById(R.id.patNameTV);
            holder.authView = convertView.findViewById(R.id.patAuthedTV);
            holder.idCardView = convertView.findViewById(R.id.patIdCardNoTV);
            holder.patientIdView = convertView.findViewById(R.id.patientItemId);
            convertView.setTag(holder);
        } else {
            holder = (ChoosePatientViewHolder) convertView.getTag();
        }
        Patient p = getItem(position);
        if (null != p) {
            // Both branches set a background because recycled rows would otherwise keep the check
            // state of the patient they showed before.
            if (position == checkedPosition) {
                holder.chooseImg.setBackgroundResource(R.drawable.wellebex_app_checked);
            } else {
                holder.chooseImg.setBackgroundResource(R.drawable.wellebex_app_unchecked);
            }
            holder.nameView.setText(p.getPatName());
            // The ID card number is shown only through DataMaskUtil.maskIdCard, never raw.
            holder.idCardView.setText(DataMaskUtil.maskIdCard(p.getCardNo()));
            String patientAccessId = p.getAccessPatId();
            // The text is cleared as well as hidden so a recycled row cannot keep an earlier
            // patient's id.
            if (TextUtils.isEmpty(patientAccessId)) {
                holder.patientIdView.setText("");
                holder.patientIdView.setVisibility(View.GONE);
            } else {
                holder.patientIdView.setText(
                        convertView.getContext().getString(
                                R.string.wellebex_patient_list_patient_id_prefix, patientAccessId));
                holder.patientIdView.setVisibility(View.VISIBLE);
            }

            holder.authView.setText(p.getAuthStatusDesc());
            // Status "5" gets the selected badge shape; any other status, including null, gets the
            // normal one.
            if ("5".equals(p.getAuthStatus())) {
                holder.authView.setBackgroundResource(R.drawable.wellebex_shape_patient_list_selected);
            } else {
                holder.authView.setBackgroundResource(R.drawable.wellebex_shape_patient_list_normal);
            }
        }
        return convertView;
    }

    private static class ChoosePatientViewHolder {
        private ImageView chooseImg;
        private TextView nameView;
        private TextView authView;
        private TextView idCardView;
        private TextView patientIdView;
    }
}
