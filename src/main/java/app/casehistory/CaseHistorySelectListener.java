package app.casehistory;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;

/**
 * 病史编辑分类选择回调
 */
public interface CaseHistorySelectListener {

    /**
     * 选中或者取消病史分类
     *
     * @param caseHistoryEnum
     */
    void onHistoryTypeChosen(CaseHistoryEnum caseHistoryEnum);

}
