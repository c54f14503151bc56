/*
 * Shows the recently contacted doctors. The list arrives later through setDoctors, which also
 * refreshes the view, and getCount reports 0 until then. getView inflates a row only when no
 * recycled view is given, and stores a holder in its tag. The holder's bind then fills in the
 * avatar through Universal Image Loader, the name, title and department, a fixed hospital label,
 * and hides the divider on the last row.
 */
package com.wellebex.inquiry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.inquiry.R;
import com.wellebex.inquiry.util.InquiryChatUtils;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 最近联系医生
 */
public class RecentDoctorAdapter extends BaseAdapter {

    /**
     * Null until setDoctors is called; getCount guards against this, so getView and getItem are
     * not reached for an empty list.
     */
    private List<MyDortorRes> doctors;
    private DisplayImageOptions avatarOptions;
    private String patInfoFormat;

    public RecentDoctorAdapter() {
        avatarOptions = InquiryChatUtils.createImageOptions(R.drawable.wellebex_app_default_doc_avatar);
    }

    /**
     * Keeps the caller's list by reference and notifies at once, so later changes the caller makes
     * to that list need another notify.
     */
    public void setDoctors(List<MyDortorRes> doctors) {
        this.doctors = doctors;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return this.doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (doctors == null) {
            return 0;
        } else {
            return doctors.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The adapter holds no Context, so the string is resolved from the parent on the first
        // getView and cached after that.
        if (patInfoFormat == null) {
            patInfoFormat = parent.getContext().getResources().getString(R.string.wellebex_inquiry_recently_doc_patinfo_format);
        }

        View view = convertView;
        // Only new rows get a holder. Recycled views already carry one in their tag, which is read
        // back below in both cases.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_item_inquiry_recently_doc, null);
            DoctorViewHolder holder = new DoctorViewHolder();
            holder.avatarView = (ImageView) view.findViewById(R.id.docLlItemPic);
            holder.nameView = (TextView) view.findViewById(R.id.docTvItemName);
            holder.levelView = (TextView) view.findViewById(R.id.docTvItemTitle);
            holder.hospitalView = (TextView) view.findViewById(R.id.docTvItemHos);
            holder.deptView = (TextView) view.findViewById(R.id.docTvItemDept);
            holder.patInfoView = (TextView) view.findViewById(R.id.docTvItemPatInfo);
            holder.lineView = view.findViewById(R.id.docTvItemLine);
            view.setTag(holder);
        }

        MyDortorRes doctor = this.doctors.get(position);
        DoctorViewHolder holder = (DoctorViewHolder) view.getTag();
        holder.bind(position, doctor);
        return view;
    }

    /**
     * A non-static inner class, so bind can reach the adapter's getCount and avatarOptions.
     */
    private class DoctorViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView levelView;
        public TextView hospitalView;
        public TextView deptView;
        public TextView patInfoView;
        public View lineView;

        public void bind(int position, MyDortorRes doctor) {
            // The options supply the default doctor avatar drawable.
            ImageLoader.getInstance().displayImage(doctor.getHeadPhoto(), avatarView, avatarOptions);
            nameView.setText(doctor.getName());
            levelView.setText(doctor.getMediLevel());
            // The hospital text is a fixed string and is not taken from the doctor record.
            hospitalView.setText("晨光诊所");
            deptView.setText(doctor.getSectName());
            // With 5 doctors, position 4 hides the divider and positions 0–3 show it. The divider
            // is set on every bind because rows are recycled.
            lineView.setVisibility((position == getCount() - 1) ? View.GONE : View.VISIBLE);
        }
    }

}
