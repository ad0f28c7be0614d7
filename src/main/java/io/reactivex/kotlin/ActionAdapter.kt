package io.reactivex.kotlin

import io.reactivex.functions.Action

/**
 * Adapts a Kotlin function to an Action.
 */
internal class ActionAdapter(private val function: () -> Unit) : Action {

    /**
     * Runs the wrapped function.
     */
    override fun run() {
        function()
    }

}
