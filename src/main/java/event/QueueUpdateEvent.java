package event;

/** Posted when a queue call arrives; the queue list reloads. */
public class QueueUpdateEvent {
}
