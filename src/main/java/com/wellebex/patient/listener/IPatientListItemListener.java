package com.wellebex.patient.listener;

/**
 * Click listener of a patient-select row; its calls sit in the hidden PatientSelectListViewHolder.
 */
public interface IPatientListItemListener {
}
