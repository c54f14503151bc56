/*
 * Single-parameter callback; invoke takes one P1 and returns an R.
 */
package app.callback3

interface Callback1<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
