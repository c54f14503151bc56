/*
 * Empty marker event posted through EventBus when the evaluation result page finishes.
 */
package message;

public class DocEvaResultFinishedEvent {
}
