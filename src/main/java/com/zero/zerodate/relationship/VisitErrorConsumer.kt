package com.zero.zerodate.relationship

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    /**
     * Failures of the visit request are dropped without a message.
     */
    override fun accept(t: Throwable?) {}
}
