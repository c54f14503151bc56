/*
 * Callback with no parameters; its invoke operator returns an R.
 */
package app.callback3

interface Callback0<R> : Function<R> {
    operator fun invoke(): R
}
