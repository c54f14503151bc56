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
     * 获取 就诊人数据的 title2
     */
    String getTitle2();

    /**
     * 接收 就诊人数据，做具体操作
     */
    void submitPatient(Patient patient) throws Exception ;

}
