package com.wellebex.medclientengine.object;

/** One report sheet of a patient card, filled by Gson from the report list. */
public class ReportCardItemData {
    private String patId;
    private String sheetId;
    private String sheetName;
    private String sheetType;
    private String deptName;
    private String checkDate;

    public String getPatId() { return patId; }
    public String getSheetId() { return sheetId; }
    public String getSheetName() { return sheetName; }
    public String getSheetType() { return sheetType; }
    public String getDeptName() { return deptName; }
    public String getCheckDate() { return checkDate; }
}
