package doc.event;

/** Posted when the favourite-doctor data changed and lists must reload. */
public class DataRefreshEvent {
}
