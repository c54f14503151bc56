/*
 * Holds a single patient id string, null until setPatId is called.
 */
package com.wellebex.patient.netbiz.response;

/**
 * Answer to a delegated-handling request.
 */
public class PatientTransactRes {
    private String patId;

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }
}
