/*
 * Renders patients as a single-choice list in which only the checked row shows its choice image.
 * setCheckedPosition only stores the index, and each row reads it when it is drawn. The list
 * passed in must not be null. Name and status share one text view.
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

public class QrcodeChoosePatientAdapter extends BaseAdapter {
    private List<Patient> patients;
    private Context context;

    /**
     * -1 matches no row, so nothing is marked until the caller sets an index.
     */
    private int checkedPosition = -1;

    public QrcodeChoosePatientAdapter(Context context, List<Patient> patients) {
        this.context = context;
        this.patients = patients;
    }

    public void setCheckedPosition(final int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public int getCount() {
        // No null check, so the patients list must be set.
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
        final ChooseViewHolder holder;
        int viewId = R.layout.wellebex_item_patient_qrcode_choose;
        // New rows are inflated and cached in a holder; recycled rows reuse it from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, viewId, null);
            holder = new ChooseViewHolder();
            holder.chooseImg = convertView.findViewById(R.id.patChooseImg);
            holder.nameView = convertView.findViewById(R.id.patNameTV);
            holder.authedLayout = convertView.findViewById(R.id.qrCodeAuthedLayout);
            convertView.setTag(holder);
        } else {
            holder = (ChooseViewHolder) convertView.getTag();
        }
        Patient p = patients.get(position);
        if (p != null) {
            // Unchecked rows use INVISIBLE, not GONE, so the image keeps its space and names stay
            // aligned.
            if (position == checkedPosition) {
                holder.chooseImg.setVisibility(View.VISIBLE);
            } else {
                holder.chooseImg.setVisibility(View.INVISIBLE);
            }
            // Name and status are joined with two spaces, so name "A" with description "B" shows
            // "A  B"; a blank name leaves the whole text empty, status included.
            holder.nameView.setText(StringUtils2.isBlank(p.getPatName()) ? ""
                    : p.getPatName() + "  " + p.getAuthStatusDesc());
        }
        return convertView;
    }

    public class ChooseViewHolder {
        private ImageView chooseImg;
        private TextView nameView;
        private RelativeLayout authedLayout;
    }
}
