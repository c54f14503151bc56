package com.wellebex.evnotec.netbiz.response;

/** A department of a hot area (the list element of HospitalDistHotAreaRes.areaDeps). */
public class HospitalDistAreaDepsRes {
}
