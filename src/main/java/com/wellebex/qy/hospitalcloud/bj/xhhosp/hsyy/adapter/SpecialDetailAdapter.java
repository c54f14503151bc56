package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;

import com.wellebex.medclientengine.object.SpecialData;

import java.util.List;

/** The departments of a special-clinic page (mode 1: the disease list, 2: the specials list; both show the names). */
public class SpecialDetailAdapter extends SpecialAdapter {

	public SpecialDetailAdapter(Context context, List<SpecialData> data, int mode) {
		super(context, data);
	}
}
