/*
 * Wraps the slider verification result as one nested validResult object.
 */
package com.wellebex.udb.entity;

/**
 * 滑动校验返回结果entity
 */
public class JsSliderEntity {

    private JsSliderResultEntity validResult;

    public JsSliderResultEntity getValidResult() {
        return validResult;
    }

    public void setValidResult(JsSliderResultEntity validResult) {
        this.validResult = validResult;
    }

}
