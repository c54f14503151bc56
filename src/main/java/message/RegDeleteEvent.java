package message;

/** An online registration record was deleted. */
public class RegDeleteEvent {
}
