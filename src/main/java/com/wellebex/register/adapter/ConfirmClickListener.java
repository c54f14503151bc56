/*
 * Handles a tap on a bookable schedule button. For regType 1 it first sends a check request for
 * the slot's hospital, and RegisterCallback resumes the flow. For other types it goes straight to
 * the adapter's confirmRegister.
 */
package com.wellebex.register.adapter;

import android.view.View;

import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.DoctorSchesRes;

class ConfirmClickListener implements View.OnClickListener {
    final DoctorSchesRes doc;
    final DoctorSchesAdapter adapter;

    ConfirmClickListener(DoctorSchesAdapter adapter, DoctorSchesRes doctorSches) {
        this.adapter = adapter;
        this.doc = doctorSches;
    }

    public void onClick(View v) {
        // Slots with resNo 0 or below ignore the tap. The adapter only attaches this listener when
        // resNo is positive.
        if (doc.getResNo() > 0) {
            // A hosId of -1 is sent to the check request as null.
            if (1 == adapter.regType) {
                // 当日挂号先请求校验，成功后再确认挂号
                RegisterRequest.getCanWindUpInfoFromHosId(adapter.activity, doc.getHosId() == -1 ? null : doc.getHosId(), new RegisterCallback(this));
            } else {
                adapter.confirmRegister(doc);
            }
        }
    }
}
