package event

/** Posted when a patient is bound from the phone step; the auth-method screen closes on it. */
class PatientBindSuccessEvent
