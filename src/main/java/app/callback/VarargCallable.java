/*
 * A function over a variable number of arguments that returns one result and may throw.
 */
package app.callback;

@FunctionalInterface
public interface VarargCallable<P, R> {
  R call(P... args) throws Exception;
}
