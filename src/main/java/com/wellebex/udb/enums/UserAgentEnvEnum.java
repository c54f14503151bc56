/*
 * Translates an environment number received as input into the number passed on outward, with each
 * constant pairing the two.
 */
package com.wellebex.udb.enums;

public enum UserAgentEnvEnum {

    PRODUCT(0, 1),
    TEST(1, 4),
    PRE(2, 2),
    DEV(3, 3),
    OTHER(4, 5);


    /**
     * 入参的值（0、1、2、3、4）
     */
    private int inputValue;

    /**
     * 对外传的值（1、4、2、3、5）
     */
    private int outValue;

    UserAgentEnvEnum(int inputValue, int outValue) {
        this.inputValue = inputValue;
        this.outValue = outValue;
    }

    /**
     * Unmatched inputs, including OTHER's own input 4 and negatives, fall to OTHER's 5; for
     * example input 1 (TEST) yields 4 and input 2 (PRE) yields 2.
     */
    public static int getUserAgentEnvValue(int inputValue) {
        int envValue;
        if (inputValue == PRODUCT.getInputValue()) {
            envValue = PRODUCT.outValue;
        } else if (inputValue == TEST.getInputValue()) {
            envValue = TEST.outValue;
        } else if (inputValue == PRE.getInputValue()) {
            envValue = PRE.outValue;
        } else if (inputValue == DEV.getInputValue()) {
            envValue = DEV.outValue;
        } else {
            envValue = OTHER.outValue;
        }
        return envValue;
    }

    public int getInputValue() {
        return inputValue;
    }

    public int getOutValue() {
        return outValue;
    }

    /**
     * The setters change the shared constant for the whole process, so they alter what
     * getUserAgentEnvValue returns to every caller.
     */
    public void setInputValue(int inputValue) {
        this.inputValue = inputValue;
    }

    public void setOutValue(int outValue) {
        this.outValue = outValue;
    }
}
