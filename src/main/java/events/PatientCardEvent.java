package events;

/**
 * The patient cards changed.
 */
public class PatientCardEvent {
}
