package io.reactivex.kotlin

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to a Consumer.
 */
internal class ConsumerAdapter(private val function: (Any?) -> Unit) : Consumer<Any> {

    /**
     * Passes the value, possibly null, to the wrapped function.
     */
    override fun accept(t: Any?) {
        function(t)
    }

}
