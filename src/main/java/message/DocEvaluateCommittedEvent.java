/*
 * Empty marker event posted through EventBus after a doctor evaluation is submitted successfully.
 */
package message;

public class DocEvaluateCommittedEvent {
}
