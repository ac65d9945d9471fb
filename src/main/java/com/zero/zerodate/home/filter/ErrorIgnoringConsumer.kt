/*
 * Swallows every Throwable it receives, so an Rx error callback does nothing.
 */
package com.zero.zerodate.home.filter

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored.
    }
}
