package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

/** The page of a module not open yet: a notice that it is under construction. */
public class UnderConstructionFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setText(R.string.under_construction);
        return tv;
    }
}
