package patient.callback;

import com.wellebex.systemset.netbiz.response.patient.Patient;

/**
 * Selection and removal come as separate callbacks, each carrying the affected Patient.
 */
public interface PatientActionListener {

    /**
     * 就诊人被选中回调
     *
     * @param patient 就诊人 {@link Patient}
     */
    void onPatientSelected(Patient patient);

    /**
     * 就诊人被移除回调
     *
     * @param patient 就诊人 {@link Patient}
     */
    void onPatientRemoved(Patient patient);
}
