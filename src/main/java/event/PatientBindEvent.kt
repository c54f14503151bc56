package event

/** Posted when a patient has been bound after the health-record phone auth. */
class PatientBindEvent
