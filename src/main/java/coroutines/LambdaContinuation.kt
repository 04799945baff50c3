package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for Continuation instances that were transformed from a kotlin lambda.
 */
abstract class LambdaContinuation : InterceptedContinuation, FunctionBase<Any?> {

    /**
     * Arity-only form starts with no completion.
     */
    constructor(arity: Int) : this(arity, null)

    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    override val arity: Int

    override fun toString(): String {
        /* render lambda representation if it is not completed instance of continuation */
        if (completion != null) return super.toString()
        return Reflection.renderLambdaToString(this)
    }
}
