package unread;

/** Posted when the unread message count has changed. */
public class UnreadCountEvent {
}
