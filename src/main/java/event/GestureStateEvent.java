package event;

/**
 * The gesture lock was set or cleared.
 */
public class GestureStateEvent {
}
