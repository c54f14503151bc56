package patientcard;

/** Posted on the EventBus when the chosen patient (card) changes. */
public class PatientCardEvent {
}
