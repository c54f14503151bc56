/*
 * Carries one specialty record as a mutable bean of nine private fields, each with its own getter
 * and setter and no other logic. Every value starts null and comes back exactly as it was last
 * set.
 */
package com.wellebex.systemset.netbiz.response.department;

/**
 * 专科信息
 */
public class SubjectRes {

    /**
     * 所属科室ID
     */
    private String deptId;

    /**
     * 科室备注
     */
    private String deptNote;

    /**
     * 医院ID  数值型
     */
    private Long hosId;

    /**
     * 医院ID  字符型
     */
    private String hosId32;

    /**
     * 接入专科关联科室ID
     */
    private String accessDeptId;

    /**
     * 接入专科ID
     */
    private String accessSubjectId;

    /**
     * 专科ID
     */
    private String subjectId;

    /**
     * 专科名称
     */
    private String subjectName;

    /**
     * 提醒信息
     */
    private String reminder;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptNote() {
        return deptNote;
    }

    /**
     * As in DeptmentRes, hosId (Long) and hosId32 (String) are independent fields, so setting one
     * does not update the other.
     */
    public Long getHosId() {
        return hosId;
    }

    /**
     * accessDeptId and deptId are separate department IDs with nothing linking them, so a caller
     * must set each one it needs.
     */
    public String getAccessDeptId() {
        return accessDeptId;
    }

    public String getAccessSubjectId() {
        return accessSubjectId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getReminder() {
        return reminder;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptNote(String deptNote) {
        this.deptNote = deptNote;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setAccessDeptId(String accessDeptId) {
        this.accessDeptId = accessDeptId;
    }

    public void setAccessSubjectId(String accessSubjectId) {
		this.accessSubjectId = accessSubjectId;
	}

	public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

	/**
	 * The setter stores null and empty strings alike, since no check is made.
	 */
	public String getHosId32() {
		return hosId32;
	}

	public void setHosId32(String hosId32) {
		this.hosId32 = hosId32;
	}
}
