/*
 * Renders the unauthorized patients of the QR-code list, with each row's name and status
 * description. The row's operate label is hidden and filled with its text on each draw. The list
 * passed in must not be null, since size and get are called on it directly. Rows reuse views
 * through a holder stored in their tag.
 */
package com.wellebex.patient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import java.util.List;

public class QrcodeUnauthedPatientAdapter extends BaseAdapter {
    private List<Patient> patients;
    private Context context;

    /**
     * -1 stands for no checked row; setCheckedPosition only stores the index.
     */
    private int checkedPosition = -1;

    public QrcodeUnauthedPatientAdapter(Context context, List<Patient> patients) {
        this.context = context;
        this.patients = patients;
    }

    public void setCheckedPosition(final int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public int getCount() {
        // No null check, so the patients list must be non-null.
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
        final UnauthedPatientViewHolder holder;
        int viewId = R.layout.wellebex_item_patient_qrcode_unauthed;
        // Views are looked up once per inflated row; recycled rows read the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, viewId, null);
            holder = new UnauthedPatientViewHolder();
            holder.operateView = convertView.findViewById(R.id.patOperateTV);
            holder.nameView = convertView.findViewById(R.id.patNameTV);
            holder.authView = convertView.findViewById(R.id.patAuthedTV);
            holder.authedLayout = convertView.findViewById(R.id.qrCodeAuthedLayout);
            convertView.setTag(holder);
        } else {
            holder = (UnauthedPatientViewHolder) convertView.getTag();
        }
        Patient p = patients.get(position);
        if (p != null) {
            // A blank name is shown as empty text.
            holder.nameView.setText(StringUtils2.isBlank(p.getPatName()) ? "" : p.getPatName());
            // The leading space separates the status description from the name.
            holder.authView.setText(" " + p.getAuthStatusDesc());
            // The operate label is hidden on every row, but its text is still filled from a string
            // resource.
            holder.operateView.setVisibility(View.GONE);
            holder.operateView.setText(context.getString(R.string.wellebex_patient_select_auth_btn));
        }
        return convertView;
    }

    public class UnauthedPatientViewHolder {
        private TextView nameView;
        private TextView authView;
        private TextView operateView;
        private RelativeLayout authedLayout;
    }
}
