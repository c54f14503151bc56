package event;

/** A notice about the user's consultations came in. */
public class NoticeEvent {
}
