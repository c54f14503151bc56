package event;

/** A consultation message came in. */
public class MessageEvent {
}
