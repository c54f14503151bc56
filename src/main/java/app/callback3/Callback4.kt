/*
 * Four-parameter callback; invoke takes P1 through P4 and returns R.
 */
package app.callback3

interface Callback4<P1, P2, P3, P4, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
