/*
 * A shorter smart-intake patient card built directly on BaseCustomMessageEntity. It keeps its own
 * title, the patient id, name, sex and age text, and the jump type, but no disease, visit date,
 * history or condition fields. toJsonString places all six under "data", beside event and
 * classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 *
 * @Desc 患者报告信息结构（智能接诊）
 */
public class PatReportInfoNewMsgEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 1514275531734672619L;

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
     * 跳转类型
     */
    private Integer jumpType;

    /**
     * 智能接诊就诊卡片标题
     */
    private String title;

    public PatReportInfoNewMsgEntity() {
        super();
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public String getPatAgeStr() {
        return patAgeStr;
    }

    /**
     * The overridden accessors read and write this class's own patName field, matching what
     * toJsonString writes.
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

    public String getTitle() {
        return title;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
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

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toJsonString() {
        ParamMap param = new ParamMap();
        param.put("event", event);
        param.put("classType", classType);

        ParamMap data = new ParamMap();
        // title is this class's own field, whereas PatReportInfoMsgEntity reads its title from the
        // inherited getTitle().
        data.put("title", title);
        data.putLong("priId", priId);
        data.put("patName", patName);
        data.put("patAgeStr", patAgeStr);
        // patSex and jumpType go through putInteger and priId through putLong. Any of them left
        // unset stays null rather than becoming 0.
        data.putInteger("patSex", patSex);
        data.putInteger("jumpType", jumpType);

        param.put("data", data);

        return param.toString();
    }
}
