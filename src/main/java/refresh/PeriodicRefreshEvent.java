package refresh;

/** Posted by the main screen on resume when its pages should refresh. */
public class PeriodicRefreshEvent {
}
