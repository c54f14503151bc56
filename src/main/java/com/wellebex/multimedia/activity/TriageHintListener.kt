/*
 * Stores a system parameter's value in the shared ref, or a fixed default when the result or its
 * value is empty. It then formats that value into the triage hint string on the given TextView.
 */
package com.wellebex.multimedia.activity

import android.text.TextUtils
import android.widget.TextView
import com.wellebex.multimedia.R
import com.wellebex.multimedia.entity.SysParamResByProvider
import com.wellebex.net.listener.IHttpRequestListener
import kotlin.jvm.internal.Ref

/**
 * The ref belongs to the caller, so the chosen value is still readable there after this callback
 * has run.
 */
class TriageHintListener(private val ref: Ref.ObjectRef<String?>, private val hintView: TextView, private val activity: PatientInfoActivity) : IHttpRequestListener<SysParamResByProvider> {
    override fun onSuccess(sysParamRes: SysParamResByProvider?, list: List<SysParamResByProvider>?, content: String?) {
        ref.element = if (sysParamRes != null && !TextUtils.isEmpty(sysParamRes.paramValue)) sysParamRes.paramValue else "分诊"
        hintView.text = activity.resources.getString(R.string.hs_onlinechat_triage_record_hint, ref.element)
    }

    /**
     * On failure the ref and the hint text are left as they were.
     */
    override fun onFail(errorCode: String?, errorMsg: String?) {}
}
