package com.wellebex.report.activity;

/** Type of ReportListFragment's presenter field; the fragment calls nothing on it. */
public interface AudioCallModel {
}
