/*
 * A patient report card for smart intake, built on SubBaseCustomMessageEntity. It keeps its own
 * patient fields, including a patName used by the overridden accessors, plus a list of
 * past-history entries. toJsonString copies these and the inherited title into "data", joining the
 * history list into one comma-separated string. event and classType sit on the outer map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * @Desc 患者报告信息（智能接诊）
 */
public class PatReportInfoMsgEntity extends SubBaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = -1443211247036384881L;

	/**
	 * 患者信息ID
	 */
	private Long priId;

	/**
	 * 患者名字
	 */
	private String patName;

	/**
	 * 患者性别
	 */
	private Integer patSex;

	/**
	 * 患者年龄（汉字）
	 */
	private String patAgeStr;

	/**
	 * 患者疾病名称
	 */
	private String diseaseName;

	/**
	 * 就诊时间
	 */
	private String treatmentDate;

	/**
	 * 患者既往史
	 */
	private List<String> medicalHistory;

	/**
	 * 跳转类型
	 */
	private Integer jumpType;

	/**
	 * 病情描述
	 */
	private String conditionDesc;

	public PatReportInfoMsgEntity() {
		super();
	}

	public String getConditionDesc() {
		return conditionDesc;
	}

	public String getDiseaseName() {
		return diseaseName;
	}

	public Integer getJumpType() {
		return jumpType;
	}

	public List<String> getMedicalHistory() {
		return medicalHistory;
	}

	public String getPatAgeStr() {
		return patAgeStr;
	}

	/**
	 * The overridden accessors use this class's own patName field, which is also what toJsonString
	 * writes.
	 */
	@Override
	public String getPatName() {
		return patName;
	}

	public Integer getPatSex() {
		return patSex;
	}

	public Long getPriId() {
		return priId;
	}

	public String getTreatmentDate() {
		return treatmentDate;
	}

	public void setConditionDesc(String conditionDesc) {
		this.conditionDesc = conditionDesc;
	}

	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}

	public void setJumpType(Integer jumpType) {
		this.jumpType = jumpType;
	}

	public void setMedicalHistory(List<String> medicalHistory) {
		this.medicalHistory = medicalHistory;
	}

	public void setPatAgeStr(String patAgeStr) {
		this.patAgeStr = patAgeStr;
	}

	@Override
	public void setPatName(String patName) {
		this.patName = patName;
	}

	public void setPatSex(Integer patSex) {
		this.patSex = patSex;
	}

	public void setPriId(Long priId) {
		this.priId = priId;
	}

	public void setTreatmentDate(String treatmentDate) {
		this.treatmentDate = treatmentDate;
	}

	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);

		ParamMap data = new ParamMap();
		// This class has no title field, so the value comes from the inherited getTitle().
		data.put("title", this.getTitle());
		data.putLong("priId", priId);
		data.put("patName", patName);
		data.put("patAgeStr", patAgeStr);
		// patSex is a boxed Integer here, unlike the String patSex in InspectionMessageEntity, and
		// it is written with putInteger.
		data.putInteger("patSex", patSex);
		data.put("diseaseName", diseaseName);
		data.put("treatmentDate", treatmentDate);
		// 既往史以逗号拼接
		if (ListUtils.isNotEmpty(medicalHistory)) {
			// For the list ["A","B"], the builder ends up holding "A,B," and the substring cuts
			// the last comma, giving "A,B". Commas inside an item are not escaped, and a null item
			// is appended as the text "null".
			StringBuilder builder = new StringBuilder();
			for (String item : medicalHistory) {
				builder.append(item);
				builder.append(",");
			}
			// When the list has at least one item, the builder ends with a comma, so length() - 1
			// is at least 0 and only that comma is removed. If the guard fails, medicalHistory is
			// left out of data entirely.
			data.put("medicalHistory", builder.toString().substring(0, builder.toString().length() - 1));
		}
		data.putInteger("jumpType", jumpType);
		data.put("conditionDesc", conditionDesc);

		param.put("data", data);

		return param.toString();
	}
}
