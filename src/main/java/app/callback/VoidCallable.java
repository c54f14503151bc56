/*
 * No arguments, no result, may throw, so callers must handle Exception.
 */
package app.callback;

@FunctionalInterface
public interface VoidCallable {
  void call() throws Exception;
}
