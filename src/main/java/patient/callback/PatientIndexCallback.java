package patient.callback;

import com.wellebex.systemset.netbiz.response.patient.Patient;

/**
 * 就诊人操作回调
 */
public interface PatientIndexCallback {

    /**
     * 当就诊人被选中，回调
     */
    void onPatientIndexChanged(Patient patient, int position);
}
