package com.wellebex.bridge.dialog.BottomSingleStyleDialog;

/** What the bottom single-choice dialog offers; the value is its title. */
public enum BottomSingleType {
    CERT_TYPE("证件类型"), SEX_TYPE("性别"), PAT_TYPE("患者类型"), MARITAL_TYPE("婚姻状况"),
    NATION_TYPE("民族"), VOCATION_TYPE("职业"), FOREIGNRE_LATION_TYPE("与本人关系");

    private final String value;

    BottomSingleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
