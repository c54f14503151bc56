/*
 * A one-argument action that returns nothing and may throw any checked exception.
 */
package app.callback;

@FunctionalInterface
public interface ArgAction<P> {
  void call(P param) throws Exception;
}
