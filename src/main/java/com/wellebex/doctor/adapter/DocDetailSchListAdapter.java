package com.wellebex.doctor.adapter;

import android.content.Context;

import com.wellebex.systemset.netbiz.response.DoctorSchRes;

import java.util.List;

/** The doctor detail's schedule list: the doctor's schedule rows. */
public class DocDetailSchListAdapter extends ScheduleAdapter {
    public DocDetailSchListAdapter(Context context, List<DoctorSchRes> schedules) {
        super(context, schedules);
    }
}
