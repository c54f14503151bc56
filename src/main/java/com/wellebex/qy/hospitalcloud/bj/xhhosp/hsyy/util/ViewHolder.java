package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The looked-up children of a list row, kept on the row's tag. */
public class ViewHolder {
	public TextView label1, label2, label3, label4;
	public ImageView image1, image2;
	public View view;
	public LinearLayout liLayout;
	public boolean mIsLeftStyle;
}
