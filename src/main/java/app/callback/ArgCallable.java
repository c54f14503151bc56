/*
 * A function from one argument to a result, allowed to throw checked exceptions.
 */
package app.callback;

@FunctionalInterface
public interface ArgCallable<P, R> {
  R call(P args) throws Exception;
}
