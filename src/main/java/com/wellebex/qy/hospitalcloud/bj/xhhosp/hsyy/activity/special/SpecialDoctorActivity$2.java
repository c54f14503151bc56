/*
 * A TextResultHandler that keeps a SpecialDoctorActivity and an ImageView passed to its
 * constructor; its onSuccess and onFailure are native, and the static block calls
 * fixHelper.fixfunc when the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.widget.ImageView;

import com.ali.fixHelper;
import com.wellebex.medclientengine.handler.TextResultHandler;

/**
 * 下载医生头像回调方法
 */
class SpecialDoctorActivity$2 extends TextResultHandler {
    SpecialDoctorActivity activity;
    private ImageView iconImage;
    static {
        fixHelper.fixfunc(new int[]{2269, 2270, 2271});
    }

    SpecialDoctorActivity$2(SpecialDoctorActivity activity, ImageView iconImage) {
        this.activity = activity;
        this.iconImage = iconImage;
    }

    @Override
    protected native void onFailure(int taskId, String error);

	@Override
	protected native void onSuccess(int code, String response);

}
