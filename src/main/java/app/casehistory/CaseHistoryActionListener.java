package app.casehistory;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;

/**
 * 病史视图操作回调
 */
public interface CaseHistoryActionListener {

    /**
     * 点击病史逻辑
     *
     * @param caseHistoryEnum
     */
    void onHistoryViewed(CaseHistoryEnum caseHistoryEnum);

    /**
     * 编辑或者删除操作
     * @param caseHistoryEnum
     */
    void onHistoryEdited(CaseHistoryEnum caseHistoryEnum);

    /**
     * 验证输入框
     *
     * @param illnessContent
     * @param infoUrl
     * @param infoContent
     */
    boolean validateFields(String illnessContent, String infoUrl, String infoContent);

}
