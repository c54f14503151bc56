package patientlist;

/** Posted on the EventBus when patients were added or removed; the patient list reloads on resume. */
public class PatientListChangedEvent {
}
