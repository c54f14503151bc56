/*
 * A no-argument producer of a result that may throw any exception.
 */
package app.callback;

@FunctionalInterface
public interface ReturningCallable<R> {
  R call() throws Exception;
}
