/*
 * Shows a list of UserMode users, one row per user with the patient name and a head icon chosen by
 * the user's sex code. Rows are recycled, but each bind looks up its two views again with
 * findViewById, because no holder is kept.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor.UserMode;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import java.util.List;

@SuppressWarnings("deprecation")
public class UserListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    List<UserMode> usersList;

    public UserListAdapter(Context mContext, List<UserMode> usersList) {
        super();
        this.mContext = mContext;
        this.usersList = usersList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view shows nothing.
        return usersList == null ? 0 : usersList.size();
    }

    @Override
    public UserMode getItem(int position) {
        return usersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    /**
     * The NewApi lint warning is suppressed because setBackground only runs behind the JELLY_BEAN
     * version check below.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_userinfo, null);
        }
        TextView nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView headIcon = (ImageView) convertView.findViewById(R.id.iv_head_icon);
        UserMode mode = usersList.get(position);
        nameTextView.setText(mode.getPatientName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Sex "0" shows the female icon and "1" the male icon. Any other value clears the
            // background.
            if (mode.getSex().equals("0")) {
                headIcon.setBackground(mContext.getResources().getDrawable(R.drawable.user_list_female));
            } else if (mode.getSex().equals("1")) {
                headIcon.setBackground(mContext.getResources().getDrawable(R.drawable.user_list_male));
            } else {
                // Clearing matters because a recycled row may still show the icon of the user it
                // held before.
                headIcon.setBackground(null);
            }
        } else {
            // Before JELLY_BEAN the same three cases use setBackgroundDrawable, which the
            // class-level deprecation suppression covers.
            if (mode.getSex().equals("0")) {
                headIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.user_list_female));
            } else if (mode.getSex().equals("1")) {
                headIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.user_list_male));
            } else {
                headIcon.setBackgroundDrawable(null);
            }
        }
        return convertView;
    }

}
