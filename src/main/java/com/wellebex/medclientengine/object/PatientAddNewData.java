package com.wellebex.medclientengine.object;

/** A patient being added: the fields of PatientDataNew. */
public class PatientAddNewData extends PatientDataNew {
    private static final long serialVersionUID = 1L;
}
