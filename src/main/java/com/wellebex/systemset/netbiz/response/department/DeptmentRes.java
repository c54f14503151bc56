/*
 * Holds one department record as a mutable bean of sixteen private fields, each reached only
 * through its own getter and setter. There is no constructor besides Java's default one, so every
 * field starts as null. No method touches any field other than its own, so nothing here validates,
 * converts or relates values: the next get returns whatever a caller last set.
 */
package com.wellebex.systemset.netbiz.response.department;

/**
 * 科室信息
 */
public class DeptmentRes {

    /**
     * 院区分组ID
     */
    private Long hosDistId;

    /**
     * 院区分组名称
     */
    private String hosDistName;

    /**
     * 科室ID
     */
    private String deptId;

    /**
     * 科室名称
     */
    private String deptName;

    /**
     * 科室备注
     */
    private String deptNote;

    /**
     * 医院ID
     */
    private Long hosId;

    /**
     * 医院ID 字符型
     */
    private String hosId32;

    /**
     * 科室解释
     */
    private String resume;

    /**
     * 友情提示
     */
    private String reminder;

    /**
     * 业务科室类型
     */
    private String hosDeptType;

    /**
     * 接入系统科室ID
     */
    private String accessDeptId;

    /**
     * 备注信息
     */
    private String remark;

    /**
     * 科室坐标表达式X
     */
    private Long pointX;

    /**
     * 科室坐标表达式Y
     */
    private Long pointY;

    /**
     * 科室地址描述
     */
    private String addr;

    /**
     * 优先级
     */
    private Long priority;

    /**
     * This returns a boxed Long, so it is null until setHosDistId is called. Assigning that null
     * to a primitive long unboxes it and throws NullPointerException.
     */
    public Long getHosDistId() {
        return hosDistId;
    }

    public String getHosDistName() {
        return hosDistName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptNote() {
        return deptNote;
    }

    /**
     * The numeric hospital ID is kept here and the string form in hosId32. The two are set
     * separately and nothing in this class keeps them consistent, so setting one leaves the other
     * unchanged.
     */
    public Long getHosId() {
        return hosId;
    }

    public String getResume() {
        return resume;
    }

    public String getReminder() {
        return reminder;
    }

    public String getHosDeptType() {
        return hosDeptType;
    }

    public String getAccessDeptId() {
        return accessDeptId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * pointX and pointY are separate boxed Longs with separate setters, so a reader can find one
     * coordinate set and the other still null.
     */
    public Long getPointX() {
        return pointX;
    }

    public Long getPointY() {
        return pointY;
    }

    public String getAddr() {
        return addr;
    }

    /**
     * priority has no default value, so a comparator that sorts departments by it must handle null
     * before unboxing.
     */
    public Long getPriority() {
        return priority;
    }

    public void setHosDistId(Long hosDistId) {
        this.hosDistId = hosDistId;
    }

    public void setHosDistName(String hosDistName) {
        this.hosDistName = hosDistName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptNote(String deptNote) {
        this.deptNote = deptNote;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setHosDeptType(String hosDeptType) {
        this.hosDeptType = hosDeptType;
    }

    public void setAccessDeptId(String accessDeptId) {
        this.accessDeptId = accessDeptId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPointX(Long pointX) {
        this.pointX = pointX;
    }

    public void setPointY(Long pointY) {
        this.pointY = pointY;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

	/**
	 * This accessor pair sits after the others but works the same way: the setter stores the
	 * reference it is given, null included, and the getter returns it.
	 */
	public String getHosId32() {
		return hosId32;
	}

	public void setHosId32(String hosId32) {
		this.hosId32 = hosId32;
	}
}
