package com.wellebex.minolor.biznet.response;

/**
 * 专病关联科室分组res
 */
public class MinolorSectRes {
	/**
	 * 科主任
	 */
	private String director;
	/**
	 * 科主任电话
	 */
	private String directorPhone;
	/**
	 * 所属区ID
	 */
	private String hosDistId;
	/**
	 * 所属医院ID
	 */
	private String hosId;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 分组ID
	 */

	private Long sectId;
	/**
	 * 科室名称
	 */
	private String sectName;
	/**
	 * 科室描述
	 */
	private String sectSummary;
	/**
	 * 分组类别
	 */
	private Integer sectType;
	/**
	 * 首字索引
	 */
	private String sectTypeXh;
	/**
	 * 状态
	 */
	private String state;

	/**
	 * sectId and sectType are boxed and may be null; state is a String here, unlike the Integer
	 * state in MinolorRes.
	 */
	public String getDirector() {
		return director;
	}

	public String getDirectorPhone() {
		return directorPhone;
	}

	public String getHosDistId() {
		return hosDistId;
	}

	public String getHosId() {
		return hosId;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Same Long type as MinolorRes.sectId, so the two are compared with equals, not ==.
	 */
	public Long getSectId() {
		return sectId;
	}

	public String getSectName() {
		return sectName;
	}

	public String getSectSummary() {
		return sectSummary;
	}

	public Integer getSectType() {
		return sectType;
	}

	public String getSectTypeXh() {
		return sectTypeXh;
	}

	public String getState() {
		return state;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setDirectorPhone(String directorPhone) {
		this.directorPhone = directorPhone;
	}

	public void setHosDistId(String hosDistId) {
		this.hosDistId = hosDistId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSectId(Long sectId) {
		this.sectId = sectId;
	}

	public void setSectName(String sectName) {
		this.sectName = sectName;
	}

	public void setSectSummary(String sectSummary) {
		this.sectSummary = sectSummary;
	}

	public void setSectType(Integer sectType) {
		this.sectType = sectType;
	}

	public void setSectTypeXh(String sectTypeXh) {
		this.sectTypeXh = sectTypeXh;
	}

	public void setState(String state) {
		this.state = state;
	}

}
