package chatevent;

/** The doctor of the consultation was rated. */
public class CommentDoneEvent {
}
