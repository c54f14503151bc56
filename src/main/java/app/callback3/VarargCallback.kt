/*
 * Callback taking any count of arguments, with arity declared through FunctionBase.
 */
package app.callback3

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
interface VarargCallback<R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    operator fun invoke(vararg args: Any): R
}
