package event;

/**
 * Badge counts changed: message screens re-read them.
 */
public class BadgeCountEvent {
}
