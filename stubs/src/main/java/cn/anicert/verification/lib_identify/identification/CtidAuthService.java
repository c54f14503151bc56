package cn.anicert.verification.lib_identify.identification;

import android.content.Context;

import cn.anicert.verification.lib_identify.third.Result;

/** Stand-in for the CTID (anicert) SDK (not served): the card-reading service is not available (-1). */
public class CtidAuthService implements IctidAuthService {
    public CtidAuthService(Context context) {
    }

    public Result getEnrollmentIDCardData(String enrollmentKey, IdCardData cardData) {
        return new Result(-1, "CTID service not available");
    }
}
