/*
 * A one-method type for callers that need only the hide() operation.
 */
package app.pay;

public interface Hideable {
  void hide();
}
