package app.message;

/** An online registration was checked in. */
public class RegCompleteEvent {
}
