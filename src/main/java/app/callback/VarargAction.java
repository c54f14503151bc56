/*
 * An action over a variable number of arguments; generic varargs cause unchecked warnings at call
 * sites.
 */
package app.callback;

@FunctionalInterface
public interface VarargAction<P> {
  void call(P... args) throws Exception;
}
