package com.wellebex.med.push.po;

/** The registration a push client sends when its session opens: the user and the hospital. */
public class PushRegister {
    private String userId;
    private String hospitalId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getHospitalId() { return hospitalId; }
    public void setHospitalId(String hospitalId) { this.hospitalId = hospitalId; }
}
