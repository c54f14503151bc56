package validator;

import android.content.Context;

import com.wellebex.base.util.ToastHelper;
import com.wellebex.patient.R;
import com.wellebex.patient.enums.AuthStatus;
import com.wellebex.systemset.netbiz.response.patient.Patient;

/** Checks the patient chosen on the select screen before it is handed on; a failed check is toasted. */
public class PatientValidator {
    private final Context context;
    private final Patient patient;

    public PatientValidator(Context context, Patient patient) {
        this.context = context;
        this.patient = patient;
    }

    /** a patient must be chosen; where the screen needs a verified card, the patient must have passed authentication */
    public boolean validate(boolean needPsvFlag) {
        if (patient == null) {
            ToastHelper.showToast(context, R.string.wellebex_patient_select_none_toast);
            return false;
        }
        if (needPsvFlag && !AuthStatus.CODE_5.equals(patient.getAuthStatus())) {
            ToastHelper.showToast(context, R.string.wellebex_patient_select_unauth_toast);
            return false;
        }
        return true;
    }
}
