/*
 * Two-parameter fun interface, so a lambda converts to it directly.
 */
package app.callback3

fun interface Callback2<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
