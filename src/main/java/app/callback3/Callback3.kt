/*
 * Three-parameter callback; invoke takes P1, P2, P3 and returns R.
 */
package app.callback3

interface Callback3<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
