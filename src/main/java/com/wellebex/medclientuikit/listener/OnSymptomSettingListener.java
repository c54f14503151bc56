package com.wellebex.medclientuikit.listener;

/** Answers the symptom settings chosen: age and sex (1 male, 2 female). */
public interface OnSymptomSettingListener {
    void clickOkButton(int age, int sex);
}
