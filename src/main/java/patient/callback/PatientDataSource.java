package patient.callback;

import com.wellebex.systemset.netbiz.response.patient.Patient;

/**
 * 就诊人数据源
 */
public interface PatientDataSource {

    /**
     * 获取 编码
     */
    String getCode();

    /**
     * 获取 选择就诊人的提示
     */
    String getPatientSelectHint();

    /**
     * 接收 就诊人数据，做具体操作
     */
    void submitPatient(Patient patient) throws Exception ;

}
