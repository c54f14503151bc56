package event;

/** Posted once the navi and system configs have been reloaded. */
public class ConfigEvent {
}
